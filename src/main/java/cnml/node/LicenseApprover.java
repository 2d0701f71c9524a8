/*
 * Declares the operations that LicenseApproverImpl provides on a wrapped node: relative XPath
 * lookups returning wrappers or text, setters for text, CDATA and parsed XML content, id and eid
 * attribute access, and a type check. getStringMetaType is not declared here, so callers holding
 * only this interface cannot reach it.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface LicenseApprover
{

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

}
