/*
 * Declares the accessors for a CNML Urgency element: the XPath read, write and serialisation
 * methods that URLImpl also has, get and set pairs for four attributes, and indexed access to
 * repeated Name and Description children. The Name and Description groups share one shape: fetch
 * an item or its text by index, list all items or all texts, add an item in one of several ways,
 * and remove one by index or remove all. Three integer type codes and getType complete it.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Urgency {
    /**
     * These signatures match URLImpl's methods of the same names, where the path is resolved
     * against the wrapped node.
     */
    public   Object getNodeByXPath(String nodeXPath);
   
    public   List getNodesByXPath(String nodeXPath) ;
    
    public   String getValueByXPath(String nodeXPath) ;
    
    public   List getValuesByXPath(String nodeXPath) ;
    
    public   String getXPath();
    
    /**
     * This is the only XPath method here that is declared to throw CNMLException, so callers of a
     * write must handle it.
     */
    public   void setValueByXPath(String nodeXPath,String text)throws CNMLException ;
    
    public   String  asXML() ;
    
    /**
     * Attribute accessors come in get and set pairs for the scheme, topicRef, id and eid
     * attributes.
     */
    public   String getSchemeAttr()    ;
    
    public   void setSchemeAttr(String schemeAttr)    ;
    
    public   String getTopicRefAttr();
    
    public   void setTopicRefAttr(String topicRefAttr)    ;
    
    public   String getIdAttr()   ;
    
    public   void setIdAttr(String idAttr)    ;
    
    public   String getEidAttr();
    
    public   void setEidAttr(String eidAttr)    ;
    
    /**
     * The index-taking methods address one of the repeated Name children, while the List methods
     * return all of them, either as objects or as their texts.
     */
    public   Name getName(int index)    ;
    
    public   String getNameText(int index);
    
    public   List getNameTextList()     ;
    
    public   List getNameList();
    
    /**
     * The four add variants for Name differ by the type named in the method or by their initial
     * text, and each returns a Name.
     */
    public   Name addName();
    
    public   Name addNameOfNameComponentType()    ;
                                                                
    public   Name addNameOfLocalStringMetaType();                       
                                                                                                                                                    
    public   Name addNameWithText(String text);                                                     
    
    public   void removeName(int index) ;
    
    public   void removeAllName() ;
                                                                                                                                                                                           
    /**
     * The Description group mirrors the Name group method for method, including its four add
     * variants.
     */
    public   Description getDescription(int index);
    
    public   String getDescriptionText(int index) ;
    
    public   List getDescriptionTextList();
    
    public   List getDescriptionList();
    
    public   Description addDescription()    ;
    
    public   Description addDescriptionOfNameComponentType();
                                                                            
    public   Description addDescriptionOfLocalStringMetaType()  ;                                                                                                                                           
                                                                                                                                                                                                                               
    public   Description addDescriptionWithText(String text);                                             
    
    public   void removeDescription(int index) ;
    
    public   void removeAllDescription();
                                                                                    
    
    /**
     * The three type codes 0, 1 and 2 are declared beside getType, which returns an int.
     */
    public static final int TOPICUSEMETATYPE=0;
                                        
    public static final int TOPICUSETYPE=1;
                                        
    public static final int BASETOPICTYPE=2;
                                       
    public   int getType();                                                                                                                                                                                                                                                            
}
