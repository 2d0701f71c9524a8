package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Element;
import org.dom4j.Node;

public class BooleanMetaTypeImpl implements BooleanMetaType, IDom4jNodeObject
{
	/**
	 *  The element in the DOM tree this node related.
	 */

	private Node domNode;

	public Node getDomNode()
	{
		return this.domNode;
	}

	public void setDomNode(Node domNode)
	{
		this.domNode = domNode;
	}

    /**
     * The id attribute owned by current element.This attribute has Data Type.
     */

    public String getIdAttr()
    {
		String xpath = "@id";

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null)
		{
			 return null;
		}

		String value = aNode.getText();

		return value;
	 }

    /**
     * Set the value of id string attribute of current element.
     * @param id The set value of attribute.
     */

    public void setIdAttr(String id)
    {
		Element element = (Element)domNode;

		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

    /**
     * the eid attribute of current element. This attribute has Data Type.
     *
     */

    public String getEidAttr()
    {
		String xpath = "@eid";

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null)
		{
			 return null;
		}

		String value = aNode.getText();

		return value;
	 }

    /**
     * Set-method of eid string attribute of current element.
     *
     * @param eid The set value of attribute.
     */

    public void setEidAttr(String eid)
    {
		Element element = (Element)domNode;

		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	/**
	 *  Get child node through sub XPath, and create the corresponding IDom4jNodeObject
	 *  object. The return object must cast to the type corresponding to the element or data type.
	 *
	 *  @param nodeXPath relative sub XPath
	 *  @return    Child node, or null if not found.
	 */

	public Object getNodeByXPath(String nodeXPath)
	{
		final String xpath = "${nodeXPath}";

		String strXPath =StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String stepPath = XPathBuilder.buildStepLocalPath(strXPath);

		Node aNode = domNode.selectSingleNode(stepPath);

		if (aNode == null) {
			 return null;
		 }

		String name = null;

		name = aNode.getName();

		if (name == null) {
			return null;
		}

		IDom4jNodeObject object = null;

		try {

			// Element "X" is wrapped by cnml.node.XImpl. A missing class gives null instead of an
			// exception.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).
				 append("Impl").toString());

			object = (IDom4jNodeObject) clazz.newInstance();

			object.setDomNode(aNode);

			return object;
		 }catch(Exception ex) {
			return null;
		 }
	}

	/**
	 *     Get a list of IDom4jNodeObject object through XPath. The Item type of list
	 *     is IDom4jNodeObject type, and must be cast to it's actual type object at runtime.
	 *
	 *     @param nodeXPath relative sub XPath
	 *     @return All matched List object.
	 *     All the items in list are instance of IDom4jNodeObject, return null if the same
	 *     size of nodes found can't be created.
	 */

	public List getNodesByXPath(String nodeXPath)
	{
		final String xpath = "${nodeXPath}";

		String strXPath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String path = XPathBuilder.buildStepLocalPath(strXPath);

		List nodeList = domNode.selectNodes(path);

		if (nodeList == null) {
			return null;
		}

		List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);

			IDom4jNodeObject object = null;

			try
			{
				String name = null;

				name = oneNode.getName();

				if (name != null)
				{
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).
						 append("Impl").toString());

					object = (IDom4jNodeObject) clazz.newInstance();

					object.setDomNode(oneNode);

					resultList.add(object);
				} else {
					// One unnamed or unmappable node makes the whole result null, not a partial
					// list.
					return null;
				}
			}catch(Exception ex) {
				return null;
			}
		}

		return resultList;
	}

	 /**
	  *  Get Data value of leaf node through XPath, The value is returned as String.
	  *
	  *  @param nodeXPath relative sub XPath
	  *  @return  Data value of leaf node, return null if not found.
	  */

     public String getValueByXPath(String nodeXPath)
     {
		final String xpath = "${nodeXPath}";

		String strXPath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(strXPath);

		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null) {
			 return null;
		}

		String value = aNode.getText();

		return value;
	 }

	/**
     *  Get the XML document string that represents the element in the DOM Tree, which
     *  embeded in current document.
     *
     *  @return The xml document string.
     */

    public String asXML()
    {
		String xpath = ".";

		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null)
		{
			 return null;
		}

		return aNode.asXML();
	}

	/**
	 * Get the data content of the XML document string.
	 * @return The data content value, or null if not found.
	 */

    public String getText()
    {
		String xpath = ".";

		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null)
		{
			 return null;
		}

		String value = aNode.getText();

		return value;
	 }

	/**
	 * The text stored as Data content of current element.
	 * @param text The data content value to be set.
	 */

    public void setText(String text)
    {
		String xpath = ".";

		Node aNode = domNode.selectSingleNode(xpath);

		if (aNode != null)
		{
			aNode.setText(text == null ? null : String.valueOf(text));
		}
	}

	/**
     * Validate this data type node self. Empty content validates as "true",
     * a missing node as "false".
     *
     * @return   "true" means validate successful,"false" means validate failed.
     */

	public boolean validateType()
	{
		// getText returns null only when no node is found. That case counts as invalid, while
		// empty text counts as valid.
		String text = getText();

		if (text == null) {
			return false;
		}

		boolean ret = true;

		// The pattern is empty, so the check below always takes the first branch. Every text that
		// is present validates as true, and Pattern.matches is only reached if a non-empty pattern
		// is put here.
		String pattern = "";

		if (pattern.equals("") || text.equals(""))
		{
			ret = true;
		} else {
			ret = Pattern.matches(pattern, text);
		}

		return ret;
	}
}
