/*
 * Declares the accessor contract for a node with XPath reads and writes, serialization, content
 * replacement, id and eid attributes, type validation and a getType code; it declares no kind
 * attribute methods.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface ExpirationDateOfLicense {
   /**
    * Type codes 0 and 1 for the two type forms getType can report.
    */
   final static int DATETIMEMETATYPE=0;
   final static int TIMEPOINTTYPE=1;
     public Object getNodeByXPath(String nodeXPath);
    public List getNodesByXPath(String nodeXPath);
    public String getValueByXPath(String nodeXPath);
    public List getValuesByXPath(String nodeXPath);
    public String getXPath();
    public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
    public String asXML();
	public String getText();
	public void setText(String text);
	public boolean hasCDATA() throws CNMLException;
	public String getXML();
	public String getXMLText();
	public void setContentCDATA(String content);
	public void setContentHTML(String domXML) throws CNMLException;
	public String getIdAttr();
	public  void setIdAttr(String id);
	public String getEidAttr();
	public  void setEidAttr(String eid);
	public boolean  validateType();
	public int getType();
}
