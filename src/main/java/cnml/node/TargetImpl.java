/*
 * Wraps one dom4j node for the Target interface and resolves every XPath relative to it. Node
 * lookups wrap each match in a cnml.node class chosen by reflection from its element name, while
 * value lookups return text. Role and RoleSet children are read and created directly, but addRole
 * and addRoleSet go through a RelationNodeTypeImpl that shares the same node. setDomNode must be
 * called first, since every other lookup starts from domNode. Lookup failures come back as null,
 * while setValueByXPath throws.
 */
package cnml.node;

import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;

import org.dom4j.Node;

public class TargetImpl implements cnml.node.Target,IDom4jNodeObject {

	/**** local variable begin ****/

	private Node domNode;

	/**** local variable end ****/

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**** other relation variable begin ****/


	cnml.node.RelationNodeTypeImpl relationNodeType = new cnml.node.RelationNodeTypeImpl();

	/**
	 * Binds the shared relation helper to this target's node on first use only, so both objects
	 * edit the same element. If setDomNode later swaps the node, the helper keeps the old one
	 * because the null check no longer fires.
	 */
	public cnml.node.RelationNodeType getRelationNodeType() {
		if (relationNodeType.getDomNode()==null) {
			relationNodeType.setDomNode(this.getDomNode());
		}
		return relationNodeType;
	}
	/**** other relation variable end ****/

	public java.lang.Object getNodeByXPath(String nodeXPath) {
		// The template holds only the placeholder, so after substitution the path is the caller's
		// string; String.valueOf turns a null argument into the text null instead of throwing.
		String xpath = "${nodeXPath}";
			xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		org.dom4j.Node aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		else {
			String nodeName = null;
			nodeName = aNode.getName();
			if(nodeName == null){
				return null;
			}
			else {
				IDom4jNodeObject object = null;
				try{
					// wrapper class is resolved from the element name, e.g. "Role" -> cnml.node.RoleImpl
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(aNode);
				}
				catch(Exception e){
					return null;
				}
				return (java.lang.Object)object;
			}
		}
	}


	public java.util.List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
			xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		java.util.List nodeList = domNode.selectNodes(path);
		if(nodeList == null){
			return null;
		}
		java.util.List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String nodeName = null;
				nodeName = oneNode.getName();
				// A single unnamed match or failed wrapper aborts the whole call with null,
				// dropping the wrappers already built for earlier matches.
				if(nodeName == null){
					return null;
				}
				else {
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
					object = (IDom4jNodeObject)clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}
			}
			catch(Exception e){
				return null;
			}
		}
		return resultList;
	}


	public java.lang.String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
			xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		// Returns the text of the first match only, and null when nothing matches, so an empty
		// string means the node exists but has no text.
		if(aNode == null){
			return null;
		}
		else {
			java.lang.String value = aNode.getText();
			return value;
		}
	}


	public java.util.List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
			xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		java.util.List nodeList = domNode.selectNodes(path);
		if(nodeList == null){
			return null;
		}
		java.util.List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			try {
				java.lang.String value = null;
				value = oneNode.getText();
				resultList.add(value);
			}
			catch(Exception e){
				return null;
			}
		}
		return resultList;
	}


	public java.lang.String getXPath() {
		// Builds dom4j's absolute path of the wrapped node; it fails with a NullPointerException
		// if no node has been set.
		return this.domNode.getUniquePath();
	}


	public void setValueByXPath(String nodeXPath, java.lang.String text) throws cnml.apiengine.baseException.CNMLException {
		String xpath = "${nodeXPath}";
			xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			throw new NodeNotFoundException();
		}
		else {
			String nodeName = null;
			nodeName = aNode.getName();
			if(nodeName == null){
				throw new NodeNotFoundException();
			}
			else {
				nodeName = nodeName.trim();
				// these elements keep their content as CDATA
				if(nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")){
					java.util.List contents = new java.util.ArrayList();
					// setContent replaces every existing child of the matched element with this
					// one CDATA node, so nested elements and earlier text are discarded.
					org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(text == null?null:String.valueOf(text));
					contents.add(contentNode);
					((org.dom4j.Element)aNode).setContent(contents);
				}
				else{
					aNode.setText(text);
				}
			}
		}
	}


	public java.lang.String asXML() {
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		org.dom4j.Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		else {
			return aNode.asXML();
		}
	}


	public cnml.node.Role getRole () {
			// name() compares the qualified name, so a prefixed Role element does not match, and
			// only the first Role child is returned.
			String xpath = new StringBuffer("*[name()='").append("Role").append("']").toString();
			org.dom4j.Node aNode = null;
			aNode = domNode.selectSingleNode(xpath);
			if(aNode == null){
				return null;
			}
			else{
				IDom4jNodeObject object = new RoleImpl();
				object.setDomNode(aNode);
				return (cnml.node.Role)object;
			}
	}


	public cnml.node.Role createRole () {
		org.dom4j.Element element = (org.dom4j.Element)this.domNode;
		// addElement appends a new child on every call without looking for an existing Role, so
		// repeated calls create siblings while getRole keeps returning the first. The cast
		// requires the wrapped node to be an element.
		org.dom4j.Element role = element.addElement("Role");
		IDom4jNodeObject object = new RoleImpl();
		object.setDomNode(role);
		return (cnml.node.Role)object;
	}


	public cnml.node.RoleSet getRoleSet () {
			String xpath = new StringBuffer("*[name()='").append("RoleSet").append("']").toString();
			org.dom4j.Node aNode = null;
			aNode = domNode.selectSingleNode(xpath);
			if(aNode == null){
				return null;
			}
			else{
				IDom4jNodeObject object = new RoleSetImpl();
				object.setDomNode(aNode);
				return (cnml.node.RoleSet)object;
			}
	}


	public cnml.node.RoleSet createRoleSet () {
		org.dom4j.Element element = (org.dom4j.Element)this.domNode;
		org.dom4j.Element roleSet = element.addElement("RoleSet");
		IDom4jNodeObject object = new RoleSetImpl();
		object.setDomNode(roleSet);
		return (cnml.node.RoleSet)object;
	}


	public cnml.node.Role addRole () {
		// Binds the helper as getRelationNodeType does before delegating, so this works even if
		// that getter was never called; createRole instead appends the child itself.
		if (relationNodeType.getDomNode()==null) {
			relationNodeType.setDomNode(this.getDomNode());
		}
		return relationNodeType.addRole();
	}


	public cnml.node.RoleSet addRoleSet () {
		if (relationNodeType.getDomNode()==null) {
			relationNodeType.setDomNode(this.getDomNode());
		}
		return relationNodeType.addRoleSet();
	}

}
