/*
 * Declares a node wrapper that carries id and eid attributes, XPath lookups, text access and a
 * type check. It extends IDom4jNodeObject, so implementations can be bound to a dom4j node.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface StringMetaType  extends IDom4jNodeObject {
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
