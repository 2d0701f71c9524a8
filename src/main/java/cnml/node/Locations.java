/*
 * Declares a container of Location nodes with the same XPath, serialization and id/eid attribute
 * methods as the other node wrappers, plus indexed get, list, add and remove operations for its
 * Location children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Locations {
    public Object getNodeByXPath(String nodeXPath);

    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public List getValuesByXPath(String nodeXPath);

    public String getXPath();

    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    public String asXML();

    public String getIdAttr();

    public void setIdAttr(String id);

    public String getEidAttr();

    public void setEidAttr(String eid);

    public Location getLocation(int index);

    public List getLocationList();

    public Location addLocation();

    public void removeLocation(int index);

    public void removeAllLocation();
}
