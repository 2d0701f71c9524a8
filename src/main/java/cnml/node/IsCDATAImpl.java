/*
 * Wraps one dom4j node for an IsCDATA element with the same relative XPath access, content
 * replacement and id and eid accessors as the other node wrappers in this package, plus one
 * BooleanMetaType helper view. Every method works on the node given to setDomNode, which must be
 * set first. getNodeByXPath and getNodesByXPath return further wrappers chosen by element name,
 * while the value methods return plain strings; validateType defers entirely to the helper view.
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

public class IsCDATAImpl implements IsCDATA,IDom4jNodeObject
{
	/**
	 * Shared by all methods and by the helper view; it is null until setDomNode, and calls that
	 * select from it fail until then.
	 */
	private Node domNode = null;
	public Node getDomNode()
	{
		return domNode;
	}
	public void setDomNode(Node domNode)
	{
		this.domNode = domNode;
	}
	/**
	 * Created without a node; getBooleanMetaType and validateType give it this object's node the
	 * first time and never replace it afterwards.
	 */
	BooleanMetaTypeImpl booleanMetaType = new BooleanMetaTypeImpl();
	public BooleanMetaType getBooleanMetaType()
	{
		if(booleanMetaType.getDomNode() == null)
		{
			booleanMetaType.setDomNode(getDomNode());
		}
		return booleanMetaType;
	}
	public java.lang.Object getNodeByXPath(java.lang.String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		// A null path becomes the text null through String.valueOf before it reaches XPathBuilder.
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if(node == null)
			return null;
		String name = null;
		name = node.getName();
		if(name == null)
			return null;
		IDom4jNodeObject object = null;
		try
		{
			// Builds the class name from the package, the node name and Impl, e.g. an element
			// named BooleanMetaType maps to cnml.node.BooleanMetaTypeImpl; any reflection or cast
			// failure returns null instead of throwing.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	public java.util.List getNodesByXPath(java.lang.String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if(nodeList == null)
			return null;
		List resultList = new ArrayList();
		// Matches keep document order; the first one that cannot be named or mapped to a class
		// discards the partial list and returns null.
		for (int index = 0;index<nodeList.size();index++)
		{
			Node oneNode = (Node) nodeList.get(index);
			IDom4jNodeObject object = null;
			try
			{
				String name = null;
				try
				{
					name = oneNode.getName();
				}
				catch(Exception e)
				{
					return null;
				}
				if(name == null)
					return null;
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}
			catch(Exception e)
			{
				return null;
			}
		}
		return resultList;
	}
	public java.lang.String getValueByXPath(java.lang.String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node == null)
			return null;
		// Only the first match is read; an attribute match yields its value.
		String text = node.getText();
		return text;
	}
	public java.util.List getValuesByXPath(java.lang.String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if(nodeList == null)
			return null;
		List resultList = new ArrayList();
		// One string per match in document order, duplicates included.
		for( int index = 0; index < nodeList.size(); index++ )
		{
			Node oneNode = (Node) nodeList.get(index);
			try
			{
				String value = null;
				value = oneNode.getText();
				resultList.add(value);
			}
			catch(Exception e)
			{
				return null;
			}
		}
		return resultList;
	}
	public java.lang.String getXPath()
	{
		// dom4j builds an absolute path from the root, adding positions where same-named siblings
		// need them.
		return domNode.getUniquePath();
	}
	public void setValueByXPath(java.lang.String nodeXPath,java.lang.String text) throws cnml.apiengine.baseException.CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if(node == null)
		{
			throw new NodeNotFoundException();
		}
		String name = null;
		name = node.getName();
		if(name == null)
		{
			throw new NodeNotFoundException();
		}
		name = name.trim();
		// Names are trimmed and compared exactly; e.g. a Comment element gets its children
		// replaced by one CDATA section holding the text, while an element with any other name
		// only has setText applied.
		if (name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent"))
		{
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			Element element = (Element)node;
			element.setContent(contents);
		}
		else
		{
			node.setText(text);
		}
	}
	public java.lang.String asXML()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node == null)
			return null;
		return node.asXML();
	}
	public java.lang.String getText()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node == null)
			return null;
		String text = node.getText();
		return text;
	}
	public void setText(java.lang.String text)
	{
		String xpath = ".";
		// The '.' path is used directly here, without XPathBuilder; if nothing is selected, the
		// text is silently not written.
		Node node = domNode.selectSingleNode(xpath);
		if(node != null)
			node.setText(text == null ? null : String.valueOf(text));
	}
	public boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException
	{
		// Scans only the element's immediate content list, so a CDATA section nested inside a
		// child element does not count.
		Element element = (Element)domNode;
		List contents = element.content();
		for(int i=0;i<contents.size();i++)
		{
			Node child = (Node)contents.get(i);
			if (child.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				return true;
			}
		}
		return false;
	}
	public java.lang.String getXML()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node == null)
			return null;
		String xml = node.asXML();
		return StringUtil.removeOutsideTag(xml);
	}
	public java.lang.String getXMLText()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node == null)
			return null;
		String xml = node.asXML();
		return StringUtil.filterAllTag(xml);
	}
	public void setContentCDATA(java.lang.String content)
	{
		// Removes all existing text and child elements in favour of a single CDATA section; a null
		// content is passed on as null.
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		Element element = (Element)domNode;
		element.setContent(contents);
	}
	public void setContentHTML(java.lang.String domXML) throws cnml.apiengine.baseException.CNMLException
	{
		List contents = new ArrayList();
		Document doc = null;
		try
		{
			// External general and parameter entities and external DTD loading are disabled before
			// reading.
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		} 
		catch (Exception e)
		{
			// Every parse failure, a null argument included, is reported as this CNMLException,
			// and the element is left unchanged.
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The new root replaces all content, so a string holding several top-level elements is
		// rejected by the parser rather than partly applied.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		Element element = (Element)domNode;
		element.setContent(contents);
	}
	public java.lang.String getIdAttr()
	{
		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		// No id attribute gives null, not an empty string.
		node = domNode.selectSingleNode(path);
		if(node == null)
			return null;
		String text = node.getText();
		return text;
	}
	public void setIdAttr(java.lang.String id)
	{
		Element element = (Element)domNode;
		// A null id removes the attribute in dom4j; any other value adds it or overwrites the old
		// one.
		element.addAttribute("id",id == null ? null : String.valueOf(id));
	}
	public java.lang.String getEidAttr()
	{
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node == null)
			return null;
		String text = node.getText();
		return text;
	}
	public void setEidAttr(java.lang.String eid)
	{
		Element element = (Element)domNode;
		element.addAttribute("eid",eid == null ? null : String.valueOf(eid));
	}
	public boolean validateType()
	{
		// The boolean helper is bound to this node if still unbound, and its own check is the
		// result.
		if(booleanMetaType.getDomNode() == null)
			{
				booleanMetaType.setDomNode(getDomNode());
			}
			return booleanMetaType.validateType();
	}
}
