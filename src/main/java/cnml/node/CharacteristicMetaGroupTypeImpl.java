/*
 * Wraps one dom4j element of a characteristics meta group and gives typed access to its attributes
 * and child elements. Every method reads or edits the tree through domNode, so setDomNode must be
 * called before any other method, or the calls end in a NullPointerException. Each child kind
 * (MetaItemNotes, Id, Format, Rendition, MediaType, WordCount, SizeInBytes, Encoding, MIMEType,
 * Notation) has a get, remove and add method that share one XPath name test. The returned wrappers
 * point at the same live nodes, so edits through them change this element's tree, while the
 * generic XPath helpers pick their wrapper class by reflection from a node's name.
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

public class CharacteristicMetaGroupTypeImpl extends BaseMetaGroupTypeImpl implements CharacteristicMetaGroupType,IDom4jNodeObject{
	    /**
	     * The wrapped node, null until setDomNode runs; the attribute setters and add methods cast
	     * it to Element, so it must be an element rather than an attribute or text node.
	     */
	    private Node domNode;
	    public CharacteristicMetaGroupTypeImpl(){
	    	super();
	    }
	    public Node getDomNode(){
	    	return this.domNode;
	    }
	    public void setDomNode(Node domNode){
	    	this.domNode = domNode;
	    }
		/**
		 * Selects the id attribute relative to the wrapped element; returns null when the
		 * attribute is absent and an empty string when it is present with no value.
		 */
		protected String getIdAttr(){
			String fullXPath = "@id";
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null) {
				return null;
			}

			String text = aNode.getText();
			return text;
		}
		/**
		 * Writes or overwrites the id attribute on the wrapped element; dom4j's addAttribute
		 * removes the attribute when given a null value, so setIdAttr(null) clears it.
		 */
		protected void setIdAttr(String id){
			Element element = (Element)domNode;

			element.addAttribute("id",id==null?null:String.valueOf(id));

		}
		/**
		 * Same lookup as getIdAttr, for the eid attribute.
		 */
		protected String getEidAttr(){
			String fullXPath = "@eid";
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null) {
				return null;
			}

			String text = aNode.getText();
			return text;
		}
		/**
		 * Same rule as setIdAttr: a null eid removes the attribute.
		 */
		protected void setEidAttr(String eid){
			Element element = (Element)domNode;

			element.addAttribute("eid",eid==null?null:String.valueOf(eid));

		}
   		/**
   		 * Finds the first node matching the path and wraps it in a class chosen by its name, so an
   		 * element named Format becomes a new cnml.node.FormatImpl bound to that node. Returns null
   		 * when nothing matches, when the node has no name, or when that class is missing, cannot
   		 * be created or is not an IDom4jNodeObject, since every exception is swallowed.
   		 */
   		protected Object getNodeByXPath(String nodeXPath) {
  			String fullXPath = "${nodeXPath}";

 			// The placeholder is swapped for the argument as text, so a null argument becomes the
 			// literal path "null".
 			fullXPath = StringUtil.replace(fullXPath,"${nodeXPath}",String.valueOf(nodeXPath));

			// The path goes through buildStepLocalPath here, while getValueByXPath and asXML use
			// buildLocalPath.
			String xpath = XPathBuilder.buildStepLocalPath(fullXPath);
			Node aNode = domNode.selectSingleNode(xpath);
			if (aNode==null){
			    return null;
			}
			String nodeName = null;
			nodeName = aNode.getName();
			if (nodeName==null){
				return null;
			}
			IDom4jNodeObject object = null;
			try{
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(aNode);
				return (Object) object;
			}catch(Exception e){
			}
			return null;
		}
		/**
		 * List form of getNodeByXPath, in document order, and all or nothing: one unnamed node or
		 * one name without a matching Impl class makes the whole call return null, not a shorter
		 * list; no matches give an empty list.
		 */
		protected List getNodesByXPath(String nodeXPath) {
			String fullXPath = "${nodeXPath}";

 			fullXPath = StringUtil.replace(fullXPath,"${nodeXPath}",String.valueOf(nodeXPath));

			String xpath = XPathBuilder.buildStepLocalPath(fullXPath);
			List nodeList = domNode.selectNodes(xpath);
			if (nodeList==null){
				return null;
			}
			List resultList = new ArrayList();
			for(int i=0;i<nodeList.size();i++){
				Node oneNode = (Node) nodeList.get(i);
				try{
					String nodeName = null;
					nodeName = oneNode.getName();
					if (nodeName==null){
						return null;
					}
					IDom4jNodeObject object = null;
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}catch(Exception e){

					return null;
				}
			}
			return resultList;
		}
		/**
		 * Returns the text of the first node matching the path, or null when nothing matches; for
		 * an attribute node this is its value.
		 */
		protected String getValueByXPath(String nodeXPath){
			String fullXPath = "${nodeXPath}";

 			fullXPath = StringUtil.replace(fullXPath,"${nodeXPath}",String.valueOf(nodeXPath));

			String xpath = XPathBuilder.buildLocalPath(fullXPath);
			Node aNode = null;
			aNode = domNode.selectSingleNode(xpath);

			if (aNode==null) {
				return null;
			}

			String text = aNode.getText();
			return text;
		}
		/**
		 * Serializes the wrapped node as XML text by selecting "." after buildLocalPath; returns
		 * null if that selection finds nothing.
		 */
		protected String asXML() {
			String fullXPath = ".";
			String xpath = XPathBuilder.buildLocalPath(fullXPath);
			Node aNode = null;
			aNode = domNode.selectSingleNode(xpath);
			if (aNode==null){
                return null;
			}
			return aNode.asXML();
		}

	    /**
	     * Returns a wrapper for the first child whose qualified name is exactly MetaItemNotes, or
	     * null when there is none; name() compares the full qualified name, so a child written
	     * with a namespace prefix does not match.
	     */
	    protected MetaItemNotes getMetaItemNotes() {
			String fullXPath = "*[name()='MetaItemNotes']";
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null){
		       return null;
			}
			IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
			nodeObject.setDomNode(aNode);
			return (MetaItemNotes) nodeObject;
		}
	    /**
	     * Detaches only the first MetaItemNotes child; later duplicates stay, and nothing happens
	     * when there is none.
	     */
	    protected void removeMetaItemNotes() throws CNMLException {
			String fullXPath = "*[name()='MetaItemNotes']";
			Node node = domNode.selectSingleNode(fullXPath);
			if (node!=null) {
			            node.detach();
			}
		}
		/**
		 * Appends a new, empty MetaItemNotes element as the last child even when one already
		 * exists; after two calls getMetaItemNotes still returns the earlier one, and
		 * removeMetaItemNotes must run twice to clear both.
		 */
		protected MetaItemNotes addMetaItemNotes(){
			Element element = (Element)domNode;
			Element child = element.addElement("MetaItemNotes");
			IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
			nodeObject.setDomNode(child);
			return (MetaItemNotes) nodeObject;
		}
        /**
         * Same first-match lookup as getMetaItemNotes, for the Id child element, which is separate
         * from the id attribute read by getIdAttr.
         */
        protected Id getId() {
			String fullXPath = "*[name()='Id']";
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null){
		       return null;
			}
			IDom4jNodeObject nodeObject = new IdImpl();
			nodeObject.setDomNode(aNode);
			return (Id) nodeObject;
		}
	    protected void removeId() throws CNMLException {
			String fullXPath = "*[name()='Id']";
			Node node = domNode.selectSingleNode(fullXPath);
			if (node!=null) {
			            node.detach();
			}
		}
		/**
		 * Appends another Id element on each call without checking for an existing one.
		 */
		protected Id addId(){
			Element element = (Element)domNode;
			Element child = element.addElement("Id");
			IDom4jNodeObject nodeObject = new IdImpl();
			nodeObject.setDomNode(child);
			return (Id) nodeObject;
		}
        /**
         * Format follows the same pattern: the first match is returned, the first match is
         * detached, and a new element is appended at the end.
         */
        protected Format getFormat() {
			String fullXPath = "*[name()='Format']";
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null){
		       return null;
			}
			IDom4jNodeObject nodeObject = new FormatImpl();
			nodeObject.setDomNode(aNode);
			return (Format) nodeObject;
		}
	    protected void removeFormat() throws CNMLException {
			String fullXPath = "*[name()='Format']";
			Node node = domNode.selectSingleNode(fullXPath);
			if (node!=null) {
			            node.detach();
			}
		}
		protected Format addFormat(){
			Element element = (Element)domNode;
			Element child = element.addElement("Format");
			IDom4jNodeObject nodeObject = new FormatImpl();
			nodeObject.setDomNode(child);
			return (Format) nodeObject;
		}
        /**
         * Rendition accessors follow the same pattern; a missing Rendition child yields null
         * rather than an exception.
         */
        protected Rendition getRendition() {
			String fullXPath = "*[name()='Rendition']";
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null){
		       return null;
			}
			IDom4jNodeObject nodeObject = new RenditionImpl();
			nodeObject.setDomNode(aNode);
			return (Rendition) nodeObject;
		}
	    protected void removeRendition() throws CNMLException {
			String fullXPath = "*[name()='Rendition']";
			Node node = domNode.selectSingleNode(fullXPath);
			if (node!=null) {
			            node.detach();
			}
		}
		protected Rendition addRendition(){
			Element element = (Element)domNode;
			Element child = element.addElement("Rendition");
			IDom4jNodeObject nodeObject = new RenditionImpl();
			nodeObject.setDomNode(child);
			return (Rendition) nodeObject;
		}
        /**
         * MediaType accessors use the same first-match name test.
         */
        protected MediaType getMediaType() {
			String fullXPath = "*[name()='MediaType']";
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null){
		       return null;
			}
			IDom4jNodeObject nodeObject = new MediaTypeImpl();
			nodeObject.setDomNode(aNode);
			return (MediaType) nodeObject;
		}
	    protected void removeMediaType() throws CNMLException {
			String fullXPath = "*[name()='MediaType']";
			Node node = domNode.selectSingleNode(fullXPath);
			if (node!=null) {
			            node.detach();
			}
		}
		protected MediaType addMediaType(){
			Element element = (Element)domNode;
			Element child = element.addElement("MediaType");
			IDom4jNodeObject nodeObject = new MediaTypeImpl();
			nodeObject.setDomNode(child);
			return (MediaType) nodeObject;
		}
        /**
         * This class never reads or parses the count; it only hands back a wrapper bound to the
         * WordCount element.
         */
        protected WordCount getWordCount() {
			String fullXPath = "*[name()='WordCount']";
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null){
		       return null;
			}
			IDom4jNodeObject nodeObject = new WordCountImpl();
			nodeObject.setDomNode(aNode);
			return (WordCount) nodeObject;
		}
	    protected void removeWordCount() throws CNMLException {
			String fullXPath = "*[name()='WordCount']";
			Node node = domNode.selectSingleNode(fullXPath);
			if (node!=null) {
			            node.detach();
			}
		}
		protected WordCount addWordCount(){
			Element element = (Element)domNode;
			Element child = element.addElement("WordCount");
			IDom4jNodeObject nodeObject = new WordCountImpl();
			nodeObject.setDomNode(child);
			return (WordCount) nodeObject;
		}
        /**
         * As with WordCount, the size value is not parsed here; only the SizeInBytes element is
         * located, removed or appended.
         */
        protected SizeInBytes getSizeInBytes() {
			String fullXPath = "*[name()='SizeInBytes']";
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null){
		       return null;
			}
			IDom4jNodeObject nodeObject = new SizeInBytesImpl();
			nodeObject.setDomNode(aNode);
			return (SizeInBytes) nodeObject;
		}
	    protected void removeSizeInBytes() throws CNMLException {
			String fullXPath = "*[name()='SizeInBytes']";
			Node node = domNode.selectSingleNode(fullXPath);
			if (node!=null) {
			            node.detach();
			}
		}
		protected SizeInBytes addSizeInBytes(){
			Element element = (Element)domNode;
			Element child = element.addElement("SizeInBytes");
			IDom4jNodeObject nodeObject = new SizeInBytesImpl();
			nodeObject.setDomNode(child);
			return (SizeInBytes) nodeObject;
		}
        /**
         * Encoding accessors follow the same get, remove and add pattern.
         */
        protected Encoding getEncoding() {
			String fullXPath = "*[name()='Encoding']";
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null){
		       return null;
			}
			IDom4jNodeObject nodeObject = new EncodingImpl();
			nodeObject.setDomNode(aNode);
			return (Encoding) nodeObject;
		}
	    protected void removeEncoding() throws CNMLException {
			String fullXPath = "*[name()='Encoding']";
			Node node = domNode.selectSingleNode(fullXPath);
			if (node!=null) {
			            node.detach();
			}
		}
		protected Encoding addEncoding(){
			Element element = (Element)domNode;
			Element child = element.addElement("Encoding");
			IDom4jNodeObject nodeObject = new EncodingImpl();
			nodeObject.setDomNode(child);
			return (Encoding) nodeObject;
		}
        /**
         * The name test is case-sensitive, so a child spelled differently in case, such as
         * mimeType, is not found.
         */
        protected MIMEType getMIMEType() {
			String fullXPath = "*[name()='MIMEType']";
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null){
		       return null;
			}
			IDom4jNodeObject nodeObject = new MIMETypeImpl();
			nodeObject.setDomNode(aNode);
			return (MIMEType) nodeObject;
		}
	    protected void removeMIMEType() throws CNMLException {
			String fullXPath = "*[name()='MIMEType']";
			Node node = domNode.selectSingleNode(fullXPath);
			if (node!=null) {
			            node.detach();
			}
		}
		protected MIMEType addMIMEType(){
			Element element = (Element)domNode;
			Element child = element.addElement("MIMEType");
			IDom4jNodeObject nodeObject = new MIMETypeImpl();
			nodeObject.setDomNode(child);
			return (MIMEType) nodeObject;
		}
        /**
         * Notation accessors follow the same first-match pattern as the other child kinds.
         */
        protected Notation getNotation() {
			String fullXPath = "*[name()='Notation']";
			Node aNode = null;
			aNode = domNode.selectSingleNode(fullXPath);
			if (aNode==null){
		       return null;
			}
			IDom4jNodeObject nodeObject = new NotationImpl();
			nodeObject.setDomNode(aNode);
			return (Notation) nodeObject;
		}
	    protected void removeNotation() throws CNMLException {
			String fullXPath = "*[name()='Notation']";
			Node node = domNode.selectSingleNode(fullXPath);
			if (node!=null) {
			            node.detach();
			}
		}
		/**
		 * Like every add method here, returns a wrapper bound to the new child, so text set
		 * through it lands in this element's tree.
		 */
		protected Notation addNotation(){
			Element element = (Element)domNode;
			Element child = element.addElement("Notation");
			IDom4jNodeObject nodeObject = new NotationImpl();
			nodeObject.setDomNode(child);
			return (Notation) nodeObject;
		}
}
