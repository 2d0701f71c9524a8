/*
 * Declares XPath-based lookup and update, XML serialization and text or CDATA content access for a
 * node wrapper, with no implementation here.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface OrginalItemId {		
	Object getNodeByXPath(String nodeXPath);
	List getNodesByXPath(String nodeXPath);	
	String getValueByXPath(String nodeXPath);
	List getValuesByXPath(String nodeXPath);	
	String getXPath();
	void setValueByXPath(String nodeXPath, String value)
		throws CNMLException;	
	String asXML();	
	//------------------------------------
	//CDATA Section
	//------------------------------------	
	String getText();	
	void setText(String text);		
	/**
	 * hasCDATA, setContentHTML and setValueByXPath may throw CNMLException; the other methods
	 * declare none.
	 */
	boolean hasCDATA()
		throws CNMLException;	
	String getXML();
	String getXMLText();	
	void setContentCDATA(String content);	
	void setContentHTML(String content)
		throws CNMLException;	
}
