/*
 * Wraps one dom4j element that holds a single text value. It reads and writes that element's text,
 * CDATA or parsed XML content, and its id and eid attributes. The generic XPath methods match the
 * other node wrappers, turning matched elements into cnml.node.<name>Impl objects by reflection. A
 * StringMetaTypeImpl field is bound lazily to the same node and answers validateType. setDomNode
 * must be called first, because every method reads domNode and the lazy binding takes whatever
 * node is set at that moment.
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

//CNML标签           属性	            说明	      子标签                                            类型
//ProgramForm	E:string:eid:请用0-9A-Za-z_、-作为该属性的组成字符（首位不能是0-9）,全局唯一。它的主要用于在不同表单间关联（四大Links）时使用,不建议用此属性定位表单对象	Text	简单类型
//I:string:id:请用0-9A-Za-z_、-作为该属性的组成字符（首位不能是0-9）,同一标绘库(或子库)中唯一。它的主要用于在表单内对象间关联（绘图层,表格标签）时使用,不建议用此属性定位表单对象	
public class ProgramFormImpl implements ProgramForm,IDom4jNodeObject
{
	private Node domNode;
	public Node getDomNode()
	{
		return domNode;
	}
	public void setDomNode(Node domNode)
	{
		this.domNode =domNode;
	}
	/**
	 * Bound on first use by getStringMetaType or validateType. After that, a later setDomNode call
	 * does not rebind it, so it keeps the earlier node.
	 */
	StringMetaTypeImpl stringMetaType=new StringMetaTypeImpl();
	public StringMetaType getStringMetaType()
	{
		if (stringMetaType.getDomNode() == null)
		{
			stringMetaType.setDomNode(getDomNode());
		}
		return stringMetaType;
	}
	/**
	 * The element name X maps to class cnml.node.XImpl; any failure along the way returns null.
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String nodeName=null;
		nodeName=node.getName();
		if (nodeName == null)
		{
			return null;
		}
		IDom4jNodeObject object=null;
		try
		{
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object=(IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	/**
	 * Returns null for the whole call if any one match cannot be wrapped.
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		List nodes=domNode.selectNodes(path);
		if (nodes == null)
		{
			return null;
		}
		List result=new ArrayList();		
		for(int index=0;index<nodes.size();index++)
		{
			Node oneNode=(Node)nodes.get(index);
			IDom4jNodeObject object=null;
			try
			{
				String nodeName=null;
				nodeName=oneNode.getName();
				if (nodeName == null)
				{
					return null;
				}
				Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			  object=(IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
				continue;
			}
			catch(Exception e)
			{
				return null;
			}			
		}
		return result;
	}
	public String getValueByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text=node.getText();
		return text;
	}
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		List nodes=domNode.selectNodes(path);
		if (nodes == null)
		{
			return null;
		}
		List result=new ArrayList();
		for(int index=0;index<nodes.size();index++)
		{
			Node oneNode=(Node)nodes.get(index);
			try
			{
				String text=null;				
				text=oneNode.getText();
				result.add(text);
				continue;
			}
			catch(Exception e)
			{
				return null;
			}			
		}
		return result;		
	}
	public String getXPath()
	{
		return domNode.getUniquePath();
	}	
	/**
	 * A path with no match throws NodeNotFoundException. Elements named Abstract, Comment,
	 * DataContent or LogContent get their whole content replaced by one CDATA section; other nodes
	 * get setText.
	 */
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException
	{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=domNode.selectSingleNode(path);
		if (node == null)
		{
			throw new NodeNotFoundException();
		}
		String nodeName=null;
		nodeName=node.getName().trim();
		if (nodeName == null)
		{
			throw new NodeNotFoundException();
		}
		if (!nodeName.equals("Abstract") && !nodeName.equals("Comment") && !nodeName.equals("DataContent") && !nodeName.equals("LogContent")  )
		{
			node.setText(text);
		}
		else //CDATA
		{
			List contents=new ArrayList();
			CDATA contentNode=DocumentHelper.createCDATA(text == null ? null  : String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}
	}
	public String asXML()
	{
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		return node.asXML();
	}
	
	public String getText()
	{
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text=node.getText();
		return text;
	}
	
	
	/**
	 * Selects the node itself with a plain "." rather than through XPathBuilder, then replaces its
	 * content with text.
	 */
	public void setText(String text)
	{
		//选择自身
		String xpath=".";
		Node node=domNode.selectSingleNode(xpath);
		if (node != null)
		{
			node.setText(text == null ? null  : String.valueOf(text));
		}
}
	/**
	 * Looks only at the element's direct content and returns true at the first CDATA section, so
	 * CDATA inside child elements is not seen. domNode must be an Element.
	 */
	public boolean hasCDATA() throws CNMLException
	{
		Element element=(Element)domNode;
		List contents=element.content();
		for(int i=0;i<contents.size();i++)
		{
			Node node=(Node)contents.get(i);
			if (node.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Serializes the node with its own tags, then hands the string to removeOutsideTag; asXML
	 * returns the serialization unchanged.
	 */
	public String getXML()
	{
		//选择自身
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String xml=node.asXML();
		return StringUtil.removeOutsideTag(xml);
	}
	/**
	 * Starts from the same serialization as getXML but filters it through filterAllTag.
	 */
	public String getXMLText()
	{
		//选择自身
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String xml=node.asXML();
		return StringUtil.filterAllTag(xml);
	} 
	
	/**
	 * Replaces every child of the element, whether text or element, with one CDATA section holding
	 * content.
	 */
	public void setContentCDATA(String content)
{
		List contents=new ArrayList();
		CDATA contentNode=DocumentHelper.createCDATA(content == null ? null  : String.valueOf(content));
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
}
	/**
	 * Parses domXML as a whole document with external entities and external DTD loading turned
	 * off, then makes its root the only content of this element. Input that is not well formed,
	 * including null, becomes CNMLException. The old content stays in place when parsing fails,
	 * because it is replaced only after a successful read.
	 */
	public void setContentHTML(String domXML) throws CNMLException
{
		List contents=new ArrayList();
		Document doc=null;
		try
		{
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc=reader.read(new StringReader(domXML == null ? null  : String.valueOf(domXML)));	
		}
		catch(Exception e)
		{
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element is kept; anything outside it in the parsed document is
		// dropped.
		Node contentNode=doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
}
	/**
	 * Returns null when the element has no id attribute.
	 */
	public String getIdAttr()
	{
		String xpath="@id";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text=node.getText();
		return text;
	}
	
	/**
	 * Adds or overwrites the id attribute; domNode must be an Element.
	 */
	public void setIdAttr(String id)
	{
		Element element=(Element)domNode;
		element.addAttribute("id",id == null ? null  : String.valueOf(id));
	}
	
	/**
	 * Returns null when the element has no eid attribute.
	 */
	public String getEidAttr()
	{
		String xpath="@eid";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if (node == null)
		{
			return null;
		}
		String text=node.getText();
		return text;
	}
	
	
	public void setEidAttr(String eid)
	{
		Element element=(Element)domNode;
		element.addAttribute("eid",eid == null ? null  : String.valueOf(eid));
	}
	/**
	 * Binds the lazily created StringMetaTypeImpl to this node if no node is set yet, then
	 * delegates validation to it.
	 */
	public boolean validateType()
	{
		if (stringMetaType.getDomNode() == null)
		{
			stringMetaType.setDomNode(getDomNode());
		}
		return stringMetaType.validateType();
	}
	
	
}
