/*
 * Wraps a dom4j element for an advertisement item and adds typed access to its MetaInfo,
 * Operations, Contents and Relations children on top of generic XPath lookups. Each getter finds
 * the first direct child with that name and wraps it in the matching Impl class, each adder
 * appends a new child element and wraps that, and each remover detaches the first such child.
 * setDomNode must come first, and the returned wrappers are handed the child nodes themselves, not
 * copies.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class AdvertisementItemTypeImpl extends EntityItemTypeImpl implements
		IDom4jNodeObject, AdvertisementItemType {
	/**
	 * This private field is separate from any field of EntityItemTypeImpl; the methods in this
	 * class read only this one, which setDomNode sets.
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
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// The matched node's name picks cnml.node.<name>Impl reflectively; a null name, a missing
		// class or a failed instantiation gives null rather than an exception.
		String path = XPathBuilder.buildStepLocalPath(xpath);

		Node aNode = this.domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {// 认为是违章的节点
			return null;
		}
		// 动态创建名为：cnml.node.${节点名称}Impl的类的实例。
		IDom4jNodeObject object = null;
		try {// 成员级捕获异常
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
		// One unwrappable match makes the whole result null; zero matches give an empty list.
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
		}// for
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
		// Value reads go through buildLocalPath, not buildStepLocalPath, and yield an attribute's
		// value or an element's own text.
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			// 当没有取到该节点时，返回null
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * 获取当前节点的XML文本内容，包含当前节点本身的字符串。
	 * 
	 * @return 返回相对于当前节点的、包含本节点本身的XML串。
	 */
	public String asXML() {
		// 本节点相对于本节点的XPath是".",本身路径表达式
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);

		// 根据相对路径进行查找节点
		Node aNode = null;
		// Selects this node itself; the serialization includes its own tags.
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		return aNode.asXML();
	}

	// ======子类扩展部分=========

	/**
	 * 获取MetaInfo节点。
	 * 
	 * @return 返回MetaInfo节点，如果不存在，则返回null。
	 */
	public MetaInfo getMetaInfo() {
		// 从本节点中寻找子节点路径
		String xpath = "*[name()='MetaInfo']";

		// 根据相对路径进行查找节点
		Node aNode = null;
		// The path is used as is, without XPathBuilder, so only direct child elements are
		// searched, and name() compares the qualified name exactly, so a prefixed x:MetaInfo is
		// not matched. Only the first match is returned.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject object;
		// The wrapper class is named directly, so no reflective lookup can fail here.
		object = new MetaInfoImpl();
		object.setDomNode(aNode);
		return (MetaInfo) object;
	}

	/**
	 * 为当前节点添加一个新的MetaInfo节点。
	 * 
	 * @return 返回新建好的MetaInfo节点。
	 */
	public MetaInfo addMetaInfo() {
		Element element;
		// The cast requires the wrapped node to be an element.
		element = (Element) this.domNode;
		/* 添加元素 */
		element = element.addElement("MetaInfo");
		/* 映射到一个XML节点对象 */
		IDom4jNodeObject object;
		object = new MetaInfoImpl();
		object.setDomNode(element);
		return (MetaInfo) object;
	}

	/**
	 * 获取Operations节点。
	 * 
	 * @return 返回Operations节点，如果不存在，则返回null。
	 */
	public Operations getOperations() {
		// 从本节点中寻找子节点路径
		String xpath = "*[name()='Operations']";

		// 根据相对路径进行查找节点
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject object;
		object = new OperationsImpl();
		object.setDomNode(aNode);
		return (Operations) object;
	}

	/**
	 * 删除Operations节点，不存在时不做任何处理。
	 */
	public void removeOperations() throws CNMLException {
		// 从本节点中寻找子节点路径
		String xpath = "*[name()='Operations']";

		// 根据相对路径进行查找节点
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			// With several Operations children only the first is detached, so each call removes
			// the next one; with none, nothing happens.
			node.detach();
		}
	}

	/**
	 * 为当前节点添加一个新的Operations节点。
	 * 
	 * @return 返回新建好的Operations节点，如果该节点存在，这时可以先remove掉再来添加。
	 */
	public Operations addOperations() {
		Element element;
		element = (Element) this.domNode;
		/* 添加元素 */
		element = element.addElement("Operations");
		/* 映射到一个XML节点对象 */
		IDom4jNodeObject object;
		object = new OperationsImpl();
		object.setDomNode(element);
		return (Operations) object;
	}

	/**
	 * 获取该内容的内容主体Contents节点。
	 * 
	 * @return 返回内容主体/Contents节点，如果不存在，则返回null。
	 */
	public Contents getContents() {
		// 从本节点中寻找子节点路径
		String xpath = "*[name()='Contents']";

		// 根据相对路径进行查找节点
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject object;
		object = new ContentsImpl();
		object.setDomNode(aNode);
		return (Contents) object;
	}

	/**
	 * 删除Contents子节点，不存在时不做任何处理。
	 */
	public void removeContents() throws CNMLException {
		// 从本节点中寻找子节点路径
		String xpath = "*[name()='Contents']";

		// 根据相对路径进行查找节点
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			// Detaching removes the whole Contents subtree from this element.
			node.detach();
		}
	}

	/**
	 * 为当前节点添加一个新的Contents内容主体节点。
	 * 
	 * @return 返回新建好的内容主体/Contents节点，如果该节点存在，这时可以先remove掉再来添加。
	 */
	public Contents addContents() {
		Element element;
		element = (Element) this.domNode;
		/* 添加元素 */
		element = element.addElement("Contents");
		/* 映射到一个XML节点对象 */
		IDom4jNodeObject object;
		object = new ContentsImpl();
		object.setDomNode(element);
		return (Contents) object;
	}

	/**
	 * 获取相关类Relations节点。
	 * 
	 * @return 返回相关类/Relations节点，如果不存在，则返回null。
	 */
	public Relations getRelations() {
		// 从本节点中寻找子节点路径
		String xpath = "*[name()='Relations']";

		// 根据相对路径进行查找节点
		Node aNode = null;
		// Same direct-child, exact-name search as the other getters; if no child matches, the
		// result is null.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject object;
		object = new RelationsImpl();
		object.setDomNode(aNode);
		return (Relations) object;
	}

	/**
	 * 删除Relations节点，不存在时不做任何处理。
	 */
	public void removeRelations() throws CNMLException {
		// 从本节点中寻找子节点路径
		String xpath = "*[name()='Relations']";

		// 根据相对路径进行查找节点
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * 为当前节点添加一个新的Relations相关类节点。
	 * 
	 * @return 返回新建好的相关类/Relations节点，如果该节点存在，这时可以先remove掉再来添加。
	 */
	public Relations addRelations() {
		Element element;
		element = (Element) this.domNode;
		/* 添加元素 */
		element = element.addElement("Relations");
		/* 映射到一个XML节点对象 */
		IDom4jNodeObject object;
		object = new RelationsImpl();
		object.setDomNode(element);
		return (Relations) object;
	}
}// AdvertisementItemTypeImpl
