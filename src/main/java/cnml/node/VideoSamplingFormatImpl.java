/*
 * Wraps one dom4j element of a CNML document as a VideoSamplingFormat. It offers generic XPath
 * lookups that turn matched nodes into their cnml.node wrapper classes, plus text and attribute
 * accessors and add, get and remove operations for Name and Description children. Every method
 * reads or edits the bound domNode in place, so setDomNode must come first, and all returned
 * wrappers share the same underlying document. Three typed views bind to this same node lazily,
 * and getType reports which of those xsi:type variants the element carries.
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

public class VideoSamplingFormatImpl implements VideoSamplingFormat,
		IDom4jNodeObject {

	/**
	 * The element this object wraps. Every lookup resolves relative to it and every setter mutates
	 * it, so it must be non-null before any other call.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}
	/**
	 * Typed views over the same element, bound on first request. Once bound they keep that node,
	 * so a later setDomNode on this object leaves them pointing at the earlier element.
	 */
	TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();
	TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
	BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();
	public TopicUseMetaType getTopicUseMetaType(){
		if (topicUseMetaType.getDomNode() == null){
			topicUseMetaType.setDomNode(getDomNode());
		}
		return topicUseMetaType;
	}
	public TopicUseType getTopicUseType(){
		if (topicUseType.getDomNode() == null){
			topicUseType.setDomNode(getDomNode());
		}
		return topicUseType;
	}
	public BaseTopicType getBaseTopicType(){
		if (baseTopicType.getDomNode() == null){
			baseTopicType.setDomNode(getDomNode());
		}
		return baseTopicType;
	}


	/**
	 * Wraps the first match in the class whose name is cnml.node. plus the node's name plus Impl,
	 * loaded by reflection; a match named Name, for example, becomes a NameImpl. Returns null when
	 * nothing matches, when the node has no name, or when that class cannot be loaded,
	 * instantiated or cast.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String name = null;
		name = node.getName();
		if (name == null) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
					name).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
		} catch (Exception e) {
			return null;
		}
		return object;
	}

	/**
	 * Applies the same reflective wrapping to every match in document order. A single match that
	 * cannot be wrapped makes the whole call return null rather than a partial list, and no
	 * matches give an empty list.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// Node lookups build their path with buildStepLocalPath, while the value lookups below use
		// buildLocalPath.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				if (name == null) {
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.")
						.append(name).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	/**
	 * Returns the text of the first node the path selects, or null when there is none.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * Collects the text of each match in document order, giving an empty list when nothing
	 * matches.
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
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
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public String getXPath() {
		return domNode.getUniquePath();
	}
	
	/**
	 * Overwrites the content of the first matching node. It throws NodeNotFoundException when the
	 * path selects nothing instead of creating the node.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node == null) {
			throw new NodeNotFoundException();
		}
		String name = null;
		name = node.getName().trim();
		if (name == null) {
			throw new NodeNotFoundException();
		}
		// For these four names, after trimming, the whole content, child elements included, is
		// replaced by one CDATA section holding the text. Any other node gets plain setText.
		if (name.equals("Abstract")||
				name.equals("Comment")||
				name.equals("DataContent")||
				name.equals("LogContent")
				){
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element) node).setContent(contents);
		} else {
			node.setText(text);
		}
	}

	/**
	 * Serialises the wrapped element through the context-node path, or returns null if that path
	 * selects nothing.
	 */
	public String asXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		return node.asXML();
	}

	/**
	 * Attribute getters return null when the attribute is absent, so an empty string means the
	 * attribute is present but empty.
	 */
	public String getSchemeAttr() {
		String xpath = "@scheme";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * The cast assumes domNode is an Element. In dom4j, addAttribute with a null value removes the
	 * attribute, so passing null clears it; the same holds for the other attribute setters.
	 */
	public void setSchemeAttr(String scheme) {
		Element element = (Element) domNode;
		element.addAttribute("scheme", (scheme == null ? null : String.valueOf(scheme)));
	}

	public String getTopicRefAttr() {
		String xpath = "@topicRef";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	public void setTopicRefAttr(String topicRef) {
		Element element = (Element) domNode;
		element.addAttribute("topicRef", (topicRef == null ? null : String.valueOf(topicRef)));
	}

	public String getIdAttr() {
		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	public void setIdAttr(String id) {
		Element element = (Element) domNode;
		element.addAttribute("id", (id == null ? null : String.valueOf(id)));
	}

	public String getEidAttr() {
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	public void setEidAttr(String eid) {
		Element element = (Element) domNode;
		element.addAttribute("eid", (eid == null ? null : String.valueOf(eid)));
	}

	/**
	 * The index is zero-based: it is substituted into a position predicate as index+1, so index 2
	 * becomes [2+1] and selects the third Name child. Negative or too-large indexes select nothing
	 * and give null. Matching uses name(), so a prefixed element such as x:Name is not matched.
	 */
	public Name getName( int index ) {
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf( index ));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(node);
		return (Name)nodeObject;
	}

	/**
	 * Unlike getName, this passes a plain Name step through buildLocalPath; the index is
	 * zero-based in the same way.
	 */
	public String getNameText(int index) {
		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf( index ));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * Returns the texts of all Name children in document order, or an empty list if there are
	 * none.
	 */
	public List getNameTextList() {
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}

	public List getNameList() {
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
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
	 * dom4j appends the new child after any existing children; the returned wrapper is bound to
	 * that new child.
	 */
	public Name addName() {
		Element element = (Element) domNode;
		Element child = element.addElement("Name");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}

	/**
	 * Same as addName, but also tags the new child with an xsi:type attribute of
	 * NameComponentType.
	 */
	public Name addNameOfNameComponentType() {
		Element element = (Element) domNode;
		Element child = element.addElement("Name");
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}

	public Name addNameOfLocalStringMetaType() {
		Element element = (Element) domNode;
		Element child = element.addElement("Name");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}

	/**
	 * A null text leaves the new Name element empty.
	 */
	public Name addNameWithText(String text) {
		Element element = (Element) domNode;
		Element child = element.addElement("Name");
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}

	/**
	 * Detaches the zero-based index-th Name child, and does nothing if that child is absent.
	 */
	public void removeName( int index ) {
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf( index ));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * The match list is captured before any detaching, so removing nodes does not shift the loop's
	 * indexes.
	 */
	public void removeAllName() {
		String xpath = "*[name()='Name']";
		List nodes = domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node)nodes.get( i );
			node.detach();
		}
	}

	/**
	 * Uses the same zero-based, name()-matched lookup as getName, here for Description children.
	 */
	public Description getDescription( int index ) {
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf( index ));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(node);
		return (Description)nodeObject;
	}

	public String getDescriptionText(int index) {
		String xpath = "Description[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf( index ));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	public List getDescriptionTextList() {
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}

	public List getDescriptionList() {
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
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
		return (Description)nodeObject;
	}

	public Description addDescriptionOfNameComponentType() {
		Element element = (Element) domNode;
		Element child = element.addElement("Description");
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description)nodeObject;
	}

	public Description addDescriptionOfLocalStringMetaType() {
		Element element = (Element) domNode;
		Element child = element.addElement("Description");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description)nodeObject;
	}

	public Description addDescriptionWithText(String text) {
		Element element = (Element) domNode;
		Element child = element.addElement("Description");
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description)nodeObject;
	}

	public void removeDescription( int index ) {
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf( index ));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * The match list is taken before detaching, as in removeAllName.
	 */
	public void removeAllDescription() {
		String xpath = "*[name()='Description']";
		List nodes = domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node)nodes.get( i );
			node.detach();
		}
	}

	/**
	 * Maps the xsi:type attribute, compared case-insensitively, to one of three type constants;
	 * for example, topicusetype gives TOPICUSETYPE. Returns -1 when the attribute is missing or
	 * holds any other value.
	 */
	public int getType() {
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if ( node == null ) {
			return -1;
		}
		String text = node.getText();
		if ( text.equalsIgnoreCase("TopicUseMetaType") ) {
			return TOPICUSEMETATYPE;
		} else
		if ( text.equalsIgnoreCase("TopicUseType") ) {
			return TOPICUSETYPE;
		} else
		if ( text.equalsIgnoreCase("BaseTopicType") ) {
			return BASETOPICTYPE;
		}
		return -1;
	}
}
