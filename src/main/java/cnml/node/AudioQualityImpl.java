/*
 * Wraps one dom4j node, set through setDomNode, and gives read and write access to its scheme,
 * topicRef, id and eid attributes and to its Name and Description children. Most methods run an
 * XPath relative to the wrapped node. They then return text, wrap each match in NameImpl or
 * DescriptionImpl, or, in the generic XPath methods, load a wrapper class chosen by the element's
 * name. Three view objects share the same node and are bound to it lazily. getType reads xsi:type
 * to say which of those views applies. The query and edit methods all dereference domNode, so
 * setDomNode must be called before them.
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
 *  implementation of interface AudioQuality
 */
public class  AudioQualityImpl implements AudioQuality, IDom4jNodeObject {

    /**
     * The node every query and edit works against; null until setDomNode is called.
     */
    private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

    /**
     * These views are created empty and get a node only from their getters below, which copy this
     * node in only while the view's getDomNode returns null.
     */
    TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();
    TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
    BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

    public TopicUseMetaType getTopicUseMetaType() {
        // If this runs before setDomNode, the view receives null, so the check passes again and
        // retries binding on the next call.
        if(topicUseMetaType.getDomNode()==null ){
            topicUseMetaType.setDomNode(getDomNode());
        }
        return topicUseMetaType;
    }

    public TopicUseType getTopicUseType() {
        if(topicUseType.getDomNode()==null ){
            topicUseType.setDomNode(getDomNode());
        }
        return topicUseType;
    }

       public BaseTopicType getBaseTopicType() {
        if(baseTopicType.getDomNode()==null ){
            baseTopicType.setDomNode(getDomNode());
        }
        return baseTopicType;
    }


    /**
     * get node object by XPath, or null if it can't be resolved
     */
    public Object getNodeByXPath(String nodeXPath){
		// The template substitution passes the argument through String.valueOf, so a null argument
		// becomes the text "null" rather than failing here.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// Only the first match in document order is used; later matches are ignored.
		Node aNode = domNode.selectSingleNode(path);
		if(aNode==null) return null;
         String nodeName = null;
        nodeName = aNode.getName();
        // Nodes without a name cannot be mapped to a wrapper class, so they yield null.
        if(nodeName == null) return null;
        IDom4jNodeObject object = null;
        try{
            // The wrapper class is found from the element name, e.g. a match named Name loads
            // cnml.node.NameImpl. It needs a public no-argument constructor and must implement
            // IDom4jNodeObject. A missing class, failed construction or failed cast all end in the
            // catch and return null.
            Class implClass = Class.forName("cnml.node." + nodeName + "Impl");
            object = (IDom4jNodeObject)implClass.newInstance();
            object.setDomNode(aNode);
            return (Object)object;
        }
        catch(Exception e){
            return null;
        }
    }

    /**
     * get node list by XPath, or null if any node can't be resolved
     */
    public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// No match gives an empty list, and therefore an empty result list, not null.
		List nodeList = domNode.selectNodes(path);
		if(nodeList==null) return null;

        List resultList = new ArrayList();
        for(int i=0;i<nodeList.size();i++) {
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject object = null;
            try{
                String nodeName = null;
                nodeName = oneNode.getName();
                // A single unnamed or unmappable node makes the whole call return null, discarding
                // wrappers already built for earlier nodes.
                if(nodeName == null) return null;
                Class implClass = Class.forName("cnml.node." + nodeName + "Impl");
                object = (IDom4jNodeObject)implClass.newInstance();
                object.setDomNode(oneNode);
                resultList.add((Object)object);
            }
            catch(Exception e){
                 return null;
            }
        }
        return resultList;
    }

    /**
     * get value of node by XPath
     */
    public String getValueByXPath(String nodeXPath){
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Unlike the node lookups above, the path here is built with buildLocalPath, not
        // buildStepLocalPath.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
         if(aNode==null) return null;
        // getText returns an element's text content or an attribute's value, depending on what the
        // path matched.
        String value = aNode.getText();
        return value;
    }

    /**
     * get values list of nodes by XPath
     */
    public List getValuesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if(nodeList==null) return null;

        List resultList = new ArrayList();
        for(int i=0;i<nodeList.size();i++) {
            Node oneNode = (Node)nodeList.get(i);
            String value = null;
            try{
                value = oneNode.getText();
             }
            catch(Exception e){
                 // Any failure reading one node's text discards the whole list and returns null.
                 return null;
            }
            resultList.add((Object)value);
        }
        return resultList;
    }

    /**
     * get the xpath of node
     */
    
    public String getXPath(){
        // The result is an absolute path from the document root, with position predicates where
        // siblings share a name.
        return domNode.getUniquePath();
    }

    /**
     * set value of node by XPath
     * err:NodeNotFoundException, if no node matches the XPath
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
        // Nothing is created for an unmatched path; the caller gets NodeNotFoundException instead.
        if(aNode==null) throw new NodeNotFoundException();
        String nodeName = null;
        nodeName = aNode.getName();
        if(nodeName == null) throw new NodeNotFoundException();
        // The name is trimmed before the four CDATA names are compared.
        nodeName = nodeName.trim();
        // these elements keep their text as CDATA
        if(nodeName.equals("Abstract") || nodeName.equals("Comment") ||
           nodeName.equals("DataContent") || nodeName.equals("LogContent")){
            List contents = new ArrayList();
            // setContent replaces all existing content of the element, child elements included,
            // with this one CDATA section.
            CDATA cdata = DocumentHelper.createCDATA(text ==null?null:String.valueOf(text));
            contents.add(cdata);
            ((Element)aNode).setContent(contents);
        }
        else aNode.setText(text);
    }

  /**
     *  get string of result(doc) of XPath
     */
     public String asXML(){
         // The path "." addresses the wrapped node itself, so this serializes this node and its
         // subtree.
         String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode==null) return null;
        return aNode.asXML();
    }

 /**
     *  get value of scheme attribute
     */
    public String getSchemeAttr(){
        String xpath = "@" + "scheme";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        // Returns null when the attribute is absent; an attribute that is present but empty gives
        // "".
        if(aNode==null) return null;
        String value = aNode.getText();
        return value;
    }

    /**
     * set value of scheme attribute
     */
    public void setSchemeAttr(String scheme){
        // Requires the wrapped node to be an Element; otherwise the cast throws
        // ClassCastException. In dom4j, a null value passed to addAttribute removes the attribute
        // instead of setting it.
        Element element = (Element)domNode;
        element.addAttribute("scheme",scheme ==null?null:String.valueOf(scheme));
    }

     /**
     *  get value of topicRef attribute
     */
    public String getTopicRefAttr(){
        String xpath = "@" + "topicRef";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode==null) return null;
        String value = aNode.getText();
        return value;
    }

    /**
     * set value of topicRef attribute
     */
    public void setTopicRefAttr(String topicRef){
        Element element = (Element)domNode;
        element.addAttribute("topicRef",topicRef ==null?null:String.valueOf(topicRef));
    }

     /**
     *  get value of id attribute
     */
    public String getIdAttr(){
        // Like the other attribute getters, this yields null when the attribute is missing.
        String xpath = "@" + "id";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode==null) return null;
        String value = aNode.getText();
        return value;
    }

    /**
     * set value of id attribute
     */
    public void setIdAttr(String id){
        Element element = (Element)domNode;
        element.addAttribute("id",id ==null?null:String.valueOf(id));
    }

     /**
     *  get value of eid attribute
     */
    public String getEidAttr(){
        String xpath = "@" + "eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode==null) return null;
        String value = aNode.getText();
        return value;
    }

    /**
     * set value of eid attribute
     */
    public void setEidAttr(String eid){
        Element element = (Element)domNode;
        element.addAttribute("eid",eid ==null?null:String.valueOf(eid));
    }

	/**
	 *  get the Name node of this
	 */
	public Name getName(int index){
		// index is zero-based, while XPath positions are one-based, so "+1" is added inside the
		// predicate. For index 2 the path is *[name()='Name'][2+1], which selects the third Name
		// child. A negative index such as -1 gives position 0, which never matches, so the result
		// is null.
		String xpath = "*[name()='Name']"+"[" + "${index}" + "+1" + "]";
		xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode==null) return null;
		// The match is always wrapped as NameImpl, whatever xsi:type it carries.
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(aNode);
		return (Name)nodeObject;
	}

	/**
	 *  get text of Name node of this
	 */
	public String getNameText(int index){
		// This text lookup goes through buildLocalPath with a plain Name step, while getName
		// matches on name() directly.
		String xpath = "Name"+"[" + "${index}" + "+1" + "]";
		xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode==null) return null;
		String value = aNode.getText();
		return value;
	}

	/**
	 *  get list of Name Text of this
	 */
	public List getNameTextList(){
		// name()='Name' compares the qualified name, so a prefixed element such as p:Name is not
		// included.
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			String value = oneNode.getText();
			resultList.add((Object)value);
		}
		return resultList;
	}

	/**
	 *  get list of the Name of this
	 */
	public List getNameList(){
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new NameImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add((Object)nodeObject);
		}
		return resultList;
	}

	/**
	 *  add the Name node of this
	 */
	public Name addName(){
		Element element = (Element)domNode;
		// addElement appends, so the new Name becomes the last one; its index equals the previous
		// count of Name children.
		Element child = element.addElement("Name");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 *  add the Name node with xsi:type attribute of NameComponentType
	 */
	public Name addNameOfNameComponentType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Name");
		// The attribute is added under the literal qualified name xsi:type, which getType later
		// looks up by name.
		child.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 *  add the Name node with xsi:type attribute of LocalStringMetaType
	 */
	public Name addNameOfLocalStringMetaType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Name");
		child.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;

	}

	/**
	 *  add the Name node with value text of this
	 */
	public Name addNameWithText(String text){
		Element element = (Element)domNode;
		Element child = element.addElement("Name");
		// A null text leaves the new element empty instead of adding the text "null".
		if(text!=null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;
	}

	/**
	 *  remove the Name of this
	 */
	public void removeName(int index){
		String xpath = "*[name()='Name']"+"[" + "${index}" + "+1" + "]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// An index with no match makes this a no-op; later Name children shift down one index
		// after a removal.
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
			node.detach();
		}
	}

	/**
	 *  remove all Name of this
	 */
	public void removeAllName(){
		String xpath = "*[name()='Name']";
		// Each matched node is detached in turn, leaving no Name children; with no matches nothing
		// happens.
		List nodeList = domNode.selectNodes(xpath);
		for(int i=0;i<nodeList.size();i++) {
			Node node = (Node)nodeList.get(i);
			node.detach();
		}
	}

	/**
	 *  get the Description node of this
	 */
	public Description getDescription(int index){
		// Uses the same zero-based to one-based position conversion as getName.
		String xpath = "*[name()='Description']"+"[" + "${index}" + "+1" + "]";
		xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		// Returns null when fewer than index+1 Description children exist.
		if(aNode==null) return null;
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(aNode);
		return (Description)nodeObject;
	}

	/**
	 *  get text of Description node of this
	 */
	public String getDescriptionText(int index){
		String xpath = "Description"+"[" + "${index}" + "+1" + "]";
		xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode==null) return null;
		String value = aNode.getText();
		return value;
	}

	/**
	 *  get list of Description Text of this
	 */
	public List getDescriptionTextList(){
		// An element without Description children yields an empty list, never null.
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			String value = oneNode.getText();
			resultList.add((Object)value);
		}
		return resultList;
	}

	/**
	 *  get list of the Description of this
	 */
	public List getDescriptionList(){
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new DescriptionImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add((Object)nodeObject);
		}
		return resultList;
	}

	/**
	 *  add the Description node of this
	 */
	public Description addDescription(){
		Element element = (Element)domNode;
		// The new Description is appended after all existing children.
		Element child = element.addElement("Description");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	/**
	 *  add the Description node with xsi:type attribute of NameComponentType
	 */
	public Description addDescriptionOfNameComponentType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Description");
		child.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	/**
	 *  add the Description node with xsi:type attribute of LocalStringMetaType
	 */
	public Description addDescriptionOfLocalStringMetaType(){
		Element element = (Element)domNode;
		Element child = element.addElement("Description");
		child.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;

	}

	/**
	 *  add the Description node with value text of this
	 */
	public Description addDescriptionWithText(String text){
		Element element = (Element)domNode;
		Element child = element.addElement("Description");
		// A null text leaves the element empty.
		if(text!=null) child.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description)nodeObject;
	}

	/**
	 *  remove the Description of this
	 */
	public void removeDescription(int index){
		String xpath = "*[name()='Description']"+"[" + "${index}" + "+1" + "]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// A missing position leaves the tree unchanged.
		Node node = domNode.selectSingleNode(xpath);
		if(node!=null) {
			node.detach();
		}
	}

	/**
	 *  remove all Description of this
	 */
	public void removeAllDescription(){
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		for(int i=0;i<nodeList.size();i++) {
			Node node = (Node)nodeList.get(i);
			node.detach();
		}
	}

    /**
     * return type of this, or -1 if unknown
     */
    public int getType() {
         // The attribute is matched on its qualified name, so only an attribute written exactly as
         // xsi:type is found.
         String xpath = "@*[name()='" + "xsi:type" + "']";
         Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null) return -1;
        String value = aNode.getText();
         // The comparison ignores case, so basetopictype also maps to BASETOPICTYPE. A value with
         // a prefix, such as p:BaseTopicType, matches none of the three names and falls through to
         // -1.
         if (value.equalsIgnoreCase("TopicUseMetaType"))  return TOPICUSEMETATYPE;
         if (value.equalsIgnoreCase("TopicUseType"))  return TOPICUSETYPE;
         if (value.equalsIgnoreCase("BaseTopicType"))  return BASETOPICTYPE;
        // An unrecognized value is treated like a missing attribute.
        return -1;
    }



}
