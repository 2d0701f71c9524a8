/*
 * Declares a reference node that carries text or mixed content and three linking attributes,
 * idref, xpath and href, alongside the generic XPath accessors; hasCDATA, setContentHTML and
 * setValueByXPath are the members declared to throw CNMLException.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface JurisdictionRef {
	public Object getNodeByXPath(String nodeXPath);
	
	public List getNodesByXPath(String nodeXPath);
	
	public String getValueByXPath(String nodeXPath);
	
	public List getValuesByXPath(String nodeXPath);
	
	public String getXPath();
	
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	public String asXML();
	
	public String getText ( );

	public void setText (String text);

	public boolean hasCDATA ( ) throws CNMLException;

	public String getXML ( );

	public String getXMLText ( );

	public void setContentCDATA (String content);

	public void setContentHTML(String domXML) throws CNMLException;

	public String getIdrefAttr();	
	
	public void setIdrefAttr(String idref);

	public String getXpathAttr();	
	
	public void setXpathAttr(String xpath);

	public String getHrefAttr();	
	
	public void setHrefAttr(String href);
}
