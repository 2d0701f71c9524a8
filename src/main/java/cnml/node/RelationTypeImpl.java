/*
 * Wraps one dom4j node held in domNode and gives protected helpers that read and write it. The
 * name attribute is read or set directly on the node. Children found by XPath are turned into
 * wrapper objects: generic lookups build the class from the child's element name by reflection,
 * while Notes, Source and Target children are wrapped in fixed classes. setDomNode must be called
 * before any other method, because each one dereferences domNode.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class RelationTypeImpl implements RelationType,IDom4jNodeObject{

	/**
	 * The single node that every helper reads or changes; while it is null, each helper fails with
	 * a NullPointerException.
	 */
	private Node domNode = null;

	public Node getDomNode() {
		return domNode;
	}
	
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	protected String getNameAttr(){
		String xpath = "@name";
		Node node = null;		
		node = domNode.selectSingleNode(xpath);
		// A missing name attribute yields null rather than an empty string.
		if (node == null){
			return null;
		}
		
		String name = node.getText();
		return name;						
	}

	protected void setNameAttr(String name){
		Element element = (Element)domNode;
		// The cast requires domNode to be an Element; dom4j's addAttribute removes the attribute
		// when the value is null.
		element.addAttribute("name",name == null? null : String.valueOf(name));
	}
	protected Object getNodeByXPath(String nodeXPath){
		//本地路径
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		
		Node node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}

		String nodeName = null;		
		nodeName = node.getName();
		if (nodeName == null){
			return null;
		}
		
		IDom4jNodeObject object = null;
		try{
			// The wrapper class is derived from the element name, e.g. a child "Source" becomes
			// cnml.node.SourceImpl, built with its no-argument constructor. Any failure (no such
			// class, not an IDom4jNodeObject, no usable constructor) returns null instead of
			// throwing.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
		}catch(Exception e){
			return null;
		}						
		return object;
	}

	protected List getNodesByXPath(String nodeXPath){
		//本地路径
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		
		List nodes = domNode.selectNodes(xpath);
		if (nodes == null){
			return null;
		}
		int i = 0;
		List result = new ArrayList();
			// A single nameless node, or one whose wrapper cannot be built, makes the whole call
			// return null and drops the wrappers already built; no matches gives an empty list.
			for ( i = 0; i < nodes.size(); i++) {
			    Node node = (Node) nodes.get(i);
			    IDom4jNodeObject object = null;
			    try{
			    	
			    	String nodeName = null;
			    	nodeName = node.getName();
			    	if (nodeName == null){
			    		return null;
			    	}
			    	
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(node);
					result.add(object);
				}catch(Exception e){
					return null;
				}
			}										
		return result;
	}

	protected String getValueByXPath(String nodeXPath){
		//本地路径
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}
		
		String value = node.getText();
		return value;						
	}

	protected String asXML(){

		// "." selects domNode itself, so the output includes the node's own tag and whole subtree.
		String xpath = ".";
		xpath = XPathBuilder.buildLocalPath(xpath);		
		Node node = null;
		
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}
		
		return node.asXML();		
	}


	protected List getNotesList(){
		// name() compares the qualified name, so only unprefixed Notes elements match; they are
		// wrapped in document order.
		String xpath = "*[name()='Notes']";
		List nodes = domNode.selectNodes(xpath);
		int i = 0;
		List result = new ArrayList();

			for ( i = 0; i < nodes.size(); i++) {
			    Node node = (Node) nodes.get(i);
			    IDom4jNodeObject notes = new NotesImpl();
			    notes.setDomNode(node);
			    result.add(notes);
			}		   
		  
		return result;
	}
	
	protected Notes getNotes(int index){
    	// The zero-based index becomes a one-based XPath position, e.g. 0 gives "[0+1]", the first
    	// Notes; a negative or too large index matches nothing and returns null.
    	String xpath = "*[name()='Notes'][${index}+1]";
    	xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
    	Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}
    	IDom4jNodeObject nodeObject = new NotesImpl();
    	nodeObject.setDomNode(node);
		return (Notes)nodeObject;
	}
	
	protected void removeNotes(int index){
		String xpath = "*[name()='Notes'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		// An out-of-range index removes nothing and raises no error.
		if (node != null){
			node.detach();
		}
	}

	protected Notes addNotes(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Notes");
		IDom4jNodeObject nodeObject = new NotesImpl();
		nodeObject.setDomNode(child);
		return (Notes)nodeObject;
	}

	protected Source getSource(){
		// Only the first Source child is returned when several exist.
		String xpath = "*[name()='Source']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}
		
		IDom4jNodeObject nodeObject = new SourceImpl();
		nodeObject.setDomNode(node);
		return (Source)nodeObject;
	}

	protected Source addSourceOfRelationNodeType(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Source");
		// Each call appends another Source, so two calls leave two Source children while getSource
		// still returns the first.
		child.addAttribute("xsi:type","RelationNodeType");
		IDom4jNodeObject nodeObject = new SourceImpl();
		nodeObject.setDomNode(child);
		return (Source)nodeObject;
	}

	protected Source addSource(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Source");
		IDom4jNodeObject nodeObject = new SourceImpl();
		nodeObject.setDomNode(child);
		return (Source)nodeObject;
	}

	protected Target getTarget(){
		String xpath = "*[name()='Target']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}
		
		IDom4jNodeObject nodeObject = new TargetImpl();
		nodeObject.setDomNode(node);
		return (Target)nodeObject;
	}

	protected Target addTargetOfRelationNodeType(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Target");
		// Same as addSourceOfRelationNodeType but for Target, writing xsi:type="RelationNodeType"
		// on the new child.
		child.addAttribute("xsi:type","RelationNodeType");
		IDom4jNodeObject nodeObject = new TargetImpl();
		nodeObject.setDomNode(child);
		return (Target)nodeObject;
	}

	protected Target addTarget(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Target");
		IDom4jNodeObject nodeObject = new TargetImpl();
		nodeObject.setDomNode(child);
		return (Target)nodeObject;
	}
}
