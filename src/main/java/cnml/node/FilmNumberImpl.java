/*
 * Wraps one dom4j node for a film-number element and gives path-based reads and writes relative to
 * it, along with access to its id and eid attributes. All operations start from domNode, which
 * setDomNode must supply first. Lookups run the caller's path through XPathBuilder and return
 * text, or new wrappers chosen by reflection from the element name. A companion StringMetaTypeImpl
 * is bound lazily to the same node and carries out type validation.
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

public class FilmNumberImpl implements FilmNumber, IDom4jNodeObject {

	/**
	 * Start of every relative lookup and target of every write; null until setDomNode is called.
	 */
	private Node domNode; // 存放 在Document模型中的Node

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * This helper shares the wrapped node but is bound only while its own node is null, so it
	 * keeps the first node it receives even if setDomNode is called again later.
	 */
	StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl(); // 辅助的父类型节点对象

	/**
	 * Binds the helper on first use, so the returned object reads and writes the same element as
	 * this wrapper.
	 */
	public StringMetaType getStringMetaType() {// 公开基类
		if (stringMetaType.getDomNode() == null)
			stringMetaType.setDomNode(getDomNode());

		return stringMetaType;
	}

	/**
	 * 根据节点名的xpath查询相应的节点对象 [注意] 节点对象的xpath应该相对于调用该方法的对象的
	 * 其返回节点应该是object对象，应该由调用者进行强类型转换 如果为空则返回空值，否则使用类型转换时会出现异常
	 */
	public Object getNodeByXPath(String nodeXPath) {

		// 检查xpath是否合法，对其进行解析，依次查找到下一层节点
		String xpath = "${nodeXPath}";
		// Because the template is just the placeholder, the caller's path is substituted whole; a
		// null path becomes the text "null" through StringBuffer.append.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", new StringBuffer().append(nodeXPath).toString());
		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		// The first match in document order wins; further matches are ignored.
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
			// The element name picks the class: an element named FirstCreateTime maps to
			// cnml.node.FirstCreateTimeImpl. Any failure to find, build or cast that class is
			// caught and becomes null.
			Class clazz = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * 根据节点名的xpath查询相应的节点对象列表 [注意]
	 * 节点对象的xpath应该相对于调用该方法的对象的，节点名称xpath最后一定是一个节点名，而不能是字符串或者数字，如果为空则返回空值，否则使用类型转换时会出现异常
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

		// Each match is wrapped in document order. One unnamed match or one without a loadable
		// wrapper makes the whole call return null, so callers never receive a partial list.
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
	 * 根据节点名的xpath查询相应的节点值 节点对象的xpath应该相对于调用该方法的对象的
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

		// Null means no node was found; an empty string means the node exists but has no text.
		String text = aNode.getText();
		return text;
	}

	/**
	 * 根据节点名的xpath查询相应的节点值列表 节点对象的xpath应该相对于调用该方法的对象的
	 * 节点名称xpath最后一定是一个字符串或者数字 如果为空则返回空值，否则使用类型转换时会出现异常 返回 字符串列表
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

		// Values keep match order, and repeated values are kept.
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
		// Absolute from the root, with indexes among same-named siblings, so the path identifies
		// this exact node.
		return domNode.getUniquePath();
	}

	/**
	 * 根据xpath查到对应的节点，并设置节点的文本值
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", new StringBuffer().append(nodeXPath).toString());
		String localPath = XPathBuilder.buildLocalPath(xpath);

		// A missing target throws here, whereas the getters return null.
		Node aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			throw new NodeNotFoundException();

		// 按节点名决定写入普通文本还是CDATA段
		String nodeName = null;
		nodeName = aNode.getName().trim();
		if (nodeName == null)
			throw new NodeNotFoundException();

		// Abstract, Comment, DataContent and LogContent get all their children replaced by one
		// CDATA section; every other node gets escaped text through setText. This branch casts to
		// Element, so those four names must match elements, not attributes.
		if (!nodeName.equals("Abstract") && !nodeName.equals("Comment") && !nodeName.equals("DataContent") && !nodeName.equals("LogContent"))
			aNode.setText(text);

		else {

			// 先创建CDATA段
			List contents = new ArrayList();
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

		// Selects "." directly rather than through XPathBuilder; a null result leaves the document
		// unchanged.
		Node aNode = domNode.selectSingleNode(xpath);

		if (aNode != null) {
			aNode.setText(text == null ? null : new StringBuffer().append(text).toString());
		}

	}

	/**
	 * 功能：判断Field节点的Content是否有CDATA的标识 ，如果有CDATA标识，则返回真;否则返回假
	 */
	public boolean hasCDATA() throws CNMLException {

		// Only direct children are checked; the cast requires domNode to be an element, and an
		// element with no content gives false.
		Element element = (Element) domNode;
		List contents = element.content();

		for (int i = 0; i < contents.size(); i++) {

			Node child = (Node) contents.get(i);

			// 遇到CDATA 就返回真
			if (child.getNodeType() == Node.CDATA_SECTION_NODE)
				return true;
		}

		return false;

	}

	/**
	 * 以XML标识返回单个节点的内容(不包括标签本身 ,如果是空节点，则返回空字符串)
	 * 
	 * @return XML文本
	 */
	public String getXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;

		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String xml = aNode.asXML();

		// The serialized node, including its own tag, is passed to removeOutsideTag.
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

		// The serialized node, tags included, is passed to filterAllTag.
		return StringUtil.filterAllTag(xml);

	}

	/**
	 * 将指定的字符串作为CDATA段写入元素内部
	 */
	public void setContentCDATA(String content) {

		// 先创建CDATA段
		List contents = new ArrayList();

		// Every existing child is discarded and replaced by this single CDATA node; null content
		// is passed on as null.
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : new StringBuffer().append(content).toString());

		contents.add(contentNode);

		((Element) domNode).setContent(contents);

	}

	/**
	 * 将指定的字符串作为HTML写入元素内部
	 * 
	 * @param domXML
	 *            ：指定的字符串
	 */
	public void setContentHTML(String domXML) throws CNMLException {
		// 先创建HTML段
		List contents = new ArrayList();
		Document doc = null;
		try {
			// 解析时不加载外部实体
			SAXReader reader = new SAXReader();
			// External general and parameter entities and the external DTD are disabled, so only
			// the given string is read.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null domXML makes StringReader throw NullPointerException, which surfaces as the
			// same CNMLException as malformed input.
			doc = reader.read(new StringReader(domXML == null ? null : new StringBuffer().append(domXML).toString()));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The parsed root element becomes the only child, replacing all previous content.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);

		((Element) domNode).setContent(contents);

	}

	// 获取标签 Id 属性值，Id 属于xs:ID 类型，在XML文件中没有重复值
	public String getIdAttr() {
		// The path "@id" goes through the same builder as element paths and selects the attribute
		// node of this element.
		String xpath = new StringBuffer().append("@").append("id").toString();
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		// An absent attribute gives null; an attribute that is present but empty gives an empty
		// string.
		if (aNode == null)
			return null;

		String text = aNode.getText();
		return text;
	}

	// 设置标签的 Id 属性
	public void setIdAttr(String id) {

		Element element = (Element) domNode;
		// In dom4j, addAttribute overwrites an existing value, and a null value removes the
		// attribute.
		element.addAttribute("id", id == null ? null : new StringBuffer().append(id).toString());

	}

	// 获取标签 eid 属性值，若没有则返回null
	public String getEidAttr() {
		String xpath = new StringBuffer().append("@").append("eid").toString();
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}

	// 设置标签的 eid 属性
	public void setEidAttr(String eid) {

		Element element = (Element) domNode;
		// Same rule as for id: overwrite when present, removal on null.
		element.addAttribute("eid", eid == null ? null : new StringBuffer().append(eid).toString());

	}

	
	// 通过本地节点的xpath 验证类型是否符合schema的要求
	public boolean validateType() {
		// Binds the helper to this node on first use; validation itself is done by
		// StringMetaTypeImpl against the shared node.
		if (stringMetaType.getDomNode() == null)
			stringMetaType.setDomNode(getDomNode());
		return stringMetaType.validateType();
	}
}
