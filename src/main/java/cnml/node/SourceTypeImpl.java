/*
 * Wraps one dom4j node and gives typed access to its scheme, topicRef, id and eid attributes and
 * to its Name and Description children, along with generic XPath lookups. The generic lookups turn
 * each matched element into a wrapper object chosen by reflection from the element's name. Almost
 * every method works on the shared domNode, so setDomNode must run first or a NullPointerException
 * follows. The three sub-views are bound to that same node the first time they are requested, so
 * they read and write the same XML. Index arguments count from zero and become one-based XPath
 * positions.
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
 * 〈*Topic〉元素实现类.
 * 
 * @see :SourceType
 * 
 */
@SuppressWarnings({"unchecked", "unused"})
public class SourceTypeImpl implements SourceType, IDom4jNodeObject {

	// The wrapped node. It stays null until setDomNode is called, and replacing it later does not
	// rebind sub-views that are already bound.
	private Node domNode;
	public Node getDomNode() {
		return domNode;
	}
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}
		// These views are created here with no node. Each getter below binds its view only while
		// the view's node is still null, so after a later setDomNode a view already handed out
		// keeps pointing at the earlier node.
		TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();
		TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
		BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();
	public TopicUseMetaType getTopicUseMetaType() {
		// Binding happens lazily and only once, so repeated calls return the same view instance on
		// the same node.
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


	// Selects the first matching node and wraps it in the class named after the element. For
	// example, an element Description is instantiated as cnml.node.DescriptionImpl and then given
	// the matched node.
	public Object getNodeByXPath(String nodeXPath){
	    // The template holds nothing but the placeholder, so the path is built from
	    // String.valueOf(nodeXPath); a null argument becomes the text "null".
	    String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	    String path = XPathBuilder.buildStepLocalPath(xpath);
	    Node aNode = domNode.selectSingleNode(path);
	    if (aNode == null){
	        return null;
	    }
	    String nodeName = null;
	    nodeName = aNode.getName();
	    // Nodes without a name are reported as no result, the same as no match.
	    if (nodeName == null){
	        return null;
	    }
		//Class.forName(String)调用的是同一个ClassLoader
		Class clazz;
		IDom4jNodeObject object = null;
	    try {
			clazz = Class.forName(new StringBuffer("cnml.node.").append(
					nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) {
			return null;
		}
	}

	// This is the list form of getNodeByXPath, built the same way but with selectNodes. When
	// nothing matches, the result is an empty list.
	public List getNodesByXPath(String nodeXPath){
	    String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	    String path = XPathBuilder.buildStepLocalPath(xpath);
	    List nodeList = domNode.selectNodes(path);
	    if (nodeList == null){
	        return null;
	    }
	    List resultList = new ArrayList();
		Class clazz;
		for (int i=0; i<nodeList.size(); i++){
	        Node oneNode = (Node) nodeList.get(i);
		    IDom4jNodeObject object = null;
		    try {
		        String nodeName = null;
		        nodeName = oneNode.getName();
		        if (nodeName == null){
		        	// A single unnamed or unmappable node throws away the whole result and returns
		        	// null rather than a partial list.
		        	return null;
		        }
				clazz = Class.forName(new StringBuffer("cnml.node.").append(
						nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
	    }
	    return resultList;
	}

	public String getValueByXPath(String nodeXPath){
	    String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	    // Unlike the node lookups, which use buildStepLocalPath, the text lookups and setter build
	    // their path with buildLocalPath.
	    String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
	    aNode = domNode.selectSingleNode(path);
	    // Returns null only when nothing matches; a matching node with no text gives its text as
	    // dom4j reports it, typically an empty string.
	    if (aNode == null){
	        return null;
	    }
        String text = aNode.getText();
	    return text;
	}

	public List getValuesByXPath(String nodeXPath){
	    String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	    String path = XPathBuilder.buildLocalPath(xpath);
	    // Texts are collected in the order selectNodes returns them, with one entry per node,
	    // duplicates included.
	    List nodeList = domNode.selectNodes(path);
	    if (nodeList == null){
	        return null;
	    }
	    List resultList = new ArrayList();
	    for (int i=0; i<nodeList.size(); i++){
	        Node oneNode = (Node) nodeList.get(i);
	        try {
	            String text = null;
		        text = oneNode.getText();
		        resultList.add(text);
			} catch (Exception e) {
				return null;
			}
	    }
	    return resultList;
	}

	public String getXPath(){
	    // Gives an absolute path from the document root to this node, with positional predicates
	    // where siblings share a name.
	    return domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
	    String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	    String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(path);
	    // A missing target throws instead of creating the node, so the element must already exist
	    // before its value can be set.
	    if (aNode == null){
	        throw new NodeNotFoundException();
	    }
	    String nodeName = null;
	    nodeName = aNode.getName();
	    if (nodeName == null){
	        throw new NodeNotFoundException();
	    }
	    nodeName = nodeName.trim();
	    // For these four element names, all existing content, child elements included, is replaced
	    // by a single CDATA section holding text. Other nodes get plain setText.
	    if(nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent")){
	        //处理CDATA
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);
	    }else{
	        aNode.setText(text);
	    }
	}

	public String asXML(){
	    String xpath = ".";
	    // The path "." targets this node itself, so the result is normally the serialized XML of
	    // domNode with all of its descendants.
	    String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
	    aNode = domNode.selectSingleNode(path);
	    if (aNode == null){
	        return null;
	    }
        String text = aNode.asXML();
	    return text;
	}

	 	/**
	 	 * 返回〈@scheme〉属性的文本内容
	 	 * @return 返回〈@scheme〉属性的文本内容
	 	 */
		public String getSchemeAttr() {
	    String xpath = "@scheme";
	    String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
	    aNode = domNode.selectSingleNode(path);
	    // Returns null when the attribute is absent and its value, possibly empty, when it is
	    // present.
	    if (aNode == null){
	        return null;
	    }
        String text = aNode.getText();
	    return text;
		}
	    /**
	     * 设置〈@scheme〉属性的文本内容
	     * @param scheme 设置〈@scheme〉属性的文本内容
	     */
		public void setSchemeAttr(String scheme) {
			// The setter requires domNode to be an Element. dom4j replaces an existing attribute
			// of the same name and removes it when the value is null, so passing null clears
			// @scheme.
			Element element = (Element) domNode;
			element.addAttribute("scheme", scheme==null?null:String.valueOf(scheme));
		}
	 	/**
	 	 * 返回〈@topicRef〉属性的文本内容
	 	 * @return 返回〈@topicRef〉属性的文本内容
	 	 */
		public String getTopicRefAttr() {
	    String xpath = "@topicRef";
	    String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
	    aNode = domNode.selectSingleNode(path);
	    if (aNode == null){
	        return null;
	    }
        String text = aNode.getText();
	    return text;
		}
	    /**
	     * 设置〈@topicRef〉属性的文本内容
	     * @param topicRef 设置〈@topicRef〉属性的文本内容
	     */
		public void setTopicRefAttr(String topicRef) {
			// Same rule as setSchemeAttr: a null topicRef removes the attribute.
			Element element = (Element) domNode;
			element.addAttribute("topicRef", topicRef==null?null:String.valueOf(topicRef));
		}
	 	/**
	 	 * 返回〈@id〉属性的文本内容
	 	 * @return 返回〈@id〉属性的文本内容
	 	 */
		public String getIdAttr() {
	    String xpath = "@id";
	    String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
	    aNode = domNode.selectSingleNode(path);
	    if (aNode == null){
	        return null;
	    }
        String text = aNode.getText();
	    return text;
		}
	    /**
	     * 设置〈@id〉属性的文本内容
	     * @param id 设置〈@id〉属性的文本内容
	     */
		public void setIdAttr(String id) {
			// Same rule as setSchemeAttr: a null id removes the attribute.
			Element element = (Element) domNode;
			element.addAttribute("id", id==null?null:String.valueOf(id));
		}
	 	/**
	 	 * 返回〈@eid〉属性的文本内容
	 	 * @return 返回〈@eid〉属性的文本内容
	 	 */
		public String getEidAttr() {
	    String xpath = "@eid";
	    String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
	    aNode = domNode.selectSingleNode(path);
	    if (aNode == null){
	        return null;
	    }
        String text = aNode.getText();
	    return text;
		}
	    /**
	     * 设置〈@eid〉属性的文本内容
	     * @param eid 设置〈@eid〉属性的文本内容
	     */
		public void setEidAttr(String eid) {
			// Same rule as setSchemeAttr: a null eid removes the attribute.
			Element element = (Element) domNode;
			element.addAttribute("eid", eid==null?null:String.valueOf(eid));
		}
		/**
		 * 返回第index+1个Name对象
		 * @param index 第index+1个Name对象的索引 
		 * @return 返回第index+1个Name对象
		 */
public Name getName(int index) {
	// For index 0 the path becomes *[name()='Name'][0+1], which XPath evaluates to the first Name
	// child. A negative index or one past the end matches nothing and returns null. name()
	// compares the qualified name, so a prefixed element is not matched.
	String xpath = "*[name()='Name'][${index}+1]";
	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	Node aNode = null;
	aNode = domNode.selectSingleNode(xpath);
	if (aNode == null){
		return null;
	}
	IDom4jNodeObject nameObject = new NameImpl();
	nameObject.setDomNode(aNode);
	return (Name)nameObject;
}

	/**
	 * 返回*Topic元素下第index+1个Name元素的文本内容
	 * @param index 第index+1个Name元素的文本内容的索引Name[Topic/topic]
	 * @return 返回*Topic元素下第index+1个Name元素的文本内容
	 */
public String getNameText(int index) {
	// Unlike getName, this method uses a plain Name step passed through buildLocalPath, so the two
	// index lookups can resolve differently.
	String xpath = "Name[${index}+1]";
	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	String path = XPathBuilder.buildLocalPath(xpath);
	Node aNode = null;
	aNode = domNode.selectSingleNode(path);
	if (aNode == null){
		return null;
	}
	String text = aNode.getText();
	return text;
}

/**
 * 返回类型为String的java.util.List对象，列表的基本元素为“Name[Topic/topic]”元素的文本内容
 * @return 返回类型为String的java.util.List对象，列表的基本元素为“Name[Topic/topic]”元素的文本内容
 */
public List getNameTextList() {
	String xpath = "*[name()='Name']";
	// Never returns null: with no Name children the loop does not run and an empty list is
	// returned.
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
	 * 返回类型为cnml.node.Name的java.util.List对象，列表的基本元素为“Name”元素
	 * @return 返回类型为cnml.node.Name的java.util.List对象，列表的基本元素为“Name”元素
	 */
	public List getNameList(){
		String xpath = "*[name()='Name']";
	    List nodeList = domNode.selectNodes(xpath);
	    List resultList = new ArrayList();
		for (int i=0; i<nodeList.size(); i++){
	        Node oneNode = (Node) nodeList.get(i);
		    // NameImpl is used directly here rather than the reflective lookup used by
		    // getNodesByXPath.
		    IDom4jNodeObject nameObject = new NameImpl();
		    nameObject.setDomNode(oneNode);
			resultList.add(nameObject);
	    }
	    return resultList;
	}
	    /**
	     * 添加一个Name元素对象，返回对象的引用
	     * @return 返回新添加的Name元素对象的引用
	     */
public Name addName() {
	Element element = (Element) domNode;
	// addElement appends after the existing children, so the new element takes the last index, and
	// repeated calls add duplicates.
	Element child = element.addElement("Name");
	IDom4jNodeObject nameObject = new NameImpl();
	nameObject.setDomNode(child);
	return (Name)nameObject;
}

			     /**
			     * 添加一个具有“NameComponentType”属性的Name元素对象，返回对象的引用
			     * @return 返回新添加的Name元素对象的引用
			     */
public Name addNameOfNameComponentType() {
	Element element = (Element) domNode;
	Element child = element.addElement("Name");
	// The xsi:type value selects the variant of the new Name element; setting the same attribute
	// again on the child would replace it.
	child.addAttribute("xsi:type", "NameComponentType");
	IDom4jNodeObject nameObject = new NameImpl();
	nameObject.setDomNode(child);
	return (Name)nameObject;
}

			     /**
			     * 添加一个具有“LocalStringMetaType”属性的Name元素对象，返回对象的引用
			     * @return 返回新添加的Name元素对象的引用
			     */
public Name addNameOfLocalStringMetaType() {
	Element element = (Element) domNode;
	Element child = element.addElement("Name");
	child.addAttribute("xsi:type", "LocalStringMetaType");
	IDom4jNodeObject nameObject = new NameImpl();
	nameObject.setDomNode(child);
	return (Name)nameObject;
}

	    /**
	     * 添加一个元素对象并且给元素设置内容为text的文本，返回对象的引用
	     * @param text 设置元素的文本内容
	     * @return 返回新添加的元素对象的引用
	     */
public Name addNameWithText(String text) {
	Element element = (Element) domNode;
	Element child = element.addElement("Name");
	// A null text leaves the new element empty instead of adding "null".
	if (text != null) child.addText(String.valueOf(text));
	IDom4jNodeObject nameObject = new NameImpl();
	nameObject.setDomNode(child);
	return (Name)nameObject;
}
	    /**
	     * 删除第index+1个Name元素对象
	     * @param index 第index+1个Name元素对象的索引
	     */
public void removeName(int index) {
	// An out-of-range index matches nothing and does nothing. After a removal, every later Name
	// shifts down one index.
	String xpath = "*[name()='Name'][${index}+1]";
	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	Node node = domNode.selectSingleNode(xpath);
	if (node != null) {
		node.detach();
	}
}
    /**
     * 删除所有的Name元素
     */
public void removeAllName() {
	String xpath = "*[name()='Name']";
	// selectNodes returns its matches as a list up front, so detaching them inside the loop does
	// not cause any to be skipped.
	List nodes = domNode.selectNodes(xpath);
	for (int i = 0; i < nodes.size(); i++) {
		Node node = (Node) nodes.get(i);
		node.detach();
	}
}

		/**
		 * 返回第index+1个Description对象
		 * @param index 第index+1个Description对象的索引 
		 * @return 返回第index+1个Description对象
		 */
public Description getDescription(int index) {
	// Mirrors getName for Description children, with the same zero-based index and null when out
	// of range.
	String xpath = "*[name()='Description'][${index}+1]";
	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	Node aNode = null;
	aNode = domNode.selectSingleNode(xpath);
	if (aNode == null){
		return null;
	}
	IDom4jNodeObject descriptionObject = new DescriptionImpl();
	descriptionObject.setDomNode(aNode);
	return (Description)descriptionObject;
}

	/**
	 * 返回*Topic元素下第index+1个Description元素的文本内容
	 * @param index 第index+1个Description元素的文本内容的索引Description[Topic/topic]
	 * @return 返回*Topic元素下第index+1个Description元素的文本内容
	 */
public String getDescriptionText(int index) {
	// Mirrors getNameText: a plain step through buildLocalPath, unlike the name() test used in
	// getDescription.
	String xpath = "Description[${index}+1]";
	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	String path = XPathBuilder.buildLocalPath(xpath);
	Node aNode = null;
	aNode = domNode.selectSingleNode(path);
	if (aNode == null){
		return null;
	}
	String text = aNode.getText();
	return text;
}

/**
 * 返回类型为String的java.util.List对象，列表的基本元素为“Description[Topic/topic]”元素的文本内容
 * @return 返回类型为String的java.util.List对象，列表的基本元素为“Description[Topic/topic]”元素的文本内容
 */
public List getDescriptionTextList() {
	String xpath = "*[name()='Description']";
	// Returns an empty list, never null, when there are no Description children.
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
	 * 返回类型为cnml.node.Description的java.util.List对象，列表的基本元素为“Description”元素
	 * @return 返回类型为cnml.node.Description的java.util.List对象，列表的基本元素为“Description”元素
	 */
	public List getDescriptionList(){
		String xpath = "*[name()='Description']";
	    List nodeList = domNode.selectNodes(xpath);
	    List resultList = new ArrayList();
		for (int i=0; i<nodeList.size(); i++){
	        Node oneNode = (Node) nodeList.get(i);
		    IDom4jNodeObject descriptionObject = new DescriptionImpl();
		    descriptionObject.setDomNode(oneNode);
			resultList.add(descriptionObject);
	    }
	    return resultList;
	}
	    /**
	     * 添加一个Description元素对象，返回对象的引用
	     * @return 返回新添加的Description元素对象的引用
	     */
public Description addDescription() {
	Element element = (Element) domNode;
	// The new element is appended last, so it becomes the highest index.
	Element child = element.addElement("Description");
	IDom4jNodeObject descriptionObject = new DescriptionImpl();
	descriptionObject.setDomNode(child);
	return (Description)descriptionObject;
}

			     /**
			     * 添加一个具有“NameComponentType”属性的Description元素对象，返回对象的引用
			     * @return 返回新添加的Description元素对象的引用
			     */
public Description addDescriptionOfNameComponentType() {
	Element element = (Element) domNode;
	Element child = element.addElement("Description");
	// The xsi:type values mirror those used for Name.
	child.addAttribute("xsi:type", "NameComponentType");
	IDom4jNodeObject descriptionObject = new DescriptionImpl();
	descriptionObject.setDomNode(child);
	return (Description)descriptionObject;
}

			     /**
			     * 添加一个具有“LocalStringMetaType”属性的Description元素对象，返回对象的引用
			     * @return 返回新添加的Description元素对象的引用
			     */
public Description addDescriptionOfLocalStringMetaType() {
	Element element = (Element) domNode;
	Element child = element.addElement("Description");
	child.addAttribute("xsi:type", "LocalStringMetaType");
	IDom4jNodeObject descriptionObject = new DescriptionImpl();
	descriptionObject.setDomNode(child);
	return (Description)descriptionObject;
}

	    /**
	     * 添加一个元素对象并且给元素设置内容为text的文本，返回对象的引用
	     * @param text 设置元素的文本内容
	     * @return 返回新添加的元素对象的引用
	     */
public Description addDescriptionWithText(String text) {
	Element element = (Element) domNode;
	Element child = element.addElement("Description");
	// Null text leaves the Description element empty.
	if (text != null) child.addText(String.valueOf(text));
	IDom4jNodeObject descriptionObject = new DescriptionImpl();
	descriptionObject.setDomNode(child);
	return (Description)descriptionObject;
}
	    /**
	     * 删除第index+1个Description元素对象
	     * @param index 第index+1个Description元素对象的索引
	     */
public void removeDescription(int index) {
	// Removes at most one element; the indices of later siblings drop by one.
	String xpath = "*[name()='Description'][${index}+1]";
	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	Node node = domNode.selectSingleNode(xpath);
	if (node != null) {
		node.detach();
	}
}
    /**
     * 删除所有的Description元素
     */
public void removeAllDescription() {
	String xpath = "*[name()='Description']";
	// The match list is taken before any node is detached, so all of them are removed.
	List nodes = domNode.selectNodes(xpath);
	for (int i = 0; i < nodes.size(); i++) {
		Node node = (Node) nodes.get(i);
		node.detach();
	}
}
public int getType(){
    // Reads this node's own xsi:type attribute by its qualified name.
    String xpath ="@*[name()='xsi:type']";
    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if (aNode == null){
        // A missing xsi:type attribute yields -1, the same value as an unrecognized one.
        return -1;
    }
    String typeName = aNode.getText();
    // The comparison ignores case, so "topicusemetatype" also maps to TOPICUSEMETATYPE.
    if (typeName.equalsIgnoreCase("TopicUseMetaType")){
        return TOPICUSEMETATYPE;
    }
    if (typeName.equalsIgnoreCase("TopicUseType")){
        return TOPICUSETYPE;
    }
    if (typeName.equalsIgnoreCase("BaseTopicType")){
        return BASETOPICTYPE;
    }
    return -1;
}


}
