/*
 * Wraps a dom4j node that holds a set of Role elements, giving XPath-based reading and writing
 * plus typed access to its Role children. Every method works relative to the shared domNode, so
 * setDomNode must be called before any other method. Generic navigation turns each matched node's
 * name into a class cnml.node.<name>Impl by reflection, while the Role methods build RoleImpl
 * wrappers directly. Wrappers share the same dom4j nodes, so changes made through them, or through
 * detach calls here, act on the one underlying document.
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
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

public class RoleSetImpl implements RoleSet,IDom4jNodeObject {
	
	//{{{dom4j节点的存取方法
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}
	//}}}
	
	//{{{XPath导航方法
	public Object getNodeByXPath(String nodeXPath)
	{
		//{{{组织xpath
	String xpath = "${nodeXPath}";

		// The template holds only the placeholder, so the path passed on is built from the
		// argument alone; String.valueOf turns a null argument into the text "null".
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

	String localPath = XPathBuilder.buildStepLocalPath(xpath);
	//}}}
		
	Node aNode=null;
	 aNode = domNode.selectSingleNode(localPath);
	if (aNode == null) {
		return null;
	}
	String nodeName = null;
	nodeName = aNode.getName();
	if (nodeName == null) {
		return null;
	}
	IDom4jNodeObject object = null;
	try 
	{
		// 使用反射实例化对应的类，并返回
		Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
		
		// The element name picks the wrapper class: a node named Role loads cnml.node.RoleImpl,
		// which is created by its no-argument constructor and then bound to the found node. A
		// missing class, a failing constructor or a class that is not an IDom4jNodeObject all land
		// in the catch and yield null.
		object = (IDom4jNodeObject) clazz.newInstance();
		
		object.setDomNode(aNode);
		
		return object;
	} catch (Exception e) {
		return null;
	}
	}
	
	//}}}
	
	//{{{多路径导航
	public List getNodesByXPath(String nodeXPath) 
	{
		//{{{组织xpath
	String xpath = "${nodeXPath}";
	
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

	String localPath = XPathBuilder.buildStepLocalPath(xpath);
	//}}}
		
	List nodeList = domNode.selectNodes(localPath);
	if (nodeList == null) {
		return null;
	}
	List resultList = new ArrayList();
	for (int i = 0; i < nodeList.size(); i++) {
		Node oneNode = (Node) nodeList.get(i);
		IDom4jNodeObject object = null;
		try 
		{
			String nodeName = null;
			nodeName = oneNode.getName();
			if (nodeName == null) {
				// An unnamed match ends the whole call with null instead of a partial list, and
				// the catch below does the same when any one wrapper cannot be built.
				return null;
			}
			
			// 使用反射实例化对应的类，并返回
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			
			object = (IDom4jNodeObject) clazz.newInstance();
			
			object.setDomNode(oneNode);
			
			resultList.add(object);
		} catch (Exception e) {
			return null;
		}
	}
	return resultList;
	}
	
	//}}}
	//}}}
	
	//{{{XPath操作方法
	public String getValueByXPath(String nodeXPath)
	{
		//{{{组织xpath
	String xpath = "${nodeXPath}";

		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

	String localPath = XPathBuilder.buildLocalPath(xpath);
	//}}}
		
	Node aNode=null;
	// Unlike the navigation methods this uses buildLocalPath and returns dom4j's getText of the
	// match, so an attribute path gives the attribute value and an element path gives its text.
	aNode = domNode.selectSingleNode(localPath);
	if (aNode == null) {
		return null;
	}
	String text = aNode.getText();
		return text;
	}
	
	//}}}
	
	//{{{多路径取值
	public List getValuesByXPath(String nodeXPath) 
	{
		//{{{组织xpath
	String xpath = "${nodeXPath}";
	
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));
	String localPath = XPathBuilder.buildLocalPath(xpath);
	//}}}
		
	List nodeList = domNode.selectNodes(localPath);
	if (nodeList == null) {
		return null;
	}
	List resultList = new ArrayList();
	for (int i = 0; i < nodeList.size(); i++) 
	{
		Node oneNode = (Node) nodeList.get(i);
		try 
		{
			String text = null;
			text = oneNode.getText();
			resultList.add(text);
		} catch (Exception e) 
		{
			return null;
		}
	}
	return resultList;
	}
	
	//}}}
	
	
	public String getXPath()
	{
		// dom4j's unique path starts at the document root and carries position predicates where
		// siblings share a name, so it can locate this same node again later.
		return domNode.getUniquePath();
	}
	
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException
	{
		//{{{组织xpath
	String xpath = "${nodeXPath}";

		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

	String localPath = XPathBuilder.buildLocalPath(xpath);
	//}}}
		
	Node aNode = domNode.selectSingleNode(localPath);
	if (aNode == null) 
	{
		throw new NodeNotFoundException();
	}
	String nodeName = null;
	nodeName = aNode.getName().trim();
	if (nodeName == null) 
	{
		throw new NodeNotFoundException();
	}
	
		// 这些元素的内容以CDATA形式写入
		if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent"))
		{
			List contents = new ArrayList();
			
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String
					.valueOf(text));
			
			contents.add(contentNode);
			
			((Element) aNode).setContent(contents);
		}
		else 
		{
			aNode.setText(text);
		}
	}
	//{{{分级查询的辅助方法
	public String asXML() {
		//{{{组织xpath
	String xpath = ".";
	
	// The path "." is the context node itself, so this serialises the whole RoleSet element
	// together with all of its children.
	String localPath = XPathBuilder.buildLocalPath(xpath);
	//}}}
		
	Node aNode=null;
	
	aNode = domNode.selectSingleNode(localPath);
	
	if (aNode == null) 
	{
		return null;
	}
	
	return aNode.asXML();
		}
	//}}}
	public String getNameAttr()
	{
		//{{{组织xpath
	String xpath = "@name";
	
	String localPath = XPathBuilder.buildLocalPath(xpath);
	//}}}
		
	Node aNode=null;
	aNode = domNode.selectSingleNode(localPath);
	if (aNode == null) {
		return null;
	}
	String text = aNode.getText();
		return text;
	}
	
	public void setNameAttr(String _name) 
	{
    	Element element = ((Element)domNode);
	 element.addAttribute("name",_name == null ? null : String.valueOf(_name));
	}
	
	//{{{具体功能方法
	//{{{复合子元素影子对象的获取
	//{{{Role影子对象创建
	public Role getRole(int index)
	{
		
		//{{{组织xpath
	String xpath = "*[name()='Role'][${index}+1]";

		// The index is zero-based: index 0 gives "*[name()='Role'][0+1]", the first Role child,
		// and a negative index or one past the last Role matches nothing and returns null.
		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));

	//}}}
		
	Node aNode=null;
	
	aNode = domNode.selectSingleNode(xpath);
	
	if (aNode == null)
	{
		return null;
	}
	
	IDom4jNodeObject role = new RoleImpl();
	
	role.setDomNode(aNode);

	return (Role)role;
	}
	
	public List getRoleList()
	{
		// Roles come back in document order, each as a fresh RoleImpl; a set without Role children
		// yields an empty list, not null.
		String xpath = "*[name()='Role']";
	
	List nodeList = domNode.selectNodes(xpath);
	
	List resultList = new ArrayList();	
		
	for (int i = 0; i < nodeList.size(); i++) 
	{
		Node oneNode = (Node) nodeList.get(i);
		
		IDom4jNodeObject roleObject = new RoleImpl();
		
		roleObject.setDomNode(oneNode);
	
		resultList.add(roleObject);	
	}	
	
	return resultList;
	}

	//}}}
	
	//{{{依赖元素的影子对象创建
	
	//{{{Role影子对象创建
	public Role addRole()
	{
	Element element = ((Element)domNode);

		// The new Role is appended after all existing children, so it takes the highest index for
		// getRole and removeRole.
		Element role = element.addElement("Role");

	IDom4jNodeObject roleObject = new RoleImpl();		
		roleObject.setDomNode(role);

	return (Role)roleObject;	
	}
	//}}}
	
	//}}}
	
	//{{{移除操作
	public void removeRole(int index)
	{
		//{{{组织xpath
	String xpath = "*[name()='Role'][${index}+1]";

		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));
	//}}}
		
	Node node = domNode.selectSingleNode(xpath);

	// An index with no matching Role is ignored silently rather than reported.
	if (node != null) {
		node.detach();
	}
	}	
	public void removeAllRole()
	{
		String xpath = "*[name()='Role']";

		List nodeList = domNode.selectNodes(xpath);
	
	for (int i = 0; i < nodeList.size(); i++) 
	{
		Node node = (Node) nodeList.get(i);
		
		// The list comes from selectNodes rather than from the element's live content, so
		// detaching nodes while iterating over it does not skip any Role.
		node.detach();
	}	
	}
	//}}}
	//}}}
}
