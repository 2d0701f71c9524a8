/*
 * Wraps one dom4j element for a topic-use metadata node and reads or edits it in place. The
 * scheme, topicRef, id and eid attributes are handled through one-step attribute lookups. Name and
 * Description children are handled through positional XPath. Any other node is reached through
 * caller XPath and wrapped in an object found by class name. Every method works on the element
 * held in domNode, so setDomNode must be called first, and the setters and add methods cast that
 * node to Element. The wrappers returned share the same DOM tree, so edits made through them
 * change this element directly.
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
 *主题使用元数据型节点实现类。
 */
public class TopicUseMetaTypeImpl extends TopicUseTypeImpl implements TopicUseMetaType, IDom4jNodeObject{

    /**
     * Returns the node last passed to setDomNode, or null if it was never called.
     */
    public Node getDomNode(){
    	return domNode;
    }
    
    /**
     * This override stores into this class's own private field; the superclass's field of the same
     * name stays unset, and every method in this class reads the field declared here.
     */
    public void setDomNode(Node node) {
    	domNode = node;
    }
    
    private Node domNode;

    /**
     * 获取Scheme属性
     *
     * @return String
     */
    public String getSchemeAttr() {
    	// The path is relative to the wrapped element; a missing attribute gives null rather than
    	// an empty string, so callers can tell absent from blank.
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
    	// dom4j removes the attribute when given a null value, so null clears scheme and any other
    	// value overwrites it; a node that is not an Element causes a ClassCastException.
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
    	// Null removes topicRef and a non-null value replaces it, the same as for scheme.
    	element.addAttribute("topicRef", topicRef==null?null:String.valueOf(topicRef));
    }

    /**
     * 获取Id属性
     *
     * @return String
     */
    public String getIdAttr() {
    	// The id and eid getters exist only on this subclass and follow the same null-when-absent
    	// rule.
    	String xpath = "@id";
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
     * 设置Id属性
     *
     * @param id String
     */
    public void setIdAttr(String id) {
    	Element element = (Element)domNode; 
    	// Passing null removes id from the element.
    	element.addAttribute("id", id==null?null:String.valueOf(id));
    }

    /**
     * 获取Eid属性
     *
     * @return String
     */
    public String getEidAttr() {
    	String xpath = "@eid";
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
     * 设置Eid属性
     *
     * @param eid String
     */
    public void setEidAttr(String eid) {
    	Element element = (Element)domNode; 
    	// Passing null removes eid from the element.
    	element.addAttribute("eid", eid==null?null:String.valueOf(eid));
    }

    /**
     * 通过XPath(绝对路径)获取Node节点
     *
     * @param nodeXPath String
     * @return Object
     */
    public Object getNodeByXPath(String nodeXPath) {
    	String xpath = "${nodeXPath}";
    	// String.valueOf turns a null argument into the text "null" instead of failing at this
    	// point.
    	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    	// Node lookups build their path with buildStepLocalPath, while getValueByXPath and asXML
    	// use buildLocalPath.
    	String path = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(path);
    	if (aNode == null){
            return null;
        }
        String name = null;
        name = aNode.getName();
        // A node without a name cannot be mapped to a class, so the result is null.
        if (name == null){
            return null;
        }
        IDom4jNodeObject object = null;
        try{
            // The wrapper class comes from the node name; for example, a node named Name maps to
            // cnml.node.NameImpl. Any failure, whether a missing class, no usable no-argument
            // constructor, or a class that is not an IDom4jNodeObject, is caught and returns null.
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
        // Matches are wrapped in the order selectNodes returns them. One unnamed node or one
        // failed class lookup makes the whole call return null, not a partial list.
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
    	// Returns the text of the first match; for an attribute that is its value.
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
    	// "." stands for the wrapped node itself, so the result is that node serialized as XML, or
    	// null if the built path matches nothing.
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
    	// name() compares the qualified name, so a prefixed element such as x:Name does not match.
    	// Each match is wrapped directly in NameImpl, and the list is empty when there are no Name
    	// children.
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
    	// XPath positions start at 1, hence the +1. Index 0 gives [0+1], the first Name child.
    	// Index -1 gives position 0, which matches nothing, so the method returns null, as it does
    	// for any index past the end.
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
        // Uses the same position rule as getName, and an out-of-range index is ignored. After a
        // detach, the later Name children shift down by one: removing index 0 of three makes the
        // old index 1 the new index 0.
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
    	// addElement appends as the last child, so with two Name children already present, the new
    	// one is the one getName(2) returns.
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
    	// Apart from this xsi:type attribute the method matches addName, and it still returns a
    	// plain NameImpl.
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
    	// Only the xsi:type value differs from addNameOfNameComponentType.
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
    	// Uses the same prefix-sensitive match and empty-list result as getNameList, but wraps
    	// each match in DescriptionImpl.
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
    	// Index 1 becomes [1+1], the second Description child; an index that is negative or past
    	// the end returns null.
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
        // Removing one Description shifts the indexes of the later ones down by one; an index with
        // no match does nothing.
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
    	// The new child is appended last, so its index equals the previous count of Description
    	// children.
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
    	// Only the xsi:type attribute sets this variant apart; the wrapper is the same
    	// DescriptionImpl.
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
    	// Same as the method above, but with LocalStringMetaType as the xsi:type value.
    	child.addAttribute("xsi:type", "LocalStringMetaType");
    	IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(child);
        return (Description)nodeObject;
    }

}
