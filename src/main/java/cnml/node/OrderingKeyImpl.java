/*
 * Wraps one dom4j node as an ordering key and gives access to it through XPath lookups, attribute
 * getters and setters, and helpers for its child elements. Every method reads the shared domNode
 * field, so setDomNode must be called before any other method. The generic lookups put the
 * caller's path into a template, pass it through XPathBuilder and select relative to domNode. Node
 * results are then wrapped in a class built by reflection from the matched element's name. The
 * Selector and Field helpers instead select children by name() and wrap them in SelectorImpl or
 * FieldImpl directly. The add, create and remove helpers change the underlying tree in place.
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

/**
 * Implements IDom4jNodeObject with a no-argument constructor, so the reflective lookups in this
 * file can build it for an element named OrderingKey and then attach the node.
 */
public class OrderingKeyImpl implements OrderingKey , IDom4jNodeObject{

	/**
	 * The wrapped node; the attribute setters and the add and create helpers cast it to Element,
	 * so for those calls it must be an element.
	 */
	private Node domNode;
	
	public Node getDomNode(){
	
		return domNode;
	}
	
	public void setDomNode(Node domNode){
	
		this.domNode=domNode;
	}
	
	public Object getNodeByXPath(String nodeXPath){
		// The template is replaced whole, so xpath becomes exactly the caller's string; a null
		// argument becomes the text "null" through String.valueOf.
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));    //$NON-NLS-1$
		String stepPath=XPathBuilder.buildStepLocalPath(xpath);
		// Only the first match in document order is used.
		Node node=domNode.selectSingleNode(stepPath);
		if(node==null){
			return null;
		}
		String nodeName=null;
		nodeName=node.getName();
		if(nodeName==null){
			return null;
		}
		IDom4jNodeObject obj=null;
		Class clazz;
		try {
			// The wrapper class comes from the element name: a node named Field loads
			// cnml.node.FieldImpl. Any failure to find, create or cast that class returns null
			// instead of throwing.
			clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			obj=(IDom4jNodeObject)clazz.newInstance();
			obj.setDomNode(node);
			return obj;
		}catch(Exception e){
			return null;
		}
	}
	
	public List getNodesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));  //$NON-NLS-1$
		String stepPath=XPathBuilder.buildStepLocalPath(xpath);
		List nodeList=domNode.selectNodes(stepPath);
		if(nodeList==null){
			return null;
		}
		List resultList=new ArrayList();
		// One node that has no name or cannot be wrapped makes the whole call return null,
		// discarding the wrappers already built; no matches gives an empty list.
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject obj=null;
			try{
				String nodeName=null;
				nodeName=oneNode.getName();
				if(nodeName==null){
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				obj=(IDom4jNodeObject)clazz.newInstance();
				obj.setDomNode(oneNode);
				resultList.add(obj);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}
	
	public String getValueByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Unlike the node lookups this uses buildLocalPath, not buildStepLocalPath, and returns
		// only the matched node's text, the same route the attribute getters use for paths such as
		// @id.
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(localPath);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}
	
	public List getValuesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildLocalPath(xpath);
		List nodeList=domNode.selectNodes(localPath);
		if(nodeList==null){
			return null;
		}
		List resultList=new ArrayList();
		// Texts are collected in match order, one entry per matched node.
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			try{
				String text=null;
				text=oneNode.getText();
				resultList.add(text);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}
	
	public String getXPath(){
		// getUniquePath gives an absolute path from the document root, with position predicates
		// where siblings share a name.
		return domNode.getUniquePath();
	}
	
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath=XPathBuilder.buildLocalPath(xpath);
		// The target must already exist; nothing is created, and a missing node raises
		// NodeNotFoundException.
		Node node=domNode.selectSingleNode(localPath);
		if(node==null){
			throw new NodeNotFoundException();
		}
		String nodeName=null;
		nodeName=node.getName().trim();
		if(nodeName==null){
			throw new NodeNotFoundException();
		}
		// For these four element names the content is replaced by a single CDATA section, which
		// removes any child elements or text already there. For example, setting "<b>x</b>" under
		// Abstract keeps the markup as literal character data. Other nodes take plain text through
		// setText.
		if(nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")){  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null?null:String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}else{
			node.setText(text);
		}		
	}
	
	public String asXML(){
		// With "." as the path, the selection is made relative to domNode, and the matched node is
		// serialized with its subtree.
		String xpath=".";  //$NON-NLS-1$
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(localPath);
		if(node==null){
			return null;
		}
		return node.asXML();
	}
	
	public String getIdAttr(){
		// Each attribute getter follows this pattern: select the attribute relative to domNode and
		// return its text, or null when the attribute is absent.
		String xpath="@id";  //$NON-NLS-1$
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(localPath);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}
	
	public void setIdAttr(String id){
		Element element = (Element)domNode;
		// Sets the id attribute on the wrapped element, replacing any earlier value.
		element.addAttribute("id", id == null?null:String.valueOf(id));  //$NON-NLS-1$
	}
	
	public String getEidAttr(){
		String xpath="@eid";  //$NON-NLS-1$
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(localPath);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}
	
	public void setEidAttr(String eid){
		Element element = (Element)domNode;
		element.addAttribute("eid", eid == null?null:String.valueOf(eid));  //$NON-NLS-1$
	}
	
	public String getNameAttr(){
		String xpath="@name";  //$NON-NLS-1$
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(localPath);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}
	
	public void setNameAttr(String name){
		Element element = (Element)domNode;
		element.addAttribute("name", name == null?null:String.valueOf(name));  //$NON-NLS-1$
	}
	
	public String getDescriptionAttr(){
		String xpath="@description";  //$NON-NLS-1$
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(localPath);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}
	
	public void setDescriptionAttr(String description){
		Element element = (Element)domNode;
		element.addAttribute("description", description == null?null:String.valueOf(description));     //$NON-NLS-1$
	}
	
	public String getDirectionAttr(){
		String xpath="@direction";  //$NON-NLS-1$
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(localPath);
		if(node==null){
			return null;
		}
		String text=node.getText();
		return text;
	}
	
	public void setDirectionAttr(String direction){
		Element element = (Element)domNode;
		element.addAttribute("direction", direction == null?null:String.valueOf(direction));  //$NON-NLS-1$
	}
	
	public Selector getSelector(){
		// Matched by name() rather than through XPathBuilder; only the first Selector child is
		// returned.
		String xpath="*[name()='Selector']";  //$NON-NLS-1$
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject=new SelectorImpl();
		nodeObject.setDomNode(node);
		return (Selector)nodeObject;
	}
	
	public Selector createSelector(){
		Element element=(Element)domNode;
		// Appends a new Selector child on every call, even when one exists; getSelector still
		// returns the first one.
		Element child=element.addElement("Selector");  //$NON-NLS-1$
		IDom4jNodeObject nodeObject=new SelectorImpl();
		nodeObject.setDomNode(child);
		return (Selector)nodeObject;
	}
	
	public Field getField(int index){
		// The zero-based index becomes XPath's one-based position: index 0 gives
		// *[name()='Field'][0+1], the first Field child. A negative or too-large index matches
		// nothing and returns null.
		String xpath="*[name()='Field'][${index}+1]";  //$NON-NLS-1$
		xpath=StringUtil.replace(xpath, "${index}", String.valueOf(index));  //$NON-NLS-1$
		Node node=null;
		node=domNode.selectSingleNode(xpath);
		if(node==null){
			return null;
		}
		IDom4jNodeObject nodeObject=new FieldImpl();
		nodeObject.setDomNode(node);
		return (Field)nodeObject;
	}
	
	public List getFieldList(){
		String xpath="*[name()='Field']";  //$NON-NLS-1$
		// Returns an empty list when there are no Field children; each call builds new FieldImpl
		// wrappers around the current nodes.
		List nodeList=domNode.selectNodes(xpath);
		List resultList=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObject=new FieldImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}
	
	public Field addField(){
		Element element=(Element)domNode;
		Element child=element.addElement("Field");  //$NON-NLS-1$
		IDom4jNodeObject nodeObject=new FieldImpl();
		nodeObject.setDomNode(child);
		return (Field)nodeObject;
	}
	
	public void removeField(int index){
		// Uses the same zero-based mapping as getField; an index with no match leaves the tree
		// unchanged.
		String xpath="*[name()='Field'][${index}+1]";  //$NON-NLS-1$
		xpath=StringUtil.replace(xpath, "${index}", String.valueOf(index));  //$NON-NLS-1$
		Node node=domNode.selectSingleNode(xpath);
		if(node==null){
			return;
		}
		node.detach();
	}
	
	public void removeAllField(){
		String xpath="*[name()='Field']";  //$NON-NLS-1$
		// The matched nodes are collected first, and then each is detached from its parent in
		// turn.
		List nodeList=domNode.selectNodes(xpath);
		for(int i=0;i<nodeList.size();i++){
			Node node=(Node)nodeList.get(i);
			node.detach();
		}
	}
}
