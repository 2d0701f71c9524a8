/*
 * Wraps one dom4j node that holds a size-in-bytes value and lets callers read and change it
 * through XPath strings taken relative to that node. Lookups pass each path through XPathBuilder
 * and query the wrapped node. They then either return text or build a typed wrapper by turning the
 * found element's name into a cnml.node class name. Writers replace text, CDATA or child content
 * in place, so changes show in the owning document. Type checks go to a
 * NonNegativeIntegerMetaTypeImpl that is pointed at the same node on first use, so setDomNode must
 * be called before any other method.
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

public class SizeInBytesImpl implements SizeInBytes, IDom4jNodeObject {
	private Node domNode;
	
	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Helper that does the non-negative integer checks; it is created without a node and only gets
	 * one when getNonNegativeIntegerMetaType or validateType first runs.
	 */
	NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType;

	public SizeInBytesImpl() {
		nonNegativeIntegerMetaType = new NonNegativeIntegerMetaTypeImpl();
	}
	
	public NonNegativeIntegerMetaType getNonNegativeIntegerMetaType() {
		// The helper is bound here rather than in the constructor because domNode is still null
		// when the object is built; once bound, both objects see the same node.
		if(nonNegativeIntegerMetaType.getDomNode()==null){
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		}		
		return this.nonNegativeIntegerMetaType;
	}
	//不同的节点检索方法
	public Object getNodeByXPath(String nodeXPath) {
		//XPath中所有变量参数, 由调用方实现替换
		String xpath = "${nodeXPath}";
		// The template holds only the placeholder, so the result is the argument itself, and a
		// null argument becomes the literal path "null".
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));	
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		// Only the first match in document order is used; any further matches are ignored.
		Node node = domNode.selectSingleNode(xpath);
		if (null == node) {
			return null;
		}

		String nodeName = null;
		nodeName = node.getName();
		// Text and other nameless nodes give null here, so only named nodes reach the reflective
		// step.
		if (null == nodeName) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			// Maps the element name to a wrapper class, so an element named OrderingKey gives
			// cnml.node.OrderingKeyImpl. A missing class, a failed no-argument constructor or a
			// class that is not an IDom4jNodeObject all end in the catch and a null result.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		} catch (Exception e) {
			return null;
		}
	}
	public List getNodesByXPath(String nodeXPath) {
		//XPath中所有变量参数, 由调用方实现替换
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));	
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(xpath);
		if (null == nodeList) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				if (null == nodeName) {
					// One nameless or unmappable node makes the whole call return null instead of
					// a partial list, so callers cannot tell which match failed.
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}
	
	//查询节点文本值的检索方法
	public String getValueByXPath(String nodeXPath) {
		//XPath中所有变量参数, 由调用方实现替换
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Uses buildLocalPath rather than the step form used by the node lookups, and returns the
		// text of the first match: an element's text or an attribute's value.
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;	
		node = domNode.selectSingleNode(xpath);
		if (null == node) {
			return null;
		}
		String text = node.getText();
		return text;
	}
	public List getValuesByXPath(String nodeXPath) {
		//XPath中所有变量参数, 由调用方实现替换
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(xpath);
		if (null == nodeList) {
			return null;
		}
		List<String> resultList = new ArrayList<String>();
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			try {
				String text = null;	
				text = oneNode.getText();
				resultList.add(text);
			} catch (Exception e) {
				return null;
			}
		}

		return resultList;
	}
	
	//获取自身节点的XPath
	public String getXPath() {
		// getUniquePath gives an absolute path from the document root, adding position predicates
		// where siblings share a name.
		return domNode.getUniquePath();
	}
	//设置节点文本值
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		//XPath中所有变量参数, 由调用方实现替换
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(xpath);
		if (null == node) {
			// Unlike the getters, a missing target is an error here, so a write never silently
			// does nothing.
			throw new NodeNotFoundException();
		}
			
	
		String nodeName = null;
		nodeName = node.getName().trim();
		if (null == nodeName) {
			throw new NodeNotFoundException();
		}
		//设置CDATA文本值的检索方法
		if(nodeName.equals("Abstract")||nodeName.equals("Comment")
				||nodeName.equals("DataContent")
				||nodeName.equals("LogContent")){
			// These four element names carry free text, so their whole content is replaced by one
			// CDATA section and any child elements or earlier text under them are dropped; every
			// other name gets plain setText.
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);				
		} else {
			node.setText(text);
		}
	}
	
	//获取自身节点及其内容的XML字符串的检索方法
	public String asXML() {
			String xpath = ".";
			xpath = XPathBuilder.buildLocalPath(xpath);
			Node node = null;	
			node = domNode.selectSingleNode(xpath);
			if (null == node) {
				return null;
			}
			return node.asXML();
	}
	//获取自身节点的文本值的检索方法
	public String getText() {
		String xpath = ".";
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;	
		node = domNode.selectSingleNode(xpath);
		if (null == node) {
			return null;
		}
		String text = node.getText();
		return text;
	}
	//设置自身节点的文本值的检索方法
	public void setText(String _text) {	
		String xpath = ".";
		// The "." path selects domNode itself and, unlike the readers above, is used without
		// XPathBuilder.
		Node node = domNode.selectSingleNode(xpath);
		if (null != node) {
			node.setText(_text == null ? null : String.valueOf(_text));	
		}
	}
	//验证节点是否包含CDATA
	public boolean hasCDATA() throws CNMLException{
		// Assumes the wrapped node is an Element, and any other node type fails with a
		// ClassCastException; only direct children are checked, so CDATA nested inside a child
		// element gives false.
		Element element =(Element)domNode;
		List contents = element.content();
		for(int i=0; i<contents.size(); i++){
			Node node =(Node) contents.get(i);
			if(node.getNodeType()==Node.CDATA_SECTION_NODE){
				return true;
			}
		}
		return false;
	}
	//获取自身节点的内容的XML字符串的检索方法，此方法用于只获取节点内容时调用。
	public String getXML() {
		String xpath = ".";
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;	
		node = domNode.selectSingleNode(xpath);
		if (null == node) {
			return null;
		}
		String xml = node.asXML();
		// Differs from asXML only in passing the serialized element through
		// StringUtil.removeOutsideTag before returning it.
		return StringUtil.removeOutsideTag(xml);
	}
	//获取自身节点的内容的纯文本值的检索方法
	public String getXMLText(){
		String xpath = ".";
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;	
		node = domNode.selectSingleNode(xpath);
		if (null == node) {
			return null;
		}
		String xml = node.asXML();
		// Same serialization as getXML, but StringUtil.filterAllTag is applied instead to give the
		// plain-text form.
		return StringUtil.filterAllTag(xml);
	}
	//设置CDATA文本值的检索方法
	public void setContentCDATA(String content){
		List contents = new ArrayList();
		// Replaces every child of the element, text and elements alike, with one CDATA section,
		// without the element-name check that setValueByXPath makes.
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element)domNode).setContent(contents);		
	}
	//设置HTMLXML文本值的检索方法
	public void setContentHTML(String domXML) throws CNMLException{
		List contents = new ArrayList();
		//将String输入转换成XML
		Document doc = null;
		try{
		SAXReader reader = new SAXReader();
		// These three features keep the parser from resolving external entities or fetching an
		// external DTD, so the string is parsed only from its own characters.
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// A null argument makes StringReader throw, and the catch below turns that into the same
		// CNMLException as malformed XML.
		doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		}catch (Exception e){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element becomes the new content, replacing all existing children;
		// anything outside the root, such as a comment before it, is lost.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
		
	}
	//获取id属性的检索方法
	public String getIdAttr() {
		String xpath = "@id";
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;	
		node = domNode.selectSingleNode(xpath);
		if (null == node) {
			return null;
		}
		String text = node.getText();
		return text;
	}
	
	//设置id属性的检索方法
	public void setIdAttr(String _id) {
		Element element = (Element)domNode;
		// dom4j removes the attribute when the value is null, so passing null clears id instead of
		// writing an empty value.
		element.addAttribute("id", _id == null ? null : String.valueOf(_id));	
	}
	//获取eid属性的检索方法
	public String getEidAttr() {
		String xpath = "@eid";
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;	
		node = domNode.selectSingleNode(xpath);
		if (null == node) {
			return null;
		}
		String text = node.getText();
		return text;
	}
	
	//设置eid属性的检索方法
	public void setEidAttr(String _eid) {
		Element element = (Element)domNode;
		element.addAttribute("eid", _eid == null ? null : String.valueOf(_eid));	
	}
	public boolean validateType (){
		// Binds the helper to this node the same way as getNonNegativeIntegerMetaType, so
		// validation works even if that getter was never called.
		if(nonNegativeIntegerMetaType.getDomNode()==null){
			nonNegativeIntegerMetaType.setDomNode(getDomNode());
		}
		return nonNegativeIntegerMetaType.validateType();
	}
}
