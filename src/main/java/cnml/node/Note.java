/*
 * Declares the contract for a note node: XPath-based lookup and update, plain text, CDATA or HTML
 * content, serialized XML, and id, eid and name attributes. hasCDATA and setContentHTML may throw
 * CNMLException. validateType reports whether the node's type passes the implementation's check.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

// BEGIN DEFINITION

public interface Note
{
	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String xpath, String value) throws CNMLException;

	public String asXML();

	public String getText();

	public void setText(String text);

	public boolean hasCDATA() throws CNMLException;

	public String getXML();

	public String getXMLText();

	public void setContentCDATA(String content);

	public void setContentHTML(String content) throws CNMLException;

	public String getIdAttr();

	public void setIdAttr(String value);

	public String getEidAttr();

	public void setEidAttr(String value);

	public String getNameAttr();

	public void setNameAttr(String value);

	public boolean validateType();
}
// END DEFINITION
