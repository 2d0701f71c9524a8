/*
 * Wraps one dom4j element and lets callers read and change the XML under it. Generic lookups turn
 * an XPath expression into child wrapper objects, text values or updates. The Creator methods
 * list, add and remove Creator child elements. Every method works on the shared domNode field, so
 * setDomNode must be called before the other methods, which dereference it. Returned wrappers hold
 * the same dom4j nodes as this tree, so changes made through them show up here and in asXML.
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

public class CreatorsImpl implements Creators,IDom4jNodeObject
{
	/**
	 * The element this wrapper reads and edits. It is null until setDomNode is called. The id and
	 * eid setters and the add methods cast it to Element.
	 */
	private Node domNode = null;

	public Node getDomNode()
	{
		return domNode;
	}
	
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}
	
	/* 
	 * name:getNodeByXPath<br/>
	 * description:通过xpath查找出对象<br/>
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		// The template is only the placeholder, so after substitution the expression is the
		// caller's own. A null argument becomes the text "null" through String.valueOf.
		String xpath = "${nodeXPath}";
		//替换路径中的变量
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//使用本地路径
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = null;
		//通过路径找到节点元素
		aNode = domNode.selectSingleNode(path);
		// No match yields null rather than an exception.
		if (aNode == null)
		{
			return null;
		}
		String nodeName = null;
		//得到元素名
		nodeName = aNode.getName();
		if (nodeName == null)
			return null;
		IDom4jNodeObject object = null;
		//通过元素名来找到对应的处理类，并且生成处理类对象
		try
		{
			// The wrapper class is found by naming convention: an element named Creator maps to
			// cnml.node.CreatorImpl. Any of these ends in the catch below and returns null, which
			// callers cannot tell apart from no match: a missing class, one without a public
			// no-argument constructor, or one that is not an IDom4jNodeObject.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
		} catch (Exception e)
		{
			return null;
		}
		return object;
	}
	
	/* 
	 * name:getNodesByXPath<br/>
	 * description:取得多个对象<br/>
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		//替换路径中的变量
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//使用本地路径
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = null;
		//通过路径找到节点元素
		nodes = domNode.selectNodes(path);
		if (nodes == null)
		{
			return null;
		}
		// The call is all or nothing. If any one node has a null name or cannot be wrapped, the
		// whole call returns null and the wrappers already built for earlier nodes are discarded.
		// No matches give an empty list.
		List resultList = new ArrayList();
		//处理每一个节点，并且生成处理类对象放在resultList中返回
		for (int i = 0; i < nodes.size(); i++)
		{
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try
			{
				String nodeName = null;
				//得到元素名
				nodeName = oneNode.getName();
				if (nodeName == null)
					return null;
				//通过元素名来找到对应的处理类，并且生成处理类对象
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}
	
	/* 
	 * name:getValueByXPath<br/>
	 * description:通过xpath查找出值<br/>
	 * comment:返回string数据类型的值
	 */
	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		//替换路径中的变量
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//使用本地路径
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		//通过路径找到节点元素
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		{
			return null;
		}
		String value;
		//得到元素的值
		value = aNode.getText();
		return value;
	}
	
	/* 
	 * name:getValuesByXPath<br/>
	 * description:取得多个值<br/>
	 * comment:返回string数据类型的值
	 */
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		//替换路径中的变量
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//使用本地路径
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = null;
		//通过路径找到节点元素
		nodes = domNode.selectNodes(path);
		if (nodes == null)
		{
			return null;
		}
		List resultList = new ArrayList();
		// Each matched node adds one string in the order selectNodes returned them. No matches
		// give an empty list rather than null.
		for (int i = 0; i < nodes.size(); i++)
		{
			Node oneNode = (Node) nodes.get(i);
			String text = null;
			try
			{
				//将每一个元素的值放在返回结果中
				text = oneNode.getText();
				resultList.add(text);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}
	
	/* 
	 * name:getXPath<br/>
	 * description:取得对象的xpath<br/>
	 */
	public String getXPath()
	{
		// The path is derived from the node's position in its document, not from any expression
		// passed to the lookups.
		return domNode.getUniquePath();
	}
	
	/* 
	 * name:setValueByXPath<br/>
	 * description:设置值<br/>
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException
	{
		String xpath = "${nodeXPath}";
		//替换路径中的变量
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//使用本地路径
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode ;
		//通过路径找到节点元素
		aNode = domNode.selectSingleNode(path);	
		if (aNode == null)
		{
			// Unlike the getters, a missing target is reported with NodeNotFoundException instead
			// of a quiet return.
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		//得到元素名
		nodeName = aNode.getName();
		if (nodeName == null)
			throw new NodeNotFoundException();
		// Trimmed so the name checks below ignore surrounding whitespace.
		nodeName = nodeName.trim();
		//这些节点的内容为CDATA,需要特殊处理
		if (nodeName.equals("Abstract") || nodeName.equals("Comment")|| nodeName.equals("DataContent")|| nodeName.equals("LogContent"))
		{
			// For Abstract, Comment, DataContent and LogContent, all existing child content is
			// replaced by one CDATA section. For example, setting Abstract to "a<b" stores
			// <![CDATA[a<b]]> with the markup character kept literally.
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);
		}else
		{	
		//设置其他节点的内容
		aNode.setText(text);}
	}

	/* 
	 * name:asXML<br/>
	 * description:取得本节点的XML<br/>
	 * comment:返回string数据类型的XML
	 */
	public String asXML()
	{
		String xpath = ".";
		// The path is built from ".", the current node, so the result is this element's own markup
		// including its tags.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		{
			return null;
		}
		return aNode.asXML();
	}
	
	public String getIdAttr()
	{
		// Returns null when the element has no id attribute. An empty attribute gives an empty
		// string.
		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		{
			return null;
		}
		String value;
		value = aNode.getText();
		return value;
	}

	public void setIdAttr(String id)
	{
		Element element = (Element) domNode;
		// dom4j's addAttribute removes the attribute when the value is null, so setIdAttr(null)
		// clears id.
		element.addAttribute("id",id == null ? null : String.valueOf(id));
	}
	
	public String getEidAttr()
	{
		// Same lookup as getIdAttr, for the eid attribute.
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		{
			return null;
		}
		String value;
		value = aNode.getText();
		return value;
	}

	public void setEidAttr(String eid)
	{
		Element element = (Element) domNode;
		// As in setIdAttr, a null eid removes the attribute.
		element.addAttribute("eid",eid == null ? null : String.valueOf(eid));
	}
	public Creator getCreator(int index)
	{
		// The index is zero-based and becomes an XPath position by adding one. For example, index
		// 0 gives [0+1], the first Creator child. A negative index or one past the last Creator
		// matches nothing and returns null.
		String xpath = "*[name()='Creator'][${index}+1]";
		//将变量替换成路径中的真实参数
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = null;
		//通过路径找到对应的元素
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return null;
		}
		//生成子元素的处理对象，并且返回这个对象
		IDom4jNodeObject nodeobject = new CreatorImpl();
		nodeobject.setDomNode(aNode);
		return (Creator) nodeobject;
	}

	
	public List getCreatorList()
	{
		// Every Creator child is wrapped as CreatorImpl directly, whatever its xsi:type. An
		// element without Creator children yields an empty list.
		String xpath = "*[name()='Creator']";
		//取得所有子元素
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		//每个子元素生成一个处理对象，并且将这些处理对象放在返回结果中
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeobject = new CreatorImpl();
			nodeobject.setDomNode(oneNode);
			resultList.add(nodeobject);
		}
		return resultList;
	}

	public Creator addCreator()
	{
		Element element = (Element) domNode;
		//添加一个Creator子元素
		Element creator = element.addElement("Creator");
		IDom4jNodeObject nodeobject = new CreatorImpl();
		//生成对于子元素的处理对象，并且返回这此处理对象
		nodeobject.setDomNode(creator);
		return (Creator) nodeobject;
	}
	
	public Creator addCreatorOfPersonGroupType()
	{
		Element element = (Element) domNode;
		//添加一个Creator子元素
		Element creator = element.addElement("Creator");
		// The attribute is added under the literal name xsi:type. The three typed add methods
		// differ only in this value.
		creator.addAttribute("xsi:type", "PersonGroupType");
		IDom4jNodeObject nodeobject = new CreatorImpl();
		//生成对于子元素的处理对象，并且返回这此处理对象
		nodeobject.setDomNode(creator);
		return (Creator) nodeobject;
	}


	public Creator addCreatorOfPersonType()
	{
		Element element = (Element) domNode;
		//添加一个Creator子元素
		Element creator = element.addElement("Creator");
		creator.addAttribute("xsi:type", "PersonType");
		IDom4jNodeObject nodeobject = new CreatorImpl();
		//生成对于子元素的处理对象，并且返回这此处理对象
		nodeobject.setDomNode(creator);
		return (Creator) nodeobject;
	}

	
	public Creator addCreatorOfOrganizationType()
	{
		Element element = (Element) domNode;
		//添加一个Creator子元素
		Element creator = element.addElement("Creator");
		creator.addAttribute("xsi:type", "OrganizationType");
		IDom4jNodeObject nodeobject = new CreatorImpl();
		//生成对于子元素的处理对象，并且返回这此处理对象
		nodeobject.setDomNode(creator);
		return (Creator) nodeobject;
	}
	
	public void removeCreator(int index)
	{
		// Zero-based like getCreator: index 0 detaches the first Creator, and an index with no
		// match changes nothing. Later Creators move down one position, so removing several by
		// index must go from highest to lowest.
		String xpath = "*[name()='Creator'][${index}+1]";
		//将变量替换成路径中的真实参数
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		//通过路径找到需要删除的元素
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		{
		//删除元素
			node.detach();
		}
	}

	
	public void removeAllCreator()
	{
		String xpath = "*[name()='Creator']";

		// All matches are gathered first and detached afterwards, so every Creator child is
		// removed.
		List nodes = domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++)
		{
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

}
