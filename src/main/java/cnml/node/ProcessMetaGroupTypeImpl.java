/*
 * Implements the process metadata group by reading and editing one dom4j element through XPath.
 * The element comes from setDomNode and is kept in this class's own private field, which every
 * method here uses. Attribute getters return null when the attribute is missing. Child getters
 * wrap the first matching MetaItemNotes or ProcessMetadata element in a new Impl object, and the
 * add methods append a fresh child element and return a wrapper bound to it.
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

public class ProcessMetaGroupTypeImpl extends BaseMetaGroupTypeImpl implements
		ProcessMetaGroupType, IDom4jNodeObject {

	/**
	 * This field is private to this class, so inherited BaseMetaGroupTypeImpl methods cannot read
	 * it. Set it through setDomNode before calling anything that runs XPath or casts it.
	 */
	private Node _dom4jNode;

	public Node getDomNode() {
		return _dom4jNode;
	}

	public void setDomNode(Node pDom4jNode) {
		_dom4jNode = pDom4jNode;
	}

	public java.lang.String getIdAttr() {

		String xpath = "@id";

		Node node = null;

		node = _dom4jNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * The node must be an Element. A null idName makes dom4j drop the attribute.
	 */
	public void setIdAttr(java.lang.String idName) {

		Element element = (Element) _dom4jNode;
		element.addAttribute("id", idName == null ? null : String.valueOf(idName));
	}

	public java.lang.String getEidAttr() {

		String xpath = "@eid";

		Node node = null;

		node = _dom4jNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	public void setEidAttr(java.lang.String eidName) {

		Element element = (Element) _dom4jNode;
		element.addAttribute("eid", eidName == null ? null : String
				.valueOf(eidName));
	}

	/**
	 * Turns the first match into a wrapper by loading cnml.node.<name>Impl reflectively, so a
	 * match named ProcessMetadata becomes ProcessMetadataImpl. Any lookup or reflection failure
	 * gives null.
	 */
	public java.lang.Object getNodeByXPath(java.lang.String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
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
	 * Wraps every match the same way. One failing match makes the whole result null, while no
	 * matches give an empty list.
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
	 * Finds the first child named MetaItemNotes. If several exist, the others are ignored here.
	 */
	public MetaItemNotes getMetaItemNotes() {

		String xpath = "*[name()='MetaItemNotes']";

		Node node = null;

		node = _dom4jNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(node);
		return (MetaItemNotes) nodeObject;
	}

	/**
	 * Detaches only the first MetaItemNotes child and does nothing when there is none.
	 */
	public void removeMetaItemNotes() throws CNMLException {

		String xpath = "*[name()='MetaItemNotes']";

		Node node = _dom4jNode.selectSingleNode(xpath);

		if (node != null) {
			node.detach();
		}
	}

	/**
	 * Appends without checking for an existing MetaItemNotes, so repeated calls leave several, and
	 * getMetaItemNotes sees only the first.
	 */
	public MetaItemNotes addMetaItemNotes() {

		Element parent = (Element) _dom4jNode;
		Element child = parent.addElement("MetaItemNotes");

		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(child);
		return (MetaItemNotes) nodeObject;
	}

	public ProcessMetadata getProcessMetadata() {

		String xpath = "*[name()='ProcessMetadata']";

		Node node = null;

		node = _dom4jNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new ProcessMetadataImpl();
		nodeObject.setDomNode(node);
		return (ProcessMetadata) nodeObject;
	}

	/**
	 * Works like addProcessMetadata, except that the new element carries xsi:type set to
	 * ProcessMetadataType.
	 */
	public ProcessMetadata addProcessMetadataOfProcessMetadataType() {

		Element parent = (Element) _dom4jNode;
		Element child = parent.addElement("ProcessMetadata");
		child.addAttribute("xsi:type", "ProcessMetadataType");

		IDom4jNodeObject nodeObject = new ProcessMetadataImpl();
		nodeObject.setDomNode(child);
		return (ProcessMetadata) nodeObject;
	}

	public ProcessMetadata addProcessMetadata() {

		Element parent = (Element) _dom4jNode;
		Element child = parent.addElement("ProcessMetadata");

		IDom4jNodeObject nodeObject = new ProcessMetadataImpl();
		nodeObject.setDomNode(child);
		return (ProcessMetadata) nodeObject;
	}

}
