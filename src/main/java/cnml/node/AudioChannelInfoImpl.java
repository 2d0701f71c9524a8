/*
 * Wraps a single dom4j node that holds audio channel information and exposes it through XPath
 * queries and a list of AudioChannel children. The generic XPath lookups wrap each matched child
 * in a class found by reflection from its element name. The AudioChannel methods instead wrap
 * matches directly in AudioChannelImpl. All methods read or change the same wrapped node, so
 * setDomNode must be called before any of them.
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

public class AudioChannelInfoImpl implements AudioChannelInfo,IDom4jNodeObject{

	/**
	 * The wrapped dom4j node. It stays null until setDomNode is called, and every query method
	 * dereferences it.
	 */
	private Node domNode = null;
	
	public Node getDomNode(){
		return this.domNode;
	}
	
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}
	
//XObject
	
	
	public Object getNodeByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = this.domNode.selectSingleNode(path);
		if(node == null){ return null;}
		
		String name = null;
		name = node.getName();
		if(name == null) return null;
		
		IDom4jNodeObject object = null;
		Class clazz = null;
		
		try{
			// The wrapper class is chosen from the element name, so an element named AudioChannel
			// becomes a cnml.node.AudioChannelImpl. A missing class, a failed instantiation or a
			// failed cast all yield null instead of an exception.
			clazz = Class.forName("cnml.node."+name+"Impl");
			object =(IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch(Exception e){
			return null;
		}
	}
	
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = this.domNode.selectNodes(path);
		if(nodes == null) return null;
		List result = new ArrayList();
		for(int i=0;i<nodes.size();i++){
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			Class clazz = null;
			String name = null;
			try{
				name = oneNode.getName();
				if(name == null) return null;
			
				// If any single node's wrapper class cannot be loaded, the whole call returns null
				// and the wrappers already built for earlier nodes are discarded.
				clazz = Class.forName("cnml.node."+name+"Impl");
				object =(IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}catch(Exception e){
				return null;
			}
		}
		return result;
	}
	
	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Unlike the node lookups, this builds the path with buildLocalPath. Only the text of the
		// first matching node is returned, or null when nothing matches.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node= this.domNode.selectSingleNode(path);
		if(node == null) return null;
		String text = node.getText();
		return text;
	}
	
	public List getValuesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = this.domNode.selectNodes(path);
		if(nodes == null) return null;
		List result = new ArrayList();
		for(int i=0;i<nodes.size();i++){
			Node oneNode = (Node) nodes.get(i);
			String text = null;
			try{
				text = oneNode.getText();
				result.add(text);
			}catch(Exception e){
				return null;
			}
		}
		return result;
	}
	
	public String getXPath(){
		// Uses dom4j's unique path for the wrapped node, an absolute location that adds position
		// predicates where siblings share a name.
		return this.domNode.getUniquePath();
	}
	
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = this.domNode.selectSingleNode(path);
		
		// Setting a value never creates a node; a missing target raises NodeNotFoundException.
		if(node == null) throw new NodeNotFoundException();
		String name = null;
		name = node.getName().trim();
		if(name == null) throw new NodeNotFoundException();
		// these elements keep their text as a CDATA section
		if(name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent")){
			// setContent replaces every existing child of the element, including nested elements,
			// with this one CDATA section.
			List contents = new ArrayList();
			CDATA cdata = DocumentHelper.createCDATA(text == null?null:String.valueOf(text));
			contents.add(cdata);
			((Element)node).setContent(contents);
		}else{
			// Every other node gets its text set directly.
			node.setText(text);
		}
	}
	
	public String asXML(){
		// Serializes the node matched by the path built from "." and returns null if none matches.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node= this.domNode.selectSingleNode(path);
		if(node == null) return null;
		String text = node.asXML();
		return text;
	}
	
//CompositeList:XObject
public AudioChannel getAudioChannel(int index){
	// The index is zero-based while XPath positions start at 1, so index 0 becomes [0+1] and
	// selects the first AudioChannel child. An index of -1 becomes [-1+1], which matches nothing,
	// so the method returns null.
	String xpath = "*[name()='AudioChannel'][${index}+1]";
	xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
	Node node = null;
	node = this.domNode.selectSingleNode(xpath);
	if(node == null) return null;
	// Matches are wrapped directly in AudioChannelImpl rather than through the reflective lookup.
	IDom4jNodeObject nodeObject = new AudioChannelImpl();
	nodeObject.setDomNode(node);
	return (AudioChannel) nodeObject;
}
public List getAudioChannelList(){
	String xpath = "*[name()='AudioChannel']";
	List nodes = this.domNode.selectNodes(xpath);
	// Returns an empty list, not null, when there are no AudioChannel children.
	List result = new ArrayList();
	for(int i=0;i<nodes.size();i++){
		Node oneNode = (Node) nodes.get(i);
		IDom4jNodeObject nodeObject = new AudioChannelImpl();
		nodeObject.setDomNode(oneNode);
		result.add(nodeObject);
	}
	return result;
}
public AudioChannel addAudioChannel(){
	// The wrapped node must be an Element, or the cast throws ClassCastException. The new child is
	// appended after any existing children.
	Element element = (Element)this.domNode;
	Element added = element.addElement("AudioChannel");
	IDom4jNodeObject nodeObject = new AudioChannelImpl();
	nodeObject.setDomNode(added);
	return (AudioChannel) nodeObject;
}
public void removeAudioChannel(int index){
	String xpath = "*[name()='AudioChannel'][${index}+1]";
	xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
	Node node = this.domNode.selectSingleNode(xpath);
	// An index with no matching child is silently ignored.
	if(node != null)node.detach();
}
public void removeAllAudioChannel(){
	String xpath = "*[name()='AudioChannel']";
	// The match list is collected before any node is detached, so detaching does not shift the
	// loop.
	List nodes = this.domNode.selectNodes(xpath);
	for(int i=0;i<nodes.size();i++){
		Node node = (Node) nodes.get(i);
		node.detach();
	}
}
}
