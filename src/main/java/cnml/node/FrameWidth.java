/*
 * Declares the same set of operations as FrameHeight, member for member. These are path-based
 * reads returning text or node wrappers, text and content writers, serializers, id and eid
 * attribute access, and validateType. Implementations work relative to a single wrapped node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

public interface FrameWidth{
  
    public java.lang.Object getNodeByXPath(java.lang.String nodeXPath)
      ;
    public java.util.List getNodesByXPath(java.lang.String nodeXPath)
      ;
    public String getValueByXPath(String nodeXPath)
      ;
    public java.util.List getValuesByXPath(String nodeXPath)
      ;
    public String getXPath()
      ;
    public void setValueByXPath(String nodeXPath,String text)
             throws CNMLException
      ;
    public java.lang.String asXML()
      ;
    public java.lang.String getText()
      ;
    public void setText(java.lang.String text)
      ;
    public boolean hasCDATA()
             throws CNMLException
      ;
    public java.lang.String getXML()
      ;
    public java.lang.String getXMLText()
      ;
    public void setContentCDATA(java.lang.String content)
      ;
    public void setContentHTML(java.lang.String domXML)
             throws CNMLException
      ;
  
    public java.lang.String getIdAttr()
      ;
    public void setIdAttr(java.lang.String id)
      ;
    public java.lang.String getEidAttr()
      ;
    public void setEidAttr(java.lang.String eid)
      ;
    /**
     * Reports whether the node's value passes the metadata type check an implementation applies.
     */
    public boolean validateType()
    ;
}
