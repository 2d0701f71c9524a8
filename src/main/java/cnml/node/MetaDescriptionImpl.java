/*
 * Wraps one dom4j element of a CNML document as a MetaDescription, exposing its text, content and
 * name and idref attributes through XPath evaluated relative to that element. setDomNode must be
 * called first, because each accessor works on the bound node. Node lookups wrap every match
 * reflectively in the cnml.node class named after the element plus Impl. Writes pick CDATA or
 * plain text by element name, and the content setters replace all children in one step.
 */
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
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class MetaDescriptionImpl implements MetaDescription, IDom4jNodeObject
{
	/**
	 * The bound node; the writers and hasCDATA cast it to Element.
	 */
	private Node domNode;

	public Node getDomNode()
	{
		return (this.domNode);
	}

	public void setDomNode(Node parameterNode)
	{
		this.domNode = parameterNode;
	}

	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		// Placeholder substitution of the caller's expression; a null argument becomes the literal
		// text "null".
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null)
			return null;
		IDom4jNodeObject object = null;
		try
		{
			// the wrapper class is named after the node: cnml.node.<NodeName>Impl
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

	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// An empty selection leaves the loop unentered and returns an empty list, not null.
		List nodes = this.domNode.selectNodes(path);
		if (nodes == null)
			return null;
		String nodeName = null;
		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++)
		{
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try
			{
				nodeName = oneNode.getName();
				if (nodeName == null)
					return null;
				// If any one match has no name or no wrapper class, the method returns null
				// instead of a partial list.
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

	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Getters use XPathBuilder's local-path form and return the matched node's text, so an
		// attribute path such as @name yields that attribute's value.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String value = node.getText();
		return value;
	}

	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = this.domNode.selectNodes(path);
		if (nodes == null)
			return null;
		String value = null;
		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++)
		{
			Node oneNode = null;
			oneNode = (Node) nodes.get(i);
			try
			{
				// Texts are added in document selection order; any failure abandons the list and
				// returns null.
				value = oneNode.getText();
				result.add(value);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return result;
	}

	/**
	 * get current node's unique XPath
	 * @return a XPath String
	 */
	public String getXPath()
	{
		// The path is computed by dom4j from the root, with position indexes where same-named
		// siblings exist.
		return domNode.getUniquePath();
	}
	public void setValueByXPath(String nodeXPath, String text)throws CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = this.domNode.selectSingleNode(path);
		// A missing target throws NodeNotFoundException, whereas the getters return null.
		if (node == null)
			throw new NodeNotFoundException();
		String nodeName = null;
		nodeName = node.getName();
		nodeName = nodeName.trim();
		if (nodeName == null)
			throw new NodeNotFoundException();
		// For Abstract, Comment, DataContent and LogContent the whole content becomes one CDATA
		// section; for example, writing "x & y" to DataContent serializes as a CDATA section
		// holding x & y, while on any other node setText stores it and it is escaped as x &amp; y
		// on output.
		if (nodeName.equals("Abstract")
			|| nodeName.equals("Comment")
			|| nodeName.equals("DataContent")
			|| nodeName.equals("LogContent"))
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
	 *this method will return XML String which is represented by current node
	 * @return XML String represented by current node
	 */
	public String asXML()
	{
		// "." selects the bound node itself, so its own tags are part of the returned string.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		return node.asXML();
	}

	/**
	 * get current node's text value
	 * @return the text of current node
	 */
	public String getText()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	/**
	 * set current node's text value
	 * @param text:String content|parameter
	 */
	public void setText(String text)
	{
		String xpath = ".";
		// This path is passed to dom4j as is, without XPathBuilder.
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null)
			node.setText(text == null ? null : String.valueOf(text));
	}

	/**
	 * judge if current node has cdata node child
	 * @return boolean
	 */
	public boolean hasCDATA() throws CNMLException
	{
		Element element = (Element) this.domNode;
		List contents = element.content();
		// Only the element's direct children are checked; CDATA deeper in the tree is not found.
		for (int i = 0; i < contents.size(); i++)
		{
			Node child = (Node) contents.get(i);
			if (child.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * return current node's XML String with out outter tag
	 * @return XML String
	 */
	public String getXML()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String xml = node.asXML();
		return StringUtil.removeOutsideTag(xml);
	}

	/**
	 * return current node's XML String with out outter tag and filter inner tag
	 * @return plain text String
	 */
	public String getXMLText()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String xml = node.asXML();
		// Serializes the node with its tags, then lets StringUtil filter every tag out of that
		// string.
		return StringUtil.filterAllTag(xml);
	}

	/**
	 * 该方法设置节点内容为CDATA类型
	 */
	public void setContentCDATA(String content)
	{
		List contents = new ArrayList();
		// All previous children are discarded and replaced by this one CDATA section.
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) this.domNode).setContent(contents);
	}

	/**
	 * 该方法用以设置当前节点的内容为一个HTML形式的XML文本
	 */
	public void setContentHTML(String domXML) throws CNMLException
	{
		List contents = new ArrayList();
		Document doc = null;
		try
		{
			// The features set below keep external general and parameter entities and external
			// DTDs from being loaded during the parse.
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// external entities and DTDs resolve to nothing
			reader.setEntityResolver(new EntityResolver()
			{
				public InputSource resolveEntity(String publicId, String systemId)
				{
					return new InputSource(new StringReader(""));
				}
			});
			// Any parse failure surfaces as CNMLException; the element is modified only once
			// parsing has succeeded.
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		}
		catch (Exception e)
		{
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The parsed document's root element becomes the node's only child.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) this.domNode).setContent(contents);
	}

	public String getNameAttr()
	{
		// Resolved relative to the bound node; without a name attribute the result is null.
		String xpath = "@name";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String value = node.getText();
		return value;
	}

	public void setNameAttr(String name)
	{
		Element element = (Element) this.domNode;
		// Overwrites an existing name; in dom4j a null value removes the attribute.
		element.addAttribute("name", name == null ? null : String.valueOf(name));
	}

	public String getIdrefAttr()
	{
		String xpath = "@idref";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String value = node.getText();
		return value;
	}

	public void setIdrefAttr(String idref)
	{
		Element element = (Element) this.domNode;
		// Same behaviour as setNameAttr: an existing idref is overwritten, and null removes it.
		element.addAttribute("idref", idref == null ? null : String.valueOf(idref));
	}


}
