/*
 * Implements the sorting wrapper over one dom4j element that is set through setDomNode. Generic
 * lookups resolve a path through XPathBuilder and build wrappers reflectively from element names.
 * OrderingKey children are handled with direct name() predicates instead. The list, indexed get
 * and remove all select child elements named OrderingKey, and add appends a new one. Each key is
 * wrapped in an OrderingKeyImpl that points at the live node, so edits through it reach the
 * document.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class SortingTypeImpl extends OperationTypeImpl implements
		SortingType, IDom4jNodeObject {
	/**
	 * Holds this class's own node reference, which every method in this class reads.
	 */
	private Node domNode;
	
	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	
	//不同的节点检索方法
	public Object getNodeByXPath(String nodeXPath) {
		//XPath中所有变量参数, 由调用方实现替换
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));	
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(xpath);
		if (null == node) {
			return null;
		}

		String nodeName = null;
		nodeName = node.getName();
		if (null == nodeName) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			// An element called OrderingKey yields cnml.node.OrderingKeyImpl, and any lookup or
			// construction failure gives null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		} catch (Exception e) {
			return null;
		}
	}
	public List getNodesByXPath(String nodeXPath) {
		//XPath中所有变量参数, 由调用方实现替换
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));	
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(xpath);
		if (null == nodeList) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (null == nodeName) {
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				// A failure on any one node drops the whole list and returns null.
				return null;
			}
		}
		return resultList;
	}
	
	//查询节点文本值的检索方法
	public String getValueByXPath(String nodeXPath) {
		//XPath中所有变量参数, 由调用方实现替换
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;	
		node = domNode.selectSingleNode(xpath);
		if (null == node) {
			return null;
		}
		String text = node.getText();
		return text;
	}
		
	//获取自身节点及其内容的XML字符串的检索方法
	public String asXML() {
			String xpath = ".";
			xpath = XPathBuilder.buildLocalPath(xpath);
			Node node = null;	
			node = domNode.selectSingleNode(xpath);
			if (null == node) {
				return null;
			}
			return node.asXML();
	}
	
	//定义OrderingKey列表属性的查询检索方法
	public List getOrderingKeyList(){
		// name() compares the full element name, so only unprefixed OrderingKey children match;
		// the result is an empty list, not null, when there are none.
		String xpath = "*[name()='OrderingKey']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject	nodeObject = new OrderingKeyImpl();
			nodeObject.setDomNode(oneNode);	
			resultList.add(nodeObject);
			
		}
		return resultList;
	}
	//定义获取OrderingKey具体对象的检索方法
	public OrderingKey getOrderingKey(int index){
		// Turns the zero-based index into XPath's one-based position by letting XPath add one, so
		// index 2 gives [2+1], the third OrderingKey; an index past the end or below zero selects
		// nothing and returns null.
		String xpath = "*[name()='OrderingKey'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;	
	   	node = domNode.selectSingleNode(xpath);
	   	if (null == node) {
			return null;
		}
	   	IDom4jNodeObject	nodeObject = new OrderingKeyImpl();
		nodeObject.setDomNode(node);	
	   	return (OrderingKey)nodeObject;
	}
	//定义删除OrderingKey的检索方法
	public void removeOrderingKey(int index){
		String xpath = "*[name()='OrderingKey'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// Uses the same index rule as getOrderingKey and ignores an out-of-range index; after a
		// removal, later keys move down one position.
		Node node = domNode.selectSingleNode(xpath);
		if (null != node) {
			node.detach();	
		}
	}
	//定义增加OrderingKey的检索方法
	public OrderingKey addOrderingKey(){
		Element element = (Element)domNode;
		// addElement appends at the end, so the new key sits at index getOrderingKeyList().size()
		// - 1, and it starts with no content or attributes.
		Element added = element.addElement("OrderingKey");
	   	IDom4jNodeObject	nodeObject = new OrderingKeyImpl();
		nodeObject.setDomNode(added);	
	   	return (OrderingKey)nodeObject;
	}
	
}
