package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Wrapper contract for a Description element: a local string with an xml:lang attribute.
 */
public interface Description {
    public Object getNodeByXPath(String nodeXPath);
    public List getNodesByXPath(String nodeXPath);
    public String getValueByXPath(String nodeXPath);
    public List getValuesByXPath(String nodeXPath);
    public String getXPath();
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    public String asXML();
    public String getText();
    public void setText(String text);
    /**
     * This check only reads, yet it declares CNMLException, so a caller needs a try block even to
     * use it in a condition.
     */
    public boolean hasCDATA() throws CNMLException;
    public String getXML();
    public String getXMLText();
    public void setContentCDATA(String content);
    /**
     * Unlike setText and setContentCDATA, this setter declares CNMLException, so callers must
     * handle a failure.
     */
    public void setContentHTML(String domXML) throws CNMLException;
    public String getLangAttr();
    public void setLangAttr(String lang);
    /**
     * True when the text satisfies the local string type; false on missing text.
     */
    public boolean validateType();
}
