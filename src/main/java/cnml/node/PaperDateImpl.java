/*
 * Wraps a dom4j element that holds a paper date. It offers generic XPath read and write helpers,
 * text and CDATA content editing, and id and eid attributes. It also detects which of two date
 * subtypes the element carries, using its xsi:type attribute. Every method acts on the node given
 * to setDomNode, so that must be set first. The two typed views are built eagerly but bound lazily
 * to the same node, so callers can treat the element as either subtype without copying it. Child
 * lookups wrap matches in reflectively loaded Impl classes, and the value methods return raw text.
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

public class PaperDateImpl implements PaperDate,IDom4jNodeObject{
    
	/**
	 * The element all methods act on; once bound, the two typed views below point at this same
	 * node.
	 */
	private Node domNode;
	
	
	public Node getDomNode(){
		return this.domNode;
	}
	public void setDomNode(Node domNode){
 		this.domNode = domNode;
 	}	 	
	
	// 如果属性是类或接口，则需要用如下方法产生新实例，产生view
	DatetimeMetaTypeImpl datetimeMetaType = new DatetimeMetaTypeImpl();
	/**
	 * Both views exist from construction but hold no node until a getter or validateType binds
	 * them.
	 */
	timePointTypeImpl timePointType = new timePointTypeImpl();	
	
	public DatetimeMetaType getDatetimeMetaType(){
       // Binds only while the view has no node, so if setDomNode later moves this object to
       // another element, an already-bound view keeps the old one.
       if(datetimeMetaType.getDomNode()==null)
      		datetimeMetaType.setDomNode(getDomNode());
       return datetimeMetaType;
	}
	public timePointType gettimePointType(){
       if(timePointType.getDomNode()==null)
      		timePointType.setDomNode(getDomNode());
       return timePointType;
	}
    
    // 基本方法：
    /**  
     * 获得子节点的对象模型
    *  子节点对应的JAVA 实例
    */   
    public Object getNodeByXPath(String nodeXPath){
    	String xpath="${nodeXPath}";
    	xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    	String path=XPathBuilder.buildStepLocalPath(xpath);
    	Node node=domNode.selectSingleNode(path);
    	if(node==null)
    		return null;
    	String nodeName=null;
    	nodeName=node.getName();
    	if(nodeName==null)
    		return null;
    	IDom4jNodeObject object=null;
    	try{
	    	// Builds the class name from the element name; for example, PaperDate resolves to
	    	// cnml.node.PaperDateImpl. A missing class, a failed instantiation or a failed cast
	    	// all fall into the catch and give null.
	    	Class clazz = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
	    	object=(IDom4jNodeObject)clazz.newInstance();
	    	object.setDomNode(node);
    	}catch(Exception e)
    	{
    		return null;
    	}
    	return object;
    }
    
    /**  
     * 获得子节点集合的对象模型
     *  子节点集合对应的JAVA实例
     */   
    public List getNodesByXPath(String nodeXPath){
    	String xpath="${nodeXPath}";
    	xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    	String path=XPathBuilder.buildStepLocalPath(xpath);
    	List nodeList=domNode.selectNodes(path);
    	if(nodeList==null)
    		return null;
    	Node oneNode=null;
    	List resultList=new ArrayList();
    	// One unnamed node or unresolvable class anywhere in the list makes the whole result null,
    	// not a shorter list.
    	for(int i=0;i<nodeList.size();i++)
    	{
    		oneNode=(Node)nodeList.get(i);
	    	IDom4jNodeObject object=null;
	    	try{
		    	String nodeName=null;
		    	nodeName=oneNode.getName();
		    	if(nodeName!=null)
				{
		    		Class clazz = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
			    	object=(IDom4jNodeObject)clazz.newInstance();
			    	object.setDomNode(oneNode);
			    	resultList.add(object);
			    }
			    else
			    	return null;
	    	}catch(Exception e)
	    	{
	    		return null;
	    	}
		}
    	return resultList;    	
    }
    
	
    /**  
    * 获得子节点的原始值
    *  子节点的原始值
    */   
   public String getValueByXPath(String nodeXPath){
    	String xpath="${nodeXPath}";
    	xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    	String path=XPathBuilder.buildLocalPath(xpath);
    	Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String text=node.getText();
		return text;
    }	

    
    /**  
     * 获得子节点集合的原始值
     *  子节点集合的原始值
     */   
    public List getValuesByXPath(String nodeXPath){
    	String xpath="${nodeXPath}";
    	xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    	String path=XPathBuilder.buildLocalPath(xpath);
    	// Collects each match's text in document order; no matches gives an empty list, not null.
    	List nodeList=domNode.selectNodes(path);
    	if(nodeList==null)
    		return null;
    	Node oneNode=null;
    	List resultList=new ArrayList();
    	for(int i=0;i<nodeList.size();i++)
    	{
    		oneNode=(Node)nodeList.get(i);
	    	String text=null;
	    	try{
		    	text=oneNode.getText();
		    	resultList.add(text);
	    	}catch(Exception e)
	    	{
	    		return null;
	    	}
		}
    	return resultList;    	
    }
    
    
    /** 
     * 获得本节点在 XML中的位置
     *  XPath表达式
    */  
    public String getXPath(){
    	// dom4j's unique path is absolute from the document root and adds positional predicates
    	// where same-named siblings exist, such as /Root/Item[2]/PaperDate.
    	return domNode.getUniquePath();
    }

    
    /**  
     * 设置子节点的原始值
     */   
    public void setValueByXPath(String nodeXPath,String valueAsString) throws CNMLException{
        	String xpath="${nodeXPath}";
    	xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    	String path=XPathBuilder.buildLocalPath(xpath);
    	Node node=domNode.selectSingleNode(path);
    	// Unlike the getters, a missing target is an error here and is reported with
    	// NodeNotFoundException.
    	if(node==null)
    		throw new NodeNotFoundException();
    	String nodeName=null;
    	nodeName=node.getName().trim();
    	if(nodeName==null)
    		throw new NodeNotFoundException();
    	 // These four element names keep their content as CDATA, so their whole content is
    	 // replaced by one CDATA section. For example, setting DataContent to "a<b" stores it
    	 // inside a CDATA section instead of as escaped text. Any other node gets plain setText.
    	 if(nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent"))
    	{
    		List contents=new ArrayList();
    		CDATA contentNode=DocumentHelper.createCDATA(valueAsString==null?null:String.valueOf(valueAsString));
    		contents.add(contentNode);
    		((Element)node).setContent(contents);
    	}
    	else
    	   node.setText(valueAsString);
    }

    /**  
     * 输出该节点的原创XML
     *  XML
     */   
    public String asXML(){
 		String xpath=".";
 		String path=XPathBuilder.buildLocalPath(xpath);
 		Node node=null;
 		node=domNode.selectSingleNode(path);
 		if(node == null)
 			return null;
 		return node.asXML();
    }
    
    /**  
     * 获得文本节点的值
     *  子节点的值
     *  @remark   根据CNML规定，该节点以下可能是CDATA
     */   
    public String getText(){
    	String xpath=".";
    	String path=XPathBuilder.buildLocalPath(xpath);
    	Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String text=node.getText();
		return text;
    }	
    
    /**  
     * 设置文本节点的值
     *  子节点的值
     *  @remark   根据CNML规定，该节点以下可能是CDATA
     */   
    public void setText(String properValue){
    	String xpath=".";
    	// The "." path is used directly here, not through XPathBuilder as in getText; if nothing
    	// matches, the call does nothing.
    	Node node=domNode.selectSingleNode(xpath);
    	if(node!=null)
    	   node.setText(properValue==null?null:String.valueOf(properValue));
    }
    
    /**  
     * 检查是否有CDATA
     *  如果是返回true，信息不返回
     */   
    public boolean hasCDATA()throws CNMLException{
    	
    	// Only the direct content of this element is scanned, so a CDATA section inside a child
    	// element gives false; domNode must be an Element for the cast.
    	Element element=(Element)domNode;
    	List contents=element.content();
    	for(int i=0;i<contents.size();i++)
    	{
    		Node content=(Node)contents.get(i);
    		if(content.getNodeType()==Node.CDATA_SECTION_NODE)
    		    return true;
    	}
        return false;
    }
    
    /**  
     * 获得子节点对应的XML
     *  XML
     */   
    public String getXML(){
        String xpath=".";
    	String path=XPathBuilder.buildLocalPath(xpath);
    	Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		// Serializes the element with its own tags and passes the result to
		// StringUtil.removeOutsideTag; getXMLText below passes the same serialization to
		// StringUtil.filterAllTag.
		String xml=node.asXML();
		return StringUtil.removeOutsideTag(xml);
    }
    
    /**  
     * 获得取子节点对应的XML并过滤其中的标签的文字
     *  只有文字
     */   
    public String getXMLText(){
        String xpath=".";
    	String path=XPathBuilder.buildLocalPath(xpath);
    	Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null)
			return null;
		String xml=node.asXML();
		return StringUtil.filterAllTag(xml);
    }
    
    /**  
     * 设置节点内容对应XML
     */   
    public void setContentCDATA(String cData){
    	// Every existing child and text node is replaced by a single CDATA section holding cData.
    	List contents=new ArrayList();
    	CDATA contentNode=DocumentHelper.createCDATA(cData==null?null:String.valueOf(cData));
    	contents.add(contentNode);
    	((Element)domNode).setContent(contents);
    }
    
    /**  
     * 设置节点内容对应XML
     *  XML
     */   
    public void setContentHTML(String domXML) throws CNMLException{
    	List contents=new ArrayList();
    	Document doc=null;
    	try{
			SAXReader reader = new SAXReader();
			// Loading of external general entities, external parameter entities and external DTDs
			// is switched off on the reader before the caller's string is parsed.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null domXML reaches StringReader as null and throws. That failure, like any parse
			// failure, is reported as the CNMLException below, and the cause is dropped.
			doc=reader.read(new StringReader(domXML==null?null:String.valueOf(domXML)));
		}
		catch(Exception e){
		    throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element becomes this node's content, replacing everything that was
		// there. Input such as <p>a</p><p>b</p> has two roots and is rejected during parsing.
		Node contentNode=doc.getRootElement();
    	contents.add(contentNode);
    	((Element)domNode).setContent(contents);
    }

    
    /** 
      * 属性:id(ID)
     * 
    *   ID
    *    
    *   如果获得时为空，返回null；
    */  
    public String getIdAttr(){
        
    	String xpath="@id";
    	// Here the attribute path goes through XPathBuilder.buildLocalPath before selection; a
    	// missing id gives null.
    	String path=XPathBuilder.buildLocalPath(xpath);
    	Node node=null;
		node=domNode.selectSingleNode(path);
 		if(node==null)
 			return null;
 		String text=node.getText();
 		return text;
    }
    
    /**  
      * 属性:id(ID)
     * 
    *   设置ID
    * 
    */   
    public void setIdAttr(String id){
        
		Element element=(Element)domNode;
		// A null id removes the attribute, because dom4j's addAttribute treats a null value as
		// removal.
		element.addAttribute("id",id==null?null:String.valueOf(id));
    }
    
    /** 
      * 属性:eid(ID)
     * 
    *   ID
    * 
    *  如果获得时为空，返回null；
    */  
    public String getEidAttr(){
        
    	String xpath="@eid";
    	String path=XPathBuilder.buildLocalPath(xpath);
    	Node node=null;
		node=domNode.selectSingleNode(path);
 		if(node==null)
 			return null;
 		String text=node.getText();
 		return text;
    }
    
    /**  
      * 属性:eid(ID)
     * 
    *   设置ID
    * 
    */   
    public void setEidAttr(String eid){
        
		Element element=(Element)domNode;
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
    }
    
    /**  
     * 检测当前节点，返回正确的子节点类型
     *    
     */   
    public boolean validateType(){
   		// Validation always goes through the DatetimeMetaType view, binding it first if needed,
   		// whatever getType reports.
   		if(datetimeMetaType.getDomNode()==null)
        	datetimeMetaType.setDomNode(getDomNode());
        return datetimeMetaType.validateType();  
    }
    
    /** 
     * 获得当前节点的子节点类型
     *  类型ID
    */  
    public int getType(){
    	// The attribute is found by its prefixed name xsi:type, so the same namespace bound to
    	// another prefix is not found and -1 results.
    	String xpath="@*[name()='xsi:type']";
    	Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null)
			return -1;
		String text=node.getText();
        // Case is ignored, so "TimePointType" or "timepointtype" gives TIMEPOINTTYPE (1); any
        // other value gives -1.
        if(text.equalsIgnoreCase("DatetimeMetaType"))
        	return DATETIMEMETATYPE;
        if(text.equalsIgnoreCase("timePointType"))
        	return TIMEPOINTTYPE;
        return -1;
    }

}
