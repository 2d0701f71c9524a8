/*
 * Wraps one dom4j element as an image content item, reading and writing its id, eid, href and
 * isEssential attributes and its MetaInfo and DataContent children directly on the wrapped node,
 * so every change lands in the underlying document. Every method works through the node given to
 * setDomNode, so that call must come first; until then each method fails on the null field. The
 * generic XPath lookups turn each matched node into a wrapper by loading the class
 * cnml.node.<name>Impl by reflection and handing it the node, while the child accessors build
 * fixed wrapper types the same way.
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

public class ImageCITypeImpl extends ContentItemTypeImpl implements ImageCIType , IDom4jNodeObject {

	/**
	 * Backing node that every method shares; the setters and add methods cast it to Element, so it
	 * must be an element for them to work.
	 */
	private Node domNode;
	public Node getDomNode() {
		return domNode;
	}


	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}


	// ---------------- Attribute id operation ---------------------
	public String getIdAttr(){
		// A missing attribute yields null rather than an empty string, so callers can tell an
		// absent id from an empty one.
		String xpath = "@id";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if ( node == null ){
			return null;
		}
		String text = node.getText();
		
		return text;
	}
	
	public void setIdAttr( String id ){
		Element element = (Element)domNode;
		// dom4j's addAttribute removes an existing attribute when given a null value, so passing
		// null clears id; any other value replaces the old one.
		element.addAttribute( "id", id == null ? null : String.valueOf(id) );

	}
	


	// ---------------- Attribute eid operation ---------------------
	public String getEidAttr(){
		String xpath = "@eid";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if ( node == null ){
			return null;
		}
		String text = node.getText();
		
		return text;
	}
	
	public void setEidAttr( String eid ){
		Element element = (Element)domNode;
		element.addAttribute( "eid", eid == null ? null : String.valueOf(eid) );

	}
	


	// ---------------- Attribute href operation ---------------------
	public String getHrefAttr(){
		String xpath = "@href";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if ( node == null ){
			return null;
		}
		String text = node.getText();
		
		return text;
	}
	
	public void setHrefAttr( String href ){
		Element element = (Element)domNode;
		element.addAttribute( "href", href == null ? null : String.valueOf(href) );

	}
	


	// ---------------- Attribute isEssential operation ---------------------
	public String getIsEssentialAttr(){
		String xpath = "@isEssential";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if ( node == null ){
			return null;
		}
		String text = node.getText();
		
		return text;
	}
	
	public void setIsEssentialAttr( String isEssential ){
		Element element = (Element)domNode;
		element.addAttribute( "isEssential", isEssential == null ? null : String.valueOf(isEssential) );

	}
	


	// ---------------- XPath operation. ---------------------
	public Object getNodeByXPath( String nodeXPath ){		
		String xpath = "${nodeXPath}";
		// String.valueOf turns a null argument into the literal text null before the placeholder
		// is substituted.
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if ( node == null ){
			return null;
		}
		String nodeName = null;
		nodeName = node.getName();
		if ( nodeName == null ){
			return null;
		}
		IDom4jNodeObject object = null;
		try{
			// The wrapper class comes from the node name: an element named MetaInfo loads
			// cnml.node.MetaInfoImpl. A name with no such class, a class that can't be
			// instantiated, or one that isn't an IDom4jNodeObject ends in the catch and a null
			// result.
			Class clazz = Class.forName( new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)(clazz.newInstance());
			object.setDomNode(node);
			return object;
		}catch(Exception e){
			return null;
		}
	}
	
	
	
	public List getNodesByXPath( String nodeXPath ){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if(nodeList == null){
			return null;
		}
		List resultList = new ArrayList();
		for(int i=0; i<nodeList.size(); i++){
			Node oneNode = (Node)(nodeList.get(i));
			IDom4jNodeObject object = null;
			try{
				// Find implement class and instance one childNode
				String oneName = null;
				oneName = oneNode.getName();
				if ( oneName == null ){
					// A single unnamed or unmappable match makes the whole call return null and
					// drops the wrappers already built, so null doesn't mean nothing matched; no
					// matches give an empty list.
					return null;
				}
				Class clazz = Class.forName( new StringBuffer("cnml.node.").append(oneName).append("Impl").toString());
				object = (IDom4jNodeObject)(clazz.newInstance());
				object.setDomNode(oneNode);
				resultList.add(object);
			}catch(Exception e){
				return null;
			}
		}
		
		
		return resultList;
	}
	
	
	
	public String getValueByXPath( String nodeXPath ){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Unlike the node lookups, this path goes through buildLocalPath, and only the first
		// match's text is returned, without wrapping.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if ( node == null ){
			return null;
		}
		String text = node.getText();
		
		return text;
	}
	


	// ---------------- As XML operation. ---------------------
	public String asXML(){
		// Build local xpath
		String xpath = ".";
		// The dot names the wrapped node itself, so the result is that node serialised with its
		// attributes and children, or null if the built path selects nothing.
		String path = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node == null){
			return null;
		}
		
		return node.asXML();
	}
	

	// ---------------- Node Child<'MetaInfo'> operation. ---------------------
	public MetaInfo getMetaInfo(){
		// XPath name() compares the qualified name, so a prefixed element such as x:MetaInfo won't
		// match; only the first MetaInfo child is returned.
		String xpath = "*[name()='MetaInfo']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if ( node == null ){
			return null;
		}
		IDom4jNodeObject nodeObject = new MetaInfoImpl();
		nodeObject.setDomNode(node);
		
		return (MetaInfo)nodeObject;
	}
	
	
	public void removeMetaInfo() throws CNMLException{
		String xpath = "*[name()='MetaInfo']";
		// Only the first MetaInfo child is detached; if there is none, the call does nothing.
		Node node = domNode.selectSingleNode(xpath);
		if ( node != null ){
			node.detach();
		}			
	}


	public MetaInfo addMetaInfo(){
		Element element = (Element)domNode;
		// A new child is always appended, even when one already exists, and getMetaInfo keeps
		// returning the first, so call removeMetaInfo first to replace it.
		Element added = element.addElement("MetaInfo");
		IDom4jNodeObject nodeObject = new MetaInfoImpl();
		nodeObject.setDomNode(added);

		return (MetaInfo)nodeObject;
	}
	


	// ---------------- Node Child<'DataContent'> operation. ---------------------
	public DataContent getDataContent(){
		// Same pattern as the MetaInfo accessors, wrapping the first DataContent child in
		// DataContentImpl.
		String xpath = "*[name()='DataContent']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if ( node == null ){
			return null;
		}
		IDom4jNodeObject nodeObject = new DataContentImpl();
		nodeObject.setDomNode(node);
		
		return (DataContent)nodeObject;
	}
	
	
	public void removeDataContent() throws CNMLException{
		String xpath = "*[name()='DataContent']";
		Node node = domNode.selectSingleNode(xpath);
		if ( node != null ){
			node.detach();
		}			
	}


	public DataContent addDataContent(){
		Element element = (Element)domNode;
		// addElement appends after existing children, so repeated calls add DataContent elements
		// in call order.
		Element added = element.addElement("DataContent");
		IDom4jNodeObject nodeObject = new DataContentImpl();
		nodeObject.setDomNode(added);

		return (DataContent)nodeObject;
	}
	



}
