/*
 * Wraps one dom4j element that holds a first-creation time and reads and writes it through XPath
 * queries, attribute accessors and two typed views. Every query runs relative to domNode, so
 * setDomNode must be called before any other method. The views returned by getDatetimeMetaType and
 * gettimePointType are bound to that same node on first use. getNodeByXPath and getNodesByXPath
 * turn matched elements into wrapper objects by reflection on the element name, while the value
 * methods return raw text. getType reads the xsi:type attribute to tell which view applies, and
 * validateType delegates to the datetime view.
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

public class FirstCreateTimeImpl implements FirstCreateTime,IDom4jNodeObject
{
	/**
	 * The wrapped node. Methods that touch attributes or content cast it to Element, so it must be
	 * an element for those calls.
	 */
	private Node domNode;

	public Node getDomNode()
	{
		return domNode;
	}
	public void setDomNode(Node domNode)
	{
		this.domNode = domNode;
	}

	/**
	 * Both views share this object's node but stay unbound until their getter or validateType
	 * first runs. They then keep the node they were given, so a later setDomNode here does not
	 * rebind a view that is already bound.
	 */
	DatetimeMetaTypeImpl datetimeMetaType = new DatetimeMetaTypeImpl();
	timePointTypeImpl timePointType = new timePointTypeImpl();
	public DatetimeMetaType getDatetimeMetaType()
	{
		// Lazy binding: only a view that has no node yet receives this object's node.
		if(datetimeMetaType.getDomNode()==null)
		{
			datetimeMetaType.setDomNode(getDomNode());
		}
		return datetimeMetaType;
	}
	public timePointType gettimePointType()
	{
		if(timePointType.getDomNode()==null)
		{
			timePointType.setDomNode(getDomNode());
		}
		return timePointType;
	}

	public FirstCreateTimeImpl()
	{
	}
	
	public Object getNodeByXPath(String nodeXPath)
	{
		// 定位该节点
		Node aNode = null;

		// 取得XPath表达式
		String xpath = "${nodeXPath}"; // dom4j必须全路径
		// String.valueOf turns a null argument into the text "null" before it is substituted into
		// the template, which holds only the placeholder.
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// 补齐路径	
		String path = XPathBuilder.buildStepLocalPath(xpath);

		// 过滤
		aNode = domNode.selectSingleNode(path);

		// A missing match, an unnamed node and a reflection failure all end in null, so callers
		// cannot tell them apart.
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
			// The wrapper class comes from the matched element's name: an element named
			// FloatMetaType yields cnml.node.FloatMetaTypeImpl. A missing class, a class without a
			// public no-argument constructor, or a class not implementing IDom4jNodeObject falls
			// to the catch and returns null.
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

		// A query with no matches leaves the loop unexecuted, so the result is an empty list
		// rather than null.
		List resultList = new ArrayList();
		int i = 0;
		for (i=0; i<nodeList.size(); i++)
		{
			//得到一个结点
			Node oneNode = (Node)nodeList.get(i);

			//初始化
			IDom4jNodeObject object = null;
			// One node that cannot be wrapped discards the whole result: the method returns null
			// instead of a partial list.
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

	public List getValuesByXPath(String nodeXPath)
	{
		// 定位该节点
		List nodeList = null;

		// 取得XPath表达式
		String xpath = "${nodeXPath}"; // dom4j必须全路径
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// 补齐路径	
		String path = XPathBuilder.buildLocalPath(xpath);

		// 过滤
		nodeList = domNode.selectNodes(path);

		if (nodeList==null)
		{
			// 框架单步操作，无异常抛出，但返回值为null
			return null;
		}

		// Holds the text of each match in the order selectNodes returned them; no matches gives an
		// empty list.
		List resultList = new ArrayList();
		int i = 0;
		for (i=0; i<nodeList.size(); i++)
		{
			//得到一个结点
			Node oneNode = (Node)nodeList.get(i);

			//初始化
			try
			{
				//得到其文本值
				String text = null;
				text = oneNode.getText();		
				//将该值放入结果链表中
				resultList.add(text);
			}
			catch (Exception e)
			{
				// 框架单步操作，无异常抛出，但返回值为null
				return null;
			}
		}
		return resultList;
	}
	
	public String getXPath()
	{
		String nodeName = null;
		// dom4j builds an absolute path from the root and adds a position predicate only where
		// same-named siblings exist, for example /Root/Item[2].
		nodeName = domNode.getUniquePath();
		if (nodeName == null)
		{
			return null;
		}
		else
		{
			return nodeName;
		}
	}
	
	public void setValueByXPath(String nodeXPath, String text)throws CNMLException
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
			// Unlike the read methods, a failed write reports NodeNotFoundException instead of
			// returning null.
			throw new NodeNotFoundException();
		}

		String nodeName = null;
		nodeName = aNode.getName().trim();

		if (nodeName == null)
		{
			throw new NodeNotFoundException();
		}

		// For these four element names the whole content is replaced by a single CDATA section
		// holding text, so markup characters in it stay literal. Any other node gets plain text.
		// The cast assumes the match is an element.
		if (nodeName.equals("Abstract")||
			nodeName.equals("Comment")||
			nodeName.equals("DataContent")||
			nodeName.equals("LogContent"))
		{
			// 如果是CDATA类型的节点则从头开始重新创建CDATA接点并添加指定的内容
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text==null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);
		}
		else
		{
			aNode.setText(text);
		}
	}

	/**
	 * Serialises the wrapped node itself, with its attributes and children, by selecting the "."
	 * step.
	 */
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
	/**
	 * 
	 * @return boolean 返回真表示该节点下存在CDATASECTION，返回假则表示不存在CDATASECTION
	 * @throws CNMLException
	 */
	public boolean hasCDATA() throws CNMLException
	{
		Element element = (Element)domNode;
		List contents = element.content();
		for( int i = 0;i<contents.size();i++ )
		{
			Node node = (Node)contents.get(i);
			// Node type 4 is the DOM and dom4j code for a CDATA section. Only direct children are
			// scanned, so CDATA nested deeper in descendants is not found.
			if( node.getNodeType()==4 )
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * 
	 * @return String 该节点的XML经StringUtil.removeOutsideTag处理后的内容
	 */
	public String getXML()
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
		String xml = aNode.asXML();
		// Unlike asXML, the serialised text is passed through StringUtil.removeOutsideTag before
		// it is returned.
		return StringUtil.removeOutsideTag(xml);
	}

	/**
	 * 
	 * @return String 该节点的XML经StringUtil.filterAllTag剥离标签后的文本内容
	 */
	public String getXMLText()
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
		String xml = aNode.asXML();
		// Here the serialised text goes through StringUtil.filterAllTag instead.
		return StringUtil.filterAllTag(xml);
	}

	public void setContentCDATA(String content)
	{
		// Replaces every existing child (text, elements and earlier CDATA) with one CDATA section,
		// without any path lookup.
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content==null ? null : String.valueOf(content));
		contents.add(contentNode);
		//强制加入到当前节点
		((Element)domNode).setContent(contents);
	}

	public void setContentHTML(String domXML) throws CNMLException
	{
		List contents = new ArrayList();
		//先不对 CDATA 进行处理
		Document doc = null;
		try
		{
			SAXReader reader = new SAXReader();
			// Loading of external general entities, external parameter entities and an external
			// DTD is switched off for this parse.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null argument makes the StringReader constructor throw. Like any parse error, that
			// lands in the catch and becomes a CNMLException.
			doc = reader.read(new StringReader(domXML==null ? null : String.valueOf(domXML)));
		}
		catch (Exception e)
		{
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element becomes the new content, and all previous content of the
		// wrapped element is dropped.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		//强制加入到当前节点
		((Element)domNode).setContent(contents);
	}

	public String getIdAttr()
	{
		// 定位该节点
		Node aNode = null;

		// 取得XPath表达式
		String xpath = "@id"; // dom4j必须全路径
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

	public void setIdAttr(String id)
	{
		Element element = (Element)domNode;
		// dom4j removes the attribute when the value is null, so setIdAttr(null) deletes id rather
		// than storing an empty value. setEidAttr behaves the same.
		element.addAttribute("id",id==null ? null : String.valueOf(id));
	}

	public String getEidAttr()
	{
		// 定位该节点
		Node aNode = null;

		// 取得XPath表达式
		String xpath = "@eid"; // dom4j必须全路径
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

	public void setEidAttr(String eid)
	{
		Element element = (Element)domNode;
		element.addAttribute("eid",eid==null ? null : String.valueOf(eid));
	}
	public boolean validateType()
	{
		// Binds the datetime view lazily, as getDatetimeMetaType does, and then returns that
		// view's result.
		if(datetimeMetaType.getDomNode()==null)
		{
			datetimeMetaType.setDomNode(getDomNode());
		}
		return datetimeMetaType.validateType();
	}
	public int getType()
	{
		// 当前处理的类型
		String xpath = "@*[name()='xsi:type']"; //抽象的扩展机制，使用关键字xsi:type
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			//没有xsi:type属性，返回-1
			return -1;
		}
		String typeName = aNode.getText();
		if (typeName.equalsIgnoreCase("DatetimeMetaType"))
		{
			return DATETIMEMETATYPE;
		}
		else if (typeName.equalsIgnoreCase("timePointType"))
		{
			return TIMEPOINTTYPE;
		}
		return -1;
	}
}
