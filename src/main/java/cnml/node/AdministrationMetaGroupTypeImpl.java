/*
 * Wraps one dom4j node of an administration meta group as a typed object; every accessor reads or
 * edits the node held in domNode, so setDomNode must run before any other call. Each named child
 * follows one pattern: a getter finds the first child element of that name and wraps it in a new
 * XxxImpl, a remover detaches that first child, and an adder appends a new child and returns its
 * wrapper. The generic XPath lookups choose the wrapper class at runtime from the name of the
 * matched node. Wrappers share the same dom4j node, so edits made through them change this
 * document in place.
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

public class AdministrationMetaGroupTypeImpl extends BaseMetaGroupTypeImpl implements AdministrationMetaGroupType,
		IDom4jNodeObject {
	/**
	 * The wrapped node. It is null until setDomNode is called, and every method dereferences it,
	 * so earlier calls fail with a NullPointerException; the setters and adders also cast it to
	 * Element, so it must be an element for them.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node node) {
		domNode = node;
	}

	public String getIdAttr() {
		String xpath = "@id";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	/**
	 * Sets or replaces the id attribute; with a null argument, dom4j's addAttribute removes the
	 * attribute instead of writing one.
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
		String text = node.getText();
		return text;
	}

	/**
	 * Behaves like setIdAttr, for the eid attribute: a null argument removes it.
	 */
	public void setEidAttr(String eid) {
		Element element = (Element) domNode;
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	/**
	 * Takes the first match and wraps it in the class named after that node. For example, a
	 * matched element Urgency becomes a new cnml.node.UrgencyImpl that points at that node. It
	 * returns null when nothing matches or the node has no name, and the caller must cast the
	 * Object result.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// String.valueOf turns a null nodeXPath into the text "null" before it is substituted, so
		// the lookup runs instead of throwing here.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			// The wrapper class is looked up by the element name: cnml.node.<Name>Impl
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			// Class.newInstance needs an accessible no-argument constructor, and the cast fails
			// for a class that does not implement IDom4jNodeObject.
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Like getNodeByXPath, but it wraps every match in document order. The result is all or
	 * nothing: one unnamed match, or one match whose class fails to load or instantiate, makes the
	 * whole call return null instead of a partial list.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes == null)
			return null;
		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				if (name != null) {
					// The wrapper class is looked up by the element name: cnml.node.<Name>Impl
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
					result.add(object);
				} else {
					return null;
				}
			} catch (Exception e) {
				return null;
			}
		}
		return result;
	}

	/**
	 * Returns the text of the first node matched by the path. The path comes from buildLocalPath,
	 * not from the step variant the node lookups use. Returns null when nothing matches.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}

	/**
	 * Serialises the node reached through the path built from "." with dom4j's asXML, or returns
	 * null if that path matches nothing.
	 */
	public String asXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null)
			return null;
		return node.asXML();
	}

	/**
	 * Matches with name(), the qualified name, so a prefixed element such as x:MetaItemNotes is
	 * not found. With several matching children, the first in document order is returned, wrapped
	 * in a new MetaItemNotesImpl on each call.
	 */
	public MetaItemNotes getMetaItemNotes() {
		String xpath = "*[name()=\'MetaItemNotes\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(node);
		return (MetaItemNotes) nodeObject;
	}

	/**
	 * Detaches only the first MetaItemNotes child and does nothing when there is none, so removing
	 * them all takes one call per element.
	 */
	public void removeMetaItemNotes() throws CNMLException {
		String xpath = "*[name()=\'MetaItemNotes\']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * Always appends a new MetaItemNotes child at the end, even when one exists; after two calls,
	 * getMetaItemNotes still returns the first.
	 */
	public MetaItemNotes addMetaItemNotes() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("MetaItemNotes");
		IDom4jNodeObject nodeObject = new MetaItemNotesImpl();
		nodeObject.setDomNode(child);
		return (MetaItemNotes) nodeObject;
	}

	/**
	 * Id has no remover in this class; it can only be read or appended.
	 */
	public Id getId() {
		String xpath = "*[name()=\'Id\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(node);
		return (Id) nodeObject;
	}

	public Id addIdOf() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Id");
		child.addAttribute("xsi:type", "");
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(child);
		return (Id) nodeObject;
	}

	/**
	 * Appends an Id child with no xsi:type. addIdOfStringMetaType and addIdOfstring append the
	 * same element but also write an xsi:type attribute, StringMetaType or string respectively.
	 */
	public Id addId() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Id");
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(child);
		return (Id) nodeObject;
	}

	public Id addIdOfStringMetaType() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Id");
		child.addAttribute("xsi:type", "StringMetaType");
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(child);
		return (Id) nodeObject;
	}

	public Id addIdOfstring() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Id");
		child.addAttribute("xsi:type", "string");
		IDom4jNodeObject nodeObject = new IdImpl();
		nodeObject.setDomNode(child);
		return (Id) nodeObject;
	}

	/**
	 * Like Id, Status can be read or appended but has no remover. Each add call appends another
	 * Status element, and this getter keeps returning the first.
	 */
	public Status getStatus() {
		String xpath = "*[name()=\'Status\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new StatusImpl();
		nodeObject.setDomNode(node);
		return (Status) nodeObject;
	}

	public Status addStatusOf() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Status");
		child.addAttribute("xsi:type", "");
		IDom4jNodeObject nodeObject = new StatusImpl();
		nodeObject.setDomNode(child);
		return (Status) nodeObject;
	}

	public Status addStatus() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Status");
		IDom4jNodeObject nodeObject = new StatusImpl();
		nodeObject.setDomNode(child);
		return (Status) nodeObject;
	}

	public Status addStatusOfStringMetaType() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Status");
		child.addAttribute("xsi:type", "StringMetaType");
		IDom4jNodeObject nodeObject = new StatusImpl();
		nodeObject.setDomNode(child);
		return (Status) nodeObject;
	}

	/**
	 * The returned wrapper shares the Provider element, so edits made through it change this
	 * document directly.
	 */
	public Provider getProvider() {
		String xpath = "*[name()=\'Provider\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new ProviderImpl();
		nodeObject.setDomNode(node);
		return (Provider) nodeObject;
	}

	/**
	 * Detaches the first Provider element together with everything beneath it, and leaves any
	 * later Provider siblings in place.
	 */
	public void removeProvider() throws CNMLException {
		String xpath = "*[name()=\'Provider\']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public Provider addProvider() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Provider");
		IDom4jNodeObject nodeObject = new ProviderImpl();
		nodeObject.setDomNode(child);
		return (Provider) nodeObject;
	}

	public OriginalItemIds getOriginalItemIds() {
		String xpath = "*[name()=\'OriginalItemIds\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new OriginalItemIdsImpl();
		nodeObject.setDomNode(node);
		return (OriginalItemIds) nodeObject;
	}

	public void removeOriginalItemIds() throws CNMLException {
		String xpath = "*[name()=\'OriginalItemIds\']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * Appends without checking for an existing OriginalItemIds, so repeated calls create several
	 * containers and getOriginalItemIds only ever sees the first.
	 */
	public OriginalItemIds addOriginalItemIds() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("OriginalItemIds");
		IDom4jNodeObject nodeObject = new OriginalItemIdsImpl();
		nodeObject.setDomNode(child);
		return (OriginalItemIds) nodeObject;
	}

	public FirstCreateTime getFirstCreateTime() {
		String xpath = "*[name()=\'FirstCreateTime\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new FirstCreateTimeImpl();
		nodeObject.setDomNode(node);
		return (FirstCreateTime) nodeObject;
	}

	public void removeFirstCreateTime() throws CNMLException {
		String xpath = "*[name()=\'FirstCreateTime\']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * Only the element is created here; no value or attribute is written on it.
	 */
	public FirstCreateTime addFirstCreateTime() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("FirstCreateTime");
		IDom4jNodeObject nodeObject = new FirstCreateTimeImpl();
		nodeObject.setDomNode(child);
		return (FirstCreateTime) nodeObject;
	}

	public CurrentRevisionTime getCurrentRevisionTime() {
		String xpath = "*[name()=\'CurrentRevisionTime\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new CurrentRevisionTimeImpl();
		nodeObject.setDomNode(node);
		return (CurrentRevisionTime) nodeObject;
	}

	public void removeCurrentRevisionTime() throws CNMLException {
		String xpath = "*[name()=\'CurrentRevisionTime\']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * Like addFirstCreateTime, this creates an empty CurrentRevisionTime element at the end of the
	 * child list.
	 */
	public CurrentRevisionTime addCurrentRevisionTime() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("CurrentRevisionTime");
		IDom4jNodeObject nodeObject = new CurrentRevisionTimeImpl();
		nodeObject.setDomNode(child);
		return (CurrentRevisionTime) nodeObject;
	}

	public ProcessPriority getProcessPriority() {
		String xpath = "*[name()=\'ProcessPriority\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new ProcessPriorityImpl();
		nodeObject.setDomNode(node);
		return (ProcessPriority) nodeObject;
	}

	public void removeProcessPriority() throws CNMLException {
		String xpath = "*[name()=\'ProcessPriority\']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public ProcessPriority addProcessPriority() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("ProcessPriority");
		IDom4jNodeObject nodeObject = new ProcessPriorityImpl();
		nodeObject.setDomNode(child);
		return (ProcessPriority) nodeObject;
	}

	/**
	 * A new wrapper is built on each call, so two calls return distinct objects over the same
	 * element; compare the nodes from getDomNode, not the wrappers.
	 */
	public Urgency getUrgency() {
		String xpath = "*[name()=\'Urgency\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new UrgencyImpl();
		nodeObject.setDomNode(node);
		return (Urgency) nodeObject;
	}

	public void removeUrgency() throws CNMLException {
		String xpath = "*[name()=\'Urgency\']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public Urgency addUrgency() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Urgency");
		IDom4jNodeObject nodeObject = new UrgencyImpl();
		nodeObject.setDomNode(child);
		return (Urgency) nodeObject;
	}

	public Importance getImportance() {
		String xpath = "*[name()=\'Importance\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new ImportanceImpl();
		nodeObject.setDomNode(node);
		return (Importance) nodeObject;
	}

	public void removeImportance() throws CNMLException {
		String xpath = "*[name()=\'Importance\']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public Importance addImportance() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Importance");
		IDom4jNodeObject nodeObject = new ImportanceImpl();
		nodeObject.setDomNode(child);
		return (Importance) nodeObject;
	}

	public ConfidentialLevel getConfidentialLevel() {
		String xpath = "*[name()=\'ConfidentialLevel\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new ConfidentialLevelImpl();
		nodeObject.setDomNode(node);
		return (ConfidentialLevel) nodeObject;
	}

	public void removeConfidentialLevel() throws CNMLException {
		String xpath = "*[name()=\'ConfidentialLevel\']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * Adds without looking for an existing ConfidentialLevel, so a caller that wants a single one
	 * should remove the old element first with removeConfidentialLevel.
	 */
	public ConfidentialLevel addConfidentialLevel() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("ConfidentialLevel");
		IDom4jNodeObject nodeObject = new ConfidentialLevelImpl();
		nodeObject.setDomNode(child);
		return (ConfidentialLevel) nodeObject;
	}

	public ValidTime getValidTime() {
		String xpath = "*[name()=\'ValidTime\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new ValidTimeImpl();
		nodeObject.setDomNode(node);
		return (ValidTime) nodeObject;
	}

	public void removeValidTime() throws CNMLException {
		String xpath = "*[name()=\'ValidTime\']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * Children are appended in call order, so ValidTime and InvalidTime appear in the document in
	 * the order their add methods ran, not in any fixed order.
	 */
	public ValidTime addValidTime() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("ValidTime");
		IDom4jNodeObject nodeObject = new ValidTimeImpl();
		nodeObject.setDomNode(child);
		return (ValidTime) nodeObject;
	}

	public InvalidTime getInvalidTime() {
		String xpath = "*[name()=\'InvalidTime\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new InvalidTimeImpl();
		nodeObject.setDomNode(node);
		return (InvalidTime) nodeObject;
	}

	public void removeInvalidTime() throws CNMLException {
		String xpath = "*[name()=\'InvalidTime\']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public InvalidTime addInvalidTime() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("InvalidTime");
		IDom4jNodeObject nodeObject = new InvalidTimeImpl();
		nodeObject.setDomNode(child);
		return (InvalidTime) nodeObject;
	}

	public RevisionRecords getRevisionRecords() {
		String xpath = "*[name()=\'RevisionRecords\']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return null;
		IDom4jNodeObject nodeObject = new RevisionRecordsImpl();
		nodeObject.setDomNode(node);
		return (RevisionRecords) nodeObject;
	}

	/**
	 * Removes the first RevisionRecords element and its whole subtree from this node; any wrapper
	 * still holding it then refers to a detached node.
	 */
	public void removeRevisionRecords() throws CNMLException {
		String xpath = "*[name()=\'RevisionRecords\']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public RevisionRecords addRevisionRecords() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("RevisionRecords");
		IDom4jNodeObject nodeObject = new RevisionRecordsImpl();
		nodeObject.setDomNode(child);
		return (RevisionRecords) nodeObject;
	}

}
