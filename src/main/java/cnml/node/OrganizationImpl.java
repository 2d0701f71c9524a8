/*
 * Wraps one dom4j node holding an organization entry and offers typed reads, writes, adds and
 * removes for its attributes and child elements. Most readers build an XPath relative to the
 * wrapped node, select with dom4j, and then either return the text or wrap the match in a matching
 * *Impl object bound to that same live node. Changes made through any wrapper therefore land in
 * one tree. Writers cast the node to Element and either append children or set attributes in
 * place. setDomNode must be called first, because the reading and writing methods all dereference
 * the wrapped node.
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

public class OrganizationImpl implements Organization, IDom4jNodeObject {

	/**
	 * The node that every accessor reads and writes; it stays null until setDomNode is called.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * These three fields are lazily bound views of this same node under the three type interfaces.
	 * Each one takes domNode the first time it is requested. Once bound, it keeps that node even
	 * if setDomNode later points this object at a different node.
	 */
	OrganizationTypeImpl organizationType = new OrganizationTypeImpl();

	PartyTypeImpl partyType = new PartyTypeImpl();

	ComplexMetaTypeImpl complexMetaType = new ComplexMetaTypeImpl();

	/**
	 * Binding happens here, not in setDomNode. Calling this before setDomNode binds nothing and
	 * returns a view whose node is still null. A later call, made after setDomNode, binds it.
	 */
	public OrganizationType getOrganizationType() {
		if (organizationType.getDomNode() == null) {
			organizationType.setDomNode(getDomNode());
		}
		return organizationType;
	}

	public PartyType getPartyType() {
		if (partyType.getDomNode() == null) {
			partyType.setDomNode(getDomNode());
		}
		return partyType;
	}

	public ComplexMetaType getComplexMetaType() {
		if (complexMetaType.getDomNode() == null) {
			complexMetaType.setDomNode(getDomNode());
		}
		return complexMetaType;
	}

	/**
	 * Resolves a path against the wrapped node and wraps the first match in the class named after
	 * the element plus Impl. For example, a selected Contact element comes back as a ContactImpl
	 * bound to that element.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		// The template is only the placeholder, so after substitution the path is the caller's own
		// text. A null argument becomes the literal text null through String.valueOf.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// The node readers use buildStepLocalPath, while the value readers below use
		// buildLocalPath.
		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		// selectSingleNode yields only the first match in document order; any later matches are
		// ignored.
		Node aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			return null;
		}

		// the wrapper class is resolved by element name: cnml.node.<Name>Impl
		IDom4jNodeObject object = null;
		// Any failure to load, instantiate or cast the class returns null, the same result as no
		// match. Callers therefore cannot tell an element without a wrapper class from an absent
		// one.
		try {
			Class nodeClass = Class.forName(new StringBuffer(
					"cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) nodeClass.newInstance();
			object.setDomNode(aNode);
		} catch (Exception e) {
			return null;
		}
		return object;
	}

	/**
	 * Applies the same resolution as getNodeByXPath to every match, in document order. The result
	 * is all or nothing: one nameless node, or one element whose wrapper cannot be built, makes
	 * the whole call return null rather than a partial list. No matches give an empty list.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		List aNodeList = this.domNode.selectNodes(localPath);
		if (aNodeList == null) {
			return null;
		}
		List resultList = new ArrayList();

		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = (Node) aNodeList.get(i);
			IDom4jNodeObject object = null;

			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null) {
					return null;
				}

				// The class is looked up per node, so a result mixing element names returns mixed
				// wrapper types, for example a NameImpl next to a ContactImpl.
				Class nodeClass = Class.forName(new StringBuffer(
						"cnml.node.").append(nodeName).append("Impl")
						.toString());
				object = (IDom4jNodeObject) nodeClass.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	/**
	 * Collects the text of every match in document order. No matches give an empty list, not null.
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);

		List aNodeList = this.domNode.selectNodes(localPath);
		if (aNodeList == null) {
			return null;
		}
		List resultList = new ArrayList();

		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = (Node) aNodeList.get(i);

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
	 * Delegates to dom4j, which builds an absolute path from the document root down to this node.
	 */
	public String getXPath() {
		return this.domNode.getUniquePath();
	}

	/**
	 * Replaces the content of the first matching node. A missing node is reported as
	 * NodeNotFoundException rather than silently ignored, unlike the attribute setters below.
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			throw new NodeNotFoundException();
		}

		String nodeName = null;
		nodeName = aNode.getName().trim();
		if (nodeName == null) {
			throw new NodeNotFoundException();
		}

		// free-text content elements are stored as CDATA
		if (nodeName.equals("Abstract") || nodeName.equals("Comment")
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")) {
			// setContent swaps out all existing children, text and nested elements alike, for this
			// single CDATA section. The element ends up with exactly one child.
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null
					: String.valueOf(text));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		} else {
			// Any other node gets plain text through dom4j's setText.
			aNode.setText(text);
		}
	}

	/**
	 * The path is just the current node, so this serializes the wrapped node and its subtree as
	 * XML text. It returns null only when the built path selects nothing.
	 */
	public String asXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		return aNode.asXML();
	}

	/**
	 * All attribute getters below share one shape: select the named attribute relative to the node
	 * and return its text, or null when the attribute is absent.
	 */
	public String getDidAttr() {
		String xpath = "@Did";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	public void setDidAttr(String did) {
		// The wrapped node must be an Element; any other node type makes this cast throw
		// ClassCastException.
		Element element = (Element) domNode;
		// addAttribute overwrites an existing Did value. The null check passes null through
		// unchanged, so String.valueOf never turns it into the text null, and dom4j treats a null
		// value as removing the attribute. The Eid, NormalName, Glossary, Scheme, id and kind
		// setters work the same way.
		element.addAttribute("Did", did == null ? null : String.valueOf(did));
	}

	public String getEidAttr() {
		String xpath = "@Eid";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	public void setEidAttr(String eid) {
		Element element = (Element) domNode;
		element.addAttribute("Eid", eid == null ? null : String.valueOf(eid));
	}

	public String getNormalNameAttr() {
		String xpath = "@NormalName";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	public void setNormalNameAttr(String normalName) {
		Element element = (Element) domNode;
		element.addAttribute("NormalName", normalName == null ? null
				: String.valueOf(normalName));
	}

	public String getGlossaryAttr() {
		String xpath = "@Glossary";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	public void setGlossaryAttr(String glossary) {
		Element element = (Element) domNode;
		element.addAttribute("Glossary", glossary == null ? null : String
				.valueOf(glossary));
	}

	public String getSchemeAttr() {
		String xpath = "@Scheme";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	public void setSchemeAttr(String scheme) {
		Element element = (Element) domNode;
		element
				.addAttribute("Scheme", scheme == null ? null : String
						.valueOf(scheme));
	}

	/**
	 * This getter and getKindAttr use the lower-case attribute names id and kind, unlike the
	 * capitalised names above. Matching is case sensitive, so an attribute named Id would not be
	 * found.
	 */
	public String getIdAttr() {
		String xpath = "@id";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	public void setIdAttr(String id) {
		Element element = (Element) domNode;
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

	public String getKindAttr() {
		String xpath = "@kind";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	public void setKindAttr(String kind) {
		Element element = (Element) domNode;
		element.addAttribute("kind", kind == null ? null : String
				.valueOf(kind));
	}

	/**
	 * Matches children by qualified name with name(), without going through XPathBuilder. Each
	 * Property child is wrapped as a PropertyImpl on the same node. A node with no Property
	 * children gives an empty list.
	 */
	public java.util.List getPropertyList() {
		String xpath = "*[name()='Property']";

		List nodeList = this.domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeobject = new PropertyImpl();
			nodeobject.setDomNode(oneNode);
			resultList.add(nodeobject);
		}
		return resultList;
	}

	/**
	 * Finds the first Property child whose NormalName equals the argument. A null name searches
	 * for NormalName='null'. When duplicates exist, the first in document order wins.
	 */
	public Property getProperty(String normalName) {
		String xpath = "Property[@NormalName='${normalName}']";
		xpath = StringUtil.replace(xpath, "${normalName}", String
				.valueOf(normalName));
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeobject = new PropertyImpl();
		nodeobject.setDomNode(aNode);
		return (Property) nodeobject;
	}

	/**
	 * Reads the Value attribute of the first Property whose NormalName matches. Returns null if
	 * either the property or its Value attribute is missing.
	 */
	public String getPropertyValue(String normalName) {
		String xpath = "Property[@NormalName='${normalName}']/@Value";
		xpath = StringUtil.replace(xpath, "${normalName}", String
				.valueOf(normalName));
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	/**
	 * Always appends a new Property, even when one with the same NormalName already exists.
	 * Calling this twice with name X creates two X properties, and getProperty and
	 * getPropertyValue only ever reach the first. A null name or value leaves that attribute off
	 * the new element.
	 */
	public Property addProperty(String normalName, String value) {
		Element element = (Element) domNode;
		Element property = element.addElement("Property");
		property.addAttribute("NormalName", normalName == null ? null
				: String.valueOf(normalName));
		property.addAttribute("Value", value == null ? null : String
				.valueOf(value));
		IDom4jNodeObject nodeobject = new PropertyImpl();
		nodeobject.setDomNode(property);
		return (Property) nodeobject;
	}

	/**
	 * Same as addProperty, with a third HowPresent attribute set the same way.
	 */
	public Property addPropertyWithHowPresent(String normalName, String value,
			String howPresent) {
		Element element = (Element) domNode;
		Element property = element.addElement("Property");
		property.addAttribute("NormalName", normalName == null ? null
				: String.valueOf(normalName));
		property.addAttribute("Value", value == null ? null : String
				.valueOf(value));
		property.addAttribute("HowPresent", howPresent == null ? null : String
				.valueOf(howPresent));
		IDom4jNodeObject nodeobject = new PropertyImpl();
		nodeobject.setDomNode(property);
		return (Property) nodeobject;
	}

	/**
	 * Only updates a Value attribute that already exists. When no Property matches, or the match
	 * has no Value, nothing is written and nothing is created. This path is used as is, without
	 * XPathBuilder.
	 */
	public void setPropertyValue(String normalName, String value) {
		String xpath = "Property[@NormalName='${normalName}']/@Value";
		xpath = StringUtil.replace(xpath, "${normalName}", String
				.valueOf(normalName));
		Node aNode = this.domNode.selectSingleNode(xpath);
		if (aNode != null)
			aNode.setText(value == null ? null : String.valueOf(value));
	}

	/**
	 * Detaches every Property child with this NormalName, not just the first. No match does
	 * nothing.
	 */
	public void removeProperty(String normalName) {
		String xpath = "Property[@NormalName='${normalName}']";
		xpath = StringUtil.replace(xpath, "${normalName}", String
				.valueOf(normalName));
		List nodes = this.domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

	/**
	 * The index is zero-based: index 0 becomes the predicate [0+1], which XPath evaluates as
	 * position 1. Index -1 becomes [-1+1], position 0, which matches nothing and returns null, as
	 * does an index past the last Name.
	 */
	public Name getName(int index) {
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeobject = new NameImpl();
		nodeobject.setDomNode(aNode);
		return (Name) nodeobject;
	}

	/**
	 * Uses the same zero-based position as getName, but the path goes through XPathBuilder and
	 * only the element text is returned.
	 */
	public String getNameText(int index) {
		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	/**
	 * Returns the text of each Name child in document order; positions in this list line up with
	 * the indexes of getName and removeName.
	 */
	public java.util.List getNameTextList() {
		String xpath = "*[name()='Name']";

		List nodeList = this.domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}

	public java.util.List getNameList() {
		String xpath = "*[name()='Name']";

		List nodeList = this.domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeobject = new NameImpl();
			nodeobject.setDomNode(oneNode);
			resultList.add(nodeobject);
		}
		return resultList;
	}

	/**
	 * Appends an empty Name. The typed variants below also set an xsi:type attribute carrying the
	 * schema type name.
	 */
	public Name addName() {
		Element element = (Element) domNode;
		Element name = element.addElement("Name");
		IDom4jNodeObject nodeobject = new NameImpl();
		nodeobject.setDomNode(name);
		return (Name) nodeobject;
	}

	public Name addNameOfNameComponentType() {
		Element element = (Element) domNode;
		Element name = element.addElement("Name");
		name.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeobject = new NameImpl();
		nodeobject.setDomNode(name);
		return (Name) nodeobject;
	}

	public Name addNameOfLocalStringMetaType() {
		Element element = (Element) domNode;
		Element name = element.addElement("Name");
		name.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeobject = new NameImpl();
		nodeobject.setDomNode(name);
		return (Name) nodeobject;
	}

	/**
	 * A null text leaves the new Name empty rather than holding the text null.
	 */
	public Name addNameWithText(String text) {
		Element element = (Element) domNode;
		Element name = element.addElement("Name");
		if (text != null) name.addText(String.valueOf(text));
		IDom4jNodeObject nodeobject = new NameImpl();
		nodeobject.setDomNode(name);
		return (Name) nodeobject;
	}

	/**
	 * Detaches only the Name at the zero-based index, and later Name children then shift down by
	 * one. Removing index 0 twice therefore removes the first two Names, and an out-of-range index
	 * does nothing.
	 */
	public void removeName(int index) {
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * Removes every Name child; afterwards getNameList returns an empty list.
	 */
	public void removeAllName() {
		String xpath = "*[name()='Name']";
		List nodes = this.domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

	/**
	 * NameTopic, Contact and ContactRef below follow the same zero-based index, list, add and
	 * remove pattern as Name.
	 */
	public NameTopic getNameTopic(int index) {
		String xpath = "*[name()='NameTopic'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeobject = new NameTopicImpl();
		nodeobject.setDomNode(aNode);
		return (NameTopic) nodeobject;
	}

	public java.util.List getNameTopicList() {
		String xpath = "*[name()='NameTopic']";

		List nodeList = this.domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeobject = new NameTopicImpl();
			nodeobject.setDomNode(oneNode);
			resultList.add(nodeobject);
		}
		return resultList;
	}

	public NameTopic addNameTopic() {
		Element element = (Element) domNode;
		Element nameTopic = element.addElement("NameTopic");
		IDom4jNodeObject nodeobject = new NameTopicImpl();
		nodeobject.setDomNode(nameTopic);
		return (NameTopic) nodeobject;
	}

	public NameTopic addNameTopicOfTopicUseMetaType() {
		Element element = (Element) domNode;
		Element nameTopic = element.addElement("NameTopic");
		nameTopic.addAttribute("xsi:type", "TopicUseMetaType");
		IDom4jNodeObject nodeobject = new NameTopicImpl();
		nodeobject.setDomNode(nameTopic);
		return (NameTopic) nodeobject;
	}

	public void removeNameTopic(int index) {
		String xpath = "*[name()='NameTopic'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public void removeAllNameTopic() {
		String xpath = "*[name()='NameTopic']";
		List nodes = this.domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

	public Contact getContact(int index) {
		String xpath = "*[name()='Contact'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeobject = new ContactImpl();
		nodeobject.setDomNode(aNode);
		return (Contact) nodeobject;
	}

	public java.util.List getContactList() {
		String xpath = "*[name()='Contact']";

		List nodeList = this.domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeobject = new ContactImpl();
			nodeobject.setDomNode(oneNode);
			resultList.add(nodeobject);
		}
		return resultList;
	}

	public Contact addContact() {
		Element element = (Element) domNode;
		Element contact = element.addElement("Contact");
		IDom4jNodeObject nodeobject = new ContactImpl();
		nodeobject.setDomNode(contact);
		return (Contact) nodeobject;
	}

	/**
	 * Each typed variant appends a Contact marked with a different xsi:type value; the plain
	 * addContact sets none.
	 */
	public Contact addContactOfPersonGroupType() {
		Element element = (Element) domNode;
		Element contact = element.addElement("Contact");
		contact.addAttribute("xsi:type", "PersonGroupType");
		IDom4jNodeObject nodeobject = new ContactImpl();
		nodeobject.setDomNode(contact);
		return (Contact) nodeobject;
	}

	public Contact addContactOfPersonType() {
		Element element = (Element) domNode;
		Element contact = element.addElement("Contact");
		contact.addAttribute("xsi:type", "PersonType");
		IDom4jNodeObject nodeobject = new ContactImpl();
		nodeobject.setDomNode(contact);
		return (Contact) nodeobject;
	}

	public Contact addContactOfOrganizationType() {
		Element element = (Element) domNode;
		Element contact = element.addElement("Contact");
		contact.addAttribute("xsi:type", "OrganizationType");
		IDom4jNodeObject nodeobject = new ContactImpl();
		nodeobject.setDomNode(contact);
		return (Contact) nodeobject;
	}

	public void removeContact(int index) {
		String xpath = "*[name()='Contact'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public void removeAllContact() {
		String xpath = "*[name()='Contact']";
		List nodes = this.domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

	public ContactRef getContactRef(int index) {
		String xpath = "*[name()='ContactRef'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeobject = new ContactRefImpl();
		nodeobject.setDomNode(aNode);
		return (ContactRef) nodeobject;
	}

	/**
	 * Like getNameText, this goes through XPathBuilder and returns only the text, or null when the
	 * position is out of range.
	 */
	public String getContactRefText(int index) {
		String xpath = "ContactRef[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	public java.util.List getContactRefTextList() {
		String xpath = "*[name()='ContactRef']";

		List nodeList = this.domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}

	public java.util.List getContactRefList() {
		String xpath = "*[name()='ContactRef']";

		List nodeList = this.domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeobject = new ContactRefImpl();
			nodeobject.setDomNode(oneNode);
			resultList.add(nodeobject);
		}
		return resultList;
	}

	public ContactRef addContactRef() {
		Element element = (Element) domNode;
		Element contactRef = element.addElement("ContactRef");
		IDom4jNodeObject nodeobject = new ContactRefImpl();
		nodeobject.setDomNode(contactRef);
		return (ContactRef) nodeobject;
	}

	public ContactRef addContactRefWithText(String text) {
		Element element = (Element) domNode;
		Element contactRef = element.addElement("ContactRef");
		if (text != null) contactRef.addText(String.valueOf(text));
		IDom4jNodeObject nodeobject = new ContactRefImpl();
		nodeobject.setDomNode(contactRef);
		return (ContactRef) nodeobject;
	}

	public void removeContactRef(int index) {
		String xpath = "*[name()='ContactRef'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public void removeAllContactRef() {
		String xpath = "*[name()='ContactRef']";
		List nodes = this.domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

	/**
	 * Jurisdiction is handled as a single occurrence: get returns the first Jurisdiction child or
	 * null, create always appends another even if one exists, and remove detaches only the first.
	 */
	public Jurisdiction getJurisdiction() {
		String xpath = "*[name()='Jurisdiction']";

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeobject = new JurisdictionImpl();
		nodeobject.setDomNode(aNode);
		return (Jurisdiction) nodeobject;
	}

	public Jurisdiction createJurisdiction() {
		Element element = (Element) domNode;
		Element jurisdiction = element.addElement("Jurisdiction");
		IDom4jNodeObject nodeobject = new JurisdictionImpl();
		nodeobject.setDomNode(jurisdiction);
		return (Jurisdiction) nodeobject;
	}

	public void removeJurisdiction() {
		String xpath = "*[name()='Jurisdiction']";
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public JurisdictionRef getJurisdictionRef() {
		String xpath = "*[name()='JurisdictionRef']";

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeobject = new JurisdictionRefImpl();
		nodeobject.setDomNode(aNode);
		return (JurisdictionRef) nodeobject;
	}

	/**
	 * Returns the text of the first JurisdictionRef child through XPathBuilder, or null if there
	 * is none.
	 */
	public String getJurisdictionRefText() {
		String xpath = "JurisdictionRef";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	public JurisdictionRef createJurisdictionRef() {
		Element element = (Element) domNode;
		Element jurisdictionRef = element.addElement("JurisdictionRef");
		IDom4jNodeObject nodeobject = new JurisdictionRefImpl();
		nodeobject.setDomNode(jurisdictionRef);
		return (JurisdictionRef) nodeobject;
	}

	public JurisdictionRef createJurisdictionRefWithText(
			String jurisdictionRef) {
		Element element = (Element) domNode;
		Element jurisdictionRefElement = element.addElement("JurisdictionRef");
		// A null argument leaves the new element empty instead of holding the text null.
		if (jurisdictionRef != null) jurisdictionRefElement
				.addText(String
						.valueOf(jurisdictionRef));
		IDom4jNodeObject nodeobject = new JurisdictionRefImpl();
		nodeobject.setDomNode(jurisdictionRefElement);
		return (JurisdictionRef) nodeobject;
	}

	public void setJurisdictionRefText(String jurisdictionRef) {
		// If no JurisdictionRef is found, one is appended
		// and filled, so this setter also creates the element when it is missing.
		Node aNode = this.domNode.selectSingleNode("*[name()='JurisdictionRef']");
		if (aNode == null) {
			Element aElement = (Element) domNode;
			Element newElement = aElement.addElement("JurisdictionRef");
			newElement.setText(jurisdictionRef == null ? null : String
					.valueOf(jurisdictionRef));
		} else {
			// When several JurisdictionRef children exist, only the first is updated.
			aNode.setText(jurisdictionRef == null ? null : String
					.valueOf(jurisdictionRef));
		}

	}

	public void removeJurisdictionRef() {
		String xpath = "*[name()='JurisdictionRef']";
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * Address and ElectronicAddress follow the same single-occurrence get, create and remove
	 * pattern as Jurisdiction.
	 */
	public Address getAddress() {
		String xpath = "*[name()='Address']";

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeobject = new AddressImpl();
		nodeobject.setDomNode(aNode);
		return (Address) nodeobject;
	}

	public Address createAddress() {
		Element element = (Element) domNode;
		Element address = element.addElement("Address");
		IDom4jNodeObject nodeobject = new AddressImpl();
		nodeobject.setDomNode(address);
		return (Address) nodeobject;
	}

	public void removeAddress() {
		String xpath = "*[name()='Address']";
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * AddressRef mirrors JurisdictionRef: an element wrapper, a text reader, two creators, a text
	 * setter that creates on demand, and remove.
	 */
	public AddressRef getAddressRef() {
		String xpath = "*[name()='AddressRef']";

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeobject = new AddressRefImpl();
		nodeobject.setDomNode(aNode);
		return (AddressRef) nodeobject;
	}

	public String getAddressRefText() {
		String xpath = "AddressRef";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();
		return text;
	}

	public AddressRef createAddressRef() {
		Element element = (Element) domNode;
		Element addressRef = element.addElement("AddressRef");
		IDom4jNodeObject nodeobject = new AddressRefImpl();
		nodeobject.setDomNode(addressRef);
		return (AddressRef) nodeobject;
	}

	public AddressRef createAddressRefWithText(String addressRef) {
		Element element = (Element) domNode;
		Element addressRefElement = element.addElement("AddressRef");
		if (addressRef != null) addressRefElement
				.addText(String.valueOf(addressRef));
		IDom4jNodeObject nodeobject = new AddressRefImpl();
		nodeobject.setDomNode(addressRefElement);
		return (AddressRef) nodeobject;
	}

	/**
	 * Like setJurisdictionRefText, this creates the AddressRef when none exists, so a missing
	 * element never stops the write. With several AddressRef children, only the first is changed.
	 */
	public void setAddressRefText(String addressRef) {
		Node aNode = this.domNode.selectSingleNode("*[name()='AddressRef']");
		if (aNode == null) {
			Element aElement = (Element) domNode;
			Element newElement = aElement.addElement("AddressRef");
			newElement
					.setText(addressRef == null ? null : String
							.valueOf(addressRef));
		} else {
			aNode.setText(addressRef == null ? null : String.valueOf(addressRef));
		}

	}

	public void removeAddressRef() {
		String xpath = "*[name()='AddressRef']";
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public ElectronicAddress getElectronicAddress() {
		String xpath = "*[name()='ElectronicAddress']";

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}

		IDom4jNodeObject nodeobject = new ElectronicAddressImpl();
		nodeobject.setDomNode(aNode);
		return (ElectronicAddress) nodeobject;
	}

	public ElectronicAddress createElectronicAddress() {
		Element element = (Element) domNode;
		Element electronicAddress = element.addElement("ElectronicAddress");
		IDom4jNodeObject nodeobject = new ElectronicAddressImpl();
		nodeobject.setDomNode(electronicAddress);
		return (ElectronicAddress) nodeobject;
	}

	public void removeElectronicAddress() {
		String xpath = "*[name()='ElectronicAddress']";
		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	/**
	 * These add methods delegate to the OrganizationType view, binding it to this node first
	 * exactly as getOrganizationType does. What each one adds is decided by OrganizationTypeImpl,
	 * not here.
	 */
	public Jurisdiction addJurisdictionOfPlaceType() {
		if (organizationType.getDomNode() == null) {
			organizationType.setDomNode(getDomNode());
		}
		return organizationType.addJurisdictionOfPlaceType();
	}

	public Jurisdiction addJurisdiction() {
		if (organizationType.getDomNode() == null) {
			organizationType.setDomNode(getDomNode());
		}
		return organizationType.addJurisdiction();
	}

	public JurisdictionRef addJurisdictionRefOfReferenceType() {
		if (organizationType.getDomNode() == null) {
			organizationType.setDomNode(getDomNode());
		}
		return organizationType.addJurisdictionRefOfReferenceType();
	}

	public JurisdictionRef addJurisdictionRef() {
		if (organizationType.getDomNode() == null) {
			organizationType.setDomNode(getDomNode());
		}
		return organizationType.addJurisdictionRef();
	}

	public Address addAddressOfPlaceType() {
		if (organizationType.getDomNode() == null) {
			organizationType.setDomNode(getDomNode());
		}
		return organizationType.addAddressOfPlaceType();
	}

	public Address addAddress() {
		if (organizationType.getDomNode() == null) {
			organizationType.setDomNode(getDomNode());
		}
		return organizationType.addAddress();
	}

	public AddressRef addAddressRefOfReferenceType() {
		if (organizationType.getDomNode() == null) {
			organizationType.setDomNode(getDomNode());
		}
		return organizationType.addAddressRefOfReferenceType();
	}

	public AddressRef addAddressRef() {
		if (organizationType.getDomNode() == null) {
			organizationType.setDomNode(getDomNode());
		}
		return organizationType.addAddressRef();
	}

	public ElectronicAddress addElectronicAddress() {
		if (organizationType.getDomNode() == null) {
			organizationType.setDomNode(getDomNode());
		}
		return organizationType.addElectronicAddress();
	}

	// 0 = OrganizationType, 1 = PartyType, 2 = ComplexMetaType, -1 = unknown or absent
	public int getType() {
		// Matches the attribute by its qualified name through name(). The checks below ignore
		// case, so partytype and PARTYTYPE map to the same constant. Any other value, or no
		// attribute at all, gives -1.
		String xpath = "@*[name()='xsi:type']";

		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return -1;
		}

		String typeName = aNode.getText();
		if (typeName.equalsIgnoreCase("OrganizationType")) {
			return ORGANIZATIONTYPE;
		} else if (typeName.equalsIgnoreCase("PartyType")) {
			return PARTYTYPE;
		} else if (typeName.equalsIgnoreCase("ComplexMetaType")) {
			return COMPLEXMETATYPE;
		}
		return -1;
	}

}
