/*
 * Declares a text-bearing node wrapper: the shared XPath lookup, update and serialization methods,
 * plus plain text access, a CDATA check, XML output and CDATA or HTML content setters, where
 * hasCDATA and setContentHTML can throw CNMLException.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface ProviderId {
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;
	public String asXML();
	public String getText();
	public void setText(String text);
	public boolean hasCDATA() throws CNMLException;
	public String getXML();
	public String getXMLText();
	public void setContentCDATA(String content);
	public void setContentHTML(String content) throws CNMLException;

}
