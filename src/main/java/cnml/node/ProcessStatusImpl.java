/*
 * Wraps one dom4j node of a CNML document and reads or edits it through XPath queries and named
 * attribute accessors. Each query method puts the caller's path into a template, has XPathBuilder
 * turn it into a local path, and evaluates that path against the wrapped node. Matched elements
 * are returned as new wrapper objects over the same tree, so edits made through any wrapper change
 * the one shared document. setDomNode must be called before any other method.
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

public class ProcessStatusImpl implements
		ProcessStatus, IDom4jNodeObject {
	/**
	 * The wrapped node. It is null until setDomNode is called, and every query and setter
	 * dereferences it. The attribute setters also cast it to Element.
	 */
	private Node domNode = null;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Resolves the path with XPathBuilder.buildStepLocalPath and wraps the first match in the
	 * class named after it. For example, an element named Abstract becomes a
	 * cnml.node.AbstractImpl. It returns null when nothing matches, when the node has no name, or
	 * when that class cannot be loaded, instantiated or cast.
	 */
	public Object getNodeByXPath(final String nodeXPath) {
		String xpath = "${nodeXPath}";
		// The template is only the placeholder, so the result is the argument itself; a null
		// argument becomes the text "null".
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);

		if (aNode == null)
			return null;

		String name = null;
		name = aNode.getName();
		if (name == null)
			return null;
		IDom4jNodeObject object = null;
		try {
			Class cls = Class.forName(new StringBuffer(
					"cnml.node.").append(name).append("Impl").toString());
			// Needs a public no-argument constructor, because the node is attached afterwards
			// through setDomNode.
			object = (IDom4jNodeObject)cls.newInstance();
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same reflective wrapping as getNodeByXPath, applied to every match in document order.
	 */
	public List getNodesByXPath(final String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = null;
		nodes = domNode.selectNodes(localPath);

		if (nodes == null)
			return null;

		List results = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject nodeObject = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				// A single unnamed or unloadable node makes the whole call return null, and the
				// wrappers already built are dropped.
				if (nodeName == null)
					return null;
				Class cls = Class.forName(new StringBuffer(
						"cnml.node.").append(nodeName).append("Impl").toString());
				nodeObject = (IDom4jNodeObject)cls.newInstance();
				nodeObject.setDomNode(oneNode);
				results.add(nodeObject);
			} catch (Exception e) {
				return null;
			}
		}
		return results;
	}

	/**
	 * Returns the text of the first match, or null if nothing matches. For an attribute path this
	 * is the attribute value.
	 */
	public String getValueByXPath(final String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// Uses buildLocalPath rather than the step variant used by the node-returning methods.
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);

		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}

	/**
	 * Collects the text of every match in order; an empty match list gives an empty list.
	 */
	public List getValuesByXPath(final String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		List nodes = null;
		nodes = domNode.selectNodes(localPath);

		if (nodes == null)
			return null;

		List results = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node)nodes.get(i);
			try {
				String text = null;
				text = oneNode.getText();
				results.add(text);
			} catch (Exception e) {
				return null;
			}
		}
		return results;
	}

	public String getXPath() {
		return domNode.getUniquePath();
	}

	/**
	 * Overwrites the content of the first match. It throws NodeNotFoundException when the path
	 * selects nothing.
	 */
	public void setValueByXPath(final String nodeXPath, final String value) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			throw new NodeNotFoundException();
		String name = null;
		name = aNode.getName().trim();
		if (name == null)
			throw new NodeNotFoundException();
		// For these four element names, all existing children are replaced by one CDATA section,
		// so markup characters in the value are kept literally. Every other node gets plain text
		// through setText. The cast to Element assumes that a match with one of these names is an
		// element.
		if(
			name.equals("Abstract") ||
			name.equals("Comment") ||
			name.equals("DataContent") ||
			name.equals("LogContent")
		) {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(
					value == null ? null : String.valueOf(value));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);
		}else
			aNode.setText(value);
	}

	/**
	 * Selects "." relative to the wrapped node and serialises the match.
	 */
	public String asXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		return aNode.asXML();
	}

	/**
	 * Returns the Did attribute value, or null when the attribute is absent. The other get...Attr
	 * methods below follow the same pattern for their own attribute.
	 */
	public String getDidAttr() {
		String xpath = "@Did";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);

		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}
	/**
	 * Writes Did on the wrapped element. In dom4j, addAttribute with a null value removes the
	 * attribute. The other set...Attr methods below behave the same way for their own attribute.
	 */
	public void setDidAttr(final String Did) {
		Element element = (Element)domNode;
		element.addAttribute("Did",
				Did == null ? null : String.valueOf(Did));
	}
	public String getEidAttr() {
		String xpath = "@Eid";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);

		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}
	public void setEidAttr(final String Eid) {
		Element element = (Element)domNode;
		element.addAttribute("Eid",
				Eid == null ? null : String.valueOf(Eid));
	}
	public String getNormalNameAttr() {
		String xpath = "@NormalName";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);

		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}
	public void setNormalNameAttr(final String NormalName) {
		Element element = (Element)domNode;
		element.addAttribute("NormalName",
				NormalName == null ? null : String.valueOf(NormalName));
	}
	public String getGlossaryAttr() {
		String xpath = "@Glossary";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);

		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}
	public void setGlossaryAttr(final String Glossary) {
		Element element = (Element)domNode;
		element.addAttribute("Glossary",
				Glossary == null ? null : String.valueOf(Glossary));
	}
	public String getSchemeAttr() {
		String xpath = "@Scheme";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);

		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}
	public void setSchemeAttr(final String Scheme) {
		Element element = (Element)domNode;
		element.addAttribute("Scheme",
				Scheme == null ? null : String.valueOf(Scheme));
	}
	public String getSpecifiedByAttr() {
		String xpath = "@SpecifiedBy";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);

		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}
	public void setSpecifiedByAttr(final String SpecifiedBy) {
		Element element = (Element)domNode;
		element.addAttribute("SpecifiedBy",
				SpecifiedBy == null ? null : String.valueOf(SpecifiedBy));
	}
	public String getImportanceAttr() {
		String xpath = "@Importance";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);

		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}
	public void setImportanceAttr(final String Importance) {
		Element element = (Element)domNode;
		element.addAttribute("Importance",
				Importance == null ? null : String.valueOf(Importance));
	}
	public String getConfidenceAttr() {
		String xpath = "@Confidence";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null; aNode = domNode.selectSingleNode(localPath);

		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}
	public void setConfidenceAttr(final String Confidence) {
		Element element = (Element)domNode;
		element.addAttribute("Confidence",
				Confidence == null ? null : String.valueOf(Confidence));
	}
	public String getHowPresentAttr() {
		String xpath = "@HowPresent";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);

		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}
	public void setHowPresentAttr(final String HowPresent) {
		Element element = (Element)domNode;
		element.addAttribute("HowPresent",
				HowPresent == null ? null : String.valueOf(HowPresent));
	}
	public String getDateTimeAttr() {
		String xpath = "@DateTime";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if (aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}
	public void setDateTimeAttr(final String DateTime) {
		Element element = (Element)domNode;
		element.addAttribute("DateTime",
				DateTime == null ? null : String.valueOf(DateTime));
	}
}
