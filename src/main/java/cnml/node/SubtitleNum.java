/*
 * Declares what a SubtitleNum node wrapper offers: path-based reads and writes, text, CDATA and
 * parsed-XML content, the id and eid attributes, and type validation.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * SubtitleImpl returns its SubtitleNum child through this type by casting a SubtitleNumImpl to it.
 */
public interface SubtitleNum  {
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath, String value) throws CNMLException;
	public String asXML();
	public String getText();
	public void setText(String text);
	public boolean hasCDATA() throws CNMLException;
	public String getXML();
	public String getXMLText();
	public void setContentCDATA(String content);
	public void setContentHTML(String domXML) throws CNMLException;
	public String getIdAttr();
	public void setIdAttr(String value);
	public String getEidAttr();
	public void setEidAttr(String value);
	public boolean validateType();
}
