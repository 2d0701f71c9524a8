/*
 * Declares what an item wrapper offers beyond ManagementItemType: XPath lookups and XML output,
 * and reading and adding MetaInfo, Operations and Contents children. Contents can be added untyped
 * or under one of several named content types. It also covers id and eid attribute access and an
 * Operations removal that may throw CNMLException.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface TopicListItemType extends IDom4jNodeObject,ManagementItemType
{
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public String asXML();
	public MetaInfo getMetaInfo();
	public MetaInfo addMetaInfo();
	public Operations getOperations();
	public void removeOperations()throws CNMLException;
	public Operations addOperations();
	public Contents getContents();
	public Contents addContentsOfContentsType();
	public Contents addContents();
	public Contents addContentsOfEntityItemContentsType();
	public Contents addContentsOfTopicListItemContentsType();
	public Contents addContentsOfSignatureContentsType();
	public Contents addContentsOfReferenceItemContentsType();
	public String getIdAttr();
	public void setIdAttr(String id);
	public String getEidAttr();
	public void setEidAttr(String eid);
}
