/*
 * Implements Relations over one dom4j element held in domNode. It offers generic XPath reading and
 * writing, text, CDATA and parsed-XML content setters, and management of Relation children, plus
 * five typed views that share the same node. The typed views, and the id and eid accessors that go
 * through one of them, bind to domNode on first use. getType turns the element's xsi:type
 * attribute into one of the Relations constants. setDomNode must run before any other call, since
 * each method dereferences domNode.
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

public class RelationsImpl implements Relations,IDom4jNodeObject{

	private Node domNode = null;

	public Node getDomNode() {
		return domNode;
	}
	
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Five typed views are created with this object but left unbound until their getter, or an
	 * id/eid accessor, first runs.
	 */
	TopicRelationGroupTypeImpl topicRelationGroupType = new TopicRelationGroupTypeImpl();

	RelationGroupTypeImpl relationGroupType = new RelationGroupTypeImpl();

	ContentsRelationGroupTypeImpl contentsRelationGroupType = new ContentsRelationGroupTypeImpl();

	EntityContentsRelationTypeImpl entityContentsRelationType = new EntityContentsRelationTypeImpl();

	ItemRelationGroupTypeImpl itemRelationGroupType = new ItemRelationGroupTypeImpl();

	public TopicRelationGroupType getTopicRelationGroupType(){
		// A view binds to the current domNode only while its own node is null. Once bound, a later
		// setDomNode on this object does not rebind it. If it is called before setDomNode, it
		// stays unbound and the next call tries again.
		if (topicRelationGroupType.getDomNode()==null){
			topicRelationGroupType.setDomNode(getDomNode());			
		}
		return topicRelationGroupType;
	}

	public RelationGroupType getRelationGroupType(){
		if (relationGroupType.getDomNode()==null){
			relationGroupType.setDomNode(getDomNode());			
		}
		return relationGroupType;
	}

	public ContentsRelationGroupType getContentsRelationGroupType(){
		if (contentsRelationGroupType.getDomNode()==null){
			contentsRelationGroupType.setDomNode(getDomNode());			
		}
		return contentsRelationGroupType;
	}

	public EntityContentsRelationType getEntityContentsRelationType(){
		if (entityContentsRelationType.getDomNode()==null){
			entityContentsRelationType.setDomNode(getDomNode());			
		}
		return entityContentsRelationType;
	}

	public ItemRelationGroupType getItemRelationGroupType(){
		if (itemRelationGroupType.getDomNode()==null){
			itemRelationGroupType.setDomNode(getDomNode());			
		}
		return itemRelationGroupType;
	}

	public Object getNodeByXPath(String nodeXPath){
		//本地路径
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		
		Node node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}

		String nodeName = null;		
		nodeName = node.getName();
		if (nodeName == null){
			return null;
		}
		
		IDom4jNodeObject object = null;
		try{
			// The element name picks the class, e.g. "Relation" becomes cnml.node.RelationImpl.
			// Any reflection or cast failure returns null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
		}catch(Exception e){
			return null;
		}						
		return object;
	}

	public List getNodesByXPath(String nodeXPath){
		//本地路径
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		
		List nodes = domNode.selectNodes(xpath);
		if (nodes == null){
			return null;
		}
		int i = 0;
		List result = new ArrayList();
			// One nameless node, or one whose wrapper cannot be built, makes the whole result
			// null; no matches gives an empty list.
			for ( i = 0; i < nodes.size(); i++) {
			    Node node = (Node) nodes.get(i);
			    IDom4jNodeObject object = null;
			    try{
			    	
			    	String nodeName = null;
			    	nodeName = node.getName();
			    	if (nodeName == null){
			    		return null;
			    	}
			    	
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(node);
					result.add(object);
				}catch(Exception e){
					return null;
				}
			}										
		return result;
	}

	public String getValueByXPath(String nodeXPath){
		//本地路径
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}
		
		String value = node.getText();
		return value;						
	}

	public List getValuesByXPath(String nodeXPath){
		//本地路径
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildLocalPath(xpath);
		
		// Unlike getNodesByXPath, this returns plain text values and applies buildLocalPath rather
		// than buildStepLocalPath.
		List nodes = domNode.selectNodes(xpath);
		if (nodes == null){
			return null;
		}
		int i = 0;
		List result = new ArrayList();
			for ( i = 0; i < nodes.size(); i++) {
			    Node node = (Node) nodes.get(i);
			    try{
			    	
			    	String value = null;
			    	value = node.getText();
			    	result.add(value);		    	
				}catch(Exception e){
					return null;
				}
			}										
		return result;
	}
	
	public String getXPath(){
		// dom4j's absolute path from the document root to this node.
		return domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
		//本地路径
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		xpath = XPathBuilder.buildLocalPath(xpath);
		
		Node node = null;
		
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			// A missing target throws NodeNotFoundException instead of creating the node.
			throw new NodeNotFoundException();
		}

		String nodeName = null;		
		nodeName = node.getName().trim();
		if (nodeName == null){
			throw new NodeNotFoundException();
		}
		// Abstract,Comment,DataContent,LogContent的内容放在CDATA中
		if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent")){
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}else{
			node.setText(text);			
		}		
	}


	public String asXML(){

		String xpath = ".";
		xpath = XPathBuilder.buildLocalPath(xpath);		
		Node node = null;
		
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}
		
		return node.asXML();		
	}


	public String getText(){

		String xpath = ".";
		xpath = XPathBuilder.buildLocalPath(xpath);		
		Node node = null;
		
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}
		
		String text = node.getText();		
		return text;
	}


	public void setText(String text){
		String xpath = ".";
		// Unlike getText, the "." path is used as is, without XPathBuilder; nothing is written if
		// no node is selected.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null){
			node.setText(text == null? null : String.valueOf(text));
		}
	}


	public boolean hasCDATA() throws CNMLException{
		// Only direct children are scanned, so CDATA nested in a child element does not count; the
		// cast requires an Element.
		Element element = (Element)domNode;
		List contents = element.content();

		int i = 0;
		for ( i = 0; i < contents.size(); i++) {
		    Node child = (Node) contents.get(i);
		    if (child.getNodeType() == Node.CDATA_SECTION_NODE){
		    	return true;
		    }
		}
		return false;
	}

	
	public String getXML(){
		String xpath = ".";
		xpath = XPathBuilder.buildLocalPath(xpath);		
		Node node = null;
		
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}

		String xml = node.asXML();
		
		// The full serialization, including this node's own tag, is handed to
		// StringUtil.removeOutsideTag.
		return StringUtil.removeOutsideTag(xml);		
	}

	
	public String getXMLText(){
		String xpath = ".";
		xpath = XPathBuilder.buildLocalPath(xpath);		
		Node node = null;
		
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}

		String xml = node.asXML();
		
		// Uses the same serialization as getXML, but passes it to StringUtil.filterAllTag.
		return StringUtil.filterAllTag(xml);
	}
	
	public void setContentCDATA(String content){
		// All existing text and child elements are discarded; one CDATA section becomes the only
		// content.
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null? null : String.valueOf(content));
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	
	
	public void setContentHTML(String domXML) throws CNMLException{
		List contents = new ArrayList();
		Document doc = null;
		try{
			SAXReader reader = new SAXReader();
			// External general entities, external parameter entities and external DTD loading are
			// turned off before the string is parsed.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null string makes the StringReader constructor throw. That case, like ill-formed
			// XML, is caught and rethrown as CNMLException.
			doc = reader.read(new StringReader(domXML == null? null : String.valueOf(domXML)));
		}catch(Exception e){
			//抛出不是合法的XML异常
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the parsed root element becomes the new content; everything the element held before
		// is removed.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
	

	public Relation getRelation(int index){
    	// The index is zero-based, e.g. 1 gives "[1+1]", the second Relation child; an
    	// out-of-range index returns null.
    	String xpath = "*[name()='Relation'][${index}+1]";
    	xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
    	Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return null;
		}
    	IDom4jNodeObject nodeObject = new RelationImpl();
    	nodeObject.setDomNode(node);
		return (Relation)nodeObject;
	}
	

	public List getRelationList(){
		String xpath = "*[name()='Relation']";
		// Each Relation child is wrapped as a RelationImpl in document order; no children gives an
		// empty list.
		List nodes = domNode.selectNodes(xpath);
		int i = 0;
		List result = new ArrayList();

			for ( i = 0; i < nodes.size(); i++) {
			    Node node = (Node) nodes.get(i);
			    IDom4jNodeObject nodeObject = new RelationImpl();
			    nodeObject.setDomNode(node);
			    result.add(nodeObject);
			}		   
		  
		return result;
	}
	

	public Relation addRelation(){
		Element parent = (Element)domNode;
		// The new Relation is appended after all existing children.
		Element child = parent.addElement("Relation");
		IDom4jNodeObject nodeObject = new RelationImpl();
		nodeObject.setDomNode(child);
		return (Relation)nodeObject;
	}
	

	public void removeRelation(int index){
		String xpath = "*[name()='Relation'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		// An out-of-range index leaves the element unchanged without error.
		if (node != null){
			node.detach();
		}
	}
	

	public void removeAllRelation(){
		String xpath = "*[name()='Relation']";
		List nodes = domNode.selectNodes(xpath);
		int i = 0;
			// Detaching inside the loop does not skip nodes, because the loop walks the list
			// returned by selectNodes, not the element's own content list.
			for ( i = 0; i < nodes.size(); i++) {
			    Node node = (Node) nodes.get(i);
			    node.detach();
			}								
	}

	
	public String getIdAttr(){
		// The id and eid accessors delegate to the shared relationGroupType view, binding it first
		// exactly as getRelationGroupType does.
		if (relationGroupType.getDomNode()==null){
			relationGroupType.setDomNode(getDomNode());			
		}
		return relationGroupType.getIdAttr();
	}

	
	public void setIdAttr(String id){
		if (relationGroupType.getDomNode()==null){
			relationGroupType.setDomNode(getDomNode());			
		}
		relationGroupType.setIdAttr(id);
	}
	
	
	public String getEidAttr(){
		if (relationGroupType.getDomNode()==null){
			relationGroupType.setDomNode(getDomNode());			
		}
		return relationGroupType.getEidAttr();
	}
	
	
	public void setEidAttr(String eid){
		if (relationGroupType.getDomNode()==null){
			relationGroupType.setDomNode(getDomNode());			
		}
		relationGroupType.setEidAttr(eid);
	}
	
	public int getType()
	{
		// The attribute is matched by its qualified name, so it is found only when written with
		// the xsi prefix; a missing attribute yields -1.
		String xpath = "@*[name()='xsi:type']";
		Node node = null;		
		node = domNode.selectSingleNode(xpath);
		if (node == null){
			return -1;
		}

		String typeName = node.getText();
		// Comparison ignores case, e.g. "topicrelationgrouptype" gives TOPICRELATIONGROUPTYPE (0);
		// any other value falls through to -1.
		if (typeName.equalsIgnoreCase("TopicRelationGroupType"))
			return Relations.TOPICRELATIONGROUPTYPE;
		if (typeName.equalsIgnoreCase("RelationGroupType"))
			return Relations.RELATIONGROUPTYPE;
		if (typeName.equalsIgnoreCase("ContentsRelationGroupType"))
			return Relations.CONTENTSRELATIONGROUPTYPE;
		if (typeName.equalsIgnoreCase("EntityContentsRelationType"))
			return Relations.ENTITYCONTENTSRELATIONTYPE;
		if (typeName.equalsIgnoreCase("ItemRelationGroupType"))
			return Relations.ITEMRELATIONGROUPTYPE;
		
		return -1;
	}
}
