/*
 * Wraps one dom4j node as an AddressRef and reads or writes it through XPath lookups made relative
 * to that node. Everything hangs on domNode, which setDomNode must supply before most other calls,
 * since they dereference it. Node lookups turn each dom4j match into a new cnml.node wrapper
 * chosen by the element's name. Value lookups and attribute getters return plain text. The setters
 * edit the dom4j tree in place, so every wrapper over the same node sees the change.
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

public class AddressRefImpl implements AddressRef,IDom4jNodeObject{

	/**
	 * Held by reference, not copied, so every edit lands in the caller's document.
	 */
	private Node domNode;
	
	public Node getDomNode(){
		return this.domNode;
	}
	
	public void setDomNode(Node node){
		this.domNode = node ;
	}

	// ReferenceType
	ReferenceTypeImpl referenceType = new ReferenceTypeImpl();
	/**
	 * The helper gets this object's node only while it reports none, so calling setDomNode here
	 * after the first getReferenceType does not rebind it.
	 */
	public ReferenceType getReferenceType() {
		if (referenceType.getDomNode() == null) {
			referenceType.setDomNode(getDomNode());
		}
		return this.referenceType;
	}
    /**
     * Maps the first match to a wrapper by reflection: an element named Provider becomes a new
     * cnml.node.ProviderImpl bound to that match. No match, a node without a name, or any failure
     * to load, instantiate or cast the class gives null, never an exception.
     */
    public Object getNodeByXPath(String nodeXPath) {
        // The template holds only the placeholder; String.valueOf turns a null argument into the
        // text null before substitution.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Node lookups use buildStepLocalPath; the value, setter and self lookups below use
        // buildLocalPath.
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null){
        	return null;
        }else{
        	String name = null;
            name = aNode.getName();
            if(name == null) return null;
        	IDom4jNodeObject object = null;
        	try{
                Class clazz = Class.forName("cnml.node."+name+"Impl");
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(aNode);
                return object;
        	}catch(Exception e){
        		return null;
        	}
        }
    }
    /**
     * Applies the same name-to-class mapping to each match. One match that cannot be wrapped makes
     * the whole call return null instead of a partial list, while no match gives an empty list.
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = domNode.selectNodes(path);
        if (nodeList == null) {
            return null;
        }
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject object = null;
        	try{
            String name = null;
            name = oneNode.getName();
            if(name == null) return null;
            Class clazz = Class.forName("cnml.node."+name+"Impl");
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(oneNode);
            resultList.add(object);
        	}catch(Exception e){
        		return null;
        	}
        }
        return resultList;
    }
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null) return null;
        String text = aNode.getText();
        return text;
    }

    /**
     * No match yields an empty list, not null.
     */
    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodeList = domNode.selectNodes(path);
        if(nodeList == null){
        	return null;
        }
        List resultList = new ArrayList();
        for(int i=0;i<nodeList.size();i++){
        	Node oneNode = (Node)nodeList.get(i);
        	try{
                String text = null;
                text = oneNode.getText();
                resultList.add(text);
        	}catch(Exception e){
        		return null;
        	}
        }
        return resultList;
    }

    public String getXPath() {
        return domNode.getUniquePath();
    }
    
	/**
	 * Throws NodeNotFoundException when nothing matches. For the four content elements named
	 * below, the match must be an Element, and all its children are replaced by one CDATA section;
	 * any other match, attributes included, gets plain setText.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException{
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null) throw new cnml.apiengine.baseException.NodeNotFoundException();
        String name = null;
        name = aNode.getName().trim();
        if(name == null) throw new cnml.apiengine.baseException.NodeNotFoundException();
        if(name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")){
            // these elements keep their text as CDATA
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element)aNode).setContent(contents);
        }else{
        	aNode.setText(text);
        }		
	}
	public String asXML(){
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null) return null;
       return aNode.asXML();
	}


    public String getText(){
    	String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null) return null;
        String text = aNode.getText();
        return text;
    }
    /**
     * Unlike getText, it selects "." without XPathBuilder and silently does nothing when no node
     * is found.
     */
    public void setText(String text){
    	String xpath = ".";
    	Node aNode = domNode.selectSingleNode(xpath);
    	if(aNode == null) return;
    	aNode.setText(text == null ? null : String.valueOf(text));
    }
    
    /**
     * Looks only at direct children and stops at the first CDATA section; domNode must be an
     * Element or the cast throws ClassCastException.
     */
    public boolean hasCDATA() throws CNMLException {
        boolean hasCDATA = false;
        Element element = (Element)domNode;
        List contents = element.content();
        Node node;
        for(int i=0; i<contents.size(); i++){
        	node = (Node)contents.get(i);
        	// node type 4 is CDATA_SECTION_NODE
        	if(node.getNodeType() == 4){
        		hasCDATA = true;
        		break;
        	}
        }
        return hasCDATA;
    }
    /**
     * Starts from the same serialization as asXML and passes it to StringUtil.removeOutsideTag,
     * whereas getXMLText passes it to StringUtil.filterAllTag.
     */
    public String getXML(){
    	String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null) return null;
        String xml = aNode.asXML();
        return StringUtil.removeOutsideTag(xml);
    }
    
    public String getXMLText(){
    	String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null) return null;
        String xml = aNode.asXML();
        return StringUtil.filterAllTag(xml);
    }
    
    
    /**
     * Drops every existing child, text and elements alike, leaving one CDATA section; domNode must
     * be an Element.
     */
    public void setContentCDATA(String content){
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }
    /**
     * Parses domXML as a standalone document and makes its root element the sole child of domNode.
     * Parsing comes first, so invalid input throws CNMLException with the old content untouched. A
     * null domXML reaches new StringReader(null), whose NullPointerException is caught and
     * reported the same way.
     */
    public void setContentHTML(String domXML) throws CNMLException{
        List contents = new ArrayList();
        Document document = null;
    	try{
    		// external entities and DTDs are not loaded
    		SAXReader reader = new SAXReader();
    		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    		document = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
    		}catch(Exception e){
    		throw new CNMLException("输入的字符串不是一个合法的XML");
    		}
    	// Only the root element is kept; comments or processing instructions outside it in the
    	// parsed document are not carried over.
    	Node contentNode = document.getRootElement();
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }
    
    /**
     * Returns null when idref is absent; the xpath and href getters below work the same way.
     */
    public String getIdrefAttr(){
        String xpath = "@idref";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null) return null;
        String text = aNode.getText();
        return text;
    }
	/**
	 * dom4j's addAttribute replaces an existing idref rather than adding a second one, and a null
	 * value removes it; the xpath and href setters behave alike.
	 */
	public void setIdrefAttr(String idref){
		Element element = ((Element)domNode);
		element.addAttribute("idref",idref == null ? null : String.valueOf(idref));
	}
    public String getXpathAttr(){
        String xpath = "@xpath";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null) return null;
        String text = aNode.getText();
        return text;
    }
	public void setXpathAttr(String xpath){
		Element element = ((Element)domNode);
		element.addAttribute("xpath",xpath == null ? null : String.valueOf(xpath));
	}
    public String getHrefAttr(){
        String xpath = "@href";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if(aNode == null) return null;
        String text = aNode.getText();
        return text;
    }
	public void setHrefAttr(String href){
		Element element = ((Element)domNode);
		element.addAttribute("href",href == null ? null : String.valueOf(href));
	}

}
