/*
 * Wraps one dom4j element as a Column and gives typed access to it: XPath lookups relative to the
 * wrapped node, getters and setters for three attributes, and get, list, add and remove methods
 * for its Name and Description children. Every method other than setDomNode reads the shared
 * domNode, so setDomNode must be called first, and the attribute setters and add methods also cast
 * it to Element. Child accessors return NameImpl or DescriptionImpl wrappers around the live dom4j
 * nodes, so edits made through them change this tree. The generic node lookups instead pick a
 * wrapper class by reflection from the found node's name.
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

public class ColumnImpl implements Column , IDom4jNodeObject {
	/**
	 * The wrapped dom4j node, which stays null until setDomNode; every query and edit in this
	 * class goes through it.
	 */
	private org.dom4j.Node domNode; // 代表当前的节点

	public org.dom4j.Node getDomNode() {
		return domNode;
	}

	public void setDomNode(org.dom4j.Node node) {
		domNode = node;
	}  //setDomNode : 设置DOM节点.

	/**
	 * Resolves the expression relative to domNode and wraps the first match in a class chosen by
	 * its name, so a match named Name becomes a cnml.node.NameImpl. Returns null when nothing
	 * matches, when the match has no name, or when the class cannot be loaded, instantiated or
	 * cast to IDom4jNodeObject.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		// The template holds only the placeholder, so the replacement leaves just the caller's
		// expression; a null argument turns into the text null through String.valueOf.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

		String path = XPathBuilder.buildStepLocalPath(xpath);
		org.dom4j.Node node = domNode.selectSingleNode(path);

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
			Class clazz = Class.forName(new StringBuffer("cnml.node.")
					.append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);

			return object;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Wraps each match the way getNodeByXPath does; no match gives an empty list, but a single
	 * unnamed node or unloadable class makes the whole call return null instead of a partial list.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(path);

		if (nodes == null) {
			return null;
		}

		List result = new ArrayList();

		for (int i = 0; i < nodes.size(); i++) {
			org.dom4j.Node oneNode = (org.dom4j.Node) nodes.get(i);
			IDom4jNodeObject object = null;

			try {
				String nodeName = null;
				nodeName = oneNode.getName();

				if (nodeName == null) {
					return null;
				}

				Class clazz = Class.forName(new StringBuffer("cnml.node.")
						.append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			} catch (Exception e) {
				return null;
			}
		}

		return result;
	}

	/**
	 * Unlike the node lookups, which use buildStepLocalPath, this goes through buildLocalPath and
	 * returns only the text of the first match, or null when nothing matches.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		String text = node.getText();

		return text;
	}

	/**
	 * Collects the text of each match in selection order; an exception while reading any text
	 * discards the values already collected and returns null.
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(path);

		if (nodes == null) {
			return null;
		}

		List result = new ArrayList();

		for (int i = 0; i < nodes.size(); i++) {
			org.dom4j.Node oneNode = (org.dom4j.Node) nodes.get(i);

			try {
				String text = null;
				text = oneNode.getText();
				result.add(text);
			} catch (Exception e) {
				return null;
			}
		}

		return result;
	}

	/**
	 * Returns the dom4j unique path, an absolute XPath that selects only this node.
	 */
	public String getXPath() {
		return domNode.getUniquePath();
	}

	/**
	 * Writes text into the first match and throws NodeNotFoundException when nothing matches.
	 * Elements named Abstract, Comment, DataContent or LogContent have all their content replaced
	 * by one CDATA section, so markup characters in the text are written out as they are rather
	 * than escaped; any other match gets plain text through setText.
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = domNode.selectSingleNode(path);

		if (node == null) {
			throw new NodeNotFoundException();
		}

		String nodeName = null;
		nodeName = node.getName().trim();

		if (nodeName == null) {
			throw new NodeNotFoundException();
		}

		if (nodeName.equals("Abstract") || nodeName.equals("Comment")
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")) {
			List contents = new ArrayList();

			CDATA cdata = DocumentHelper.createCDATA((text == null) ? null
					: String.valueOf(text));
			contents.add(cdata);
			((org.dom4j.Element) node).setContent(contents);
		} else {
			node.setText(text);
		}
	}

	/**
	 * Serializes whatever the current-node path "." selects after XPathBuilder processing, or
	 * returns null if that selection finds nothing.
	 */
	public String asXML() {
		String xpath = ".";

		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		return node.asXML();
	}

	/**
	 * Reads the scheme attribute that setSchemeAttr writes, returning null when it is absent.
	 */
	public String getSchemeAttr() {
		String xpath = "\u0040scheme";

		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		String text = node.getText();

		return text;
	}

	/**
	 * Per dom4j, passing a null value to addAttribute removes the attribute instead of storing an
	 * empty one.
	 */
	public void setSchemeAttr(String scheme) {
		org.dom4j.Element element = (org.dom4j.Element) domNode;
		element.addAttribute("scheme",
				(scheme == null) ? null : String.valueOf(scheme));
	}

	/**
	 * Same pattern as getSchemeAttr, for the topicRef attribute.
	 */
	public String getTopicRefAttr() {
		String xpath = "\u0040topicRef";

		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		String text = node.getText();

		return text;
	}

	public void setTopicRefAttr(String topicRef) {
		org.dom4j.Element element = (org.dom4j.Element) domNode;
		element.addAttribute("topicRef",
				(topicRef == null) ? null : String.valueOf(topicRef));
	}

	/**
	 * Same pattern as getSchemeAttr, for the howPresent attribute.
	 */
	public String getHowPresentAttr() {
		String xpath = "\u0040howPresent";

		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		String text = node.getText();

		return text;
	}

	public void setHowPresentAttr(String howPresent) {
		org.dom4j.Element element = (org.dom4j.Element) domNode;
		element.addAttribute("howPresent",
				(howPresent == null) ? null : String.valueOf(howPresent));
	}

	/**
	 * The index is zero-based because the substituted predicate [index+1] is evaluated by XPath:
	 * index 0 selects the first Name child and index 2 the third. A negative or too-large index
	 * selects nothing and returns null. The path is used as written, without XPathBuilder, and
	 * name()='Name' matches only unprefixed Name elements.
	 */
	public Name getName(int index) {
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject object = null;
		object = new NameImpl();
		object.setDomNode(node);

		return (Name) object;
	}

	/**
	 * Uses the same zero-based index as getName, but sends the path through buildLocalPath and
	 * returns only the child's text.
	 */
	public String getNameText(int index) {
		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		String text = node.getText();

		return text;
	}

	/**
	 * Returns an empty list, not null, when there are no Name children.
	 */
	public List getNameTextList() {
		String xpath = "*[name()='Name']";

		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}

		return resultList;
	}

	/**
	 * Each wrapper holds the live child node, so editing a returned Name edits this tree.
	 */
	public List getNameList() {
		String xpath = "*[name()='Name']";

		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			object = new NameImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
		}

		return resultList;
	}

	/**
	 * dom4j appends the new child after the existing ones, so it takes the last index that getName
	 * accepts.
	 */
	public Name addName() {
		org.dom4j.Element element = (org.dom4j.Element) domNode;
		org.dom4j.Element createdElement = element.addElement("Name");

		IDom4jNodeObject object = null;
		object = new NameImpl();
		object.setDomNode(createdElement);

		return (Name) object;
	}

	/**
	 * Tags the new Name with an xsi:type value of NameComponentType; addNameOfLocalStringMetaType
	 * differs only in that value.
	 */
	public Name addNameOfNameComponentType() {
		org.dom4j.Element element = (org.dom4j.Element) domNode;
		org.dom4j.Element createdElement = element.addElement("Name");
		createdElement.addAttribute("xsi:type", "NameComponentType");

		IDom4jNodeObject object = null;
		object = new NameImpl();
		object.setDomNode(createdElement);

		return (Name) object;
	}

	public Name addNameOfLocalStringMetaType() {
		org.dom4j.Element element = (org.dom4j.Element) domNode;
		org.dom4j.Element createdElement = element.addElement("Name");
		createdElement.addAttribute("xsi:type", "LocalStringMetaType");

		IDom4jNodeObject object = null;
		object = new NameImpl();
		object.setDomNode(createdElement);

		return (Name) object;
	}

	public Name addNameWithText(String text) {
		org.dom4j.Element element = (org.dom4j.Element) domNode;
		org.dom4j.Element createdElement = element.addElement("Name");
		// A null text adds no text.
		if (text != null) createdElement.addText(String.valueOf(text));

		IDom4jNodeObject object = null;
		object = new NameImpl();
		object.setDomNode(createdElement);

		return (Name) object;
	}

	/**
	 * Detaches the child at the zero-based index, so later Name children shift down by one; an
	 * index that selects nothing leaves the tree unchanged.
	 */
	public void removeName(int index) {
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(xpath);

		if (node != null) {
			node.detach();
		}
	}

	/**
	 * Detaches each node in the list that selectNodes returned.
	 */
	public void removeAllName() {
		String xpath = "*[name()='Name']";

		List nodes = domNode.selectNodes(xpath);

		for (int i = 0; i < nodes.size(); i++) {
			org.dom4j.Node node = (org.dom4j.Node) nodes.get(i);
			node.detach();
		}
	}

	/**
	 * The Description accessors mirror the Name ones with the element name Description, including
	 * zero-based indexes and null when nothing matches.
	 */
	public Description getDescription(int index) {
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject object = null;
		object = new DescriptionImpl();
		object.setDomNode(node);

		return (Description) object;
	}

	public String getDescriptionText(int index) {
		String xpath = "Description[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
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
			org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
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
			org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			object = new DescriptionImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
		}

		return resultList;
	}

	public Description addDescription() {
		org.dom4j.Element element = (org.dom4j.Element) domNode;
		org.dom4j.Element createdElement = element.addElement("Description");

		IDom4jNodeObject object = null;
		object = new DescriptionImpl();
		object.setDomNode(createdElement);

		return (Description) object;
	}

	public Description addDescriptionOfNameComponentType() {
		org.dom4j.Element element = (org.dom4j.Element) domNode;
		org.dom4j.Element createdElement = element.addElement("Description");
		createdElement.addAttribute("xsi:type", "NameComponentType");

		IDom4jNodeObject object = null;
		object = new DescriptionImpl();
		object.setDomNode(createdElement);

		return (Description) object;
	}

	public Description addDescriptionOfLocalStringMetaType() {
		org.dom4j.Element element = (org.dom4j.Element) domNode;
		org.dom4j.Element createdElement = element.addElement("Description");
		createdElement.addAttribute("xsi:type", "LocalStringMetaType");

		IDom4jNodeObject object = null;
		object = new DescriptionImpl();
		object.setDomNode(createdElement);

		return (Description) object;
	}

	/**
	 * A null text leaves the new Description without text.
	 */
	public Description addDescriptionWithText(String text) {
		org.dom4j.Element element = (org.dom4j.Element) domNode;
		org.dom4j.Element createdElement = element.addElement("Description");
		if (text != null) createdElement.addText(String.valueOf(text));

		IDom4jNodeObject object = null;
		object = new DescriptionImpl();
		object.setDomNode(createdElement);

		return (Description) object;
	}

	/**
	 * Later Description children shift down by one after the detach; an index that selects nothing
	 * changes nothing.
	 */
	public void removeDescription(int index) {
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(xpath);

		if (node != null) {
			node.detach();
		}
	}

	public void removeAllDescription() {
		String xpath = "*[name()='Description']";

		List nodes = domNode.selectNodes(xpath);

		for (int i = 0; i < nodes.size(); i++) {
			org.dom4j.Node node = (org.dom4j.Node) nodes.get(i);
			node.detach();
		}
	}
}
