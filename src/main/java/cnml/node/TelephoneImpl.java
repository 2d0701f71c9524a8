/*
 * Wraps one dom4j element for the Telephone interface. The XPath lookup, update, asXML and
 * getXPath methods work as in TargetImpl, resolving paths from domNode and wrapping matched
 * elements by reflection. The remaining methods read or replace the element's own content, and
 * setText, setContentCDATA and setContentHTML each overwrite what was there. setDomNode must run
 * before the other methods, since each of them dereferences domNode.
 */
package cnml.node;

import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;

import org.dom4j.Node;

public class TelephoneImpl implements cnml.node.Telephone,IDom4jNodeObject {

	/**** local variable begin ****/

	private Node domNode;

	/**** local variable end ****/

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	public java.lang.Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
			xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		org.dom4j.Node aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		else {
			String nodeName = null;
			nodeName = aNode.getName();
			if(nodeName == null){
				return null;
			}
			else {
				IDom4jNodeObject object = null;
				try{
					// wrapper class is resolved from the element name, e.g. "Role" -> cnml.node.RoleImpl
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(aNode);
				}
				catch(Exception e){
					return null;
				}
				return (java.lang.Object)object;
			}
		}
	}


	public java.util.List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
			xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		java.util.List nodeList = domNode.selectNodes(path);
		if(nodeList == null){
			return null;
		}
		java.util.List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				// One unnamed match or failed wrapper makes the entire result null, discarding
				// wrappers already built.
				if(nodeName == null){
					return null;
				}
				else {
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}
			}
			catch(Exception e){
				return null;
			}
		}
		return resultList;
	}


	public java.lang.String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
			xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		// null means no match; an element with no text gives an empty string.
		if(aNode == null){
			return null;
		}
		else {
			java.lang.String value = aNode.getText();
			return value;
		}
	}


	public java.util.List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
			xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		java.util.List nodeList = domNode.selectNodes(path);
		if(nodeList == null){
			return null;
		}
		java.util.List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			try {
				java.lang.String value = null;
				value = oneNode.getText();
				resultList.add(value);
			}
			catch(Exception e){
				return null;
			}
		}
		return resultList;
	}


	public java.lang.String getXPath() {
		return this.domNode.getUniquePath();
	}


	public void setValueByXPath(String nodeXPath, java.lang.String text) throws cnml.apiengine.baseException.CNMLException {
		String xpath = "${nodeXPath}";
			xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = domNode.selectSingleNode(path);
		// A missing node is an error here, unlike the getters, which return null.
		if(aNode == null){
			throw new NodeNotFoundException();
		}
		else {
			String nodeName = null;
			nodeName = aNode.getName();
			if(nodeName == null){
				throw new NodeNotFoundException();
			}
			else {
				nodeName = nodeName.trim();
				// these elements keep their content as CDATA
				if(nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")){
					java.util.List contents = new java.util.ArrayList();
					// Only these four element names get a CDATA child; setContent drops every
					// previous child, including nested elements.
					org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(text == null?null:String.valueOf(text));
					contents.add(contentNode);
					((org.dom4j.Element)aNode).setContent(contents);
				}
				else{
					aNode.setText(text);
				}
			}
		}
	}


	public java.lang.String asXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		else {
			return aNode.asXML();
		}
	}


	public java.lang.String getText() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = null;
		// dom4j getText on an element joins only its direct text and CDATA children, not text
		// inside nested elements.
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		else {
			java.lang.String value = aNode.getText();
			return value;
		}
	}


	public void setText(java.lang.String text) {
		String xpath = ".";
		// Selects '.' directly, without the path builder the getters use, and does nothing when
		// the selection is null.
		org.dom4j.Node aNode = domNode.selectSingleNode(xpath);
		if(aNode != null){
			aNode.setText(text == null?null:String.valueOf(text));
		}
	}


	/**
	 * Checks direct children only, so a CDATA section inside a nested child element gives false.
	 * The cast fails if the wrapped node is not an element.
	 */
	public boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException {
		org.dom4j.Element element = (org.dom4j.Element)this.domNode;
		java.util.List contents = element.content();
		for(int i=0;i<contents.size();i++){
			org.dom4j.Node node = (org.dom4j.Node)contents.get(i);
			if(node.getNodeType() == org.dom4j.Node.CDATA_SECTION_NODE){
				return true;
			}
		}
		return false;
	}


	public java.lang.String getXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		else {
			// Serializes the element with its own tag and hands the string to removeOutsideTag;
			// getXMLText below hands the same string to filterAllTag instead.
			java.lang.String xml = aNode.asXML();
			return StringUtil.removeOutsideTag(xml);
		}
	}


	public java.lang.String getXMLText() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		else {
			java.lang.String xml = aNode.asXML();
			return StringUtil.filterAllTag(xml);
		}
	}


	public void setContentCDATA(java.lang.String content) {
		java.util.List contents = new java.util.ArrayList();
		// Replaces all children, elements and text alike, with one CDATA section. Unlike
		// setValueByXPath, this applies whatever the element's name.
		org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(content == null?null:String.valueOf(content));
		contents.add(contentNode);
		((org.dom4j.Element)this.domNode).setContent(contents);
	}


	public void setContentHTML(java.lang.String domXML) throws cnml.apiengine.baseException.CNMLException {
		java.util.List contents = new java.util.ArrayList();
		org.dom4j.Document doc = null ;
		try{
			// External general and parameter entities and external DTD loading are switched off,
			// so parsing reads only the given string.
			org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null argument reaches StringReader as null, so it fails inside the try and is
			// reported the same way as malformed XML.
			doc = reader.read(new java.io.StringReader(domXML == null?null:String.valueOf(domXML)));
		}
		catch(Exception e){
			// Any parse or feature-setting failure is rethrown as CNMLException with a fixed
			// message, and the cause is not attached.
			throw new  cnml.apiengine.baseException.CNMLException("输入的字符串不是一个合法的XML");
		}
		// setContent is given only the parsed root element, so whatever the wrapped element held
		// is replaced. Anything in the parsed document outside the root is not carried over.
		org.dom4j.Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((org.dom4j.Element)this.domNode).setContent(contents);
	}

}
