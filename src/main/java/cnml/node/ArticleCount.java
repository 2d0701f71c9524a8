/*
 * Contract for the wrapper around an ArticleCount element. It has XPath-based reads and writes,
 * text, CDATA and XML content access, the id and eid attribute pairs, and type validation.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface ArticleCount { 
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
 String getIdAttr();
 void setIdAttr(String id);
 String getEidAttr();
 void setEidAttr(String eid);
	boolean validateType();
}
