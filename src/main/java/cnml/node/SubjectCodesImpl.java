/*
 * Wraps a dom4j element as SubjectCodes: it reads and writes the id and eid attributes and manages
 * its SubjectCode children as SubjectCodeImpl wrappers. Callers navigate from here to each
 * SubjectCode and then to its MainCode and Qualifier children, and every wrapper on that path
 * shares the same live document. The generic XPath methods resolve paths relative to domNode, and
 * text writes to four content element names become CDATA. setDomNode must be called before any
 * other method, and domNode must be an Element for the setters and adders.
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

public class SubjectCodesImpl implements SubjectCodes, IDom4jNodeObject {

	/**
	 * Assigned only through setDomNode; until it is set, every method except getDomNode throws
	 * NullPointerException.
	 */
	private Node domNode;

	public Node getDomNode() {
		return this.domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Chooses the wrapper class by name, so a matched SubjectCode element comes back as
	 * cnml.node.SubjectCodeImpl; a node with no name or no matching class gives null.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// A null path is substituted as the text "null".
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String name = null;
		name = node.getName();
		if (name == null)
			return null;
		IDom4jNodeObject object = null;
		try {
			Class cls = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject) cls.newInstance();
			object.setDomNode(node);
		} catch (Exception e) {
			return null;
		}
		return object;
	}

	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = this.domNode.selectNodes(path);
		if (nodeList == null)
			return null;

		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); ++i) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				// Any failure in the loop discards the items already wrapped and returns null for
				// the whole call.
				if (name == null)
					return null;
				Class cls = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject) cls.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	/**
	 * Reads the first node the path selects; null when there is none.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	/**
	 * Text of each match, in document order; empty when nothing matches.
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = this.domNode.selectNodes(path);
		if (nodeList == null)
			return null;

		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); ++i) {
			Node oneNode = (Node) nodeList.get(i);
			try {
				String text = null;
				text = oneNode.getText();
				resultList.add(text);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	/**
	 * The returned path identifies this node by position, so it goes stale once earlier siblings
	 * are added or removed.
	 */
	public String getXPath() {
		return this.domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path matches nothing, so the target must already
	 * exist.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = this.domNode.selectSingleNode(path);
		if (node == null)
			throw new NodeNotFoundException();
		String name = null;
		name = node.getName().trim();
		if (name == null)
			throw new NodeNotFoundException();

		// Abstract, Comment, DataContent and LogContent lose all existing children and get a
		// single CDATA section; other names keep the plain setText path.
		if ((name.equals("Abstract")) || (name.equals("Comment")) || (name.equals("DataContent"))
				|| (name.equals("LogContent"))) {
			List contents = new ArrayList();
			CDATA cdata = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(cdata);
			Element element = (Element) node;
			element.setContent(contents);
		} else {
			node.setText(text);
		}
	}

	/**
	 * Serializes this element and its subtree; null only when the "." selection yields nothing.
	 */
	public String asXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		return node.asXML();
	}

	/**
	 * The id attribute value, or null when it is missing.
	 */
	public String getIdAttr() {
		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	public void setIdAttr(String id) {
		Element element = (Element) this.domNode;
		// Passing null removes the id attribute, because dom4j drops an attribute whose value is
		// null.
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

	/**
	 * The eid attribute value, or null when it is missing.
	 */
	public String getEidAttr() {
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	public void setEidAttr(String eid) {
		Element element = (Element) this.domNode;
		// As with id, a null eid removes the attribute.
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	public SubjectCode getSubjectCode(int index) {
		// The position is index+1 because XPath counts from 1: index 2 selects the third
		// SubjectCode child, and -1 becomes [-1+1], which matches nothing.
		String xpath = "*[name()='SubjectCode'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node == null)
			return null;

		IDom4jNodeObject nodeObject = new SubjectCodeImpl();
		nodeObject.setDomNode(node);
		return (SubjectCode) nodeObject;
	}

	/**
	 * New SubjectCodeImpl wrappers in document order; an empty list when there are no SubjectCode
	 * children.
	 */
	public List getSubjectCodeList() {
		String xpath = "*[name()='SubjectCode']";
		List nodeList = this.domNode.selectNodes(xpath);

		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); ++i) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeObject = new SubjectCodeImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}

	public SubjectCode addSubjectCode() {
		Element parent = (Element) this.domNode;
		// Appended after all existing content, so the new child is last in getSubjectCodeList.
		Element child = parent.addElement("SubjectCode");

		IDom4jNodeObject nodeObject = new SubjectCodeImpl();
		nodeObject.setDomNode(child);
		return (SubjectCode) nodeObject;
	}

	/**
	 * Silently does nothing for an out-of-range index; after a removal, the indices of later
	 * SubjectCode children drop by one.
	 */
	public void removeSubjectCode(int index) {
		String xpath = "*[name()='SubjectCode'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * All SubjectCode children are collected by one query before any is detached, so the loop is
	 * not affected by the shrinking content.
	 */
	public void removeAllSubjectCode() {
		String xpath = "*[name()='SubjectCode']";
		List nodeList = this.domNode.selectNodes(xpath);
		for (int i = 0; i < nodeList.size(); ++i) {
			Node node = (Node) nodeList.get(i);
			node.detach();
		}
	}
}
