package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Contract for a node that holds boolean text, with id and eid attributes and generic XPath
 * navigation relative to its own DOM node. Implementations wrap one element, and every method
 * requires that element to be set first.
 */
public interface BooleanMetaType extends IDom4jNodeObject
{
    /****************************Attributes Methods*****************************/

    /**
     * Set the value of attribute "id".
     */

    public void setIdAttr(String id);

    /**
     * Get the value of owned attribute "id".
     */

	public String getIdAttr();

    /**
     * Get the value of owned attribute "eid".
     */

	public String getEidAttr();

    /**
     * Set the value of owned attribute "eid".
     */

	public void setEidAttr(String eid);

	/*************************Global Methods**************************/

	/**
	 *  Get child node through sub XPath, and create the corresponding IDom4jNodeObject
	 *  object. The return object must cast to the type corresponding to the element or data type.
	 *
	 *  @param nodeXPath relative sub XPath
	 *  @return    Child node, or null if not found.
	 */

	public Object getNodeByXPath(final String nodeXPath);

	/**
	 *     Get a list of IDom4jNodeObject object through XPath. The Item type of list
	 *     is IDom4jNodeObject type, and must be cast to it's actual type object at runtime.
	 *
	 *     @param nodeXPath relative sub XPath
	 *     @return All matched List object.
	 */

	public List getNodesByXPath(final String nodeXPath);

	 /**
	 *  Get Data value of leaf node through XPath, The value is returned as String.
	 *
	 *  @param nodeXPath relative sub XPath
	 *  @return  Data value of leaf node, return null if not found.
	 */

	public String getValueByXPath(final String nodeXPath);

	 /**
  	  *  Get the XML document string that represents the element in the DOM Tree, which
  	  *  embeded in current document.
  	  *
  	  *  @return The xml document string.
  	  */

      public String asXML();

	 /**
	  * Get the data content of the XML document string.
	  * @return The data content value, or null if not found.
	  */

      public String getText();

	 /**
	  * The text stored as Data content of current element.
	  * @param text The data content value to be set.
	  */

      public void setText(String text);

	/**
     * Validate this data type node self. Empty content validates as "true".
     *
	 * @return   "true" means validate successful,"false" means validate failed.
     */

	public boolean validateType();
}
