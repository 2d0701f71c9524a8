/*
 * Declares a wrapper for a given-name node. It covers path-based reads and writes, the node's text
 * in plain, CDATA, XML or HTML form, and its lang, initial and abbrev attributes. hasCDATA,
 * setContentHTML and setValueByXPath may throw CNMLException. The two int constants, 0 and 1, are
 * distinct codes for the content types named beside them, declared alongside validateType and
 * getType.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface GivenName {
	public final static int NAMECOMPONENTTYPE = 0;  // NameComponent
	public final static int LOCALSTRINGTYPE = 1;  // LocalStringType
	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException;

	public String asXML();

	public String getText();

	public void setText(String _text);

	public boolean hasCDATA() throws CNMLException;

	public String getXML();

	public String getXMLText();

	public void setContentCDATA(String _text);

	public void setContentHTML(String text) throws CNMLException;

	public String getLangAttr();

	public void setLangAttr(String _lang);

	public String getInitialAttr();

	public void setInitialAttr(String _initial);

	public String getAbbrevAttr();

	public void setAbbrevAttr(String _abbrev);

	public boolean validateType();

	public int getType();

}
