/*
 * Declares the operations on a product-name node: generic XPath reads and writes, serialization,
 * and the scheme and topicRef attributes. It also covers two repeated children, Name and
 * Description, each with a parallel set of members. Those members read one child by index as an
 * object or as text, list every child both ways, add a child in several variants, and remove one
 * child by index or all of them.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

public interface ProductName {



    public Object getNodeByXPath(String nodeXPath) ;



    public java.util.List getNodesByXPath(String nodeXPath) ;



    public String getValueByXPath(String nodeXPath) ;



    public java.util.List getValuesByXPath(String nodeXPath) ;



    public String getXPath() ;



    public void setValueByXPath(String nodeXPath,String text) throws CNMLException ;



    public String asXML() ;



    public String getSchemeAttr() ;



    public void setSchemeAttr(String scheme) ;



    public String getTopicRefAttr() ;



    public void setTopicRefAttr(String topicRef) ;



    /**
     * Name children are addressed by an int index; getNameText gives the text of the same child
     * that getName returns as an object.
     */
    public cnml.node.Name getName(int index) ;



    public String getNameText(int index) ;



    public java.util.List getNameTextList() ;



    public java.util.List getNameList() ;



    /**
     * Four ways to add a Name: plain, of one of two named content types, or with its text already
     * set.
     */
    public cnml.node.Name addName() ;



    public cnml.node.Name addNameOfNameComponentType() ;



    public cnml.node.Name addNameOfLocalStringMetaType() ;



    public cnml.node.Name addNameWithText(String name) ;



    public void removeName(int index) ;



    public void removeAllName() ;



    /**
     * Description mirrors the Name members one for one: indexed access, the two list forms, the
     * four add variants and the two removals.
     */
    public cnml.node.Description getDescription(int index) ;



    public String getDescriptionText(int index) ;



    public java.util.List getDescriptionTextList() ;



    public java.util.List getDescriptionList() ;



    public cnml.node.Description addDescription() ;



    public cnml.node.Description addDescriptionOfNameComponentType() ;



    public cnml.node.Description addDescriptionOfLocalStringMetaType() ;



    public cnml.node.Description addDescriptionWithText(String description) ;



    public void removeDescription(int index) ;



    public void removeAllDescription() ;

}
