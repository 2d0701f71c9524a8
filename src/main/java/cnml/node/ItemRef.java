/*
 * Declares the contract for a reference to an item: path-based reads and writes relative to the
 * referenced node, access to its text, CDATA and HTML content, and getters and setters for its
 * `lang`, `id`, `eid`, `idref`, `xpath` and `href` attributes. A content check, `validateType`,
 * completes the contract.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface ItemRef
{
	Object getNodeByXPath(final String nodeXPath);

	List getNodesByXPath(final String nodeXPath);

	String getValueByXPath(final String nodeXPath);

	List getValuesByXPath(final String nodeXPath);

	String getXPath();

	/**
	 * Declared to throw `CNMLException`, which lets an implementation report a missing target
	 * instead of creating it.
	 */
	void setValueByXPath(final String nodeXPath,final String text)
			throws CNMLException;

	String asXML();

	String getText();

	void setText(String text);

	boolean hasCDATA() throws CNMLException;

	String getXML();

	String getXMLText();

	void setContentCDATA(String content);

	void setContentHTML(String content) throws CNMLException;

	String getLangAttr();

	void setLangAttr(String lang);

	String getIdAttr();

	void setIdAttr(String id);

	String getEidAttr();

	void setEidAttr(String eid);

	String getIdrefAttr();

	void setIdrefAttr(String idref);

	String getXpathAttr();

	void setXpathAttr(String xpath);

	String getHrefAttr();

	void setHrefAttr(String href);

	boolean validateType();
}
