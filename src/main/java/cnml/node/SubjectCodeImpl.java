/*
 * Wraps one dom4j element, held in domNode, as a SubjectCode and reads or edits it through XPath
 * queries run from that element. The generic accessors take a caller's path and either return node
 * text or wrap each hit in the cnml.node class named after the node. The typed accessors wrap
 * MainCode and Qualifier children in MainCodeImpl and QualifierImpl around the same live nodes, so
 * an edit through any wrapper changes the shared document. setDomNode must be called first,
 * because every other method dereferences domNode, and the adders and attribute setters also cast
 * it to Element.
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

public class SubjectCodeImpl implements SubjectCode, IDom4jNodeObject {

	/**
	 * Stored by reference in setDomNode, so detaching or editing through this wrapper is seen by
	 * every other wrapper of the same node.
	 */
	private Node domNode;

	public Node getDomNode() {
		return this.domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Returns null when nothing matches, when the hit has no name, or when cnml.node.<name>Impl
	 * cannot be loaded and created as an IDom4jNodeObject; a matched element named Qualifier, for
	 * example, comes back as a new QualifierImpl over that element.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// String.valueOf turns a null argument into the text "null" before the substitution.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Lookups that return wrapper objects go through buildStepLocalPath, while the text
		// lookups and setValueByXPath use buildLocalPath.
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
				// A single unnamed node or unloadable class makes the whole call return null
				// instead of a partial list; when nothing matches, the result is an empty list.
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
	 * Only the first match counts, and null means the path selected nothing.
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
	 * Holds the text of every match in document order, so an empty list means no match.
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
	 * The unique path carries position predicates among same-named siblings, so removing an
	 * earlier sibling changes what this returns.
	 */
	public String getXPath() {
		return this.domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path selects nothing.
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

		// For elements named Abstract, Comment, DataContent or LogContent, the whole content,
		// child elements included, is replaced by one CDATA section holding text; any other node
		// gets setText instead.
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
	 * Returns the kind attribute value, or null when the attribute is absent.
	 */
	public String getKindAttr() {
		String xpath = "@kind";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	public void setKindAttr(String kind) {
		Element element = (Element) this.domNode;
		// dom4j removes the attribute when the value is null, so setKindAttr(null) clears kind.
		element.addAttribute("kind", kind == null ? null : String.valueOf(kind));
	}

	public MainCode getMainCode() {
		// name() compares the qualified name, so only a child written exactly as MainCode matches,
		// and only the first such child is returned.
		String xpath = "*[name()='MainCode']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node == null)
			return null;

		IDom4jNodeObject nodeObject = new MainCodeImpl();
		nodeObject.setDomNode(node);
		return (MainCode) nodeObject;
	}

	/**
	 * Always appends a new MainCode, even when one exists; after two calls getMainCode still
	 * returns the first.
	 */
	public MainCode createMainCode() {
		Element parent = (Element) this.domNode;
		Element child = parent.addElement("MainCode");

		IDom4jNodeObject nodeObject = new MainCodeImpl();
		nodeObject.setDomNode(child);
		return (MainCode) nodeObject;
	}

	public MainCode addMainCodeOfTopicUseMetaType() {
		Element parent = (Element) this.domNode;
		Element child = parent.addElement("MainCode");
		child.addAttribute("xsi:type", "TopicUseMetaType");

		IDom4jNodeObject nodeObject = new MainCodeImpl();
		nodeObject.setDomNode(child);
		return (MainCode) nodeObject;
	}

	public Qualifier getQualifier(int index) {
		// The index is zero-based: 0 becomes [0+1], the first Qualifier child, and a negative
		// index or one past the end gives null.
		String xpath = "*[name()='Qualifier'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node == null)
			return null;

		IDom4jNodeObject nodeObject = new QualifierImpl();
		nodeObject.setDomNode(node);
		return (Qualifier) nodeObject;
	}

	/**
	 * Each entry is a new QualifierImpl over a live element; no Qualifier children gives an empty
	 * list.
	 */
	public List getQualifierList() {
		String xpath = "*[name()='Qualifier']";
		List nodeList = this.domNode.selectNodes(xpath);

		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); ++i) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeObject = new QualifierImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}

	public Qualifier addQualifier() {
		Element parent = (Element) this.domNode;
		// The new child goes after the existing content, so right after this call its index is
		// getQualifierList().size() - 1.
		Element child = parent.addElement("Qualifier");

		IDom4jNodeObject nodeObject = new QualifierImpl();
		nodeObject.setDomNode(child);
		return (Qualifier) nodeObject;
	}

	public Qualifier addQualifierOfTopicUseMetaType() {
		Element parent = (Element) this.domNode;
		Element child = parent.addElement("Qualifier");
		child.addAttribute("xsi:type", "TopicUseMetaType");

		IDom4jNodeObject nodeObject = new QualifierImpl();
		nodeObject.setDomNode(child);
		return (Qualifier) nodeObject;
	}

	/**
	 * Uses the same zero-based position as getQualifier; an out-of-range index removes nothing,
	 * and later Qualifiers move down by one.
	 */
	public void removeQualifier(int index) {
		String xpath = "*[name()='Qualifier'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * Detaches every Qualifier child found by one query and leaves other children in place.
	 */
	public void removeAllQualifier() {
		String xpath = "*[name()='Qualifier']";
		List nodeList = this.domNode.selectNodes(xpath);
		for (int i = 0; i < nodeList.size(); ++i) {
			Node node = (Node) nodeList.get(i);
			node.detach();
		}
	}
}
