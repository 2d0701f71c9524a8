/*
 * Declares the operations of a reference node: the same path-based access and serialization as the
 * other node types, text content that can be set as CDATA or HTML (hasCDATA and setContentHTML may
 * throw CNMLException), and the idref, xpath and href attributes.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface OrganizationRef{

	public Object getNodeByXPath(String nodeXPath);
	
	public List getNodesByXPath(String nodeXPath);
	
	public String getValueByXPath(String nodeXPath);
	
	public List getValuesByXPath(String nodeXPath);
	
	public String getXPath();
	
	public void setValueByXPath(String nodeXPath,String value) throws CNMLException;
	
	public String asXML();
	
	public String getText();
	
	public void setText(String content);
	
	public boolean hasCDATA() throws CNMLException;
	
	public String getXML();
	
	public String getXMLText();
	
	public void setContentCDATA(String cdataContent);
	
	public void setContentHTML(String htmlContent) throws CNMLException;
	
	public String getIdrefAttr();
	
	public void setIdrefAttr(String idref);
	
	public String getXpathAttr();
	
	public void setXpathAttr(String xpath);
	
	public String getHrefAttr();
	
	public void setHrefAttr(String href);

	
}
