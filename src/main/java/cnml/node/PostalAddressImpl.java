/*
 * Wraps one dom4j node for a PostalAddress element and reads or edits the XML beneath it.
 * setDomNode must be called first, because every other method works relative to domNode, which the
 * constructor leaves null. The generic XPath methods put the caller's path into a template and
 * pass it through XPathBuilder. They then return either node text or wrapper objects whose class
 * is chosen from the element name. The AddressLine and PostingIdentifier methods find, append or
 * detach those children and return wrappers built around the found or new element.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

/**
 * 用来表示xs元素PostalAddress
 */
public class PostalAddressImpl implements PostalAddress, IDom4jNodeObject {
  /**
   * The node that every lookup and edit starts from; it holds whatever was last passed to
   * setDomNode.
   */
  private Node domNode;

  /**
   * Leaves domNode null, so any method other than setDomNode throws NullPointerException until a
   * node is set.
   */
  public PostalAddressImpl() {}

  /**
   * 获取当前Dom4j Node对象
   *
   * @return
   */
  public Node getDomNode() {
    return domNode;
  }

  /**
   * 设置Dom4j Node对象
   *
   * @param domNode
   */
  public void setDomNode(Node domNode) {
    this.domNode = domNode;
  }

  /**
   * 根据xpath取得节点
   *
   * @param nodeXPath 相对于当前元素的XPath，为null时为当前节点
   * @return 单个节点
   */
  public Object getNodeByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    // String.valueOf turns a null argument into the text "null", so for a null nodeXPath that text
    // is what reaches XPathBuilder.
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildStepLocalPath(xpath);

    IDom4jNodeObject object = null;

    // selectSingleNode returns the first match in document order, or null when nothing matches.
    Node node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }

    String name = null;
    // Nodes without a name, such as text nodes, yield null here, so they are never wrapped.
    name = node.getName();
    if (name == null) {
      return null;
    }

    try {
      // The wrapper class comes from the element name: a match named AddressLine becomes
      // cnml.node.AddressLineImpl via its no-argument constructor. A missing class, a class that
      // is not IDom4jNodeObject, or a failed construction lands in the catch and returns null.
      Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl")
          .toString());
      object = (IDom4jNodeObject) clazz.newInstance();
      object.setDomNode(node);
    } catch (Exception e) {
      return null;
    }
    return object;
  }

  /**
   * 根据xpath取得节点
   *
   * @param nodeXPath 相对于当前元素的XPath，为null时为当前节点
   * @return 多个节点
   */
  public List getNodesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildStepLocalPath(xpath);

    IDom4jNodeObject object = null;

    // An XPath with no matches gives an empty list here, so the result is an empty list rather
    // than null.
    List nodes = domNode.selectNodes(localPath);
    if (nodes == null) {
      return null;
    }

    List result = new ArrayList();
    for (int index = 0; index < nodes.size(); index++) {
      Node oneNode = (Node) nodes.get(index);
      try {
        String name = null;
        name = oneNode.getName();
        // A single unnamed match ends the whole call with null, and wrappers already built for
        // earlier matches are dropped.
        if (name == null) {
          return null;
        }
        Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl")
            .toString());
        object = (IDom4jNodeObject) clazz.newInstance();
        object.setDomNode(oneNode);
        result.add(object);
      } catch (Exception e) {
        // As with a nameless node, one match whose wrapper class cannot be loaded or built
        // discards the whole list.
        return null;
      }
    }
    return result;
  }

  /**
   * 根据xpath取得属性的值或元素的文本
   *
   * @param nodeXPath 相对于当前元素的XPath，为null时为当前节点
   * @return 单个属性或元素的值
   */
  public String getValueByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildLocalPath(xpath);

    Node node = null;

    node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }

    String text = null;
    // For an attribute getText returns its value; for an element it returns its text content.
    text = node.getText();
    return text;
  }

  /**
   * 根据xpath取得属性的值或元素的文本
   *
   * @param nodeXPath 相对于当前元素的XPath，为null时为当前节点
   * @return 多个属性或元素的值
   */
  public List getValuesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildLocalPath(xpath);

    List nodes = domNode.selectNodes(localPath);
    if (nodes == null) {
      return null;
    }

    List result = new ArrayList();
    for (int index = 0; index < nodes.size(); index++) {
      Node oneNode = (Node) nodes.get(index);
      try {
        String text = null;
        // Values keep document order, and a match with no text adds an empty string.
        text = oneNode.getText();
        result.add(text);
      } catch (Exception e) {
        return null;
      }
    }
    return result;
  }

  /**
   * 获取当前节点的xpath
   *
   * @return
   */
  public String getXPath() {
    // getUniquePath gives an absolute path from the document root, with position predicates where
    // siblings share a name.
    return this.domNode.getUniquePath();
  }

  /**
   * 根据xpath设置属性的值或元素的文本
   *
   * @param nodeXPath 相对于当前元素的XPath，为null时为当前节点
   * @param text 要设置的内容
   *
   * @throws CNMLException
   */
  public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildLocalPath(xpath);

    Node node = domNode.selectSingleNode(localPath);
    if (node == null) {
      // Unlike the getters, a missing target raises NodeNotFoundException instead of being
      // ignored.
      throw new NodeNotFoundException();
    }

    String name = null;
    name = node.getName().trim();
    if (name == null) {
      throw new NodeNotFoundException();
    }
    List contents;
    // These four element names get their content replaced by a single CDATA section, so any
    // existing child elements and text are removed. Every other node, including attributes, gets
    // plain setText.
    if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent")
        || name.equals("LogContent")) {
      contents = new ArrayList();
      // A null text is passed on to createCDATA as null rather than being turned into "null".
      CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
      contents.add(contentNode);
      // The cast assumes a path that ends at one of these names selects an element, not an
      // attribute.
      Element element = (Element) node;
      element.setContent(contents);
    } else {
      node.setText(text);
    }
  }

  /**
   * 返回当前节点的XML形式字符串
   *
   * @return
   */
  public String asXML() {
    // "." selects domNode itself, so this serialises the current element with all of its children.
    String xpath = ".";

    String localPath = XPathBuilder.buildLocalPath(xpath);

    Node node = null;

    node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }

    return node.asXML();
  }

  /**
   * 获取属性lang的值字符串
   *
   * @return
   */
  public String getLangAttr() {
    // name() compares the qualified name, so only an attribute written with the xml prefix is
    // found.
    String xpath = "@*[name()='xml:lang']";

    String localPath = XPathBuilder.buildLocalPath(xpath);

    Node node = null;

    node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }

    String text = null;
    text = node.getText();
    return text;
  }

  /**
   * 设置属性lang的值字符串
   *
   * @param lang
   */
  public void setLangAttr(String lang) {
    Node node = null;
    // This lookup finds only a parsed xml:lang; one added earlier by name is updated by addAttribute.
    node = domNode.selectSingleNode("@xml:lang");
    if (node == null) {
      Element element = (Element) domNode;
      // The attribute is added under the qualified name "xml:lang"; in dom4j a null value removes
      // any attribute of that name instead of adding one.
      element.addAttribute("xml:lang", lang == null ? null : String.valueOf(lang));
    } else {
      // On an existing attribute, setText replaces its value in place.
      node.setText(lang == null ? null : String.valueOf(lang));
    }
  }

  /**
   * 根据下标读取第index+1个AddressLine元素
   *
   * @param index 下标，等于个数-1
   * @return
   */
  public AddressLine getAddressLine(int index) {

    // The index is zero-based. For index 0 the path becomes *[name()='AddressLine'][0+1], which
    // XPath treats as position 1. A negative or too large index matches nothing and returns null.
    String xpath = "*[name()='AddressLine'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    IDom4jNodeObject object = null;

    Node node = null;
    // Unlike getAddressLineText, this path goes to selectSingleNode without passing through
    // XPathBuilder.
    node = domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    }

    object = new AddressLineImpl();
    object.setDomNode(node);
    return (AddressLine) object;
  }

  /**
   * 根据下标读取第index+1个AddressLine元素
   *
   * @param index 下标，等于个数-1
   * @return
   */
  public String getAddressLineText(int index) {

    // This path names AddressLine directly and goes through XPathBuilder, while getAddressLine
    // matches on name().
    String xpath = "AddressLine[${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    String localPath = XPathBuilder.buildLocalPath(xpath);

    Node node = null;

    node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }

    String text = null;
    text = node.getText();
    return text;
  }

  /**
   * 获取所有AddressLine元素的文本值
   *
   * @return String的List
   */
  public List getAddressLineTextList() {

    // Lists text in document order; with no AddressLine children the result is empty, not null.
    String xpath = "*[name()='AddressLine']";

    List nodes = domNode.selectNodes(xpath);

    List result = new ArrayList();

    for (int i = 0; i < nodes.size(); i++) {
      Node oneNode = (Node) nodes.get(i);
      String text = oneNode.getText();
      result.add(text);
    }
    return result;
  }

  /**
   * 获取所有AddressLine元素
   *
   * @return AddressLine的List
   */
  public List getAddressLineList() {

    String xpath = "*[name()='AddressLine']";

    // Each match gets its own new AddressLineImpl, so calling this twice returns different wrapper
    // objects for the same elements.
    List nodes = domNode.selectNodes(xpath);

    List result = new ArrayList();

    for (int i = 0; i < nodes.size(); i++) {
      Node oneNode = (Node) nodes.get(i);

      IDom4jNodeObject object = null;
      object = new AddressLineImpl();
      object.setDomNode(oneNode);

      result.add((AddressLine) object);
    }
    return result;
  }

  /**
   * 加入一个新“AddressLine”元素
   *
   * @return 新加的“AddressLine”元素
   */
  public AddressLine addAddressLine() {
    Element parent = (Element) domNode;
    // addElement appends the child at the end, so with n existing AddressLines the new one is at
    // index n for getAddressLine.
    Element child = parent.addElement("AddressLine");

    IDom4jNodeObject object = null;
    object = new AddressLineImpl();
    object.setDomNode(child);
    return (AddressLine) object;
  }

  /**
   * 加入一个新“AddressLine”元素,并设置为NameComponentType类型
   *
   * @return AddressLine对象
   */
  public AddressLine addAddressLineOfNameComponentType() {
    Element parent = (Element) domNode;
    Element child = parent.addElement("AddressLine");
    // Only the prefixed attribute name is written here; this method declares no xsi namespace.
    child.addAttribute("xsi:type", "NameComponentType");

    IDom4jNodeObject object = null;
    object = new AddressLineImpl();
    object.setDomNode(child);
    return (AddressLine) object;
  }

  /**
   * 加入一个新“AddressLine”元素,并设置为LocalStringMetaType类型
   *
   * @return AddressLine对象
   */
  public AddressLine addAddressLineOfLocalStringMetaType() {
    Element parent = (Element) domNode;
    Element child = parent.addElement("AddressLine");
    child.addAttribute("xsi:type", "LocalStringMetaType");

    IDom4jNodeObject object = null;
    object = new AddressLineImpl();
    object.setDomNode(child);
    return (AddressLine) object;
  }

  /**
   * 加入一个新“AddressLine”元素
   *
   * @param text 设置元素的字符串内容
   * @return 新加的“AddressLine”元素
   */
  public AddressLine addAddressLineWithText(String text) {
    Element parent = (Element) domNode;
    Element child = parent.addElement("AddressLine");
    // With null text the new element is left empty instead of holding the text "null".
    if (text != null) child.addText(String.valueOf(text));

    IDom4jNodeObject object = null;
    object = new AddressLineImpl();
    object.setDomNode(child);
    return (AddressLine) object;
  }

  /**
   * 根据下标删除第index+1个AddressLine元素
   *
   * @param index 下标，等于个数-1
   */
  public void removeAddressLine(int index) {
    String xpath = "*[name()='AddressLine'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    // Uses the same zero-based indexing as getAddressLine; an index out of range removes nothing
    // and raises no error.
    Node node = domNode.selectSingleNode(xpath);
    if (node == null) {
      return;
    }
    // detach removes the node from its parent, so each later AddressLine moves down one index.
    node.detach();
  }

  /**
   * 删除所有的AddressLine元素
   */
  public void removeAllAddressLine() {

    String xpath = "*[name()='AddressLine']";
    // All matches are collected before the loop starts, so detaching some of them does not change
    // which ones are visited.
    List nodes = domNode.selectNodes(xpath);
    for (int i = 0; i < nodes.size(); i++) {
      Node oneNode = (Node) nodes.get(i);
      oneNode.detach();
    }
  }

  /**
   * 获取PostingIdentifier元素
   *
   * @return PostingIdentifier对象
   */
  public PostingIdentifier getPostingIdentifier() {
    String xpath = "*[name()='PostingIdentifier']";

    IDom4jNodeObject object = null;

    Node node = null;
    // If several PostingIdentifier children exist, only the first in document order is returned.
    node = domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    }

    object = new PostingIdentifierImpl();
    object.setDomNode(node);
    return (PostingIdentifier) object;
  }

  /**
   * 获取PostingIdentifier元素文本值
   *
   * @return 元素文本值
   */
  public String getPostingIdentifierText() {
    String xpath = "PostingIdentifier";

    String localPath = XPathBuilder.buildLocalPath(xpath);

    Node node = null;

    node = domNode.selectSingleNode(localPath);
    if (node == null) {
      return null;
    }

    String text = null;
    text = node.getText();
    return text;
  }

  /**
   * 创建一个新“PostingIdentifier”元素
   *
   * @return PostingIdentifier对象
   */
  public PostingIdentifier createPostingIdentifier() {
    Element parent = (Element) domNode;
    // This appends a new element even when a PostingIdentifier already exists, so repeated calls
    // leave several, and the getters see only the first.
    Element child = parent.addElement("PostingIdentifier");

    IDom4jNodeObject object = null;
    object = new PostingIdentifierImpl();
    object.setDomNode(child);
    return (PostingIdentifier) object;
  }

  /**
   * 创建一个新“PostingIdentifier”元素并设置字符串值
   *
   * @param postingIdentifier 字符串值
   * @return PostingIdentifier对象
   */
  public PostingIdentifier createPostingIdentifierWithText(String postingIdentifier) {
    Element parent = (Element) domNode;
    Element child = parent.addElement("PostingIdentifier");
    if (postingIdentifier != null) child.addText(String.valueOf(postingIdentifier));

    IDom4jNodeObject object = null;
    object = new PostingIdentifierImpl();
    object.setDomNode(child);
    return (PostingIdentifier) object;
  }

  /**
   * 为postingIdentifier设置字符串值
   *
   * @param postingIdentifier 字符串值
   *
   */
  public void setPostingIdentifierText(String postingIdentifier) {
    Node node = null;
    // Updates the first PostingIdentifier child, or creates one when none exists, so calling it
    // again never adds a second child.
    node = domNode.selectSingleNode("*[name()='PostingIdentifier']");
    if (node == null) {
      Element aElement = (Element) domNode;
      Element newElement = aElement.addElement("PostingIdentifier");
      // Passing null as the value clears the element's text instead of storing the text "null".
      newElement.setText(postingIdentifier == null ? null : String.valueOf(postingIdentifier));
    } else {
      node.setText(postingIdentifier == null ? null : String.valueOf(postingIdentifier));
    }
  }

  /**
   * 加入一个新“PostingIdentifier”元素,并设置为NameComponentType类型
   *
   * @return PostingIdentifier对象
   */
  public PostingIdentifier addPostingIdentifierOfNameComponentType() {
    Element parent = (Element) domNode;
    Element child = parent.addElement("PostingIdentifier");
    child.addAttribute("xsi:type", "NameComponentType");

    IDom4jNodeObject object = null;
    object = new PostingIdentifierImpl();
    object.setDomNode(child);
    return (PostingIdentifier) object;
  }

  /**
   * 加入一个新“PostingIdentifier”元素,并设置为LocalStringMetaType类型
   *
   * @return PostingIdentifier对象
   */
  public PostingIdentifier addPostingIdentifierOfLocalStringMetaType() {
    Element parent = (Element) domNode;
    Element child = parent.addElement("PostingIdentifier");
    child.addAttribute("xsi:type", "LocalStringMetaType");

    IDom4jNodeObject object = null;
    object = new PostingIdentifierImpl();
    object.setDomNode(child);
    return (PostingIdentifier) object;
  }

  /**
   * 删除PostingIdentifier元素
   *
   */
  public void removePostingIdentifier() {
    String xpath = "*[name()='PostingIdentifier']";
    // Only the first PostingIdentifier is detached; any others stay in place.
    Node node = domNode.selectSingleNode(xpath);
    if (node == null) {
      return;
    }
    node.detach();
  }

}
