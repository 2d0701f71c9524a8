/*
 * Declares the operations of a name element: generic XPath reads and writes within it, text and
 * markup accessors, the lang, isPreferred, kind, dateFrom and dateTo attributes, and indexed
 * access to repeating children. NameTitle, FullName, GivenName and FamilyName each get the same
 * group of calls: fetch by index, text by index, lists, several add variants, remove by index and
 * remove all. Numeration has no text calls or typed add calls.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Name {
    /**
     * Fields in an interface are implicitly public, static and final, so these two codes, 0 and 1,
     * are constants shared by every implementor; they are the only int codes declared next to the
     * int-returning getType.
     */
    static int LOCALSTRINGTYPE = 0 ;
    static int PERSONNAMETYPE = 1 ;
    
    
    public Object getNodeByXPath( String nodeXPath  );
    public List getNodesByXPath( String nodeXPath  ) ;
    public String getValueByXPath( String nodeXPath  );
    public List getValuesByXPath( String nodeXPath ) ;
    public String getXPath();
    /**
     * setValueByXPath, hasCDATA and setContentHTML declare CNMLException, so callers must catch or
     * rethrow it, unlike with the plain getters.
     */
    public void setValueByXPath( String nodeXPath, String value) throws CNMLException ;
    
    public String asXML();
    public String getText();
    public void setText( String text );
    public boolean hasCDATA() throws CNMLException ;
    public String getXML();
    public String getXMLText();
    public void setContentCDATA(String string);
    public void setContentHTML(String string) throws CNMLException ;
    public String getLangAttr();
    public void setLangAttr(String lang);
    public String getIsPreferredAttr();
    public void setIsPreferredAttr(String isPreferred);
    public String getKindAttr();
    public void setKindAttr(String kind);
    public String getDateFromAttr();
    public void setDateFromAttr(String dateFrom);
    public String getDateToAttr();
    public void setDateToAttr(String dateTo);
    public NameTitle getNameTitle( int index  );
    public String getNameTitleText( int index  );
    public List getNameTitleTextList(  );
    public List getNameTitleList();
    public NameTitle addNameTitle();
    /**
     * Besides plain add and add with text, each repeating name part has two add variants named
     * after NameComponentType and LocalStringMetaType.
     */
    public NameTitle addNameTitleOfNameComponentType();
    public NameTitle addNameTitleOfLocalStringMetaType();
    public NameTitle addNameTitleWithText(String text);
    public void removeNameTitle( int index );
    public void removeAllNameTitle();
    public FullName getFullName( int index  );
    public String getFullNameText( int index  );
    public List getFullNameTextList(  );
    public List getFullNameList();
    public FullName addFullName();
    public FullName addFullNameOfNameComponentType();
    public FullName addFullNameOfLocalStringMetaType();
    public FullName addFullNameWithText(String text);
    public void removeFullName( int index );
    public void removeAllFullName();
    public GivenName getGivenName( int index  );
    public String getGivenNameText( int index  );
    public List getGivenNameTextList(  );
    public List getGivenNameList();
    public GivenName addGivenName();
    public GivenName addGivenNameOfNameComponentType();
    public GivenName addGivenNameOfLocalStringMetaType();
    public GivenName addGivenNameWithText(String text);
    public void removeGivenName( int index );
    public void removeAllGivenName();
    public FamilyName getFamilyName( int index  );
    public String getFamilyNameText( int index  );
    public List getFamilyNameTextList(  );
    public List getFamilyNameList();
    public FamilyName addFamilyName();
    public FamilyName addFamilyNameOfNameComponentType();
    public FamilyName addFamilyNameOfLocalStringMetaType();
    public FamilyName addFamilyNameWithText(String text);
    public void removeFamilyName( int index );
    public void removeAllFamilyName();
    public Numeration getNumeration( int index  );
    public List getNumerationList();
    public Numeration addNumeration();
    public void removeNumeration( int index );
    public void removeAllNumeration();
    /**
     * validateType and getType take no arguments, so any check works on the object's own current
     * content.
     */
    public boolean validateType() ;
    public int getType() ;
}
