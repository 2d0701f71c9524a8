/*
 * Wraps one dom4j element and reads or edits it: the id and eid attributes, arbitrary XPath
 * lookups, its XML text, and its MetaInfo, Operations, Contents and Relations children. Every
 * method dereferences the domNode field, so setDomNode must be called before any other call or a
 * NullPointerException follows. Lookups turn matched dom4j nodes into wrapper objects, either
 * through a fixed Impl class or through a class name built from the element name. Each new wrapper
 * gets the matched node through setDomNode, so this object and its wrappers edit the same live
 * tree.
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

public class BaseItemTypeImpl implements BaseItemType, IDom4jNodeObject {
	/**
	 * The wrapped node; null until setDomNode runs. Every writer casts it to Element, so it must
	 * be an element for those calls.
	 */
	private Node domNode;

	public	Node	getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	protected	String getIdAttr() {
		String xpath = "@id";
		Node aNode = null;
		// The relative XPath @id selects this element's own attribute; a missing attribute yields
		// null, not an empty string.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return null;
		}
		String string = aNode.getText();
		return string;
	}

	protected void setIdAttr(
		String id) {
		// Throws ClassCastException if the wrapped node is not an element. When id is null, dom4j
		// drops the attribute instead of storing an empty value.
		Element element = (Element)domNode;
		element.addAttribute("id", (id == null) ? null : (String.valueOf(id)));
	}

	protected	String getEidAttr() {
		String xpath = "@eid";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return null;
		}
		String string = aNode.getText();
		return string;
	}

	protected void setEidAttr(
		String eid) {
		// Same contract as setIdAttr, applied to the eid attribute.
		Element element = (Element)domNode;
		element.addAttribute("eid", (eid == null) ? null : (String.valueOf(eid)));
	}

	protected	Object	getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// String.valueOf turns a null argument into the text "null", so a null path is not
		// rejected here.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// The single-node and list lookups both use buildStepLocalPath, while getValueByXPath and
		// asXML use buildLocalPath.
		String string = XPathBuilder.buildStepLocalPath(xpath);

		Node aNode = domNode.selectSingleNode(string);
		if (aNode == null)
		{
			return null;
		}

		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null)
		{
			return null;
		}

		IDom4jNodeObject object = null;
		try
		{
			// The wrapper class is derived from the element name: a node named Contents gives
			// cnml.node.ContentsImpl. A missing class, a class with no usable no-argument
			// constructor, or a class that does not implement IDom4jNodeObject all reach the catch
			// and yield null.
			Class clazz = Class.forName(
				new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());

			object = (IDom4jNodeObject)clazz.newInstance();

			object.setDomNode(aNode);

			return object;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	protected	List	getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null)
		{
			return null;
		}
		// An empty selection yields an empty list, not null.
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = null;
			// A single unnamed node or one failed class lookup discards the wrappers built so far
			// and makes the whole result null.
			try
			{
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null)
				{
					return null;
				}
				Class clazz = Class.forName(
					new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return resultList	;
	}

	protected	String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(string);
		if (aNode == null)
		{
			return null;
		}
		String text = aNode.getText();
		return text;
	}

	protected	String asXML() {
		String xpath = ".";
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(string);
		if (aNode == null)
		{
			return null;
		}
		return aNode.asXML();
	}

	protected	MetaInfo getMetaInfo() {
		// name() compares the qualified name, so only an unprefixed MetaInfo child matches; if
		// there are several, the first is used.
		String xpath = "*[name()='MetaInfo']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new MetaInfoImpl();
		nodeObject.setDomNode(aNode);
		return (MetaInfo)nodeObject;
	}

	protected MetaInfo addMetaInfo() {
		Element element = (Element)domNode;
		// Appends a new child on every call, so calling it twice leaves two MetaInfo elements and
		// getMetaInfo keeps returning the first.
		Element child = element.addElement("MetaInfo");

		IDom4jNodeObject nodeObject = new MetaInfoImpl();
		nodeObject.setDomNode(child);
		return (MetaInfo)nodeObject;
	}

	protected	Operations getOperations() {
		String xpath = "*[name()='Operations']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new OperationsImpl();
		nodeObject.setDomNode(aNode);
		return (Operations)nodeObject;
	}

	protected	void removeOperations()
		throws	CNMLException{
		String xpath = "*[name()='Operations']";
		// Only the first Operations child is detached and any later ones stay; when there is none,
		// nothing happens.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		{
			node.detach();
		}
	}

	protected Operations addOperations() {
		Element element = (Element)domNode;
		// Adds another Operations child even if one exists; pair with removeOperations to replace
		// it.
		Element child = element.addElement("Operations");

		IDom4jNodeObject nodeObject = new OperationsImpl();
		nodeObject.setDomNode(child);
		return (Operations)nodeObject;
	}

	protected	Contents getContents() {
		String xpath = "*[name()='Contents']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new ContentsImpl();
		nodeObject.setDomNode(aNode);
		return (Contents)nodeObject;
	}

	protected	void removeContents()
		throws	CNMLException{
		String xpath = "*[name()='Contents']";
		// Detaches only the first matching Contents child.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		{
			node.detach();
		}
	}

	protected Contents addContents() {
		Element element = (Element)domNode;
		// Repeated calls create sibling Contents elements; getContents sees only the first.
		Element child = element.addElement("Contents");

		IDom4jNodeObject nodeObject = new ContentsImpl();
		nodeObject.setDomNode(child);
		return (Contents)nodeObject;
	}

	protected	Relations getRelations() {
		String xpath = "*[name()='Relations']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return null;
		}

		IDom4jNodeObject nodeObject = new RelationsImpl();
		nodeObject.setDomNode(aNode);
		return (Relations)nodeObject;
	}

	protected	void removeRelations()
		throws	CNMLException{
		String xpath = "*[name()='Relations']";
		// Detaches only the first matching Relations child.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
		{
			node.detach();
		}
	}

	protected Relations addRelations() {
		Element element = (Element)domNode;
		// Repeated calls create sibling Relations elements; getRelations sees only the first.
		Element child = element.addElement("Relations");

		IDom4jNodeObject nodeObject = new RelationsImpl();
		nodeObject.setDomNode(child);
		return (Relations)nodeObject;
	}

}
