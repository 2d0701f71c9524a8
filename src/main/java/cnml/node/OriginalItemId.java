/*
 * Declares the XPath reads and writes and the content-replacement operations for an OriginalItemId
 * element, without any attribute accessors.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface OriginalItemId {
	
	public Object getNodeByXPath(String nodeXPath);
	
	public List getNodesByXPath(String nodeXPath);
	
	public String getValueByXPath(String nodeXPath);
	
	public List getValuesByXPath(String nodeXPath);
	
	public String getXPath();
	
	/**
	 * Declared to throw CNMLException, so callers must handle a write that cannot be applied.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;
	
	public java.lang.String asXML();
	
	public java.lang.String getText();
	
	public void setText(java.lang.String text);
	
	public boolean hasCDATA() throws CNMLException;
	
	public java.lang.String getXML();
	
	public java.lang.String getXMLText();
	
	public void setContentCDATA(java.lang.String content);
	
	/**
	 * Also declared to throw CNMLException, for content supplied as an XML string.
	 */
	public void setContentHTML(java.lang.String domXML) throws CNMLException;
	
	
}
