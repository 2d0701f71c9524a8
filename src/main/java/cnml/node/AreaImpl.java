/*
 * Wraps one dom4j node as an Area. It reads and writes text, CDATA and parsed XML content, the
 * xml:lang, Shape and Coords attributes, and values found by XPath relative to that node. Every
 * method reads domNode, so setDomNode must come first. Node lookups wrap each match reflectively
 * in cnml.node.<node name>Impl. Validation goes to a LocalStringTypeImpl that shares the wrapped
 * node once bound.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Node;

public class AreaImpl implements Area, IDom4jNodeObject {

	/**
	 * The wrapped node. Methods that cast it to Element (the attribute setters, hasCDATA and the
	 * content setters) throw ClassCastException if it is not one.
	 */
	private org.dom4j.Node domNode;
    public org.dom4j.Node getDomNode()
	{
		return domNode;
	}

	public void setDomNode(org.dom4j.Node domNode)
	{
		this.domNode = domNode;
	}
/**
 * Validation helper. It takes domNode only while its own node is null, so it keeps the first node
 * even if setDomNode later replaces this object's node.
 */
LocalStringTypeImpl localStringType = new LocalStringTypeImpl();
	public cnml.node.LocalStringType getLocalStringType() {
		if(localStringType.getDomNode()==null){ localStringType.setDomNode(getDomNode()); }
		return localStringType;
	}

	/**
	 * Wraps the first match in its matching Impl class. A node named Area, for example, becomes a
	 * new AreaImpl bound to it. Returns null on no match, a null name, or any failure to load,
	 * create or cast the class.
	 */
	public Object getNodeByXPath(String nodeXPath){
		String xpath ="${nodeXPath}";
		// A null argument becomes the text "null" through String.valueOf.
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path =XPathBuilder.buildStepLocalPath(xpath);
			org.dom4j.Node node =null;
			node = domNode.selectSingleNode(path);
			if(node==null){return null;}
		String name =null;
		name = node.getName();
			if(name==null){return null;}
		IDom4jNodeObject object =null ;
		try{
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object =(IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch(Exception e){
			return null;
		}
	}
/**
 * Wraps every match like getNodeByXPath. Zero matches give an empty list, but one failing node
 * makes the whole result null.
 */
public List getNodesByXPath(String nodeXPath){
		String xpath ="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path =XPathBuilder.buildStepLocalPath(xpath);
			List nodes =null;
			nodes = domNode.selectNodes(path);
			if(nodes==null){return null;}
		List result = new ArrayList();
		for(int i=0;i<nodes.size();i++)
		{
			Node oneNode =(Node)nodes.get(i);
			
			IDom4jNodeObject object =null ;
		try{
			String name =null;
			 name = oneNode.getName();
			if(name==null){return null;}
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object =(IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(oneNode);
			result.add(object);
		}catch(Exception e){
			return null;
		}
		}
		return result;
	}
	
	/**
	 * Text of the first match, or null if none. For an attribute path this is the attribute value.
	 */
	public String getValueByXPath(String nodeXPath){
			String xpath ="${nodeXPath}";
			xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
			String path =XPathBuilder.buildLocalPath(xpath);
				org.dom4j.Node node =null;
				node = domNode.selectSingleNode(path);
				if(node==null){return null;}
			
			String text =null;
			text = node.getText();
				if(text==null){return null;}
			return text;	
		}
		/**
		 * Text of each match in selection order. An exception on any node discards the list and
		 * returns null.
		 */
		public List getValuesByXPath(String nodeXPath){
				String xpath ="${nodeXPath}";
				xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
				String path =XPathBuilder.buildLocalPath(xpath);
					List nodes =null;
					nodes = domNode.selectNodes(path);
					if(nodes==null){return null;}
				List result = new ArrayList();
				for(int i=0;i<nodes.size();i++)
				{
					org.dom4j.Node oneNode =(org.dom4j.Node)nodes.get(i);
					
					String text =null;
					try{
					text = oneNode.getText();
					result.add(text);
				}catch(Exception e){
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
	 * Throws NodeNotFoundException if the path matches nothing. The trimmed names Abstract,
	 * Comment, DataContent and LogContent get their content replaced by one CDATA section; other
	 * nodes get setText.
	 */
	public void setValueByXPath(String nodeXPath, String val) throws  CNMLException{
		String xpath ="${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path =XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node =null;
		node = domNode.selectSingleNode(path);
		if(node==null){throw new NodeNotFoundException();}
			String name =null;
			name = node.getName();

			if(name==null){throw new NodeNotFoundException();}
			name = name.trim();
			if(name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent")) {
				java.util.List contents =new java.util.ArrayList();
				org.dom4j.CDATA contentNode =org.dom4j.DocumentHelper.createCDATA(val ==null? null : String.valueOf(val));
				contents.add(contentNode);
				((org.dom4j.Element)node).setContent(contents);
			}else{
				node.setText(val ==null? null : String.valueOf(val));
			}
		return;
	}	
	public String asXML(){
		String xpath =".";
		String path =XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node =null;
		node = domNode.selectSingleNode(path);
		if(node==null){return null;}		
		return node.asXML();			
	}
	
	public String getText(){
		String  xpath=".";
		String path =XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node =null;
		node = domNode.selectSingleNode(path);
		if(node==null){return null;}
			String text =null;
			text = node.getText();
			if(text==null){return null;}
		return text;
	}
	/**
	 * Uses a raw "." without XPathBuilder, and silently skips the write if nothing is selected.
	 */
	public void setText(String val){
		String xpath =".";
		org.dom4j.Node node = domNode.selectSingleNode(xpath);
				if(node !=null){node.setText(val ==null? null : String.valueOf(val));}
		return;					
	}
	
	/**
	 * Scans only direct children of the element and stops at the first CDATA section.
	 */
	public boolean hasCDATA() throws CNMLException{
		org.dom4j.Element element =null;
		element = (org.dom4j.Element)domNode;
		java.util.List contents =null;
		contents = element.content();
		for(int i=0;i<contents.size();i++)
		{	org.dom4j.Node content = (org.dom4j.Node)contents.get(i);
			if(content.getNodeType()==org.dom4j.Node.CDATA_SECTION_NODE){return true;}
		}
		return false;
	}	 
	
	/**
	 * Output depends on StringUtil.removeOutsideTag applied to the node's full serialization.
	 */
	public String getXML()
	{
				String xpath =".";
				String path =XPathBuilder.buildLocalPath(xpath);
				org.dom4j.Node node =null;
				node = domNode.selectSingleNode(path);
				if(node==null){return null;}
					String xml =null;
					xml = node.asXML();
					return StringUtil.removeOutsideTag(xml);
	}
	
	public String getXMLText()
	{
				String xpath =".";
				String path =XPathBuilder.buildLocalPath(xpath);
				org.dom4j.Node node =null;
				node = domNode.selectSingleNode(path);
				if(node==null){return null;}
					String xml =null;
					xml = node.asXML();
					return StringUtil.filterAllTag(xml);
	}	

	/**
	 * Drops all current content, child elements included, and leaves one CDATA section.
	 */
	public void setContentCDATA(String content){
		java.util.List contents =new java.util.ArrayList();
		org.dom4j.CDATA contentNode =org.dom4j.DocumentHelper.createCDATA(content ==null? null : String.valueOf(content));
		contents.add(contentNode);
		((org.dom4j.Element)domNode).setContent(contents);
		return;
	}
	/**
	 * The parsed root element becomes the element's only content. A null or malformed string
	 * surfaces as CNMLException, since the StringReader and parse errors are both caught.
	 */
	public void setContentHTML(String domXML)	throws  CNMLException{
		java.util.List contents =new java.util.ArrayList();
		org.dom4j.Document doc =null;
		try{
			// parse without resolving external entities or DTDs
			org.dom4j.io.SAXReader reader =new org.dom4j.io.SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new java.io.StringReader(domXML ==null? null : String.valueOf(domXML)));
		}catch(Exception e){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		org.dom4j.Node contentNode =doc.getRootElement();
		contents.add(contentNode);
		((org.dom4j.Element)domNode).setContent(contents);
	}
	/**
	 * Matches the attribute by qualified name through name(), which finds it as xml:lang. Returns
	 * null if absent.
	 */
	public String getLangAttr() {
		String xpath ="@*[name()='xml:lang']";
		String path =XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node =null;
		node = domNode.selectSingleNode(path);
		if(node==null){return null;}
			String text =null;
			text = node.getText();
			if(text==null){return null;}
		return text;
	}
	/**
	 * Updates an existing xml:lang attribute in place. Only when none is found is a new attribute
	 * added under that qualified name.
	 */
	public void setLangAttr(String lang) {
		org.dom4j.Node node = domNode.selectSingleNode("@xml:lang");
    	if(node==null){
			org.dom4j.Element element =(org.dom4j.Element)domNode;
			element.addAttribute("xml:lang",lang ==null? null : String.valueOf(lang));
		}else{
			node.setText(lang ==null? null : String.valueOf(lang));
		}
		return;
	}
	/**
	 * The attribute name is Shape with a capital S. XPath is case-sensitive, so a lowercase shape
	 * attribute is not read.
	 */
	public String getShapeAttr() {
		String xpath ="@Shape";
		String path =XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node =null;
		node = domNode.selectSingleNode(path);
		if(node==null){return null;}
			String text =null;
			text = node.getText();
			if(text==null){return null;}
		return text;
	}
	/**
	 * Sets Shape through addAttribute, so domNode must be an Element.
	 */
	public void setShapeAttr(String shape) {
		org.dom4j.Element element =(org.dom4j.Element)domNode;
		element.addAttribute("Shape",shape ==null? null : String.valueOf(shape));
		return;
	}
	/**
	 * Reads the capitalised Coords attribute, or null when it is missing.
	 */
	public String getCoordsAttr() {
		String xpath ="@Coords";
		String path =XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node =null;
		node = domNode.selectSingleNode(path);
		if(node==null){return null;}
			String text =null;
			text = node.getText();
			if(text==null){return null;}
		return text;
	}
	/**
	 * Sets Coords through addAttribute on the element cast from domNode.
	 */
	public void setCoordsAttr(String coords) {
		org.dom4j.Element element =(org.dom4j.Element)domNode;
		element.addAttribute("Coords",coords ==null? null : String.valueOf(coords));
		return;
	}
/**
 * Binds the LocalStringTypeImpl helper to this node if it has none, then returns its result.
 */
public boolean validateType(){
		if(localStringType.getDomNode()==null){ localStringType.setDomNode(getDomNode()); }
		return localStringType.validateType();
	}					

}
