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

/**
 * Wraps one dom4j node; every method except the setter reads domNode, so setDomNode must be called
 * first or a NullPointerException follows.
 */
public class ColorTypeImpl implements ColorType,IDom4jNodeObject{
	/**
	 * Internal DOM4J-Node
	 */
	private Node domNode;

	/**
	 * returns internal DOM4J-Node.
	 * @return The internal DOM4J-Node
	 */		
	public Node getDomNode() {
		return domNode;
	}
	

	/**
	 * sets internal DOM4J-Node.
	 * @param aNode
	 */
	public void setDomNode(Node aNode) {
		domNode = aNode;
	}
	
	
	/**
	 * Holds the shared id, eid and validation logic; it is bound lazily to this node on first use,
	 * so a later setDomNode does not rebind it.
	 */
	StringMetaTypeImpl stringMetaType=new StringMetaTypeImpl();
	
	/**
	 * get super type <code>StringMetaType</code> instance
	 * @return <code>StringMetaType</code> instance
	 */
	public StringMetaType getStringMetaType(){
		if (stringMetaType.getDomNode() == null) {
			stringMetaType.setDomNode(this.getDomNode());
		}
		return stringMetaType;
	}
	
	
	/**
	 * Get the DOM-node by XPATH
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @return The DOM-node, may be null.
	 */	
	public Object getNodeByXPath(String nodeXPath) {

		// String.valueOf turns a null path into the text "null", so a null argument is searched as
		// a step named null rather than failing.
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		String xpathString=XPathBuilder.buildStepLocalPath(xpath);

		Node aNode=domNode.selectSingleNode(xpathString);
		if(aNode==null){
			return null;
		}		
		String nodeName=null;
		nodeName=aNode.getName();
		if(nodeName==null){
				return null;
		}
		
		IDom4jNodeObject object=null;
		
		try {
			// The wrapper class is found by element name, so an element Foo must have a class
			// cnml.node.FooImpl with a no-argument constructor; any lookup or cast failure yields
			// null instead of an exception.
			Class clazz=Class.forName("cnml.node."+nodeName+"Impl");
			object=(IDom4jNodeObject)clazz.newInstance();			
			object.setDomNode(aNode);
		} catch (Exception e) {
			return null;
		}		
		return object;		
	}
	

	/**
	 * Get the DOM-nodes list by XPATH
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @return The DOM-nodes List, may be null.
	 */	
	public List getNodesByXPath(String nodeXPath) {
		
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		String xpathString=XPathBuilder.buildStepLocalPath(xpath);
		
		List aNodeList=domNode.selectNodes(xpathString);
		if(aNodeList==null){
			return null;
		}
		List resultList=new ArrayList();
		
		// All-or-nothing: one unnamed node or one missing wrapper class discards the whole list
		// and returns null, never a partial list.
		for(int i=0;i<aNodeList.size();i++){
			Node oneNode=(Node)aNodeList.get(i);
			IDom4jNodeObject	object=null;
			try {
				String nodeName=null;
				nodeName=oneNode.getName();
				if(nodeName!=null){
				Class clazz=Class.forName("cnml.node."+nodeName+"Impl");
				object=(IDom4jNodeObject)clazz.newInstance();			
				object.setDomNode(oneNode);
				resultList.add(object);
				}
				else{
				return null;
				}
			} catch (Exception e) {
				return null;
			}	
		}		
		return resultList;
	}
	

	/**
	 * Get the nodes-string-value by XPATH
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @return The Node-String-Value, may be null.
	 */	
	public String getValueByXPath(String nodeXPath) {

		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		// Uses buildLocalPath, unlike the node lookups that use buildStepLocalPath, so value reads
		// and node reads may resolve the same input differently.
		String xpathString=XPathBuilder.buildLocalPath(xpath);

		Node aNode=null;
		aNode=domNode.selectSingleNode(xpathString);
		if(aNode==null){
			return null;
		}		
		String text =aNode.getText();		
		return text;		
	}
	

	/**
	 * Get the nodes-string-value set by XPATH.
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @return The Node-String-Value-List, may be null.
	 */	
	public List getValuesByXPath(String nodeXPath) {
		
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		String xpathString=XPathBuilder.buildLocalPath(xpath);
		List aNodeList=domNode.selectNodes(xpathString);
		if(aNodeList==null){
			return null;
		}
		List resultList=new ArrayList();
		for(int i=0;i<aNodeList.size();i++){
			Node oneNode=(Node)aNodeList.get(i);
			try {
				String text =null;
				text=oneNode.getText();
				resultList.add(text);
			} catch (Exception e) {
				return null;
			}	
		}		
		return resultList;
	}

	
	/**
	 * returns the node's XPath of this element in the XML document.
	 * @return The node's xPath
	 */
	public String getXPath(){
		return domNode.getUniquePath();
	}	
	

	/**
	 * Set the nodes-value by XPATH.
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @param text String value 
	 */	
	public void setValueByXPath(String nodeXPath,String text)
	throws CNMLException{

		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));

		String xpathString=XPathBuilder.buildLocalPath(xpath);
		Node aNode=domNode.selectSingleNode(xpathString);
		if(aNode==null){
				throw new NodeNotFoundException();
		}		
		String nodeName=null;
		// trim runs before the null check, so a node without a name throws NullPointerException
		// here rather than NodeNotFoundException.
		nodeName=aNode.getName().trim();
		if(nodeName==null){
				throw new NodeNotFoundException();
		}
		// These four element names keep their text as a single CDATA section replacing all
		// existing content; every other node gets plain text.
		if(nodeName.equals("Abstract")||nodeName.equals("Comment")
		||nodeName.equals("DataContent")||nodeName.equals("LogContent")){
			List contents=new ArrayList();
			CDATA contentNode=DocumentHelper.createCDATA(
			    text==null? null:String.valueOf(text));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);		    			    
		}else{
			aNode.setText(text);
		}
	} 


	/**
	 * Returns a string representation of this element using the XML syntax.
	 * @return String representation of this element.
	 */	
	public String asXML(){
		
		String xpath=".";
		String xpathString=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(xpathString);
		if(aNode==null){
			return null;
		}
		return aNode.asXML();	
	}
		

	/**
	 * Get textual content of all direct child nodes.
	 * @return textual content.  
	 */	
	public String getText(){
		
		String xpath=".";
		String xpathString=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(xpathString);
		if(aNode==null){
			return null;
		}
		String text=aNode.getText();
		return text;		
	}

	
	/**
	 * Set the text of this node.
	 * @param text String value
	 */	
	public void setText(String text){
		
		String xpath=".";
		// The raw "." is used without the path builder, unlike the getters; if nothing is selected
		// the call does nothing.
		Node aNode=domNode.selectSingleNode(xpath);
		if(aNode!=null){
			aNode.setText(
			      text==null? null:String.valueOf(text));
		}	
	}
	
	/**
	 * Check whether the node has CDATA. 
	 * @return true, if it has.
	 */	
	public boolean hasCDATA()
	throws CNMLException{
		
		Element element=(Element)domNode;
		List contents=element.content();
		Node node=null;
		for (int i=0;i<contents.size();i++){
			node=(Node)contents.get(i);
			// Only CDATA directly under this element counts; a cast failure occurs if the wrapped
			// node is not an Element.
			if(node.getNodeType()==Node.CDATA_SECTION_NODE){
				return true;
			}
		}		
		return false;
	}

	/**
	 * Get the XML of this node's content, without the outer tag.
	 * @return The XML of this node's content.
	 */	
	public String getXML(){
		
		String xpath=".";
		String xpathString=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(xpathString);
		if(aNode==null){
			return null;
		}
		String xml =aNode.asXML();		
		// Outer tag is stripped from the serialized node, so "<Color>a<b/></Color>" gives "a<b/>".
		return StringUtil.removeOutsideTag(xml);	
	}	

	
	/**
	 * Filter out all xml-tag.
	 * @return xml-tag-out string.  
	 */	
	public String getXMLText(){
		
		String xpath=".";
		String xpathString=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(xpathString);
		if(aNode==null){
			return null;
		}
		String xml =aNode.asXML();
		return StringUtil.filterAllTag(xml);	
	}	
	
	
	/**
	 * Set the node's content. All old content will be deleted and then new content
	 * will be inserted as CDATA.
	 * @param content String represent the node's content.
	 */	
	public void setContentCDATA(String content){

		List contents=new ArrayList();
		CDATA contentNode=DocumentHelper.createCDATA(
		    content==null? null:String.valueOf(content));
		contents.add(contentNode);
		((Element)domNode).setContent(contents);		    
	}

	
	/**
	 * Set the node's content. All old content will be deleted and then new content
	 * will be inserted as XML-Node.
	 * @param domXML String represent the node's content.
	 */	
	public void setContentHTML(String domXML)
	throws CNMLException{

		List contents=new ArrayList();
		Document aDoc=null;
		
		try{
			// external entities and DTDs are not resolved
			SAXReader reader=new SAXReader();
			// Entity and external DTD loading are disabled so parsing the input does not read
			// external resources.
			reader.setFeature("http://xml.org/sax/features/external-general-entities",false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
			aDoc=reader.read(new StringReader(
			    domXML==null? null:String.valueOf(domXML)));
		}catch(Exception e){
			// Any parse failure, including null input, is reported as invalid XML; the exception
			// message text is kept as is.
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the root element of the parsed text replaces the content, so the input must be one
		// well-formed element; old content is dropped.
		Node contentNode=aDoc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);		    
	}


	/**
	 * <code>"id"</code>: identifier of this element.
	 *@return id value
	 */	
	public String getIdAttr(){
		if (stringMetaType.getDomNode() == null) {
			stringMetaType.setDomNode(this.getDomNode());
		}
		return stringMetaType.getIdAttr();
	}
	
	
	/**
	 * <code>"id"</code>: identifier of this element.
	 * @param id string value
	 */	
	public void setIdAttr(String id){
		if (stringMetaType.getDomNode() == null) {
			stringMetaType.setDomNode(this.getDomNode());
		}
		stringMetaType.setIdAttr(id);
	}

	
	/**
	 * <code>"eid"</code>: eid attribute of this element.
	 *@return eid value
	 */	
	public String getEidAttr(){
		if (stringMetaType.getDomNode() == null) {
			stringMetaType.setDomNode(this.getDomNode());
		}
		return stringMetaType.getEidAttr();
	}
	
	
	/**
	 * <code>"eid"</code>: eid attribute of this element.
	 * @param eid string value
	 */	
	public void setEidAttr(String eid){
		if (stringMetaType.getDomNode() == null) {
			stringMetaType.setDomNode(this.getDomNode());
		}
		stringMetaType.setEidAttr(eid);
	}	
	
	
	/**
	 * This method checks this element with schema 
	 * to see if its attribute type is matched with the schema.
	 * return true if valid.
	 */
	public boolean validateType(){
		if (stringMetaType.getDomNode() == null) {
			stringMetaType.setDomNode(this.getDomNode());
		}        
		return stringMetaType.validateType();
	}


	}
