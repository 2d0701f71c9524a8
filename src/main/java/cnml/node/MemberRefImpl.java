/*
 * Wraps one dom4j node of a CNML document as a MemberRef, reading and writing its text, its child
 * content and its idref, xpath and href attributes through XPath evaluated relative to that node.
 * The node must be bound with setDomNode before any accessor runs, since every accessor works on
 * it. Node lookups turn each match into the cnml.node wrapper class whose name is the element name
 * followed by Impl, created reflectively and bound to the match. Text writes choose between plain
 * text and a CDATA section depending on the element name.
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

public class MemberRefImpl implements MemberRef, IDom4jNodeObject
{
 /**
  * The bound node that every XPath below is evaluated against; the content and attribute writers
  * and hasCDATA cast it to Element.
  */
 private Node domNode;

	public Node getDomNode()
	{
		return(this.domNode);
	}

	public void setDomNode(Node parameterNode)
	{
		this.domNode = parameterNode;
	}

 /**
  * Wrapper for the reference-type view of this same node; it is created empty here and bound on
  * first use in getReferenceType.
  */
 ReferenceTypeImpl referenceType;
	public MemberRefImpl()
	{
	this.referenceType = new ReferenceTypeImpl();
	}

	public ReferenceType getReferenceType()
	{
		// The wrapper is bound to this object's node only while it has none, so both objects share
		// the one element; a later setDomNode on this object does not rebind it.
		if (this.referenceType.getDomNode() == null)
		{
			this.referenceType.setDomNode(this.getDomNode());
		}
	return(this.referenceType);
	}

	public Object getNodeByXPath(String nodeXPath)
	{
		// The caller's expression is put into a "${nodeXPath}" template; String.valueOf turns a
		// null argument into the text "null" instead of throwing.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = this.domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String nodeName = null;
		nodeName = node.getName();
		if(nodeName==null)
			return null;
		IDom4jNodeObject object = null;
		try
		{
			// the wrapper class is named after the node: cnml.node.<NodeName>Impl
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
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
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// dom4j returns an empty list when nothing matches, so the loop is skipped and an empty
		// result list comes back.
		List nodes = this.domNode.selectNodes(path);
		 if(nodes==null)
		return null;
	String nodeName = null;
	List result = new ArrayList();
	for(int i=0;i<nodes.size();i++)
	{
		Node oneNode = (Node)nodes.get(i);
		IDom4jNodeObject object = null;
		try
		{
			nodeName = oneNode.getName();
			if(nodeName==null)
			return null;
			// A single node that is unnamed or has no wrapper class makes the whole call return
			// null, discarding the wrappers already built for earlier matches.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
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
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Value lookups use XPathBuilder's local-path form rather than the step form used for node
		// lookups; the matched node's text is returned, which for an attribute path is the
		// attribute's value.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null ;
		node = this.domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String value = node.getText();
		return value;
	}

	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = this.domNode.selectNodes(path);
		 if(nodes==null)
			return null;
		String value = null;
		List result = new ArrayList();
		for(int i=0;i<nodes.size();i++)
		{
				Node oneNode = null;
				oneNode = (Node)nodes.get(i);
			try
			{
				// Texts are collected in selection order; any failure drops the whole list and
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
		// dom4j builds this path from the document root, adding a position index where siblings
		// share a name.
		return domNode.getUniquePath();
	}
	public void setValueByXPath(String nodeXPath, String text)throws CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = this.domNode.selectSingleNode(path);
		// Unlike the getters, which return null, this setter reports a missing target by throwing.
		if(node==null)
		throw new NodeNotFoundException();
		String nodeName = null;
		nodeName = node.getName();
		nodeName = nodeName.trim();
		if(nodeName==null)
			throw new NodeNotFoundException();
		// These four element names have their whole content replaced by one CDATA section, so
		// markup characters are stored verbatim: writing "a<b" to a Comment element serializes as
		// a CDATA section holding a<b, while any other node takes it through setText and is
		// escaped on output.
		if(nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent"))
		{
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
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
		// "." selects the bound node itself, so the result is the node serialized with its own
		// start and end tags.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if(node==null)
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
		Node node = null ;
		node = this.domNode.selectSingleNode(path);
		if(node==null)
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
		// Here the "." path goes to dom4j directly, without passing through XPathBuilder as
		// getText does.
		Node node = this.domNode.selectSingleNode(xpath);
		if(node!=null)
		node.setText(text==null?null:String.valueOf(text));
	 }

	/**
	 * judge if current node has cdata node child
	 * @return boolean
	 */
	public boolean hasCDATA()throws CNMLException
	{
		Element element = (Element)this.domNode;
		List contents = element.content();
		// Only direct children are scanned, so a CDATA section inside a nested child element does
		// not count.
		for(int i=0;i<contents.size();i++)
		{
			Node child = (Node)contents.get(i);
			if(child.getNodeType() == Node.CDATA_SECTION_NODE)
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
		if(node==null)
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
		if(node==null)
			return null;
		String xml = node.asXML();
		// The same serialization as getXML, but handed to StringUtil to filter tags instead of
		// stripping only the outer one.
		return StringUtil.filterAllTag(xml);
	}

	/**
	 * 该方法设置节点内容为CDATA类型
	 */
	public void setContentCDATA(String content)
	{
		List contents = new ArrayList();
		// Every existing child of the node, elements and text alike, is replaced by this one CDATA
		// section.
		CDATA contentNode = DocumentHelper.createCDATA(content==null?null:String.valueOf(content));
		contents.add(contentNode);
		((Element)this.domNode).setContent(contents);
	}

	/**
	 * 该方法用以设置当前节点的内容为一个HTML形式的XML文本
	 */
	public void setContentHTML(String domXML)throws CNMLException
	{
		List contents = new ArrayList();
		Document doc = null;
		try
		{
			// The three features below stop the parser from loading external general entities,
			// external parameter entities and external DTDs while the input is read.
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
			// Any read failure, malformed markup included, is rethrown as CNMLException; the
			// node's content changes only after a successful parse.
			doc = reader.read(new StringReader(domXML==null?null:String.valueOf(domXML)));
		}
		catch (Exception e)
		{
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element becomes the node's sole child; everything the node held
		// before is dropped.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element)this.domNode).setContent(contents);
	}

		public String getIdrefAttr()
	{
		// Resolved relative to the bound node; a missing idref attribute yields null rather than
		// an empty string.
		String xpath = "@idref";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String value = node.getText();
		return value;
	}

	public void setIdrefAttr(String idref)
	{
		Element element = (Element)this.domNode;
		// An existing idref is overwritten; dom4j removes the attribute when the value is null, so
		// passing null clears it.
		element.addAttribute("idref",idref==null?null:String.valueOf(idref));
	}

		public String getXpathAttr()
	{
		String xpath = "@xpath";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String value = node.getText();
		return value;
	}

	public void setXpathAttr(String xpath)
	{
		Element element = (Element)this.domNode;
		// Same rule as idref: replaced when present, removed when the value is null.
		element.addAttribute("xpath",xpath==null?null:String.valueOf(xpath));
	}

	public String getHrefAttr()
	{
		String xpath = "@href";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String value = node.getText();
		return value;
	}

	public void setHrefAttr(String href)
	{
		Element element = (Element)this.domNode;
		// Same rule for href: replaced when present, removed when the value is null.
		element.addAttribute("href",href==null?null:String.valueOf(href));
	}

}
