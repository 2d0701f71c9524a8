/*
 * Binds one dom4j element and gives XPath-based access to its id and eid attributes, plus generic
 * node and value lookups and serialization. Every member except the node accessors is protected,
 * so they serve subclasses or classes in the same package. Lookups wrap matched elements
 * reflectively in cnml.node.<ElementName>Impl objects, as RegionImpl does. Every method reads
 * domNode, so setDomNode must come before any other call.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class RelationGroupTypeImpl
	implements RelationGroupType, IDom4jNodeObject {

	/**
	 * The dom4j Node which indicate a CNML XML element.
	 */
	private Node domNode;

	/**
	 * Get the dom4j Node which associated with this node object.
	 * 
	 */
	public Node getDomNode() {
		return domNode;
	}

	/**
	 * Set the dom4j Node which associated with this node object.
	 * 
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	protected String getIdAttr() {
		String xpath = "@id";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * A null id makes dom4j remove the attribute. The cast requires domNode to be an element.
	 */
	protected void setIdAttr(String id) {
		Element element = (Element) domNode;
		element.addAttribute("id", (id == null) ? null : String.valueOf(id));
	}

	/**
	 * Same as getIdAttr, applied to eid.
	 */
	protected String getEidAttr() {
		String xpath = "@eid";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	protected void setEidAttr(String eid) {
		Element element = (Element) domNode;
		element.addAttribute("eid", (eid == null) ? null
			: String.valueOf(eid));
	}

	/**
	 * Wraps the first match in the class named after its element; for example, an element named
	 * Notes loads cnml.node.NotesImpl. Any lookup or instantiation failure returns null.
	 */
	protected Object getNodeByXPath(String nodeXPath) {
		String xpath = "" + "${nodeXPath}" + "";
		xpath = StringUtil
			.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(stepPath);
		if (aNode == null) {
			return null;
		}

		//clazz name Depends on the node name 
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			Class clazz =
				Class.forName(new StringBuffer(
					"cnml.node.").append(nodeName)
						.append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
		}
		catch (Exception e) {
			return null;
		}
		return object;
	}

	/**
	 * A single unnamed or unwrappable match discards the whole result and returns null. No matches
	 * give an empty list.
	 */
	protected List getNodesByXPath(String nodeXPath) {
		String xpath = "" + "${nodeXPath}" + "";
		xpath = StringUtil
			.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(stepPath);
		if (nodeList == null) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null) {
					return null;
				}
				Class clazz =
					Class.forName(new StringBuffer(
						"cnml.node.").append(
						nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}
			catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	/**
	 * Returns the text of the first match, or null when the path finds nothing.
	 */
	protected String getValueByXPath(String nodeXPath) {
		String xpath = "" + "${nodeXPath}" + "";
		xpath = StringUtil
			.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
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
	 * Serializes the node selected by "." and returns null when that selection is empty.
	 */
	protected String asXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		return aNode.asXML();
	}
}
