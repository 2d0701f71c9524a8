/*
 * Wraps a dom4j element that carries a datum attribute and Point children, and offers XPath
 * helpers over it. All methods work on the node stored by setDomNode. Path lookups return
 * reflection-built wrappers, strings or lists. setValueByXPath writes either text or a CDATA
 * section, depending on the target's name. getPoint and createPoint connect this wrapper to
 * PointImpl wrappers over the first Point child and over a newly appended one.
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

public class GeographicPositionImpl implements GeographicPosition,
		IDom4jNodeObject {
	/**
	 * The wrapped node; null until setDomNode is called, and every method reads it.
	 */
	private Node domNode;

	public Node getDomNode() {
		return this.domNode;
	}

	public void setDomNode(Node _domNode) {
		this.domNode = _domNode;
	}

	/**
	 * Wraps the first match in the class named cnml.node followed by the node name and Impl, so a
	 * Point node becomes a PointImpl. Returns null on no match or on any reflection failure.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
					nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
		} catch (Exception e) {
			return null;
		}
		return object;
	}

	/**
	 * Wraps each match by reflection; one node without a loadable wrapper class turns the whole
	 * result into null instead of a partial list.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = this.domNode.selectNodes(xpath);
		if (nodeList == null) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null) {
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.")
						.append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
			} catch (Exception e) {
				return null;
			}

			resultList.add(object);
		}
		return resultList;
	}

	/**
	 * Text of the first selected node, or null when nothing matches.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		String value = null;
		value = aNode.getText();
		return value;
	}

	/**
	 * Text of every selected node as a list; an empty selection yields an empty list.
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		xpath = XPathBuilder.buildLocalPath(xpath);
		List nodeList = this.domNode.selectNodes(xpath);
		if (nodeList == null) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String value = null;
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
	 * Absolute path of the wrapped node, as built by dom4j's getUniquePath.
	 */
	public String getXPath() {
		return this.domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the local path selects nothing.
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		nodeName = aNode.getName().trim();
		if (nodeName == null) {
			throw new NodeNotFoundException();
		}
		// For Abstract, Comment, DataContent or LogContent, all existing children are replaced by
		// one CDATA section holding the text; other nodes take the text through setText.
		if (nodeName.equals("Abstract") || nodeName.equals("Comment")
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper
					.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((org.dom4j.Element) aNode).setContent(contents);
		} else {
			aNode.setText(text);
		}
	}

	public String asXML() {
		String xpath = ".";
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		return aNode.asXML();
	}

	/**
	 * Reads the datum attribute through the local path; null when it is absent.
	 */
	public String getDatumAttr() {
		String xpath = "@datum";
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		String value = null;
		value = aNode.getText();
		return value;
	}

	/**
	 * A null datum removes the attribute, as dom4j's addAttribute does for null values.
	 */
	public void setDatumAttr(String _datum) {
		Element element = (Element) this.domNode;
		element
				.addAttribute("datum", _datum == null ? null : String
						.valueOf(_datum));
	}

	/**
	 * Returns a PointImpl over the first Point child only, or null if there is none.
	 */
	public Point getPoint() {
		String xpath = "*[name()='Point']";
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject object = new PointImpl();
		object.setDomNode(aNode);
		return (Point) object;
	}

	/**
	 * Always appends a new Point element, even when one already exists; after two calls, getPoint
	 * still returns the first.
	 */
	public Point createPoint() {
		Element parent = (Element) this.domNode;
		Element point = parent.addElement("Point");
		IDom4jNodeObject object = new PointImpl();
		object.setDomNode(point);
		return (Point) object;
	}
}
