package cnml.node;

import cnml.apiengine.baseException.CNMLException;

/**
 * Product interface.
 */
public interface Product {
    /**
     * A type representing XinhuaProduct.
     */
    final int XINHUAPRODUCTTYPE = 0;
    /**
     * A type representing Product which do not belong to XinhuaProduct.
     */
    final int PRODUCTTYPE = 1;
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
     * Get a string of ProductID attribute.
     * @return  a string of ProductID attribute, null if it isn't avaliable.
     */
    String getProductIDAttr();

    /**
     * Set value of ProductID attribute.
     * @param productID ProductID attribute text.
     */
    void setProductIDAttr(String productID);

    /**
     * Get a string of IsSpecial attribute.
     * @return  a string of IsSpecial attribute, null if it isn't avaliable.
     */
    String getIsSpecialAttr();

    /**
     * Set value of IsSpecial attribute.
     * @param isSpecial IsSpecial attribute text.
     */
    void setIsSpecialAttr(String isSpecial);

    /**
     * Get Notes subnode, which doesn't have index in the locate XPath.
     *
     * Local XPath: *[name()='Notes']
     * @return  the Notes subnode wrapper, null if it isn't avaliable.
     *
     * @see cnml.node.Notes
     */
    Notes getNotes();

    /**
     * Create a new element Notes if it is not present.
     * @return  the element Notes.
     *
     * @see cnml.node.Notes
     */
    Notes createNotes();

    /**
     * Remove Notes subnode.
     */
    void removeNotes();

    /**
     * Get ProductName subnode, which doesn't have index in the locate XPath.
     *
     * Local XPath: *[name()='ProductName']
     * @return  the ProductName subnode wrapper, null if it isn't avaliable.
     *
     * @see cnml.node.ProductName
     */
    ProductName getProductName();

    /**
     * Create a new element ProductName if it is not present.
     * @return  the element ProductName.
     *
     * @see cnml.node.ProductName
     */
    ProductName createProductName();

    /**
     * Get Columns subnode, which doesn't have index in the locate XPath.
     *
     * Local XPath: *[name()='Columns']
     * @return  the Columns subnode wrapper, null if it isn't avaliable.
     *
     * @see cnml.node.Columns
     */
    Columns getColumns();

    /**
     * Create a new element Columns if it is not present.
     * @return  the element Columns.
     *
     * @see cnml.node.Columns
     */
    Columns createColumns();

    /**
     * Remove Columns subnode.
     */
    void removeColumns();


    /**
     * Get SendSequence subnode, which doesn't have index in the locate XPath.
     *
     * Local XPath: *[name()='SendSequence']
     * @return  the SendSequence subnode wrapper, null if it isn't avaliable.
     *
     * @see cnml.node.SendSequence
     */
    SendSequence getSendSequence();

    /**
     * Get text of SendSequence element.
     *
     * Local XPath: *[name()='SendSequence']
     * @return  the SendSequence element text, null if it isn't avaliable.
     */
    String getSendSequenceText();

    /**
     * Create a new element SendSequence if it is not present.
     * @return  the element SendSequence.
     *
     * @see cnml.node.SendSequence
     */
    SendSequence createSendSequence();

    /**
     * Create a new element SendSequence if it is not present, with the given text.
     * @param text the text to add to the new element SendSequence.
     * @return the element SendSequence.
     *
     * @see cnml.node.SendSequence
     */
    SendSequence createSendSequenceWithText(String text);

    /**
     * Set text of SendSequence subnode.
     * @param text  text of SendSequence subnode.
     */
    void setSendSequenceText(String text);


    /**
     * Remove SendSequence subnode.
     */
    void removeSendSequence();
    

    /**
     * Get SingleAddressList subnode, which doesn't have index in the locate XPath.
     *
     * Local XPath: *[name()='SingleAddressList']
     * @return  the SingleAddressList subnode wrapper, null if it isn't avaliable.
     *
     * @see cnml.node.SingleAddressList
     */
    SingleAddressList getSingleAddressList();

    /**
     * Create a new element SingleAddressList if it is not present.
     * @return  the element SingleAddressList.
     *
     * @see cnml.node.SingleAddressList
     */
    SingleAddressList createSingleAddressList();

    /**
     * Remove SingleAddressList subnode.
     */
    void removeSingleAddressList();    
    

    /**
     * Get GroupAddressList subnode, which doesn't have index in the locate XPath.
     *
     * Local XPath: *[name()='GroupAddressList']
     * @return  the GroupAddressList subnode wrapper, null if it isn't avaliable.
     *
     * @see cnml.node.GroupAddressList
     */
    GroupAddressList getGroupAddressList();

    /**
     * Create a new element GroupAddressList if it is not present.
     * @return  the element GroupAddressList.
     *
     * @see cnml.node.GroupAddressList
     */
    GroupAddressList createGroupAddressList();

    /**
     * Remove GroupAddressList subnode.
     */
    void removeGroupAddressList();    



    /**
     * Add one node Notes.
     * @return the Notes node wrapper.
     *
     * @see cnml.node.Notes
     */
    Notes addNotes();

    /**
     * Add element ProductName. 
     * If the element has existed, it returns the exsited one, or create 
     * a new one. 
     * @return ProductName subnode wrapper.
     *
     * @see cnml.node.ProductName
     */
    ProductName addProductName();

    /**
     * Add one node Columns.
     * @return the Columns node wrapper.
     *
     * @see cnml.node.Columns
     */
    Columns addColumns();
    
    /**
     * Add element SendSequence. 
     * If the element has existed, it returns the exsited one, or create 
     * a new one. 
     * @return SendSequence subnode wrapper.
     *
     * @see cnml.node.SendSequence
     */
    SendSequence addSendSequence();

    /**
     * Add element SingleAddressList. 
     * If the element has existed, it returns the exsited one, or create 
     * a new one. 
     * @return SingleAddressList subnode wrapper.
     *
     * @see cnml.node.SingleAddressList
     */
    SingleAddressList addSingleAddressList();
    
    /**
     * Add element GroupAddressList. 
     * If the element has existed, it returns the exsited one, or create 
     * a new one. 
     * @return GroupAddressList subnode wrapper.
     *
     * @see cnml.node.GroupAddressList
     */
    GroupAddressList addGroupAddressList();


    /**
     * Get the type of the product.
     * @return XINHUAPRODUCTTYPE, or PRODUCTTYPE.
     */
    int getType();
}
