/*
 * Wraps one dom4j node of a CNML document as a ContactRef, and every read or write goes through
 * that node, so setDomNode must be called before any other method. Path lookups pass the caller's
 * path through XPathBuilder and then query relative to the wrapped node. Element matches become
 * typed wrappers by loading a class named after the element. Text for a fixed set of element names
 * is written as CDATA and other text as plain content, while the idref, xpath and href attributes
 * are read and written directly on the wrapped element.
 */
package cnml.node;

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

public class ContactRefImpl
   implements ContactRef ,IDom4jNodeObject

{


	/**
	 * The wrapped node; it is null until setDomNode is called, and nearly every method
	 * dereferences it.
	 */
	private Node domNode;

	
	/**
	 * @return domNode
	 */
	public Node getDomNode() {
		return domNode;
	}

	/**
	 * @param domNode 要设置的 domNode
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}


	/**
	 * Created at once but bound lazily: the first getReferenceType call gives it the current
	 * domNode, and later setDomNode calls do not rebind it because its node is then non-null.
	 */
	ReferenceTypeImpl referenceType = new ReferenceTypeImpl();
	public ReferenceType getReferenceType()
	{
		if (referenceType.getDomNode() == null) {
			referenceType.setDomNode(getDomNode());
		}
		return referenceType;
	}

	/**
	 * Turns a single match into a typed wrapper by reflection, so an element named ReferenceType
	 * becomes a new cnml.node.ReferenceTypeImpl bound to that element. Returns null when nothing
	 * matches, when the node has no name, or when the class cannot be loaded, instantiated or
	 * cast.
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		// The template substitution turns a null argument into the literal string "null" through
		// String.valueOf.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath =  XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(localPath);
		if (node == null) return null;
		String nodeName = null;
		nodeName = node.getName(); 
		if (nodeName == null) return null;
		IDom4jNodeObject object = null;
		try {
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl")
								   .toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Wraps each match the same way as getNodeByXPath, in the order selectNodes returns them; one
	 * node that fails makes the whole call return null rather than a partial list.
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath =  XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(localPath);
		if (nodes == null) return null;
		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName(); 
				if (nodeName == null) return null;
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl")
										.toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			} catch (Exception e) {
				return null;
			}
		}
		return result;
	}

	/**
	 * Unlike the node lookups, value lookups build the path with buildLocalPath and return the
	 * matched node's text, which for an attribute path is the attribute value.
	 */
	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath =  XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null) return null;
		String text = node.getText();
		return text;
	}

	/**
	 * Collects the text of every match in order, and an empty list means the path matched nothing.
	 */
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath =  XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(localPath);
		if (nodes == null) return null;
		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			try {
				String text = null;
				text = oneNode.getText(); 
				result.add(text);
			} catch (Exception e) {
				return null;
			}
		}
		return result;
	}

	public String getXPath()
	{
		return domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path matches nothing.
	 */
	public void setValueByXPath(String nodeXPath,String text) throws cnml.apiengine.baseException.CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath =  XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(localPath);
		if (node == null) throw new cnml.apiengine.baseException.NodeNotFoundException();
		String nodeName = null;
		nodeName = node.getName().trim(); 
		if (nodeName == null) throw new cnml.apiengine.baseException.NodeNotFoundException();
		// For these four element names the whole content is replaced by one CDATA section, so
		// markup in the text is kept as written rather than escaped; any other match gets plain
		// text.
		if(nodeName.equals("Abstract")
		||nodeName.equals("Comment")
		||nodeName.equals("DataContent")
		||nodeName.equals("LogContent")
		){
			List contents = new ArrayList();
			CDATA contentNode 
			= DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element) node).setContent(contents);
		}else{
			node.setText(text);
		}
	}
	/**
	 * Serializes the node selected by "." relative to the wrapped node, including its own tag.
	 */
	public String asXML()
	{
		String xpath = ".";
		String localPath =  XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null) return null;
		return node.asXML();
	}

	public String getText()
	{
		String xpath = ".";
		String localPath =  XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null) return null;
		String text = node.getText();
		return text;
	}

	public void setText(String text)
	{
		String xpath = ".";
		// Queries "." directly rather than through XPathBuilder, and does nothing if nothing is
		// selected.
		Node node = domNode.selectSingleNode(xpath);
		if (node==null) return;
		node.setText(text == null ? null : String.valueOf(text));
	}

	public boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException
	{
		// Only direct children of the wrapped element are checked, so CDATA inside a child element
		// is not counted.
		Element element = (Element) domNode;
		List<Node> contents = element.content();
		for(int i=0;i<contents.size();i++){
			Node node = contents.get(i);
			if(node.getNodeType()==Element.CDATA_SECTION_NODE){
				return true;
			}
		}
		return false;
	}
	/**
	 * Same serialization as asXML, then the result is passed through StringUtil.removeOutsideTag.
	 */
	public String getXML()
	{
		String xpath = ".";
		String localPath =  XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null) return null;
		String xml = node.asXML();
		return StringUtil.removeOutsideTag(xml);
	}

	/**
	 * Same serialization as asXML, then the result is passed through StringUtil.filterAllTag.
	 */
	public String getXMLText()
	{
		String xpath = ".";
		String localPath =  XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null) return null;
		String xml = node.asXML();
		return StringUtil.filterAllTag(xml);
	}

	/**
	 * Discards all existing child content, but not attributes, and leaves a single CDATA node
	 * holding the given string.
	 */
	public void setContentCDATA(String content)
	{
		List contents = new ArrayList();
		CDATA contentNode 
		= DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	/**
	 * Parses the string as a standalone XML document and makes its root element the only child of
	 * the wrapped element, replacing earlier content. Any parse failure is rethrown as
	 * CNMLException.
	 */
	public void setContentHTML(String domXML) throws cnml.apiengine.baseException.CNMLException
	{
		List contents = new ArrayList();
		Document doc = null;
		try{
			SAXReader reader = new SAXReader();
			// external entities and DTDs are not resolved
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(domXML));
		}catch(Exception e){
			throw new cnml.apiengine.baseException.CNMLException("输入的字符串不是一个合法的XML");
		}
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	/**
	 * Returns null when the wrapped element has no idref attribute.
	 */
	public String getIdrefAttr()
	{
		String xpath = "@idref";
		String localPath =  XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null) return null;
		String text = node.getText();
		return text;
	}

	/**
	 * dom4j removes the attribute when the value is null, so passing null clears idref;
	 * setXpathAttr and setHrefAttr behave the same way.
	 */
	public void setIdrefAttr(String idref)
	{
		Element element = (Element) domNode;
		element.addAttribute("idref",idref == null ? null : String.valueOf(idref));
	}

	/**
	 * Returns null when the wrapped element has no xpath attribute.
	 */
	public String getXpathAttr()
	{
		String xpath = "@xpath";
		String localPath =  XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null) return null;
		String text = node.getText();
		return text;
	}

	public void setXpathAttr(String xpath)
	{
		Element element = (Element) domNode;
		element.addAttribute("xpath",xpath == null ? null : String.valueOf(xpath));
	}

	/**
	 * Returns null when the wrapped element has no href attribute.
	 */
	public String getHrefAttr()
	{
		String xpath = "@href";
		String localPath =  XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(localPath);
		if (node == null) return null;
		String text = node.getText();
		return text;
	}

	public void setHrefAttr(String href)
	{
		Element element = (Element) domNode;
		element.addAttribute("href",href == null ? null : String.valueOf(href));
	}


}
