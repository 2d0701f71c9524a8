package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Node wrapper for a Color element whose allowed string values are Color, BlackAndWhite and Red;
 * reads and edits go through XPath relative to the wrapped node.
 */
public interface ColorType{
	/**
	 * see: Enum ENUM_COLOR:Color;
	 */
	final static String ENUM_COLOR = "Color" ; 
	/**
	 * see: Enum ENUM_BLACKANDWHITE:BlackAndWhite;
	 */
	final static String ENUM_BLACKANDWHITE = "BlackAndWhite" ; 
	/**
	 * see: Enum ENUM_RED:Red;
	 */
	final static String ENUM_RED = "Red" ; 

	/**
	 * get the DOM-node by XPATH
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @return The DOM-node, may be null.
	 */
	public Object getNodeByXPath(String nodeXPath);
	

	/**
	 * get the DOM-nodes list by XPATH
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @return The DOM-nodes List, may be null.
	 */
	public List getNodesByXPath(String nodeXPath);

	
	/**
	 * get the string value of the node by XPath
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @return The Node-String-Value, may be null.
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * get the string value of the node set by XPath
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @return The Node-String-Value-List, may be null.
	 */
	public List getValuesByXPath(String nodeXPath);
	
	
	public String getXPath();
	
	
	public void setValueByXPath(String nodeXPath,String value) 	throws CNMLException;
	
	
	public String asXML();

	public String getText();
	
	public void setText(String value);

	
	/**
	 * Reports whether the direct content of this element holds a CDATA section; only direct
	 * children are inspected.
	 */
	boolean hasCDATA() throws CNMLException;

	public String getXML();
	
	public String getXMLText();
	
	public void setContentCDATA(String content);
	
	public void setContentHTML(String domXML) throws CNMLException;
	
	public String getIdAttr();

	public void setIdAttr(String Id);
	
	public String getEidAttr();

	public void setEidAttr(String Eid);
		 
	/**
	 * Returns true when the attributes match the schema; the check is delegated to the string meta
	 * type.
	 */
	public boolean validateType();
	
}
