/*
 * Declares what a BitRate node wrapper offers: XPath lookups and edits relative to its node, XML
 * serialisation, access to its text, CDATA and HTML content, the id and eid attributes, and a type
 * check, with behaviour left to implementing classes.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface BitRate {
  public Object getNodeByXPath(String nodeXPath);
  public List getNodesByXPath(String nodeXPath);
  public String getValueByXPath(String nodeXPath);
  public List getValuesByXPath(String nodeXPath);
  public String getXPath();
  public void setValueByXPath(String nodeXPath,String value )
    throws CNMLException ;
  public String asXML() ;
  public String getText();
  public void setText(String text);
  public boolean hasCDATA() throws CNMLException;
  public String getXML();
  public String getXMLText();
  public void setContentCDATA(String cdataAreaString);
  public void setContentHTML(String htmlString)  throws CNMLException;
  public String getIdAttr();
  public void setIdAttr(String idAttr);
  public String getEidAttr();
  public void setEidAttr(String eidAttr);
  public boolean validateType();
}
