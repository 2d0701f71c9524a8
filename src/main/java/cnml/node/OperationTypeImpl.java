/*
 * Wraps one dom4j node and offers path-based lookups on it. Relative paths are resolved against
 * the wrapped node, and each match is turned into a wrapper object chosen by its element name.
 * Values and serialized XML are read back as text. The node must be set through setDomNode before
 * any lookup, because every query starts from it. The helpers are protected, so only subclasses
 * and classes in cnml.node can call them.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Node;

public class OperationTypeImpl implements OperationType, IDom4jNodeObject {
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
		return;
	}
		
	protected Object getNodeByXPath(String nodeXPath){	
		//local path
		String xpath = "${nodeXPath}";
		// A null path becomes the text "null" through String.valueOf, so it reaches the path
		// builder as that text instead of throwing here.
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
			// The wrapper class is found by naming convention: an element named Operation yields
			// cnml.node.OperationImpl. A missing class, a failed instantiation or a class that is
			// not an IDom4jNodeObject all end in the catch and give null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(aNode);
		}
		catch(Exception e){
			return null;
		}
		return object;
	}

	protected List getNodesByXPath(String nodeXPath){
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
				// One unnamed node or one failed wrapper makes the whole call return null,
				// discarding the wrappers already built for earlier matches.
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
	
	protected String getValueByXPath(String nodeXPath) {
		//local path
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(string);
		if (aNode == null) return null;
		String text = aNode.getText();
		return text;
		
	}
	
	protected String asXML() {
		//local path
		String xpath = ".";
		String string = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(string);
		if (aNode == null) return null;
		return aNode.asXML();
		
	}
	
}
