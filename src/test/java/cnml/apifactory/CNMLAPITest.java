/*
 * Drives the whole CNMLAPI: a new document's root, parsing from path, File and stream, saving in
 * two encodings, trimming empty parts and reordering siblings.
 */
package cnml.apifactory;

import static org.junit.jupiter.api.Assertions.*;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.node.CNML;
import cnml.node.Item;
import cnml.node.Items;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.dom4j.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CNMLAPITest {
  private final CNMLAPI api = CNMLAPIFactory.getInstance();

  /**
   * Reaches the dom4j element behind any node object so the tests can check raw names and
   * namespaces.
   */
  private static Element root(Object o) {
    return (Element) ((IDom4jNodeObject) o).getDomNode();
  }

  /**
   * Joins the id attributes of all items in document order, so "acb" shows the current sibling
   * order.
   */
  private static String ids(CNML cnml) {
    StringBuilder sb = new StringBuilder();
    for (Object o : cnml.getNodesByXPath("Items/Item")) sb.append(((Item) o).getIdAttr());
    return sb.toString();
  }

  @Test
  void newCNML() throws Exception {
    Element root = root(api.newCNML());
    assertEquals("CNML", root.getName());
    assertEquals("http://www.cnml.org.cn/2005/CNMLSchema", root.getNamespaceURI());
    assertEquals("http://www.cnml.org.cn/2005/CNMLSchema CNML.xsd", root.attributeValue("xsi:schemaLocation"));
  }

  @Test
  void parse(@TempDir Path dir) throws Exception {
    Path good = Files.writeString(dir.resolve("good.xml"), "<CNML><Items><Item id=\"a\"/></Items></CNML>");
    // A root named cnml in lower case is not a CNML document, so parsing it must fail.
    Path bad = Files.writeString(dir.resolve("bad.xml"), "<cnml/>");
    // a named DTD that isn't on this machine is not loaded
    Path dtd = Files.writeString(dir.resolve("dtd.xml"), "<!DOCTYPE CNML SYSTEM \"missing.dtd\"><CNML><Items/></CNML>");
    // Parsing has to succeed even though the DTD file is absent.
    assertNotNull(api.parse(dtd.toFile()).getItems());
    try (InputStream in = Files.newInputStream(good)) {
      for (CNML c : new CNML[] {api.parse(good.toString()), api.parse(good.toFile()), api.parse(in)})
        assertEquals("a", c.getValueByXPath("Items/Item/@id"));
    }
    assertThrows(CNMLException.class, () -> api.parse(bad.toString()));
    assertThrows(CNMLException.class, () -> api.parse(bad.toFile()));
    assertThrows(CNMLException.class, () -> api.parse(new ByteArrayInputStream("<Other/>".getBytes())));
    // A missing file surfaces as CNMLException and not as an I/O exception.
    assertThrows(CNMLException.class, () -> api.parse(dir.resolve("missing.xml").toString()));
    assertThrows(CNMLException.class, () -> api.parse(dir.resolve("missing.xml").toFile()));
  }

  @Test
  void save(@TempDir Path dir) throws Exception {
    CNML cnml = api.newCNML();
    // Chinese characters show whether the chosen encoding is really applied when writing.
    cnml.createItems().addItem().setIdAttr("新华");
    File file = dir.resolve("out.xml").toFile();
    api.save(cnml, file, "GBK");
    // The file is decoded as GBK, so the check fails if the bytes were written in another charset.
    String text = new String(Files.readAllBytes(file.toPath()), Charset.forName("GBK"));
    assertTrue(text.contains("encoding=\"GBK\"") && text.contains("新华"), text);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    api.save(cnml, out, "UTF-8");
    assertTrue(out.toString(StandardCharsets.UTF_8).contains("新华"));
    for (InputStream in : new InputStream[] {new FileInputStream(file), new ByteArrayInputStream(out.toByteArray())}) {
      CNML back = api.parse(in);
      assertEquals("新华", back.getValueByXPath("Items/Item/@id"));
      // The namespace must survive a save-and-parse round trip in both encodings.
      assertEquals(root(cnml).getNamespaceURI(), root(back).getNamespaceURI());
    }
  }

  @Test
  void trim() throws Exception {
    CNML cnml = api.newCNML();
    // An attribute holding only a blank counts as empty, so trim removes it.
    cnml.setTemplateAttr(" ");
    Items items = cnml.createItems();
    // Two items with no content, which trim is expected to delete.
    items.addItem();
    items.addItem();
    Item kept = items.addItem();
    // An empty id attribute is dropped, but the item stays because its descendant holds text.
    kept.setIdAttr("");
    kept.createMetaInfo().createAdministrationMetaGroup().createFirstCreateTimeWithText("2008-05-01");
    api.trim(cnml);
    assertNull(cnml.getTemplateAttr());
    List items2 = cnml.getNodesByXPath("Items/Item");
    assertEquals(1, items2.size());
    assertNull(((Item) items2.get(0)).getIdAttr());
    assertEquals("2008-05-01", cnml.getValueByXPath("Items/Item/MetaInfo/AdministrationMetaGroup/FirstCreateTime"));
    // a root left empty stays in its document, so the trimmed CNML can still be saved
    CNML bare = api.parse(new ByteArrayInputStream("<CNML><Items><Item/></Items></CNML>".getBytes()));
    api.trim(bare);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    api.save(bare, out, "UTF-8");
    assertTrue(out.toString(StandardCharsets.UTF_8).contains("<CNML/>"), out.toString());
  }

  @Test
  void moveBefore() throws Exception {
    CNML cnml = api.newCNML();
    Items items = cnml.createItems();
    Item[] item = new Item[3];
    for (int i = 0; i < 3; i++) (item[i] = items.addItem()).setIdAttr("abc".substring(i, i + 1));
    // Moving c before b turns a b c into a c b.
    api.moveBefore(item[2], item[1]);
    assertEquals("acb", ids(cnml));
    // A null target moves a to the end: a c b becomes c b a.
    api.moveBefore(item[0], null);
    assertEquals("cba", ids(cnml));
  }
}
