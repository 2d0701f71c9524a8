/*
 * Wraps one dom4j node that holds a characteristic meta group and reads or edits its XPath
 * matches, attributes and child elements through it. Every member works on the single domNode
 * field, so setDomNode has to be called before any XPath, attribute or child accessor is used.
 * Generic XPath methods turn matched nodes into wrapper objects by class name, or into plain
 * strings. Core children such as Id, Format or Rendition are found, created or detached directly
 * here. Accessors for each group variant forward to one of twelve helper objects, and each helper
 * takes this object's node the first time it is used.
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
 * The class implements IDom4jNodeObject, so getNodeByXPath can create it reflectively for an
 * element named CharacteristicMetaGroup and attach the node through setDomNode. None of the
 * forwarding methods checks getType, so the accessors of every variant can be called whatever
 * xsi:type the element carries.
 */
public class CharacteristicMetaGroupImpl implements CharacteristicMetaGroup, IDom4jNodeObject {

	//core instance object
	private Node domNode;
	
	// getter & setter for private field domNode
	public Node getDomNode(){
		return domNode;
	}
	
	/**
	 * Only this object's reference changes here. A helper that was bound by an earlier call keeps
	 * its old node, because helpers are bound only while their own node is still null. Set the
	 * node before the first helper call.
	 */
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}

	/**
	 * There are twelve helper views, one for each group variant, and each is created empty along
	 * with this object. A helper gets this object's node the first time its getter or any
	 * forwarding method runs its null check, and it keeps that node from then on.
	 */
	CharacteristicMetaGroupTypeImpl characteristicMetaGroupType = new CharacteristicMetaGroupTypeImpl();
	TextCIMetaGroupTypeImpl textCIMetaGroupType = new TextCIMetaGroupTypeImpl();
	ImageCIMetaGroupTypeImpl imageCIMetaGroupType = new ImageCIMetaGroupTypeImpl();
	KeyFrameMetaGroupTypeImpl keyFrameMetaGroupType = new KeyFrameMetaGroupTypeImpl();
	GraphCIMetaGroupTypeImpl graphCIMetaGroupType = new GraphCIMetaGroupTypeImpl();
	MultimediaCIMetaGroupTypeImpl multimediaCIMetaGroupType = new MultimediaCIMetaGroupTypeImpl();
	AudioCIMetaGroupTypeImpl audioCIMetaGroupType = new AudioCIMetaGroupTypeImpl();
	XinhuaAudioCIMetaGroupTypeImpl xinhuaAudioCIMetaGroupType = new XinhuaAudioCIMetaGroupTypeImpl();
	VideoCIMetaGroupTypeImpl videoCIMetaGroupType = new VideoCIMetaGroupTypeImpl();
	XinhuaVideoCIMetaGroupTypeImpl xinhuaVideoCIMetaGroupType = new XinhuaVideoCIMetaGroupTypeImpl();
	AppCIMetaGroupTypeImpl appCIMetaGroupType = new AppCIMetaGroupTypeImpl();
	PaperCIMetaGroupTypeImpl paperCIMetaGroupType = new PaperCIMetaGroupTypeImpl();

	/**
	 * Returns the shared helper instance rather than a new one, so repeated calls return the same
	 * object. Each of the variant getters below follows the same bind-on-first-use step.
	 */
	public CharacteristicMetaGroupType getCharacteristicMetaGroupType(){	
		if(characteristicMetaGroupType.getDomNode() == null){
			characteristicMetaGroupType.setDomNode(getDomNode());
		}
		return characteristicMetaGroupType;
	}
	public TextCIMetaGroupType getTextCIMetaGroupType(){	
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}
		return textCIMetaGroupType;
	}
	public ImageCIMetaGroupType getImageCIMetaGroupType(){	
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		return imageCIMetaGroupType;
	}
	public KeyFrameMetaGroupType getKeyFrameMetaGroupType(){	
		if(keyFrameMetaGroupType.getDomNode() == null){
			keyFrameMetaGroupType.setDomNode(getDomNode());
		}
		return keyFrameMetaGroupType;
	}
	public GraphCIMetaGroupType getGraphCIMetaGroupType(){	
		if(graphCIMetaGroupType.getDomNode() == null){
			graphCIMetaGroupType.setDomNode(getDomNode());
		}
		return graphCIMetaGroupType;
	}
	public MultimediaCIMetaGroupType getMultimediaCIMetaGroupType(){	
		if(multimediaCIMetaGroupType.getDomNode() == null){
			multimediaCIMetaGroupType.setDomNode(getDomNode());
		}
		return multimediaCIMetaGroupType;
	}
	public AudioCIMetaGroupType getAudioCIMetaGroupType(){	
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		return audioCIMetaGroupType;
	}
	/**
	 * Same binding rule as the other helpers. If domNode is still null at this call, the helper
	 * stays unbound and is checked again on the next call.
	 */
	public XinhuaAudioCIMetaGroupType getXinhuaAudioCIMetaGroupType(){	
		if(xinhuaAudioCIMetaGroupType.getDomNode() == null){
			xinhuaAudioCIMetaGroupType.setDomNode(getDomNode());
		}
		return xinhuaAudioCIMetaGroupType;
	}
	public VideoCIMetaGroupType getVideoCIMetaGroupType(){	
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		return videoCIMetaGroupType;
	}
	public XinhuaVideoCIMetaGroupType getXinhuaVideoCIMetaGroupType(){	
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		return xinhuaVideoCIMetaGroupType;
	}
	public AppCIMetaGroupType getAppCIMetaGroupType(){	
		if(appCIMetaGroupType.getDomNode() == null){
			appCIMetaGroupType.setDomNode(getDomNode());
		}
		return appCIMetaGroupType;
	}
	/**
	 * This is the last of the twelve helper getters. Their shared instances are also the ones the
	 * forwarding methods further down use.
	 */
	public PaperCIMetaGroupType getPaperCIMetaGroupType(){	
		if(paperCIMetaGroupType.getDomNode() == null){
			paperCIMetaGroupType.setDomNode(getDomNode());
		}
		return paperCIMetaGroupType;
	}
	/**
	 * Returns the first node matched by the expression, wrapped in the cnml.node class that has
	 * the same name plus Impl. It returns null when nothing matches, when the node reports no
	 * name, or when the wrapper cannot be built.
	 */
	public Object getNodeByXPath(java.lang.String nodeXPath) {
		// The template is only the placeholder, so the expression passed in is what
		// StringUtil.replace works on. String.valueOf turns a null argument into the four-letter
		// text null before that.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Node-returning lookups build their path with buildStepLocalPath. The string-returning
		// methods and setValueByXPath use buildLocalPath instead, and that split should be kept
		// when editing.
		String path = XPathBuilder.buildStepLocalPath(xpath);
	
		// singleNode
		Node node = domNode.selectSingleNode(path);
		if (node == null){
			return null;
		}
		
		// method call
		String name = null;
		name = node.getName();
		
		// A node without a name cannot be mapped to a wrapper class, so it is treated the same as
		// no match.
		if(name == null) {
			return null;
		}
		
		IDom4jNodeObject object = null;
		try{
			// The wrapper class is looked up by name. For example, an element named Format gives
			// cnml.node.FormatImpl, and one named Rendition gives cnml.node.RenditionImpl.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			// newInstance needs an accessible no-argument constructor. The cast fails if the class
			// does not implement IDom4jNodeObject, and that ClassCastException is caught below.
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Wraps every match the same way getNodeByXPath wraps one, and keeps document order. The
	 * result is all or nothing: if one match has no name or no loadable wrapper, the whole call
	 * returns null and any wrappers already built are dropped. When nothing matches, the result is
	 * an empty list.
	 */
	public List getNodesByXPath(java.lang.String nodeXPath) {
		
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		
		// nodeset
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null){
			return null;
		}

		// iterate
		List resultList = new ArrayList();
		// Index-based walk over the raw list. Each element is cast to Node, and each one is
		// wrapped in a new object that shares the node and does not copy it.
		for (int index=0; index < nodeList.size(); ++index) {
			Node oneNode = (Node)nodeList.get(index);

			// method call
			String name = null;
			IDom4jNodeObject object = null;
			try{
				name = oneNode.getName();
				if(name != null){
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}else{
					// One nameless node, for example a text node picked up by the expression,
					// turns the whole result into null rather than being skipped.
					return null;
				}
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}

	/**
	 * Returns the text of the first match, or null if nothing matches. For an element, dom4j
	 * getText gives its own text without going into child elements, and for an attribute it gives
	 * the value.
	 */
	public java.lang.String getValueByXPath(java.lang.String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Value access builds its path with buildLocalPath, unlike the node-returning lookups
		// above.
		String path = XPathBuilder.buildLocalPath(xpath);
	
		// singleNode
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null){
			return null;
		}

		// function call
		String text = node.getText();
		return text;
	}
	

	/**
	 * Returns one string per match in document order, so three matching elements give a three-item
	 * list. An empty match gives an empty list, and an exception from any node's getText turns the
	 * whole result into null.
	 */
	public List getValuesByXPath(java.lang.String nodeXPath) {
		
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		
		// nodeset
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null) {
			return null;
		}
		
		// iterate
		List resultList = new ArrayList();
		for (int index=0; index < nodeList.size(); ++index) {
			Node oneNode = (Node)nodeList.get(index);
			
			// function call
			String text = null;
			try{
				text = oneNode.getText();
				resultList.add(text);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}

	/**
	 * dom4j's getUniquePath builds an absolute path from the document root and adds a position
	 * index where siblings share a name. For example, the second of two same-named siblings
	 * appears with [2].
	 */
	public java.lang.String getXPath() {
		return domNode.getUniquePath();
	}

	/**
	 * Writes text into the first match and throws NodeNotFoundException when there is no match or
	 * the match has no name. Unlike the getters, it signals a missing target with an exception
	 * rather than null.
	 */
	public void setValueByXPath(java.lang.String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
	
		// singleNode
		Node node = domNode.selectSingleNode(path);
		if (node == null){
			throw new NodeNotFoundException();
		}

		// function call
		String name = null;
		name = node.getName();
		if(name == null) {
			throw new NodeNotFoundException();
		}
		// The name is trimmed before the comparison, so the four content names below are matched
		// exactly and case-sensitively.
		name = name.trim();
		
		// Abstract, Comment, DataContent and LogContent get their text as one CDATA section.
		// setContent replaces every existing child, including nested elements, with that single
		// section. For example, "a < b" is written raw inside the CDATA section instead of being
		// escaped. The cast means this branch needs an element match.
		if(name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")){
			List contents = new ArrayList();
			// The text is passed to createCDATA as it is, including null, so the library decides
			// what an empty section holds.
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}else{
			// All other names, including attributes, take dom4j's plain setText.
			node.setText(text);
		}
	}


	/**
	 * Serializes the node selected by "." relative to domNode, with its whole subtree, through
	 * buildLocalPath. It returns null when that path selects nothing.
	 */
	public String asXML() {
		// singleNode
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null){
			return null;
		}
		return node.asXML();
	}

	
	/**
	 * Returns the value of the id attribute, or null when the attribute is absent. An attribute
	 * that is present but empty returns an empty string, not null.
	 */
	public java.lang.String getIdAttr() {
	    String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
			

		// attribute
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}

		String text = node.getText();
		return text;
	}
	
	/**
	 * dom4j's addAttribute overwrites an existing id value, and a null value removes the
	 * attribute. The cast requires domNode to be an element.
	 */
	public void setIdAttr(String id) {
	    Element element = (Element)domNode;
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}	
	 
	/**
	 * Same lookup as getIdAttr, but for the eid attribute. Absent gives null and empty gives an
	 * empty string.
	 */
	public java.lang.String getEidAttr() {
	    String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
			

		// attribute
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}

		String text = node.getText();
		return text;
	}
	
	/**
	 * Overwrites or, when eid is null, removes the eid attribute, with the same Element
	 * precondition as setIdAttr.
	 */
	public void setEidAttr(String eid) {
	    Element element = (Element)domNode;
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}	
	
	
	
	/**
	 * The name() test compares the full qualified name, so only a child written exactly as
	 * MetaItemNotes, with no prefix, matches. Each call builds a new wrapper around the first such
	 * child, so two calls give two distinct objects over the same node.
	 */
	public MetaItemNotes getMetaItemNotes(){
		// single object
		String xpath = "*[name()='MetaItemNotes']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node != null){
			IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
			nodeObject.setDomNode(node);
			return (MetaItemNotes) nodeObject;
		}else{
			return null;
		}
	}
	

	/**
	 * Always appends a new child at the end, even when one already exists. Duplicates can
	 * therefore build up, and getMetaItemNotes keeps returning the first one.
	 */
	public MetaItemNotes createMetaItemNotes(){
		Element element = (Element)domNode;
		Element newElement = element.addElement("MetaItemNotes");
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(newElement);
		return (MetaItemNotes) nodeObject;
	}

	/**
	 * Detaches only the first matching child. Any duplicates made by repeated create calls stay in
	 * place.
	 */
	public void removeMetaItemNotes(){
		// object without text
		String xpath = "*[name()='MetaItemNotes']";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	
	/**
	 * Returns a new IdImpl over the first unprefixed Id child, or null when there is none.
	 */
	public Id getId(){
		// single object
		String xpath = "*[name()='Id']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node != null){
			IDom4jNodeObject nodeObject = new IdImpl();
			nodeObject.setDomNode(node);
			return (Id) nodeObject;
		}else{
			return null;
		}
	}

	/**
	 * The text read goes through XPathBuilder.buildLocalPath with the bare name Id. getId,
	 * setIdText and removeId select with a name() filter instead, so keep both paths in mind when
	 * changing how Id is found.
	 */
	public java.lang.String getIdText() {
		// object with text
		String xpath = "Id";
		String path = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node != null){
			String text = node.getText();
			return text;
		}else{
			return null;
		}
	}

	/**
	 * Appends an empty Id element every time, whether or not one is already present.
	 */
	public Id createId(){
		Element element = (Element)domNode;
		Element newElement = element.addElement("Id");
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(newElement);
		return (Id) nodeObject;
	}
	
	/**
	 * A null argument still creates the element but adds no text, which leaves an empty Id. A
	 * non-null value is appended as text content.
	 */
	public Id createIdWithText(java.lang.String id){
		Element element = (Element)domNode;
		Element newElement = element.addElement("Id");
		if(id != null) newElement.addText(String.valueOf(id));
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(newElement);
		return (Id) nodeObject;
	}

	/**
	 * Updates the first matching Id when one exists. Otherwise it appends a new Id, so a single
	 * call never creates a duplicate. Any later Id siblings are left unchanged.
	 */
	public void setIdText(java.lang.String id) {
		 Node node = domNode.selectSingleNode("*[name()='Id']");
		 if (node == null){
			 Element aElement = (Element)domNode;
			 Element newElement = aElement.addElement("Id");
			 newElement.setText(id == null ? null : String.valueOf(id));
		 }else{
			 node.setText(id == null ? null : String.valueOf(id));
		 }
	}

	/**
	 * Detaches the first Id child only. A missing child is not an error.
	 */
	public void removeId() {
		// object with text
		String xpath = "*[name()='Id']";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	/**
	 * Format, MetaItemNotes, MediaType, Encoding, MIMEType and Notation are handled only as
	 * objects here, with get, create and remove. Id, Rendition, WordCount and SizeInBytes also
	 * have text getters and setters.
	 */
	public Format getFormat(){
		// single object
		String xpath = "*[name()='Format']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node != null){
			IDom4jNodeObject nodeObject = new FormatImpl();
			nodeObject.setDomNode(node);
			return (Format) nodeObject;
		}else{
			return null;
		}
	}
	

	/**
	 * Appends a new Format element unconditionally, like the other create methods.
	 */
	public Format createFormat(){
		Element element = (Element)domNode;
		Element newElement = element.addElement("Format");
		IDom4jNodeObject nodeObject = new FormatImpl();
		nodeObject.setDomNode(newElement);
		return (Format) nodeObject;
	}

	public void removeFormat(){
		// object without text
		String xpath = "*[name()='Format']";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	
	/**
	 * Same first-match lookup by unprefixed name as getId, but for Rendition.
	 */
	public Rendition getRendition(){
		// single object
		String xpath = "*[name()='Rendition']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node != null){
			IDom4jNodeObject nodeObject = new RenditionImpl();
			nodeObject.setDomNode(node);
			return (Rendition) nodeObject;
		}else{
			return null;
		}
	}

	/**
	 * Reads the text through buildLocalPath, while getRendition, setRenditionText and
	 * removeRendition use the name() filter.
	 */
	public java.lang.String getRenditionText() {
		// object with text
		String xpath = "Rendition";
		String path = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node != null){
			String text = node.getText();
			return text;
		}else{
			return null;
		}
	}

	public Rendition createRendition(){
		Element element = (Element)domNode;
		Element newElement = element.addElement("Rendition");
		IDom4jNodeObject nodeObject = new RenditionImpl();
		nodeObject.setDomNode(newElement);
		return (Rendition) nodeObject;
	}
	
	/**
	 * A null argument leaves the new Rendition empty. Otherwise the value becomes its text.
	 */
	public Rendition createRenditionWithText(java.lang.String rendition){
		Element element = (Element)domNode;
		Element newElement = element.addElement("Rendition");
		if(rendition != null) newElement.addText(String.valueOf(rendition));
		IDom4jNodeObject nodeObject = new RenditionImpl();
		nodeObject.setDomNode(newElement);
		return (Rendition) nodeObject;
	}

	/**
	 * Update-or-create, as in setIdText: the first Rendition changes if present, and otherwise one
	 * is appended.
	 */
	public void setRenditionText(java.lang.String rendition) {
		 Node node = domNode.selectSingleNode("*[name()='Rendition']");
		 if (node == null){
			 Element aElement = (Element)domNode;
			 Element newElement = aElement.addElement("Rendition");
			 newElement.setText(rendition == null ? null : String.valueOf(rendition));
		 }else{
			 node.setText(rendition == null ? null : String.valueOf(rendition));
		 }
	}

	public void removeRendition() {
		// object with text
		String xpath = "*[name()='Rendition']";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	/**
	 * Returns a MediaTypeImpl over the first unprefixed MediaType child, or null when there is
	 * none.
	 */
	public MediaType getMediaType(){
		// single object
		String xpath = "*[name()='MediaType']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node != null){
			IDom4jNodeObject nodeObject = new MediaTypeImpl();
			nodeObject.setDomNode(node);
			return (MediaType) nodeObject;
		}else{
			return null;
		}
	}
	

	public MediaType createMediaType(){
		Element element = (Element)domNode;
		Element newElement = element.addElement("MediaType");
		IDom4jNodeObject nodeObject = new MediaTypeImpl();
		nodeObject.setDomNode(newElement);
		return (MediaType) nodeObject;
	}

	public void removeMediaType(){
		// object without text
		String xpath = "*[name()='MediaType']";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	
	/**
	 * Same first-match wrapper lookup, but for WordCount.
	 */
	public WordCount getWordCount(){
		// single object
		String xpath = "*[name()='WordCount']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node != null){
			IDom4jNodeObject nodeObject = new WordCountImpl();
			nodeObject.setDomNode(node);
			return (WordCount) nodeObject;
		}else{
			return null;
		}
	}

	/**
	 * The count comes back as the stored string, not a number, and nothing checks its format. For
	 * example, a text of "1200" returns "1200", and text that is not a number is returned
	 * unchanged.
	 */
	public java.lang.String getWordCountText() {
		// object with text
		String xpath = "WordCount";
		String path = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node != null){
			String text = node.getText();
			return text;
		}else{
			return null;
		}
	}

	public WordCount createWordCount(){
		Element element = (Element)domNode;
		Element newElement = element.addElement("WordCount");
		IDom4jNodeObject nodeObject = new WordCountImpl();
		nodeObject.setDomNode(newElement);
		return (WordCount) nodeObject;
	}
	
	/**
	 * The value is stored as given, with no check that it is numeric. Null creates an empty
	 * WordCount.
	 */
	public WordCount createWordCountWithText(java.lang.String wordCount){
		Element element = (Element)domNode;
		Element newElement = element.addElement("WordCount");
		if(wordCount != null) newElement.addText(String.valueOf(wordCount));
		IDom4jNodeObject nodeObject = new WordCountImpl();
		nodeObject.setDomNode(newElement);
		return (WordCount) nodeObject;
	}

	/**
	 * Rewrites the first WordCount text, or appends a WordCount when none exists.
	 */
	public void setWordCountText(java.lang.String wordCount) {
		 Node node = domNode.selectSingleNode("*[name()='WordCount']");
		 if (node == null){
			 Element aElement = (Element)domNode;
			 Element newElement = aElement.addElement("WordCount");
			 newElement.setText(wordCount == null ? null : String.valueOf(wordCount));
		 }else{
			 node.setText(wordCount == null ? null : String.valueOf(wordCount));
		 }
	}

	public void removeWordCount() {
		// object with text
		String xpath = "*[name()='WordCount']";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	/**
	 * Same first-match wrapper lookup, but for SizeInBytes.
	 */
	public SizeInBytes getSizeInBytes(){
		// single object
		String xpath = "*[name()='SizeInBytes']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node != null){
			IDom4jNodeObject nodeObject = new SizeInBytesImpl();
			nodeObject.setDomNode(node);
			return (SizeInBytes) nodeObject;
		}else{
			return null;
		}
	}

	/**
	 * Returns the stored text unchanged, with no conversion to a number, or null when the element
	 * is missing.
	 */
	public java.lang.String getSizeInBytesText() {
		// object with text
		String xpath = "SizeInBytes";
		String path = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if(node != null){
			String text = node.getText();
			return text;
		}else{
			return null;
		}
	}

	public SizeInBytes createSizeInBytes(){
		Element element = (Element)domNode;
		Element newElement = element.addElement("SizeInBytes");
		IDom4jNodeObject nodeObject = new SizeInBytesImpl();
		nodeObject.setDomNode(newElement);
		return (SizeInBytes) nodeObject;
	}
	
	/**
	 * Stores the argument as text without checking it. Null gives an empty element.
	 */
	public SizeInBytes createSizeInBytesWithText(java.lang.String sizeInBytes){
		Element element = (Element)domNode;
		Element newElement = element.addElement("SizeInBytes");
		if(sizeInBytes != null) newElement.addText(String.valueOf(sizeInBytes));
		IDom4jNodeObject nodeObject = new SizeInBytesImpl();
		nodeObject.setDomNode(newElement);
		return (SizeInBytes) nodeObject;
	}

	/**
	 * Update-or-create on the first SizeInBytes child, following the same pattern as the other
	 * text setters.
	 */
	public void setSizeInBytesText(java.lang.String sizeInBytes) {
		 Node node = domNode.selectSingleNode("*[name()='SizeInBytes']");
		 if (node == null){
			 Element aElement = (Element)domNode;
			 Element newElement = aElement.addElement("SizeInBytes");
			 newElement.setText(sizeInBytes == null ? null : String.valueOf(sizeInBytes));
		 }else{
			 node.setText(sizeInBytes == null ? null : String.valueOf(sizeInBytes));
		 }
	}

	public void removeSizeInBytes() {
		// object with text
		String xpath = "*[name()='SizeInBytes']";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	/**
	 * Returns an EncodingImpl over the first unprefixed Encoding child, or null when there is
	 * none.
	 */
	public Encoding getEncoding(){
		// single object
		String xpath = "*[name()='Encoding']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node != null){
			IDom4jNodeObject nodeObject = new EncodingImpl();
			nodeObject.setDomNode(node);
			return (Encoding) nodeObject;
		}else{
			return null;
		}
	}
	

	public Encoding createEncoding(){
		Element element = (Element)domNode;
		Element newElement = element.addElement("Encoding");
		IDom4jNodeObject nodeObject = new EncodingImpl();
		nodeObject.setDomNode(newElement);
		return (Encoding) nodeObject;
	}

	public void removeEncoding(){
		// object without text
		String xpath = "*[name()='Encoding']";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	/**
	 * Same lookup, but for MIMEType. The name() comparison is case-sensitive, so a child written
	 * in different letter case does not match.
	 */
	public MIMEType getMIMEType(){
		// single object
		String xpath = "*[name()='MIMEType']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node != null){
			IDom4jNodeObject nodeObject = new MIMETypeImpl();
			nodeObject.setDomNode(node);
			return (MIMEType) nodeObject;
		}else{
			return null;
		}
	}
	

	public MIMEType createMIMEType(){
		Element element = (Element)domNode;
		Element newElement = element.addElement("MIMEType");
		IDom4jNodeObject nodeObject = new MIMETypeImpl();
		nodeObject.setDomNode(newElement);
		return (MIMEType) nodeObject;
	}

	public void removeMIMEType(){
		// object without text
		String xpath = "*[name()='MIMEType']";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}
	/**
	 * Same first-match wrapper lookup, but for Notation.
	 */
	public Notation getNotation(){
		// single object
		String xpath = "*[name()='Notation']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node != null){
			IDom4jNodeObject nodeObject = new NotationImpl();
			nodeObject.setDomNode(node);
			return (Notation) nodeObject;
		}else{
			return null;
		}
	}
	

	public Notation createNotation(){
		Element element = (Element)domNode;
		Element newElement = element.addElement("Notation");
		IDom4jNodeObject nodeObject = new NotationImpl();
		nodeObject.setDomNode(newElement);
		return (Notation) nodeObject;
	}

	public void removeNotation(){
		// object without text
		String xpath = "*[name()='Notation']";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.detach();
		}
	}	
	/**
	 * The add methods forward to the characteristic helper after the same null-check binding that
	 * getCharacteristicMetaGroupType uses. What add does to the tree is decided by that helper,
	 * not by createMetaItemNotes here.
	 */
	public MetaItemNotes addMetaItemNotes() {
		if(characteristicMetaGroupType.getDomNode() == null){
			characteristicMetaGroupType.setDomNode(getDomNode());
		}
		
		return characteristicMetaGroupType.addMetaItemNotes();
	}


	/**
	 * Forwards to the characteristic helper's addId, binding it first if it has no node yet.
	 */
	public Id addId() {
		if(characteristicMetaGroupType.getDomNode() == null){
			characteristicMetaGroupType.setDomNode(getDomNode());
		}
		
		return characteristicMetaGroupType.addId();
	}


	public Format addFormat() {
		if(characteristicMetaGroupType.getDomNode() == null){
			characteristicMetaGroupType.setDomNode(getDomNode());
		}
		
		return characteristicMetaGroupType.addFormat();
	}


	public Rendition addRendition() {
		if(characteristicMetaGroupType.getDomNode() == null){
			characteristicMetaGroupType.setDomNode(getDomNode());
		}
		
		return characteristicMetaGroupType.addRendition();
	}


	public MediaType addMediaType() {
		if(characteristicMetaGroupType.getDomNode() == null){
			characteristicMetaGroupType.setDomNode(getDomNode());
		}
		
		return characteristicMetaGroupType.addMediaType();
	}


	public WordCount addWordCount() {
		if(characteristicMetaGroupType.getDomNode() == null){
			characteristicMetaGroupType.setDomNode(getDomNode());
		}
		
		return characteristicMetaGroupType.addWordCount();
	}


	public SizeInBytes addSizeInBytes() {
		if(characteristicMetaGroupType.getDomNode() == null){
			characteristicMetaGroupType.setDomNode(getDomNode());
		}
		
		return characteristicMetaGroupType.addSizeInBytes();
	}


	public Encoding addEncoding() {
		if(characteristicMetaGroupType.getDomNode() == null){
			characteristicMetaGroupType.setDomNode(getDomNode());
		}
		
		return characteristicMetaGroupType.addEncoding();
	}


	public MIMEType addMIMEType() {
		if(characteristicMetaGroupType.getDomNode() == null){
			characteristicMetaGroupType.setDomNode(getDomNode());
		}
		
		return characteristicMetaGroupType.addMIMEType();
	}


	/**
	 * This is the last of the add methods forwarded to the characteristic helper. Each one binds
	 * first, so it works even when called before any getter.
	 */
	public Notation addNotation() {
		if(characteristicMetaGroupType.getDomNode() == null){
			characteristicMetaGroupType.setDomNode(getDomNode());
		}
		
		return characteristicMetaGroupType.addNotation();
	}
	/**
	 * Text-variant accessors forward to the text helper, which is bound here on first use. Their
	 * return values and exceptions come straight from that helper.
	 */
	public ParaMode getParaMode() {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return textCIMetaGroupType.getParaMode();
	}


	/**
	 * Any CNMLException thrown by the helper's remove passes through to the caller unchanged.
	 */
	public void removeParaMode() throws CNMLException {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}

		textCIMetaGroupType.removeParaMode();
	}


	public ParaMode addParaMode() {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return textCIMetaGroupType.addParaMode();
	}


	public MaxWordsOfLine getMaxWordsOfLine() {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return textCIMetaGroupType.getMaxWordsOfLine();
	}


	public void removeMaxWordsOfLine() throws CNMLException {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}

		textCIMetaGroupType.removeMaxWordsOfLine();
	}


	public MaxWordsOfLine addMaxWordsOfLine() {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return textCIMetaGroupType.addMaxWordsOfLine();
	}


	public LineCount getLineCount() {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return textCIMetaGroupType.getLineCount();
	}


	public void removeLineCount() throws CNMLException {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}

		textCIMetaGroupType.removeLineCount();
	}


	public LineCount addLineCount() {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return textCIMetaGroupType.addLineCount();
	}


	/**
	 * Forwards to the text helper's getIsCDATA. The CDATA handling in setValueByXPath is decided
	 * by element name and does not consult this value.
	 */
	public IsCDATA getIsCDATA() {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return textCIMetaGroupType.getIsCDATA();
	}


	public void removeIsCDATA() throws CNMLException {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}

		textCIMetaGroupType.removeIsCDATA();
	}


	public IsCDATA addIsCDATA() {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return textCIMetaGroupType.addIsCDATA();
	}


	public IsMonospaced getIsMonospaced() {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return textCIMetaGroupType.getIsMonospaced();
	}


	public void removeIsMonospaced() throws CNMLException {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}

		textCIMetaGroupType.removeIsMonospaced();
	}


	public IsMonospaced addIsMonospaced() {
		if(textCIMetaGroupType.getDomNode() == null){
			textCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return textCIMetaGroupType.addIsMonospaced();
	}
	/**
	 * Image-variant accessors bind and forward to the image helper in the same way as the text
	 * group.
	 */
	public ColorType getColorType() {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return imageCIMetaGroupType.getColorType();
	}


	public void removeColorType() throws CNMLException {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}

		imageCIMetaGroupType.removeColorType();
	}


	public ColorType addColorType() {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return imageCIMetaGroupType.addColorType();
	}


	public Orientation getOrientation() {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return imageCIMetaGroupType.getOrientation();
	}


	public void removeOrientation() throws CNMLException {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}

		imageCIMetaGroupType.removeOrientation();
	}


	public Orientation addOrientation() {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return imageCIMetaGroupType.addOrientation();
	}


	public PixelWidth getPixelWidth() {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return imageCIMetaGroupType.getPixelWidth();
	}


	public void removePixelWidth() throws CNMLException {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}

		imageCIMetaGroupType.removePixelWidth();
	}


	public PixelWidth addPixelWidth() {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return imageCIMetaGroupType.addPixelWidth();
	}


	public PixelHeight getPixelHeight() {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return imageCIMetaGroupType.getPixelHeight();
	}


	public void removePixelHeight() throws CNMLException {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}

		imageCIMetaGroupType.removePixelHeight();
	}


	public PixelHeight addPixelHeight() {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return imageCIMetaGroupType.addPixelHeight();
	}


	public Resolution getResolution() {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return imageCIMetaGroupType.getResolution();
	}


	public void removeResolution() throws CNMLException {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}

		imageCIMetaGroupType.removeResolution();
	}


	public Resolution addResolution() {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return imageCIMetaGroupType.addResolution();
	}


	public FilmNumber getFilmNumber() {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return imageCIMetaGroupType.getFilmNumber();
	}


	public void removeFilmNumber() throws CNMLException {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}

		imageCIMetaGroupType.removeFilmNumber();
	}


	public FilmNumber addFilmNumber() {
		if(imageCIMetaGroupType.getDomNode() == null){
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return imageCIMetaGroupType.addFilmNumber();
	}
	/**
	 * Key-frame accessors use their own helper, which is separate from the video helper that
	 * provides getKeyFrameInfo.
	 */
	public TimeCode getTimeCode() {
		if(keyFrameMetaGroupType.getDomNode() == null){
			keyFrameMetaGroupType.setDomNode(getDomNode());
		}
		
		return keyFrameMetaGroupType.getTimeCode();
	}


	public void removeTimeCode() throws CNMLException {
		if(keyFrameMetaGroupType.getDomNode() == null){
			keyFrameMetaGroupType.setDomNode(getDomNode());
		}

		keyFrameMetaGroupType.removeTimeCode();
	}


	public TimeCode addTimeCode() {
		if(keyFrameMetaGroupType.getDomNode() == null){
			keyFrameMetaGroupType.setDomNode(getDomNode());
		}
		
		return keyFrameMetaGroupType.addTimeCode();
	}


	public FrameFilePath getFrameFilePath() {
		if(keyFrameMetaGroupType.getDomNode() == null){
			keyFrameMetaGroupType.setDomNode(getDomNode());
		}
		
		return keyFrameMetaGroupType.getFrameFilePath();
	}


	public void removeFrameFilePath() throws CNMLException {
		if(keyFrameMetaGroupType.getDomNode() == null){
			keyFrameMetaGroupType.setDomNode(getDomNode());
		}

		keyFrameMetaGroupType.removeFrameFilePath();
	}


	public FrameFilePath addFrameFilePath() {
		if(keyFrameMetaGroupType.getDomNode() == null){
			keyFrameMetaGroupType.setDomNode(getDomNode());
		}
		
		return keyFrameMetaGroupType.addFrameFilePath();
	}
	/**
	 * The graph variant forwards to its helper for Ratio only.
	 */
	public Ratio getRatio() {
		if(graphCIMetaGroupType.getDomNode() == null){
			graphCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return graphCIMetaGroupType.getRatio();
	}


	public void removeRatio() throws CNMLException {
		if(graphCIMetaGroupType.getDomNode() == null){
			graphCIMetaGroupType.setDomNode(getDomNode());
		}

		graphCIMetaGroupType.removeRatio();
	}


	public Ratio addRatio() {
		if(graphCIMetaGroupType.getDomNode() == null){
			graphCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return graphCIMetaGroupType.addRatio();
	}
	/**
	 * The multimedia variant forwards to its helper for MediaFlag only.
	 */
	public MediaFlag getMediaFlag() {
		if(multimediaCIMetaGroupType.getDomNode() == null){
			multimediaCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return multimediaCIMetaGroupType.getMediaFlag();
	}


	public void removeMediaFlag() throws CNMLException {
		if(multimediaCIMetaGroupType.getDomNode() == null){
			multimediaCIMetaGroupType.setDomNode(getDomNode());
		}

		multimediaCIMetaGroupType.removeMediaFlag();
	}


	public MediaFlag addMediaFlag() {
		if(multimediaCIMetaGroupType.getDomNode() == null){
			multimediaCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return multimediaCIMetaGroupType.addMediaFlag();
	}
	/**
	 * Audio-variant accessors forward to the audio helper, which is bound on first use like the
	 * others.
	 */
	public MediaNumber getMediaNumber() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.getMediaNumber();
	}


	public void removeMediaNumber() throws CNMLException {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}

		audioCIMetaGroupType.removeMediaNumber();
	}


	public MediaNumber addMediaNumber() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.addMediaNumber();
	}


	public StartingPoint getStartingPoint() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.getStartingPoint();
	}


	public void removeStartingPoint() throws CNMLException {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}

		audioCIMetaGroupType.removeStartingPoint();
	}


	public StartingPoint addStartingPoint() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.addStartingPoint();
	}


	public Duration getDuration() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.getDuration();
	}


	public void removeDuration() throws CNMLException {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}

		audioCIMetaGroupType.removeDuration();
	}


	public Duration addDuration() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.addDuration();
	}


	public Medium getMedium() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.getMedium();
	}


	public void removeMedium() throws CNMLException {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}

		audioCIMetaGroupType.removeMedium();
	}


	public Medium addMedium() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.addMedium();
	}


	public AudioSamplingFrequency getAudioSamplingFrequency() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.getAudioSamplingFrequency();
	}


	public void removeAudioSamplingFrequency() throws CNMLException {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}

		audioCIMetaGroupType.removeAudioSamplingFrequency();
	}


	public AudioSamplingFrequency addAudioSamplingFrequency() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.addAudioSamplingFrequency();
	}


	public BitDepth getBitDepth() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.getBitDepth();
	}


	public void removeBitDepth() throws CNMLException {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}

		audioCIMetaGroupType.removeBitDepth();
	}


	public BitDepth addBitDepth() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.addBitDepth();
	}


	public DataRate getDataRate() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.getDataRate();
	}


	public void removeDataRate() throws CNMLException {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}

		audioCIMetaGroupType.removeDataRate();
	}


	public DataRate addDataRate() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.addDataRate();
	}


	public AudioQuality getAudioQuality() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.getAudioQuality();
	}


	public void removeAudioQuality() throws CNMLException {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}

		audioCIMetaGroupType.removeAudioQuality();
	}


	public AudioQuality addAudioQuality() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.addAudioQuality();
	}


	public AudioChannel getAudioChannel() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.getAudioChannel();
	}


	public void removeAudioChannel() throws CNMLException {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}

		audioCIMetaGroupType.removeAudioChannel();
	}


	public AudioChannel addAudioChannel() {
		if(audioCIMetaGroupType.getDomNode() == null){
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return audioCIMetaGroupType.addAudioChannel();
	}
	/**
	 * LogContent comes from this helper, and it is also one of the four names that setValueByXPath
	 * stores as CDATA when it is written by path.
	 */
	public LogContent getLogContent() {
		if(xinhuaAudioCIMetaGroupType.getDomNode() == null){
			xinhuaAudioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaAudioCIMetaGroupType.getLogContent();
	}


	public void removeLogContent() throws CNMLException {
		if(xinhuaAudioCIMetaGroupType.getDomNode() == null){
			xinhuaAudioCIMetaGroupType.setDomNode(getDomNode());
		}

		xinhuaAudioCIMetaGroupType.removeLogContent();
	}


	public LogContent addLogContent() {
		if(xinhuaAudioCIMetaGroupType.getDomNode() == null){
			xinhuaAudioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaAudioCIMetaGroupType.addLogContent();
	}


	public LogTimePoint getLogTimePoint() {
		if(xinhuaAudioCIMetaGroupType.getDomNode() == null){
			xinhuaAudioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaAudioCIMetaGroupType.getLogTimePoint();
	}


	public void removeLogTimePoint() throws CNMLException {
		if(xinhuaAudioCIMetaGroupType.getDomNode() == null){
			xinhuaAudioCIMetaGroupType.setDomNode(getDomNode());
		}

		xinhuaAudioCIMetaGroupType.removeLogTimePoint();
	}


	public LogTimePoint addLogTimePoint() {
		if(xinhuaAudioCIMetaGroupType.getDomNode() == null){
			xinhuaAudioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaAudioCIMetaGroupType.addLogTimePoint();
	}


	public AudioChannelInfo getAudioChannelInfo() {
		if(xinhuaAudioCIMetaGroupType.getDomNode() == null){
			xinhuaAudioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaAudioCIMetaGroupType.getAudioChannelInfo();
	}


	public void removeAudioChannelInfo() throws CNMLException {
		if(xinhuaAudioCIMetaGroupType.getDomNode() == null){
			xinhuaAudioCIMetaGroupType.setDomNode(getDomNode());
		}

		xinhuaAudioCIMetaGroupType.removeAudioChannelInfo();
	}


	public AudioChannelInfo addAudioChannelInfo() {
		if(xinhuaAudioCIMetaGroupType.getDomNode() == null){
			xinhuaAudioCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaAudioCIMetaGroupType.addAudioChannelInfo();
	}
	/**
	 * Video-variant accessors bind and forward to the video helper.
	 */
	public BitRate getBitRate() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.getBitRate();
	}


	public void removeBitRate() throws CNMLException {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}

		videoCIMetaGroupType.removeBitRate();
	}


	public BitRate addBitRate() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.addBitRate();
	}


	public FrameWidth getFrameWidth() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.getFrameWidth();
	}


	public void removeFrameWidth() throws CNMLException {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}

		videoCIMetaGroupType.removeFrameWidth();
	}


	public FrameWidth addFrameWidth() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.addFrameWidth();
	}


	public FrameHeight getFrameHeight() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.getFrameHeight();
	}


	public void removeFrameHeight() throws CNMLException {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}

		videoCIMetaGroupType.removeFrameHeight();
	}


	public FrameHeight addFrameHeight() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.addFrameHeight();
	}


	public VideoAspectRatio getVideoAspectRatio() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.getVideoAspectRatio();
	}


	public void removeVideoAspectRatio() throws CNMLException {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}

		videoCIMetaGroupType.removeVideoAspectRatio();
	}


	public VideoAspectRatio addVideoAspectRatio() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.addVideoAspectRatio();
	}


	public VideoQuality getVideoQuality() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.getVideoQuality();
	}


	public void removeVideoQuality() throws CNMLException {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}

		videoCIMetaGroupType.removeVideoQuality();
	}


	public VideoQuality addVideoQuality() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.addVideoQuality();
	}


	public VideoSamplingFormat getVideoSamplingFormat() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.getVideoSamplingFormat();
	}


	public void removeVideoSamplingFormat() throws CNMLException {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}

		videoCIMetaGroupType.removeVideoSamplingFormat();
	}


	public VideoSamplingFormat addVideoSamplingFormat() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.addVideoSamplingFormat();
	}


	/**
	 * Key-frame info comes from the video helper, not from keyFrameMetaGroupType.
	 */
	public KeyFrameInfo getKeyFrameInfo() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.getKeyFrameInfo();
	}


	public void removeKeyFrameInfo() throws CNMLException {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}

		videoCIMetaGroupType.removeKeyFrameInfo();
	}


	public KeyFrameInfo addKeyFrameInfo() {
		if(videoCIMetaGroupType.getDomNode() == null){
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return videoCIMetaGroupType.addKeyFrameInfo();
	}
	/**
	 * A System type in this package would shadow java.lang.System throughout this file, so write
	 * java.lang.System in full if the platform class is needed here.
	 */
	public System getSystem() {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaVideoCIMetaGroupType.getSystem();
	}


	public void removeSystem() throws CNMLException {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}

		xinhuaVideoCIMetaGroupType.removeSystem();
	}


	public System addSystem() {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaVideoCIMetaGroupType.addSystem();
	}


	public StandardRate getStandardRate() {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaVideoCIMetaGroupType.getStandardRate();
	}


	public void removeStandardRate() throws CNMLException {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}

		xinhuaVideoCIMetaGroupType.removeStandardRate();
	}


	public StandardRate addStandardRate() {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaVideoCIMetaGroupType.addStandardRate();
	}


	public CameraMotion getCameraMotion() {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaVideoCIMetaGroupType.getCameraMotion();
	}


	public void removeCameraMotion() throws CNMLException {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}

		xinhuaVideoCIMetaGroupType.removeCameraMotion();
	}


	public CameraMotion addCameraMotion() {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaVideoCIMetaGroupType.addCameraMotion();
	}


	public SceneRange getSceneRange() {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaVideoCIMetaGroupType.getSceneRange();
	}


	public void removeSceneRange() throws CNMLException {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}

		xinhuaVideoCIMetaGroupType.removeSceneRange();
	}


	public SceneRange addSceneRange() {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaVideoCIMetaGroupType.addSceneRange();
	}


	public CameraAngle getCameraAngle() {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaVideoCIMetaGroupType.getCameraAngle();
	}


	public void removeCameraAngle() throws CNMLException {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}

		xinhuaVideoCIMetaGroupType.removeCameraAngle();
	}


	public CameraAngle addCameraAngle() {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaVideoCIMetaGroupType.addCameraAngle();
	}


	public NatureSound getNatureSound() {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaVideoCIMetaGroupType.getNatureSound();
	}


	public void removeNatureSound() throws CNMLException {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}

		xinhuaVideoCIMetaGroupType.removeNatureSound();
	}


	public NatureSound addNatureSound() {
		if(xinhuaVideoCIMetaGroupType.getDomNode() == null){
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return xinhuaVideoCIMetaGroupType.addNatureSound();
	}
	/**
	 * The app variant forwards to its helper for CreateTool only.
	 */
	public CreateTool getCreateTool() {
		if(appCIMetaGroupType.getDomNode() == null){
			appCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return appCIMetaGroupType.getCreateTool();
	}


	public void removeCreateTool() throws CNMLException {
		if(appCIMetaGroupType.getDomNode() == null){
			appCIMetaGroupType.setDomNode(getDomNode());
		}

		appCIMetaGroupType.removeCreateTool();
	}


	public CreateTool addCreateTool() {
		if(appCIMetaGroupType.getDomNode() == null){
			appCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return appCIMetaGroupType.addCreateTool();
	}
	/**
	 * Paper-variant accessors bind and forward to the paper helper.
	 */
	public PaperType getPaperType() {
		if(paperCIMetaGroupType.getDomNode() == null){
			paperCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return paperCIMetaGroupType.getPaperType();
	}


	public void removePaperType() throws CNMLException {
		if(paperCIMetaGroupType.getDomNode() == null){
			paperCIMetaGroupType.setDomNode(getDomNode());
		}

		paperCIMetaGroupType.removePaperType();
	}


	public PaperType addPaperType() {
		if(paperCIMetaGroupType.getDomNode() == null){
			paperCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return paperCIMetaGroupType.addPaperType();
	}


	public Area getArea() {
		if(paperCIMetaGroupType.getDomNode() == null){
			paperCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return paperCIMetaGroupType.getArea();
	}


	public void removeArea() throws CNMLException {
		if(paperCIMetaGroupType.getDomNode() == null){
			paperCIMetaGroupType.setDomNode(getDomNode());
		}

		paperCIMetaGroupType.removeArea();
	}


	public Area addArea() {
		if(paperCIMetaGroupType.getDomNode() == null){
			paperCIMetaGroupType.setDomNode(getDomNode());
		}
		
		return paperCIMetaGroupType.addArea();
	}
	/**
	 * Maps the element's xsi:type attribute to one of the type constants inherited from the
	 * implemented interfaces. It returns -1 when the attribute is missing or its value matches
	 * none of the twelve names.
	 */
	public int getType(){
		// name() compares the qualified attribute name, so the attribute must carry the literal
		// xsi prefix. The same attribute written with another prefix is not found.
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return -1;
		}

		String text = node.getText();
		// The comparison ignores case but not prefixes or spaces. For example,
		// "videocimetagrouptype" maps to VIDEOCIMETAGROUPTYPE, while a prefixed value or one with
		// a leading space falls through to -1.
		if(text.equalsIgnoreCase("CharacteristicMetaGroupType")){
			return CHARACTERISTICMETAGROUPTYPE;
		}
		else if(text.equalsIgnoreCase("TextCIMetaGroupType")){
			return TEXTCIMETAGROUPTYPE;
		}
		else if(text.equalsIgnoreCase("ImageCIMetaGroupType")){
			return IMAGECIMETAGROUPTYPE;
		}
		else if(text.equalsIgnoreCase("KeyFrameMetaGroupType")){
			return KEYFRAMEMETAGROUPTYPE;
		}
		else if(text.equalsIgnoreCase("GraphCIMetaGroupType")){
			return GRAPHCIMETAGROUPTYPE;
		}
		else if(text.equalsIgnoreCase("MultimediaCIMetaGroupType")){
			return MULTIMEDIACIMETAGROUPTYPE;
		}
		else if(text.equalsIgnoreCase("AudioCIMetaGroupType")){
			return AUDIOCIMETAGROUPTYPE;
		}
		else if(text.equalsIgnoreCase("XinhuaAudioCIMetaGroupType")){
			return XINHUAAUDIOCIMETAGROUPTYPE;
		}
		else if(text.equalsIgnoreCase("VideoCIMetaGroupType")){
			return VIDEOCIMETAGROUPTYPE;
		}
		else if(text.equalsIgnoreCase("XinhuaVideoCIMetaGroupType")){
			return XINHUAVIDEOCIMETAGROUPTYPE;
		}
		else if(text.equalsIgnoreCase("AppCIMetaGroupType")){
			return APPCIMETAGROUPTYPE;
		}
		else if(text.equalsIgnoreCase("PaperCIMetaGroupType")){
			return PAPERCIMETAGROUPTYPE;
		}
		// An unknown but present type value gives the same -1 as a missing attribute.
		return -1;
	}
}
