/*
 * Declares what a family-name node wrapper offers: XPath reads and writes, text, CDATA and markup
 * content, the xml:lang, initial and abbrev attributes, and checks of its xsi:type.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface FamilyName {
	/**
	 * getType reports these codes: 0 for NameComponentType and 1 for LocalStringType.
	 * FamilyNameImpl returns -1 when the type is missing or has any other value.
	 */
	int NAMECOMPONENTTYPE = 0;
	int LOCALSTRINGTYPE = 1;


	Object getNodeByXPath(String nodeXPath);

	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);

	List getValuesByXPath(String nodeXPath);

	String getXPath();

	void setValueByXPath(String nodeXPath, String value)
			throws CNMLException;

	String asXML();

	String getText();

	void setText(String value);

    boolean hasCDATA() throws CNMLException;

	String getXML();

	String getXMLText();

	void setContentCDATA(String content);

	void setContentHTML(String domXML) throws CNMLException;

	String getLangAttr();

	void setLangAttr(String lang);

	String getInitialAttr();

	void setInitialAttr(String initial);

	String getAbbrevAttr();

	void setAbbrevAttr(String abbrev);

	boolean validateType();

	int getType();
}
