/*
 * Declares what a full-name node wrapper offers: XPath lookups, text and XML access, content
 * replacement, the lang, initial and abbrev attributes, validation and type detection.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface FullName
{
	/**
	 * Codes returned by getType; FullNameImpl returns -1 when xsi:type is missing or matches
	 * neither.
	 */
	public static final int NAMECOMPONENTTYPE = 0;

	public static final int LOCALSTRINGTYPE = 1;

	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String nodeXPath, String txt) throws CNMLException;

	public String asXML();

	public String getText();

	public void setText(String txt);

	public boolean hasCDATA() throws CNMLException;

	public String getXML();

	public String getXMLText();

	public void setContentCDATA(String content);

	public void setContentHTML(String domXML) throws CNMLException;

	public String getLangAttr();

	public void setLangAttr(String value);

	public String getInitialAttr();

	public void setInitialAttr(String value);

	public String getAbbrevAttr();

	public void setAbbrevAttr(String value);

	public boolean validateType();

	public int getType();
}
