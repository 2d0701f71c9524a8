/*
 * Wraps a dom4j element whose children are ItemRef elements, giving generic XPath lookups plus
 * indexed reading, adding and removing of those children. Every method works from domNode, which
 * setDomNode must set first. The generic lookups reflectively load cnml.node.<name>Impl for each
 * matched node, while the ItemRef methods build ItemRefImpl directly. Indexes are zero-based and
 * are turned into one-based XPath positions.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class ReferenceItemContentsTypeImpl extends ContentsTypeImpl implements ReferenceItemContentsType, IDom4jNodeObject {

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
			// A node named ItemRef loads cnml.node.ItemRefImpl. Any failure to find, create or
			// cast the class returns null.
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

		// A single failing node makes the whole result null, not a shorter list.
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
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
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

	public List getItemRefList() {

		// Unlike getNodesByXPath, each match becomes an ItemRefImpl without reflection, and when
		// nothing matches the result is an empty list.
		String xpath = "*[name()='ItemRef']";

		List nodes = domNode.selectNodes(xpath);

		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = new ItemRefImpl();
			object.setDomNode(oneNode);
			result.add(object);
		}
		return result;
	}

	public ItemRef getItemRef(int index) {

		// For index 0 the query reads *[name()='ItemRef'][0+1], which is the first ItemRef child.
		// Index -1 asks for position 0, which matches nothing, so any out-of-range index returns
		// null.
		String xpath = "*[name()='ItemRef'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) {
			return null;
		}
		IDom4jNodeObject object = new ItemRefImpl();
		object.setDomNode(node);
		return (ItemRef) object;
	}

	public void removeItemRef(int index) {

		String xpath = "*[name()='ItemRef'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// This uses the same position rule as getItemRef. An out-of-range index removes nothing,
		// and after a removal every later ItemRef moves down one index.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public ItemRef addItemRef() {

		Element parent = (Element) domNode;
		Element child = parent.addElement("ItemRef");
		IDom4jNodeObject object = new ItemRefImpl();
		object.setDomNode(child);
		return (ItemRef) object;
	}

	public ItemRef addItemRefOfNameComponentType() {

		Element parent = (Element) domNode;
		Element child = parent.addElement("ItemRef");
		// The typed variants differ only in the xsi:type value set on the new ItemRef.
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject object = new ItemRefImpl();
		object.setDomNode(child);
		return (ItemRef) object;
	}

	public ItemRef addItemRefOfLocalStringMetaType() {

		Element parent = (Element) domNode;
		Element child = parent.addElement("ItemRef");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject object = new ItemRefImpl();
		object.setDomNode(child);
		return (ItemRef) object;
	}
}
