/*
 * Declares the XPath query, text, CDATA and XML content, and serialization operations of a
 * Numeration wrapper, the same set as Number without id, eid or type validation.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Numeration {
	Object getNodeByXPath(String nodeXPath);
	List getNodesByXPath(String nodeXPath);
	String getValueByXPath(String nodeXPath);
	List getValuesByXPath(String nodeXPath);
	String getXPath();
	void setValueByXPath(String nodeXPath,String text) throws CNMLException ;
	String asXML();
	String getText();
	void setText(String text);
	boolean hasCDATA() throws CNMLException ;
	String getXML();
	String getXMLText();
	void setContentCDATA(String content);
	void setContentHTML(String domXML) throws CNMLException ;

}
