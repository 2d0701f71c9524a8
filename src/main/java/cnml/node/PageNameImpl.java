/*
 * Wraps a single dom4j node and exposes it through XPath reads and writes relative to that node,
 * so setDomNode has to come first, because every accessor uses domNode. Child lookups wrap each
 * matched node in an object whose class is cnml.node.<nodeName>Impl, loaded by reflection and
 * given the matched node, so results can themselves be queried further down. Text reads return
 * getText() of matches. Writes set text, or swap the element's content for a CDATA section or a
 * parsed XML tree. Validation is delegated to a StringMetaTypeImpl that is bound to the same node
 * the first time it is needed.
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

public class PageNameImpl implements PageName ,IDom4jNodeObject {
	
    //当前DOM4jAPI处理的节点
	private Node domNode;
	public Node getDomNode(){
	    return domNode;
	}
	/**
	 * The node is held by reference, so changes made here show up in the caller's document. After
	 * stringMetaType has been bound, a new node set here is not passed on to it.
	 */
	public void setDomNode(Node domNode)
	{
	    this.domNode=domNode;
	}
	
	
    //定义接口元素属性$stringMetaType对应的私有数据
	StringMetaTypeImpl stringMetaType=
	    new StringMetaTypeImpl();
	/**
	 * The first call binds the type object to this node and later calls reuse it unchanged. A call
	 * made while domNode is still null binds nothing, so binding is tried again later.
	 */
	public StringMetaType
	    getStringMetaType()
	{
		//如果类型对象的DOM节点为null,
		//则把当前的节点关联给他.
		//否则使用原来的对象实例
		if(stringMetaType.getDomNode()==null)
		{
			stringMetaType.setDomNode(getDomNode());
		}
	    return stringMetaType;
	}
	
	//DOM4JBRIDGE必须实现的接口
	/**
	 * 通过xpath路径获得子女元素
	 * 
	 * @param nodeXPath $field路径的表达式
	 * @return 直接子女节点对应的子类对象实例,如果节点不合法,返回null
	 */
	public Object  getNodeByXPath(String  nodeXPath) {
		//构造当前元素到目标子女元素的XPath路径
		String xpath="${nodeXPath}";
		// Since the template holds only the placeholder, the resulting path is just the argument's
		// text. A null argument becomes "null" through String.valueOf.
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildStepLocalPath(xpath);
		// Takes the first node matched relative to domNode. With no node set, this throws
		// NullPointerException.
		Node aNode=domNode.selectSingleNode(localPath);
		if(aNode!=null)
		{
			String nodeName=null;
			nodeName=aNode.getName();
			// Nodes without a name cannot be mapped to a wrapper class, so null is returned.
			if(nodeName==null)
			{
				return null;
			}
			IDom4jNodeObject object=null;
			try
			{
				// The class name is built from the node name, for example a node named PageName
				// gives cnml.node.PageNameImpl. If that class is absent, cannot be created with
				// its no-argument constructor, or is not an IDom4jNodeObject, the catch returns
				// null.
				Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object=(IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(aNode);
				return object;
			}
			catch(Exception e)
			{
				return null;
			}
		}
		return null;
	}

	/**
	 * 通过xpath路径获得元素的所有同名子女
	 * 返回List<IDom4jNodeObject>
	 * 
	 * @param nodeXPath $field路径的表达式
	 * @return 直接子女节点对应的子类实例 的数组列表(一个或几个元素),如果节点不合法,返回null
	 */
	public List  getNodesByXPath(String  nodeXPath){
		//构造当前元素到目标子女元素的XPath路径
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildStepLocalPath(xpath);
		List aNodeList=null;
		aNodeList=domNode.selectNodes(localPath);
		if(aNodeList!=null)
		{
			List resultList=new ArrayList();
			// No matches means the loop is skipped and an empty list comes back rather than null.
			for(int i=0;i<aNodeList.size();i++)
			{
				Node oneNode=(Node)aNodeList.get(i);
				IDom4jNodeObject object=null;
				String nodeName=null;
				try
				{
					nodeName=oneNode.getName();
					// Any unnamed node, or any class that fails to load, makes the method return
					// null, discarding the wrappers built so far.
					if(nodeName==null)
					{
						return null;
					}
					try
					{
						// Uses the same naming rule as getNodeByXPath, and the list follows the
						// document order of the matches.
						Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
						object=(IDom4jNodeObject)clazz.newInstance();
						object.setDomNode(oneNode);
						resultList.add(object);
					}
					catch(Exception e)
					{
						return null;
					}
				}
				catch(Exception e)
				{
					return null;
				}
			}
			return resultList;
		}
		return null;
	}
	
    /**
     * 通过从当前元素到一个原子值元素(海量数据)的xpath路径,获得字符串值
     * @param  nodeXPath $field路径的表达式
     * @return 直接或间接子女节点或者子孙节点的文本类型描述,如果节点不合法,返回null
     */
	public String  getValueByXPath(String    nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Text reads build the path with buildLocalPath, while object lookups use
		// buildStepLocalPath. Only the first match's getText() is returned, and null is returned
		// when there is no match.
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode!=null)
		{
			String value=aNode.getText();
			return value;
		}
		else
		{
			return null;
		}
	}

	/**
	 *通过从当前元素到多值原子值元素(海量数据)的xpath路径,获得多字符串的列表值
	 * 返回List<String>
	 * @param  nodeXPath $field路径的表达式
	 * @return 直接或间接子女节点的group对应的文本类型字符串数组(一个或几个元素),如果路径对应的节点不合法,返回null
	 */
	public List  getValuesByXPath(String    nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildLocalPath(xpath);
		List aNodeList=null;
		aNodeList=domNode.selectNodes(localPath);
		if(aNodeList!=null)
		{
			List resultList=new ArrayList();
			for(int i=0;i<aNodeList.size();i++)
			{
				// Each match adds its getText() in document order, so a path to an attribute
				// yields attribute values.
				Node oneNode=(Node)aNodeList.get(i);
				String value=null;
				try
				{
					value=oneNode.getText();
					resultList.add(value);
				}
				catch(Exception e)
				{
					return null;
				}
			}
			return resultList;
		}
		return null;
	}
	
	/**
     * 取得对象在整个文档中的XPath值,用于对象定位
     *  返回String
     */
	public String getXPath(){
		// dom4j derives an absolute path from the root, adding position predicates for siblings
		// with the same name, which identifies this node in its document.
		return domNode.getUniquePath();
	}
	
	/**
	 * 通过从当前元素到一个原子值元素(海量数据)的xpath路径
	 * ,设置原子元素属性或文本的值
	 *  @param nodeXPath $field路径的表达式
	 *  @param text 文本类型的值
	 */
	public void setValueByXPath(String nodeXPath,String    text) throws    CNMLException    {
	    //构造当前元素到目标子女元素的XPath路径
	    String xpath="${nodeXPath}";
	    xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
	    String localPath=XPathBuilder.buildLocalPath(xpath);
	    String nodeName=null;
	    Node aNode=domNode.selectSingleNode(localPath);
	    if(aNode==null)
	    {
	        // Setting a value on a path with no match raises NodeNotFoundException, unlike the
	        // getters, which return null.
	        throw new NodeNotFoundException();
	    }
	    else
	    {
	        nodeName=aNode.getName().trim();
	        if(nodeName==null)
	        {
	            throw new NodeNotFoundException();
	        }
	        //如果对应的元素在DTD里面定了是PCDATA,则把值设结dom节点对象（属性或元素）中
	        if(nodeName.equals("Abstract")==false&&
	            nodeName.equals("Comment")==false&&
	            nodeName.equals("DataContent")==false&&
	            nodeName.equals("LogContent")==false)
	        {
	        // Used for every name except the four listed: setText replaces the text of an element
	        // or the value of an attribute.
	        aNode.setText(text);
	        }
	        else
	        {
	            // For Abstract, Comment, DataContent and LogContent the target must be an element,
	            // and all of its content becomes one CDATA section. For example, x&y written to a
	            // DataContent element is stored as <![CDATA[x&y]]>.
	            List contents=new ArrayList();
	            CDATA contentNode=DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
	            contents.add(contentNode);
	            ((Element)aNode).setContent(contents);
	        }
	    }
	}
	
    //EDI节点对象本身访问方法
	/**
	 * 供节点本身导出XML的方法,
	 * 获取节点的XML字符串
	 * @return String
	 */
	public String asXML(){
	    //构造当前元素到目标子女元素的XPath路径
	    String xpath=".";
	    // "." selects domNode itself, so the serialization includes this node's own tags. getXML
	    // and getXMLText begin from this same string.
	    String localPath=XPathBuilder.buildLocalPath(xpath);
	    Node aNode=null;
	    aNode=domNode.selectSingleNode(localPath);
	    if(aNode!=null)
	    {
	        return aNode.asXML();
	    }
	    else
	    {
	        return null;
	    }
	}	

	/**
	 * 返回对象本身的文本描述字符串
	 * 
	 * @return String
	 */
	public String getText()
	{
	    //构造当前元素到目标子女元素的XPath路径
	    String xpath=".";
	    String localPath=XPathBuilder.buildLocalPath(xpath);
	    Node aNode=null;
	    aNode=domNode.selectSingleNode(localPath);
	    if(aNode!=null)
	    {
	        String value=aNode.getText();
	        return value;
	    }
	    else
	    {
	        return null;
	    }
	}

	/**
	 * 设置节点本身的文本值,
	 * 这里不保证设置后的合法性.
	 */
	public void setText(String text)
	{
	    //构造当前元素的XPath路径
	    String xpath=".";
	    // The "." path is given directly to dom4j, skipping XPathBuilder. The new text is not
	    // validated.
	    Node aNode=domNode.selectSingleNode(xpath);
	    if(aNode!=null)
	    {
	        aNode.setText(text==null?null:String.valueOf(text));
	    }
	}
	
	/**
	 * 判断当前元素是否包含CDATA段内容
	 * @return boolean
	 */
	public boolean hasCDATA()    throws    CNMLException    {
		// Requires domNode to be an Element. Only direct children are examined, so CDATA in a
		// nested element is not found, and the scan stops at the first CDATA.
		Element element=(Element)domNode;
		List contents=element.content();
		//查找是否包含CData Block节点
		for(int i=0; i < contents.size(); i++)
		{
		    Node node = (Node)contents.get(i);
		    if(node.getNodeType()==Node.CDATA_SECTION_NODE)
		    {
		        return true;
		    }
		}
		return false;
	}
	
	/**
	 * 得到本节点的XML字符串
	 * @return	去除本节点外层标记后其内容的XML字符串
	 */
	public String getXML(){
	    //构造当前元素到目标元素的XPath路径
	    String xpath=".";
	    String localPath=XPathBuilder.buildLocalPath(xpath);
	    Node aNode=null;
	    aNode=domNode.selectSingleNode(localPath);
	    if(aNode!=null)
	    {
	        String xml=aNode.asXML();
	        // removeOutsideTag works on the full asXML string of this node.
	        return StringUtil.removeOutsideTag(xml);
	    }
	    else
	    {
	        return null;
	    }
	}
	
	/**
	 * 得到去除本节点XML标记部分的字符串
	 * @return	去除XML标记部分的字符串
	 */    
	public String getXMLText(){
	    //构造当前元素到目标元素的XPath路径
	    String xpath=".";
	    String localPath=XPathBuilder.buildLocalPath(xpath);
	    Node aNode=null;
	    aNode=domNode.selectSingleNode(localPath);
	    if(aNode!=null)
	    {
	        String xml=aNode.asXML();
	        return StringUtil.filterAllTag(xml);
	    }
	    else
	    {
	        return null;
	    }
	}
	
	/**
	 * 设置表内容为CDATA类型的字符串,并采用<![CDATA[]]>
	 * @param    content    表的内容字符串
	 * @return    无
	 */
    public void setContentCDATA(String content){
    	// Replaces all text and child elements with this one CDATA node, while attributes, which
    	// are not content, remain.
    	List contents=new ArrayList();
		CDATA contentNode=DocumentHelper.createCDATA(content==null?null:String.valueOf(content));
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
    }
    
	/**
	 * 设置节点的内容
	 * @param	domXML	本节点内容的DOM对象XML
	 * @return	无
	 */
    public void setContentHTML(String domXML)    throws    CNMLException    {
    	List contents=new ArrayList();
    	
    	Document aDoc=null;
    	//先解析输入字符串是否是一个合法的XML,生成文档对象
    	try
    	{
    		SAXReader reader=new SAXReader();
    		//禁止加载外部实体和外部DTD
    		reader.setFeature("http://xml.org/sax/features/external-general-entities",false);
    		reader.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
    		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
    		// A null argument or text that is not well-formed XML fails inside the try and is
    		// rethrown as the CNMLException below.
    		aDoc=reader.read(new StringReader(domXML==null?null:String.valueOf(domXML)));
    	}
    	catch(Exception e)
    	{
    		throw new	CNMLException("输入的字符串不是一个合法的XML");
    	}
    	//获得根节点,作为本节点的内容
    	Node contentNode=aDoc.getRootElement();
    	// The root of the parsed tree becomes the only content of this element, and earlier
    	// content is discarded.
    	contents.add(contentNode);
    	((Element)domNode).setContent(contents);
    }
    
    //ediAttribute 聚合点
    
    
    
    /**
     * 返回节点对ID值的引用
     * 
	 * @return   返回String  该节点的ID值 
     */
    public String  getIdAttr(){
        //构造当前元素到目标子女元素的XPath路径
        String xpath="@id";
        // Selects the id attribute of domNode, and returns null if it is missing.
        String localPath=XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=domNode.selectSingleNode(localPath);
        if(aNode!=null)
        {
            String value=aNode.getText();
            return value;
        }
        else
        {
            return null;
        }
    }
    
    /**
     * 设置节点对ID值的引用
     * @param id String 要输入的ID
     */
                                                                        
    public void setIdAttr(String id){
        Element element=(Element)domNode;
        // An existing id is overwritten, and passing null removes the attribute in dom4j.
        element.addAttribute("id",id==null?null:String.valueOf(id));
    }
    
    //ediAttribute 聚合点
    
    
    
    /**
     * 返回节点对EID值的引用
     * 
     * @return   返回String  该节点的EID值 
     */
    public String  getEidAttr(){
    	//构造当前元素到目标子女元素的XPath路径
		String xpath="@eid";
		// Same lookup as getIdAttr, but for eid.
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode!=null)
		{
			String value=aNode.getText();
			return value;
		}
		else
		{
			return null;
		}
    }
    /**
     * 设置节点对EID值的引用
     * @param eid String 要输入的EID
     */
                                                                            
    public void setEidAttr(String eid){
		Element element=(Element)domNode;
		// Overwrites any existing eid, and null removes it.
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
    }
    
    
    //EDI Validate POINT
	/**
	 * 根据模式元素的类型值,验证本节点内容是否合法,
	 *
	 * @return boolean 验证结果
	 */
	public boolean validateType(){
	    // Binds stringMetaType just as getStringMetaType does, so validation works without calling
	    // the getter first. The result is whatever that object's check returns.
	    if(stringMetaType.getDomNode()==null)
	    {
	        stringMetaType.setDomNode(getDomNode());
	    }
	    return stringMetaType.validateType();
	}
}
