/*
 * Wraps one dom4j node, held in domNode, and exposes reads and writes on that node. setDomNode
 * must be called before any other method, because the other methods dereference that field.
 * Lookups pass the caller's XPath through XPathBuilder to get a path relative to domNode. They
 * then either return text or wrap each matched node in a reflectively built "cnml.node.<name>Impl"
 * object bound to it. Writers replace the node's text, CDATA or parsed XML content and set the id
 * and eid attributes. Two helper objects are bound to the same node on first use: one backs
 * validateType, and getType maps the xsi:type attribute to constants.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;

//---------------------------------------------------
//内容模型：SOA_CNMLDiscovery
//一级命名空间：cnml
//二级命名空间：node
//三级命名空间：
//XPath：$cnml.node$
//---------------------------------------------------



public class  ExpirationDateOfLicenseImpl implements ExpirationDateOfLicense,IDom4jNodeObject
{

//---------------------------------------------------
//私有成员部分
//---------------------------------------------------		

	private Node domNode;

//---------------------------------------------------
//内部方法的声明部分
//---------------------------------------------------		

    public Node getDomNode()
	{
		return domNode;
	}
    /**
     * Stores the node that every method here works on; if it is null, most calls fail with
     * NullPointerException at their first dereference.
     */
    public void setDomNode(Node domNode)
	{
		this.domNode=domNode;
	}


	/**
	 * Both helpers are created with the wrapper but hold no node until their getter or
	 * validateType binds them to this object's current domNode.
	 */
	DatetimeMetaTypeImpl datetimeMetaType=new DatetimeMetaTypeImpl();
	timePointTypeImpl timePointType=new timePointTypeImpl();

	public DatetimeMetaType getDatetimeMetaType()
	{		
		// Binding happens only while the helper's node is null, so after a later setDomNode on
		// this object the helper keeps the node it was first given.
		if(datetimeMetaType.getDomNode()==null)
		datetimeMetaType.setDomNode(this.getDomNode());
		return datetimeMetaType;
	}
	public timePointType gettimePointType()
	{		
		// Same one-time binding as getDatetimeMetaType; once bound, the helper works on the same
		// dom4j node as this wrapper, so a change made through either one is visible through both.
		if(timePointType.getDomNode()==null)
		timePointType.setDomNode(this.getDomNode());
		return timePointType;
	}

//---------------------------------------------------
//公开方法的声明部分
//---------------------------------------------------		


public Object getNodeByXPath(String nodeXPath)
    {

        //step 1. 将全局XPath转换为当前范围内的本地XPath

        //统一替换掉自己的类名和方法定义语句
        String xpath="${nodeXPath}";
        // The template is the placeholder alone; because String.valueOf is used, a null argument
        // becomes the text "null" rather than failing at this step.
        xpath=cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		
		//调用工具方法，将全局XPath解析为当前节点的本地XPath
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xpath);       
        
        // Only the first match in document order is wrapped; when nothing matches, the method
        // returns null instead of throwing.
        Node node=domNode.selectSingleNode(path);
        
        if(node==null)
            return null;

        // step 3. 分析名字节点的类型，通过反射创建相应的API节点实现类

        //此段代码为自动生成的判断是否支持的代码，可以按需修改
        //看多结构节点暂时不做类型判断
        //看多节点内 各个叶子节点是一样的 
        String nodeName=null;
        // Text and other unnamed nodes give no name, so such matches also yield null.
        nodeName=node.getName();
        if(nodeName==null)
            return null;

        cnml.apiengine.baseInterface.IDom4jNodeObject object=null;
        // The class is found by name: an element named ExtendedTitle becomes
        // cnml.node.ExtendedTitleImpl, which is created through its no-argument constructor and
        // bound to the matched node.
        try
        {
            //反射类名
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object=(cnml.apiengine.baseInterface.IDom4jNodeObject)clazz.newInstance();
	   		object.setDomNode(node);
			return object;
        }
        catch(Exception e)
        {
            // A missing class, an absent or inaccessible no-argument constructor, or a class that
            // is not an IDom4jNodeObject (ClassCastException) all end here as a null result.
            return null;
        }
    }

    //---------------------------------------------------------
    //方法：List getNodesByXPath(String nodeXPath);
    //功能：根据一个全局xpath，返回一组相应的节点
    //参数：String nodeXPath,传入的xpath路径
    //返回：一个包含多个API节点实现类对象的List
    //异常：无   
    //---------------------------------------------------------
	public List getNodesByXPath(String nodeXPath)
    {

        //step 1. 将全局XPath转换为当前范围内的本地XPath

        //统一替换掉自己的类名和方法定义语句
        String xpath="${nodeXPath}";
        xpath=cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

        //调用工具方法，将全局XPath解析为当前节点的本地XPath
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xpath);

        // Unlike getNodeByXPath, every match is kept, in the order dom4j returns them.
        List nodeList=domNode.selectNodes(path);

        if(nodeList==null)
            return null;

        List resultList=new ArrayList();

        //如果发现有多个就把找到的节点放入一个List
        for(int i=0;i<nodeList.size();i++)
        {
            Node oneNode=(Node)nodeList.get(i);

	        
	        //step 2. 通过反射创建相应的api节点实现类
			cnml.apiengine.baseInterface.IDom4jNodeObject object=null;
			
			try
			{
		        // step 3. 分析名字节点的类型，通过反射创建相应的a节点实现类
                String nodeName=null;
                nodeName=oneNode.getName();
                // A single unnamed match, such as a text node, makes the whole call return null,
                // and the wrappers already built for earlier matches are discarded.
                if(nodeName==null)
                    return null;
                
                Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
		   		object=(cnml.apiengine.baseInterface.IDom4jNodeObject)clazz.newInstance();
		   		object.setDomNode(oneNode);
				resultList.add(object);
			}
			catch(Exception e)
			{
				// Failure is all or nothing: if one match has no usable Impl class, the caller
				// gets null rather than a partial list; no matches at all gives an empty list.
				return null;
			}      
        }//for

		return resultList;
	}


	//-------------------------------------------------------------------
	//方法：String getValueByXPath();
	//功能：根据一个全局xpath，返回节点的字符串
	//参数：String nodeXPath,传入的xpath路径
	//返回：String,相应节点的字符串内容
	//异常：无
	//-------------------------------------------------------------------
	
	public String getValueByXPath(String nodeXPath)
	{

		//step 1. 创建xpath并解析为cnml_api内部使用的当前节点xpath

		//此段代码为自动生成的局部xpath转换代码，不需要改动
		String xpath="${nodeXPath}";
        xpath=cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		
		//调用工具方法，将全局XPath解析为当前节点的本地XPath
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);	

        //step 2. 利用本地xpath查询节点
        Node node=null;
        node=domNode.selectSingleNode(path);

        //step 3. 如果节点为空，返回空指针 否则返回字符串
        if(node==null)
            return null;
        
        // For an element this is its text content; for an attribute match such as "@id" it is the
        // attribute value.
        String value=node.getText();
        return value;
	}
	//-------------------------------------------------------------------
	//方法：List getValuesByXPath();
	//功能：根据一个全局xpath，返回多个值的调用
	//参数：String nodeXPath,传入的xpath路径
	//返回：List<String>,包含多个值字符串的list
	//异常：无
	//-------------------------------------------------------------------

	public List getValuesByXPath(String nodeXPath)
	{
		//step 1. 创建xpath并解析为cnml_api内部使用的当前节点xpath

		//此段代码为自动生成的局部xpath转换代码，不需要改动
		String xpath="${nodeXPath}";
        xpath=cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		
		//调用工具方法，将全局XPath解析为当前节点的本地XPath
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);

        List nodeList=domNode.selectNodes(path);

        if(nodeList==null)
            return null;

        // Example: a path matching two elements whose texts are "a" and "b" yields ["a","b"], in
        // match order.
        List resultList=new ArrayList();

        //如果发现有多个就把找到的节点放入一个List
        for(int i=0;i<nodeList.size();i++)
        {
            Node oneNode=(Node)nodeList.get(i);
            try
            {
        		//step 2. 利用本地xpath查询节点
        		String text=null;
                text=oneNode.getText();
                resultList.add(text);

            }
            catch(Exception e)
            {
                return null;
            }
        }//for

        //step 3. 返回字符串List
        return resultList;
	}

    //-------------------------------------------------------------------
    //方法：String getXPath();
    //功能：返回节点在文档节点串中的路径.不能用于被替代，是工具方法
    //参数：无
    //返回：节点在文档节点串中的路径
    //异常：无
    //-------------------------------------------------------------------
    public String getXPath()
    {
    	// dom4j builds an absolute path from the document root, adding position predicates where
    	// siblings share a name (for example "/a/b[2]"); XPathBuilder plays no part here.
    	return domNode.getUniquePath();
    }

//-------------------------------------------------------------------
//叶子节点部分，按类型编写独有的方法
//-------------------------------------------------------------------

//------------------------------------------------
//类型：一般节点的值
//-------------------------------------------------
    
 	public void setValueByXPath(String nodeXPath,String text) throws CNMLException
	{
		//step 1. 创建xpath并解析为cnml_api内部使用的当前节点xpath

		//此段代码为自动生成的局部xpath转换代码，不需要改动
		String xpath="${nodeXPath}";
        xpath=cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		
		//调用工具方法，将全局XPath解析为当前节点的本地XPath
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);	

        Node node=domNode.selectSingleNode(path);

        // Unlike the getters, a missing target is an error: NodeNotFoundException is thrown and
        // nothing is written.
        if(node==null)
            throw new NodeNotFoundException();

        String nodeName=null;
        nodeName=node.getName();
        if(nodeName==null)
        	throw new NodeNotFoundException();
        // Trimming keeps surrounding whitespace in the name from defeating the exact,
        // case-sensitive comparison below.
        nodeName=nodeName.trim();
        
        //由于CDATA也是用本方法设置，要区分开 单独放设置CDATA的方法是错误的，因为设置事情已经在设置方法中确定好了。
        //CDATA和内部HTML代码的方法就统一在外面再调用不同的方法
        //一般的叶子节点就用普通的方法
        //  Abstract | Comment | DataContent | LogContent
    	if (nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")){
    		// Elements named Abstract, Comment, DataContent or LogContent have their whole
    		// content, child elements included, replaced by one CDATA section, so "a<b" is written
    		// as <![CDATA[a<b]]> rather than as escaped text. The match must be an element for the
    		// cast.
    		List contents;
    		contents = new ArrayList();
    		org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
    		contents.add(contentNode);
    		((Element) node).setContent(contents);
    	} else {
    		// Every other match, attributes included, receives the text through dom4j's own
    		// setText, with no CDATA wrapping.
    		node.setText(text);
    	}

		

	}

//-------------------------------------------------------------------
//特殊功能
//-------------------------------------------------------------------

	//-------------------------------------------------------------------
	//方法：void asXML()
	//功能：返回节点的OUterXML，带有节点自身的标签，即当前节点对象的直接XML内容
	//参数：无
	//返回：节点的OUterXML
	//异常：节点路径转换异常
	//-------------------------------------------------------------------
	public String asXML()
	{
		//step 1. 创建xpath并解析为cnml_api内部使用的当前节点xpath

		//此段代码为自动生成的局部xpath转换代码，不需要改动
		String xpath=".";
        
		//调用工具方法，将全局XPath解析为当前节点的本地XPath
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        
        Node node=null;
        // The query is built from "." relative to domNode; if it selects nothing, null is returned
        // rather than an exception.
        node=domNode.selectSingleNode(path);

        if(node==null)
            return null;

        
        // Outer XML, so the node's own start and end tags are part of the result, e.g. <x
        // id="1">t</x>.
        return node.asXML();
		
	}
	
	//-------------------------------------------------------------------
	//方法：String getText()
	//功能：返回节点的字符串文本 与node.getText()相同
	// 和getValueByXPath(".")等价
	//参数：无
	//返回：节点文本
	//异常：节点路径转换异常
	//-------------------------------------------------------------------

	public String getText()
	{
		//step 1. 创建xpath并解析为cnml_api内部使用的当前节点xpath

		//此段代码为自动生成的局部xpath转换代码，不需要改动
		String xpath=".";
        
		//调用工具方法，将全局XPath解析为当前节点的本地XPath
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        
        Node node=null;
        node=domNode.selectSingleNode(path);

        if(node==null)
            return null;
        
        String text=node.getText();
        return text;
			
	}
	
	//setText和getText相等
	//和setValueByXPath(".",text)等价
	public void setText(String text)
	{
		String xpath=".";
        // "." goes straight to selectSingleNode without XPathBuilder, so it selects domNode
        // itself. Unlike setValueByXPath, no CDATA wrapping is applied, whatever the element's
        // name.
        Node node=domNode.selectSingleNode(xpath);
        if(node!=null)
        node.setText(text==null?null:String.valueOf(text));
	}
	
	//------------------------------------------------
	//补充的特殊方法
	//-------------------------------------------------
	
	//---------------------------------------------------------------------
	//方法：boolean hasCDATA()
	//功能：判断该节点下是否有子CDATA节点
	//参数
	//返回：true为带有CDATA格式内容，false为不带CDATA格式内容
	//异常：节点转换错误
	//----------------------------------------------------------------------
	@SuppressWarnings("unchecked")
	public boolean hasCDATA() throws CNMLException
	{
		// The cast means this works only when domNode is an element; an attribute or text node
		// throws ClassCastException.
		Element element = (Element) domNode;
		List contents = element.content();
		// Only direct children are checked, so a CDATA section inside a child element is not
		// counted, and an element with no children returns false.
		for(int i=0; i<contents.size(); i++)
		{
			Node node = (Node) contents.get(i);
			if(node.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				return true;
			}
		}
		return false;
	}
	
	//---------------------------------------------------------------------
	//方法：String getXML()
	//功能：返回与asXML差不多的接口，普通节点的方法
	//参数
	//返回：String 带有去格式化后的空格或者回车符的XML内容
	//异常：节点转换错误
	//----------------------------------------------------------------------	
	public String getXML()
	{
		//step 1. 创建xpath并解析为cnml_api内部使用的当前节点xpath

		//此段代码为自动生成的局部xpath转换代码，不需要改动
        String xpath=".";
        
		//调用工具方法，将全局XPath解析为当前节点的本地XPath
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        
        Node node=null;
        node=domNode.selectSingleNode(path);

        if(node==null)
            return null;

        
        //只是去外套，但保留原始格式
        String xml=node.asXML();
        // getXML, asXML and getXMLText all start from the same serialized text and differ only in
        // the StringUtil step applied afterwards.
        return cnml.apiengine.baseUtil.StringUtil.removeOutsideTag(xml);
		
	}
	
	
	//---------------------------------------------------------------------
	//方法：String getXMLText()
	//功能：返回与asXML差不多的接口。只是去掉了所有的标签
	//参数
	//返回：String 去除所有的标签，包括标签格式
	//异常：节点转换错误
	//----------------------------------------------------------------------	
	public String getXMLText()
	{
		//step 1. 创建xpath并解析为cnml_api内部使用的当前节点xpath

		//此段代码为自动生成的局部xpath转换代码，不需要改动
        String xpath=".";
        
		//调用工具方法，将全局XPath解析为当前节点的本地XPath
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        
        Node node=null;
        node=domNode.selectSingleNode(path);

        if(node==null)
            return null;

        //把外套去掉后还得把内部的标签过滤掉
        String xml=node.asXML();
        // Same serialized text as getXML, passed to filterAllTag instead.
        return cnml.apiengine.baseUtil.StringUtil.filterAllTag(xml);
	}

	//---------------------------------------------------------------------
	//方法：void setContentCDATA(String content)
	//功能：添加CDATA节点:方法->setAsDOMSection 效果-><![CDATA[content]]>
	//参数：CDATA节点的数据
	//返回：void
	//异常：无
	//----------------------------------------------------------------------	
	public void  setContentCDATA(String content)
	{
		//setAsDOM写入DomElement//会将之前所有的内容都删除
        //只有Element的父类才有setContent看
		List contents;
		contents = new ArrayList();
		// setContent replaces the entire child list, so earlier text, CDATA and child elements are
		// dropped and the element ends with exactly one CDATA node.
		org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(content==null?null:String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}
	//---------------------------------------------------------------------
	//方法：void setContentHTML(String domXML)
	//功能：添加普通xml内容
	//参数：正常的XML格式的字符串 含标签
	//返回：void
	//异常：输入的字符串不是合法XML时抛出CNMLException
	//----------------------------------------------------------------------	
	public void setContentHTML(String domXML) throws CNMLException
	{
		//方法->loadXML

	    //setAsDOM写入DomElement//会将之前所有的内容都删除
	    //只有Element的父类才有setContent看
		List contents;
		contents = new ArrayList();
		Document doc = null;
		try
		{
		   //不加载外部实体和外部DTD
		   org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
		   // These three parser features stop the reader from fetching external general entities,
		   // external parameter entities or an external DTD while it parses the caller's string.
		   reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		   reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		   reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		   // A null argument reaches StringReader as null and throws NullPointerException inside
		   // the try, so it is reported as the same CNMLException as malformed XML; a failing
		   // setFeature is reported the same way.
		   doc = reader.read(new java.io.StringReader(domXML==null?null:String.valueOf(domXML)));
		}
		catch(Exception e)
		{
		    //如果输入的xml路径有错 或者不合法
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element is inserted, so comments or processing instructions outside
		// the root are not carried over, and all prior content of domNode is removed.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}
    //说明：
	//1、这是只选取XML内容，而不是整个的XML文档
	//2、HTML本身也是就是XML的一种
	//因此一个类的对象里只能有一个节点
	//所以该方法返回的只能是一个节点类
	//要么用CDATA，要么用HTML。两者不能在一个节点中同时体现

 
//-------------------------------------------------------------------
//属性部分，按类型编写独有的方法
//-------------------------------------------------------------------

  //取当前节点的id属性

	public String getIdAttr()
	{
		//step 1. 创建xpath并解析为cnml_api内部使用的当前节点xpath

		//此段代码为自动生成的局部xpath转换代码，不需要改动
		String xpath="@id";
		
		//调用工具方法，将全局XPath解析为当前节点的本地XPath
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);	

        //step 2. 利用本地xpath查询节点
        Node node=null;
        // Returns null when the element has no id attribute, so a missing attribute and an empty
        // value "" can be told apart.
        node=domNode.selectSingleNode(path);

        //step 3. 如果节点为空，返回空指针 否则返回字符串
        if(node==null)
            return null;
        
        String value=node.getText();
        return value;

        
	}
	
  //写入当前节点的id属性



   //------------------------------------------------------------
   //属性设置方法定义
   //------------------------------------------------------------
	  
    public void setIdAttr(String id)
	{
	    Element element = (Element)domNode;
		// dom4j replaces an existing id attribute, and a null value removes the attribute rather
		// than writing an empty one.
		element.addAttribute("id",id==null?null:String.valueOf(id));
		
	}

  //取当前节点的eid属性

	public String getEidAttr()
	{
		//step 1. 创建xpath并解析为cnml_api内部使用的当前节点xpath

		//此段代码为自动生成的局部xpath转换代码，不需要改动
		String xpath="@eid";
		
		//调用工具方法，将全局XPath解析为当前节点的本地XPath
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);	

        //step 2. 利用本地xpath查询节点
        Node node=null;
        node=domNode.selectSingleNode(path);

        //step 3. 如果节点为空，返回空指针 否则返回字符串
        if(node==null)
            return null;
        
        String value=node.getText();
        return value;

        
	}
	
  //写入当前节点的eid属性



   //------------------------------------------------------------
   //属性设置方法定义
   //------------------------------------------------------------
	  
    public void setEidAttr(String eid)
	{
	    Element element = (Element)domNode;
		// Same replace-or-remove behaviour as setIdAttr, applied to eid; domNode must be an
		// element.
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
		
	}





//-------------------------------------------------------------------
//方法：validateType;
//功能：判断此类型是否为指定类型
//参数：无
//返回：boolean
//异常：无
//-------------------------------------------------------------------

	public boolean validateType()
	{
		// Binds the helper on first use, exactly as getDatetimeMetaType does; the answer comes
		// entirely from that helper, and the timePoint helper is not consulted.
		if(datetimeMetaType.getDomNode()==null)
			datetimeMetaType.setDomNode(this.getDomNode());
		return datetimeMetaType.validateType();
	}	
		
	//--------------------------------------------
 	//utility method 取得类型字符串；返回int型结果
 	//---------------------------------------------
 	//参数：无
 	//异常：无
 	//---------------------------------------------

 	public int getType()
	{
    	// name() compares the qualified name as written, so the attribute must carry the xsi
    	// prefix literally; an attribute written under any other prefix is not found, and -1
    	// results.
    	String xpath="@*[name()='xsi:type']";
    	
        Node node=null;
        node=domNode.selectSingleNode(xpath);

        //如果节点为空返回-1，否则按类型名返回对应的值
        if(node==null)
            return -1;
        
        String value=node.getText();
        // The comparison ignores case but not prefixes: "timepointtype" returns TIMEPOINTTYPE,
        // while "cnml:timePointType" falls through to -1.
        if(value.equalsIgnoreCase("DatetimeMetaType")) return DATETIMEMETATYPE;
        if(value.equalsIgnoreCase("timePointType")) return TIMEPOINTTYPE;
        
  		// -1 covers both a missing xsi:type and any value not listed above.
  		return -1;
	}

 	
 	
}
