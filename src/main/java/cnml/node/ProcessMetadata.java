/*
 * Declares the operations on one metadata element of a node tree. It offers XPath lookups and
 * updates relative to that element, and get/set pairs for seven string attributes. It covers
 * getting, creating and removing the ProcessStatus and ProcessRecord children. It also manages
 * Property children, which can be addressed either by their NormalName or by position.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface ProcessMetadata
{
  //////////////////////////////////////////////////
  //  base function
  //////////////////////////////////////////////////
  public Object getNodeByXPath(String nodeXPath);
  /**
   * Returns wrapper objects for the nodes the path matches, where getValuesByXPath returns only
   * their text.
   */
  public List getNodesByXPath(String nodeXPath);
  public String getValueByXPath(String nodeXPath);
  public List getValuesByXPath(String nodeXPath);
  public String getXPath();
  /**
   * The only base operation declared to throw; it fails when the path matches nothing.
   */
  public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
  public String asXML();
  //////////////////////////////////////////////////
  //  end base 
  //////////////////////////////////////////////////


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
  public ProcessStatus getProcessStatus();
  /**
   * Two ways to add a ProcessStatus are declared, createProcessStatus and addProcessStatus further
   * down; ProcessRecord has the same pair.
   */
  public ProcessStatus createProcessStatus();
  public void removeProcessStatus();
  public ProcessRecord getProcessRecord();
  public ProcessRecord createProcessRecord();
  public void removeProcessRecord();
  public List getPropertyList();
  /**
   * Property lookup is overloaded: by NormalName here, by position in getProperty(int).
   */
  public Property getProperty(java.lang.String normalName);
  public java.lang.String getPropertyValue(java.lang.String normalName);
  public Property addProperty(java.lang.String normalName,java.lang.String value);
  public Property addPropertyWithHowPresent(java.lang.String normalName,java.lang.String value,java.lang.String howPresent);
  public void setPropertyValue(java.lang.String normalName,java.lang.String value);
  public void removeProperty(java.lang.String normalName);
  public ProcessStatus addProcessStatus();
  public ProcessRecord addProcessRecord();
  public Property getProperty(int index);
  public void removeProperty(int index);
  public Property addProperty();
}
