/*
 * Declares what a DisplayOrder wrapper offers: XPath lookups and updates relative to its node,
 * text, CDATA and HTML content access, XML output, and id and eid attribute accessors.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface DisplayOrder  {
	Object getNodeByXPath(String xpath);
	List getNodesByXPath(String xpath);
	String getValueByXPath(String xpath);
	List getValuesByXPath(String xpath);
	String getXPath();
	void setValueByXPath(String xpath, String value) throws CNMLException;
	String asXML();
	
	String getText();
	void setText(String text);
	boolean hasCDATA() throws CNMLException;
	String getXML();
	String getXMLText();
	
	void setContentCDATA(String content);
	void setContentHTML(String content) throws CNMLException; 

	String getIdAttr();
	void setIdAttr(String value);
	
	String getEidAttr();
	void setEidAttr(String value);
	boolean validateType();


}
