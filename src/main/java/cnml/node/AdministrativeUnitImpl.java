/*
 * Wraps a single dom4j node, held in domNode, and reads or changes that node's text, kind
 * attribute, XML form and content, and finds descendants by XPath. Descendant lookups turn each
 * matched dom4j node into a wrapper by loading cnml.node.<name>Impl reflectively and passing it
 * the matched node through setDomNode, so every wrapper works on the same document tree.
 * setDomNode must be called before any other method, because each method reads domNode.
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

public class AdministrativeUnitImpl implements AdministrativeUnit,
		IDom4jNodeObject {

	/**
	 * The wrapped dom4j node; writes go straight into the document tree that holds it, so they are
	 * seen through any other reference to that node.
	 */
	private Node domNode;

	/**
	 * 获取内部的Dom4j映射节点。
	 * 
	 * @return 返回Dom4j的Node节点
	 */
	public Node getDomNode() {
		return domNode;
	}

	/**
	 * 设置内部的Dom4j映射节点。
	 * 
	 * @param aNode
	 *            内设置的Dom4j Node节点
	 * 
	 */
	public void setDomNode(Node aNode) {
		this.domNode = aNode;
	}

	/**
	 * 相对于当前节点，获取子孙节点，返回一个个性化了的CNMLAPI的对象，只要符合限定条件的、
	 * 并且本API能处理节点才能返回单个节点对象，否则一律返回null。
	 * 
	 * @param nodeXPath
	 *            单个子孙节点对应的XPath表达式
	 * @return 返回一个复合表达式要求的、由本API对象实现IDom4jNodeObject生成的节点对象值。
	 */
	public Object getNodeByXPath(String nodeXPath) {
		// 获取相对于当前绝对路径节点的、形如xxx_XPATH格式的相对路径表达式。如OpenAPI/LocalPath/xxx_XPATH
		String xpath = "${nodeXPath}";
		// The template is only the placeholder, so after substitution it is the caller's
		// expression; String.valueOf turns a null argument into the text "null" instead of failing
		// here.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// Node lookups use buildStepLocalPath, while the value lookups and self lookups below use
		// buildLocalPath.
		String path = XPathBuilder.buildStepLocalPath(xpath);

		// Only the first match in document order is wrapped.
		Node aNode = this.domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			return null;
		}
		// 动态创建名为：cnml.node.${节点名称}Impl的类的实例。
		IDom4jNodeObject object = null;
		try {// 成员级捕获异常
			// Example: a matched element named Contents loads cnml.node.ContentsImpl, while an
			// attribute named kind would ask for cnml.node.kindImpl. A missing class, a class that
			// is not an IDom4jNodeObject, or one that cannot be instantiated all land in the catch
			// and give null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
					nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 相对于当前节点，按照xpath表达式，获取多个子孙节点。
	 * 
	 * @param nodeXPath
	 *            多个子孙节点对应的XPath表达式，详细内容参考W3C关于XPath表达式的说明。
	 * @return 返回一个复合表达式要求的、由本API对象实现IDom4jNodeObject生成的节点对象值列表，按照先后顺序从left到right。
	 *         任一节点无法处理时返回null。
	 */
	public List getNodesByXPath(String nodeXPath) {
		// 相对于当前绝对路径节点的、形如xxx_XPATH格式的相对路径表达式。如OpenAPI/LocalPath/xxx_XPATH
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);

		List aNodeList = this.domNode.selectNodes(path);
		if (aNodeList == null) {
			return null;
		}

		List resultList = new ArrayList();
		// All or nothing: if any match has no name or cannot be wrapped, the call returns null and
		// the wrappers built so far are dropped. Example: three matches where the second has no
		// Impl class give null; zero matches give an empty list.
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = (Node) aNodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				// 动态创建名为：cnml.node.${节点名称}Impl的类的实例。
				if (nodeName != null) {
					Class clazz = Class.forName(new StringBuffer(
							"cnml.node.").append(nodeName).append("Impl")
							.toString());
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

	/**
	 * 相对于当前节点，按照xpath表达式，获取单个任意类型的子孙节点（真节点、属性节点）的值，如果有多个节点，则返回第一个。
	 * 
	 * @param nodeXPath
	 *            单个子孙节点对应的XPath表达式，详细内容参考W3C关于XPath表达式的说明。<br>
	 *            例如：/MIAPSet/Miap或者/MIAPSet/Miap[2]或者/MIAPSet/Miap[last()]或者@kind
	 * @return 返回属性值或者文本值，节点不存在时返回null。
	 */
	public String getValueByXPath(String nodeXPath) {
		// 取出XPath表达式
		String xpath = "${nodeXPath}";
		// 替换其中的占位符
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// 得到实际的XPath路径，该路径为localPath/nodeXPath
		String path = XPathBuilder.buildLocalPath(xpath);

		// 获取相对于当前节点的指定XPath路径的节点。
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			// 当没有取到该节点时，返回null
			return null;
		}
		// For an attribute this is its value; for an element it is its own text and CDATA, without
		// the text of nested elements.
		String text = aNode.getText();
		return text;
	}

	/**
	 * 相对于当前节点，按照xpath表达式，获取多个任意类型的子孙节点（真节点、属性节点）的值。
	 * 
	 * @param nodeXPath
	 *            多个子孙节点对应的XPath表达式，详细内容参考W3C关于XPath表达式的说明。<br>
	 *            例如：/MIAPSet/Miap或者/MIAPSet/Miap[2]或者/MIAPSet/Miap[last()]或者@kind
	 * @return 返回节点值列表，按照先后顺序从left到right。
	 *         真节点返回的是文本值，属性节点返回的是属性的值。
	 */
	public List getValuesByXPath(String nodeXPath) {
		// 取出nodeXPath
		String xpath = "${nodeXPath}";
		// 替换其中的占位符
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// 得到实际的XPath路径，该路径是LocalPath/nodeXPath的形式;
		String path = XPathBuilder.buildLocalPath(xpath);
		// 根据XPath选择获取相对于当前节点的所有的指定XPath路径的节点。
		List aNodeList = domNode.selectNodes(path);
		// 当路径不存在，返回null
		if (aNodeList == null) {
			return null;
		}
		// 存放结果的数组
		List resultList = new ArrayList();
		// 遍历所有节点
		for (int i = 0; i < aNodeList.size(); i++) {
			// Order is that of selectNodes, which is document order; an exception on any node
			// discards the list and returns null.
			Node oneNode = (Node) aNodeList.get(i);
			try {
				String text = null;
				// 获取该节点的文本(属性值或真节点文本值)
				text = oneNode.getText();
				// 添加到数组中
				resultList.add(text);
			} catch (Exception e) {
				// 捕获异常
				return null;
			}
		}
		return resultList;
	}

	/**
	 * 获取当前节点的绝对XPath表达式。
	 * 
	 * @return 返回当前节点的绝对XPath表达式。
	 */
	public String getXPath() {
		// dom4j builds this absolute path by walking up to the document root.
		return this.domNode.getUniquePath();
	}

	/**
	 * 设置相对于当前节点的、单个任意类型的子孙节点（真节点、属性节点）的值。
	 * 
	 * @param nodeXPath
	 *            一个节点对应的XPath表达式，如果多个相同的子孙节点，则设置第一个。详细内容参考W3C关于XPath表达式的说
	 *            明。<br>
	 * @param text
	 *            要设置的文本值或者属性值。
	 * @exception CNMLException
	 *                抛出：如果找不到指定的节点，抛出节点找不到异常。
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		// 取出nodeXPath
		String xpath = "${nodeXPath}";
		// 替换其中的占位符
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// 获取相对于当前绝对路径节点的、形如xxx_XPATH格式的相对路径表达式。如OpenAPI/LocalPath/xxx_XPATH
		String path = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径进行查找节点
		Node aNode = this.domNode.selectSingleNode(path);
		// 当节点不存在时，抛出异常
		if (aNode == null) {
			// 抛出节点找不到异常
			throw new NodeNotFoundException();
		}
		String name = null;
		// 获取该节点的名称
		name = aNode.getName();
		if (name == null) {
			throw new NodeNotFoundException();
		}
		// The comparison below is exact and case-sensitive after trimming.
		name = name.trim();
		// 当名称为：Abstract/Comment/DataContent/LogContent时，需要做特殊处理
		if (name.equals("Abstract") || name.equals("Comment")
				|| name.equals("DataContent") || name.equals("LogContent")) {
			// For these four element names all existing content, child elements included, is
			// replaced by one CDATA section, so markup characters are stored literally; example:
			// text a<b on Abstract gives <Abstract><![CDATA[a<b]]></Abstract>. The cast assumes
			// the match is an element.
			List contents = new ArrayList();
			// 创建CDATA节点
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null
					: String.valueOf(text));
			contents.add(contentNode);
			// 设置该节点的内容为该文本
			((Element) aNode).setContent(contents);
		} else {
			// Any other node gets plain text, which dom4j escapes when the tree is serialized.
			aNode.setText(text);
		}
	}

	/**
	 * 获取当前节点的XML文本内容，包含当前节点本身的字符串。
	 * 
	 * @return 返回相对于当前节点的、包含本节点本身的XML串。
	 */
	public String asXML() {
		// 本节点相对于本节点的XPath是".",本身路径表达式
		String xpath = ".";
		// asXML, getText, getXML and getXMLText all select the node itself through
		// buildLocalPath(".") and return null when that finds nothing.
		String path = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径进行查找节点
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		// The result includes this node's own tags.
		return aNode.asXML();
	}

	/**
	 * 返回当前节点的文本值。
	 * 
	 * @return 返回相对于当前节点的文本串。
	 */
	public String getText() {
		/* 本节点相对于本节点的XPath是".",本身路径表达式 */
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);

		/* 根据相对路径进行查找节点 */
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * 为当前的节点字符节设定内部值。
	 * 
	 * @param text
	 *            要设置的值，如果为null，则删除本节点的字符内容。
	 */
	public void setText(String text) {
		// 本节点相对于本节点的XPath是：".",本身路径表达式
		String xpath = ".";

		// 根据相对路径查找节点
		Node aNode = this.domNode.selectSingleNode(xpath);
		// Unlike the getters, "." is passed straight to selectSingleNode without XPathBuilder, so
		// the match is domNode itself.
		if (aNode != null) {
			aNode.setText(text == null ? null : String.valueOf(text));
		}
	}

	/**
	 * 检查本节点的内容是否包含CDATA节点。
	 * 
	 * @return 包含了CDATA，返回true，否则返回false。
	 */
	public boolean hasCDATA() throws CNMLException {
		// Only direct children are checked, so CDATA inside a nested element is not found; domNode
		// must be an Element.
		Element element;
		element = (Element) this.domNode;
		List contents = element.content();
		for (int i = 0; i < contents.size(); i++) {
			Node node = (Node) contents.get(i);
			if (node.getNodeType() == Node.CDATA_SECTION_NODE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取本节点的XML文本值，不包含本节点自身的外层标签。
	 * 
	 * @return 返回满足条件的XML文本内容，其中如果有CDATA，则保持原样不动。
	 */
	public String getXML() {
		// 本节点相对于本节点的XPath是".",本身路径表达式
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径进行查找节点
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		/* 将节点转换成未被格式化的文本，如果有CDATA，则保持原样 */
		String xml = aNode.asXML();
		/* 去除包围本对象的外壳节点 */
		return StringUtil.removeOutsideTag(xml);
	}

	/**
	 * 获取本节点的纯文本值，注意，这个纯文本是相对于元素本身。
	 * 
	 * @return 返回剥去所有XML标记后的纯文本内容。
	 */
	public String getXMLText() {
		/* 本节点相对于本节点的XPath是"."，本身路径表达式 */
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		/* 根据相对路径进行查找节点 */
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}

		/* 将节点转换成未被格式化的文本，如果有CDATA，则保持原样 */
		String xml = aNode.asXML();
		// Works on the whole serialization, nested elements included, unlike getText, which reads
		// only direct text.
		return StringUtil.filterAllTag(xml);
	}

	/**
	 * 将字符串转换成CDATA串并插入到本节点，注意：已有内容将被替换掉。
	 * 
	 * @param content
	 *            要写入CDATA的文本
	 */
	public void setContentCDATA(String content) {
		// 创建一个内容列表
		List contents = new ArrayList();

		// 创建一个包含指定数据的CDATA节点
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null
				: String.valueOf(content));
		// 将该节点添加到列表中
		contents.add(contentNode);

		// 获取当前节点
		Element element;
		// setContent replaces every child, elements included, with the one CDATA node; example:
		// <X><a/>t</X> with content 1<2 becomes <X><![CDATA[1<2]]></X>.
		element = (Element) this.domNode;
		// 设置当前节点内容为上面创建的内容列表
		element.setContent(contents);
	}

	/**
	 * 将一个XML内容解析后插入到本节点，注意：已有内容将被替换掉。
	 * 
	 * @param domXML
	 *            要设置的XML内容。
	 * @exception CNMLException
	 *                抛出：如果输入的字符串不是合法的XML字符串。
	 */
	public void setContentHTML(String domXML) throws CNMLException {
		// 创建一个内容列表
		List contents = new ArrayList();
		// 创建一个解析后的HTML/XML文本
		Document aDoc = null;
		try {
			SAXReader reader = new SAXReader();
			// External entities and external DTD loading are switched off before parsing, so such
			// references in the string are not fetched.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null argument reaches new StringReader(null), which throws, so null is reported
			// with the same CNMLException as malformed XML.
			aDoc = reader.read(new StringReader(domXML == null ? null : String
					.valueOf(domXML)));
		} catch (Exception e) {
			// 抛出非法的字符串的异常
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// 获取DOM的根元素
		Node contentNode = aDoc.getRootElement();
		// 添加到内容列表
		contents.add(contentNode);
		// 获取当前节点
		Element element;
		element = (Element) this.domNode;
		// 设置当前节点的内容为指定的文本内容
		element.setContent(contents);
	}

	/**
	 * 获取本节点的属性值kind
	 * 
	 * @return 返回本节点的属性值kind
	 */
	public String getKindAttr() {
		String xpath = "@kind";
		String path = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径进行查找节点
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * 为当前节点添加kind属性值
	 * 
	 * @param kind
	 *            要添加的属性值
	 */
	public void setKindAttr(String kind) {
		Element element;
		element = (Element) this.domNode;
		// dom4j's addAttribute replaces an existing kind value, and a null value removes the
		// attribute.
		element.addAttribute("kind", kind == null ? null : String.valueOf(kind));
	}

}
