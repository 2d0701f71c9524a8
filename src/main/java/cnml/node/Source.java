/*
 * Declares the contract for a source element wrapper: XPath reads and writes relative to its node,
 * XML output, and ways to get, create or append its role and roleSet children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Source {
	//不同的节点检索方法
	Object getNodeByXPath(String nodeXPath);

	List getNodesByXPath(String nodeXPath);

	//查询节点文本值的检索方法
	String getValueByXPath(String nodeXPath);
	List getValuesByXPath(String nodeXPath);

	//获取自身节点的XPath
	String getXPath();
	
	//设置节点文本值
	void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	//获取自身节点及其内容的XML字符串的检索方法
	String asXML();

	//定义source的role属性具体对象的标准检索方法
	public Role getRole();
	public Role createRole();

	//定义source的roleSet属性具体对象的标准检索方法
	public RoleSet getRoleSet();
	public RoleSet createRoleSet();

	//定义增加source的role元素的检索方法
	Role addRole();

	//定义增加source的roleSet元素的检索方法
	RoleSet addRoleSet();


}
