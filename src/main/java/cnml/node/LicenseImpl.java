/*
 * Wraps one dom4j node of a license record and reads, writes, creates and removes its child
 * elements, handing each child node to its own wrapper type. The generic XPath methods put the
 * caller's path into a placeholder template and pass it to XPathBuilder. For node lookups they
 * then build a wrapper by reflection from the found node's name. The typed accessors for
 * LicenseApprover, LicenseApprovedDate, ExpirationDateOfLicense, NameOfLicense and LicenseNumber
 * find children either with a name() predicate or through XPathBuilder.buildLocalPath. The only
 * state is the domNode reference, which must be set before any other method is called, and every
 * edit goes straight into that node's document.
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

public class LicenseImpl implements License, IDom4jNodeObject {
	/**
	 * Held by reference as given to setDomNode. Every method except the two accessors dereferences
	 * it, so any call before setDomNode throws a NullPointerException. The create, add and set
	 * methods also cast it to Element.
	 */
	private Node domNode;

	/**
	 * Leaves domNode null; the factory methods below always follow construction with setDomNode.
	 */
	public LicenseImpl() {

	}

	@Override
	public Node getDomNode() {
		return domNode;
	}

	@Override
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	@Override
	public Object getNodeByXPath(String nodeXPath) {
		// The template is nothing but the placeholder, so after substitution the path is just the
		// argument; a null argument becomes the text "null" through String.valueOf.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// Node lookups use buildStepLocalPath, while the value getters and setValueByXPath use
		// buildLocalPath.
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(stepPath);

		if (node == null) {
			return null;
		}

		String name = null;
		name = node.getName();

		// A matched node whose name is null gives null rather than a wrapper.
		if (name == null) {
			return null;
		}

		IDom4jNodeObject object = null;
		try {
			// The wrapper class is resolved from the element name, e.g. "Foo" -> cnml.node.FooImpl
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());

			// Any failure in this block is swallowed and reported as null. Examples are a missing
			// class for that name, a class that is not an IDom4jNodeObject, or a class without an
			// accessible no-argument constructor.
			object = (IDom4jNodeObject) clazz.newInstance();

			object.setDomNode(node);
		} catch (Exception e) {
			return null;
		}

		return object;
	}

	@Override
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(stepPath);

		// A selection that matches nothing does not take this branch; it yields an empty result
		// list.
		if (nodeList == null) {
			return null;
		}

		Node oneNode = null;
		List resultList = new ArrayList();

		// Each match is wrapped as in getNodeByXPath, in document order. If any single name is
		// null or any class cannot be built, the whole call returns null and the wrappers made so
		// far are dropped. For example, matches named LicenseNumber and Foo return null when
		// cnml.node.FooImpl does not exist.
		for (int i = 0; i < nodeList.size(); i++) {
			oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			String name = null;

			try {
				name = oneNode.getName();
			} catch (Exception ex) {
				return null;
			}

			if (name == null) {
				return null;
			}

			try {
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());

				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);

				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}

		return resultList;
	}

	@Override
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		// Only the first match is read; later matches for the same path are ignored.
		node = domNode.selectSingleNode(localPath);

		if (node == null) {
			return null;
		}

		String text = node.getText();

		return text;
	}

	@Override
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(localPath);

		if (nodeList == null) {
			return null;
		}

		Node oneNode = null;
		List resultList = new ArrayList();

		// Texts are collected in document order, one entry per match, so the list size equals the
		// number of matched nodes.
		for (int i = 0; i < nodeList.size(); i++) {
			oneNode = (Node) nodeList.get(i);
			String text = null;

			try {
				text = oneNode.getText();
			} catch (Exception ex) {
				return null;
			}

			resultList.add(text);
		}

		return resultList;
	}

	@Override
	public String getXPath() {
		// The path is absolute from the document root rather than relative to the parent, so it
		// can be fed back to selections on the document.
		return domNode.getUniquePath();
	}

	@Override
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(localPath);
		if (node == null) {
			// Unlike the getters, a missing target throws NodeNotFoundException instead of
			// returning null.
			throw new NodeNotFoundException();
		}

		String name = null;
		name = node.getName().trim();

		if (name == null) {
			throw new NodeNotFoundException();
		}

		// These elements keep their content as a single CDATA section
		if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent")
				|| name.equals("LogContent")) {
			// setContent replaces every existing child of the element with this one CDATA section,
			// nested elements included. A null text still produces a CDATA node, created from
			// null.
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);

			((Element) node).setContent(contents);
		} else {
			// Any other node name gets plain text through setText.
			node.setText(text);
		}
	}

	@Override
	public String asXML() {
		String xpath = ".";
		// Selects with the self path relative to the wrapped node and then serialises the match,
		// markup included.
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node = domNode.selectSingleNode(localPath);

		if (node == null) {
			return null;
		}

		return node.asXML();
	}

	@Override
	public LicenseApprover getLicenseApprover() {
		// name() compares the qualified name, so a child written with a namespace prefix would not
		// match this literal.
		String xpath = "*[name()='LicenseApprover']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new LicenseApproverImpl();
		nodeObject.setDomNode(node);

		return (LicenseApprover) nodeObject;
	}

	@Override
	public String getLicenseApproverText() {
		String xpath = "LicenseApprover";
		// The text getter finds the child through buildLocalPath rather than the name() predicate
		// used by getLicenseApprover.
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node = domNode.selectSingleNode(localPath);

		if (node == null) {
			return null;
		}

		String text = node.getText();

		return text;
	}

	@Override
	public LicenseApprover createLicenseApprover() {
		Element parent = (Element) this.domNode;
		// Always appends a new LicenseApprover child, even when one already exists;
		// setLicenseApproverText instead reuses the first match.
		Element child = parent.addElement("LicenseApprover");

		IDom4jNodeObject nodeObject = new LicenseApproverImpl();
		nodeObject.setDomNode(child);

		return (LicenseApprover) nodeObject;
	}

	@Override
	public LicenseApprover createLicenseApproverWithText(String _licenseApprover) {
		Element parent = (Element) this.domNode;
		Element child = parent.addElement("LicenseApprover");

		// A null argument leaves the new element empty rather than adding text.
		if (_licenseApprover != null) child.addText(String.valueOf(_licenseApprover));

		IDom4jNodeObject nodeObject = new LicenseApproverImpl();
		nodeObject.setDomNode(child);

		return (LicenseApprover) nodeObject;
	}

	@Override
	public void setLicenseApproverText(String _licenseApprover) {
		// Looks up the child with a name() predicate. If nothing matches, one child is
		// appended; otherwise the first match is updated in place.
		Node node = this.domNode.selectSingleNode("*[name()='LicenseApprover']");

		if (node == null) {
			Element aElement = (Element) this.domNode;
			Element newElement = aElement.addElement("LicenseApprover");

			// Even a null value creates the element when none exists.
			newElement.setText(_licenseApprover == null ? null : String.valueOf(_licenseApprover));
		} else {
			node.setText(_licenseApprover == null ? null : String.valueOf(_licenseApprover));
		}
	}

	@Override
	public LicenseApprovedDate getLicenseApprovedDate() {
		String xpath = "*[name()='LicenseApprovedDate']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		// Wraps only the first LicenseApprovedDate child; further ones are reachable only through
		// the generic XPath methods.
		IDom4jNodeObject nodeObject = new LicenseApprovedDateImpl();
		nodeObject.setDomNode(node);

		return (LicenseApprovedDate) nodeObject;
	}

	@Override
	public String getLicenseApprovedDateText() {
		String xpath = "LicenseApprovedDate";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node = domNode.selectSingleNode(localPath);

		if (node == null) {
			return null;
		}

		String text = node.getText();

		return text;
	}

	@Override
	public LicenseApprovedDate createLicenseApprovedDate() {
		Element parent = (Element) this.domNode;
		// Appends unconditionally, so calling this after setLicenseApprovedDateText leaves two
		// LicenseApprovedDate children, and the getters see only the first.
		Element child = parent.addElement("LicenseApprovedDate");

		IDom4jNodeObject nodeObject = new LicenseApprovedDateImpl();
		nodeObject.setDomNode(child);

		return (LicenseApprovedDate) nodeObject;
	}

	@Override
	public LicenseApprovedDate createLicenseApprovedDateWithText(String _licenseApprovedDate) {
		Element parent = (Element) this.domNode;
		Element child = parent.addElement("LicenseApprovedDate");

		if (_licenseApprovedDate != null) child.addText(String.valueOf(_licenseApprovedDate));

		IDom4jNodeObject nodeObject = new LicenseApprovedDateImpl();
		nodeObject.setDomNode(child);

		return (LicenseApprovedDate) nodeObject;
	}

	@Override
	public void setLicenseApprovedDateText(String _licenseApprovedDate) {
		// Same find-or-append rule as setLicenseApproverText, applied to LicenseApprovedDate.
		Node node = this.domNode.selectSingleNode("*[name()='LicenseApprovedDate']");

		if (node == null) {
			Element aElement = (Element) this.domNode;
			Element newElement = aElement.addElement("LicenseApprovedDate");

			newElement.setText(_licenseApprovedDate == null ? null : String.valueOf(_licenseApprovedDate));
		} else {
			node.setText(_licenseApprovedDate == null ? null : String.valueOf(_licenseApprovedDate));
		}
	}

	@Override
	public LicenseApprovedDate addLicenseApprovedDateOfDatetimeMetaType() {
		Element parent = (Element) this.domNode;
		Element child = parent.addElement("LicenseApprovedDate");
		// The attribute name is written literally as xsi:type with the value DatetimeMetaType. The
		// method only appends, so repeated calls create several LicenseApprovedDate children.
		child.addAttribute("xsi:type", "DatetimeMetaType");

		IDom4jNodeObject nodeObject = new LicenseApprovedDateImpl();
		nodeObject.setDomNode(child);

		return (LicenseApprovedDate) nodeObject;
	}

	@Override
	public LicenseApprovedDate addLicenseApprovedDateOfDateTimeType() {
		Element parent = (Element) this.domNode;
		Element child = parent.addElement("LicenseApprovedDate");
		// Same as the previous method but with the value DateTimeType; the two values differ in
		// the case of one letter and are distinct strings.
		child.addAttribute("xsi:type", "DateTimeType");

		IDom4jNodeObject nodeObject = new LicenseApprovedDateImpl();
		nodeObject.setDomNode(child);

		return (LicenseApprovedDate) nodeObject;
	}

	@Override
	public ExpirationDateOfLicense getExpirationDateOfLicense() {
		String xpath = "*[name()='ExpirationDateOfLicense']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		// The wrapper type is fixed here, not resolved by reflection, so the child's name alone
		// decides nothing beyond the match.
		IDom4jNodeObject nodeObject = new ExpirationDateOfLicenseImpl();
		nodeObject.setDomNode(node);

		return (ExpirationDateOfLicense) nodeObject;
	}

	@Override
	public String getExpirationDateOfLicenseText() {
		String xpath = "ExpirationDateOfLicense";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node = domNode.selectSingleNode(localPath);

		if (node == null) {
			return null;
		}

		String text = node.getText();

		return text;
	}

	@Override
	public ExpirationDateOfLicense createExpirationDateOfLicense() {
		Element parent = (Element) this.domNode;
		// Appends unconditionally; use setExpirationDateOfLicenseText to keep a single child.
		Element child = parent.addElement("ExpirationDateOfLicense");

		IDom4jNodeObject nodeObject = new ExpirationDateOfLicenseImpl();
		nodeObject.setDomNode(child);

		return (ExpirationDateOfLicense) nodeObject;
	}

	@Override
	public ExpirationDateOfLicense createExpirationDateOfLicenseWithText(String _expirationDateOfLicense) {
		Element parent = (Element) this.domNode;
		Element child = parent.addElement("ExpirationDateOfLicense");

		if (_expirationDateOfLicense != null) child.addText(String.valueOf(_expirationDateOfLicense));

		IDom4jNodeObject nodeObject = new ExpirationDateOfLicenseImpl();
		nodeObject.setDomNode(child);

		return (ExpirationDateOfLicense) nodeObject;
	}

	@Override
	public void setExpirationDateOfLicenseText(String _expirationDateOfLicense) {
		// Finds the first child by name() and updates it in place, or appends one if none exists.
		Node node = this.domNode.selectSingleNode("*[name()='ExpirationDateOfLicense']");

		if (node == null) {
			Element aElement = (Element) this.domNode;
			Element newElement = aElement.addElement("ExpirationDateOfLicense");

			newElement.setText(_expirationDateOfLicense == null ? null : String.valueOf(_expirationDateOfLicense));
		} else {
			node.setText(_expirationDateOfLicense == null ? null : String.valueOf(_expirationDateOfLicense));
		}
	}

	@Override
	public ExpirationDateOfLicense addExpirationDateOfLicenseOfDatetimeMetaType() {
		Element parent = (Element) this.domNode;
		Element child = parent.addElement("ExpirationDateOfLicense");
		// Adds the typed variant with the literal xsi:type attribute; the element starts with no
		// text.
		child.addAttribute("xsi:type", "DatetimeMetaType");

		IDom4jNodeObject nodeObject = new ExpirationDateOfLicenseImpl();
		nodeObject.setDomNode(child);

		return (ExpirationDateOfLicense) nodeObject;
	}

	@Override
	public ExpirationDateOfLicense addExpirationDateOfLicenseOfDateTimeType() {
		Element parent = (Element) this.domNode;
		Element child = parent.addElement("ExpirationDateOfLicense");
		child.addAttribute("xsi:type", "DateTimeType");

		IDom4jNodeObject nodeObject = new ExpirationDateOfLicenseImpl();
		nodeObject.setDomNode(child);

		return (ExpirationDateOfLicense) nodeObject;
	}

	@Override
	public NameOfLicense getNameOfLicense(int index) {
		// The index is zero-based. Index 0 becomes [0+1] and selects the first NameOfLicense
		// child, and index 2 becomes [2+1], the third. A negative index such as -1 gives [-1+1],
		// position 0, which matches nothing and returns null.
		String xpath = "*[name()='NameOfLicense'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		IDom4jNodeObject nodeObject = new NameOfLicenseImpl();
		nodeObject.setDomNode(node);

		return (NameOfLicense) nodeObject;
	}

	@Override
	public String getNameOfLicenseText(int index) {
		// Same zero-based mapping as getNameOfLicense, but the path goes through buildLocalPath
		// instead of the name() predicate.
		String xpath = "NameOfLicense[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node = domNode.selectSingleNode(localPath);

		if (node == null) {
			return null;
		}

		String text = node.getText();

		return text;
	}

	@Override
	public List getNameOfLicenseTextList() {
		String xpath = "*[name()='NameOfLicense']";
		// There is no null check on the selection; with no NameOfLicense children the loop does
		// not run and an empty list is returned.
		List nodeList = domNode.selectNodes(xpath);

		String text = null;
		List resultList = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			text = oneNode.getText();

			resultList.add(text);
		}

		return resultList;
	}

	@Override
	public List getNameOfLicenseList() {
		String xpath = "*[name()='NameOfLicense']";
		List nodeList = domNode.selectNodes(xpath);

		List resultList = new ArrayList();

		// Each wrapper is built directly as NameOfLicenseImpl rather than by reflection, in
		// document order, so list position i matches getNameOfLicense(i).
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);

			IDom4jNodeObject nodeObject = new NameOfLicenseImpl();

			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}

		return resultList;
	}

	@Override
	public NameOfLicense addNameOfLicense() {
		Element parent = (Element) this.domNode;
		// NameOfLicense may repeat, so this appends. The new child's zero-based index equals the
		// number of earlier NameOfLicense children, for example 2 when two already exist.
		Element child = parent.addElement("NameOfLicense");

		IDom4jNodeObject nodeObject = new NameOfLicenseImpl();
		nodeObject.setDomNode(child);

		return (NameOfLicense) nodeObject;
	}

	@Override
	public NameOfLicense addNameOfLicenseWithText(String text) {
		Element parent = (Element) this.domNode;
		Element child = parent.addElement("NameOfLicense");

		// A null text leaves the appended element empty.
		if (text != null) child.addText(String.valueOf(text));

		IDom4jNodeObject nodeObject = new NameOfLicenseImpl();
		nodeObject.setDomNode(child);

		return (NameOfLicense) nodeObject;
	}

	@Override
	public void removeNameOfLicense(int index) {
		// Uses the same zero-based index as getNameOfLicense; an index out of range matches
		// nothing and the method returns without change.
		String xpath = "*[name()='NameOfLicense'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		Node node = this.domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}

	}

	@Override
	public void removeAllNameOfLicense() {
		String xpath = "*[name()='NameOfLicense']";
		List nodeList = this.domNode.selectNodes(xpath);

		// Walks the selection result and detaches each matched node, so every child passing the
		// name() test is removed.
		for (int i = 0; i < nodeList.size(); i++) {
			Node node = (Node) nodeList.get(i);
			node.detach();
		}

	}

	@Override
	public LicenseNumber getLicenseNumber() {
		String xpath = "*[name()='LicenseNumber']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}

		// Wraps the first LicenseNumber child only; null when there is none.
		IDom4jNodeObject nodeObject = new LicenseNumberImpl();
		nodeObject.setDomNode(node);

		return (LicenseNumber) nodeObject;
	}

	@Override
	public String getLicenseNumberText() {
		String xpath = "LicenseNumber";
		String localPath = XPathBuilder.buildLocalPath(xpath);

		Node node = null;
		node = domNode.selectSingleNode(localPath);

		if (node == null) {
			return null;
		}

		String text = node.getText();

		return text;
	}

	@Override
	public LicenseNumber createLicenseNumber() {
		Element parent = (Element) this.domNode;
		// Appends unconditionally, which can leave duplicate LicenseNumber children.
		Element child = parent.addElement("LicenseNumber");

		IDom4jNodeObject nodeObject = new LicenseNumberImpl();
		nodeObject.setDomNode(child);

		return (LicenseNumber) nodeObject;
	}

	@Override
	public LicenseNumber createLicenseNumberWithText(String _licenseNumber) {
		Element parent = (Element) this.domNode;
		Element child = parent.addElement("LicenseNumber");

		if (_licenseNumber != null) child.addText(String.valueOf(_licenseNumber));

		IDom4jNodeObject nodeObject = new LicenseNumberImpl();
		nodeObject.setDomNode(child);

		return (LicenseNumber) nodeObject;
	}

	@Override
	public void setLicenseNumberText(String _licenseNumber) {
		// Like the other set...Text methods, at most one LicenseNumber child is created here, and
		// duplicates beyond the first are left untouched.
		Node node = this.domNode.selectSingleNode("*[name()='LicenseNumber']");

		if (node == null) {
			Element aElement = (Element) this.domNode;
			Element newElement = aElement.addElement("LicenseNumber");

			newElement.setText(_licenseNumber == null ? null : String.valueOf(_licenseNumber));
		} else {
			node.setText(_licenseNumber == null ? null : String.valueOf(_licenseNumber));
		}
	}

}
