/*
 * Declares a key-frame element wrapper. It offers XPath lookups that return wrapper objects or
 * text, in-place text and id/eid attribute edits, and XML output. It also gives get and create
 * access to TimeCodes and FrameFilePath children.
 */
package cnml.node;

import java.util.List;

public interface KeyFrameInfo {

  public Object getNodeByXPath(String nodeXPath);

  public List getNodesByXPath(String nodeXPath);

  public String getValueByXPath(String nodeXPath);

  public List getValuesByXPath(String nodeXPath);

  public String getXPath();

  /**
  * Note that this does not check the XPath you give is a Property.
  **/
  public void setValueByXPath(String nodeXPath, String text)
  throws cnml.apiengine.baseException.CNMLException;

  public String asXML();

  public String getIdAttr();

  public void setIdAttr(String idValue);

  public String getEidAttr();

  public void setEidAttr(String eidValue);

  public TimeCodes getTimeCodes();

  public TimeCodes createTimeCodes();

  public FrameFilePath getFrameFilePath();

  public FrameFilePath createFrameFilePath();

}
