package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Region entity java interface
 *
 *
 */
public interface Region
{
    //type of region: for topicuse
    public static final int TOPICUSETYPE=0;
    //type of region: for basetopic
    public static final int BASETOPICTYPE=1;

    /**
     * get the child node by XPath
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * get child node list by XPath
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * get value by XPath
     */
    public String getValueByXPath(String nodeXPath);


    /**
     * get the value list by XPath
     */
    public List getValuesByXPath(String nodeXPath);

    /**
     *Get xpath from the region element.
     */
    public String getXPath();

    /**
     * set the value by XPath
     */
    public void setValueByXPath(String nodeXPath,String value) throws CNMLException;

    /**
     * Return this node as xml.
     */
    public String asXML();

    /**
     * Get value of "scheme" attribute.
     */
    public String getSchemeAttr();
    
    /**
     * Set value of "scheme" attribute.
     */
    public void setSchemeAttr(String scheme);

    /**
     * Get value of "TopicRef" attribute.
     */
    public String getTopicRefAttr();

    /**
     * Set value of "TopicRef" attribute.
     */
    public void setTopicRefAttr(String topicRef);
    /**
     * get the element of Name
     * @param index index number.
     */
    public Name getName(int index);

    /**
     * get the node text of Name
     * @param index index number.
     */
    public String getNameText(int index);

    /**
     * get all the node texts of Name
     *
     */
    public List getNameTextList();

    /**
     * get all the nodes of Name
     *
     */
    public List getNameList();


    /**
     * add child "Name" to the end.
     */
    public Name addName();
    
    /**
     * add child "Name" to the end.
     */
    public Name addNameOfNameComponentType();

    /**
     * add child "Name" to the end.
     */
    public Name addNameOfLocalStringMetaType();
    
    /**
     * add child "Name" to the end.
     * @param text text for new element.
     */
    public Name addNameWithText(String text);


    /**
     * Delete index node of Name.
     * @param index index number.
     */
    public void removeName(int index);

    /**
     * Remove all the child element "Name".
     */
    public void removeAllName();
    /**
     * get the element of Description
     * @param index index number.
     */
    public Description getDescription(int index);

    /**
     * get the node text of Description
     * @param index index number.
     */
    public String getDescriptionText(int index);

    /**
     * get all the node texts of Description
     *
     */
    public List getDescriptionTextList();

    /**
     * get all the nodes of Description
     *
     */
    public List getDescriptionList();


    /**
     * add child "Description" to the end.
     */
    public Description addDescription();
    
    /**
     * add child "Description" to the end.
     */
    public Description addDescriptionOfNameComponentType();

    /**
     * add child "Description" to the end.
     */
    public Description addDescriptionOfLocalStringMetaType();
    
    /**
     * add child "Description" to the end.
     * @param text text for new element.
     */
    public Description addDescriptionWithText(String text);


    /**
     * Delete index node of Description.
     * @param index index number.
     */
    public void removeDescription(int index);

    /**
     * Remove all the child element "Description".
     */
    public void removeAllDescription();
    
    /**type of scheme: for topicuse or basetopic, 1 for basetopic, 0 for topicuse.
     */
    public int getType();
}
