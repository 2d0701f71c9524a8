/*
 * Wraps one dom4j node as a recipient-info element and reads and edits it through XPath queries
 * run against that node. setDomNode must be called before any other method, since every query and
 * edit starts from domNode. The generic lookups turn matched nodes into wrappers by loading the
 * class cnml.node.<name>Impl reflectively. The typed accessors build RecipientImpl or
 * DailySequenceImpl directly. The add and create methods append new child elements, so they need
 * the wrapped node to be an Element.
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

public class RecipientInfoImpl implements RecipientInfo, IDom4jNodeObject {

	/**
	 * The node every method here queries; it is null until setDomNode is called.
	 */
	private Node domNode;

	public Node getDomNode() {

		return domNode;
	}

	public void setDomNode(Node domNode) {

		this.domNode = domNode;
	}

	public Object getNodeByXPath(String nodeXPath) {

		// The caller's path is spliced into a placeholder template before XPathBuilder sees it,
		// and a null argument becomes the text "null".
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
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
			// An element named ItemRef, for example, loads cnml.node.ItemRefImpl. A missing class,
			// a failed instantiation or a class that isn't an IDom4jNodeObject all land in the
			// catch and yield null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;
		} catch (Exception e) {
			return null;
		}
	}

	public List getNodesByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);

		List nodes = domNode.selectNodes(path);
		if (nodes == null) {
			return null;
		}

		// Wrappers are built in the order dom4j returns the nodes. If any one node has no name or
		// its class can't be loaded, the whole call returns null rather than a partial list.
		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				if (name != null) {
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
					result.add(object);
				} else {
					return null;
				}
			} catch (Exception e) {
				return null;
			}
		}
		return result;
	}

	public String getValueByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Value reads go through buildLocalPath rather than the buildStepLocalPath used by the
		// node lookups, and return the node's text as dom4j reports it.
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	public List getValuesByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);

		List nodes = domNode.selectNodes(path);
		if (nodes == null) {
			return null;
		}

		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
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

	public String getXPath() {

		// dom4j builds this path from the document root down to the wrapped node.
		return domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = domNode.selectSingleNode(path);
		if (node == null) {
			// Unlike the getters, a missing target is an error here rather than a null result.
			throw new NodeNotFoundException();
		}
		String name = null;
		name = node.getName();
		if (name == null) {
			throw new NodeNotFoundException();
		}
		name = name.trim();
		// These four element names get their text wrapped in a single CDATA section that replaces
		// all existing children, so markup characters are kept as written. Every other node just
		// has its text set.
		if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element) node).setContent(contents);
		} else {
			node.setText(text);
		}
	}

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

	public Recipient getRecipient() {

		// name() compares the qualified name, so only the first child called exactly Recipient,
		// with no prefix, is wrapped.
		String xpath = "*[name()='Recipient']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) {
			return null;
		}
		IDom4jNodeObject object = new RecipientImpl();
		object.setDomNode(node);
		return (Recipient) object;
	}

	public Recipient createRecipient() {

		Element parent = (Element) domNode;
		// The new child goes after any existing children, and nothing stops a second Recipient
		// from being added.
		Element child = parent.addElement("Recipient");
		IDom4jNodeObject object = new RecipientImpl();
		object.setDomNode(child);
		return (Recipient) object;
	}

	public Recipient addRecipientOfPersonGroupType() {

		Element parent = (Element) domNode;
		Element child = parent.addElement("Recipient");
		// The xsi:type attribute records which recipient subtype the new element holds, and the
		// three add methods differ only in this value.
		child.addAttribute("xsi:type", "PersonGroupType");
		IDom4jNodeObject object = new RecipientImpl();
		object.setDomNode(child);
		return (Recipient) object;
	}

	public Recipient addRecipientOfPersonType() {

		Element parent = (Element) domNode;
		Element child = parent.addElement("Recipient");
		child.addAttribute("xsi:type", "PersonType");
		IDom4jNodeObject object = new RecipientImpl();
		object.setDomNode(child);
		return (Recipient) object;
	}

	public Recipient addRecipientOfOrganizationType() {

		Element parent = (Element) domNode;
		Element child = parent.addElement("Recipient");
		child.addAttribute("xsi:type", "OrganizationType");
		IDom4jNodeObject object = new RecipientImpl();
		object.setDomNode(child);
		return (Recipient) object;
	}

	public DailySequence getDailySequence() {

		String xpath = "*[name()='DailySequence']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) {
			return null;
		}
		IDom4jNodeObject object = new DailySequenceImpl();
		object.setDomNode(node);
		return (DailySequence) object;
	}

	public String getDailySequenceText() {

		// This goes through XPathBuilder like getValueByXPath, while the other DailySequence
		// methods match the child by name() directly.
		String xpath = "DailySequence";
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	public DailySequence createDailySequence() {

		Element parent = (Element) domNode;
		Element child = parent.addElement("DailySequence");
		IDom4jNodeObject object = new DailySequenceImpl();
		object.setDomNode(child);
		return (DailySequence) object;
	}

	public DailySequence createDailySequenceWithText(String dailySequence) {

		Element parent = (Element) domNode;
		Element child = parent.addElement("DailySequence");
		// A null argument adds no text rather than becoming "null" text.
		if (dailySequence != null) child.addText(String.valueOf(dailySequence));
		IDom4jNodeObject object = new DailySequenceImpl();
		object.setDomNode(child);
		return (DailySequence) object;
	}

	public void setDailySequenceText(String dailySequence) {

		// The DailySequence child is created on first use and overwritten afterwards, so repeated
		// calls never add a second element.
		Node node = domNode.selectSingleNode("*[name()='DailySequence']");
		if (node == null) {
			Element element = (Element) domNode;
			Element newElement = element.addElement("DailySequence");
			newElement.setText(dailySequence == null ? null : String.valueOf(dailySequence));
		} else {
			node.setText(dailySequence == null ? null : String.valueOf(dailySequence));
		}
	}

	public void removeDailySequence() {

		String xpath = "*[name()='DailySequence']";
		Node node = domNode.selectSingleNode(xpath);
		// Removing an absent DailySequence does nothing.
		if (node != null) {
			node.detach();
		}
	}
}
