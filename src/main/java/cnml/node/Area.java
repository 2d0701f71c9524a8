/*
 * Contract for the wrapper around an Area element. It has XPath-based reads and writes, text,
 * CDATA and XML content access, and getters and setters for the lang, shape and coords attributes,
 * followed by type validation.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Area { 
 Object getNodeByXPath(String nodeXPath);
 List getNodesByXPath(String nodeXPath);
 String getValueByXPath(String nodeXPath);
 List getValuesByXPath(String nodeXPath);
 String getXPath();
 void setValueByXPath(String xPath,String value) throws CNMLException;
 String asXML();
 String getText();
 void setText(String text);
 boolean hasCDATA() throws CNMLException;
 String getXML();
 String getXMLText();
void  setContentCDATA(String content);
 void   setContentHTML(String domXML) throws CNMLException;
 /**
  * The lang pair works on the xml:lang attribute in the implementation.
  */
 String getLangAttr();
 void setLangAttr(String lang);
 String getShapeAttr();
 void setShapeAttr(String shape);
 String getCoordsAttr();
 void setCoordsAttr(String coords);
	boolean validateType();
}
