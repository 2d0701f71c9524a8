/*
 * Wraps a dom4j node for a signature item element on top of ManagementItemTypeImpl. Besides the
 * generic XPath lookups shared with the other node classes, it reads, adds and removes the
 * MetaInfo, Operations and Contents children and the id and eid attributes. Getters return the
 * first child whose qualified name matches, wrapped in its Impl class, or null if there is none.
 * Adders always append a new child without checking for an existing one. Every method works
 * through domNode, so setDomNode must be called first, and the adders and attribute setters cast
 * it to Element.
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

/**
 * <p>SignatureItemType node</p>
 */
public class SignatureItemTypeImpl extends ManagementItemTypeImpl implements
		SignatureItemType, IDom4jNodeObject {
	
	/**
	 * The wrapped node; getters query it, while adders, setters and removals change the tree it
	 * belongs to.
	 */
	private Node domNode;	
	
	public Node getDomNode() {
		return domNode;
	}	
		
	
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 1. xpath의 결과가 여러게일 경우 첫번째 것만을 반환한다.
	 2. 결과가 없으면 null이 반환된다. */
	public Object getNodeByXPath(String nodeXPath) {
		String xpathTemplate = "${nodeXPath}";                 
        xpathTemplate = StringUtil.replace(xpathTemplate, 
        		"${nodeXPath}", String.valueOf(nodeXPath));
        // Step-local path building, the same as in getNodesByXPath, while the value lookups use
        // buildLocalPath.
        String xpath = XPathBuilder.buildStepLocalPath(xpathTemplate);                
        
        Node node = domNode.selectSingleNode(xpath);                
        if (node == null) {
        	return null;
        }
 
        String nodeName = null;
        nodeName = node.getName();
        if (nodeName == null) {
        	return null;
        }            
        
        IDom4jNodeObject nodeObject = null;
        try {
        	// The lookup name is the node name plus Impl in cnml.node, so a matched MetaInfo
        	// element resolves to MetaInfoImpl; any reflection failure is caught below and
        	// reported as null.
        	Class nodeClass = Class.forName(new StringBuffer(
        			"cnml.node.").append(nodeName).append("Impl").toString());
        	nodeObject = (IDom4jNodeObject) nodeClass.newInstance();
        	nodeObject.setDomNode(node);
        	return nodeObject;
        } catch (Exception e) { 
        	return null;            
        }        
	}

	public List getNodesByXPath(String nodeXPath) {
		String xpathTemplate = "${nodeXPath}";                 
        xpathTemplate = StringUtil.replace(xpathTemplate, 
        		"${nodeXPath}", String.valueOf(nodeXPath));
        String xpath = XPathBuilder.buildStepLocalPath(xpathTemplate);                
        
        List nodes = domNode.selectNodes(xpath);                
        if (nodes == null) {
        	return null;
        }
        
        List result = new ArrayList();
        // Builds one wrapper per match in order, but returns null for the whole call if any node
        // is nameless or its class fails to load; no matches gives an empty list.
        for (int i = 0; i < nodes.size(); i++ ) {
        	Node oneNode = (Node) nodes.get(i);
        	IDom4jNodeObject object = null;
	        try {
	        	String name = null;
	        	name = oneNode.getName();
	        	if (name != null) {
		        	Class nodeClass = Class.forName(new StringBuffer(
		        			"cnml.node.").append(name).append("Impl").toString());        	
		        	object = (IDom4jNodeObject) nodeClass.newInstance();
		        	object.setDomNode(oneNode);
		        	result.add(object);	        		
	        	} else {
	        		return null;
	        	}
	        } catch (Exception e) {
	        	return null;
	        }    		        		        		        	
        }                
        return result;
	}

	/**
     1. xpath의 결과가 여러게일 경우 첫번째 것만을 반환한다.
     2. 결과가 없으면 null이 반환된다.        
    */
	public String getValueByXPath(String nodeXPath) {
		String xpathTemplate = "${nodeXPath}";                 
        xpathTemplate = StringUtil.replace(xpathTemplate, 
        		"${nodeXPath}", String.valueOf(nodeXPath));
        String xpath = XPathBuilder.buildLocalPath(xpathTemplate);                
        Node node = null;
        node = domNode.selectSingleNode(xpath);                
        if (node == null) {
        	return null;
        }
        // Element text or attribute value; an empty matched element yields an empty string, not
        // null.
        String text = node.getText();
        return text;
	}
	
	/**
	 * dom4j element를 그것이 대표하는 xml string으로 변환하여 준다.
	 * 결과는 다음과 같은 string이다.
	 * <pre>
	 * &lt;Abstract&gt;Topic of manual is for testing on manualmerge api.&lt;/Abstract&gt;
	 * or 
	 * &lt;abstract&gt;Topic of manual is for testing on manualmerge api.&lt;/abstract&gt;
	 * or
	 * &lt;datacontent&gt;&lt;![CDATA[<<TopicLink CrossReference>>]]&gt;&lt;/datacontent&gt;
	 * </pre> 
	 * @return xml string
	 */
    public String asXML() {
    	String xpathTemplate = ".";                             
        // Serializes what the current-node path selects, with its descendants, or returns null if
        // nothing matches.
        String xpath = XPathBuilder.buildLocalPath(xpathTemplate);                
        Node node = null;
        node = domNode.selectSingleNode(xpath);                
        if (node == null) {
        	return null;
        }
        
        return node.asXML();    	    	
	} 

	public MetaInfo getMetaInfo() {                     
		// name() compares the qualified name, so only an unprefixed MetaInfo child matches, and
		// with several only the first is returned.
		String xpath = "*[name()='MetaInfo']";                                 
        Node node = null;        
        node = domNode.selectSingleNode(xpath);                
        if (node == null) {
        	return null;
        }
        
        IDom4jNodeObject nodeObject = new MetaInfoImpl();        
        nodeObject.setDomNode(node);
        return (MetaInfo) nodeObject;
	}

	 public MetaInfo addMetaInfo() {
		 Element element = (Element) domNode;                  
	     // Calling this twice leaves two MetaInfo children, and getMetaInfo still returns only the
	     // first.
	     Element child = element.addElement("MetaInfo");

	     IDom4jNodeObject nodeObject = new MetaInfoImpl();
	     nodeObject.setDomNode(child);    
	            
	     return (MetaInfo) nodeObject;
	}

	public Operations getOperations() {
		String xpath = "*[name()='Operations']";                                 
        Node node = null;        
        node = domNode.selectSingleNode(xpath);                
        if (node == null) {
        	return null;
        }
        
        IDom4jNodeObject nodeObject = new OperationsImpl();        
        nodeObject.setDomNode(node);
        return (Operations) nodeObject;
	}  
	    
    public void removeOperations()  throws CNMLException {
    	String xpath = "*[name()='Operations']";                                        
        // Only the first Operations child is detached, so a second one would remain and be found
        // by getOperations; when none exists nothing happens and nothing is thrown.
        Node operations = domNode.selectSingleNode(xpath);
        if (operations != null) {
            operations.detach();
        }       
	}
	    
    public Operations addOperations()   {
    	Element element = (Element) domNode;                  
        // The new element is appended after the existing children, and any earlier Operations
        // element is left in place.
        Element child = element.addElement("Operations");
        
        IDom4jNodeObject nodeObject = new OperationsImpl();
        nodeObject.setDomNode(child);    
               
        return (Operations) nodeObject;
	} 

	public Contents getContents() {
		String xpath = "*[name()='Contents']";                                 
        Node node = null;        
        node = domNode.selectSingleNode(xpath);                
        if (node == null) {
        	return null;
        }
        
        // Any Contents child is wrapped as ContentsImpl, whatever its xsi:type attribute says.
        IDom4jNodeObject nodeObject = new ContentsImpl();
        nodeObject.setDomNode(node);
        return (Contents) nodeObject;
	}

	public Contents addContentsOfContentsType() {
    	Element element = (Element) domNode;                  
        Element child = element.addElement("Contents");        
        // The typed variants differ from addContents only in this xsi:type value; the returned
        // wrapper is the same ContentsImpl in every case.
        child.addAttribute("xsi:type", "ContentsType");	                	

        IDom4jNodeObject nodeObject = new ContentsImpl();
        nodeObject.setDomNode(child);        
        return (Contents) nodeObject;
	}

	public Contents addContents() {
    	Element element = (Element) domNode;                  
        // No xsi:type attribute is added here, unlike the typed variants below and above.
        Element child = element.addElement("Contents");        

        IDom4jNodeObject nodeObject = new ContentsImpl();
        nodeObject.setDomNode(child);        
        return (Contents) nodeObject;
	}

	public Contents addContentsOfEntityItemContentsType() {
    	Element element = (Element) domNode;                  
        Element child = element.addElement("Contents");        
        child.addAttribute("xsi:type", "EntityItemContentsType");	                	

        IDom4jNodeObject nodeObject = new ContentsImpl();
        nodeObject.setDomNode(child);        
        return (Contents) nodeObject;
	}

	public Contents addContentsOfTopicListItemContentsType() {
    	Element element = (Element) domNode;                  
        Element child = element.addElement("Contents");        
        child.addAttribute("xsi:type", "TopicListItemContentsType");	                	

        IDom4jNodeObject nodeObject = new ContentsImpl();
        nodeObject.setDomNode(child);        
        return (Contents) nodeObject;
	}

	public Contents addContentsOfSignatureContentsType() {
    	Element element = (Element) domNode;                  
        Element child = element.addElement("Contents");        
        child.addAttribute("xsi:type", "SignatureContentsType");	                	

        IDom4jNodeObject nodeObject = new ContentsImpl();
        nodeObject.setDomNode(child);        
        return (Contents) nodeObject;
	}

	public Contents addContentsOfReferenceItemContentsType() {
    	Element element = (Element) domNode;                  
        Element child = element.addElement("Contents");        
        child.addAttribute("xsi:type", "ReferenceItemContentsType");	                	

        IDom4jNodeObject nodeObject = new ContentsImpl();
        nodeObject.setDomNode(child);        
        return (Contents) nodeObject;
	}
	
	public String getIdAttr() {
		// Selects the id attribute of the wrapped element: an attribute present but empty gives an
		// empty string, and an absent one gives null.
		String xpath = "@id";                                 
	    Node node = null;        
	    node = domNode.selectSingleNode(xpath);                
	    if (node == null) {
	    	return null;
	    }
	    
	    String value = node.getText(); 	    
	    return value;
	}
	
	public void setIdAttr(String id) {
		Element element = (Element) domNode;                          
		// addAttribute overwrites an existing id, and a null id is passed through as null, which
		// dom4j treats as removing the attribute.
		element.addAttribute("id", id == null ? null : String.valueOf(id));	                	    
	}
	

	public String getEidAttr() {
		// Same as getIdAttr but for the eid attribute, with the same empty-versus-null behaviour.
		String xpath = "@eid";                                 
	    Node node = null;        
	    node = domNode.selectSingleNode(xpath);                
	    if (node == null) {
	    	return null;
	    }
	    
	    String value = node.getText(); 	    
	    return value;
	}
	
	public void setEidAttr(String eid) {
		Element element = (Element) domNode;                          
		// Overwrites any existing eid, and a null argument removes the attribute as in setIdAttr.
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));	                	    
	}	

}
