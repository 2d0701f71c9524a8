/*
 * Wraps one dom4j element for the TransmissionID contract, giving it the same text, XML and
 * relative XPath operations as the other node classes, plus reads and writes of its id and repeat
 * attributes. All methods share the domNode field, so setDomNode must come before any other call,
 * or selection and casts fail on a null reference. Queries fill a path template with
 * StringUtil.replace, build a relative path with XPathBuilder and select from domNode. Object
 * queries then pick a cnml.node implementation by element name through reflection. Attribute
 * setters write straight into the element, while the getters read the attributes back through
 * XPath.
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

/**
 * 传输ID和传输次序
 */
public class TransmissionIDImpl  implements TransmissionID,IDom4jNodeObject
{
//节点实现
	private Node domNode;
	/**
	 * 获取Dom节点
	 * @return Node
	 */	
	public Node getDomNode()
	{
		return domNode;
	}

	/**
	 * 设置dom节点
	 * @param node Node
	 */ 
	public void setDomNode(Node node)
	{
		// The node is held by reference, so every change made here shows up in the owning document
		// and in any other wrapper on the same node.
		domNode=node;
	}

	/** 
 	 * 根据当前节点的XPath，查询一个节点的value对象
 	 * @param nodeXPath String 查询节点的XPath
 	 * @return Object 查询节点的对象实现
 	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		//将${nodeXPath}变量替换为实际的取值
		String xpath="${nodeXPath}";
		// A null argument becomes the text "null" through String.valueOf, so it produces an
		// ordinary query for that name instead of an error.
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// 拼上相对的XPath
		String localPath=XPathBuilder.buildStepLocalPath(xpath);
		Node aNode=null;
		// Only the first match in document order is used.
		aNode= domNode.selectSingleNode(localPath);
		if (aNode==null)
			return null;
		String nodeName=null;
		// 获取节点的名字
		nodeName=aNode.getName();		
		if (nodeName==null)
			return null;
		IDom4jNodeObject object=null;
		// 根据节点的名字，实现一个节点的对象
		try
		{
			//定义实现类
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			// Class lookup is by element name, so a hit named URL maps to cnml.node.URLImpl. The
			// class needs a public no-argument constructor and must implement IDom4jNodeObject;
			// any failure, including ClassCastException, is caught and reported as null.
			object=(IDom4jNodeObject)clazz.newInstance();
			// 设置节点
			object.setDomNode(aNode);
		}
		catch (Exception e)
		{
			return null;
		}
		return object;
	}

	/** 
 	 * 根据当前节点的XPath，查询多个节点的value对象
 	 * @param nodeXPath String 查询节点的XPath
 	 * @return List 返回一个查询节点的多个对象实现
 	 */
	public List getNodesByXPath(String nodeXPath)
	{
		//将${nodeXPath}变量替换为实际的取值
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// 拼上相对的XPath
		String localPath=XPathBuilder.buildStepLocalPath(xpath);
		List aNodeList=null;
		// No matches give an empty list, while a failure below gives null, so callers can tell
		// these two outcomes apart.
		aNodeList=domNode.selectNodes(localPath);
		if (aNodeList==null)
			return null;
		int size=aNodeList.size();
		List resultList=new ArrayList();
		for (int i=0;i<size;i++)
		{
			Node oneNode=(Node)aNodeList.get(i);
			String nodeName;
			IDom4jNodeObject object=null;
			// 获取每一个节点的对象实现
			try
			{
				nodeName=null;
				// 将每一个节点按照节点的名称构建相应的对象实现
				nodeName=oneNode.getName();
				// If one node has no name or no Impl class, null is returned for the whole query,
				// and the objects already built are discarded.
				if (nodeName==null)
					return null;
				//定义实现类
				 Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object=(IDom4jNodeObject)clazz.newInstance();
				// 设置节点
				object.setDomNode(oneNode);
				//将节点转入相应的列表
				resultList.add(object);
			}
			catch (Exception e)
			{
				return null;
			}
			
		}
		return resultList;
	}

	/** 
 	 * 根据当前节点的XPath，查询一个节点的value值
 	 * @param nodeXPath String 查询节点的XPath
 	 * @return String 当前查询节点的值
 	 */
	public String getValueByXPath(String nodeXPath)
	{
		//将${nodeXPath}变量替换为实际的取值
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// 拼上相对的XPath
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
			return null;
		String text=null;
		// dom4j's getText on an element returns its own direct text only; text inside child
		// elements is not included.
		text=aNode.getText();
		return text;

	}

	/** 
 	 * 根据当前节点的XPath，查询多个节点的value值
 	 * @param nodeXPath String 查询节点的XPath
 	 * @return List 当前节点的多个查询值
 	 */
	public List getValuesByXPath(String nodeXPath)
	{
		//将${nodeXPath}变量替换为实际的取值
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// 拼上相对的XPath
		String localPath=XPathBuilder.buildLocalPath(xpath);
		List aNodeList=null;
		aNodeList=domNode.selectNodes(localPath);
		if (aNodeList==null)
			return null;
		int size=aNodeList.size();
		List resultList=new ArrayList();
		for (int i=0;i<size;i++)
		{
			Node oneNode=(Node)aNodeList.get(i);
			String value=null;
			try
			{
				value=null;
				//获取每个节点的值
				value=oneNode.getText();
				// Entries follow selectNodes order, one per matched node, so the list size equals
				// the match count.
				resultList.add(value);
			}
			catch (Exception e)
			{
				return null;
			}
			
		}
		return resultList;
	}

	/** 
 	 * 获取当前节点的完整XPath，可以在当前的XML文档中唯一标识这个节点
 	 * @return String 当前结点的完整XPath
 	 */
	public  String getXPath()
	{
		// The path is built by dom4j from the root, so it identifies this node only while the
		// structure above it is unchanged.
		return domNode.getUniquePath();
	}

	/** 
 	 * 根据当前节点的XPath，设置一个节点的数据值
 	 * @param nodeXPath String 查询节点的XPath
 	 * @param text String 设置的节点值
 	 */
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException
	{
		//将${nodeXPath}变量替换为实际的取值
		String xpath="${nodeXPath}";		
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// 拼上相对的XPath
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		// Writing to a path that matches nothing throws, unlike the getters, which return null.
		if (aNode==null)
			throw new NodeNotFoundException();
		String nodeName=null;
		// 获取节点的名字
		nodeName=aNode.getName().trim();		
		if (nodeName==null)
			throw new NodeNotFoundException();		
		//处理CDATA类型
		if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent"))
		{				
			// Content of these four element names is replaced wholesale by one CDATA section. The
			// cast requires an element, so a non-element match with such a name throws
			// ClassCastException.
			List contents= new ArrayList();			
			CDATA contentNode=null;
			contentNode=DocumentHelper.createCDATA(text ==null?null:String.valueOf(text));
			contents.add(contentNode);
			((org.dom4j.Element) aNode).setContent(contents);
			return;
		}
		// 设置节点的值
		aNode.setText(text);
		return; 
	}
	
	/**
	 * 把当前节点导成XML
	 * @return String 返回节点的XML格式
	 */
	public String asXML()
	{
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
			return null;
		// The output keeps domNode's own outer tag; getXML removes it.
		return aNode.asXML();
	}	
		
	/**
	 * 得到当前节点下的文本值
	 * @return String 返回节点下的文本值
	 */
	public String getText()
	{
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
			return null;
		String text=null;
		text=aNode.getText();
		return text;
	}
	
	/**
	 * 对当前节点设置文本值
	 * @param text String 文本值
	 */
	public void setText(String text)
	{
		String xpath=".";
		Node aNode=null;
		// Here "." is given to dom4j directly, without XPathBuilder, so it resolves to the context
		// node.
		aNode=domNode.selectSingleNode(xpath);
		if (aNode==null)
			return;
		aNode.setText(text==null?null:String.valueOf(text));
	}
	
	/**
	 * 检测当前节点是否包含CDATA
	 * @return boolean 布尔值
	 */
	public boolean hasCDATA() throws CNMLException
	{
		// Non-element nodes cannot be checked: the cast throws ClassCastException rather than
		// CNMLException.
		org.dom4j.Element element=((org.dom4j.Element)domNode);
		List contents=element.content();
		// Only direct children count. For example, CDATA inside a child element gives false, while
		// CDATA directly under domNode gives true at the first such child.
		for (int i=0;i<contents.size();i++)
		{
			Node node=(Node)contents.get(i);
			if (node.getNodeType()!=Node.CDATA_SECTION_NODE)
				continue;
			return true;
		}
		return false;
	}
	
	/**
	 * 导出当前节点的XML格式的值（不包括外面的标签）
	 * @return String 返回包涵的XML
	 */
	public String getXML() 
	{
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
			return null;
		String xml=aNode.asXML();
		// The full XML, outer tag included, goes to StringUtil.removeOutsideTag.
		return StringUtil.removeOutsideTag(xml);
	}	
		
	/**
	 * 导出当前节点的XML格式的值（不包括外面的标签），如果有内部标签，就把它们全部过滤掉，内容只包含文本值
	 * @return String 返回包涵的XML
	 */
	public String getXMLText()
	{
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
			return null;
		String xml=aNode.asXML();
		// StringUtil.filterAllTag works on the full serialized XML from asXML.
		return StringUtil.filterAllTag(xml);
	}
	
	/**
	 * 对当前节点以CDATA的方法，设置一段非XML的文本
	 */
	public void setContentCDATA(String content)
	{
		// All existing children and text are dropped, leaving a single CDATA section; null content
		// is passed through unchanged as null.
		List contents= new ArrayList();			
		CDATA contentNode=null;
		contentNode=DocumentHelper.createCDATA(content ==null?null:String.valueOf(content));
		contents.add(contentNode);
		((org.dom4j.Element) domNode).setContent(contents);
	}	
	
	/**
	 * 对当前节点设置一个XML文本
	 * @param domXML XML文本
	 */
	public void setContentHTML(String domXML) throws CNMLException
	{
		List contents= new ArrayList();			
		Node contentNode=null;
		Document aDoc=null; 
		try 
		{
			// Null input reaches the StringReader as null and is reported with the same message as
			// malformed XML.
			SAXReader reader = new SAXReader();
			// With external entities and external DTD loading off, the parse does not fetch
			// anything beyond the input string; a parser that refuses a feature also ends in the
			// CNMLException.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			aDoc = reader.read(new StringReader(domXML ==null?null:String.valueOf(domXML)));
		}
		catch (Exception e)
		{
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The root element of the parsed text becomes the only content, so the input must be one
		// well-formed element.
		contentNode=aDoc.getRootElement();
		contents.add(contentNode);
		((org.dom4j.Element) domNode).setContent(contents);
	}	
	
	/*
 		根据当前节点的XPath，查询ID的属性值
 		@return String ID的属性值
 	*/
	public String getIdAttr()
	{
		String xpath="@id";
		// 拼上相对的XPath
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		// Returns null when the element carries no id attribute, and the value stays a string.
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
			return null;
		String idValue=null;
		idValue=aNode.getText();
		return idValue;

	}

	
	/*
 		设置传输次序串的ID属性值
 		@param id String ID的属性值
 	*/
	public void  setIdAttr(String id)
	{
		Element element=(Element)domNode;
		// In dom4j, addAttribute with a null value removes the attribute, so setIdAttr(null)
		// deletes id instead of writing an empty one.
		element.addAttribute("id",id==null?null:String.valueOf(id));
	}
	
	/*
 		根据当前节点的XPath，查询重复次数的属性值
 		@return String 重复次数的属性值
 	*/
	public String getRepeatAttr()
	{
		String xpath="@repeat";
		// 拼上相对的XPath
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null)
			return null;
		String repeatValue=null;
		// The value is returned as raw text and not parsed, so a repeat of "abc" comes back
		// unchanged.
		repeatValue=aNode.getText();
		return repeatValue;

	}

	
	/*
 		设置传输次序串中的重复次数
 		@param repeat String 属性值
 	*/
	public void  setRepeatAttr(String repeat)
	{
		Element element=(Element)domNode;
		// A null repeat removes the attribute; otherwise an existing repeat value is overwritten,
		// never duplicated.
		element.addAttribute("repeat",repeat==null?null:String.valueOf(repeat));
	}	


}
