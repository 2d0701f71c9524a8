/*
 * Wraps one dom4j element of a content item and exposes it through XPath lookups, attribute
 * accessors and management of its MetaInfo and DataContent children. Every method reads or writes
 * the node given to setDomNode, so setDomNode must be called before anything else. The per-type
 * views (text, image, audio and the rest) are separate objects bound to that same node on first
 * request, so edits made through a view and through this object change one element. XPath lookups
 * wrap matched elements by reflection in the cnml.node class named after the element. getType
 * reads the xsi:type attribute to tell which view applies.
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

public class ContentItemImpl implements ContentItem, IDom4jNodeObject {
	/**
	 * The element this object reads and writes; null until setDomNode is called, and every XPath
	 * method dereferences it.
	 */
	private Node domNode;

	public Node getDomNode() {
		return this.domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Each view below starts unbound. Its getter binds it to this item's node on the first call
	 * and returns the same instance afterwards. Once a view is bound, a later setDomNode on this
	 * item does not rebind it.
	 */
	ContentItemTypeImpl contentItemType = new ContentItemTypeImpl();

	TextCITypeImpl textCIType = new TextCITypeImpl();

	ImageCITypeImpl imageCIType = new ImageCITypeImpl();

	GraphCITypeImpl graphCIType = new GraphCITypeImpl();

	AudioCITypeImpl audioCIType = new AudioCITypeImpl();

	VideoCITypeImpl videoCIType = new VideoCITypeImpl();

	MultimediaCITypeImpl multimediaCIType = new MultimediaCITypeImpl();

	AppCITypeImpl appCIType = new AppCITypeImpl();

	PaperCITypeImpl paperCIType = new PaperCITypeImpl();

	public ContentItemType getContentItemType() {
		if (contentItemType.getDomNode() == null)
			contentItemType.setDomNode(getDomNode());
		return contentItemType;
	}

	public TextCIType getTextCIType() {
		if (textCIType.getDomNode() == null)
			textCIType.setDomNode(getDomNode());
		return textCIType;
	}

	public ImageCIType getImageCIType() {
		if (imageCIType.getDomNode() == null)
			imageCIType.setDomNode(getDomNode());
		return imageCIType;
	}

	public GraphCIType getGraphCIType() {
		if (graphCIType.getDomNode() == null)
			graphCIType.setDomNode(getDomNode());
		return graphCIType;
	}

	public AudioCIType getAudioCIType() {
		if (audioCIType.getDomNode() == null)
			audioCIType.setDomNode(getDomNode());
		return audioCIType;
	}

	public VideoCIType getVideoCIType() {
		if (videoCIType.getDomNode() == null)
			videoCIType.setDomNode(getDomNode());
		return videoCIType;
	}

	public MultimediaCIType getMultimediaCIType() {
		if (multimediaCIType.getDomNode() == null)
			multimediaCIType.setDomNode(getDomNode());
		return multimediaCIType;
	}

	public AppCIType getAppCIType() {
		if (appCIType.getDomNode() == null)
			appCIType.setDomNode(getDomNode());
		return appCIType;
	}

	public PaperCIType getPaperCIType() {
		if (paperCIType.getDomNode() == null)
			paperCIType.setDomNode(getDomNode());
		return paperCIType;
	}

	/**
	 * Substitutes the argument into the placeholder template (a null argument becomes the text
	 * "null"), builds a local step path with XPathBuilder and wraps the first match. Returns null
	 * when nothing matches, the match has no name, or the wrapper cannot be created.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null)
			return null;
		IDom4jNodeObject object = null;
		try {
			// The wrapper class is resolved from the element name
			Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
			// Any failure here is caught below and turns into null: no cnml.node class for the
			// name, a class that is not an IDom4jNodeObject, or one that cannot be instantiated.
			// For example, a MetaInfo element yields a MetaInfoImpl.
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same lookup as getNodeByXPath, but over all matches in document order. One unnamed node or
	 * one wrapper that fails makes the whole call return null rather than a partial list. With no
	 * matches the list is empty.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = this.domNode.selectNodes(localPath);
		if (nodeList == null)
			return null;
		List resultList = new java.util.ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null)
					return null;
				Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}

		return resultList;
	}

	/**
	 * Uses buildLocalPath rather than the step variant and returns the text of the first match, or
	 * null when nothing matches. A matched but empty node gives an empty string, not null.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}

	/**
	 * Text of every match in document order; an empty list when nothing matches.
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		List nodeList = this.domNode.selectNodes(localPath);
		if (nodeList == null)
			return null;
		List resultList = new java.util.ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			try {
				String text = null;
				text = oneNode.getText();
				resultList.add(text);
			} catch (Exception e) {
				return null;
			}
		}

		return resultList;
	}

	/**
	 * Absolute path of this node from the document root, as dom4j computes it.
	 */
	public String getXPath() {
		return this.domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path matches nothing, so this method never creates
	 * nodes.
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
			throw new NodeNotFoundException();
		String nodeName = null;
		nodeName = aNode.getName().trim();
		if (nodeName == null)
			throw new NodeNotFoundException();
		// These four elements have their whole content replaced by one CDATA section, so text
		// holding characters such as < or & is stored verbatim and any child nodes they had are
		// dropped. All other nodes get plain setText.
		if ((nodeName.equals("Abstract")) || (nodeName.equals("Comment"))
				|| (nodeName.equals("DataContent"))
				|| (nodeName.equals("LogContent"))) {
			List contents = new java.util.ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text);
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		} else {
			aNode.setText(text);
		}
	}

	/**
	 * Serializes, with its children, the node selected by the path built from "."; null if that
	 * path selects nothing.
	 */
	public String asXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		return aNode.asXML();
	}

	/**
	 * Each attribute getter returns the attribute's text, or null when it is absent. Each setter
	 * adds the attribute or overwrites its value, and casts the node to Element, so this object
	 * must wrap an element.
	 */
	public String getIdAttr() {
		String xpath = "@id";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	public void setIdAttr(String id) {
		Element element = (Element) this.domNode;
		element.addAttribute("id", id);
		return;
	}

	public String getEidAttr() {
		String xpath = "@eid";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	public void setEidAttr(String eid) {
		Element element = (Element) this.domNode;
		element.addAttribute("eid", eid);
		return;
	}

	public String getHrefAttr() {
		String xpath = "@href";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	public void setHrefAttr(String href) {
		Element element = (Element) this.domNode;
		element.addAttribute("href", href);
		return;
	}

	public String getIsEssentialAttr() {
		String xpath = "@isEssential";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	public void setIsEssentialAttr(String isEssential) {
		Element element = (Element) this.domNode;
		element.addAttribute("isEssential", isEssential);
		return;
	}

	/**
	 * Matches by qualified name through name(), so a MetaInfo child is found even under a default
	 * namespace. Only the first such child is wrapped.
	 */
	public MetaInfo getMetaInfo() {
		String xpath = "*[name()='MetaInfo']";
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null)
			return null;
		IDom4jNodeObject nodeObject = new MetaInfoImpl();
		nodeObject.setDomNode(aNode);
		return (MetaInfo) nodeObject;
	}

	/**
	 * Always appends a new MetaInfo at the end, even if one already exists; after two calls,
	 * getMetaInfo still returns the first.
	 */
	public MetaInfo createMetaInfo() {
		Element element = (Element) this.domNode;
		Element childElement = element.addElement("MetaInfo");
		IDom4jNodeObject nodeObject = new MetaInfoImpl();
		nodeObject.setDomNode(childElement);
		return (MetaInfo) nodeObject;
	}

	/**
	 * Detaches only the first MetaInfo child, and does nothing when there is none.
	 */
	public void removeMetaInfo() {
		String xpath = "*[name()='MetaInfo']";
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public DataContent getDataContent() {
		String xpath = "*[name()='DataContent']";
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null)
			return null;
		IDom4jNodeObject nodeObject = new DataContentImpl();
		nodeObject.setDomNode(aNode);
		return (DataContent) nodeObject;
	}

	/**
	 * Unlike getDataContent, this finds the child through XPathBuilder.buildLocalPath and returns
	 * its text rather than a wrapper.
	 */
	public String getDataContentText() {
		String xpath = "DataContent";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}

	public DataContent createDataContent() {
		Element element = (Element) this.domNode;
		Element childElement = element.addElement("DataContent");
		IDom4jNodeObject nodeObject = new DataContentImpl();
		nodeObject.setDomNode(childElement);
		return (DataContent) nodeObject;
	}

	/**
	 * A null argument leaves the new DataContent empty instead of adding text.
	 */
	public DataContent createDataContentWithText(String dataContent) {
		Element element = (Element) this.domNode;
		Element childElement = element.addElement("DataContent");
		if (dataContent != null) childElement.addText(dataContent);
		IDom4jNodeObject nodeObject = new DataContentImpl();
		nodeObject.setDomNode(childElement);
		return (DataContent) nodeObject;
	}

	/**
	 * Writes into the first DataContent child or creates one, so repeated calls never add a second
	 * element. The value is stored as plain text, whereas setValueByXPath puts DataContent into a
	 * CDATA section.
	 */
	public void setDataContentText(String dataContent) {
		Node aNode = this.domNode.selectSingleNode("*[name()='DataContent']");
		if (aNode == null) {
			Element aElement = (Element) this.domNode;
			Element newElement = aElement.addElement("DataContent");
			newElement.setText(dataContent);
		} else {
			aNode.setText(dataContent);
		}
		return;
	}

	public void removeDataContent() {
		String xpath = "*[name()='DataContent']";
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * Delegates to the ContentItemType view, first binding it to this node as getContentItemType
	 * does, so the child lands in this same element.
	 */
	public MetaInfo addMetaInfo() {
		if (this.contentItemType.getDomNode() == null)
			this.contentItemType.setDomNode(getDomNode());
		return this.contentItemType.addMetaInfo();
	}

	public DataContent addDataContent() {
		if (this.contentItemType.getDomNode() == null)
			this.contentItemType.setDomNode(getDomNode());
		return this.contentItemType.addDataContent();
	}

	/**
	 * Reads xsi:type by its prefixed name and compares case-insensitively, so "textcitype" gives
	 * TEXTCITYPE. Returns -1 when the attribute is missing or names no known type.
	 */
	public int getType() {
		String xpath = "@*[name()='xsi:type']";
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return -1;
		}
		String typeName = aNode.getText();
		if (typeName.equalsIgnoreCase("ContentItemType")) {
			return CONTENTITEMTYPE;
		}
		if (typeName.equalsIgnoreCase("TextCIType")) {
			return TEXTCITYPE;
		}
		if (typeName.equalsIgnoreCase("ImageCIType")) {
			return IMAGECITYPE;
		}
		if (typeName.equalsIgnoreCase("GraphCIType")) {
			return GRAPHCITYPE;
		}
		if (typeName.equalsIgnoreCase("AudioCIType")) {
			return AUDIOCITYPE;
		}
		if (typeName.equalsIgnoreCase("VideoCIType")) {
			return VIDEOCITYPE;
		}
		if (typeName.equalsIgnoreCase("MultimediaCIType")) {
			return MULTIMEDIACITYPE;
		}
		if (typeName.equalsIgnoreCase("AppCIType")) {
			return APPCITYPE;
		}
		if (typeName.equalsIgnoreCase("PaperCIType")) {
			return PAPERCITYPE;
		}
		return -1;
	}
}
