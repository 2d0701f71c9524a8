/*
 * Wraps one dom4j node and exposes it through the AppendFlag interface. It reads and writes text,
 * CDATA and parsed XML content and the id and eid attributes, and runs XPath lookups relative to
 * the wrapped node. Every operation reads domNode, so setDomNode must be called before any other
 * method, or they fail on a null node. Node lookups wrap each matched node by reflectively loading
 * the class cnml.node.<node name>Impl. Type validation goes to a StringMetaTypeImpl that is bound
 * to the same node on first use.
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

public class AppendFlagImpl implements AppendFlag, IDom4jNodeObject {

	/**
	 * The wrapped node. hasCDATA, setContentCDATA, setContentHTML, the CDATA branch of
	 * setValueByXPath and the attribute setters cast it to Element and throw ClassCastException if
	 * it is not one.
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
 * Helper used for validation. It receives domNode only while its own node is still null, so a
 * later setDomNode on this object is not passed on to it.
 */
StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();
	public cnml.node.StringMetaType getStringMetaType() {
		if(stringMetaType.getDomNode()==null){ stringMetaType.setDomNode(getDomNode()); }
		return stringMetaType;
	}

	/**
	 * Wraps the first node the path matches in the cnml.node class named after that node. For
	 * example, a match named Area becomes a new AreaImpl pointing at it. Returns null if nothing
	 * matches, the name is null, or the class cannot be loaded, instantiated or cast to
	 * IDom4jNodeObject.
	 */
	public Object getNodeByXPath(String nodeXPath){
		String xpath ="${nodeXPath}";
		// String.valueOf turns a null argument into the text "null" before it is put into the
		// template.
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Node lookups build their path with buildStepLocalPath, while the value and text methods
		// use buildLocalPath.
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
 * Wraps each match the same way as getNodeByXPath. No matches give an empty list, but a single
 * node with a null name or an unloadable class makes the whole call return null instead of a
 * partial list.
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
		 * Collects the text of every match in the order selectNodes returns them. Any exception
		 * while reading one node's text drops what was collected and returns null.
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

	/**
	 * Absolute path of the wrapped node within its document, as dom4j builds it.
	 */
	public String getXPath()
	{
		return domNode.getUniquePath();
	}	
	
	/**
	 * Writes val into the first node the path matches and throws NodeNotFoundException if there is
	 * none. Elements named Abstract, Comment, DataContent or LogContent (compared after trimming)
	 * get their whole content replaced by one CDATA section. Any other node is given plain text
	 * through setText.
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
	/**
	 * Serialized XML of the wrapped node, its own tag included, or null if the self path selects
	 * nothing.
	 */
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
	 * Selects with a raw "." instead of going through XPathBuilder, then replaces the node's text.
	 * It does nothing when the selection is null.
	 */
	public void setText(String val){
		String xpath =".";
		org.dom4j.Node node = domNode.selectSingleNode(xpath);
				if(node !=null){node.setText(val ==null? null : String.valueOf(val));}
		return;					
	}
	
	/**
	 * Checks only the element's direct content and returns true at the first CDATA section. CDATA
	 * inside child elements is not seen.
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
	 * Serializes this node and passes the result to StringUtil.removeOutsideTag. getXMLText below
	 * does the same with filterAllTag.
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
	 * Replaces all existing content of the element, child elements included, with a single CDATA
	 * section.
	 */
	public void setContentCDATA(String content){
		java.util.List contents =new java.util.ArrayList();
		org.dom4j.CDATA contentNode =org.dom4j.DocumentHelper.createCDATA(content ==null? null : String.valueOf(content));
		contents.add(contentNode);
		((org.dom4j.Element)domNode).setContent(contents);
		return;
	}
	/**
	 * Parses domXML as a standalone document and makes its root element the only content of this
	 * element, dropping whatever was there. Any parse failure becomes a CNMLException, including a
	 * null argument, which makes the StringReader constructor throw.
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
	 * Value of the id attribute, or null when the element has none.
	 */
	public String getIdAttr() {
		String xpath ="@id";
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
	 * Sets id through Element.addAttribute, so domNode must be an Element.
	 */
	public void setIdAttr(String id) {
		org.dom4j.Element element =(org.dom4j.Element)domNode;
		element.addAttribute("id",id ==null? null : String.valueOf(id));
		return;
	}
	public String getEidAttr() {
		String xpath ="@eid";
		String path =XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node node =null;
		node = domNode.selectSingleNode(path);
		if(node==null){return null;}
			String text =null;
			text = node.getText();
			if(text==null){return null;}
		return text;
	}
	public void setEidAttr(String eid) {
		org.dom4j.Element element =(org.dom4j.Element)domNode;
		element.addAttribute("eid",eid ==null? null : String.valueOf(eid));
		return;
	}
/**
 * Delegates to the StringMetaTypeImpl helper, binding it to this node first if it has none yet.
 */
public boolean validateType(){
		if(stringMetaType.getDomNode()==null){ stringMetaType.setDomNode(getDomNode()); }
		return stringMetaType.validateType();
	}					

}
