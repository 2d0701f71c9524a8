/*
 * Declares the contract for a CNML node wrapper: XPath lookups of wrapped nodes or their text,
 * whole-node XML and text access, CDATA and HTML content setters, id, eid and kind attribute
 * accessors, and a type check.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface WordCount {
	
	Object getNodeByXPath( String nodeXPath );
	
	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);

	List getValuesByXPath(String nodeXPath);

	String getXPath();
	
	void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	String asXML();

	String getText();

	void setText(String text);

	boolean hasCDATA() throws CNMLException;

	String getXML();

	String getXMLText();

	void setContentCDATA(String content);

	void setContentHTML(String content) throws CNMLException;

	String getIdAttr();

	void setIdAttr(String id);

	String getEidAttr();

	void setEidAttr(String eid);

	String getKindAttr();

	void setKindAttr(String kind);

	boolean validateType();

}
