/*
 * Wraps one dom4j element that holds a single name component and implements NameComponentType on
 * it. The lang attribute is kept under the literal name xml:lang, and initial and abbrev are
 * stored as plain attributes. The XPath helpers wrap matched nodes in classes chosen by element
 * name, while getText, setText and validateType work on the element's own text. setDomNode has to
 * be called first, because every method dereferences domNode.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Element;
import org.dom4j.Node;

public class NameComponentTypeImpl 
    extends LocalStringTypeImpl    
    implements NameComponentType  , IDom4jNodeObject  {
    
    /**
     * The element being wrapped; the attribute setters cast it to Element.
     */
    private Node domNode;
    
    public Node getDomNode(){
        return this.domNode;
    }
    
    public void setDomNode( Node domNode){
        this.domNode = domNode;
    }
    
    
    /**
     * Matches by name() instead of relying on the xml prefix, so it finds the attribute whether or
     * not it is bound to the XML namespace; returns null if the attribute is absent.
     */
    public String getLangAttr() {
        String xpath = "@*[name()='xml:lang']";
        Node aNode = null;
        aNode= this.domNode.selectSingleNode(xpath);
        if ( aNode == null){
            return null;
        }
        String string = aNode.getText();
        return string;
    }
    
    public void setLangAttr(String lang) {
        // Looks the attribute up by its prefixed path first; a found node has its text replaced in
        // place, otherwise a new attribute is added.
        Node aNode = this.domNode.selectSingleNode("@xml:lang"); 
        if( aNode == null){
            Element element = (Element) this.domNode;
            // dom4j keeps this under the plain name "xml:lang" with no namespace; getLangAttr matches it by name.
            element.addAttribute("xml:lang", ( lang == null ? null : String.valueOf( lang)));
    	}else{
    	    aNode.setText( lang == null ? null : String.valueOf( lang));
        }
    }
    
    
    public String getInitialAttr() {
        String xpath = "@initial";
        Node aNode = null;
        aNode= this.domNode.selectSingleNode(xpath);
        if ( aNode == null){
            return null;
        }
        String string = aNode.getText();
        return string;
    }
    
    /**
     * Passing null to addAttribute removes initial rather than leaving it empty; abbrev below
     * behaves the same way.
     */
    public void setInitialAttr(String initial) {
        Element element = (Element) this.domNode;
        element.addAttribute("initial", ( initial == null ? null : String.valueOf( initial)));
    }
    
    
    public String getAbbrevAttr() {
        String xpath = "@abbrev";
        Node aNode = null;
        aNode= this.domNode.selectSingleNode(xpath);
        if ( aNode == null){
            return null;
        }
        String string = aNode.getText();
        return string;
    }
    
    public void setAbbrevAttr(String abbrev) {
        Element element = (Element) this.domNode;
        element.addAttribute("abbrev", ( abbrev == null ? null : String.valueOf( abbrev)));
    }
    
    
    
    /**
     * Wraps the first match in cnml.node. plus its element name plus Impl, so a GivenName match
     * becomes a GivenNameImpl. Returns null when nothing matches, when the node has no name, or on
     * any failure to load, create or cast that class.
     */
    public Object getNodeByXPath( String nodeXPath  ) {
        String xpath = "${nodeXPath}";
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
     * Wraps every match the same way. A single failure returns null for the whole call instead of
     * a partial list, and no match returns an empty list.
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
     * Returns the text of the first node matched after buildLocalPath, or null if none matches.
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
     * Reads the text of the node selected by . after buildLocalPath; validateType depends on this
     * value.
     */
    public String getText() {
        String xpath = ".";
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
     * Unlike getText, this uses the . path as it stands, without buildLocalPath; when nothing is
     * selected the call returns without changing anything.
     */
    public void setText(String text) {
        String xpath = ".";
        Node aNode = null;
        aNode= this.domNode.selectSingleNode(xpath);
        if( aNode == null){
            return;
    	}else{
    	    aNode.setText( text == null ? null : String.valueOf( text));
        }
    }
    
    
    
    /**
     * Returns false only when getText gives null. Because the pattern is empty, the first branch
     * returns true for any other text, such as Smith or an empty string, and Pattern.matches is
     * never reached.
     */
    public boolean validateType(){
        String text = getText();
        if ( text == null)
            return false;
        
        String pattern = "" ;
        if ( pattern.equals("") || text.equals("")){
            return true;
    	}else{
    	    return Pattern.matches(pattern,text);
    	}
    }
    
}
