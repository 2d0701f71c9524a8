/*
 * Declares the operations on a wrapped DataRate node: XPath lookups and edits beneath it, text and
 * markup access to the node itself, reads and writes of its id and eid attributes, and a type
 * check.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface DataRate {
	
	public Object getNodeByXPath(String nodeXPath);
	
	public List getNodesByXPath(String nodeXPath);
	
	public String getValueByXPath(String nodeXPath);
			
	public List getValuesByXPath(String nodeXPath);
	
	public String getXPath();
	
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException;	
	
	
    public String asXML();
	
	public String getText();
	
	public void setText(String text);
	
	public boolean hasCDATA()throws CNMLException;
	
	public String getXML();
	
	public String getXMLText();
	
	public void setContentCDATA(String content);
	
	public void setContentHTML(String domXML) throws CNMLException;
	
	public String getIdAttr();
		
	public void setIdAttr(String id);
		
	public String getEidAttr();
		
	public void setEidAttr(String eid);
		
	/**
	 * Reports whether the node passes its type check.
	 */
	public boolean validateType();
}
