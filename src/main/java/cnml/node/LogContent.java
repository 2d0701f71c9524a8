/*
 * Declares a wrapper for a text-bearing node. Besides the common XPath and serialization methods,
 * it offers plain-text access, a CDATA check, two alternate XML views, and replacement of its
 * content by CDATA or parsed XML.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface LogContent {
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
}
