/*
 * Wraps one dom4j node for an InvalidTime element, offering XPath reads and writes relative to it,
 * whole-content replacement with CDATA or parsed XML, and id and eid attribute accessors. Every
 * method works on the node given to setDomNode, so that call has to come first. Node lookups turn
 * each match into another wrapper by loading the class named after the matched element plus Impl,
 * so wrappers chain down the tree. Two helper views share the same node and are bound on first
 * use, and getType maps the xsi:type attribute to one of two constants.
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

public class InvalidTimeImpl implements InvalidTime,IDom4jNodeObject
{
	/**
	 * Stays null until setDomNode is called; the XPath and content methods dereference it and
	 * throw NullPointerException before then.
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
	 * Helper views are created without a node; each gets this object's node lazily from its
	 * getter, and the first one also from validateType.
	 */
	DatetimeMetaTypeImpl datetimeMetaType = new DatetimeMetaTypeImpl();
	timePointTypeImpl timePointType = new timePointTypeImpl();
	public DatetimeMetaType getDatetimeMetaType()
	{
		// The node is handed over only while the helper has none, so after a later setDomNode here
		// the helper still holds the first node.
		if(datetimeMetaType.getDomNode() == null)
		{
			datetimeMetaType.setDomNode(getDomNode());
		}
		return datetimeMetaType;
	}
	public timePointType gettimePointType()
	{
		if(timePointType.getDomNode() == null)
		{
			timePointType.setDomNode(getDomNode());
		}
		return timePointType;
	}
	public java.lang.Object getNodeByXPath(java.lang.String nodeXPath)
	{
		// The template is the placeholder alone, and String.valueOf turns a null argument into the
		// text null before substitution.
		String xpath = "${nodeXPath}";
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
			// The element name picks the class, e.g. a matched element named IsCDATA loads
			// cnml.node.IsCDATAImpl; a missing class, one that is not an IDom4jNodeObject, or one
			// without a public no-argument constructor ends in the catch and gives null.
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
		// One unnamed or unmapped match makes the whole call return null rather than a shorter
		// list, while no matches give an empty list.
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
		return domNode.getUniquePath();
	}
	public void setValueByXPath(java.lang.String nodeXPath,java.lang.String text) throws cnml.apiengine.baseException.CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		// A missing match, or one with no name such as a text node, throws NodeNotFoundException;
		// nothing is created.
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
		// The trimmed name is compared case-sensitively; for these four names all existing
		// children are replaced by one CDATA section, and any other node just has its text set.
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
		// Unlike the getters, '.' is not passed through XPathBuilder here; a null text stays null,
		// and a failed selection makes the call a no-op.
		Node node = domNode.selectSingleNode(xpath);
		if(node != null)
			node.setText(text == null ? null : String.valueOf(text));
	}
	public boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException
	{
		// Only direct children are scanned, and the first CDATA section ends the loop; the cast
		// requires the wrapped node to be an element.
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
		// Every child node, text and elements alike, is replaced by one CDATA section; attributes
		// are not content and are kept.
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
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null argument or text that is not well-formed XML fails here and is rethrown as
			// CNMLException.
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		} 
		catch (Exception e)
		{
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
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
		node = domNode.selectSingleNode(path);
		if(node == null)
			return null;
		String text = node.getText();
		return text;
	}
	public void setIdAttr(java.lang.String id)
	{
		Element element = (Element)domNode;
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
		// Only the DatetimeMetaType view is checked, whatever xsi:type names, after it is bound to
		// this node if still unbound.
		if(datetimeMetaType.getDomNode() == null)
			{
				datetimeMetaType.setDomNode(getDomNode());
			}
			return datetimeMetaType.validateType();
	}
	public int getType()
	{
			// The attribute is matched by its prefixed name, so it is found only when the prefix
			// is written as xsi.
			String xpath = "@*[name()='xsi:type']";
			Node node = null;
			node = domNode.selectSingleNode(xpath);
			if(node == null)
				return -1;
			String text = node.getText();
			// Case is ignored, e.g. xsi:type="timepointtype" gives TIMEPOINTTYPE; a missing
			// attribute or any other value gives -1.
			if(text.equalsIgnoreCase("DatetimeMetaType"))
			{
				return DATETIMEMETATYPE;
			}
			else if(text.equalsIgnoreCase("timePointType"))
			{
				return TIMEPOINTTYPE;
			}
			return -1;
	}
}
