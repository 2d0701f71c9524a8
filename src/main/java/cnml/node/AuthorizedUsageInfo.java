/*
 * Declares a container of authorized usage entries addressed by index. It offers the same XPath,
 * serialization and id/eid accessors as the entries, and can list entries, add one, remove one by
 * index or remove them all.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface AuthorizedUsageInfo
{
	public  Object getNodeByXPath(String nodeXPath);
	public  List getNodesByXPath(String nodeXPath);
	public  String getValueByXPath(String nodeXPath);
	public  List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public  void setValueByXPath(String nodeXPath,String text) throws CNMLException;
	public  String asXML();

	public  String getIdAttr();
	public  void setIdAttr(String id);
	public  String getEidAttr();
	public  void setEidAttr(String eid);

	public AuthorizedUsage getAuthorizedUsage(int index);
	public java.util.List getAuthorizedUsageList();
	public AuthorizedUsage addAuthorizedUsage();
	public void removeAuthorizedUsage(int index);
	public void removeAllAuthorizedUsage();
}
