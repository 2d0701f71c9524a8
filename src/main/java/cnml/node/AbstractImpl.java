/*
 * Implements Abstract on a wrapped dom4j node, which must be set through setDomNode before the
 * query and content methods are used, since they dereference it. XPath arguments are put into a
 * template and rewritten by XPathBuilder before being evaluated against that node. Matched nodes
 * are wrapped by reflection in the cnml.node class named after the node plus Impl. Content setters
 * replace the element's entire content, and attribute setters add or update attributes on the same
 * element. Two helpers for the local string types are bound lazily to the same node, and
 * validateType delegates to the meta-type helper.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class AbstractImpl implements Abstract, IDom4jNodeObject {

	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * These helpers are created with the object but left unbound. The accessors and validateType
	 * bind them to this node only on first use, so a later setDomNode does not rebind a helper
	 * that is already bound.
	 */
	LocalStringMetaTypeImpl localStringMetaType = new LocalStringMetaTypeImpl();
	LocalStringTypeImpl localStringType = new LocalStringTypeImpl();

	public LocalStringMetaType getLocalStringMetaType() {
		if (localStringMetaType.getDomNode() == null)
			localStringMetaType.setDomNode(getDomNode());
		return localStringMetaType;
	}

	public LocalStringType getLocalStringType() {
		if (localStringType.getDomNode() == null)
			localStringType.setDomNode(getDomNode());
		return localStringType;
	}

	public Object getNodeByXPath(String nodeXPath) {
		// The argument is converted with String.valueOf(Object), so a null argument becomes the
		// literal path text null.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// Node getters use buildStepLocalPath, while value getters and setValueByXPath use
		// buildLocalPath.
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String name = null;
		name = node.getName();
		// Nodes without a name, such as text nodes, cannot be mapped to a wrapper and yield null.
		if (name == null)
			return null;
		IDom4jNodeObject object = null;
		// Maps the node name to a wrapper class: a node named Abstract yields a new
		// cnml.node.AbstractImpl bound to that node. A missing class, a failed instantiation or a
		// class that is not an IDom4jNodeObject all yield null.
		try {
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
					name).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;

		} catch (Exception e) {
			return null;
		}
	}

	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(localPath);
		if (nodes == null)
			return null;
		List result = new ArrayList();
		// A single node that cannot be mapped makes the whole call return null rather than a
		// shorter list; no matches give an empty list.
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null)
					return null;
				Class clazz = Class.forName(new StringBuffer("cnml.node.")
						.append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			} catch (Exception e) {
				return null;
			}
		}
		return result;
	}

	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		// Only the text of the first match is returned; with no match the result is null.
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(localPath);
		if (nodes == null)
			return null;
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
		// The dom4j unique path is absolute from the document root, not relative to this node.
		return domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(localPath);
		// Unlike the getters, a missing node is an error here rather than a null result.
		if (node == null)
			throw new NodeNotFoundException();
		String name = null;
		name = node.getName().trim();
		if (name == null)
			throw new NodeNotFoundException();
		// Elements with these four names get their whole content replaced by one CDATA section, so
		// setting Abstract to a<b stores it as CDATA rather than as escaped text. Any other node
		// just has its text set.
		if (name.equals("Abstract") || name.equals("Comment")
				|| name.equals("DataContent") || name.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null
					: String.valueOf(text));
			contents.add(contentNode);
			((Element) node).setContent(contents);
		} else {
			node.setText(text);
		}
	}

	/**
	 * Selects . through buildLocalPath from this node and serializes the match including its own
	 * tags; it returns null when nothing matches.
	 */
	public String asXML() {
		String xpath = new String(".");
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		return node.asXML();
	}

	public String getText() {
		String xpath = new String(".");
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	public void setText(String text) {
		String xpath = new String(".");
		// Unlike the getters, the path . is used directly, without buildLocalPath.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.setText(text == null ? null : String.valueOf(text));
	}

	public boolean hasCDATA() throws CNMLException {
		Element element = (Element) domNode;
		// Checks direct content only, so a CDATA section inside a child element does not count;
		// the node must be an Element.
		List contents = element.content();
		for (int i = 0; i < contents.size(); i++) {
			Node child = (Node) contents.get(i);
			if (child.getNodeType() == Node.CDATA_SECTION_NODE)
				return true;
		}
		return false;
	}

	public String getXML() {
		String xpath = new String(".");
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String xml = node.asXML();
		// The serialized XML of the node is passed to StringUtil.removeOutsideTag, while
		// getXMLText below passes the same string to filterAllTag.
		return StringUtil.removeOutsideTag(xml);
	}

	public String getXMLText() {
		String xpath = new String(".");
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String xml = node.asXML();
		return StringUtil.filterAllTag(xml);
	}

	/**
	 * Replaces all existing content, child elements included, with one CDATA section; the node
	 * must be an Element.
	 */
	public void setContentCDATA(String content) {
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper
				.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	public void setContentHTML(String domXML) throws CNMLException {
		List contents = new ArrayList();
		Document doc = null;
		try {
			SAXReader reader = new SAXReader();
			// 禁止解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// Null input reaches new StringReader(null), which throws, so it is reported like any
			// malformed input, as CNMLException.
			doc = reader.read(new StringReader(domXML == null ? null : String
					.valueOf(domXML)));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The parsed root element becomes the node's only content, so the input must be one
		// well-formed element such as <p>text</p>; the node's previous content is discarded.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	public String getLangAttr() {
		// Matches the attribute by its qualified name xml:lang through name(), not by namespace.
		String xpath = new String("@*[name()='xml:lang']");
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	public void setLangAttr(String lang) {
		// When absent, the attribute is added under the qualified name xml:lang; otherwise only
		// its value is changed.
		Node node = domNode.selectSingleNode("@xml:lang");
		if (node == null) {
			Element element = (Element) domNode;
			element.addAttribute("xml:lang", lang == null ? null : String
					.valueOf(lang));
		} else {
			node.setText(lang == null ? null : String.valueOf(lang));
		}
	}

	public String getIdAttr() {
		String xpath = new String("@id");
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	public void setIdAttr(String id) {
		Element element = (Element) domNode;
		// Adds or overwrites id; dom4j removes the attribute when the value is null.
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

	public String getEidAttr() {
		String xpath = new String("@eid");
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	public void setEidAttr(String eid) {
		Element element = (Element) domNode;
		// Follows the same add-or-overwrite rule as setIdAttr, with null removing eid.
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	public boolean validateType() {

		if (localStringMetaType.getDomNode() == null)
			localStringMetaType.setDomNode(getDomNode());
		// Type validation is delegated to the meta-type helper, which is bound here if it is not
		// bound yet.
		return localStringMetaType.validateType();
	}

	public int getType() {
		// Reads xsi:type by qualified name without XPathBuilder and compares it
		// case-insensitively, so localstringtype gives 1. A missing attribute or any other value
		// gives -1.
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return -1;
		String text = node.getText();

		if (text.equalsIgnoreCase("LocalStringMetaType"))
			return LOCALSTRINGMETATYPE;
		if (text.equalsIgnoreCase("LocalStringType"))
			return LOCALSTRINGTYPE;
		else
			return -1;
	}

}
