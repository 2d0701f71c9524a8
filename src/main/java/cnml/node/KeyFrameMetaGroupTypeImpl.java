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
 * Class KeyFrameMetaGroupTypeImpl.
 */
public class KeyFrameMetaGroupTypeImpl extends ImageCIMetaGroupTypeImpl implements KeyFrameMetaGroupType, IDom4jNodeObject {
	/** The DOM4J node. */
	private Node domNode = null;

	/**
	 * Gets the dom node.
	 * 
	 * @return the dom node
	 */
	@Override
	public Node getDomNode() {
		// This returns the live node, so changes made through it are visible to every wrapper
		// bound to the same tree.
		return domNode;
	}

	/**
	 * Sets the dom node.
	 * 
	 * @param node
	 *            the new dom node
	 */
	@Override
	public void setDomNode(Node node) {
		domNode = node;
	}

	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public String getIdAttr() {
		// Resolve the XPath path to the node that we wish to read.
		String xpath = "@id";

		Node node = null;

		// Return the node from the XML object
		node = domNode.selectSingleNode(xpath);

		// A missing id attribute gives null, while an empty id attribute gives an empty string.
		if (node == null) {
			return null;
		}

		// Convert the returned value to a String type as expected by our object.
		String nodeValue = node.getText();

		return nodeValue;
	}

	/**
	 * Sets the id.
	 * 
	 * @param idAttr
	 *            the new id
	 */
	public void setIdAttr(String idAttr) {
		// Change the id attribute to the value that was sent in
		Element element = (Element) domNode;
		// The null check keeps a null id null, and String.valueOf on a String returns a value
		// equal to the input. The null is passed straight to addAttribute, which in dom4j removes
		// the attribute rather than storing an empty value.
		String paramValue = (idAttr == null) ? null : String.valueOf(idAttr);
		element.addAttribute("id", paramValue);

		return;
	}

	/**
	 * Gets the eid.
	 * 
	 * @return the eid
	 */
	public String getEidAttr() {
		// Resolve the XPath path to the node that we wish to read.
		String xpath = "@eid";

		Node node = null;

		// Return the node from the XML object
		node = domNode.selectSingleNode(xpath);

		// A missing eid attribute gives null, while an empty eid attribute gives an empty string.
		if (node == null) {
			return null;
		}

		// Convert the returned value to a String type as expected by our object.
		String nodeValue = node.getText();

		return nodeValue;
	}

	/**
	 * Sets the eid.
	 * 
	 * @param eidAttr
	 *            the new eid
	 */
	public void setEidAttr(String eidAttr) {
		// Change the eid attribute to the value that was sent in
		Element element = (Element) domNode;
		// As with setIdAttr, a null eid is passed through so that addAttribute removes the
		// attribute instead of writing one.
		String paramValue = (eidAttr == null) ? null : String.valueOf(eidAttr);
		element.addAttribute("eid", paramValue);

		return;
	}

	/**
	 * Gets the node by XPath.
	 * 
	 * @param nodeXPath
	 *            the node XPath
	 * 
	 * @return the node by XPath
	 */
	public Object getNodeByXPath(String nodeXPath) {
		// Substitute the given XPath into the template
		String origXPath = "${nodeXPath}";
		// The template is just the placeholder itself, so the result equals the argument; a null
		// argument becomes the literal text "null" through String.valueOf.
		String xpath = StringUtil.replace(origXPath, "${nodeXPath}", String.valueOf(nodeXPath));

		// Resolve the local XPath path to the node that we wish to read.
		String path = XPathBuilder.buildStepLocalPath(xpath);

		Node node = domNode.selectSingleNode(path);

		// No match for the path gives null, the same result as a failed wrapper lookup.
		if (node == null) {
			return null;
		}

		// Get the node name so we can create the appropriate object
		String nodeName = null;

		// For attribute and element nodes the name drives the class lookup below, so a namespace
		// prefix in the name becomes part of the class name tried.
		nodeName = node.getName();

		if (nodeName == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = null;

		try {
			// The wrapper class is found by naming convention: element name "Foo" maps to
			// cnml.node.FooImpl, which must have a public no-argument constructor and implement
			// IDom4jNodeObject. Any element without such a class makes this method return null,
			// even though the node itself was found.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			nodeObject = (IDom4jNodeObject) clazz.newInstance();
			nodeObject.setDomNode(node);

			return nodeObject;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Gets the nodes by XPath.
	 * 
	 * @param nodeXPath
	 *            the node XPath
	 * 
	 * @return the nodes by XPath
	 */
	public List getNodesByXPath(String nodeXPath) {
		// Substitute the given XPath into the template
		String origXPath = "${nodeXPath}";
		// As in getNodeByXPath, the substituted text equals the argument, and null turns into
		// "null" rather than failing here.
		String xpath = StringUtil.replace(origXPath, "${nodeXPath}", String.valueOf(nodeXPath));

		// Resolve the local XPath path to the node that we wish to read.
		String path = XPathBuilder.buildStepLocalPath(xpath);

		List nodeList = domNode.selectNodes(path);

		// The null check covers a missing result list; an empty match still returns an empty list.
		if (nodeList == null) {
			return null;
		}

		List resultList = new ArrayList();
		int i = 0;
		Node oneNode = null;
		String nodeName = null;
		IDom4jNodeObject nodeObject = null;

		// Result order follows the order of the list returned by selectNodes; an empty match
		// yields an empty list, not null.
		for (i = 0; i < nodeList.size(); i++) {
			oneNode = (Node) nodeList.get(i);
			nodeObject = null;

			try {
				nodeName = null;

				nodeName = oneNode.getName();

				// Nodes without a name, such as text nodes selected by the path, end the whole
				// call with null instead of being skipped.
				if (nodeName == null) {
					return null;
				}

				// Each matched node is wrapped by the same naming rule as in getNodeByXPath:
				// element name plus "Impl" inside package cnml.node.
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				nodeObject = (IDom4jNodeObject) clazz.newInstance();
				nodeObject.setDomNode(oneNode);

				resultList.add(nodeObject);
			} catch (Exception e) {
				return null;
			}
		}

		return resultList;
	}

	/**
	 * Gets the value by XPath.
	 * 
	 * @param nodeXPath
	 *            the node XPath
	 * 
	 * @return the value by XPath
	 */
	public String getValueByXPath(String nodeXPath) {
		// Substitute the given XPath into the template
		String origXPath = "${nodeXPath}";
		// A null argument becomes the text "null" here as well, and the path is then resolved like
		// any other.
		String xpath = StringUtil.replace(origXPath, "${nodeXPath}", String.valueOf(nodeXPath));

		// Resolve the local XPath path to the text that we wish to read.
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		// Return the node holding the text
		node = domNode.selectSingleNode(path);

		// A missing node gives null, while an element that is present but empty gives an empty
		// string.
		if (node == null) {
			return null;
		}

		// Convert the returned value to a String type as expected by our object.
		String nodeValue = node.getText();

		return nodeValue;
	}

	/**
	 * As XML.
	 * 
	 * @return the string
	 */
	public String asXML() {
		// "." selects the bound node itself, so the output is that node serialised together with
		// all of its children.
		String xpath = ".";

		// Resolve the local XPath path to the node that we wish to read.
		String path = XPathBuilder.buildLocalPath(xpath);

		Node node = null;

		// Return the node from the XML object
		node = domNode.selectSingleNode(path);

		// The self path normally matches, so a null result means the path resolved to something
		// other than the bound node.
		if (node == null) {
			return null;
		}

		return node.asXML();
	}

	/**
	 * Gets the metaItemNotes.
	 * 
	 * @return the metaItemNotes
	 */
	public MetaItemNotes getMetaItemNotes() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='MetaItemNotes']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		// Each call creates a new wrapper around the same DOM node, so two calls return distinct
		// objects that share state through the tree.
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();

		nodeObject.setDomNode(node);

		return (MetaItemNotes) nodeObject;
	}

	/**
	 * Removes the metaItemNotes.
	 */
	public void removeMetaItemNotes() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='MetaItemNotes']";

		// Only the first matching child is detached. Repeated calls are needed to remove
		// duplicates, and a call on a node with no such child does nothing.
		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		// Detaching removes the child from the tree, but wrappers already handed out still point
		// at the detached node and no longer affect the document.
		node.detach();
	}

	/**
	 * Adds the metaItemNotes.
	 * 
	 * @return the metaItemNotes
	 */
	public MetaItemNotes addMetaItemNotes() {
		Element element = (Element) domNode;
		// addElement always appends a new child, even when one with this name already exists, so
		// calling this twice leaves two MetaItemNotes children while the getter sees only the
		// first.
		Element childElement = element.addElement("MetaItemNotes");

		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();

		nodeObject.setDomNode(childElement);

		return (MetaItemNotes) nodeObject;
	}

	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public Id getId() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='Id']";

		Node node = null;

		// The same lookup rules as getMetaItemNotes apply to every child accessor below: the first
		// unprefixed child with the exact name is returned, or null if there is none.
		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new IdImpl();

		nodeObject.setDomNode(node);

		return (Id) nodeObject;
	}

	/**
	 * Removes the id.
	 */
	public void removeId() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='Id']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the id.
	 * 
	 * @return the id
	 */
	public Id addId() {
		Element element = (Element) domNode;
		// As with the other add methods, this appends without checking for an existing Id child.
		Element childElement = element.addElement("Id");

		IDom4jNodeObject nodeObject = new IdImpl();

		nodeObject.setDomNode(childElement);

		return (Id) nodeObject;
	}

	/**
	 * Gets the format.
	 * 
	 * @return the format
	 */
	public Format getFormat() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='Format']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new FormatImpl();

		nodeObject.setDomNode(node);

		return (Format) nodeObject;
	}

	/**
	 * Removes the format.
	 */
	public void removeFormat() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='Format']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the format.
	 * 
	 * @return the format
	 */
	public Format addFormat() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("Format");

		IDom4jNodeObject nodeObject = new FormatImpl();

		nodeObject.setDomNode(childElement);

		return (Format) nodeObject;
	}

	/**
	 * Gets the rendition.
	 * 
	 * @return the rendition
	 */
	public Rendition getRendition() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='Rendition']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new RenditionImpl();

		nodeObject.setDomNode(node);

		return (Rendition) nodeObject;
	}

	/**
	 * Removes the rendition.
	 */
	public void removeRendition() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='Rendition']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the rendition.
	 * 
	 * @return the rendition
	 */
	public Rendition addRendition() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("Rendition");

		IDom4jNodeObject nodeObject = new RenditionImpl();

		nodeObject.setDomNode(childElement);

		return (Rendition) nodeObject;
	}

	/**
	 * Gets the mediaType.
	 * 
	 * @return the mediaType
	 */
	public MediaType getMediaType() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='MediaType']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new MediaTypeImpl();

		nodeObject.setDomNode(node);

		return (MediaType) nodeObject;
	}

	/**
	 * Removes the mediaType.
	 */
	public void removeMediaType() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='MediaType']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the mediaType.
	 * 
	 * @return the mediaType
	 */
	public MediaType addMediaType() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("MediaType");

		IDom4jNodeObject nodeObject = new MediaTypeImpl();

		nodeObject.setDomNode(childElement);

		return (MediaType) nodeObject;
	}

	/**
	 * Gets the wordCount.
	 * 
	 * @return the wordCount
	 */
	public WordCount getWordCount() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='WordCount']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new WordCountImpl();

		nodeObject.setDomNode(node);

		return (WordCount) nodeObject;
	}

	/**
	 * Removes the wordCount.
	 */
	public void removeWordCount() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='WordCount']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the wordCount.
	 * 
	 * @return the wordCount
	 */
	public WordCount addWordCount() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("WordCount");

		IDom4jNodeObject nodeObject = new WordCountImpl();

		nodeObject.setDomNode(childElement);

		return (WordCount) nodeObject;
	}

	/**
	 * Gets the sizeInBytes.
	 * 
	 * @return the sizeInBytes
	 */
	public SizeInBytes getSizeInBytes() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='SizeInBytes']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new SizeInBytesImpl();

		nodeObject.setDomNode(node);

		return (SizeInBytes) nodeObject;
	}

	/**
	 * Removes the sizeInBytes.
	 */
	public void removeSizeInBytes() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='SizeInBytes']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the sizeInBytes.
	 * 
	 * @return the sizeInBytes
	 */
	public SizeInBytes addSizeInBytes() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("SizeInBytes");

		IDom4jNodeObject nodeObject = new SizeInBytesImpl();

		nodeObject.setDomNode(childElement);

		return (SizeInBytes) nodeObject;
	}

	/**
	 * Gets the encoding.
	 * 
	 * @return the encoding
	 */
	public Encoding getEncoding() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='Encoding']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new EncodingImpl();

		nodeObject.setDomNode(node);

		return (Encoding) nodeObject;
	}

	/**
	 * Removes the encoding.
	 */
	public void removeEncoding() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='Encoding']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the encoding.
	 * 
	 * @return the encoding
	 */
	public Encoding addEncoding() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("Encoding");

		IDom4jNodeObject nodeObject = new EncodingImpl();

		nodeObject.setDomNode(childElement);

		return (Encoding) nodeObject;
	}

	/**
	 * Gets the MIMEType.
	 * 
	 * @return the MIMEType
	 */
	public MIMEType getMIMEType() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='MIMEType']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new MIMETypeImpl();

		nodeObject.setDomNode(node);

		return (MIMEType) nodeObject;
	}

	/**
	 * Removes the MIMEType.
	 */
	public void removeMIMEType() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='MIMEType']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the MIMEType.
	 * 
	 * @return the MIMEType
	 */
	public MIMEType addMIMEType() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("MIMEType");

		IDom4jNodeObject nodeObject = new MIMETypeImpl();

		nodeObject.setDomNode(childElement);

		return (MIMEType) nodeObject;
	}

	/**
	 * Gets the notation.
	 * 
	 * @return the notation
	 */
	public Notation getNotation() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='Notation']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new NotationImpl();

		nodeObject.setDomNode(node);

		return (Notation) nodeObject;
	}

	/**
	 * Removes the notation.
	 */
	public void removeNotation() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='Notation']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the notation.
	 * 
	 * @return the notation
	 */
	public Notation addNotation() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("Notation");

		IDom4jNodeObject nodeObject = new NotationImpl();

		nodeObject.setDomNode(childElement);

		return (Notation) nodeObject;
	}

	/**
	 * Gets the colorType.
	 * 
	 * @return the colorType
	 */
	public ColorType getColorType() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='ColorType']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new ColorTypeImpl();

		nodeObject.setDomNode(node);

		return (ColorType) nodeObject;
	}

	/**
	 * Removes the colorType.
	 */
	public void removeColorType() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='ColorType']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the colorType.
	 * 
	 * @return the colorType
	 */
	public ColorType addColorType() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("ColorType");

		IDom4jNodeObject nodeObject = new ColorTypeImpl();

		nodeObject.setDomNode(childElement);

		return (ColorType) nodeObject;
	}

	/**
	 * Gets the orientation.
	 * 
	 * @return the orientation
	 */
	public Orientation getOrientation() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='Orientation']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new OrientationImpl();

		nodeObject.setDomNode(node);

		return (Orientation) nodeObject;
	}

	/**
	 * Removes the orientation.
	 */
	public void removeOrientation() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='Orientation']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the orientation.
	 * 
	 * @return the orientation
	 */
	public Orientation addOrientation() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("Orientation");

		IDom4jNodeObject nodeObject = new OrientationImpl();

		nodeObject.setDomNode(childElement);

		return (Orientation) nodeObject;
	}

	/**
	 * Gets the pixelWidth.
	 * 
	 * @return the pixelWidth
	 */
	public PixelWidth getPixelWidth() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='PixelWidth']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new PixelWidthImpl();

		nodeObject.setDomNode(node);

		return (PixelWidth) nodeObject;
	}

	/**
	 * Removes the pixelWidth.
	 */
	public void removePixelWidth() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='PixelWidth']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the pixelWidth.
	 * 
	 * @return the pixelWidth
	 */
	public PixelWidth addPixelWidth() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("PixelWidth");

		IDom4jNodeObject nodeObject = new PixelWidthImpl();

		nodeObject.setDomNode(childElement);

		return (PixelWidth) nodeObject;
	}

	/**
	 * Gets the pixelHeight.
	 * 
	 * @return the pixelHeight
	 */
	public PixelHeight getPixelHeight() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='PixelHeight']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new PixelHeightImpl();

		nodeObject.setDomNode(node);

		return (PixelHeight) nodeObject;
	}

	/**
	 * Removes the pixelHeight.
	 */
	public void removePixelHeight() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='PixelHeight']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the pixelHeight.
	 * 
	 * @return the pixelHeight
	 */
	public PixelHeight addPixelHeight() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("PixelHeight");

		IDom4jNodeObject nodeObject = new PixelHeightImpl();

		nodeObject.setDomNode(childElement);

		return (PixelHeight) nodeObject;
	}

	/**
	 * Gets the resolution.
	 * 
	 * @return the resolution
	 */
	public Resolution getResolution() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='Resolution']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new ResolutionImpl();

		nodeObject.setDomNode(node);

		return (Resolution) nodeObject;
	}

	/**
	 * Removes the resolution.
	 */
	public void removeResolution() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='Resolution']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the resolution.
	 * 
	 * @return the resolution
	 */
	public Resolution addResolution() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("Resolution");

		IDom4jNodeObject nodeObject = new ResolutionImpl();

		nodeObject.setDomNode(childElement);

		return (Resolution) nodeObject;
	}

	/**
	 * Gets the filmNumber.
	 * 
	 * @return the filmNumber
	 */
	public FilmNumber getFilmNumber() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='FilmNumber']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new FilmNumberImpl();

		nodeObject.setDomNode(node);

		return (FilmNumber) nodeObject;
	}

	/**
	 * Removes the filmNumber.
	 */
	public void removeFilmNumber() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='FilmNumber']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the filmNumber.
	 * 
	 * @return the filmNumber
	 */
	public FilmNumber addFilmNumber() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("FilmNumber");

		IDom4jNodeObject nodeObject = new FilmNumberImpl();

		nodeObject.setDomNode(childElement);

		return (FilmNumber) nodeObject;
	}

	/**
	 * Gets the timeCode.
	 * 
	 * @return the timeCode
	 */
	public TimeCode getTimeCode() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='TimeCode']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new TimeCodeImpl();

		nodeObject.setDomNode(node);

		return (TimeCode) nodeObject;
	}

	/**
	 * Removes the timeCode.
	 */
	public void removeTimeCode() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='TimeCode']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the timeCode.
	 * 
	 * @return the timeCode
	 */
	public TimeCode addTimeCode() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("TimeCode");

		IDom4jNodeObject nodeObject = new TimeCodeImpl();

		nodeObject.setDomNode(childElement);

		return (TimeCode) nodeObject;
	}

	/**
	 * Gets the frameFilePath.
	 * 
	 * @return the frameFilePath
	 */
	public FrameFilePath getFrameFilePath() {
		// Determine the XPath to the node that needs to be read
		String xpath = "*[name()='FrameFilePath']";

		Node node = null;

		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new FrameFilePathImpl();

		nodeObject.setDomNode(node);

		return (FrameFilePath) nodeObject;
	}

	/**
	 * Removes the frameFilePath.
	 */
	public void removeFrameFilePath() throws CNMLException {
		// Determine the XPath to the node that needs to be removed
		String xpath = "*[name()='FrameFilePath']";

		Node node = domNode.selectSingleNode(xpath);

		// Check to see if the node is there. If not, return with nothing to do.
		if (node == null) {
			return;
		}

		node.detach();
	}

	/**
	 * Adds the frameFilePath.
	 * 
	 * @return the frameFilePath
	 */
	public FrameFilePath addFrameFilePath() {
		Element element = (Element) domNode;
		Element childElement = element.addElement("FrameFilePath");

		IDom4jNodeObject nodeObject = new FrameFilePathImpl();

		nodeObject.setDomNode(childElement);

		return (FrameFilePath) nodeObject;
	}
}
