/*
 * Wraps one dom4j node of a CNML document behind the PublicId interface and reads or edits it
 * through XPath. Every method works on the domNode field, so setDomNode must be called first; on a
 * new instance the field is null. Each query turns the given path through XPathBuilder and selects
 * relative to domNode. Value queries return raw text. Node queries wrap each matched element in a
 * cnml.node.<ElementName>Impl created by reflection, so callers can keep navigating with the same
 * calls. Write methods change the tree in place.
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

public class PublicIdImpl implements PublicId, IDom4jNodeObject {
	/**
	 * Getter of the property <tt>domNode</tt>
	 * 
	 * @return Returns the domNode.
	 * 
	 */
	public Node getDomNode() {
		return domNode;
	}
	/**
	 * Setter of the property <tt>domNode</tt>
	 * 
	 * @param domNode
	 *            The domNode to set.
	 * 
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}
    /**
     * Node that every method reads and edits; edits go straight into the tree it belongs to.
     */
    private Node domNode; //NOSONAR
	public Object getNodeByXPath(String nodeXPath ) {
		String xpath = "${nodeXPath}";
		// String.valueOf turns a null path into the text "null" rather than failing at this point.
		xpath = StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath));
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(stepPath); 
		if( aNode == null )
			return null;
		String nodeName = null;
		nodeName = aNode.getName();
		if( nodeName == null )
			return null;
		IDom4jNodeObject object = null;
		try{
			// The wrapper class is derived from the element name, so a match named Qualifier
			// becomes cnml.node.QualifierImpl. That class needs an accessible no-argument
			// constructor and must implement IDom4jNodeObject; a missing class or failed cast
			// lands in the catch and yields null.
			Class clazz = Class.forName( new StringBuffer("cnml.node.").append( nodeName ).append("Impl").toString() );
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode( aNode );
		}catch( Exception ex ){
			return null;
		}
		return object;
	}
	public List getNodesByXPath( String nodeXPath ){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath));
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		List aNodeList = domNode.selectNodes(stepPath); 
		if( aNodeList == null )
			return null;
		List resultList = new ArrayList();
		for(int index = 0;index < aNodeList.size(); index ++) {
			Node oneNode = (Node)aNodeList.get(index);
			IDom4jNodeObject object = null;
			try{
				String oneName = null;
				oneName = oneNode.getName();
				// One nameless match or one failed wrapper makes the whole call return null, not a
				// partial list.
				if( oneName == null )
					return null;
				Class clazz = Class.forName( new StringBuffer("cnml.node.").append(oneName).append("Impl").toString() );
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode( oneNode );
			}catch( Exception ex ){
				return null;
			}
			resultList.add( object );
		}
		return resultList;
	}
	public String getValueByXPath( String nodeXPath ){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath));
		// Unlike the node lookups, this uses buildLocalPath. A matched empty element gives an
		// empty string; no match gives null.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}
	public List getValuesByXPath( String nodeXPath ){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List aNodeList = domNode.selectNodes(path); 
		if( aNodeList == null )
			return null;
		List resultList = new ArrayList();
		for(int index = 0;index < aNodeList.size(); index ++) {
			Node oneNode = (Node)aNodeList.get(index);
			try{
				String text = null;
				text = oneNode.getText();
				resultList.add( text );
			}catch( Exception ex ){
				return null;
			}
		}
		return resultList;
	}//end :getValuesByXPath 
	public String getXPath(){
		// getUniquePath gives an absolute path that adds a positional index where siblings share a
		// name, e.g. /a/b[2].
		return domNode.getUniquePath();
	}
	public void setValueByXPath( String nodeXPath, String text ) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path); 
		if(aNode == null){
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		nodeName = aNode.getName().trim();
		if(nodeName == null){
			throw new NodeNotFoundException();
		}
		// For elements named Abstract, Comment, DataContent or LogContent, the whole content is
		// replaced by one CDATA section, so markup-like text is written literally instead of
		// escaped. Other names get plain setText. The cast assumes such a match is an element.
		if(!nodeName.equals("Abstract")	&& 
			!nodeName.equals("Comment")	&&
			!nodeName.equals("DataContent") && 
			!nodeName.equals("LogContent")	 ){
			aNode.setText(text);
		}else{
			List contents = new ArrayList();
			CDATA contentNode  = DocumentHelper.createCDATA( 
				text == null ? null : String.valueOf(text) );
			contents.add(contentNode);
			((org.dom4j.Element)aNode).setContent( contents );
		}
	}
	public String asXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null)
			return null;
		return aNode.asXML();
	}
	public String getText() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null)
			return null;
		String text = aNode.getText();
		return text;
	}
	public void setText(String text) {
		String xpath = ".";
		// The raw "." always selects domNode itself, so non-null text replaces its content;
		// buildLocalPath is not used here.
		Node aNode = domNode.selectSingleNode(xpath);; 
		if( aNode != null ){
			aNode.setText(text == null ? null : String.valueOf(text));
		}//end if
	}
	public boolean hasCDATA() throws CNMLException{
		// Only direct children are checked, and an element with no content returns false. A
		// domNode that is not an Element fails this cast.
		Element element = (Element)domNode;
		Node node = null;
		List contents = element.content();
		for(int index = 0;index < contents.size(); ++index){
			node = (Node)contents.get( index );
			if( node.getNodeType() == Node.CDATA_SECTION_NODE )
				return true;
		}//end for
		return false;
	}
	public String getXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null)
			return null;
		String xml = aNode.asXML();
		return StringUtil.removeOutsideTag(xml);
	}
	public String getXMLText() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null)
			return null;
		// Unlike getText, this starts from serialized markup, so nested elements are included
		// before StringUtil.filterAllTag processes it.
		String xml = aNode.asXML();
		return StringUtil.filterAllTag( xml );
	}
	public void setContentCDATA( String content ){
		List contents = new ArrayList();
		CDATA contentNode = null;
		// Replaces all child content with a single CDATA section; attributes are not part of the
		// content list and stay.
		contentNode  = DocumentHelper.createCDATA( 
			content == null ? null : String.valueOf(content) );
		contents.add(contentNode);
		((Element)domNode).setContent( contents );		
	}
	public void setContentHTML( String domXML ) throws CNMLException {
		List contents = new ArrayList();
		Document doc = null;
		try{
			// external entities and DTDs are not loaded
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null string makes StringReader throw, and like any parse error this becomes a
			// CNMLException.
			doc = reader.read(new StringReader(
			domXML == null ? null : String.valueOf(domXML) ));
		}catch( Exception ex ){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element is inserted, and it replaces every existing child of
		// domNode.
		org.dom4j.Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent( contents );		
	}

}
