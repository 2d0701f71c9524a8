/*
 * Wraps a dom4j node that holds Note child elements and gives XPath lookups plus list, index, add
 * and remove access to those notes. Every method other than the accessors works on the node set
 * through setDomNode, so that call must come first. XPath node lookups take each matched element's
 * name, append "Impl", load that class from cnml.node by reflection and hand it the matched node.
 * Note children are wrapped directly in NoteImpl without reflection.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * NotesTypeImpl 实现接口类
 */
public class NotesTypeImpl implements NotesType, IDom4jNodeObject {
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
	 * getNodeByXPath 根据XPath取节点信息返回，返回值为NDBObject
	 */
	public Object getNodeByXPath(String nodeXPath) {
		// The argument is dropped into a one-placeholder template; a null argument becomes the
		// text "null" through String.valueOf.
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
			// The element name picks the class, so a matched Note element yields
			// cnml.node.NoteImpl; a missing class, a failed instantiation or a class that is not
			// an IDom4jNodeObject all land in the catch and give null.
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
		
		// Wrappers are added in the order selectNodes returns the matches, and an empty match
		// gives an empty list.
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
		// Value lookups go through buildLocalPath, while node lookups use buildStepLocalPath; the
		// result is the text of the first match only.
		String path = XPathBuilder.buildLocalPath(xpath); //重新构造XPath语句
		Node aNode = null;
		aNode = domNode.selectSingleNode(path); //查询节点信息
		if (aNode == null) return null;
		String text = aNode.getText();
		return text;
	}

	/**
	 * asXML 取出此节点的DOM/XML文档内容
	 */
	public String asXML() {
		// "." selects the wrapped node itself, so this serializes the whole node, tags included.
		String xpath = "."; //节点模板
		String path = XPathBuilder.buildLocalPath(xpath); //重新构造XPath语句
		Node aNode = null;
		aNode = domNode.selectSingleNode(path); //查询节点信息
		if (aNode == null) return null;
		return aNode.asXML();
	}

	/**
	 * getNoteList 取得批注信息
	 */
	public List getNoteList() {
		// name() compares the qualified name, so only direct children whose name, prefix included,
		// is exactly Note are taken.
		String xpath = "*[name()='Note']";
		List nodeList = domNode.selectNodes(xpath);
		
		// Each match is wrapped in a new NoteImpl; no matches give an empty list, not null.
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject noteObject = new NoteImpl();
			noteObject.setDomNode(oneNode);
			resultList.add(noteObject);
		}
		return resultList;
	}
	/**
	 * getNote 取得批注信息
	 */
	public Note getNote(int index) {
		//节点XPath模板
		String xpath = "*[name()='Note'][${index}+1]";
		//节点XPath编码
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// The index is zero-based: index 0 builds "*[name()='Note'][0+1]", the first Note child,
		// and a negative or too-large index matches nothing and returns null.
		Node aNode = null;
		//查询XPath节点
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) return null;
		IDom4jNodeObject noteObject = new NoteImpl();
		noteObject.setDomNode(aNode);
		return (Note) noteObject;
	}
	/**
	 * removeNote 删除现有批注
	 */
	public void removeNote(int index) {
		//节点XPath模板
		String xpath = "*[name()='Note'][${index}+1]";
		//节点XPath编码
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// Uses the same zero-based indexing as getNote; detach removes the matched Note from its
		// parent, and an index with no match leaves the tree unchanged.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) node.detach();
	}
	/**
	 * addNote 在此Notes节点下增加一个新的Note节点，供存放批注信息（对应Note节点）
	 */
	public Note addNote() {
		// The wrapped node must be an Element or the cast throws ClassCastException; addElement
		// appends, so with three existing notes the new one is reachable as getNote(3).
		Element parent = (Element)domNode;
		Element note = parent.addElement("Note");
		//创建批注信息节点子类
		IDom4jNodeObject noteObject = new NoteImpl();
		noteObject.setDomNode(note);
		return (Note)noteObject;
	}
}
