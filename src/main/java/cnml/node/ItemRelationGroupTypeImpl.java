/*
 * Wraps a dom4j element that holds a group of Relation children, with XPath lookups,
 * serialization, index-based access to those children, and id and eid attributes. It keeps its own
 * domNode field, which every method here reads, so setDomNode must be called before use. The
 * lookup methods follow the same steps as in ItemRefImpl: reflection from node names for wrappers,
 * node text for values. Relation children are found by name, wrapped in RelationImpl objects bound
 * to the live nodes, and addressed by zero-based index in document order.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class ItemRelationGroupTypeImpl extends RelationGroupTypeImpl implements ItemRelationGroupType, IDom4jNodeObject {

  private Node domNode = null;
  
  public Node getDomNode() {
    return domNode;
  }

  public void setDomNode(Node domNode) {
    this.domNode = domNode;
  }


	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		// Reflection later maps the node name to cnml.node.<name>Impl; any failure there gives
		// null.
		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		Node aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
//根据节点的名称获取节点的类型名称
		String name = null;
		name = aNode.getName();
		
		if (name==null) {
			return null;
		}
//根据节点类型名称创建节点类型对象，并把节点装载到节点类型对象中
		IDom4jNodeObject object = null;
		try {
//创建节点类型对象
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
//把节点装载到节点类型对象中
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) {
			return null;
		}

	}

	public List getNodesByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(localPath);
		if (nodeList == null) {
			return null;
		}
		
		List resultList = new ArrayList();
		// A single node without a name or without a matching class makes the whole call return
		// null.
		for (int i = 0;i < nodeList.size();i ++) {
			Node oneNode = (Node)nodeList.get(i);
//根据节点的名称获取节点的类型名称
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				if (name==null) {
					return null;
				}
//根据节点类型名称创建节点类型对象，并把节点装载到节点类型对象中
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
//把节点装载到节点类型对象中
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}
		String value = aNode.getText();
		return value;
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

	public List getRelationList() {
		String xpath = "*[name()='Relation']";
		// Each Relation child is wrapped in a new RelationImpl bound to the live node, so edits
		// made through a wrapper change this tree; with no match the list is empty.
		List nodeList = domNode.selectNodes(xpath);

		List resultList = new ArrayList();
		for (int i = 0;i < nodeList.size();i ++) {
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new RelationImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		
		return resultList;
	}
	public Relation getRelation(int index) {
		// The zero-based index becomes XPath's one-based position: index 2 gives [2+1], the third
		// Relation child. Index -1 gives [0], which selects nothing, so null is returned.
		String xpath = "*[name()='Relation'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new RelationImpl();
		nodeObject.setDomNode(aNode);
		return (Relation)nodeObject;
	}

	public void removeRelation(int index) {
		String xpath = "*[name()='Relation'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		// Uses the same index mapping as getRelation. An index with no match leaves the tree
		// unchanged, and detach removes the node together with its subtree.
		Node node = domNode.selectSingleNode(xpath);
		if (node!=null) {
			node.detach();
		}
	}
	public Relation addRelation() {
		Element parent = (Element)domNode;
		// The new Relation element is appended after the existing content, so it takes the last
		// index in getRelationList.
		Element element = parent.addElement("Relation");
		IDom4jNodeObject nodeObject = new RelationImpl();
		nodeObject.setDomNode(element);
		return (Relation)nodeObject;
	}


//取id属性
	public String getIdAttr() {
		String xpath = "@id";
		Node aNode = null;
		// Here "@id" is used as is, without XPathBuilder, unlike the attribute getters in
		// ItemRefImpl.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}

		String value = aNode.getText();
		return value;
	}

//给id属性赋值
	public void setIdAttr(String id) {
		Element element = (Element)domNode;
		// addAttribute overwrites an existing id; setEidAttr works the same way.
		element.addAttribute("id",id);
	}

//取eid属性
	public String getEidAttr() {
		String xpath = "@eid";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}

		String value = aNode.getText();
		return value;
	}

//给eid属性赋值
	public void setEidAttr(String eid) {
		Element element = (Element)domNode;
		element.addAttribute("eid",eid);
	}

}
