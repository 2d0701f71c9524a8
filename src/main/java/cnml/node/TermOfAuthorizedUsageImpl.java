/*
 * Wraps one dom4j node and gives CNML-style access to it: reading and writing child values,
 * attributes and content, and turning matched child elements into typed node objects. Path
 * arguments go through XPathBuilder before dom4j evaluates them against the held node. Node
 * lookups build a class name from each matched element's name and create that class by reflection.
 * Type checking is handed to a StringMetaTypeImpl that shares the same node. The node must be set
 * with setDomNode before any other call, since nearly every method dereferences it.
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

public class TermOfAuthorizedUsageImpl implements TermOfAuthorizedUsage, IDom4jNodeObject {
	/**
	 * The single piece of state: the node this object reads and edits; the delegate below is bound
	 * to it lazily.
	 */
	private Node domNode;

	/**
	 * 获取DOM的节点
	 */
	public Node getDomNode() {
		return domNode;
	}

	/**
	 * 初始化DOM的节点
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * *****衍生属性的自动定义区*****
	 */
	StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();

	/**
	 * Binds the delegate to this node only on first use, so once bound it keeps that node even if
	 * setDomNode is called again later.
	 */
	public StringMetaType getStringMetaType() {
		if (stringMetaType.getDomNode() == null)
			stringMetaType.setDomNode(this.getDomNode());
		return stringMetaType;
	}

	/**
	 * Returns a typed wrapper for the first match, or null when nothing matches, the match has no
	 * name, or no matching class can be created.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		// 首先将nodeXPath的首尾合并到XPath中
		String xpath = "${nodeXPath}";
		// String.valueOf turns a null argument into the text "null", which is then evaluated as a
		// path rather than failing here.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// 修改xpath的含义为相对于本节点的查询
		String path = XPathBuilder.buildStepLocalPath(xpath);

		// 选择节点
		Node aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null)
			return null;
		IDom4jNodeObject nodeObject = null;
		try {
			// An element named Title becomes cnml.node.TitleImpl; any failure to load, create or
			// cast that class is caught below and yields null.
			Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			nodeObject = (IDom4jNodeObject) nodeClass.newInstance();
			nodeObject.setDomNode(aNode);
			return nodeObject;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * All-or-nothing: one unnamed match or one class that cannot be created discards every wrapper
	 * already built and returns null.
	 */
	public List getNodesByXPath(String nodeXPath) {
		// 首先将nodeXPath的首尾合并到XPath中
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// 修改xpath的含义为相对于本节点的查询
		String path = XPathBuilder.buildStepLocalPath(xpath);

		// 选择节点
		List aNodeList = domNode.selectNodes(path);
		if (aNodeList == null)
			return null;
		List resultList = new ArrayList();
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = (Node) aNodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName != null) {
					Class nodeClass = Class
							.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject) nodeClass.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				} else
					return null;
			} catch (Exception e) {
				// Returning here abandons the partly filled resultList.
				return null;
			}
		}
		return resultList;
	}

	/**
	 * Unlike the node lookups, this uses buildLocalPath, so it also serves attribute paths and
	 * returns plain text instead of a wrapper.
	 */
	public String getValueByXPath(String nodeXPath) {
		// 首先将nodeXPath的首尾合并到XPath中
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// 修改xpath的含义为相对于本节点的查询
		String path = XPathBuilder.buildLocalPath(xpath);

		// 选择节点
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	public List getValuesByXPath(String nodeXPath) {
		// 首先将nodeXPath的首尾合并到XPath中
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// 修改xpath的含义为相对于本节点的查询
		String path = XPathBuilder.buildLocalPath(xpath);

		// 选择节点
		List aNodeList = domNode.selectNodes(path);
		if (aNodeList == null)
			return null;
		List resultList = new ArrayList();
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = (Node) aNodeList.get(i);
			String text = null;
			try {
				text = oneNode.getText();
				resultList.add(text);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	/**
	 * dom4j's unique path is absolute from the document root, with positional indexes where
	 * siblings share a name.
	 */
	public String getXPath() {
		return domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path matches nothing or the match has no name.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		// 首先将nodeXPath的首尾合并到XPath中
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// 修改xpath的含义为相对于本节点的查询
		String path = XPathBuilder.buildLocalPath(xpath);

		// 选择节点
		Node aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			throw new NodeNotFoundException();
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null)
			throw new NodeNotFoundException();
		nodeName = nodeName.trim();
		// These four element names get their whole content replaced by a single CDATA section;
		// every other node gets plain text, so markup in the text is escaped on output.
		if ((nodeName.equals("Abstract")) || (nodeName.equals("Comment")) || (nodeName.equals("DataContent"))
				|| (nodeName.equals("LogContent"))) {
			List contents = new ArrayList();
			// The cast on the next line assumes the match is an element, which holds for these
			// names.
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		} else
			aNode.setText(text);
	}

	public String asXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		return aNode.asXML();
	}

	public String getText() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	/**
	 * Evaluates "." directly without XPathBuilder, unlike getText, and silently does nothing when
	 * no node is found.
	 */
	public void setText(String text) {
		String xpath = ".";
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode != null)
			aNode.setText(text == null ? null : String.valueOf(text));
	}

	public boolean hasCDATA() throws CNMLException {
		// 强制转型
		Element element = (Element) domNode;
		// 获取内容
		List contents = element.content();
		// Only direct children are checked; type 4 is the DOM CDATA section node type, so CDATA
		// nested deeper is not seen.
		for (int i = 0; i < contents.size(); i++) {
			Node child = (Node) contents.get(i);
			// 判断是否为CDATA
			if (child.getNodeType() == 4)
				return true;
		}
		return false;
	}

	public String getXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String xml = aNode.asXML();
		return StringUtil.removeOutsideTag(xml);
	}

	public String getXMLText() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}

	/**
	 * Replaces all existing children, text and elements alike, with one CDATA section.
	 */
	public void setContentCDATA(String content) {
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	/**
	 * Parses the string as a standalone document and installs its root element as the only child
	 * of this node; unparsable input, including null, raises CNMLException.
	 */
	public void setContentHTML(String domXML) throws CNMLException {
		List contents = new ArrayList();
		Document doc = null;
		try {
			SAXReader reader = new SAXReader();
			// External general and parameter entities and external DTD loading are turned off for
			// this parse.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The parsed root still belongs to the parsed document when it is added here.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	/******************************************************************
	 * 属性
	 */

	public String getIdAttr() {
		// Missing attribute gives null rather than an empty string.
		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	public void setIdAttr(String id) {
		Element element = (Element) domNode;
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

	public String getEidAttr() {
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	public void setEidAttr(String eid) {
		Element element = (Element) domNode;
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	/**
	 * 类型检查函数
	 */
	public boolean validateType() {
		// Same lazy binding as getStringMetaType, so validation always runs against the delegate's
		// bound node.
		if (stringMetaType.getDomNode() == null)
			stringMetaType.setDomNode(this.getDomNode());
		return stringMetaType.validateType();
	}

}
