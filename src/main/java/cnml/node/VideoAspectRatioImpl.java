/*
 * Wraps one dom4j node as a video aspect ratio element and reads or edits it through XPath queries
 * run relative to that node. Every method works on the node held in domNode, so setDomNode must be
 * called first; until then the first use of the node throws NullPointerException. The generic
 * XPath lookups turn matched nodes into wrapper objects by loading a class named after each node's
 * element name. Typed helpers cover the scheme, topicRef, id and eid attributes and the repeated
 * Name and Description children. Three variant views share the same node and are bound lazily, and
 * getType reports which variant the xsi:type attribute names.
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

public class VideoAspectRatioImpl implements VideoAspectRatio,IDom4jNodeObject {

	/**
	 * The node that every query and edit below is relative to; it stays null until setDomNode is
	 * called.
	 */
	private Node domNode;
	
	public Node getDomNode(){
		return domNode;
	}
		
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}


    
	/**
	 * These views start with no node; each getter below binds its view to this object's node the
	 * first time it is asked for. Once bound, a later setDomNode on this object does not rebind
	 * them, since the getters only fill a null node.
	 */
	TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl(); 
	TopicUseTypeImpl topicUseType = new TopicUseTypeImpl(); 
	BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl(); 

    
	
	public TopicUseMetaType getTopicUseMetaType(){
		if (topicUseMetaType.getDomNode() == null){
		    topicUseMetaType.setDomNode(this.getDomNode());
		}
		return topicUseMetaType;
	}
		
	public TopicUseType getTopicUseType(){
		if (topicUseType.getDomNode() == null){
		    topicUseType.setDomNode(this.getDomNode());
		}
		return topicUseType;
	}
		
	public BaseTopicType getBaseTopicType(){
		if (baseTopicType.getDomNode() == null){
		    baseTopicType.setDomNode(this.getDomNode());
		}
		return baseTopicType;
	}
	
    
    

    
    /**
     * The argument is placed into a template that holds only its placeholder, with a null argument
     * becoming the text "null" through String.valueOf, and XPathBuilder.buildStepLocalPath builds
     * the path that is run against domNode. Only the first match is used.
     */
    public Object getNodeByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
    	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    	String path = XPathBuilder.buildStepLocalPath(xpath);
    	Node node = null;
    	node = domNode.selectSingleNode(path);
		
		if (node == null){
			return null;
		}
		
		String nodeName = null;
		
			nodeName = node.getName();
		
		// A matched node without a name cannot be mapped to a wrapper class, so the caller gets
		// null.
		if (nodeName == null){
			return null;
		}
		
		IDom4jNodeObject object = null;
		Class clazz = null;
		try{
			// The wrapper class is found by naming convention, so a Name element loads
			// cnml.node.NameImpl. Any failure to load, instantiate or cast it returns null instead
			// of throwing.
			clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
		}catch(Exception e){
			return null;
		}
			
		return object;
    }
    
    /**
     * Applies the same class lookup as getNodeByXPath to every match, in the order selectNodes
     * returns them. No match gives an empty list, but one unnamed or unmappable node makes the
     * whole call return null and drops the wrappers already built.
     */
    public List getNodesByXPath(String nodeXPath){
    	String xpath = "${nodeXPath}";
    	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    	String path = XPathBuilder.buildStepLocalPath(xpath);
    	
		List nodes = domNode.selectNodes(path);
		if (nodes == null){
			return null;
		}
		List result = new ArrayList();
		
		for (int i = 0 ; i < nodes.size() ; i++){
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = null;
			try{
				String nodeName = null;
				
					nodeName = oneNode.getName();
				
				if (nodeName == null){
					return null;
				}
				
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
			}catch(Exception e){
				return null;
			}
			result.add(object);
		}
 
		
		return result;
    }
    
    /**
     * Unlike the node lookups, this builds the path with buildLocalPath and returns the text of
     * the first match, or null when nothing matches.
     */
    public String getValueByXPath(String nodeXPath){
    	String xpath = "${nodeXPath}";
    	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    	String path = XPathBuilder.buildLocalPath(xpath);
    	
    	Node node = null;
    	node = domNode.selectSingleNode(path);
    	if (node == null){
    		return null;
    	}
		String text =node.getText();
    	return text; 
    }
    
    /**
     * Collects the text of every match in order; no match gives an empty list.
     */
    public List getValuesByXPath(String nodeXPath){
    	String xpath = "${nodeXPath}";
    	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    	String path = XPathBuilder.buildLocalPath(xpath);
    	
		List nodes = domNode.selectNodes(path);
		if (nodes == null){
			return null;
		}
		List result = new ArrayList();
		
		for (int i = 0 ; i < nodes.size() ; i++){
			Node oneNode = (Node)nodes.get(i);
			try{
				String text = null;

				text = oneNode.getText();
	
					
				result.add(text);
			}catch(Exception e){
				return null;
			}
		}
 
		
		return result;
    }
    
    /**
     * dom4j's unique path is absolute from the document root and carries positional indexes where
     * siblings share a name.
     */
    public String getXPath(){
		return domNode.getUniquePath();
    }
    
    /**
     * Throws NodeNotFoundException when the path matches nothing, so unlike the getters it never
     * silently does nothing.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
       	String xpath = "${nodeXPath}";
    	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    	String path = XPathBuilder.buildLocalPath(xpath);
    	Node node = domNode.selectSingleNode(path);
    	if (node == null){
    		throw new NodeNotFoundException();
    	}
		String nodeName = null;
		
			nodeName = node.getName().trim();
		if (nodeName == null) {
			throw new NodeNotFoundException();
		}
		// For these four element names the whole content is replaced by a single CDATA section, so
		// markup characters are kept verbatim. For example, text "a<b" on Abstract is stored as
		// <Abstract><![CDATA[a<b]]></Abstract>, while any other node takes plain text through
		// setText.
		if (nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")){
		    List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(contentNode);
		    ((Element)node).setContent(contents);	
		}
		else{
	    	node.setText(text);		
		}
    }
 
    /**
     * The path "." selects the wrapped node itself, so the result is that node serialised together
     * with all of its children.
     */
    public String asXML(){
    	String xpath = ".";
    	String path = XPathBuilder.buildLocalPath(xpath);
    	
    	Node node = null;
    	node = domNode.selectSingleNode(path);
    	if (node == null){
    		return null;
    	}
    	return node.asXML();
    }



    
    /**
     * Reads the attribute through a local path and returns null when it is absent.
     */
    public String getSchemeAttr(){
		String xpath = "@scheme";
    	String path = XPathBuilder.buildLocalPath(xpath);
    	
    	Node node = null;
    	node = domNode.selectSingleNode(path);
    	if (node == null){
    		return null;
    	}
		String text =node.getText();
    	return text; 
    }
    
    /**
     * The node must be an Element or the cast fails. dom4j removes the attribute when the value is
     * null, so passing null clears scheme rather than storing an empty value. The other attribute
     * setters below follow the same rule.
     */
    public void setSchemeAttr(String scheme){
		Element element = (Element) domNode;
    	element.addAttribute("scheme",scheme==null?null:String.valueOf(scheme));
    }
    
    public String getTopicRefAttr(){
		String xpath = "@topicRef";
    	String path = XPathBuilder.buildLocalPath(xpath);
    	
    	Node node = null;
    	node = domNode.selectSingleNode(path);
    	if (node == null){
    		return null;
    	}
		String text =node.getText();
    	return text; 
    }
    
    public void setTopicRefAttr(String topicRef){
		Element element = (Element) domNode;
    	element.addAttribute("topicRef",topicRef==null?null:String.valueOf(topicRef));
    }
    
    public String getIdAttr(){
		String xpath = "@id";
    	String path = XPathBuilder.buildLocalPath(xpath);
    	
    	Node node = null;
    	node = domNode.selectSingleNode(path);
    	if (node == null){
    		return null;
    	}
		String text =node.getText();
    	return text; 
    }
    
    public void setIdAttr(String id){
		Element element = (Element) domNode;
    	element.addAttribute("id",id==null?null:String.valueOf(id));
    }
    
    public String getEidAttr(){
		String xpath = "@eid";
    	String path = XPathBuilder.buildLocalPath(xpath);
    	
    	Node node = null;
    	node = domNode.selectSingleNode(path);
    	if (node == null){
    		return null;
    	}
		String text =node.getText();
    	return text; 
    }
    
    public void setEidAttr(String eid){
		Element element = (Element) domNode;
    	element.addAttribute("eid",eid==null?null:String.valueOf(eid));
    }
    

    
    /**
     * The index is zero-based. For getName(0) the path becomes "*[name()='Name'][0+1]", which
     * XPath evaluates as position 1, the first Name child. Unlike getNameText, this path is run as
     * written without XPathBuilder and matches on the qualified name through name().
     */
    public Name getName(int index){
		String xpath = "*[name()='Name'][${index}+1]";
    	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    	
    	Node node = null;
    	node = domNode.selectSingleNode(xpath);
    	if (node == null){
    		return null;
    	}
    	IDom4jNodeObject nodeObject =  new NameImpl();
    	nodeObject.setDomNode(node);
    	return (Name) nodeObject;
    }
    
    /**
     * Uses the same zero-based index, but through the path "Name[...]" passed to buildLocalPath,
     * and returns the child's text.
     */
    public String getNameText(int index){
		String xpath = "Name[${index}+1]";
    	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    	String path = XPathBuilder.buildLocalPath(xpath);
    	
    	Node node = null;
    	node = domNode.selectSingleNode(path);
    	if (node == null){
    		return null;
    	}
		String text =node.getText();
    	return text; 
    }
    
    /**
     * Returns the text of each Name child in document order, or an empty list when there are none.
     */
    public List getNameTextList(){
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for (int i = 0;i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);

			String text = oneNode.getText();
			result.add(text);
		}
    	return result;
    }
    
    public List getNameList(){
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for (int i = 0;i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new NameImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
    	return result;
    }
    
	
    /**
     * The new Name is appended after any existing ones, so it takes the highest index.
     */
    public Name addName(){
		Element parent = (Element) this.domNode;

		Element child = parent.addElement("Name");
		
		IDom4jNodeObject nodeObject = new NameImpl();
    	nodeObject.setDomNode(child);
    	return (Name) nodeObject;
    }
    
	
    public Name addNameOfNameComponentType(){
		Element parent = (Element) this.domNode;

		Element child = parent.addElement("Name");

		// Only the attribute is written; no namespace declaration for the xsi prefix is added
		// here.
		child.addAttribute("xsi:type","NameComponentType");
		
		IDom4jNodeObject nodeObject = new NameImpl();
    	nodeObject.setDomNode(child);
    	return (Name) nodeObject;
    }
	
    public Name addNameOfLocalStringMetaType(){
		Element parent = (Element) this.domNode;

		Element child = parent.addElement("Name");

		child.addAttribute("xsi:type","LocalStringMetaType");
		
		IDom4jNodeObject nodeObject = new NameImpl();
    	nodeObject.setDomNode(child);
    	return (Name) nodeObject;
    }
	
    /**
     * A null text leaves the new element empty instead of adding the string "null".
     */
    public Name addNameWithText(String text){
		Element parent = (Element) this.domNode;

			
		Element child = parent.addElement("Name");
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new NameImpl();
    	nodeObject.setDomNode(child);
    	return (Name) nodeObject;
    }
    
    /**
     * An index with no matching child does nothing.
     */
    public void removeName(int index){
		String xpath = "*[name()='Name'][${index}+1]";
    	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    	Node node = domNode.selectSingleNode(xpath);
    	if (node != null){
    		node.detach();
    	}
    }
    
    public void removeAllName(){
		String xpath = "*[name()='Name']";
		// All matches are collected before any is detached, so removing them does not shift the
		// list the loop walks.
		List nodes = domNode.selectNodes(xpath);	
		for (int i = 0;i < nodes.size() ; i++){
			Node node = (Node)nodes.get(i);
			node.detach();
		}
    }
    
    /**
     * Description children follow the same zero-based indexing, appending and removal rules as the
     * Name methods above.
     */
    public Description getDescription(int index){
		String xpath = "*[name()='Description'][${index}+1]";
    	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    	
    	Node node = null;
    	node = domNode.selectSingleNode(xpath);
    	if (node == null){
    		return null;
    	}
    	IDom4jNodeObject nodeObject =  new DescriptionImpl();
    	nodeObject.setDomNode(node);
    	return (Description) nodeObject;
    }
    
    public String getDescriptionText(int index){
		String xpath = "Description[${index}+1]";
    	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    	String path = XPathBuilder.buildLocalPath(xpath);
    	
    	Node node = null;
    	node = domNode.selectSingleNode(path);
    	if (node == null){
    		return null;
    	}
		String text =node.getText();
    	return text; 
    }
    
    public List getDescriptionTextList(){
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for (int i = 0;i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);

			String text = oneNode.getText();
			result.add(text);
		}
    	return result;
    }
    
    public List getDescriptionList(){
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();
		for (int i = 0;i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new DescriptionImpl();
			nodeObject.setDomNode(oneNode);
			result.add(nodeObject);
		}
    	return result;
    }
    
	
    public Description addDescription(){
		Element parent = (Element) this.domNode;

		Element child = parent.addElement("Description");
		
		IDom4jNodeObject nodeObject = new DescriptionImpl();
    	nodeObject.setDomNode(child);
    	return (Description) nodeObject;
    }
    
	
    public Description addDescriptionOfNameComponentType(){
		Element parent = (Element) this.domNode;

		Element child = parent.addElement("Description");

		child.addAttribute("xsi:type","NameComponentType");
		
		IDom4jNodeObject nodeObject = new DescriptionImpl();
    	nodeObject.setDomNode(child);
    	return (Description) nodeObject;
    }
	
    public Description addDescriptionOfLocalStringMetaType(){
		Element parent = (Element) this.domNode;

		Element child = parent.addElement("Description");

		child.addAttribute("xsi:type","LocalStringMetaType");
		
		IDom4jNodeObject nodeObject = new DescriptionImpl();
    	nodeObject.setDomNode(child);
    	return (Description) nodeObject;
    }
	
    public Description addDescriptionWithText(String text){
		Element parent = (Element) this.domNode;

			
		Element child = parent.addElement("Description");
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new DescriptionImpl();
    	nodeObject.setDomNode(child);
    	return (Description) nodeObject;
    }
    
    public void removeDescription(int index){
		String xpath = "*[name()='Description'][${index}+1]";
    	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    	Node node = domNode.selectSingleNode(xpath);
    	if (node != null){
    		node.detach();
    	}
    }
    
    public void removeAllDescription(){
		String xpath = "*[name()='Description']";
		List nodes = domNode.selectNodes(xpath);	
		for (int i = 0;i < nodes.size() ; i++){
			Node node = (Node)nodes.get(i);
			node.detach();
		}
    }
    
	/**
	 * Returns -1 when there is no xsi:type attribute or its value names none of the three
	 * variants. The comparison ignores case, so "topicusetype" still gives TOPICUSETYPE.
	 */
	public int getType() {
		
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) {
			return -1;
		}
		String typeName = node.getText();
		if (typeName.equalsIgnoreCase("TopicUseMetaType")) {
			return TOPICUSEMETATYPE;
		}
		if (typeName.equalsIgnoreCase("TopicUseType")) {
			return TOPICUSETYPE;
		}
		if (typeName.equalsIgnoreCase("BaseTopicType")) {
			return BASETOPICTYPE;
		}
		return -1;	
	}	
	
 }
