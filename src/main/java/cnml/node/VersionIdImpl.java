/*
 * Wraps one dom4j node and exposes relative XPath reads, text and CDATA writes, and whole-content
 * replacement, without the attribute or type helpers that other wrappers carry. Callers bind the
 * node with setDomNode first; after that every method reads or edits that node or the nodes
 * selected beneath it. Matches returned as objects are wrapped by reflection in the
 * cnml.node.<name>Impl class, so navigation can continue on the returned wrapper.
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

public class VersionIdImpl implements VersionId, IDom4jNodeObject {

	/**
	 * Bound only through setDomNode; until then it is null, and the lookup, serialization and
	 * content methods throw NullPointerException.
	 */
	private Node domNode;

	/**
	 * @return Returns the domNode.
	 */
	public Node getDomNode() {
		return domNode;
	}

	/**
	 * @param domNode
	 *            The domNode to set.
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	public Object getNodeByXPath(String nodeXPath) {
		Object aNodeObject = null;
		// The placeholder template only forwards the caller's path to XPathBuilder; String.valueOf
		// turns a null path into the four-character string "null".
		String xpath = "${nodeXPath}";
		String nodeQueryXPath = "";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));// 得到节点绝对XPATH
		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildStepLocalPath(xpath);

		// 根据相对路径查找节点
		Node aNode = domNode.selectSingleNode(nodeQueryXPath);
		if (aNode == null)
			return null;
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			return null;
		}

		IDom4jNodeObject object = null;
		// 调用节点实现类
		try {
			// The node's name selects the wrapper, e.g. an element called VersionId becomes a new
			// VersionIdImpl bound to that element; any reflection or cast failure is swallowed and
			// reported as null.
			Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			aNodeObject = object;
		} catch (Exception e) {
			return null;
		}
		return aNodeObject;
	}

	public List getNodesByXPath(String nodeXPath) {
		List resultList = null;
		String xpath = "${nodeXPath}";
		String nodeQueryXPath = "";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));// 得到节点绝对XPATH
		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildStepLocalPath(xpath);

		// 根据相对路径查找节点
		List aNodeList = domNode.selectNodes(nodeQueryXPath);

		if (aNodeList == null)
			return null;
		resultList = new ArrayList();
		Node oneNode = null;
		// A match that cannot be wrapped aborts the whole call with null, so callers can tell
		// complete results from failure but never get a partial list.
		for (int i = 0; i < aNodeList.size(); i++) {
			oneNode = (Node) aNodeList.get(i);
			IDom4jNodeObject object = null;
			// 调用节点实现类
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName != null) {
					Class clazz = Class.forName("cnml.node." + nodeName
							+ "Impl");
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				} else {
					return null;
				}
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
		String nodevalue = null;
		String xpath = "${nodeXPath}";
		String nodeQueryXPath = "";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));// 得到节点绝对XPATH
		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeQueryXPath);

		if (aNode == null)
			return null;
		// An attribute match yields its value and an element match its text content, so the same
		// call reads both.
		nodevalue = aNode.getText();
		return nodevalue;
	}

	public List getValuesByXPath(String nodeXPath) {
		List resultList = null;
		String xpath = "${nodeXPath}";
		String nodeQueryXPath = "";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));// 得到节点绝对XPATH
		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		List aNodeList = domNode.selectNodes(nodeQueryXPath);

		if (aNodeList == null)
			return null;
		resultList = new ArrayList();
		Node oneNode = null;
		for (int i = 0; i < aNodeList.size(); i++) {
			oneNode = (Node) aNodeList.get(i);
			try {
				String nodeValue = null;
				nodeValue = oneNode.getText();
				resultList.add(nodeValue);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public String getXPath() {
		return domNode.getUniquePath();

	}

	public void setValueByXPath(String nodeXPath, String nodeValue)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		String nodeQueryXPath = "";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));// 得到节点绝对XPATH
		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点
		Node aNode = domNode.selectSingleNode(nodeQueryXPath);

		if (aNode == null) {
			throw new NodeNotFoundException(); // /根据Xpath找不到节点

		}
		String nodeName = null;
		nodeName = aNode.getName().trim();
		if (nodeName == null) {
			throw new NodeNotFoundException(); // /根据Xpath找不到节点

		} else if (nodeName.equals("Abstract") || nodeName.equals("Comment")
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(nodeValue == null ? null : String
					.valueOf(nodeValue));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		} else {
			aNode.setText(nodeValue);
		}
	}

	public String asXML() {
		String xpath = ".";
		String nodeQueryXPath = "";

		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeQueryXPath);
		if (aNode == null)
			return null;
		return aNode.asXML();
	}

	public String getText() {
		String xpath = ".";
		String nodeQueryXPath = "";

		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeQueryXPath);
		if (aNode == null)
			return null;
		String nodevalue = aNode.getText();
		return nodevalue;
	}

	public void setText(String text) {
		String nodeXPath = ".";
		// The path "." is handed to dom4j unchanged and selects this node itself, so a non-null
		// node always receives the text.
		Node aNode = domNode.selectSingleNode(nodeXPath);
		if (aNode != null) {
			aNode.setText(text == null ? null : String.valueOf(text));
		}
	}

	public boolean hasCDATA() throws CNMLException {
		Element element = (Element) domNode;
		List contents = element.content();
		// The scan covers direct children only, e.g. <v><![CDATA[1]]></v> gives true but
		// <v><w><![CDATA[1]]></w></v> gives false.
		for (int i = 0; i < contents.size(); i++) {
			Node child = (Node) contents.get(i);
			if (child.getNodeType() == Node.CDATA_SECTION_NODE) {
				return true;
			}
		}
		return false;
	}

	public String getXML() {
		String xpath = ".";
		String nodeQueryXPath = "";

		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeQueryXPath);
		if (aNode == null)
			return null;
		String xml = aNode.asXML();
		return StringUtil.removeOutsideTag(xml);
	}

	public String getXMLText() {
		String xpath = ".";
		String nodeQueryXPath = "";

		// 将绝对路径转换为相当路径
		nodeQueryXPath = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径查找节点值
		Node aNode = null;

		aNode = domNode.selectSingleNode(nodeQueryXPath);
		if (aNode == null)
			return null;
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}

	public void setContentCDATA(String content) {
		List contents = new ArrayList();
		// Every previous child, element or text, is dropped and replaced by the one CDATA node.
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	public void setContentHTML(String domXML) throws CNMLException {
		List contents = new ArrayList();
		Document doc = null;
		try {
			// 解析时不加载外部实体和外部DTD
			SAXReader reader = new SAXReader();
			// External entities and external DTDs are not loaded. The node is changed only after a
			// successful parse, and a null input also produces CNMLException because the
			// StringReader constructor throws inside the try.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The parsed document's root element becomes the only child; content outside the root in
		// the input string is not kept.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

}
