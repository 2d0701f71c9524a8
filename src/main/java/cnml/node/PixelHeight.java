package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Contract for an element wrapper that is reached by XPath and carries the id and eid attributes.
 */
public interface PixelHeight
{

	/**
	 * 
	 * Get element or attribute with XPath.
	 * Return IDom4jNodeObject or String or List
	 *
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * 
	 * Get elements or attributes with XPath.
	 * Return List
	 *
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * 
	 * Get a element's string type or attribute's value with XPath.
	 * Return String
	 *
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * 
	 * Get values with XPath.
	 * <p>
	 *
	 */
	public List getValuesByXPath(String nodeXPath);

	/**
	 * 
	 * return the XPath from root element.
	 * <p>
	 *
	 */
	public String getXPath();

	/**
	 * 
	 * Set element or attribute's value through XPath
	 * <p>
	 *
	 */
	public void setValueByXPath(String nodeXPath, String value) throws CNMLException;

	/**
	 * 
	 * Return which is the current DOM node XML display
	 * <p>
	 *
	 */
	public String asXML();

	/**
	 * 
	 * Get the current DOM node's string type content
	 * <p>
	 *
	 */
	public String getText();

	/**
	 * 
	 * Set the current DOM node's string type content. If the content is null ,
	 * clear all contents of the DOM node.
	 * <p>
	 *
	 */
	public void setText(String text);

	/**
	 * 
	 * Detect whether the string type content of the current DOM node with a
	 * CDATA tag
	 * <p>
	 *
	 */
	public boolean hasCDATA() throws CNMLException;

	/**
	 * 
	 * Get the current DOM node XML string type content
	 * <p>
	 *
	 */
	public String getXML();

	/**
	 * 
	 * The XML in a CDATA return ,the method is current DOM node XML all content
	 * <p>
	 *
	 */
	public String getXMLText();

	/**
	 * 
	 * Set the string content of the DOM node is wrapped in a CDATA
	 * <p>
	 *
	 */
	public void setContentCDATA(String content);

	/**
	 * 
	 * set the HTML to the DOM node , automatically convert special characters
	 * to strict <strong>ASCII</strong>.
	 * <br>
	 * add CDATA for item content.
	 * <p>
	 *
	 */
	public void setContentHTML(String content) throws CNMLException;

	/**
	 * 
	 * 	Access property : id
	 * 	Description:
					標識可以在整個CNML文拸中被引用到
	 * <p>
	 * Parent schema is <code>cnml.xsd</code>
	 * <p>
	 *
	 */
	public String getIdAttr();

	/**
	 * 
	 * 	Access property : id
	 * 	Description:
					標識可以在整個CNML文拸中被引用到
	 * <p>
	 * Parent schema is <code>cnml.xsd</code>
	 * <p>
	 *
	 */
	public void setIdAttr(String id);

	/**
	 * 
	 * 	Access property : eid
	 * 	Description:
					外部標識，可以代表一些離域的外在標識，例如登記號碼、tax ID
	 * <p>
	 * Parent schema is <code>cnml.xsd</code>
	 * <p>
	 *
	 */
	public String getEidAttr();

	/**
	 * 
	 * 	Access property : eid
	 * 	Description:
					外部標識，可以代表一些離域的外在標識，例如登記號碼、tax ID
	 * <p>
	 * Parent schema is <code>cnml.xsd</code>
	 * <p>
	 *
	 */
	public void setEidAttr(String eid);

	/**
	 * 
	 * Check type of current element Type must have type attribute "attributeName" and
	 * previous typeName "typeName" , such as typeName="PlaceType",attributeName="xsi:type" 
	 * if type of current element equals specify type,return true,otherwise return false.
	 * 
	 * <p>
	 *
	 */
	public boolean validateType();

}
