/*
 * Declares the id, Eid and kind attribute accessors, the XPath lookups, text access and validation
 * for a date-time element; by extending timePointType it also carries that type's members.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface DateTimeType
    extends IDom4jNodeObject, timePointType {
    public String getIdAttr();

    public void setIdAttr(String id);

    public String getEidAttr();

    public void setEidAttr(String Eid);

    public String getKindAttr();

    public void setKindAttr(String kind);

    public Object getNodeByXPath(String nodeXPath);

    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public String asXML();

    public String getText();

    public void setText(String _text);

    public boolean validateType();

}
