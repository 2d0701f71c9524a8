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
 * Wraps one dom4j element and reads or edits it in place; every method dereferences domNode, so
 * setDomNode must be called first or a NullPointerException follows.
 */
public class AudioCITypeImpl extends
                        ContentItemTypeImpl
                        implements
                        AudioCIType,
                        IDom4jNodeObject {
	private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    public String getIdAttr() {
        Node aNode = null;
        String xpath = "@id";
        
        aNode = domNode.selectSingleNode(xpath);
        // A missing attribute yields null, not an empty string, so callers can tell absent from
        // blank.
        if(aNode==null)
        	return null;
        String text = aNode.getText();
        return text;
    }

    public void setIdAttr(String id) {
        Element element = (Element)domNode;
        // Passing null removes the id attribute in dom4j rather than storing an empty value;
        // String.valueOf on a non-null String returns the same text.
        element.addAttribute("id",(id==null)? null : String.valueOf(id));
    }

    public String getEidAttr() {
        Node aNode = null;
        String xpath = "@eid";
        
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null)
        	return null;
        String text = aNode.getText();
        return text;
    }

    public void setEidAttr(String eid) {
        Element element = (Element)domNode;
        element.addAttribute("eid",(eid==null)? null : String.valueOf(eid));
    }

    public String getHrefAttr() {
        Node aNode = null;
        String xpath = "@href";
        
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null)
        	return null;
        String text = aNode.getText();
        return text;
    }

    public void setHrefAttr(String href) {
        Element element = (Element)domNode;
        element.addAttribute("href",(href==null)? null : String.valueOf(href));
    }

    public String getIsEssentialAttr() {
        Node aNode = null;
        String xpath = "@isEssential";
        
        aNode = domNode.selectSingleNode(xpath);
        if(aNode==null)
        	return null;
        String text = aNode.getText();
        return text;
    }

    public void setIsEssentialAttr(String isEssential) {
        Element element = (Element)domNode;
        element.addAttribute("isEssential",(isEssential==null)? null : String.valueOf(isEssential));
    }

	public Object getNodeByXPath(String nodeXPath) {
		//the xpath pattern
		String xpath="${nodeXPath}";
		//fill in the parameter
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
			
		//build full local xpath for method selectSingleNode
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		//try to select the node specified by xpath
		Node aNode = domNode.selectSingleNode(xpath);
		
		if(aNode==null)
			return null;
			
		String name = null;
		name = aNode.getName();
		// Only element and attribute nodes carry names; text and other unnamed nodes give no
		// wrapper.
		if(name==null)
			return null;
			
		IDom4jNodeObject object = null;
		//try to build a IDOM4jNodeObject based on the XML type
		try {
			// The wrapper class is found by naming convention: an element named DataContent maps
			// to cnml.node.DataContentImpl, which needs a public no-argument constructor.
			Class clazz = Class.forName(
					new StringBuffer("cnml.node.")
					.append(name).append("Impl").toString());
			
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
		} catch (Exception e) {
			return null;
		}
		
		return object;
	}
	
	public List getNodesByXPath(String nodeXPath) {
		//the xpath pattern
		String xpath="${nodeXPath}";
		//fill in the parameter
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
			
		//build full local xpath for method selectNodes
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		//try to select the nodes specified by xpath
		List nodes = domNode.selectNodes(xpath);
		
		if(nodes==null)
			return null;
		
		// Results keep document order from selectNodes; an empty match gives an empty list, not
		// null.
		List result = new ArrayList();
		for(int i=0; i<nodes.size(); i++) {
			Node node = (Node)nodes.get(i);
			IDom4jNodeObject object = null;
			
			try {
				String name = null;
				name = node.getName();
				// One unnamed node makes the whole call return null and discards the wrappers
				// already built, so a mixed result set yields nothing.
				if(name==null)
					return null;
					
				Class clazz = Class.forName(
						new StringBuffer("cnml.node.")
						.append(name).append("Impl").toString());
					
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(node);
				
				result.add(object);
			} catch (Exception e) {
				// Likewise a single node whose Impl class cannot be loaded fails the entire list,
				// not just that entry.
				return null;
			}
		}
			
		return result;
	}
	
	/**
	 * Uses buildLocalPath rather than buildStepLocalPath, so the expression may reach text or
	 * attribute values instead of element steps.
	 */
	public String getValueByXPath(String nodeXPath) {
		//the xpath pattern
		String xpath="${nodeXPath}";
		//fill in the parameter
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//build full local xpath
		xpath = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		//try to select the node specified by xpath
		aNode = domNode.selectSingleNode(xpath);
		
		if(aNode==null)
			return null;
		
		String text = aNode.getText();
		return text;
	}
	
	public String asXML() {
		// Selecting "." returns this node itself, so the result is the serialized markup of the
		// wrapped element.
		String xpath = ".";
		
		//build full local xpath
		xpath = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		//try to select the node specified by xpath
		aNode = domNode.selectSingleNode(xpath);
		
		if(aNode==null)
			return null;
			
		return aNode.asXML();
	}
	
    public MetaInfo getMetaInfo(){
        Node aNode = null;
        
        //the xpath for *[name()='MetaInfo'] to get child element
        String xpath="*[name()='MetaInfo']";
        //try to select the node specified by xpath
        aNode=domNode.selectSingleNode(xpath);
        
        if(aNode==null)
        	return null;
        	
        //build a IDom4jNodeObject based on the XML type and bind with the node selected
        IDom4jNodeObject nodeObject=new MetaInfoImpl();
        nodeObject.setDomNode(aNode);
        
        return (MetaInfo)nodeObject;
    }
    public void removeMetaInfo() throws CNMLException{
        Node node;
                
        //the xpath for *[name()='MetaInfo'] to get child element
        String xpath="*[name()='MetaInfo']";
        //try to select the node specified by xpath
        node=domNode.selectSingleNode(xpath);
        // Removing when no MetaInfo child exists does nothing; only the first match is detached if
        // several exist.
        if(node!=null)
	        //delete the node from parent's child elements list
	        node.detach();
    }
    public MetaInfo addMetaInfo(){
        Element element=(Element)domNode;
        // Always appends a new MetaInfo child, even if one already exists, so calling twice leaves
        // two and getMetaInfo sees only the first.
        Element child=element.addElement("MetaInfo");
        
        //build a IDom4jNodeObject based on the XML type and bind with the node selected
        IDom4jNodeObject nodeObject=new MetaInfoImpl();
        nodeObject.setDomNode(child);
        
        return (MetaInfo)nodeObject;
    }
    public DataContent getDataContent(){
        Node aNode = null;
        
        //the xpath for *[name()='DataContent'] to get child element
        String xpath="*[name()='DataContent']";
        //try to select the node specified by xpath
        aNode=domNode.selectSingleNode(xpath);
        
        if(aNode==null)
        	return null;
        	
        //build a IDom4jNodeObject based on the XML type and bind with the node selected
        IDom4jNodeObject nodeObject=new DataContentImpl();
        nodeObject.setDomNode(aNode);
        
        return (DataContent)nodeObject;
    }
    public void removeDataContent() throws CNMLException{
        Node node;
                
        //the xpath for *[name()='DataContent'] to get child element
        String xpath="*[name()='DataContent']";
        //try to select the node specified by xpath
        node=domNode.selectSingleNode(xpath);
        // Removing when no DataContent child exists does nothing; only the first match is
        // detached.
        if(node!=null)
	        //delete the node from parent's child elements list
	        node.detach();
    }
    public DataContent addDataContent(){
        Element element=(Element)domNode;
        // Always appends a new DataContent child after any existing children; it does not replace
        // an earlier one.
        Element child=element.addElement("DataContent");
        
        //build a IDom4jNodeObject based on the XML type and bind with the node selected
        IDom4jNodeObject nodeObject=new DataContentImpl();
        nodeObject.setDomNode(child);
        
        return (DataContent)nodeObject;
    }
}
