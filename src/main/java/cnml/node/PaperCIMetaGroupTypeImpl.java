package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Wraps a dom4j node for a 'PaperCIMetaGroup' element; every accessor reads or edits that node in
 * place, so changes show up in the owning document right away.
 */
public class PaperCIMetaGroupTypeImpl extends CharacteristicMetaGroupTypeImpl implements PaperCIMetaGroupType,IDom4jNodeObject{

	/**
	 * Stays null until setDomNode is called; every method below except getDomNode dereferences it
	 * and throws NullPointerException before then.
	 */
	private Node domNode;		//The domNode of Element named as "PaperCIMetaGroup"

	/**
	 * Constructor.
	 */
	 public PaperCIMetaGroupTypeImpl(){

	}

	 /**
	  * Get domNode of the element named as "PaperCIMetaGroup"
	  * @return this.domNode
	  */
	public Node getDomNode(){
		return this.domNode;
	}

	/**
	 * Set domNode to the current DomNode.
	 * @param domNode
	 */
	public void setDomNode(Node domNode){
		this.domNode	=	domNode;
	}


	/**
	 * Get attribute 'id' of element 'PaperCIMetaGroup'.
	 * @return String
	 */
	public String getIdAttr(){

		String xpath	=	"@id" ;

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		String	text	=	aNode.getText();



		return text;
	}

	/**
	 * Set attribute 'id' of element 'PaperCIMetaGroup'.
	 * @param id
	 */
	public void setIdAttr(String id){

		// The cast assumes the wrapped node is an Element; a different node type throws
		// ClassCastException here.
		Element	element		=	(Element)domNode;

		// In dom4j, adding an attribute with a null value removes the attribute, so
		// setIdAttr(null) deletes 'id' and does not write an empty value.
		element.addAttribute("id",id==null?null:String.valueOf(id));
	}

	/**
	 * Get attribute 'eid' of element 'PaperCIMetaGroup'.
	 * @return String
	 */
	public String getEidAttr(){

		String xpath	=	"@eid" ;

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		String	text	=	aNode.getText();



		return text;
	}

	/**
	 * Set attribute 'eid' of element 'PaperCIMetaGroup'.
	 * @param eid
	 */
	public void setEidAttr(String eid){

		Element	element		=	(Element)domNode;

		// A null eid removes the 'eid' attribute, the same way setIdAttr(null) removes 'id'.
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
	}




	/**
	 * Get XML Object with given xpath from element 'PaperCIMetaGroup' and its sub-elements.
	 * @param	String nodeXPath
	 * @return 	an cnml object
	 */
	public Object getNodeByXPath(String nodeXPath){

		String	xpath	=	"${nodeXPath}" ;

		// A null argument becomes the text "null" here, so it is looked up as a path rather than
		// rejected.
		xpath	=	StringUtil.replace( xpath, "${nodeXPath}" , String.valueOf(nodeXPath)) ;

		// The step path is evaluated relative to this element, so results come only from this
		// element and its descendants.
		String	localPath	=	XPathBuilder.buildStepLocalPath(xpath) ;

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(localPath) ;

		// When several nodes match, only the first in document order is wrapped.
		if(aNode==null)return null;

		String nodeName	=	null ;

		nodeName=aNode.getName() ;

		if(nodeName==null) return null ;

		IDom4jNodeObject	nodeObject	=	null;

		try{
			// The wrapper class is chosen by name: an element named Format loads
			// cnml.node.FormatImpl. That class must exist in this package with a public
			// no-argument constructor, or the catch below returns null.
			Class	nodeClass	=	Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());

			// The loaded class must implement IDom4jNodeObject; otherwise the ClassCastException
			// is also turned into null.
			nodeObject	=	(IDom4jNodeObject)nodeClass.newInstance();

			nodeObject.setDomNode(aNode);

			return nodeObject;
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * Get XML Object list with given xpath from element 'PaperCIMetaGroup' and its sub-elements.
	 * @param	String nodeXPath
	 * @return 	List
	 */
	public List getNodesByXPath(String nodeXPath) {
		String	xpath	=	"${nodeXPath}" ;

		xpath	=	StringUtil.replace( xpath, "${nodeXPath}" , String.valueOf(nodeXPath)) ;

		String	localPath	=	XPathBuilder.buildStepLocalPath(xpath) ;

		List	nodes	=	null;

	    nodes	=	domNode.selectNodes(localPath) ;

		// An empty match gives an empty list, not null.
		if(nodes==null)return null;

		List result	=	new ArrayList() ;

		for(int i=0; i < nodes.size();i++){
		  Node	node	=	(Node)nodes.get(i) ;

		  IDom4jNodeObject	object	=	null ;

		  try{
			String	name	=	null;

			name	=	node.getName() ;

			// Nodes with no name, such as text nodes, stop the whole call, so a path that picks
			// text returns null rather than a partial list.
			if(name!=null){

			Class	nodeClass	=	Class.forName(new StringBuffer().append("cnml.node.").append(name).append("Impl").toString());

			object	=	(IDom4jNodeObject)nodeClass.newInstance();

			object.setDomNode(node);

			result.add(object);
		  }else{
			return null;
		  }
		}catch(Exception e){
			// One node with no matching wrapper class throws away the whole result, even objects
			// already built for earlier nodes.
			return null;
		  }
		}

		return result;
	}




	/**
	 * Get leaf value with given xpath from element 'PaperCIMetaGroup' and its sub-elements.
	 * @param	String nodeXPath
	 * @return 	String
	 */
	public String getValueByXPath(String nodeXPath){
		String	xpath	=	"${nodeXPath}" ;

		xpath	=	StringUtil.replace( xpath, "${nodeXPath}" , String.valueOf(nodeXPath)) ;

		// This uses buildLocalPath, not buildStepLocalPath, so the path may reach a leaf such as
		// an attribute or text whose string value is returned.
		String	localPath	=	XPathBuilder.buildLocalPath(xpath) ;

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(localPath) ;

		// A missing node gives null, while a present but empty node gives an empty string.
		if(aNode==null) return null;

		String	text	=	aNode.getText();

		return text;
	}

	public String asXML(){
		// Selecting "." resolves back to this element, so the output is this element with all of
		// its children.
		String	xpath	=	"." ;

		String	localPath	=	XPathBuilder.buildLocalPath(xpath) ;

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(localPath) ;

		if(aNode==null) return null;

		return aNode.asXML();
	}

	/**
	 * Get element named as 'MetaItemNotes'.
	 * @return MetaItemNotes
	 */
	public MetaItemNotes getMetaItemNotes(){
		// Matches by qualified name, so a child written with a namespace prefix is not found.
		String xpath	=	"*[name()='MetaItemNotes']";

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		// The wrapper shares the live child node; edits through it change this document.
		IDom4jNodeObject	nodeObject	=	new MetaItemNotesImpl();

		nodeObject.setDomNode(aNode);

		return (MetaItemNotes)nodeObject;

	}

	/**
	 * Remove element named as 'MetaItemNotes'.
	 */
	public void removeMetaItemNotes() throws CNMLException{
		String xpath	=	"*[name()='MetaItemNotes']";

		Node	node	=	domNode.selectSingleNode(xpath) ;

		// Only the first matching child is detached; any further 'MetaItemNotes' children stay.
		// When none exists, nothing happens.
		if(node!=null)node.detach() ;
	}

	/**
	 * add element named as 'MetaItemNotes'.
	 * @return  MetaItemNotes
	 */
	public MetaItemNotes addMetaItemNotes(){
		Element	element		=	(Element)domNode;

		// A new child is always appended after any existing one, so calling this twice leaves two
		// 'MetaItemNotes' elements, and the getter only ever sees the first.
		Element	child		=	element.addElement("MetaItemNotes") ;

		IDom4jNodeObject	nodeObject	=	new MetaItemNotesImpl();

		nodeObject.setDomNode(child);

		return (MetaItemNotes)nodeObject ;
	}

	/**
	 * Get element named as 'Id'.
	 * @return Id
	 */
	public Id getId(){
		String xpath	=	"*[name()='Id']";

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		IDom4jNodeObject	nodeObject	=	new IdImpl();

		nodeObject.setDomNode(aNode);

		return (Id)nodeObject;

	}

	/**
	 * Remove element named as 'Id'.
	 */
	public void removeId() throws CNMLException{
		String xpath	=	"*[name()='Id']";

		Node	node	=	domNode.selectSingleNode(xpath) ;

		if(node!=null)node.detach() ;
	}

	/**
	 * add element named as 'Id'.
	 * @return  Id
	 */
	public Id addId(){
		Element	element		=	(Element)domNode;

		// Appends without checking for an existing 'Id' child, so duplicates are possible.
		Element	child		=	element.addElement("Id") ;

		IDom4jNodeObject	nodeObject	=	new IdImpl();

		nodeObject.setDomNode(child);

		return (Id)nodeObject ;
	}

	/**
	 * Get element named as 'Format'.
	 * @return Format
	 */
	public Format getFormat(){
		String xpath	=	"*[name()='Format']";

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		IDom4jNodeObject	nodeObject	=	new FormatImpl();

		nodeObject.setDomNode(aNode);

		return (Format)nodeObject;

	}

	/**
	 * Remove element named as 'Format'.
	 */
	public void removeFormat() throws CNMLException{
		String xpath	=	"*[name()='Format']";

		Node	node	=	domNode.selectSingleNode(xpath) ;

		if(node!=null)node.detach() ;
	}

	/**
	 * add element named as 'Format'.
	 * @return  Format
	 */
	public Format addFormat(){
		Element	element		=	(Element)domNode;

		// A new 'Format' element is appended every call, even if one exists.
		Element	child		=	element.addElement("Format") ;

		IDom4jNodeObject	nodeObject	=	new FormatImpl();

		nodeObject.setDomNode(child);

		return (Format)nodeObject ;
	}

	/**
	 * Get element named as 'Rendition'.
	 * @return Rendition
	 */
	public Rendition getRendition(){
		String xpath	=	"*[name()='Rendition']";

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		IDom4jNodeObject	nodeObject	=	new RenditionImpl();

		nodeObject.setDomNode(aNode);

		return (Rendition)nodeObject;

	}

	/**
	 * Remove element named as 'Rendition'.
	 */
	public void removeRendition() throws CNMLException{
		String xpath	=	"*[name()='Rendition']";

		Node	node	=	domNode.selectSingleNode(xpath) ;

		if(node!=null)node.detach() ;
	}

	/**
	 * add element named as 'Rendition'.
	 * @return  Rendition
	 */
	public Rendition addRendition(){
		Element	element		=	(Element)domNode;

		// A new 'Rendition' element is appended every call, even if one exists.
		Element	child		=	element.addElement("Rendition") ;

		IDom4jNodeObject	nodeObject	=	new RenditionImpl();

		nodeObject.setDomNode(child);

		return (Rendition)nodeObject ;
	}

	/**
	 * Get element named as 'MediaType'.
	 * @return MediaType
	 */
	public MediaType getMediaType(){
		String xpath	=	"*[name()='MediaType']";

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		IDom4jNodeObject	nodeObject	=	new MediaTypeImpl();

		nodeObject.setDomNode(aNode);

		return (MediaType)nodeObject;

	}

	/**
	 * Remove element named as 'MediaType'.
	 */
	public void removeMediaType() throws CNMLException{
		String xpath	=	"*[name()='MediaType']";

		Node	node	=	domNode.selectSingleNode(xpath) ;

		if(node!=null)node.detach() ;
	}

	/**
	 * add element named as 'MediaType'.
	 * @return  MediaType
	 */
	public MediaType addMediaType(){
		Element	element		=	(Element)domNode;

		// A new 'MediaType' element is appended every call, even if one exists.
		Element	child		=	element.addElement("MediaType") ;

		IDom4jNodeObject	nodeObject	=	new MediaTypeImpl();

		nodeObject.setDomNode(child);

		return (MediaType)nodeObject ;
	}

	/**
	 * Get element named as 'WordCount'.
	 * @return WordCount
	 */
	public WordCount getWordCount(){
		String xpath	=	"*[name()='WordCount']";

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		IDom4jNodeObject	nodeObject	=	new WordCountImpl();

		nodeObject.setDomNode(aNode);

		return (WordCount)nodeObject;

	}

	/**
	 * Remove element named as 'WordCount'.
	 */
	public void removeWordCount() throws CNMLException{
		String xpath	=	"*[name()='WordCount']";

		Node	node	=	domNode.selectSingleNode(xpath) ;

		if(node!=null)node.detach() ;
	}

	/**
	 * add element named as 'WordCount'.
	 * @return  WordCount
	 */
	public WordCount addWordCount(){
		Element	element		=	(Element)domNode;

		// A new 'WordCount' element is appended every call, even if one exists.
		Element	child		=	element.addElement("WordCount") ;

		IDom4jNodeObject	nodeObject	=	new WordCountImpl();

		nodeObject.setDomNode(child);

		return (WordCount)nodeObject ;
	}

	/**
	 * Get element named as 'SizeInBytes'.
	 * @return SizeInBytes
	 */
	public SizeInBytes getSizeInBytes(){
		String xpath	=	"*[name()='SizeInBytes']";

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		IDom4jNodeObject	nodeObject	=	new SizeInBytesImpl();

		nodeObject.setDomNode(aNode);

		return (SizeInBytes)nodeObject;

	}

	/**
	 * Remove element named as 'SizeInBytes'.
	 */
	public void removeSizeInBytes() throws CNMLException{
		String xpath	=	"*[name()='SizeInBytes']";

		Node	node	=	domNode.selectSingleNode(xpath) ;

		if(node!=null)node.detach() ;
	}

	/**
	 * add element named as 'SizeInBytes'.
	 * @return  SizeInBytes
	 */
	public SizeInBytes addSizeInBytes(){
		Element	element		=	(Element)domNode;

		// A new 'SizeInBytes' element is appended every call, even if one exists.
		Element	child		=	element.addElement("SizeInBytes") ;

		IDom4jNodeObject	nodeObject	=	new SizeInBytesImpl();

		nodeObject.setDomNode(child);

		return (SizeInBytes)nodeObject ;
	}

	/**
	 * Get element named as 'Encoding'.
	 * @return Encoding
	 */
	public Encoding getEncoding(){
		String xpath	=	"*[name()='Encoding']";

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		IDom4jNodeObject	nodeObject	=	new EncodingImpl();

		nodeObject.setDomNode(aNode);

		return (Encoding)nodeObject;

	}

	/**
	 * Remove element named as 'Encoding'.
	 */
	public void removeEncoding() throws CNMLException{
		String xpath	=	"*[name()='Encoding']";

		Node	node	=	domNode.selectSingleNode(xpath) ;

		if(node!=null)node.detach() ;
	}

	/**
	 * add element named as 'Encoding'.
	 * @return  Encoding
	 */
	public Encoding addEncoding(){
		Element	element		=	(Element)domNode;

		// A new 'Encoding' element is appended every call, even if one exists.
		Element	child		=	element.addElement("Encoding") ;

		IDom4jNodeObject	nodeObject	=	new EncodingImpl();

		nodeObject.setDomNode(child);

		return (Encoding)nodeObject ;
	}

	/**
	 * Get element named as 'MIMEType'.
	 * @return MIMEType
	 */
	public MIMEType getMIMEType(){
		String xpath	=	"*[name()='MIMEType']";

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		IDom4jNodeObject	nodeObject	=	new MIMETypeImpl();

		nodeObject.setDomNode(aNode);

		return (MIMEType)nodeObject;

	}

	/**
	 * Remove element named as 'MIMEType'.
	 */
	public void removeMIMEType() throws CNMLException{
		String xpath	=	"*[name()='MIMEType']";

		Node	node	=	domNode.selectSingleNode(xpath) ;

		if(node!=null)node.detach() ;
	}

	/**
	 * add element named as 'MIMEType'.
	 * @return  MIMEType
	 */
	public MIMEType addMIMEType(){
		Element	element		=	(Element)domNode;

		// A new 'MIMEType' element is appended every call, even if one exists.
		Element	child		=	element.addElement("MIMEType") ;

		IDom4jNodeObject	nodeObject	=	new MIMETypeImpl();

		nodeObject.setDomNode(child);

		return (MIMEType)nodeObject ;
	}

	/**
	 * Get element named as 'Notation'.
	 * @return Notation
	 */
	public Notation getNotation(){
		String xpath	=	"*[name()='Notation']";

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		IDom4jNodeObject	nodeObject	=	new NotationImpl();

		nodeObject.setDomNode(aNode);

		return (Notation)nodeObject;

	}

	/**
	 * Remove element named as 'Notation'.
	 */
	public void removeNotation() throws CNMLException{
		String xpath	=	"*[name()='Notation']";

		Node	node	=	domNode.selectSingleNode(xpath) ;

		if(node!=null)node.detach() ;
	}

	/**
	 * add element named as 'Notation'.
	 * @return  Notation
	 */
	public Notation addNotation(){
		Element	element		=	(Element)domNode;

		// A new 'Notation' element is appended every call, even if one exists.
		Element	child		=	element.addElement("Notation") ;

		IDom4jNodeObject	nodeObject	=	new NotationImpl();

		nodeObject.setDomNode(child);

		return (Notation)nodeObject ;
	}

	/**
	 * Get element named as 'PaperType'.
	 * @return PaperType
	 */
	public PaperType getPaperType(){
		String xpath	=	"*[name()='PaperType']";

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		IDom4jNodeObject	nodeObject	=	new PaperTypeImpl();

		nodeObject.setDomNode(aNode);

		return (PaperType)nodeObject;

	}

	/**
	 * Remove element named as 'PaperType'.
	 */
	public void removePaperType() throws CNMLException{
		String xpath	=	"*[name()='PaperType']";

		Node	node	=	domNode.selectSingleNode(xpath) ;

		if(node!=null)node.detach() ;
	}

	/**
	 * add element named as 'PaperType'.
	 * @return  PaperType
	 */
	public PaperType addPaperType(){
		Element	element		=	(Element)domNode;

		// A new 'PaperType' element is appended every call, even if one exists.
		Element	child		=	element.addElement("PaperType") ;

		IDom4jNodeObject	nodeObject	=	new PaperTypeImpl();

		nodeObject.setDomNode(child);

		return (PaperType)nodeObject ;
	}

	/**
	 * Get element named as 'Area'.
	 * @return Area
	 */
	public Area getArea(){
		String xpath	=	"*[name()='Area']";

		Node	aNode	=	null;

	    aNode	=	domNode.selectSingleNode(xpath) ;

		if(aNode==null) return null;

		IDom4jNodeObject	nodeObject	=	new AreaImpl();

		nodeObject.setDomNode(aNode);

		return (Area)nodeObject;

	}

	/**
	 * Remove element named as 'Area'.
	 */
	public void removeArea() throws CNMLException{
		String xpath	=	"*[name()='Area']";

		Node	node	=	domNode.selectSingleNode(xpath) ;

		if(node!=null)node.detach() ;
	}

	/**
	 * add element named as 'Area'.
	 * @return  Area
	 */
	public Area addArea(){
		Element	element		=	(Element)domNode;

		// A new 'Area' element is appended every call, even if one exists.
		Element	child		=	element.addElement("Area") ;

		IDom4jNodeObject	nodeObject	=	new AreaImpl();

		nodeObject.setDomNode(child);

		return (Area)nodeObject ;
	}

}
