/*
 * Wraps one dom4j node and reads and edits its XML through XPath queries evaluated relative to
 * that node. Every method works on the shared domNode field, so setDomNode must be called before
 * anything else, and the add, create, set and remove methods change the underlying document in
 * place. Child lookups return new wrapper objects bound to the matched dom4j nodes. Name,
 * Description, ProductId and DailySequence each get a fixed wrapper type, while the generic XPath
 * getters choose the wrapper class by reflection from the element name.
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

public class GroupRecipientImpl
	implements cnml.node.GroupRecipient, IDom4jNodeObject
{
	/**
	 * The wrapped node that every query runs against. The mutating methods cast it to Element, so
	 * they throw ClassCastException if it is bound to a non-element node.
	 */
	private Node domNode;

	@Override
	public Node
	getDomNode()
	{
		return domNode;
	}

	@Override
	public void
	setDomNode(final Node domNode)
	{
		this.domNode = domNode;
	}

	@Override
	public Object
	getNodeByXPath(final String nodeXPath)
	{
		// The template holds only the placeholder, so after substitution the path is just the
		// argument itself; a null argument becomes the literal string null.
		String xpath = "${nodeXPath}";
		String nodeName = null;

		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		final String path = XPathBuilder.buildStepLocalPath(xpath);

		Node node = null;

		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		nodeName = null;

		// Nodes without a name, such as dom4j text nodes, cannot be mapped to a wrapper class, so
		// the lookup ends with null.
		nodeName = node.getName();

		if (nodeName == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = null;

		try {
			// The wrapper class is found by naming convention: an element named Name maps to
			// cnml.node.NameImpl. Any failure is caught below and reported as null rather than
			// thrown, including a missing class, no usable no-arg constructor, or a class that is
			// not an IDom4jNodeObject.
			final Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());

			nodeObject = (IDom4jNodeObject)clazz.newInstance();
			nodeObject.setDomNode(node);

			return nodeObject;
		}
		catch (final Exception e) {
			return null;
		}
	}

	@Override
	public List
	getNodesByXPath(final String nodeXPath)
	{
		String xpath = "${nodeXPath}";

		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		final String path = XPathBuilder.buildStepLocalPath(xpath);

		List nodes = null;

		nodes = domNode.selectNodes(path);

		if (nodes == null) {
			return null;
		}

		final List resultList = new ArrayList();
		Node oneNode = null;
		String nodeName = null;

		// One unmappable node makes the whole call return null and discards the wrappers already
		// built, so the result is either complete or null.
		for (int i = 0; i < nodes.size(); i++) {
			oneNode = null;
			oneNode = (Node)nodes.get(i);

			IDom4jNodeObject nodeObject = null;

			try {
				nodeName = null;

				nodeName = oneNode.getName();

				if (nodeName == null) {
					return null;
				}

				final Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());

				nodeObject = (IDom4jNodeObject)clazz.newInstance();
				nodeObject.setDomNode(oneNode);

				resultList.add(nodeObject);
			}
			catch (final Exception e) {
				return null;
			}
		}

		return resultList;
	}

	@Override
	public String
	getValueByXPath(final String nodeXPath)
	{
		String xpath = "${nodeXPath}";

		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// Unlike the node getters, the value getters and setter build their path with
		// buildLocalPath rather than buildStepLocalPath.
		final String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		// getText returns only the matched node's own text; when the path selects an attribute,
		// that is the attribute's value.
		final String text = node.getText();

		return text;

	}

	@Override
	public List
	getValuesByXPath(final String nodeXPath)
	{
		String xpath = "${nodeXPath}";

		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		final String path = XPathBuilder.buildLocalPath(xpath);

		List nodes = null;

		nodes = domNode.selectNodes(path);

		if (nodes == null) {
			return null;
		}

		final List resultList = new ArrayList();
		Node oneNode = null;

		for (int i = 0; i < nodes.size(); i++) {
			oneNode = null;
			oneNode = (Node)nodes.get(i);

			String text = null;

			try {
				text = null;
				text = oneNode.getText();

				resultList.add(text);
			}
			catch (final Exception e) {
				return null;
			}
		}

		return resultList;
	}

	@Override
	public String
	getXPath()
	{
		// dom4j builds this path from the document root and adds position predicates where
		// siblings share a name, so it identifies this exact node.
		return domNode.getUniquePath();
	}

	@Override
	public void
	setValueByXPath(final String nodeXPath, final String text) throws CNMLException
	{
		String xpath = "${nodeXPath}";

		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		final String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = domNode.selectSingleNode(path);

		if (node == null) {
			// Unlike the getters, a missing target is an error here, so callers must create the
			// node before setting its value.
			throw new NodeNotFoundException();
		}

		String nodeName = null;

		nodeName = null;

		nodeName = node.getName();

		if (nodeName == null) {
			throw new NodeNotFoundException();
		}

		nodeName = nodeName.trim();

		// For these four element names, the whole content, child elements included, is replaced by
		// a single CDATA section, so markup in the text stays literal. Any other node gets plain
		// text through setText.
		if (nodeName.equals("Abstract") == true || nodeName.equals("Comment") == true
				|| nodeName.equals("DataContent") == true
				|| nodeName.equals("LogContent") == true) {
			final List contents = new ArrayList();

			final CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));

			contents.add(contentNode);
			((Element)node).setContent(contents);

		}
		else {
			node.setText(text);

		}
	}

	@Override
	public String
	asXML()
	{
		String xpath = ".";

		// The path is built from ".", so the result is this node's own serialization with its
		// markup.
		final String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		final String text = node.asXML();

		return text;
	}

	@Override
	public String
	getSchemeAttr()
	{
		// Reads the attribute from the wrapped node and returns null when the attribute is absent.
		String xpath = "@scheme";

		final String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		final String text = node.getText();

		return text;
	}

	@Override
	public void
	setSchemeAttr(final String scheme)
	{
		final Element element = (Element)domNode;

		// dom4j's addAttribute replaces an existing value, and a null value removes the attribute
		// instead of storing it.
		element.addAttribute("scheme", scheme == null ? null : String.valueOf(scheme));
	}

	@Override
	public String
	getTopicRefAttr()
	{
		String xpath = "@topicRef";

		final String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		final String text = node.getText();

		return text;
	}

	@Override
	public void
	setTopicRefAttr(final String topicRef)
	{
		final Element element = (Element)domNode;

		element.addAttribute("topicRef", topicRef == null ? null : String.valueOf(topicRef));
	}

	@Override
	public Name
	getName(final int index)
	{
		// The index is zero-based, and the template adds 1 inside the XPath predicate. For
		// example, index 0 gives *[name()='Name'][0+1], the first Name child. A negative or
		// too-large index matches nothing and yields null. This path goes to dom4j directly,
		// without XPathBuilder.
		String xpath = "*[name()='Name'][${index}+1]";

		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		final IDom4jNodeObject nodeObject = new NameImpl();

		nodeObject.setDomNode(node);

		return (Name)nodeObject;
	}

	@Override
	public String
	getNameText(final int index)
	{
		// Uses the same zero-based scheme as getName, but as the plain step Name passed through
		// buildLocalPath, so the two getters do not issue the same query.
		String xpath = "Name[${index}+1]";

		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		final String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		final String text = node.getText();

		return text;
	}

	@Override
	public List
	getNameTextList()
	{
		final String xpath = "*[name()='Name']";

		// With no Name children the result is an empty list, not null; entries follow document
		// order.
		final List nodeList = domNode.selectNodes(xpath);

		final List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			final Node oneNode = (Node)nodeList.get(i);
			final String text = oneNode.getText();

			resultList.add(text);
		}

		return resultList;
	}

	@Override
	public List
	getNameList()
	{
		final String xpath = "*[name()='Name']";

		final List nodeList = domNode.selectNodes(xpath);

		final List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			final Node oneNode = (Node)nodeList.get(i);
			final IDom4jNodeObject nodeObject = new NameImpl();

			nodeObject.setDomNode(oneNode);

			resultList.add(nodeObject);
		}

		return resultList;
	}

	@Override
	public Name
	addName()
	{
		final Element element = (Element)domNode;
		// addElement appends after the existing children, so the new Name takes the highest index
		// in getName and getNameList.
		final Element child = element.addElement("Name");
		final IDom4jNodeObject nodeObject = new NameImpl();

		nodeObject.setDomNode(child);

		return (Name)nodeObject;
	}

	@Override
	public Name
	addNameOfNameComponentType()
	{
		final Element element = (Element)domNode;
		final Element child = element.addElement("Name");

		// The attribute name is passed as the literal string xsi:type; only its value differs from
		// addNameOfLocalStringMetaType.
		child.addAttribute("xsi:type", "NameComponentType");

		final IDom4jNodeObject nodeObject = new NameImpl();

		nodeObject.setDomNode(child);

		return (Name)nodeObject;
	}

	@Override
	public Name
	addNameOfLocalStringMetaType()
	{
		final Element element = (Element)domNode;
		final Element child = element.addElement("Name");

		child.addAttribute("xsi:type", "LocalStringMetaType");

		final IDom4jNodeObject nodeObject = new NameImpl();

		nodeObject.setDomNode(child);

		return (Name)nodeObject;
	}

	@Override
	public Name
	addNameWithText(final String text)
	{
		final Element element = (Element)domNode;
		final Element child = element.addElement("Name");

		// A null text leaves the new element empty rather than failing.
		if (text != null) child.addText(String.valueOf(text));

		final IDom4jNodeObject nodeObject = new NameImpl();

		nodeObject.setDomNode(child);

		return (Name)nodeObject;
	}

	@Override
	public void
	removeName(final int index)
	{
		String xpath = "*[name()='Name'][${index}+1]";

		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		// Only the index-th Name is detached, and the ones after it move up one position. For
		// example, removeName(0) followed by removeName(1) removes the original first and third
		// Names, so several removals by index should go from the highest index down.
		final Node node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return;
		}

		node.detach();
	}

	@Override
	public void
	removeAllName()
	{
		final String xpath = "*[name()='Name']";

		// Every matched Name child is detached; when there are none, the element is left
		// unchanged.
		final List nodes = domNode.selectNodes(xpath);

		for (int i = 0; i < nodes.size(); i++) {
			final Node node = (Node)nodes.get(i);

			node.detach();
		}
	}

	@Override
	public Description
	getDescription(final int index)
	{
		// Applies the same zero-based index mapping as getName, to Description children.
		String xpath = "*[name()='Description'][${index}+1]";

		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		final IDom4jNodeObject nodeObject = new DescriptionImpl();

		nodeObject.setDomNode(node);

		return (Description)nodeObject;
	}

	@Override
	public String
	getDescriptionText(final int index)
	{
		// Builds the same index arithmetic as getNameText, using the plain Description step
		// through buildLocalPath.
		String xpath = "Description[${index}+1]";

		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		final String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		final String text = node.getText();

		return text;
	}

	@Override
	public List
	getDescriptionTextList()
	{
		final String xpath = "*[name()='Description']";

		final List nodeList = domNode.selectNodes(xpath);

		final List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			final Node oneNode = (Node)nodeList.get(i);
			final String text = oneNode.getText();

			resultList.add(text);
		}

		return resultList;
	}

	@Override
	public List
	getDescriptionList()
	{
		final String xpath = "*[name()='Description']";

		final List nodeList = domNode.selectNodes(xpath);

		final List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			final Node oneNode = (Node)nodeList.get(i);
			final IDom4jNodeObject nodeObject = new DescriptionImpl();

			nodeObject.setDomNode(oneNode);

			resultList.add(nodeObject);
		}

		return resultList;
	}

	@Override
	public Description
	addDescription()
	{
		final Element element = (Element)domNode;
		final Element child = element.addElement("Description");
		final IDom4jNodeObject nodeObject = new DescriptionImpl();

		nodeObject.setDomNode(child);

		return (Description)nodeObject;
	}

	@Override
	public Description
	addDescriptionOfNameComponentType()
	{
		final Element element = (Element)domNode;
		final Element child = element.addElement("Description");

		child.addAttribute("xsi:type", "NameComponentType");

		final IDom4jNodeObject nodeObject = new DescriptionImpl();

		nodeObject.setDomNode(child);

		return (Description)nodeObject;
	}

	@Override
	public Description
	addDescriptionOfLocalStringMetaType()
	{
		final Element element = (Element)domNode;
		final Element child = element.addElement("Description");

		child.addAttribute("xsi:type", "LocalStringMetaType");

		final IDom4jNodeObject nodeObject = new DescriptionImpl();

		nodeObject.setDomNode(child);

		return (Description)nodeObject;
	}

	@Override
	public Description
	addDescriptionWithText(final String text)
	{
		final Element element = (Element)domNode;
		final Element child = element.addElement("Description");

		if (text != null) child.addText(String.valueOf(text));

		final IDom4jNodeObject nodeObject = new DescriptionImpl();

		nodeObject.setDomNode(child);

		return (Description)nodeObject;
	}

	@Override
	public void
	removeDescription(final int index)
	{
		String xpath = "*[name()='Description'][${index}+1]";

		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		// Detaches only the index-th Description, and later ones shift down one position, as in
		// removeName.
		final Node node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return;
		}

		node.detach();
	}

	@Override
	public void
	removeAllDescription()
	{
		final String xpath = "*[name()='Description']";

		final List nodes = domNode.selectNodes(xpath);

		for (int i = 0; i < nodes.size(); i++) {
			final Node node = (Node)nodes.get(i);

			node.detach();
		}
	}

	@Override
	public ProductId
	getProductId()
	{
		// Returns only the first ProductId child; more than one can exist because the create and
		// add methods append without checking.
		final String xpath = "*[name()='ProductId']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		final IDom4jNodeObject nodeObject = new ProductIdImpl();

		nodeObject.setDomNode(node);

		return (ProductId)nodeObject;
	}

	@Override
	public ProductId
	createProductId()
	{
		final Element element = (Element)domNode;
		// Always appends, even when a ProductId already exists, so a second call leaves two and
		// getProductId still returns the first.
		final Element child = element.addElement("ProductId");
		final IDom4jNodeObject nodeObject = new ProductIdImpl();

		nodeObject.setDomNode(child);

		return (ProductId)nodeObject;
	}

	@Override
	public ProductId
	addProductIdOfTopicUseMetaType()
	{
		final Element element = (Element)domNode;
		final Element child = element.addElement("ProductId");

		child.addAttribute("xsi:type", "TopicUseMetaType");

		final IDom4jNodeObject nodeObject = new ProductIdImpl();

		nodeObject.setDomNode(child);

		return (ProductId)nodeObject;
	}

	@Override
	public void
	removeProductId()
	{
		final String xpath = "*[name()='ProductId']";

		// Detaches only the first ProductId child, if any.
		final Node node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return;
		}

		node.detach();
	}

	@Override
	public DailySequence
	getDailySequence()
	{
		final String xpath = "*[name()='DailySequence']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		final IDom4jNodeObject nodeObject = new DailySequenceImpl();

		nodeObject.setDomNode(node);

		return (DailySequence)nodeObject;
	}

	@Override
	public String
	getDailySequenceText()
	{
		final String xpath = "DailySequence";
		// Looks the text up through buildLocalPath, while getDailySequence matches the child with
		// name().
		final String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = domNode.selectSingleNode(path);

		if (node == null) {
			return null;
		}

		final String text = node.getText();

		return text;
	}

	@Override
	public DailySequence
	createDailySequence()
	{
		final Element element = (Element)domNode;
		final Element child = element.addElement("DailySequence");
		final IDom4jNodeObject nodeObject = new DailySequenceImpl();

		nodeObject.setDomNode(child);

		return (DailySequence)nodeObject;
	}

	@Override
	public DailySequence
	createDailySequenceWithText(final String dailySequence)
	{
		final Element element = (Element)domNode;
		final Element child = element.addElement("DailySequence");

		if (dailySequence != null) child.addText(String.valueOf(dailySequence));

		final IDom4jNodeObject nodeObject = new DailySequenceImpl();

		nodeObject.setDomNode(child);

		return (DailySequence)nodeObject;
	}

	@Override
	public void
	setDailySequenceText(final String dailySequence)
	{
		// Acts as an upsert: the first DailySequence child gets the new text, or a new one is
		// appended when none exists, so repeated calls never add duplicates.
		final Node node = domNode.selectSingleNode("*[name()='DailySequence']");

		if (node == null) {
			final Element element = (Element)domNode;
			final Element newElement = element.addElement("DailySequence");

			newElement.setText(dailySequence == null ? null : String.valueOf(dailySequence));
		}
		else {
			node.setText(dailySequence == null ? null : String.valueOf(dailySequence));
		}
	}

	@Override
	public void
	removeDailySequence()
	{
		final String xpath = "*[name()='DailySequence']";

		final Node node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return;
		}

		node.detach();
	}
}
