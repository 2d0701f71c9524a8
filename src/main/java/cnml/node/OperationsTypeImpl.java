/*
 * Gives a typed view of one dom4j element with repeated Operation children;
 * OperationsImpl.getOperationsType binds this object to its own node. Generic path lookups wrap
 * matches in classes picked by element name. The Operation methods wrap children in new
 * OperationImpl objects, so edits made through either view change the same tree. domNode must be
 * set before any call, and the add methods need it to be an Element. Child indexes are zero-based.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class OperationsTypeImpl implements OperationsType, IDom4jNodeObject {
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
		return;
	}
		
	public Object getNodeByXPath(String nodeXPath){	
		//local path
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//step path
		String string = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(string);
		if (aNode == null) return null;
		//determine node type
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null) return null;
		//build return data
		IDom4jNodeObject object = null;
		try {
			// Element Operation, for example, maps to cnml.node.OperationImpl. A failed class
			// lookup, instantiation or cast returns null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
		}
		catch(Exception e){
			return null;
		}
		return object;
	}

	public List getNodesByXPath(String nodeXPath){
		//local path
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//step path
		String string = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(string);
		if (nodeList == null) return null;
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i); 
			//build return data
			IDom4jNodeObject object = null;
			try {
				// determine node type
				String nodeName = null;
				nodeName = oneNode.getName();
				// One failure anywhere in the loop returns null for the whole list.
				if (nodeName == null) return null;
				// build return data
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
			}
			catch(Exception e){
				return null;
			}
			resultList.add(object);
		}
		return resultList;
	}
	
	public String getValueByXPath(String nodeXPath) {
		//local path
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(string);
		// A missing node gives null rather than an empty string, and only the first match's text
		// is returned.
		if (aNode == null) return null;
		String text = aNode.getText();
		return text;
		
	}

	public String asXML() {
		//local path
		String xpath = ".";
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(string);
		if (aNode == null) return null;
		// Returns the matched node serialized as XML, including its children.
		return aNode.asXML();
		
	}

	public List getOperationList() {
		//xpath
		String xpath = "*[name()='Operation']";
		// An element without Operation children yields an empty list, not null.
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		Node oneNode;
		for (int i = 0; i < nodeList.size(); i++) {
			oneNode = (Node)nodeList.get(i); 
			//one dom to one class
			IDom4jNodeObject object = new OperationImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
		}
		return resultList;
	}

	public Operation getOperation(int index) {
		//xpath
		String xpath = "*[name()='Operation'][${index}+1]";
		// Index 0 becomes *[name()='Operation'][0+1], the first Operation child. An out-of-range
		// index gives null.
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		//step path
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) return null;
		//one dom to one class
		IDom4jNodeObject object = new OperationImpl();
		object.setDomNode(aNode);
		return (Operation)object;
	}

	public void removeOperation(int index) {
		//xpath
		String xpath = "*[name()='Operation'][${index}+1]";
		// Uses the same zero-based mapping as getOperation. An unmatched index leaves the tree
		// unchanged.
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		//step path
		Node node = domNode.selectSingleNode(xpath);
		if (node != null)
			node.detach();
	}
	
	public Operation addOperation() {
		//default xml node
		Element parent = (Element)domNode;
		// The new child is appended as the last child, so the new Operation has the highest index.
		Element operationNode = parent.addElement("Operation");
		//one dom to one class
		IDom4jNodeObject object = new OperationImpl();
		object.setDomNode(operationNode);
		return (Operation)object;
	}

	public Operation addOperationOfSortingType() {
		//default xml node
		Element parent = (Element)domNode;
		Element operationNode = parent.addElement("Operation");
		// Same as addOperation, except the new element also carries xsi:type set to SortingType.
		operationNode.addAttribute("xsi:type", "SortingType");
		//one dom to one class
		IDom4jNodeObject object = new OperationImpl();
		object.setDomNode(operationNode);
		return (Operation)object;
	}

}
