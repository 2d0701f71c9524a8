/*
 * Holds one dom4j node and gives subclasses protected helpers to read and write its id and eid
 * attributes, look up descendants by XPath, and serialize the node. Lookup results are wrapped in
 * objects whose class is cnml.node.<element name>Impl, created by reflection and bound to the
 * matched node through setDomNode. setDomNode must be called before any helper, since each one
 * dereferences domNode.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class ComplexMetaTypeImpl implements ComplexMetaType, IDom4jNodeObject {
	// DOM node wrapped by this object
	private Node domNode;

	public Node getDomNode(){
		return this.domNode;
	}
	
	public void setDomNode(Node node){
		this.domNode = node;
	}
	
	protected String getIdAttr(){
		String xpath="@id";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if( node == null) return null ;
		String text = node.getText();
		return text;
	}
	
	/**
	 * addAttribute replaces an existing id value; domNode must be an Element.
	 */
	protected void setIdAttr(String id){
		Element element=(Element)domNode;
		element.addAttribute("id",id == null ? null : String.valueOf(id));
	}
	
	protected String getEidAttr(){
		String xpath="@eid";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if( node == null) return null ;
		String text = node.getText();
		return text;
	}
	
	protected void setEidAttr(String eid){
		Element element=(Element)domNode;
		element.addAttribute("eid",eid == null ? null : String.valueOf(eid));
	}
	
	/**
	 * Returns null when nothing matches, when the match has no name, or when the wrapper class is
	 * missing, lacks a usable no-argument constructor or is not an IDom4jNodeObject.
	 */
	protected Object getNodeByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    
		String path= XPathBuilder.buildStepLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		String nodeName = null;
		nodeName = node.getName();
		if( nodeName == null) return null ;
		
		IDom4jNodeObject object = null;
		try{
			// wrapper class is looked up as cnml.node.<element name>Impl
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch( Exception e ) {
			return null;
		}
	}
	
	/**
	 * A single unnamed or unwrappable match makes the whole result null; no match at all gives an
	 * empty list.
	 */
	protected List getNodesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    
		String path= XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if( nodes == null) return null ;
		List result = new ArrayList();
		for( int i = 0 ; i < nodes.size() ; i ++ ){
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = null;
			try{
				String name = null;
				name = oneNode.getName();
				if( name == null) return null ;
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}catch( Exception e ){ return null ;}
		}
		return result;
	}
	
	/**
	 * Uses buildLocalPath rather than the step variant used for node lookups, and returns only the
	 * first match's text.
	 */
	protected String getValueByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    
		String path= XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		String text = node.getText();
		return text;
	}
	
	/**
	 * The path "." selects domNode itself, so this returns the node's own serialized XML.
	 */
	protected String asXML(){
		String xpath=".";
		String path= XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		return node.asXML();
	}
	
}
