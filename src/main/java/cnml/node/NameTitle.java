/*
 * Declares what a title wrapper offers: XPath lookups and edits relative to its node, text and
 * content setters, the lang, initial and abbrev attributes, validation, and a type code.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public  interface NameTitle {

	/**
	 * Codes that getType returns for the two recognised xsi:type values. NameTitleImpl returns -1
	 * for anything else.
	 */
	public final int NAMECOMPONENTTYPE = 0;
	public final int LOCALSTRINGTYPE = 1;

	public Object getNodeByXPath(String nodeXPath);

	public  List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public  List getValuesByXPath(String nodeXPath);
	
	public String getXPath();
	
	public void setValueByXPath(String nodeXPath, String text)throws CNMLException;
	
	public String asXML();

	public String getText();
	
	public void setText(String text);
	
	public boolean hasCDATA() throws CNMLException;
	
	public String getXML();
	
	public String getXMLText();

	public void setContentCDATA(String content);
	
	public void setContentHTML(String domXML) throws CNMLException;



	public String getLangAttr();
	public void setLangAttr(String lang);

	public String getInitialAttr();
	public void setInitialAttr(String initial);

	public String getAbbrevAttr();
	public void setAbbrevAttr(String abbrev);

	public boolean validateType() ;
	public int getType() ;

}
