/*
 * Wraps one dom4j element for an administrative meta group and offers XPath access plus get,
 * remove and add accessors for its MetaItemNotes and IsDirectSend children. It keeps its own
 * domNode field, and every method here reads that field, so setDomNode on this class must run
 * before any other call. The generic lookups wrap matched nodes by reflecting on the element name,
 * while the child accessors create MetaItemNotesImpl or IsDirectSendImpl directly. Each get and
 * remove works on the first matching direct child, and each add appends a new one.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *cnml.node.XinhuaAdminstrativeMetaGroup的java对象实现类
 */

public class XinhuaAdminstrativeMetaGroupTypeImpl extends BaseMetaGroupTypeImpl implements XinhuaAdminstrativeMetaGroupType,IDom4jNodeObject{
 	
	/**
	 * Every method in this class reads this field; it stays null until setDomNode is called.
	 */
	private org.dom4j.Node domNode;
	
	/**返回匹配的dom4j对象.
	 */
	public org.dom4j.Node getDomNode() {
		return domNode;
	}
	
	/**设置匹配的dom4j对象.
	 
	  @param domNode 匹配的dom4j对象.
	 */
	 
	public void setDomNode(org.dom4j.Node domNode) {
		this.domNode = domNode;
	}
	
 	

	/**取xml中属性id的值 */
	 
 	public java.lang.String getIdAttr(){
 		// The attribute paths go straight to selectSingleNode without XPathBuilder rewriting; an
 		// absent attribute yields null.
 		String xpath = "@id";
		org.dom4j.Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node==null) return null;
		String text = node.getText();
		return text;	
 	}
 	 
  	/**设置xml中属性id的值
 	  @param id 属性id的值.
   	*/
    	 
 	public void setIdAttr(java.lang.String id){
 		org.dom4j.Element element = (org.dom4j.Element)this.domNode;
		// addAttribute replaces any earlier id value.
		element.addAttribute("id",id==null?null:String.valueOf(id));
 	}
 	

	/**取xml中Eid的值 */
	
 	public java.lang.String getEidAttr(){
 		String xpath = "@eid";
		org.dom4j.Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node==null) return null;
		String text = node.getText();
		return text;	
 	}
 	 
 	/**设置xml中Eid的值
 	  @param eid Eid的值.
   	*/
 	
 	public void setEidAttr(java.lang.String eid){
 		org.dom4j.Element element = (org.dom4j.Element)this.domNode;
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
 	}
 		

	/**用Xpath表达式访问domNode的子,孙节点,本方法返回单个节点,返回对象类型为IDom4jNodeObject
	 
	   @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */
	
	public Object getNodeByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Node lookups rewrite the expression with buildStepLocalPath, while getValueByXPath uses
		// buildLocalPath.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		org.dom4j.Node node =  this.domNode.selectSingleNode(path);
		if (node==null) return null;
		String name = null;
		name = node.getName();
		if (name==null) return null;
		IDom4jNodeObject object = null;
		try{
			// An element named IsDirectSend maps to cnml.node.IsDirectSendImpl; a missing class,
			// failed instantiation or failed cast is swallowed and gives null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch(Exception e){
			return null;
		}
	}
	

	/**用Xpath表达式访问domNode的子,孙节点,本方法返回节点的集合,返回对象类型为IDom4jNodeObject
	 
	  @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */
	 
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = this.domNode.selectNodes(path);
		if (nodes==null) return null;
		List result = new ArrayList();
		for(int i=0;i<nodes.size();i++){
			org.dom4j.Node oneNode = (org.dom4j.Node)nodes.get(i);
			IDom4jNodeObject object = null;
			try{
				String name = null;
				name = oneNode.getName();
				// A nameless node, or a failure in the catch below, discards the wrappers already
				// built and returns null for the whole call.
				if (name==null) return null;
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}catch(Exception e){
				return null;
			}
		}
		return result;
	}
	

	/**用Xpath表达式访问domNode的子,孙节点,本方法返回单个节点,返回节点值
	 
	  @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */
	 
	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node =  this.domNode.selectSingleNode(path);
		if (node==null) return null;
		String text = node.getText();
		return text;
	}
	
	/**返回当前节点的xml文档.
	 */
	 
	public java.lang.String asXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = this.domNode.selectSingleNode(path);
		if (node==null) return null;
		// 返回node的XML
		
		return node.asXML();
	}
	
	/**取XML中元素名为MetaItemNotes的第一个孩子节点
	 */
	
	public MetaItemNotes getMetaItemNotes(){
		// The name() test compares the full qualified name, so only direct children named exactly
		// MetaItemNotes match; when several exist only the first is returned, wrapped in a new
		// object on each call.
		String xpath = "*[name()='MetaItemNotes']";
		org.dom4j.Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if(node==null) return null;
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(node);
		return (MetaItemNotes)nodeObject;
	}
	
	/**删除XML中元素名为MetaItemNotes的孩子节点
	 */
	
	public void removeMetaItemNotes() throws CNMLException{
		String xpath = "*[name()='MetaItemNotes']";
		org.dom4j.Node node = this.domNode.selectSingleNode(xpath);
		// Only the first matching child is detached, so removing several takes repeated calls;
		// with no match nothing happens and no exception is thrown.
		if(node!=null) node.detach();

	}
	
	/**创建一个XML中元素名为MetaItemNotes的孩子节点
	 */
	
	public MetaItemNotes addMetaItemNotes(){
		org.dom4j.Element element = (org.dom4j.Element)this.domNode;
		// A new child is appended after the existing children without checking for an earlier
		// MetaItemNotes, so repeated calls create duplicates and the getter keeps returning the
		// first one.
		org.dom4j.Element child = element.addElement("MetaItemNotes");
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(child);
		return (MetaItemNotes)nodeObject;
	}
	
	/**取XML中元素名为IsDirectSend的第一个孩子节点
	 */
	
	public IsDirectSend getIsDirectSend(){
		// Same first-direct-child rule as getMetaItemNotes, applied to IsDirectSend.
		String xpath = "*[name()='IsDirectSend']";
		org.dom4j.Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if(node==null) return null;
		IDom4jNodeObject nodeObject = new IsDirectSendImpl();
		nodeObject.setDomNode(node);
		return (IsDirectSend)nodeObject;
	}
	
	/**删除XML中元素名为IsDirectSend的孩子节点
	 */
	
	public void removeIsDirectSend() throws CNMLException{
		String xpath = "*[name()='IsDirectSend']";
		org.dom4j.Node node = this.domNode.selectSingleNode(xpath);
		// As with MetaItemNotes, only the first IsDirectSend child is detached, and no match is a
		// no-op.
		if(node!=null) node.detach();
	}
	
	/**创建一个XML中元素名为IsDirectSend的孩子节点
	 */
	
	public IsDirectSend addIsDirectSend(){
		org.dom4j.Element element = (org.dom4j.Element)this.domNode;
		// Appends unconditionally, so a second call gives the element two IsDirectSend children.
		org.dom4j.Element child = element.addElement("IsDirectSend");
		IDom4jNodeObject nodeObject = new IsDirectSendImpl();
		nodeObject.setDomNode(child);
		return (IsDirectSend)nodeObject;
	}
    
}
