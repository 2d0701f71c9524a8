/*
 * Declares the operations of a Ratio node. It has the same XPath-based get and set methods as the
 * other node wrappers, plus access to its text, CDATA and HTML content, its id and eid attributes,
 * and a type check.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Ratio{
    public Object getNodeByXPath(String nodeXPath);
  
    public List getNodesByXPath(String nodeXPath);
  
    public String getValueByXPath(String nodeXPath);
  
    public List getValuesByXPath(String nodeXPath);
  
    public String getXPath();

    /**
     * Unlike the getters, this setter and the CDATA and HTML operations are declared to throw
     * CNMLException.
     */
    public void setValueByXPath(String nodeXPath,String value) throws CNMLException;
    
    public String asXML();
     
    public String getText();
    
    public void setText(String text);
    
    public boolean hasCDATA() throws CNMLException;
    
    public String getXML();
    
    public String getXMLText();
    
    public void setContentCDATA(String content);
    
    public void setContentHTML(String content) throws CNMLException;
    
    
    /**
     * The id and eid attributes each have a getter and setter that take and return plain strings.
     */
    public String getIdAttr();
    public void setIdAttr(String id);
    public String getEidAttr();
    public void setEidAttr(String eid);
    
    public boolean validateType();
}
