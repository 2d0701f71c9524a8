/*
 * Wraps one dom4j node and gives read and write access to it and to the nodes below it through
 * XPath strings. Each query fills the caller's path into a template, passes it through
 * XPathBuilder and evaluates the result with domNode as the context. Node lookups turn each
 * matched node into a wrapper: they load the class cnml.node.<element name>Impl by reflection and
 * hand it the matched node. setDomNode must be called before any other method, since all of them
 * read domNode.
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

public class DataContentImpl  implements DataContent, IDom4jNodeObject {
	
	private Node domNode;
	
	
	
	public Node getDomNode() {
		return domNode;
	}
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}
	
	/**
	 * Returns a wrapper for the first node matching the path. It returns null when nothing
	 * matches, when the node has no name, or when no Impl class for that name can be loaded and
	 * cast. For example, an element named DataRate is wrapped in a new cnml.node.DataRateImpl.
	 */
	public Object getNodeByXPath(String nodeXPath) {

		String xpath = "${nodeXPath}";
		// String.valueOf turns a null argument into the text "null", so a null path is searched
		// for as that literal instead of failing here.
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
	 * Wraps every match in document order, and no matches gives an empty list. If any single match
	 * has no name or no loadable Impl class, the whole call returns null instead of a partial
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
	 * Collects getText of every match in document order. No matches gives an empty list, and an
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
	 * Throws NodeNotFoundException when the path matches nothing. An element named Abstract,
	 * Comment, DataContent or LogContent has all its content replaced by a single CDATA section
	 * holding the text. Any other match gets the text through setText.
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
	 * Serializes the wrapped node itself, including its own tag. It returns null only if the
	 * self-path finds nothing.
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
	 * Uses "." directly, without XPathBuilder, which selects domNode itself. If that lookup yields
	 * no node, it does nothing.
	 */
	public void setText(String text){
		String xpath = ".";
		Node aNode = domNode.selectSingleNode(xpath);
		if(aNode != null){
			aNode.setText(text == null ? null : String.valueOf(text));
		}
	}
	
	/**
	 * Looks only at the direct children of the wrapped element, so CDATA inside a child element
	 * does not count.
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
	 * Serializes the node and returns what StringUtil.removeOutsideTag makes of that markup.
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
	 * Serializes the node and returns the markup after StringUtil.filterAllTag.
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
	 * Replaces every child of the wrapped element with one CDATA section holding content.
	 */
	public void setContentCDATA(String content) {
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}
	
	/**
	 * Parses domXML as a standalone document and makes its root element the only content of the
	 * wrapped element. Any parse failure, including a null string (which makes StringReader
	 * throw), is reported as CNMLException.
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
}
