/*
 * Wraps one dom4j element and reads or edits it through XPath strings resolved relative to that
 * element. Every query and edit runs against the shared domNode, so setDomNode has to come before
 * the XPath and content methods. Node queries return new wrapper objects: the class is found by
 * reflection from the matched element's name, and each wrapper is bound to its matched node. Value
 * queries return plain text. Two type views are bound lazily to the same node. Text writes use
 * either plain text or a CDATA section, depending on the element name.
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

public class AuthorizedTextImpl  implements AuthorizedText , IDom4jNodeObject
{
	/**
	 * The wrapped node. Several methods cast it to Element, so those methods need it to be an
	 * element.
	 */
	private Node domNode;

	public Node getDomNode(){
		return this.domNode;
	}

	public void setDomNode(Node node){
		this.domNode = node;
	}

	/**
	 * Both type views start unbound and are attached to domNode on first access; once attached, a
	 * later setDomNode call does not rebind them.
	 */
	LocalStringMetaTypeImpl localStringMetaType = new LocalStringMetaTypeImpl();
	LocalStringTypeImpl localStringType = new LocalStringTypeImpl();
	public LocalStringMetaType getLocalStringMetaType(){
		if(localStringMetaType.getDomNode() == null)
			localStringMetaType.setDomNode(getDomNode());
		return localStringMetaType;
	}

	public LocalStringType getLocalStringType(){
		if(localStringType.getDomNode() == null)
			localStringType.setDomNode(getDomNode());
		return localStringType;
	}

	/**
	 * Resolves the path with buildStepLocalPath, takes the first match and wraps it in a class
	 * named after it, so an element named Title yields a new cnml.node.TitleImpl bound to it.
	 * Returns null when nothing matches, the node has no name, or the class cannot be loaded,
	 * instantiated or cast to IDom4jNodeObject.
	 */
	public  Object getNodeByXPath(String nodeXPath)
	{
		// The template holds only the placeholder, which is replaced by the caller's path.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(localPath);
		if(node == null){
			return null;
		}


		String nodeName = null; 
		nodeName = node.getName();
		if(nodeName == null) {
			return null;
		}
		IDom4jNodeObject object = null;
		try{
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}
		catch(Exception e){
			return null;
		}
	}  

	/**
	 * Wraps every match the same way getNodeByXPath does. If a single match has no name or no
	 * loadable class, the whole call returns null rather than a partial list; no matches give an
	 * empty list.
	 */
	public  List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(localPath);
		if(nodes == null){
			return null;
		}

		List resultList = new ArrayList();

		for(int i = 0;i<nodes.size();i++)
		{
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = null;
			try{

				String nodeName = null; 
				nodeName = oneNode.getName();
				if(nodeName == null) {
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}
			catch(Exception e){
				return null;
			}
		}
		return resultList;
	}

	public  String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Value lookups build the path with buildLocalPath, not the step variant used by the node
		// lookups.
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if(node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	public  List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(localPath);
		if(nodes == null){
			return null;
		}

		List resultList = new ArrayList();

		for(int i = 0;i<nodes.size();i++)
		{
			Node oneNode = (Node)nodes.get(i);
			try{
				String text = null; 
				text = oneNode.getText();
				resultList.add(text);
			}
			catch(Exception e){
				return null;
			}
		}
		return resultList;
	}

	/**
	 * The node's absolute dom4j path, which can be resolved from the document root.
	 */
	public String getXPath(){
		return domNode.getUniquePath();
	}


	/**
	 * Throws NodeNotFoundException when the path matches nothing.
	 */
	public  void setValueByXPath(String nodeXPath,String text) throws CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(localPath);
		if(node == null){
			throw new NodeNotFoundException();
		}

		String nodeName = null; 
		nodeName = node.getName().trim();

		if(nodeName == null) {
			throw new NodeNotFoundException();
		}
		// Elements named Abstract, Comment, DataContent or LogContent have all their children
		// replaced by one CDATA section holding the text; any other matched node just gets its
		// text set.
		if(!nodeName.equals("Abstract") && !nodeName.equals("Comment") && !nodeName.equals("DataContent") && !nodeName.equals("LogContent")){
			node.setText(text);
		}
		else{
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null?null:String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}
	}


	/**
	 * Selects the node itself and serializes it including its own tags.
	 */
	public  String asXML()
	{
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if(node == null) {
			return null;
		}
		return node.asXML();
	}


	public  String getText()
	{
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if(node == null) {
			return null;
		}
		String text = null; 
		text = node.getText();
		return text;
	}

	/**
	 * Uses "." directly without buildLocalPath, and silently does nothing when it matches nothing.
	 */
	public  void setText(String text)
	{
		String xpath = ".";
		Node node = domNode.selectSingleNode(xpath);
		if(node != null){
			node.setText(text == null?null:String.valueOf(text));
		}
	}


	/**
	 * Looks only at direct children, not deeper descendants; domNode must be an Element or the
	 * cast fails.
	 */
	public  boolean hasCDATA() throws CNMLException
	{
		Element element = (Element)domNode;
		List contents = element.content();
		for(int i = 0;i<contents.size();i++)
		{
			Node child = (Node)contents.get(i);
			if(child.getNodeType() == Node.CDATA_SECTION_NODE){
				return true;
			}
		}  
		return false;
	}


	/**
	 * Serializes the node and hands the markup to StringUtil.removeOutsideTag, while asXML returns
	 * it unchanged.
	 */
	public  String getXML()
	{
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if(node == null) {
			return null;
		}
		String xml = node.asXML();
		return StringUtil.removeOutsideTag(xml);
	}


	public  String getXMLText()
	{
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if(node == null) {
			return null;
		}
		String xml = node.asXML();
		return StringUtil.filterAllTag(xml);
	}

	/**
	 * Discards all existing children and leaves exactly one CDATA section.
	 */
	public  void setContentCDATA(String content)
	{
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null?null:String.valueOf(content));
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}

	/**
	 * Parses the string as a whole XML document and makes its root element the only child of
	 * domNode, dropping the earlier content.
	 */
	public  void setContentHTML(String domXML) throws CNMLException
	{
		List contents = new ArrayList();
		Document doc = null;
		try{
			SAXReader reader = new SAXReader();
			// External general and parameter entities and external DTD loading are switched off
			// before parsing, so the input cannot pull in outside resources.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(domXML == null?null:String.valueOf(domXML)));
		}
		catch(Exception e){
			// Any failure, whether in setFeature or in parsing, becomes a CNMLException.
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}

	public  String getLangAttr()
	{
		String xpath = "@*[name()='xml:lang']";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if(node == null) {
			return null;
		}
		String text = null; 
		text = node.getText();
		return text;
	}

	public  void setLangAttr(String lang)
	{
		// Updates an existing xml:lang attribute in place; otherwise adds one to the element.
		Node node = domNode.selectSingleNode("@xml:lang");
		if(node == null)
		{
			Element element = (Element)domNode;
			element.addAttribute("xml:lang",lang == null?null:String.valueOf(lang));
		}
		else{
			node.setText(lang == null?null:String.valueOf(lang));
		}
	}

	public  String getIdAttr()
	{
		String xpath = "@id";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if(node == null) {
			return null;
		}
		String text = null; 
		text = node.getText();
		return text;
	}

	public  void setIdAttr(String id)
	{
		Element element = (Element)domNode;
		element.addAttribute("id",id == null?null:String.valueOf(id));
	}

	public  String getEidAttr()
	{
		String xpath = "@eid";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if(node == null) {
			return null;
		}
		String text = null; 
		text = node.getText();
		return text;
	}

	public  void setEidAttr(String eid)
	{
		Element element = (Element)domNode;
		element.addAttribute("eid",eid == null?null:String.valueOf(eid));
	}


	/**
	 * Binds the meta type view if needed and delegates validation to it.
	 */
	public  boolean validateType()
	{
		if(localStringMetaType.getDomNode() == null)
			localStringMetaType.setDomNode(getDomNode());
		return localStringMetaType.validateType();
	}

	/**
	 * The xsi:type value is compared ignoring case. LocalStringMetaType maps to
	 * LOCALSTRINGMETATYPE and LocalStringType maps to LOCALSTRINGTYPE. A missing or different
	 * value gives -1.
	 */
	public  int getType()
	{
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null) {
			return -1;
		}
		String type = null; 
		type = node.getText();
		if(type.equalsIgnoreCase("LocalStringMetaType")){
			return LOCALSTRINGMETATYPE;
		}
		if(type.equalsIgnoreCase("LocalStringType")){
			return LOCALSTRINGTYPE;
		}
		return -1;
	}

}
