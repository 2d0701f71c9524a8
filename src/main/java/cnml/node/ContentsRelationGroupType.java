/*
 * Declares XPath lookups, XML serialisation, and id and eid attribute accessors on top of
 * RelationGroupType for a dom4j-backed node object.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface ContentsRelationGroupType
extends IDom4jNodeObject, RelationGroupType
{

	public Object getNodeByXPath( String nodeXPath );

	public List getNodesByXPath( String nodeXPath );

	public String getValueByXPath( String nodeXPath );

	public String asXML();

	public String getIdAttr();
	public void setIdAttr( String str );

	public String getEidAttr();
	public void setEidAttr( String str );

}
