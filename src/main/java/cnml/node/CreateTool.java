/*
 * Declares the wrapper contract for a CreateTool element: XPath-relative node and value lookups,
 * writes by XPath, serialization and text access, replacement of content with CDATA or parsed XML,
 * the id and eid attributes, and type validation.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface CreateTool{
    public abstract Object getNodeByXPath(String nodeXPath);

    public abstract List  getNodesByXPath(String nodeXPath);

    public abstract String getValueByXPath(String nodeXPath);

    public abstract List  getValuesByXPath(String nodeXPath);

    public abstract String getXPath();

    /**
     * Only this method, hasCDATA and setContentHTML declare CNMLException; callers of the rest
     * need no checked-exception handling.
     */
    public abstract void   setValueByXPath(String nodeXPath,String text) throws CNMLException;

    public abstract String asXML();

    public abstract String getText();

    public abstract void   setText(String text);

    public abstract boolean hasCDATA() throws CNMLException;

    public abstract String getXML();

    public abstract String getXMLText();

    public abstract void    setContentCDATA(String content);

    public abstract void    setContentHTML(String domXML) throws CNMLException;

    public abstract String getIdAttr();

    public abstract void   setIdAttr(String id);

    public abstract String getEidAttr();

    public abstract void   setEidAttr(String eid);

    public abstract boolean validateType();
    
}
