/*
 * Wraps one dom4j element of a relation node type and resolves XPath queries relative to it.
 * Matches come back as text, as serialised XML or as wrapper objects. Wrappers for arbitrary paths
 * are chosen by reflection on the element name, while Role and RoleSet children use fixed classes.
 * setDomNode must be called before any query, since each method reads domNode directly.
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
 * <p>
 * 标题：RelationNodeType类</p>
 *.
 */
public class RelationNodeTypeImpl implements RelationNodeType, IDom4jNodeObject{

	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * <p>方法说明：根据XPath获取节点，本XPath为当前节点下的子节点</p>
	 *.
	 * @param nodeXPath String
	 * @return Object
	 */
	public Object getNodeByXPath(String nodeXPath) {
		//定义XPath
		String xpath = "${nodeXPath}";

		//设置XPath参数，定位到Node
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		Node node = null;
		// A null path argument becomes the text "null" through String.valueOf, which is then
		// searched for as a path.
		node	= domNode.selectSingleNode(localPath);
		if(node == null)
			return null;

		//获取Node 的name
		String nodeName = null;
		nodeName = node.getName();
		if(nodeName == null)
			return null;

		//根据name 查找对应的Impl类
		IDom4jNodeObject object = null;
		try{
			// The wrapper class comes from the element name, so an element named Role loads
			// cnml.node.RoleImpl; any failure to find, create or cast the class returns null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;
		}
		catch(Exception e){
			return null;
		}

	}

	/**
	 * <p>方法说明：根据XPath获取节点列表，本XPath为当前节点下的子节点</p>
	 *.
	 * @param nodeXPath String
	 * @return List
	 */
	public List getNodesByXPath(String nodeXPath) {
		//定义XPath
		String xpath = "${nodeXPath}";

		//设置XPath参数，获取节点
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = null;
		nodeList	= domNode.selectNodes(localPath);
		if(nodeList == null)
			return null;

		//将XPath 所对应节点的对应类 放入返回列表中
		List resultList = new ArrayList();
		// A single unnamed node or unloadable class makes the whole result null instead of a
		// partial list.
		for (int i = 0; i < nodeList.size(); i ++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = null;
			try{
				String nodeName = null;
				nodeName = oneNode.getName();
				if(nodeName == null)
					return null;

				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}

	/**
	 * <p>方法说明：根据XPath获取子节点的属性值</p>
	 *.
	 * @param nodeXPath String
	 * @return String
	 */
	public String getValueByXPath(String nodeXPath) {
		//定义XPath
		String xpath = "${nodeXPath}";

		//设置XPath参数，定位到子节点/属性
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		// null means no match; for an attribute path, the attribute's value is returned.
		node	= domNode.selectSingleNode(localPath);
		if(node == null)
			return null;

		//获取该节点/属性的值
		String text = node.getText();
		return text;
	}

	/**
	 * <p>方法说明：获取当前节点的在XML中的值</p>
	 *.
	 * @return String
	 */
	public String asXML() {
		//定义XPATH，定位到当前节点
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		// The "." path resolves to the wrapped node itself, so the whole element is serialised.
		node	= domNode.selectSingleNode(localPath);
		if(node == null)
			return null;

		//获取当前节点在XML中的表示
		return node.asXML();
	}

	/**
	 * <p>方法说明：获取Role子节点</p>
	 *.
	 * @return Role
	 */
	public Role getRole() {
		//定义XPath
		String xpath = "*[name()='Role']";

		//获取Role子节点
		Node node = null;
		// If there are several Role children, only the first is returned.
		node	= domNode.selectSingleNode(xpath);
		if(node == null)
			return null;

		//将该子节点转换为RoleImpl类型
		IDom4jNodeObject nodeObject = new RoleImpl();
		nodeObject.setDomNode(node);
		return (Role)nodeObject;
	}

	/**
	 * <p>方法说明：在当前节点下创建Role节点</p>
	 *.
	 * @return Role
	 */
	public Role addRole() {
		//将domNode转换为Element
		Element parent = (Element)domNode;

		//在当前节点下创建Element，name为Role
		Element child = parent.addElement("Role");

		//将该Element 转换为RoleImpl
		IDom4jNodeObject nodeObject = new RoleImpl();
		// Appends a new Role on every call, even when one already exists, so getRole keeps
		// returning the earlier one.
		nodeObject.setDomNode(child);

		return (Role)nodeObject;
	}

	/**
	 * <p>方法说明：获取RoleSet子节点</p>
	 *.
	 * @return RoleSet
	 */
	public RoleSet getRoleSet() {
		//定义XPath
		String xpath = "*[name()='RoleSet']";

		//获取RoleSet子节点
		Node node = null;
		// Only the first RoleSet child is returned if several exist.
		node	= domNode.selectSingleNode(xpath);
		if(node == null)
			return null;

		//将该子节点转换为RoleSetImpl类型
		IDom4jNodeObject nodeObject = new RoleSetImpl();
		nodeObject.setDomNode(node);
		return (RoleSet)nodeObject;
	}

	/**
	 * <p>方法说明：在当前节点下创建RoleSet节点</p>
	 *.
	 * @return RoleSet
	 */
	public RoleSet addRoleSet() {
		//将domNode转换为Element
		Element parent = (Element)domNode;

		//在当前节点下创建Element，name为RoleSet
		Element child = parent.addElement("RoleSet");

		//将该Element 转换为RoleSetImpl
		IDom4jNodeObject nodeObject = new RoleSetImpl();
		// Like addRole, this appends a new RoleSet without checking for an existing one.
		nodeObject.setDomNode(child);

		return (RoleSet)nodeObject;
	}

}
