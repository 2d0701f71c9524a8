/*
 * Wraps one dom4j node and exposes reads and edits made relative to it. These cover XPath lookups
 * that return text or reflectively built wrapper objects, get/set of the scheme, topicRef, id and
 * eid attributes, indexed access, creation and removal of Name and Description children, and
 * classification by the xsi:type attribute. The query and edit methods all go through the shared
 * domNode field, so setDomNode must be called before them, and the setters and add methods also
 * need that node to be an Element. Returned wrappers are bound to the live child nodes, so edits
 * through them change the same tree.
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
 * Medium节点的实现文件<br>
 * Title: Topic Navigation Map Document Object Model (CNML-DTD)<br>
 * Description: Topic Navigation Map Document Object Model (CNML-DTD)核心模型<br>
 */
public class MediumImpl implements Medium, IDom4jNodeObject {

  /**
   * Dom4j的Node对象
   */
  private Node domNode;

  /**
   * 返回Dom4j的原生节点对象<br>
   *
   * @return 返回Dom4j的Node对象
   */
  public Node getDomNode() {
    return domNode;
  }

  /**
   * 将Medium节点的Dom4j原生节点对象进行注册<br>
   * 将Medium节点的Dom4j原生节点对象进行注册
   *
   * @param domNode 可以为Dom4j Document<br>
   */
  public void setDomNode(Node domNode) {
    // Only the reference is replaced; each of the three typed views below keeps whatever node it
    // was bound to on its first request, so calling this again later does not rebind them.
    this.domNode = domNode;
  }

  /**
   * Typed views over the same node, created eagerly but left unbound until their getter first
   * runs; each getter binds its view to getDomNode() only while the view's own node is still null.
   */
  TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();
  TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
  BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();


  public TopicUseMetaType getTopicUseMetaType() {

    // If domNode is still null at the first call, the view stays unbound and this check simply
    // repeats on the next call.
    if (topicUseMetaType.getDomNode() == null) {
      topicUseMetaType.setDomNode(getDomNode());
    }
    return topicUseMetaType;
  }

  public TopicUseType getTopicUseType() {
    if (topicUseType.getDomNode() == null) {
      topicUseType.setDomNode(getDomNode());
    }
    return topicUseType;
  }

  public BaseTopicType getBaseTopicType() {
    if (baseTopicType.getDomNode() == null) {
      baseTopicType.setDomNode(getDomNode());
    }
    return baseTopicType;
  }


  /**
   * 定位（DFS）nodeXPath可返回第一个DOM节点对象，通过dom4j Node对象反射出新建具体类的节点对象<br>
   * 定位（DFS）nodeXPath可返回第一个DOM节点对象，通过类名名反射出新建具体类的节点对象。<br>
   *
   * @param nodeXPath XPath表达式，查询条件。在Document
   *                  Root根节点基础上进行定位。
   * @return IDom4jObject 查找到的第一个DOM子节点对
   *         象，如果未找到，则返回null
   */
  public Object getNodeByXPath(String nodeXPath) {

    // The template holds nothing but the placeholder, so after replacement xpath_replaced equals
    // String.valueOf(nodeXPath); a null argument becomes the literal text "null".
    final String xpath = "${nodeXPath}";
    String xpath_replaced = StringUtil.replace(xpath, "${nodeXPath}",
                                               String.valueOf(nodeXPath));
    // The object lookups build their path with buildStepLocalPath, while the text lookups and
    // setValueByXPath use buildLocalPath.
    String path = XPathBuilder.buildStepLocalPath(xpath_replaced);

    // dom4j evaluates a relative path from domNode and an absolute one from the document root;
    // only the first match in document order is used.
    Node aNode = domNode.selectSingleNode(path);
    if (aNode == null) {
      return null;
    }

    String nodeName = null;
    nodeName = aNode.getName();
    // A match without a name cannot be turned into a class name, so it yields null just like a
    // miss.
    if (nodeName == null) {
      return null;
    }
    IDom4jNodeObject object = null;

    try {
      // 这里假设正确的写入了CNML名字空间的类名的继承规则和命名规则。<br>
      // 如果没有按照名字空间规则来实现，则此处返回null
      Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
      object = (IDom4jNodeObject) clazz.newInstance();
      // The wrapper is bound to the matched node itself, so edits made through it change this
      // document.
      object.setDomNode(aNode);
      return object;
    }

    catch (Exception e) {
      return null;
    }
  }

  /**
   * 定位（DFS）nodeXPath表达式所确定的所有节点对
   * 象，通过dom4j Node对象反射出新建具体类的节点对象<br>
   * 定位（DFS）nodeXPath表达式所确定的所有节点对
   * 象，通过类名反射出新建具体类的节点对象。<br>
   *
   * @param nodeXPath XPath表达式，查询条件。在Document
   *                  Root根节点基础上进行定位。
   * @return List 查找到的所有子DOM节点对象，
   *         如果未找到子DOM节点，则返回一个空List，其Size为0；如果无法反射出节点对象，则返回null
   */
  public List getNodesByXPath(String nodeXPath) {

    final String xpath = "${nodeXPath}";
    String xpath_replaced = StringUtil.replace(xpath, "${nodeXPath}",
                                               String.valueOf(nodeXPath));
    String path = XPathBuilder.buildStepLocalPath(xpath_replaced);

    // A query with no matches produces an empty list below, not null.
    List nodeList = domNode.selectNodes(path);
    if (nodeList == null) {
      return null;
    }

    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node) nodeList.get(i);
      IDom4jNodeObject object = null;

      try {
        String nodeName = null;
        nodeName = oneNode.getName();
        // A single nameless node aborts the whole call with null rather than being skipped.
        if (nodeName == null) {
          return null;
        }

        // 这里假设正确的写入了CNML名字空间的类名的继承规则和命名规则。<br>
        // 如果没有按照名字空间规则来实现，则此处返回null
        Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
        object = (IDom4jNodeObject) clazz.newInstance();
        object.setDomNode(oneNode);
        resultList.add(object);
      }

      catch (Exception e) {
        // Failing to wrap any one node discards the wrappers already built, so callers get either
        // every match wrapped or null.
        return null;
      }
    }
    return resultList;
  }

  /**
   * 定位（DFS）nodeXPath可返回第一个DOM节点对象文本
   * 值<br>
   * 定位（DFS）nodeXPath可返回第一个DOM节点对象文本
   * 值<br>
   *
   * @param nodeXPath XPath表达式，查询条件。在Document
   *                  Root根节点基础上进行定位。
   * @return String 查找到的第一个DOM子节点对象文本
   *         值，如果未找到，则返回null
   */
  public String getValueByXPath(String nodeXPath) {

    final String xpath = "${nodeXPath}";
    String xpath_replaced = StringUtil.replace(xpath, "${nodeXPath}",
                                               String.valueOf(nodeXPath));
    String path = XPathBuilder.buildLocalPath(xpath_replaced);

    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) {
      return null;
    }

    // getText gives the node's own text; for an element dom4j excludes text held inside child
    // elements.
    String text = aNode.getText();
    return text;
  }

  /**
   * 定位（DFS）nodeXPath表达式所确定的所有节点对
   * 象的文本值<br>
   * 定位（DFS）nodeXPath表达式所确定的所有节点对
   * 象的文本值<br>
   *
   * @param nodeXPath XPath表达式，查询条件。在Document
   *                  Root根节点基础上进行定位。
   * @return List 查找到的所有子DOM节点对象文本值，
   *         如果未找到子DOM节点，则返回一个空List，其Size为0；出错时返回null
   */
  public List getValuesByXPath(String nodeXPath) {

    final String xpath = "${nodeXPath}";
    String xpath_replaced = StringUtil.replace(xpath, "${nodeXPath}",
                                               String.valueOf(nodeXPath));
    String path = XPathBuilder.buildLocalPath(xpath_replaced);

    // Every match is read, in document order; no matches gives an empty list.
    List nodeList = domNode.selectNodes(path);
    if (nodeList == null) {
      return null;
    }

    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node) nodeList.get(i);
      try {
        String text = null;
        text = oneNode.getText();
        resultList.add(text);
      }

      catch (Exception e) {
        // Any exception while reading one text drops the partial list and returns null.
        return null;
      }
    }
    return resultList;
  }

  /**
   * 返回自己的XPath地址<br>
   * 返回自己的XPath路径字符串<br>
   *
   * @return String 自己的XPath路径字符串
   */
  public String getXPath() {

    // dom4j's unique path is absolute from the document root and adds position predicates where
    // siblings share a name.
    return domNode.getUniquePath();
  }

  /**
   * 定位（DFS）nodeXPath可得到第一个DOM节点对象，并写入新的文本值<br>
   * 定位（DFS）nodeXPath可得到第一个DOM节点对象，并写入新的文本值。<br>
   * 如果所要写入的是文本值类型则在text值中写入字符串<br>
   * 如果所要写入的是null值，并覆盖原有值，则在text值中写入null<br>
   * Abstract、Comment、DataContent、LogContent节点的文本值将使用CDATA段写入<br>
   *
   * @param nodeXPath XPath表达式，查询条件。在Document
   *                  Root根节点基础上进行定位。
   * @param text      对节点进行内部文本值的写入
   * @throws CNMLException NodeNotFoundException 在根据 nodeXPath进行定位时不能查找到DOM节点
   * @see cnml.apiengine.baseException.NodeNotFoundException
   */
  public void setValueByXPath(String nodeXPath, String text) throws
      CNMLException {

    final String xpath = "${nodeXPath}";
    String xpath_replaced = StringUtil.replace(xpath, "${nodeXPath}",
                                               String.valueOf(nodeXPath));
    String path = XPathBuilder.buildLocalPath(xpath_replaced);

    // Only the first match is written; any further matches are left unchanged.
    Node aNode = domNode.selectSingleNode(path);
    if (aNode == null) {
      // Unlike the getters, a missing target is an error here rather than a null result.
      throw new NodeNotFoundException();
    }

    String nodeName = null;
    nodeName = aNode.getName();
    if (nodeName == null) {
      throw new NodeNotFoundException();
    }
    // Trimmed so the four-name check below compares the bare name.
    nodeName = nodeName.trim();

    // 这些节点的值以CDATA段写入：
    if ( (nodeName.equals("Abstract")) || (nodeName.equals("Comment"))
        || (nodeName.equals("DataContent"))
        || (nodeName.equals("LogContent"))) {

      // setContent replaces every existing child of the element, text and sub-elements alike, with
      // this single CDATA section; writing "a<b" into Comment therefore serializes as
      // <![CDATA[a<b]]> instead of escaped text. The cast requires the match to be an element.
      List contents = new ArrayList();
      CDATA contentNode = DocumentHelper.createCDATA( (text == null) ? null :
          String.valueOf(text));

      contents.add(contentNode);
      ( (Element) aNode).setContent(contents);
    }
    else {
      // All other names get plain text through setText, which also covers a match that is an
      // attribute.
      aNode.setText(text);

    }
  }

  /**
   * 返回当前dom节点的XML文本值<br>
   * 使用Dom4j的API实现返回当前dom节点的XML文本值<br>
   *
   * @return String 当前dom节点的XML文本值
   */
  public String asXML() {

    // The path is built from ".", so the lookup aims at domNode itself; a missing match returns
    // null instead of serializing.
    String xpath = ".";
    String path = XPathBuilder.buildLocalPath(xpath);

    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) {
      return null;
    }

    // Serializes the node together with its whole subtree.
    return aNode.asXML();
  }

  /**
   * 返回当前节点的属性"scheme"的值<br>
   * 返回当前节点的属性"scheme"的值<br>
   *
   * @return String 当前节点的属性"scheme"的值
   */
  public String getSchemeAttr() {

    // Returns null when the attribute is absent; an attribute that is present but empty gives an
    // empty string.
    String xpath = "@scheme";
    String path = XPathBuilder.buildLocalPath(xpath);

    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) {
      return null;
    }

    String text = aNode.getText();
    return text;
  }

  /**
   * 为当前节点设置属性"scheme"的值<br>
   * 为当前节点设置属性"scheme"的值<br>
   *
   * @param scheme 属性值，如果写入null，则可覆盖己有属性，提供类似删除操作的实现。
   */
  public void setSchemeAttr(String scheme) {

    // Requires domNode to be an Element, otherwise the cast throws ClassCastException. dom4j's
    // addAttribute replaces an existing value of the same name and removes the attribute when
    // given null, which is how null acts as a delete.
    Element element = (Element) domNode;
    // String.valueOf on a null String would yield the text "null", so the ternary keeps null as
    // null and the attribute is removed instead of set to "null".
    element.addAttribute("scheme", (scheme == null) ? null :
                                   String.valueOf(scheme));
    return;
  }

  /**
   * 返回当前节点的属性"topicRef"的值<br>
   * 返回当前节点的属性"topicRef"的值<br>
   *
   * @return String 当前节点的属性"topicRef"的值
   */
  public String getTopicRefAttr() {

    // Same lookup as getSchemeAttr, for topicRef; absent means null.
    String xpath = "@topicRef";
    String path = XPathBuilder.buildLocalPath(xpath);

    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) {
      return null;
    }

    String text = aNode.getText();
    return text;
  }

  /**
   * 为当前节点设置属性"topicRef"的值<br>
   * 为当前节点设置属性"topicRef"的值<br>
   *
   * @param topicRef 属性值，如果写入null，则可覆盖己有属性，提供类似删除操作的实现。
   */
  public void setTopicRefAttr(String topicRef) {

    // Same cast requirement and null-removes behaviour as setSchemeAttr.
    Element element = (Element) domNode;
    element.addAttribute("topicRef", (topicRef == null) ? null :
                                     String.valueOf(topicRef));
    return;
  }

  /**
   * 返回当前节点的属性"id"的值<br>
   * 返回当前节点的属性"id"的值<br>
   *
   * @return String 当前节点的属性"id"的值
   */
  public String getIdAttr() {

    // Absent id gives null; the lookup never throws for a missing attribute.
    String xpath = "@id";
    String path = XPathBuilder.buildLocalPath(xpath);

    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) {
      return null;
    }

    String text = aNode.getText();
    return text;
  }

  /**
   * 为当前节点设置属性"id"的值<br>
   * 为当前节点设置属性"id"的值<br>
   *
   * @param id 属性值，如果写入null，则可覆盖己有属性，提供类似删除操作的实现。
   */
  public void setIdAttr(String id) {

    // Same cast requirement and null-removes behaviour as setSchemeAttr.
    Element element = (Element) domNode;
    element.addAttribute("id", (id == null) ? null : String.valueOf(id));
    return;
  }

  /**
   * 返回当前节点的属性"eid"的值<br>
   * 返回当前节点的属性"eid"的值<br>
   *
   * @return String 当前节点的属性"eid"的值
   */
  public String getEidAttr() {

    String xpath = "@eid";
    String path = XPathBuilder.buildLocalPath(xpath);

    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) {
      return null;
    }

    String text = aNode.getText();
    return text;
  }

  /**
   * 为当前节点设置属性"eid"的值<br>
   * 为当前节点设置属性"eid"的值<br>
   *
   * @param eid 属性值，如果写入null，则可覆盖己有属性，提供类似删除操作的实现。
   */
  public void setEidAttr(String eid) {

    // Same cast requirement and null-removes behaviour as setSchemeAttr.
    Element element = (Element) domNode;
    element.addAttribute("eid", (eid == null) ? null : String.valueOf(eid));
    return;
  }

  /**
   * 返回当前节点包含的Name孩子中的，第i个
   * Name对象<br>
   * 返回当前节点包含的Name孩子中的，第i个
   * Name对象<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   * @return Name 如果index不在所对应的范围内，则返
   *         回null
   */
  public Name getName(int index) {

    // The index is substituted into the predicate and XPath does the arithmetic: index 0 gives
    // [0+1], the first Name child, and index 2 gives [2+1], the third. A negative index such as -1
    // gives [0], which matches nothing.
    final String xpath = "*[name()='Name'][${index}+1]";
    String xpath_replaced = StringUtil.replace(xpath, "${index}",
                                               String.valueOf(index));

    Node aNode = null;
    // The raw expression is used without buildLocalPath; name()='Name' compares the qualified
    // name, so only unprefixed children named exactly Name match.
    aNode = domNode.selectSingleNode(xpath_replaced);
    if (aNode == null) {
      return null;
    }
    // A fresh wrapper is created on each call, bound to the live child node.
    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(aNode);
    return (Name) nodeObject;
  }

  /**
   * 返回当前节点包含的Name孩子中的，第i个Name对象中的
   * 内部文本值<br>
   * 返回当前节点包含的Name孩子中的，第i个Name对象中的
   * 内部文本值<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   * @return String 如果index不在所对应的范围内，则返
   *         回null
   */
  public String getNameText(int index) {

    // Uses a plain name step passed through buildLocalPath instead of getName's name() predicate;
    // the index arithmetic is the same, so index 0 means the first Name.
    String xpath = "Name[${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    String path = XPathBuilder.buildLocalPath(xpath);

    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) {
      return null;
    }

    String text = aNode.getText();
    return text;
  }

  /**
   * 返回当前节点包含的所有Name孩子的内部文本值List<br>
   * 返回当前节点包含的所有Name孩子的内部文本值List，返回值必定不为null<br>
   *
   * @return List 如果返回的List为空，则Size为0
   */
  public List getNameTextList() {

    final String xpath = "*[name()='Name']";

    // The list is used without a null check; each Name child contributes one text in document
    // order, and none gives an empty list.
    List nodeList = domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node) nodeList.get(i);

      String text = oneNode.getText();
      resultList.add(text);
    }
    return resultList;
  }

  /**
   * 返回当前节点包含的所有Name孩子的节点List<br>
   * 返回当前节点包含的所有Name孩子的节点List，如果未找到子节点，则返回一个空List0<br>
   *
   * @return List 如果返回的List为空，则Size为0
   */
  public List getNameList() {

    final String xpath = "*[name()='Name']";

    List nodeList = domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node) nodeList.get(i);

      // Each entry is a new NameImpl bound to its child, so the list order matches the indexes
      // used by getName.
      IDom4jNodeObject nodeObject = new NameImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }

  /**
   * 创建新的Name节点作为最下方的成员节点<br>
   * 创建新的Name节点作为最下方的成员节点<br>
   *
   * @return 返回成功加入的节点
   */
  public Name addName() {

    Element element = (Element) domNode;

    // addElement appends after all existing children, so the new Name takes the highest index,
    // equal to the previous count.
    Element child = element.addElement("Name");

    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(child);
    return (Name) nodeObject;

  }

  /**
   * 创建新的Name节点作为最下方的成员节点，同时设置属性值xsi:type = "NameComponentType"<br>
   * 创建新的Name节点作为最下方的成员节点，"<br>
   * 同时设置属性值xsi:type = "NameComponentType"<br>
   *
   * @return 返回成功加入的节点
   */
  public Name addNameOfNameComponentType() {

    Element element = (Element) domNode;

    Element child = element.addElement("Name");
    // The attribute is written under the literal name xsi:type, which is the name the getType test
    // looks for.
    child.addAttribute("xsi:type", "NameComponentType");

    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(child);
    return (Name) nodeObject;
  }

  /**
   * 创建新的Name节点作为最下方的成员节点，同时设置属性值xsi:type = "LocalStringMetaType"<br>
   * 创建新的Name节点作为最下方的成员节点，"<br>
   * 同时设置属性值xsi:type = "LocalStringMetaType"<br>
   *
   * @return 返回成功加入的节点
   */
  public Name addNameOfLocalStringMetaType() {

    Element element = (Element) domNode;

    Element child = element.addElement("Name");
    child.addAttribute("xsi:type", "LocalStringMetaType");

    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(child);
    return (Name) nodeObject;
  }

  /**
   * 创建新的Name节点作为最下方的成员节点，同时设置文本<br>
   * 创建新的Name节点作为最下方的成员节点，"<br>
   * 如果所要写入的是文本值类型则在text值中写入字符串<br>
   *
   * @param text 对节点进行内部文本值的写入
   * @return 返回成功加入的节点
   */
  public Name addNameWithText(String text) {

    Element element = (Element) domNode;
    Element child = element.addElement("Name");

    // A null text leaves the new Name element empty rather than writing "null".
    if (text != null) child.addText( String.valueOf(text));

    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(child);
    return (Name) nodeObject;

  }

  /**
   * 删除当前节点包含的Name孩子中的，第i个Name对象<br>
   * 如果在实现了如果删除不成功，则会直接失败，而不是抛出异常<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   */
  public void removeName(int index) {

    final String xpath = "*[name()='Name'][${index}+1]";
    String xpath_replaced = StringUtil.replace(xpath, "${index}",
                                               String.valueOf(index));

    // An out-of-range or negative index finds nothing and the call returns silently; removing
    // index 0 shifts every later Name down by one.
    Node node = domNode.selectSingleNode(xpath_replaced);
    if (node != null) {
      node.detach();
    }
  }

  /**
   * 删除当前节点包含的所有Name孩子如果在实现了如果删除不成功<br>
   * 会直接失败，而不是抛出异常<br>
   */
  public void removeAllName() {

    final String xpath = "*[name()='Name']";

    // Each matched Name child is detached from this element; children with other names stay in
    // place.
    List nodes = domNode.selectNodes(xpath);
    for (int i = 0; i < nodes.size(); i++) {
      Node node = (Node) nodes.get(i);
      node.detach();
    }
  }

  /**
   * 返回当前节点包含的Description孩子中的，第i个
   * Description对象<br>
   * 返回当前节点包含的Description孩子中的，第i个
   * Description对象<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   * @return Description 如果index不在所对应的范围内，则返
   *         回null
   */
  public Description getDescription(int index) {

    // Same index rule as getName: index 1 becomes [1+1], the second Description child.
    final String xpath = "*[name()='Description'][${index}+1]";
    String xpath_replaced = StringUtil.replace(xpath, "${index}",
                                               String.valueOf(index));

    Node aNode = null;
    // Raw expression without buildLocalPath, matching only unprefixed Description children.
    aNode = domNode.selectSingleNode(xpath_replaced);
    if (aNode == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new DescriptionImpl();
    nodeObject.setDomNode(aNode);
    return (Description) nodeObject;
  }

  /**
   * 返回当前节点包含的Description孩子中的，第
   * i个Description对象中的内部文本值<br>
   * 返回当前节点包含的Description孩子中的，第
   * i个Description对象中的内部文本值<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   * @return String 如果index不在所对应的范围内，则返
   *         回null
   */
  public String getDescriptionText(int index) {

    // Plain name step through buildLocalPath, mirroring getNameText.
    String xpath = "Description[${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    String path = XPathBuilder.buildLocalPath(xpath);

    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) {
      return null;
    }

    String text = aNode.getText();
    return text;
  }

  /**
   * 返回当前节点包含的所有Description孩子的内部文
   * 本值List<br>
   * 返回当前节点包含的所有Description孩子的内部文
   * 本值List，返回值必定不为null<br>
   *
   * @return List 如果返回的List为空，则Size为0
   */
  public List getDescriptionTextList() {

    final String xpath = "*[name()='Description']";

    // Never returns null; no Description children gives an empty list.
    List nodeList = domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node) nodeList.get(i);

      String text = oneNode.getText();
      resultList.add(text);
    }
    return resultList;
  }

  /**
   * 返回当前节点包含的所有Description孩子的节点<br>
   * 返回当前节点包含的所有Description孩子的节点，如果未找到子节点，则返回一个空List0<br>
   *
   * @return List 如果返回的List为空，则Size为0
   */
  public List getDescriptionList() {

    final String xpath = "*[name()='Description']";

    List nodeList = domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node) nodeList.get(i);

      // Each entry wraps its live child, in the same order getDescription indexes.
      IDom4jNodeObject nodeObject = new DescriptionImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }

  /**
   * 创建新的Description节点作为最下方的成员节点<br>
   * 创建新的Description节点作为最下方的成员节点<br>
   *
   * @return 返回成功加入的节点
   */
  public Description addDescription() {

    Element element = (Element) domNode;

    // Appended as the last child, so it gets the highest Description index.
    Element child = element.addElement("Description");

    IDom4jNodeObject nodeObject = new DescriptionImpl();
    nodeObject.setDomNode(child);
    return (Description) nodeObject;

  }

  /**
   * 创建新的Description节点作为最下方的成员节点，同时设置属性值xsi:type = "NameComponentType"<br>
   * 创建新的Description节点作为最下方的成员节点，"<br>
   * 同时设置属性值xsi:type = "NameComponentType"<br>
   *
   * @return 返回成功加入的节点
   */
  public Description addDescriptionOfNameComponentType() {

    Element element = (Element) domNode;

    Element child = element.addElement("Description");
    // Same literal xsi:type attribute name that getType matches.
    child.addAttribute("xsi:type", "NameComponentType");

    IDom4jNodeObject nodeObject = new DescriptionImpl();
    nodeObject.setDomNode(child);
    return (Description) nodeObject;
  }

  /**
   * 创建新的Description节点作为最下方的成员节点，同时设置属性值xsi:type = "LocalStringMetaType"<br>
   * 创建新的Description节点作为最下方的成员节点，"<br>
   * 同时设置属性值xsi:type = "LocalStringMetaType"<br>
   *
   * @return 返回成功加入的节点
   */
  public Description addDescriptionOfLocalStringMetaType() {

    Element element = (Element) domNode;
    Element child = element.addElement("Description");
    child.addAttribute("xsi:type", "LocalStringMetaType");

    IDom4jNodeObject nodeObject = new DescriptionImpl();
    nodeObject.setDomNode(child);
    return (Description) nodeObject;
  }

  /**
   * 创建新的Description节点作为最下方的成员节点，同时设置文本<br>
   * 创建新的Description节点作为最下方的成员节点，"<br>
   * 如果所要写入的是文本值类型则在text值中写入字符串<br>
   *
   * @param text 对节点进行内部文本值的写入
   * @return 返回成功加入的节点
   */
  public Description addDescriptionWithText(String text) {

    Element element = (Element) domNode;
    Element child = element.addElement("Description");

    // A null text leaves the new Description empty.
    if (text != null) child.addText( String.valueOf(text));

    IDom4jNodeObject nodeObject = new DescriptionImpl();
    nodeObject.setDomNode(child);
    return (Description) nodeObject;

  }

  /**
   * 删除当前节点包含的Description孩子中的，第
   * i个Description对象<br>
   * 如果在实现了如果删除不成功，则会直接失败，而不是抛出异常<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   */
  public void removeDescription(int index) {

    final String xpath = "*[name()='Description'][${index}+1]";
    String xpath_replaced = StringUtil.replace(xpath, "${index}",
                                               String.valueOf(index));

    // A missing index is ignored silently; later Descriptions shift down by one after a removal.
    Node node = domNode.selectSingleNode(xpath_replaced);
    if (node != null) {
      node.detach();
    }
  }

  /**
   * 删除当前节点包含的所有Description孩子如果在实
   * 现了如果删除不成功，<br>
   * 会直接失败，而不是抛出异常<br>
   */
  public void removeAllDescription() {

    final String xpath = "*[name()='Description']";

    // Only Description children are detached; other children stay.
    List nodes = domNode.selectNodes(xpath);
    for (int i = 0; i < nodes.size(); i++) {
      Node node = (Node) nodes.get(i);
      node.detach();
    }
  }

  /**
   * 返回Medium节点的实现类型<br>
   * 返回Medium节点的实现类型，例如：<br>
   * (1)值为-1
   * 所代表的未知类型<br>
   * (2)值为0
   * 所代表的TopicUseMetaType类型<br>
   * (3)值为1
   * 所代表的TopicUseType类型<br>
   * (4)值为2
   * 所代表的BaseTopicType类型<br>
   *
   * @return int 返回Medium节点的实现类型，例如：(1)值为
   *         -1 所代表的未知类型(2)
   *         值为0
   *         所代表的TopicUseMetaType类型(3)值为
   *         1 所代表的
   *         TopicUseType类型(4)值为
   *         2 所代表
   *         的BaseTopicType类型
   */
  public int getType() {

    // name()='xsi:type' compares the qualified name, so only an attribute written with that exact
    // prefix is seen.
    String xpath = "@*[name()='xsi:type']";

    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if (aNode == null) {
      return -1;
    }

    String text = aNode.getText();
    // Matching ignores case: xsi:type="topicusetype" maps to TOPICUSETYPE just as "TopicUseType"
    // does.
    if (text.equalsIgnoreCase("TopicUseMetaType")) {
      return TOPICUSEMETATYPE;
    }
    else if (text.equalsIgnoreCase("TopicUseType")) {
      return TOPICUSETYPE;
    }
    else if (text.equalsIgnoreCase("BaseTopicType")) {
      return BASETOPICTYPE;
    }

    // Any other xsi:type value falls through to the same -1 used for a missing attribute.
    return -1;
  }
}
