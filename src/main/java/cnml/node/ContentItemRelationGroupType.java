/*
 * Declares what a relation group inside a content item offers: XPath lookups, index-based access
 * to its Relation children, and id and eid attributes, all over one wrapped dom4j node.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public abstract interface ContentItemRelationGroupType extends
		IDom4jNodeObject, RelationGroupType {
	public abstract Object getNodeByXPath(String nodeXPath);

	public abstract List getNodesByXPath(String nodeXPath);

	public abstract String getValueByXPath(String nodeXPath);

	public abstract String asXML();

	public abstract List getRelationList();

	public abstract Relation getRelation(int index);

	public abstract void removeRelation(int index);

	public abstract Relation addRelation();

	public abstract String getIdAttr();

	public abstract void setIdAttr(String id);

	public abstract String getEidAttr();

	public abstract void setEidAttr(String eid);
}
