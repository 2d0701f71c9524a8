/*
 * Declares what a qualifier wrapper offers: the same XPath read and write calls as the other node
 * wrappers, two attribute accessors, and indexed get, add and remove methods for repeatable Name
 * and Description children. It also declares an int type code read through getType.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Qualifier  {
 
    public Object getNodeByXPath ( String  nodeXPath  ) ;
    public List getNodesByXPath ( String  nodeXPath  ) ;
    public String getValueByXPath ( String  nodeXPath  ) ;
    public List getValuesByXPath ( String  nodeXPath  ) ;
    public String getXPath ( ) ;
    public void setValueByXPath ( String  nodeXPath,String  text  ) throws CNMLException;
    public String asXML ( ) ;
    public String getSchemeAttr ( ) ;
    public void setSchemeAttr ( String  schemeAttr  ) ;
    public String getTopicRefAttr ( ) ;
    public void setTopicRefAttr ( String  topicRefAttr  ) ;
    public Name getName ( int  index  ) ;
    public String getNameText ( int  index  ) ;
    public List getNameTextList ( ) ;
    public List getNameList ( ) ;
    public Name addName ( ) ;
    public Name addNameOfNameComponentType ( ) ;
    public Name addNameOfLocalStringMetaType ( ) ;
    public Name addNameWithText (String  text ) ;
    public void removeName (int  index ) ;
    public void removeAllName () ;
    public Description getDescription ( int  index  ) ;
    public String getDescriptionText ( int  index  ) ;
    public List getDescriptionTextList ( ) ;
    public List getDescriptionList ( ) ;
    public Description addDescription ( ) ;
    public Description addDescriptionOfNameComponentType ( ) ;
    public Description addDescriptionOfLocalStringMetaType ( ) ;
    public Description addDescriptionWithText (String  text ) ;
    public void removeDescription (int  index ) ;
    public void removeAllDescription () ;
    /**
     * The two constants below, TOPICUSETYPE as 0 and BASETOPICTYPE as 1, are the codes declared
     * alongside this type value.
     */
    public int getType () ;
    public static final int TOPICUSETYPE  = 0 ;
    public static final int BASETOPICTYPE  = 1 ;

}
