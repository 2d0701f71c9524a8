/*
 * Defines the operations of an Abstract node: XPath lookups and updates relative to the node,
 * access to text, XML, CDATA and HTML content, the xml:lang, id and eid attributes, and a type
 * check whose codes are the constants below.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Abstract{
/**
 * Codes that AbstractImpl.getType returns for an xsi:type of LocalStringMetaType or
 * LocalStringType; it returns -1 for any other case.
 */
public static final int LOCALSTRINGMETATYPE = 0;
public static final int LOCALSTRINGTYPE = 1;
  public Object getNodeByXPath(String nodeXPath);
  public List getNodesByXPath(String nodeXPath);
  public String getValueByXPath(String nodeXPath);
  public List getValuesByXPath(String nodeXPath);
  public String getXPath();
  public void setValueByXPath(String nodeXPath,String value)throws CNMLException;
  public String asXML();
  public String getText();
  public void setText(String value);
  public boolean hasCDATA()throws CNMLException;
  public String getXML();
  public String getXMLText();
  public void setContentCDATA(String value);
  public void setContentHTML(String value)throws CNMLException;
  public String getLangAttr();
  public void setLangAttr(String value);
  public String getIdAttr();
  public void setIdAttr(String value);
  public String getEidAttr();
  public void setEidAttr(String value);

  public boolean validateType();
  public int getType();
  }
