/*
 * Wraps one dom4j element and gives read and write access to it: its text, its xml:lang attribute,
 * XML output passed through StringUtil, content replaced by a CDATA section or a parsed XML
 * fragment, and XPath lookups run inside its subtree. setDomNode must be called first, since the
 * XPath, text and content methods dereference domNode and fail while it is null. Validation is
 * handed to a LocalStringTypeImpl helper that is bound to the same node the first time it is
 * needed. setValueByXPath picks CDATA or plain text by the target node's name.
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

/**
 * 用于SubHeadLine的对应实现类。
 */
public class SubHeadLineImpl implements SubHeadLine, IDom4jNodeObject {

  /**
   * The wrapped node, held by reference; the methods that cast it to Element need it to be an
   * element.
   */
  private Node domNode = null;

  /**
   * 获得此对象对应的dom4j的Node节点对象。
   * @return dom4j的Node节点对象
   */
  public Node getDomNode() {
    return this.domNode;
  }

  /**
   * 设置此对象对应的dom4j的Node节点对象。
   * @param domNode：dom4j的Node节点对象
   */
  public void setDomNode(Node domNode) {
    this.domNode = domNode;
    return;
  }

  /**
   * Helper that shares this object's node; it is bound lazily on first use by getLocalStringType
   * or validateType, and once bound, a later setDomNode on this object does not rebind it.
   */
  LocalStringTypeImpl localStringType = new LocalStringTypeImpl();

  /**
   * 返回继承、引用类型LocalStringType的对象localStringType。
   */
  public LocalStringType getLocalStringType() {
    if(this.localStringType.getDomNode() == null) {
      this.localStringType.setDomNode(this.getDomNode());
    }
    return this.localStringType;
  }

  /**
   * 根据xpath表达式获取一个节点对象，该方法只适合用来获取单一节点对象，
   * xpath表达式作用的上下文环境限制在该节点对象的子树内。
   * @param nodeXPath：xpath表达式
   * @return: 如果找到符合xpath表达式的节点对象，就构建成相应的Impl对象实例，否则返回null
   */
  public Object getNodeByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildStepLocalPath(xpath);
    Node aNode = this.domNode.selectSingleNode(path);
    if(aNode == null) {
      return null;
    }
    String nodeName = null;
    nodeName = aNode.getName();
    if(nodeName == null) {
      return null;
    }
    IDom4jNodeObject object = null;
    try {
      // The class is picked by node name: an element named Abstract loads cnml.node.AbstractImpl;
      // any failure to load, cast or create it returns null.
      Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
      object = (IDom4jNodeObject)clazz.newInstance();
      object.setDomNode(aNode);
      return object;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 根据xpath表达式获取节点对象列表，该方法适合用来获取多个节点的对象，
   * xpath表达式作用的上下文环境限制在该节点对象的子树内。
   * @param nodeXPath：xpath表达式
   * @return: 找到的节点构造成的相应Impl对象实例列表，某个节点无法构造时返回null
   */
  public List getNodesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildStepLocalPath(xpath);
    List aNodeList = this.domNode.selectNodes(path);
    if(aNodeList == null) {
      return null;
    }
    List resultList = new ArrayList();
    // A single node with no name or no loadable wrapper makes the whole result null, even after
    // earlier nodes were wrapped.
    for(int i=0; i<aNodeList.size(); i++) {
      Node oneNode = (Node)aNodeList.get(i);
      IDom4jNodeObject object = null;
      try {
        String nodeName = null;
        nodeName = oneNode.getName();
        if(nodeName != null) {
          Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
          object = (IDom4jNodeObject)clazz.newInstance();
          object.setDomNode(oneNode);
          resultList.add(object);
        }else {
          return null;
        }
      } catch (Exception e) {
              return null;
                    }
    }
    return resultList;
  }

  /**
   * 根据xpath表达式获取一个节点的文本内容。
   * @param nodeXPath：xpath表达式
   * @return: 成功则返回节点的值，如果该节点不存在，则返回null
   */
  public String getValueByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = this.domNode.selectSingleNode(path);
    if(aNode == null) {
      return null;
    }
    String string = aNode.getText();
    return string;
  }

  /**
   * 根据xpath表达式获取节点的文本内容列表。
   * @param nodeXPath：xpath表达式
   * @return: 成功则返回节点文本内容的列表，出错时返回null
   */
  public List getValuesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildLocalPath(xpath);
    List aNodeList = this.domNode.selectNodes(path);
    if(aNodeList == null) {
      return null;
    }
    List resultList = new ArrayList();
    int i = 0;
    // Collects getText of each match in the order selectNodes returns them; an empty match gives
    // an empty list, and an exception on any one node discards everything and returns null.
    while (true) {
      if(!(i < aNodeList.size())) {
        break;
      }
      Node oneNode = (Node)aNodeList.get(i);
      try {
        String string = null;
        string = oneNode.getText();
        resultList.add(string);
      } catch (Exception e) {
        return null;
      }
      ++i;
    }
    return resultList;
  }

  /**
   * 获取本节点xml文档的绝对路径（XPath）
   */
  public String getXPath(){
    // dom4j's unique path runs from the document root and includes position indexes where siblings
    // share a name.
    return this.domNode.getUniquePath();
  }

  /**
   * 根据xpath表达式设置一个节点的文本内容，如果表达式的节点不存在，则抛出NodeNotFoundException异常。
   * @param nodeXPath：xpath表达式
   * @param text：需要设置的值
   * @throws CNMLException：xpath节点不存在或设置对象的时候出错
   */
  public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = this.domNode.selectSingleNode(path);
    if(aNode == null) {
      // Unlike the getters, a missing target is an error here rather than a null result.
      throw new NodeNotFoundException();
    }
    String nodeName = null;
    nodeName = aNode.getName();
    if(nodeName == null) {
      throw new NodeNotFoundException();
    }
    nodeName = nodeName.trim();
    // The name is trimmed, then one of four names selects CDATA: setting "a<b" on an Abstract
    // element replaces all its content with one CDATA section holding a<b, while any other node
    // gets setText. The cast requires the matched node to be an element.
    if((nodeName.equals("Abstract") || nodeName.equals("Comment")
        || nodeName.equals("DataContent") || nodeName.equals("LogContent"))) {
      List contents = new ArrayList();
      CDATA contentNode = DocumentHelper.createCDATA((text==null?null:String.valueOf(text)));
      contents.add(contentNode);
      ((Element)aNode).setContent(contents);
    }else {
      aNode.setText(text);
    }
    return;
  }

  /**
   * 本节点（包括子节点）对应的dom4j内存字符串,并且不过虑掉无效的空格、制表符和换行符
   */
  public String asXML() {
    String xpath = ".";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = this.domNode.selectSingleNode(path);
    if(aNode == null) {
      return null;
    }
    return aNode.asXML();
  }

  /**
   * 返回SubHeadLine本元素的字符串数据。
   */
  public String getText() {
    String xpath = ".";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = this.domNode.selectSingleNode(path);
    if(aNode == null) {
      return null;
    }
    String string = aNode.getText();
    return string;
  }

  /**
   * 设置SubHeadLine本元素的字符串数据。
   */
  public void setText(String text) {
    String xpath = ".";
    Node aNode = this.domNode.selectSingleNode(xpath);
    if(aNode != null) {
      aNode.setText((text==null? null:String.valueOf(text)));
    }
    return;
  }

  /**
   * 判断该节点内容是否为CDATA
   * @return boolean
   * @throws CNMLException
   */
  public boolean hasCDATA() throws CNMLException {
    // Only direct content is scanned, so a CDATA section inside a child element is not found; the
    // first CDATA child returns true, and empty content returns false.
    Element element = (Element)(this.domNode);
    List contents = element.content();
    for(int i=0; i<contents.size(); i++) {
      Node node = (Node)contents.get(i);
      if(node.getNodeType() == Node.CDATA_SECTION_NODE) //CDATA
      {
        return true;        //该节点内容是CDATA
      }
    }
    return false;
  }

  /**
   * 取得该节点内容的XML代码
   * @return String
   */
  public String getXML() {
    String xpath = ".";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = this.domNode.selectSingleNode(path);
    if(aNode == null) {
      return null;
    }
    // Starts, like asXML, from the node's full serialization with its own tags before
    // StringUtil.removeOutsideTag transforms it.
    String xml = aNode.asXML();
    return StringUtil.removeOutsideTag(xml);
  }

  /**
   * 取得该节点内容的XML代码（去除所有标签后的字符串）
   * @return String
   */
  public String getXMLText() {
    String xpath = ".";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = this.domNode.selectSingleNode(path);
    if(aNode == null) {
      return null;
    }
    String xml = aNode.asXML();
    return StringUtil.filterAllTag(xml);
  }

  /**
   * 设置CDATA内容
   * @param content
   */
  public void setContentCDATA(String content) {
    // All existing content, text and child elements alike, is replaced by a single CDATA section.
    List contents = new ArrayList();
    CDATA contentNode = DocumentHelper.createCDATA((content==null?null:String.valueOf(content)));
    contents.add(contentNode);
    ((Element)this.domNode).setContent(contents);
    return;
  }

  /**
   * 设置HTML片段
   * @param domXML: HTML文档片段
   */
  public void setContentHTML(String domXML) throws CNMLException {
    List contents = new ArrayList();
    Document doc = null;
    try {
      // 解析时不加载外部实体和外部DTD
      SAXReader reader = new SAXReader();
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // A null fragment makes the StringReader constructor throw, and the catch turns that into
      // the same CNMLException as malformed XML; because content is replaced only after a
      // successful parse, a failure leaves the element unchanged.
      doc = reader.read(new StringReader((domXML==null?null:String.valueOf(domXML))));
    } catch (Exception e) {
      throw new CNMLException("输入的字符串不是一个合法的XML");
    }
    // Only the parsed root element is kept, as the element's single child, so the fragment must be
    // a well-formed document with one root, for example <p>a<b>b</b></p>.
    Node contentNode = doc.getRootElement();
    contents.add(contentNode);
    ((Element)this.domNode).setContent(contents);
    return;
  }

  /**
   * 获取Xml语言。
   */
  public String getLangAttr() {
    // The predicate matches the attribute by its qualified name, so it finds the attribute whose
    // full name is xml:lang.
    String xpath = "@*[name()='xml:lang']";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = this.domNode.selectSingleNode(path);
    if(aNode == null) {
      return null;
    }
    String string = aNode.getText();
    return string;
  }

  /**
   * 设置Xml语言。
   */
  public void setLangAttr(String lang) {
    // An existing xml:lang attribute has its value overwritten in place; only when it is absent is
    // a new one added through the Element cast.
    Node aNode = this.domNode.selectSingleNode("@xml:lang");
    if(aNode == null) {
      Element element = (Element)(this.domNode);
      element.addAttribute("xml:lang",(lang==null? null:String.valueOf(lang)));
    }else {
      aNode.setText((lang==null? null:String.valueOf(lang)));
    }
    return;
  }

  /**
   * <p>验证节点是否有效
   */
  public boolean validateType() {
    // Binds the helper on first use, as getLocalStringType does, then leaves the validity decision
    // to it, working on this node.
    if(this.localStringType.getDomNode() == null) {
      this.localStringType.setDomNode(this.getDomNode());
    }
    return this.localStringType.validateType();
  }
}
