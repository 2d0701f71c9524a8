/*
 * Wraps one dom4j element that describes a topic list: its uri and domain attributes, XPath
 * lookups and its XML text. Each call relies on the domNode field, so setDomNode must come first.
 * Lookups wrap matched nodes by reflection on the element name and hand them the same live node.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class BaseTopicListTypeImpl implements BaseTopicListType, IDom4jNodeObject {
	/**
	 * Null until setDomNode; setters cast it to Element.
	 */
	private Node domNode;

	public	Node	getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	protected	String getUriAttr() {
		String xpath = "@uri";
		Node aNode = null;
		// Reads this element's own uri attribute; a missing attribute gives null.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return null;
		}
		String string = aNode.getText();
		return string;
	}

	protected void setUriAttr(
		String uri) {
		// ClassCastException if the node is not an element; a null uri removes the attribute in
		// dom4j.
		Element element = (Element)domNode;
		element.addAttribute("uri", (uri == null) ? null : (String.valueOf(uri)));
	}

	protected	String getDomainAttr() {
		String xpath = "@domain";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return null;
		}
		String string = aNode.getText();
		return string;
	}

	protected void setDomainAttr(
		String domain) {
		Element element = (Element)domNode;
		// Same contract as setUriAttr, applied to the domain attribute.
		element.addAttribute("domain", (domain == null) ? null : (String.valueOf(domain)));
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
			// Name-based class lookup: an element named X becomes cnml.node.XImpl; any failure
			// yields null.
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
			// An unnamed node or a failed lookup makes the whole list null; a selection with no
			// matches gives an empty list.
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
		// Returns the text of the first match, or null when nothing matches.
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
		// Serializes the node selected by "."; null only if that selection finds nothing.
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(string);
		if (aNode == null)
		{
			return null;
		}
		return aNode.asXML();
	}

}
