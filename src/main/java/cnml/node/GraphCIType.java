/*
 * Declares the operations of a wrapper around one content item node: id, eid, href and isEssential
 * attributes as strings, generic path lookups, XML output, and get, remove and add for MetaInfo
 * and DataContent children.
 */
package cnml.node;

import java.util.List;

public interface GraphCIType extends cnml.apiengine.baseInterface.IDom4jNodeObject, cnml.node.ContentItemType {

    public String getIdAttr();
    public void setIdAttr(String id);

    public String getEidAttr();
    public void setEidAttr(String eid);

    public String getHrefAttr();
    public void setHrefAttr(String href);

    /**
     * isEssential is exchanged as text, not as a boolean.
     */
    public String getIsEssentialAttr();
    public void setIsEssentialAttr(String isEssential);

    public Object getNodeByXPath(String nodeXPath);
    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public String asXML();

    public cnml.node.MetaInfo getMetaInfo();
    public void removeMetaInfo() throws cnml.apiengine.baseException.CNMLException;
    public cnml.node.MetaInfo addMetaInfo();

    public cnml.node.DataContent getDataContent();
    public void removeDataContent() throws cnml.apiengine.baseException.CNMLException;
    public cnml.node.DataContent addDataContent();
}
