/*
 * Declares a CNML SourceItemId node: XPath reads and writes relative to it, plus accessors for its
 * own text, XML and content.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface SourceItemId {
	public Object getNodeByXPath(String nodeXPath);
	@SuppressWarnings("unchecked")
	public List getNodesByXPath(String xpath);
	public String getValueByXPath(String nodeXPath);
	@SuppressWarnings("unchecked")
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath,String value) throws CNMLException;
	public String asXML();
	public String getText();
	public void setText(String text);
	/**
	 * Among the content methods, only hasCDATA and setContentHTML declare CNMLException.
	 */
	public boolean hasCDATA() throws CNMLException;
	public String getXML();
	public String getXMLText();
	public void setContentCDATA(String content);
	public void setContentHTML(String domXML) throws CNMLException;
}
