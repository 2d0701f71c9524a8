/*
 * Wraps one dom4j node for a full-name element whose schema type is named by its xsi:type
 * attribute. Generic XPath access, text, serialization and content replacement all work relative
 * to the node given to setDomNode, which must be called first. Two helper objects, one per type,
 * are bound to the same node on first use. getType reads the attribute to tell which view applies,
 * while validateType checks through the name-component helper only. Element lookups return new
 * wrappers whose class is chosen by reflection from the node's name.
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

public class FullNameImpl implements FullName, IDom4jNodeObject
{
	private Node domNode;

	public Node getDomNode()
	{
		return domNode;
	}

	public void setDomNode(Node domnode)
	{
		this.domNode = domnode;
	}

	/**
	 * Both helpers start unbound and take this wrapper's node the first time an accessor or
	 * validateType finds their node null; after that they keep it even if setDomNode is called
	 * again.
	 */
	NameComponentTypeImpl nameComponentType = new NameComponentTypeImpl();

	LocalStringTypeImpl localStringType = new LocalStringTypeImpl();

	public NameComponentType getNameComponentType()
	{
		if (nameComponentType.getDomNode() == null)
		{
			nameComponentType.setDomNode(getDomNode());
		}
		return this.nameComponentType;
	}

	public LocalStringType getLocalStringType()
	{
		if (localStringType.getDomNode() == null)
		{
			localStringType.setDomNode(getDomNode());
		}
		return this.localStringType;
	}

	/**
	 * For a match named X the class loaded is cnml.node.XImpl; no match, an unnamed node, or any
	 * failure to load, create or cast that class yields null.
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localpath = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(localpath);
		if (aNode == null)
		{
			return null;
		}
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null)
		{
			return null;
		}
		IDom4jNodeObject object = null;
		try
		{
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * One bad node among the matches makes the result null instead of dropping just that node.
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localpath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(localpath);
		if (nodeList == null)
		{
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			try
			{
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName != null)
				{
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}
				else
				{
					return null;
				}
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localpath);
		if (aNode == null)
		{
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * Text of each match in document order; any exception while reading one discards the whole
	 * list and returns null.
	 */
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localpath = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(localpath);
		if (nodeList == null)
		{
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			try
			{
				String text = null;
				text = oneNode.getText();
				resultList.add(text);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return resultList;
	}

	public String getXPath()
	{
		return domNode.getUniquePath();
	}

	/**
	 * Missing or unnamed matches raise NodeNotFoundException; the four names checked below receive
	 * CDATA content, other nodes get txt as plain text.
	 */
	public void setValueByXPath(String nodeXPath, String txt) throws CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(localpath);
		if (aNode == null)
		{
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		nodeName = aNode.getName() == null ? null : aNode.getName().trim();
		if (nodeName == null)
		{
			throw new NodeNotFoundException();
		}
		if (!nodeName.equals("Abstract") && !nodeName.equals("Comment") && !nodeName.equals("DataContent") && !nodeName.equals("LogContent"))
		{
			aNode.setText(txt);
		}
		else
		{
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(txt == null ? null : String.valueOf(txt));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		}
	}

	public String asXML()
	{
		String xpath = ".";
		String localpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localpath);
		if (aNode == null)
		{
			return null;
		}
		return aNode.asXML();
	}

	public String getText()
	{
		String xpath = ".";
		String localpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localpath);
		if (aNode == null)
		{
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * Selects "." directly instead of going through XPathBuilder as getText does.
	 */
	public void setText(String txt)
	{
		String xpath = ".";
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode != null)
		{
			aNode.setText(txt == null ? null : String.valueOf(txt));
		}
	}

	/**
	 * Looks only at direct children and returns true at the first CDATA section.
	 */
	public boolean hasCDATA() throws CNMLException
	{
		Element element = (Element) domNode;
		List contents = element.content();
		for (int i = 0; i < contents.size(); i++)
		{
			Node node = (Node) contents.get(i);
			if (node.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				return true;
			}
		}
		return false;
	}

	public String getXML()
	{
		String xpath = ".";
		String localpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localpath);
		if (aNode == null)
		{
			return null;
		}
		String xml = aNode.asXML();
		return StringUtil.removeOutsideTag(xml);
	}

	public String getXMLText()
	{
		String xpath = ".";
		String localpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localpath);
		if (aNode == null)
		{
			return null;
		}
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}

	/**
	 * Drops all existing children in favour of one CDATA section; attributes are kept.
	 */
	public void setContentCDATA(String content)
	{
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	/**
	 * External entities and external DTD loading are turned off before parsing; any failure,
	 * including a null domXML, becomes a CNMLException, and on success the parsed root element
	 * becomes the only child.
	 */
	public void setContentHTML(String domXML) throws CNMLException
	{
		List contents = new ArrayList();
		Document doc = null;
		try
		{
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		}
		catch (Exception e)
		{
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		Node rootNode = doc.getRootElement();
		contents.add(rootNode);
		((Element) domNode).setContent(contents);
	}

	/**
	 * Matches the attribute whose qualified name is exactly xml:lang.
	 */
	public String getLangAttr()
	{
		String xpath = "@*[name()='xml:lang']";
		String localpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localpath);
		if (aNode == null)
		{
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * Updates an existing xml:lang attribute in place when found, otherwise adds one under that
	 * qualified name.
	 */
	public void setLangAttr(String value)
	{
		Node aNode = domNode.selectSingleNode("@xml:lang");
		if (aNode == null)
		{
			Element element = (Element) domNode;
			element.addAttribute("xml:lang", value == null ? null : String.valueOf(value));
		}
		else
		{
			aNode.setText(value == null ? null : String.valueOf(value));
		}
	}

	public String getInitialAttr()
	{
		String xpath = "@initial";
		String localpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localpath);
		if (aNode == null)
		{
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	/**
	 * addAttribute overwrites an existing initial attribute.
	 */
	public void setInitialAttr(String value)
	{
		Element element = (Element) domNode;
		element.addAttribute("initial", value == null ? null : String.valueOf(value));
	}

	public String getAbbrevAttr()
	{
		String xpath = "@abbrev";
		String localpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localpath);
		if (aNode == null)
		{
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	public void setAbbrevAttr(String value)
	{
		Element element = (Element) domNode;
		element.addAttribute("abbrev", value == null ? null : String.valueOf(value));
	}

	/**
	 * Validates through the name-component helper whatever getType reports.
	 */
	public boolean validateType()
	{
		if (nameComponentType.getDomNode() == null)
		{
			nameComponentType.setDomNode(getDomNode());
		}
		return nameComponentType.validateType();
	}

	/**
	 * Matches xsi:type against the two type names ignoring case, so localstringtype gives
	 * LOCALSTRINGTYPE (1); a missing attribute or any other value gives -1. Reads the attribute
	 * directly, not through XPathBuilder.
	 */
	public int getType()
	{
		String xpath = "@*[name()='xsi:type']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return -1;
		}
		String text = aNode.getText();
		if (text.equalsIgnoreCase("NameComponentType"))
		{
			return NAMECOMPONENTTYPE;
		}
		else if (text.equalsIgnoreCase("LocalStringType"))
		{
			return LOCALSTRINGTYPE;
		}
		else
		{
			return -1;
		}
	}
}
