/*
 * Declares the operations of a license-name element: XPath lookups and updates within it, text and
 * XML accessors with CDATA and HTML content setters, id and eid attribute accessors, and a type
 * check.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface NameOfLicense {
    public Object getNodeByXPath( String nodeXPath  );
    public List getNodesByXPath( String nodeXPath  ) ;
    public String getValueByXPath( String nodeXPath  );
    public List getValuesByXPath( String nodeXPath ) ;
    public String getXPath();
    public void setValueByXPath( String nodeXPath, String value) throws CNMLException ;
    
    public String asXML();
    public String getText();
    public void setText( String text );
    /**
     * hasCDATA and setContentHTML declare CNMLException, so callers must catch or rethrow it.
     */
    public boolean hasCDATA() throws CNMLException ;
    public String getXML();
    public String getXMLText();
    public void setContentCDATA(String string);
    public void setContentHTML(String string) throws CNMLException ;
    public String getIdAttr();
    public void setIdAttr(String id);
    public String getEidAttr();
    public void setEidAttr(String eid);
    public boolean validateType() ;
}
