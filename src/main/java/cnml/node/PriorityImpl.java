/*
 * Wraps one dom4j element of the Priority kind and reads or edits it through XPath. Every accessor
 * works on the single node held in _dom4jNode, so setDomNode must supply it before any XPath, add
 * or remove call. Generic lookups turn matched nodes into wrapper objects by reflection, mapping a
 * node name to a cnml.node class with the Impl suffix. The Name and Description members build
 * NameImpl or DescriptionImpl directly. Two type views share this same node and are bound to it on
 * first access, and getType reports which xsi:type the element declares.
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

public class PriorityImpl implements Priority, IDom4jNodeObject {

	/**
	 * The wrapped node. It stays null until setDomNode runs, and the XPath, add and remove methods
	 * all dereference it.
	 */
	private Node _dom4jNode;

	public Node getDomNode() {
		return _dom4jNode;
	}

	public void setDomNode(Node pDom4jNode) {
		_dom4jNode = pDom4jNode;
	}

	/**
	 * TopicUseType and BaseTopicType views over the same node. Each view is bound only while its
	 * own node is still null, so a later setDomNode on this object does not rebind a view that was
	 * already handed out.
	 */
	TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();

	BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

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
	 * Resolves nodeXPath to one node and returns a new wrapper for it, chosen by the node's name:
	 * an element named Name yields a cnml.node.NameImpl. Returns null when nothing matches, when
	 * the match has no name, or when the class cannot be loaded, instantiated or cast to
	 * IDom4jNodeObject.
	 */
	public java.lang.Object getNodeByXPath(java.lang.String nodeXPath) {

		// The template holds only the placeholder, so after the replace the expression is just
		// nodeXPath. String.valueOf turns a null argument into the text null rather than failing
		// here.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// The node and nodes lookups use the step-local form from XPathBuilder, while the value
		// lookups below use buildLocalPath.
		String path = XPathBuilder.buildStepLocalPath(xpath);

		Node node = _dom4jNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null) {
			return null;
		}

		IDom4jNodeObject object = null;
		try {
			Class cls = Class.forName(new StringBuffer("cnml.node.").append(
					nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) cls.newInstance();
			object.setDomNode(node);
		} catch (Exception e) {
			return null;
		}
		return (Object) object;
	}

	/**
	 * Applies the same reflective mapping as getNodeByXPath to each match. The result is
	 * all-or-nothing: one unnamed or unmappable match makes the whole call return null, never a
	 * partial list. No matches give an empty list.
	 */
	public List getNodesByXPath(java.lang.String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);

		List<Node> nodeList = _dom4jNode.selectNodes(path);

		if (nodeList == null) {
			return null;
		}

		List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null) {
					return null;
				}

				Class cls = Class.forName(new StringBuffer("cnml.node.")
						.append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) cls.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public java.lang.String getValueByXPath(java.lang.String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = _dom4jNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * Collects getText of every match in selection order. An empty selection yields an empty list,
	 * not null.
	 */
	public List getValuesByXPath(java.lang.String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);

		List<Node> nodeList = _dom4jNode.selectNodes(path);

		if (nodeList == null) {
			return null;
		}

		List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = nodeList.get(i);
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

	/**
	 * Delegates to dom4j getUniquePath, an absolute path that locates this node within its
	 * document.
	 */
	public java.lang.String getXPath() {

		return _dom4jNode.getUniquePath();
	}

	/**
	 * Writes Value into the first node matched by nodeXPath and throws NodeNotFoundException when
	 * nothing matches, so callers can tell a missing target from a successful write.
	 */
	public void setValueByXPath(java.lang.String nodeXPath,
			java.lang.String Value) throws CNMLException {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = _dom4jNode.selectSingleNode(path);

		if (node == null) {
			throw new NodeNotFoundException();
		}

		String nodeName = null;
		nodeName = node.getName().trim();
		if (nodeName == null) {
			throw new NodeNotFoundException();
		}

		// For these four names, the element's whole content, child elements included, is replaced
		// by one CDATA section holding Value. Any other node just gets its text set. Because of
		// the cast, these names must resolve to elements.
		if (nodeName.equals("Abstract") || nodeName.equals("Comment")
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA cdata = DocumentHelper.createCDATA(Value == null ? null
					: String.valueOf(Value));
			contents.add(cdata);
			((Element) node).setContent(contents);
		} else {
			node.setText(Value);
		}
	}

	/**
	 * Serialises the node that the path built from "." resolves to relative to this one, and
	 * returns null when that lookup finds nothing.
	 */
	public java.lang.String asXML() {

		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = _dom4jNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		String nodeStr = node.asXML();

		return nodeStr;
	}

	/**
	 * Reads the scheme attribute through a buildLocalPath expression and returns null when it is
	 * absent.
	 */
	public java.lang.String getSchemeAttr() {

		String xpath = "@scheme";
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = _dom4jNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * The wrapped node must be an Element, or the cast fails. In dom4j, a null value removes the
	 * attribute instead of storing it.
	 */
	public void setSchemeAttr(java.lang.String schemeName) {

		Element element = (Element) _dom4jNode;
		element.addAttribute("scheme", schemeName == null ? null : String
				.valueOf(schemeName));
	}

	/**
	 * Reads the topicRef attribute the same way as getSchemeAttr, with null when absent.
	 */
	public java.lang.String getTopicRefAttr() {

		String xpath = "@topicRef";
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = _dom4jNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * Follows the same cast and null-removes rule as setSchemeAttr.
	 */
	public void setTopicRefAttr(java.lang.String topicRefName) {

		Element element = (Element) _dom4jNode;
		element.addAttribute("topicRef", topicRefName == null ? null : String
				.valueOf(topicRefName));
	}

	/**
	 * Returns the Name child at a zero-based nameIndex. Index 0 becomes the predicate [0+1], which
	 * XPath evaluates to position 1, the first Name. A negative index such as -1 gives position 0,
	 * which matches nothing, so the result is null. The expression goes to dom4j as is, without
	 * XPathBuilder.
	 */
	public Name getName(int nameIndex) {

		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String
				.valueOf(nameIndex));

		Node node = null;

		node = _dom4jNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(node);
		return (Name) nodeObject;
	}

	/**
	 * Uses the same zero-based index rule as getName, but selects by the element name Name through
	 * buildLocalPath and returns only the text.
	 */
	public java.lang.String getNameText(int nameIndex) {

		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String
				.valueOf(nameIndex));
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = _dom4jNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * Returns the texts of every child matched by name()='Name', in selection order. The list is
	 * empty, not null, when there are none.
	 */
	public List getNameTextList() {

		String xpath = "*[name()='Name']";

		List<Node> nodeList = _dom4jNode.selectNodes(xpath);

		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}

		return resultList;
	}

	/**
	 * Wraps each Name child in a fresh NameImpl. The wrappers are new on every call but point at
	 * the live elements, so edits through them change this document.
	 */
	public List getNameList() {

		String xpath = "*[name()='Name']";

		List nodeList = _dom4jNode.selectNodes(xpath);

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
	 * Appends an empty Name element after any existing children and returns a wrapper bound to it.
	 */
	public Name addName() {

		Element parent = (Element) _dom4jNode;
		Element child = parent.addElement("Name");

		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 * Works like addName, but tags the new element with xsi:type set to NameComponentType.
	 */
	public Name addNameOfNameComponentType() {

		Element parent = (Element) _dom4jNode;
		Element child = parent.addElement("Name");
		child.addAttribute("xsi:type", "NameComponentType");

		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	public Name addNameOfLocalStringMetaType() {

		Element parent = (Element) _dom4jNode;
		Element child = parent.addElement("Name");
		child.addAttribute("xsi:type", "LocalStringMetaType");

		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 * A null nameText leaves the new Name element empty instead of adding text.
	 */
	public Name addNameWithText(java.lang.String nameText) {

		Element parent = (Element) _dom4jNode;
		Element child = parent.addElement("Name");
		if (nameText != null) child.addText(String.valueOf(nameText));

		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 * Detaches the Name child at a zero-based nameIndex, using the same [index+1] predicate as
	 * getName. An out-of-range index is silently ignored.
	 */
	public void removeName(int nameIndex) {

		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String
				.valueOf(nameIndex));

		Node node = _dom4jNode.selectSingleNode(xpath);

		if (node != null) {
			node.detach();
		}
	}

	/**
	 * Detaches each matched Name child. Nothing happens when none are present.
	 */
	public void removeAllName() {

		String xpath = "*[name()='Name']";

		List<Node> nodeList = _dom4jNode.selectNodes(xpath);

		for (int i = 0; i < nodeList.size(); i++) {
			Node node = nodeList.get(i);
			node.detach();
		}
	}

	/**
	 * The Description accessors mirror the Name ones with the same zero-based index rule: index 2
	 * selects [2+1], the third Description child.
	 */
	public Description getDescription(int descriptionIndex) {

		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String
				.valueOf(descriptionIndex));

		Node node = null;

		node = _dom4jNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(node);
		return (Description) nodeObject;
	}

	public java.lang.String getDescriptionText(int descriptionIndex) {

		String xpath = "Description[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String
				.valueOf(descriptionIndex));
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = _dom4jNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * Returns Description texts in selection order, or an empty list when there are none.
	 */
	public List getDescriptionTextList() {

		String xpath = "*[name()='Description']";

		List<Node> nodeList = _dom4jNode.selectNodes(xpath);

		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}

		return resultList;
	}

	public List getDescriptionList() {

		String xpath = "*[name()='Description']";

		List<Node> nodeList = _dom4jNode.selectNodes(xpath);

		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = nodeList.get(i);
			IDom4jNodeObject nodeObject = new DescriptionImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}

		return resultList;
	}

	public Description addDescription() {

		Element parent = (Element) _dom4jNode;
		Element child = parent.addElement("Description");

		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	public Description addDescriptionOfNameComponentType() {

		Element parent = (Element) _dom4jNode;
		Element child = parent.addElement("Description");
		child.addAttribute("xsi:type", "NameComponentType");

		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	public Description addDescriptionOfLocalStringMetaType() {

		Element parent = (Element) _dom4jNode;
		Element child = parent.addElement("Description");
		child.addAttribute("xsi:type", "LocalStringMetaType");

		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	/**
	 * A null descriptionText leaves the new Description element empty.
	 */
	public Description addDescriptionWithText(java.lang.String descriptionText) {

		Element parent = (Element) _dom4jNode;
		Element child = parent.addElement("Description");
		if (descriptionText != null) child.addText(String
				.valueOf(descriptionText));

		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	public void removeDescription(int descriptionIndex) {

		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String
				.valueOf(descriptionIndex));

		Node node = _dom4jNode.selectSingleNode(xpath);

		if (node != null) {
			node.detach();
		}
	}

	/**
	 * Detaches every Description child. With none present it does nothing.
	 */
	public void removeAllDescription() {

		String xpath = "*[name()='Description']";

		List<Node> nodeList = _dom4jNode.selectNodes(xpath);

		for (int i = 0; i < nodeList.size(); i++) {
			Node node = nodeList.get(i);
			node.detach();
		}
	}

	/**
	 * Maps the element's xsi:type attribute, compared ignoring case, to TOPICUSETYPE or
	 * BASETOPICTYPE. A missing attribute or any other value returns -1. The attribute is matched
	 * by its prefixed name through name()='xsi:type'.
	 */
	public int getType() {
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = getDomNode().selectSingleNode(xpath);

		if (node == null) {
			return -1;
		}

		String text = node.getText();

		if (text.equalsIgnoreCase("TopicUseType")) {
			return TOPICUSETYPE;
		}
		if (text.equalsIgnoreCase("BaseTopicType")) {
			return BASETOPICTYPE;
		}

		return -1;

	}

}
