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

/**
 * Wraps a SpecialTopics element. Its list operations look only at direct children named
 * SpecialTopic and wrap each one in a new SpecialTopicImpl.
 */
public class SpecialTopicsImpl implements SpecialTopics , IDom4jNodeObject {

  /**
   * elementNode
   */
  private org.dom4j.Node domNode;

  public org.dom4j.Node getDomNode () {
    return domNode;
  }

  public void setDomNode (org.dom4j.Node domNode) {
    this.domNode = domNode;
  }

  /**
   * 根据XPath查找结点
   *
   * 如果节点没有找到，则返回null
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param nodeXPath
   * @return 查找到的节点或者null
   */
  public Object getNodeByXPath (String nodeXPath) {

    // convert parameter to a sub xpath
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace (xpath, "${nodeXPath}", String.valueOf (nodeXPath));

    // prepare absolute xpath
    String path = XPathBuilder.buildStepLocalPath (xpath);
    // find node by xpath
    org.dom4j.Node aNode = domNode.selectSingleNode (path);
    if (aNode == null)
      return null;

    // prepare child topic element name
    String nodeName = null;
    nodeName = aNode.getName ();
    if (nodeName == null)
      return null;

    // obtain Impl class instance
    IDom4jNodeObject object = null;
    try {
      Class cls = Class.forName ("cnml.node." + nodeName + "Impl");
      object = (IDom4jNodeObject) cls.newInstance ();
      object.setDomNode (aNode);
    } catch (Exception e) {
      return null;
    }
    return object;
  }

  /**
   * 根据XPath查找结点
   *
   * 如果节点没有找到，则返回null
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param nodeXPath
   * @return 查找到的节点或者null
   */
  public List getNodesByXPath (String nodeXPath) {

    // convert parameter to a sub xpath
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace (xpath, "${nodeXPath}", String.valueOf (nodeXPath));

    // prepare absolute xpath
    String path = XPathBuilder.buildStepLocalPath (xpath);
    // find node by xpath
    List aNodeList = domNode.selectNodes (path);
    if (aNodeList == null)
      return null;

    // prepare return list
    List resultList = new ArrayList ();

    for (int i = 0; i < aNodeList.size (); i++) {
      org.dom4j.Node oneNode = (org.dom4j.Node) aNodeList.get (i);

      // prepare child topic element name
      String nodeName = null;
      try {
        nodeName = oneNode.getName ();
        if (nodeName == null)
          return null;
      } catch (Exception e) {
        return null;
      }

      // obtain Impl class instance
      IDom4jNodeObject object = null;
      try {
        Class cls = Class.forName ("cnml.node." + nodeName + "Impl");
        object = (IDom4jNodeObject) cls.newInstance ();
        object.setDomNode (oneNode);
      } catch (Exception e) {
        return null;
      }

      // add node to result list
      resultList.add (object);
    } // for

    return resultList;
  }

  /**
   * 根据xpath返回某个节点的值
   *
   * 结点值包括属性节点，文本节点，元素节点。如果XPath不合法，或者节点不存在，返回<code>null</code>
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param nodeXPath
   *            相对于本结点的某个子孙属性节点或者文本节点地XPath，格式X1/X2/.../Xn/a或者X1/X2/.../Xn/child::text()。
   * @return 查找到的结点值, 或者<code>null</code>
   */
  public String getValueByXPath (String nodeXPath) {

    // convert parameter to a sub xpath
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace (xpath, "${nodeXPath}", String.valueOf (nodeXPath));

    // prepare full xpath
    String path = XPathBuilder.buildLocalPath (xpath);

    // find node by xpath
    org.dom4j.Node aNode = null;
    aNode = domNode.selectSingleNode (path);
    if (aNode == null)
      return null;

    // find node value
    String value = null;
    value = aNode.getText ();

    return value;
  }

  /**
   * 根据xpath返回某个节点的值
   *
   * 结点值包括属性节点，文本节点，元素节点。如果XPath不合法，或者节点不存在，返回<code>null</code>
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param nodeXPath
   *            相对于本结点的某个子孙属性节点或者文本节点地XPath，格式X1/X2/.../Xn/a或者X1/X2/.../Xn/child::text()。
   * @return 查找到的结点值List, 或者<code>null</code>
   */
  public List getValuesByXPath (String nodeXPath) {

    // convert parameter to a sub xpath
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace (xpath, "${nodeXPath}", String.valueOf (nodeXPath));

    // prepare full xpath
    String path = XPathBuilder.buildLocalPath (xpath);

    // find node by xpath
    List aNodeList = domNode.selectNodes (path);
    if (aNodeList == null)
      return null;

    // prepare return list
    List resultList = new ArrayList ();

    for (int i = 0; i < aNodeList.size (); i++) {
      org.dom4j.Node oneNode = (org.dom4j.Node) aNodeList.get (i);
      // find node value
      String value = null;
      try {
        value = oneNode.getText ();
      } catch (Exception e) {
        return null;
      }

      // add value to result list
      resultList.add (value);
    } // for

    return resultList;
  }

  /**
   * 获得本结点的唯一XPath
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return XPath字串
   */
  public String getXPath () {

    // This is an absolute path from the document root, not relative to this element.
    return domNode.getUniquePath ();
  }

  /**
   * 根据xpath设置某个节点的值
   *
   * 结点值包括属性节点，文本节点，元素节点。Abstract、Comment、DataContent、LogContent元素的值设为CDATA段
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param nodeXPath
   *            相对于本结点的某个子孙属性节点或者文本节点地XPath，格式X1/X2/.../Xn/a或者X1/X2/.../Xn/child::text()。
   * @param text
   *            要设定的值
   * @exception CNMLException
   */
  public void setValueByXPath (String nodeXPath, String text) throws CNMLException {
    // convert parameter to a sub xpath
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace (xpath, "${nodeXPath}", String.valueOf (nodeXPath));

    String path = XPathBuilder.buildLocalPath (xpath);

    // find node by xpath
    org.dom4j.Node aNode = domNode.selectSingleNode (path);
    if (aNode == null)
      throw new NodeNotFoundException ();

    // prepare child topic element name
    String nodeName = aNode.getName ();
    if (nodeName == null)
      throw new NodeNotFoundException ();
    nodeName = nodeName.trim ();

    // convert special element to CDATA
    if (nodeName.equals ("Abstract") || nodeName.equals ("Comment") || nodeName.equals ("DataContent")
        || nodeName.equals ("LogContent")) {
      // change the new value to CDATA element
      List contents = new ArrayList ();
      CDATA contentNode = DocumentHelper.createCDATA (text == null ? null : String.valueOf (text));
      contents.add (contentNode);
      ((Element) aNode).setContent (contents);
    }
    // not special element, set plain text
    else {
      aNode.setText (text);
    }
  }

  /**
   * 将本结点的XML信息输出
   *
   * 返回的XML信息经过了规范化，元素和属性的内容经过了转义等。
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 本结点以<code>SpecialTopics</code>为最外层标记的XML字串
   */
  public String asXML () {

    // convert parameter to a sub xpath
    String xpath = ".";

    // prepare absolute xpath
    String path = XPathBuilder.buildLocalPath (xpath);

    // find node by xpath
    org.dom4j.Node aNode = null;
    aNode = domNode.selectSingleNode (path);
    if (aNode == null)
      return null;

    return aNode.asXML ();
  }

  /**
   * 返回id属性
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return id属性值
   */
  public String getIdAttr () {

    // convert parameter to a sub xpath
    String xpath = "@id";
    String path = XPathBuilder.buildLocalPath (xpath);

    // find node by xpath
    org.dom4j.Node aNode = null;
    aNode = domNode.selectSingleNode (path);
    if (aNode == null)
      return null;

    // find node value
    String value = null;
    value = aNode.getText ();

    return value;
  }

  /**
   * 设置id属性
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param id
   *            要设置的id属性值
   */
  public void setIdAttr (String id) {

    Element element = (Element) domNode;

    element.addAttribute ("id", id == null ? null : String.valueOf (id));
  }

  /**
   * 返回eid属性
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return eid属性值
   */
  public String getEidAttr () {

    // convert parameter to a sub xpath
    String xpath = "@eid";
    String path = XPathBuilder.buildLocalPath (xpath);

    // find node by xpath
    org.dom4j.Node aNode = null;
    aNode = domNode.selectSingleNode (path);
    if (aNode == null)
      return null;

    // find node value
    String value = null;
    value = aNode.getText ();

    return value;
  }

  /**
   * 设置eid属性
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param eid
   *            要设置的eid属性值
   */
  public void setEidAttr (String eid) {

    Element element = (Element) domNode;

    element.addAttribute ("eid", eid == null ? null : String.valueOf (eid));
  }

  /**
   * 获得数组结点中指定位置的结点
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param index
   *            索引位置，从0起计数
   * @return 对应位置的结点
   */
  public cnml.node.SpecialTopic getSpecialTopic (int index) {

    // convert parameter to a sub xpath
    String xpath = "*[name()='SpecialTopic'][${index}+1]";

    xpath = StringUtil.replace (xpath, "${index}", String.valueOf (index));

    org.dom4j.Node aNode = null;
    aNode = domNode.selectSingleNode (xpath);
    if (aNode == null)
      return null;

    // obtain impl class instance
    IDom4jNodeObject nodeObject = new SpecialTopicImpl ();
    nodeObject.setDomNode (aNode);

    return (cnml.node.SpecialTopic) nodeObject;
  }

  /**
   * 获得数组结点中指定位置的结点的文本内容
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param index
   *            索引位置，从0起计数
   * @return 对应位置的结点的文本内容
   */
  public String getSpecialTopicText (int index) {

    // convert parameter to a sub xpath
    String xpath = "SpecialTopic[${index}+1]";

    xpath = StringUtil.replace (xpath, "${index}", String.valueOf (index));

    String path = XPathBuilder.buildLocalPath (xpath);

    // find node by xpath
    org.dom4j.Node aNode = null;
    aNode = domNode.selectSingleNode (path);
    if (aNode == null)
      return null;

    // find node value
    String value = null;
    value = aNode.getText ();

    return value;
  }

  /**
   * 获得本节点下所有的同名子节点的文本内容，存放在一个列表中
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 这些节点的文本内容的List
   */
  public List getSpecialTopicTextList () {

    // read all child nodes with same name
    String xpath = "*[name()='SpecialTopic']";
    List nodeList = domNode.selectNodes (xpath);

    // construct empty ArrayList object
    List resultList = new ArrayList ();

    // Returns an empty list when there are no children, never null. Each entry is the child's text
    // with CDATA included.
    for (int i = 0; i < nodeList.size (); i++) {
      org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get (i);

      // add child node text property
      String value = oneNode.getText ();
      resultList.add (value);
    }
    return resultList;
  }

  /**
   * 获得本节点下所有的同名子节点，存放在一个列表中
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 这些节点的List
   */
  public List getSpecialTopicList () {

    // read all child nodes with same name
    String xpath = "*[name()='SpecialTopic']";
    List nodeList = domNode.selectNodes (xpath);

    // construct empty ArrayList object
    List resultList = new ArrayList ();

    // Each call creates new wrapper objects. Identity is not kept between calls, but every wrapper
    // edits the same shared dom4j elements.
    for (int i = 0; i < nodeList.size (); i++) {
      org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get (i);

      // obtain impl class instance
      IDom4jNodeObject nodeObject = new SpecialTopicImpl ();
      nodeObject.setDomNode (oneNode);
      resultList.add (nodeObject);
    }
    return resultList;
  }

  /**
   * 添加一个新结点结点
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 新建的结点，<code>SpecialTopic</code>
   */
  public cnml.node.SpecialTopic addSpecialTopic () {

    // construct new child node
    Element element = (Element) domNode;
    // The new child is appended after all existing content, so its index equals the previous count
    // of SpecialTopic children.
    Element child = element.addElement ("SpecialTopic");

    // construct ImplClass
    IDom4jNodeObject nodeObject = new SpecialTopicImpl ();
    nodeObject.setDomNode (child);

    return (cnml.node.SpecialTopic) nodeObject;
  }

  /**
   * 添加一个新结点结点，并设定文本内容
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param text
   *            文本内容
   * @return 新建的结点，<code>SpecialTopic</code>
   */
  public cnml.node.SpecialTopic addSpecialTopicWithText (String text) {

    // construct new child node
    Element element = (Element) domNode;
    Element child = element.addElement ("SpecialTopic");
    // A null text stays null, so the new element is added with no text.
    if (text != null)
      child.addText (String.valueOf (text));

    // construct ImplClass
    IDom4jNodeObject nodeObject = new SpecialTopicImpl ();
    nodeObject.setDomNode (child);

    return (cnml.node.SpecialTopic) nodeObject;
  }

  /**
   * 删除指定位置的结点
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param index
   *            索引位置，从0起计数
   */
  public void removeSpecialTopic (int index) {

    // convert parameter to a sub xpath
    String xpath = "*[name()='SpecialTopic'][${index}+1]";

    xpath = StringUtil.replace (xpath, "${index}", String.valueOf (index));

    // find node in list
    org.dom4j.Node node = domNode.selectSingleNode (xpath);
    if (node != null) {
      node.detach ();
    }
  }

  /**
   * 删除所有数组结点
   *
   * baseNodeContent
   *
   * @partOne
   *
   */
  public void removeAllSpecialTopic () {

    // find node in list
    String nodeXPath = "*[name()='SpecialTopic']";
    // The matches are collected into a list first, so detaching them inside the loop does not
    // shift the positions still to be visited.
    List nodeList = domNode.selectNodes (nodeXPath);

    // remove all found nodes from DOM tree
    for (int i = 0; i < nodeList.size (); i++) {
      org.dom4j.Node node = (org.dom4j.Node) nodeList.get (i);
      node.detach ();
    }
  }
}
