/*
 * Holds one dom4j Node and answers the MediaFlag operations against it: relative XPath lookups,
 * text and content writes, and id and eid attribute access. Paths are built with XPathBuilder and
 * evaluated on domNode. The node lookups turn each match into a cnml.node wrapper that reflection
 * chooses from the element name. validateType is handed to a StringMetaTypeImpl bound lazily to
 * the same node. setDomNode has to come first, because the lookup, content and attribute methods
 * use domNode without a null check.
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

public class MediaFlagImpl implements MediaFlag, IDom4jNodeObject {
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * This gets this wrapper's node on first use through getStringMetaType or validateType, but
	 * only while its own node is still null; a later setDomNode does not reach it.
	 */
	StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();

	public StringMetaType getStringMetaType() {
		if (stringMetaType.getDomNode() == null) {
			stringMetaType.setDomNode(getDomNode());
		}
		return stringMetaType;
	}

	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// Through String.valueOf a null argument reaches StringUtil.replace as the text "null", so
		// it is not rejected here.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		// The node lookups use buildStepLocalPath; the value lookups and setters below use
		// buildLocalPath.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String name = null;
		name = aNode.getName();
		if (name == null) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			// the wrapper class is named after the element
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
					name).append("Impl").toString());
			// An element named MediaNumber would load cnml.node.MediaNumberImpl; the loaded class
			// needs an accessible no-argument constructor.
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
		} catch (Exception e) {
			// Reflection and cast failures are folded into null, which the caller cannot tell
			// apart from a path that matched nothing.
			return null;
		}
		return object;
	}

	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		String path = XPathBuilder.buildStepLocalPath(xpath);
		// An empty match list skips the loop and returns an empty list, not null.
		List nodes = domNode.selectNodes(path);
		if (nodes == null) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				if (name != null) {
					Class clazz = Class.forName(new StringBuffer("cnml.node.")
							.append(name).append("Impl").toString());
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				} else {
					return null;
				}
			} catch (Exception e) {
				// Any single failure here, like a nameless node above, drops the wrappers already
				// collected and returns null for the whole call.
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		// Only the first match is read; an attribute match yields its value.
		String text = aNode.getText();
		return text;
	}

	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes == null) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			try {
				String text = null;
				// There is one text per match, kept in the order selectNodes returned the nodes.
				text = oneNode.getText();
				resultList.add(text);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public String getXPath() {
		// dom4j builds this path from the node's position, without XPathBuilder.
		return domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			// A path with no match throws NodeNotFoundException here, while the read methods
			// return null.
			throw new NodeNotFoundException();
		}
		String name = null;
		name = aNode.getName();
		if (name == null) {
			throw new NodeNotFoundException();
		}
		name = name.trim();
		// these elements keep their content as CDATA
		if (name.equals("Abstract") || name.equals("Comment")
				|| name.equals("DataContent") || name.equals("LogContent")) {
			// For Abstract, Comment, DataContent and LogContent the element's entire content is
			// swapped for one CDATA section; every other node gets setText instead.
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA((text == null) ? null 
					: String.valueOf(text));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		} else {
			aNode.setText(text);
		}
	}

	public String asXML() {
		String xpath = ".";

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		// The selected node is serialised with its own tags, and getXML and getXMLText derive
		// their results from this same string.
		return aNode.asXML();
	}

	public String getText() {
		String xpath = ".";

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	public void setText(String text) {
		String xpath = ".";

		// "." is used directly, without XPathBuilder, and selects the context node itself; a null
		// result leaves the node untouched.
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode != null) {
			aNode.setText((text == null) ? null : String.valueOf(text));
		}
	}

	public boolean hasCDATA() throws CNMLException {
		Element element = (Element) domNode;
		List contents = element.content();
		for (int i = 0; i < contents.size(); i++) {
			Node node = (Node) contents.get(i);
			// Only direct children are examined, and the loop returns at the first CDATA section
			// found.
			if (node.getNodeType() == Element.CDATA_SECTION_NODE) {
				return true;
			}
		}
		return false;
	}

	public String getXML() {
		String xpath = ".";

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String xml = aNode.asXML();
		return StringUtil.removeOutsideTag(xml);
	}

	public String getXMLText() {
		String xpath = ".";

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}

	public void setContentCDATA(String content) {
		// All children of domNode, element children included, are replaced by a single CDATA
		// section, whatever the element's name.
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA((content == null) ? null 
				: String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	public void setContentHTML(String domXML) throws CNMLException {
		List contents = new ArrayList();
		Document aDoc = null;
		try {
			SAXReader reader = new SAXReader();
			// External entities and external DTD loading are disabled before the read, so parsing
			// fetches nothing outside the string.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			aDoc = reader.read(new StringReader((domXML == null) ? null : 
				String.valueOf(domXML)));
		} catch (Exception e) {
			// Null input fails inside the try when the StringReader is built, so it raises the
			// same invalid-XML CNMLException as malformed markup.
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The parsed root element becomes the only child of domNode, and the earlier content of
		// domNode is discarded.
		Node contentNode = aDoc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	public String getIdAttr() {
		String xpath = "@id";

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	public void setIdAttr(String id) {
		Element element = (Element) domNode;
		// A null id removes the attribute, since dom4j's addAttribute treats a null value as
		// removal.
		element.addAttribute("id", (id == null) ? null : String.valueOf(id));
	}

	public String getEidAttr() {
		String xpath = "@eid";

		// This returns the value of the eid attribute on domNode, or null when it is absent.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	public void setEidAttr(String eid) {
		Element element = (Element) domNode;
		element.addAttribute("eid", (eid == null) ? null : String.valueOf(eid));
	}

	public boolean validateType() {
		// The validator is bound lazily, as in getStringMetaType, and this returns its verdict for
		// that node.
		if (stringMetaType.getDomNode() == null) {
			stringMetaType.setDomNode(getDomNode());
		}
		return stringMetaType.validateType();
	}
}
