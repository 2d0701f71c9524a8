/*
 * Wraps one dom4j Orientation element and gives XPath reads and writes, content replacement and
 * attribute access on it. Every method dereferences domNode, so setDomNode must come first. Node
 * lookups build a cnml.node "Impl" wrapper by reflection from the element name, and value lookups
 * return text. The id, eid and type-check calls do no work themselves: each one first binds the
 * shared StringMetaTypeImpl helper to this node if it has none yet, then forwards the call to it.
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

public class OrientationImpl implements Orientation,IDom4jNodeObject {
	/**
	 * The wrapped node; it stays null until setDomNode is called.
	 */
	private Node domNode;
	
	public Node getDomNode() {
		return domNode;
	}
	
	public void setDomNode(Node node) {
		this.domNode = node;
	}
  
  // attribute access is delegated to a StringMetaType view of the same node
StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();

/**
 * Returns the shared helper itself, so changes made through it act on this same element.
 */
public StringMetaType getStringMetaType() {
  if (stringMetaType.getDomNode() == null) {
    stringMetaType.setDomNode(getDomNode());
  }
  return stringMetaType;
}
  
	
	/**
	 * Loads cnml.node.<elementName>Impl, so a child named Orientation comes back as a new
	 * OrientationImpl bound to it. It returns null on no match, on a nameless node, or on any
	 * reflection failure.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// A null path becomes the string "null" here, not an exception.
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
	 * Returns null for the whole call, not a partial list, as soon as one node is nameless or
	 * cannot be wrapped; no match gives an empty list.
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
	 * Returns the text of the first match, or null when nothing matches.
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
	
	/**
	 * Returns the text of each match in document order; any failure discards the values already
	 * gathered and returns null.
	 */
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
	 * Fails with NodeNotFoundException on no match or on a match without a name.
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
			// These four element names get their children replaced by a single CDATA section.
			// Every other node, including attributes, takes the text through setText.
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
	 * "." selects the bound node, so this returns its own serialization with the enclosing tag.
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
		
		// The raw "." is used here without XPathBuilder; a null match leaves the node unchanged.
		Node aNode = domNode.selectSingleNode(xpath);
		
		if (aNode != null) {
			aNode.setText(text == null ? null : String.valueOf(text));
		}
	}
	
	/**
	 * Only immediate content is inspected, and the bound node must be an Element for the cast to
	 * succeed.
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
	 * Takes the asXML output and passes it through StringUtil.removeOutsideTag; getXMLText uses
	 * StringUtil.filterAllTag instead.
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
	 * Replaces all child content with one CDATA section and leaves the attributes alone.
	 */
	public void setContentCDATA(java.lang.String content){
		List contents = new ArrayList();
		CDATA contentNode
		= DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	
	/**
	 * The parsed root element becomes the sole child. Null input makes StringReader throw inside
	 * the try block, so it is reported as the same CNMLException as malformed XML.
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
	
	
/**
 * Each attribute accessor repeats the lazy bind before delegating, so the helper works even if
 * getStringMetaType was never called.
 */
public java.lang.String getIdAttr(){
  if (stringMetaType.getDomNode() == null) {
    stringMetaType.setDomNode(getDomNode());
  }
  return stringMetaType.getIdAttr();
}

public void setIdAttr(java.lang.String id){
  if (stringMetaType.getDomNode() == null) {
    stringMetaType.setDomNode(getDomNode());
  }
  stringMetaType.setIdAttr(id);
}

public java.lang.String getEidAttr(){
  if (stringMetaType.getDomNode() == null) {
    stringMetaType.setDomNode(getDomNode());
  }
  return stringMetaType.getEidAttr();
}

public void setEidAttr(java.lang.String eid){
  if (stringMetaType.getDomNode() == null) {
    stringMetaType.setDomNode(getDomNode());
  }
  stringMetaType.setEidAttr(eid);
}

/**
 * The type check itself is done by StringMetaTypeImpl, on the same node that holds the id and eid
 * attributes.
 */
public boolean validateType(){
  if (stringMetaType.getDomNode() == null) {
    stringMetaType.setDomNode(getDomNode());
  }
  return stringMetaType.validateType();
}


}
