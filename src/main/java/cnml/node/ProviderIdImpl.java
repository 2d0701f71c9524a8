/*
 * Wraps one dom4j node and answers XPath queries relative to it: matched elements come back as
 * wrapper objects built by reflection from their element names, and other methods read or replace
 * text, serialize the node, or replace its children with a CDATA section or a parsed XML fragment.
 * All methods work on the shared domNode, so setDomNode must be called first. Several methods also
 * require domNode to be an Element, because they cast it to one.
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

/** ProviderId类默认实现
 *
 */
public class ProviderIdImpl implements ProviderId, IDom4jNodeObject {
    /** 此节点对应的dom4j索引对象,外部不能访问和修改此对象 */
    private Node domNode = null;
    /** 构造方法 */
    public ProviderIdImpl() {
    }
    /** 得到此节点对应的dom4j索引对象,外部不能访问和修改此对象  */
    public Node getDomNode() {
        return domNode;
    }
    /** 设定此节点对应的dom4j索引对象 */
    public void setDomNode(Node domNode) {
        this.domNode = domNode;
   }
    /** 根据XPATH查询指定的节点 */
	public Object getNodeByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		// The template holds only the placeholder, so the result is just the argument; a null
		// argument becomes the string "null".
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		// Only the first match is used, and the search is relative to domNode.
		Node node = domNode.selectSingleNode(localPath);
		if (node == null) return null;
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null) return null;
		
		IDom4jNodeObject nodeObject = null;
		try {
			// The element name selects the wrapper class: an element named Title loads
			// cnml.node.TitleImpl. A missing class, a failed instantiation or a class that is not
			// an IDom4jNodeObject all end in the catch and return null.
			Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			nodeObject = (IDom4jNodeObject) nodeClass.newInstance();
			nodeObject.setDomNode(node);
			return nodeObject;
		} catch(Exception e) {
			return null;
		}
	}
	/** 根据XPATH查询指定的节点,得到list */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		// Unlike getNodeByXPath, every match is collected, in the order dom4j returns them.
		List nodes = domNode.selectNodes(localPath);
		if (nodes == null) return null;
		List results = new ArrayList();
		for (int i=0; i<nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject nodeObject = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				// A single unnamed node, or a single failure below, makes the whole call return
				// null, and the wrappers already built are discarded.
				if (nodeName == null)
					return null;
				Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				nodeObject = (IDom4jNodeObject) nodeClass.newInstance();
				nodeObject.setDomNode(oneNode);
				results.add(nodeObject);
			} catch (Exception e) {
				return null;
			}
		}
		return results;
	}
	
	/** 根据XPATH查询指定节点的文本 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Text lookups use buildLocalPath, while the node lookups above use buildStepLocalPath.
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		// getText gives the text of this node as dom4j defines it for its type.
		String text = node.getText();
		return text;
	}
    /** 根据XPATH查询指定节点的文本组 */
    public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(localPath);
		if (nodes == null) return null;
		List results = new ArrayList();
		for (int i=0; i<nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			try {
				String text = null;
				text = oneNode.getText();
				results.add(text);
			} catch (Exception e) {
				// As with the node list, one failure turns the whole result into null.
				return null;
			}
		}
		return results;
    }
    /** 得到本节点位于源文件中的XPATH */
    public String getXPath() {
        // The path is the node's unique path within its own document, so it can change when the
        // tree is restructured.
        return domNode.getUniquePath();
    }
    /** 根据XPATH查询本中指定节点,并设定相应的文本 */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		Node node = domNode.selectSingleNode(localPath);
		if (node == null)
			throw(new NodeNotFoundException());
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null)
			throw(new NodeNotFoundException());
		// The name is trimmed before comparison, so only exact, case-sensitive matches of the four
		// names take the CDATA branch.
		nodeName = nodeName.trim();
		// For these four elements all existing children are replaced by one CDATA section, so
		// markup characters in text such as "a<b" are written as-is rather than escaped; any other
		// node simply gets setText.
		if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA((text == null ? null : String.valueOf(text)));
			contents.add(contentNode);
			((Element) node).setContent(contents);
		}
		else
			node.setText(text);
	}
    /** 得到其asXML结果 */
    public String asXML() {
        // "." refers to domNode itself, so asXML and the two getters that follow work on this
        // node.
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node == null)
            return null;
        return node.asXML();
    }
    /** 得到其getText结果 */
    public String getText() {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node == null) return null;
        String text = node.getText();
        return text;
    }
    /** 设定其Text文本 */
    public void setText(String text) {
        String xpath = ".";
        // Unlike the getters, the "." path is used as-is, without going through XPathBuilder.
        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.setText((text == null ? null : String.valueOf(text)));
        }
    }
    /** 是否包含CDATA */
    public boolean hasCDATA() throws CNMLException {
    	// Only direct content is checked, and the scan returns true at the first CDATA child.
    	// Nested CDATA inside child elements is not found.
    	Element element = (Element) domNode;
    	List contents = element.content();
    	int i;
    	for (i=0; i<contents.size(); i++) {
    		Node child = (Node) contents.get(i);
    		if (child.getNodeType() == Node.CDATA_SECTION_NODE)
    			return true;
    	}
    	return false;
    }
    /** 得到其Outside之间的XML */
    public String getXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String xml = node.asXML();
		return StringUtil.removeOutsideTag(xml);
    }
    /** 得到其所有Tag之间的文本 */
    public String getXMLText() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String xml = node.asXML();
		// The serialized XML, including this node's own tag, is passed to StringUtil for
		// filtering.
		return StringUtil.filterAllTag(xml);
    }
	/** 设定正文内容(文本型) */
	public void setContentCDATA(String content) {
		// Any existing children of domNode are dropped and replaced by this single CDATA section.
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA((content == null ? null : String.valueOf(content)));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}
	/** 设定正文内容(HTML型) */
	public void setContentHTML(String domXML) throws CNMLException {
		List contents = new ArrayList();
		Document doc = null;
		try {
		    // 不加载外部实体和外部DTD
		    SAXReader reader = new SAXReader();
		    // External DTDs and external general and parameter entities are turned off before
		    // parsing the caller's string.
		    reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    // A null argument reaches StringReader as null. The resulting exception is caught
		    // below and reported as invalid XML, like any other parse failure.
		    doc = reader.read(new StringReader((domXML == null ? null : String.valueOf(domXML))));
		}
		catch (Exception e) {
		    throw(new CNMLException("输入的字符串不是一个合法的XML"));
		}
		// Only the root element of the parsed fragment becomes the new single child. Text or
		// comments outside the root are not kept.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}
}
