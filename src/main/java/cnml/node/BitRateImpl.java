package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * Node wrapper for a BitRate element. Attribute and XPath access read and write the wrapped
 * domNode directly, and type checking is delegated to an inner NonNegativeIntegerMetaTypeImpl that
 * shares the same DOM node.
 */
public class BitRateImpl implements BitRate, IDom4jNodeObject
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
	 *  Inner NonNegativeIntegerMetaType type object, used to extend NonNegativeIntegerMetaType
	 *  type attributes and elements.
	 */

	NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType;

	{
		nonNegativeIntegerMetaType = new NonNegativeIntegerMetaTypeImpl();
	}

	/**
	 *  Get the NonNegativeIntegerMetaType interface to access to it's attributes and elements.
	 *
	 *  @return NonNegativeIntegerMetaType interface
	 */

	public  NonNegativeIntegerMetaType getNonNegativeIntegerMetaType()
	{
		// The inner meta type is bound lazily, on first access, to whatever domNode holds at that
		// moment. If setDomNode is called later, the inner object keeps the node it already has.
		if (nonNegativeIntegerMetaType.getDomNode() == null)
		{
			nonNegativeIntegerMetaType.setDomNode(this.getDomNode());
		}

		return this.nonNegativeIntegerMetaType;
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
	// The path is built by putting the caller's XPath into a "${nodeXPath}" template. A null
	// argument becomes the literal text "null" through String.valueOf.
	final String xpath = "${nodeXPath}";

		String strXPath =StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// Child lookups use the step form of the local path, while value lookups use
		// buildLocalPath. Keep each method on the builder it already uses.
		String stepPath = XPathBuilder.buildStepLocalPath(strXPath);

		// Throws NullPointerException if no DOM node has been set yet.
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

			// The wrapper class is picked by naming convention: element "X" maps to
			// cnml.node.XImpl. An element with no matching class, or a class without a public
			// no-arg constructor, makes this method return null, the same result as a missing
			// node.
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

		// The selectNodes result is walked by index. An empty match gives an empty list, not null.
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
					// Each matched node is mapped to cnml.node.<name>Impl.
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).
						 append("Impl").toString());

					object = (IDom4jNodeObject) clazz.newInstance();

					object.setDomNode(oneNode);

					resultList.add(object);
				} else {
					// The whole call fails together. One node with no name or no wrapper class
					// discards the wrappers already built, and the method returns null.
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
	  *  Get a list of leaf node through XPath. The Item type of list is String
	  *  type, instead of Org.w3c.dom.Node type.
	  *
	  *  @param nodeXPath relative sub XPath
	  *  @return All matched List object.
	  */

     public List getValuesByXPath(String nodeXPath)
     {
		final String xpath = "${nodeXPath}";

		String strXPath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(strXPath);

		List nodeList = domNode.selectNodes(path);

		if (nodeList == null) {
			 return null;
		}

		List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);

			try
			{
				String value = null;

				value = oneNode.getText();

				resultList.add(value);
			} catch(Exception ex) {
				// Any failure reading one node's text discards the whole list, and the method
				// returns null.
				return null;
			}
		}

		return resultList;
	 }

	 /**
	  * Get the XPath of this node in current document.
	  *
	  * @return XPath of this node.
	  */

     public String getXPath()
     {
		// The path is absolute within the document, not relative to this node.
		return domNode.getUniquePath();
	 }

	 /**
	  *  Set the leaf node's text data value through sub XPath, the input text
	  *  must be legal according the node data type.
	  *
	  *  @param nodeXPath relative sub XPath
	  *  @param text The text data value to be set into the sub XPath leaf node's text.
	  */

	public void setValueByXPath(String nodeXPath, String text) throws CNMLException
	{
		final String xpath = "${nodeXPath}";

		String strXPath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(strXPath);

		Node aNode = domNode.selectSingleNode(path);

		if (aNode == null) {
			 // A missing target is reported as NodeNotFoundException rather than being created.
			 throw new NodeNotFoundException();
		}

		String name = null;

		// trim() runs before the null check, so a node with a null name throws
		// NullPointerException here instead of NodeNotFoundException.
		name = aNode.getName().trim();

		if (name == null) {
			throw new NodeNotFoundException();
		}

		// These elements keep their text as a CDATA section
		if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent")
			|| name.equals("LogContent"))
		{
			List contents = new ArrayList();

			// The existing content is replaced with a single CDATA section. The cast on the
			// following line assumes the node found is an Element.
			final CDATA contentNode = DocumentHelper.createCDATA(text == null ? null: String.valueOf(text));

			contents.add(contentNode);

			((Element)aNode).setContent(contents);
		}
		else {

			// For every other element name, the text is set as plain content.
			aNode.setText(text);

		}
	}

	/**
     *  Get the XML document string that represents the element in the DOM Tree, which
     *  embeded in current document.
     *
     *  @return The xml document string.
     */

    public String asXML()
    {
		// "." resolves to this node itself, so a null result is only possible if the path builder
		// rewrites ".".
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

		// Unlike the getters, this uses the raw "." without the path builder.
		Node aNode = domNode.selectSingleNode(xpath);

		if (aNode != null)
		{
			aNode.setText(text ==null?null:String.valueOf(text));
		}
	}

    /**
     * Tell whether the current node contents contain a CDATA section.
     * @return true -- has CDATA contents, false -- has no CDATA content.
     *
     */
    public boolean hasCDATA() throws CNMLException
    {
		//Get DOM node corresponding to this IDom4jNodeObject
		Element element = (Element)domNode;

		//Get content of this element
		List contents = element.content();

		//Get content node in this element, judge whether the node type is CDATA
		for(int i=0; i<contents.size(); i++)
		{
			// Only direct children are checked. CDATA nested deeper in the tree is not detected.
			Node node = (Node)contents.get(i);

			if (node.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				return true;
			}
		}

        return false;
	}

     /**
     *  Get the XML document string within the element in the DOM Tree, but remove
     *  the root tag of this element.
     *
     *  @return The xml document string, without outside tag.
     */

    public String getXML()
    {
		String xpath = ".";

		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null)
		{
			 return null;
		}

		String xml = aNode.asXML();

		// Example: for <BitRate>5</BitRate> this returns "5", with any inner markup kept.
		return StringUtil.removeOutsideTag(xml);

	}

	/**
     *  Get the XML document string within the element in the DOM Tree, but remove
     *  the all tag of this element.
     *
     *  @return The text string, without tag.
     */

    public String getXMLText()
    {
		String xpath = ".";

		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null)
		{
			 return null;
		}

		String xml = aNode.asXML();

		// All markup is removed, including nested tags, leaving only character data.
		return StringUtil.filterAllTag(xml);

    }

     /**
	  * Set the DataContent CDATA content in this node;
      * @param text The string content to be set as CDATA content;
      *
      */
    public void setContentCDATA(String text)
    {
		List contents = new ArrayList();

		final CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));

		contents.add(contentNode);

		((Element)this.domNode).setContent(contents);

	}

    /**
	 * Set the DataContent XML string as sub node content in this node, the string must be a legal XML string;
     * @param domXML The string content to be set as xml content;
     *
     */
	public void setContentHTML(String domXML) throws CNMLException
	{
		List contents = new ArrayList();

		Document aDoc = null;

		try {

			// A null input reaches the parser as the string "null", so it fails as malformed XML
			// and raises CNMLException.
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			aDoc = reader.read(new StringReader(domXML ==null ? null : String.valueOf(domXML)));

		 }catch(Exception ex) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		 }

		// Only the root element of the parsed fragment is kept. Any prologue or comments outside
		// the root are dropped.
		Node contentNode = aDoc.getRootElement();

		contents.add(contentNode);

		 ((Element)this.domNode).setContent(contents);
	}

/*====================================Attributes Method====================================*/

	/**
     * The id attribute owned by current element.This attribute has Data Type.
     */

    public String getIdAttr()
    {
		String xpath = "@id";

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
     * Set the value of id string attribute of current element.
     * @param id The set value of attribute.
     */

    public void setIdAttr(String id)
    {
		Element element = (Element)domNode;

		// addAttribute replaces an existing id in place.
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

    /**
     * the eid attribute of current element. This attribute has Data Type.
     *
     */

    public String getEidAttr()
    {
		String xpath = "@eid";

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
     * Set-method of eid string attribute of current element.
     *
     * @param eid The set value of attribute.
     */

    public void setEidAttr(String eid)
    {
		Element element = (Element)domNode;

		// An existing eid attribute is overwritten.
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	 }

     /**
     * Validate this data type node self through the inner NonNegativeIntegerMetaType.
     *
     * @return   "true" means validate successful,"false" means validate failed.
     */

	public boolean validateType()
	{
		// The same lazy binding as in getNonNegativeIntegerMetaType, so validation always runs
		// against a DOM node.
		if (this.nonNegativeIntegerMetaType.getDomNode() == null)
		{
			this.nonNegativeIntegerMetaType.setDomNode(this.getDomNode());
		}

		return (this.nonNegativeIntegerMetaType.validateType());
	}
}
