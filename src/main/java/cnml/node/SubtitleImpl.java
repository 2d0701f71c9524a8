/*
 * Exposes a Subtitle element held as a dom4j node. It offers generic path-based getters and
 * setters plus typed access to its SubtitleNum and SubtitleText children. Children are found by
 * matching name() against the literal element name, wrapped in SubtitleNumImpl or
 * SubtitleTextImpl, and created by appending new elements to domNode. SubtitleText access is
 * zero-based: each index becomes a one-based XPath position predicate. domNode must be set before
 * use, and it must be an Element for the create, add and set methods.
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

public class SubtitleImpl implements Subtitle, IDom4jNodeObject {
	private Node domNode;	
	public Node getDomNode(){
		return domNode;
	}	
	public void setDomNode(Node node){
		domNode = node;
	}
	
	/**
	 * Uses the same reflective wrapping as the sibling node classes: the first match, its Impl
	 * class, and null on any failure.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath;
		xpath = "${nodeXPath}";		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);	
	    Node node = domNode.selectSingleNode(path);
		if (node == null) return null;
		String name = null;
		name = node.getName();
		if (name == null) return null;
		IDom4jNodeObject object = null;
		try{
			// the wrapper class is looked up from the element name
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
		}
		catch(Exception ex){
			return null;
		}		
		return object;
	}
    /**
     * A single nameless match or unresolvable class returns null for the whole call rather than a
     * partial list.
     */
    public List getNodesByXPath(String nodeXPath) {
		String xpath;
		xpath = "${nodeXPath}";		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);	
	    List nodes = domNode.selectNodes(path);
		if (nodes == null) return null;
		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++)
		{
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = null;
			try{
				String name = null;
				name = oneNode.getName();
				if (name == null) return null;
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}
			catch(Exception ex){
				return null;
			}
		}
		return result;
	}
	/**
	 * Returns the text of the first match, or null when nothing matches.
	 */
	public String getValueByXPath(String nodeXPath){
		String xpath;
		xpath = "${nodeXPath}";		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);	
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;
		String text = node.getText();
		return text;
	}
	public List getValuesByXPath(String nodeXPath){
		String xpath;
		xpath = "${nodeXPath}";		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes == null) return null;
		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++)
		{
			Node oneNode = (Node) nodes.get(i);
			try{
				String text = null;
				text = oneNode.getText();
				result.add(text);
			}
			catch(Exception ex){
				return null;
			}
		}
		return result;
	}
	public String getXPath() {
		return domNode.getUniquePath();
	}
	
	/**
	 * The four content-style names get a single CDATA section that replaces their content, while
	 * other nodes take plain text. Throws NodeNotFoundException when nothing matches.
	 */
	public void setValueByXPath(String nodeXPath, String value) throws CNMLException{
		String xpath;
		xpath = "${nodeXPath}";		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);	
		Node node = domNode.selectSingleNode(path);
		if (node == null) throw new NodeNotFoundException();
		String name = null;
		name = node.getName().trim();
		if (name == null) throw new NodeNotFoundException();
		if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")){
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(value);
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}
		else{
			node.setText(value);
		}
	}
	public String asXML(){
		String xpath;
		xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;
		return node.asXML();
	}
		/**
		 * name()='SubtitleNum' compares the qualified name, so an unprefixed element in a default
		 * namespace still matches but a prefixed one does not. Only the first match is returned.
		 */
		public SubtitleNum getSubtitleNum() {
		String xpath;
		xpath = "*[name()='SubtitleNum']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) return null;
		IDom4jNodeObject object = new SubtitleNumImpl();
		object.setDomNode(node);
		return (SubtitleNum)object;
	}
	/**
	 * Builds its path through XPathBuilder.buildLocalPath rather than the name() test used by
	 * getSubtitleNum, and returns null when there is no match.
	 */
	public String getSubtitleNumText(){
		String xpath;
		xpath = "SubtitleNum";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;
		String text = node.getText();
		return text;		
	}

	/**
	 * Appends a new SubtitleNum at the end of the content on every call, even when one already
	 * exists. After two calls, getSubtitleNum still returns the first.
	 */
	public SubtitleNum createSubtitleNum(){
		Element element = (Element)domNode;
		Element child = element.addElement("SubtitleNum");
		IDom4jNodeObject object = new SubtitleNumImpl();
		object.setDomNode(child);
		return (SubtitleNum)object;
	}

	/**
	 * A null nodeText leaves the new element empty rather than adding text.
	 */
	public SubtitleNum createSubtitleNumWithText(String nodeText){
		Element element = (Element)domNode;
		Element child = element.addElement("SubtitleNum");
		if (nodeText != null) child.addText(nodeText);
		IDom4jNodeObject object = new SubtitleNumImpl();
		object.setDomNode(child);
		return (SubtitleNum)object;
	}

	public void setSubtitleNumText(String nodeText){
		// When no SubtitleNum is found, a new one is appended.
		Node node = domNode.selectSingleNode("*[name()='SubtitleNum']");
		if (node == null){
			Element element = (Element)domNode;
			Element newElement = element.addElement("SubtitleNum");
			newElement.setText(nodeText);
		}
		else{
			// When several SubtitleNum children exist, only the first is updated.
			node.setText(nodeText);
		}		
	}

	/**
	 * Detaches only the first SubtitleNum and does nothing when none exists.
	 */
	public void removeSubtitleNum(){
		String xpath;
		xpath = "*[name()='SubtitleNum']";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)	node.detach();
	}

	public SubtitleText getSubtitleText(int index) {
		String xpath;
		// Index 0 yields [0+1], which XPath evaluates as position 1, the first SubtitleText. Index
		// -1 yields position 0, which no node has, so the method returns null.
		xpath = "*[name()='SubtitleText'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) return null;
		IDom4jNodeObject object = new SubtitleTextImpl();
		object.setDomNode(node);
		return (SubtitleText)object;
	}
	/**
	 * Uses the same zero-based position as getSubtitleText, but the path goes through
	 * buildLocalPath and the method returns only the text.
	 */
	public String getSubtitleTextText(int index){
		String xpath;
		xpath = "SubtitleText[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;
		String text = node.getText();
		return text;		
	}
	
	/**
	 * Returns the text of every SubtitleText child in document order, or an empty list when there
	 * are none.
	 */
	public List getSubtitleTextTextList(){
		String xpath;
		xpath = "*[name()='SubtitleText']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}

	/**
	 * Builds a fresh SubtitleTextImpl for each child on every call, since wrappers are never kept
	 * between calls.
	 */
	public List getSubtitleTextList(){
		String xpath;
		xpath = "*[name()='SubtitleText']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = new SubtitleTextImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
		}
		return resultList;
	}

	/**
	 * Appends at the end of the content, so for children added this way the index order matches
	 * call order.
	 */
	public SubtitleText addSubtitleText(){
		Element element = (Element)domNode;
		Element child = element.addElement("SubtitleText");
		IDom4jNodeObject object = new SubtitleTextImpl();
		object.setDomNode(child);
		return (SubtitleText)object;
	}

	/**
	 * Sets an attribute literally named xsi:type to NameComponentType on the new child.
	 */
	public SubtitleText addSubtitleTextOfNameComponentType(){
		Element element = (Element)domNode;
		Element child = element.addElement("SubtitleText");
		child.addAttribute("xsi:type","NameComponentType");
		IDom4jNodeObject object = new SubtitleTextImpl();
		object.setDomNode(child);
		return (SubtitleText)object;
	}

	/**
	 * Works like addSubtitleTextOfNameComponentType, but the xsi:type value is
	 * LocalStringMetaType.
	 */
	public SubtitleText addSubtitleTextOfLocalStringMetaType(){
		Element element = (Element)domNode;
		Element child = element.addElement("SubtitleText");
		child.addAttribute("xsi:type","LocalStringMetaType");
		IDom4jNodeObject object = new SubtitleTextImpl();
		object.setDomNode(child);
		return (SubtitleText)object;
	}

	/**
	 * Null text leaves the new element empty.
	 */
	public SubtitleText addSubtitleTextWithText(String nodeText){
		Element element = (Element)domNode;
		Element child = element.addElement("SubtitleText");
		if (nodeText != null) child.addText(nodeText);
		IDom4jNodeObject object = new SubtitleTextImpl();
		object.setDomNode(child);
		return (SubtitleText)object;
	}

	/**
	 * Zero-based like getSubtitleText, and an index with no match leaves the element unchanged.
	 * After a removal, later SubtitleText children move down one position.
	 */
	public void removeSubtitleText(int index){
		String xpath;
		xpath = "*[name()='SubtitleText'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)	node.detach();
	}

	/**
	 * All matches are gathered by one selectNodes call before any is detached; with none present,
	 * nothing happens.
	 */
	public void removeAllSubtitleText(){
		String xpath;
		xpath = "*[name()='SubtitleText']";
		List nodes = domNode.selectNodes(xpath);
		for (int i = 0; i < nodes.size(); i++){
			Node node = (Node)nodes.get(i);
			node.detach();
		}
	}
}
