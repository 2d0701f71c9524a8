/*
 * Declares a statistic item wrapper. It combines the node-object and management-item contracts
 * with XPath reads and with get, add and remove accessors for child sections.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface StatisticItemType extends IDom4jNodeObject, ManagementItemType {
	public String getIdAttr();
	public void setIdAttr(String id);
	public String getEidAttr();
	public void setEidAttr(String eid);
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public String asXML();

	/**
	 * MetaInfo has only get and add. Operations, Contents and Relations each come as a get, remove
	 * and add triple, and their removal can throw CNMLException.
	 */
	public MetaInfo getMetaInfo();
	public MetaInfo addMetaInfo();
	
	public Operations getOperations();
	public void removeOperations()
		throws CNMLException;
	public Operations addOperations();

	public Contents getContents();
	public void removeContents()
		throws CNMLException;
	public Contents addContents();

	public Relations getRelations();
	public void removeRelations()
		throws CNMLException;
	public Relations addRelations();

}
