/*
 * Gives typed access to one dom4j element in a CNML tree, reading and writing it and its
 * descendants through XPath strings, text, CDATA and parsed XML. All methods act on domNode, which
 * setDomNode must set before any other call; with it unset, the XPath lookups throw a
 * NullPointerException. Child lookups turn each match's name into a cnml.node.<name>Impl class,
 * create it reflectively and bind it to the matched node, so callers move through the tree as
 * wrapper objects. Type validation is handed to a BooleanMetaTypeImpl bound to the same element.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Implementing IDom4jNodeObject lets reflective lookups build instances through the implicit
 * public no-argument constructor and attach a node with setDomNode.
 */
public class IsMonospacedImpl implements IsMonospaced, IDom4jNodeObject {

  /**
   * The element being wrapped; the content setters, hasCDATA and the attribute setters cast it to
   * org.dom4j.Element, so it must be one for those calls.
   */
  private org.dom4j.Node domNode;

  public org.dom4j.Node getDomNode() {
    return domNode;
  }

   public void setDomNode(org.dom4j.Node pDomNode) {
      domNode = pDomNode;
  }

//*** Process Method generate ***//

  /**
   * 原子布尔类型
   */
  BooleanMetaTypeImpl booleanMetaType = new BooleanMetaTypeImpl();

  public BooleanMetaType getBooleanMetaType() {
      if (booleanMetaType.getDomNode() == null) {
        // The helper is bound only while its node is null; calling setDomNode here again later
        // does not reach it.
        booleanMetaType.setDomNode(getDomNode());
      }
      return booleanMetaType;
  }


 /**
   * 通过子节点的XPath获得下级节点。
   * @param nodeXPath String 节点XPath
   * @return IDom4jNodeObject 子节点对象
   */
  public Object getNodeByXPath(String nodeXPath) {
    // Since the template is just the placeholder, the resulting path equals the argument: "Body"
    // stays "Body", and a null argument becomes the text "null" through String.valueOf.
    String xpath =
      "${nodeXPath}";
    xpath =
        StringUtil.replace(xpath, "${nodeXPath}",
                           String.valueOf(nodeXPath));
    // buildStepLocalPath serves the object lookups; the value lookups, setValueByXPath and the
    // attribute getters go through buildLocalPath instead.
    String localPath = XPathBuilder.buildStepLocalPath(xpath);

    org.dom4j.Node node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }
    String nodeName = null;
    nodeName = node.getName();
    if (nodeName == null) {
      return null;
    }
    IDom4jNodeObject object = null;
    try {
      // The node name picks the class: an element named Body leads to cnml.node.BodyImpl. If that
      // class is absent, can't be instantiated without arguments, or is not an IDom4jNodeObject,
      // the catch returns null.
      Class clazz = Class.forName(new StringBuffer(
          "cnml.node.").append(nodeName).append("Impl").toString());
      object = (IDom4jNodeObject)clazz.newInstance();
      object.setDomNode(node);
      return object;
    }
    catch (Exception e) {
      return null;
    }
  }

 /**
   * 通过子节点的XPath获得符合条件的下级节点数组。
   * @param nodeXPath String 节点XPath
   * @return List 子节点对象动态数组
   */
  public List getNodesByXPath(String nodeXPath) {
    String xpath =
      "${nodeXPath}";
    xpath =
        StringUtil.replace(xpath, "${nodeXPath}",
                           String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildStepLocalPath(xpath);

    // An expression with no matches yields an empty list, and the method then returns an empty
    // result; matches keep document order.
    java.util.List nodes =
        domNode.selectNodes(localPath);
    if (nodes == null) {
      return null;
    }
    java.util.List result = new java.util.ArrayList();
    for (int i = 0; i < nodes.size(); i++) {
      org.dom4j.Node oneNode = (org.dom4j.Node)nodes.get(i);
      IDom4jNodeObject object = null;
      try {
        String nodeName = null;
        nodeName = oneNode.getName();
        // A match without a name, such as a text node, ends the whole call with null.
        if (nodeName == null) {
          return null;
        }
        Class clazz = Class.forName(new StringBuffer(
            "cnml.node.").append(nodeName).append(
            "Impl").toString());
        object = (IDom4jNodeObject)clazz.newInstance();
        object.setDomNode(oneNode);
        result.add(object);
      }
      catch (Exception e) {
        // A failure on any single match discards the items already wrapped and returns null, so
        // null and empty are both possible outcomes.
        return null;
      }
    }
    return result;
  }

  /**
   * 通过子节点的XPath获得节点值。
   * @param nodeXPath String 节点XPath
   * @return String 节点值
   */
  public String getValueByXPath(String nodeXPath) {
    String xpath =
      "${nodeXPath}";
    xpath =
        StringUtil.replace(xpath, "${nodeXPath}",
                           String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildLocalPath(xpath);

    org.dom4j.Node node = null;
    // Only the first match counts, and for an element dom4j's getText gives its own text, not that
    // of nested elements.
    node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }
    String text = node.getText();
    return text;
  }

 /**
   * 通过子节点的XPath获得符合条件的节点值数组。
   * @param nodeXPath String 节点XPath
   * @return List 子节点值动态数组
   */
  public List getValuesByXPath(String nodeXPath) {
    String xpath =
      "${nodeXPath}";
    xpath =
        StringUtil.replace(xpath, "${nodeXPath}",
                           String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildLocalPath(xpath);

    java.util.List nodes =
        domNode.selectNodes(localPath);
    if (nodes == null) {
      return null;
    }
    java.util.List result = new java.util.ArrayList();
    // Every match contributes one entry, so an element without text contributes an empty string.
    for (int i = 0; i < nodes.size(); i++) {
      org.dom4j.Node oneNode = (org.dom4j.Node)nodes.get(i);
      try {
        String text = null;
        text = oneNode.getText();
        result.add(text);
      }
      catch (Exception e) {
        return null;
      }
    }
    return result;
  }

  /**
   * 获得本节点的XPath。
   * @return String 节点XPath
   */
  public String getXPath() {
    // The path dom4j returns is absolute from the document root, with positional predicates where
    // same-named siblings exist.
    return domNode.getUniquePath();
  }

  /**
   * 通过子节点的XPath设置节点值为指定值。
   * @param nodeXPath String 节点XPath
   * @param text String 要设置的节点值
   * @throws CNMLException
   */
  public void setValueByXPath(String nodeXPath, String text) throws
      CNMLException {
    String xpath =
      "${nodeXPath}";
    xpath =
        StringUtil.replace(xpath, "${nodeXPath}",
                           String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildLocalPath(xpath);

    org.dom4j.Node node =
        domNode.selectSingleNode(localPath);
    if (node == null) {
      // A missing target raises NodeNotFoundException here, whereas the getters return null.
      throw new NodeNotFoundException();
    }
    String nodeName = null;
    nodeName = node.getName().trim();
    if (nodeName == null)
      throw new NodeNotFoundException();
    // Elements named Abstract, Comment, DataContent or LogContent have their whole content
    // replaced by one CDATA section holding the value, so markup characters stay literal; every
    // other node has its text set directly.
    if (nodeName.equals("Abstract") ||
        nodeName.equals("Comment") ||
        nodeName.equals("DataContent") ||
        nodeName.equals("LogContent")) {
      java.util.List contents = new java.util.ArrayList();
      org.dom4j.CDATA contentNode =
          DocumentHelper.createCDATA(
              text == null ? null : String.valueOf(text));
      contents.add(contentNode);
      ( (org.dom4j.Element) node).setContent(contents);
    }
    else {
      node.setText(text);
    }
  }

  /**
   * 获得本节点的XML。
   * @return String 本节点的完整XML
   */
  public String asXML() {
    // "." refers to this node itself and goes through buildLocalPath in the same way as the child
    // paths.
    String xpath = ".";
    String localPath = XPathBuilder.buildLocalPath(xpath);

    org.dom4j.Node node = null;
    node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }
    return node.asXML();
  }

  /**
   * 获得本节点的值。
   * @return String 本节点返回的值
   */
  public String getText() {
    String xpath = ".";
    String localPath = XPathBuilder.buildLocalPath(xpath);

    org.dom4j.Node node = null;
    node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }
    String text = node.getText();
    return text;
  }

  /**
   * 设置本节点值。
   * @param text String 要设置的值
   */
  public void setText(String text) {
    String xpath = ".";

    // "." is passed straight to selectSingleNode here, so the target is domNode itself, and a null
    // text is handed on as null.
    org.dom4j.Node node = domNode.selectSingleNode(xpath);
    if (node != null)
      node.setText(text == null ? null : String.valueOf(text));
  }

  /**
   * 判断本节点是否带有CDATA。
   * @return true:带有, false:不带
   * @throws CNMLException
   */
  public boolean hasCDATA() throws CNMLException {
    org.dom4j.Element element = (org.dom4j.Element) domNode;
    java.util.List contents = element.content();
    // The scan covers direct children only; a CDATA section inside a child element is not found.
    for (int i = 0; i < contents.size(); i++) {
      org.dom4j.Node child = (org.dom4j.Node) contents.get(i);
      if (child.getNodeType() == org.dom4j.Node.CDATA_SECTION_NODE)
        return true;
    }

    return false;
  }

  /**
   * 获得本节点的XML，并且去除外部节点标记。
   * @return String 去除外部节点标记的XML
   */
  public String getXML() {
    String xpath = ".";
    String localPath = XPathBuilder.buildLocalPath(xpath);

    org.dom4j.Node node = null;
    node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }
    String xml = node.asXML();
    // The serialization includes this node's own tags, which StringUtil.removeOutsideTag is called
    // to strip.
    return StringUtil.removeOutsideTag(xml);
  }

  /**
   * 获得本节点的所有文本，包含子节点的所有文本。
   * @return String 返回的全部文本
   */
  public String getXMLText() {
    String xpath = ".";
    String localPath = XPathBuilder.buildLocalPath(xpath);

    org.dom4j.Node node = null;
    node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }
    String xml = node.asXML();
    // The full subtree is serialized before filtering, so the text of all descendants is part of
    // the input.
    return StringUtil.filterAllTag(xml);
  }

  /**
   * 设置CDATA内容。
   * @param content String CDATA内容
   */
  public void setContentCDATA(String content) {
    java.util.List contents = new java.util.ArrayList();
    org.dom4j.CDATA contentNode =
        DocumentHelper.createCDATA(content == null ? null :
                                   String.valueOf(content));
    // The element's content list is replaced, so any former text and child elements give way to
    // the single CDATA section, while attributes, which sit outside that list, remain.
    contents.add(contentNode);
    ( (org.dom4j.Element) domNode).setContent(contents);
  }

  /**
   * 设置为HTML中的元素。
   * @param domXML String HTML中的元素
   * @throws CNMLException
   */
  public void setContentHTML(String domXML) throws CNMLException {
    java.util.List contents = new java.util.ArrayList();
    Document document = null;
    // new StringReader(null) throws a NullPointerException within this try, so a null argument
    // surfaces as the same CNMLException as invalid XML.
    try {
      SAXReader reader = new SAXReader();
      // 不解析外部实体
      reader.setEntityResolver(new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
          return new InputSource(new StringReader(""));
        }
      });
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      document = reader.read(new StringReader(domXML ==
                                          null ? null :
                                          String.valueOf(domXML)));
    }
    catch (Exception e) {
      // No change has been made yet at this point, so a parse failure leaves the element's content
      // as it was.
      throw new CNMLException("输入的字符串不是一个合法的XML");
    }
    // Just the root element of the parsed string is attached; anything outside it in that string
    // is dropped.
    org.dom4j.Node contentNode = document.getRootElement();
    contents.add(contentNode);
    ( (org.dom4j.Element) domNode).setContent(contents);
  }

  /**
   * ID属性
   */
  public String getIdAttr() {
    String xpath = "@id";
    String localPath = XPathBuilder.buildLocalPath(xpath);

    org.dom4j.Node node = null;
    // A missing attribute yields null; an attribute that is present but empty yields an empty
    // string.
    node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }
    String text = node.getText();
    return text;
  }

  public void setIdAttr(String id) {
    org.dom4j.Element element = (org.dom4j.Element) domNode;
    // dom4j removes the attribute when the value is null, so setIdAttr(null) deletes id.
    element.addAttribute("id",
                         id == null ? null : String.valueOf(id));
  }

  /**
   * ID资源属性
   */
  public String getEidAttr() {
    String xpath = "@eid";
    String localPath = XPathBuilder.buildLocalPath(xpath);

    org.dom4j.Node node = null;
    node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }
    String text = node.getText();
    return text;
  }

  public void setEidAttr(String eid) {
    org.dom4j.Element element = (org.dom4j.Element) domNode;
    // A null eid likewise removes the attribute.
    element.addAttribute("eid",
                         eid == null ? null : String.valueOf(eid));
  }


//*** Operation Method generate ***//
    public boolean validateType() {
        // Base Type
        if (booleanMetaType.getDomNode() == null) {
            booleanMetaType.setDomNode(getDomNode());
        }
        // The result is exactly the helper's validateType outcome; this class contributes no extra
        // checks.
        if (booleanMetaType.validateType() == false) {
            return false;
        }
        // EndBase Type

        return true;
    }

}
