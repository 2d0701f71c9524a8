/*
 * Declares a wrapper around one field element with XPath reads and writes, text and XML access,
 * and ways to set its content as CDATA or HTML.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Field
{

	public abstract Object getNodeByXPath(String nodeXPath);

	public abstract List getNodesByXPath(String nodeXPath);

	public abstract String getValueByXPath(String nodeXPath);

	public abstract List getValuesByXPath(String nodeXPath);

	public abstract String getXPath();

	public abstract void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	public abstract String asXML();

	public abstract String getText();

	public abstract void setText(String text);

	/**
	 * hasCDATA and setContentHTML declare CNMLException, as setValueByXPath does, so callers must
	 * handle it.
	 */
	public abstract boolean hasCDATA() throws CNMLException;

	public abstract String getXML();

	public abstract String getXMLText();

	public abstract void setContentCDATA(String content);

	public abstract void setContentHTML(String domXML) throws CNMLException;
}
