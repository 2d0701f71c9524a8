/*
 * Checks how XPathBuilder rewrites paths into name() form and how the StringUtil tag and replace
 * helpers behave.
 */
package cnml.apiengine.baseUtil;

import static org.junit.jupiter.api.Assertions.*;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.junit.jupiter.api.Test;

class XPathBuilderStringUtilTest {
  @Test
  void pathWithIndexAndAttributeIsBuiltIntoNameForm() throws Exception {
    String path = XPathBuilder.buildLocalPath("a/b[2]/@c");
    assertEquals("*[name()='a']/*[name()='b'][2]/@c", path);
    Document doc = DocumentHelper.parseText("<a xmlns=\"urn:x\"><b c=\"1\"/><b c=\"2\"/></a>");
    // The document's default namespace is urn:x, yet the name() form still matches the unprefixed
    // names and reads the second b's c.
    assertEquals("2", doc.selectSingleNode(path).getText());
    assertEquals("*[name()='a']/*[name()='b'][2]", XPathBuilder.buildStepLocalPath("a/b[2]"));
  }

  @Test
  void tagsAreRemovedAndTextIsReplaced() {
    assertEquals("<a>x</a>", StringUtil.removeOutsideTag("<r> <a>x</a> </r>"));
    assertEquals("", StringUtil.removeOutsideTag("<r/>"));
    assertEquals("xy", StringUtil.filterAllTag("<r>x<b>y</b></r>"));
    // Replacement runs left to right without overlap: "aa" matches once, and the last "a" is left.
    assertEquals("ba", StringUtil.replace("aaa", "aa", "b"));
    assertEquals("a/b", StringUtil.replace("${p}", "${p}", "a/b"));
  }
}
