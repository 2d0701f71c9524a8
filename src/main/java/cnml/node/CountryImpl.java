/*
 * Wraps a dom4j node for a Country element and exposes its content through typed accessors.
 * Generic XPath methods evaluate a path relative to the wrapped node and either return text or
 * wrap the matched nodes in a class chosen by element name. Repeated Name and Description children
 * are read, added and removed by zero-based index, and the scheme and topicRef attributes are read
 * and written directly. Every method reads the shared domNode field, so setDomNode must be called
 * before any other method. The two type views are bound to that same node on first access.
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

public class CountryImpl implements Country, IDom4jNodeObject {
	/**
	 * The wrapped element. All reads and edits go through it and change the document it belongs to
	 * in place.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Bound lazily to domNode in getTopicUseType. Once bound, it keeps that node even if
	 * setDomNode later gives this wrapper a different node.
	 */
	TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();

	BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

	public TopicUseType getTopicUseType() {
		if (topicUseType.getDomNode() == null) {
			topicUseType.setDomNode(this.getDomNode());
		}

		return topicUseType;
	}

	public BaseTopicType getBaseTopicType() {
		if (baseTopicType.getDomNode() == null) {
			baseTopicType.setDomNode(this.getDomNode());
		}

		return baseTopicType;
	}

	/**
	 * Fills the path template, localises it with buildStepLocalPath, and wraps the first match in
	 * the class named cnml.node plus the element name plus Impl. For example, a match named Name
	 * becomes a NameImpl. No match or a nameless match yields null.
	 */
	public java.lang.Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		Node aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String name = null;
		name = aNode.getName();
		if (name == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = null;

		// A missing class, or a class that cannot be instantiated or cast to IDom4jNodeObject,
		// falls through to the null return below.
		try {
			Class clazz = Class
					.forName(new StringBuffer("cnml.node.").append(name)
							.append("Impl").toString());
			nodeObject = (IDom4jNodeObject) clazz.newInstance();
			nodeObject.setDomNode(aNode);
			return nodeObject;
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Wraps matches the same way as getNodeByXPath, one object per match in document order. If any
	 * match has no name or cannot be wrapped, the whole call returns null rather than a partial
	 * list. No matches give an empty list.
	 */
	public java.util.List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		List nodeList = domNode.selectNodes(localPath);

		if (nodeList == null) {
			return null;
		}

		List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeObject = null;
			try {
				String name = null;
				name = oneNode.getName();
				if (name == null) {
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.")
						.append(name).append("Impl").toString());
				nodeObject = (IDom4jNodeObject) clazz.newInstance();
				nodeObject.setDomNode(oneNode);
				resultList.add(nodeObject);
			} catch (Exception e) {
				return null;
			}

		}

		return resultList;
	}

	/**
	 * Returns the text of the first match after localising the path with buildLocalPath, or null
	 * when nothing matches. An attribute path yields the attribute value.
	 */
	public java.lang.String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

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
	 * Collects the text of every match in document order. No matches give an empty list.
	 */
	public java.util.List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);

		List nodeList = domNode.selectNodes(localPath);

		if (nodeList == null) {
			return null;
		}

		List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			try {
				String value = null;
				value = oneNode.getText();
				resultList.add(value);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	/**
	 * Delegates to dom4j to build the absolute path of the wrapped node.
	 */
	public java.lang.String getXPath() {
		return domNode.getUniquePath();
	}

	/**
	 * Writes into the first match of the localised path and throws NodeNotFoundException when
	 * nothing matches.
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			throw new NodeNotFoundException();
		}

		String name = null;
		name = aNode.getName().trim();
		if (name == null) {
			throw new NodeNotFoundException();
		}

		// For these four element names, the whole content is replaced by a single CDATA section
		// holding the text, so any existing children are dropped. Every other matched node has its
		// text set directly.
		if (!(name.equals("Abstract") || name.equals("Comment")
				|| name.equals("DataContent") || name.equals("LogContent"))) {
			aNode.setText(text);
		} else {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null
					: String.valueOf(text));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		}
	}

	/**
	 * Serialises the node selected by the localised form of the self path, or returns null if that
	 * selects nothing.
	 */
	public java.lang.String asXML() {
		String xpath = ".";

		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;

		aNode = domNode.selectSingleNode(localPath);

		if (aNode == null) {
			return null;
		}

		return aNode.asXML();

	}

	public java.lang.String getSchemeAttr() {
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
	 * Adds or overwrites the scheme attribute. The cast requires the wrapped node to be an
	 * Element.
	 */
	public void setSchemeAttr(java.lang.String scheme) {
		Element element = (Element) domNode;
		element.addAttribute("scheme", (scheme == null ? null : String
				.valueOf(scheme)));
	}

	public java.lang.String getTopicRefAttr() {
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
	 * Same as setSchemeAttr, for the topicRef attribute.
	 */
	public void setTopicRefAttr(java.lang.String topicRef) {
		Element element = (Element) domNode;
		element.addAttribute("topicRef",
				(topicRef == null ? null : String.valueOf(topicRef)));
	}

	/**
	 * The index is zero-based and is spliced into the predicate, so index 0 gives
	 * *[name()='Name'][0+1], the first Name child. This path is used without localising. An index
	 * with no matching child returns null.
	 */
	public cnml.node.Name getName(int index) {

		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(aNode);
		return (cnml.node.Name) nodeObject;
	}

	/**
	 * Unlike getName, this builds a plain Name step and passes it through buildLocalPath before
	 * selecting. It uses the same zero-based index.
	 */
	public java.lang.String getNameText(int index) {

		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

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
	 * Returns the text of all Name children in document order, or an empty list when there are
	 * none.
	 */
	public java.util.List getNameTextList() {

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

	/**
	 * Wraps each Name child in a NameImpl, in the same order that getName indexes.
	 */
	public java.util.List getNameList() {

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
	 * Appends the new Name after all existing children, so its index equals the number of Name
	 * children before the call.
	 */
	public cnml.node.Name addName() {

		Element element = (Element) domNode;
		Element child = element.addElement("Name");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Name) nodeObject;
	}

	/**
	 * Adds an xsi:type attribute with the value NameComponentType. Otherwise it is the same as
	 * addName.
	 */
	public cnml.node.Name addNameOfNameComponentType() {

		Element element = (Element) domNode;
		Element child = element.addElement("Name");
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Name) nodeObject;
	}

	public cnml.node.Name addNameOfLocalStringMetaType() {

		Element element = (Element) domNode;
		Element child = element.addElement("Name");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Name) nodeObject;
	}

	/**
	 * A null text leaves the new element empty instead of adding text.
	 */
	public cnml.node.Name addNameWithText(java.lang.String text) {

		Element element = (Element) domNode;
		Element child = element.addElement("Name");
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Name) nodeObject;
	}

	/**
	 * Detaches the zero-based index-th Name child, and later Name children shift down by one. An
	 * index with no match does nothing.
	 */
	public void removeName(int index) {

		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * All matches are collected before any are detached, so the loop walks that list and removal
	 * skips none of them.
	 */
	public void removeAllName() {

		String xpath = "*[name()='Name']";

		List nodes = domNode.selectNodes(xpath);

		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

	/**
	 * Uses the same zero-based, unlocalised lookup as getName, for Description children.
	 */
	public cnml.node.Description getDescription(int index) {

		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(aNode);
		return (cnml.node.Description) nodeObject;
	}

	/**
	 * Uses the localised Description step with a zero-based index and returns null when there is
	 * no such child.
	 */
	public java.lang.String getDescriptionText(int index) {

		String xpath = "Description[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;

		aNode = domNode.selectSingleNode(localPath);

		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	public java.util.List getDescriptionTextList() {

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

	public java.util.List getDescriptionList() {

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

	/**
	 * Appends after all existing children, so the new Description's index equals the previous
	 * Description count.
	 */
	public cnml.node.Description addDescription() {

		Element element = (Element) domNode;
		Element child = element.addElement("Description");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Description) nodeObject;
	}

	public cnml.node.Description addDescriptionOfNameComponentType() {

		Element element = (Element) domNode;
		Element child = element.addElement("Description");
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Description) nodeObject;
	}

	public cnml.node.Description addDescriptionOfLocalStringMetaType() {

		Element element = (Element) domNode;
		Element child = element.addElement("Description");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Description) nodeObject;
	}

	public cnml.node.Description addDescriptionWithText(java.lang.String text) {

		Element element = (Element) domNode;
		Element child = element.addElement("Description");
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.Description) nodeObject;
	}

	/**
	 * Index 0 removes the first Description. A missing index does nothing.
	 */
	public void removeDescription(int index) {

		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public void removeAllDescription() {

		String xpath = "*[name()='Description']";

		List nodes = domNode.selectNodes(xpath);

		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

	/**
	 * Maps the xsi:type attribute, compared case-insensitively, to TOPICUSETYPE or BASETOPICTYPE.
	 * A missing attribute or any other value gives -1; for example, xsi:type="topicusetype"
	 * returns TOPICUSETYPE.
	 */
	public int getType() {

		String xpath = "@*[name()='xsi:type']";

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null) {
			return -1;
		}

		String type = aNode.getText();

		if (type.equalsIgnoreCase("TopicUseType")) {
			return TOPICUSETYPE;
		}

		if (type.equalsIgnoreCase("BaseTopicType")) {
			return BASETOPICTYPE;
		}

		return -1;
	}

}
