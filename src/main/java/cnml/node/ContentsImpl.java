/*
 * Wraps one dom4j element of a CNML document and exposes reads and edits of its children as typed
 * wrapper objects. Each wrapper, including the five typed views held in fields, only keeps a
 * reference to a dom4j node, so changes made through any of them act on the same shared tree. The
 * generic XPath lookups turn a placeholder template into a path through XPathBuilder and pick the
 * wrapper class by reflection from the matched node's name. The ContentItem, TopicList and ItemRef
 * helpers use fixed name() predicates with 1-based XPath positions. setDomNode must be called
 * before the other methods, since they all dereference domNode.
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
import org.xml.sax.SAXException;

public class ContentsImpl implements Contents, IDom4jNodeObject
{

	/**
	 * Backing node; the add, set-content and hasCDATA methods cast it to Element, so for those it
	 * must be an element or a ClassCastException follows.
	 */
	private Node domNode;
	public Node getDomNode(){
		return domNode;
	}
	public void setDomNode(Node node){
		domNode = node;
	}

	/**
	 * Typed views of this same node; each starts unbound and gets this object's node on first
	 * access through its getter, or through the two TopicList delegates at the end.
	 */
	ContentsTypeImpl contentsType = new ContentsTypeImpl();
	EntityItemContentsTypeImpl entityItemContentsType = new EntityItemContentsTypeImpl();
	TopicListItemContentsTypeImpl topicListItemContentsType = new TopicListItemContentsTypeImpl();
	SignatureContentsTypeImpl signatureContentsType = new SignatureContentsTypeImpl();
	ReferenceItemContentsTypeImpl referenceItemContentsType = new ReferenceItemContentsTypeImpl();

	/**
	 * Binding is lazy: if setDomNode has not been called yet, the view receives null, stays
	 * unbound, and the next call tries the binding again.
	 */
	public ContentsType getContentsType(){
		if( contentsType.getDomNode()==null ){
			contentsType.setDomNode(getDomNode());
		}
		return contentsType;
	}

	public EntityItemContentsType getEntityItemContentsType(){
		if( entityItemContentsType.getDomNode()==null ){
			entityItemContentsType.setDomNode(getDomNode());
		}
		return entityItemContentsType;
	}

	public TopicListItemContentsType getTopicListItemContentsType(){
		if( topicListItemContentsType.getDomNode()==null ){
			topicListItemContentsType.setDomNode(getDomNode());
		}
		return topicListItemContentsType;
	}

	public SignatureContentsType getSignatureContentsType(){
		if( signatureContentsType.getDomNode()==null ){
			signatureContentsType.setDomNode(getDomNode());
		}
		return signatureContentsType;
	}

	public ReferenceItemContentsType getReferenceItemContentsType(){
		if( referenceItemContentsType.getDomNode()==null ){
			referenceItemContentsType.setDomNode(getDomNode());
		}
		return referenceItemContentsType;
	}

	public Object getNodeByXPath( String nodeXPath ){
		// The template is the whole placeholder, so after the replacement the path is just
		// String.valueOf(nodeXPath); a null argument becomes the literal path "null".
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf(nodeXPath) );
		String localPath = XPathBuilder.buildStepLocalPath( xpath );
		Node node = (domNode).selectSingleNode( localPath );
		if( node == null ){
			return null;
		}
		String nodeName = null;
		nodeName = node.getName();
		// Nodes without a name, such as text nodes, have no wrapper class and give null.
		if( nodeName == null ){
			return null;
		}
		IDom4jNodeObject obj = null;
		// Any failure is caught and turned into null: no class named cnml.node plus the node name
		// plus Impl, no usable no-arg constructor, or a class that is not an IDom4jNodeObject.
		try{
			// wrapper class is resolved by element name, e.g. "ContentItem" -> ContentItemImpl
			Class clazz = Class.forName( "cnml.node." + nodeName + "Impl" );
			obj = (IDom4jNodeObject)clazz.newInstance();
			( obj ).setDomNode( node );
			return obj;
		}catch( Exception e ){
			return null;
		}
	}

	/**
	 * Wraps every match the same way as getNodeByXPath. If even one match has no name or no
	 * wrapper class, the whole call returns null instead of a partial list; no matches give an
	 * empty list.
	 */
	public List getNodesByXPath( String nodeXPath ) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf(nodeXPath) );
		String localPath = XPathBuilder.buildStepLocalPath( xpath );
		List nodeList = domNode.selectNodes( localPath );
		if( nodeList == null ){
			return null;
		}
		List resultList = new ArrayList();
		for( int i = 0; i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject obj = null;
			try{
				String nodeName = null;
				nodeName = oneNode.getName();
				if( nodeName == null ){
					return null;
				}
				Class clazz = Class.forName( "cnml.node." + nodeName + "Impl" );
				obj = (IDom4jNodeObject)clazz.newInstance();
				( obj ).setDomNode( oneNode );
				resultList.add( obj );
			}catch( Exception e ){
				return null;
			}
		}
		return resultList;
	}

	/**
	 * Unlike the node lookups, builds the path with buildLocalPath and returns the text of the
	 * first match only, or null when nothing matches.
	 */
	public String getValueByXPath( String nodeXPath ) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf(nodeXPath) );
		String localPath = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = domNode.selectSingleNode( localPath );
		if( node == null ){
			return null;
		}

		String text = node.getText();

		return text;
	}

	/**
	 * Collects the text of each match in document order; an empty match set yields an empty list,
	 * not null.
	 */
	public List getValuesByXPath( String nodeXPath ) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf(nodeXPath) );
		String localPath = XPathBuilder.buildLocalPath( xpath );
		List nodeList = domNode.selectNodes( localPath );
		if( nodeList == null ){
			return null;
		}
		List resultList = new ArrayList();
		for( int i = 0; i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
			String text = null;
			try{
				text = oneNode.getText();
				resultList.add( text );
			}catch( Exception e ){
				return null;
			}
		}
		return resultList;
	}

	/**
	 * Delegates to dom4j's getUniquePath, an absolute path from the document root.
	 */
	public String getXPath(){
		return domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path matches nothing or matches a nameless node, so
	 * callers cannot create missing elements through this method.
	 */
	public void setValueByXPath( String nodeXPath, String text )
	throws CNMLException{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace( xpath, "${nodeXPath}", String.valueOf(nodeXPath) );
		String localPath = XPathBuilder.buildLocalPath( xpath );
		Node node = domNode.selectSingleNode( localPath );
		if( node == null ){

			throw new NodeNotFoundException();
		}
		String nodeName = null;
		nodeName = node.getName();
		if( nodeName == null ){

			throw new NodeNotFoundException();
		}
		nodeName = nodeName.trim();
		// these elements keep their text wrapped in CDATA
		if( nodeName.equals( "Abstract" ) || nodeName.equals( "Comment" ) || nodeName.equals( "DataContent" ) || nodeName.equals( "LogContent" ) ){
			// The node's whole content is replaced by one CDATA section, which drops its existing
			// text and child nodes; a null text is passed on as null to createCDATA.
			List contents = new ArrayList();
			CDATA cdata = DocumentHelper.createCDATA( text==null? null: String.valueOf(text) );
			contents.add( cdata );
			( ( Element )node ).setContent( contents );
		}else{
			// All other names take plain text through dom4j setText.
			node.setText( text );
		}
	}

	/**
	 * Selects the node itself through the local path built for "." and serialises it including its
	 * own tag; null if that selection finds nothing.
	 */
	public String asXML(){
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = domNode.selectSingleNode( localPath );
		if( node == null ){
			return null;
		}
		return node.asXML();
	}

	/**
	 * Same self-selection as asXML, but returns the node's text instead of its markup.
	 */
	public String getText(){
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = domNode.selectSingleNode( localPath );
		if( node == null ){
			return null;
		}

		String text = node.getText();

		return text;
	}

	/**
	 * Uses "." directly without XPathBuilder; if the selection finds nothing, the call does
	 * nothing.
	 */
	public void setText( String text ){
		String xpath = ".";
		Node node = domNode.selectSingleNode( xpath );
		if( node != null ){
			node.setText( text==null? null: String.valueOf(text) );
		}
	}

	/**
	 * Scans only the element's direct content, so a CDATA section inside a child element does not
	 * count.
	 */
	public boolean hasCDATA()
	throws CNMLException{
		Element element = ( Element )domNode;
		List contents = element.content();
		for( int i=0; i<contents.size(); i++ ){
			Node content = (Node)contents.get(i);
			if( content.getNodeType() == Node.CDATA_SECTION_NODE ){
				return true;
			}
		}
		return false;
	}

	/**
	 * Serialises the element, then passes the markup through StringUtil.removeOutsideTag; null if
	 * the self-selection finds nothing.
	 */
	public String getXML(){
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = domNode.selectSingleNode( localPath );
		if( node == null ){
			return null;
		}
		String xml = node.asXML();
		return StringUtil.removeOutsideTag( xml );
	}

	/**
	 * Same path as getXML, but the markup goes through StringUtil.filterAllTag.
	 */
	public String getXMLText(){
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = domNode.selectSingleNode( localPath );
		if( node == null ){
			return null;
		}
		String xml = node.asXML();
		return StringUtil.filterAllTag( xml );
	}

	/**
	 * Replaces all child content, including text, child elements and comments, with a single CDATA
	 * section.
	 */
	public void setContentCDATA( String content ){
		List contents = new ArrayList();
		CDATA cdata = DocumentHelper.createCDATA( content==null? null: String.valueOf(content) );
		contents.add( cdata );
		( ( Element )domNode ).setContent( contents );
	}

	/**
	 * Parses domXML as a standalone XML document and makes its root element the only content of
	 * this element. Any failure, including a null string reaching the StringReader constructor or
	 * a reader feature that cannot be set, is rethrown as CNMLException.
	 */
	public void setContentHTML( String domXML )
		throws CNMLException {
		List contents = new ArrayList();
		Document aDoc = null;
		try{
			aDoc = createReader().read( new StringReader( domXML==null? null: String.valueOf(domXML) ) );
		}
		catch( Exception e ){
			throw new CNMLException( "输入的字符串不是一个合法的XML" );
		}
		Node contentNode = aDoc.getRootElement();
		contents.add( contentNode );
		( ( Element )domNode ).setContent( contents );
	}

	/**
	 * Builds a new reader on each call with external general entities, external parameter entities
	 * and external DTD loading turned off, so parsing does not fetch outside resources; setFeature
	 * throws SAXException if the parser lacks a feature.
	 */
	private static SAXReader createReader() throws SAXException {
		SAXReader reader = new SAXReader();
		reader.setFeature( "http://xml.org/sax/features/external-general-entities", false );
		reader.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		reader.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
		return reader;
	}

	/**
	 * The index is 0-based. Index 0 becomes the predicate [0+1], the first ContentItem child;
	 * index -1 becomes [-1+1], position 0, which matches nothing. So a negative or too large index
	 * returns null.
	 */
	public ContentItem getContentItem( int index ){
		String xpath = "*[name()='ContentItem'][${index}+1]";
		xpath = StringUtil.replace( xpath, "${index}", String.valueOf(index) );
		Node node = null;
		node = domNode.selectSingleNode( xpath );
		if( node == null ){
			return null;
		}
		IDom4jNodeObject nodeObject = new ContentItemImpl();
		( nodeObject ).setDomNode( node );
		return ( ContentItem )nodeObject;
	}

	/**
	 * Returns new wrappers in document order; the list is empty, never null, when there are no
	 * ContentItem children.
	 */
	public List getContentItemList(){
		String xpath = "*[name()='ContentItem']";
		List nodeList = domNode.selectNodes( xpath );
		List resultList = new ArrayList();
		for( int i = 0; i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new ContentItemImpl();
			( nodeObject ).setDomNode( oneNode );
			resultList.add( nodeObject );
		}
		return resultList;
	}

	/**
	 * Appends the child at the end, so its index for getContentItem equals the item count before
	 * the call.
	 */
	public ContentItem addContentItem(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ContentItem" );
		IDom4jNodeObject nodeObject = new ContentItemImpl();
		( nodeObject ).setDomNode( child );
		return ( ContentItem )nodeObject;
	}

	/**
	 * Same as addContentItem, plus an xsi:type attribute naming the item's type. The other
	 * addContentItemOf methods differ only in that value.
	 */
	public ContentItem addContentItemOfTextCIType(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ContentItem" );
		child.addAttribute( "xsi:type", "TextCIType" );
		IDom4jNodeObject nodeObject = new ContentItemImpl();
		( nodeObject ).setDomNode( child );
		return ( ContentItem )nodeObject;
	}

	public ContentItem addContentItemOfImageCIType(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ContentItem" );
		child.addAttribute( "xsi:type", "ImageCIType" );
		IDom4jNodeObject nodeObject = new ContentItemImpl();
		( nodeObject ).setDomNode( child );
		return ( ContentItem )nodeObject;
	}

	public ContentItem addContentItemOfGraphCIType(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ContentItem" );
		child.addAttribute( "xsi:type", "GraphCIType" );
		IDom4jNodeObject nodeObject = new ContentItemImpl();
		( nodeObject ).setDomNode( child );
		return ( ContentItem )nodeObject;
	}

	public ContentItem addContentItemOfAudioCIType(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ContentItem" );
		child.addAttribute( "xsi:type", "AudioCIType" );
		IDom4jNodeObject nodeObject = new ContentItemImpl();
		( nodeObject ).setDomNode( child );
		return ( ContentItem )nodeObject;
	}

	public ContentItem addContentItemOfVideoCIType(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ContentItem" );
		child.addAttribute( "xsi:type", "VideoCIType" );
		IDom4jNodeObject nodeObject = new ContentItemImpl();
		( nodeObject ).setDomNode( child );
		return ( ContentItem )nodeObject;
	}

	public ContentItem addContentItemOfMultimediaCIType(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ContentItem" );
		child.addAttribute( "xsi:type", "MultimediaCIType" );
		IDom4jNodeObject nodeObject = new ContentItemImpl();
		( nodeObject ).setDomNode( child );
		return ( ContentItem )nodeObject;
	}

	public ContentItem addContentItemOfAppCIType(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ContentItem" );
		child.addAttribute( "xsi:type", "AppCIType" );
		IDom4jNodeObject nodeObject = new ContentItemImpl();
		( nodeObject ).setDomNode( child );
		return ( ContentItem )nodeObject;
	}

	public ContentItem addContentItemOfPaperCIType(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ContentItem" );
		child.addAttribute( "xsi:type", "PaperCIType" );
		IDom4jNodeObject nodeObject = new ContentItemImpl();
		( nodeObject ).setDomNode( child );
		return ( ContentItem )nodeObject;
	}

	/**
	 * Removes at most one child, using the same 0-based rule as getContentItem. An out-of-range
	 * index does nothing, and later items shift down by one.
	 */
	public void removeContentItem( int index ){
		String xpath = "*[name()='ContentItem'][${index}+1]";
		xpath = StringUtil.replace( xpath, "${index}", String.valueOf(index) );
		Node node = domNode.selectSingleNode( xpath );
		if( node != null ){
			node.detach();
		}
	}

	/**
	 * selectNodes returns its own list apart from the element's content, so detaching inside the
	 * loop does not skip entries.
	 */
	public void removeAllContentItem(){
		String xpath = "*[name()='ContentItem']";
		List nodeList = domNode.selectNodes( xpath );
		for( int i = 0; i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
			oneNode.detach();
		}
	}

	/**
	 * Returns only the first TopicList child, or null when there is none.
	 */
	public TopicList getTopicList(){
		String xpath = "*[name()='TopicList']";
		Node node = null;
		node = domNode.selectSingleNode( xpath );
		if( node == null ){
			return null;
		}
		IDom4jNodeObject nodeObject = new TopicListImpl();
		( nodeObject ).setDomNode( node );
		return ( TopicList )nodeObject;
	}

	/**
	 * Always appends a new TopicList, even when one already exists; getTopicList then still
	 * returns the first.
	 */
	public TopicList createTopicList(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "TopicList" );
		IDom4jNodeObject nodeObject = new TopicListImpl();
		( nodeObject ).setDomNode( child );
		return ( TopicList )nodeObject;
	}

	/**
	 * Same 0-based index rule as getContentItem, applied to ItemRef children.
	 */
	public ItemRef getItemRef( int index ){
		String xpath = "*[name()='ItemRef'][${index}+1]";
		xpath = StringUtil.replace( xpath, "${index}", String.valueOf(index) );
		Node node = null;
		node = domNode.selectSingleNode( xpath );
		if( node == null ){
			return null;
		}
		IDom4jNodeObject nodeObject = new ItemRefImpl();
		( nodeObject ).setDomNode( node );
		return ( ItemRef )nodeObject;
	}

	/**
	 * Same 0-based index rule, but the step is a plain ItemRef step passed through buildLocalPath,
	 * and the method returns the match's text.
	 */
	public String getItemRefText( int index ){
		String xpath = "ItemRef[${index}+1]";
		xpath = StringUtil.replace( xpath, "${index}", String.valueOf(index) );
		String localPath = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = domNode.selectSingleNode( localPath );
		if( node == null ){
			return null;
		}

		String text = node.getText();

		return text;
	}

	/**
	 * Text of each ItemRef child in document order; empty list when there are none.
	 */
	public List getItemRefTextList(){
		String xpath = "*[name()='ItemRef']";
		List nodeList = domNode.selectNodes( xpath );
		List resultList = new ArrayList();
		for( int i = 0; i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
			String text = oneNode.getText();
			resultList.add( text );
		}
		return resultList;
	}

	public List getItemRefList(){
		String xpath = "*[name()='ItemRef']";
		List nodeList = domNode.selectNodes( xpath );
		List resultList = new ArrayList();
		for( int i = 0; i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new ItemRefImpl();
			( nodeObject ).setDomNode( oneNode );
			resultList.add( nodeObject );
		}
		return resultList;
	}

	/**
	 * Appends at the end, so the new ref's index equals the previous ItemRef count.
	 */
	public ItemRef addItemRef(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ItemRef" );
		IDom4jNodeObject nodeObject = new ItemRefImpl();
		( nodeObject ).setDomNode( child );
		return ( ItemRef )nodeObject;
	}

	/**
	 * Adds an ItemRef with a fixed xsi:type value; addItemRefOfLocalStringMetaType differs only in
	 * that value.
	 */
	public ItemRef addItemRefOfNameComponentType(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ItemRef" );
		child.addAttribute( "xsi:type", "NameComponentType" );
		IDom4jNodeObject nodeObject = new ItemRefImpl();
		( nodeObject ).setDomNode( child );
		return ( ItemRef )nodeObject;
	}

	public ItemRef addItemRefOfLocalStringMetaType(){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ItemRef" );
		child.addAttribute( "xsi:type", "LocalStringMetaType" );
		IDom4jNodeObject nodeObject = new ItemRefImpl();
		( nodeObject ).setDomNode( child );
		return ( ItemRef )nodeObject;
	}

	/**
	 * A null text leaves the new ItemRef empty rather than adding the text "null".
	 */
	public ItemRef addItemRefWithText( String text ){
		Element element = ( Element )domNode;
		Element child = element.addElement( "ItemRef" );
		if( text != null ) child.addText( String.valueOf(text) );
		IDom4jNodeObject nodeObject = new ItemRefImpl();
		( nodeObject ).setDomNode( child );
		return ( ItemRef )nodeObject;
	}

	/**
	 * Same index rule as getItemRef; an out-of-range index removes nothing, and later refs shift
	 * down by one.
	 */
	public void removeItemRef( int index ){
		String xpath = "*[name()='ItemRef'][${index}+1]";
		xpath = StringUtil.replace( xpath, "${index}", String.valueOf(index) );
		Node node = domNode.selectSingleNode( xpath );
		if( node != null ){
			node.detach();
		}
	}

	/**
	 * Detaching while looping is possible because the selected list is separate from the element's
	 * content.
	 */
	public void removeAllItemRef(){
		String xpath = "*[name()='ItemRef']";
		List nodeList = domNode.selectNodes( xpath );
		for( int i = 0; i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
			oneNode.detach();
		}
	}

	/**
	 * Reads the attribute whose qualified name is exactly xsi:type and matches its value
	 * case-insensitively against five names, returning the inherited constants. For example,
	 * "signaturecontentstype" gives SIGNATURECONTENTSTYPE. A missing attribute or an unknown value
	 * gives -1.
	 */
	public int getType(){
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = domNode.selectSingleNode( xpath );
		if( node == null ){
			return -1;
		}
		String typeName = node.getText();
		if( typeName.equalsIgnoreCase( "ContentsType" ) ){
			return CONTENTSTYPE;
		}
		if( typeName.equalsIgnoreCase( "EntityItemContentsType" ) ){
			return ENTITYITEMCONTENTSTYPE;
		}
		if( typeName.equalsIgnoreCase( "TopicListItemContentsType" ) ){
			return TOPICLISTITEMCONTENTSTYPE;
		}
		if( typeName.equalsIgnoreCase( "SignatureContentsType" ) ){
			return SIGNATURECONTENTSTYPE;
		}
		if( typeName.equalsIgnoreCase( "ReferenceItemContentsType" ) ){
			return REFERENCEITEMCONTENTSTYPE;
		}
		return -1;
	}

	/**
	 * Binds the TopicList view the same way its getter does before delegating, so the new
	 * TopicList is created under this same element.
	 */
	public TopicList addTopicListOfTopicListType(){
		if( topicListItemContentsType.getDomNode()==null ){
			topicListItemContentsType.setDomNode(getDomNode());
		}
		return topicListItemContentsType.addTopicListOfTopicListType();
	}

	/**
	 * Same binding step as above, then delegates to the view's addTopicList.
	 */
	public TopicList addTopicList(){
		if( topicListItemContentsType.getDomNode()==null ){
			topicListItemContentsType.setDomNode(getDomNode());
		}
		return topicListItemContentsType.addTopicList();
	}
}
