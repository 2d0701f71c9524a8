/*
 * Wraps a dom4j element as an import entry, giving access to its href and idref attributes plus
 * generic XPath reads and writes relative to that element. setDomNode must be called before any
 * other method, since each one works on the stored node. Lookups pass the caller's path through
 * XPathBuilder, then return raw text, the node's unique path, or matched nodes wrapped in
 * cnml.node.<name>Impl objects loaded by reflection. Writes go straight into the shared document:
 * setValueByXPath stores CDATA for a few content elements and plain text for everything else.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

public class ImportImpl implements Import, IDom4jNodeObject {

	/**
	 * Only reference to the underlying document; the attribute setters cast it to Element, and the
	 * CDATA branch of setValueByXPath casts the matched node.
	 */
	private Node domNode;
	public Node getDomNode() {
		return domNode;
	}


	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}
	public Object getNodeByXPath( String nodeXPath ){		
		String xpath = "${nodeXPath}";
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
			// A matched Import element, for example, loads cnml.node.ImportImpl; any failure to
			// find, create or cast that class returns null.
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
					// One match that can't be wrapped turns the whole result into null, while no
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
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if ( node == null ){
			return null;
		}
		String text = node.getText();
		
		return text;
	}
	


	public List getValuesByXPath( String nodeXPath ){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if(nodeList == null){
			return null;
		}
		List resultList = new ArrayList();
		for(int i=0; i<nodeList.size(); i++){
			Node oneNode = (Node)(nodeList.get(i));
			try{
				// Get value on text and put in result list
				String text = null;
				// Each match contributes its getText value, which is the text content for an
				// element and the value for an attribute; no matches give an empty list.
				text = oneNode.getText();
				resultList.add(text);
			}catch(Exception e){
				return null;
			}
		}
		
		
		return resultList;
	}
	

	public String getXPath(){
		// dom4j adds position predicates where siblings share a name, so the second of two Import
		// siblings gives a path ending in Import[2].
		return domNode.getUniquePath();
	}
	

	public void setValueByXPath( String nodeXPath, String text ) throws CNMLException{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if ( node == null ){
			// Unlike the readers, a missing target raises NodeNotFoundException instead of
			// returning null.
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		nodeName = node.getName().trim();
		if ( nodeName == null ){
			throw new NodeNotFoundException();
		}
		// For Abstract, Comment, DataContent and LogContent, the whole content is replaced by one
		// CDATA section, so markup characters stay literal: setting DataContent to a<b stores
		// <![CDATA[a<b]]> and removes any existing children.
		if (nodeName.equals("Abstract") 
			|| nodeName.equals("Comment") 
			|| nodeName.equals("DataContent") 
			|| nodeName.equals("LogContent") ){ 
			// 如果是这几个节点, 采用CDATA文本节点形式 
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}else{
			// Other matches, including attributes, take the value through setText.
			node.setText(text);
		}
	
	}
	


	// ---------------- As XML operation. ---------------------
	public String asXML(){
		// Build local xpath
		String xpath = ".";
		// The dot refers to the wrapped node itself, so this serialises it together with its
		// children.
		String path = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node == null){
			return null;
		}
		
		return node.asXML();
	}
	

	// ---------------- Attribute href operation ---------------------
	public String getHrefAttr(){
		String xpath = "@href";
		// The @href step goes through buildLocalPath before selection; an absent attribute yields
		// null.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if ( node == null ){
			return null;
		}
		String text = node.getText();
		
		return text;
	}
	
	public void setHrefAttr( String href ){
		Element element = (Element)domNode;
		// A null href removes the attribute, because dom4j's addAttribute drops an attribute when
		// given a null value.
		element.addAttribute( "href", href == null ? null : String.valueOf(href) );

	}
	


	// ---------------- Attribute idref operation ---------------------
	public String getIdrefAttr(){
		String xpath = "@idref";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if ( node == null ){
			return null;
		}
		String text = node.getText();
		
		return text;
	}
	
	public void setIdrefAttr( String idref ){
		Element element = (Element)domNode;
		// Same null handling as setHrefAttr: null clears idref, and any other value overwrites it.
		element.addAttribute( "idref", idref == null ? null : String.valueOf(idref) );

	}
	


}
