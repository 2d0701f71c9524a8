/*
 * Declares the API for an Orientation element: XPath-based reads and writes, content setters, id
 * and eid attribute accessors, and a type check. It also defines the named orientation values as
 * string constants.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Orientation {
   /**
    * The named orientation values, kept as the literal strings that appear in the element's text.
    */
   public final static String ENUM_LANDSCAPE = "Landscape";  
  public final static String ENUM_PORTRAIT = "Portrait";  
  public final static String ENUM_SQUARE = "Square";  


	public Object getNodeByXPath(String nodeXPath);
	
	public List getNodesByXPath(String nodeXPath);
	
	public String getValueByXPath(String nodeXPath);
	
	public List getValuesByXPath(String nodeXPath);
	
	public String getXPath();
	
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;
	
	public java.lang.String asXML();
	
	public java.lang.String getText();
	
	public void setText(java.lang.String text);
	
	public boolean hasCDATA() throws CNMLException;
	
	public java.lang.String getXML();
	
	public java.lang.String getXMLText();
	
	public void setContentCDATA(java.lang.String content);
	
	public void setContentHTML(java.lang.String domXML) throws CNMLException;
	
	/**
	 * Accessors for the element's id and eid attributes.
	 */
	public java.lang.String getIdAttr();
	
	public void setIdAttr(java.lang.String id);
	
	public java.lang.String getEidAttr();
	
	public void setEidAttr(java.lang.String eid);
	
	public boolean validateType();
	
	
}
