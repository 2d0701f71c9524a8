package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Container holding a sequence of DateTime children.
 */
public interface DateTimes {
    public Object getNodeByXPath(String nodeXPath);

    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public List getValuesByXPath(String nodeXPath);

    public String getXPath();

    /**
     * Fails with CNMLException when the path selects no node.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    public String asXML();

    /**
     * Zero-based index into the DateTime children in document order.
     */
    public DateTime getDateTime(int index);

    public List getDateTimeList();

    /**
     * Appends a new empty DateTime as the last child and returns its wrapper.
     */
    public DateTime addDateTime();

    /**
     * Zero-based like getDateTime; an index with no matching child changes nothing.
     */
    public void removeDateTime(int index);

    /**
     * Detaches every DateTime child; the container element itself stays.
     */
    public void removeAllDateTime();
}
