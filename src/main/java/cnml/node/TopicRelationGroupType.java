/*
 * Declares a relation group as a wrapped dom4j node: generic XPath lookups and XML output, an
 * indexed Relation collection with add and remove, and id and eid attributes.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface TopicRelationGroupType extends IDom4jNodeObject,RelationGroupType {

Object getNodeByXPath(String nodeXPath);

List getNodesByXPath(String nodeXPath);

String getValueByXPath(String nodeXPath);

String asXML();

List getRelationList();
	Relation getRelation(int index);
	void removeRelation(int index);
	Relation addRelation();


String getIdAttr();

void setIdAttr(String id);




String getEidAttr();

void setEidAttr(String eid);


	
}
