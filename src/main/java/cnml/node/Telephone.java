/*
 * Declares the operations on one node-backed element: XPath lookups and updates relative to it,
 * its serialized XML, and reading or replacing its text, CDATA or parsed XML content.
 * setValueByXPath, hasCDATA and setContentHTML may throw CNMLException.
 */
package cnml.node;

public interface Telephone {

	public java.lang.Object getNodeByXPath(String nodeXPath);


	public java.util.List getNodesByXPath(String nodeXPath);


	public java.lang.String getValueByXPath(String nodeXPath);


	public java.util.List getValuesByXPath(String nodeXPath);


	public java.lang.String getXPath();


	public void setValueByXPath(String nodeXPath,java.lang.String text) throws cnml.apiengine.baseException.CNMLException;


	public java.lang.String asXML();


	public java.lang.String getText();


	public void setText(java.lang.String text);


	public boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException;


	public java.lang.String getXML();


	public java.lang.String getXMLText();


	public void setContentCDATA(java.lang.String content);


	public void setContentHTML(java.lang.String domXML) throws cnml.apiengine.baseException.CNMLException;

}
