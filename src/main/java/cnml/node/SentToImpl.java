/*
 * Wraps one dom4j node for a SentTo element and reads or edits the XML beneath it through XPath
 * queries. The generic queries return either node text or wrapper objects, and each wrapper class
 * is found by reflection from the element's name. SingleRecipient and GroupRecipient children are
 * listed, fetched by zero-based index, appended and detached through typed wrapper objects that
 * share the same underlying document. The node must be set through setDomNode before any other
 * call; every method reads the shared domNode field.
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
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

/**
 * SentTo
 */
public class SentToImpl implements SentTo,IDom4jNodeObject{
	
	/**
	 * Wrapped node that every query starts from; it stays null until setDomNode is called, and any
	 * query made before then throws NullPointerException.
	 */
	private Node domNode;

	public Node getDomNode(){
		return domNode;
	}

	public void setDomNode(Node node){
		this.domNode = node;
	}

	/**
	 * Fills the template with the argument, and String.valueOf turns a null argument into "null".
	 * The path is then built with buildStepLocalPath, which differs from the buildLocalPath used
	 * by the value getters.
	 */
	public Object getNodeByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		String name=null;
		name = aNode.getName();
		if (name == null)
			 return null;
		IDom4jNodeObject object=null;
		try{
			// Maps the element name to a wrapper class, for example "SingleRecipient" to
			// cnml.node.SingleRecipientImpl.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object= (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
		}catch(Exception e){
			// A missing class, a failed instantiation or a class that is not an IDom4jNodeObject
			// all end here and give null rather than an exception.
			return null;
		}
		return object;
	}

	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null)
			return null;
		List resultList = new ArrayList();
		// The result is all or nothing: one unnamed node or one node without a matching Impl class
		// makes the whole call return null instead of a partial list.
		for (int i= 0; i < nodeList.size(); i++) {
			 Node oneNode  = (Node)nodeList.get(i);
			 IDom4jNodeObject object=null;
			try{
				String name=null;
				name = oneNode.getName();
				if (name != null){
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
					object= (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}else{
					return null;
				}
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		// getText returns only the node's own text, so a matched attribute yields its value.
		String value = aNode.getText();
		return value;
	}

	public List getValuesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null)
			return null;
		List resultList = new ArrayList();
		for (int i= 0; i < nodeList.size(); i++) {
			 Node oneNode  = (Node)nodeList.get(i);
			// A failure on any node discards the texts gathered so far and returns null.
			try{
				String text=null;
				text = oneNode.getText();
				resultList.add(text);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}

	public String getXPath(){
		return domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path matches nothing or the match has no name.
	 */
	public void setValueByXPath(String nodeXPath,String text)
		throws CNMLException{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			throw new NodeNotFoundException();
		String name=null;
		name = aNode.getName();
		if (name == null)
			 throw new NodeNotFoundException();
		// Trimming means a name with surrounding spaces still gets the CDATA treatment.
		name = name.trim();
		// these elements hold their text as CDATA
		if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")){
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);
		}else{
			// For a non-element match such as an attribute, setText sets that node's value.
			aNode.setText(text);
		}
	}

	/**
	 * Serializes this node and everything beneath it.
	 */
	public String asXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
			return null;
		return aNode.asXML();
	}


	public cnml.node.SingleRecipient getSingleRecipient(int index){
		// Index is zero-based and the XPath predicate adds one: index 0 becomes [0+1] and selects
		// the first SingleRecipient child, while index -1 becomes [-1+1] and matches nothing, so
		// null is returned.
		String xpath = "*[name()='SingleRecipient'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node aNode=null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
			return null;
		IDom4jNodeObject nodeObject = new cnml.node.SingleRecipientImpl();
		nodeObject.setDomNode(aNode);
		return (cnml.node.SingleRecipient) nodeObject;
	}

	/**
	 * Unlike the generic list query, this returns an empty list when there are no matching
	 * children.
	 */
	public List getSingleRecipientList(){
		String xpath = "*[name()='SingleRecipient']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i= 0; i < nodeList.size(); i++) {
			 Node oneNode  = (Node)nodeList.get(i);
			 IDom4jNodeObject nodeObject = new cnml.node.SingleRecipientImpl();
			 nodeObject.setDomNode(oneNode);
			 resultList.add(nodeObject);
		}
		return resultList;
	}

	public cnml.node.SingleRecipient  addSingleRecipient(){
		// Fails with ClassCastException if the wrapped node is not an element.
		Element element = (Element)domNode;
		// addElement appends after all existing children, so with n SingleRecipient children
		// already present the new one is later found by getSingleRecipient(n).
		Element child = element.addElement("SingleRecipient");
		IDom4jNodeObject nodeObject = new cnml.node.SingleRecipientImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.SingleRecipient) nodeObject;
	}

	/**
	 * Uses the same zero-based index as getSingleRecipient; an index that matches no child does
	 * nothing.
	 */
	public void removeSingleRecipient(int index){
		String xpath = "*[name()='SingleRecipient'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		// Removing a child shifts the indexes of every later SingleRecipient down by one.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public void removeAllSingleRecipient(){
		String xpath = "*[name()='SingleRecipient']";
		List nodeList = domNode.selectNodes(xpath);
		for (int i= 0; i < nodeList.size(); i++) {
			 Node node  = (Node)nodeList.get(i);
			 node.detach();
		}
	}


	/**
	 * Uses the same zero-based index scheme as getSingleRecipient, so index 0 becomes [0+1].
	 */
	public cnml.node.GroupRecipient getGroupRecipient(int index){
		String xpath = "*[name()='GroupRecipient'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node aNode=null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
			return null;
		IDom4jNodeObject nodeObject = new cnml.node.GroupRecipientImpl();
		nodeObject.setDomNode(aNode);
		return (cnml.node.GroupRecipient) nodeObject;
	}

	public List getGroupRecipientList(){
		String xpath = "*[name()='GroupRecipient']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i= 0; i < nodeList.size(); i++) {
			 Node oneNode  = (Node)nodeList.get(i);
			 IDom4jNodeObject nodeObject = new cnml.node.GroupRecipientImpl();
			 nodeObject.setDomNode(oneNode);
			 resultList.add(nodeObject);
		}
		return resultList;
	}

	public cnml.node.GroupRecipient  addGroupRecipient(){
		Element element = (Element)domNode;
		Element child = element.addElement("GroupRecipient");
		IDom4jNodeObject nodeObject = new cnml.node.GroupRecipientImpl();
		nodeObject.setDomNode(child);
		return (cnml.node.GroupRecipient) nodeObject;
	}

	/**
	 * An index that matches no child does nothing, and removing a child shifts the indexes of the
	 * later GroupRecipient children down by one.
	 */
	public void removeGroupRecipient(int index){
		String xpath = "*[name()='GroupRecipient'][${index}+1]";
		xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}

	public void removeAllGroupRecipient(){
		String xpath = "*[name()='GroupRecipient']";
		List nodeList = domNode.selectNodes(xpath);
		for (int i= 0; i < nodeList.size(); i++) {
			 Node node  = (Node)nodeList.get(i);
			 node.detach();
		}
	}

}
