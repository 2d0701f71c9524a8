/*
 * Wraps one dom4j node that holds Item children and gives two kinds of access to it. Generic XPath
 * lookups read text, write text or wrap matched nodes, and their paths pass through XPathBuilder
 * before being run against the wrapped node. Typed helpers fetch, append and detach Item children
 * by position, and they run their own relative XPath directly. Every method reads the shared
 * domNode field, so setDomNode must be called before any other call, and the add methods also need
 * that node to be an Element.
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

public class ItemsImpl implements Items, IDom4jNodeObject {
	/**
	 * The wrapped node; all queries are relative to it, and all edits change it or its descendants
	 * in place.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}
	
	/**
	 * Resolves one node and wraps it in the class named cnml.node plus the node name plus Impl, so
	 * an element named Item comes back as an ItemImpl bound to that element. A missing match, a
	 * nameless node or any reflection failure gives null; such failures include no such class, or
	 * a class that does not implement IDom4jNodeObject.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// String.valueOf turns a null argument into the text null before substitution.
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		
		String xpathString = XPathBuilder.buildStepLocalPath(xpath);
		
		Node aNode = domNode.selectSingleNode(xpathString);
		
		if (aNode	 == null) return null;
		
		String nodeName = null;
		nodeName = aNode.getName();
		
		if (nodeName == null) return null;
		
		IDom4jNodeObject object = null;
		
		try {
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
			
			return object;
		} catch (Exception e) {
		}
		
		return null;
    }
    
    /**
     * Applies the same mapping as getNodeByXPath to every match, in document order. If any one
     * match is nameless or cannot be wrapped, the whole call returns null rather than a partial
     * list, and no match gives an empty list.
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		
		String xpathString = XPathBuilder.buildStepLocalPath(xpath);
		
        List nodeList = domNode.selectNodes(xpathString);
        
        if (nodeList == null) return null;
        
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node)nodeList.get(i);
            
            IDom4jNodeObject object = null;
       	    
            try {
    			String nodeName = null;
    			nodeName = oneNode.getName();
    			
    			if (nodeName == null) return null;
    			
    			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
    			object = (IDom4jNodeObject)clazz.newInstance();
    			object.setDomNode(oneNode);
    			
    			resultList.add(object);
    		} catch (Exception e) {
    			return null;
    		}
        }
		
		return resultList;
    }
	
    /**
     * Returns the text of the first match only, or null when nothing matches; unlike the node
     * lookups, this path goes through buildLocalPath.
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		
		String xpathString = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = domNode.selectSingleNode(xpathString);
		
		if (aNode == null) return null;
		
        return aNode.getText();
    }
    
    /**
     * Collects the text of each match in order, so three matching elements give a list of three
     * strings; an empty list means nothing matched.
     */
    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		
		String xpathString = XPathBuilder.buildLocalPath(xpath);

        List nodeList = domNode.selectNodes(xpathString);
        
        if (nodeList == null) return null;
        
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node)nodeList.get(i);
            
            try {
                String text = null;
                
                text = oneNode.getText();
                
                resultList.add(text);
            } catch (Exception e) {
                return null;
            }
        }
        
        return resultList;
    }
    
    /**
     * Absolute path from the document root, which dom4j builds with positional predicates where
     * siblings share a name.
     */
    public String getXPath() {
        return domNode.getUniquePath();
    }
    
    /**
     * Writes text into the first match, or throws NodeNotFoundException when none exists.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
        String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		
		String xpathString = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = domNode.selectSingleNode(xpathString);
		
		if (aNode == null) throw new NodeNotFoundException();
		
		String nodeName = null;
		
		nodeName = aNode.getName().trim();
		
		if (nodeName == null) throw new NodeNotFoundException();
		
		// Elements named Abstract, Comment, DataContent or LogContent get their whole content
		// replaced by one CDATA section, so a value such as a<b is kept as character data instead
		// of being escaped; any other node gets plain setText.
		if (! nodeName.equals("Abstract") && ! nodeName.equals("Comment") 
		        && ! nodeName.equals("DataContent") && ! nodeName.equals("LogContent")) { //means not CDATA Content
		    aNode.setText(text);
		} else { //these elements need cdata
		    List contents = new ArrayList();
		    CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
		    contents.add(contentNode);
		    
		    ((Element)aNode).setContent(contents);
		}
    }
    
    /**
     * Serializes the wrapped node itself, tags included, selecting the context node through the
     * same path rewriting as the other lookups.
     */
    public String asXML() {
        String xpath = ".";
		
		String xpathString = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = domNode.selectSingleNode(xpathString);
		
		if (aNode == null) return null;
		
        return aNode.asXML();
    }
    
    /**
     * Index is zero-based: XPath positions start at one, so index 0 builds the predicate [0+1] and
     * picks the first Item child, and index 2 picks the third. Index -1 builds [0], which matches
     * nothing, so a negative or too-large index gives null.
     */
    public Item getItem (int index) {
        // name() compares the full qualified name, so only unprefixed Item elements match.
        String xpath = "*[name()='Item'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));
		
		Node aNode = null;
		
		aNode = domNode.selectSingleNode(xpath);
		
		if (aNode == null) return null;
		
		IDom4jNodeObject nodeObject = new ItemImpl();
		nodeObject.setDomNode(aNode);
		
		return (Item)nodeObject;
    }
    
    /**
     * Wraps each Item child directly as ItemImpl with no reflection, returning an empty list when
     * there are none.
     */
    public List getItemList ( ) {
        String xpath = "*[name()='Item']";
		List nodeList = domNode.selectNodes(xpath);
		
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
		    Node oneNode = (Node)nodeList.get(i);
		    IDom4jNodeObject nodeObject = new ItemImpl();
		    nodeObject.setDomNode(oneNode);
		    resultList.add(nodeObject);
		}
		
		return resultList;
    }
    
    /**
     * Appends a new empty Item element after all existing children and returns it wrapped; domNode
     * must be an Element or the cast fails.
     */
    public Item addItem () {
        Element element = (Element)domNode;
        Element newElement = element.addElement("Item");
        IDom4jNodeObject nodeObject = new ItemImpl();
        nodeObject.setDomNode(newElement);
        return (Item)nodeObject;
    }
    
    /**
     * Works like addItem but tags the new element with an xsi:type attribute; the five methods
     * below differ only in the type value they write.
     */
    public Item addItemOfAdvertisementItemType () {
        Element element = (Element)domNode;
        Element newElement = element.addElement("Item");
        newElement.addAttribute("xsi:type", "AdvertisementItemType");
        IDom4jNodeObject nodeObject = new ItemImpl();
        nodeObject.setDomNode(newElement);
        return (Item)nodeObject;
    }
    
    public Item addItemOfNewsItemType () {
        Element element = (Element)domNode;
        Element newElement = element.addElement("Item");
        newElement.addAttribute("xsi:type", "NewsItemType");
        IDom4jNodeObject nodeObject = new ItemImpl();
        nodeObject.setDomNode(newElement);
        return (Item)nodeObject;
    }
    
    public Item addItemOfReferenceItemType () {
        Element element = (Element)domNode;
        Element newElement = element.addElement("Item");
        newElement.addAttribute("xsi:type", "ReferenceItemType");
        IDom4jNodeObject nodeObject = new ItemImpl();
        nodeObject.setDomNode(newElement);
        return (Item)nodeObject;
    }
    
    public Item addItemOfTopicListItemType () {
        Element element = (Element)domNode;
        Element newElement = element.addElement("Item");
        newElement.addAttribute("xsi:type", "TopicListItemType");
        IDom4jNodeObject nodeObject = new ItemImpl();
        nodeObject.setDomNode(newElement);
        return (Item)nodeObject;
    }
    
    public Item addItemOfStatisticItemType () {
        Element element = (Element)domNode;
        Element newElement = element.addElement("Item");
        newElement.addAttribute("xsi:type", "StatisticItemType");
        IDom4jNodeObject nodeObject = new ItemImpl();
        nodeObject.setDomNode(newElement);
        return (Item)nodeObject;
    }
    
    public Item addItemOfSignatureItemType () {
        Element element = (Element)domNode;
        Element newElement = element.addElement("Item");
        newElement.addAttribute("xsi:type", "SignatureItemType");
        IDom4jNodeObject nodeObject = new ItemImpl();
        nodeObject.setDomNode(newElement);
        return (Item)nodeObject;
    }
    
    /**
     * Uses the same zero-based indexing as getItem; an index with no matching Item leaves the tree
     * unchanged.
     */
    public void removeItem (int index) {
        String xpath = "*[name()='Item'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));
		
		Node node = domNode.selectSingleNode(xpath);
		
		if (node != null) {
		    node.detach();
		}
    }
    
    /**
     * The matches are gathered into a list before any detach, so the loop visits every Item child
     * found at the start even as each one leaves the tree.
     */
    public void removeAllItem () {
        String xpath = "*[name()='Item']";
		
		List nodes = domNode.selectNodes(xpath);
		
		for (int i = 0; i < nodes.size(); i++) {
		    Node node = (Node)nodes.get(i);
		    node.detach();
		}
    }

}
