/*
 * Wraps a dom4j node that stands for a Services element and exposes it through the Services
 * interface. The generic lookups turn a caller's relative XPath into a path with XPathBuilder.
 * They then either return text or wrap each matched node in a cnml.node class found by reflection
 * from the node's name. Service children are read, added and removed by matching name() equal to
 * Service directly under the wrapped node. Every method reads domNode, so setDomNode must be
 * called first, and all edits go straight into the dom4j tree that node belongs to.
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
 * <p>Proxies for class Services in Java</p>
 */
public class ServicesImpl implements Services , IDom4jNodeObject {
	/**
	 * The wrapped node; every query is evaluated relative to it, and every addition or removal
	 * changes the tree it belongs to.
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
	 2. 결과가 없으면 null이 반환된다. 
	*/
	public Object getNodeByXPath(String nodeXPath) {
		// The template is exactly the placeholder, so after replacement it carries the caller's
		// path; a null argument becomes the literal text "null" through String.valueOf.
		String xpathTemplate = "${nodeXPath}";                 
        xpathTemplate = StringUtil.replace(xpathTemplate, 
        		"${nodeXPath}", String.valueOf(nodeXPath));
        // Node-wrapping lookups build their path with buildStepLocalPath, while the value and
        // setter methods use buildLocalPath instead.
        String xpath = XPathBuilder.buildStepLocalPath(xpathTemplate);                
        
        Node node = domNode.selectSingleNode(xpath);                
        if (node == null) {
        	return null;
        }
 
        String nodeName = null;
        nodeName = node.getName();
        // A matched node without a name cannot be mapped to a class, so the lookup gives up with
        // null.
        if (nodeName == null) {
        	return null;
        }            
        
        IDom4jNodeObject nodeObject = null;
        try {
        	// The class name is built from the node name, so a node named Service becomes
        	// cnml.node.ServiceImpl, which must have a public no-argument constructor and
        	// implement IDom4jNodeObject.
        	Class nodeClass = Class.forName(new StringBuffer(
        			"cnml.node.").append(nodeName).append("Impl").toString());
        	nodeObject = (IDom4jNodeObject) nodeClass.newInstance();
        	nodeObject.setDomNode(node);
        	return nodeObject;
        } catch (Exception e) { 
        	// A missing class, a failed instantiation or a failed cast all end here and are
        	// reported as null, which callers cannot tell apart from no match.
        	return null;            
        }        
	}      

	/**
	 * Same resolution as getNodeByXPath, applied to every match in the order dom4j returns them.
	 */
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
        // The result is all-or-nothing: one nameless node or one class that cannot be loaded
        // discards the wrappers built so far, and the whole call returns null, while no matches
        // gives an empty list.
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
        // Value lookups build the path with buildLocalPath, unlike the node-wrapping lookups
        // above.
        String xpath = XPathBuilder.buildLocalPath(xpathTemplate);                
        Node node = null;
        node = domNode.selectSingleNode(xpath);                
        if (node == null) {
        	return null;
        }
        // For an element this is its text content, for an attribute its value; a matched but empty
        // element gives an empty string rather than null.
        String text = node.getText();
        return text;
	} 

	public List getValuesByXPath(String nodeXPath) {
		String xpathTemplate = "${nodeXPath}";                 
        xpathTemplate = StringUtil.replace(xpathTemplate, 
        		"${nodeXPath}", String.valueOf(nodeXPath));
        String xpath = XPathBuilder.buildLocalPath(xpathTemplate);                        
        
        List nodes = domNode.selectNodes(xpath);                
        if (nodes == null) {
        	return null;
        }
        
        List result = new ArrayList();
        // Each match contributes its text, so three matched elements give a list of three strings
        // in document order; an exception on any node turns the whole result into null.
        for (int i = 0; i < nodes.size(); i++ ) {
        	Node oneNode = (Node) nodes.get(i);        	
	        try {
	        	String text = null;
	        	text = oneNode.getText();
	        	result.add(text);
	        } catch (Exception e) {
	        	return null;
	        }    		        		        		        	
        }                
        return result;		
	}

	public String getXPath() {
		// dom4j builds an absolute path from the document root, adding positional predicates where
		// siblings share a name.
		return domNode.getUniquePath();
	}
	
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpathTemplate = "${nodeXPath}";                 
        xpathTemplate = StringUtil.replace(xpathTemplate, 
        		"${nodeXPath}", String.valueOf(nodeXPath));
        String xpath = XPathBuilder.buildLocalPath(xpathTemplate);                                
        
        // Unlike the getters, a missing target here is an error rather than a null result.
        Node node = domNode.selectSingleNode(xpath);
        if (node == null) {
        	throw new NodeNotFoundException();
        }
        
        String nodeName = null;        
        nodeName = node.getName();
        
        if (nodeName == null) {
        	throw new NodeNotFoundException();
        }
        // Trimming lets a name with stray surrounding spaces still match the four special names
        // below.
        nodeName = nodeName.trim();
        
        // For these four element names, setContent replaces every existing child and text with one
        // CDATA section, so markup characters in the text are kept literally; any other node just
        // has its text set.
        if ( nodeName.equals("Abstract") || nodeName.equals("Comment")
        		|| nodeName.equals("DataContent") || nodeName.equals("LogContent")) {
        	List contents = new ArrayList();  
        	CDATA cdata = DocumentHelper.createCDATA(text == null ? null : 
        		String.valueOf(text));
        	contents.add(cdata);
        	((Element)node).setContent(contents);
        } else {
        	node.setText(text);
        }
        
	} 
	
    public String asXML() {
    	// Resolves the current-node path through XPathBuilder relative to domNode and serializes
    	// what it selects, with its descendants, or returns null if nothing matches.
    	String xpathTemplate = ".";                             
        String xpath = XPathBuilder.buildLocalPath(xpathTemplate);                
        Node node = null;
        node = domNode.selectSingleNode(xpath);                
        if (node == null) {
        	return null;
        }
        
        return node.asXML();    	    	
	}

    /**
    1. index가 0일 경우 가장 첫번째 Service 요소가 선택된다.
    2. xpath의 위치는 1부터 시작하므로 수식에서 1이 더해졌다.
    3. 찾는 대상이 없을 경우 null을 반환한다.     
    */
	public Service getService(int index) {
		// name() compares the full qualified name, so a prefixed Service element would not match.
		// For index 2 the predicate becomes [2+1] and selects the third Service child, while -1
		// gives [0], which matches nothing and yields null.
		String xpath = "*[name()='Service'][${index}+1]";                
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));                                 
        
        Node node = null;        
        node = domNode.selectSingleNode(xpath);        
        
        if (node == null) {
        	return null;
        }
        
        // The element type is known here, so ServiceImpl is created directly rather than by
        // reflection.
        IDom4jNodeObject nodeObject = new ServiceImpl();        
        nodeObject.setDomNode(node);
        
        return (Service) nodeObject;		
	}  

	public List getServiceList() {
		// Returns an empty list, not null, when there are no Service children.
		String xpath = "*[name()='Service']";                
        List nodes = domNode.selectNodes(xpath);        
        List result = new ArrayList();  	
        
        for(int i = 0; i < nodes.size(); i++) {
    		Node oneNode = (Node) nodes.get(i);             
            IDom4jNodeObject nodeObject = new ServiceImpl();
            nodeObject.setDomNode(oneNode);            
            result.add(nodeObject);
    	}        
        return result;
	} 

    public Service addService() {
		Element element = (Element) domNode;		
		// addElement appends the new Service element after all existing children, so getService
		// reaches it with the highest index.
		Element child = element.addElement("Service");		
		IDom4jNodeObject nodeObject = new ServiceImpl();
		nodeObject.setDomNode(child);		
		return (Service) nodeObject;		 
	}	   
    
    public Service addServiceOfTopicUseMetaType() {
    	Element element = (Element) domNode;
		Element child = element.addElement("Service");
		// Same as addService, except the new element also carries an xsi:type attribute whose
		// value is TopicUseMetaType.
		child.addAttribute("xsi:type", "TopicUseMetaType");   

		IDom4jNodeObject nodeObject = new ServiceImpl();
		nodeObject.setDomNode(child);
		
		return (Service) nodeObject;
	}
    
    /**
	    1. index가 0일 경우 가장 첫번째 Service 요소가 삭제된다.
	    2. xpath의 위치는 1부터 시작하므로 수식에서 1이 더해졌다.
	    3. 찾는 대상이 없을 경우 아무것도 하지 않는다.
    */
    public void removeService(int index) {
		// Uses the same positional predicate as getService, so the indexes line up:
		// removeService(1) detaches what getService(1) returns.
		String xpath = "*[name()='Service'][${index}+1]";                
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));                                                        
        Node service = domNode.selectSingleNode(xpath);
        if (service != null) {
            // Once this one is detached, later Service children each move down by one index.
            service.detach();
        }
		
	}

    public void removeAllService() {
		String xpath = "*[name()='Service']";                
        List services = domNode.selectNodes(xpath);        
        
        // Every matched Service child is detached, and other children of the wrapped node stay in
        // place.
        for (int i = 0; i < services.size(); i++) {
        	Node service = (Node) services.get(i);            
            service.detach();
        }
		
	}

}
