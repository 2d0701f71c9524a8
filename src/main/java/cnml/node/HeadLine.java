/*
 * Declares the operations of a node wrapper: XPath lookup and update relative to the node, its
 * plain text, its XML content with CDATA and HTML setters, the lang attribute, and a type check.
 * setValueByXPath, hasCDATA and setContentHTML may throw CNMLException.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface HeadLine
{
	public Object
	getNodeByXPath(final String nodeXPath);

	public List
	getNodesByXPath(final String nodeXPath);

	public String
	getValueByXPath(final String nodeXPath);

	public List
	getValuesByXPath(final String nodeXPath);

	public String
	getXPath();

	public void
	setValueByXPath(final String nodeXPath, final String text) throws CNMLException;

	public String
	asXML();

	//method of schema Text
	public String
	getText();

	public void
	setText(final String text);

	//method of schema xml
	public boolean
	hasCDATA() throws CNMLException;

	public String
	getXML();

	public String
	getXMLText();

	public void
	setContentCDATA(final String content);

	public void
	setContentHTML(final String content) throws CNMLException;

	//method to manage attribute lang
	public String
	getLangAttr();

	public void
	setLangAttr(final String langAttr);

	public boolean
	validateType();
}
