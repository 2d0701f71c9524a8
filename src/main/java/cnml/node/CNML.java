package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Root document API. Element accessors return null when the element is absent, and the create
 * methods add the element only when it is missing, so calling them again returns the existing
 * node.
 */
public interface CNML
{
	/**
	 *  Get child node through sub XPath, and create the corresponding IDom4jNodeObject
	 *  object. The return object must cast to the type corresponding to the element or data type.
	 *
	 *  @param xpath relative sub XPath
	 *  @return    Child node, or null if not found.
	 */

	public Object getNodeByXPath(String xpath);

	/**
	 *     Get a list of IDom4jNodeObject object through XPath. The Item type of list
	 *     is IDom4jNodeObject type, and must be cast to it's actual type object at runtime.
	 *
	 *     @param xpath relative sub XPath
	 *     @return All matched List object.
	 */

	public List getNodesByXPath(String xpath);

	 /**
	 *  Get Data value of leaf node through XPath, The value is returned as String.
	 *
	 *  @param xpath relative sub XPath
	 *  @return  Data value of leaf node, return null if not found.
	 */

	public String getValueByXPath(String xpath);

	 /**
	  *  Get a list of leaf node through XPath. The Item type of list is String
	  *  type, instead of Org.w3c.dom.Node type.
	  *
	  *  @param xpath relative sub XPath
	  *  @return All matched List object.
	  */

	public List getValuesByXPath(String xpath);

	 /**
	  * Get the XPath of this node in current document.
	  *
	  * @return XPath of this node.
	  */

	public String getXPath();

	 /**
	  *  Set the leaf node's text data value through sub XPath, the input value
	  *  must be legal according the node data type.
	  *
	  *  @param xpath relative sub XPath
	  *  @param value The text data value to be set into the sub XPath leaf node's text.
	  */

	public void setValueByXPath(String xpath, String value) throws CNMLException;

	/**
     *  Get the XML document string that represents the element in the DOM Tree, which
     *  embeded in current document.
     *
     *  @return The xml document string.
     */

    public String asXML();

    /****************************Attributes Methods*****************************/

    /**
     * Get the value of attribute "schemaVersion".
     */
	public String getSchemaVersionAttr();

    /**
     * Set the value of optional attribute "schemaVersion".
     */
	public void setSchemaVersionAttr(String schemaVersion);

    /**
     * Get the value of optional attribute "template".
     */
	public String getTemplateAttr();

    /**
     * Set the value of optional attribute "template".
     */
	public void setTemplateAttr(String template);
    /**
     * Get the value of optional attribute "templateVersion".
     */
	public String getTemplateVersionAttr();

    /**
     * Set the value of optional attribute "templateVersion".
     */
	public void setTemplateVersionAttr(String templateVersion);

	/********************************Elements Methods****************************/

	/**
     * Get the "Envelop" node, may be is null.
     *
     * @return Envelop object, or null if no matched node found.
     */

	public Envelop getEnvelop();

    /**
     * If "Envelop" not exist, then create it.
     *
     * @return Envelop object.
     */

	public Envelop createEnvelop();

    /**
     * Remove Envelop element from this document.
     */

	public void removeEnvelop();

    /**
     * Get the "Items" node, may be is null.
     *
     * @return Items object, or null if no matched node found.
     */

	public Items getItems();

    /**
     * If "Items" not exist, then create it.
     *
     * @return Items object.
     */

	public Items createItems();

    /**
     * Get the "Relations" node, may be is null.
     *
     * @return Relations object, or null if no matched node found.
     */

	public Relations getRelations();

    /**
     * If "Relations" not exist, then create it.
     *
     * @return Relations object.
     */

	public Relations createRelations();

    /**
     * Add a "Relations" node of the EntityContentsRelationType type.
     *
     * @return Relations object;
     */

	public Relations addRelationsOfEntityContentsRelationType();

    /**
     * Remove Relations element from this document.
     */

	public void removeRelations();
}
