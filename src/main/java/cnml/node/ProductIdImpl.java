/*
 * Wraps one dom4j node for a ProductId element and reads or edits the XML beneath it. Generic
 * XPath lookups turn each matched node into a wrapper object by reflection, or return its text,
 * and one setter writes text or CDATA. Typed methods reach the Name and Description children by
 * zero-based index, list them, append new ones and detach them, and further methods handle the
 * scheme and topicRef attributes and the xsi:type attribute. The TopicUseType and BaseTopicType
 * views are bound to the same node on first use. setDomNode must be called before any other
 * method, since each one reads through the stored node.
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

public class ProductIdImpl implements ProductId, IDom4jNodeObject {
	 /**
	  * The wrapped node that every query and edit goes through; the attribute setters and the add
	  * methods cast it to Element.
	  */
	 private Node domNode;

	 public Node getDomNode() {
	  return domNode;
	 }

	 public void setDomNode(Node domNode) {
	  this.domNode=domNode;
	 }

	
	 /**
	  * Helper view that shares this object's node; it is bound only on the first getTopicUseType
	  * call, so a later setDomNode here does not rebind it.
	  */
	 TopicUseTypeImpl topicUseType=new TopicUseTypeImpl();
	
	 BaseTopicTypeImpl baseTopicType=new BaseTopicTypeImpl();
	
	 /**
	  * Binds the helper to the current node the first time only, then returns the same instance on
	  * every call.
	  */
	 public TopicUseType getTopicUseType() {
	  if (topicUseType.getDomNode()==null) {
	   topicUseType.setDomNode(getDomNode());
	  }
	  return topicUseType;
	 }
	
	 public BaseTopicType getBaseTopicType(){
	  if (baseTopicType.getDomNode()==null) {
	   baseTopicType.setDomNode(getDomNode());
	  }
	  return baseTopicType;
	 }
	
	 /**
	  * 根据XPath查询节点
	  * @param nodeXPath 只能是相对被作用对象ProductId的路径
	  * @return Object
	  */
	 public Object getNodeByXPath(String nodeXPath){
	  // Filling the template only turns nodeXPath into a string, so "Name" stays "Name" and a null
	  // argument becomes the text "null".
	  String xpath = "${nodeXPath}";
	        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	  // Node lookups build the path with buildStepLocalPath, while the text lookups below use
	  // buildLocalPath.
	  String path=XPathBuilder.buildStepLocalPath(xpath);
	  Node aNode=domNode.selectSingleNode(path);
	  if (aNode==null) return null;
	        String className = null;
	        className = aNode.getName();
	        if (className == null) return null;
	        IDom4jNodeObject object = null;
	        try {
	         // The wrapper class comes from the element name, so an element named Name is loaded
	         // as cnml.node.NameImpl and must have a public no-argument constructor.
	         Class clazz=Class.forName(new StringBuffer("cnml.node.").append(className).append("Impl").toString());
	         object=(IDom4jNodeObject)clazz.newInstance();
	         object.setDomNode(aNode);
	         return (Object)object;
	        } catch (Exception e) {
	         return null;
	        }
	 }
	
	 /**
	  * 根据XPath查询列表节点
	  * @param nodeXPath 只能是相对被作用对象ProductId的路径
	  * @return List
	  */
	 public List getNodesByXPath(String nodeXPath){
	  String xpath = "${nodeXPath}";
	        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	  String path=XPathBuilder.buildStepLocalPath(xpath);
	  // Each match is wrapped in document order, so the result list lines up index for index with
	  // the selected nodes.
	  List nodeList=domNode.selectNodes(path);
	  if (nodeList==null) return null;
	  List resultList=new ArrayList();
	  for (int i=0;i<nodeList.size();i++){
	   Node oneNode=(Node)nodeList.get(i);
	   IDom4jNodeObject object = null;
	   try {
	         String className = null;
	         className = oneNode.getName();
	         if (className == null) return null;
	    Class clazz=Class.forName(new StringBuffer("cnml.node.").append(className).append("Impl").toString());
	    object=(IDom4jNodeObject)clazz.newInstance();
	    object.setDomNode(oneNode);
	    resultList.add(object);
	   } catch (Exception e) {
	    // If a single node cannot be wrapped, the whole call returns null and the objects already
	    // built are dropped.
	    return null;
	   }
	  }
	  return resultList;
	 }
	
	 /**
	  * 根据XPath查询节点的Text
	  * @param nodeXPath 只能是相对被作用对象ProductId的路径
	  * @return String
	  */
	 public String getValueByXPath(String nodeXPath){
	  String xpath = "${nodeXPath}";
	        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	  String path=XPathBuilder.buildLocalPath(xpath);
	  Node aNode=null;
	  aNode=domNode.selectSingleNode(path);
	  if (aNode==null) return null;
	  // getText returns only the node's own text, so text inside child elements is not included.
	  String text=aNode.getText();
	  return text;
	 }

	 /**
	  * 根据XPath查询节点列表的Text
	  * @param nodeXPath 只能是相对被作用对象ProductId的路径
	  * @return List
	  */
	 public List getValuesByXPath(String nodeXPath){
	  String xpath = "${nodeXPath}";
	        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	  String path=XPathBuilder.buildLocalPath(xpath);
	  // Same path as getValueByXPath but collects the text of every match; it returns an empty
	  // list when nothing matches.
	  List nodeList=domNode.selectNodes(path);
	  if (nodeList==null) return null;
	  List resultList=new ArrayList();
	  for (int i=0;i<nodeList.size();i++){
	   Node oneNode=(Node)nodeList.get(i);
	   try {
	    String text=null;
	    text=oneNode.getText();
	    resultList.add(text);
	   } catch (Exception e) {
	    return null;
	   }
	  }
	  return resultList;
	 }
	
	 /**
	  * 返回被作用节点的对应的XPath路径
	  * @return String
	  */
	 public String getXPath(){
	  // dom4j builds this path from the document root, so it is absolute even though the query
	  // methods take relative paths.
	  return domNode.getUniquePath();
	 }
	
	 /**
	  * 根据XPath设置节点的Text
	  * @param nodeXPath
	  * @param text
	  * @throws CNMLException
	  */
	 public void setValueByXPath(String nodeXPath,String text) throws CNMLException {
	  String xpath = "${nodeXPath}";
	        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	  String path=XPathBuilder.buildLocalPath(xpath);
	  Node aNode=domNode.selectSingleNode(path);
	  // Unlike the getters, a missing target is an error here rather than a silent null.
	  if (aNode==null) throw new NodeNotFoundException();
	        String className = null;
	        className = aNode.getName().trim();
	        if (className == null) throw new NodeNotFoundException();
	  // These four element names get their text wrapped in CDATA so that markup characters in the
	  // value are kept as written rather than escaped.
	  if(className.equals("Abstract") || className.equals("Comment") || className.equals("DataContent") || className.equals("LogContent")) {
	      List contents = new ArrayList();
	      CDATA contentNode = DocumentHelper.createCDATA((text==null?null:String.valueOf(text)));
	      contents.add(contentNode);
	      ((Element)aNode).setContent(contents);
	  } else {
	         aNode.setText(text);
	  }
	 }

	 /**
	  * 根据dom节点转变成xml
	  * @return String
	  */
	  
	   public String asXML() {
	    // The path "." is built by XPathBuilder and resolved against this node; null is returned
	    // when it matches nothing.
	    String xpath = ".";
	   String path=XPathBuilder.buildLocalPath(xpath);
	   Node aNode=null;
	   aNode=domNode.selectSingleNode(path);
	   if (aNode==null) return null;
	   return aNode.asXML();
	   }

	
	 /**
	  * 获取ProductId节点的属性Scheme
	  * @return String
	  */
	 public String getSchemeAttr() {
	  String xpath="@scheme";
	  String path=XPathBuilder.buildLocalPath(xpath);
	  Node aNode=null;
	  aNode=domNode.selectSingleNode(path);
	  if (aNode==null) return null;
	  String text=aNode.getText();
	  return text;
	  }
	 /**
	   * 设置ProductId节点的属性Scheme
	   * @param scheme
	   */
	 public void setSchemeAttr(String scheme) {
	  Element element=(Element)domNode;
	  // In dom4j, a null value passed to addAttribute removes any scheme attribute already
	  // present, and a non-null value replaces it.
	  element.addAttribute("scheme",(scheme==null ? null : String.valueOf(scheme)));
	 }
	
	 /**
	  * 获取ProductId节点的属性TopicRef
	  * @return String
	  */
	 public String getTopicRefAttr() {
	  String xpath="@topicRef";
	  String path=XPathBuilder.buildLocalPath(xpath);
	  Node aNode=null;
	  aNode=domNode.selectSingleNode(path);
	  if (aNode==null) return null;
	  String text=aNode.getText();
	  return text;
	  }
	 /**
	   * 设置ProductId节点的属性TopicRef
	   * @param topicRef
	   */
	 public void setTopicRefAttr(String topicRef) {
	  Element element=(Element)domNode;
	  element.addAttribute("topicRef",(topicRef==null ? null : String.valueOf(topicRef)));
	 }
	
	 /**
	  * Name节点
	  */

	 public Name getName(int index){
	  // The index is zero-based: index 2 becomes "*[name()='Name'][2+1]", which XPath reads as the
	  // third Name child. A negative or too-large index finds nothing and returns null.
	  String xpath = "*[name()='Name'][${index}+1]";
	        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	  Node aNode=null;
	  aNode=domNode.selectSingleNode(xpath);
	  if (aNode==null) return null;
	  IDom4jNodeObject nodeObject=new NameImpl();
	  nodeObject.setDomNode(aNode);
	  return (Name)nodeObject;
	 }
	
	 public String getNameText(int index){
	  // Uses a plain Name step through buildLocalPath, while getName tests name() directly; both
	  // take a zero-based index.
	  String xpath = "Name[${index}+1]";
	        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	  String path=XPathBuilder.buildLocalPath(xpath);
	  Node aNode=null;
	  aNode=domNode.selectSingleNode(path);
	  if (aNode==null) return null;
	  String text=aNode.getText();
	  return text;
	 }
	
	 public List getNameTextList(){
	  String xpath="*[name()='Name']";
	  // Returns the text of every Name child in document order, or an empty list when there is
	  // none.
	  List nodeList=domNode.selectNodes(xpath);
	  List resultList=new ArrayList();
	  for (int i=0;i<nodeList.size();i++){
	   Node oneNode=(Node)nodeList.get(i);
	   String text=oneNode.getText();
	   resultList.add(text);
	  }
	  return resultList;
	 }
	
	 public List getNameList(){
	  String xpath="*[name()='Name']";
	  // Each Name child gets its own new NameImpl wrapper, so calls return different objects for
	  // the same nodes.
	  List nodeList=domNode.selectNodes(xpath);
	  List resultList=new ArrayList();
	  for (int i=0;i<nodeList.size();i++){
	   Node oneNode=(Node)nodeList.get(i);
	   IDom4jNodeObject nodeObject=new NameImpl();
	   nodeObject.setDomNode(oneNode);
	   resultList.add(nodeObject);
	  }
	  return resultList;
	 }
	
	 public Name addName(){
	  Element element=(Element)domNode;
	  // addElement appends the new Name as the last child, so it takes the highest index.
	  Element child=element.addElement("Name");
	  IDom4jNodeObject nodeObject=new NameImpl();
	  nodeObject.setDomNode(child);
	  return (Name)nodeObject;
	 }
	
	 public Name addNameOfNameComponentType() {
	  Element element=(Element)domNode;
	  Element child=element.addElement("Name");
	  // Sets xsi:type as a literal qualified attribute name so the new Name declares its schema
	  // type as NameComponentType.
	  child.addAttribute("xsi:type","NameComponentType");
	  IDom4jNodeObject nodeObject=new NameImpl();
	  nodeObject.setDomNode(child);
	  return (Name)nodeObject;
	 }

	 public Name addNameOfLocalStringMetaType() {
	  Element element=(Element)domNode;
	  Element child=element.addElement("Name");
	  child.addAttribute("xsi:type","LocalStringMetaType");
	  IDom4jNodeObject nodeObject=new NameImpl();
	  nodeObject.setDomNode(child);
	  return (Name)nodeObject;
	 }
	
	 public Name addNameWithText(String text){
	  Element element=(Element)domNode;
	  Element child=element.addElement("Name");
	  // A null text leaves the new element empty instead of adding the text "null".
	  if (text!=null) child.addText(String.valueOf(text));
	  IDom4jNodeObject nodeObject=new NameImpl();
	  nodeObject.setDomNode(child);
	  return (Name)nodeObject;
	 }
	
	 public void removeName(int index){
	  String xpath = "*[name()='Name'][${index}+1]";
	        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	  Node node=domNode.selectSingleNode(xpath);
	  // An index with no match does nothing instead of throwing.
	  if (node!=null) node.detach();
	 }
	
	 public void removeAllName(){
	  String xpath="*[name()='Name']";
	  // The matches are collected before any are detached, so removing nodes does not shift the
	  // list being walked.
	  List nodeList=domNode.selectNodes(xpath);
	  for (int i=0;i<nodeList.size();i++){
	   Node node=(Node)nodeList.get(i);
	   node.detach();
	  }
	 }
	
	 /**
	  * Description节点
	  */

	 public Description getDescription(int index){
	  // Same zero-based index rule as getName: index 0 becomes "[0+1]", the first Description
	  // child.
	  String xpath = "*[name()='Description'][${index}+1]";
	        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	  Node aNode=null;
	  aNode=domNode.selectSingleNode(xpath);
	  if (aNode==null) return null;
	  IDom4jNodeObject nodeObject=new DescriptionImpl();
	  nodeObject.setDomNode(aNode);
	  return (Description)nodeObject;
	 }
	
	 public String getDescriptionText(int index){
	  String xpath = "Description[${index}+1]";
	        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	  String path=XPathBuilder.buildLocalPath(xpath);
	  Node aNode=null;
	  aNode=domNode.selectSingleNode(path);
	  if (aNode==null) return null;
	  String text=aNode.getText();
	  return text;
	 }
	
	 public List getDescriptionTextList(){
	  String xpath="*[name()='Description']";
	  List nodeList=domNode.selectNodes(xpath);
	  List resultList=new ArrayList();
	  for (int i=0;i<nodeList.size();i++){
	   Node oneNode=(Node)nodeList.get(i);
	   String text=oneNode.getText();
	   resultList.add(text);
	  }
	  return resultList;
	 }
	
	 public List getDescriptionList(){
	  String xpath="*[name()='Description']";
	  List nodeList=domNode.selectNodes(xpath);
	  List resultList=new ArrayList();
	  for (int i=0;i<nodeList.size();i++){
	   Node oneNode=(Node)nodeList.get(i);
	   IDom4jNodeObject nodeObject=new DescriptionImpl();
	   nodeObject.setDomNode(oneNode);
	   resultList.add(nodeObject);
	  }
	  return resultList;
	 }
	
	 /**
	  * Mirrors addName: the new Description is appended last and wrapped at once.
	  */
	 public Description addDescription(){
	  Element element=(Element)domNode;
	  Element child=element.addElement("Description");
	  IDom4jNodeObject nodeObject=new DescriptionImpl();
	  nodeObject.setDomNode(child);
	  return (Description)nodeObject;
	 }
	
	 public Description addDescriptionOfNameComponentType() {
	  Element element=(Element)domNode;
	  Element child=element.addElement("Description");
	  child.addAttribute("xsi:type","NameComponentType");
	  IDom4jNodeObject nodeObject=new DescriptionImpl();
	  nodeObject.setDomNode(child);
	  return (Description)nodeObject;
	 }

	 public Description addDescriptionOfLocalStringMetaType() {
	  Element element=(Element)domNode;
	  Element child=element.addElement("Description");
	  child.addAttribute("xsi:type","LocalStringMetaType");
	  IDom4jNodeObject nodeObject=new DescriptionImpl();
	  nodeObject.setDomNode(child);
	  return (Description)nodeObject;
	 }
	
	 public Description addDescriptionWithText(String text){
	  Element element=(Element)domNode;
	  Element child=element.addElement("Description");
	  if (text!=null) child.addText(String.valueOf(text));
	  IDom4jNodeObject nodeObject=new DescriptionImpl();
	  nodeObject.setDomNode(child);
	  return (Description)nodeObject;
	 }
	
	 public void removeDescription(int index){
	  String xpath = "*[name()='Description'][${index}+1]";
	        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	  Node node=domNode.selectSingleNode(xpath);
	  if (node!=null) node.detach();
	 }
	
	 public void removeAllDescription(){
	  String xpath="*[name()='Description']";
	  List nodeList=domNode.selectNodes(xpath);
	  for (int i=0;i<nodeList.size();i++){
	   Node node=(Node)nodeList.get(i);
	   node.detach();
	  }
	 }
	
	 /**
	  * 查看当前属性的实现类
	  * @return int
	  */
	 public int getType(){
	  // Matches the attribute by its qualified name, xsi:type, without resolving a namespace.
	  String xpath = "@*[name()='xsi:type']";
	  Node aNode=null;
	  aNode=domNode.selectSingleNode(xpath);
	  if (aNode==null) return -1;
	  String text=aNode.getText();
	  // The comparison ignores case, so "topicusetype" also maps to TOPICUSETYPE; a missing
	  // attribute or any other value gives -1.
	  if (text.equalsIgnoreCase("TopicUseType")) return TOPICUSETYPE;
	  if (text.equalsIgnoreCase("BaseTopicType")) return BASETOPICTYPE;
	  return -1;
	 }
	
}
