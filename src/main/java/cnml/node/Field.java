package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Access to a Field element's text and content, either plain or as CDATA.
 */
public interface Field
{

	public abstract Object getNodeByXPath(String s);

	public abstract List getNodesByXPath(String s);

	public abstract String getValueByXPath(String s);

	public abstract List getValuesByXPath(String s);

	public abstract String getXPath();

	public abstract void setValueByXPath(String s, String s1) throws CNMLException;

	public abstract String asXML();

	public abstract String getText();

	public abstract void setText(String s);

	public abstract boolean hasCDATA() throws CNMLException;

	public abstract String getXML();

	public abstract String getXMLText();

	public abstract void setContentCDATA(String s);

	public abstract void setContentHTML(String s) throws CNMLException;
}
