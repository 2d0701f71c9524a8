/*
 * Declares the operations of a StartingPoint node wrapper: XPath reads and writes, content and
 * attribute access, type validation, and a type code that tells which of two schema types the
 * element uses.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface StartingPoint
  {
  		/**
  		 * Codes returned by getType; the implementation uses -1 when neither type applies.
  		 */
  		public final static int DATETIMEMETATYPE=0;
  		public final static int TIMEPOINTTYPE=1;

	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath,String text)
		throws CNMLException;
	public String asXML();
	public String getText();
	public void setText(String text);
	public boolean hasCDATA()
		throws CNMLException;
	public String getXML();
	public String getXMLText();
	public void setContentCDATA(String content);
	public void setContentHTML(String domXML)
		throws CNMLException;
	public String getIdAttr();
	public void setIdAttr(String id);
	public String getEidAttr();
	public void setEidAttr(String eid);
	public boolean validateType();
	
	/**
	 * Returns DATETIMEMETATYPE, TIMEPOINTTYPE or -1.
	 */
	public int getType();
	
  }
