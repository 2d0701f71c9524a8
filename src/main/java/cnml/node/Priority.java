package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
*  This interface describes the Priority element 
*/
public interface Priority {
	/** This field with final value is the static member of primary data type
     * */
	public static final int TOPICUSETYPE = 0;
	/** This field with final value is the static member of primary data type
     * */
	public static final int BASETOPICTYPE = 1;

    /**
     * This method retrieves the node of the XPath Expression
     * @param nodeXPath The Xpath Expression of node
     * @return the proper Object for the node of the XPath Expression
     */

    public Object getNodeByXPath(String nodeXPath);
    /**
     * This method retrieves the nodes of the XPath Expression
     * @param nodeXPath The Xpath Expression of nodes
     * @return the list of nodes for the XPath Expression
     */

    public List getNodesByXPath(String nodeXPath);
    /**
     * This method retrieves the text of The Xpath expression node
     * @param nodeXPath The Xpath expression of node
     * @return the String representation for the node
     */
    public String getValueByXPath(String nodeXPath);
    /**
     * This method retrieves the text of The Xpath expression nodes
     * @param nodeXPath The Xpath expression of nodes
     * @return the String list
     */
    public List getValuesByXPath(String nodeXPath);
    /**
     * This method retrieves the unique XPath Expression for the Node
     * 
     * @return the String type unique XPath Expression for the Node
     */
    public String getXPath();
    /**
     * This method set the text of The Xpath expression node
     * @param nodeXPath The Xpath expression of node
     * @param text The new value of node
     */
    public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
    /** this method retrieves the String representation of the current Node as xml*/
    public String asXML();
    /**
	*  This method retrieves the result of @scheme for current node
	*
	* @return The String result of @scheme node
	*/
	public String getSchemeAttr();
	/** This method sets a new value for @scheme node
	* 
	*
	* @param scheme The String value of @scheme.
	*/
	public void setSchemeAttr(String scheme);
	/**
	*  This method retrieves the result of @topicRef for current node
	*
	* @return The String result of @topicRef node
	*/
	public String getTopicRefAttr();
	/** This method sets a new value for @topicRef node
	* 
	*
	* @param topicRef The String value of @topicRef.
	*/
	public void setTopicRefAttr(String topicRef);
	/** Returns the Name element Impl which index is specified
	* 
	*
	* @return The Name element Impl which index is specified
	*/
	public Name getName(int index);
	/** Returns the sub-element string of Name element which index is specified
	* 
	*
	* @return The sub-element string of Name element which index is specified
	*/
	public String getNameText(int index);
	/** Returns the sub-element string array of Name element
	* 
	*
	* @return The sub-element string array of Name elements
	*/
	public List getNameTextList();
	/** Returns the list of Name element Impls
	* 
	* @return The list of Name element Impls */
	public List getNameList();
	/** add a Name element Impl to elements of Name.
	* @return the new Name Impl which has been added
	* */
	public Name addName();
	/** add a Name element Impl to elements of Name.
	* @return the new Name Impl which has been added
	* */
	public Name addNameOfNameComponentType();
	/** add a Name element Impl to elements of Name.
	* @return the new Name Impl which has been added
	* */
	public Name addNameOfLocalStringMetaType();
	/** add a Name element Impl to elements of Name, and 
	* set the sub-element string of the new sub-element.
	* @return the new Name Impl which has been added
	* */
	public Name addNameWithText(String text);
	/** Remove the Name element Impl which index is specified
	*
	*
	* */
	public void removeName(int index);
	/** Remove all of the Name elements
	*
	* */
	public void removeAllName();
	/** Returns the Description element Impl which index is specified
	* 
	*
	* @return The Description element Impl which index is specified
	*/
	public Description getDescription(int index);
	/** Returns the sub-element string of Description element which index is specified
	* 
	*
	* @return The sub-element string of Description element which index is specified
	*/
	public String getDescriptionText(int index);
	/** Returns the sub-element string array of Description element
	* 
	*
	* @return The sub-element string array of Description elements
	*/
	public List getDescriptionTextList();
	/** Returns the list of Description element Impls
	* 
	* @return The list of Description element Impls */
	public List getDescriptionList();
	/** add a Description element Impl to elements of Description.
	* @return the new Description Impl which has been added
	* */
	public Description addDescription();
	/** add a Description element Impl to elements of Description.
	* @return the new Description Impl which has been added
	* */
	public Description addDescriptionOfNameComponentType();
	/** add a Description element Impl to elements of Description.
	* @return the new Description Impl which has been added
	* */
	public Description addDescriptionOfLocalStringMetaType();
	/** add a Description element Impl to elements of Description, and 
	* set the sub-element string of the new sub-element.
	* @return the new Description Impl which has been added
	* */
	public Description addDescriptionWithText(String text);
	/** Remove the Description element Impl which index is specified
	*
	*
	* */
	public void removeDescription(int index);
	/** Remove all of the Description elements
	*
	* */
	public void removeAllDescription();
	/** get the actual type of this instance.
	* @return int's value. static member of this interface.
	* */
	public int getType();
}
