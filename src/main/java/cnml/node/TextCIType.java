/*
 * Declares the contract for a text content item node: string access to the id, eid, href and
 * isEssential attributes, generic XPath lookup, value reading and XML serialization, and get,
 * remove and add operations for MetaInfo and DataContent children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface TextCIType extends IDom4jNodeObject, ContentItemType {
   public String getIdAttr();

   public void setIdAttr(String id);

   public String getEidAttr();

   public void setEidAttr(String eid);

   public String getHrefAttr();

   public void setHrefAttr(String href);

   public String getIsEssentialAttr();

   public void setIsEssentialAttr(String isEssential);

   public Object getNodeByXPath(String nodeXPath);

   public List getNodesByXPath(String nodeXPath);

   public String getValueByXPath(String nodeXPath);

   public String asXML();

	public MetaInfo getMetaInfo();

	public void removeMetaInfo() throws CNMLException;

	public MetaInfo addMetaInfo();

	public DataContent getDataContent();

	public void removeDataContent() throws CNMLException;

	public DataContent addDataContent();

}
