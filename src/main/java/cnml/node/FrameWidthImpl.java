/*
 * Wraps one dom4j node so callers can read and change a frame-width element. It offers XPath
 * lookups relative to that node, text and attribute access, serialization, and replacement of the
 * element's children with CDATA or parsed XML. Every method works on the node given to setDomNode,
 * so that call must come first. Lookups that return objects pick a wrapper class by reflection
 * from the found node's name. Type checking is handed to a NonNegativeIntegerMetaTypeImpl that
 * shares the same node.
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

public class FrameWidthImpl implements FrameWidth, IDom4jNodeObject
{
	/**
	 * The node all methods read and write; it is null until setDomNode is called, and methods that
	 * use it then throw NullPointerException.
	 */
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
	 * Helper used for validation, bound lazily to this wrapper's node only while its own node is
	 * still null, so a later setDomNode here does not rebind it.
	 */
	NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType = new NonNegativeIntegerMetaTypeImpl();

	public NonNegativeIntegerMetaType getNonNegativeIntegerMetaType()
	{
		if (nonNegativeIntegerMetaType.getDomNode() == null)
		{
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		}
		return this.nonNegativeIntegerMetaType;
	}

	/**
	 * Resolves one node and wraps it in the class named cnml.node plus the node's name plus Impl,
	 * so a node named Name maps to cnml.node.NameImpl. Returns null when nothing matches, the node
	 * has no name, or the class cannot be loaded, created or cast.
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		// String.valueOf turns a null argument into the text null before it goes into the
		// template.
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
	 * Wraps every match the same way as getNodeByXPath. A single unnamed node or failed class
	 * lookup makes the whole result null, not a shorter list.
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

	/**
	 * Uses buildLocalPath, not the step variant used for object lookups, and returns the match's
	 * text, or null when nothing matches.
	 */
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
	 * Collects each match's text in document order; any exception while reading one makes the
	 * whole result null.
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
	 * Throws NodeNotFoundException when the path matches nothing or the match has no name.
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
		// These four element names get their whole content replaced by one CDATA section; every
		// other node takes txt as plain text.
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
	 * Unlike getText, selects "." directly without going through XPathBuilder.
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
	 * Scans only the direct children of the wrapped element and returns true at the first CDATA
	 * section.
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

	/**
	 * Passes the same serialized string that asXML returns through StringUtil.removeOutsideTag;
	 * getXMLText uses StringUtil.filterAllTag instead.
	 */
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
	 * Replaces every existing child with one CDATA section; attributes are not part of the content
	 * list and stay.
	 */
	public void setContentCDATA(String content)
	{
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	/**
	 * Parses with external entities and external DTD loading turned off, then makes the parsed
	 * root element the only child. Any parse failure, including a null domXML, which makes the
	 * StringReader constructor throw, becomes a CNMLException.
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

	public String getIdAttr()
	{
		String xpath = "@id";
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
	 * addAttribute overwrites an existing id attribute.
	 */
	public void setIdAttr(String value)
	{
		Element element = (Element) domNode;
		element.addAttribute("id", value == null ? null : String.valueOf(value));
	}

	public String getEidAttr()
	{
		String xpath = "@eid";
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

	public void setEidAttr(String value)
	{
		Element element = (Element) domNode;
		element.addAttribute("eid", value == null ? null : String.valueOf(value));
	}

	/**
	 * Uses the same lazy binding as getNonNegativeIntegerMetaType before delegating.
	 */
	public boolean validateType()
	{
		if (nonNegativeIntegerMetaType.getDomNode() == null)
		{
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		}
		return nonNegativeIntegerMetaType.validateType();
	}
}
