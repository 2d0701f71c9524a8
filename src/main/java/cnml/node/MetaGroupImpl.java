/*
 * Wraps one dom4j node as a metadata group and reaches it through many typed views and a few
 * generic XPath helpers. Each view is its own implementation object held in a field. The first
 * time a view is used, through its getter or a forwarding method, it is bound to this wrapper's
 * current node, and from then on every call on that view reads and edits the same XML. The generic
 * helpers turn a caller's XPath into a local path with XPathBuilder, query the node with dom4j,
 * and return either text or wrappers whose class is chosen by element name. setDomNode must be
 * called before any method that touches the node, and getType maps the node's xsi:type attribute
 * onto the group-type constants.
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
 * Because it implements IDom4jNodeObject, this class can itself be produced by the reflective
 * lookup in getNodeByXPath: an element named MetaGroup resolves to cnml.node.MetaGroupImpl and is
 * bound with setDomNode.
 */
public class MetaGroupImpl implements MetaGroup, IDom4jNodeObject {
	/**
	 * This is the single node that every view and helper works on. It changes only through
	 * setDomNode, and no method here checks it for null before querying it.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	/**
	 * Replacing the node does not rebind views that already hold a non-null node. Those views keep
	 * the node they were first given, while views not yet used will pick up the new one.
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * The views are created eagerly with this object but get a node only on first use. If a view
	 * is reached while this wrapper has no node yet, it is bound to null, so the null check lets
	 * it be bound again on a later call once a node is set.
	 */
	BaseMetaGroupTypeImpl baseMetaGroupType = new BaseMetaGroupTypeImpl();

	AdministrationMetaGroupTypeImpl administrationMetaGroupType = new AdministrationMetaGroupTypeImpl();

	/**
	 * The Xinhua-prefixed views are separate objects from the general views of the same kind, but
	 * they are bound to the same node.
	 */
	XinhuaAdminstrativeMetaGroupTypeImpl xinhuaAdminstrativeMetaGroupType = new XinhuaAdminstrativeMetaGroupTypeImpl();

	DescriptionMetaGroupTypeImpl descriptionMetaGroupType = new DescriptionMetaGroupTypeImpl();

	XinhuaDescriptionMetaGroupTypeImpl xinhuaDescriptionMetaGroupType = new XinhuaDescriptionMetaGroupTypeImpl();

	RightsMetaGroupTypeImpl rightsMetaGroupType = new RightsMetaGroupTypeImpl();

	CharacteristicMetaGroupTypeImpl characteristicMetaGroupType = new CharacteristicMetaGroupTypeImpl();

	TextCIMetaGroupTypeImpl textCIMetaGroupType = new TextCIMetaGroupTypeImpl();

	ImageCIMetaGroupTypeImpl imageCIMetaGroupType = new ImageCIMetaGroupTypeImpl();

	/**
	 * The key-frame view is separate from KeyFrameInfo, which is handled by the video view further
	 * down.
	 */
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
	 * The process view serves only ProcessMetadata, and the paper view below is distinct from the
	 * paper CI view above.
	 */
	ProcessMetaGroupTypeImpl processMetaGroupType = new ProcessMetaGroupTypeImpl();

	PaperMetaGroupTypeImpl paperMetaGroupType = new PaperMetaGroupTypeImpl();

	/**
	 * Each view getter binds its view on the first call if it is unbound, then returns the cached
	 * field. Repeated calls therefore hand back the same object, not a new wrapper.
	 */
	public BaseMetaGroupType getBaseMetaGroupType() {
		if (baseMetaGroupType.getDomNode() == null) {
			baseMetaGroupType.setDomNode(getDomNode());
		}
		return baseMetaGroupType;
	}

	/**
	 * The forwarding methods further down repeat this binding inline instead of calling the
	 * getter, so it makes no difference whether a caller uses the getter first.
	 */
	public AdministrationMetaGroupType getAdministrationMetaGroupType() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(getDomNode());
		}
		return administrationMetaGroupType;
	}

	/**
	 * The Xinhua administrative view is reached only through IsDirectSend among the forwarding
	 * methods.
	 */
	public XinhuaAdminstrativeMetaGroupType getXinhuaAdminstrativeMetaGroupType() {
		if (xinhuaAdminstrativeMetaGroupType.getDomNode() == null) {
			xinhuaAdminstrativeMetaGroupType.setDomNode(getDomNode());
		}
		return xinhuaAdminstrativeMetaGroupType;
	}

	public DescriptionMetaGroupType getDescriptionMetaGroupType() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(getDomNode());
		}
		return descriptionMetaGroupType;
	}

	/**
	 * The Xinhua description view gets the same node as the general description view, so both act
	 * on one element.
	 */
	public XinhuaDescriptionMetaGroupType getXinhuaDescriptionMetaGroupType() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(getDomNode());
		}
		return xinhuaDescriptionMetaGroupType;
	}

	public RightsMetaGroupType getRightsMetaGroupType() {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(getDomNode());
		}
		return rightsMetaGroupType;
	}

	public CharacteristicMetaGroupType getCharacteristicMetaGroupType() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(getDomNode());
		}
		return characteristicMetaGroupType;
	}

	public TextCIMetaGroupType getTextCIMetaGroupType() {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(getDomNode());
		}
		return textCIMetaGroupType;
	}

	public ImageCIMetaGroupType getImageCIMetaGroupType() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(getDomNode());
		}
		return imageCIMetaGroupType;
	}

	public KeyFrameMetaGroupType getKeyFrameMetaGroupType() {
		if (keyFrameMetaGroupType.getDomNode() == null) {
			keyFrameMetaGroupType.setDomNode(getDomNode());
		}
		return keyFrameMetaGroupType;
	}

	public GraphCIMetaGroupType getGraphCIMetaGroupType() {
		if (graphCIMetaGroupType.getDomNode() == null) {
			graphCIMetaGroupType.setDomNode(getDomNode());
		}
		return graphCIMetaGroupType;
	}

	public MultimediaCIMetaGroupType getMultimediaCIMetaGroupType() {
		if (multimediaCIMetaGroupType.getDomNode() == null) {
			multimediaCIMetaGroupType.setDomNode(getDomNode());
		}
		return multimediaCIMetaGroupType;
	}

	/**
	 * The audio view and the Xinhua audio view are bound independently; using one does not bind
	 * the other.
	 */
	public AudioCIMetaGroupType getAudioCIMetaGroupType() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(getDomNode());
		}
		return audioCIMetaGroupType;
	}

	public XinhuaAudioCIMetaGroupType getXinhuaAudioCIMetaGroupType() {
		if (xinhuaAudioCIMetaGroupType.getDomNode() == null) {
			xinhuaAudioCIMetaGroupType.setDomNode(getDomNode());
		}
		return xinhuaAudioCIMetaGroupType;
	}

	/**
	 * The video view and the Xinhua video view are likewise bound independently.
	 */
	public VideoCIMetaGroupType getVideoCIMetaGroupType() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(getDomNode());
		}
		return videoCIMetaGroupType;
	}

	public XinhuaVideoCIMetaGroupType getXinhuaVideoCIMetaGroupType() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(getDomNode());
		}
		return xinhuaVideoCIMetaGroupType;
	}

	public AppCIMetaGroupType getAppCIMetaGroupType() {
		if (appCIMetaGroupType.getDomNode() == null) {
			appCIMetaGroupType.setDomNode(getDomNode());
		}
		return appCIMetaGroupType;
	}

	public PaperCIMetaGroupType getPaperCIMetaGroupType() {
		if (paperCIMetaGroupType.getDomNode() == null) {
			paperCIMetaGroupType.setDomNode(getDomNode());
		}
		return paperCIMetaGroupType;
	}

	public ProcessMetaGroupType getProcessMetaGroupType() {
		if (processMetaGroupType.getDomNode() == null) {
			processMetaGroupType.setDomNode(getDomNode());
		}
		return processMetaGroupType;
	}

	/**
	 * PaperMetaGroupType and PaperCIMetaGroupType are two distinct views with their own fields and
	 * their own forwarding methods.
	 */
	public PaperMetaGroupType getPaperMetaGroupType() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(getDomNode());
		}
		return paperMetaGroupType;
	}

	/**
	 * Returns a typed wrapper for the first node the path selects, or null. The class is found by
	 * name: an element called Titles becomes a new cnml.node.TitlesImpl bound to that element.
	 * Each call builds a fresh wrapper, unlike the cached views.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		// The path goes through a one-placeholder template. String.valueOf turns a null argument
		// into the four-letter text null, which is then used as the path.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// The node-returning helpers use the step form of the local path, while the text helpers,
		// the setter and the attribute readers use buildLocalPath.
		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		Node node = domNode.selectSingleNode(localPath);
		// When nothing matches, the result is null rather than an exception.
		if (node == null) {
			return null;
		}

		String nodeName = null;
		nodeName = node.getName();
		// Nodes without a name, such as dom4j text nodes, have no class to map to and give null.
		if (nodeName == null) {
			return null;
		}

		IDom4jNodeObject object = null;
		try {
			// The class name joins the package, the node's name as getName returns it, and the
			// suffix Impl. Case must match exactly: an element named titles would look for
			// cnml.node.titlesImpl.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			// newInstance needs an accessible no-argument constructor, and the cast fails if the
			// class does not implement IDom4jNodeObject.
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
		} catch (Exception e) {
			return null;
		}

		return object;
	}

	/**
	 * Builds one wrapper per matching node, in the order dom4j returns them. A path that matches
	 * nothing yields an empty list, not null.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		// The path is prepared exactly as in getNodeByXPath, so the first result here wraps the
		// same node that getNodeByXPath would return.
		List nodeList = domNode.selectNodes(localPath);
		if (nodeList == null) {
			return null;
		}

		List resultList = new ArrayList();
		// Wrappers are built one by one into a new list. A single node that cannot be mapped makes
		// the whole call return null and discards those already built. For example, if the second
		// of three matches is a text node, the caller gets null, not a list of two.
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);

			IDom4jNodeObject object = null;
			String nodeName = null;
			try {
				nodeName = oneNode.getName();
				if (nodeName != null) {
					// The reflective lookup and its rules are the same as in getNodeByXPath,
					// applied to each match in turn.
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl")
							.toString());
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
				} else {
					return null;
				}
			} catch (Exception e) {
				return null;
			}

			resultList.add(object);
		}
		return resultList;
	}

	/**
	 * Returns the text of the first match: an element's own text, or an attribute's value. It
	 * returns null only when nothing matches, so an empty element yields an empty string instead.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null) {
			return null;
		}
		// dom4j's getText on an element returns only its direct text, without recursing into
		// nested child elements.
		String value = node.getText();
		return value;
	}

	/**
	 * Collects getText of every match in the order dom4j returns them. An empty match gives an
	 * empty list.
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);

		List nodeList = domNode.selectNodes(localPath);
		if (nodeList == null) {
			return null;
		}

		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);

			String value = null;
			// If reading any node's text throws, the whole result becomes null and the values
			// gathered so far are dropped.
			try {
				value = oneNode.getText();
			} catch (Exception e) {
				return null;
			}
			resultList.add(value);
		}
		return resultList;
	}

	/**
	 * dom4j's unique path is absolute from the document root and adds positional predicates where
	 * siblings share a name. It locates this node within its document, not relative to it.
	 */
	public String getXPath() {
		return domNode.getUniquePath();
	}

	/**
	 * Unlike the readers, this setter throws NodeNotFoundException when the target is missing
	 * instead of returning null. It resolves the path with buildLocalPath, as getValueByXPath
	 * does, so a path that reads a value also writes it.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = domNode.selectSingleNode(localPath);
		if (node == null) {
			throw new NodeNotFoundException();
		}
		// A match with no name, such as a text node, is rejected with the same exception as no
		// match.
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null) {
			throw new NodeNotFoundException();
		}
		// Trimming affects only the name comparison below; the node keeps its name unchanged.
		nodeName = nodeName.trim();

		// The exact, case-sensitive names Abstract, Comment, DataContent and LogContent have their
		// content replaced by a single CDATA section, so markup characters survive unescaped. For
		// example, setting an Abstract to a<b gives <Abstract><![CDATA[a<b]]></Abstract>. The
		// Element cast that follows requires the match to be an element.
		if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")) {
			List contents = new ArrayList();
			// A null text still produces one CDATA node rather than leaving the element with no
			// content.
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element) node).setContent(contents);
		} else {
			// Every other node goes through dom4j setText, which replaces an element's text or
			// sets an attribute's value.
			node.setText(text);
		}
	}

	/**
	 * Serialises, markup included, whatever the local form of the self path selects. It returns
	 * null if that selects nothing.
	 */
	public String asXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null) {
			return null;
		}
		return node.asXML();
	}

	/**
	 * Reads the id attribute through buildLocalPath. An absent attribute gives null.
	 */
	public String getIdAttr() {
		String xpath = "@id";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null) {
			return null;
		}
		String value = node.getText();
		return value;
	}

	/**
	 * Writes directly to the node, without XPathBuilder, and the cast requires it to be an
	 * element. dom4j addAttribute overwrites an existing id, and with a null value it removes the
	 * attribute, so setIdAttr(null) clears it.
	 */
	public void setIdAttr(String id) {
		Element element = (Element) domNode;
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

	/**
	 * This reader is the eid counterpart of getIdAttr and has the same null-on-absence rule.
	 */
	public String getEidAttr() {
		String xpath = "@eid";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null) {
			return null;
		}
		String value = node.getText();
		return value;
	}

	/**
	 * The eid setter follows the same dom4j rules as setIdAttr: it overwrites an existing value
	 * and removes the attribute on null.
	 */
	public void setEidAttr(String eid) {
		Element element = (Element) domNode;
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	/**
	 * Matches a direct child by its qualified name through name(), without XPathBuilder. A child
	 * element written with a namespace prefix is therefore not found. Each call returns a new
	 * wrapper over the first matching child.
	 */
	public MetaItemNotes getMetaItemNotes() {
		String xpath = "*[name()='MetaItemNotes']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(node);
		return (MetaItemNotes) nodeObject;
	}

	/**
	 * Always appends a new last child, even when one already exists. Calling it twice leaves two
	 * MetaItemNotes elements, and getMetaItemNotes then returns the first.
	 */
	public MetaItemNotes createMetaItemNotes() {
		Element element = (Element) domNode;
		Element notes = element.addElement("MetaItemNotes");
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(notes);
		return (MetaItemNotes) nodeObject;
	}

	/**
	 * Detaches only the first matching child, so extra elements from repeated creates stay in
	 * place. If nothing matches, the call does nothing.
	 */
	public void removeMetaItemNotes() {
		String xpath = "*[name()='MetaItemNotes']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * Unlike createMetaItemNotes, this adds through the base view, so that view decides which
	 * element and wrapper are produced.
	 */
	public MetaItemNotes addMetaItemNotes() {
		if (baseMetaGroupType.getDomNode() == null) {
			baseMetaGroupType.setDomNode(this.getDomNode());
		}
		return baseMetaGroupType.addMetaItemNotes();
	}

	/**
	 * The administrative items forward to the administration view, which binds on first use
	 * exactly as its getter does.
	 */
	public Id getId() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getId();
	}

	/**
	 * Id has four add variants, and this class forwards each one unchanged.
	 * AdministrationMetaGroupTypeImpl alone decides which element or type each variant creates.
	 */
	public Id addIdOf() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addIdOf();
	}

	public Id addId() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addId();
	}

	public Id addIdOfStringMetaType() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addIdOfStringMetaType();
	}

	public Id addIdOfstring() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addIdOfstring();
	}

	/**
	 * Status can be read and added here but has no removal method in this class.
	 */
	public Status getStatus() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getStatus();
	}

	/**
	 * The three Status add variants are forwarded as they are, like the Id variants.
	 */
	public Status addStatusOf() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addStatusOf();
	}

	public Status addStatus() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addStatus();
	}

	public Status addStatusOfStringMetaType() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addStatusOfStringMetaType();
	}

	/**
	 * From Provider onward, each administrative item has a get, remove and add triple that
	 * forwards to the same view.
	 */
	public Provider getProvider() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getProvider();
	}

	/**
	 * The removal methods declare CNMLException and pass it straight through from the view; this
	 * class neither catches nor wraps it.
	 */
	public void removeProvider() throws CNMLException {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		administrationMetaGroupType.removeProvider();
	}

	/**
	 * Whether an add creates a second element when one already exists is decided by the view, not
	 * here.
	 */
	public Provider addProvider() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addProvider();
	}

	public OriginalItemIds getOriginalItemIds() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getOriginalItemIds();
	}

	public void removeOriginalItemIds() throws CNMLException {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		administrationMetaGroupType.removeOriginalItemIds();
	}

	public OriginalItemIds addOriginalItemIds() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addOriginalItemIds();
	}

	public FirstCreateTime getFirstCreateTime() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getFirstCreateTime();
	}

	public void removeFirstCreateTime() throws CNMLException {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		administrationMetaGroupType.removeFirstCreateTime();
	}

	public FirstCreateTime addFirstCreateTime() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addFirstCreateTime();
	}

	public CurrentRevisionTime getCurrentRevisionTime() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getCurrentRevisionTime();
	}

	public void removeCurrentRevisionTime() throws CNMLException {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		administrationMetaGroupType.removeCurrentRevisionTime();
	}

	public CurrentRevisionTime addCurrentRevisionTime() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addCurrentRevisionTime();
	}

	public ProcessPriority getProcessPriority() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getProcessPriority();
	}

	public void removeProcessPriority() throws CNMLException {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		administrationMetaGroupType.removeProcessPriority();
	}

	public ProcessPriority addProcessPriority() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addProcessPriority();
	}

	public Urgency getUrgency() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getUrgency();
	}

	public void removeUrgency() throws CNMLException {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		administrationMetaGroupType.removeUrgency();
	}

	public Urgency addUrgency() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addUrgency();
	}

	public Importance getImportance() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getImportance();
	}

	public void removeImportance() throws CNMLException {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		administrationMetaGroupType.removeImportance();
	}

	public Importance addImportance() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addImportance();
	}

	public ConfidentialLevel getConfidentialLevel() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getConfidentialLevel();
	}

	public void removeConfidentialLevel() throws CNMLException {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		administrationMetaGroupType.removeConfidentialLevel();
	}

	public ConfidentialLevel addConfidentialLevel() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addConfidentialLevel();
	}

	public ValidTime getValidTime() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getValidTime();
	}

	public void removeValidTime() throws CNMLException {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		administrationMetaGroupType.removeValidTime();
	}

	public ValidTime addValidTime() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addValidTime();
	}

	public InvalidTime getInvalidTime() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getInvalidTime();
	}

	public void removeInvalidTime() throws CNMLException {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		administrationMetaGroupType.removeInvalidTime();
	}

	public InvalidTime addInvalidTime() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addInvalidTime();
	}

	/**
	 * RevisionRecords is the last item served by the administration view.
	 */
	public RevisionRecords getRevisionRecords() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.getRevisionRecords();
	}

	public void removeRevisionRecords() throws CNMLException {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		administrationMetaGroupType.removeRevisionRecords();
	}

	public RevisionRecords addRevisionRecords() {
		if (administrationMetaGroupType.getDomNode() == null) {
			administrationMetaGroupType.setDomNode(this.getDomNode());
		}
		return administrationMetaGroupType.addRevisionRecords();
	}

	/**
	 * IsDirectSend is the only item forwarded to the Xinhua administrative view.
	 */
	public IsDirectSend getIsDirectSend() {
		if (xinhuaAdminstrativeMetaGroupType.getDomNode() == null) {
			xinhuaAdminstrativeMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaAdminstrativeMetaGroupType.getIsDirectSend();
	}

	public void removeIsDirectSend() throws CNMLException {
		if (xinhuaAdminstrativeMetaGroupType.getDomNode() == null) {
			xinhuaAdminstrativeMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaAdminstrativeMetaGroupType.removeIsDirectSend();
	}

	public IsDirectSend addIsDirectSend() {
		if (xinhuaAdminstrativeMetaGroupType.getDomNode() == null) {
			xinhuaAdminstrativeMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaAdminstrativeMetaGroupType.addIsDirectSend();
	}

	/**
	 * The descriptive items go to the description view. Titles can be read or added but not
	 * removed through this class.
	 */
	public Titles getTitles() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getTitles();
	}

	public Titles addTitles() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addTitles();
	}

	/**
	 * Language, Creators and DateTimes follow the same get, remove and add triple.
	 */
	public Language getLanguage() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getLanguage();
	}

	public void removeLanguage() throws CNMLException {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeLanguage();
	}

	public Language addLanguage() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addLanguage();
	}

	public Creators getCreators() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getCreators();
	}

	public void removeCreators() throws CNMLException {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeCreators();
	}

	public Creators addCreators() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addCreators();
	}

	public DateTimes getDateTimes() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getDateTimes();
	}

	public void removeDateTimes() throws CNMLException {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeDateTimes();
	}

	public DateTimes addDateTimes() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addDateTimes();
	}

	/**
	 * Abstract is repeated. The list, the indexed get and the indexed remove pass the index
	 * through unchanged, so the valid range and the order of entries are defined by the view.
	 */
	public List getAbstractList() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getAbstractList();
	}

	public Abstract getAbstract(int index) {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getAbstract(index);
	}

	/**
	 * Unlike the single-item removals, the indexed remove declares no checked exception.
	 */
	public void removeAbstract(int index) {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeAbstract(index);
	}

	/**
	 * Abstract has three add variants. An element named Abstract is later written as CDATA by
	 * setValueByXPath, whichever variant created it.
	 */
	public Abstract addAbstract() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addAbstract();
	}

	public Abstract addAbstractOfNameComponentType() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addAbstractOfNameComponentType();
	}

	public Abstract addAbstractOfLocalStringMetaType() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addAbstractOfLocalStringMetaType();
	}

	/**
	 * SubjectCodes, Keywords, SpecialTopics, Genres and Contributors are single items with the
	 * usual triple.
	 */
	public SubjectCodes getSubjectCodes() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getSubjectCodes();
	}

	public void removeSubjectCodes() throws CNMLException {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeSubjectCodes();
	}

	public SubjectCodes addSubjectCodes() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addSubjectCodes();
	}

	public Keywords getKeywords() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getKeywords();
	}

	public void removeKeywords() throws CNMLException {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeKeywords();
	}

	public Keywords addKeywords() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addKeywords();
	}

	public SpecialTopics getSpecialTopics() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getSpecialTopics();
	}

	public void removeSpecialTopics() throws CNMLException {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeSpecialTopics();
	}

	public SpecialTopics addSpecialTopics() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addSpecialTopics();
	}

	public Genres getGenres() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getGenres();
	}

	public void removeGenres() throws CNMLException {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeGenres();
	}

	public Genres addGenres() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addGenres();
	}

	public Contributors getContributors() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getContributors();
	}

	public void removeContributors() throws CNMLException {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeContributors();
	}

	public Contributors addContributors() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addContributors();
	}

	/**
	 * SourceInfo is repeated and addressed by index in the same way as Abstract.
	 */
	public List getSourceInfoList() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getSourceInfoList();
	}

	public SourceInfo getSourceInfo(int index) {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getSourceInfo(index);
	}

	public void removeSourceInfo(int index) {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeSourceInfo(index);
	}

	public SourceInfo addSourceInfo() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addSourceInfo();
	}

	/**
	 * Locations and AudienceInfo return to the single-item triple.
	 */
	public Locations getLocations() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getLocations();
	}

	public void removeLocations() throws CNMLException {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeLocations();
	}

	public Locations addLocations() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addLocations();
	}

	public AudienceInfo getAudienceInfo() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getAudienceInfo();
	}

	public void removeAudienceInfo() throws CNMLException {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeAudienceInfo();
	}

	public AudienceInfo addAudienceInfo() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addAudienceInfo();
	}

	/**
	 * Comment mirrors Abstract, with an indexed list and three add variants, and setValueByXPath
	 * also writes it as CDATA. The name refers to the cnml.node type, since dom4j's Comment is not
	 * imported in this file.
	 */
	public List getCommentList() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getCommentList();
	}

	public Comment getComment(int index) {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.getComment(index);
	}

	public void removeComment(int index) {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		descriptionMetaGroupType.removeComment(index);
	}

	public Comment addComment() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addComment();
	}

	public Comment addCommentOfNameComponentType() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addCommentOfNameComponentType();
	}

	public Comment addCommentOfLocalStringMetaType() {
		if (descriptionMetaGroupType.getDomNode() == null) {
			descriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return descriptionMetaGroupType.addCommentOfLocalStringMetaType();
	}

	/**
	 * These items go to the Xinhua description view, not the general one, although both views hold
	 * the same node.
	 */
	public DisplayOrder getDisplayOrder() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.getDisplayOrder();
	}

	public void removeDisplayOrder() throws CNMLException {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaDescriptionMetaGroupType.removeDisplayOrder();
	}

	public DisplayOrder addDisplayOrder() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.addDisplayOrder();
	}

	public SubtitleForm getSubtitleForm() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.getSubtitleForm();
	}

	public void removeSubtitleForm() throws CNMLException {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaDescriptionMetaGroupType.removeSubtitleForm();
	}

	public SubtitleForm addSubtitleForm() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.addSubtitleForm();
	}

	/**
	 * SubtitleForm and Subtitles are separate items, each with its own triple.
	 */
	public Subtitles getSubtitles() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.getSubtitles();
	}

	public void removeSubtitles() throws CNMLException {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaDescriptionMetaGroupType.removeSubtitles();
	}

	public Subtitles addSubtitles() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.addSubtitles();
	}

	public ProgramType getProgramType() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.getProgramType();
	}

	public void removeProgramType() throws CNMLException {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaDescriptionMetaGroupType.removeProgramType();
	}

	public ProgramType addProgramType() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.addProgramType();
	}

	public ProgramForm getProgramForm() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.getProgramForm();
	}

	public void removeProgramForm() throws CNMLException {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaDescriptionMetaGroupType.removeProgramForm();
	}

	public ProgramForm addProgramForm() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.addProgramForm();
	}

	/**
	 * Coverage is the repeated item of this view and is addressed by index like Abstract.
	 */
	public List getCoverageList() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.getCoverageList();
	}

	public Coverage getCoverage(int index) {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.getCoverage(index);
	}

	/**
	 * The index passes through unchanged, and no checked exception is declared.
	 */
	public void removeCoverage(int index) {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaDescriptionMetaGroupType.removeCoverage(index);
	}

	public Coverage addCoverage() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.addCoverage();
	}

	public Characters getCharacters() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.getCharacters();
	}

	public void removeCharacters() throws CNMLException {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaDescriptionMetaGroupType.removeCharacters();
	}

	public Characters addCharacters() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.addCharacters();
	}

	public Features getFeatures() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.getFeatures();
	}

	public void removeFeatures() throws CNMLException {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaDescriptionMetaGroupType.removeFeatures();
	}

	public Features addFeatures() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.addFeatures();
	}

	/**
	 * ISRC and AppendFlag are the last items of the Xinhua description view.
	 */
	public ISRC getISRC() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.getISRC();
	}

	public void removeISRC() throws CNMLException {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaDescriptionMetaGroupType.removeISRC();
	}

	public ISRC addISRC() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.addISRC();
	}

	public AppendFlag getAppendFlag() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.getAppendFlag();
	}

	public void removeAppendFlag() throws CNMLException {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaDescriptionMetaGroupType.removeAppendFlag();
	}

	public AppendFlag addAppendFlag() {
		if (xinhuaDescriptionMetaGroupType.getDomNode() == null) {
			xinhuaDescriptionMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaDescriptionMetaGroupType.addAppendFlag();
	}

	/**
	 * The rights items forward to the rights view, each with a get, remove and add triple.
	 */
	public CopyrightHolder getCopyrightHolder() {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(this.getDomNode());
		}
		return rightsMetaGroupType.getCopyrightHolder();
	}

	public void removeCopyrightHolder() throws CNMLException {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(this.getDomNode());
		}
		rightsMetaGroupType.removeCopyrightHolder();
	}

	public CopyrightHolder addCopyrightHolder() {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(this.getDomNode());
		}
		return rightsMetaGroupType.addCopyrightHolder();
	}

	public CopyrightLevel getCopyrightLevel() {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(this.getDomNode());
		}
		return rightsMetaGroupType.getCopyrightLevel();
	}

	public void removeCopyrightLevel() throws CNMLException {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(this.getDomNode());
		}
		rightsMetaGroupType.removeCopyrightLevel();
	}

	public CopyrightLevel addCopyrightLevel() {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(this.getDomNode());
		}
		return rightsMetaGroupType.addCopyrightLevel();
	}

	public CopyrightDeclare getCopyrightDeclare() {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(this.getDomNode());
		}
		return rightsMetaGroupType.getCopyrightDeclare();
	}

	public void removeCopyrightDeclare() throws CNMLException {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(this.getDomNode());
		}
		rightsMetaGroupType.removeCopyrightDeclare();
	}

	public CopyrightDeclare addCopyrightDeclare() {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(this.getDomNode());
		}
		return rightsMetaGroupType.addCopyrightDeclare();
	}

	public AuthorizedUsageInfo getAuthorizedUsageInfo() {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(this.getDomNode());
		}
		return rightsMetaGroupType.getAuthorizedUsageInfo();
	}

	public void removeAuthorizedUsageInfo() throws CNMLException {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(this.getDomNode());
		}
		rightsMetaGroupType.removeAuthorizedUsageInfo();
	}

	public AuthorizedUsageInfo addAuthorizedUsageInfo() {
		if (rightsMetaGroupType.getDomNode() == null) {
			rightsMetaGroupType.setDomNode(this.getDomNode());
		}
		return rightsMetaGroupType.addAuthorizedUsageInfo();
	}

	/**
	 * removeId goes to the characteristic view, while getId and the Id adds go to the
	 * administration view. Both views hold the same node, so what each one finds or removes
	 * depends on its own lookup.
	 */
	public void removeId() throws CNMLException {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		characteristicMetaGroupType.removeId();
	}

	/**
	 * From Format onward, the characteristic items forward to the characteristic view.
	 */
	public Format getFormat() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.getFormat();
	}

	public void removeFormat() throws CNMLException {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		characteristicMetaGroupType.removeFormat();
	}

	public Format addFormat() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.addFormat();
	}

	public Rendition getRendition() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.getRendition();
	}

	public void removeRendition() throws CNMLException {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		characteristicMetaGroupType.removeRendition();
	}

	public Rendition addRendition() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.addRendition();
	}

	public MediaType getMediaType() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.getMediaType();
	}

	public void removeMediaType() throws CNMLException {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		characteristicMetaGroupType.removeMediaType();
	}

	public MediaType addMediaType() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.addMediaType();
	}

	public WordCount getWordCount() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.getWordCount();
	}

	public void removeWordCount() throws CNMLException {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		characteristicMetaGroupType.removeWordCount();
	}

	public WordCount addWordCount() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.addWordCount();
	}

	public SizeInBytes getSizeInBytes() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.getSizeInBytes();
	}

	public void removeSizeInBytes() throws CNMLException {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		characteristicMetaGroupType.removeSizeInBytes();
	}

	public SizeInBytes addSizeInBytes() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.addSizeInBytes();
	}

	public Encoding getEncoding() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.getEncoding();
	}

	public void removeEncoding() throws CNMLException {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		characteristicMetaGroupType.removeEncoding();
	}

	public Encoding addEncoding() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.addEncoding();
	}

	/**
	 * MIMEType and Notation complete the characteristic view's items.
	 */
	public MIMEType getMIMEType() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.getMIMEType();
	}

	public void removeMIMEType() throws CNMLException {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		characteristicMetaGroupType.removeMIMEType();
	}

	public MIMEType addMIMEType() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.addMIMEType();
	}

	public Notation getNotation() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.getNotation();
	}

	public void removeNotation() throws CNMLException {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		characteristicMetaGroupType.removeNotation();
	}

	public Notation addNotation() {
		if (characteristicMetaGroupType.getDomNode() == null) {
			characteristicMetaGroupType.setDomNode(this.getDomNode());
		}
		return characteristicMetaGroupType.addNotation();
	}

	/**
	 * The text-layout items forward to the text view.
	 */
	public ParaMode getParaMode() {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return textCIMetaGroupType.getParaMode();
	}

	public void removeParaMode() throws CNMLException {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		textCIMetaGroupType.removeParaMode();
	}

	public ParaMode addParaMode() {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return textCIMetaGroupType.addParaMode();
	}

	public MaxWordsOfLine getMaxWordsOfLine() {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return textCIMetaGroupType.getMaxWordsOfLine();
	}

	public void removeMaxWordsOfLine() throws CNMLException {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		textCIMetaGroupType.removeMaxWordsOfLine();
	}

	public MaxWordsOfLine addMaxWordsOfLine() {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return textCIMetaGroupType.addMaxWordsOfLine();
	}

	public LineCount getLineCount() {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return textCIMetaGroupType.getLineCount();
	}

	public void removeLineCount() throws CNMLException {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		textCIMetaGroupType.removeLineCount();
	}

	public LineCount addLineCount() {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return textCIMetaGroupType.addLineCount();
	}

	/**
	 * IsCDATA is an ordinary element here. Its value has no effect on setValueByXPath, which
	 * chooses CDATA by element name alone.
	 */
	public IsCDATA getIsCDATA() {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return textCIMetaGroupType.getIsCDATA();
	}

	public void removeIsCDATA() throws CNMLException {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		textCIMetaGroupType.removeIsCDATA();
	}

	public IsCDATA addIsCDATA() {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return textCIMetaGroupType.addIsCDATA();
	}

	public IsMonospaced getIsMonospaced() {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return textCIMetaGroupType.getIsMonospaced();
	}

	public void removeIsMonospaced() throws CNMLException {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		textCIMetaGroupType.removeIsMonospaced();
	}

	public IsMonospaced addIsMonospaced() {
		if (textCIMetaGroupType.getDomNode() == null) {
			textCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return textCIMetaGroupType.addIsMonospaced();
	}

	/**
	 * The image items, from colour type to film number, forward to the image view.
	 */
	public ColorType getColorType() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return imageCIMetaGroupType.getColorType();
	}

	public void removeColorType() throws CNMLException {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		imageCIMetaGroupType.removeColorType();
	}

	public ColorType addColorType() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return imageCIMetaGroupType.addColorType();
	}

	public Orientation getOrientation() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return imageCIMetaGroupType.getOrientation();
	}

	public void removeOrientation() throws CNMLException {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		imageCIMetaGroupType.removeOrientation();
	}

	public Orientation addOrientation() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return imageCIMetaGroupType.addOrientation();
	}

	/**
	 * PixelWidth and PixelHeight are separate items with separate triples.
	 */
	public PixelWidth getPixelWidth() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return imageCIMetaGroupType.getPixelWidth();
	}

	public void removePixelWidth() throws CNMLException {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		imageCIMetaGroupType.removePixelWidth();
	}

	public PixelWidth addPixelWidth() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return imageCIMetaGroupType.addPixelWidth();
	}

	public PixelHeight getPixelHeight() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return imageCIMetaGroupType.getPixelHeight();
	}

	public void removePixelHeight() throws CNMLException {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		imageCIMetaGroupType.removePixelHeight();
	}

	public PixelHeight addPixelHeight() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return imageCIMetaGroupType.addPixelHeight();
	}

	public Resolution getResolution() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return imageCIMetaGroupType.getResolution();
	}

	public void removeResolution() throws CNMLException {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		imageCIMetaGroupType.removeResolution();
	}

	public Resolution addResolution() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return imageCIMetaGroupType.addResolution();
	}

	public FilmNumber getFilmNumber() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return imageCIMetaGroupType.getFilmNumber();
	}

	public void removeFilmNumber() throws CNMLException {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		imageCIMetaGroupType.removeFilmNumber();
	}

	public FilmNumber addFilmNumber() {
		if (imageCIMetaGroupType.getDomNode() == null) {
			imageCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return imageCIMetaGroupType.addFilmNumber();
	}

	/**
	 * TimeCode and FrameFilePath are the only items of the key-frame view.
	 */
	public TimeCode getTimeCode() {
		if (keyFrameMetaGroupType.getDomNode() == null) {
			keyFrameMetaGroupType.setDomNode(this.getDomNode());
		}
		return keyFrameMetaGroupType.getTimeCode();
	}

	public void removeTimeCode() throws CNMLException {
		if (keyFrameMetaGroupType.getDomNode() == null) {
			keyFrameMetaGroupType.setDomNode(this.getDomNode());
		}
		keyFrameMetaGroupType.removeTimeCode();
	}

	public TimeCode addTimeCode() {
		if (keyFrameMetaGroupType.getDomNode() == null) {
			keyFrameMetaGroupType.setDomNode(this.getDomNode());
		}
		return keyFrameMetaGroupType.addTimeCode();
	}

	public FrameFilePath getFrameFilePath() {
		if (keyFrameMetaGroupType.getDomNode() == null) {
			keyFrameMetaGroupType.setDomNode(this.getDomNode());
		}
		return keyFrameMetaGroupType.getFrameFilePath();
	}

	public void removeFrameFilePath() throws CNMLException {
		if (keyFrameMetaGroupType.getDomNode() == null) {
			keyFrameMetaGroupType.setDomNode(this.getDomNode());
		}
		keyFrameMetaGroupType.removeFrameFilePath();
	}

	public FrameFilePath addFrameFilePath() {
		if (keyFrameMetaGroupType.getDomNode() == null) {
			keyFrameMetaGroupType.setDomNode(this.getDomNode());
		}
		return keyFrameMetaGroupType.addFrameFilePath();
	}

	/**
	 * Ratio is the only item forwarded to the graph view.
	 */
	public Ratio getRatio() {
		if (graphCIMetaGroupType.getDomNode() == null) {
			graphCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return graphCIMetaGroupType.getRatio();
	}

	public void removeRatio() throws CNMLException {
		if (graphCIMetaGroupType.getDomNode() == null) {
			graphCIMetaGroupType.setDomNode(this.getDomNode());
		}
		graphCIMetaGroupType.removeRatio();
	}

	public Ratio addRatio() {
		if (graphCIMetaGroupType.getDomNode() == null) {
			graphCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return graphCIMetaGroupType.addRatio();
	}

	/**
	 * MediaFlag is the only item forwarded to the multimedia view.
	 */
	public MediaFlag getMediaFlag() {
		if (multimediaCIMetaGroupType.getDomNode() == null) {
			multimediaCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return multimediaCIMetaGroupType.getMediaFlag();
	}

	public void removeMediaFlag() throws CNMLException {
		if (multimediaCIMetaGroupType.getDomNode() == null) {
			multimediaCIMetaGroupType.setDomNode(this.getDomNode());
		}
		multimediaCIMetaGroupType.removeMediaFlag();
	}

	public MediaFlag addMediaFlag() {
		if (multimediaCIMetaGroupType.getDomNode() == null) {
			multimediaCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return multimediaCIMetaGroupType.addMediaFlag();
	}

	/**
	 * The audio items, MediaNumber through AudioChannel, all forward to the audio view.
	 */
	public MediaNumber getMediaNumber() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.getMediaNumber();
	}

	public void removeMediaNumber() throws CNMLException {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		audioCIMetaGroupType.removeMediaNumber();
	}

	public MediaNumber addMediaNumber() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.addMediaNumber();
	}

	public StartingPoint getStartingPoint() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.getStartingPoint();
	}

	public void removeStartingPoint() throws CNMLException {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		audioCIMetaGroupType.removeStartingPoint();
	}

	public StartingPoint addStartingPoint() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.addStartingPoint();
	}

	/**
	 * Duration, Medium and StartingPoint come from the audio view even when the node holds video
	 * metadata, because no video forwarding method is declared for them.
	 */
	public Duration getDuration() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.getDuration();
	}

	public void removeDuration() throws CNMLException {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		audioCIMetaGroupType.removeDuration();
	}

	public Duration addDuration() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.addDuration();
	}

	public Medium getMedium() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.getMedium();
	}

	public void removeMedium() throws CNMLException {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		audioCIMetaGroupType.removeMedium();
	}

	public Medium addMedium() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.addMedium();
	}

	public AudioSamplingFrequency getAudioSamplingFrequency() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.getAudioSamplingFrequency();
	}

	public void removeAudioSamplingFrequency() throws CNMLException {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		audioCIMetaGroupType.removeAudioSamplingFrequency();
	}

	public AudioSamplingFrequency addAudioSamplingFrequency() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.addAudioSamplingFrequency();
	}

	public BitDepth getBitDepth() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.getBitDepth();
	}

	public void removeBitDepth() throws CNMLException {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		audioCIMetaGroupType.removeBitDepth();
	}

	public BitDepth addBitDepth() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.addBitDepth();
	}

	public DataRate getDataRate() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.getDataRate();
	}

	public void removeDataRate() throws CNMLException {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		audioCIMetaGroupType.removeDataRate();
	}

	public DataRate addDataRate() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.addDataRate();
	}

	public AudioQuality getAudioQuality() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.getAudioQuality();
	}

	public void removeAudioQuality() throws CNMLException {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		audioCIMetaGroupType.removeAudioQuality();
	}

	public AudioQuality addAudioQuality() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.addAudioQuality();
	}

	/**
	 * AudioChannel belongs to the audio view, while AudioChannelInfo further down belongs to the
	 * Xinhua audio view.
	 */
	public AudioChannel getAudioChannel() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.getAudioChannel();
	}

	public void removeAudioChannel() throws CNMLException {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		audioCIMetaGroupType.removeAudioChannel();
	}

	public AudioChannel addAudioChannel() {
		if (audioCIMetaGroupType.getDomNode() == null) {
			audioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return audioCIMetaGroupType.addAudioChannel();
	}

	/**
	 * LogContent comes from the Xinhua audio view and is one of the four names that
	 * setValueByXPath writes as CDATA.
	 */
	public LogContent getLogContent() {
		if (xinhuaAudioCIMetaGroupType.getDomNode() == null) {
			xinhuaAudioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaAudioCIMetaGroupType.getLogContent();
	}

	public void removeLogContent() throws CNMLException {
		if (xinhuaAudioCIMetaGroupType.getDomNode() == null) {
			xinhuaAudioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaAudioCIMetaGroupType.removeLogContent();
	}

	public LogContent addLogContent() {
		if (xinhuaAudioCIMetaGroupType.getDomNode() == null) {
			xinhuaAudioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaAudioCIMetaGroupType.addLogContent();
	}

	public LogTimePoint getLogTimePoint() {
		if (xinhuaAudioCIMetaGroupType.getDomNode() == null) {
			xinhuaAudioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaAudioCIMetaGroupType.getLogTimePoint();
	}

	public void removeLogTimePoint() throws CNMLException {
		if (xinhuaAudioCIMetaGroupType.getDomNode() == null) {
			xinhuaAudioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaAudioCIMetaGroupType.removeLogTimePoint();
	}

	public LogTimePoint addLogTimePoint() {
		if (xinhuaAudioCIMetaGroupType.getDomNode() == null) {
			xinhuaAudioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaAudioCIMetaGroupType.addLogTimePoint();
	}

	/**
	 * AudioChannelInfo is the last item of the Xinhua audio view.
	 */
	public AudioChannelInfo getAudioChannelInfo() {
		if (xinhuaAudioCIMetaGroupType.getDomNode() == null) {
			xinhuaAudioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaAudioCIMetaGroupType.getAudioChannelInfo();
	}

	public void removeAudioChannelInfo() throws CNMLException {
		if (xinhuaAudioCIMetaGroupType.getDomNode() == null) {
			xinhuaAudioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaAudioCIMetaGroupType.removeAudioChannelInfo();
	}

	public AudioChannelInfo addAudioChannelInfo() {
		if (xinhuaAudioCIMetaGroupType.getDomNode() == null) {
			xinhuaAudioCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaAudioCIMetaGroupType.addAudioChannelInfo();
	}

	/**
	 * The video items, BitRate through KeyFrameInfo, forward to the video view.
	 */
	public BitRate getBitRate() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.getBitRate();
	}

	public void removeBitRate() throws CNMLException {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		videoCIMetaGroupType.removeBitRate();
	}

	public BitRate addBitRate() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.addBitRate();
	}

	public FrameWidth getFrameWidth() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.getFrameWidth();
	}

	public void removeFrameWidth() throws CNMLException {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		videoCIMetaGroupType.removeFrameWidth();
	}

	public FrameWidth addFrameWidth() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.addFrameWidth();
	}

	public FrameHeight getFrameHeight() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.getFrameHeight();
	}

	public void removeFrameHeight() throws CNMLException {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		videoCIMetaGroupType.removeFrameHeight();
	}

	public FrameHeight addFrameHeight() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.addFrameHeight();
	}

	public VideoAspectRatio getVideoAspectRatio() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.getVideoAspectRatio();
	}

	public void removeVideoAspectRatio() throws CNMLException {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		videoCIMetaGroupType.removeVideoAspectRatio();
	}

	public VideoAspectRatio addVideoAspectRatio() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.addVideoAspectRatio();
	}

	public VideoQuality getVideoQuality() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.getVideoQuality();
	}

	public void removeVideoQuality() throws CNMLException {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		videoCIMetaGroupType.removeVideoQuality();
	}

	public VideoQuality addVideoQuality() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.addVideoQuality();
	}

	public VideoSamplingFormat getVideoSamplingFormat() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.getVideoSamplingFormat();
	}

	public void removeVideoSamplingFormat() throws CNMLException {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		videoCIMetaGroupType.removeVideoSamplingFormat();
	}

	public VideoSamplingFormat addVideoSamplingFormat() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.addVideoSamplingFormat();
	}

	/**
	 * KeyFrameInfo is served by the video view, not by the key-frame view declared earlier.
	 */
	public KeyFrameInfo getKeyFrameInfo() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.getKeyFrameInfo();
	}

	public void removeKeyFrameInfo() throws CNMLException {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		videoCIMetaGroupType.removeKeyFrameInfo();
	}

	public KeyFrameInfo addKeyFrameInfo() {
		if (videoCIMetaGroupType.getDomNode() == null) {
			videoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return videoCIMetaGroupType.addKeyFrameInfo();
	}

	/**
	 * A type named System declared in this package takes precedence over java.lang.System, so
	 * System in this file names the type the Xinhua video view returns.
	 */
	public System getSystem() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaVideoCIMetaGroupType.getSystem();
	}

	public void removeSystem() throws CNMLException {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaVideoCIMetaGroupType.removeSystem();
	}

	public System addSystem() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaVideoCIMetaGroupType.addSystem();
	}

	/**
	 * StandardRate, CameraMotion, SceneRange, CameraAngle and NatureSound also forward to the
	 * Xinhua video view.
	 */
	public StandardRate getStandardRate() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaVideoCIMetaGroupType.getStandardRate();
	}

	public void removeStandardRate() throws CNMLException {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaVideoCIMetaGroupType.removeStandardRate();
	}

	public StandardRate addStandardRate() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaVideoCIMetaGroupType.addStandardRate();
	}

	public CameraMotion getCameraMotion() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaVideoCIMetaGroupType.getCameraMotion();
	}

	public void removeCameraMotion() throws CNMLException {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaVideoCIMetaGroupType.removeCameraMotion();
	}

	public CameraMotion addCameraMotion() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaVideoCIMetaGroupType.addCameraMotion();
	}

	public SceneRange getSceneRange() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaVideoCIMetaGroupType.getSceneRange();
	}

	public void removeSceneRange() throws CNMLException {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaVideoCIMetaGroupType.removeSceneRange();
	}

	public SceneRange addSceneRange() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaVideoCIMetaGroupType.addSceneRange();
	}

	public CameraAngle getCameraAngle() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaVideoCIMetaGroupType.getCameraAngle();
	}

	public void removeCameraAngle() throws CNMLException {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaVideoCIMetaGroupType.removeCameraAngle();
	}

	public CameraAngle addCameraAngle() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaVideoCIMetaGroupType.addCameraAngle();
	}

	public NatureSound getNatureSound() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaVideoCIMetaGroupType.getNatureSound();
	}

	public void removeNatureSound() throws CNMLException {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		xinhuaVideoCIMetaGroupType.removeNatureSound();
	}

	public NatureSound addNatureSound() {
		if (xinhuaVideoCIMetaGroupType.getDomNode() == null) {
			xinhuaVideoCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return xinhuaVideoCIMetaGroupType.addNatureSound();
	}

	/**
	 * CreateTool is the only item forwarded to the application view.
	 */
	public CreateTool getCreateTool() {
		if (appCIMetaGroupType.getDomNode() == null) {
			appCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return appCIMetaGroupType.getCreateTool();
	}

	public void removeCreateTool() throws CNMLException {
		if (appCIMetaGroupType.getDomNode() == null) {
			appCIMetaGroupType.setDomNode(this.getDomNode());
		}
		appCIMetaGroupType.removeCreateTool();
	}

	public CreateTool addCreateTool() {
		if (appCIMetaGroupType.getDomNode() == null) {
			appCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return appCIMetaGroupType.addCreateTool();
	}

	/**
	 * PaperType and Area are the only items of the paper CI view.
	 */
	public PaperType getPaperType() {
		if (paperCIMetaGroupType.getDomNode() == null) {
			paperCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperCIMetaGroupType.getPaperType();
	}

	public void removePaperType() throws CNMLException {
		if (paperCIMetaGroupType.getDomNode() == null) {
			paperCIMetaGroupType.setDomNode(this.getDomNode());
		}
		paperCIMetaGroupType.removePaperType();
	}

	public PaperType addPaperType() {
		if (paperCIMetaGroupType.getDomNode() == null) {
			paperCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperCIMetaGroupType.addPaperType();
	}

	public Area getArea() {
		if (paperCIMetaGroupType.getDomNode() == null) {
			paperCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperCIMetaGroupType.getArea();
	}

	public void removeArea() throws CNMLException {
		if (paperCIMetaGroupType.getDomNode() == null) {
			paperCIMetaGroupType.setDomNode(this.getDomNode());
		}
		paperCIMetaGroupType.removeArea();
	}

	public Area addArea() {
		if (paperCIMetaGroupType.getDomNode() == null) {
			paperCIMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperCIMetaGroupType.addArea();
	}

	/**
	 * ProcessMetadata can be read and added in two ways, but this class offers no way to remove
	 * it.
	 */
	public ProcessMetadata getProcessMetadata() {
		if (processMetaGroupType.getDomNode() == null) {
			processMetaGroupType.setDomNode(this.getDomNode());
		}
		return processMetaGroupType.getProcessMetadata();
	}

	public ProcessMetadata addProcessMetadataOfProcessMetadataType() {
		if (processMetaGroupType.getDomNode() == null) {
			processMetaGroupType.setDomNode(this.getDomNode());
		}
		return processMetaGroupType.addProcessMetadataOfProcessMetadataType();
	}

	public ProcessMetadata addProcessMetadata() {
		if (processMetaGroupType.getDomNode() == null) {
			processMetaGroupType.setDomNode(this.getDomNode());
		}
		return processMetaGroupType.addProcessMetadata();
	}

	/**
	 * The paper items, ArticleCount through PaperNumber, forward to the paper view.
	 */
	public ArticleCount getArticleCount() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.getArticleCount();
	}

	public void removeArticleCount() throws CNMLException {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		paperMetaGroupType.removeArticleCount();
	}

	public ArticleCount addArticleCount() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.addArticleCount();
	}

	public PageCode getPageCode() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.getPageCode();
	}

	public void removePageCode() throws CNMLException {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		paperMetaGroupType.removePageCode();
	}

	public PageCode addPageCode() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.addPageCode();
	}

	public PageName getPageName() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.getPageName();
	}

	public void removePageName() throws CNMLException {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		paperMetaGroupType.removePageName();
	}

	public PageName addPageName() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.addPageName();
	}

	/**
	 * Position and Size are separate items with separate triples.
	 */
	public Position getPosition() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.getPosition();
	}

	public void removePosition() throws CNMLException {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		paperMetaGroupType.removePosition();
	}

	public Position addPosition() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.addPosition();
	}

	public Size getSize() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.getSize();
	}

	public void removeSize() throws CNMLException {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		paperMetaGroupType.removeSize();
	}

	public Size addSize() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.addSize();
	}

	/**
	 * PaperName, PaperDate and PaperNumber are the last items of the paper view.
	 */
	public PaperName getPaperName() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.getPaperName();
	}

	public void removePaperName() throws CNMLException {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		paperMetaGroupType.removePaperName();
	}

	public PaperName addPaperName() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.addPaperName();
	}

	public PaperDate getPaperDate() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.getPaperDate();
	}

	public void removePaperDate() throws CNMLException {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		paperMetaGroupType.removePaperDate();
	}

	public PaperDate addPaperDate() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.addPaperDate();
	}

	public PaperNumber getPaperNumber() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.getPaperNumber();
	}

	public void removePaperNumber() throws CNMLException {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		paperMetaGroupType.removePaperNumber();
	}

	public PaperNumber addPaperNumber() {
		if (paperMetaGroupType.getDomNode() == null) {
			paperMetaGroupType.setDomNode(this.getDomNode());
		}
		return paperMetaGroupType.addPaperNumber();
	}

	/**
	 * Maps the xsi:type attribute of this node to one of the group-type constants by name.
	 */
	public int getType() {
		// The attribute is matched by its qualified name, so it must use the xsi prefix exactly.
		// The same attribute under another prefix is not found and gives -1.
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) {
			return -1;
		}
		String typeName = node.getText();
		// The comparison ignores case but needs the whole value. textcimetagrouptype maps to
		// TEXTCIMETAGROUPTYPE, while a prefixed value such as ns:TextCIMetaGroupType matches
		// nothing and falls through to -1.
		if (typeName.equalsIgnoreCase("BaseMetaGroupType")) {
			return BASEMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("AdministrationMetaGroupType")) {
			return ADMINISTRATIONMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("XinhuaAdminstrativeMetaGroupType")) {
			return XINHUAADMINSTRATIVEMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("DescriptionMetaGroupType")) {
			return DESCRIPTIONMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("XinhuaDescriptionMetaGroupType")) {
			return XINHUADESCRIPTIONMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("RightsMetaGroupType")) {
			return RIGHTSMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("CharacteristicMetaGroupType")) {
			return CHARACTERISTICMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("TextCIMetaGroupType")) {
			return TEXTCIMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("ImageCIMetaGroupType")) {
			return IMAGECIMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("KeyFrameMetaGroupType")) {
			return KEYFRAMEMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("GraphCIMetaGroupType")) {
			return GRAPHCIMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("MultimediaCIMetaGroupType")) {
			return MULTIMEDIACIMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("AudioCIMetaGroupType")) {
			return AUDIOCIMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("XinhuaAudioCIMetaGroupType")) {
			return XINHUAAUDIOCIMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("VideoCIMetaGroupType")) {
			return VIDEOCIMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("XinhuaVideoCIMetaGroupType")) {
			return XINHUAVIDEOCIMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("AppCIMetaGroupType")) {
			return APPCIMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("PaperCIMetaGroupType")) {
			return PAPERCIMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("ProcessMetaGroupType")) {
			return PROCESSMETAGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("PaperMetaGroupType")) {
			return PAPERMETAGROUPTYPE;
		}
		// -1 stands for both a missing attribute and an unrecognised name, so callers cannot tell
		// the two cases apart from the result.
		return -1;
	}
}
