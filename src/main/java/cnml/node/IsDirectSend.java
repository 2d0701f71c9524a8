/*
 * Declares the same node-wrapper contract for an IsDirectSend element: relative XPath lookups that
 * yield wrappers or strings, setValueByXPath and content setters that may throw CNMLException,
 * serialisation as XML or text, id and eid attribute accessors, and validateType.
 */
package cnml.node;

public interface IsDirectSend
{
	public java.lang.Object getNodeByXPath(java.lang.String nodeXPath);
	public java.util.List getNodesByXPath(java.lang.String nodeXPath);
	public java.lang.String getValueByXPath(java.lang.String nodeXPath);
	public java.util.List getValuesByXPath(java.lang.String nodeXPath);
	public java.lang.String getXPath();
	public void setValueByXPath(java.lang.String nodeXPath,java.lang.String text) throws cnml.apiengine.baseException.CNMLException;
	public java.lang.String asXML();
	public java.lang.String getText();
	public void setText(java.lang.String text);
	public boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException;
	public java.lang.String getXML();
	public java.lang.String getXMLText();
	public void setContentCDATA(java.lang.String content);
	public void setContentHTML(java.lang.String domXML) throws cnml.apiengine.baseException.CNMLException;
	public java.lang.String getIdAttr();
	public void setIdAttr(java.lang.String id);
	public java.lang.String getEidAttr();
	public void setEidAttr(java.lang.String eid);
	public boolean validateType();
}
