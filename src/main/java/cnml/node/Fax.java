/*
 * Declares what a fax node wrapper offers: XPath lookups and value setting, its own text, CDATA or
 * markup content, and its serialized XML.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Fax {
	Object getNodeByXPath(String nodeXPath);

	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);

	List getValuesByXPath(String nodeXPath);

	String getXPath();

	void setValueByXPath(String nodeXPath, String value)
			throws CNMLException;

	String asXML();

	String getText();

	void setText(String value);

    boolean hasCDATA() throws CNMLException;

	String getXML();

	String getXMLText();

	void setContentCDATA(String content);

	void setContentHTML(String domXML) throws CNMLException;
}
