/*
 * Wraps a dom4j Node and exposes it as a Notation, reading and changing the wrapped tree in place.
 * Generic lookups run a caller XPath from this node: node lookups turn each match into a wrapper
 * class chosen from the element's name, and value lookups return text. Name and Description
 * children are found by element name and a zero-based index, which is turned into a one-based
 * XPath position. Adders append new child elements and return wrappers bound to them. setDomNode
 * must be called before any other method, since each one dereferences the wrapped node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

// BEGIN DEFINITION

public class NotationImpl  implements Notation,IDom4jNodeObject
{
	/**
	 * Every method reads or changes this node; most setters and adders cast it to Element.
	 */
	private Node domNode;

	public Node getDomNode()
	{
		return domNode;
	}

	public void setDomNode(Node domNode)
	{
		this.domNode = domNode;
	}

	/**
	 * Binds lazily: on first access the wrapper takes the current domNode. A later setDomNode on
	 * this object does not rebind a wrapper that is already bound. The two accessors below work
	 * the same way.
	 */
	TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();

	public TopicUseMetaType getTopicUseMetaType()
	{
		if ( topicUseMetaType.getDomNode() == null )
		{
			topicUseMetaType.setDomNode ( this.getDomNode() );
		}
		
		return topicUseMetaType;
	}

	TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();

	public TopicUseType getTopicUseType()
	{
		if ( topicUseType.getDomNode() == null )
		{
			topicUseType.setDomNode ( this.getDomNode() );
		}
		
		return topicUseType;
	}

	BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

	public BaseTopicType getBaseTopicType()
	{
		if ( baseTopicType.getDomNode() == null )
		{
			baseTopicType.setDomNode ( this.getDomNode() );
		}
		
		return baseTopicType;
	}

	/**
	 * Returns null when nothing matches, when the match has no name, or when reflection fails.
	 * Unlike getValueByXPath, the path goes through buildStepLocalPath rather than buildLocalPath.
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		// The template is exactly the placeholder, so the result equals the argument, except that
		// a null argument becomes the four-letter string "null".
		xpath = StringUtil.replace ( xpath, "${nodeXPath}", String.valueOf(nodeXPath) );

		String localPath = XPathBuilder.buildStepLocalPath ( xpath );
		
		Node node;
		node = this.domNode.selectSingleNode ( localPath );
		if ( node == null )
		{
			return null;
		}		

		String nodeName = null;

		nodeName = node.getName();

		if ( nodeName == null )
		{
			return null;
		}
	
		IDom4jNodeObject object = null;

		try
		{
			// The wrapper class is named after the element, e.g. "Name" -> cnml.node.NameImpl
			Class clazz = Class.forName ( new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString() );
			// A class that exists but does not implement IDom4jNodeObject throws
			// ClassCastException here; the catch turns it into a null return.
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode ( node );
			
			return object;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * All or nothing: if any match has no name or cannot be wrapped, the whole call returns null
	 * rather than a partial list. When there are no matches, it returns an empty list.
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace ( xpath, "${nodeXPath}", String.valueOf(nodeXPath) );

		String localPath = XPathBuilder.buildStepLocalPath ( xpath );
		
		List nodes;
		nodes = this.domNode.selectNodes ( localPath );
		if ( nodes == null )
		{
			return null;
		}		

		List result = new ArrayList();

		for (int i = 0; i < nodes.size(); i++)
		{
			Node oneNode = (Node) nodes.get(i);

			String nodeName = null;
		
			IDom4jNodeObject object = null;
	
			try
			{
				nodeName = oneNode.getName();
		
				if ( nodeName == null )
				{
					return null;
				}
	
				Class clazz = Class.forName ( new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString() );
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode ( oneNode );
				result.add( object );
			}
			catch (Exception e)
			{
				return null;
			}
		}

		return result;
	}


	/**
	 * Returns the text of the first match, or null when nothing matches.
	 */
	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace ( xpath, "${nodeXPath}", String.valueOf(nodeXPath) );

		String localPath = XPathBuilder.buildLocalPath ( xpath );
		
		Node node = null;
	
		node = this.domNode.selectSingleNode ( localPath );
		if ( node == null )
		{
			return null;
		}

		String text = node.getText();
	
		return text;
	}

	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace ( xpath, "${nodeXPath}", String.valueOf(nodeXPath) );

		String localPath = XPathBuilder.buildLocalPath ( xpath );
		
		List nodes = null;
	
		nodes = this.domNode.selectNodes ( localPath );
		if ( nodes == null )
		{
			return null;
		}

		List result = new ArrayList();

		for (int i = 0; i < nodes.size(); i++)
		{
			Node oneNode = (Node) nodes.get(i);

			String text = null;

			try
			{
				text = oneNode.getText();
				result.add( text );
			}
			catch (Exception e)
			{
				return null;
			}
		}
		
		return result;
	}

	/**
	 * dom4j gives an absolute path with positional predicates where siblings share a name, for
	 * example /Root/Notation[2].
	 */
	public String getXPath()
	{
		return this.domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path selects nothing. The element name then decides
	 * how the text is stored.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace ( xpath, "${nodeXPath}", String.valueOf(nodeXPath) );

		String localPath = XPathBuilder.buildLocalPath ( xpath );
		
		Node node = null;
	
		node = this.domNode.selectSingleNode ( localPath );
		if ( node == null )
		{
			throw new NodeNotFoundException();
		}

		String nodeName = null;
	
		nodeName = node.getName().trim();

		if ( nodeName == null )
		{
			throw new NodeNotFoundException();
		}
	
		// These elements carry free-form content, stored as CDATA
		if ( nodeName.equals("Abstract")
				|| nodeName.equals("Comment")
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")
			)
		{
			// All existing children are replaced by one CDATA node. The cast assumes the match is
			// an element, which these four names are.
			List contents = new ArrayList();
			CDATA cdata = DocumentHelper.createCDATA( text == null ? null : String.valueOf(text) );
			contents.add( cdata );
			
			((Element)node).setContent( contents );
		}
		else 
		{
			// For other nodes, including attributes, plain setText is used, so markup characters
			// are escaped on output.
			node.setText ( text );
		}
		

		return ;
	}

	/**
	 * Serializes the node selected by the local form of "."; returns null if that selects nothing.
	 */
	public String asXML()
	{
		String xpath = ".";

		String localPath = XPathBuilder.buildLocalPath ( xpath );
		
		Node node = null;
	
		node = this.domNode.selectSingleNode ( localPath );
		if ( node == null )
		{
			return null;
		}

		String text = node.asXML();
	
		return text;
	}

	/**
	 * Returns null when the attribute is absent. The three getters below follow the same pattern
	 * for their own attribute.
	 */
	public String getSchemeAttr()
	{
		String xpath = "@scheme";

		String localPath = XPathBuilder.buildLocalPath ( xpath );
		
		Node node = null;
	
		node = this.domNode.selectSingleNode ( localPath );
		if ( node == null )
		{
			return null;
		}

		String text = node.getText();
	
		return text;
	}

	/**
	 * dom4j removes the attribute when the value is null, so passing null clears it. The cast
	 * fails if the wrapped node is not an element.
	 */
	public void setSchemeAttr(String value)
	{
		Element element = (Element) this.domNode;
		element.addAttribute( "scheme", value == null ? null : String.valueOf(value) );
	}

	public String getTopicRefAttr()
	{
		String xpath = "@topicRef";

		String localPath = XPathBuilder.buildLocalPath ( xpath );
		
		Node node = null;
	
		node = this.domNode.selectSingleNode ( localPath );
		if ( node == null )
		{
			return null;
		}

		String text = node.getText();
	
		return text;
	}

	public void setTopicRefAttr(String value)
	{
		Element element = (Element) this.domNode;
		element.addAttribute( "topicRef", value == null ? null : String.valueOf(value) );
	}

	public String getIdAttr()
	{
		String xpath = "@id";

		String localPath = XPathBuilder.buildLocalPath ( xpath );
		
		Node node = null;
	
		node = this.domNode.selectSingleNode ( localPath );
		if ( node == null )
		{
			return null;
		}

		String text = node.getText();
	
		return text;
	}

	public void setIdAttr(String value)
	{
		Element element = (Element) this.domNode;
		element.addAttribute( "id", value == null ? null : String.valueOf(value) );
	}

	public String getEidAttr()
	{
		String xpath = "@eid";

		String localPath = XPathBuilder.buildLocalPath ( xpath );
		
		Node node = null;
	
		node = this.domNode.selectSingleNode ( localPath );
		if ( node == null )
		{
			return null;
		}

		String text = node.getText();
	
		return text;
	}

	public void setEidAttr(String value)
	{
		Element element = (Element) this.domNode;
		element.addAttribute( "eid", value == null ? null : String.valueOf(value) );
	}

	/**
	 * XPath positions start at 1, so index 2 builds "*[name()='Name'][2+1]", which selects the
	 * third Name child. An index below 0 matches nothing and returns null.
	 */
	public Name getName(int index)
	{
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace ( xpath, "${index}", String.valueOf(index) );

		Node node = null;
		
		node = this.domNode.selectSingleNode ( xpath );
		if ( node == null )
		{
			return null;
		}

		IDom4jNodeObject nameObject = new NameImpl();
		nameObject.setDomNode ( node );

		return (Name) nameObject;
	}

	/**
	 * Uses the shorter "Name[...]" form passed through buildLocalPath, unlike getName, which runs
	 * its raw path directly.
	 */
	public String getNameText(int index)
	{
		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace ( xpath, "${index}", String.valueOf(index) );

		String localPath = XPathBuilder.buildLocalPath ( xpath );
		
		Node node = null;
		node = this.domNode.selectSingleNode ( localPath );
		if ( node == null )
		{
			return null;
		}

		String text = node.getText();
	
		return text;
	}

	/**
	 * Lists the Name children in document order; the result is empty, never null, when there are
	 * none.
	 */
	public List getNameTextList()
	{
		String xpath = "*[name()='Name']";
		
		List nodeList = this.domNode.selectNodes ( xpath );
		List result = new ArrayList();
		
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			String text;
			text = oneNode.getText();
			result.add (text);
		}

		return result;
	}

	public List getNameList()
	{
		String xpath = "*[name()='Name']";
		
		List nodeList = this.domNode.selectNodes ( xpath );
		List result = new ArrayList();
		
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nameObject = new NameImpl();
			nameObject.setDomNode ( oneNode );

			result.add (nameObject);
		}

		return result;
	}

	/**
	 * The new element is appended after all existing children, so its index equals the previous
	 * Name count.
	 */
	public Name addName()
	{
		Element parent = (Element)this.domNode;
		
		Element element = parent.addElement ( "Name" );

		IDom4jNodeObject nameObject = new NameImpl();
		nameObject.setDomNode ( element );

		return (Name) nameObject;
	}

	public Name addNameOfNameComponentType()
	{
		Element parent = (Element)this.domNode;
		
		Element element = parent.addElement ( "Name" );
		// Sets the attribute by its qualified name "xsi:type"; getType later matches on that same
		// qualified name.
		element.addAttribute("xsi:type","NameComponentType");

		IDom4jNodeObject nameObject = new NameImpl();
		nameObject.setDomNode ( element );

		return (Name) nameObject;
	}

	public Name addNameOfLocalStringMetaType()
	{
		Element parent = (Element)this.domNode;
		
		Element element = parent.addElement ( "Name" );
		element.addAttribute("xsi:type","LocalStringMetaType");

		IDom4jNodeObject nameObject = new NameImpl();
		nameObject.setDomNode ( element );

		return (Name) nameObject;
	}

	public Name addNameWithText(String text)
	{
		Element parent = (Element)this.domNode;
		
		Element element = parent.addElement ( "Name" );
		// With null text the element is still added, but it is empty.
		if ( text != null ) element.addText ( String.valueOf(text) );

		IDom4jNodeObject nameObject = new NameImpl();
		nameObject.setDomNode ( element );

		return (Name) nameObject;
	}

	/**
	 * Out-of-range indices, including negative ones, leave the tree unchanged.
	 */
	public void removeName(int index)
	{
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace ( xpath, "${index}", String.valueOf(index) );

		Node node = null;
		
		node = this.domNode.selectSingleNode ( xpath );
		
		if ( node == null )
		{
			return;
		}

		node.detach();
	}

	/**
	 * The matches are collected before the loop, so detaching one does not shift the list being
	 * iterated.
	 */
	public void removeAllName()
	{
		String xpath = "*[name()='Name']";
		
		List nodes = this.domNode.selectNodes ( xpath );
		
		for (int i = 0; i < nodes.size(); i++)
		{
			Node node = (Node) nodes.get(i);

			node.detach();
		}
	}

	/**
	 * Mirrors getName for Description children, with the same one-based position conversion.
	 */
	public Description getDescription(int index)
	{
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace ( xpath, "${index}", String.valueOf(index) );

		Node node = null;
		
		node = this.domNode.selectSingleNode ( xpath );
		if ( node == null )
		{
			return null;
		}

		IDom4jNodeObject descriptionObject = new DescriptionImpl();
		descriptionObject.setDomNode ( node );

		return (Description) descriptionObject;
	}

	public String getDescriptionText(int index)
	{
		String xpath = "Description[${index}+1]";
		xpath = StringUtil.replace ( xpath, "${index}", String.valueOf(index) );

		String localPath = XPathBuilder.buildLocalPath ( xpath );
		
		Node node = null;
		node = this.domNode.selectSingleNode ( localPath );
		if ( node == null )
		{
			return null;
		}

		String text = node.getText();
	
		return text;
	}

	public List getDescriptionTextList()
	{
		String xpath = "*[name()='Description']";
		
		List nodeList = this.domNode.selectNodes ( xpath );
		List result = new ArrayList();
		
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			String text;
			text = oneNode.getText();
			result.add (text);
		}

		return result;
	}

	public List getDescriptionList()
	{
		String xpath = "*[name()='Description']";
		
		List nodeList = this.domNode.selectNodes ( xpath );
		List result = new ArrayList();
		
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject descriptionObject = new DescriptionImpl();
			descriptionObject.setDomNode ( oneNode );

			result.add (descriptionObject);
		}

		return result;
	}

	public Description addDescription()
	{
		Element parent = (Element)this.domNode;
		
		Element element = parent.addElement ( "Description" );

		IDom4jNodeObject descriptionObject = new DescriptionImpl();
		descriptionObject.setDomNode ( element );

		return (Description) descriptionObject;
	}

	public Description addDescriptionOfNameComponentType()
	{
		Element parent = (Element)this.domNode;
		
		Element element = parent.addElement ( "Description" );
		element.addAttribute("xsi:type","NameComponentType");

		IDom4jNodeObject descriptionObject = new DescriptionImpl();
		descriptionObject.setDomNode ( element );

		return (Description) descriptionObject;
	}

	public Description addDescriptionOfLocalStringMetaType()
	{
		Element parent = (Element)this.domNode;
		
		Element element = parent.addElement ( "Description" );
		element.addAttribute("xsi:type","LocalStringMetaType");

		IDom4jNodeObject descriptionObject = new DescriptionImpl();
		descriptionObject.setDomNode ( element );

		return (Description) descriptionObject;
	}

	public Description addDescriptionWithText(String text)
	{
		Element parent = (Element)this.domNode;
		
		Element element = parent.addElement ( "Description" );
		if ( text != null ) element.addText ( String.valueOf(text) );
		
		IDom4jNodeObject descriptionObject = new DescriptionImpl();
		descriptionObject.setDomNode ( element );

		return (Description) descriptionObject;
	}

	public void removeDescription(int index)
	{
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace ( xpath, "${index}", String.valueOf(index) );

		Node node = null;
		
		node = this.domNode.selectSingleNode ( xpath );
		
		if ( node == null )
		{
			return;
		}

		node.detach();
	}

	public void removeAllDescription()
	{
		String xpath = "*[name()='Description']";
		
		List nodes = this.domNode.selectNodes ( xpath );
		
		for (int i = 0; i < nodes.size(); i++)
		{
			Node node = (Node) nodes.get(i);

			node.detach();
		}
	}

	/**
	 * Reads the xsi:type attribute and returns -1 when it is missing or names none of the three
	 * kinds.
	 */
	public int getType()
	{
		String xpath = "@*[name()='xsi:type']";

		Node node = null;
		
		node = this.domNode.selectSingleNode ( xpath );
		if ( node == null )
		{
			return -1;
		}

		String text = node.getText();

		// Matching ignores case, so "topicusetype" also gives TOPICUSETYPE.
		if ( text.equalsIgnoreCase("TopicUseMetaType") )
		{
			return TOPICUSEMETATYPE;
		}

		if ( text.equalsIgnoreCase("TopicUseType") )
		{
			return TOPICUSETYPE;
		}

		if ( text.equalsIgnoreCase("BaseTopicType") )
		{
			return BASETOPICTYPE;
		}

		return -1;
	}

}
// END DEFINITION
