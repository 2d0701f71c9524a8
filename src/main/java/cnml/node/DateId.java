/*
 * Declares the operations on a wrapped DateId node: XPath lookups and edits beneath it, plus text,
 * markup and content access to the node itself. Unlike DataRate, it has no attribute accessors and
 * no type check.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface DateId {
	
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
}
