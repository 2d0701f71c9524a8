/*
 * Declares the SubtitleForm element API: generic XPath reads and writes, text access, and separate
 * setters for CDATA and HTML content. It also provides id and eid attribute accessors and a
 * boolean type check.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface SubtitleForm {

	public abstract Object getNodeByXPath(String nodeXPath);

	public abstract List getNodesByXPath(String nodeXPath);

	public abstract String getValueByXPath(String nodeXPath);

	public abstract List getValuesByXPath(String nodeXPath);

	public abstract String getXPath();

	public abstract void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	public abstract String asXML();

	public abstract String getText();

	public abstract void setText(String text);

	/**
	 * Only hasCDATA and setContentHTML, apart from setValueByXPath, declare CNMLException.
	 */
	public abstract boolean hasCDATA() throws CNMLException;

	public abstract String getXML();

	public abstract String getXMLText();

	public abstract void setContentCDATA(String content);

	public abstract void setContentHTML(String html) throws CNMLException;

	public abstract String getIdAttr();

	public abstract void setIdAttr(String id);

	public abstract String getEidAttr();

	public abstract void setEidAttr(String eid);

	public abstract boolean validateType();
}
