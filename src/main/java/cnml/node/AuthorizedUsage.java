/*
 * Declares the operations on an authorized usage entry: XPath queries and updates, serialization,
 * id and eid attributes, and accessors for its child elements. Most children get a fixed group of
 * methods: get returns the child wrapper, the Text getter returns its text, create and
 * createWithText produce it, setText writes its text and remove deletes it. The pattern and
 * authorized text children also have add methods for the NameComponentType and LocalStringMetaType
 * forms. The authorized user child has only get and create, and the license child has get, create
 * and remove.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface AuthorizedUsage
{
	public  Object getNodeByXPath(String nodeXPath);
	public  List getNodesByXPath(String nodeXPath);
	public  String getValueByXPath(String nodeXPath);
	public  List getValuesByXPath(String nodeXPath);
	public String getXPath();
	/**
	 * Among the XPath methods, only this setter declares CNMLException.
	 */
	public  void setValueByXPath(String nodeXPath,String text) throws CNMLException;
	public  String asXML();

	public  String getIdAttr();
	public  void setIdAttr(String id);
	public  String getEidAttr();
	public  void setEidAttr(String eid);

	/**
	 * Unlike most children, the user element has no text, setText or remove methods here.
	 */
	public AuthorizedUser getAuthorizedUser();
	public AuthorizedUser createAuthorizedUser();
	public AuthorizedDateOfStart getAuthorizedDateOfStart();
	public String getAuthorizedDateOfStartText();
	public AuthorizedDateOfStart createAuthorizedDateOfStart();
	public AuthorizedDateOfStart createAuthorizedDateOfStartWithText(String text);
	public void setAuthorizedDateOfStartText(String text);
	public void removeAuthorizedDateOfStart();
	public TermOfAuthorizedUsage getTermOfAuthorizedUsage();
	public String getTermOfAuthorizedUsageText();
	public TermOfAuthorizedUsage createTermOfAuthorizedUsage();
	public TermOfAuthorizedUsage createTermOfAuthorizedUsageWithText(String text);
	public void setTermOfAuthorizedUsageText(String text);
	public void removeTermOfAuthorizedUsage();
	public AuthorizedGeographicArea getAuthorizedGeographicArea();
	public String getAuthorizedGeographicAreaText();
	public AuthorizedGeographicArea createAuthorizedGeographicArea();
	public AuthorizedGeographicArea createAuthorizedGeographicAreaWithText(String text);
	public void setAuthorizedGeographicAreaText(String text);
	public void removeAuthorizedGeographicArea();
	public PatternOfAuthorizedUsage getPatternOfAuthorizedUsage();
	public String getPatternOfAuthorizedUsageText();
	public PatternOfAuthorizedUsage createPatternOfAuthorizedUsage();
	public PatternOfAuthorizedUsage createPatternOfAuthorizedUsageWithText(String text);
	public void setPatternOfAuthorizedUsageText(String text);
	/**
	 * Besides the plain create methods, pattern entries can be added in two typed forms.
	 */
	public PatternOfAuthorizedUsage addPatternOfAuthorizedUsageOfNameComponentType();
	public PatternOfAuthorizedUsage addPatternOfAuthorizedUsageOfLocalStringMetaType();
	public void removePatternOfAuthorizedUsage();
	public TimesOfAuthorizedUsage getTimesOfAuthorizedUsage();
	public String getTimesOfAuthorizedUsageText();
	public TimesOfAuthorizedUsage createTimesOfAuthorizedUsage();
	public TimesOfAuthorizedUsage createTimesOfAuthorizedUsageWithText(String text);
	public void setTimesOfAuthorizedUsageText(String text);
	public void removeTimesOfAuthorizedUsage();
	public AuthorizedText getAuthorizedText();
	public String getAuthorizedTextText();
	public AuthorizedText createAuthorizedText();
	public AuthorizedText createAuthorizedTextWithText(String text);
	public void setAuthorizedTextText(String text);
	public AuthorizedText addAuthorizedTextOfNameComponentType();
	public AuthorizedText addAuthorizedTextOfLocalStringMetaType();
	public void removeAuthorizedText();

	public License getLicense();
	public License createLicense();
	public void removeLicense();
}
