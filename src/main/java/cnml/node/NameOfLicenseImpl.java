/*
 * Wraps one dom4j node so callers can read and edit it through XPath lookups relative to that
 * node, text and content setters, and the id and eid attributes. Every method reads the stored
 * domNode, so setDomNode must be called before anything else. Lookups that return wrappers take
 * each matched element's name, append Impl, load that class from cnml.node, and bind a fresh
 * instance to the matched node. A lazily bound StringMetaTypeImpl shares the same node and does
 * the type validation.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Node;

public  class NameOfLicenseImpl implements NameOfLicense,IDom4jNodeObject{
	
	private Node domNode;   //the underlying dom4j node
	public Node getDomNode(){return domNode;}; 
	public void setDomNode(Node domNode){this.domNode=domNode;};
	
	/**
	 * Gets this wrapper's node on first use and is never rebound after that. If setDomNode later
	 * moves this wrapper to another node, this view keeps the old one.
	 */
	StringMetaTypeImpl stringMetaType=new StringMetaTypeImpl();
	public StringMetaType getStringMetaType() {
		if (stringMetaType.getDomNode()==null)
			stringMetaType.setDomNode(getDomNode());
		return stringMetaType;
	}
	
	/** returns the wrapper object of the node at the given path, or null
	*	@param nodeXPath "/LocalStringType/content/b/i"
	*	@return returnType "Object": 
	*/
	public Object getNodeByXPath(String nodeXPath){
		// The argument is dropped into a ${nodeXPath} template through String.valueOf, so a null
		// path becomes the literal text null instead of failing here.
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath)) ;
		String path=XPathBuilder.buildStepLocalPath(xpath);
		Node aNode=domNode.selectSingleNode(path);

		if (aNode==null) return null;

		String nodeName=null;
		nodeName=aNode.getName();
		if(nodeName==null) return null;
		IDom4jNodeObject object=null;
		try{
			// The wrapper class is picked from the element name: a match named Name yields
			// cnml.node.NameImpl. A missing class, one that can't be built with no arguments, or
			// one that is not an IDom4jNodeObject lands in the catch and gives null.
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object=(IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
		}catch(Exception e){
			return null;
		}
		return object;
	}

	public List getNodesByXPath(String nodeXPath) {
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath)) ;
		String path=XPathBuilder.buildStepLocalPath(xpath);
		List	nodeList=domNode.selectNodes(path);
		if (nodeList==null) return null;
		List resultList=new ArrayList();
		// Nodes are wrapped in the order selectNodes returns them. If any single node has no name
		// or no wrapper class, the whole call returns null, not a partial list.
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object=null;
			try{
				String nodeName=null;
				nodeName=oneNode.getName();
				if(nodeName==null) return null;

				Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object=(IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath)) ;
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null) return null;
		String value=aNode.getText();
		return value;
	}

	public List getValuesByXPath(String nodeXPath) {
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath)) ;
		String path=XPathBuilder.buildLocalPath(xpath);
		List	nodeList=domNode.selectNodes(path);
		if (nodeList==null) return null;
		List resultList=new ArrayList();
		// Only the text of each match is collected, so no wrapper classes are involved, and a
		// selection with no matches gives an empty list.
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);		
			try{
				String text=null;
				text=oneNode.getText();				
				resultList.add(text);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}
	
	/**
	*	returns the unique path of this node
	*/
	public String getXPath(){
		return domNode.getUniquePath();
	}
	/**
	*	@param nodeXPath "/LocalStringType/content"
	*	@throws NodeNotFoundException if no node matches the path
	*/
	public void setValueByXPath(String nodeXPath, String text)throws CNMLException{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath)) ;
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=domNode.selectSingleNode(localPath);

		if (aNode==null) throw new NodeNotFoundException();

		String nodeName=null;
		nodeName=aNode.getName().trim();
		if(nodeName==null) throw new NodeNotFoundException();

		// A match named one of these four has every child, elements included, replaced by one
		// CDATA section, and the cast means such a match must be an element. Any other match only
		// has its text set.
		if(nodeName.equals("Abstract") ||
			nodeName.equals("Comment") ||
			nodeName.equals("DataContent") ||
			nodeName.equals("LogContent") ){ //these nodes keep their text as a single CDATA child
			List contents=new ArrayList();
			CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((org.dom4j.Element)aNode).setContent(contents);
		} else
			aNode.setText(text) ;
		return;
	}
	
	public String asXML(){
		String xpath=".";
		// Each read of the node itself runs the path . through buildLocalPath and returns null
		// when that selection finds nothing.
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null) return null;
		return aNode.asXML();
	}

	public String getText(){
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null) return null;
		String value=aNode.getText();
		return value;
	}

	public void setText(String text){
		String xpath=".";
		// Unlike the getters, the path . is used here without buildLocalPath.
		Node aNode=domNode.selectSingleNode(xpath);
		if (aNode!=null) aNode.setText(text == null ? null : String.valueOf(text)) ;
		return;
	}
	
	/**
	* returns true if this node has a CDATA child
	*/
	public boolean hasCDATA() throws CNMLException{
		// Only direct children are scanned, so a CDATA section inside a child element does not
		// count. The cast requires domNode to be an element.
		org.dom4j.Element element = (org.dom4j.Element)domNode;
		List contents = element.content();
		for (int i = 0; i < contents.size(); i++) {
			Node node = (Node)contents.get(i);
			if (node.getNodeType()==org.dom4j.Node.CDATA_SECTION_NODE) {
				return true;
			}
		}
	return false;
	}
	
	/**
	* returns the XML of this node without its outer tag
	*/
	public String getXML(){
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null) return null;
		String xml=aNode.asXML();
		return StringUtil.removeOutsideTag(xml);
	}

	/**
	* returns the XML of this node with all tags filtered out
	*/
	public String getXMLText(){
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null) return null;
		String xml=aNode.asXML();
		return StringUtil.filterAllTag(xml);
	}

	/**
	 * All existing children, text and elements alike, are replaced by this single CDATA section.
	 */
	public void setContentCDATA(String content){
		List contents=new ArrayList();
		CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((org.dom4j.Element)domNode).setContent(contents);
		return;
	}

	public void setContentHTML(String domXML) throws CNMLException{
		List contents=new ArrayList();
		org.dom4j.Document aDoc=null;
		try{
			// external entities and DTDs are not loaded
			org.dom4j.io.SAXReader reader=new org.dom4j.io.SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null string makes the StringReader constructor throw, and the catch turns that
			// into the same CNMLException as malformed XML.
			aDoc=reader.read(new java.io.StringReader(domXML == null ? null : String.valueOf(domXML)));
		}catch(Exception e){  //出现解析错误的例外，如果不是一个合法的XML，比如DTD错误
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed document's root element becomes content, and every previous child of
		// this element is dropped.
		Node contentNode = aDoc.getRootElement();
		contents.add(contentNode);
		((org.dom4j.Element)domNode).setContent(contents);
		return;
	}

	public String getIdAttr(){
		String xpath="@id";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null) return null;
		String value=aNode.getText();
		return value;
	}
	public void setIdAttr(String id){
		org.dom4j.Element element = (org.dom4j.Element)domNode;
		// dom4j's addAttribute overwrites an existing id, and a null value removes the attribute
		// instead of setting it.
		element.addAttribute("id",id == null ? null : String.valueOf(id)) ;
		return;
	}

	public String getEidAttr(){
		String xpath="@eid";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null) return null;
		String value=aNode.getText();
		return value;
	}
	public void setEidAttr(String eid){
		org.dom4j.Element element = (org.dom4j.Element)domNode;
		// Same overwrite and null-removal behaviour as setIdAttr, applied to eid.
		element.addAttribute("eid",eid == null ? null : String.valueOf(eid)) ;
		return;
	}

	public boolean validateType() {
		if (stringMetaType.getDomNode()==null)
			stringMetaType.setDomNode(getDomNode());
		// Binds the StringMetaTypeImpl view to this node if it has none yet, then returns its
		// verdict.
		return stringMetaType.validateType();	
	}
}
