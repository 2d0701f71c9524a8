/*
 * Checks that both cleanEmptyNode overloads, by File and by path string, strip empty attributes
 * and elements recursively.
 */
package cnml.apiengine.baseUtil;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.dom4j.Document;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XMLTrimmerTest {
  @Test
  void cleaningByPathAndByFileDropsEmptyNodesAndKeepsText(@TempDir Path dir) throws Exception {
    File file = dir.resolve("doc.xml").toFile();
    // Traced: a="" goes, e and h are empty, u holds only spaces, f's only attribute is blank and
    // its child g is empty, so f goes too; b="1" and t survive.
    Files.writeString(file.toPath(), "<r a=\"\" b=\"1\"><e/><f x=\" \"><g/></f><t>text</t><h></h><u>  </u></r>");
    String expected = "<r b=\"1\"><t>text</t></r>";
    assertEquals(expected, XMLTrimmer.cleanEmptyNode(file).getRootElement().asXML());
    Document byPath = XMLTrimmer.cleanEmptyNode(file.getAbsolutePath());
    assertEquals(expected, byPath.getRootElement().asXML());
  }
}
