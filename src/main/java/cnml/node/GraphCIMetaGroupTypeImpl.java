/*
 * Wraps one dom4j element as a typed object: callers bind it with setDomNode, then read or write
 * its id and eid attributes, look up children by path, or get, remove and add the named child
 * elements MetaItemNotes through Ratio. Every method works on the shared domNode field, so
 * setDomNode must come first or each call fails with a NullPointerException. Child getters match
 * the first element whose qualified name equals the literal and return a fresh wrapper. Adders
 * append a new child at the end. The generic path lookups turn each matched node into a wrapper
 * class chosen at run time from the node's name.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Each instance only adapts the node it is given; all reads and writes go straight to that node's
 * tree.
 */
public class GraphCIMetaGroupTypeImpl extends
        cnml.node.CharacteristicMetaGroupTypeImpl implements
        cnml.node.GraphCIMetaGroupType, cnml.apiengine.baseInterface.IDom4jNodeObject {

    /**
     * Bound node for every accessor below; stays null until setDomNode is called.
     */
    private org.dom4j.Node domNode;

    public Node getDomNode(){
	return this.domNode;
    }

    public void setDomNode(Node node){
	this.domNode=node;
    }

    /**
     * Returns the text of the id attribute, or null when the attribute is absent; an empty
     * attribute gives an empty string, not null.
     */
    public String getIdAttr(){
        String xpath=
        "@id";

        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        String value=aNode.getText();

        return value;
    }

    public void setIdAttr(String id){
        // Casting fails with ClassCastException unless the bound node is an Element.
        Element element=(Element)domNode;
        // In dom4j a null value removes the attribute instead of writing one, so setIdAttr(null)
        // clears id.
        element.addAttribute("id", id==null?null:String.valueOf(id));
    }

    public String getEidAttr(){
        String xpath=
        "@eid";

        Node aNode = null;
        // Same lookup as getIdAttr against the eid attribute; absent gives null.
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        String value=aNode.getText();

        return value;
    }

    public void setEidAttr(String eid){
        Element element=(Element)domNode;
        // Passing null removes eid, as with setIdAttr.
        element.addAttribute("eid", eid==null?null:String.valueOf(eid));
    }

    public Object getNodeByXPath(String nodeXPath) {
        String xpath=
        "${nodeXPath}";
        // String.valueOf turns a null argument into the literal text "null", which then becomes
        // the path.
        xpath=cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf((java.lang.Object)nodeXPath));

        String path=cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xpath);

        // Only the first match in document order is used; later matches are ignored.
        Node aNode = domNode.selectSingleNode(path);

        if(aNode==null) return null;

        String nodeName=null;
        nodeName=aNode.getName();
        // A node that reports no name yields null rather than a wrapper.
        if(nodeName==null) return null;
	IDom4jNodeObject object=null;
        try {
            // The wrapper class is resolved from the element name
            Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
    	    object=(IDom4jNodeObject)clazz.newInstance();
    	    object.setDomNode(aNode);
    	} catch (Exception e){
    	    return null;
    	}

        return object;
    }

    /**
     * Returns one wrapper per match, in the order dom4j returns them; no match gives an empty
     * list.
     */
    public List getNodesByXPath(String nodeXPath){
        String xpath=
        "${nodeXPath}";
        xpath=cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf((java.lang.Object)nodeXPath));
        
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xpath);
        
        List nodeList = domNode.selectNodes(path);
        
        if(nodeList==null) return null;

	List resultList=new ArrayList();

	Node oneNode;
	IDom4jNodeObject object;
	String nodeName;
	Class clazz;

	for(int i=0; i<nodeList.size(); i++){
	    oneNode=(Node)nodeList.get(i);

	    object=null;
	    try {
	        nodeName=null;
	        nodeName=oneNode.getName();
		// One unnamed node makes the whole call return null, discarding wrappers already built.
		if(nodeName==null) return null;
	        clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
    	        object=(IDom4jNodeObject)clazz.newInstance();
	        object.setDomNode(oneNode);
	        resultList.add(object);
	    } catch (Exception e){
	        // Any failure on one node also returns null for the whole list, never a partial list.
	        return null;
	    }
	}

	return resultList;
    }

    public String getValueByXPath(String nodeXPath){
        String xpath=
        "${nodeXPath}";
        xpath=cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf((java.lang.Object)nodeXPath));
        
        // Uses buildLocalPath, not the step variant used by the two node lookups, so the same
        // argument can resolve to a different path here.
        String path=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
        
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) {
            return null;
        }

        // Gives the text of the first match; for an element this is its own text content.
        String value=aNode.getText();

        return value;
    }

    /**
     * Serialises the node selected by the path built from ".", including its attributes and
     * descendants.
     */
    public String asXML(){
        String xpath=
        ".";

        String path=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) {
            return null;
        }

        return aNode.asXML();
    }

    public cnml.node.MetaItemNotes getMetaItemNotes() {
        // name() compares the full qualified name, so a child written as x:MetaItemNotes does not
        // match.
        String xpath=
        "*[name()='MetaItemNotes']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        // A new wrapper is made on each call, so two calls return distinct objects over the same
        // node.
        IDom4jNodeObject nodeObject=new cnml.node.MetaItemNotesImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.MetaItemNotes)nodeObject;

    }

    /**
     * Detaches only the first matching child; any further ones stay, and nothing happens when none
     * exists.
     */
    public void removeMetaItemNotes() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='MetaItemNotes']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    /**
     * Appends a child even when one already exists, so after two calls getMetaItemNotes still
     * returns the first.
     */
    public cnml.node.MetaItemNotes addMetaItemNotes(){
        Element element=(Element)domNode;

        // New children go after all existing children, so the order of add calls sets the document
        // order.
        Element child=element.addElement("MetaItemNotes");

        IDom4jNodeObject nodeObject=new cnml.node.MetaItemNotesImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.MetaItemNotes)nodeObject;
    }

    /**
     * The Id child element is separate from the id attribute read by getIdAttr.
     */
    public cnml.node.Id getId() {
        String xpath=
        "*[name()='Id']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject=new cnml.node.IdImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.Id)nodeObject;

    }

    /**
     * Removing the Id child leaves the id attribute untouched.
     */
    public void removeId() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='Id']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    /**
     * The new Id element starts empty; content is set through the returned wrapper.
     */
    public cnml.node.Id addId(){
        Element element=(Element)domNode;

        Element child=element.addElement("Id");

        IDom4jNodeObject nodeObject=new cnml.node.IdImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.Id)nodeObject;
    }

    /**
     * Like the other getters, returns null when no Format child exists instead of creating one.
     */
    public cnml.node.Format getFormat() {
        String xpath=
        "*[name()='Format']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject=new cnml.node.FormatImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.Format)nodeObject;

    }

    public void removeFormat() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='Format']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    /**
     * Call removeFormat first to replace an existing Format rather than add a second one.
     */
    public cnml.node.Format addFormat(){
        Element element=(Element)domNode;

        Element child=element.addElement("Format");

        IDom4jNodeObject nodeObject=new cnml.node.FormatImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.Format)nodeObject;
    }

    public cnml.node.Rendition getRendition() {
        String xpath=
        "*[name()='Rendition']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject=new cnml.node.RenditionImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.Rendition)nodeObject;

    }

    public void removeRendition() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='Rendition']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    /**
     * The returned wrapper is bound to the new element, so edits through it land in this document.
     */
    public cnml.node.Rendition addRendition(){
        Element element=(Element)domNode;

        Element child=element.addElement("Rendition");

        IDom4jNodeObject nodeObject=new cnml.node.RenditionImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.Rendition)nodeObject;
    }

    public cnml.node.MediaType getMediaType() {
        String xpath=
        "*[name()='MediaType']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject=new cnml.node.MediaTypeImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.MediaType)nodeObject;

    }

    public void removeMediaType() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='MediaType']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    public cnml.node.MediaType addMediaType(){
        Element element=(Element)domNode;

        Element child=element.addElement("MediaType");

        IDom4jNodeObject nodeObject=new cnml.node.MediaTypeImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.MediaType)nodeObject;
    }

    /**
     * Returns the wrapper, not the count itself; the value is read through WordCount.
     */
    public cnml.node.WordCount getWordCount() {
        String xpath=
        "*[name()='WordCount']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject=new cnml.node.WordCountImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.WordCount)nodeObject;

    }

    public void removeWordCount() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='WordCount']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    public cnml.node.WordCount addWordCount(){
        Element element=(Element)domNode;

        Element child=element.addElement("WordCount");

        IDom4jNodeObject nodeObject=new cnml.node.WordCountImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.WordCount)nodeObject;
    }

    /**
     * The size value is read through the returned wrapper, not parsed here.
     */
    public cnml.node.SizeInBytes getSizeInBytes() {
        String xpath=
        "*[name()='SizeInBytes']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject=new cnml.node.SizeInBytesImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.SizeInBytes)nodeObject;

    }

    public void removeSizeInBytes() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='SizeInBytes']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    /**
     * Adding when a SizeInBytes child exists leaves two; getSizeInBytes keeps returning the
     * earlier one.
     */
    public cnml.node.SizeInBytes addSizeInBytes(){
        Element element=(Element)domNode;

        Element child=element.addElement("SizeInBytes");

        IDom4jNodeObject nodeObject=new cnml.node.SizeInBytesImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.SizeInBytes)nodeObject;
    }

    public cnml.node.Encoding getEncoding() {
        String xpath=
        "*[name()='Encoding']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject=new cnml.node.EncodingImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.Encoding)nodeObject;

    }

    public void removeEncoding() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='Encoding']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    public cnml.node.Encoding addEncoding(){
        Element element=(Element)domNode;

        Element child=element.addElement("Encoding");

        IDom4jNodeObject nodeObject=new cnml.node.EncodingImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.Encoding)nodeObject;
    }

    /**
     * The match is case sensitive: a child named MimeType is not found.
     */
    public cnml.node.MIMEType getMIMEType() {
        String xpath=
        "*[name()='MIMEType']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject=new cnml.node.MIMETypeImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.MIMEType)nodeObject;

    }

    public void removeMIMEType() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='MIMEType']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    public cnml.node.MIMEType addMIMEType(){
        Element element=(Element)domNode;

        Element child=element.addElement("MIMEType");

        IDom4jNodeObject nodeObject=new cnml.node.MIMETypeImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.MIMEType)nodeObject;
    }

    /**
     * Returns a fresh NotationImpl over the first Notation child, or null.
     */
    public cnml.node.Notation getNotation() {
        String xpath=
        "*[name()='Notation']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject=new cnml.node.NotationImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.Notation)nodeObject;

    }

    public void removeNotation() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='Notation']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    public cnml.node.Notation addNotation(){
        Element element=(Element)domNode;

        Element child=element.addElement("Notation");

        IDom4jNodeObject nodeObject=new cnml.node.NotationImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.Notation)nodeObject;
    }

    public cnml.node.ColorType getColorType() {
        String xpath=
        "*[name()='ColorType']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject=new cnml.node.ColorTypeImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.ColorType)nodeObject;

    }

    public void removeColorType() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='ColorType']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    /**
     * Each call appends one more ColorType element at the end of the children.
     */
    public cnml.node.ColorType addColorType(){
        Element element=(Element)domNode;

        Element child=element.addElement("ColorType");

        IDom4jNodeObject nodeObject=new cnml.node.ColorTypeImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.ColorType)nodeObject;
    }

    public cnml.node.Orientation getOrientation() {
        String xpath=
        "*[name()='Orientation']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject=new cnml.node.OrientationImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.Orientation)nodeObject;

    }

    public void removeOrientation() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='Orientation']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    /**
     * The new Orientation element goes after all existing children.
     */
    public cnml.node.Orientation addOrientation(){
        Element element=(Element)domNode;

        Element child=element.addElement("Orientation");

        IDom4jNodeObject nodeObject=new cnml.node.OrientationImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.Orientation)nodeObject;
    }

    /**
     * Only the first Ratio child is wrapped; others stay reachable through getNodesByXPath.
     */
    public cnml.node.Ratio getRatio() {
        String xpath=
        "*[name()='Ratio']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }

        IDom4jNodeObject nodeObject=new cnml.node.RatioImpl();
        nodeObject.setDomNode(aNode);

        return (cnml.node.Ratio)nodeObject;

    }

    public void removeRatio() throws cnml.apiengine.baseException.CNMLException{
        String xpath=
        "*[name()='Ratio']";

        Node node = domNode.selectSingleNode(xpath);

        if(node!=null){
            node.detach();
        }
    }

    /**
     * After removeRatio then addRatio, getRatio returns the new element if no other Ratio child
     * was left.
     */
    public cnml.node.Ratio addRatio(){
        Element element=(Element)domNode;

        Element child=element.addElement("Ratio");

        IDom4jNodeObject nodeObject=new cnml.node.RatioImpl();
        nodeObject.setDomNode(child);

        return (cnml.node.Ratio)nodeObject;
    }
}
