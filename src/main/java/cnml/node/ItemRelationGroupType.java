/*
 * Declares the contract for a group of Relation children: XPath lookups and serialization,
 * index-based listing, fetching, removing and adding of Relation entries, and id and eid attribute
 * access.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface ItemRelationGroupType extends IDom4jNodeObject, RelationGroupType {
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public String asXML();

	public List getRelationList();
	public Relation getRelation(int index);
	public void removeRelation(int index);
	public Relation addRelation();


//取id属性	
	public String getIdAttr();
//给id属性赋值
	public void setIdAttr(String id);
//取eid属性
	public String getEidAttr();
//给eid属性赋值
	public void setEidAttr(String eid);
}
