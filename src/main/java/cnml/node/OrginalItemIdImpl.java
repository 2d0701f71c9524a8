/*
 * Wraps one dom4j node and gives XPath reads and writes relative to it, plus ways to replace its
 * whole content. A node must be bound with setDomNode before any other call, because every method
 * dereferences domNode and throws NullPointerException while it is unset. Each lookup puts the
 * caller's path into a template, normalises it through XPathBuilder, and selects against the bound
 * node. Node lookups wrap each hit in the cnml.node "Impl" class named after the element, and
 * value lookups return the node's text. Writers either set plain text or replace all children with
 * a CDATA section or a parsed XML element.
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

public class OrginalItemIdImpl implements OrginalItemId,IDom4jNodeObject {
	private Node domNode;
	
	public Node getDomNode() {
		return domNode;
	}
	
	public void setDomNode(Node node) {
		this.domNode = node;
	}
	
	/**
	 * Returns the first match wrapped in a new cnml.node.<name>Impl bound to that node; for
	 * example, an element named Orientation yields an OrientationImpl. It returns null when
	 * nothing matches, when the node has no name, or when the class cannot be loaded, instantiated
	 * or cast to IDom4jNodeObject.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// String.valueOf turns a null argument into the literal path "null" instead of failing
		// here.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildStepLocalPath(xpath);//将XPath分解为本地中的XPath
		Node aNode = domNode.selectSingleNode(path);
		
		if (aNode == null) return null;
		
		String nodeName = null;
		nodeName = aNode.getName();
		
		if (nodeName == null) {
			return null;
		} else {
			IDom4jNodeObject object = null;
			
			try {
				Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(aNode);
              
				return object;
			} catch (Exception e) {
				return null;
			}
		}
	}
	
	/**
	 * Wraps every match in document order and gives an empty list when nothing matches. A single
	 * unnamed node or unloadable class makes the whole call return null rather than a partial
	 * list.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildStepLocalPath(xpath);//将XPath分解为本地中的XPath
		
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null) return null;
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null) {
					return null;
				} else {
					Class clazz = Class.forName("cnml.node." + nodeName + "Impl");
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}
	
	/**
	 * Unlike the node lookups, value lookups resolve the path with buildLocalPath, not
	 * buildStepLocalPath.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildLocalPath(xpath);//将XPath分解为本地中的XPath
		
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		
		if (aNode == null) {
			return null;
		} else {
			String value = aNode.getText();
			return value;
		}
	}
	
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildLocalPath(xpath);//将XPath分解为本地中的XPath
		
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null) return null;
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			try {
				String value = null;
				value = oneNode.getText();
				resultList.add(value);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}
	
	public String getXPath() {
		return domNode.getUniquePath();
	}
	
	/**
	 * Throws NodeNotFoundException when the path matches nothing, or matches a node that has no
	 * name.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		
		String path = XPathBuilder.buildLocalPath(xpath);//将XPath分解为本地中的XPath
		
		Node aNode = domNode.selectSingleNode(path);
		
		if (aNode == null) {
			throw new NodeNotFoundException();
		}
		
		String nodeName = null;
		nodeName = aNode.getName();
		
		if (nodeName == null) {
			throw new NodeNotFoundException();
		} else {
			nodeName = nodeName.trim();
			// For elements named Abstract, Comment, DataContent or LogContent (after trimming),
			// all children are replaced by one CDATA section, so markup characters in the text
			// stay literal. Any other node just gets plain text.
			if ((nodeName.equals("Abstract"))
			|| (nodeName.equals("Comment"))
			|| (nodeName.equals("DataContent"))
			|| (nodeName.equals("LogContent"))) {
				List contents = new ArrayList();
				CDATA contentNode
				= DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
				contents.add(contentNode);
				((Element)aNode).setContent(contents);
			} else {
				aNode.setText(text);
			}
		}
	}
	
	/**
	 * "." resolves to the bound node itself, so the result is its full serialization, including
	 * its own tag.
	 */
	public java.lang.String asXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);//将XPath分解为本地中的XPath
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		} else {
			return aNode.asXML();
		}
	}
	
	public java.lang.String getText() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);//将XPath分解为本地中的XPath
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		} else {
			String text = aNode.getText();
			return text;
		}
	}
	
	public void setText(java.lang.String text) {
		String xpath = ".";
		
		// Selects the raw "." without going through XPathBuilder. If there is no match, the call
		// silently does nothing.
		Node aNode = domNode.selectSingleNode(xpath);
		
		if (aNode != null) {
			aNode.setText(text == null ? null : String.valueOf(text));
		}
	}
	
	/**
	 * Scans only direct children, so CDATA nested inside a child element is not found. The cast
	 * requires the bound node to be an Element.
	 */
	public boolean hasCDATA() throws CNMLException {
		Element element = (Element)domNode;
		List contents = element.content();
		Node node;
		for (int i = 0; i < contents.size(); i++){
			node = (Node)contents.get(i);
			// 4 == Node.CDATA_SECTION_NODE
			if (node.getNodeType() == 4) {
				return true;
			}        
		}
		return false;
	}
	
	/**
	 * Takes the same serialization as asXML and passes it through StringUtil.removeOutsideTag;
	 * getXMLText passes it through StringUtil.filterAllTag instead.
	 */
	public java.lang.String getXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);//将XPath分解为本地中的XPath
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		} else {
			String xml = aNode.asXML();
			return StringUtil.removeOutsideTag(xml);
		}
	}
	
	public java.lang.String getXMLText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);//将XPath分解为本地中的XPath
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		} else {
			String xml = aNode.asXML();
			return StringUtil.filterAllTag(xml);
		}
	}
	
	/**
	 * Drops every existing child (text, elements and CDATA) and leaves one CDATA section.
	 * Attributes are not part of an element's content and stay as they are.
	 */
	public void setContentCDATA(java.lang.String content){
		List contents = new ArrayList();
		CDATA contentNode
		= DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	
	/**
	 * Parses the string and makes its root element the only child of the bound element. A null
	 * string fails inside StringReader and, like any parse error, surfaces as a CNMLException with
	 * a fixed message.
	 */
	public void setContentHTML(java.lang.String domXML) throws CNMLException{
		List contents = new ArrayList();
		Document aDoc = null;
		try {
			// external entities and DTDs are not resolved
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			aDoc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		}catch (Exception e) {
			throw new cnml.apiengine.baseException.CNMLException("输入的字符串不是一个合法的XML");
		}
		Node contentNode = (Node)aDoc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	
	
}
