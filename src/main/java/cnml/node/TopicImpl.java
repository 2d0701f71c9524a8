/*
 * Wraps one dom4j node holding a topic element and exposes it through typed accessors: attribute
 * getters and setters, indexed access to its Name, Description and nested Topic children, and
 * generic XPath lookups that turn matched nodes into wrapper objects by reflection. Every
 * operation reads or writes through the shared domNode field, so setDomNode must be called before
 * any other method. Child accessors create fresh wrappers that point at child nodes, so edits made
 * through them change the same tree. Four typed views are bound lazily to this node, and one of
 * them handles the scheme and topic reference attributes.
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
 * Instances start empty. They are created by reflection or by a parent's get and add methods,
 * which attach the node right afterwards.
 */
public class TopicImpl implements Topic, IDom4jNodeObject{

	/**
	 * The wrapped node; all reads and writes go to it and its subtree. Methods that cast it to
	 * Element assume it is an element.
	 */
	private Node domNode;
	/**
	 *返回dom树节点
	 */
	public Node getDomNode() {
		return domNode;
	}

	/**
	 *设置domTree的节点
	 */
	public void setDomNode(Node domNode) {
		this.domNode=domNode;
	}

	/**
	 * Typed views that share this wrapper's node. Each getter binds its view only while the view's
	 * node is still null, so after the first call a later setDomNode on this object does not
	 * rebind them.
	 */
	TopicTypeImpl topicType=new TopicTypeImpl();
	BaseTopicTypeImpl baseTopicType=new BaseTopicTypeImpl();
	TopicUseTypeImpl topicUseType=new TopicUseTypeImpl();
	TopicUseMetaTypeImpl topicUseMetaType=new TopicUseMetaTypeImpl();

	public TopicType getTopicType() {
		if (topicType.getDomNode()==null)
			topicType.setDomNode(this.getDomNode());
		return topicType;
	}

	public BaseTopicType getBaseTopicType() {
		if (baseTopicType.getDomNode()==null)
			baseTopicType.setDomNode(this.getDomNode());
		return baseTopicType;
	}

	public TopicUseType getTopicUseType() {
		if (topicUseType.getDomNode()==null)
			topicUseType.setDomNode(this.getDomNode());
		return topicUseType;
	}

	public TopicUseMetaType getTopicUseMetaType() {
		if (topicUseMetaType.getDomNode()==null)
			topicUseMetaType.setDomNode(this.getDomNode());
		return topicUseMetaType;
	}

	/**
	 * Resolves the path against domNode and wraps the first match in the class named cnml.node
	 * plus the node's name plus Impl; for example, a match named Name becomes a NameImpl. A null
	 * argument becomes the text "null" through String.valueOf.
	 */
	public Object getNodeByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node==null) return null;
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName==null) return null;
		IDom4jNodeObject object = null;
		// Any failure, such as no class for the node name, a class that cannot be instantiated, or
		// one that is not an IDom4jNodeObject, yields null instead of an exception.
		try {
			Class clazz = Class.forName(new StringBuffer().append(
					"cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * Uses the same reflective wrapping as getNodeByXPath, but for every match in document order;
	 * no matches give an empty list.
	 */
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes==null) return null;
		List result = new ArrayList();
		for(int i=0; i<nodes.size(); i++){
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = null;
			// One node that cannot be wrapped makes the whole call return null, not a partial
			// list.
			try{
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName==null) return null;
				Class clazz = Class.forName(new StringBuffer().append(
						"cnml.node.").append(nodeName).append("Impl")
						.toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}catch (Exception e){
				return null;
			}
		}
		return result;
	}

	/**
	*根据XPath获取节点的字符串
	*@return 节点字符串，xpath不能查询到符合条件的节点时返回null
	*/
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));
		String path = XPathBuilder
				.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node==null) return null;
		// For an element, dom4j getText returns only its own text and CDATA children, not the text
		// of nested elements.
		String text = node.getText();
		return text;
	}

	/**
	* 根据XPath获取所有节点的字符串
	* @return 一个节点字符串数组的List
	*/
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));
		String path = XPathBuilder
				.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes==null) return null;
		List result = new ArrayList();
		// Each matched node adds its text in document order. No matches give an empty list.
		for(int i=0; i<nodes.size(); i++){
			Node oneNode = (Node)nodes.get(i);
			try{
				String text = null;
				text = oneNode.getText();
				result.add(text);
			}catch (Exception e){
				return null;
			}
		}
		return result;
	}

	/**
	*获取当前节点的唯一XPath
	*@return 返回当前节点的唯一XPath
	*/
	public String getXPath() {
		// dom4j builds a positional path from the document root, so the result changes when
		// earlier siblings are added or removed.
		return domNode.getUniquePath();
	}

	/**
	*根据XPath设置节点的字符串
	*@param nodeXPath 指定查询的XPath
	*@param text 设置的字符串
	*@exception CNMLException xpath不能查询到符合条件的节点
	*/
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));
		String path = XPathBuilder
				.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		// Unlike the getters, a missing node is reported by throwing NodeNotFoundException rather
		// than by returning null.
		if (node==null) throw new NodeNotFoundException();
		String nodeName = null;
		nodeName = node.getName().trim();
		if (nodeName==null) throw new NodeNotFoundException();
		// For these four element names, all existing children and text are replaced by one CDATA
		// section holding the new text. Any other node takes the text through setText.
		if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent")){
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}else {
			node.setText(text);
		}
	}

	/**
	 *返回当前节点的XML字符串
	 */
	public String asXML() {
		String xpath = ".";
		String path = XPathBuilder
				.buildLocalPath(xpath);
		Node node = null;
		// The path "." selects the node itself, so the result is the serialized node with all of
		// its children.
		node = domNode.selectSingleNode(path);
		if (node==null) return null;
		return node.asXML();
	}

	/**
	 * Returns null when the element has no topicId attribute.
	 */
	public String getTopicIdAttr() {
		String xpath = "@topicId";
		String path = XPathBuilder
				.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node==null) return null;
		String text = node.getText();
		return text;
	}

	public void setTopicIdAttr(String topicId) {
		Element element = (Element)domNode;
		// dom4j removes the attribute when the value is null, so passing null clears topicId. The
		// deleteFlag, id and eid setters below follow the same rule.
		element.addAttribute("topicId", topicId==null?null:String.valueOf(topicId));
	}

	public String getDeleteFlagAttr() {
		String xpath = "@deleteFlag";
		String path = XPathBuilder
				.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node==null) return null;
		String text = node.getText();
		return text;
	}

	public void setDeleteFlagAttr(String deleteFlag) {
		Element element = (Element)domNode;
		element.addAttribute("deleteFlag", deleteFlag==null?null:String.valueOf(deleteFlag));
	}

	public String getIdAttr() {
		String xpath = "@id";
		String path = XPathBuilder
				.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node==null) return null;
		String text = node.getText();
		return text;
	}

	public void setIdAttr(String id) {
		Element element = (Element)domNode;
		element.addAttribute("id", id==null?null:String.valueOf(id));
	}

	public String getEidAttr() {
		String xpath = "@eid";
		String path = XPathBuilder
				.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node==null) return null;
		String text = node.getText();
		return text;
	}

	public void setEidAttr(String eid) {
		Element element = (Element)domNode;
		element.addAttribute("eid", eid==null?null:String.valueOf(eid));
	}

	/**
	 *@param index 节点所在的index
	 */
	public Name getName(int index) {
		// The placeholder is replaced by the index, so index 2 gives [2+1], which XPath evaluates
		// as the third Name child. XPath positions start at 1, so index 0 is the first; a negative
		// or too large index selects nothing, and the method returns null.
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));
		Node node = null;
		// The path is not passed through XPathBuilder. The name() test compares the qualified
		// name, so it matches only unprefixed Name children.
		node = domNode.selectSingleNode(xpath);
		if (node==null) return null;
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(node);
		return (Name)object;
	}

	public String getNameText(int index) {
		// Uses the same zero-based index as getName, but the step is passed through
		// XPathBuilder.buildLocalPath before selection.
		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));
		String path = XPathBuilder
				.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node==null) return null;
		String text = node.getText();
		return text;
	}

	/**
	 * Collects the own text of each Name child in document order. A topic without names gives an
	 * empty list.
	 */
	public List getNameTextList() {
		String xpath = "*[name()='Name']";
		List nodes = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for(int i=0; i<nodes.size(); i++){
			Node oneNode = (Node)nodes.get(i);
			String text = oneNode.getText();
			result.add(text);
		}
		return result;
	}

	/**
	 * Each wrapper points at the live child node, so changes made through it edit this topic's
	 * tree.
	 */
	public List getNameList() {
		String xpath = "*[name()='Name']";
		List nodes = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for(int i=0; i<nodes.size(); i++){
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = new NameImpl();
			object.setDomNode(oneNode);
			result.add(object);
		}
		return result;
	}

	public Name addName() {
		Element element = (Element)domNode;
		// addElement appends the child after existing children, so the new Name gets the highest
		// index.
		Element child = element.addElement("Name");
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(child);
		return (Name)object;
	}

	public Name addNameOfNameComponentType() {
		Element element = (Element)domNode;
		Element child = element.addElement("Name");
		// The attribute is stored under its literal prefixed name, which is what a
		// name()='xsi:type' test such as the one in getType matches.
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(child);
		return (Name)object;
	}

	public Name addNameOfLocalStringMetaType() {
		Element element = (Element)domNode;
		Element child = element.addElement("Name");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(child);
		return (Name)object;
	}

	public Name addNameWithText(String text){
	    Element element = (Element)domNode;
	    Element child = element.addElement("Name");
	    // A null text leaves the new element empty instead of failing.
	    if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(child);
		return (Name)object;
	}

	/**
	 * Detaches only the indexed match, and an index with no match is ignored. Later Name children
	 * then move down by one index.
	 */
	public void removeName(int index){
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public void removeAllName(){
		String xpath = "*[name()='Name']";
		// The matches are collected into a list before any is detached, so the removals do not
		// disturb the loop.
		List nodes = domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node)nodes.get(i);
			node.detach();
		}
	}

	/**
	 *@param index 节点所在的index
	 */
	public Description getDescription(int index) {
		// Uses the same zero-based indexing and qualified-name test as getName, applied to
		// Description children.
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node==null) return null;
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(node);
		return (Description)object;
	}

	public String getDescriptionText(int index) {
		String xpath = "Description[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));
		String path = XPathBuilder
				.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node==null) return null;
		String text = node.getText();
		return text;
	}

	public List getDescriptionTextList() {
		String xpath = "*[name()='Description']";
		List nodes = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for(int i=0; i<nodes.size(); i++){
			Node oneNode = (Node)nodes.get(i);
			String text = oneNode.getText();
			result.add(text);
		}
		return result;
	}

	public List getDescriptionList() {
		String xpath = "*[name()='Description']";
		List nodes = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for(int i=0; i<nodes.size(); i++){
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = new DescriptionImpl();
			object.setDomNode(oneNode);
			result.add(object);
		}
		return result;
	}

	public Description addDescription() {
		Element element = (Element)domNode;
		Element child = element.addElement("Description");
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(child);
		return (Description)object;
	}

	public Description addDescriptionOfNameComponentType() {
		Element element = (Element)domNode;
		Element child = element.addElement("Description");
		// Description children reuse the same two xsi:type values as the Name adders.
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(child);
		return (Description)object;
	}

	public Description addDescriptionOfLocalStringMetaType() {
		Element element = (Element)domNode;
		Element child = element.addElement("Description");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(child);
		return (Description)object;
	}

	public Description addDescriptionWithText(String text){
	    Element element = (Element)domNode;
	    Element child = element.addElement("Description");
	    if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(child);
		return (Description)object;
	}

	/**
	 * Works like removeName: a missing index is ignored, and later Description children shift down
	 * by one.
	 */
	public void removeDescription(int index){
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public void removeAllDescription(){
		String xpath = "*[name()='Description']";
		List nodes = domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node)nodes.get(i);
			node.detach();
		}
	}

	/**
	 *@param index 节点所在的index
	 */
	public Topic getTopic(int index) {
		// Nested topics are wrapped in new TopicImpl objects, each with its own lazily bound
		// views.
		String xpath = "*[name()='Topic'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node==null) return null;
		IDom4jNodeObject object = new TopicImpl();
		object.setDomNode(node);
		return (Topic)object;
	}

	public List getTopicList() {
		String xpath = "*[name()='Topic']";
		List nodes = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for(int i=0; i<nodes.size(); i++){
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = new TopicImpl();
			object.setDomNode(oneNode);
			result.add(object);
		}
		return result;
	}

	public Topic addTopic() {
		Element element = (Element)domNode;
		Element child = element.addElement("Topic");
		IDom4jNodeObject object = new TopicImpl();
		object.setDomNode(child);
		return (Topic)object;
	}

	public Topic addTopicOfTopicType() {
		Element element = (Element)domNode;
		Element child = element.addElement("Topic");
		// getType on the returned child reads this attribute, so it reports TOPICTYPE. The two
		// adders below likewise lead to TOPICUSETYPE and TOPICUSEMETATYPE.
		child.addAttribute("xsi:type", "TopicType");
		IDom4jNodeObject object = new TopicImpl();
		object.setDomNode(child);
		return (Topic)object;
	}

	public Topic addTopicOfTopicUseType() {
		Element element = (Element)domNode;
		Element child = element.addElement("Topic");
		child.addAttribute("xsi:type", "TopicUseType");
		IDom4jNodeObject object = new TopicImpl();
		object.setDomNode(child);
		return (Topic)object;
	}

	public Topic addTopicOfTopicUseMetaType() {
		Element element = (Element)domNode;
		Element child = element.addElement("Topic");
		child.addAttribute("xsi:type", "TopicUseMetaType");
		IDom4jNodeObject object = new TopicImpl();
		object.setDomNode(child);
		return (Topic)object;
	}

	public void removeTopic(int index){
		String xpath = "*[name()='Topic'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * Removes only direct Topic children, and their whole subtrees go with them.
	 */
	public void removeAllTopic(){
		String xpath = "*[name()='Topic']";
		List nodes = domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node)nodes.get(i);
			node.detach();
		}
	}

	/**
	 *@return 返回本节点的实际类型，未知类型返回-1
	 */
	public int getType(){
		// The attribute is found by its qualified name, so it must carry the xsi prefix, as the
		// add methods write it. The comparison ignores case, and a missing or unlisted value gives
		// -1.
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node==null) return -1;
		String text = node.getText();
		if (text.equalsIgnoreCase("TopicType")) return TOPICTYPE;
		if (text.equalsIgnoreCase("BaseTopicType")) return BASETOPICTYPE;
		if (text.equalsIgnoreCase("TopicUseType")) return TOPICUSETYPE;
		if (text.equalsIgnoreCase("TopicUseMetaType")) return TOPICUSEMETATYPE;
		return -1;
	}

	public String getSchemeAttr(){
		// Binds the TopicUseType view the same way getTopicUseType does, so scheme and topicRef
		// are read and written by that view on this same node.
		if (topicUseType.getDomNode()==null) topicUseType.setDomNode(this.getDomNode());
		return topicUseType.getSchemeAttr();
	}

	public void setSchemeAttr(String scheme){
		if (topicUseType.getDomNode()==null) topicUseType.setDomNode(this.getDomNode());
		topicUseType.setSchemeAttr(scheme);
	}

	public String getTopicRefAttr(){
		if (topicUseType.getDomNode()==null) topicUseType.setDomNode(this.getDomNode());
		return topicUseType.getTopicRefAttr();
	}

	public void setTopicRefAttr(String topicRef){
		if (topicUseType.getDomNode()==null) topicUseType.setDomNode(this.getDomNode());
		topicUseType.setTopicRefAttr(topicRef);
	}

}
