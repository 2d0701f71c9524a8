/*
 * Wraps a dom4j node and lists, adds and removes its Genre child elements as GenreImpl objects.
 * Every method reads or changes the node held in domNode, so setDomNode must be called before any
 * other method. The generic XPath methods wrap each selected node in a class chosen by reflection
 * from the node's name, or return its text. The Genre methods build GenreImpl wrappers directly
 * and find Genre children by zero-based position. The id and eid setters write straight onto the
 * wrapped element.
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

public class GenresImpl implements Genres, IDom4jNodeObject {
	/**
	 * The wrapped node and the class's only state; it is null until setDomNode runs, so earlier
	 * calls fail with NullPointerException.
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
	 * Genre node yields a GenreImpl. Returns null when nothing matches, the node has no name, or
	 * the class cannot be loaded, instantiated or cast.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		// String.valueOf turns a null path into the text null before substitution.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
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
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
		} catch (Exception e) {
			return null;
		}
		return object;
	}
	/**
	 * Wraps each match the same way as getNodeByXPath. If any single node has no name or no
	 * loadable wrapper class, the whole call returns null rather than a partial list; no match
	 * gives an empty list.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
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
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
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
	 * Returns the text of the first selected node, or null when none matches. The path goes
	 * through buildLocalPath here, not buildStepLocalPath as in the node lookups.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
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
	 * Collects getText of every selected node; an empty selection gives an empty list.
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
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
	 * dom4j's getUniquePath gives an absolute path to the wrapped node, adding position predicates
	 * where siblings share a name.
	 */
	public String getXPath() {
		return this.domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path selects nothing.
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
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
		// These four element names get their children replaced by one CDATA section, so markup in
		// the text stays literal. For example, setting a Comment to a<b yields <![CDATA[a<b]]> and
		// drops any earlier children.
		if (nodeName.equals("Abstract") || nodeName.equals("Comment")
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper
					.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((org.dom4j.Element) aNode).setContent(contents);
		} else {
			// Any other node takes plain text through dom4j's setText.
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
	 * Reads the id attribute through the local path; null when it is absent.
	 */
	public String getIdAttr() {
		String xpath = "@id";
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
	 * A null id removes the attribute, since dom4j's addAttribute drops an attribute given a null
	 * value; otherwise the new value replaces the old one.
	 */
	public void setIdAttr(String _id) {
		Element element = (Element) this.domNode;
		element.addAttribute("id", _id == null ? null : String.valueOf(_id));
	}

	public String getEidAttr() {
		String xpath = "@eid";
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
	 * Same rule as setIdAttr, for the eid attribute.
	 */
	public void setEidAttr(String _eid) {
		Element element = (Element) this.domNode;
		element.addAttribute("eid", _eid == null ? null : String.valueOf(_eid));
	}

	public Genre getGenre(int index) {
		// XPath positions start at 1, so the zero-based index is shifted inside the expression.
		// Index 0 becomes [0+1] and selects the first Genre child; a negative or too large index
		// selects nothing, and null is returned.
		String xpath = "*[name()='Genre'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if(aNode == null){
			return null;
		}
		IDom4jNodeObject object = new GenreImpl();
		object.setDomNode(aNode);
		return (Genre)object;
	}

	/**
	 * Wraps each Genre child in a GenreImpl; with no Genre children the list is empty.
	 */
	public List getGenreList() {
		String xpath = "*[name()='Genre']";
		List nodeList = this.domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = new GenreImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
		}
		return resultList;
	}

	/**
	 * Appends a new, empty Genre element after the existing children and returns its wrapper; the
	 * wrapped node must be an Element or the cast fails.
	 */
	public Genre addGenre() {
		Element parent = (Element)this.domNode;
		Element genre = parent.addElement("Genre");
		IDom4jNodeObject object = new GenreImpl();
		object.setDomNode(genre);
		return (Genre)object;
	}

	public Genre addGenreOfTopicUseMetaType() {
		Element parent = (Element)this.domNode;
		Element genre = parent.addElement("Genre");
		// Marks the new Genre with xsi:type TopicUseMetaType; in every other respect this matches
		// addGenre.
		genre.addAttribute("xsi:type", "TopicUseMetaType");
		IDom4jNodeObject object = new GenreImpl();
		object.setDomNode(genre);
		return (Genre)object;
	}

	/**
	 * Uses the same zero-based index rule as getGenre, and an index with no match changes nothing.
	 * After a removal, the later Genre children move down one position.
	 */
	public void removeGenre(int index) {
		String xpath = "*[name()='Genre'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = null;
		aNode = this.domNode.selectSingleNode(xpath);
		if (aNode != null) {
			aNode.detach();
		}
	}

	/**
	 * Detaches every Genre child found by one selection made before the loop, leaving the other
	 * children in place.
	 */
	public void removeAllGenre() {
		String xpath = "*[name()='Genre']";
		List nodeList = this.domNode.selectNodes(xpath);
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			oneNode.detach();
		}
	}

}
