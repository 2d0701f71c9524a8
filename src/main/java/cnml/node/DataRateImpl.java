/*
 * Wraps one dom4j element and offers XPath reads and writes beneath it, access to its text and
 * markup, content replacement, its id and eid attributes, and a type check. Lookups fill the
 * caller's path into a template, pass it through XPathBuilder and evaluate it with domNode as the
 * context. Node results are wrapped by loading cnml.node.<element name>Impl by reflection. Type
 * checking is handed to a NonNegativeIntegerMetaTypeImpl that shares domNode once it is bound.
 * setDomNode must come first, since every other method reads the node.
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

public class DataRateImpl  implements DataRate, IDom4jNodeObject {
	
	private Node domNode;
	
	
	
	public Node getDomNode() {
		return domNode;
	}
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}
		
		/**
		 * Created with no node. getNonNegativeIntegerMetaType and validateType each bind it to
		 * domNode on first use. Once bound, it keeps that node even if setDomNode is called again
		 * later.
		 */
		NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType =new NonNegativeIntegerMetaTypeImpl();
		
		public NonNegativeIntegerMetaType getNonNegativeIntegerMetaType(){
			if (nonNegativeIntegerMetaType.getDomNode()==null){
				nonNegativeIntegerMetaType.setDomNode(getDomNode());
			}
			return nonNegativeIntegerMetaType;
		}
	
	/**
	 * Returns a wrapper for the first match. It returns null when nothing matches, the node has no
	 * name, or no class cnml.node.<name>Impl can be loaded and cast. For example, an element named
	 * Comment would be wrapped in cnml.node.CommentImpl.
	 */
	public Object getNodeByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		// A null argument becomes the literal text "null" through String.valueOf, so the lookup
		// runs with that path instead of failing here.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(localPath);
		if(aNode==null){
			return null;
		}
		String nodeName = null;
		nodeName = aNode.getName();
		if(nodeName == null ){
			return null;
		}
		IDom4jNodeObject object = null;
		try{
			Class clazz = Class.forName("cnml.node."+nodeName+"Impl");
			// 主要就是这里了，newInstance()返回的是一个Object
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Wraps every match in document order, and no matches gives an empty list. A single match
	 * without a name or a loadable Impl class makes the whole call return null, not a partial
	 * list.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(localPath);
		if(nodeList == null ){
			return null;
		}
		List resultList= new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object =null;
			try{
				String nodeName = null;
				nodeName = oneNode.getName();
				if(nodeName==null){
					return null;
				}
				Class clazz = Class.forName("cnml.node."+nodeName+"Impl");
				// 主要就是这里了，newInstance()返回的是一个Object
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
		
	}
	
	/**
	 * Returns getText of the first match, so an attribute gives its value; it returns null when
	 * nothing matches.
	 */
	public String getValueByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if(aNode == null){
			return null;
		}
		String text = aNode.getText();
		return text;
	}
	
	/**
	 * Collects getText of each match in document order. An empty match gives an empty list, and an
	 * exception on any node returns null.
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(localPath);
		if(nodeList == null ){
			return null;
		}
		List resultList= new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			try{
				String text = null;
				text = oneNode.getText();
				resultList.add(text);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
		
	}
	
	public String getXPath() {
		return domNode.getUniquePath();
	}
	
	/**
	 * Throws NodeNotFoundException when nothing matches. An element named Abstract, Comment,
	 * DataContent or LogContent has its whole content replaced by one CDATA section holding the
	 * text. Other matches receive the text through setText.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(localPath);
		if(aNode == null){
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		nodeName = aNode.getName().trim();
		if(nodeName == null){
			throw new NodeNotFoundException();
		}
		if( !(nodeName.equals("Abstract") 
				|| nodeName.equals("Comment") 
				|| nodeName.equals("DataContent")
				|| nodeName.equals("LogContent"))){
			aNode.setText(text);
		}else{
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		}
	}
	
	
	/**
	 * Serializes the wrapped node together with its own tag. It returns null only if the self-path
	 * finds nothing.
	 */
	public String asXML() {
		String xpath =".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if(aNode == null){
			return null;
		}
		return aNode.asXML();
	}
	
	
	public String getText() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if(aNode == null){
			return null;
		}
		String text = aNode.getText();
		return text;
	}
	/**
	 * Uses "." straight, without XPathBuilder, which selects domNode itself. If no node comes
	 * back, nothing is changed.
	 */
	public void setText(String text){
		String xpath = ".";
		Node aNode = domNode.selectSingleNode(xpath);
		if(aNode != null){
			aNode.setText(text == null ? null : String.valueOf(text));
		}
	}
	
	/**
	 * Scans only the direct children of the wrapped element, so a CDATA section inside a child
	 * element is not found.
	 */
	public boolean hasCDATA() throws CNMLException{
		Element element = (Element) domNode;
		List contents = element.content();
		for (int i = 0; i < contents.size(); i++) {
			Node node = (Node) contents.get(i);
			if (node.getNodeType() == Node.CDATA_SECTION_NODE) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Serializes the node and returns the result of StringUtil.removeOutsideTag on that markup.
	 */
	public String getXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if(aNode == null){
			return null;
		}
		String xml = aNode.asXML();
		return StringUtil.removeOutsideTag(xml);
	}
	
	
	/**
	 * Serializes the node and returns that markup after StringUtil.filterAllTag.
	 */
	public String getXMLText() {
		String xpath =".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if(aNode == null){
			return null;
		}
		String xml = aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}
	
	
	/**
	 * Drops every child of the wrapped element and puts in one CDATA section holding content.
	 */
	public void setContentCDATA(String content) {
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}
	
	/**
	 * Parses domXML as a separate document and makes its root element the only content of the
	 * wrapped element. Any parse failure, including a null string, becomes a CNMLException.
	 */
	@Override
	public void setContentHTML(String domXML) throws CNMLException {
		List contents = new ArrayList();
		Document doc = null;
		try {
			// external entities and DTDs are not resolved
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}
	
	
	/**
	 * Looks up the id attribute through XPathBuilder and returns its value, or null when the
	 * element has none.
	 */
	public String getIdAttr() {
		String xpath = "@id";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if(aNode == null){
			return null;
		}
		String value = aNode.getText();
		return value;
	}
	
	/**
	 * dom4j's addAttribute removes the attribute when the value is null, so passing null deletes
	 * id.
	 */
	public void setIdAttr(String id) {
		Element element = (Element) domNode;
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}
	
	public String getEidAttr() {
		String xpath = "@eid";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(localPath);
		if(aNode == null){
			return null;
		}
		String value = aNode.getText();
		return value;
	}
	
	/**
	 * As with id, a null value removes the eid attribute.
	 */
	public void setEidAttr(String eid) {
		Element element = (Element) domNode;
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}
	
	/**
	 * Returns true unless the meta type rejects the node. The meta type is bound to domNode first
	 * if this is its first use.
	 */
	public boolean validateType(){
		boolean result = true;
		if(this.nonNegativeIntegerMetaType.getDomNode()==null){
			this.nonNegativeIntegerMetaType.setDomNode(this.getDomNode());
		}
		if(!this.nonNegativeIntegerMetaType.validateType()){
			result = false;
		}
		return result;
	}
}
