/*
 * Declares the operations of an administrative unit node: XPath lookups of nested nodes and
 * values, reading and writing its text, CDATA or HTML content, serialising it to XML, and
 * accessing its kind attribute.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface AdministrativeUnit {

	public abstract Object getNodeByXPath(String nodeXPath);

	public abstract List getNodesByXPath(String nodeXPath);

	public abstract String getValueByXPath(String nodeXPath);

	public abstract List getValuesByXPath(String nodeXPath);

	public abstract String getXPath();

	/**
	 * Unlike the read-only lookups, this setter and setContentHTML declare CNMLException, so
	 * callers must handle it.
	 */
	public abstract void setValueByXPath(String nodeXPath, String newValue)
			throws CNMLException;

	public abstract String asXML();

	public abstract String getText();

	public abstract void setText(String text);

	public abstract boolean hasCDATA() throws CNMLException;

	public abstract String getXML();

	public abstract String getXMLText();

	public abstract void setContentCDATA(String content);

	public abstract void setContentHTML(String content) throws CNMLException;

	public abstract String getKindAttr();

	public abstract void setKindAttr(String kind);

}
