/*
 * Wraps one dom4j subtitle text node, set through setDomNode, and answers XPath lookups, text,
 * content and xml:lang reads and writes against it; most methods dereference that shared node, so
 * it must be set before use. Matched nodes become new wrappers by reflectively loading
 * cnml.node.<element name>Impl and passing them the node. Validation is delegated to a
 * LocalStringTypeImpl bound lazily to the same node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

// 字幕文本
public class SubtitleTextImpl implements SubtitleText,IDom4jNodeObject{

	public Node getDomNode() {
		return domNode;
	}



	/**
	 * Every XPath here is evaluated relative to this node.
	 */
	private Node domNode;

	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}

	/**
	 * Takes this wrapper's node on first use by getLocalStringType or validateType, and keeps it
	 * afterwards even if setDomNode is called again.
	 */
	LocalStringTypeImpl localStringType = new LocalStringTypeImpl();
	public LocalStringType getLocalStringType(){
		if( localStringType.getDomNode() == null){
			localStringType.setDomNode(getDomNode());
		}
		return localStringType;
	}

	/**
	 * A null argument becomes the text "null" once spliced into the template; only the first match
	 * is wrapped, and any reflection failure gives null.
	 */
	public Object getNodeByXPath( String nodeXPath ){

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		String path = XPathBuilder.buildStepLocalPath( xpath );
		Node node = null;
		node = this.domNode.selectSingleNode(path);

		if( node == null ){
			return null;
		}
		String nodeName = null;
		nodeName = node.getName();
		if( nodeName == null ){
			return null;
		}
		IDom4jNodeObject object = null;
		try{
			// Element name Subtitle, for example, maps to class cnml.node.SubtitleImpl.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch( Exception e ){
			return null;
		}
	}


	public List getNodesByXPath( String nodeXPath ){


		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = null;
		nodeList = this.domNode.selectNodes(path);

		if( nodeList == null ){
			return null;
		}
		List resultList = new ArrayList();
		for( int i=0; i< nodeList.size(); i++ ){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = null;
			try{
				String nodeName = null;
				nodeName = oneNode.getName();
				// A single unnamed node or failed wrapper makes the whole result null, discarding
				// entries already collected.
				if( nodeName == null ){
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}catch( Exception e ){
				return null;
			}
		}
		return resultList;
	}


	/**
	 * Returns the first match's text, or null when there is none.
	 */
	public String getValueByXPath( String nodeXPath ){

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if( node == null ){
			return null;
		}
		String value = node.getText();
		return value;
	}

	/**
	 * One text entry per match, in the order selectNodes returns them.
	 */
	public List getValuesByXPath( String nodeXPath ){

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = null;
		nodeList = this.domNode.selectNodes(path);

		if( nodeList == null ){
			return null;
		}
		List resultList = new ArrayList();
		for( int i=0; i< nodeList.size(); i++ ){
			Node oneNode = (Node)nodeList.get(i);
			try{
				String value = null;
				value = oneNode.getText();
				resultList.add(value);
			}catch( Exception e ){
				return null;
			}
		}
		return resultList;
	}


	public String getXPath(){
		return this.domNode.getUniquePath();
	}

	/**
	 * NodeNotFoundException is thrown when nothing matches or the match has no name.
	 */
	public void setValueByXPath( String nodeXPath, String text )throws CNMLException{

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = this.domNode.selectSingleNode(path);

		if( node == null ){
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		nodeName = node.getName();
		if( nodeName == null ){
			throw new NodeNotFoundException();
		}
		nodeName = nodeName.trim();

		// Abstract, Comment, DataContent and LogContent matches have all content replaced by one
		// CDATA section; other matches keep their structure and take setText.
		if(( nodeName.equals("Abstract") )||( nodeName.equals("Comment") )||( nodeName.equals("DataContent") )||( nodeName.equals("LogContent") )){

			List contents = new ArrayList();
			org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			Element element = null;
			element = (Element)node;
			element.setContent(contents);
		}else{
			node.setText(text);
		}
	}

	public String asXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if( node == null ){
			return null;
		}
		return node.asXML();
	}

	public String getText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if( node == null ){
			return null;
		}
		String value = node.getText();
		return value;
	}


	/**
	 * Plain "." selects the wrapped node itself; if selection returns null nothing is written.
	 */
	public void setText(String text){
		String xpath = ".";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if( node != null ){
			node.setText(text == null ? null : String.valueOf(text));
		}
	}

	/**
	 * Only direct children are examined, so a CDATA section nested in a child element is not
	 * found.
	 */
	public boolean hasCDATA() throws CNMLException{
		Element element = null;
		element = (Element)this.domNode;
		List contents = element.content();
		for( int i=0; i<contents.size(); i++ ){
			Node node = (Node)contents.get(i);
			int t = node.getNodeType();
			if( t == Node.CDATA_SECTION_NODE ){
				return true;
			}
		}
		return false;
	}

	/**
	 * Serializes the selected node and hands the markup to StringUtil.removeOutsideTag.
	 */
	public String getXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if( node == null ){
			return null;
		}
		String xml = node.asXML();
		return StringUtil.removeOutsideTag(xml);
	}

	public String getXMLText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if( node == null ){
			return null;
		}
		String xml = node.asXML();
		return StringUtil.filterAllTag(xml);
	}

	/**
	 * Replaces every child of the wrapped element with one CDATA section built from the argument.
	 */
	public void setContentCDATA(String content){
		List contents = new ArrayList();
		org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		Element element = null;
		element = (Element)this.domNode;
		element.setContent(contents);
	}

	/**
	 * Unparsable input, including null, is reported as CNMLException instead of the underlying
	 * parser exception.
	 */
	public void setContentHTML( String domXML ) throws CNMLException{
		List contents = new ArrayList();

		org.dom4j.Document doc = null;
		try{
			doc = parseXML(domXML == null ? null : String.valueOf(domXML));
		}catch(Exception e){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}

		// Only the root element of the parsed document becomes the new content.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		Element element = null;
		element = (Element)this.domNode;
		element.setContent(contents);
	}

	/**
	 * Reader with external entity and external DTD loading switched off, parsing the given string
	 * as a whole document.
	 */
	private static org.dom4j.Document parseXML( String text ) throws Exception{
		org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(new java.io.StringReader(text));
	}

	/**
	 * Matches the attribute by its qualified name through a name() predicate, run through
	 * buildLocalPath.
	 */
	public String getLangAttr(){
		String xpath = "@*[name()='xml:lang']";
		String path = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if( node == null ){
			return null;
		}
		String value = node.getText();
		return value;
	}

	public void setLangAttr( String lang ){

		Node node = this.domNode.selectSingleNode("@xml:lang");
		if( node == null ){
			Element element = (Element)this.domNode;
			element.addAttribute("xml:lang",lang == null ? null : String.valueOf(lang));
		}else{
			node.setText(lang == null ? null : String.valueOf(lang));
		}
	}

	/**
	 * Result comes entirely from LocalStringTypeImpl over this wrapper's node.
	 */
	public boolean validateType(){
		if(localStringType.getDomNode()==null){
			localStringType.setDomNode(getDomNode());
		}
		return localStringType.validateType();
	}
}
