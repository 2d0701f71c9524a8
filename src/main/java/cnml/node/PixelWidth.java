/*
 * Declares the API of a single-node wrapper: XPath lookups that return wrappers, text or lists;
 * setters for plain, CDATA or parsed-XML content; id and eid accessors; and type validation.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface PixelWidth { 

	Object getNodeByXPath(String nodeXPath);
	//List of Object
	List getNodesByXPath(String nodeXPath);
	String getValueByXPath(String nodeXPath);
	//List of String
	List getValuesByXPath(String nodeXPath);
	String getXPath();
	void setValueByXPath(String nodeXPath, String text)
			throws CNMLException;

	String asXML();
	String getText();
	void setText(String text);
	boolean hasCDATA() throws CNMLException;
	String getXML();
	String getXMLText();
	void setContentCDATA(String content);
	void setContentHTML(String domXML) throws CNMLException;
	String getIdAttr();
	void setIdAttr(String id);
	String getEidAttr();
	void setEidAttr(String eid);
	boolean validateType();
}
