/*
 * Wraps a dom4j element holding Relation children and implements the relation-group operations
 * over it. The node must be set with setDomNode before other calls. Each Relation returned is a
 * new RelationImpl bound to a child element, so changes made through it edit this group's tree
 * directly. Relations are addressed by a zero-based index that is turned into an XPath one-based
 * position. The XPath lookup methods use the same placeholder and reflection scheme as
 * ContentItemImpl.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class ContentItemRelationGroupTypeImpl extends RelationGroupTypeImpl
		implements ContentItemRelationGroupType, IDom4jNodeObject {
	/**
	 * Every method in this class reads this field, not any node held by the superclass.
	 */
	private Node domNode;

	public Node getDomNode() {
		return this.domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Returns null when nothing matches, when the match is unnamed, or when cnml.node.<name>Impl
	 * cannot be created as an IDom4jNodeObject.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null)
			return null;
		IDom4jNodeObject object = null;
		try {
			// The wrapper class is resolved from the element name
			Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A single failed wrap returns null for the whole call; no matches gives an empty list.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = this.domNode.selectNodes(localPath);
		if (nodeList == null)
			return null;
		List resultList = new java.util.ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null)
					return null;
				Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}

		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}

	public String asXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		return aNode.asXML();
	}

	/**
	 * Wraps every Relation child in document order, and returns an empty list, not null, when
	 * there are none.
	 */
	public List getRelationList() {
		String xpath = "*[name()='Relation']";
		List nodeList = this.domNode.selectNodes(xpath);
		List resultList = new java.util.ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeObject = new RelationImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}

	/**
	 * Zero-based: index 0 becomes the predicate [0+1], which selects the first Relation, and index
	 * 2 selects the third. A negative index gives a position of 0 or less, and an index at or past
	 * the count gives a position beyond the last Relation, so both return null.
	 */
	public Relation getRelation(int index) {
		String xpath = "*[name()='Relation'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null)
			return null;
		IDom4jNodeObject nodeObject = new RelationImpl();
		nodeObject.setDomNode(aNode);
		return (Relation) nodeObject;
	}

	/**
	 * Same index rule as getRelation; an out-of-range index removes nothing.
	 */
	public void removeRelation(int index) {
		String xpath = "*[name()='Relation'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * Appends at the end, so the new Relation's index equals the list size before the call.
	 */
	public Relation addRelation() {
		Element element = (Element) this.domNode;
		Element childElement = element.addElement("Relation");
		IDom4jNodeObject nodeObject = new RelationImpl();
		nodeObject.setDomNode(childElement);
		return (Relation) nodeObject;
	}

	public String getIdAttr() {
		String xpath = "@id";
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	/**
	 * Adds the attribute or replaces its value; the wrapped node must be an Element.
	 */
	public void setIdAttr(String id) {
		Element element = (Element) this.domNode;
		element.addAttribute("id", id);
		return;
	}

	public String getEidAttr() {
		String xpath = "@eid";
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	public void setEidAttr(String eid) {
		Element element = (Element) this.domNode;
		element.addAttribute("eid", eid);
		return;
	}
}
