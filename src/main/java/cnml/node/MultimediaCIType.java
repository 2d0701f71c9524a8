/*
 * Declares the contract for a CNML multimedia content item element backed by a dom4j node. It has
 * string accessors for the id, eid, href and isEssential attributes, XPath lookups and
 * serialization, and get, remove and add methods for the MetaInfo and DataContent children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface MultimediaCIType extends IDom4jNodeObject, ContentItemType {
  
  public String getIdAttr();

  public void setIdAttr(String id);
  
  public String getEidAttr();

  public void setEidAttr(String eid);
  
  public String getHrefAttr();

  public void setHrefAttr(String href);
  
  /**
   * The isEssential flag is exposed as a raw string, so this contract does no boolean parsing.
   */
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
