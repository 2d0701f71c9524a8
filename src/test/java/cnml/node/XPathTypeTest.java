/*
 * Checks validateType on standalone path elements: axes, prefixed names, predicates, attributes
 * and .. pass, while a//b and a name starting with a digit fail.
 */
package cnml.node;

import static org.junit.jupiter.api.Assertions.*;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.jupiter.api.Test;

class XPathTypeTest {
  private static boolean validate(String text) {
    Element e = DocumentHelper.createElement("path");
    e.setText(text);
    xPathTypeImpl x = new xPathTypeImpl();
    x.setDomNode(e);
    return x.validateType();
  }

  @Test
  void validateTypeAcceptsXPathAndRejectsBadSteps() {
    assertTrue(validate("a/b[2]/@c"));
    assertTrue(validate("/child::p:a/../@*"));
    assertFalse(validate("a//b"));
    assertFalse(validate("1a"));
  }
}
