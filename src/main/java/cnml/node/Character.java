/*
 * Declares the common contract for CNML node wrappers: XPath-based lookups and writes relative to
 * the wrapped node, serialization, text and CDATA or HTML content handling, id and eid attribute
 * accessors, and type validation.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Character{
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	/**
	 * CameraMotionImpl throws NodeNotFoundException here when the path matches nothing.
	 */
	public void setValueByXPath(String nodeXPath, String text)
		throws CNMLException;
	public String asXML();
	public String getText();
	public void setText(String text);
	public boolean hasCDATA() throws CNMLException;	
	public String getXML();
	public String getXMLText();	
	public void setContentCDATA(String content);
	public void setContentHTML(String content) throws CNMLException;			
	public String getIdAttr();
	public void setIdAttr(String id);
	public String getEidAttr();
	public void setEidAttr(String eid);
	public boolean validateType();
}
