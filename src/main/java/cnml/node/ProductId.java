package cnml.node;

import cnml.apiengine.baseException.CNMLException;

/**
 * ProductId interface.
 */
public interface ProductId {
    /**
     * A type representing ProductId which refers to TopicUse object.
     */
    final int TOPICUSETYPE = 0;
    /**
     * A type representing ProductId which refers to BaseTopic object.
     */
    final int BASETOPICTYPE = 1;    
    
   /**
     * Get a sub element via a given local XPath.
     * @param  nodeXPath  the XPath to locate the subnode.
     * @return  the selected first node.
     */
        Object getNodeByXPath(String nodeXPath);
    /**
     * Get a list of subnodes via a given local XPath.
     * @param nodeXPath the XPath to locate the subnode.
     * @return  list of subnodes via given XPath.
     */
        java.util.List getNodesByXPath(String nodeXPath);

    /**
     * Get a subnode text via a given local XPath.
     * @param nodeXPath   the XPath to locate the subnode.
     * @return  string of subnode's text via given XPath.
     */
        String getValueByXPath(String nodeXPath);
    /**
     * Get a list of subnode text via a given local XPath.
     * @param nodeXPath   the XPath to locate the subnode.
     * @return  list of subnodes text via given XPath.
     */
        java.util.List getValuesByXPath(String nodeXPath);
    /**
     * Get XPath of this node.
     * @return XPath of this node.
     */
        String getXPath();
    /**
     * Set a subnode value via a given local XPath.
     * @param nodeXPath    the XPath to locate the subnode.
     * @param text         the value to set.
     *
     * @exception  CNMLException  if the value can't be set.
     * @see cnml.apiengine.baseException.CNMLException
     */
        void setValueByXPath(String nodeXPath, String text)
            throws CNMLException;
    /**
     * Convert this node to text format string.
     * @return  xml string of this node.
     */
        String asXML();
    /**
     * Get Scheme attribute's string.
     * @return Scheme attribute string, null if it isn't avaliable.
     */
    String getSchemeAttr();
    /**
     * Set Scheme attribute value.
     * @param scheme The Scheme attribute to set.
     */
    void setSchemeAttr(String scheme);
    /**
     * Get TopicRef attribute's string.
     * @return TopicRef attribute string, null if it isn't avaliable.
     */
    String getTopicRefAttr();
    /**
     * Set TopicRef attribute value.
     * @param topicRef the TopicRef attribute to set.
     */
    void setTopicRefAttr(String topicRef);

    /**
     * Get a Name subnode.
     *
     * Local XPath: *[name()='Name'] [index+1]
     * @param index the index to locate the element.
     * @return  the Name element.
     *
     * @see cnml.node.Name
     */
        Name getName(int index);

    /**
     * Get a Name element value.
     * Local XPath: *[name()='Name'] [index+1]
     * @param index the index to locate the element.
     * @return Name element value.
     */
    String getNameText(int index);

    /**
     * Get a text list of Name subnode.
     * Local XPath: *[name()='Name']
     * @return  text list of Name subnode.
     *
     * @see cnml.node.Name
     */    
    java.util.List getNameTextList();

    /**
     * Get a Name subnode list.
     * Local XPath: *[name()='Name']
     * @return  the Name element's list.
     *
     * @see cnml.node.Name
     */    
    java.util.List getNameList();

    /**
     * Add new Name subnode.
     *
     * @return  the added Name element wrapper.
     *
     * @see cnml.node.Name
     */
    Name addName();

    /**
     * Add new Name subnode of NameComponentType.
     *
     * @return  the added Name element wrapper.
     *
     * @see cnml.node.Name
     */
    Name addNameOfNameComponentType();

    /**
     * Add new Name subnode of LocalStringMetaType.
     *
     * @return  the added Name element wrapper.
     *
     * @see cnml.node.Name
     */
    Name addNameOfLocalStringMetaType();

    /**
     * Add new Name element with a text value.
     * @param text  the text to add.
     * @return  the added Name element wrapper.
     *
     * @see cnml.node.Name
     */
    Name addNameWithText(String text);

    /**
     * Remove one Name node.
     *
     * Local XPath: *[name()='Name'] [index+1]
     * @param index the index to locate the node to remove.
     */
    void removeName(int index);

    /**
     * Remove All Name node.
     *
     * Local XPath: *[name()='Name']
     */
    void removeAllName();



    /**
     * Get a Description subnode.
     *
     * Local XPath: *[name()='Description'] [index+1]
     * @param index the index to locate the element.
     * @return  the Description element.
     *
     * @see cnml.node.Description
     */
    Description getDescription(int index);

    /**
     * Get a Description element text.
     * Local XPath: *[name()='Description'] [index+1]
     * @param index the index to locate the element.
     * @return Description element text.
     */
    String getDescriptionText(int index);

    /**
     * Get a text list of Description subnode.
     * Local XPath: *[name()='Description']
     * @return  text list of Description subnode.
     *
     * @see cnml.node.Description
     */    
    java.util.List getDescriptionTextList();

    /**
     * Get a Description subnode list.
     * Local XPath: *[name()='Description']
     * @return  the Description element's list.
     *
     * @see cnml.node.Description
     */    
    java.util.List getDescriptionList();

    /**
     * Add new Description subnode.
     *
     * @return  the added Description element wrapper.
     *
     * @see cnml.node.Description
     */
    Description addDescription();

    /**
     * Add new Description subnode of NameComponentType.
     *
     * @return  the added Description element wrapper.
     *
     * @see cnml.node.Description
     */
    Description addDescriptionOfNameComponentType();

    /**
     * Add new Description subnode of LocalStringMetaType.
     *
     * @return  the added Description element wrapper.
     *
     * @see cnml.node.Description
     */
    Description addDescriptionOfLocalStringMetaType();

    /**
     * Add new Description element with a text value.
     * @param text  the text to add.
     * @return  the added Description element wrapper.
     *
     * @see cnml.node.Description
     */
    Description addDescriptionWithText(String text);

    /**
     * Remove one Description node.
     *
     * Local XPath: *[name()='Description'] [index+1]
     * @param index the index to locate the node to remove.
     */
    void removeDescription(int index);

    /**
     * Remove All Description node.
     *
     * Local XPath: *[name()='Description']
     */
    void removeAllDescription();

    
    /**
     * Get the type of the ProductId class.
     * @return TOPICUSETYPE, or BASETOPICTYPE.
     */
    int getType();


}
