/*
 * Wraps one dom4j node as a Position and reads or edits it through XPath. The generic getters run
 * a caller's path against the wrapped node and return either text or typed wrappers, which are
 * built by reflection from each element's name. The attribute accessors and the Name and
 * Description child accessors query or add children directly under the node. Three type views
 * share the same node and are bound to it lazily. setDomNode must be called before the accessors
 * are used, since they dereference domNode.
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

public class PositionImpl implements Position, IDom4jNodeObject {
    /**
     * The node every query runs against; all views, reads and edits act on it and its subtree, so
     * any edit shows up in whatever document owns it.
     */
    private Node domNode;
    public Node getDomNode() { return this.domNode; }
    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Views of this same node as the three xsi:type variants. Each is bound only on first access,
     * so if setDomNode later points this object elsewhere, a view already handed out keeps the old
     * node.
     */
    TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();
    TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
    BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

    public TopicUseMetaType getTopicUseMetaType() {
        if (topicUseMetaType.getDomNode() == null)
            topicUseMetaType.setDomNode(getDomNode());
        return topicUseMetaType;
    }

    public TopicUseType getTopicUseType() {
        if (topicUseType.getDomNode() == null)
            topicUseType.setDomNode(getDomNode());
        return topicUseType;
    }

    public BaseTopicType getBaseTopicType() {
        if (baseTopicType.getDomNode() == null)
            baseTopicType.setDomNode(getDomNode());
        return baseTopicType;
    }



/**
 * Wraps the first match in the class derived from its element name. Returns null when nothing
 * matches, when the match has no name, or when loading or instantiating the derived class fails,
 * since every exception is swallowed.
 */
public Object getNodeByXPath(String nodeXPath) {
	
	String xpath = "${nodeXPath}";
	
	
	// The template is only the placeholder, so the caller's path is substituted for it; a null
	// argument becomes the literal text null through String.valueOf.
	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	
	String localPath = XPathBuilder.buildStepLocalPath(xpath);
	Node aNode = domNode.selectSingleNode(localPath);
	if ( aNode == null) return null;
	
	String nodeName = null;
	
	
	nodeName = aNode.getName();
	
	if (nodeName == null ) return null;
	
	IDom4jNodeObject object = null;
	
	try {
		
		// The wrapper class is resolved from the element name, e.g. "Name" -> cnml.node.NameImpl
		Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
		
		object = (IDom4jNodeObject) nodeClass.newInstance();
		
		object.setDomNode(aNode);
		
		
	}catch (Exception e ) { 
		return null;
	}
	
	return object;
	
	}

/**
 * Applies the same reflective wrapping as getNodeByXPath to every match, in document order. A
 * single failure, whether an unnamed node or a missing class, discards the whole result and
 * returns null, so callers cannot tell it from a missing list. No matches give an empty list.
 */
public List getNodesByXPath(String nodeXPath) {
	
	String xpath = "${nodeXPath}";
	
	
	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	
	String localPath = XPathBuilder.buildStepLocalPath(xpath);
	List aNodeList = domNode.selectNodes(localPath);
	if ( aNodeList == null) return null;
	
	List resultList = new ArrayList();
	
	for (int i=0; i<aNodeList.size(); i++) {
		
		
		Node oneNode = (Node) aNodeList.get(i);
		
		IDom4jNodeObject object = null;
		
		try {
	    	String name = null;
	    	
	    	
	    	name = oneNode.getName();
	    	
	    	if ( name == null ) return null;
	    	
	    	Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
	    	
	    	object = (IDom4jNodeObject) nodeClass.newInstance();
	    	
	    	object.setDomNode(oneNode);
	    	
			
			resultList.add(object);
		}catch (Exception e) {
			return null;
		}
		
		
	}
	
	return resultList;
	
	
}

/**
 * Returns the text of the first match, or null when nothing matches; unlike the node getters, it
 * resolves the path with buildLocalPath rather than buildStepLocalPath.
 */
public String getValueByXPath(String nodeXPath) {
	
	String xpath = "${nodeXPath}";
	
	
	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	
	
	String localPath = XPathBuilder.buildLocalPath(xpath);
	
	Node aNode = null;
	
	
	
	aNode = domNode.selectSingleNode(localPath);
	
	if ( aNode == null ) return null;
	
	String text = aNode.getText();
	
	
	return text;
	
	
}

/**
 * Collects the text of every match in document order; an empty list means there were no matches.
 */
public List getValuesByXPath(String nodeXPath) {
	
	String xpath = "${nodeXPath}";
	
	
	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	
	
	String localPath = XPathBuilder.buildLocalPath(xpath);
	
	List aNodeList = null;
	
	aNodeList = domNode.selectNodes(localPath);
	
	if ( aNodeList == null ) return null;
	
	List resultList = new ArrayList();
	
	for (int i=0; i<aNodeList.size(); i++) {
		
		Node oneNode = (Node) aNodeList.get(i);
		
		
		try {
	    	
	    	String text = null;
	    	
	    	text = oneNode.getText();
			
			resultList.add(text);
			
		}catch (Exception e) {
			return null;
		}
	}
	
	return resultList;
}

/**
 * Gives the absolute path dom4j computes for the wrapped node, with position predicates where
 * siblings share a name, e.g. /a/b[2].
 */
public String getXPath() {
	
	return  domNode.getUniquePath();
	
}

/**
 * Writes text into the first match; a missing match raises NodeNotFoundException instead of
 * returning quietly.
 */
public void setValueByXPath(String nodeXPath, String text)
																	throws CNMLException {
	String xpath = "${nodeXPath}";
	
	
	xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
	
	String localPath = XPathBuilder.buildLocalPath(xpath);
	
	Node aNode = domNode.selectSingleNode(localPath);
	
	if( aNode == null ) throw new NodeNotFoundException();
	
	String nodeName = null;
	
	
	nodeName = aNode.getName().trim();
	
	if (nodeName == null ) throw new NodeNotFoundException();
	
	// These elements hold free-form content and are written as CDATA
	if ( nodeName.equals("Abstract")
		 || nodeName.equals("Comment")
		 || nodeName.equals("DataContent")
	     || nodeName.equals("LogContent")) {
		// Every existing child of the element is replaced by one CDATA section, so any child
		// elements are lost; the match must be an Element or the cast below fails.
		List contents = new ArrayList();
		
		CDATA contentNode = DocumentHelper.createCDATA(text ==null ? null :String.valueOf(text));
		
		contents.add(contentNode);
		
		((Element) aNode).setContent(contents);
		
		
	}else {
			// Other nodes take plain text through dom4j, which escapes markup characters when
			// serialized.
			aNode.setText(text);
	}
	

	}

/**
 * Serializes whatever the path . resolves to through buildLocalPath, and returns null when it
 * resolves to nothing.
 */
public String asXML() {
	String xpath = ".";
	
	
	
	
	String localPath = XPathBuilder.buildLocalPath(xpath);
	
	Node aNode = null;
	
	
	
	aNode = domNode.selectSingleNode(localPath);
	
	if ( aNode == null ) return null;
	
	String text = aNode.asXML();
	
	return text;
	}

/**
 * The attribute getters return null when the attribute is absent, so a missing attribute stays
 * distinguishable from an empty one.
 */
public String getSchemeAttr() {
	String xpath = "@scheme";
	
	
	
	
	String localPath = XPathBuilder.buildLocalPath(xpath);
	
	Node aNode = null;
	
	
	
	aNode = domNode.selectSingleNode(localPath);
	
	if ( aNode == null ) return null;
	
	String text = aNode.getText();
	
	return text;
	}

/**
 * Requires the wrapped node to be an Element. dom4j's addAttribute replaces any existing scheme
 * value, and a null value removes the attribute.
 */
public void setSchemeAttr(String scheme) {
	
	Element element = (Element) domNode;
	
	element.addAttribute("scheme", scheme ==null ? null :String.valueOf(scheme));
	
	}

public String getTopicRefAttr() {
	String xpath = "@topicRef";
	
	
	
	
	String localPath = XPathBuilder.buildLocalPath(xpath);
	
	Node aNode = null;
	
	
	
	aNode = domNode.selectSingleNode(localPath);
	
	if ( aNode == null ) return null;
	
	String text = aNode.getText();
	
	return text;
	}

public void setTopicRefAttr(String topicRef) {
	
	Element element = (Element) domNode;
	
	element.addAttribute("topicRef", topicRef ==null ? null :String.valueOf(topicRef));
	
	}

public String getIdAttr() {
	String xpath = "@id";
	
	
	
	
	String localPath = XPathBuilder.buildLocalPath(xpath);
	
	Node aNode = null;
	
	
	
	aNode = domNode.selectSingleNode(localPath);
	
	if ( aNode == null ) return null;
	
	String text = aNode.getText();
	
	return text;
	}

public void setIdAttr(String id) {
	
	Element element = (Element) domNode;
	
	element.addAttribute("id", id ==null ? null :String.valueOf(id));
	
	}

public String getEidAttr() {
	String xpath = "@eid";
	
	
	
	
	String localPath = XPathBuilder.buildLocalPath(xpath);
	
	Node aNode = null;
	
	
	
	aNode = domNode.selectSingleNode(localPath);
	
	if ( aNode == null ) return null;
	
	String text = aNode.getText();
	
	return text;
	}

public void setEidAttr(String eid) {
	
	Element element = (Element) domNode;
	
	element.addAttribute("eid", eid ==null ? null :String.valueOf(eid));
	
	}

/**
 * The predicate turns a zero-based index into XPath's one-based position: index 0 gives
 * *[name()='Name'][0+1], the first Name child. This query matches by qualified name and skips
 * buildLocalPath, unlike getNameText; an index out of range gives null.
 */
public Name getName(int index) {
	String xpath = "*[name()='Name'][${index}+1]";
	
	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	
	Node aNode = null;
	
	
	aNode = domNode.selectSingleNode(xpath);
	
	if ( aNode == null ) return null;
	
	IDom4jNodeObject nodeobject = new NameImpl();
	
	nodeobject.setDomNode(aNode);
	
	return (Name) nodeobject;
	}

/**
 * Returns the text of the Name child at the zero-based index, or null when the index is out of
 * range.
 */
public String getNameText(int index) {
	String xpath = "Name[${index}+1]";
	
	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	
	
	String localPath = XPathBuilder.buildLocalPath(xpath);
	
	Node aNode = null;
	
	aNode = domNode.selectSingleNode(localPath);
	
	if ( aNode == null ) return null;
	
	String text = aNode.getText();
	
	return text;
	}

/**
 * Collects the text of each Name child in document order; an element with no Name children gives
 * an empty list, not null.
 */
public List getNameTextList() {
	
	String xpath = "*[name()='Name']";
	
	List nodeList = domNode.selectNodes(xpath);
	
	List resultList = new ArrayList();
	
	
	for (int i=0; i<nodeList.size(); i++){
		
		Node oneNode = (Node) nodeList.get(i);
		
		String text = oneNode.getText();
		
		resultList.add(text);
	}
	return resultList;
	}

public List getNameList() {
	
	String xpath = "*[name()='Name']";
	
	List nodeList = domNode.selectNodes(xpath);
	
	List resultList = new ArrayList();
	
	
	for (int i=0; i<nodeList.size(); i++){
		
		Node oneNode = (Node) nodeList.get(i);
		
		IDom4jNodeObject nodeobject = new NameImpl();
	
		nodeobject.setDomNode(oneNode);
		
		resultList.add(nodeobject);
	}
	return resultList;
	}

/**
 * Appends a new empty Name element after the existing children and wraps it, so its index equals
 * the previous count of Name children.
 */
public Name addName() {
	
	Element element = (Element) domNode;
	
	Element added = element.addElement("Name") ;
	
	IDom4jNodeObject nodeobject = new NameImpl();
	
	nodeobject.setDomNode(added);
	
	return (Name) nodeobject;
}	

public Name addNameOfNameComponentType() {
	
	Element element = (Element) domNode;
	
	Element added = element.addElement("Name") ;
	
	
	// The attribute name is written literally, prefix included; getType reads the attribute back
	// by the same qualified name.
	added.addAttribute("xsi:type", "NameComponentType");
	
	
	IDom4jNodeObject nodeobject = new NameImpl();
	
	nodeobject.setDomNode(added);
	
	return (Name) nodeobject;
}	

public Name addNameOfLocalStringMetaType() {
	
	Element element = (Element) domNode;
	
	Element added = element.addElement("Name") ;
	
	
	added.addAttribute("xsi:type", "LocalStringMetaType");
	
	
	IDom4jNodeObject nodeobject = new NameImpl();
	
	nodeobject.setDomNode(added);
	
	return (Name) nodeobject;
}	

/**
 * A null text leaves the new element empty rather than writing the string null.
 */
public Name addNameWithText(String text) {
	
	Element element = (Element) domNode;
	
	Element added = element.addElement("Name") ;
	
	if ( text != null ) added.addText(String.valueOf(text));
	
	IDom4jNodeObject nodeobject = new NameImpl();
	
	nodeobject.setDomNode(added);
	
	return (Name) nodeobject;
}	

/**
 * Uses the same zero-based index as getName; an index past the end does nothing.
 */
public void removeName(int index) {
	
	String xpath = "*[name()='Name'][${index}+1]";
	
	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	
	Node node = domNode.selectSingleNode(xpath);
	
	if ( node != null ) 
		node.detach();
	
	}

/**
 * All matches are gathered before any is detached, so removing them inside the loop does not shift
 * the positions still to be visited.
 */
public void removeAllName() {
	
	String xpath = "*[name()='Name']";
	
	List nodes = domNode.selectNodes(xpath);
		
    for (int i=0; i<nodes.size(); i++) {
    	
    	Node node = (Node) nodes.get(i);
    	
    	node.detach();
    }
	
	}

/**
 * The Description accessors below mirror the Name ones, with the same zero-based indexing, null
 * for a missing single node, and empty lists when there are no children.
 */
public Description getDescription(int index) {
	String xpath = "*[name()='Description'][${index}+1]";
	
	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	
	Node aNode = null;
	
	
	aNode = domNode.selectSingleNode(xpath);
	
	if ( aNode == null ) return null;
	
	IDom4jNodeObject nodeobject = new DescriptionImpl();
	
	nodeobject.setDomNode(aNode);
	
	return (Description) nodeobject;
	}

public String getDescriptionText(int index) {
	String xpath = "Description[${index}+1]";
	
	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	
	
	String localPath = XPathBuilder.buildLocalPath(xpath);
	
	Node aNode = null;
	
	aNode = domNode.selectSingleNode(localPath);
	
	if ( aNode == null ) return null;
	
	String text = aNode.getText();
	
	return text;
	}

public List getDescriptionTextList() {
	
	String xpath = "*[name()='Description']";
	
	List nodeList = domNode.selectNodes(xpath);
	
	List resultList = new ArrayList();
	
	
	for (int i=0; i<nodeList.size(); i++){
		
		Node oneNode = (Node) nodeList.get(i);
		
		String text = oneNode.getText();
		
		resultList.add(text);
	}
	return resultList;
	}

public List getDescriptionList() {
	
	String xpath = "*[name()='Description']";
	
	List nodeList = domNode.selectNodes(xpath);
	
	List resultList = new ArrayList();
	
	
	for (int i=0; i<nodeList.size(); i++){
		
		Node oneNode = (Node) nodeList.get(i);
		
		IDom4jNodeObject nodeobject = new DescriptionImpl();
	
		nodeobject.setDomNode(oneNode);
		
		resultList.add(nodeobject);
	}
	return resultList;
	}

public Description addDescription() {
	
	Element element = (Element) domNode;
	
	Element added = element.addElement("Description") ;
	
	IDom4jNodeObject nodeobject = new DescriptionImpl();
	
	nodeobject.setDomNode(added);
	
	return (Description) nodeobject;
}	

public Description addDescriptionOfNameComponentType() {
	
	Element element = (Element) domNode;
	
	Element added = element.addElement("Description") ;
	
	
	added.addAttribute("xsi:type", "NameComponentType");
	
	
	IDom4jNodeObject nodeobject = new DescriptionImpl();
	
	nodeobject.setDomNode(added);
	
	return (Description) nodeobject;
}	

public Description addDescriptionOfLocalStringMetaType() {
	
	Element element = (Element) domNode;
	
	Element added = element.addElement("Description") ;
	
	
	added.addAttribute("xsi:type", "LocalStringMetaType");
	
	
	IDom4jNodeObject nodeobject = new DescriptionImpl();
	
	nodeobject.setDomNode(added);
	
	return (Description) nodeobject;
}	

public Description addDescriptionWithText(String text) {
	
	Element element = (Element) domNode;
	
	Element added = element.addElement("Description") ;
	
	if ( text != null ) added.addText(String.valueOf(text));
	
	IDom4jNodeObject nodeobject = new DescriptionImpl();
	
	nodeobject.setDomNode(added);
	
	return (Description) nodeobject;
}	

public void removeDescription(int index) {
	
	String xpath = "*[name()='Description'][${index}+1]";
	
	xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
	
	Node node = domNode.selectSingleNode(xpath);
	
	if ( node != null ) 
		node.detach();
	
	}

public void removeAllDescription() {
	
	String xpath = "*[name()='Description']";
	
	List nodes = domNode.selectNodes(xpath);
		
    for (int i=0; i<nodes.size(); i++) {
    	
    	Node node = (Node) nodes.get(i);
    	
    	node.detach();
    }
	
	}

/**
 * Maps the node's xsi:type attribute to the Position type constants, comparing case-insensitively:
 * topicusetype returns TOPICUSETYPE. A missing attribute or any other value gives -1.
 */
public int getType() {
	String xpath = "@*[name()='xsi:type']";
	
	
	Node aNode = null;
	
	aNode = domNode.selectSingleNode(xpath);
	
	if ( aNode == null ) return -1 ;
	
	String typeName = aNode.getText();
	
	if (typeName.equalsIgnoreCase("TopicUseMetaType"))
		return TOPICUSEMETATYPE;
	else if (typeName.equalsIgnoreCase("TopicUseType"))
		return TOPICUSETYPE;
	else if (typeName.equalsIgnoreCase("BaseTopicType"))
		return BASETOPICTYPE;
	else
	return -1;
	
	}


}
