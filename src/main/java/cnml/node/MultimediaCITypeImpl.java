/*
 * Wraps one dom4j element that describes a multimedia content item and implements MultimediaCIType
 * on it. The attribute accessors read and write id, eid, href and isEssential, the XPath helpers
 * wrap matched nodes in classes chosen by element name, and the MetaInfo and DataContent methods
 * find, append or detach those children. setDomNode must be called first, because every method
 * dereferences domNode. Returned wrappers point into the same tree, so edits made through them
 * change this element.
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

public class MultimediaCITypeImpl 
    extends ContentItemTypeImpl    
    implements MultimediaCIType  , IDom4jNodeObject  {
    
    /**
     * The wrapped node; the attribute setters and the add methods cast it to Element.
     */
    private Node domNode;
    
    public Node getDomNode(){
        return this.domNode;
    }
    
    public void setDomNode( Node domNode){
        this.domNode = domNode;
    }
    
    
    /**
     * Returns the attribute text, or null when the attribute is absent; eid, href and isEssential
     * below are read the same way.
     */
    public String getIdAttr() {
        String xpath = "@id";
        Node aNode = null;
        aNode= this.domNode.selectSingleNode(xpath);
        if ( aNode == null){
            return null;
        }
        String string = aNode.getText();
        return string;
    }
    
    /**
     * dom4j addAttribute replaces an existing value, and a null id removes the attribute; the
     * other attribute setters follow the same rule.
     */
    public void setIdAttr(String id) {
        Element element = (Element) this.domNode;
        element.addAttribute("id", ( id == null ? null : String.valueOf( id)));
    }
    
    
    public String getEidAttr() {
        String xpath = "@eid";
        Node aNode = null;
        aNode= this.domNode.selectSingleNode(xpath);
        if ( aNode == null){
            return null;
        }
        String string = aNode.getText();
        return string;
    }
    
    public void setEidAttr(String eid) {
        Element element = (Element) this.domNode;
        element.addAttribute("eid", ( eid == null ? null : String.valueOf( eid)));
    }
    
    
    public String getHrefAttr() {
        String xpath = "@href";
        Node aNode = null;
        aNode= this.domNode.selectSingleNode(xpath);
        if ( aNode == null){
            return null;
        }
        String string = aNode.getText();
        return string;
    }
    
    public void setHrefAttr(String href) {
        Element element = (Element) this.domNode;
        element.addAttribute("href", ( href == null ? null : String.valueOf( href)));
    }
    
    
    public String getIsEssentialAttr() {
        String xpath = "@isEssential";
        Node aNode = null;
        aNode= this.domNode.selectSingleNode(xpath);
        if ( aNode == null){
            return null;
        }
        String string = aNode.getText();
        return string;
    }
    
    public void setIsEssentialAttr(String isEssential) {
        Element element = (Element) this.domNode;
        element.addAttribute("isEssential", ( isEssential == null ? null : String.valueOf( isEssential)));
    }
    
    
    
    /**
     * Wraps the first match in the class named cnml.node. plus its element name plus Impl, so a
     * DataContent match gives a new DataContentImpl bound to that node. Returns null when nothing
     * matches, when the node has no name (as with a text node), or when the class cannot be
     * loaded, instantiated or cast.
     */
    public Object getNodeByXPath( String nodeXPath  ) {
        String xpath = "${nodeXPath}";
        // Concatenation turns a null nodeXPath into the text null instead of throwing here.
        xpath = StringUtil.replace(xpath, "${nodeXPath}","" + nodeXPath);
        xpath = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = null;
        aNode= this.domNode.selectSingleNode(xpath);
        if ( aNode == null){
            return null;
        }
        String nodeName = null;
        nodeName= aNode.getName();
        if (nodeName == null){
            return null;
        }
        IDom4jNodeObject object = null;
        try{
            Class clazz = Class.forName( "cnml.node." + nodeName + "Impl" );
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode( aNode );
            return object ;
    	}catch (Exception e){
    	    return null;
    	}
    }
    
    
    /**
     * Wraps each match the way getNodeByXPath does. One failing node makes the whole call return
     * null and drops the wrappers already built; no match gives an empty list.
     */
    public List getNodesByXPath( String nodeXPath  ) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}","" + nodeXPath);
        xpath = XPathBuilder.buildStepLocalPath(xpath);
        List aNodeList = null;
        aNodeList= this.domNode.selectNodes(xpath);
        if ( aNodeList == null){
            return null;
        }
        List resultList = new ArrayList();
        for(int i=0;i<aNodeList.size();i++){
            Node oneNode = (Node) aNodeList.get(i);
            IDom4jNodeObject object = null;
            try{
                String nodeName = null;
                nodeName= oneNode.getName();
                if (nodeName == null){
                    return null;
                }
                Class clazz = Class.forName( "cnml.node." + nodeName + "Impl" );
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode( oneNode );
        	resultList.add( object);
        	}catch (Exception e){
        	    return null;
        	}
        }
        return resultList ;
    }
    
    
    /**
     * Returns the text of the first match after buildLocalPath, which works for attributes as well
     * as elements, or null when nothing matches.
     */
    public String getValueByXPath( String nodeXPath  ) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}","" + nodeXPath);
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode= this.domNode.selectSingleNode(xpath);
        if ( aNode == null){
            return null;
        }
        String string = aNode.getText();
        return string;
    }
    
    
    /**
     * Returns the serialized markup of the node selected by . after buildLocalPath, or null if
     * nothing is selected.
     */
    public String asXML(){
        String xpath = ".";
        xpath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode= this.domNode.selectSingleNode(xpath);
        if ( aNode == null){
            return null;
        }
        return aNode.asXML();
    }
    
    /**
     * Finds the first child whose qualified name is exactly MetaInfo, so a prefixed MetaInfo is
     * not found; returns null if there is none.
     */
    public MetaInfo getMetaInfo(){
        String  xpath = "*[name()='MetaInfo']" ;
        
        Node aNode = null;
        aNode= domNode.selectSingleNode(xpath);
        if ( aNode == null){
            return null;
        }
        IDom4jNodeObject object = new MetaInfoImpl();
        object.setDomNode( aNode );
        return (MetaInfo) object ;
        
    }

    /**
     * Detaches only the first MetaInfo child and does nothing when there is none.
     */
    public void removeMetaInfo() throws CNMLException{
        String  xpath = "*[name()='MetaInfo']" ;
        
        Node node = domNode.selectSingleNode(xpath);
        if (node != null){
            node.detach();
        }
    }

    /**
     * Appends a new MetaInfo on every call without checking for an existing one, so two calls
     * leave two children and getMetaInfo returns the first.
     */
    public MetaInfo addMetaInfo(){
        Element element = (Element) domNode;
        Element child = element.addElement( "MetaInfo");
        IDom4jNodeObject object = new MetaInfoImpl();
        object.setDomNode( child );
        return (MetaInfo) object ;
    }


    /**
     * Same lookup as getMetaInfo, with the match wrapped in DataContentImpl.
     */
    public DataContent getDataContent(){
        String  xpath = "*[name()='DataContent']" ;
        
        Node aNode = null;
        aNode= domNode.selectSingleNode(xpath);
        if ( aNode == null){
            return null;
        }
        IDom4jNodeObject object = new DataContentImpl();
        object.setDomNode( aNode );
        return (DataContent) object ;
        
    }

    public void removeDataContent() throws CNMLException{
        String  xpath = "*[name()='DataContent']" ;
        
        Node node = domNode.selectSingleNode(xpath);
        if (node != null){
            node.detach();
        }
    }

    /**
     * Appends unconditionally, as addMetaInfo does.
     */
    public DataContent addDataContent(){
        Element element = (Element) domNode;
        Element child = element.addElement( "DataContent");
        IDom4jNodeObject object = new DataContentImpl();
        object.setDomNode( child );
        return (DataContent) object ;
    }

}
