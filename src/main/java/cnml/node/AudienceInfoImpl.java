/*
 * Wraps one dom4j node as an audience-information object and reads, writes and rebuilds its
 * content through XPath queries evaluated relative to that node. The generic XPath methods turn
 * each matched element into a typed wrapper by finding a class named after the element, while the
 * Audience methods list, add and remove child Audience elements directly. Every method works on
 * the node held in domNode, so setDomNode must be called first. Wrappers returned by these methods
 * share the underlying document, so their edits change this node's tree.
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

public class AudienceInfoImpl implements AudienceInfo, IDom4jNodeObject  {

	/**
	 * The wrapped node that every query and edit starts from; it stays null until setDomNode is
	 * called.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	public Object getNodeByXPath(String nodeXPath) {
	
	    //check if xPath has $parameters
	    String xpath = "${nodeXPath}"; 
	    // The template holds only the placeholder, so the caller's path replaces it; a null
	    // argument becomes the text "null" through String.valueOf.
	    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	        
	    String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String name = null;	
		name = aNode.getName();
		if (name == null)
		{
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			// The wrapper class comes from the element's name, so an element named Audience
			// becomes an instance of cnml.node.AudienceImpl; that class needs a public no-argument
			// constructor.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
		}
		catch(Exception e)
		{
			// A missing class, a failed constructor or a class that is not an IDom4jNodeObject all
			// give null here instead of an exception.
			return null;
		}
		return object;
	}

	public List getNodesByXPath(String nodeXPath) {
	    //check if xPath has $parameters
	    String xpath = "${nodeXPath}"; 
	    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	        
	    String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null) {
			return null;
		}
		List resultList = new ArrayList();
		// One node whose wrapper cannot be built makes the whole call return null, not a shorter
		// list.
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);			
			IDom4jNodeObject object = null;
			try {
				String name = null;	
			    name = oneNode.getName();
				if (name == null)
				{
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}
			catch(Exception e)
			{
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
	    //check if xPath has $parameters
	    String xpath = "${nodeXPath}"; 
	    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	        
	    // Value reads use buildLocalPath, while the wrapper lookups above use buildStepLocalPath.
	    String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String text = null;

		// For an element, dom4j's getText returns only its own text content, not the text of
		// nested elements.
		text = aNode.getText();
		return text;

	}

	public List getValuesByXPath(String nodeXPath) {
		//check if xPath has $parameters
	    String xpath = "${nodeXPath}"; 
	    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	        
	    String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null) {
			return null;
		}
		List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);			
			try {
				String value = null;

				value = oneNode.getText();
				resultList.add(value);
			}
			catch(Exception e)
			{
				return null;
			}
		}
		return resultList;		
	}

	public String getXPath() {
		// dom4j's unique path includes position predicates where needed, so it identifies this one
		// node within its document.
		return domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String text)
		throws CNMLException {

	    //check if xPath has $parameters
	    String xpath = "${nodeXPath}"; 
	    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	       
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		  throw new NodeNotFoundException();
		String name = null;
	
		name = aNode.getName();
		if (name == null)
			throw new NodeNotFoundException();
		name = name.trim();
		// Content for these four element names is stored as a single CDATA section that replaces
		// all existing children; any other node gets plain text through setText.
		if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")) {		
				List contents = new ArrayList();				
				CDATA contentNode = DocumentHelper.createCDATA((text == null ? null : String.valueOf(text)));                
				contents.add(contentNode);
				((Element)aNode).setContent(contents);	
		}
		else
			aNode.setText(text);
	}

	public String asXML() {
	    	
	    String xpath = "."; 
	       
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		return aNode.asXML();
	}

	public String getIdAttr() {
	      
	    String xpath = "@id"; 
	       
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String text = null;

		text = aNode.getText();
		return text;

	}

	public void setIdAttr(String _id) {
		Element element = (Element)domNode;
		// In dom4j, adding an attribute with a null value removes that attribute instead of
		// storing an empty one.
		element.addAttribute("id", _id == null ? null : String.valueOf(_id));
	}

	public String getEidAttr() {
	      
	    String xpath = "@eid"; 
	       
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		String text = null;

		text = aNode.getText();
		return text;

	}

	public void setEidAttr(String _eid) {
		Element element = (Element)domNode;
		element.addAttribute("eid", _eid == null ? null : String.valueOf(_eid));
	}
    
	public Audience getAudience(int index) {
	    //check if xPath has $parameters
	    String xpath = "*[name()='Audience'][${index}+1]"; 
	    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	        
	    org.dom4j.Node aNode = null;
	    aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
			return null;
		IDom4jNodeObject object = new AudienceImpl();
		object.setDomNode(aNode);
		return (Audience)object;
	}
	
	public List getAudienceList() {
		// Only direct children named Audience are listed; with none, an empty list is returned.
		String xpath = "*[name()='Audience']"; 
	    
		List nodeList = domNode.selectNodes(xpath);		
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = new AudienceImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
		}
		return resultList;
		
	}
	
	public Audience addAudience() {
		Element parent = (Element)domNode;
		Element child = parent.addElement("Audience");
		IDom4jNodeObject object = new AudienceImpl();
		object.setDomNode(child);
		return (Audience)object;
	}
	
	public Audience addAudienceOfTopicUseMetaType() {
		Element parent = (Element)domNode;
		Element child = parent.addElement("Audience");
		// The attribute is added by its qualified text as given.
		child.addAttribute("xsi:type","TopicUseMetaType");
		IDom4jNodeObject object = new AudienceImpl();
		object.setDomNode(child);
		return (Audience)object;
	}
	
	public void removeAudience(int index) {
		String xpath = "*[name()='Audience'][${index}+1]"; 
	    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	        
		Node node = domNode.selectSingleNode(xpath);
		// An index with no matching child leaves the tree unchanged.
		if (node != null)
			node.detach();
	}
	
	public void removeAllAudience() {
		String xpath = "*[name()='Audience']"; 

		// The matches are collected before any are detached, so removing nodes during the loop
		// does not shift the list being walked.
		List nodes = domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node)nodes.get(i);
			node.detach();
		}
	}
}
