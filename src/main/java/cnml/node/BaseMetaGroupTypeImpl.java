/*
 * Wraps one dom4j element that holds meta-group data: its id and eid attributes, XPath lookups,
 * its XML text, and its MetaItemNotes child. Each call works on the domNode field, so setDomNode
 * must run first. Matched nodes come back as wrapper objects that share the same tree, built by
 * reflection from the element name or as a MetaItemNotesImpl.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class BaseMetaGroupTypeImpl implements BaseMetaGroupType, IDom4jNodeObject {
	/**
	 * Null until setDomNode; must be an element for the attribute setters and addMetaItemNotes.
	 */
	private Node domNode;

	public	Node	getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	protected	String getIdAttr() {
		String xpath = "@id";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return null;
		}
		String string = aNode.getText();
		return string;
	}

	protected void setIdAttr(
		String id) {
		// ClassCastException if the node is not an element; a null id makes dom4j remove the
		// attribute.
		Element element = (Element)domNode;
		element.addAttribute("id", (id == null) ? null : (String.valueOf(id)));
	}

	protected	String getEidAttr() {
		String xpath = "@eid";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return null;
		}
		String string = aNode.getText();
		return string;
	}

	protected void setEidAttr(
		String eid) {
		Element element = (Element)domNode;
		element.addAttribute("eid", (eid == null) ? null : (String.valueOf(eid)));
	}

	protected	Object	getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String string = XPathBuilder.buildStepLocalPath(xpath);

		Node aNode = domNode.selectSingleNode(string);
		if (aNode == null)
		{
			return null;
		}

		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null)
		{
			return null;
		}

		IDom4jNodeObject object = null;
		try
		{
			// For example, a matched element named MetaItemNotes becomes a
			// cnml.node.MetaItemNotesImpl; any reflection or cast failure returns null.
			Class clazz = Class.forName(
				new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());

			object = (IDom4jNodeObject)clazz.newInstance();

			object.setDomNode(aNode);

			return object;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	protected	List	getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null)
		{
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = null;
			// One node that cannot be wrapped turns the whole result into null, even after earlier
			// matches succeeded.
			try
			{
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null)
				{
					return null;
				}
				Class clazz = Class.forName(
					new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return resultList	;
	}

	protected	String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(string);
		if (aNode == null)
		{
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	protected	String asXML() {
		String xpath = ".";
		// Serializes the node selected by ".", which is normally the wrapped node itself.
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(string);
		if (aNode == null)
		{
			return null;
		}
		return aNode.asXML();
	}

	protected	MetaItemNotes getMetaItemNotes() {
		// Matches only an unprefixed MetaItemNotes child and returns the first one.
		String xpath = "*[name()='MetaItemNotes']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(aNode);
		return (MetaItemNotes)nodeObject;
	}

	protected	void removeMetaItemNotes()
		throws	CNMLException{
		String xpath = "*[name()='MetaItemNotes']";
		// Removes only the first MetaItemNotes child; a call with none present does nothing.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		{
			node.detach();
		}
	}

	protected MetaItemNotes addMetaItemNotes() {
		Element element = (Element)domNode;
		// Appends unconditionally, so repeated calls create duplicates that the getter does not
		// see.
		Element child = element.addElement("MetaItemNotes");

		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(child);
		return (MetaItemNotes)nodeObject;
	}

}
