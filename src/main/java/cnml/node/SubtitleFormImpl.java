/*
 * Wraps one dom4j node in the CNML node API, so every accessor reads or writes relative to
 * domNode, which setDomNode must supply before the other methods are used. Path arguments go
 * through StringUtil.replace and an XPathBuilder helper before dom4j selects matches. Matched
 * elements come back as wrapper objects: a class name is built from the element name and
 * instantiated reflectively. The content setters replace the element's whole content, either with
 * one CDATA section or with the root element of a parsed XML string. Type validation is handed to
 * a BooleanMetaTypeImpl that shares the same node.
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

public class SubtitleFormImpl implements SubtitleForm, IDom4jNodeObject {
	/**
	 * Null until setDomNode runs; until then, the methods that select from it or cast it to
	 * Element throw NullPointerException.
	 */
	private Node domNode;	
	public Node getDomNode(){
		return domNode;
	}	
	public void setDomNode(Node node){
		domNode = node;
	}
	
	/**
	 * Bound lazily to domNode on first use by getBooleanMetaType or validateType. Once bound, a
	 * later setDomNode does not rebind it, so it keeps the first node it saw.
	 */
	BooleanMetaTypeImpl booleanMetaType = new BooleanMetaTypeImpl();
	public BooleanMetaType getBooleanMetaType(){
		if (booleanMetaType.getDomNode() == null) booleanMetaType.setDomNode(getDomNode());
		return booleanMetaType;
	}
	/**
	 * Returns the first match wrapped in its own Impl class. Returns null when nothing matches,
	 * when the match has no name, or when that class cannot be loaded, instantiated or cast to
	 * IDom4jNodeObject.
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
     * Wraps every match in document order, and an empty match gives an empty list. A single
     * nameless node or one unresolvable class makes the whole call return null, discarding the
     * wrappers already built.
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
	 * Returns the text of the first match only, or null when none matches. Its path is built with
	 * buildLocalPath, whereas the node getters use buildStepLocalPath.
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
	/**
	 * Collects the text of each match in document order, giving an empty list when nothing
	 * matches.
	 */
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
	/**
	 * dom4j adds positional predicates where siblings share a name, so the returned path picks out
	 * this node alone.
	 */
	public String getXPath() {
		return domNode.getUniquePath();
	}
	
	/**
	 * Throws NodeNotFoundException when the path matches nothing.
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
		// Elements with these four names have their whole content replaced by one CDATA section
		// holding value, and the matched node must then be an Element or the cast fails. Any other
		// node gets plain text through setText.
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
	/**
	 * Serializes the node selected by "." relative to domNode, including its own start and end
	 * tags.
	 */
	public String asXML(){
		String xpath;
		xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;
		return node.asXML();
	}
	public String getText(){
		String xpath;
		xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;
		String value = node.getText();
		return value;
	}
	/**
	 * Selects "." directly without XPathBuilder, so the text is set on the wrapped node itself;
	 * nothing happens if the selection is null.
	 */
	public void setText(String text){
		String xpath;
		xpath = ".";
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) node.setText(text);
	}
	/**
	 * Looks only at direct content, not nested descendants, and returns on the first CDATA section
	 * found. domNode must be an Element or the cast throws ClassCastException.
	 */
	public boolean hasCDATA() throws CNMLException{
		Element element = (Element)domNode;
		List contents = element.content();
		for (int i = 0; i < contents.size(); i++){
			Node node = (Node)contents.get(i);
			if (node.getNodeType() == Node.CDATA_SECTION_NODE){
				return true;
			}
		}
		return false;
	}
	/**
	 * Serializes the node with its own tags, then passes the markup to
	 * StringUtil.removeOutsideTag.
	 */
	public String getXML(){
		String xpath;
		xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;
		String xml = node.asXML();
		return StringUtil.removeOutsideTag(xml);
	}
	/**
	 * Same serialization as getXML, but the markup goes to StringUtil.filterAllTag instead.
	 */
	public String getXMLText(){
		String xpath;
		xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;
		String xml = node.asXML();
		return StringUtil.filterAllTag(xml);
	}
	/**
	 * Replaces all existing content, both child elements and text but not attributes, with a
	 * single CDATA section.
	 */
	public void setContentCDATA(String content){
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content);
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	public void setContentHTML(String domXML) throws CNMLException{
		List contents = new ArrayList();
		Document doc = null;
		try{
			// The reader is set to skip external general and parameter entities and not to load
			// external DTDs, so only the given string is read.
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(domXML));
		}
		catch(Exception ex){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the root element is kept, so comments or processing instructions outside it in the
		// input are lost; it then replaces all of this element's content.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	/**
	 * Reads the id attribute through buildLocalPath and returns null when it is absent.
	 */
	public String getIdAttr(){
		String xpath;
		xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;
		String value = node.getText();
		return value;
	}
	/**
	 * addAttribute sets or overwrites id. domNode must be an Element; the eid setter below works
	 * the same way.
	 */
	public void setIdAttr(String value){
		Element element = (Element)domNode;
		element.addAttribute("id",value);
	}
	public String getEidAttr(){
		String xpath;
		xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);		
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;
		String value = node.getText();
		return value;
	}
	public void setEidAttr(String value){
		Element element = (Element)domNode;
		element.addAttribute("eid",value);
	}
	/**
	 * Binds the shared BooleanMetaTypeImpl the same way getBooleanMetaType does, then returns its
	 * result.
	 */
	public boolean validateType(){
		if (booleanMetaType.getDomNode() == null) booleanMetaType.setDomNode(getDomNode());
		return booleanMetaType.validateType();
	}
}
