/*
 * Wraps one dom4j node, held in domNode, and reads or edits it through XPath strings resolved
 * relative to that node. Every method other than the two domNode accessors dereferences domNode,
 * so setDomNode must be called first. Node lookups turn each matched dom4j node into a new wrapper
 * object chosen from the node's own element name, so callers get typed objects back. Value lookups
 * return node text, and the setters change the node's text, content or attributes in place.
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

public class CommentImpl implements Comment, IDom4jNodeObject {
	// DOM node wrapped by this object
	private Node domNode;

	public Node getDomNode(){
		return this.domNode;
	}
	
	public void setDomNode(Node node){
		this.domNode = node;
	}
	
	/**
	 * Returns null when nothing matches, when the match has no name (as with a text node), or when
	 * the wrapper class cannot be loaded, instantiated or cast; callers cannot tell these cases
	 * apart.
	 */
	public Object getNodeByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		// String.valueOf turns a null argument into the four-letter text null before it goes into
		// the template.
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    
		// Node lookups build their path with buildStepLocalPath, whereas the value lookups and
		// setValueByXPath use buildLocalPath.
		String path= XPathBuilder.buildStepLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		String nodeName = null;
		nodeName = node.getName();
		if( nodeName == null) return null ;
		IDom4jNodeObject object = null;
		try{
			// wrapper class is looked up as cnml.node.<element name>Impl
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			// newInstance needs an accessible no-argument constructor, and the class must
			// implement IDom4jNodeObject or the cast fails into the catch below.
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch( Exception e ) {
			return null;
		}
	}
	
	/**
	 * If any single match has no name or no usable wrapper class, the whole call returns null and
	 * the partly built list is dropped.
	 */
	public List getNodesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    
		String path= XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if( nodes == null) return null ;
		// An XPath that matches nothing yields an empty list rather than null.
		List result = new ArrayList();
		for( int i = 0 ; i < nodes.size() ; i ++ ){
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = null;
			try{
				String name = null;
				name = oneNode.getName();
				if( name == null) return null ;
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}catch( Exception e ){ return null ;}
		}
		return result;
	}
	
	/**
	 * Returns the text of the first matching node, or null when there is none; an attribute match
	 * yields the attribute's value.
	 */
	public String getValueByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    
		String path= XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		String text = node.getText();
		return text;
	}
	
	/**
	 * Collects the text of every match; if reading any one node's text throws, the whole result
	 * becomes null.
	 */
	public List getValuesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    
		String path= XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if( nodes == null) return null ;
		List result = new ArrayList();
		for( int i = 0 ; i < nodes.size() ; i ++ ){
			Node oneNode = (Node)nodes.get(i);
			try{
				String text = null;
				text = oneNode.getText();
				result.add(text);
			}catch( Exception e){ return null; }
		}
		return result;
	}
	
	/**
	 * dom4j builds an absolute path from the document root, with positional indexes where siblings
	 * share a name.
	 */
	public String getXPath(){
		return domNode.getUniquePath();
	}
	
	/**
	 * @param nodeXPath
	 * @param text
	 */
	public void setValueByXPath(String nodeXPath,String text)
			throws CNMLException{
		// Unlike the getters, a missing node is an error here: both no match and a nameless match
		// throw NodeNotFoundException instead of returning quietly.
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    
		String path= XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if( node == null) throw new NodeNotFoundException() ;
		String nodeName = null ;
		nodeName = node.getName();
		if( nodeName == null) throw new NodeNotFoundException() ;
		// The name is trimmed before the exact, case-sensitive comparisons below.
		nodeName = nodeName.trim();
		// these elements keep their text as a CDATA section
		if( nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent") ) 
		{
			// setContent replaces every existing child, so the element ends with exactly one CDATA
			// child and any earlier text or nested elements are dropped; the cast requires the
			// match to be an element.
			List contents=new ArrayList();
			CDATA contentNode=DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}else{
			// For any other node, including attributes, setText replaces its text or value.
			node.setText(text);
		}
	}
	
	
	/**
	 * The path "." selects domNode itself, so the result is this node serialized together with its
	 * own tag.
	 */
	public String asXML(){
		String xpath=".";
		String path= XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		return node.asXML();
	}
	
	/**
	 * For an element, dom4j joins the text of its direct text and CDATA children, not the text of
	 * nested elements.
	 */
	public String getText(){
		String xpath=".";
		String path= XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		String text = node.getText();
		return text;
	}
	
	/**
	 * Selects "." directly without XPathBuilder and does nothing when that selection fails; a null
	 * text is passed through as null.
	 */
	public void setText(String text){
		String xpath=".";
		Node node=domNode.selectSingleNode(xpath);
		if(node==null) return;
		node.setText(text == null ? null : String.valueOf(text));
	}
	
	/**
	 * Looks only at direct children and stops at the first CDATA section; an element with no
	 * content returns false, and domNode must be an Element or the cast throws ClassCastException.
	 */
	public boolean hasCDATA()throws CNMLException{
		Element element=(Element)domNode;
		List contents=element.content();
		for(int i=0;i<contents.size();i++){
			Node child=(Node)contents.get(i);
			if(child.getNodeType()==Node.CDATA_SECTION_NODE){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * getXML and getXMLText start from the same serialized node as asXML and differ only in the
	 * StringUtil post-processing applied to it.
	 */
	public String getXML(){
		String xpath=".";
		String path= XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		String xml = node.asXML();
		return StringUtil.removeOutsideTag(xml);
	}
	
	public String getXMLText(){
		String xpath=".";
		String path= XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		String xml = node.asXML();
		return StringUtil.filterAllTag(xml);
	}
	
	/**
	 * All children of domNode, nested elements included, are replaced by one CDATA child; domNode
	 * must be an Element.
	 */
	public void setContentCDATA(String content){
		List contents=new ArrayList();
		CDATA contentNode=DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	
	/**
	 * Parses the string as a standalone XML document and makes its root element the only child of
	 * domNode, so the input must have a single root element rather than several sibling elements.
	 */
	public void setContentHTML(String domXML)throws CNMLException{
		List contents=new ArrayList();
		Document doc=null;
		try{
			SAXReader reader=new SAXReader();
			// External general and parameter entities and external DTD loading are switched off,
			// so parsing does not read entity or DTD content from outside the given string.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null argument reaches new StringReader(null), which throws NullPointerException;
			// the catch turns that, like any parse error, into CNMLException.
			doc=reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		}catch(Exception e){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		Node contentNode=doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	
	public String getLangAttr(){
		String xpath="@*[name()='xml:lang']";
		String path= XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		String text = node.getText();
		return text;
	}
	
	public void setLangAttr(String lang){
		// Updates an existing xml:lang in place and otherwise adds it; here the plain @xml:lang
		// step is used, unlike in getLangAttr.
		Node node=domNode.selectSingleNode("@xml:lang");
		if(node==null){
			Element element=(Element)domNode;
			element.addAttribute("xml:lang",lang == null ? null : String.valueOf(lang));
		}else{
			node.setText(lang == null ? null : String.valueOf(lang));
		}
	}
	
	public String getIdAttr(){
		String xpath="@id";
		String path= XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		String text = node.getText();
		return text;
	}
	
	/**
	 * addAttribute overwrites an existing id, so no lookup is needed first; eid and kind below
	 * follow the same pattern.
	 */
	public void setIdAttr(String id){
		Element element=(Element)domNode;
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}
	
	public String getEidAttr(){
		String xpath="@eid";
		String path= XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		String text = node.getText();
		return text;
	}
	
	public void setEidAttr(String eid){
		Element element=(Element)domNode;
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}
	
	public String getKindAttr(){
		String xpath="@kind";
		String path= XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if( node == null) return null ;
		String text = node.getText();
		return text;
	}
	
	public void setKindAttr(String kind){
		Element element=(Element)domNode;
		element.addAttribute("kind", kind == null ? null : String.valueOf(kind));
	}
	
}
