/*
 * Declares the accessor contract EventStartYearImpl fulfils over one dom4j node: XPath reads and
 * writes, serialization, content replacement, id, eid and kind attributes, type validation and a
 * type code from getType.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface EventStartYear {
   /**
    * Codes getType returns: 0 when xsi:type names DateTimeType and 1 for timePointType, matched
    * ignoring case.
    */
   final static int DATETIMETYPE=0;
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
	public String getKindAttr();
	public  void setKindAttr(String kind);
	public boolean  validateType();
	public int getType();
}
