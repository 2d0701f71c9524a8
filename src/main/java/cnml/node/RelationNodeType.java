/*
 * Declares the operations on a relation node type element: XPath lookups, serialisation, and
 * reading or appending a Role or RoleSet child.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * <p>
 * 标题：RelationNodeType</p>
 * <p>
 * 说明：
 * <br>本接口为RelationNodeType节点的标准操作接口</p>
 *.
 */
public interface RelationNodeType extends IDom4jNodeObject{

	Object getNodeByXPath(String nodeXPath);

	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);

	String asXML();

	Role getRole();

	Role addRole();

	RoleSet getRoleSet();

	RoleSet addRoleSet();

}
