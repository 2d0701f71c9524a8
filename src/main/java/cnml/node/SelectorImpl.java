/*
 * Provides generic XPath-driven queries and edits over one dom4j node held in a field. Callers
 * attach the node with setDomNode first, because every other operation except getDomNode reads
 * that field. Lookups resolve the caller's relative path through XPathBuilder against the held
 * node. They return either reflection-built wrappers for the matched nodes or their text. Edits
 * replace text, swap the content for a CDATA section, or insert a parsed XML fragment.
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

public class SelectorImpl implements Selector, IDom4jNodeObject {

	/**
	 * Shared by all methods. hasCDATA and the content-replacing methods cast it to Element, so for
	 * them it must be an element.
	 */
	private Node domNode;

	public SelectorImpl() {
		
	}
	
	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// Substituting the whole template yields nodeXPath unchanged, or the text "null" when it
		// is null.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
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
			// The wrapper class is chosen by naming convention: a node named Title becomes
			// cnml.node.TitleImpl, created with its no-arg constructor and bound to the node. Any
			// failure there yields null instead of an exception.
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
		// Callers get wrappers for all matches in match order, or null if any single match cannot
		// be wrapped. No matches give an empty list.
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
		// Value lookups use buildLocalPath, not the step-local form used for node lookups. A
		// missing node gives null.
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
		// Gives one string per matched node, in match order. Any exception while reading text
		// aborts with null.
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
		// Returns the absolute path of the held node, with positional indices where same-named
		// siblings exist.
		return this.domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				nodeXPath == null ? "." : nodeXPath);
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = this.domNode.selectSingleNode(string);

		if (aNode == null) {
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			throw new NodeNotFoundException();
		}
		nodeName = nodeName.trim();
		// Text for these four element names is stored as a single CDATA section that replaces all
		// their children, so a node with such a name must be an element for the cast. Other nodes
		// use setText.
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
		// The '.' is used without XPathBuilder. When it selects nothing, the call silently does
		// nothing, and null text is passed on as null.
		Node aNode = this.domNode.selectSingleNode(xpath);
		if (aNode != null)
			aNode.setText(text == null ? null : String.valueOf(text));
	}

	public boolean hasCDATA() throws CNMLException {
		Element element = (Element) this.domNode;
		List contents = element.content();
		// Returns true on the first direct child that is a CDATA section. Nested CDATA inside
		// child elements is not seen.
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
		// The serialization is post-processed with removeOutsideTag, whereas getXMLText uses
		// filterAllTag. Both return null when '.' matches nothing.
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
		// The new list holds only the CDATA node, so setContent discards every former child of the
		// element.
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
			// Null input fails in the StringReader constructor and, like malformed XML, surfaces
			// as CNMLException.
			doc = reader.read(new StringReader(domXML == null ? null
					: String.valueOf(domXML)));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The fragment's root element becomes the element's only content.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) this.domNode).setContent(contents);
	}

}
