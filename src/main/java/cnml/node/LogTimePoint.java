/*
 * Declares a time-point node wrapper that combines the text, CDATA and XML-view methods of
 * LogContent with id and eid attribute accessors, plus validateType and getType.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface LogTimePoint {
    /**
     * DATETIMEMETATYPE and TIMEPOINTTYPE are the int values 0 and 1; getType also returns an int,
     * and validateType returns a boolean.
     */
    public static final int DATETIMEMETATYPE = 0;
    public static final int TIMEPOINTTYPE = 1;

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

    public void setContentHTML(String domXML) throws CNMLException;

    public String getIdAttr();

    public void setIdAttr(String id);

    public String getEidAttr();

    public void setEidAttr(String eid);

    public boolean validateType();

    public int getType();
}
