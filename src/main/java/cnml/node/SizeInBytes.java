package cnml.node;

import cnml.apiengine.baseException.CNMLException;

/**
 * The interface java encapsulation for CNML node: SizeInBytes
 */

public interface SizeInBytes {

    /**
     * Get any node by any XPath.
     * <p>
     * return the first node which is located in any XPath relative to this node,
     * if the node is exist and the node has binded one of CNML Java Interface;
     * otherwise return nothing, null.
     * </p>
     *
     * @param nodeXPath the location path of the node
     * @return the node object or null
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * Get any nodes by any XPath.
     * <p>
     * Return a list of nodes, which is located by the XPath relative to this node.
     * </p>
     *
     * @param nodeXPath the location path of the nodes
     * @return a list of Node objects or null.
     */
    public java.util.List getNodesByXPath(String nodeXPath);

    /**
     * Get the text of any descendant leaf Node by any XPath.
     * <p>
     * Return the text of the first node, which is located in the XPath relative to this node.
     * If there is no such node, return nothing, null.
     * </p>
     *
     * @param nodeXPath the XPath of descendant leaf Node,
     * relative to the node;
     * @return the text of it.
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * Get a list of texts of any descendant leaf Node by any XPath.
     * <p>
     * Return a list of texts of the nodes, which are located in the XPath relative to this node.
     * </p>
     *
     * @param nodeXPath the XPath of descendant leaf Node,
     * relative to the node;
     * @return the list of texts.
     */
    public java.util.List getValuesByXPath(String nodeXPath);

    /**
     * Get the represent XPath of this node in the context of the parent node.
     *
     * @return the location path.
     */
    public String getXPath();

    /**
     * Set value to any descendant leaf node by any XPath.
     * <p>
     * Set the text to the descendant node located by the XPath relative to the node.
     * If the node is not exist, do nothing, throw NodeNotFoundException;
     * </p>
     *
     * @param nodeXPath the relative XPath of the node relative to the parent node.
     * @param text the text.
     * @throws cnml.apiengine.baseException.CNMLException
     */
    public void setValueByXPath(String nodeXPath, String text)
        throws cnml.apiengine.baseException.CNMLException;

    /**
     * Get the DOM XML string of this node.
     *
     * @return the DOM XML string of this node
     */
    public String asXML();

    /**
     * Get the text string of this node.
     *
     * @return the text string of this node
     */
    public String getText();

    /**
     * Set the text string of this node.
     *
     * @param text text string of this node
     */
    public void setText(String text);

    /**
     * Check if there is children CDATA.
     *
     * @return true if there is children CDATA.
     * @throws cnml.apiengine.baseException.CNMLException
     */
    public boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException;

    /**
     * Get the pure XML string of this node.
     *
     * @return the pure XML string of this node
     */
    public String getXML();

    /**
     * Get the XML text of this node.
     *
     * @return the XML text of this node
     */
    public String getXMLText();

    /**
     * Set a CDATA content to this node.
     *
     * @param content the CDATA content.
     */
    public void setContentCDATA(String content);

    /**
     * Set a HTML content to this node.
     *
     * @param content the HTML content.
     */
    public void setContentHTML(String content) throws CNMLException;

    /**
     * Read a little attribute by any XPath to get id.
     * <p>
     * Return the id attribute if it exists;
     * <br>
     * Return null if not exist.
     * </p>
     *
     * @return the id value.
     */
    public String getIdAttr();

    /**
     * Set value by any XPath to id.
     *
     * @param id the new value.
     */
    public void setIdAttr(String id);

    /**
     * Read a little attribute by any XPath to get eid.
     * <p>
     * Return the eid attribute if it exists;
     * <br>
     * Return null if not exist.
     * </p>
     *
     * @return the eid value.
     */
    public String getEidAttr();

    /**
     * Set value by any XPath to eid.
     *
     * @param eid the new value.
     */
    public void setEidAttr(String eid);

    /**
     * Check if the type is valid.
     *
     * @return true or false
     */
    public boolean validateType();

}
