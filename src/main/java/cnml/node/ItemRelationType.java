/*
 * Declares the contract for an item relation: a name attribute, XPath lookups and serialization,
 * an indexed list of Notes children, and one Source and one Target, each with a getter and two add
 * methods.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface ItemRelationType extends IDom4jNodeObject, RelationType {

//取name属性
	public String getNameAttr();
//给name属性赋值
	public void setNameAttr(String name);


	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public String asXML();

	public List getNotesList();
	public Notes getNotes(int index);
	public void removeNotes(int index);
	public Notes addNotes();


	public Source getSource();
	public Source addSourceOfRelationNodeType();
	public Source addSource();


	public Target getTarget();
	public Target addTargetOfRelationNodeType();
	public Target addTarget();

}
