/*
 * Declares the process metadata API as a node object backed by dom4j. It extends IDom4jNodeObject,
 * so implementations carry the node they wrap. It offers the attribute accessors, node and value
 * lookups by XPath, and access to ProcessStatus, ProcessRecord and Property children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface ProcessMetadataType extends IDom4jNodeObject
{
  public java.lang.String getDidAttr();
  public void setDidAttr(java.lang.String did);
  public java.lang.String getEidAttr();
  public void setEidAttr(java.lang.String eid);
  public java.lang.String getSpecifiedByAttr();
  public void setSpecifiedByAttr(java.lang.String specifiedBy);
  public java.lang.String getImportanceAttr();
  public void setImportanceAttr(java.lang.String importance);
  public java.lang.String getConfidenceAttr();
  public void setConfidenceAttr(java.lang.String confidence);
  public java.lang.String getHowPresentAttr();
  public void setHowPresentAttr(java.lang.String howPresent);
  public java.lang.String getDateTimeAttr();
  public void setDateTimeAttr(java.lang.String dateTime);
  public Object getNodeByXPath(java.lang.String nodeXPath);
  public List getNodesByXPath(java.lang.String nodeXPath);
  public java.lang.String getValueByXPath(java.lang.String nodeXPath);
  public java.lang.String asXML();
  public ProcessStatus getProcessStatus();
  /**
   * Removal here is declared to throw CNMLException, while ProcessMetadata's removeProcessStatus
   * declares nothing.
   */
  public void removeProcessStatus() throws CNMLException;
  public ProcessStatus addProcessStatus();
  public ProcessRecord getProcessRecord();
  public void removeProcessRecord() throws CNMLException;
  public ProcessRecord addProcessRecord();
  public List getPropertyList();
  /**
   * Properties are reached by position here; ProcessMetadata also allows lookup by NormalName.
   */
  public Property getProperty(int index);
  public void removeProperty(int index);
  public Property addProperty();
}
