/*
 * Wraps one dom4j element for a topic-use node and lets callers read and edit it through the
 * TopicUseType interface. The scheme and topicRef attributes are read with one-step XPath and
 * written with addAttribute. Name and Description children are listed, fetched by zero-based
 * index, detached or appended, with xsi:type set for the typed variants. Free XPath lookups turn
 * matched nodes into wrapper objects by building the class name cnml.node.<name>Impl and
 * instantiating it reflectively. All state lives in domNode, which setDomNode must set before any
 * other call.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 *主题使用型节点实现类。
 */
public class TopicUseTypeImpl extends BaseTopicTypeImpl implements TopicUseType, IDom4jNodeObject{

    /**
     * Gives back the wrapped node so other wrappers can reach the same DOM element.
     */
    public Node getDomNode(){
    	return domNode;
    }
    
    public void setDomNode(Node node) {
    	domNode = node;
    }
    
    /**
     * The wrapped node is null until setDomNode runs, and every method dereferences it, so earlier
     * calls throw a NullPointerException.
     */
    private Node domNode;

    /**
     * 获取Scheme属性
     *
     * @return String
     */
    public String getSchemeAttr() {
    	// An absent attribute returns null, not an empty string.
    	String xpath = "@scheme";
        String string = null;
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
    	if (aNode == null){
            return null;
        }
        string = aNode.getText();
        return string;
    }

    /**
     * 设置Scheme属性
     *
     * @param scheme String
     */
    public void setSchemeAttr(String scheme) {
    	Element element = (Element)domNode; 
    	// A null value makes dom4j drop the attribute, and any other value replaces it; the cast
    	// fails if the wrapped node is not an Element.
    	element.addAttribute("scheme", scheme==null?null:String.valueOf(scheme));
    }

    /**
     * 获取TopicRef属性
     *
     * @return String
     */
    public String getTopicRefAttr() {
    	String xpath = "@topicRef";
        String string = null;
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
    	if (aNode == null){
            return null;
        }
        string = aNode.getText();
        return string;
    }

    /**
     * 设置TopicRef属性
     *
     * @param topicRef String
     */
    public void setTopicRefAttr(String topicRef) {
    	Element element = (Element)domNode; 
    	// Follows the same clearing rule as setSchemeAttr.
    	element.addAttribute("topicRef", topicRef==null?null:String.valueOf(topicRef));
    }

    /**
     * 通过XPath(绝对路径)获取Node节点
     *
     * @param nodeXPath String
     * @return Object
     */
    public Object getNodeByXPath(String nodeXPath) {
    	String xpath = "${nodeXPath}";
    	// A null argument becomes the four-letter path "null" through String.valueOf.
    	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    	String path = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(path);
    	if (aNode == null){
            return null;
        }
        String name = null;
        name = aNode.getName();
        if (name == null){
            return null;
        }
        IDom4jNodeObject object = null;
        try{
            // For example, a matched element named Description is wrapped as
            // cnml.node.DescriptionImpl. Any reflective or cast failure is swallowed and reported
            // as null.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
            object = (IDom4jNodeObject)clazz.newInstance();
        	object.setDomNode(aNode);
            return object;
        }catch(Exception e){
            return null;
        }
    }

    /**
     * 通过XPath(绝对路径)获取Node节点List
     *
     * @param nodeXPath String
     * @return List 此为IDom4jNodeObject类型 list
     * @see IDom4jNodeObject
     */
    public List getNodesByXPath(String nodeXPath) {
    	String xpath = "${nodeXPath}";
    	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    	String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = domNode.selectNodes(path);
    	if (nodeList == null){
            return null;
        }
        List resultList = new ArrayList();
        // Nodes are wrapped in the order the selection returns them. Any unnamed node or failed
        // lookup abandons the list and returns null, so callers get either every wrapper or none.
        for(int i=0;i<nodeList.size();i++){
        	Node oneNode = (Node) nodeList.get(i);
        	IDom4jNodeObject object = null;
            try{
            	String name = null;
            	name = oneNode.getName();
            	if (name != null){
                    Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                    object = (IDom4jNodeObject)clazz.newInstance();
            		object.setDomNode(oneNode);
                    resultList.add(object);
            	}else{
            		return null;
            	}
            }catch(Exception e){
                return null;
            }
        }
        return resultList;
    }

    /**
     * 通过XPath(绝对路径)获取字符串值
     *
     * @param nodeXPath String
     * @return String
     */
    public String getValueByXPath(String nodeXPath) {
    	String xpath = "${nodeXPath}";
    	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    	// This uses buildLocalPath rather than the step variant used by the node getters, and
    	// returns the text of the first match only.
    	String path = XPathBuilder.buildLocalPath(xpath);
        String string = null;
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
    	if (aNode == null){
            return null;
        }
        string = aNode.getText();
        return string;
    }

    /**
     * 返回节点的String值
     *
     * @return String
     */
    public String asXML(){
    	// The path is built from ".", meaning the node itself, and the method returns its XML
    	// serialization or null if nothing matches.
    	String xpath = ".";
    	String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null){
            return null;
        }
        return aNode.asXML();
    }

    /**
     * 获取主题（Topic）下的Name子节点集合。
     *
     * @return List 此为Name类型list
     * @see Name
     */
    public List getNameList(){
    	// Matches children by qualified name, so prefixed Name elements are skipped. If there are
    	// none, the result is an empty list, never null.
    	String xpath = "*[name()='Name']";
    	List nodeList = domNode.selectNodes(xpath);
    	List resultList = new ArrayList();
        for(int i=0; i<nodeList.size(); i++){
        	Node oneNode = (Node) nodeList.get(i);
        	IDom4jNodeObject nodeObject = new NameImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
    }
    
    /**
     * 获取主题（Topic）下的指定Name子节点。
     *
     * @param index 序列位置号，从0开始
     * @return Name
     * @see Name
     */
    public Name getName(int index){
    	// The zero-based index is shifted into XPath's one-based positions: index 2 becomes [2+1],
    	// the third Name child. A negative index or one past the end returns null.
    	String xpath = "*[name()='Name'][${index}+1]";
    	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    	Node aNode = null;
    	aNode = domNode.selectSingleNode(xpath);
    	if(aNode==null){
    		return null;
    	}
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(aNode);
        return (Name)nodeObject;
    }
    
    /**
     * 删除主题（Topic）下的指定Name子节点。
     *
     * @param index 序列位置号，从0开始。
     */
    public void removeName(int index){
        // Follows the same index rule as getName; a miss does nothing, and a hit moves each later
        // Name child down one index.
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }
    
    /**
     * 增加主题（Topic）下的Name子节点。
     *
     * @return Name
     * @see Name
     */
    public Name addName(){
    	Element parent = (Element)domNode;
    	// The new child goes after all existing children, so it becomes the last entry of
    	// getNameList.
    	Element child = parent.addElement("Name");
    	IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name)nodeObject;
    }

    /**
     * 增加主题（Topic）下的Name子节点。
     *
     * @return Name
     * @see Name
     */
    public Name addNameOfNameComponentType(){
    	Element parent = (Element)domNode;
    	Element child = parent.addElement("Name");
    	// This is addName plus an xsi:type attribute; the returned wrapper is still NameImpl.
    	child.addAttribute("xsi:type", "NameComponentType");
    	IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name)nodeObject;
    }

    /**
     * 增加主题（Topic）下的Name子节点。
     *
     * @return Name
     * @see Name
     */
    public Name addNameOfLocalStringMetaType(){
    	Element parent = (Element)domNode;
    	Element child = parent.addElement("Name");
    	child.addAttribute("xsi:type", "LocalStringMetaType");
    	IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(child);
        return (Name)nodeObject;
    }

    /**
     * 获取主题（Topic）下的Description子节点集合。
     *
     * @return List 此为Description类型list
     * @see Description
     */
    public List getDescriptionList(){
    	// Same as getNameList, but each Description match is wrapped in DescriptionImpl.
    	String xpath = "*[name()='Description']";
    	List nodeList = domNode.selectNodes(xpath);
    	List resultList = new ArrayList();
        for(int i=0; i<nodeList.size(); i++){
        	Node oneNode = (Node) nodeList.get(i);
        	IDom4jNodeObject nodeObject = new DescriptionImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
    }
    
    /**
     * 获取主题（Topic）下的指定Description子节点。
     *
     * @param index 序列位置号，从0开始
     * @return Description
     * @see Description
     */
    public Description getDescription(int index){
    	// Index 0 selects [0+1], the first Description child; an unmatched position returns null.
    	String xpath = "*[name()='Description'][${index}+1]";
    	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    	Node aNode = null;
    	aNode = domNode.selectSingleNode(xpath);
    	if(aNode==null){
    		return null;
    	}
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(aNode);
        return (Description)nodeObject;
    }
    
    /**
     * 删除主题（Topic）下的指定Description子节点。
     *
     * @param index 序列位置号，从0开始。
     */
    public void removeDescription(int index){
        // Detaching renumbers the Description children that follow; an index with no match leaves
        // the tree unchanged.
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }
    
    /**
     * 增加主题（Topic）下的零个或多个Description子节点。
     *
     * @return Description
     * @see Description
     */
    public Description addDescription(){
    	Element parent = (Element)domNode;
    	// The child is appended last, so getDescription(n) returns it, where n is the earlier
    	// count of Description children.
    	Element child = parent.addElement("Description");
    	IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(child);
        return (Description)nodeObject;
    }

    /**
     * 增加主题（Topic）下的零个或多个Description子节点。
     *
     * @return Description
     * @see Description
     */
    public Description addDescriptionOfNameComponentType(){
    	Element parent = (Element)domNode;
    	Element child = parent.addElement("Description");
    	// This is addDescription with an xsi:type attribute added.
    	child.addAttribute("xsi:type", "NameComponentType");
    	IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(child);
        return (Description)nodeObject;
    }

    /**
     * 增加主题（Topic）下的零个或多个Description子节点。
     *
     * @return Description
     * @see Description
     */
    public Description addDescriptionOfLocalStringMetaType(){
    	Element parent = (Element)domNode;
    	Element child = parent.addElement("Description");
    	// Differs from addDescriptionOfNameComponentType only in its xsi:type value.
    	child.addAttribute("xsi:type", "LocalStringMetaType");
    	IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(child);
        return (Description)nodeObject;
    }

}
