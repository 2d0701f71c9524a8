/*
 * Declares a node wrapper with id and eid attributes, XPath lookups, XML output, text get and set,
 * and a check that its text fits the type.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface IntMetaType extends IDom4jNodeObject
{
	public String getIdAttr();
	public void setIdAttr(String id);
	public String getEidAttr();
	public void setEidAttr(String eid);
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public String asXML();
	public String getText();
	public void setText(String text);
	public boolean validateType();
}
