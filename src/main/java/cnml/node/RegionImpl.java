/*
 * Wraps one dom4j element as a Region node and reads and edits it through XPath. Every method
 * works relative to domNode, so setDomNode must be called before anything else. The generic
 * lookups turn matched elements into wrapper objects by loading the class
 * cnml.node.<ElementName>Impl reflectively. The typed accessors for Name and Description children
 * build NameImpl or DescriptionImpl wrappers directly. Two embedded wrappers, for TopicUseType and
 * BaseTopicType, share this same element once first requested. Edits go straight into the
 * underlying dom4j tree, so any other wrapper bound to the same nodes sees them.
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

public class RegionImpl
	implements Region, IDom4jNodeObject {

	/**
	 * The dom4j Node which indicate a CNML XML element.
	 */
	private Node domNode;

	/**
	 * Get the dom4j Node which associated with this node object.
	 * 
	 */
	public Node getDomNode() {
		return domNode;
	}

	/**
	 * Set the dom4j Node which associated with this node object.
	 * 
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Wrapper views over this same element. They are created with each RegionImpl but left unbound
	 * until the matching getter first asks for them.
	 */
	TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();

	BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

	/**
	 * Binds lazily: only a wrapper that has no node yet is bound. If setDomNode later points this
	 * object at another element, the wrapper keeps the old one, so setDomNode has to come before
	 * the first call here.
	 */
	public TopicUseType getTopicUseType(){
		if (topicUseType.getDomNode() == null){
			topicUseType.setDomNode(this.getDomNode());
		}
		return topicUseType;
	}

	
	/**
	 * Same lazy binding as getTopicUseType, with the same order requirement.
	 */
	public BaseTopicType getBaseTopicType(){
		if (baseTopicType.getDomNode() == null){
			baseTopicType.setDomNode(this.getDomNode());
		}
		return baseTopicType;
	}
	

	
	/**
	 * Resolves the path to the first matching node and wraps it in an object of the class named
	 * after that node. For example, a matched element named Name loads cnml.node.NameImpl. Returns
	 * null when nothing matches, when the node has no name, or when the class can't be found,
	 * created or cast; the exception itself is swallowed.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		// The template substitution leaves the caller's path unchanged, except that a null
		// argument becomes the literal text "null".
		String xpath = "" + "${nodeXPath}" + "";
		xpath = StringUtil
			.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// The path is passed through XPathBuilder, and the result is evaluated relative to
		// domNode.
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(stepPath);
		if (aNode == null) {
			return null;
		}

		//clazz name Depends on the node name 
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			// The class name is the package prefix plus the raw element name plus Impl, so the
			// element name's case must match the class name exactly.
			Class clazz =
				Class.forName(new StringBuffer(
					"cnml.node.").append(nodeName)
						.append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
		}
		catch (Exception e) {
			return null;
		}
		return object;
	}

	/**
	 * Works like getNodeByXPath but for every match, kept in the order selectNodes returns them.
	 * If any one node has no name or can't be wrapped, the whole call returns null instead of a
	 * partial list. No matches give an empty list.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "" + "${nodeXPath}" + "";
		xpath = StringUtil
			.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(stepPath);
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
				if (nodeName == null) {
					return null;
				}
				Class clazz =
					Class.forName(new StringBuffer(
						"cnml.node.").append(
						nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}
			catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	/**
	 * Returns the text of the first match, or null when nothing matches. The path goes through
	 * buildLocalPath rather than the step variant used by the node lookups.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "" + "${nodeXPath}" + "";
		xpath = StringUtil
			.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * Collects the text of every match into a list of strings; no matches give an empty list.
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "" + "${nodeXPath}" + "";
		xpath = StringUtil
			.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(localPath);
		if (nodeList == null) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String text = null;
			try {
				text = oneNode.getText();
				resultList.add(text);
			}
			catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	/**
	 * Returns dom4j's unique path for domNode, which comes from the node's position in the
	 * document rather than from any path the caller used.
	 */
	public String getXPath() {
		return domNode.getUniquePath();
	}

	/**
	 * Writes text into the first match, or throws NodeNotFoundException when there is no match or
	 * the match has no name. For the four named content elements, the whole content is replaced by
	 * a single CDATA section, so markup in the text is kept verbatim. Any other match has its text
	 * set directly.
	 */
	public void setValueByXPath(String nodeXPath, String text)
		throws CNMLException {
		String xpath = "" + "${nodeXPath}" + "";
		xpath = StringUtil
			.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			throw new NodeNotFoundException();
		}

		//Generate a CDATA node instead. 
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			throw new NodeNotFoundException();
		}
		// Trimming stops stray whitespace in the name from skipping the CDATA branch.
		nodeName = nodeName.trim();
		if (nodeName.equals("Abstract") || nodeName.equals("Comment")
			|| nodeName.equals("DataContent") || nodeName.equals("LogContent")) {

			//Generate a CData Node
			List contents = new ArrayList();
			CDATA contentNode =
				DocumentHelper.createCDATA(
					(text == null) ? null : String.valueOf(text));
			// The setContent call that follows drops every existing child, nested elements
			// included, and its cast requires the match to be an element.
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		}
		else {
			// Non-CDATA elements, and attribute matches too, take the text through dom4j's
			// setText.
			aNode.setText(text);
		}
	}

	/**
	 * Serializes the node selected by "." after it passes through XPathBuilder; returns null if
	 * that selection finds nothing.
	 */
	public String asXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		return aNode.asXML();
	}

	/**
	 * Reads the scheme attribute, or returns null when it is absent.
	 */
	public String getSchemeAttr() {
		String xpath = "@scheme";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * dom4j removes the attribute when given a null value, so passing null clears scheme. The cast
	 * assumes domNode is an element.
	 */
	public void setSchemeAttr(String scheme) {
		Element element = (Element) domNode;
		element
			.addAttribute("scheme", (scheme == null) ? null
				: String.valueOf(scheme));
	}

	/**
	 * Same pattern as getSchemeAttr, applied to topicRef.
	 */
	public String getTopicRefAttr() {
		String xpath = "@topicRef";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * As with setSchemeAttr, a null value removes topicRef.
	 */
	public void setTopicRefAttr(String topicRef) {
		Element element = (Element) domNode;
		element.addAttribute("topicRef", (topicRef == null) ? null
			: String.valueOf(topicRef));
	}

	/**
	 * XPath positions start at 1, so one is added to the zero-based index inside the predicate.
	 * For index 2 the path becomes *[name()='Name'][2+1], which picks the third Name child. A
	 * negative index, or one past the end, finds nothing and returns null. This path is evaluated
	 * directly, without XPathBuilder.
	 */
	public Name getName(int index) {
		String xpath = "*[name()='Name'][" + "${index}" + "+1]";
		xpath = StringUtil
			.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(aNode);
		return (Name) nodeObject;
	}

	/**
	 * Uses the plain step Name through buildLocalPath instead of the name() test, with the same
	 * zero-based indexing. Returns the child's text, or null when there is no such child.
	 */
	public String getNameText(int index) {
		String xpath = "Name[" + "${index}" + "+1]";
		xpath = StringUtil
			.replace(xpath, "${index}", String.valueOf(index));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * Returns the text of each Name child in selection order. An element with no Name children
	 * yields an empty list, never null.
	 */
	public List getNameTextList() {

		//XPath expression selecting the context node's Name children.
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String text = null;
			text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}

	/**
	 * Wraps every Name child in a fresh NameImpl. New wrappers are built on each call, so the
	 * returned objects are not cached or shared between calls.
	 */
	public List getNameList() {

		//XPath expression selecting the context node's Name children.
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);

		//Construct Node Object
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeObject = new NameImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}

	/**
	 * addElement appends, so the new Name becomes the last one: its index in the other Name
	 * methods is the count minus one.
	 */
	public Name addName() {
		Element element = (Element) domNode;
		Element child = element.addElement("Name");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 * The xsi:type attribute is added under its literal prefixed name, setting the XML Schema type
	 * of the new child.
	 */
	public Name addNameOfNameComponentType() {
		Element element = (Element) domNode;
		Element child = element.addElement("Name");
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	public Name addNameOfLocalStringMetaType() {
		Element element = (Element) domNode;
		Element child = element.addElement("Name");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	public Name addNameWithText(String text) {
		Element element = (Element) domNode;
		Element child = element.addElement("Name");
		// For text, a null argument adds no text rather than being turned into "null".
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 * Removes the Name at the zero-based index, using the same +1 predicate as getName. An
	 * out-of-range index does nothing.
	 */
	public void removeName(int index) {
		String xpath = "*[name()='Name'][" + "${index}" + "+1]";
		xpath = StringUtil
			.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * Detaches every Name child from the tree. Wrappers handed out earlier still reference the
	 * detached nodes.
	 */
	public void removeAllName() {

		//XPath expression selecting the context node's Name children.
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);

		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			oneNode.detach();
		}
	}

	/**
	 * Same zero-based indexing as getName, applied to Description children.
	 */
	public Description getDescription(int index) {
		String xpath = "*[name()='Description'][" + "${index}" + "+1]";
		xpath = StringUtil
			.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(aNode);
		return (Description) nodeObject;
	}

	public String getDescriptionText(int index) {
		String xpath = "Description[" + "${index}" + "+1]";
		xpath = StringUtil
			.replace(xpath, "${index}", String.valueOf(index));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * The Description methods mirror the Name ones: text in selection order, and an empty list
	 * when there are none.
	 */
	public List getDescriptionTextList() {

		//XPath expression selecting the context node's Description children.
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String text = null;
			text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}

	public List getDescriptionList() {

		//XPath expression selecting the context node's Description children.
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);

		//Construct Node Object
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeObject = new DescriptionImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}

	public Description addDescription() {
		Element element = (Element) domNode;
		Element child = element.addElement("Description");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	public Description addDescriptionOfNameComponentType() {
		Element element = (Element) domNode;
		Element child = element.addElement("Description");
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	public Description addDescriptionOfLocalStringMetaType() {
		Element element = (Element) domNode;
		Element child = element.addElement("Description");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	public Description addDescriptionWithText(String text) {
		Element element = (Element) domNode;
		Element child = element.addElement("Description");
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	/**
	 * An index outside the Description children leaves the tree unchanged.
	 */
	public void removeDescription(int index) {
		String xpath = "*[name()='Description'][" + "${index}" + "+1]";
		xpath = StringUtil
			.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public void removeAllDescription() {

		//XPath expression selecting the context node's Description children.
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);

		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			oneNode.detach();
		}
	}

	public int getType() {
		// The xsi:type attribute is matched by its literal prefixed name. It is mapped
		// case-insensitively onto the Region type constants. An absent or unknown value gives -1.
		String xpath = "@*[name()='xsi:type']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (null == aNode) {
			return -1;
		}
		String text = aNode.getText();
		// TopicUseType maps to TOPICUSETYPE, and BaseTopicType maps to BASETOPICTYPE.
		if (text.equalsIgnoreCase("TopicUseType")) {
			return TOPICUSETYPE;
		}
		else if (text.equalsIgnoreCase("BaseTopicType")) {
			return BASETOPICTYPE;
		}
		return -1;
	}
}
