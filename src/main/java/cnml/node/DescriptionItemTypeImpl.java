/*
 * Wraps one dom4j element for subclasses. It offers protected access to the element's id and eid
 * attributes and XPath lookups that build wrapper objects by reflection from element names. It
 * also offers get and add for a MetaInfo child, plus get, add and remove for Operations, Contents
 * and Relations children. Each child getter finds the first child whose name matches exactly and
 * binds a fresh Impl wrapper to it, so wrappers hold nothing but the node and every change goes
 * straight into the document. setDomNode must come first, since the other methods dereference the
 * delegate, and the add and set methods also cast it to Element.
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
 * Description item type implementor
 */

public class DescriptionItemTypeImpl extends BaseItemTypeImpl implements DescriptionItemType,IDom4jNodeObject {

	//代理节点
	private Node delegateNode;
	
	public Node getDomNode() {
		return delegateNode;
	}
	/**
	 * This class keeps its own delegateNode field, and neither accessor here calls up to
	 * BaseItemTypeImpl.
	 */
	public void setDomNode(Node node){
		delegateNode = node;
	}

	//属性：id
	protected String getIdAttr(){

		// Attribute reads use a bare @id step on the delegate, without XPathBuilder; an absent
		// attribute yields null.
		String xpath = "@id";
		
	    Node node = null;
	    node = this.delegateNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		
		String text = node.getText();
		return text;
	
	}
	/**
	 * dom4j addAttribute replaces an existing id attribute rather than adding a second one.
	 */
	protected void setIdAttr(String value){
        ((Element)this.delegateNode).addAttribute("id",value==null ? null : String.valueOf(value));
	
	}
	//属性：eid
	protected String getEidAttr(){

		String xpath = "@eid";
		
	    Node node = null;
	    node = this.delegateNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		
		String text = node.getText();
		return text;
	}
	protected void setEidAttr(String value){
        ((Element)this.delegateNode).addAttribute("eid",value==null ? null : String.valueOf(value));
	}

	//按照XPath找到一个节点
	protected Object getNodeByXPath(String nodeXPath){

		// Same lookup as DescriptionImpl.getNodeByXPath: a matched Contents element becomes a
		// ContentsImpl, and any reflection failure returns null.
		String xpath = "${nodeXPath}";
		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));	
		     
		String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = this.delegateNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String nodeName = null;
		nodeName = node.getName();
		if(nodeName==null){
			return null;
		}

		
		IDom4jNodeObject object = null;
		try{
		    Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
		    object = (IDom4jNodeObject)clazz.newInstance();
		    object.setDomNode(node);
		    return object;
		}catch(Exception ex){
			return null;
		}

	
	}
	
	//按照XPath找到一组节点
	protected List getNodesByXPath(String nodeXPath){
		
		String xpath = "${nodeXPath}";
		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));	
								 	    
		String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = this.delegateNode.selectNodes(path);
		if(nodeList==null){
			return null;
		}
        List resultList = new ArrayList( );
		for(int index=0;index< nodeList.size() ;index++)
	    {
			Node oneNode = (Node)nodeList.get(index);
		    IDom4jNodeObject object = null;
		    try
		    {
		    	String nodeName = null;
		        nodeName = oneNode.getName();
		        if(nodeName==null){
		           	return null;
		        }
		        Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
		        object = (IDom4jNodeObject)clazz.newInstance();
		        object.setDomNode(oneNode);
                resultList.add(object);
		 			
		    }catch(Exception ex){
		       // One node that cannot be wrapped makes the whole call return null; no match gives
		       // an empty list.
		       return null;
		    }		
		}
		return resultList;
	}

	//按照XPath取得一个节点值,需要XPath指向最后一个节点
	protected String getValueByXPath(String nodeXPath){
		
		String xpath = "${nodeXPath}";
		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
				
		// Only the first match's text is returned, or null when the path matches nothing.
		String path = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
	        node = this.delegateNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		
		String text = node.getText();   
		return text;
	}


	//获得当前节点的XML内容
	protected String asXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		
        Node node = null;
	        node = this.delegateNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		
		return node.asXML();
	}

	
	//按照节点名称在自节点进行查询，找到一个子节点MetaInfo
	protected MetaInfo getMetaInfo(){

		    // name() compares the full qualified name, so a child written with a namespace prefix
		    // is not matched; the first unprefixed MetaInfo child wins.
		    String xpath = "*[name()='MetaInfo']";
	
		    Node node = null;
			node = this.delegateNode.selectSingleNode(xpath);
			if(node==null){
				return null;
			}
			// Each call creates a new wrapper, so two calls return different objects over the same
			// node.
			IDom4jNodeObject nodeObject = new MetaInfoImpl();
			nodeObject.setDomNode(node);
			return (MetaInfo)nodeObject;
	}
	
	
	//建立一个子节点MetaInfo
	protected MetaInfo addMetaInfo(){
		Element parent = (Element)this.delegateNode;	
  	    // addElement always appends, even when a MetaInfo child already exists; getMetaInfo would
  	    // then keep returning the first one.
  	    Element child = parent.addElement("MetaInfo");
  	    IDom4jNodeObject nodeObject = new MetaInfoImpl();
		nodeObject.setDomNode(child);
		return (MetaInfo)nodeObject;
    }
	
	//按照节点名称在自节点进行查询，找到一个子节点Operations
	protected Operations getOperations(){

	    String xpath = "*[name()='Operations']";

	    Node node = null;
		node = this.delegateNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject = new OperationsImpl();
		nodeObject.setDomNode(node);
		return (Operations)nodeObject;
	
	}
	
	//删除子节点Operations
	protected void removeOperations() throws CNMLException{
		String xpath = "*[name()='Operations']";

	    Node node = this.delegateNode.selectSingleNode(xpath);
		if(node!=null){
			// Only the first Operations child is detached; when none exists the call does nothing,
			// and nothing in the body throws the declared CNMLException.
			node.detach();
		}
	}
	
	//建立一个子节点Operations
	protected Operations addOperations(){
		Element parent = (Element)this.delegateNode;	
  	    Element child = parent.addElement("Operations");
  	    IDom4jNodeObject nodeObject = new OperationsImpl();
		nodeObject.setDomNode(child);
		return (Operations)nodeObject;
    }

	//按照节点名称在自节点进行查询，找到一个子节点contents
	protected Contents getContents(){

	    String xpath = "*[name()='Contents']";

	    Node node = null;
		node = this.delegateNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject = new ContentsImpl();
		nodeObject.setDomNode(node);
		return (Contents)nodeObject;
	}
	
	//删除子节点Contents
	protected void removeContents() throws CNMLException{
		String xpath = "*[name()='Contents']";

	    Node node = this.delegateNode.selectSingleNode(xpath);
		if(node!=null){
			node.detach();
		}
	}
	
	//建立一个子节点contents
	protected Contents addContents(){
		Element parent = (Element)this.delegateNode;	
  	    // As with the other add methods, calling this twice leaves two Contents children, and
  	    // removeContents then detaches only the first.
  	    Element child = parent.addElement("Contents");
  	    IDom4jNodeObject nodeObject = new ContentsImpl();
		nodeObject.setDomNode(child);
		return (Contents)nodeObject;
    }  
    
	//按照节点名称在自节点进行查询，找到一个子节点relations
	protected Relations getRelations(){

	    String xpath = "*[name()='Relations']";

	    Node node = null;
		node = this.delegateNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject = new RelationsImpl();
		nodeObject.setDomNode(node);
		return (Relations)nodeObject;
	}
	
	//删除子节点relations
	protected void removeRelations() throws CNMLException{
		String xpath = "*[name()='Relations']";

	    Node node = this.delegateNode.selectSingleNode(xpath);
		if(node!=null){
			node.detach();
		}
	}
	
	//建立一个子节点relations
	protected Relations addRelations(){
		// A new Relations element is appended as the last child and wrapped by a fresh
		// RelationsImpl bound to it.
		Element parent = (Element)this.delegateNode;	
  	    Element child = parent.addElement("Relations");
  	    IDom4jNodeObject nodeObject = new RelationsImpl();
		nodeObject.setDomNode(child);
		return (Relations)nodeObject;
    }
    
}
