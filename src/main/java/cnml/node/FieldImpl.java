/*
 * Wraps one dom4j node and gives read and write access to it and to nodes found by paths relative
 * to it. Every method starts from the domNode field, so setDomNode must be called before any other
 * method. Caller paths are passed through XPathBuilder and then selected under domNode. Matches
 * come back either as text or as new wrapper objects, whose class is chosen by reflection from the
 * element name. Writers either replace text or swap the element's whole content for one CDATA
 * section or one parsed XML element.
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

public class FieldImpl implements Field,IDom4jNodeObject{

	/**
	 * Start of every relative lookup and target of every content write; it stays null until
	 * setDomNode is called.
	 */
	private Node domNode; //存放 在Document模型中的Node

	public Node getDomNode() {
		return domNode;
	}
	public void setDomNode(Node domNode) {  
		this.domNode = domNode;
	}
	
	
                                              
	/**
	 * 根据节点名的xpath查询相应的节点对象 [注意] 节点对象的xpath应该相对于调用该方法的对象的
	 * 其返回节点应该是object对象，应该由调用者进行强类型转换 如果为空则返回空值，否则使用类型转换时会出现异常
	 */
	public Object getNodeByXPath(String nodeXPath) {
		
		// 检查xpath是否合法，对其进行解析，依次查找到下一层节点
		String xpath = "${nodeXPath}";
		// The template is the placeholder alone, so the caller's path is substituted whole; a null
		// path is appended to the StringBuffer as the text "null" instead of failing here.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", new StringBuffer().append(nodeXPath).toString());
		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		// Only the first match in document order is used; any later matches are ignored.
		Node aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		// 先获取节点类型，桉节点类型到dom4j 查找对应的模型 , 并找到后创建该对象 ，并将此对象返回给上层
		
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null)
			return null;
		IDom4jNodeObject object = null;
		try {
			// The wrapper class is found by naming convention: an element named FilmNumber yields
			// cnml.node.FilmNumberImpl. A missing class, a failed instantiation, or a class that
			// is not an IDom4jNodeObject all end in the catch and give null.
			Class clazz = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			// The new wrapper holds the same dom4j node, so writes through it change this same
			// document.
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * 根据节点名的xpath查询相应的节点对象列表 [注意]
	 * 节点对象的xpath应该相对于调用该方法的对象的，节点名称xpath最后一定是一个节点名，而不能是字符串或者数字
	 * 如果为空则返回空值，否则使用类型转换时会出现异常
	 */
	public List getNodesByXPath(String nodeXPath) {

		// 检查xpath是否合法，对其进行解析，依次查找到下一层节点
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", new StringBuffer().append(nodeXPath).toString());
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(stepPath);
		if (nodeList == null)
			return null;

		// 先获取节点类型，桉节点类型到dom4j 查找对应的模型 , 并找到后创建该对象 ，并将此对象返回给上层
		List resultList = new ArrayList();

		// Matches are wrapped in order. A single match without a name or without a loadable
		// wrapper makes the whole call return null, not a partial list: for matches A and B where
		// only AImpl exists, the result is null.
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null)
					return null;
				Class clazz = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);

			} catch (Exception e) {
				return null;
			}
		}
		return resultList;

	}

	/**
	 * 根据节点名的xpath查询相应的节点值 [注意] 节点对象的xpath应该相对于调用该方法的对象的
	 * 如果为空则返回空值，否则使用类型转换时会出现异常
	 */
	public String getValueByXPath(String nodeXPath) {
		// 检查xpath是否合法，对其进行解析，依次查找到下一层节点
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", new StringBuffer().append(nodeXPath).toString());
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;

		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;

		// A missing node gives null, while a present but empty node gives its empty text, so
		// callers can tell the two cases apart.
		String text = aNode.getText();
		return text;

	}

	/**
	 * 根据节点名的xpath查询相应的节点值列表 [注意] 节点对象的xpath应该相对于调用该方法的对象的
	 * 节点名称xpath最后一定是一个字符串或者数字 如果为空则返回空值，否则使用类型转换时会出现异常 [功能] 返回 字符串列表
	 */
	public List getValuesByXPath(String nodeXPath) {
		// 检查xpath是否合法，对其进行解析，依次查找到下一层节点
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", new StringBuffer().append(nodeXPath).toString());
		String localPath = XPathBuilder.buildLocalPath(xpath);

		List nodeList = domNode.selectNodes(localPath);
		if (nodeList == null)
			return null;

		// 依次取出各节点的文本值
		List resultList = new ArrayList();

		// Values keep match order, and duplicates stay as separate entries.
		for (int i = 0; i < nodeList.size(); i++) {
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

	public String getXPath() {
		// The unique path is absolute from the document root and carries positional indexes where
		// siblings share a name, so it still points at this node when relative paths are
		// ambiguous.
		return domNode.getUniquePath();
	}

	/**
	 * 根据xpath查到对应的节点，并设置节点的文本值
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", new StringBuffer().append(nodeXPath).toString());
		String localPath = XPathBuilder.buildLocalPath(xpath);

		// Unlike the getters, which return null, a missing target is an error here.
		Node aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			throw new NodeNotFoundException();

		// 按节点名决定写入普通文本还是CDATA段
		String nodeName = null;
		nodeName = aNode.getName().trim();
		if (nodeName == null)
			throw new NodeNotFoundException();

		// Four element names have their whole content replaced by a single CDATA section, dropping
		// any existing children; every other node gets plain text. Writing "a<b" to Comment stores
		// it as CDATA, while for any other element it is escaped when serialized.
		if (!nodeName.equals("Abstract") && !nodeName.equals("Comment") && !nodeName.equals("DataContent") && !nodeName.equals("LogContent"))
			aNode.setText(text);

		else {

			// 先创建CDATA段
			List contents = new ArrayList();
			// This branch casts the node to Element, so a target with one of these names must be
			// an element, not an attribute.
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : new StringBuffer().append(text).toString());
			contents.add(contentNode);

			((Element) aNode).setContent(contents);
		}

	}


	public String asXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;

		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		return aNode.asXML();

	}

	public String getText() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;

		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;

		String text = aNode.getText();
		return text;

	}

	/**
	 * 本节点设置文本值
	 */
	public void setText(String text) {
		String xpath = ".";

		// Uses "." directly, without XPathBuilder, unlike the other lookups of this node.
		Node aNode = domNode.selectSingleNode(xpath);

		if (aNode != null) {
			aNode.setText(text == null ? null : new StringBuffer().append(text).toString());
		}

	}
	
	
	/**
	 * 判断Field节点的Content是否有CDATA的标识
	 * @return 如果有CDATA标识，则返回真;否则返回假
	 */
	public boolean hasCDATA() throws CNMLException {
		
		// Only direct children are scanned, so CDATA inside a nested child element is not counted.
		// Empty content gives false, and domNode must be an element for the cast.
		Element element = (Element) domNode;
		List contents = element.content();

		for (int i = 0; i < contents.size(); i++) {

			Node child = (Node) contents.get(i);

			// 遇到CDATA 就返回true
			if (child.getNodeType() == Node.CDATA_SECTION_NODE)
				return true;
		}

		return false;

	}


	public String getXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;

		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String xml = aNode.asXML();

		// The node is serialized with its own tag first and then handed to removeOutsideTag.
		return StringUtil.removeOutsideTag(xml);

	}

	/**
	 * 以XML文本方式返回整个节点内容的TEXT
	 */
	public String getXMLText() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;

		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String xml = aNode.asXML();

		// The full serialization, including the node's own tag, is handed to filterAllTag.
		return StringUtil.filterAllTag(xml);

	}

	public void setContentCDATA(String content) {

		// 先创建CDATA段
		List contents = new ArrayList();

		// All existing children, text and elements alike, are discarded and replaced by exactly
		// one CDATA node.
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : new StringBuffer().append(content).toString());

		contents.add(contentNode);

		((Element) domNode).setContent(contents);

	}

	public void setContentHTML(String domXML) throws CNMLException {
		// 先创建HTML段
		List contents = new ArrayList();
		Document doc = null;
		try {
			// 解析时不加载外部实体
			SAXReader reader = new SAXReader();
			// External general and parameter entities and the external DTD are turned off, so
			// parsing reads only the given string.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// External DTDs are not loaded either.
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null domXML makes StringReader throw NullPointerException, which the catch reports
			// as the same CNMLException as malformed XML.
			doc = reader.read(new StringReader(domXML == null ? null : new StringBuffer().append(domXML).toString()));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the root element of the parsed string becomes the new content; input with several
		// top-level elements is not well-formed and fails in the parse above.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);

		((Element) domNode).setContent(contents);

	}

	
}
