package cnml.apiengine.baseUtil;

import java.io.File;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Remove empty node, including attribute, when we know nothing about schema.
 * <br>
 * 不知道Schema的时候使用的剔除zml中空节点信息的清理类<br>
 * 
 * 
 */
public class XMLTrimmer {

  /**
   * This one shared reader is used by every call. SAXReader is not thread-safe, so each read
   * holds its lock.
   */
  private static SAXReader reader;

  static {
    reader = new SAXReader();
    try {
      // External entities and DTDs are turned off, so parsing never fetches outside resources. If
      // the parser does not support one of these features, the exception is printed and the reader
      // is still used.
      reader.setFeature(
          "http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature(
          "http://xml.org/sax/features/external-parameter-entities", false);
      reader.setFeature(
          "http://apache.org/xml/features/nonvalidating/load-external-dtd",
          false);
    } catch (SAXException e) {
      e.printStackTrace();
    }
  }

  /**
   * Read document and clean empty nodes. <br>
   * 输入一个zml文件路径，清理zml中的空节点后，返回新zml的文档对象
   * 
   * @param xmlPath
   * @return Document
   */
  public static Document cleanEmptyNode(String xmlPath) {
    Document document;
    try {
      synchronized (reader) { document = reader.read(xmlPath); }
      cleanEmptyNode(document);
      return document;
    } catch (DocumentException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * read document and remove the empty node from the document. <br>
   * 输入一个InputSource zml，清理zml中的空节点后，返回新zml的文档对象
   * 
   * @param source
   * @return Document
   */
  public static Document cleanEmptyNode(InputSource source) {
    Document document;
    try {
      synchronized (reader) { document = reader.read(source); }
      cleanEmptyNode(document);
      return document;
    } catch (DocumentException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * read document and remove the empty node from the document. <br>
   * 输入一个Zml文件，清理zml中的空节点后，返回新zml的文档对象
   * 
   * @param file
   * @return Document
   */
  public static Document cleanEmptyNode(File file) {
    Document document;
    try {
      synchronized (reader) { document = reader.read(file); }
      cleanEmptyNode(document);
      return document;
    } catch (DocumentException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * remove the empty node from the document.<br>
   * 对一个zml文档Document对象清理zml中的空节点
   * 
   * @param document
   */
  public static void cleanEmptyNode(Document document) {
    Element rootElement = document.getRootElement();
    cleanEmptyNode(rootElement);
  }

  /**
   * clean the empty node from the Element. <br>
   * 对一个zml文的Element对象清理zml中的空节点
   * 
   * @param rootElement
   */
  public static void cleanEmptyNode(Element rootElement) {
    // The root is never detached itself. Children are cleaned by index while they may detach
    // themselves, which shifts the list, so a sibling that follows a detached element can be
    // skipped.
    List subElements = rootElement.elements();
    if (subElements.size() > 0) {
      for (int i = 0; i < subElements.size(); i++) {
        Element subElement = (Element) subElements.get(i);
        cleanEmptyNodeFromElement(subElement);
      }
    }
    List attributes = rootElement.attributes();
    // Attributes are walked from the end so that removing one does not shift the indexes still to
    // be visited.
    for (int i = attributes.size() - 1; i > -1; i--) {
      Attribute attribute = (Attribute) attributes.get(i);
      if (attribute.getText().trim().length() == 0) {
        rootElement.remove(attribute);
      }
    }
  }

  /**
   * Recursively remove empty child nodes and empty attributes, then detach
   * element itself if it has become empty. <br>
   * 递归清理空子节点和空属性，若该元素本身变为空则将其移除。
   * 
   * @param element
   */
  private static void cleanEmptyNodeFromElement(Element element) {
    List subElements = element.elements();
    if (subElements.size() > 0) {
      for (int i = 0; i < subElements.size(); i++) {
        Element subElement = (Element) subElements.get(i);
        cleanEmptyNodeFromElement(subElement);
      }
    }
    List attributes = element.attributes();
    for (int i = attributes.size() - 1; i > -1; i--) {
      Attribute attribute = (Attribute) attributes.get(i);
      if (attribute.getText().trim().length() == 0) {
        element.remove(attribute);
      }
    }
    // An element is removed only after its children have been cleaned, so a parent whose children
    // were all empty is removed as well.
    if (element.attributes().size() == 0
        && element.elements().size() == 0
        && element.getTextTrim().length() == 0) {
      element.detach();
    }
  }
}
