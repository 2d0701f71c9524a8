/*
 * Declares the accessor contract for an AuthorizedDateOfStart element: generic XPath reads and
 * writes, text and CDATA or HTML content handling, id and eid attributes, and type validation.
 * Only setValueByXPath, hasCDATA and setContentHTML declare CNMLException.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface AuthorizedDateOfStart{
 public Object getNodeByXPath(String nodeXPath);
 public List getNodesByXPath(String nodeXPath);
 public String getValueByXPath(String nodeXPath);
 public List getValuesByXPath(String nodeXPath);
 public String getXPath();
 public void setValueByXPath(String nodeXPath,String value)throws CNMLException;
 public String asXML();
 public String getText();
 public void setText(String text);
 public boolean hasCDATA() throws CNMLException;
 public String getXML();
 public String getXMLText();
 public void setContentCDATA(String text);
 public void setContentHTML(String htmlString)throws CNMLException;
 public String getIdAttr();
 public void setIdAttr(String id);
 public String getEidAttr();
 public void setEidAttr(String eId);
 public boolean validateType();
}
