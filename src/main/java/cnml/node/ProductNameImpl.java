/*
 * Wraps one dom4j element as a ProductName view and reads and changes the XML tree in place
 * through domNode, which setDomNode must fill before any other call. The generic path methods pass
 * the caller's path through XPathBuilder. They either return text, or load a wrapper class named
 * after each matched node by reflection. The typed methods find Name and Description children by
 * element name and zero-based position, wrap them in NameImpl or DescriptionImpl bound to the same
 * live nodes, and append or detach children directly. Wrappers handed out share nodes with this
 * object, so changes made through any of them show up in all.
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

public class ProductNameImpl implements ProductName, IDom4jNodeObject
{
	/**
	 * The wrapped node stays null until setDomNode runs, and almost every method dereferences it,
	 * so calling one earlier throws NullPointerException. Methods that add children or set
	 * attributes also cast it to Element.
	 */
	private Node domNode;

	public Node getDomNode()
	{
		return domNode;
	}

	public void setDomNode(Node node)
	{
		domNode = node;
	}

	/**
	 * Returns a wrapper for the first node the path matches. It returns null when nothing matches,
	 * when the node has no name, or when no wrapper class for that name can be loaded, created
	 * with its no-argument constructor and cast. For example, a matched Description element yields
	 * a DescriptionImpl bound to that element.
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		// The template holds only the placeholder, so after replacement it holds the caller's
		// path. String.valueOf turns a null path into the text null.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}

		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null)
		{
			return null;
		}
		IDom4jNodeObject object = null;
		try
		{
			// wrapper class is resolved from the element name, e.g. "Name" -> cnml.node.NameImpl
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;
		}
		catch (Exception e)
		{
			// Every reflection failure ends here, so a caller cannot tell a failed mapping apart
			// from no match.
			return null;
		}
	}

	/**
	 * Does the same lookup as getNodeByXPath for every match and gives an empty list when nothing
	 * matches. A single unnamed or unmappable node makes the whole call return null, and the
	 * wrappers already built are dropped.
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes == null)
		{
			return null;
		}

		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++)
		{
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try
			{
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null)
				{
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return result;
	}

	/**
	 * Returns the text of the first match, or null if nothing matches. For an element, dom4j
	 * getText gives only its direct text, not the text of its descendants.
	 */
	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * Collects the text of every match in the order selectNodes returns them. An exception while
	 * reading any one node makes the whole result null.
	 */
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes == null)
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
				result.add(text);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return result;
	}

	/**
	 * dom4j builds this path from the document root and adds positional predicates where siblings
	 * share a name, so the path picks out this exact node.
	 */
	public String getXPath()
	{
		return domNode.getUniquePath();
	}

	/**
	 * Sets the text of the node at the given path. Abstract, Comment,
	 * DataContent and LogContent nodes get the text as a CDATA section.
	 * @param nodeXPath path of the node
	 * @param text text to be set
	 * @throws CNMLException if the node does not exist
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node == null)
		{
			// Unlike the getters, a path with no match is an error here rather than a null result.
			throw new NodeNotFoundException();
		}

		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null)
		{
			throw new NodeNotFoundException();
		}
		nodeName = nodeName.trim();

		// setContent replaces every child of the element, child elements included, with the one
		// CDATA section. The cast assumes that the matched node is an element.
		if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent"))
		{
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element) node).setContent(contents);
		}
		else
		{
			node.setText(text);
		}
	}

	/**
	 * Serializes whatever the local form of the self path selects from domNode, or returns null if
	 * that selection is empty.
	 */
	public String asXML()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		return node.asXML();
	}

	public String getSchemeAttr()
	{
		String xpath = "@scheme";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * Needs domNode to be an element. dom4j replaces an existing scheme attribute instead of
	 * adding a second one.
	 */
	public void setSchemeAttr(String scheme)
	{
		Element element = (Element) domNode;
		element.addAttribute("scheme", scheme == null ? null : String.valueOf(scheme));
	}

	/**
	 * Reads topicRef the same way getSchemeAttr reads scheme, returning null when the attribute is
	 * absent.
	 */
	public String getTopicRefAttr()
	{
		String xpath = "@topicRef";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text = node.getText();
		return text;
	}

	public void setTopicRefAttr(String topicRef)
	{
		Element element = (Element) domNode;
		element.addAttribute("topicRef", topicRef == null ? null : String.valueOf(topicRef));
	}

	/**
	 * The index is zero-based: index 0 builds *[name()='Name'][0+1], the first Name child, and
	 * index 2 builds [2+1], the third. A negative or too large index selects nothing and returns
	 * null. XPath name() compares the qualified name, so a prefixed Name element does not match.
	 */
	public Name getName(int index)
	{
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		// This path goes to selectSingleNode as written, without XPathBuilder.
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(node);
		return (Name) nodeObject;
	}

	/**
	 * Returns the direct text of the zero-based index-th Name child, or null. It uses the plain
	 * step Name passed through buildLocalPath, unlike the name() test in getName.
	 */
	public String getNameText(int index)
	{
		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * Returns the text of each Name child in turn, or an empty list when there are none.
	 */
	public List getNameTextList()
	{
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);

		List result = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			String text = oneNode.getText();
			result.add(text);
		}
		return result;
	}

	/**
	 * Each NameImpl is bound to the live element, so edits made through the list change this tree.
	 */
	public List getNameList()
	{
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);

		List result = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeObject = new NameImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}

	/**
	 * Appends a new empty Name element after all existing children, even when other Name children
	 * already exist.
	 */
	public Name addName()
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("Name");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 * Works like addName but gives the new element an xsi:type attribute of NameComponentType. No
	 * namespace declaration is added here.
	 */
	public Name addNameOfNameComponentType()
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("Name");
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	public Name addNameOfLocalStringMetaType()
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("Name");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 * A null text leaves the new Name element empty instead of adding text to it.
	 */
	public Name addNameWithText(String text)
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("Name");
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 * Detaches the zero-based index-th Name child and does nothing when the index matches none.
	 * Later Name children shift down by one, so calling with index 0 twice removes the first two.
	 */
	public void removeName(int index)
	{
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		{
			node.detach();
		}
	}

	/**
	 * All matches are collected first and then detached, so detaching does not disturb the loop
	 * over the collected list.
	 */
	public void removeAllName()
	{
		String xpath = "*[name()='Name']";
		List nodes = domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++)
		{
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

	/**
	 * Mirrors getName for Description children: the index is zero-based, and the result is null
	 * when it is out of range.
	 */
	public Description getDescription(int index)
	{
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(node);
		return (Description) nodeObject;
	}

	/**
	 * Uses a plain Description step through buildLocalPath, as getNameText does for Name.
	 */
	public String getDescriptionText(int index)
	{
		String xpath = "Description[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text = node.getText();
		return text;
	}

	public List getDescriptionTextList()
	{
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);

		List result = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			String text = oneNode.getText();
			result.add(text);
		}
		return result;
	}

	/**
	 * Each DescriptionImpl shares its live element with this tree.
	 */
	public List getDescriptionList()
	{
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);

		List result = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeObject = new DescriptionImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
		return result;
	}

	/**
	 * Always appends a new Description element and never reuses an existing one.
	 */
	public Description addDescription()
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("Description");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	public Description addDescriptionOfNameComponentType()
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("Description");
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	/**
	 * Sets xsi:type to LocalStringMetaType on the new Description element, without declaring a
	 * namespace.
	 */
	public Description addDescriptionOfLocalStringMetaType()
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("Description");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	/**
	 * A null text leaves the new Description element empty.
	 */
	public Description addDescriptionWithText(String text)
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("Description");
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	/**
	 * Only the matching Description is detached, and later ones move up one position.
	 */
	public void removeDescription(int index)
	{
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		{
			node.detach();
		}
	}

	/**
	 * Collects all Description children before detaching them, and does nothing when there are
	 * none.
	 */
	public void removeAllDescription()
	{
		String xpath = "*[name()='Description']";
		List nodes = domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++)
		{
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

}
