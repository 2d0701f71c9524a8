/*
 * Declares the operations of a revision-number node: path lookups that return wrapped nodes, text
 * or lists of values, whole-node XML and text access, and replacing the node's content with CDATA
 * or parsed XML.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface RevisionNumber {
    Object getNodeByXPath(String xPath);
    List getNodesByXPath(String xPath);
    String getValueByXPath(String xPath);
    List getValuesByXPath(String xPath);
    String getXPath();
    void setValueByXPath(String xPath,String value) throws CNMLException;
    public String asXML();
    public String getText();
    public void setText(String text);
    public boolean hasCDATA() throws CNMLException;
    public String getXML();
    public String getXMLText();
    public void setContentCDATA(String content);
    public void setContentHTML(String content) throws CNMLException;
}
