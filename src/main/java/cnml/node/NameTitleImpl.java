/*
 * Wraps one dom4j node whose xsi:type attribute marks it as either a NameComponentType or a
 * LocalStringType form. It offers XPath lookups relative to that node, text and content setters,
 * and the xml:lang, initial and abbrev attributes. setDomNode must come first, since every method
 * reads domNode. Two views, NameComponentTypeImpl and LocalStringTypeImpl, are bound lazily to the
 * same node, and validateType consults only the first. Wrapper lookups load cnml.node.<element
 * name>Impl by reflection for each match.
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

public  class NameTitleImpl implements NameTitle,IDom4jNodeObject{
	
	private Node domNode;   //the underlying dom4j node
	public Node getDomNode(){return domNode;}; 
	public void setDomNode(Node domNode){this.domNode=domNode;};
	
	    /**
	     * Both views exist from construction but get this wrapper's node only on first access.
	     * They keep that node even if setDomNode later changes it.
	     */
	    NameComponentTypeImpl	nameComponentType=new NameComponentTypeImpl();
		LocalStringTypeImpl	localStringType=new LocalStringTypeImpl();
	
	public NameComponentType getNameComponentType() {
		if (nameComponentType.getDomNode()==null)
			nameComponentType.setDomNode(getDomNode());	
		return nameComponentType;
	}
	
	public LocalStringType getLocalStringType() {
		if (localStringType.getDomNode()==null)
			localStringType.setDomNode(getDomNode());	
		return localStringType;
	}
	
	/** returns the wrapper object of the node at the given path, or null
	*	@param nodeXPath "/LocalStringType/content/b/i"
	*	@return returnType "Object": 
	*/
	public Object getNodeByXPath(String nodeXPath){
		// The argument goes through a ${nodeXPath} template with String.valueOf, so a null path
		// turns into the text null.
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
			// A matched element named LocalStringType would be wrapped by
			// cnml.node.LocalStringTypeImpl. Any reflection failure, including a class that is not
			// an IDom4jNodeObject, returns null.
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
		// If one node in the selection has no name or no wrapper class, the whole result is null
		// rather than a shorter list.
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
		// Collects plain text per match in selection order, so attribute paths yield attribute
		// values. No matches gives an empty list.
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

		// A match named one of these four must be an element, because all of its content is
		// replaced by one CDATA section. Other matches just get their text set.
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
		// Reads of the node itself select . through buildLocalPath and give null if nothing is
		// found.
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
		// The path . is passed straight to selectSingleNode here, without buildLocalPath.
		Node aNode=domNode.selectSingleNode(xpath);
		if (aNode!=null) aNode.setText(text == null ? null : String.valueOf(text)) ;
		return;
	}
	
	/**
	* returns true if this node has a CDATA child
	*/
	public boolean hasCDATA() throws CNMLException{
		// Looks only at direct children, so CDATA nested deeper is not reported. domNode must be
		// an element for the cast.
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

	public void setContentCDATA(String content){
		List contents=new ArrayList();
		// Replaces every existing child with one CDATA section holding the given text.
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
			// A null string fails in the StringReader constructor inside the try, so it surfaces
			// as the same CNMLException as malformed XML.
			aDoc=reader.read(new java.io.StringReader(domXML == null ? null : String.valueOf(domXML)));
		}catch(Exception e){  //出现解析错误的例外，如果不是一个合法的XML，比如DTD错误
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// The parsed root element becomes the only child, and the previous content is discarded.
		Node contentNode = aDoc.getRootElement();
		contents.add(contentNode);
		((org.dom4j.Element)domNode).setContent(contents);
		return;
	}
	

	public String getLangAttr(){
		// The attribute is matched by the text of its qualified name through name(), rather than
		// by a prefixed step.
		String xpath="@*[name()='xml:lang']";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null) return null;
		String value=aNode.getText();
		return value;
	}
	public void setLangAttr(String lang){
		// An existing xml:lang has its value changed in place. Otherwise the attribute is added
		// under the qualified name xml:lang.
		Node aNode=domNode.selectSingleNode("@xml:lang");
		if (aNode==null){
			org.dom4j.Element element = (org.dom4j.Element)domNode;
			element.addAttribute("xml:lang",lang == null ? null : String.valueOf(lang)) ;
		}else{
			aNode.setText(lang == null ? null : String.valueOf(lang));
		}
		return;
	}

	public String getInitialAttr(){
		String xpath="@initial";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null) return null;
		String value=aNode.getText();
		return value;
	}
	public void setInitialAttr(String initial){
		org.dom4j.Element element = (org.dom4j.Element)domNode;
		// dom4j's addAttribute overwrites an existing value, and null removes the attribute.
		element.addAttribute("initial",initial == null ? null : String.valueOf(initial)) ;
		return;
	}

	public String getAbbrevAttr(){
		String xpath="@abbrev";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if (aNode==null) return null;
		String value=aNode.getText();
		return value;
	}
	public void setAbbrevAttr(String abbrev){
		org.dom4j.Element element = (org.dom4j.Element)domNode;
		// Same overwrite and null-removal rules as setInitialAttr.
		element.addAttribute("abbrev",abbrev == null ? null : String.valueOf(abbrev)) ;
		return;
	}

	/**
	 * Validation always goes through the NameComponentType view, whatever getType reports.
	 */
	public boolean validateType() {
		if (nameComponentType.getDomNode()==null)
			nameComponentType.setDomNode(getDomNode());	
		return nameComponentType.validateType();
				
	}
	public int getType() {
		// The xsi:type value is compared without case, so localstringtype gives LOCALSTRINGTYPE
		// (1). A missing attribute or any other value gives -1, and the path is used directly, not
		// through buildLocalPath.
		String xpath="@*[name()='xsi:type']";
		Node aNode=null;
		aNode=domNode.selectSingleNode(xpath);
		if (aNode==null) return -1;
		String value=aNode.getText();
		if (value.equalsIgnoreCase("NameComponentType")) return NAMECOMPONENTTYPE;
		if (value.equalsIgnoreCase("LocalStringType")) return LOCALSTRINGTYPE;
		return -1;
	}
}
