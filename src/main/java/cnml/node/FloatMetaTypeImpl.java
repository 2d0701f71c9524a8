/*
 * Wraps one dom4j element and offers id and eid attribute access, XPath lookups relative to that
 * element, text reads and writes, and a check of the text. Every method works on domNode, so
 * setDomNode must run first. Lookups that find nothing return null rather than throwing.
 * getNodeByXPath and getNodesByXPath build wrapper objects by reflection from element names, and
 * validateType reads the text through getText.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Element;
import org.dom4j.Node;

public class FloatMetaTypeImpl implements FloatMetaType,IDom4jNodeObject
{
	private Node domNode;

	public Node getDomNode()
	{
		return domNode;
	}
	public void setDomNode(Node domNode)
	{
		this.domNode = domNode;
	}


	public FloatMetaTypeImpl()
	{
	}
	  
	public String getIdAttr( )
	{
		// 定位该节点
		Node aNode = null;

		// 取得XPath表达式
		String xpath = "@id"; // dom4j必须全路径

		// 过滤
		aNode = domNode.selectSingleNode(xpath);

		if (aNode==null)
		{
			// 框架单步操作，无异常抛出，但返回值为null
			return null;
		}

		//返回指定path的值
		String text = aNode.getText();
		return text;
	}
	  
	public void setIdAttr(String id)
	{
		Element element = (Element)domNode;
		// dom4j removes the attribute when given a null value, so passing null deletes id. The eid
		// setter below works the same way.
		element.addAttribute("id",id==null ? null : String.valueOf(id));
	}

	public String getEidAttr( )
	{
		// 定位该节点
		Node aNode = null;

		// 取得XPath表达式
		String xpath = "@eid"; // dom4j必须全路径

		// 过滤
		aNode = domNode.selectSingleNode(xpath);

		if (aNode==null)
		{
			// 框架单步操作，无异常抛出，但返回值为null
			return null;
		}

		//返回指定path的值
		String text = aNode.getText();
		return text;
	}
	  
	public void setEidAttr(String eid)
	{
		Element element = (Element)domNode;
		element.addAttribute("eid",eid==null ? null : String.valueOf(eid));
	}



	public Object getNodeByXPath(String nodeXPath)
	{
		// 定位该节点
		Node aNode = null;

		// 取得XPath表达式
		String xpath = "${nodeXPath}"; // dom4j必须全路径
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// 补齐路径	
		String path = XPathBuilder.buildStepLocalPath(xpath);

		// 过滤
		aNode = domNode.selectSingleNode(path);
		if (aNode==null)
		{
			// 框架单步操作，无异常抛出，但返回值为null
			return null;
		}

		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null)
		{
			// 框架单步操作，无异常抛出，但返回值为null
			return null;
		}

		IDom4jNodeObject object = null;
		try
		{
			// The same name-to-class mapping applies: an element named X becomes cnml.node.XImpl.
			// Any reflection failure yields null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
		}
		catch (Exception e)
		{
			// 框架单步操作，无异常抛出，但返回值为null
			return null;
		}
		return object;
	}
	  
	public List getNodesByXPath(String nodeXPath)
	{
		// 定位该节点
		List nodeList = null;

		// 取得XPath表达式
		String xpath = "${nodeXPath}"; // dom4j必须全路径
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// 补齐路径	
		String path = XPathBuilder.buildStepLocalPath(xpath);

		// 过滤
		nodeList = domNode.selectNodes(path);

		if (nodeList==null)
		{
			// 框架单步操作，无异常抛出，但返回值为null
			return null;
		}

		List resultList = new ArrayList();
		int i = 0;
		for (i=0; i<nodeList.size(); i++)
		{
			//得到一个结点
			Node oneNode = (Node)nodeList.get(i);

			//初始化
			IDom4jNodeObject object = null;
			// A single match that cannot be wrapped makes the method return null, discarding the
			// wrappers already built.
			try
			{
				//得到其名字
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null)
				{
					// 框架单步操作，无异常抛出，但返回值为null
					return null;
				}
	
				//将该节点赋给代码类
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				//加入到结果列表中
				resultList.add(object);	
			}
			catch (Exception e)
			{
				// 框架单步操作，无异常抛出，但返回值为null
				return null;
			}
		}
		return resultList;
	}
	  
	public String getValueByXPath(String nodeXPath)
	{
		// 定位该节点
		Node aNode = null;

		// 取得XPath表达式
		String xpath = "${nodeXPath}"; // dom4j必须全路径
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// 补齐路径	
		String path = XPathBuilder.buildLocalPath(xpath);

		// 过滤
		aNode = domNode.selectSingleNode(path);
		if (aNode==null)
		{
			// 框架单步操作，无异常抛出，但返回值为null
			return null;
		}

		//返回指定path的值
		String text = aNode.getText();
		return text;
	}

	public String asXML()
	{
		// 定位该节点
		Node aNode = null;

		// 取得XPath表达式
		String xpath = "."; // dom4j必须全路径
		// 补齐路径	
		String path = XPathBuilder.buildLocalPath(xpath);

		// 过滤
		aNode = domNode.selectSingleNode(path);
		if (aNode==null)
		{
			// 框架单步操作，无异常抛出，但返回值为null
			return null;
		}

		//返回指定path的值
		String text = aNode.asXML();
		return text;
	}

	  
	public String getText()
	{
		// 定位该节点
		Node aNode = null;

		// 取得XPath表达式
		String xpath = "."; // dom4j必须全路径
		// 补齐路径	
		String path = XPathBuilder.buildLocalPath(xpath);

		// 过滤
		aNode = domNode.selectSingleNode(path);

		if (aNode==null)
		{
			// 框架单步操作，无异常抛出，但返回值为null
			return null;
		}

		//返回指定path的值
		String text = aNode.getText();
		return text;
	}
	  
	public void setText(String text)
	{
		// 定位该节点
		Node aNode = null;

		// 取得XPath表达式
		String xpath = "."; // dom4j必须全路径

		// 过滤
		aNode = domNode.selectSingleNode(xpath);

		if (aNode!=null)
		{
			aNode.setText(text==null ? null : String.valueOf(text));
		}
		return ;
	}
	  
	public boolean validateType()
	{
		// getText returns null only when "." selects nothing, and that case counts as invalid.
		String value = getText();
		if (value == null)
		{
			return false;
		}
		String pattern = "";
		boolean result;
		// With the pattern empty, this first branch is taken for every value, so any non-null
		// text, including an empty one, is accepted. Pattern.matches would run only for a
		// non-empty pattern and value, and it must match the whole text.
		if(pattern.equals("")||(value.equals("")))
		{
			result = true;
		}
		else
		{
			result = Pattern.matches(pattern, value);
		}
		return result;
	}
}
