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
import org.dom4j.io.SAXReader;

/**
 * Wraps one SpecialTopic element of a dom4j tree; every accessor reads or writes through domNode,
 * so it must be set before any method other than setDomNode is called.
 */
public class SpecialTopicImpl implements SpecialTopic , IDom4jNodeObject {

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

  // have StringMetaType
  StringMetaTypeImpl stringMetaType = new cnml.node.StringMetaTypeImpl();

  /**
   * The meta-type helper is bound to this element only on first use. A later setDomNode does not
   * rebind it once it is bound.
   */
  public StringMetaType getStringMetaType () {
    if (stringMetaType.getDomNode () == null) {
      stringMetaType.setDomNode (getDomNode ());
    }
    return stringMetaType;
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
    // String.valueOf turns a null argument into the text "null", so a null path is searched as an
    // element named null rather than failing here.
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
      // The element's local name picks the wrapper class by convention, so a node named X becomes
      // cnml.node.XImpl. Nodes with no such class, or whose class is not an IDom4jNodeObject,
      // yield null instead of an exception.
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

    // Results keep document order. One node without a name or without a matching Impl class makes
    // the whole call return null, not a shorter list.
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

    // The path is absolute from the document root, so it changes when siblings are inserted or
    // removed before this element.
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
    // Trimming the name is what lets the fixed names above match exactly.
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
   * @return 本结点以<code>SpecialTopic</code>为最外层标记的XML字串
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
   * 返回本元素的文本
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 元素的文本
   */
  public String getText () {

    // convert parameter to a sub xpath
    String xpath = ".";

    // prepare full xpath
    String path = XPathBuilder.buildLocalPath (xpath);
    // find node by xpath
    org.dom4j.Node aNode = null;
    aNode = domNode.selectSingleNode (path);
    if (aNode == null)
      return null;

    // find node value
    String value = aNode.getText ();

    return value;
  }

  /**
   * 设置本元素的文本
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param text
   *            元素的文本
   */
  public void setText (String text) {

    // convert parameter to a sub xpath
    String xpath = ".";

    // find node by xpath
    org.dom4j.Node aNode = domNode.selectSingleNode (xpath);
    if (aNode != null)
      aNode.setText (text == null ? null : String.valueOf (text));
  }

  /**
   * 判断本元素内容是否采用了CDATA段
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 是否使用了CDATA段
   * @exception CNMLException
   */
  public boolean hasCDATA () throws CNMLException {

    // Scans direct content only. A CDATA section nested inside a child element does not count.
    Element element = (Element) domNode;

    // get all content node list
    List contents = element.content ();
    for (int i = 0; i < contents.size (); i++) {
      org.dom4j.Node node = (org.dom4j.Node) contents.get (i);
      if (node.getNodeType () == org.dom4j.Node.CDATA_SECTION_NODE)
        return true;
    }
    return false;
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
   * @return 本结点中除<code>SpecialTopic</code>标记外的XML子串
   */
  public String getXML () {
    // convert parameter to a sub xpath
    String xpath = ".";

    // prepare absolute xpath
    String path = XPathBuilder.buildLocalPath (xpath);

    // find node by xpath
    org.dom4j.Node aNode = null;
    aNode = domNode.selectSingleNode (path);
    if (aNode == null)
      return null;

    String xml = aNode.asXML ();

    // use utility method to remove outside node
    return StringUtil.removeOutsideTag (xml);
  }

  /**
   * 将本结点的文本用XML信息输出
   *
   * 本结点中的任何XML标记求均变更为<code>&lt;</code> 、<code>&gt;</code>等字符。
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 本结点除<code>SpecialTopic</code>标记外的文本化的XML子串
   */
  public String getXMLText () {

    // convert parameter to a sub xpath
    String xpath = ".";

    // prepare absolute xpath
    String path = XPathBuilder.buildLocalPath (xpath);

    // find node by xpath
    org.dom4j.Node aNode = null;
    aNode = domNode.selectSingleNode (path);
    if (aNode == null)
      return null;

    String xml = aNode.asXML ();

    // use utility method to convert all tag to char entity
    return StringUtil.filterAllTag (xml);
  }

  /**
   * 设置本元素的内容为唯一的CDATA子结点
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param content
   *            内容
   */
  public void setContentCDATA (String content) {

    // change to CDATA element
    List contents = new ArrayList ();
    // Replaces every existing child with one CDATA node, so earlier text or elements do not
    // survive.
    CDATA contentNode = DocumentHelper.createCDATA (content == null ? null : String.valueOf (content));
    contents.add (contentNode);
    ((Element) domNode).setContent (contents);
  }

  /**
   * 设置本元素的内容为一段HTML文本
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param domXML
   *            XML文件
   * @exception CNMLException 输入的字符串不是一个合法的XML
   */
  public void setContentHTML (String domXML) throws CNMLException {

    // replace content with the parsed root element
    List contents = new ArrayList ();
    Document doc = null;

    try {
      // parse without resolving external entities or DTDs
      SAXReader reader = new SAXReader ();
      // External general and parameter entities and external DTDs are not loaded, so the parse
      // depends only on the given string.
      reader.setFeature ("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
      reader.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      doc = reader.read (new StringReader (domXML == null ? null : String.valueOf (domXML)));
    } catch (Exception e) {
      // Any parse failure, including a null or empty input, surfaces as CNMLException and leaves
      // the current content untouched, because setContent runs only after a successful parse.
      throw new CNMLException ("输入的字符串不是一个合法的XML");
    }
    org.dom4j.Node contentNode = doc.getRootElement ();

    // The parsed root element becomes the only child, and any earlier text, CDATA or child
    // elements are dropped.
    contents.add (contentNode);
    ((Element) domNode).setContent (contents);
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

    // addAttribute creates the attribute or overwrites an existing id. The null check keeps a null
    // argument as null instead of the text "null".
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
   * 返回kind属性
   *
   * @return kind属性值
   */
  public String getKindAttr () {

    // convert parameter to a sub xpath
    String xpath = "@kind";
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
   * 设置kind属性
   *
   * @partOne
   *
   * @param kind
   *            要设置的kind属性值
   */
  public void setKindAttr (String kind) {

    Element element = (Element) domNode;

    element.addAttribute ("kind", kind == null ? null : String.valueOf (kind));
  }

  /**
   * 对CNML基本类型的元数据特有方法
   *
   * 判断这个字符串是否符合CNML基本类型的要求
   *
   * baseMetaType
   *
   * @partOne
   *
   * @return 验证是否通过
   */
  public boolean validateType () {

    // Same lazy binding as in getStringMetaType, so validation always runs against the element
    // this wrapper first saw.
    if (stringMetaType.getDomNode () == null) {
      stringMetaType.setDomNode (getDomNode ());
    }
    return stringMetaType.validateType ();
  }
}
