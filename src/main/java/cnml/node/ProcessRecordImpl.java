/*
 * Wraps a single dom4j node as a ProcessRecord element and gives read and write access to its
 * text, its attributes and its ProcessRecordItem children. Every method works on the node held in
 * domNode, so setDomNode must be called first; otherwise the first dereference throws a
 * NullPointerException. The generic XPath methods pass the path through XPathBuilder, then wrap
 * each matched node by reflection in the class named cnml.node plus the element name plus Impl.
 * Attribute getters select "@Name" relative to the node, and setters cast the node to Element.
 * Child items are wrapped in ProcessRecordItemImpl views over the same shared document.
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
 * Implements IDom4jNodeObject so that the reflective lookups in this package can create it with
 * newInstance and attach a node through setDomNode.
 */
public class ProcessRecordImpl  implements ProcessRecord,IDom4jNodeObject {

    // the dom node object
    private Node domNode;
    public Node getDomNode() {
        return domNode;
    }
    /**
     * Stores the reference as given, so every later change made through this object is written
     * into the document that owns the node.
     */
    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }
    
    public Object getNodeByXPath(String nodeXPath){
        // The template is nothing but the placeholder, so String.valueOf turns a null argument
        // into the text "null" before the substitution.
        String xpath ="${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // Only the first match in document order is used; any further matches are ignored.
        Node aNode = this.domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        String nodeName = null;
        nodeName = aNode.getName();
        if(nodeName == null){
            return null;
        }
        IDom4jNodeObject object = null;
        try {
            // The wrapper class comes from the element name, so a node named ProcessRecordItem
            // becomes cnml.node.ProcessRecordItemImpl.
            Class clazz = Class.forName (new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(aNode);
            return object;
        } catch (Exception e1) {
            return null;
        } 
    }
    
    /**
     * The result is all or nothing: a single unnamed node or unwrappable match makes the whole
     * call return null instead of a partial list, and no match gives an empty list.
     */
    public List getNodesByXPath(String nodeXPath){
        String xpath ="${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = this.domNode.selectNodes(path);
        if (nodeList == null) {
            return null;
        }
        List resultList = new ArrayList();
        for (int i=0;i<nodeList.size();i++){
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject object = null;
            try {
                String nodeName = null;
                nodeName = oneNode.getName();
                if (nodeName == null) {
                    // Returning here drops every wrapper already collected in resultList.
                    return null;
                }
                Class clazz = Class.forName (new StringBuffer("cnml.node.")
                        .append(nodeName)
                        .append("Impl").toString());
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            } catch (Exception e1) {
                return null;
            }    
        }
        return resultList;
    }
    
    /**
     * Returns the text of the first match, which is the text content for an element and the value
     * for an attribute; null when nothing matches.
     */
    public String getValueByXPath(String nodeXPath){
        String xpath ="${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        String text = aNode.getText();
        return text;
    }
    
    /**
     * Returns the texts of all matches in document order, and an empty list when nothing matches.
     */
    public List getValuesByXPath(String nodeXPath){
        String xpath ="${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodeList = this.domNode.selectNodes(path);
        if (nodeList == null) {
            return null;
        }
        List resultList = new ArrayList();
        for (int i=0;i<nodeList.size();i++){
            Node oneNode = (Node)nodeList.get(i);
            try {
                String text = null;
                text = oneNode.getText();
                resultList.add(text);
            } catch (Exception e1) {
                return null;
            }    
        }
        return resultList;
    }
    
    public String getXPath(){
        // dom4j builds an absolute path from the root, with position predicates added where
        // siblings share a name.
        return this.domNode.getUniquePath();
    }
    
    /**
     * Throws NodeNotFoundException when the path matches nothing, so unlike the getters a miss
     * here is an error.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException{
        String xpath ="${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = this.domNode.selectSingleNode(path);
        if(aNode == null){
            throw new NodeNotFoundException();
        }
        String nodeName = null;
        nodeName = aNode.getName().trim();
        if(nodeName == null){
            throw new NodeNotFoundException();
        }
        // These four element names get their value stored as a CDATA section, so markup characters
        // in the text are kept as literal text inside the section.
        if(
            nodeName.equals("Abstract") ||
            nodeName.equals("Comment") ||
            nodeName.equals("DataContent") ||
            nodeName.equals("LogContent")
        ){
            List contents = new ArrayList();
            CDATA contentNode= DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
            contents.add(contentNode);
            ((Element)aNode).setContent(contents);
        }else{
            // Other matches use plain setText, which replaces an element's content with escaped
            // text or sets an attribute's value.
            aNode.setText(text);
                        
        }
    }

    /**
     * Serializes the node selected by "." through XPathBuilder, and returns null if that selection
     * comes back empty.
     */
    public String asXML() {
        String xpath =".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        return aNode.asXML();
    }
    
    /**
     * All the attribute getters below return null when the attribute is absent.
     */
    public String getDidAttr(){
        String xpath ="@Did";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        String text = aNode.getText();
        return text;
    }        
    /**
     * All the attribute setters below need the wrapped node to be an Element or the cast throws;
     * dom4j's addAttribute with a null value removes the attribute.
     */
    public void setDidAttr(String did){
        Element element = (Element) this.domNode;
        element.addAttribute("Did", did==null?null:String.valueOf(did));
    }
        
    public String getEidAttr(){
        String xpath ="@Eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        String text = aNode.getText();
        return text;
    }        
    public void setEidAttr(String eid){
        Element element = (Element) this.domNode;
        element.addAttribute("Eid", eid==null?null:String.valueOf(eid));
    }
        
    public String getSpecifiedByAttr(){
        String xpath ="@SpecifiedBy";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        String text = aNode.getText();
        return text;
    }        
    public void setSpecifiedByAttr(String specifiedBy){
        Element element = (Element) this.domNode;
        element.addAttribute("SpecifiedBy", specifiedBy==null?null:String.valueOf(specifiedBy));
    }
        
    public String getImportanceAttr(){
        String xpath ="@Importance";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        String text = aNode.getText();
        return text;
    }        
    public void setImportanceAttr(String importance){
        Element element = (Element) this.domNode;
        element.addAttribute("Importance", importance==null?null:String.valueOf(importance));
    }
        
    public String getConfidenceAttr(){
        String xpath ="@Confidence";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        String text = aNode.getText();
        return text;
    }        
    public void setConfidenceAttr(String confidence){
        Element element = (Element) this.domNode;
        element.addAttribute("Confidence", confidence==null?null:String.valueOf(confidence));
    }
        
    public String getHowPresentAttr(){
        String xpath ="@HowPresent";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        String text = aNode.getText();
        return text;
    }        
    public void setHowPresentAttr(String howPresent){
        Element element = (Element) this.domNode;
        element.addAttribute("HowPresent", howPresent==null?null:String.valueOf(howPresent));
    }
        
    public String getDateTimeAttr(){
        String xpath ="@DateTime";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(path);
        if(aNode == null){
            return null;
        }
        String text = aNode.getText();
        return text;
    }        
    public void setDateTimeAttr(String dateTime){
        Element element = (Element) this.domNode;
        element.addAttribute("DateTime", dateTime==null?null:String.valueOf(dateTime));
    }
    
    /**
     * Takes a zero-based index, so index 0 produces the predicate [0+1] and selects the first
     * ProcessRecordItem child; a negative or too large index gives null.
     */
    public ProcessRecordItem getProcessRecordItem(int index) {
        // name() compares the qualified name, so only children whose name is exactly
        // ProcessRecordItem match; unlike the generic methods, this path does not go through
        // XPathBuilder.
        String xpath ="*[name()='ProcessRecordItem'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = null;
        aNode = this.domNode.selectSingleNode(xpath);
        if(aNode == null){
            return null;
        }
        // The wrapper is created directly, so the returned item reads and writes the same child
        // node held in this document.
        IDom4jNodeObject nodeObject = (IDom4jNodeObject)new ProcessRecordItemImpl();
        nodeObject.setDomNode(aNode);
        return (ProcessRecordItem)nodeObject;
    }
    
    /**
     * Builds a new wrapper for each child on every call, and returns an empty list when there are
     * none.
     */
    public List getProcessRecordItemList() {
        List resultList = new ArrayList();
        String xpath ="*[name()='ProcessRecordItem']";
        List nodeList = this.domNode.selectNodes(xpath);
        for (int i=0;i<nodeList.size();i++){
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject nodeObject = (IDom4jNodeObject)new ProcessRecordItemImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
    }
            
    public ProcessRecordItem addProcessRecordItem() {
        Element element = (Element) this.domNode;
        // addElement appends a new empty child after any existing content, so it becomes the last
        // item by index.
        Element child = element.addElement("ProcessRecordItem");
        IDom4jNodeObject nodeObject = (IDom4jNodeObject)new ProcessRecordItemImpl();
        nodeObject.setDomNode(child);
        return (ProcessRecordItem)nodeObject;
    }
    
    /**
     * Does nothing when no child sits at the index; removing an item moves every later item's
     * index down by one.
     */
    public void removeProcessRecordItem(int index) {
        String xpath ="*[name()='ProcessRecordItem'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = this.domNode.selectSingleNode(xpath);
        if(node != null){
            node.detach();
        }
    }
    
    public void removeAllProcessRecordItem() {
        String xpath ="*[name()='ProcessRecordItem']";
        List nodeList = this.domNode.selectNodes(xpath);
        // All matches are gathered into a list before any detach, so detaching one node does not
        // change which nodes the loop visits.
        for (int i=0;i<nodeList.size();i++){
            Node node = (Node)nodeList.get(i);
            node.detach();
        }
    }
    
            
}
