/*
 * Wraps a dom4j element holding a Number value and offers XPath reads and writes, text, CDATA and
 * parsed-XML content setters, id and eid attribute access, and type validation. setDomNode must be
 * called first, since nearly every method works on that node. Node lookups build wrapper objects
 * by reflection from the matched element names in cnml.node. Validation is handed to a
 * NonNegativeIntegerMetaTypeImpl held in a field, which is bound to this object's node the first
 * time either getNonNegativeIntegerMetaType or validateType needs it.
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
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

import java.io.StringReader;

/**
 * NumberImpl 实现接口类
 */
public class NumberImpl implements Number, IDom4jNodeObject {

	// 节点
	private Node domNode;

	/**
	 * getDomNode 获取节点
	 */
	public Node getDomNode() {
		return this.domNode;
	}

	/**
	 * setDomNode 设置节点
	 */
	public void setDomNode(Node node) {
		this.domNode = node;
	}
	/**
	 * Shared by getNonNegativeIntegerMetaType and validateType; it is bound lazily, and once bound
	 * it keeps that node even if setDomNode later gives this object a different one.
	 */
	NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType = new NonNegativeIntegerMetaTypeImpl();
	/**
	 * getNonNegativeIntegerMetaType 获取数值类型节点子类
	 */
	public NonNegativeIntegerMetaType getNonNegativeIntegerMetaType() {
		//返回非负整数类型实现类
		if(nonNegativeIntegerMetaType.getDomNode() == null)
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		// Every call returns this same instance, so callers share its state.
		return nonNegativeIntegerMetaType;
	}

	/**
	 * getNodeByXPath 根据XPath取节点信息返回，返回值为NDBObject
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}"; //节点模板
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath); //重新构造XPath语句
		Node aNode = domNode.selectSingleNode(path); //查询节点信息
		if (aNode == null) return null;
		//分析节点名称
		String name = null;
		name = aNode.getName();
		if (name == null) return null; //无节点名称
		//建立节点实现类
		IDom4jNodeObject object = null;
		try {
			// A matched element named Note would load cnml.node.NoteImpl; any reflection or cast
			// failure is caught and gives null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
		}
		catch (Exception e) {
			return null;
		}
		return (Object) object;
	}

	/**
	 * getNodesByXPath 根据XPath取节点信息返回节点列表，返回值类型为一个NDBObject的列表
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}"; //节点模板
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath); //重新构造XPath语句
		List nodes = domNode.selectNodes(path); //查询符合条件的节点信息
		if (nodes == null) return null;
		
		List resultList = new ArrayList(); //结果列表
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			//建立节点实现类
			IDom4jNodeObject object = null;
			try {
				//分析节点名称
				String name = null;
				name = oneNode.getName();
				// One nameless node, or one name whose class cannot be built, makes the whole call
				// return null rather than a partial list.
				if (name == null) return null; //无节点名称
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}
			catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	/**
	 * getValueByXPath 根据XPath取节点值信息返回，返回值为字符串
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}"; //节点模板
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath); //重新构造XPath语句
		Node aNode = null;
		aNode = domNode.selectSingleNode(path); //查询节点信息
		if (aNode == null) return null;
		String text = aNode.getText();
		return text;
	}

	/**
	 * getValuesByXPath 根据XPath取多个节点值信息返回，返回值类型为一个字符串的列表
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}"; //节点模板
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath); //重新构造XPath语句
		// Collects the text of every match in document order; it returns null only if selectNodes
		// does or if getText throws for some node.
		List nodes = domNode.selectNodes(path); //查询符合条件的节点信息
		if (nodes == null) return null;
		
		List resultList = new ArrayList(); //结果列表
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			try {
				String text = null;
				text = oneNode.getText();
				resultList.add(text);
			}
			catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	/**
	 * getXPath 取得本对象节点在DOM/XML文档内的XPath路径信息
	 */
	public String getXPath() {
		// getUniquePath gives an absolute path from the document root, with positional predicates
		// where needed to tell same-named siblings apart.
		return domNode.getUniquePath();
	}

	/**
	 * setValueByXPath 根据XPath设定节点值信息，更新文档
	 */
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException {
		String xpath = "${nodeXPath}"; //节点模板
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath); //重新构造XPath语句
		Node aNode = null;
		aNode = domNode.selectSingleNode(path); //查询节点信息
		// Unlike the getters, a missing target raises NodeNotFoundException instead of returning
		// null.
		if (aNode == null) throw new NodeNotFoundException();
		String name = null;
		name = aNode.getName().trim();
		if (name == null) throw new NodeNotFoundException(); //无节点名称
		// Elements named Abstract, Comment, DataContent or LogContent get their whole content
		// replaced by a single CDATA section; any other name gets plain text through setText. For
		// example, the path "Comment" with text "a<b" stores <![CDATA[a<b]]>.
		if ((!name.equals("Abstract")) && (!name.equals("Comment")) && (!name.equals("DataContent")) && (!name.equals("LogContent")))
				aNode.setText(text);
		else {
			// The cast to Element below assumes a target with one of those four names is an
			// element.
			List contents = new ArrayList();
			CDATA contentNode = null;
			contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		}
	}

	/**
	 * asXML 取出此节点的DOM/XML文档内容
	 */
	public String asXML() {
		String xpath = "."; //节点模板
		String path = XPathBuilder.buildLocalPath(xpath); //重新构造XPath语句
		Node aNode = null;
		aNode = domNode.selectSingleNode(path); //查询节点信息
		if (aNode == null) return null;
		return aNode.asXML();
	}

	/**
	 * getText 取得Number的内容文本
	 */
	public String getText() {
		String xpath = "."; //节点模板
		String path = XPathBuilder.buildLocalPath(xpath); //重新构造XPath语句
		Node aNode = null;
		aNode = domNode.selectSingleNode(path); //查询节点信息
		if (aNode == null) return null;
		String text = aNode.getText();
		return text;
	}
	/**
	 * setText 设置Number的内容文本
	 */
	public void setText(String text) {
		String xpath = "."; //节点模板
		// This path uses "." directly without XPathBuilder; on an element, dom4j setText replaces
		// all existing content with the given text.
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode != null) aNode.setText(text == null ? null : String.valueOf(text));
	}
	/**
	 * hasCDATA 判断此节点内容是否有CDATA这种特殊类型
	 */
	public boolean hasCDATA() throws CNMLException {
		// Only direct content is checked, not descendants; node type 4 is dom4j's
		// CDATA_SECTION_NODE constant, and the node must be an Element or the cast throws.
		Element element = (Element)domNode;
		List contents = element.content();
		for (int i=0;i<contents.size();i++) {
			Node node = (Node) contents.get(i);
			if(node.getNodeType() == (short)4) return true;
		}
		return false;
	}
	
	/**
	 * getXML 取得本对象节点的DOM/XML文档格式
	 */
	public String getXML() {
		String xpath = "."; //节点模板
		String path = XPathBuilder.buildLocalPath(xpath); //重新构造XPath语句
		Node aNode = null;
		aNode = domNode.selectSingleNode(path); //查询节点信息
		if (aNode == null) return null;
		// The full serialization, tags included, is post-processed by StringUtil.removeOutsideTag
		// before it is returned.
		String xml = aNode.asXML();
		return StringUtil.removeOutsideTag(xml);
	}
	
	/**
	 * getXMLText 取得本对象节点的DOM/XML文档格式的文本
	 */
	public String getXMLText() {
		String xpath = "."; //节点模板
		String path = XPathBuilder.buildLocalPath(xpath); //重新构造XPath语句
		Node aNode = null;
		aNode = domNode.selectSingleNode(path); //查询节点信息
		if (aNode == null) return null;
		// Same serialization as getXML, but post-processed by StringUtil.filterAllTag instead of
		// removeOutsideTag.
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}
	
	/**
	 * setContentCDATA 设置CDATA类型的内容值
	 */
	public void setContentCDATA(String content) {
		// The one-item list replaces every existing child and text node of the element.
		List contents = new ArrayList();
		CDATA contentNode = null;
		contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}
	
	/**
	 * setContentHTML 设置具有HTML/XML语法的内容值
	 */
	public void setContentHTML(String domXML) throws CNMLException {
		List contents = new ArrayList();
		Document doc = null;
		try {
			SAXReader reader = new SAXReader();
			// External general and parameter entities and external DTD loading are turned off
			// before the caller's string is parsed.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null argument reaches the StringReader constructor, which throws
			// NullPointerException; that and any parse error are turned into CNMLException.
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		}
		catch (Exception e) {
			//抛出错误
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element becomes the content, replacing everything the element held;
		// comments or processing instructions outside the root are not carried over.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}
	/**
	 * getIdAttr 取得id属性
	 */
	public String getIdAttr() {
		// "@id" selects the attribute, so the text of the match is its value; a missing attribute
		// gives null.
		String xpath = "@id"; //节点模板
		String path = XPathBuilder.buildLocalPath(xpath); //重新构造XPath语句
		Node aNode = null;
		aNode = domNode.selectSingleNode(path); //查询节点信息
		if (aNode == null) return null;
		String text = aNode.getText();
		return text;
	}
	/**
	 * setIdAttr 设置id属性
	 */
	public void setIdAttr(String id) {
		Element element = (Element)domNode;
		// addAttribute sets the id or overwrites an existing one; the node must be an Element or
		// the cast throws.
		element.addAttribute("id",id == null ? null : String.valueOf(id));
	}
	/**
	 * getEidAttr 取得eid属性
	 */
	public String getEidAttr() {
		String xpath = "@eid"; //节点模板
		String path = XPathBuilder.buildLocalPath(xpath); //重新构造XPath语句
		Node aNode = null;
		aNode = domNode.selectSingleNode(path); //查询节点信息
		if (aNode == null) return null;
		String text = aNode.getText();
		return text;
	}
	/**
	 * setEidAttr 设置eid属性
	 */
	public void setEidAttr(String eid) {
		Element element = (Element)domNode;
		element.addAttribute("eid",eid == null ? null : String.valueOf(eid));
	}

	/** 
	 * validateType 此元素的数值应该为某种固定标准,根据外部定义的基本Schema，验证是否符合
	 * @return 此元素的数值有效，返回true，否则返回false. 
	 */
	public boolean validateType() {
		//非负整数类型实现类
		if(nonNegativeIntegerMetaType.getDomNode() == null)
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		// The verdict comes entirely from the non-negative integer meta type, bound to this node
		// on first use.
		return nonNegativeIntegerMetaType.validateType();
	}
}
