package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * <p>Title: Contents</p>
 * <p>Description: Contents Wrapper Class</p>
 */

public interface Contents
{

    /**
     * Define the constant of type attribute's domain value.
     */
    public final static int CONTENTSTYPE = 0;

    /**
     * Define the constant of type attribute's domain value.
     */
    public final static int ENTITYITEMCONTENTSTYPE = 1;

    /**
     * Define the constant of type attribute's domain value.
     */
    public final static int TOPICLISTITEMCONTENTSTYPE = 2;

    /**
     * Define the constant of type attribute's domain value.
     */
    public final static int SIGNATURECONTENTSTYPE = 3;

    /**
     * Define the constant of type attribute's domain value.
     */
    public final static int REFERENCEITEMCONTENTSTYPE = 4;

    /**
     * This method returns only one dom4j Node.
     * If the node existed more than one, the unique is returned;
     * If the node not existed, null was returned.
     *
     * @param nodeXPath The XPath value of the node you want to get.
     * @return Only one dom4j Node. If the node existed more than one, the
     *     unique is returned; If the node not existed, null was returned.
     */
    public abstract java.lang.Object getNodeByXPath(java.lang.String nodeXPath);

    /**
     * This method returns dom4j Node list.
     * If the node existed count >= 0, the Node list is returned;
     * If the node not existed, emtpy list was returned but not null.
     *
     * @param nodeXPath The XPath value of the node you want to get.
     * @return Any dom4j Node list. If the node existed count >= 0, the
     *     Node list is returned; If the node not existed, emtpy list was
     *     returned but not null.
     */
    public abstract java.util.List getNodesByXPath(java.lang.String nodeXPath);

    /**
     * This method gets the first(or unique) value of the node specified by
     * the XPath value nodeXPath.
     *
     * @param nodeXPath The XPath value of the node you want to get.
     * @return Only one String value of the node. When you call this froutine,
     *     only the make sure the node is unique in this node's scope. If more
     *     than one node is existed, return the first one.
     */
    public abstract java.lang.String getValueByXPath(java.lang.String nodeXPath);

    /**
     * This method returns the required string values from the same. <br>
     * The element has the same xpath path, but with different namespace prefixes.<br>
     * Note: All nodes are string type. If the node for other types
     * or mixed types, we need get separately.
     *
     * @param nodeXPath The XPath value of the node you want to get.
     * @return Required string values list. This will never be been null.
     */
    public abstract java.util.List getValuesByXPath(java.lang.String nodeXPath);

    /**
     * Get current element's xpath. <br>
     * NOTE:But if the current value is not get from document, we need build it from current node.
     * In other words: we just simply return parentNode's xpath + current node name.
     *
     * @return The xpath of current node.
     */
    public abstract java.lang.String getXPath();

    /**
     * This method sets the text value of an XML element by XPath.
     *
     * @param nodeXPath The XPath path of current node.
     * @param value Set this value to current node.
     * @exception CNMLException
     */
    public abstract void setValueByXPath(java.lang.String nodeXPath,
                                         java.lang.String value)
        throws CNMLException;

    /**
     * Return node's content if it is a xml element node.
     *
     * @return The xml content string if it is a xml element node,
     *     and null is returned if it is not a xml element node.
     */
    public abstract java.lang.String asXML();

    /**
     * This method returns the auxiliary information field.
     *
     * @return The auxiliary information field.
     */
    public abstract java.lang.String getText();

    /**
     * This method sets the auxiliary information field.
     *
     * @param text The optional field of auxiliary information.
     */
    public abstract void setText(java.lang.String text);

    /**
     * This method determines if the value is stored in CDATA.
     *
     * @return true if value is CDATA
     * @return false if it is not CDATA value.
     * @exception CNMLException
     */
    public abstract boolean hasCDATA()
        throws CNMLException;

    /**
     * This method gets a value of any contain xml node.
     * XPath of this value is ./Contents
     * Note: This xml content must be a string type valid xml.
     *
     * @return The text stream of any contain xml node.
     */
    public abstract java.lang.String getXML();

    /**
     * Get pure string text from xml element node except child elements and CDATA node.
     *
     * @return Pure String text of current node's xml element node.
     */
    public abstract java.lang.String getXMLText();

    /**
     * set a value of any contain xml node.
     * XPath of this value is ./Contents
     * Note:This method will not valide xml string format.
     *
     * @param contents The xml content of Contents.
     */
    public abstract void setContentCDATA(java.lang.String contents);

    /**
     * set a html value of any contain xml node.
     * XPath of this value is ./Contents
     * Note:String start character '&lt;' and end character '&gt;' will be repalced
     * with '&amp;lt;' '&amp;gt;'
     *
     * @param contents The xml content of Contents.
     * @exception CNMLException
     */
    public abstract void setContentHTML(java.lang.String contents)
        throws CNMLException;

    /**
     * Get one child element of ContentItem with index.
     * the first child's index is 0, sencond is 1...
     *
     * @param index Any int value between 0 and list length.
     */
    public abstract ContentItem getContentItem(int index);

    /**
     * Get all child element List of ContentItem.
     *
     * @return All ContentItem elements, if None is found, return empty List.
     */
    public abstract java.util.List getContentItemList();

    /**
     * Add a child element of ContentItem without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract ContentItem addContentItem();

    /**
     * Add a child element of ContentItem without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract ContentItem addContentItemOfTextCIType();

    /**
     * Add a child element of ContentItem without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract ContentItem addContentItemOfImageCIType();

    /**
     * Add a child element of ContentItem without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract ContentItem addContentItemOfGraphCIType();

    /**
     * Add a child element of ContentItem without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract ContentItem addContentItemOfAudioCIType();

    /**
     * Add a child element of ContentItem without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract ContentItem addContentItemOfVideoCIType();

    /**
     * Add a child element of ContentItem without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract ContentItem addContentItemOfMultimediaCIType();

    /**
     * Add a child element of ContentItem without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract ContentItem addContentItemOfAppCIType();

    /**
     * Add a child element of ContentItem without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract ContentItem addContentItemOfPaperCIType();

    /**
     * Remove one child element of ContentItem with index.
     * the first child's index is 0, sencond is 1...
     *
     * @param index Any int value between 0 and list length.
     */
    public abstract void removeContentItem(int index);

    /**
     * Remove all child list of ContentItem.
     *
     */
    public abstract void removeAllContentItem();

    /**
     * Get the first(or unique) element of TopicList.
     *
     * @return Only one element of TopicList. When you call this froutine,
     *     only the make sure the node is unique in this node's scope. If
     *     more than one node is existed, return the first one.
     */
    public abstract TopicList getTopicList();

    /**
     * Create a child element of TopicList without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract TopicList createTopicList();

    /**
     * Get one child element of ItemRef with index.
     * the first child's index is 0, sencond is 1...
     *
     * @param index Any int value between 0 and list length.
     */
    public abstract ItemRef getItemRef(int index);

    /**
     * Get one text node value of ItemRef with index.
     * the first child's index is 0, sencond is 1...
     *
     * @param index Any int value between 0 and list length.
     */
    public abstract java.lang.String getItemRefText(int index);

    /**
     * Get text node value List of ItemRef.
     *
     * @return All text node of ItemRef, if None is found, return empty List.
     */
    public abstract java.util.List getItemRefTextList();

    /**
     * Get all child element List of ItemRef.
     *
     * @return All ItemRef elements, if None is found, return empty List.
     */
    public abstract java.util.List getItemRefList();

    /**
     * Add a child element of ItemRef without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract ItemRef addItemRef();

    /**
     * Add a child element of ItemRef without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract ItemRef addItemRefOfNameComponentType();

    /**
     * Add a child element of ItemRef without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract ItemRef addItemRefOfLocalStringMetaType();

    /**
     * Add a text node to Contents.
     *
     * @param text The text value to be added.
     * @return The ItemRef element that was added.
     */
    public abstract ItemRef addItemRefWithText(java.lang.String text);

    /**
     * Remove one child element of ItemRef with index.
     * the first child's index is 0, sencond is 1...
     *
     * @param index Any int value between 0 and list length.
     */
    public abstract void removeItemRef(int index);

    /**
     * Remove all child list of ItemRef.
     *
     */
    public abstract void removeAllItemRef();

    /**
     * This method returns the obligatory field of type.
     *
     * @return The obligatory field of type.
     */
    public abstract int getType();

    /**
     * Add a child element of TopicList without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract TopicList addTopicListOfTopicListType();

    /**
     * Add a child element of TopicList without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract TopicList addTopicList();
}
