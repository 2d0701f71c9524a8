/*
 * Wraps a single dom4j element that stands for an Email node, reading and writing its text and
 * content through XPath relative to that element. Generic lookups build wrapper objects by loading
 * a class named after the matched element. Content can be replaced in three ways: as text, as one
 * CDATA section, or as an element tree parsed from an XML string. The CDATA and XML setters
 * discard all of the element's previous children. setDomNode must run first, since every method
 * uses domNode.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class EmailImpl implements Email, IDom4jNodeObject {
  private Node domNode;

  public Node getDomNode() {
    return domNode;
  }

  public void setDomNode(Node domNode) {
    this.domNode = domNode;
  }

  public Object getNodeByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String stepPath = XPathBuilder.buildStepLocalPath(xpath);
    Node aNode = domNode.selectSingleNode(stepPath);
    if (aNode == null) {
      return null;
    }
    String nodeName = null;
    nodeName = aNode.getName();
    if (nodeName == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = null;
    try {
      Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
      nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
      nodeObject.setDomNode(aNode);
    } catch(Exception e) {
      return null;
    }
    return nodeObject;
  }

  /**
   * Wraps every match reflectively in document order; one unnamed node or unloadable class makes
   * the call return null instead of a partial list.
   */
  public List getNodesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String stepPath = XPathBuilder.buildStepLocalPath(xpath);
    List aNodeList = domNode.selectNodes(stepPath);
    if (aNodeList == null) {
      return null;
    }
    List resultList = new ArrayList();
    for (int i = 0; i < aNodeList.size(); i++) {
      Node oneNode = (Node)aNodeList.get(i);
      IDom4jNodeObject nodeObject = null;
      try {
        String nodeName = null;
        nodeName = oneNode.getName();
        if (nodeName == null) {
          return null;
        }
        Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
        nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
        nodeObject.setDomNode(oneNode);
        resultList.add(nodeObject);
      } catch(Exception e) {
        return null;
      }
    }
    return resultList;
  }

  public String getValueByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(localPath);
    if (aNode == null) {
      return null;
    }
    String text = aNode.getText();
    return text;
  }

  /**
   * Collects the text of every match in document order; no match gives an empty list, and a
   * failure reading any node's text gives null.
   */
  public List getValuesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildLocalPath(xpath);
    List aNodeList = domNode.selectNodes(localPath);
    if (aNodeList == null) {
      return null;
    }
    List resultList = new ArrayList();
    for (int i = 0; i < aNodeList.size(); i++) {
      Node oneNode = (Node)aNodeList.get(i);
      try {
        String text = null;
        text = oneNode.getText();
        resultList.add(text);
      } catch(Exception e) {
        return null;
      }
    }
    return resultList;
  }

  /**
   * Returns dom4j's unique path from the document root to the wrapped node, with positional
   * predicates where siblings share a name.
   */
  public String getXPath() {
    return domNode.getUniquePath();
  }

  /**
   * Writes to the first matched node and throws NodeNotFoundException when none matches. Elements
   * named Abstract, Comment, DataContent or LogContent (compared after trimming) have their whole
   * content replaced by one CDATA section holding the text. Any other node takes the text through
   * setText.
   */
  public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = domNode.selectSingleNode(localPath);
    if (aNode == null) {
      throw new NodeNotFoundException();
    }
    String nodeName = null;
    nodeName = aNode.getName().trim();
    if (nodeName == null) {
      throw new NodeNotFoundException();
    }
    if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent")) {
      List contents = new ArrayList();
      CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
      contents.add(contentNode);
      ((Element)aNode).setContent(contents);
    } else {
      aNode.setText(text);
    }
  }

  public String asXML() {
    String xpath = ".";
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(localPath);
    if (aNode == null) {
      return null;
    }
    return aNode.asXML();
  }

  public String getText() {
    String xpath = ".";
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(localPath);
    if (aNode == null) {
      return null;
    }
    String text = aNode.getText();
    return text;
  }

  public void setText(String text) {
    String xpath = ".";
    Node aNode = domNode.selectSingleNode(xpath);
    if (aNode != null) {
      aNode.setText(text == null ? null : String.valueOf(text));
    }
  }

  /**
   * Scans only the direct children for a node of type 4, dom4j's CDATA section type, so CDATA
   * nested inside child elements is not found. The cast throws ClassCastException if the wrapped
   * node is not an Element.
   */
  public boolean hasCDATA() throws CNMLException {
    Element element = (Element)domNode;
    List contents = element.content();
    for (int i = 0; i < contents.size(); i++) {
      Node node = (Node)contents.get(i);
      if (node.getNodeType() == 4) {
        return true;
      }
    }
    return false;
  }

  /**
   * Serializes the element and passes the string to StringUtil.removeOutsideTag; getXMLText does
   * the same with StringUtil.filterAllTag.
   */
  public String getXML() {
    String xpath = ".";
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(localPath);
    if (aNode == null) {
      return null;
    }
    String xml = aNode.asXML();
    return StringUtil.removeOutsideTag(xml);
  }

  public String getXMLText() {
    String xpath = ".";
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(localPath);
    if (aNode == null) {
      return null;
    }
    String xml = aNode.asXML();
    return StringUtil.filterAllTag(xml);
  }

  /**
   * Replaces all existing children, text and elements alike, with a single CDATA section holding
   * the content.
   */
  public void setContentCDATA(String content) {
    List contents = new ArrayList();
    CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
    contents.add(contentNode);
    ((Element)domNode).setContent(contents);
  }

  /**
   * Parses domXML as a standalone XML document and makes its root element the only child of the
   * wrapped element, dropping earlier content. The input must have exactly one root element,
   * because several sibling fragments fail to parse.
   */
  public void setContentHTML(String domXML) throws CNMLException {
    List contents = new ArrayList();
    Document document = null;
    try {
      // external entities are not resolved
      SAXReader reader = new SAXReader();
      // Turning off both external entity features and external DTD loading keeps the parser from
      // loading external resources named in the input.
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      document = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
    } catch(Exception e) {
      // A null domXML also ends up here, because StringReader rejects null, so every bad input
      // reaches the caller as a CNMLException carrying this message.
      throw new CNMLException("输入的字符串不是一个合法的XML");
    }
    Node contentNode = document.getRootElement();
    contents.add(contentNode);
    ((Element)domNode).setContent(contents);
  }
}
