/*
 * Declares the operations a Number node wrapper offers: XPath reads and writes, text and content
 * setters, serialization, id and eid attributes, and type validation.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Number {
	Object getNodeByXPath(String nodeXPath);
	List getNodesByXPath(String nodeXPath);
	String getValueByXPath(String nodeXPath);
	List getValuesByXPath(String nodeXPath);
	String getXPath();
	/**
	 * NumberImpl signals a path that matches nothing with NodeNotFoundException.
	 */
	void setValueByXPath(String nodeXPath,String text) throws CNMLException ;
	String asXML();
	String getText();
	void setText(String text);
	boolean hasCDATA() throws CNMLException ;
	String getXML();
	String getXMLText();
	void setContentCDATA(String content);
	void setContentHTML(String domXML) throws CNMLException ;
	String getIdAttr();
	void setIdAttr(String id);
	String getEidAttr();
	void setEidAttr(String eid);
	boolean validateType();

}
