/*
 * Wraps one dom4j node and works on it directly: its id and eid attributes, its own text, its XML
 * output, and XPath lookups run inside its subtree. setDomNode must come first, because each other
 * method dereferences domNode and fails with a NullPointerException while it is null. Node lookups
 * build a fresh wrapper for each matched node by loading a class named after that node.
 * validateType reads the text through getText before testing it.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * 用于StringMetaType的对应实现类。
 */
public class StringMetaTypeImpl implements StringMetaType, IDom4jNodeObject {
  
  /**
   * The wrapped node, null until setDomNode is called; it is held by reference, so reads and
   * writes here act on the live document.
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
   * 获得属性id的值。
   */
  public String getIdAttr() {
    String xpath = "@id";
    Node aNode = null;
    // The relative "@id" is evaluated against domNode, so only this node's own attribute is read;
    // an absent attribute gives null, not an empty string.
    aNode = this.domNode.selectSingleNode(xpath);
    if(aNode == null) {
      return null;
    }
    String string = aNode.getText();
    return string;
  }

  /**
   * 设置属性id的值。
   */
  public void setIdAttr(String id) {
    // The cast requires domNode to be an Element, otherwise a ClassCastException is thrown; per
    // dom4j, addAttribute with a null value removes the attribute, so passing null clears id.
    Element element = (Element)(this.domNode);
    element.addAttribute("id",(id==null? null:String.valueOf(id)));
    return;
  }

  /**
   * 获得属性eid的值。
   */
  public String getEidAttr() {
    String xpath = "@eid";
    Node aNode = null;
    aNode = this.domNode.selectSingleNode(xpath);
    if(aNode == null) {
      return null;
    }
    String string = aNode.getText();
    return string;
  }

  /**
   * 设置属性eid的值。
   */
  public void setEidAttr(String eid) {
    Element element = (Element)(this.domNode);
    element.addAttribute("eid",(eid==null? null:String.valueOf(eid)));
    return;
  }

  /**
   * 根据xpath表达式获取一个节点对象，该方法只适合用来获取单一节点对象，
   * xpath表达式作用的上下文环境限制在该节点对象的子树内。
   * @param nodeXPath：xpath表达式
   * @return: 如果找到符合xpath表达式的节点对象，就构建成相应的Impl对象实例，否则返回null
   */
  public Object getNodeByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    // The template holds only the placeholder, and String.valueOf turns a null expression into the
    // text "null" before it is handed to StringUtil.replace.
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
      // The wrapper class is chosen by the node's name: a node named Qualifier loads
      // cnml.node.QualifierImpl. A missing class, a class that is not an IDom4jNodeObject, or a
      // failed instantiation all land in the catch and give null.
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
    // One node with no name or no loadable wrapper makes the whole call return null and drops the
    // wrappers already built; no match gives an empty list.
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
   * 返回StringMetaType本元素的字符串数据。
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
   * 设置StringMetaType本元素的字符串数据。
   */
  public void setText(String text) {
    String xpath = ".";
    // Unlike getText, this selects "." directly without XPathBuilder, so the write goes to domNode
    // itself.
    Node aNode = this.domNode.selectSingleNode(xpath);
    if(aNode != null) {
      aNode.setText((text==null? null:String.valueOf(text)));
    }
    return;
  }

  /**
   * <p>验证节点是否有效
   */
  public boolean validateType() {
    String text = getText();
    if(text == null) {
      return false;
    }
    String pattern = "";  // 正则表达式
    boolean result;
    // Matching runs only when both the pattern and the text are non-empty, otherwise the text
    // counts as valid; a null text from getText has already failed above.
    if((!pattern.equals("")) && (!text.equals(""))) {
      result = Pattern.matches(pattern,text);
    }else {
      result = true;
    }
    return result;
  }
}
