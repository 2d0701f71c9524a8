/*
 * Declares a time-value node of one of two kinds, reported by getType through the constants below,
 * with XPath access, text, CDATA and HTML content handling, id and eid attributes, and type
 * validation.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface InvalidTime
{
	/**
	 * Values getType can report for the two kinds.
	 */
	public static final int DATETIMEMETATYPE=0;
	public static final int TIMEPOINTTYPE=1;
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
	public void setContentHTML(String content)
		throws CNMLException;
	public String getIdAttr();
	public void setIdAttr(String id);
	public String getEidAttr();
	public void setEidAttr(String eid);
	public boolean validateType();
	public int getType();
}
