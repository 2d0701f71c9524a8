/*
 * Wraps one dom4j node as a typed paper-number object, giving XPath lookup and editing of nodes
 * below it, access to its text, XML, CDATA and parsed-XML content, its id and eid attributes, and
 * a type check. Every method works on the single domNode set through setDomNode, so that call must
 * come before any other. Node lookups turn each selected node into a wrapper by building the class
 * name cnml.node.<element name>Impl reflectively and binding it to that node. Type checking is
 * delegated to a NonNegativeIntegerMetaTypeImpl that is bound lazily to the same node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * <p>被论文号段引用的
 *   <br/>论文编号
 *   <br/>无符号整型数（传输序列号）
 *   <br/>被论文号段引用的，包含论文编号开始、论文编号结束
 *   <br/>引用非负整数型
 * </p>
 *
 */

public class PaperNumberImpl implements PaperNumber, IDom4jNodeObject
{
    //此节点类内部的域
	private Node domNode;
	/**
	 * 取得XPathContextNode的结点对象
	 * @return Node 此XPathContextNode的结点
	 */
    public Node getDomNode()
	{
        return domNode;
    }

	/**
	 * 设置XPathContextNode的结点对象
	 * @param aNode 目标Node的结点对象
	 */
    public void setDomNode(Node aNode)
	{
        // Only this field changes here; a NonNegativeIntegerMetaTypeImpl already bound by
        // getNonNegativeIntegerMetaType or validateType keeps the node it was given earlier.
        domNode = aNode;
    }

    //此结点类所拥有的子结点类
	NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType = new NonNegativeIntegerMetaTypeImpl();

    /**
     * 取得节点：NonNegativeIntegerMetaType
     * @return 节点对象ElementBase 类型:NonNegativeIntegerMetaType
     */
    public NonNegativeIntegerMetaType getNonNegativeIntegerMetaType()
	{
        // The child wrapper is bound to this object's own node, not to a child element, so both
        // read the same XML; the binding happens once, on the first call made after setDomNode.
        if (nonNegativeIntegerMetaType.getDomNode() == null)
		{
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		}
		return nonNegativeIntegerMetaType;
    }

	/**
	 * 通过一个XPath来获得当前对象的子节点
	 * @param nodeXPath 指定的结点XPath
	 * @return Object 目标对象实例
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
        // The placeholder is filled with String.valueOf(nodeXPath), so a null argument becomes the
        // text null instead of failing here; the result then passes through
        // XPathBuilder.buildStepLocalPath before being evaluated against domNode.
        String xpath = "${nodeXPath}";
        //init xpath;
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                                   String.valueOf(nodeXPath));
        String xpathString = XPathBuilder.buildStepLocalPath(xpath);

        Node aNode = this.domNode.selectSingleNode(xpathString);
		// A missing match gives null rather than an exception.
		if (aNode == null)
		{
			return null;
		}
		//获得此节点的名称信息
		String nodeName = null;
		nodeName = aNode.getName();
		//如果没有节点名称，就意味着此处是属性，返回空值
		if (nodeName == null)
		{
			return null;
		}
		else
		{
			//获得对象信息
			IDom4jNodeObject nodeObject = null;
			try
			{
				// The wrapper class follows the element name: a node named PaperNumber becomes a
				// new cnml.node.PaperNumberImpl bound to that node. Any failure, such as no such
				// class, no public no-argument constructor, or a class that is not an
				// IDom4jNodeObject, is caught and reported as null.
				Class nodeClass = Class.forName("cnml.node."
					           + nodeName + "Impl");
				nodeObject = (IDom4jNodeObject) nodeClass.newInstance();
				//获得对象
				nodeObject.setDomNode(aNode);
				return nodeObject;
			}
			catch (Exception e)
			{
				//系统中没有此类节点
				return null;
			}
		}
	}

	/**
	 * 通过一个XPath来获得当前对象的子节点集
	 * @param nodeXPath 指定的结点XPath
	 * @return List 目标对象集。List中装的都是对象（同一类型），而不是对象的XPathContextNode
	 */
	public List getNodesByXPath(String nodeXPath)
	{
        String xpath = "${nodeXPath}";
        //init xpath;
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                                   String.valueOf(nodeXPath));
        String xpathString = XPathBuilder.buildStepLocalPath(xpath);
		
        // When nothing matches, the loop does not run and an empty list is returned, unlike
        // getNodeByXPath, which returns null.
        List aNodeList = this.domNode.selectNodes(xpathString);
		if (aNodeList == null)
		{
			return null;
		}

		//循环相应的节点，设置节点实例
		List resultList = new ArrayList();
		for (int i = 0; i < aNodeList.size(); i++)
		{
			Node oneNode = (Node) aNodeList.get(i);
			//获得对象信息
			IDom4jNodeObject nodeObject = null;
			try
			{
				//获得此节点的名称信息
				String nodeName = null;
				nodeName = oneNode.getName();
				//如果没有节点名称，就意味着此处是属性，返回空值
				if (nodeName == null)
				{
					// One nameless node or one failed class lookup makes the whole call return
					// null, dropping the wrappers already built for earlier matches.
					return null;
				}
				else
				{
					Class nodeClass = Class.forName("cnml.node."
  					           		+ nodeName + "Impl");
					nodeObject = (IDom4jNodeObject) nodeClass.newInstance();
					//获得对象
					nodeObject.setDomNode(oneNode);
					//放入查询队列
					resultList.add(nodeObject);
				}
			}
			catch (Exception e)
			{
				//系统中没有此类节点
				return null;
			}
		}

		return resultList;
	}

	/**
	 * 通过一个XPath来获得当前对象的子节点值
	 * @param nodeXPath 指定的结点XPath
	 * @return String 节点值
	 */
	public String getValueByXPath(String nodeXPath)
	{
        String xpath = "${nodeXPath}";
        //init xpath;
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                                   String.valueOf(nodeXPath));
        // Value lookups go through buildLocalPath, not the buildStepLocalPath used by the node
        // lookups; the text returned is that of the first match, or null when there is none.
        String xpathString = XPathBuilder.buildLocalPath(xpath);
		
        Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpathString);
		if (aNode == null)
		{
			return null;
		}

        String text = aNode.getText();
		return text;
	}

	/**
	 * 通过一个XPath来获得当前对象的子节点值集
	 * @param nodeXPath 指定的结点XPath
	 * @return List 目标节点值集
	 */
	public List getValuesByXPath(String nodeXPath)
	{
        String xpath = "${nodeXPath}";
        //init xpath;
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                                   String.valueOf(nodeXPath));
        String xpathString = XPathBuilder.buildLocalPath(xpath);
		
        // Each match adds its getText() result in document order; as in getNodesByXPath, no match
        // gives an empty list.
        List aNodeList = this.domNode.selectNodes(xpathString);
		if (aNodeList == null)
		{
			return null;
		}

		//循环相应的节点，设置节点值
		List resultList = new ArrayList();
		for (int i = 0; i < aNodeList.size(); i++)
		{
			Node oneNode = (Node) aNodeList.get(i);
			//获得对象信息
			try
			{
				String text = null;
				text = oneNode.getText();
				//放入查询队列
				resultList.add(text);
			}
			catch (Exception e)
			{
				//系统中没有此类节点
				return null;
			}
		}

		return resultList;
	}

	/**
	 * 获得当前XPathContextNode对象的XPath字符串
	 * @return String 当前节点对象的XPath字符串
	 */
	public String getXPath()
	{
		return domNode.getUniquePath();
	}
	
	/**
	 * 设置当前对象的子节点值，通过一个XPath和指定的值来指定子对象的值
	 * @param nodeXPath 指定的结点XPath
	 * @param value 指定的对象值
	 * @return void 
	 */
	public void setValueByXPath(String nodeXPath,String value) throws CNMLException
	{
        String xpath = "${nodeXPath}";
        //init xpath;
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                                   String.valueOf(nodeXPath));
        String xpathString = XPathBuilder.buildLocalPath(xpath);
		
        // A missing target is an error here, whereas the getters answer null.
        Node aNode = domNode.selectSingleNode(xpathString);

		if (aNode == null)
		{
			throw new cnml.apiengine.baseException.NodeNotFoundException();
		}
		
		//获得此节点的名称信息
        String nodeName = null;
        nodeName = aNode.getName().trim();
		//如果没有节点名称，抛出节点不存在异常
        if (nodeName == null)
		{
            throw new cnml.apiengine.baseException.NodeNotFoundException();
        }
        
		//如果节点是以下类型，以CDATA形式设置内容
		String domXML = null;
		// Elements named Abstract, Comment, DataContent or LogContent have all their existing
		// content, child elements included, replaced by one CDATA section holding value; any other
		// node receives value as its text through setText.
		domXML = value;
		// 数据摘要
        if ( nodeName.equals("Abstract") == true 
             // 系统注释
             || nodeName.equals("Comment") == true
             // 资源
             || nodeName.equals("DataContent") == true
             // 日志内容
             || nodeName.equals("LogContent") == true )
		{
			//加入新的元素
            List contents = new ArrayList();
            org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.
                                          createCDATA(domXML == null ? null : domXML.toString() );
            contents.add(contentNode);
            //加入CDATA
            ((Element) aNode).setContent(contents);
		}
		else
		{
			// 设置文本内容
            aNode.setText(value);
		}
	}
	
	/**
	 * 对当前节点获得一个XML串
	 * @return String 节点的XML串
	 */
	public String asXML()
	{
		// asXML, getText, getXML and getXMLText all resolve "." against domNode, meaning the
		// wrapped node itself, and return null if that selection finds nothing.
		String xpath = ".";
        //init xpath;
        String xpathString = XPathBuilder.buildLocalPath(xpath);
		
        Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpathString);
		if (aNode == null)
		{
			return null;
		}
		
		return aNode.asXML();
	}
	
	/**
	 * 获得此节点的文本内容
	 * 
	 * @return String 节点的文本内容
	 */
	public String getText()
	{
		String xpath = ".";
        //init xpath;
        String xpathString = XPathBuilder.buildLocalPath(xpath);
		
        Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpathString);
		if (aNode == null)
		{
			return null;
		}
		
        String text = aNode.getText();
		return text;
	}
	
	/**
	 * 设置此节点的文本内容
	 * 
	 * @param String value
	 * @return void
	 */
	public void setText(String value)
	{
		String xpath = ".";
		
        // Unlike the other self lookups, the raw "." is used without XPathBuilder; if it selects
        // nothing the call does nothing.
        Node aNode = domNode.selectSingleNode(xpath);
		if (aNode != null)
		{
			aNode.setText(value == null ? null : value.toString());
		}
	}


	/**
	 * 当前节点是否含有CDATA
	 * @return boolean true:含有;false:不含有
	 */
	public boolean hasCDATA() throws CNMLException
	{

		// Requires domNode to be an Element. Only direct children are scanned, so a CDATA section
		// inside a child element is not counted; the loop stops at the first one found.
		Element element = (Element)domNode;
		List contents = element.content();
		for ( int i = 0; i < contents.size(); i++ )
		{
			Node child = (Node)contents.get(i);
			if ( child.getNodeType() == Node.CDATA_SECTION_NODE  )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 获得此节点的XML串
	 * @return String 节点的XML串
	 */
	public String getXML()
	{
		String xpath = ".";
        //init xpath;
        String xpathString = XPathBuilder.buildLocalPath(xpath);
		
        Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpathString);
		if (aNode == null)
		{
			return null;
		}
		
		// getXML hands this serialized form to StringUtil.removeOutsideTag, and getXMLText hands
		// the same asXML string to StringUtil.filterAllTag.
		String xml = aNode.asXML();
		return StringUtil.removeOutsideTag(xml);
	}
	/**
	 * 获得此节点的内容的文本内容
	 * @return String 节点的文本内容
	 */
	public String getXMLText()
	{
		String xpath = ".";
        //init xpath;
        String xpathString = XPathBuilder.buildLocalPath(xpath);
		
        Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpathString);
		if (aNode == null)
		{
			return null;
		}
		
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}
	/**
	 * 设置此节点的CDATA的内容
	 * 
	 * @param String domXML
	 * @return void
	 */
	public void setContentCDATA(String domXML)
	{
		// Whatever the element held before, text, children or earlier CDATA, is discarded;
		// afterwards its only content is this single CDATA node.
		List contents = new ArrayList();
		org.dom4j.CDATA contentNode
				= org.dom4j.DocumentHelper.createCDATA(domXML==null?null:domXML.toString());
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	/**
	 * 设置此节点的HTML内容，如:<br/>
	 * 	ClassA classA<br/>
	 * 	classA.setContentHTML(%}lt;html&%gt;aaaaaaaaaa&%lt;/html&%gt;)<br/>
	 * 	则最终classA为:<br/>
	 * 	&%lt;a&%gt;&%lt;html&%gt;aaaaaaaaa&%lt;/html&%lt;/a&%gt;
	 * 
	 * @param String domXML
	 * @return void
	 */
	public void setContentHTML(String domXML) throws CNMLException 
	{
		List contents = new ArrayList();
		org.dom4j.Document aDoc = null;
		try
		{
			//解析时不加载外部实体
			org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
			// These three features stop the parser from resolving external general entities,
			// external parameter entities and external DTDs, so only the given string is read.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null argument makes the StringReader constructor throw, and that, like any
			// malformed XML, is caught and rethrown as CNMLException with a fixed message; the
			// original cause is not kept.
			aDoc = reader.read(new java.io.StringReader(domXML==null?null:domXML.toString()));
		}
		catch( Exception e )
		{
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		
		// The parsed root element becomes the element's sole content, replacing all it held; for
		// input <html>aaa</html> the wrapped element ends up holding exactly that html element.
		Node contentNode = aDoc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);

	}
	/**
	 * 获得此节点的XML属性:ID的值
	 * @return String 属性ID值
	 */
	public String getIdAttr()
	{
		// Reads the id attribute of the wrapped node; getEidAttr below does the same for eid. An
		// absent attribute gives null, not an empty string.
		String xpath = "@id";
        //init xpath;
        String xpathString = XPathBuilder.buildLocalPath(xpath);
		
        Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpathString);
		if (aNode == null)
		{
			return null;
		}

        String text = aNode.getText();
		return text;
	}

	/**
	 * 
	 * 设置此节点的XML属性:ID的值
	 *  
	 * @param String value
	 * @return void
	 */
	public void setIdAttr(String value)
	{
		((Element)domNode).addAttribute("id", value == null ? null : value.toString());
	}
	/**
	 * 获得此节点的XML属性:EID的值
	 * @return String 属性EID值
	 */
	public String getEidAttr()
	{
		String xpath = "@eid";
        //init xpath;
        String xpathString = XPathBuilder.buildLocalPath(xpath);
		
        Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpathString);
		if (aNode == null)
		{
			return null;
		}

        String text = aNode.getText();
		return text;
	}

	/**
	 * 
	 * 设置此节点的XML属性:EID的值
	 *  
	 * @param String value
	 * @return void
	 */
	public void setEidAttr(String value)
	{
		((Element)domNode).addAttribute("eid", value == null ? null : value.toString());
	}

	/**
	 * 实现XPathContextNode接口的校验方法
	 */
	public boolean validateType()
	{
        boolean validateFlag = true;
		//校验NonNegativeIntegerMetaType节点
		boolean NonNegativeIntegerMetaTypeFlag = true;
		// Binds the child wrapper the same way getNonNegativeIntegerMetaType does and returns its
		// result unchanged, since ANDing with the initial true adds nothing; this class performs
		// no checks of its own.
		if (nonNegativeIntegerMetaType.getDomNode() == null)
		{
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		}
		NonNegativeIntegerMetaTypeFlag = nonNegativeIntegerMetaType.validateType();
		validateFlag = NonNegativeIntegerMetaTypeFlag && validateFlag;
		return validateFlag;

	}
}
