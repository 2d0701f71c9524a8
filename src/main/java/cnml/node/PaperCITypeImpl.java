/*
 * Wraps one dom4j element of a composite content-item node and reads or edits it in place.
 * Attribute getters run an XPath on the held node, while setters cast it to Element and write
 * attributes. The child accessors find or append MetaInfo and DataContent elements and return
 * wrapper objects bound to them. setDomNode must be called before any other method, because every
 * method dereferences domNode. The generic XPath lookups turn each matched element into a wrapper
 * by building a class name from the element name and instantiating it reflectively, and all
 * wrappers share the one underlying tree.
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
  *   对组合元数据节点类型的进行操作的类
  *   属性: 组合元数据节点对应dom4j树中节点的内存实例
  */   
public class PaperCITypeImpl extends ContentItemTypeImpl implements PaperCIType,IDom4jNodeObject{

	/**
	 * The node every method reads or writes, null until setDomNode is called; the setters and add
	 * methods cast it to Element, so it must hold an element.
	 */
	private Node domNode;
	
    /**  
     *  获得属性：
    *   节点在dom4j树中的对应内存实例
    *    返回类型：Node
    *   其父是树上的父节点可能是CNMLDocX
    */   
	public Node getDomNode(){
		return this.domNode;
	}
	public void setDomNode(Node domNode){
 		this.domNode = domNode;
 	}
 	
    /**  
     * 属性(id)操作
     *   ID
    *    
    *   如果获得时为空，返回null；
    */   
    public String getIdAttr(){
        
    	// Selects the id attribute of the held node; a missing attribute yields null rather than
    	// an empty string.
    	String xpath="@id";
    		Node node=null;
 		node=domNode.selectSingleNode(xpath);
 		if(node==null)
 			return null;
 		String text=node.getText();
 		return text;
    }
    public void setIdAttr(String id){
        
 		Element element=(Element)domNode;
 		// dom4j's addAttribute overwrites an existing value, and a null value removes the
 		// attribute, so setIdAttr(null) deletes id instead of storing an empty one.
 		element.addAttribute("id",id==null?null:String.valueOf(id));
    }
    
    /**  
     * 属性(eid)操作
     *   将被废除
    *    ID
    *   
    *   如果获得时为空，返回null；
    */   
    public String getEidAttr(){
        
    	String xpath="@eid";
    		Node node=null;
 		node=domNode.selectSingleNode(xpath);
 		if(node==null)
 			return null;
 		String text=node.getText();
 		return text;
    }
    public void setEidAttr(String eid){
        
 		Element element=(Element)domNode;
 		// Same rule as setIdAttr: a null eid removes the attribute.
 		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
    }
    
    /**  
     * 属性(href)操作
     *   
    *   实体引用名称
    *    
    *   如果获得时为空，返回null；
    */   
    public String getHrefAttr(){
        
    	String xpath="@href";
    		Node node=null;
 		node=domNode.selectSingleNode(xpath);
 		if(node==null)
 			return null;
 		String text=node.getText();
 		return text;
    }
    public void setHrefAttr(String href){
        
 		Element element=(Element)domNode;
 		element.addAttribute("href",href==null?null:String.valueOf(href));
    }
    
    /**  
     * 属性(isEssential)操作
     *   
    *   true:要求其引用的对象必须实际存在.
    *false:不要求其引用的对象必须实际存在,可能为 <代 名 表 达 式>
    *   
    *   如果获得时为空，返回null；
    */   
    public String getIsEssentialAttr(){
        
    	String xpath="@isEssential";
    		Node node=null;
 		node=domNode.selectSingleNode(xpath);
 		if(node==null)
 			return null;
 		String text=node.getText();
 		return text;
    }
    public void setIsEssentialAttr(String isEssential){
        
 		Element element=(Element)domNode;
 		element.addAttribute("isEssential",isEssential==null?null:String.valueOf(isEssential));
    }
    
    /**  
     * 获得子节点的对象模型
     */   
    public Object getNodeByXPath(String nodeXPath){
    	String xpath="${nodeXPath}";
    	// String.valueOf turns a null argument into the text "null", which is then put into the
    	// template before the path is built.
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
	    	// Maps the element name to a class by convention; for example, an element named
	    	// MetaInfo loads cnml.node.MetaInfoImpl. That class must exist, have a public
	    	// no-argument constructor and implement IDom4jNodeObject, otherwise the catch below
	    	// returns null.
	    	Class clazz = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
	    	object=(IDom4jNodeObject)clazz.newInstance();
	    	object.setDomNode(node);
    	}catch(Exception e)
    	{
    		return null;
    	}
    	return object;
    }    
    
    public List getNodesByXPath(String nodeXPath){
    	String xpath="${nodeXPath}";
    	xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    	String path=XPathBuilder.buildStepLocalPath(xpath);
    	
    	List nodeList=domNode.selectNodes(path);
    	if(nodeList==null)
    		return null;
    	
    	Node oneNode=null;
    	List resultList=new ArrayList();
    	// Matches are wrapped in document order; if any single one has no name or no matching Impl
    	// class, the whole call returns null rather than a partial list.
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
    
    public String getValueByXPath(String nodeXPath){

    	String xpath="${nodeXPath}";
    	xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    	// Uses buildLocalPath, not the buildStepLocalPath of the object lookups, and returns only
    	// the first match's text.
    	String path=XPathBuilder.buildLocalPath(xpath);
    	Node node=null;
		node=domNode.selectSingleNode(path);
 		if(node==null)
 			return null;
 			
 		String text=node.getText();
 		return text;    	
    }
    
    public String asXML(){
        
 		// "." selects the held node itself, so the whole element is serialized, start and end tags
 		// included.
 		String xpath=".";
 		String path=XPathBuilder.buildLocalPath(xpath);
 		Node node=null;
 		node=domNode.selectSingleNode(path);
 		if(node == null)
 			return null;
 		return node.asXML();
    }
    
    /**  
     * 元素(MetaInfo)操作
    *   附加元数据描述信息(1)
    *    
    *   获得属性时：
    *     引用类（：MetaInfo）
    *     如果获得时为空，返回null；
    */   
    public MetaInfo getMetaInfo(){
        
     	// Tests the qualified name among direct child elements, so a MetaInfo element with a
     	// default namespace but no prefix still matches; only the first match is wrapped.
     	String xpath="*[name()='MetaInfo']";
     	Node node=null;
 		node=domNode.selectSingleNode(xpath);
 		if(node==null)
 			return null;
 		IDom4jNodeObject nodeObject=new MetaInfoImpl();
 		nodeObject.setDomNode(node);
 	
 		return (MetaInfo)nodeObject;
    }
    
    public void removeMetaInfo() throws CNMLException{
        
     	String xpath="*[name()='MetaInfo']";
     	Node node=domNode.selectSingleNode(xpath);
     	if(node==null)
	 		return;
	 	// Only the first MetaInfo child is detached; any further ones stay in the tree.
	 	node.detach();
    }
    
    public MetaInfo addMetaInfo(){
	    Element element=(Element)domNode;
    	// Appends a new MetaInfo child even when one already exists, and getMetaInfo keeps
    	// returning the first one.
    	Element added=element.addElement("MetaInfo");
    	
    	IDom4jNodeObject nodeObject=new MetaInfoImpl();
    	nodeObject.setDomNode(added);
    	return (MetaInfo)nodeObject;
    }
    
    /**  
     * 元素(DataContent)操作
    *   元数据具体内容(1)
    *    
    *   获得属性时：
    *     引用类（：DataContent）
    *     如果获得时为空，返回null；
    */   
    public DataContent getDataContent(){
        
     	String xpath="*[name()='DataContent']";
     	Node node=null;
 		node=domNode.selectSingleNode(xpath);
 		if(node==null)
 			return null;
 		IDom4jNodeObject nodeObject=new DataContentImpl();
 		nodeObject.setDomNode(node);
 	
 		return (DataContent)nodeObject;
    }
    
    public void removeDataContent() throws CNMLException{
        
     	String xpath="*[name()='DataContent']";
     	Node node=domNode.selectSingleNode(xpath);
     	if(node==null)
	 		return;
	 	node.detach();
    }
    
    /**
     * Like addMetaInfo, this appends without checking for an existing DataContent child.
     */
    public DataContent addDataContent(){
	    Element element=(Element)domNode;
    	Element added=element.addElement("DataContent");
    	
    	IDom4jNodeObject nodeObject=new DataContentImpl();
    	nodeObject.setDomNode(added);
    	return (DataContent)nodeObject;
    }
}
