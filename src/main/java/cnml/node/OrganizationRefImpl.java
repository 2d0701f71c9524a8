/*
 * Wraps one dom4j node and gives read and write access to it and to the nodes under it through
 * relative XPath strings. Lookups that return nodes turn each match into a wrapper object by
 * reflection: they load the class in cnml.node named after the element plus "Impl" and hand it the
 * matched node. The reference-type view shares the same node and is bound on first request.
 * setDomNode must be called before any other method, because each method works on domNode.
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

public class OrganizationRefImpl implements OrganizationRef,IDom4jNodeObject {
	
	/**
	 * The wrapped node; it is null until setDomNode runs, and calling the lookup methods before
	 * then throws NullPointerException.
	 */
	private Node domNode;
	
	public Node getDomNode(){
		return domNode;
	}
	
	public void setDomNode(Node node){
		domNode = node;
	}                                              
					                               
	/**
	 * The reference view is built eagerly but gets its node only in getReferenceType; once bound,
	 * it keeps that node even if setDomNode is later given another one.
	 */
	ReferenceTypeImpl referenceType = new ReferenceTypeImpl();                               

	public ReferenceType getReferenceType(){
		if (referenceType.getDomNode() == null){
			referenceType.setDomNode(getDomNode());
		}
		return referenceType;
	}
	                               
	// ----------------------------------------------------
	//  获取特定类型子元素对象方法                          
	// ----------------------------------------------------
	public Object getNodeByXPath(String nodeXPath){
		// The template holds only the placeholder, so after substitution xpath is just the
		// caller's path; a null path becomes the text "null" through String.valueOf.
		final String cstTemplate0="${nodeXPath}";

		String xpath = cstTemplate0;
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
	
		// Lookups that return nodes go through buildStepLocalPath, while the value lookups below
		// use buildLocalPath.
		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		Node node = domNode.selectSingleNode(localPath);

		if (node == null){
			return null;
		}
		
		String name = null;
		
		name = node.getName();
		
		if (name == null){
			return null;
		}
		
		IDom4jNodeObject object = null;

		try{
			// An element named Contact maps to cnml.node.ContactImpl; a missing class, no public
			// no-arg constructor or a class that is not an IDom4jNodeObject all end in the catch
			// and give null.
			Class nodeClass=Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			
			object = (IDom4jNodeObject)nodeClass.newInstance();

			object.setDomNode(node);

			return object;
		}catch(Exception e){
			return null;
		}
	}

	// ----------------------------------------------------
	//  获取特定类型子元素列表对象方法(可能多个)
	// ----------------------------------------------------
	public List getNodesByXPath(String nodeXPath){
		final String cstTemplate0="${nodeXPath}";

		String xpath = cstTemplate0;
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
	
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		
		// Each match gets its own wrapper, in the order the query returns them.
		List nodeList = domNode.selectNodes(localPath);	

		if (nodeList == null){
			return null;
		}

		List resultList = new ArrayList();
		
		for (int i=0; i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
	
			IDom4jNodeObject object = null;
	
			try{
				String name = null;
				
				name = oneNode.getName();
				
				// A single unnamed or unmappable match makes the whole call return null, and
				// wrappers already built are dropped.
				if (name == null){
					return null;
				}
				
				Class nodeClass=Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			
				object = (IDom4jNodeObject)nodeClass.newInstance();
			
				object.setDomNode(oneNode);
			
				resultList.add(object);
			}catch(Exception e){
				return null;
			}
		}

		return resultList;
	}

	// ----------------------------------------------------
	//  获取特定类型子元素值对象方法
	// ----------------------------------------------------
	public String getValueByXPath(String nodeXPath){
		final String cstTemplate0="${nodeXPath}";

		String xpath = cstTemplate0;
		
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
	
		// Value lookups return the matched node's text and work for attribute paths such as
		// "@kind" as well as elements.
		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		
		node = domNode.selectSingleNode(localPath);	
		
		if (node == null){
			return null;
		}

		String text= node.getText();

		return text;
	}
	
	// ----------------------------------------------------
	//  获取特定类型子元素值列表方法(可能多个)
	// ----------------------------------------------------
	public List getValuesByXPath(String nodeXPath){
		final String cstTemplate0="${nodeXPath}";

		String xpath = cstTemplate0;
	
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
		
		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		// Each match contributes its text, so two matching elements give a list of two strings.
		List nodeList = domNode.selectNodes(localPath);	

		if (nodeList == null){
			return null;
		}

		List resultList = new ArrayList();

		for (int i=0; i < nodeList.size(); i++){
			Node oneNode = (Node)nodeList.get(i);
	
			try{
				String text = null;
				
				text = oneNode.getText();

				resultList.add(text);
			}catch(Exception e){
				return null;
			}
		}

		return resultList;
	}
	
	// ----------------------------------------------------
	//  获取节点的完整路径字符串
	// ----------------------------------------------------
	public String getXPath() {
		// The path is absolute from the document root, with position indexes where siblings share
		// a name.
		return domNode.getUniquePath();
	}
	
	// ----------------------------------------------------
    //  设置节点XPath相对于当前节点下的数据内容
	// ----------------------------------------------------
	public void setValueByXPath(String nodeXPath,String nodeValue) throws CNMLException{

		final String cstTemplate0="${nodeXPath}";

		String xpath = cstTemplate0;
		
		xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
	
		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		// Unlike the getters, which return null, a path that matches nothing here throws
		// NodeNotFoundException.
		Node node = domNode.selectSingleNode(localPath);	
		
		if (node == null){
			throw new NodeNotFoundException();
		}
		
		String name = null;
		
		name = node.getName().trim();
		
		if (name == null){
			throw new NodeNotFoundException();
		}
		
		// For these four element names, all existing content is replaced by one CDATA section;
		// markup in the value, such as "<b>x</b>", is then kept as literal text and not parsed.
		// The cast assumes the match is an element.
		if ((name.equals("Abstract"))||(name.equals("Comment"))||(name.equals("DataContent"))||(name.equals("LogContent"))){
			  // 对于Comment、DataContent、LogContent和Abstract，值写为一个CDATA节点
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(nodeValue == null ? null : String.valueOf(nodeValue));
			contents.add(contentNode);
        	((Element)node).setContent(contents);
		}else{		
			// Other matches, attributes included, take the value through dom4j setText.
			node.setText(nodeValue);
		}
	}
	
	// ----------------------------------------------------
	//  获取当前节点及其所有子节点内容（包括所有标签）
	// ----------------------------------------------------
	public String asXML() {
		// The path "." selects the node itself, so the result is domNode serialized with its own
		// tags; getText, getXML and getXMLText start from the same lookup.
		final String cstTemplate0=".";

		String xpath = cstTemplate0;
	
		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		
		node = domNode.selectSingleNode(localPath);	
		
		if (node == null){
			return null;
		}

		return node.asXML();
	}
	
	// ----------------------------------------------------
	//  获取当前节点文本内容
	// ----------------------------------------------------
	public String getText(){
		final String cstTemplate0=".";

		String xpath = cstTemplate0;
	
		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		
		node = domNode.selectSingleNode(localPath);	
		
		if (node == null){
			return null;
		}

		String text= node.getText();

		return text;						
	}
	
	// ----------------------------------------------------
	//  设置当前节点的数据值
	// ----------------------------------------------------	
	public void setText(String text){
		
		final String cstTemplate0=".";
	
		String xpath = cstTemplate0;
	
		// The "." path goes straight to dom4j here, without passing through XPathBuilder.
		Node node = domNode.selectSingleNode(xpath);	
		
		if (node != null){
			node.setText(text == null ? null : String.valueOf(text));
		}
		
	}
	
	// ----------------------------------------------------
	//  判断当前节点是否包含有CDATA类型节点
	// ----------------------------------------------------
	public boolean hasCDATA() throws CNMLException{
		
		// The cast assumes an element, and only direct children are checked, so a CDATA section
		// nested inside a child element is not found.
		Element element = (Element)domNode;
		List contents = element.content();
		for (int i=0;i<contents.size();i++){
			Node child = (Node)contents.get(i);
			if (child.getNodeType() == Node.CDATA_SECTION_NODE){
				return true;
			}
		}
		return false;
	}
	
	// ----------------------------------------------------
	//  获取当前节点XML字符串内容（不包括外层标签）
	// ----------------------------------------------------
	public String getXML(){
		final String cstTemplate0=".";

		String xpath = cstTemplate0;
	
		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		
		node = domNode.selectSingleNode(localPath);	
		
		if (node == null){
			return null;
		}

		String xml = node.asXML();

		// Differs from asXML only by passing the serialization through
		// StringUtil.removeOutsideTag; getXMLText below passes it through StringUtil.filterAllTag.
		return StringUtil.removeOutsideTag(xml);
	}

	// ----------------------------------------------------
	//  仅获取当前节点XML字符串文本内容（不包括标签）
	// ----------------------------------------------------	
	public String getXMLText(){
		final String cstTemplate0=".";

		String xpath = cstTemplate0;
	
		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		
		node = domNode.selectSingleNode(localPath);	
		
		if (node == null){
			return null;
		}

		String xml = node.asXML();

		return StringUtil.filterAllTag(xml);
	}	
	
	// ----------------------------------------------------
	//  将当前节点的数据内容设置为一个CDATA节点
	// ----------------------------------------------------
	public void setContentCDATA(String content) {
    	// Every existing child, text or element, is replaced by the single CDATA section.
    	List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
    	((Element)domNode).setContent(contents);
	}
	
	// ----------------------------------------------------
	//  设置当前节点为Html内容创建方法
	// ----------------------------------------------------		
	public void setContentHTML(String domXML) throws CNMLException{

		List contents = new ArrayList();
		Document doc = null;
		
		try{
			// External general and parameter entities and external DTD loading are turned off, so
			// the parse reads nothing beyond the given string.
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null input reaches new StringReader(null), which throws inside the try and so
			// surfaces as the CNMLException below.
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		}catch(Exception e){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The parsed root element becomes the only child of the wrapped element, and all previous
		// content is removed.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);

		((Element)domNode).setContent(contents);
	}	
	
	// ----------------------------------------------------
	//  获取引用属性方法
	// ----------------------------------------------------	
	public String getIdrefAttr(){
		// Each attribute getter returns the attribute's text, or null when the attribute is
		// absent.
		final String cstTemplate0="@idref";

		String xpath = cstTemplate0;
	
		String localPath = XPathBuilder.buildLocalPath(xpath);
	
		Node node = null;
		
		node = domNode.selectSingleNode(localPath);	
		
		if (node == null){
			return null;
		}
		
		String text= node.getText();

		return text;
	}
	
	public void setIdrefAttr(String newAttr){
		Element element = (Element)domNode;
		// dom4j addAttribute overwrites an existing attribute of the same name.
		element.addAttribute("idref",newAttr == null ? null : String.valueOf(newAttr));
	}
	
	// ----------------------------------------------------
	//  获取内部引用属性方法
	// ----------------------------------------------------	
	public String getXpathAttr(){
		final String cstTemplate0="@xpath";

		String xpath = cstTemplate0;
	
		String localPath = XPathBuilder.buildLocalPath(xpath);
	
		Node node = null;
		
		node = domNode.selectSingleNode(localPath);	
		
		if (node == null){
			return null;
		}
		
		String text= node.getText();

		return text;	
	}

	public void setXpathAttr(String newAttr){
		Element element = (Element)domNode;
		element.addAttribute("xpath",newAttr == null ? null : String.valueOf(newAttr));
	}
		
	// ----------------------------------------------------
	//  获取链接属性方法
	// ----------------------------------------------------
	public String getHrefAttr(){
		final String cstTemplate0="@href";

		String xpath = cstTemplate0;
	
		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		
		node = domNode.selectSingleNode(localPath);	
		
		if (node == null){
			return null;
		}
		
		String text= node.getText();

		return text;
	}

	public void setHrefAttr(String newAttr){
		Element element = (Element)domNode;
		element.addAttribute("href",newAttr == null ? null : String.valueOf(newAttr));
	}
	
}
