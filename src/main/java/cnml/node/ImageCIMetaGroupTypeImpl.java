/*
 * Wraps one dom4j node as a typed CNML element object for an image metadata group, and every read
 * or write goes straight to that node. The id and eid methods work on the node's own attributes.
 * The XPath methods turn matched nodes into wrapper objects by building a class name from each
 * node's name. The remaining methods come in get, remove and add sets, one set for each named
 * child element. setDomNode must be called first: every other method uses domNode, and the setters
 * and add methods also cast it to Element.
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
 * No wrapper is cached, so two calls to getFormat give two distinct objects over the same child
 * node, and changes made through either one show in this document.
 */
public class ImageCIMetaGroupTypeImpl
	extends CharacteristicMetaGroupTypeImpl
	implements ImageCIMetaGroupType, IDom4jNodeObject 
{
	/**
	 * The only state here; it stays null until setDomNode, and any accessor called before that
	 * throws NullPointerException.
	 */
	private Node domNode;

	/**
	 * Return the dom4j node backing this element object.
	 * 
	 * @return dom4j Node object
	 */
	public Node getDomNode() {

		return domNode;

	}

	/**
	 * Associate the dom4j node to a CNML element object.
	 */
	public void setDomNode(Node domNode) {

		this.domNode = domNode;

	}

	/**
	 * Return the id attribute of the element.
	 */
	public String getIdAttr() {

		// The path is relative to domNode, so only this element's own attribute is read; an absent
		// attribute gives null, not an empty string.
		String xpath = "@id";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		String text = node.getText();

		return text;

	}

	/**
	 * Set the attribute -- id -- of the element.
	 */
	public void setIdAttr(String id) {

		// The setters and add methods throw ClassCastException if domNode is not an element, for
		// example an attribute or text node.
		Element element = (Element) domNode;

		// dom4j replaces an existing id, and a null value removes the attribute, so
		// setIdAttr(null) clears it; String.valueOf returns a non-null String unchanged.
		element.addAttribute(
			"id",
			id == null ? null : String.valueOf(id));

	}

	/**
	 * Return the eid attribute of the element.
	 */
	public String getEidAttr() {

		String xpath = "@eid";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		String text = node.getText();

		return text;

	}

	/**
	 * Set the attribute -- eid -- of the element.
	 */
	public void setEidAttr(String eid) {

		// The same rules as setIdAttr hold: replace when present, remove when the value is null.
		Element element = (Element) domNode;

		element.addAttribute(
			"eid",
			eid == null ? null : String.valueOf(eid));

	}

	/**
	 * This method is to get the node according to the input XPath. 
	 * It returns a CNMLElement object for the node denoted by the 
	 * local XPath, or null if no node matches or no element class 
	 * can be created for it.
	 * 
	 * @param nodeXPath
	 */
	public Object getNodeByXPath(String nodeXPath) {

		// String.valueOf turns a null argument into the text "null" before substitution, so a null
		// XPath is still passed on as a path instead of failing here.
		String xpath = "${nodeXPath}";

		xpath =
			StringUtil.replace(
				xpath,
				"${nodeXPath}",
				String.valueOf(nodeXPath));

		/** call this method to build the local xpath */
		String path = XPathBuilder.buildStepLocalPath(xpath);

		// Only the first match in document order is wrapped; any later matches are ignored.
		Node node = domNode.selectSingleNode(path);

		if (node == null) {

			return null;

        }

		String nodeName = null;

		/** retrieve the node name */
		nodeName = node.getName();

		// Nodes that carry no name, such as text nodes, give null from getName, and nothing can be
		// wrapped for them.
		if (nodeName == null) {

			return null;

        }

		IDom4jNodeObject object = null;

		/** the element class is looked up by the node name */
		try {

			// The wrapper class is derived from the node name, e.g. a node named Format loads
			// cnml.node.FormatImpl; a missing class, a class with no usable no-arg constructor, or
			// one not implementing IDom4jNodeObject all end in the catch below.
			Class clazz =
				Class.forName(
					new StringBuffer().append(
						"cnml.node.").append(
						nodeName).append(
						"Impl").toString());

			object = (IDom4jNodeObject) clazz.newInstance();

			// The wrapper shares the matched node, so edits made through it change this document.
			object.setDomNode(node);

			return object;

		} catch (Exception e) {

			// Every failure is swallowed, so callers cannot tell a missing node from a class that
			// could not be loaded or created.
			return null;

        }

	}

	/**
	 * This method is to get the lists of nodes according to the input 
	 * XPath. It returns a list of CNMLElement objects for the nodes 
	 * denoted by the local XPath, or null if any of them cannot be 
	 * turned into an element object.
	 * 
	 * @param nodeXPath
	 */
	public List getNodesByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";

		xpath =
			StringUtil.replace(
				xpath,
				"${nodeXPath}",
				String.valueOf(nodeXPath));

		/** call this method to build the local xpath */
		String path = XPathBuilder.buildStepLocalPath(xpath);

		// Uses the same path building as getNodeByXPath, but keeps every match rather than only
		// the first.
		List nodes = domNode.selectNodes(path);

		if (nodes == null) {

			return null;

        }

		// When nothing matches, the result is this empty list, which differs from the null
		// returned on failure.
		List resultList = new ArrayList();

		// All or nothing: the first node that cannot be wrapped discards the partial list, e.g.
		// matches [Format, text] wrap Format and then return null at the text node.
		for (int i = 0; i < nodes.size(); i++) {

			Node oneNode = (Node) nodes.get(i);

			IDom4jNodeObject object = null;

			try {

				String nodeName = null;

				/** retrieve the node name */
				nodeName = oneNode.getName();

				if (nodeName != null) {

					Class clazz =
						Class.forName(
							new StringBuffer().append(
								"cnml.node.").append(
								nodeName).append(
								"Impl").toString());

					object = (IDom4jNodeObject) clazz.newInstance();

					object.setDomNode(oneNode);

					resultList.add(object);

				} else {

					return null;

				}
			} catch (Exception e) {

				return null;

			}
		}

		return resultList;

	}

	/**
	 * This method is to get the value of a particular node in the XPath.
	 * It returns the text of the node denoted by the XPath, or 
	 * null if no node matches.
	 * 
	 * @param nodeXPath
	 * @return value of the node
	 */
	public String getValueByXPath(String nodeXPath) {

		// Unlike the two node methods, this one builds its path with buildLocalPath and returns
		// text instead of a wrapper object.
		String xpath = "${nodeXPath}";

		xpath =
			StringUtil.replace(
				xpath,
				"${nodeXPath}",
				String.valueOf(nodeXPath));

		/** call this method to build the local xpath */
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = domNode.selectSingleNode(path);

		if (node == null) {

			return null;

        }

		// For an attribute this is its value; for an element it is the element's own text.
		String text = node.getText();

		return text;

	}

	/**
	 * This method can generate a whole XML fragment rooted 
	 * at this node object.
	 */
	public String asXML() {

		// "." selects the context node itself, so the result is domNode serialized with all of its
		// descendants.
		String xpath = ".";

		/** call this method to build the local xpath */
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		node = domNode.selectSingleNode(path);

		if (node == null) {

			return null;

        }

		String text = node.asXML();

		return text;

	}

	public MetaItemNotes getMetaItemNotes() {

		// Only direct children are searched, and name() compares the qualified name, so a prefixed
		// child such as x:MetaItemNotes does not match.
		String xpath = "*[name()='MetaItemNotes']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		// Here the wrapper type is fixed in code rather than looked up by reflection, so no
		// exception is possible at this step.
		IDom4jNodeObject object = new MetaItemNotesImpl();

		object.setDomNode(node);

		return (MetaItemNotes)object;

	}

	public void removeMetaItemNotes() throws CNMLException {

		String xpath = "*[name()='MetaItemNotes']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			// Only the first matching child is detached; if duplicates exist, the next call to
			// getMetaItemNotes returns the following one. With no child present, the call does
			// nothing.
			node.detach();

        }

	}

	public MetaItemNotes addMetaItemNotes() {

		Element element = (Element) domNode;

		// A new child is always appended at the end, even when one already exists, so calling add
		// twice leaves two children and the getter still returns the first.
		Element child = element.addElement("MetaItemNotes");

		IDom4jNodeObject object = new MetaItemNotesImpl();
		
		// The returned wrapper holds the new empty element; the caller fills in its content
		// through it.
		object.setDomNode(child);

		return (MetaItemNotes)object;

	}

	public Id getId() {

		// This is the Id child element, which is separate from the id attribute read by getIdAttr.
		String xpath = "*[name()='Id']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new IdImpl();

		object.setDomNode(node);

		return (Id)object;

	}

	public void removeId() throws CNMLException {

		String xpath = "*[name()='Id']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public Id addId() {

		Element element = (Element) domNode;

		// Adding does not touch the id attribute; the element and the attribute can hold different
		// values.
		Element child = element.addElement("Id");

		IDom4jNodeObject object = new IdImpl();
		
		object.setDomNode(child);

		return (Id)object;

	}

	/**
	 * Format and MIMEType are separate children, and nothing here keeps them consistent with each
	 * other.
	 */
	public Format getFormat() {

		String xpath = "*[name()='Format']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new FormatImpl();

		object.setDomNode(node);

		return (Format)object;

	}

	public void removeFormat() throws CNMLException {

		String xpath = "*[name()='Format']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public Format addFormat() {

		Element element = (Element) domNode;

		// The order of add calls sets the child order in the output, since each call appends.
		Element child = element.addElement("Format");

		IDom4jNodeObject object = new FormatImpl();
		
		object.setDomNode(child);

		return (Format)object;

	}

	public Rendition getRendition() {

		String xpath = "*[name()='Rendition']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new RenditionImpl();

		object.setDomNode(node);

		return (Rendition)object;

	}

	public void removeRendition() throws CNMLException {

		String xpath = "*[name()='Rendition']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public Rendition addRendition() {

		Element element = (Element) domNode;

		// No check is made for an existing Rendition child before appending.
		Element child = element.addElement("Rendition");

		IDom4jNodeObject object = new RenditionImpl();
		
		object.setDomNode(child);

		return (Rendition)object;

	}

	public MediaType getMediaType() {

		// Only a direct child named exactly MediaType is matched, with the same case.
		String xpath = "*[name()='MediaType']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new MediaTypeImpl();

		object.setDomNode(node);

		return (MediaType)object;

	}

	public void removeMediaType() throws CNMLException {

		String xpath = "*[name()='MediaType']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public MediaType addMediaType() {

		Element element = (Element) domNode;

		Element child = element.addElement("MediaType");

		IDom4jNodeObject object = new MediaTypeImpl();
		
		object.setDomNode(child);

		return (MediaType)object;

	}

	public WordCount getWordCount() {

		// The count is kept as element text; nothing here parses or checks it as a number.
		String xpath = "*[name()='WordCount']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new WordCountImpl();

		object.setDomNode(node);

		return (WordCount)object;

	}

	public void removeWordCount() throws CNMLException {

		String xpath = "*[name()='WordCount']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public WordCount addWordCount() {

		Element element = (Element) domNode;

		Element child = element.addElement("WordCount");

		IDom4jNodeObject object = new WordCountImpl();
		
		object.setDomNode(child);

		return (WordCount)object;

	}

	public SizeInBytes getSizeInBytes() {

		// The byte size is kept as element text; no numeric parsing or range check happens at this
		// level.
		String xpath = "*[name()='SizeInBytes']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new SizeInBytesImpl();

		object.setDomNode(node);

		return (SizeInBytes)object;

	}

	public void removeSizeInBytes() throws CNMLException {

		String xpath = "*[name()='SizeInBytes']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public SizeInBytes addSizeInBytes() {

		Element element = (Element) domNode;

		Element child = element.addElement("SizeInBytes");

		IDom4jNodeObject object = new SizeInBytesImpl();
		
		object.setDomNode(child);

		return (SizeInBytes)object;

	}

	public Encoding getEncoding() {

		String xpath = "*[name()='Encoding']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new EncodingImpl();

		object.setDomNode(node);

		return (Encoding)object;

	}

	public void removeEncoding() throws CNMLException {

		// Like every remove method here, this only detaches a node that already exists and never
		// creates one.
		String xpath = "*[name()='Encoding']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public Encoding addEncoding() {

		Element element = (Element) domNode;

		Element child = element.addElement("Encoding");

		IDom4jNodeObject object = new EncodingImpl();
		
		object.setDomNode(child);

		return (Encoding)object;

	}

	public MIMEType getMIMEType() {

		String xpath = "*[name()='MIMEType']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new MIMETypeImpl();

		object.setDomNode(node);

		return (MIMEType)object;

	}

	public void removeMIMEType() throws CNMLException {

		// Matching is exact and case-sensitive, so a child named MimeType would not be found.
		String xpath = "*[name()='MIMEType']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public MIMEType addMIMEType() {

		Element element = (Element) domNode;

		Element child = element.addElement("MIMEType");

		IDom4jNodeObject object = new MIMETypeImpl();
		
		object.setDomNode(child);

		return (MIMEType)object;

	}

	public Notation getNotation() {

		String xpath = "*[name()='Notation']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new NotationImpl();

		object.setDomNode(node);

		return (Notation)object;

	}

	public void removeNotation() throws CNMLException {

		String xpath = "*[name()='Notation']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public Notation addNotation() {

		Element element = (Element) domNode;

		// The new Notation child starts empty until content is written through the returned
		// wrapper.
		Element child = element.addElement("Notation");

		IDom4jNodeObject object = new NotationImpl();
		
		object.setDomNode(child);

		return (Notation)object;

	}

	public ColorType getColorType() {

		String xpath = "*[name()='ColorType']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new ColorTypeImpl();

		object.setDomNode(node);

		return (ColorType)object;

	}

	public void removeColorType() throws CNMLException {

		String xpath = "*[name()='ColorType']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public ColorType addColorType() {

		Element element = (Element) domNode;

		Element child = element.addElement("ColorType");

		IDom4jNodeObject object = new ColorTypeImpl();
		
		object.setDomNode(child);

		return (ColorType)object;

	}

	/**
	 * Returns null when no Orientation child exists, not an empty wrapper; callers must check for
	 * null.
	 */
	public Orientation getOrientation() {

		String xpath = "*[name()='Orientation']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new OrientationImpl();

		object.setDomNode(node);

		return (Orientation)object;

	}

	public void removeOrientation() throws CNMLException {

		String xpath = "*[name()='Orientation']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public Orientation addOrientation() {

		Element element = (Element) domNode;

		Element child = element.addElement("Orientation");

		IDom4jNodeObject object = new OrientationImpl();
		
		object.setDomNode(child);

		return (Orientation)object;

	}

	/**
	 * PixelWidth and PixelHeight are separate children, each added or removed on its own; nothing
	 * here keeps them paired.
	 */
	public PixelWidth getPixelWidth() {

		String xpath = "*[name()='PixelWidth']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new PixelWidthImpl();

		object.setDomNode(node);

		return (PixelWidth)object;

	}

	public void removePixelWidth() throws CNMLException {

		String xpath = "*[name()='PixelWidth']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public PixelWidth addPixelWidth() {

		Element element = (Element) domNode;

		// Appending a second PixelWidth leaves getPixelWidth returning the first one, which may
		// hide the newer value.
		Element child = element.addElement("PixelWidth");

		IDom4jNodeObject object = new PixelWidthImpl();
		
		object.setDomNode(child);

		return (PixelWidth)object;

	}

	public PixelHeight getPixelHeight() {

		String xpath = "*[name()='PixelHeight']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new PixelHeightImpl();

		object.setDomNode(node);

		return (PixelHeight)object;

	}

	public void removePixelHeight() throws CNMLException {

		String xpath = "*[name()='PixelHeight']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public PixelHeight addPixelHeight() {

		Element element = (Element) domNode;

		// As with PixelWidth, no check for an existing child is made before appending.
		Element child = element.addElement("PixelHeight");

		IDom4jNodeObject object = new PixelHeightImpl();
		
		object.setDomNode(child);

		return (PixelHeight)object;

	}

	public Resolution getResolution() {

		// Resolution is read as its own child, independent of the pixel dimensions above.
		String xpath = "*[name()='Resolution']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new ResolutionImpl();

		object.setDomNode(node);

		return (Resolution)object;

	}

	public void removeResolution() throws CNMLException {

		String xpath = "*[name()='Resolution']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			node.detach();

        }

	}

	public Resolution addResolution() {

		Element element = (Element) domNode;

		Element child = element.addElement("Resolution");

		IDom4jNodeObject object = new ResolutionImpl();
		
		object.setDomNode(child);

		return (Resolution)object;

	}

	public FilmNumber getFilmNumber() {

		String xpath = "*[name()='FilmNumber']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {

			return null;

        }

		IDom4jNodeObject object = new FilmNumberImpl();

		object.setDomNode(node);

		return (FilmNumber)object;

	}

	public void removeFilmNumber() throws CNMLException {

		String xpath = "*[name()='FilmNumber']";

		Node node = domNode.selectSingleNode(xpath);

		if (node != null) {

			// Detaching removes the child from the tree, and any wrapper already obtained for it
			// no longer reflects this document.
			node.detach();

        }

	}

	public FilmNumber addFilmNumber() {

		Element element = (Element) domNode;

		// The final add method follows the same append-only rule as all the others in this class.
		Element child = element.addElement("FilmNumber");

		IDom4jNodeObject object = new FilmNumberImpl();
		
		object.setDomNode(child);

		return (FilmNumber)object;

	}

}
