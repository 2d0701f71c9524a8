/*
 * Wraps one dom4j element so callers can read and write its id and eid attributes, look up
 * descendants by XPath, and get, add or remove its MetaInfo, Operations, Contents and Relations
 * children. Every method works against the shared domNode field, which must be set through
 * setDomNode before any other call. The attribute setters and add methods also need that node to
 * be an Element. Child nodes come back wrapped in their own Impl objects bound to the same dom4j
 * node, so edits made through them change the same tree.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class StatisticItemTypeImpl extends ManagementItemTypeImpl implements StatisticItemType,IDom4jNodeObject{

	
	/**
	 * The dom4j node that all lookups and edits run against. It stays null until setDomNode is
	 * called, and every method except the two accessors dereferences it.
	 */
	private Node domNode;
	
	public Node getDomNode(){
		return this.domNode;
	}
	
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}

	/**
	 * Selects the id attribute of the wrapped node and returns its text, or null when the
	 * attribute is absent.
	 */
	public String getIdAttr(){
		String xpath = "@id";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) return null;
		
	    String text = aNode.getText();
	    return text;
}

			

/**
 * dom4j's addAttribute removes the attribute when given a null value, so passing null clears id
 * instead of writing an empty one; the same holds for setEidAttr.
 */
public void setIdAttr(String id){
		Element element = (Element) domNode;
		element.addAttribute("id", (id == null)?null:String.valueOf(id));
}

			

public String getEidAttr(){
		String xpath = "@eid";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) return null;
		
	    String text = aNode.getText();
	    return text;
}

			

public void setEidAttr(String eid){
		Element element = (Element) domNode;
		element.addAttribute("eid", (eid == null)?null:String.valueOf(eid));
}

			
	
				/**
				 * Resolves the path relative to the wrapped node and wraps the first match in the
				 * class named after it: for example, an element named MetaInfo becomes a
				 * cnml.node.MetaInfoImpl. Returns null when nothing matches, when the match has no
				 * name, or when that class cannot be loaded, created through a no-argument
				 * constructor, or cast to IDom4jNodeObject.
				 */
				public Object getNodeByXPath(String nodeXPath){
					String xpath = "${nodeXPath}";
    				// The template is only the placeholder, so the result is the argument itself;
    				// String.valueOf turns a null argument into the text null.
    				xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

					String localPath = XPathBuilder.buildStepLocalPath(xpath);
					Node aNode = domNode.selectSingleNode(localPath);
					if (aNode == null) return null;
					
					String nodeName = null;
					nodeName = aNode.getName();
					
					if (nodeName == null) return null;
					
					IDom4jNodeObject nodeObject = null;
					
					// 根据节点名称生成相应的对象
					try 
					{
						Class nodeClass = Class.forName("cnml.node." + nodeName + "Impl");
						nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
						nodeObject.setDomNode(aNode);
						
					} 
					catch (Exception e) 
					{
						return null;
					}
					
					return (Object)nodeObject;
				}
				
			
				/**
				 * Does the same lookup and reflective wrapping as getNodeByXPath, but for every
				 * match. A single match that has no name or cannot be wrapped makes the whole call
				 * return null rather than a partial list, while no matches at all give an empty
				 * list.
				 */
				public List getNodesByXPath(String nodeXPath){
					String xpath = "${nodeXPath}";
    				xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

					String localPath = XPathBuilder.buildStepLocalPath(xpath);
					
					List aNodeList = domNode.selectNodes(localPath);
					if (aNodeList == null) return null;
					
					List resultList = new ArrayList();
					
					Node oneNode = null;
					
					for (int i = 0; i < aNodeList.size(); i++) {
						
						oneNode = (Node)aNodeList.get(i);
						IDom4jNodeObject nodeObject = null;
						try {
							
							String nodeName = null;
							nodeName = oneNode.getName();
							
							if (nodeName == null) return null;

							Class nodeClass = Class.forName("cnml.node." + nodeName + "Impl");
							nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
							nodeObject.setDomNode(oneNode);
							
						} catch (Exception e) {
							return null;
						}
						resultList.add((Object)nodeObject);
					}
					return resultList;
				}
				
			
				/**
				 * Unlike the node lookups, this passes the path through buildLocalPath and returns
				 * the text of the first match, or null when there is none.
				 */
				public String getValueByXPath(String nodeXPath){
					String xpath = "${nodeXPath}";
    				xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

					String localPath = XPathBuilder.buildLocalPath(xpath);
					
					Node aNode = null;
					aNode = domNode.selectSingleNode(localPath);
					if (aNode == null) return null;
					
					String text = aNode.getText();
					return text;
				}
				
			
				/**
				 * Serializes the node selected by the self path after buildLocalPath, and gives
				 * null if that selection finds nothing.
				 */
				public String asXML(){
					String xpath = ".";

					String localPath = XPathBuilder.buildLocalPath(xpath);
					
					Node aNode = null;
					aNode = domNode.selectSingleNode(localPath);
					if (aNode == null) return null;
					
			    	return aNode.asXML();
				}
				
			
				public MetaInfo getMetaInfo(){
					// Only the first matching child is wrapped. The same pattern serves
					// getOperations, getContents and getRelations with their own names and Impl
					// classes.
					String xpath = "*[name()='MetaInfo']";
					Node aNode = null;
					aNode = domNode.selectSingleNode(xpath);
					if (aNode == null) return null;
					
					IDom4jNodeObject nodeObject = new MetaInfoImpl();
					nodeObject.setDomNode(aNode);
					return (MetaInfo)nodeObject;
				}
				
			
				/**
				 * Appends a new MetaInfo child on every call, even when one exists, so repeated
				 * calls leave several children and getMetaInfo sees only the first.
				 */
				public MetaInfo addMetaInfo(){
					Element element = (Element) domNode;
					Element newElement = element.addElement("MetaInfo");
					IDom4jNodeObject nodeObject = new MetaInfoImpl();
					nodeObject.setDomNode(newElement);
					return (MetaInfo)nodeObject;
				}
				
			
				public Operations getOperations(){
					String xpath = "*[name()='Operations']";
					Node aNode = null;
					aNode = domNode.selectSingleNode(xpath);
					if (aNode == null) return null;
					
					IDom4jNodeObject nodeObject = new OperationsImpl();
					nodeObject.setDomNode(aNode);
					return (Operations)nodeObject;
				}
				
			
				/**
				 * Detaches only the first Operations child, so extra ones added by repeated
				 * addOperations calls stay. When nothing matches, the call does nothing.
				 */
				public void removeOperations() throws CNMLException{
					String xpath = "*[name()='Operations']";
					Node node = domNode.selectSingleNode(xpath);
					if (node != null) {
						node.detach();
					}
				}
				
			
				public Operations addOperations(){
					Element element = (Element) domNode;
					Element newElement = element.addElement("Operations");
					IDom4jNodeObject nodeObject = new OperationsImpl();
					nodeObject.setDomNode(newElement);
					return (Operations)nodeObject;
				}
				
			
				public Contents getContents(){
					String xpath = "*[name()='Contents']";
					Node aNode = null;
					aNode = domNode.selectSingleNode(xpath);
					if (aNode == null) return null;
					
					IDom4jNodeObject nodeObject = new ContentsImpl();
					nodeObject.setDomNode(aNode);
					return (Contents)nodeObject;
				}
				
			
				public void removeContents() throws CNMLException{
					String xpath = "*[name()='Contents']";
					Node node = domNode.selectSingleNode(xpath);
					if (node != null) {
						node.detach();
					}
				}
				
			
				public Contents addContents(){
					Element element = (Element) domNode;
					Element newElement = element.addElement("Contents");
					IDom4jNodeObject nodeObject = new ContentsImpl();
					nodeObject.setDomNode(newElement);
					return (Contents)nodeObject;
				}
				
			
				public Relations getRelations(){
					String xpath = "*[name()='Relations']";
					Node aNode = null;
					aNode = domNode.selectSingleNode(xpath);
					if (aNode == null) return null;
					
					IDom4jNodeObject nodeObject = new RelationsImpl();
					nodeObject.setDomNode(aNode);
					return (Relations)nodeObject;
				}
				
			
				public void removeRelations() throws CNMLException{
					String xpath = "*[name()='Relations']";
					Node node = domNode.selectSingleNode(xpath);
					if (node != null) {
						node.detach();
					}
				}
				
			
				public Relations addRelations(){
					Element element = (Element) domNode;
					Element newElement = element.addElement("Relations");
					IDom4jNodeObject nodeObject = new RelationsImpl();
					nodeObject.setDomNode(newElement);
					return (Relations)nodeObject;
				}
				
			
}
