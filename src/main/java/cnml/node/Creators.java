package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * The defining interface of the node "Creators".
 * 
 * The instance responding to the "Creators" node of the CNML document. Supposing the document root is <code>Cnml</code> and Creators node in
 * the CNML document can be located by an XPATH expression "/Cnml/JobList/Job/Creators", then a <code>Creators</code> instance is associated
 * with "/Cnml/JobList/Job/Creators" DOM4J node.
 */
public interface Creators {

    /**
     * Gets the node object using the input XPath string.
     * 
     * @param nodeXPath the XPath string
     * 
     * @return an <code>Object</code> representing the node, e.g. the input XPath is "/Cnml/JobList/Job/Creators/@name", the function will
     *         return the Attribute object which is associated with the node Job/@name in the document. If no such node associated with the
     *         XPath, the function will return null.
     * 
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * Gets the node object list using the input XPath string.
     * 
     * @param nodeXPath the XPath string
     * 
     * @return a <code>List</code> of <code>IDom4jNodeObjects</code> representing the node, e.g. the input XPath is "/Cnml/JobList/Job/Creators",
     *         the function will return a list of Creators objects which is associated with the node Job/Creators in the document. If no such
     *         node associated with the XPath, the function will return null.
     * 
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * Gets the value of a leaf node using the input XPath string.
     * 
     * @param nodeXPath the XPath string
     * 
     * @return a String value representing the value of the node, e.g. the input XPath is "/Cnml/JobList/Job/Creators/Location/City", the
     *         function will return a String value which is associated with the node Job/Creators/Location/City in the document. If no such
     *         node associated with the XPath, the function will return null.
     * 
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * Gets a value list of leaf nodes using the input XPath string.
     * 
     * @param nodeXPath the XPath string
     * 
     * @return a <code>List</code> of String values which represent the values of the nodes, e.g. the input XPath is
     *         "/Cnml/JobList/Job/Creators/@name", the function will return a list of String values which are associated with the node
     *         Creators/@name in the document. If no such node associated with the XPath, the function will return null.
     * 
     */
    public List getValuesByXPath(String nodeXPath);

    /**
     * Gets the full XPath string of the node. The Xpath of the node is unique in a CNML document.
     * 
     * @return the full XPath string, e.g for the node "Creators", the function shall return "/Cnml/JobList/Job/Creators", for the node
     *         "Creators[3]", the function shall return "/Cnml/JobList/Job/Creators[3]"
     * 
     */
    public String getXPath();

    /**
     * Sets the value of a leaf node using the input XPath string.
     * 
     * @param nodeXPath the XPath string, e.g. "./Location/City", "@id"
     * 
     * @param text the text value of the leaf node, e.g. the input nodeXPath = "./Location/City", value = "New York", the function will set the
     *        value "New York" to the node "XXX/Location/City" in the document
     * 
     * @exception CNMLException The exception while the leaf node cannot be located using the input Xpath.
     * 
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    /**
     * Gets the XML representation of the node.
     * 
     * @return a <code>String</code> object which represents the XML text of the node, e.g. if no node is associated with the Creators instance
     *         in document, the function will return null, else it will return the up-to-date XML text of the node.
     */
    public String asXML();

    /**
     * Get the value of the "id" attribute of the node
     * 
     * @return the value of the "id" attribute of the node.
     */
    public String getIdAttr();

    /**
     * Set the value of the "id" attribute of the node
     * 
     * @param id the value of the "id" attribute of the node.
     */
    public void setIdAttr(String id);

    /**
     * Get the value of the "eid" attribute of the node
     * 
     * @return the value of the "eid" attribute of the node.
     */
    public String getEidAttr();

    /**
     * Set the value of the "eid" attribute of the node
     * 
     * @param eid the value of the "eid" attribute of the node.
     */
    public void setEidAttr(String eid);

    /**
     * Gets the specified Creator instance from the Creator list
     * 
     * @param index the zero-based index of the retrieving Creator object
     * @return a "Creator" instance, null if none.
     */
    public Creator getCreator(int index);

    /**
     * Gets all the instances of the "Creator" XML list. If there's no the list in the document, the function will return null.
     * 
     * @return a <code>List</code> contains all the "Creator" instances, null if there's no the list in the document.
     */
    public List getCreatorList();

    /**
     * add a new Creator instance to the associated xml file.
     * 
     * @return a new created Creator object of "Creator" XML list.
     */
    public Creator addCreator();

    /**
     * add a new Creator instance to the associated xml file.
     * 
     * @return a new created Creator object of "Creator" XML list.
     */
    public Creator addCreatorOfPersonGroupType();

    /**
     * add a new Creator instance to the associated xml file.
     * 
     * @return a new created Creator object of "Creator" XML list.
     */
    public Creator addCreatorOfPersonType();

    /**
     * add a new Creator instance to the associated xml file.
     * 
     * @return a new created Creator object of "Creator" XML list.
     */
    public Creator addCreatorOfOrganizationType();

    /**
     * Removes the "Creator" instance specified by the index from the list.
     * 
     * @param index the zero-based index of the Creator object to remove
     */
    public void removeCreator(int index);

    /**
     * Removes all "Creator" instances from the list of document.
     * 
     */
    public void removeAllCreator();

} // end of interface Creators
