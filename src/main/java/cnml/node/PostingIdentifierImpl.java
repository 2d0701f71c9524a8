/*
 * Wraps one dom4j node and answers generic XPath queries against it, returning either text values
 * or typed wrapper objects built by reflection from the matched element's name. The node must be
 * attached through setDomNode before any query, text or content method is called, since they all
 * dereference it. Reads pass the caller's relative path through XPathBuilder before running it.
 * Writes either set plain text or replace the element's whole content with a single CDATA section
 * or a parsed XML subtree. A LocalStringTypeImpl helper shares the same node and performs type
 * validation.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.ArrayList;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Implements IDom4jNodeObject as well, so the reflective lookup in getNodeByXPath can create and
 * bind an instance when it meets a PostingIdentifier element.
 */
public class PostingIdentifierImpl implements PostingIdentifier,
		IDom4jNodeObject {

	/**
	 * Null until setDomNode is called; the query, text and content methods dereference it and
	 * throw NullPointerException before then.
	 */
	private org.dom4j.Node domNode;

	public org.dom4j.Node getDomNode() {
		return domNode;
	}

	public void setDomNode(org.dom4j.Node domNode) {
		this.domNode = domNode;
	}


		// LocalStringType 对象（src.localStringType）的实现

		LocalStringTypeImpl localStringType = new LocalStringTypeImpl();

		/**
	 * 获取根节点LocalStringType对象
	 *
	 * @return LocalStringType
	 */
	public LocalStringType getLocalStringType() {
			// Binds the helper to this wrapper's node lazily on first access, so a node set after
			// construction is still picked up; once bound, a later setDomNode does not rebind it.
			if (this.localStringType.getDomNode() == null) { 
				this.localStringType.setDomNode(this.getDomNode());
			}
		return this.localStringType;
	}


	/**
	 * 该函数采用XPath查询获取路径下最匹配节点 其他以下三个函数类似
	 *
	 * @param nodeXPath
	 *            相对路径
	 * @return Object节点对象
	 */
	public Object getNodeByXPath(String nodeXPath) {
		Object returnNode = null;

		// The placeholder replacement yields nodeXPath unchanged; a null argument becomes the
		// literal string "null" through String.valueOf.
		String xpath = "${nodeXPath}";
		xpath = StringUtil
				.replace(xpath, "${nodeXPath}", String
						.valueOf(nodeXPath));

		String path = XPathBuilder.buildStepLocalPath(xpath);
		org.dom4j.Node node = domNode.selectSingleNode(path);
		// No match gives null rather than an exception.
		if (node == null) {
			return null;
		}
		// 判断节点对应的类，这里通过约定大于配置
		// 仅支持同包，命名统一规划为"XXXXImpl"
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			// Maps the element name to a class in this package by appending Impl, e.g. an element
			// named PostingIdentifier resolves to cnml.node.PostingIdentifierImpl.
			Class nodeClass = Class.forName("cnml.node."
					+ nodeName + "Impl");

			object = (IDom4jNodeObject) nodeClass.newInstance();
			object.setDomNode(node);
			returnNode = object;
		} catch (Exception e) {
			// Any reflective failure is swallowed and reported as null: no class of that name, a
			// class without a public no-argument constructor, or one that does not implement
			// IDom4jNodeObject.
			return null;
		}
		return returnNode;
	}

	public java.util.List getNodesByXPath(String nodeXPath) {
		java.util.List returnNodes = null;

		String xpath = "${nodeXPath}";
		xpath = StringUtil
				.replace(xpath, "${nodeXPath}", String
						.valueOf(nodeXPath));

		// Uses the step-path builder like getNodeByXPath, whereas the value getters use
		// buildLocalPath.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		java.util.List nodeList = domNode.selectNodes(path);
		if (nodeList == null) {
			return null;
		}
		// An empty match yields an empty list, not null.
		returnNodes = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);

			IDom4jNodeObject object = null;
			try {
				// 判断节点对应的类，这里通过简单约定
				// 仅支持同包，命名统一规划为"XXXXImpl"
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName != null) {
					Class nodeClass = Class.forName("cnml.node."
							+ nodeName + "Impl");

					object = (IDom4jNodeObject) nodeClass
							.newInstance();
					object.setDomNode(oneNode);
					returnNodes.add(object);
				} else
					return null;
			} catch (Exception e) {
				// An unnamed node or a failed class lookup discards everything already collected
				// and returns null for the whole call, so callers never receive a partial list.
				return null;
			}
		}
		return returnNodes;
	}

	/**
	 * 该函数采用XPath查询获取路径下最匹配节点 其他以下三个函数类似 如果是属性节点，请把"@"作为路径的第一个字符
	 *
	 * @param nodeXPath
	 *            相对路径
	 * @return String 节点文本
	 */
	public String getValueByXPath(String nodeXPath) {
		String returnValue = null;
		String xpath = "${nodeXPath}";
		xpath = StringUtil
				.replace(xpath, "${nodeXPath}", String
						.valueOf(nodeXPath));

		// Uses buildLocalPath rather than the step variant used by the node getters.
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		returnValue = text;
		return returnValue;
	}

	public java.util.List getValuesByXPath(String nodeXPath) {
		java.util.List returnValues = null;
		String xpath = "${nodeXPath}";
		xpath = StringUtil
				.replace(xpath, "${nodeXPath}", String
						.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);
		java.util.List nodeList = domNode.selectNodes(path);
		if (nodeList == null) {
			return null;
		}
		returnValues = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
			try {
				String text = null;
				text = oneNode.getText();
				returnValues.add(text);
			} catch (Exception e) {
				// A failure on any node discards the collected texts and returns null.
				return null;
			}
		}
		return returnValues;
	}


	/**
	 * 获取当前DOM元素的XPath路径
	 *
	 * @return String XPath
	 */
	public String getXPath() {
		// getUniquePath gives an absolute path from the document root that selects only this node.
		return this.domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String value)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil
				.replace(xpath, "${nodeXPath}", String
						.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = domNode.selectSingleNode(path);
		// Unlike the read methods, a missing target raises NodeNotFoundException instead of
		// returning null.
		if (node == null)
			throw new NodeNotFoundException();
		// 判断如是CDATA的Node，则通过原有的域覆盖的方式进行设置
		// 否则仅设置普通节点
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null)
			throw new NodeNotFoundException();
		// Trimmed so the case-sensitive name comparison below is exact.
		nodeName = nodeName.trim();

		// Only these four element names are written as CDATA; for them every existing child, text
		// and subelements alike, is replaced by one CDATA section holding value.
		if (nodeName.equals("Abstract")
				|| nodeName.equals("Comment")
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")) {
			// 如果是CDATA内容，则按格式来进行设置,其他的则按普通节点文本进行设置
			// 使用域覆盖的方式,因this.domNode不发生变化,故不用再设一次
			java.util.List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(value == null ? null : String.valueOf(value));
			contents.add(contentNode);
			((Element) node).setContent(contents);

		} else {
			// Every other match, attributes included, takes value as plain text.
			node.setText(value);
		}
	}

	public String asXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;

		// Queries the wrapped node relative to itself; null only when the built path matches
		// nothing.
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		return node.asXML();
	}

	/**
	 * 获得当前node的getText的字符串
	 *
	 * @return String 对应字符串
	 */
	public String getText() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * 设置当前node的text的字符串
	 *
	 */
	public void setText(String string) {
		String xpath = ".";
		// Here "." is queried directly, not through XPathBuilder as in the getters.
		org.dom4j.Node aNode = domNode.selectSingleNode(xpath);

		if (aNode != null) {
			aNode.setText(string == null ? null : String.valueOf(string));
		}
	}

	/**
	 * 判断当前节点是否包含CDATA
	 *
	 * @return boolean 结果
	 */
	public boolean hasCDATA() throws CNMLException {
		// Assumes the wrapped node is an Element and inspects only direct children, so a CDATA
		// section inside a subelement is not found.
		Element element = (Element) this.domNode;
		java.util.List contents = element.content();
		for (int i = 0; i < contents.size(); i++) {
			org.dom4j.Node child = (org.dom4j.Node) contents.get(i);
			if (child.getNodeType() == org.dom4j.Node.CDATA_SECTION_NODE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取当前节点的所有XML内容
	 *
	 */
	public String getXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;

		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String xml = node.asXML();
		return StringUtil.removeOutsideTag(xml);
	}

	/**
	 * 获取当前节点的所有XML内容(无标记)
	 *
	 */
	public String getXMLText() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;

		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String xml = node.asXML();
		// Same serialization as getXML, but passed through filterAllTag instead of
		// removeOutsideTag.
		return StringUtil.filterAllTag(xml);
	}

	/**
	 * 把参数content作为CDATA Section内容加到节点中
	 *
	 * @param content
	 */
	public void setContentCDATA(String content) {
		// 使用域覆盖的方式,因this.domNode不发生变化,故不用再设一次
		java.util.List contents = new ArrayList();
		// Replaces every existing child of the element, not just its text, with one CDATA section.
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) this.domNode).setContent(contents);
	}

	/**
	 * 把参数domXML作为子树加到节点中
	 *
	 * @param domXML
	 */
	public void setContentHTML(String domXML) throws CNMLException {
		// 使用域覆盖的方式,因this.domNode不发生变化,故不用再设一次
		java.util.List contents = new ArrayList();
		org.dom4j.Node contentNode;
		org.dom4j.Document doc = null;
		try {
			// 禁止解析外部实体和外部DTD
			SAXReader reader = new SAXReader();
			// External entities and the external DTD are disabled so the parsed fragment cannot
			// pull in outside files or URLs.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The fragment must be a well-formed document with a single root; e.g.
			// "<p>a</p><p>b</p>" fails to parse, and a null argument also fails, both reported as
			// CNMLException.
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");

		}
		// Only the parsed root element becomes content, replacing all previous children; anything
		// outside the root, such as comments, is dropped.
		contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) this.domNode).setContent(contents);
	}

	/**
	 * 获得xml:lang属性
	 *
	 * @return String 属性值
	 */
	public String getLangAttr() {
		// Matches the attribute by its qualified name string in a predicate rather than by a
		// namespace-prefixed step.
		String xpath = "@*[name()='xml:lang']";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;

		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * 设置xml:lang属性
	 *
	 * @param lang
	 */
	public void setLangAttr(String lang) {
		// 此属性没有丝毫限制就直接强制设定吧
		org.dom4j.Node node = domNode.selectSingleNode("@xml:lang");
		// Adds the attribute when absent and overwrites it when present, so repeated calls never
		// create a duplicate.
		if (node == null) {
			// 域中不存在此属性，则将其加上
			Element element = (Element) this.domNode;
			element.addAttribute("xml:lang", lang == null ? null : String.valueOf(lang));
		} else {
			// 域中存在此属性,则覆盖原有的属性值
			node.setText(lang == null ? null : String.valueOf(lang));
		}

	}

	/**
	 * 功能： 验证类型是否正确
	 *
	 * @return boolean
	 */
	public boolean validateType() {
		// Same lazy binding as getLocalStringType; validation is delegated entirely to the helper.
		if (this.localStringType.getDomNode() == null) { //@rule 域对象，不是树对象
			this.localStringType.setDomNode(this.getDomNode());
		}
		return this.localStringType.validateType();
	}
}
