/*
 * Implements ProductType over one dom4j element held in domNode, which setDomNode must set before
 * any other call. Each child getter finds the first child whose qualified name matches and wraps
 * it in the matching Impl class. Each add method appends a new element, and each remove method
 * detaches the first match. The generic path methods map every matched node to a wrapper class
 * loaded by reflection from that node's name.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class ProductTypeImpl implements ProductType, IDom4jNodeObject
{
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
	 * The attribute path goes to selectSingleNode unchanged, without XPathBuilder, and the result
	 * is null when productID is absent.
	 */
	public String getProductIDAttr()
	{
		String xpath = "@productID";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * Needs an element node. dom4j replaces an existing productID value instead of adding a second
	 * attribute.
	 */
	public void setProductIDAttr(String productID)
	{
		Element element = (Element) domNode;
		element.addAttribute("productID", productID == null ? null : String.valueOf(productID));
	}

	/**
	 * Returns null on no match, on an unnamed node, or on any reflection failure. A matched
	 * Columns element, for example, becomes a ColumnsImpl.
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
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
			// wrapper class is resolved from the element name, e.g. "Notes" -> cnml.node.NotesImpl
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * A single unmappable match makes the whole result null; the method does not just skip that
	 * node.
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
	 * Returns the direct text of the first match, or null when the path matches nothing.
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
	 * Serializes the node selected by the local self path, or returns null if nothing is selected.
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

	/**
	 * Returns only the first Notes child. Later ones added by addNotes are reachable only through
	 * the generic path methods.
	 */
	public Notes getNotes()
	{
		String xpath = "*[name()='Notes']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new NotesImpl();
		nodeObject.setDomNode(node);
		return (Notes) nodeObject;
	}

	/**
	 * Detaches the first Notes child if there is one. With none, it does nothing and throws
	 * nothing.
	 */
	public void removeNotes() throws CNMLException
	{
		String xpath = "*[name()='Notes']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		{
			node.detach();
		}
	}

	/**
	 * Appends a new Notes element even when one exists, so getNotes keeps returning the earlier
	 * one.
	 */
	public Notes addNotes()
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("Notes");
		IDom4jNodeObject nodeObject = new NotesImpl();
		nodeObject.setDomNode(child);
		return (Notes) nodeObject;
	}

	/**
	 * Returns null when no ProductName child exists.
	 */
	public ProductName getProductName()
	{
		String xpath = "*[name()='ProductName']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new ProductNameImpl();
		nodeObject.setDomNode(node);
		return (ProductName) nodeObject;
	}

	/**
	 * The returned ProductNameImpl shares the new element, so its add methods build Name and
	 * Description children under it.
	 */
	public ProductName addProductName()
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("ProductName");
		IDom4jNodeObject nodeObject = new ProductNameImpl();
		nodeObject.setDomNode(child);
		return (ProductName) nodeObject;
	}

	public Columns getColumns()
	{
		String xpath = "*[name()='Columns']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new ColumnsImpl();
		nodeObject.setDomNode(node);
		return (Columns) nodeObject;
	}

	/**
	 * Detaches only the first Columns child and does nothing when there is none.
	 */
	public void removeColumns() throws CNMLException
	{
		String xpath = "*[name()='Columns']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		{
			node.detach();
		}
	}

	/**
	 * Appends a new Columns element even when one is already present.
	 */
	public Columns addColumns()
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("Columns");
		IDom4jNodeObject nodeObject = new ColumnsImpl();
		nodeObject.setDomNode(child);
		return (Columns) nodeObject;
	}

	public SendSequence getSendSequence()
	{
		String xpath = "*[name()='SendSequence']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new SendSequenceImpl();
		nodeObject.setDomNode(node);
		return (SendSequence) nodeObject;
	}

	/**
	 * Detaches the first SendSequence child if one exists.
	 */
	public void removeSendSequence() throws CNMLException
	{
		String xpath = "*[name()='SendSequence']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		{
			node.detach();
		}
	}

	/**
	 * Appends a new SendSequence element, and getSendSequence still returns the first one.
	 */
	public SendSequence addSendSequence()
	{
		Element parent = (Element) domNode;
		Element child = parent.addElement("SendSequence");
		IDom4jNodeObject nodeObject = new SendSequenceImpl();
		nodeObject.setDomNode(child);
		return (SendSequence) nodeObject;
	}

}
