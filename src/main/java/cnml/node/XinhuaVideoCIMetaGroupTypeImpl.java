/*
 * Wraps one dom4j node that stands for a video metadata group and exposes it through typed
 * accessors that read and edit the XML tree in place. setDomNode must be called first: every other
 * method reads the domNode field, and the attribute setters and add methods also cast it to
 * Element. The generic lookups turn an XPath into wrapper objects by loading cnml.node.<element
 * name>Impl reflectively. Each named child element has get, remove and add methods that select,
 * detach or append that child by name and wrap it in its fixed Impl class. Wrappers are created
 * fresh on each call and hold no data of their own, so every edit lands in the shared dom4j tree.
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

public class XinhuaVideoCIMetaGroupTypeImpl extends VideoCIMetaGroupTypeImpl implements XinhuaVideoCIMetaGroupType, IDom4jNodeObject {
	/**
	 * The wrapped node is null until setDomNode runs, and every accessor dereferences it, so
	 * calling any of them first throws NullPointerException.
	 */
	private Node			domNode;

	public Node getDomNode() {
		return domNode;
	}

	/**
	 * Stores the node as given, without checking its type. A non-Element node still serves the
	 * getters, but the attribute setters and add methods fail on their cast to Element.
	 */
	public void setDomNode(Node anElementNode) {
		this.domNode = anElementNode;
	}

	public String getIdAttr() {
		String xpath = "@id";
		Node aNode = null;
		// The relative path @id selects the id attribute of this node itself. A missing attribute
		// yields null, while an attribute that is present but empty yields an empty string.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		String string = aNode.getText();
		return string;
	}

	public void setIdAttr(String id) {
		Element element = (Element) domNode;
		// dom4j replaces any existing id attribute, and a null value removes it rather than
		// writing empty text. String.valueOf on a non-null String gives the same text, so the
		// value is stored unchanged.
		element.addAttribute("id", (id == null ? null : String.valueOf(id)));
	}

	public String getEidAttr() {
		String xpath = "@eid";
		Node aNode = null;
		// Reads eid exactly as getIdAttr reads id: null when absent, otherwise the raw text with
		// no trimming.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		String string = aNode.getText();
		return string;
	}

	public void setEidAttr(String eid) {
		Element element = (Element) domNode;
		// Mirrors setIdAttr for eid, including the removal on null.
		element.addAttribute("eid", (eid == null ? null : String.valueOf(eid)));
	}

	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// A null argument becomes the literal text null through String.valueOf, so no exception is
		// raised at this step.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// The node lookups rewrite the path with buildStepLocalPath, while getValueByXPath and
		// asXML use buildLocalPath. Keep each method on its own builder.
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		// Only the first match in document order is wrapped. getNodesByXPath covers every match.
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		String nodeName = null;
		nodeName = aNode.getName();
		// A node without a name cannot be mapped to a wrapper class, so nothing is returned for
		// it.
		if (nodeName == null) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			// the wrapper class is cnml.node.<element name>Impl
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			// For example, an element named Duration loads cnml.node.DurationImpl, and newInstance
			// needs a public no-argument constructor. A missing class, a failed construction or a
			// class that does not implement IDom4jNodeObject all end in the catch and return null,
			// just as no match does.
			object = (IDom4jNodeObject) clazz.newInstance();
			// The wrapper holds the selected node itself, so edits through it change this tree.
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) {
			return null;
		}
	}

	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		List aNodeList = domNode.selectNodes(xpath);
		if (aNodeList == null) {
			return null;
		}
		// When nothing matches, selectNodes gives an empty list and the loop is skipped, so the
		// caller gets an empty list, not null. Otherwise the wrappers keep the order of the
		// matched nodes.
		List resultList = new ArrayList();
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = (Node) aNodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null) {
					// One nameless node ends the whole call with null, and any nodes already
					// wrapped are dropped.
					return null;
				}
				// the wrapper class is cnml.node.<element name>Impl
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				// Likewise, a failure to load or build the wrapper for any single node returns
				// null for the whole list, never a partial one.
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// The value lookup rewrites the path with buildLocalPath, and the method returns the text
		// of the first match.
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		// For an element, dom4j's getText returns only its own text, not that of child elements.
		// For an attribute it returns the value.
		String text = aNode.getText();
		return text;
	}

	public String asXML() {
		String xpath = ".";
		// The self path "." goes through buildLocalPath like the value lookup. The serialized form
		// of what it selects is returned with its children, and no match gives null.
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		return aNode.asXML();
	}

	public MetaItemNotes getMetaItemNotes() {
		// The test name()='MetaItemNotes' compares the full qualified name, so a child written
		// with a namespace prefix does not match. Only direct children are searched, and the first
		// match wins.
		String xpath = "*[name()='MetaItemNotes']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		// A new wrapper is built on each call, so two calls return distinct objects over the same
		// child node.
		IDom4jNodeObject nodeObject = new cnml.node.MetaItemNotesImpl();
		nodeObject.setDomNode(aNode);
		return (MetaItemNotes) nodeObject;
	}

	public void removeMetaItemNotes() throws CNMLException {
		String xpath = "*[name()='MetaItemNotes']";
		// Only the first MetaItemNotes child is detached, and duplicates stay until further calls
		// remove them. A missing child is silently ignored, and nothing here throws CNMLException.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public MetaItemNotes addMetaItemNotes() {
		Element parent = (Element) domNode;
		// addElement appends after the existing children without checking for an earlier
		// MetaItemNotes. Calling add twice leaves two, and the getter keeps returning the first.
		Element child = parent.addElement("MetaItemNotes");
		IDom4jNodeObject nodeObject = new cnml.node.MetaItemNotesImpl();
		nodeObject.setDomNode(child);
		return (MetaItemNotes) nodeObject;
	}

	public Id getId() {
		// This Id element child is separate from the id attribute read by getIdAttr. Neither
		// accessor touches the other.
		String xpath = "*[name()='Id']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.IdImpl();
		nodeObject.setDomNode(aNode);
		return (Id) nodeObject;
	}

	public void removeId() throws CNMLException {
		String xpath = "*[name()='Id']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public Id addId() {
		Element parent = (Element) domNode;
		// The new Id element starts with no attributes and no text.
		Element child = parent.addElement("Id");
		IDom4jNodeObject nodeObject = new cnml.node.IdImpl();
		nodeObject.setDomNode(child);
		return (Id) nodeObject;
	}

	public Format getFormat() {
		String xpath = "*[name()='Format']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.FormatImpl();
		nodeObject.setDomNode(aNode);
		// The cast succeeds only because FormatImpl is a Format. The same holds for every typed
		// getter in this class.
		return (Format) nodeObject;
	}

	public void removeFormat() throws CNMLException {
		String xpath = "*[name()='Format']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public Format addFormat() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Format");
		IDom4jNodeObject nodeObject = new cnml.node.FormatImpl();
		nodeObject.setDomNode(child);
		return (Format) nodeObject;
	}

	public Rendition getRendition() {
		String xpath = "*[name()='Rendition']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.RenditionImpl();
		nodeObject.setDomNode(aNode);
		return (Rendition) nodeObject;
	}

	public void removeRendition() throws CNMLException {
		String xpath = "*[name()='Rendition']";
		Node node = domNode.selectSingleNode(xpath);
		// detach removes the node from its parent but leaves it intact. A wrapper obtained earlier
		// still points at the detached node, and edits through it no longer reach this tree.
		if (node != null) {
			node.detach();
		}
	}

	public Rendition addRendition() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Rendition");
		IDom4jNodeObject nodeObject = new cnml.node.RenditionImpl();
		nodeObject.setDomNode(child);
		return (Rendition) nodeObject;
	}

	public MediaType getMediaType() {
		String xpath = "*[name()='MediaType']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.MediaTypeImpl();
		nodeObject.setDomNode(aNode);
		return (MediaType) nodeObject;
	}

	public void removeMediaType() throws CNMLException {
		String xpath = "*[name()='MediaType']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public MediaType addMediaType() {
		Element parent = (Element) domNode;
		// The element gets a plain name with no prefix, which is exactly what the name() test in
		// getMediaType matches. A child added here is therefore found by the getter.
		Element child = parent.addElement("MediaType");
		IDom4jNodeObject nodeObject = new cnml.node.MediaTypeImpl();
		nodeObject.setDomNode(child);
		return (MediaType) nodeObject;
	}

	public WordCount getWordCount() {
		String xpath = "*[name()='WordCount']";
		Node aNode = null;
		// The element is wrapped as it is, and its text is not parsed or checked as a number here.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.WordCountImpl();
		nodeObject.setDomNode(aNode);
		return (WordCount) nodeObject;
	}

	public void removeWordCount() throws CNMLException {
		String xpath = "*[name()='WordCount']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public WordCount addWordCount() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("WordCount");
		IDom4jNodeObject nodeObject = new cnml.node.WordCountImpl();
		nodeObject.setDomNode(child);
		return (WordCount) nodeObject;
	}

	public SizeInBytes getSizeInBytes() {
		String xpath = "*[name()='SizeInBytes']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.SizeInBytesImpl();
		nodeObject.setDomNode(aNode);
		return (SizeInBytes) nodeObject;
	}

	public void removeSizeInBytes() throws CNMLException {
		String xpath = "*[name()='SizeInBytes']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public SizeInBytes addSizeInBytes() {
		Element parent = (Element) domNode;
		// Calling removeSizeInBytes and then this method replaces the child, but the new one is
		// placed last among the siblings, so the element order changes.
		Element child = parent.addElement("SizeInBytes");
		IDom4jNodeObject nodeObject = new cnml.node.SizeInBytesImpl();
		nodeObject.setDomNode(child);
		return (SizeInBytes) nodeObject;
	}

	public Encoding getEncoding() {
		String xpath = "*[name()='Encoding']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.EncodingImpl();
		nodeObject.setDomNode(aNode);
		return (Encoding) nodeObject;
	}

	/**
	 * Removing an absent Encoding child does nothing, so remove can be called without checking get
	 * first.
	 */
	public void removeEncoding() throws CNMLException {
		String xpath = "*[name()='Encoding']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public Encoding addEncoding() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Encoding");
		IDom4jNodeObject nodeObject = new cnml.node.EncodingImpl();
		nodeObject.setDomNode(child);
		return (Encoding) nodeObject;
	}

	public MIMEType getMIMEType() {
		// The name test is case-sensitive, so a child spelled with different capitals is not
		// found.
		String xpath = "*[name()='MIMEType']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.MIMETypeImpl();
		nodeObject.setDomNode(aNode);
		return (MIMEType) nodeObject;
	}

	public void removeMIMEType() throws CNMLException {
		String xpath = "*[name()='MIMEType']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public MIMEType addMIMEType() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("MIMEType");
		IDom4jNodeObject nodeObject = new cnml.node.MIMETypeImpl();
		nodeObject.setDomNode(child);
		return (MIMEType) nodeObject;
	}

	public Notation getNotation() {
		String xpath = "*[name()='Notation']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.NotationImpl();
		nodeObject.setDomNode(aNode);
		return (Notation) nodeObject;
	}

	public void removeNotation() throws CNMLException {
		String xpath = "*[name()='Notation']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public Notation addNotation() {
		// parent is domNode cast to Element. A non-Element node given to setDomNode fails here
		// with ClassCastException before any child is added.
		Element parent = (Element) domNode;
		Element child = parent.addElement("Notation");
		IDom4jNodeObject nodeObject = new cnml.node.NotationImpl();
		nodeObject.setDomNode(child);
		return (Notation) nodeObject;
	}

	public MediaNumber getMediaNumber() {
		String xpath = "*[name()='MediaNumber']";
		Node aNode = null;
		// Returns null both when the group has no MediaNumber child and when domNode has no
		// children at all.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.MediaNumberImpl();
		nodeObject.setDomNode(aNode);
		return (MediaNumber) nodeObject;
	}

	public void removeMediaNumber() throws CNMLException {
		String xpath = "*[name()='MediaNumber']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public MediaNumber addMediaNumber() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("MediaNumber");
		IDom4jNodeObject nodeObject = new cnml.node.MediaNumberImpl();
		nodeObject.setDomNode(child);
		return (MediaNumber) nodeObject;
	}

	public StartingPoint getStartingPoint() {
		String xpath = "*[name()='StartingPoint']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.StartingPointImpl();
		nodeObject.setDomNode(aNode);
		return (StartingPoint) nodeObject;
	}

	public void removeStartingPoint() throws CNMLException {
		String xpath = "*[name()='StartingPoint']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public StartingPoint addStartingPoint() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("StartingPoint");
		IDom4jNodeObject nodeObject = new cnml.node.StartingPointImpl();
		nodeObject.setDomNode(child);
		return (StartingPoint) nodeObject;
	}

	public Duration getDuration() {
		String xpath = "*[name()='Duration']";
		Node aNode = null;
		// Like every getter here, a present but empty Duration element still returns a wrapper.
		// Only absence gives null.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.DurationImpl();
		nodeObject.setDomNode(aNode);
		return (Duration) nodeObject;
	}

	public void removeDuration() throws CNMLException {
		String xpath = "*[name()='Duration']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public Duration addDuration() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Duration");
		IDom4jNodeObject nodeObject = new cnml.node.DurationImpl();
		nodeObject.setDomNode(child);
		return (Duration) nodeObject;
	}

	public Medium getMedium() {
		String xpath = "*[name()='Medium']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.MediumImpl();
		nodeObject.setDomNode(aNode);
		return (Medium) nodeObject;
	}

	public void removeMedium() throws CNMLException {
		String xpath = "*[name()='Medium']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public Medium addMedium() {
		Element parent = (Element) domNode;
		// Adding Medium leaves any other children of the group untouched. Only the new element is
		// appended.
		Element child = parent.addElement("Medium");
		IDom4jNodeObject nodeObject = new cnml.node.MediumImpl();
		nodeObject.setDomNode(child);
		return (Medium) nodeObject;
	}

	public BitRate getBitRate() {
		String xpath = "*[name()='BitRate']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.BitRateImpl();
		nodeObject.setDomNode(aNode);
		return (BitRate) nodeObject;
	}

	public void removeBitRate() throws CNMLException {
		String xpath = "*[name()='BitRate']";
		// Only a direct child is detached. A BitRate nested deeper under another child is not
		// reached by this path.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public BitRate addBitRate() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("BitRate");
		IDom4jNodeObject nodeObject = new cnml.node.BitRateImpl();
		nodeObject.setDomNode(child);
		return (BitRate) nodeObject;
	}

	public FrameWidth getFrameWidth() {
		String xpath = "*[name()='FrameWidth']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.FrameWidthImpl();
		nodeObject.setDomNode(aNode);
		return (FrameWidth) nodeObject;
	}

	public void removeFrameWidth() throws CNMLException {
		String xpath = "*[name()='FrameWidth']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public FrameWidth addFrameWidth() {
		Element parent = (Element) domNode;
		// Adding FrameWidth does not add FrameHeight. Each child is managed on its own, with no
		// check that both are present.
		Element child = parent.addElement("FrameWidth");
		IDom4jNodeObject nodeObject = new cnml.node.FrameWidthImpl();
		nodeObject.setDomNode(child);
		return (FrameWidth) nodeObject;
	}

	public FrameHeight getFrameHeight() {
		String xpath = "*[name()='FrameHeight']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.FrameHeightImpl();
		nodeObject.setDomNode(aNode);
		return (FrameHeight) nodeObject;
	}

	public void removeFrameHeight() throws CNMLException {
		String xpath = "*[name()='FrameHeight']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public FrameHeight addFrameHeight() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("FrameHeight");
		IDom4jNodeObject nodeObject = new cnml.node.FrameHeightImpl();
		nodeObject.setDomNode(child);
		return (FrameHeight) nodeObject;
	}

	public ColorType getColorType() {
		String xpath = "*[name()='ColorType']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.ColorTypeImpl();
		nodeObject.setDomNode(aNode);
		return (ColorType) nodeObject;
	}

	public void removeColorType() throws CNMLException {
		String xpath = "*[name()='ColorType']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public ColorType addColorType() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("ColorType");
		IDom4jNodeObject nodeObject = new cnml.node.ColorTypeImpl();
		nodeObject.setDomNode(child);
		return (ColorType) nodeObject;
	}

	public VideoAspectRatio getVideoAspectRatio() {
		String xpath = "*[name()='VideoAspectRatio']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		// The wrapper points at the live child node, so changes made through it show up at once in
		// asXML output.
		IDom4jNodeObject nodeObject = new cnml.node.VideoAspectRatioImpl();
		nodeObject.setDomNode(aNode);
		return (VideoAspectRatio) nodeObject;
	}

	public void removeVideoAspectRatio() throws CNMLException {
		String xpath = "*[name()='VideoAspectRatio']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public VideoAspectRatio addVideoAspectRatio() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("VideoAspectRatio");
		IDom4jNodeObject nodeObject = new cnml.node.VideoAspectRatioImpl();
		nodeObject.setDomNode(child);
		return (VideoAspectRatio) nodeObject;
	}

	public VideoQuality getVideoQuality() {
		String xpath = "*[name()='VideoQuality']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.VideoQualityImpl();
		nodeObject.setDomNode(aNode);
		return (VideoQuality) nodeObject;
	}

	public void removeVideoQuality() throws CNMLException {
		String xpath = "*[name()='VideoQuality']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public VideoQuality addVideoQuality() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("VideoQuality");
		IDom4jNodeObject nodeObject = new cnml.node.VideoQualityImpl();
		nodeObject.setDomNode(child);
		return (VideoQuality) nodeObject;
	}

	public VideoSamplingFormat getVideoSamplingFormat() {
		String xpath = "*[name()='VideoSamplingFormat']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.VideoSamplingFormatImpl();
		nodeObject.setDomNode(aNode);
		return (VideoSamplingFormat) nodeObject;
	}

	public void removeVideoSamplingFormat() throws CNMLException {
		String xpath = "*[name()='VideoSamplingFormat']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public VideoSamplingFormat addVideoSamplingFormat() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("VideoSamplingFormat");
		IDom4jNodeObject nodeObject = new cnml.node.VideoSamplingFormatImpl();
		nodeObject.setDomNode(child);
		return (VideoSamplingFormat) nodeObject;
	}

	public KeyFrameInfo getKeyFrameInfo() {
		String xpath = "*[name()='KeyFrameInfo']";
		Node aNode = null;
		// Returns one wrapper even when several KeyFrameInfo children exist. getNodesByXPath
		// reaches the others.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.KeyFrameInfoImpl();
		nodeObject.setDomNode(aNode);
		return (KeyFrameInfo) nodeObject;
	}

	public void removeKeyFrameInfo() throws CNMLException {
		String xpath = "*[name()='KeyFrameInfo']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public KeyFrameInfo addKeyFrameInfo() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("KeyFrameInfo");
		IDom4jNodeObject nodeObject = new cnml.node.KeyFrameInfoImpl();
		nodeObject.setDomNode(child);
		return (KeyFrameInfo) nodeObject;
	}

	public LogContent getLogContent() {
		String xpath = "*[name()='LogContent']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.LogContentImpl();
		nodeObject.setDomNode(aNode);
		return (LogContent) nodeObject;
	}

	public void removeLogContent() throws CNMLException {
		String xpath = "*[name()='LogContent']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public LogContent addLogContent() {
		Element parent = (Element) domNode;
		// The LogContent element is appended with no time point. LogTimePoint is a separate child
		// added by its own method.
		Element child = parent.addElement("LogContent");
		IDom4jNodeObject nodeObject = new cnml.node.LogContentImpl();
		nodeObject.setDomNode(child);
		return (LogContent) nodeObject;
	}

	public LogTimePoint getLogTimePoint() {
		String xpath = "*[name()='LogTimePoint']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.LogTimePointImpl();
		nodeObject.setDomNode(aNode);
		return (LogTimePoint) nodeObject;
	}

	public void removeLogTimePoint() throws CNMLException {
		String xpath = "*[name()='LogTimePoint']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public LogTimePoint addLogTimePoint() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("LogTimePoint");
		IDom4jNodeObject nodeObject = new cnml.node.LogTimePointImpl();
		nodeObject.setDomNode(child);
		return (LogTimePoint) nodeObject;
	}

	/**
	 * System here is the cnml.node type, not java.lang.System, because a type in the same package
	 * shadows java.lang. The cast on SystemImpl compiles only for that reason.
	 */
	public System getSystem() {
		String xpath = "*[name()='System']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.SystemImpl();
		nodeObject.setDomNode(aNode);
		return (System) nodeObject;
	}

	public void removeSystem() throws CNMLException {
		String xpath = "*[name()='System']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public System addSystem() {
		Element parent = (Element) domNode;
		// Because of that shadowing, any use of java.lang.System in this class would need its full
		// name.
		Element child = parent.addElement("System");
		IDom4jNodeObject nodeObject = new cnml.node.SystemImpl();
		nodeObject.setDomNode(child);
		return (System) nodeObject;
	}

	public StandardRate getStandardRate() {
		String xpath = "*[name()='StandardRate']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.StandardRateImpl();
		nodeObject.setDomNode(aNode);
		return (StandardRate) nodeObject;
	}

	public void removeStandardRate() throws CNMLException {
		String xpath = "*[name()='StandardRate']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public StandardRate addStandardRate() {
		Element parent = (Element) domNode;
		// Each add returns a wrapper over the new child, whose content is empty until something is
		// written to it.
		Element child = parent.addElement("StandardRate");
		IDom4jNodeObject nodeObject = new cnml.node.StandardRateImpl();
		nodeObject.setDomNode(child);
		return (StandardRate) nodeObject;
	}

	public CameraMotion getCameraMotion() {
		String xpath = "*[name()='CameraMotion']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.CameraMotionImpl();
		nodeObject.setDomNode(aNode);
		return (CameraMotion) nodeObject;
	}

	public void removeCameraMotion() throws CNMLException {
		String xpath = "*[name()='CameraMotion']";
		Node node = domNode.selectSingleNode(xpath);
		// Removes the first CameraMotion child only, and leaves any wrappers already issued
		// pointing at the detached node.
		if (node != null) {
			node.detach();
		}
	}

	public CameraMotion addCameraMotion() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("CameraMotion");
		IDom4jNodeObject nodeObject = new cnml.node.CameraMotionImpl();
		nodeObject.setDomNode(child);
		return (CameraMotion) nodeObject;
	}

	public SceneRange getSceneRange() {
		String xpath = "*[name()='SceneRange']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.SceneRangeImpl();
		nodeObject.setDomNode(aNode);
		return (SceneRange) nodeObject;
	}

	public void removeSceneRange() throws CNMLException {
		String xpath = "*[name()='SceneRange']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public SceneRange addSceneRange() {
		Element parent = (Element) domNode;
		// A second SceneRange added here sits after the first, and getSceneRange still returns the
		// first.
		Element child = parent.addElement("SceneRange");
		IDom4jNodeObject nodeObject = new cnml.node.SceneRangeImpl();
		nodeObject.setDomNode(child);
		return (SceneRange) nodeObject;
	}

	public CameraAngle getCameraAngle() {
		String xpath = "*[name()='CameraAngle']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		// Built fresh on each call, the wrapper keeps no cache, so it always reflects the current
		// tree.
		IDom4jNodeObject nodeObject = new cnml.node.CameraAngleImpl();
		nodeObject.setDomNode(aNode);
		return (CameraAngle) nodeObject;
	}

	public void removeCameraAngle() throws CNMLException {
		String xpath = "*[name()='CameraAngle']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public CameraAngle addCameraAngle() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("CameraAngle");
		IDom4jNodeObject nodeObject = new cnml.node.CameraAngleImpl();
		nodeObject.setDomNode(child);
		return (CameraAngle) nodeObject;
	}

	public NatureSound getNatureSound() {
		String xpath = "*[name()='NatureSound']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new cnml.node.NatureSoundImpl();
		nodeObject.setDomNode(aNode);
		return (NatureSound) nodeObject;
	}

	public void removeNatureSound() throws CNMLException {
		String xpath = "*[name()='NatureSound']";
		Node node = domNode.selectSingleNode(xpath);
		// Takes the same path as the other removers: the first match is detached, and a missing
		// child is ignored.
		if (node != null) {
			node.detach();
		}
	}

	public NatureSound addNatureSound() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("NatureSound");
		IDom4jNodeObject nodeObject = new cnml.node.NatureSoundImpl();
		// The returned wrapper is the only handle on the new child until getNatureSound finds it
		// again by name.
		nodeObject.setDomNode(child);
		return (NatureSound) nodeObject;
	}
}
