/*
 * Wraps one dom4j element used as a reference, reading and writing its text, its raw content and
 * its idref, xpath and href attributes. The generic XPath methods map matched nodes to classes
 * named after them. The content methods swap the element's children for a single text, CDATA or
 * parsed XML node. State lives in domNode, which must be set before any call, and a
 * ReferenceTypeImpl helper is bound to the same node on first demand.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class JurisdictionRefImpl implements JurisdictionRef ,IDom4jNodeObject {
	/**
	 * The wrapped node; several methods below cast it to Element, so they need an element here.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}
	
	/**
	 * Created eagerly but left unbound until getReferenceType runs.
	 */
	ReferenceTypeImpl referenceType = new ReferenceTypeImpl();
	
	/**
	 * Binds the helper to domNode only on the first call, while the helper's node is still null. A
	 * later setDomNode with another node does not rebind it, so the helper keeps the node seen
	 * first.
	 */
	public ReferenceType getReferenceType () {
		if (referenceType.getDomNode() == null) referenceType.setDomNode(getDomNode());
		return referenceType;
    }
	
	/**
	 * Returns the first match wrapped in the cnml.node class named after the node plus Impl; for
	 * example, a JurisdictionRef element becomes a JurisdictionRefImpl. A missing match, a
	 * nameless node or any reflection failure gives null.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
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
     * Wraps every match in order; one node that cannot be wrapped turns the whole result into
     * null.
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
     * Text of the first match, or null when nothing matches.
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
     * Texts of all matches in order; no match gives an empty list.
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
    
    public String getXPath() {
        return domNode.getUniquePath();
    }
    
    /**
     * Throws NodeNotFoundException when the path matches nothing.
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
		
		// The four listed names store the value as one CDATA section that replaces all their
		// content; other nodes receive plain text.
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
    
    public String asXML() {
        String xpath = ".";
		
		String xpathString = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = domNode.selectSingleNode(xpathString);
		
		if (aNode == null) return null;
		
        return aNode.asXML();
    }
    
    /**
     * Reads the text of the element itself, since the "." path selects the context node.
     */
    public String getText ( ) {
        String xpath = ".";
		String xpathString = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpathString);
		if (aNode == null) return null;
        return aNode.getText();
    }

    /**
     * Unlike getText, this runs the "." path as is, without XPathBuilder; when that selects the
     * node, setText replaces its text.
     */
    public void setText (String text) {
        String xpath = ".";
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode != null) {
		    aNode.setText(text == null ? null : String.valueOf(text));
		}
    }

    /**
     * Scans only direct children: type code 4 is the DOM CDATA section node type, so CDATA nested
     * inside a child element does not count.
     */
    public boolean hasCDATA ( ) throws CNMLException {
        Element element = (Element)domNode;
        List contents = element.content();
        for (int i = 0; i < contents.size(); i++) {
            Node node = (Node)contents.get(i);
            if (node.getNodeType() == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Serializes the element and hands the markup to StringUtil.removeOutsideTag.
     */
    public String getXML ( ) {
            String xpath = ".";
		    String xpathString = XPathBuilder.buildLocalPath(xpath);
		    Node aNode = null;
        	aNode = domNode.selectSingleNode(xpathString);
        	if (aNode == null) return null;
	
        String xml = aNode.asXML();
        return StringUtil.removeOutsideTag(xml);
    }

    /**
     * Serializes the element and passes the markup through StringUtil.filterAllTag.
     */
    public String getXMLText ( ) {
            String xpath = ".";
		    String xpathString = XPathBuilder.buildLocalPath(xpath);
		    Node aNode = null;
        	aNode = domNode.selectSingleNode(xpathString);
        	if (aNode == null) return null;
	
        String xml = aNode.asXML();
        return StringUtil.filterAllTag(xml);
    }

    /**
     * Replaces every existing child with a single CDATA section holding content.
     */
    public void setContentCDATA (String content) {
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }

    /**
     * Parses domXML as a standalone document and makes its root element the only child of this
     * element, replacing all previous content.
     */
    public void setContentHTML(String domXML) throws CNMLException {
        List contents = new ArrayList();
		    Document doc = null;
		    try {
            SAXReader reader = new SAXReader();
            // external entities and DTDs are not resolved
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null domXML reaches new StringReader(null), which throws NullPointerException;
            // that, like any parse error, becomes a CNMLException in the catch below.
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        } catch (Exception e) {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // Only the root element is kept; any prolog, comments or processing instructions around it
        // in domXML are dropped.
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }

    /**
     * Returns the idref attribute value, or null when the attribute is absent.
     */
    public String getIdrefAttr() {
        String xpath = "@idref";
		
		String xpathString = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = domNode.selectSingleNode(xpathString);
		
		if (aNode == null) return null;
		
        return aNode.getText();
    }
    
    /**
     * addAttribute replaces any existing idref value, and dom4j removes the attribute when the
     * value is null; the same holds for the xpath and href setters.
     */
    public void setIdrefAttr(String idref) {
        Element element = (Element)domNode;
        element.addAttribute("idref", idref == null ? null : String.valueOf(idref));
    }

    /**
     * Same lookup as getIdrefAttr, for the xpath attribute.
     */
    public String getXpathAttr() {
        String xpath = "@xpath";
		
		String xpathString = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = domNode.selectSingleNode(xpathString);
		
		if (aNode == null) return null;
		
        return aNode.getText();
    }
    
    public void setXpathAttr(String xpath) {
        Element element = (Element)domNode;
        element.addAttribute("xpath", xpath == null ? null : String.valueOf(xpath));
    }

    /**
     * Null when the element has no href attribute.
     */
    public String getHrefAttr() {
        String xpath = "@href";
		
		String xpathString = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = domNode.selectSingleNode(xpathString);
		
		if (aNode == null) return null;
		
        return aNode.getText();
    }
    
    public void setHrefAttr(String href) {
        Element element = (Element)domNode;
        element.addAttribute("href", href == null ? null : String.valueOf(href));
    }

}
