/*
 * Wraps one dom4j node, given through setDomNode, and exposes XPath lookups relative to it, text
 * and attribute access, content replacement and validation; most methods read the shared domNode
 * field, so it must be set first. Object lookups turn each matched node into a new wrapper by
 * loading cnml.node.<element name>Impl reflectively and handing it that node, so results can be
 * navigated the same way. Writes change the underlying tree directly, and validation is delegated
 * to a NonNegativeIntegerMetaTypeImpl bound to the same node.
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

public class SubtitleNumImpl implements SubtitleNum,IDom4jNodeObject{

	public Node getDomNode() {
		return domNode;
	}



	/**
	 * Node this wrapper reads and writes; calling most methods before setDomNode throws
	 * NullPointerException.
	 */
	private Node domNode;

	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}

	/**
	 * Bound lazily by its getter or by validateType, and only while it has no node, so a later
	 * setDomNode on this wrapper does not reach it.
	 */
	NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType = new NonNegativeIntegerMetaTypeImpl();
	public NonNegativeIntegerMetaType getNonNegativeIntegerMetaType(){
		if( nonNegativeIntegerMetaType.getDomNode() == null){
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		}
		return nonNegativeIntegerMetaType;
	}

	/**
	 * The argument is spliced into the "${nodeXPath}" template, so null becomes the text "null";
	 * the result goes through buildStepLocalPath and only the first match is used.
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
			// An element named SubtitleText, for example, loads cnml.node.SubtitleTextImpl, which
			// must implement IDom4jNodeObject and receives the matched node.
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
				// One unnamed node or one failed wrapper discards the whole list and returns null
				// rather than a partial result.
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
	 * Text of the first match only, or null when nothing matches; value lookups use
	 * buildLocalPath, not the step variant used for node lookups.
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
	 * Writes to the first match and throws NodeNotFoundException when there is none or it has no
	 * name.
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

		// For these four names (trimmed first) the whole content, child elements included, is
		// replaced by one CDATA section holding the text; any other node just takes setText.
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

	/**
	 * Serializes the node selected from ".", its own tags included, or returns null if that
	 * selection is empty.
	 */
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
	 * Unlike the getters, "." is used unchanged, which in XPath selects the wrapped node itself.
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
	 * Checks only direct children and stops at the first CDATA section; an element with no content
	 * gives false.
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
	 * Same selection as asXML, with the markup passed to StringUtil.removeOutsideTag; getXMLText
	 * differs only in using filterAllTag.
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
	 * Replaces all child content with one CDATA section; attributes are not part of that content
	 * and remain.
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
	 * The string must parse as a full XML document; a parse error or null input surfaces as
	 * CNMLException.
	 */
	public void setContentHTML( String domXML ) throws CNMLException{
		List contents = new ArrayList();

		org.dom4j.Document doc = null;
		try{
			doc = parseXML(domXML == null ? null : String.valueOf(domXML));
		}catch(Exception e){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}

		// Only the parsed root element becomes the sole child, so anything outside it, such as a
		// leading comment, is dropped.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		Element element = null;
		element = (Element)this.domNode;
		element.setContent(contents);
	}

	/**
	 * External general and parameter entities and external DTD loading are turned off, so none of
	 * them are fetched while reading.
	 */
	private static org.dom4j.Document parseXML( String text ) throws Exception{
		org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(new java.io.StringReader(text));
	}

	public String getIdAttr(){
		String xpath = "@id";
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
	 * addAttribute replaces an existing id; given null, dom4j removes the attribute instead.
	 */
	public void setIdAttr( String id ){
		Element element = null;
		element = (Element)this.domNode;
		element.addAttribute("id",id == null ? null : String.valueOf(id));
	}



	public String getEidAttr(){
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath( xpath );
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if( node == null ){
			return null;
		}
		String value = node.getText();
		return value;
	}

	public void setEidAttr( String eid ){
		Element element = null;
		element = (Element)this.domNode;
		element.addAttribute("eid",eid == null ? null : String.valueOf(eid));
	}

	/**
	 * Validity is decided wholly by the meta type over the same node; this class adds no checks.
	 */
	public boolean validateType(){
		if(nonNegativeIntegerMetaType.getDomNode()==null){
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		}
		return nonNegativeIntegerMetaType.validateType();
	}
}
