/*
 * Declares the operations of a single-value CNML element: generic XPath queries and updates, text
 * access and content set as CDATA or parsed XML, the id and eid attributes, and type validation.
 * ProgramFormImpl implements it over a dom4j node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface ProgramForm 
{
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
	public String asXML();
	
	
	
	public String getText();
	
	public void setText(String text);
	
	public boolean hasCDATA() throws CNMLException;
	
	public String getXML();
	
	public String getXMLText();
	
	public void setContentCDATA(String content);
	
	public void setContentHTML(String domXML) throws CNMLException;
	
	public String getIdAttr();

	
	public void setIdAttr(String id);

	
	public String getEidAttr();

	
	public void setEidAttr(String eid);
	
	public boolean validateType();
	
		
}
