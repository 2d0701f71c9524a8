/*
 * Wraps one dom4j node and provides CNML path-based reads and edits on it, using the node stored
 * through setDomNode. Reads build an XPath from the caller's string, pass it through XPathBuilder
 * and evaluate it against that node. Node results become wrapper objects chosen by reflection on
 * the matched node's name, and value results are plain text. Edits either set text or replace the
 * element's whole child content with a CDATA section or a parsed XML fragment. setDomNode must be
 * called first, because every other method except getDomNode dereferences the stored node.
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
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class ScheduleTimeImpl implements ScheduleTime, IDom4jNodeObject {

	/**
	 * The wrapped node that every query and edit is evaluated against. hasCDATA, setContentCDATA
	 * and setContentHTML cast it to Element, so for those it must be an element.
	 */
	private Node domNode;

	public ScheduleTimeImpl() {
	}
	
	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// Replacing the whole template leaves exactly nodeXPath. A null argument becomes the
		// literal text "null" through String.valueOf.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// Node lookups use the step-local form, while the value methods below use buildLocalPath.
		String string = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = this.domNode.selectSingleNode(string);
		if (aNode == null)
			return null;

		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null)
			return null;
		IDom4jNodeObject object = null;
		try {
			// Maps the matched node's name to a class in this package with an Impl suffix, e.g. a
			// node named Name yields cnml.node.NameImpl. A missing class, a failed instantiation
			// or a class that is not an IDom4jNodeObject makes the method return null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
					nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
		} catch (Exception e) {
			return null;
		}
		return object;
	}

	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String string = XPathBuilder.buildStepLocalPath(xpath);
		List aNodeList = this.domNode.selectNodes(string);
		if (aNodeList == null)
			return null;

		List resultList = new ArrayList();
		// If any one node has a null name or cannot be wrapped, the whole call returns null rather
		// than a partial list. When nothing matches, the result is an empty list.
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = (Node) aNodeList.get(i);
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
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}

		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(string);

		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}

	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String string = XPathBuilder.buildLocalPath(xpath);
		List aNodeList = this.domNode.selectNodes(string);
		if (aNodeList == null)
			return null;
		List resultList = new ArrayList();
		// Gives one string per matched node, in match order. An exception on any node discards the
		// collected values and returns null.
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = (Node) aNodeList.get(i);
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

	public String getXPath() {
		// dom4j's unique path is absolute and adds positional predicates where siblings share a
		// name, e.g. /Root/Item[2].
		return this.domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = this.domNode.selectSingleNode(string);

		// A missing node, or a node without a name, is reported as NodeNotFoundException instead
		// of being ignored.
		if (aNode == null) {
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			throw new NodeNotFoundException();
		}
		nodeName = nodeName.trim();
		// Elements with these four names hold free text, so all their children are replaced by a
		// single CDATA section. Any other node gets plain setText. The cast requires a node with
		// one of these names to be an element.
		if (nodeName.equals("Abstract") || nodeName.equals("Comment")
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA CDATAObj = null;
			CDATAObj = org.dom4j.DocumentHelper.createCDATA(text == null ? null
					: String.valueOf(text));

			contents.add(CDATAObj);
			((Element) aNode).setContent(contents);
		} else {
			aNode.setText(text);
		}
	}

	// the above methods can impl by inherit from SelectorImpl
	
	
	/**
	 * @return Return the whole corresponding XML text of this node. return null
	 *         if can't get it.
	 */
	public String asXML() {
		String xpath = ".";
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(string);
		if (aNode == null)
			return null;
		else
			return aNode.asXML();
	}

	/**
	 * Get simple text.
	 */
	public String getText() {
		String xpath = ".";
		String string = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(string);
		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}

	public void setText(String text) {
		String xpath = ".";
		// The '.' here is used directly, without XPathBuilder. If nothing is selected, the call
		// does nothing.
		Node aNode = this.domNode.selectSingleNode(xpath);
		if (aNode != null)
			aNode.setText(text == null ? null : String.valueOf(text));
	}

	public boolean hasCDATA() throws CNMLException {
		Element element = (Element) this.domNode;
		List contents = element.content();
		// Only direct children are inspected, so a CDATA section nested inside a child element
		// does not count.
		for (int i = 0; i < contents.size(); i++) {
			Node contentNode = (Node) contents.get(i);
			if (contentNode.getNodeType() == Node.CDATA_SECTION_NODE)
				return true;
		}
		return false;
	}

	public String getXML() {
		String xpath = ".";
		String string = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(string);
		if (aNode == null)
			return null;
		String xml = aNode.asXML();
		// The serialization is post-processed by StringUtil.removeOutsideTag, whereas getXMLText
		// applies filterAllTag.
		return StringUtil.removeOutsideTag(xml);

	}

	public String getXMLText() {
		String xpath = ".";
		String string = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(string);
		if (aNode == null)
			return null;
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}

	public void setContentCDATA(String content) {
		List contents = new ArrayList();
		CDATA CDATAObj = null;
		CDATAObj = org.dom4j.DocumentHelper
				.createCDATA(content == null ? null : String.valueOf(content));
		// The list holds only the CDATA node, so setContent drops all former text and child
		// elements of the wrapped element.
		contents.add(CDATAObj);
		((Element) this.domNode).setContent(contents);

	}

	public void setContentHTML(String domXML) throws CNMLException {
		List contents = new ArrayList();
		Document doc = null;
		try {
			// external entities and DTDs are not resolved
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null domXML makes the StringReader constructor throw. The catch turns that into
			// the same CNMLException as malformed XML.
			doc = reader.read(new StringReader(domXML == null ? null
					: String.valueOf(domXML)));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed document's root element is kept, and it becomes the sole child content
		// of the wrapped element.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) this.domNode).setContent(contents);
	}

}
