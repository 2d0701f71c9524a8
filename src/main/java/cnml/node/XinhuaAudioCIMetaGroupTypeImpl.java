/*
 * Wraps one dom4j element that holds audio metadata and exposes its id and eid attributes and its
 * named child elements as typed wrapper objects. Every method works through the domNode field, so
 * setDomNode must be called before anything else; until then each call throws
 * NullPointerException. For each child name, the getter selects the first matching child and wraps
 * it in a new Impl object bound to that same node, the remover detaches that first match, and the
 * adder appends a fresh child and wraps it. The generic XPath lookups pick the wrapper class by
 * reflection from the matched node's name. No node is copied, so every change made through a
 * wrapper edits the shared tree directly.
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

/**
 * Implementing IDom4jNodeObject lets the reflective lookups below, and any other code that binds
 * wrappers, hand this object a raw node through setDomNode.
 */
public class XinhuaAudioCIMetaGroupTypeImpl extends AudioCIMetaGroupTypeImpl  implements XinhuaAudioCIMetaGroupType, IDom4jNodeObject { 

	/**
	 * The only state: the node this wrapper reads and edits. It stays null until setDomNode is
	 * called.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	/**
	 * Rebinding points every later call at the new node, while wrappers returned earlier keep
	 * their own nodes. The setters and add methods cast this node to Element, so it must be an
	 * element, not an attribute or a text node.
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}




    /**
     * Return the value of the id attribute
     */
	public String getIdAttr(){
		// "@id" selects the attribute on the bound element itself, not on a descendant. An absent
		// attribute yields null, while id="" yields an empty string, so callers can tell the two
		// apart.
		String xpath ="@id";
		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}
		String string = node.getText();
		return string;
	}
	
    /**
     * Set the value of the id attribute
     */
	public void setIdAttr(String id){
		// The cast throws ClassCastException if the bound node is not an element.
		Element element = (Element)domNode;
		// addAttribute replaces any existing id, and a null value removes the attribute instead,
		// so setIdAttr(null) followed by getIdAttr() returns null. String.valueOf on a String
		// argument returns that same string.
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

    /**
     * Return the value of the eid attribute
     */
	public String getEidAttr(){
		// This is the same lookup as getIdAttr, but for eid. The two attributes are independent,
		// so setting one never changes the other.
		String xpath ="@eid";
		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}
		String string = node.getText();
		return string;
	}
	
    /**
     * Set the value of the eid attribute
     */
	public void setEidAttr(String eid){
		Element element = (Element)domNode;
		// As with id, passing null deletes eid rather than writing an empty value.
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}
	
    /**
     * Return the node object of the element by xpath
     */
	public Object getNodeByXPath(String nodeXPath){
		// The placeholder is replaced with the caller's path. String.valueOf turns a null argument
		// into the text null, which is then evaluated as a path rather than rejected.
		String xpath ="${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// The path is rewritten by buildStepLocalPath before evaluation, and that result is run
		// relative to the bound node. getValueByXPath and asXML use buildLocalPath instead, so the
		// same argument can be rewritten differently there.
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		// Only the first match in document order is used, and any further matches are ignored.
		org.dom4j.Node node = domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}
		String nodeName = null;
		nodeName = node.getName();
		// A matched node with no name gives null here instead of a wrapper.
		if(nodeName == null){
			return null;
		}
		IDom4jNodeObject nodeObject = null;
		try{
			// The wrapper class is chosen by name. For example, a matched element named Duration
			// loads cnml.node.DurationImpl. If no class with that name exists in this package, the
			// lookup throws and the method returns null below.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			// newInstance needs an accessible no-argument constructor. The cast fails if the
			// loaded class does not implement IDom4jNodeObject, and callers must cast the result
			// to the specific interface.
			nodeObject = (IDom4jNodeObject)clazz.newInstance();
    	    nodeObject.setDomNode(node);
    	    return nodeObject;
		}catch(Exception ex){
			// Class lookup, construction and cast failures all become null. That is the same value
			// as "nothing matched", so the caller cannot tell the causes apart.
			return null;
		}
	}
	
    /**
     * Return the node objects of the elements by xpath
     */
	public List getNodesByXPath(String nodeXPath){
		// The path is prepared exactly as in getNodeByXPath, including the null-to-text
		// substitution and the buildStepLocalPath rewrite.
		String xpath ="${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		// Every match is collected in document order, not just the first.
		List nodes = domNode.selectNodes(xpath);
		if(nodes == null){
			return null;
		}
		// A query that matches nothing yields an empty list, not null.
		List result = new ArrayList();
		// Each wrapper class is chosen from that node's own name, so one list may mix types, for
		// example a FormatImpl followed by a DurationImpl.
		for(int i=0; i<nodes.size(); i++){
			Node oneNode = (Node)nodes.get(i);
            IDom4jNodeObject nodeObject = null;
            try{
            	String nodeName = null;
            	nodeName =oneNode.getName();
            	if(nodeName != null){
	        		Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
        		    nodeObject = (IDom4jNodeObject)clazz.newInstance();
        		    nodeObject.setDomNode(oneNode);
        		    result.add(nodeObject);
        		}else{
            		// A single nameless match makes the whole call return null and discards the
            		// wrappers already built. For example, three matches where the second has no
            		// name give null, not a list of two.
            		return null;
            	}
        	}catch(Exception ex){
        		// Likewise, one node whose name has no Impl class fails the whole list, even if
        		// every other match could be wrapped.
        		return null;
        	}
		}
		return result;
	}
	
    /**
     * Return the text value of the element by xpath
     */
	public String getValueByXPath(String nodeXPath){
		String xpath ="${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Unlike the node lookups, this path goes through buildLocalPath, the same rewrite asXML
		// applies to ".".
		xpath = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}
		// For an element, getText returns its own text without the text of nested elements. For an
		// attribute it returns the value, and with no match the method returns null.
		String string = node.getText();
		return string;
	}
	
    /**
     * Convert the instance to the xml string
     */
	public String asXML(){
		String xpath =".";
		// The path "." stands for the bound node itself, and it goes through the same
		// buildLocalPath rewrite as getValueByXPath before selection.
		xpath = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}
		// The node is serialized with its attributes and descendants, so the output reflects edits
		// made through this wrapper and through any child wrappers bound to its descendants.
		return node.asXML();
	}
	
    /**
     *  Get the cNML MetaItemNotes Item
     */
     public MetaItemNotes getMetaItemNotes(){
     	// name() compares the qualified name, so a child written with a namespace prefix does not
     	// match even when its local part is MetaItemNotes. Only direct children are searched, not
     	// deeper descendants.
     	String xpath ="*[name()='MetaItemNotes']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	// Each call builds a fresh wrapper around the same node, so two calls return distinct
     	 	// objects that edit one element. Comparing them by identity says they differ.
     	 	IDom4jNodeObject domobj = new MetaItemNotesImpl();
     	 	domobj.setDomNode(node);
     	 	return (MetaItemNotes)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML MetaItemNotes Item
     */
     public void removeMetaItemNotes() throws CNMLException{
     	// Only the first matching child is detached. If the add method ran twice, one
     	// MetaItemNotes child remains after a single remove.
     	String xpath ="*[name()='MetaItemNotes']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		// detach unlinks the node from its parent but leaves it intact. A wrapper obtained
     	 		// earlier still edits the detached node, and those edits no longer reach this
     	 		// document.
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML MetaItemNotes Item
     */
     public MetaItemNotes addMetaItemNotes(){
     	Element parent = (Element)domNode;
     	// addElement appends a new child after the existing ones and returns it. Reassigning
     	// parent binds the wrapper below to that new child, not to this group. Nothing checks for
     	// an existing child, so two calls produce two, and getMetaItemNotes keeps returning the
     	// earlier one.
     	parent = parent.addElement("MetaItemNotes");
     	IDom4jNodeObject domobj = new MetaItemNotesImpl();
     	domobj.setDomNode(parent);
     	return (MetaItemNotes)domobj;
     }
			
    /**
     *  Get the cNML Id Item
     */
     public Id getId(){
     	// Id here is a child element, separate from the id attribute handled by getIdAttr.
     	// Removing one leaves the other in place.
     	String xpath ="*[name()='Id']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new IdImpl();
     	 	domobj.setDomNode(node);
     	 	return (Id)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML Id Item
     */
     public void removeId() throws CNMLException{
     	String xpath ="*[name()='Id']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		// Removing from a group that has no Id child does nothing and raises no error.
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML Id Item
     */
     public Id addId(){
     	Element parent = (Element)domNode;
     	// Calling addId and then getId returns the new element only if the group had no Id child
     	// before, because the getter takes the first match.
     	parent = parent.addElement("Id");
     	IDom4jNodeObject domobj = new IdImpl();
     	domobj.setDomNode(parent);
     	return (Id)domobj;
     }
			
    /**
     *  Get the cNML Format Item
     */
     public Format getFormat(){
     	String xpath ="*[name()='Format']";
     	 org.dom4j.Node node = null;
     	 // A read never creates anything, so getFormat on a group without Format leaves the
     	 // document unchanged and returns null.
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new FormatImpl();
     	 	domobj.setDomNode(node);
     	 	return (Format)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML Format Item
     */
     public void removeFormat() throws CNMLException{
     	String xpath ="*[name()='Format']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML Format Item
     */
     public Format addFormat(){
     	Element parent = (Element)domNode;
     	// The new Format element starts with no attributes and no text until they are set through
     	// the returned wrapper.
     	parent = parent.addElement("Format");
     	IDom4jNodeObject domobj = new FormatImpl();
     	domobj.setDomNode(parent);
     	return (Format)domobj;
     }
			
    /**
     *  Get the cNML Rendition Item
     */
     public Rendition getRendition(){
     	String xpath ="*[name()='Rendition']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	// The wrapper is unusable until setDomNode runs, so construction and binding always
     	 	// happen together before the object is returned.
     	 	IDom4jNodeObject domobj = new RenditionImpl();
     	 	domobj.setDomNode(node);
     	 	return (Rendition)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML Rendition Item
     */
     public void removeRendition() throws CNMLException{
     	String xpath ="*[name()='Rendition']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML Rendition Item
     */
     public Rendition addRendition(){
     	Element parent = (Element)domNode;
     	// Child order follows call order. For example, addRendition followed by addFormat places
     	// Rendition before Format in asXML output.
     	parent = parent.addElement("Rendition");
     	IDom4jNodeObject domobj = new RenditionImpl();
     	domobj.setDomNode(parent);
     	return (Rendition)domobj;
     }
			
    /**
     *  Get the cNML MediaType Item
     */
     public MediaType getMediaType(){
     	// The predicate matches names exactly, so only children named MediaType are found.
     	String xpath ="*[name()='MediaType']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new MediaTypeImpl();
     	 	domobj.setDomNode(node);
     	 	return (MediaType)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML MediaType Item
     */
     public void removeMediaType() throws CNMLException{
     	String xpath ="*[name()='MediaType']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		// After removal, getMediaType returns null unless a second MediaType child
     	 		// existed, in which case that one is returned.
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML MediaType Item
     */
     public MediaType addMediaType(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("MediaType");
     	IDom4jNodeObject domobj = new MediaTypeImpl();
     	domobj.setDomNode(parent);
     	return (MediaType)domobj;
     }
			
    /**
     *  Get the cNML WordCount Item
     */
     public WordCount getWordCount(){
     	// The getter returns a wrapper around the WordCount element, not its text or a number.
     	String xpath ="*[name()='WordCount']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new WordCountImpl();
     	 	domobj.setDomNode(node);
     	 	return (WordCount)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML WordCount Item
     */
     public void removeWordCount() throws CNMLException{
     	String xpath ="*[name()='WordCount']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML WordCount Item
     */
     public WordCount addWordCount(){
     	Element parent = (Element)domNode;
     	// Appending a WordCount here does not touch any existing WordCount child, and a later
     	// getWordCount still returns the first one in document order.
     	parent = parent.addElement("WordCount");
     	IDom4jNodeObject domobj = new WordCountImpl();
     	domobj.setDomNode(parent);
     	return (WordCount)domobj;
     }
			
    /**
     *  Get the cNML SizeInBytes Item
     */
     public SizeInBytes getSizeInBytes(){
     	String xpath ="*[name()='SizeInBytes']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	// The returned object is a SizeInBytesImpl cast to its interface and bound to the
     	 	// matched child, so edits through it land in this group's tree.
     	 	IDom4jNodeObject domobj = new SizeInBytesImpl();
     	 	domobj.setDomNode(node);
     	 	return (SizeInBytes)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML SizeInBytes Item
     */
     public void removeSizeInBytes() throws CNMLException{
     	String xpath ="*[name()='SizeInBytes']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML SizeInBytes Item
     */
     public SizeInBytes addSizeInBytes(){
     	Element parent = (Element)domNode;
     	// The new SizeInBytes element is created empty, and asXML shows it as an empty element
     	// until something is written into it.
     	parent = parent.addElement("SizeInBytes");
     	IDom4jNodeObject domobj = new SizeInBytesImpl();
     	domobj.setDomNode(parent);
     	return (SizeInBytes)domobj;
     }
			
    /**
     *  Get the cNML Encoding Item
     */
     public Encoding getEncoding(){
     	// Matching is case-sensitive, so a child spelled ENCODING is not found.
     	String xpath ="*[name()='Encoding']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new EncodingImpl();
     	 	domobj.setDomNode(node);
     	 	return (Encoding)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML Encoding Item
     */
     public void removeEncoding() throws CNMLException{
     	String xpath ="*[name()='Encoding']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML Encoding Item
     */
     public Encoding addEncoding(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("Encoding");
     	IDom4jNodeObject domobj = new EncodingImpl();
     	domobj.setDomNode(parent);
     	return (Encoding)domobj;
     }
			
    /**
     *  Get the cNML MIMEType Item
     */
     public MIMEType getMIMEType(){
     	// A child named MimeType would not match, because the comparison is with the exact string
     	// MIMEType.
     	String xpath ="*[name()='MIMEType']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new MIMETypeImpl();
     	 	domobj.setDomNode(node);
     	 	return (MIMEType)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML MIMEType Item
     */
     public void removeMIMEType() throws CNMLException{
     	String xpath ="*[name()='MIMEType']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML MIMEType Item
     */
     public MIMEType addMIMEType(){
     	Element parent = (Element)domNode;
     	// If the bound node is not an element, the cast above throws before any child is added, so
     	// the tree stays unchanged.
     	parent = parent.addElement("MIMEType");
     	IDom4jNodeObject domobj = new MIMETypeImpl();
     	domobj.setDomNode(parent);
     	return (MIMEType)domobj;
     }
			
    /**
     *  Get the cNML Notation Item
     */
     public Notation getNotation(){
     	// Only direct children are searched. A Notation element nested inside another child of
     	// this group is not found.
     	String xpath ="*[name()='Notation']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new NotationImpl();
     	 	domobj.setDomNode(node);
     	 	return (Notation)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML Notation Item
     */
     public void removeNotation() throws CNMLException{
     	String xpath ="*[name()='Notation']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML Notation Item
     */
     public Notation addNotation(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("Notation");
     	IDom4jNodeObject domobj = new NotationImpl();
     	domobj.setDomNode(parent);
     	return (Notation)domobj;
     }
			
    /**
     *  Get the cNML MediaNumber Item
     */
     public MediaNumber getMediaNumber(){
     	// Returns null when no MediaNumber child exists. Callers must check for null before using
     	// the result.
     	String xpath ="*[name()='MediaNumber']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new MediaNumberImpl();
     	 	domobj.setDomNode(node);
     	 	return (MediaNumber)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML MediaNumber Item
     */
     public void removeMediaNumber() throws CNMLException{
     	String xpath ="*[name()='MediaNumber']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML MediaNumber Item
     */
     public MediaNumber addMediaNumber(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("MediaNumber");
     	IDom4jNodeObject domobj = new MediaNumberImpl();
     	domobj.setDomNode(parent);
     	return (MediaNumber)domobj;
     }
			
    /**
     *  Get the cNML StartingPoint Item
     */
     public StartingPoint getStartingPoint(){
     	// Only the first StartingPoint child is wrapped, and any later ones are reachable only
     	// through getNodesByXPath.
     	String xpath ="*[name()='StartingPoint']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new StartingPointImpl();
     	 	domobj.setDomNode(node);
     	 	return (StartingPoint)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML StartingPoint Item
     */
     public void removeStartingPoint() throws CNMLException{
     	String xpath ="*[name()='StartingPoint']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML StartingPoint Item
     */
     public StartingPoint addStartingPoint(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("StartingPoint");
     	IDom4jNodeObject domobj = new StartingPointImpl();
     	domobj.setDomNode(parent);
     	return (StartingPoint)domobj;
     }
			
    /**
     *  Get the cNML Duration Item
     */
     public Duration getDuration(){
     	// The wrapper shares the Duration node, so a value written through it is what asXML on
     	// this group later shows.
     	String xpath ="*[name()='Duration']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new DurationImpl();
     	 	domobj.setDomNode(node);
     	 	return (Duration)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML Duration Item
     */
     public void removeDuration() throws CNMLException{
     	String xpath ="*[name()='Duration']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		// The detached Duration keeps its content, so a wrapper held from before still
     	 		// reads the old values.
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML Duration Item
     */
     public Duration addDuration(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("Duration");
     	IDom4jNodeObject domobj = new DurationImpl();
     	domobj.setDomNode(parent);
     	return (Duration)domobj;
     }
			
    /**
     *  Get the cNML Medium Item
     */
     public Medium getMedium(){
     	// Exact name equality means a child called MediumType would not match here.
     	String xpath ="*[name()='Medium']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new MediumImpl();
     	 	domobj.setDomNode(node);
     	 	return (Medium)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML Medium Item
     */
     public void removeMedium() throws CNMLException{
     	String xpath ="*[name()='Medium']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML Medium Item
     */
     public Medium addMedium(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("Medium");
     	IDom4jNodeObject domobj = new MediumImpl();
     	domobj.setDomNode(parent);
     	return (Medium)domobj;
     }
			
    /**
     *  Get the cNML AudioSamplingFrequency Item
     */
     public AudioSamplingFrequency getAudioSamplingFrequency(){
     	// Each call returns a new AudioSamplingFrequencyImpl, so any state a caller keeps on one
     	// wrapper is not visible through another.
     	String xpath ="*[name()='AudioSamplingFrequency']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new AudioSamplingFrequencyImpl();
     	 	domobj.setDomNode(node);
     	 	return (AudioSamplingFrequency)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML AudioSamplingFrequency Item
     */
     public void removeAudioSamplingFrequency() throws CNMLException{
     	String xpath ="*[name()='AudioSamplingFrequency']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML AudioSamplingFrequency Item
     */
     public AudioSamplingFrequency addAudioSamplingFrequency(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("AudioSamplingFrequency");
     	IDom4jNodeObject domobj = new AudioSamplingFrequencyImpl();
     	domobj.setDomNode(parent);
     	return (AudioSamplingFrequency)domobj;
     }
			
    /**
     *  Get the cNML BitDepth Item
     */
     public BitDepth getBitDepth(){
     	// Returns null for a group without BitDepth, and nothing is added on read.
     	String xpath ="*[name()='BitDepth']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new BitDepthImpl();
     	 	domobj.setDomNode(node);
     	 	return (BitDepth)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML BitDepth Item
     */
     public void removeBitDepth() throws CNMLException{
     	String xpath ="*[name()='BitDepth']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML BitDepth Item
     */
     public BitDepth addBitDepth(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("BitDepth");
     	IDom4jNodeObject domobj = new BitDepthImpl();
     	domobj.setDomNode(parent);
     	return (BitDepth)domobj;
     }
			
    /**
     *  Get the cNML DataRate Item
     */
     public DataRate getDataRate(){
     	// Like every getter here, this reads only the current tree, so the result reflects earlier
     	// add and remove calls made through this object or other wrappers.
     	String xpath ="*[name()='DataRate']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new DataRateImpl();
     	 	domobj.setDomNode(node);
     	 	return (DataRate)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML DataRate Item
     */
     public void removeDataRate() throws CNMLException{
     	String xpath ="*[name()='DataRate']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML DataRate Item
     */
     public DataRate addDataRate(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("DataRate");
     	IDom4jNodeObject domobj = new DataRateImpl();
     	domobj.setDomNode(parent);
     	return (DataRate)domobj;
     }
			
    /**
     *  Get the cNML AudioQuality Item
     */
     public AudioQuality getAudioQuality(){
     	// A group holding two AudioQuality children always yields the first one here.
     	String xpath ="*[name()='AudioQuality']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new AudioQualityImpl();
     	 	domobj.setDomNode(node);
     	 	return (AudioQuality)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML AudioQuality Item
     */
     public void removeAudioQuality() throws CNMLException{
     	String xpath ="*[name()='AudioQuality']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML AudioQuality Item
     */
     public AudioQuality addAudioQuality(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("AudioQuality");
     	IDom4jNodeObject domobj = new AudioQualityImpl();
     	domobj.setDomNode(parent);
     	return (AudioQuality)domobj;
     }
			
    /**
     *  Get the cNML AudioChannel Item
     */
     public AudioChannel getAudioChannel(){
     	// Because name() is compared for equality, this predicate does not pick up an
     	// AudioChannelInfo child. The two names are handled by separate methods.
     	String xpath ="*[name()='AudioChannel']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new AudioChannelImpl();
     	 	domobj.setDomNode(node);
     	 	return (AudioChannel)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML AudioChannel Item
     */
     public void removeAudioChannel() throws CNMLException{
     	String xpath ="*[name()='AudioChannel']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		// Detaching AudioChannel leaves any AudioChannelInfo sibling in place, since the
     	 		// match is on the full name.
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML AudioChannel Item
     */
     public AudioChannel addAudioChannel(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("AudioChannel");
     	IDom4jNodeObject domobj = new AudioChannelImpl();
     	domobj.setDomNode(parent);
     	return (AudioChannel)domobj;
     }
			
    /**
     *  Get the cNML LogContent Item
     */
     public LogContent getLogContent(){
     	// The wrapper is bound to the LogContent child itself, not to this group.
     	String xpath ="*[name()='LogContent']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new LogContentImpl();
     	 	domobj.setDomNode(node);
     	 	return (LogContent)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML LogContent Item
     */
     public void removeLogContent() throws CNMLException{
     	String xpath ="*[name()='LogContent']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML LogContent Item
     */
     public LogContent addLogContent(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("LogContent");
     	IDom4jNodeObject domobj = new LogContentImpl();
     	domobj.setDomNode(parent);
     	return (LogContent)domobj;
     }
			
    /**
     *  Get the cNML LogTimePoint Item
     */
     public LogTimePoint getLogTimePoint(){
     	// Returns the first LogTimePoint child in document order, even when several are present.
     	String xpath ="*[name()='LogTimePoint']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new LogTimePointImpl();
     	 	domobj.setDomNode(node);
     	 	return (LogTimePoint)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML LogTimePoint Item
     */
     public void removeLogTimePoint() throws CNMLException{
     	String xpath ="*[name()='LogTimePoint']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML LogTimePoint Item
     */
     public LogTimePoint addLogTimePoint(){
     	Element parent = (Element)domNode;
     	parent = parent.addElement("LogTimePoint");
     	// Each call adds another LogTimePoint, so repeated calls build a sequence of siblings in
     	// call order, and all of them appear in asXML output.
     	IDom4jNodeObject domobj = new LogTimePointImpl();
     	domobj.setDomNode(parent);
     	return (LogTimePoint)domobj;
     }
			
    /**
     *  Get the cNML AudioChannelInfo Item
     */
     public AudioChannelInfo getAudioChannelInfo(){
     	// Only an element named exactly AudioChannelInfo matches, and it is wrapped in a new
     	// AudioChannelInfoImpl on every call.
     	String xpath ="*[name()='AudioChannelInfo']";
     	 org.dom4j.Node node = null;
     	 node = domNode.selectSingleNode(xpath);
     	 if(node == null){
     	 	return null;
     	 }else{
     	 	IDom4jNodeObject domobj = new AudioChannelInfoImpl();
     	 	domobj.setDomNode(node);
     	 	return (AudioChannelInfo)domobj;
     	 }
     }
		
    /**
     *  Delete the cNML AudioChannelInfo Item
     */
     public void removeAudioChannelInfo() throws CNMLException{
     	String xpath ="*[name()='AudioChannelInfo']";
     	 org.dom4j.Node node = domNode.selectSingleNode(xpath);
     	 if(node != null){
     	 		node.detach();
     	 }
     }
		
    /**
     *  Add the cNML AudioChannelInfo Item
     */
     public AudioChannelInfo addAudioChannelInfo(){
     	Element parent = (Element)domNode;
     	// The new AudioChannelInfo is appended after all existing children, including any
     	// AudioChannel added earlier, and the returned wrapper is bound to it.
     	parent = parent.addElement("AudioChannelInfo");
     	IDom4jNodeObject domobj = new AudioChannelInfoImpl();
     	domobj.setDomNode(parent);
     	return (AudioChannelInfo)domobj;
     }
		
}
