/*
 * Wraps a dom4j node for a signature contents element on top of ContentsTypeImpl and resolves
 * relative XPath queries against it. Node queries map each matched node's name to a cnml.node
 * class by reflection and hand that class the matched node. Value queries return text, and asXML
 * serializes the wrapped node. domNode must be set through setDomNode before any query.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Node;

/**
 * <p>SignatureContentsType node</p>
 */
public class SignatureContentsTypeImpl extends ContentsTypeImpl implements
		SignatureContentsType , IDom4jNodeObject{

	/**
	 * The node every method in this class queries; this class sets it only through setDomNode.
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
        // Node-wrapping lookups use step-local path building, while getValueByXPath uses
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
        	// For a matched element named Abstract, the class looked up is cnml.node.AbstractImpl.
        	// If that class is absent, cannot be instantiated or is not an IDom4jNodeObject, the
        	// catch below returns null.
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
        // One nameless node or one failed class lookup discards the whole list and returns null,
        // while no matches returns an empty list.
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
        // For an element this is its text content and for an attribute its value, so an empty
        // matched element gives an empty string, not null.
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
        // Serializes what the current-node path selects relative to domNode, including
        // descendants, or returns null if it selects nothing.
        String xpath = XPathBuilder.buildLocalPath(xpathTemplate);                
        Node node = null;
        node = domNode.selectSingleNode(xpath);                
        if (node == null) {
        	return null;
        }
        
        return node.asXML();    	    	
    }	
}
