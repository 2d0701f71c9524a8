/*
 * Wraps one dom4j node as a given-name element and reads or writes it through XPath strings taken
 * relative to that node. Every XPath method puts its argument into a template, turns it into a
 * local path with XPathBuilder and selects against domNode. Node lookups then map each found
 * element's name to a class cnml.node.<name>Impl, create it by reflection and bind it to that
 * node. setDomNode must be called before anything else, since the other methods read domNode.
 * xsi:type tells which of the two helper views, name component or local string, applies.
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

public class GivenNameImpl implements GivenName, IDom4jNodeObject{
	private Node domNode;
	public Node getDomNode() {
		return this.domNode;
	}
	public void setDomNode(Node node) {
		this.domNode = node;
	}
	
	/**
	 * Both helpers start unbound and take this object's node on first use; once bound they keep
	 * that node even if setDomNode later points this object elsewhere.
	 */
	NameComponentTypeImpl nameComponentType = new NameComponentTypeImpl();
	LocalStringTypeImpl localStringType = new LocalStringTypeImpl();
	public NameComponentType getNameComponentType() {
		if (nameComponentType.getDomNode() == null)
			nameComponentType.setDomNode(getDomNode());
		return nameComponentType;
	}
	
	public LocalStringType getLocalStringType() {
		if (localStringType.getDomNode() == null)
			localStringType.setDomNode(getDomNode());
		return localStringType;
	}
	
	
	public Object getNodeByXPath(String nodeXPath) {
		// String.valueOf turns a null argument into the text "null", so a null XPath becomes a
		// search for a child named null rather than an error.
		String xpath = "${nodeXPath}"; 
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); 
		String localPath = XPathBuilder.buildStepLocalPath(xpath); 
		Node node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String nodeName = null;
		nodeName = node.getName();
		if (nodeName == null)
			return null;
		IDom4jNodeObject object = null;
		try{
			// An element named Author, for example, becomes a new cnml.node.AuthorImpl bound to
			// that element; any failure to load, create or cast such a class returns null instead
			// of throwing.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch(Exception e){
			return null;
		}
	}
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}"; 
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); 
		String localPath = XPathBuilder.buildStepLocalPath(xpath); 
		List nodes = domNode.selectNodes(localPath);
		if (nodes == null)
			return null;
		// Wrappers keep document order; a single node whose class cannot be loaded, or that has no
		// name, discards the whole list and returns null.
		List result = new ArrayList();
		for (int i = 0;i < nodes.size();i++){
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = null;
			try{
				String nodeName = null;
				nodeName = oneNode.getName();
				if (nodeName == null)
					return null;
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			}catch(Exception e){
				return null;
			}
		}
		return result;
	}
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}"; 
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); 
		// Returns the text of only the first match, or null when nothing matches; getValuesByXPath
		// gives the text of every match in order.
		String localPath = XPathBuilder.buildLocalPath(xpath); 
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String value = node.getText();
		return value;
	}
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}"; 
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); 
		String localPath = XPathBuilder.buildLocalPath(xpath); 
		List nodes = domNode.selectNodes(localPath);
		if (nodes == null)
			return null;
		List result = new ArrayList();
		for (int i = 0;i < nodes.size();i++){
			Node oneNode = (Node)nodes.get(i);
			try{
				String text = null;
				text = oneNode.getText();
				result.add(text);
			}catch(Exception e){
				return null;
			}
		}
		return result;
	}
	
	public String getXPath() {
		// The path comes from dom4j and holds positional predicates where siblings share a name,
		// so it can be used to find this node again from the document root.
		return domNode.getUniquePath();
	}
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}"; 
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); 
		String localPath = XPathBuilder.buildLocalPath(xpath); 
		// A missing target is reported as NodeNotFoundException rather than creating the node.
		Node node = domNode.selectSingleNode(localPath);
		if (node == null)
			throw new NodeNotFoundException();
		String nodeName = null;
		nodeName = node.getName().trim();
		if (nodeName == null)
			throw new NodeNotFoundException();
		// 这些元素的内容以CDATA形式保存
		if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent")
				|| nodeName.equals("LogContent")) {
			// setContent replaces every child of the element with the single CDATA node, so
			// existing child elements are dropped; all other names keep only text through setText.
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String
					.valueOf(text)); // 将字符串转换为CDATA节点

			contents.add(contentNode);
			((Element) node).setContent(contents);
		} else {
			node.setText(text);
		}
	}
	public String asXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath); 
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		return node.asXML();
	}
	public String getText() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath); 
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}
	public void setText(String text) {
		String xpath = ".";
		// The "." path is used as it stands, without XPathBuilder, so this always addresses
		// domNode itself.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.setText(text == null ? null : String.valueOf(text));
	}
	public boolean hasCDATA() throws CNMLException {
		// Only direct children are checked, and domNode must be an Element or the cast fails.
		Element element = (Element)domNode;
		List contents = element.content();
		for (int i = 0;i < contents.size();i++){
			Node node = (Node)contents.get(i);
			if (node.getNodeType() == Node.CDATA_SECTION_NODE){
				return true;
			}
		}
		return false;
	}
	public String getXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath); 
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		// getXML and getXMLText differ from asXML only in how they post-process this same
		// serialization of the node.
		String xml = node.asXML();
		return StringUtil.removeOutsideTag(xml);
	}
	public String getXMLText() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath); 
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String xml = node.asXML();
		return StringUtil.filterAllTag(xml);
	}
	/**
	 * Like the CDATA branch of setValueByXPath, this replaces all existing children of the
	 * element.
	 */
	public void setContentCDATA(String content) {
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String
				.valueOf(content));// 将字符串转换为CDATA节点

		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}
	public void setContentHTML(String domXML) throws CNMLException {
		List contents = new ArrayList();
		Document doc = null;
		try {
			// 解析时不加载外部实体和外部DTD
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null input reaches new StringReader(null), whose exception is caught below, so
			// null ends as the same CNMLException as malformed XML.
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		} catch (Exception e) {
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element becomes the new sole child; the old children are replaced.
		Node contentNode = doc.getRootElement();

		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}
	public String getLangAttr() {
		// Matching on name() compares the literal prefixed name, so the attribute is found only
		// when it is written with the xml prefix.
		String xpath = "@*[name()='xml:lang']";
		String localPath = XPathBuilder.buildLocalPath(xpath); 
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}
	public void setLangAttr(String lang) {
		Node node = domNode.selectSingleNode("@xml:lang");
		// An existing xml:lang attribute has its value changed in place; otherwise a new one is
		// added.
		if (node == null){
			Element element = (Element)domNode;
			element.addAttribute("xml:lang", lang == null ? null : String.valueOf(lang));
		}else{
			node.setText(lang == null ? null : String.valueOf(lang));
		}
	}
	public String getInitialAttr() {
		String xpath = "@initial";
		String localPath = XPathBuilder.buildLocalPath(xpath); 
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}
	public void setInitialAttr(String initial) {
		Element element = (Element)domNode;
		// The initial and abbrev setters add the attribute directly with no lookup first, unlike
		// setLangAttr.
		element.addAttribute("initial", initial == null ? null : String.valueOf(initial));
	}
	public String getAbbrevAttr() {
		String xpath = "@abbrev";
		String localPath = XPathBuilder.buildLocalPath(xpath); 
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null)
			return null;
		String text = node.getText();
		return text;
	}
	public void setAbbrevAttr(String abbrev) {
		Element element = (Element)domNode;
		element.addAttribute("abbrev", abbrev == null ? null : String.valueOf(abbrev));
	}
	public boolean validateType() {
		// Validation always goes through the name-component helper, whatever xsi:type says.
		if (nameComponentType.getDomNode() == null)
			nameComponentType.setDomNode(getDomNode());
		return nameComponentType.validateType();
	}
	public int getType() {
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null)
			return -1;
		String typeName = node.getText();
		// The comparison ignores case, so xsi:type="localstringtype" also gives LOCALSTRINGTYPE; a
		// missing attribute or any other name gives -1.
		if (typeName.equalsIgnoreCase("NameComponentType"))
			return NAMECOMPONENTTYPE;
		if (typeName.equalsIgnoreCase("LocalStringType"))
			return LOCALSTRINGTYPE;
		return -1;
	}
}
