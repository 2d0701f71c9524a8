/*
 * Gives read and write access to one wrapped dom4j node, the nodes below it, and its id and eid
 * attributes. Every operation goes through domNode, so setDomNode has to be called before anything
 * else. Lookups wrap each matched node in a new cnml.node.<nodeName>Impl created by reflection and
 * bound to that node. Value checking is passed to a NonNegativeIntegerMetaTypeImpl helper that
 * takes the same node the first time it is needed.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * Implements IDom4jNodeObject so the reflective lookups can cast an instance and call setDomNode
 * on it.
 */
public class PixelWidthImpl implements PixelWidth, IDom4jNodeObject { 

	/**
	 * The element being wrapped. hasCDATA, the content setters and the attribute setters cast it
	 * to Element, so it must be one for those methods to work.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Created unbound and given domNode on first use. After that it keeps its node even if
	 * setDomNode here is called again.
	 */
	NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType = new NonNegativeIntegerMetaTypeImpl();

	public NonNegativeIntegerMetaType getNonNegativeIntegerMetaType() {
		// While domNode is null the helper remains unbound, and binding is tried again on the next
		// call.
		if (nonNegativeIntegerMetaType.getDomNode() == null)
			nonNegativeIntegerMetaType.setDomNode(this.getDomNode());
		return nonNegativeIntegerMetaType;
	}

	public Object getNodeByXPath(String nodeXPath) {
		// A null nodeXPath reaches the substitution as the text "null" through String.valueOf.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// buildStepLocalPath is used for the wrapper lookups, and buildLocalPath for the text
		// lookups.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String name = null;
		name = aNode.getName();
		if (name == null) { 
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			// Builds the wrapper class name from the node name. For example, a node named
			// PixelWidth resolves to cnml.node.PixelWidthImpl.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
					name).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		} catch (Exception e) { 
			// An unknown class name, a class that is not an IDom4jNodeObject, or an instantiation
			// error all end here as a null result.
			return null;
		}
	}

	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// Each match is wrapped exactly as getNodeByXPath wraps a single one, keeping the order of
		// the matches.
		List aNodeList = domNode.selectNodes(path);
		if (aNodeList == null)
			return null;
		List resultList = new ArrayList();
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = (Node) aNodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				if (name == null) { 
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.")
						.append(name).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) { 
				// A single node that cannot be wrapped makes the whole result null, and any
				// wrappers built so far are thrown away.
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// Returns the text of the first match, or null when the path finds nothing.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		// Each match adds its text, so an empty list means nothing matched.
		List aNodeList = domNode.selectNodes(path);
		if (aNodeList == null)
			return null;
		List resultList = new ArrayList();
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = (Node) aNodeList.get(i);
			try {
				String value = null;
				value = oneNode.getText();
				resultList.add(value);
			} catch (Exception e) { 
				return null;
			}
		}
		return resultList;
	}

    public String getXPath() {
		// Returns an absolute path with sibling positions added where names repeat, so it
		// identifies this node alone.
		return domNode.getUniquePath();
	}

	 public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		// A path that finds nothing is an error for the setter, though the getters return null in
		// that case.
		if (aNode == null)
			throw new NodeNotFoundException();
		String name = null;
		name = aNode.getName();
		if (name == null)
			throw new NodeNotFoundException();
		name = name.trim();

		// these elements keep their content as CDATA
		if (name.equals("Abstract") ||
		           name.equals("Comment") ||
		           name.equals("DataContent") ||
		           name.equals("LogContent")
		) {
			// The target's whole content becomes one CDATA section. For example, text "x&y"
			// written to DataContent is stored as a CDATA section "x&y", not as escaped text.
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String
					.valueOf(text));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		}else 
		aNode.setText(text);
	}

	public String asXML() {
		// Looks up the node with the same local-path builder and returns its full serialization,
		// or null when the lookup finds nothing.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		return aNode.asXML();

	}

	public String getText() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	public void setText(String text) {
		String xpath = ".";
		// Looks up "." directly, unlike getText, which first passes it through buildLocalPath.
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode != null)
			aNode.setText(text == null ? null : String.valueOf(text));
	}

	public boolean hasCDATA() throws CNMLException {
		// Only the element's direct children are checked, so CDATA inside a nested element is not
		// found.
		Element element = (Element) domNode;
		List contents = element.content();
		for (int i = 0; i < contents.size(); i++) {
			Node node = (Node) contents.get(i);
			if (node.getNodeType() == Node.CDATA_SECTION_NODE)
				return true;
		}
		return false;
	}

	public String getXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		// This is the asXML string, which is then post-processed by StringUtil.removeOutsideTag;
		// getXMLText uses filterAllTag on the same string.
		String xml = aNode.asXML();
		 
		return StringUtil.removeOutsideTag(xml);
	}

	public String getXMLText() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}

	public void setContentCDATA(String content) {
		// Every existing child of the wrapped element, text or element, is replaced by one CDATA
		// section.
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String
				.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	public void setContentHTML(String domXML) throws CNMLException {
		List contents = new ArrayList();
		Document aDoc = null;
		try {
			SAXReader reader = new SAXReader();
			// With external entities and external DTD loading turned off, the parser reads nothing
			// beyond the given string.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null argument causes the StringReader constructor to throw inside the try, so it
			// is reported as CNMLException.
			aDoc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		} catch (Exception e) {
			// Failures in the feature settings and in parsing both end up as this single exception
			// type.
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The parsed root element is installed as the wrapped element's only content, replacing
		// what it held before.
		Node contentNode = aDoc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	public String getIdAttr() {
		// The result is null when the element has no id attribute.
		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	/**
	 * When given null, dom4j's addAttribute removes the attribute; otherwise it adds or replaces
	 * it.
	 */
	public void setIdAttr(String id) {
		((Element) domNode).addAttribute("id", id == null ? null : String.valueOf(id));
	}
	
	public String getEidAttr() {
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String value = aNode.getText();
		return value;
	}

	/**
	 * As with setIdAttr, passing null deletes the eid attribute.
	 */
	public void setEidAttr(String eid) {
		((Element) domNode).addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	public boolean validateType() {
		// Binds the helper on first use, as getNonNegativeIntegerMetaType does, then returns its
		// check of the wrapped node.
		if (nonNegativeIntegerMetaType.getDomNode() == null)
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		return nonNegativeIntegerMetaType.validateType();
	}

}
