/*
 * Wraps one dom4j element of a text content item's metadata group and reads and edits it through
 * XPath. Attribute getters and setters act on the element's own attributes, and each kind of child
 * element has a get, remove and add method. Every method works on the domNode field, so setDomNode
 * must be called first. Getters wrap the first matching child in a new Impl object bound to that
 * child node, and add methods append a fresh child and wrap it the same way. The generic XPath
 * methods pick the wrapper class at run time from the matched element's name.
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

public class TextCIMetaGroupTypeImpl extends CharacteristicMetaGroupTypeImpl implements TextCIMetaGroupType, IDom4jNodeObject {
	
	
	/**
	 * The backing node; all reads and edits go straight to this node's tree, so wrappers returned
	 * by the get and add methods share and change the same document.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Returns the text of the id attribute, or null when the attribute is absent; a
	 * NullPointerException follows if domNode was never set.
	 */
	public String getIdAttr() {
		String xpath = "@id";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		String string = node.getText();
		return string;
	}

	/**
	 * Requires domNode to be an Element, else the cast throws ClassCastException. Passing null
	 * hands dom4j addAttribute a null value, which removes the attribute; any other value
	 * overwrites an existing id.
	 */
	public void setIdAttr(String id) {
		Element element = (Element) domNode;
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

	public String getEidAttr() {
		String xpath = "@eid";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		String string = node.getText();
		return string;
	}

	/**
	 * Same contract as setIdAttr, applied to the eid attribute.
	 */
	public void setEidAttr(String eid) {
		Element element = (Element) domNode;
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	public Object getNodeByXPath(String nodeXPath) {
		// The placeholder template is filled with the caller's path through StringUtil.replace;
		// String.valueOf turns a null argument into the text null rather than throwing.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// The filled path is passed through XPathBuilder.buildStepLocalPath and then evaluated
		// relative to domNode; only the first match is used.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String name = null;
		name = node.getName();
		// A node without a name gives no wrapper class to look up, so null is returned.
		if (name == null)
			return null;
		IDom4jNodeObject object = null;
		try {
			// wrapper class is looked up by the element name
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
					name).append("Impl").toString());
			// For a matched element named Format this instantiates cnml.node.FormatImpl through
			// its no-argument constructor; any failure, such as a missing class or a class that is
			// not an IDom4jNodeObject, is swallowed and null is returned.
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
		} catch (Exception e) {
			return null;
		}
		return object;
	}

	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// Each match is wrapped in document order, using the same name-to-class lookup as
		// getNodeByXPath.
		List nodes = domNode.selectNodes(path);
		if (nodes == null)
			return null;
		// An empty match list yields an empty result list, not null.
		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				// A single nameless node makes the whole call return null, discarding wrappers
				// already built.
				if (name == null)
					return null;
				// wrapper class is looked up by the element name
				Class clazz = Class.forName(new StringBuffer("cnml.node.")
						.append(name).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			} catch (Exception e) {
				// Likewise, one failed lookup or instantiation returns null for the entire list
				// rather than skipping that node.
				return null;
			}
		}
		return result;
	}

	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// Unlike the node methods, this uses buildLocalPath and returns the raw text of the first
		// match, so it can read attribute or element values directly; null when nothing matches.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String string = node.getText();
		return string;
	}

	public String asXML() {
		// Selects the self path after buildLocalPath and serializes the first node it matches, or
		// returns null when the built path matches nothing.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
			return null;
		return node.asXML();
	}

	public MetaItemNotes getMetaItemNotes() {
		// name() compares the qualified element name, so a prefixed child such as a:MetaItemNotes
		// is not matched. Only the first matching child is wrapped, and each call creates a new
		// wrapper over that node.
		String xpath = "*[name()='MetaItemNotes']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(node);
		return (MetaItemNotes) nodeObject;
	}

	/**
	 * Detaches only the first MetaItemNotes child, so after two add calls one copy remains; does
	 * nothing when none exists.
	 */
	public void removeMetaItemNotes() throws CNMLException {
		String xpath = "*[name()='MetaItemNotes']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * Always appends a new MetaItemNotes element after the existing children, even when one is
	 * already present, and returns a wrapper bound to it; domNode must be an Element.
	 */
	public MetaItemNotes addMetaItemNotes() {
		Element element = (Element) domNode;
		Element child = element.addElement("MetaItemNotes");
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(child);
		return (MetaItemNotes) nodeObject;
	}

	/**
	 * Id, Format, Rendition and the later children all follow the MetaItemNotes pattern: get wraps
	 * the first child with that name or returns null, remove detaches the first, and add appends
	 * another.
	 */
	public Id getId() {
		String xpath = "*[name()='Id']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(node);
		return (Id) nodeObject;
	}

	public void removeId() throws CNMLException {
		String xpath = "*[name()='Id']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public Id addId() {
		Element element = (Element) domNode;
		Element child = element.addElement("Id");
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(child);
		return (Id) nodeObject;
	}

	public Format getFormat() {
		String xpath = "*[name()='Format']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new FormatImpl();
		nodeObject.setDomNode(node);
		return (Format) nodeObject;
	}

	public void removeFormat() throws CNMLException {
		String xpath = "*[name()='Format']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * Appending a second Format leaves getFormat still returning the first one, since
	 * selectSingleNode returns the first match in document order.
	 */
	public Format addFormat() {
		Element element = (Element) domNode;
		Element child = element.addElement("Format");
		IDom4jNodeObject nodeObject = new FormatImpl();
		nodeObject.setDomNode(child);
		return (Format) nodeObject;
	}

	public Rendition getRendition() {
		String xpath = "*[name()='Rendition']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new RenditionImpl();
		nodeObject.setDomNode(node);
		return (Rendition) nodeObject;
	}

	public void removeRendition() throws CNMLException {
		String xpath = "*[name()='Rendition']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public Rendition addRendition() {
		Element element = (Element) domNode;
		Element child = element.addElement("Rendition");
		IDom4jNodeObject nodeObject = new RenditionImpl();
		nodeObject.setDomNode(child);
		return (Rendition) nodeObject;
	}

	public MediaType getMediaType() {
		String xpath = "*[name()='MediaType']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new MediaTypeImpl();
		nodeObject.setDomNode(node);
		return (MediaType) nodeObject;
	}

	public void removeMediaType() throws CNMLException {
		String xpath = "*[name()='MediaType']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public MediaType addMediaType() {
		Element element = (Element) domNode;
		Element child = element.addElement("MediaType");
		IDom4jNodeObject nodeObject = new MediaTypeImpl();
		nodeObject.setDomNode(child);
		return (MediaType) nodeObject;
	}

	public WordCount getWordCount() {
		String xpath = "*[name()='WordCount']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new WordCountImpl();
		nodeObject.setDomNode(node);
		return (WordCount) nodeObject;
	}

	public void removeWordCount() throws CNMLException {
		String xpath = "*[name()='WordCount']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public WordCount addWordCount() {
		Element element = (Element) domNode;
		Element child = element.addElement("WordCount");
		IDom4jNodeObject nodeObject = new WordCountImpl();
		nodeObject.setDomNode(child);
		return (WordCount) nodeObject;
	}

	public SizeInBytes getSizeInBytes() {
		String xpath = "*[name()='SizeInBytes']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new SizeInBytesImpl();
		nodeObject.setDomNode(node);
		return (SizeInBytes) nodeObject;
	}

	public void removeSizeInBytes() throws CNMLException {
		String xpath = "*[name()='SizeInBytes']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public SizeInBytes addSizeInBytes() {
		Element element = (Element) domNode;
		Element child = element.addElement("SizeInBytes");
		IDom4jNodeObject nodeObject = new SizeInBytesImpl();
		nodeObject.setDomNode(child);
		return (SizeInBytes) nodeObject;
	}

	public Encoding getEncoding() {
		String xpath = "*[name()='Encoding']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new EncodingImpl();
		nodeObject.setDomNode(node);
		return (Encoding) nodeObject;
	}

	public void removeEncoding() throws CNMLException {
		String xpath = "*[name()='Encoding']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public Encoding addEncoding() {
		Element element = (Element) domNode;
		Element child = element.addElement("Encoding");
		IDom4jNodeObject nodeObject = new EncodingImpl();
		nodeObject.setDomNode(child);
		return (Encoding) nodeObject;
	}

	public MIMEType getMIMEType() {
		String xpath = "*[name()='MIMEType']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new MIMETypeImpl();
		nodeObject.setDomNode(node);
		return (MIMEType) nodeObject;
	}

	/**
	 * As in every remove method here, CNMLException is declared but the body raises none itself.
	 */
	public void removeMIMEType() throws CNMLException {
		String xpath = "*[name()='MIMEType']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public MIMEType addMIMEType() {
		Element element = (Element) domNode;
		Element child = element.addElement("MIMEType");
		IDom4jNodeObject nodeObject = new MIMETypeImpl();
		nodeObject.setDomNode(child);
		return (MIMEType) nodeObject;
	}

	public Notation getNotation() {
		String xpath = "*[name()='Notation']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new NotationImpl();
		nodeObject.setDomNode(node);
		return (Notation) nodeObject;
	}

	public void removeNotation() throws CNMLException {
		String xpath = "*[name()='Notation']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public Notation addNotation() {
		Element element = (Element) domNode;
		Element child = element.addElement("Notation");
		IDom4jNodeObject nodeObject = new NotationImpl();
		nodeObject.setDomNode(child);
		return (Notation) nodeObject;
	}

	public ParaMode getParaMode() {
		String xpath = "*[name()='ParaMode']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new ParaModeImpl();
		nodeObject.setDomNode(node);
		return (ParaMode) nodeObject;
	}

	public void removeParaMode() throws CNMLException {
		String xpath = "*[name()='ParaMode']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public ParaMode addParaMode() {
		Element element = (Element) domNode;
		Element child = element.addElement("ParaMode");
		IDom4jNodeObject nodeObject = new ParaModeImpl();
		nodeObject.setDomNode(child);
		return (ParaMode) nodeObject;
	}

	public MaxWordsOfLine getMaxWordsOfLine() {
		String xpath = "*[name()='MaxWordsOfLine']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new MaxWordsOfLineImpl();
		nodeObject.setDomNode(node);
		return (MaxWordsOfLine) nodeObject;
	}

	public void removeMaxWordsOfLine() throws CNMLException {
		String xpath = "*[name()='MaxWordsOfLine']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public MaxWordsOfLine addMaxWordsOfLine() {
		Element element = (Element) domNode;
		Element child = element.addElement("MaxWordsOfLine");
		IDom4jNodeObject nodeObject = new MaxWordsOfLineImpl();
		nodeObject.setDomNode(child);
		return (MaxWordsOfLine) nodeObject;
	}

	public LineCount getLineCount() {
		String xpath = "*[name()='LineCount']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new LineCountImpl();
		nodeObject.setDomNode(node);
		return (LineCount) nodeObject;
	}

	public void removeLineCount() throws CNMLException {
		String xpath = "*[name()='LineCount']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public LineCount addLineCount() {
		Element element = (Element) domNode;
		Element child = element.addElement("LineCount");
		IDom4jNodeObject nodeObject = new LineCountImpl();
		nodeObject.setDomNode(child);
		return (LineCount) nodeObject;
	}

	public IsCDATA getIsCDATA() {
		String xpath = "*[name()='IsCDATA']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new IsCDATAImpl();
		nodeObject.setDomNode(node);
		return (IsCDATA) nodeObject;
	}

	public void removeIsCDATA() throws CNMLException {
		String xpath = "*[name()='IsCDATA']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * The new element is empty; callers fill its content through the returned wrapper.
	 */
	public IsCDATA addIsCDATA() {
		Element element = (Element) domNode;
		Element child = element.addElement("IsCDATA");
		IDom4jNodeObject nodeObject = new IsCDATAImpl();
		nodeObject.setDomNode(child);
		return (IsCDATA) nodeObject;
	}

	public IsMonospaced getIsMonospaced() {
		String xpath = "*[name()='IsMonospaced']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new IsMonospacedImpl();
		nodeObject.setDomNode(node);
		return (IsMonospaced) nodeObject;
	}

	public void removeIsMonospaced() throws CNMLException {
		String xpath = "*[name()='IsMonospaced']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * Last of the add methods; like the others it appends without checking for an existing
	 * IsMonospaced child.
	 */
	public IsMonospaced addIsMonospaced() {
		Element element = (Element) domNode;
		Element child = element.addElement("IsMonospaced");
		IDom4jNodeObject nodeObject = new IsMonospacedImpl();
		nodeObject.setDomNode(child);
		return (IsMonospaced) nodeObject;
	}

}
