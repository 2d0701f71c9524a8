/*
 * Wraps one dom4j element as a CNML Source node and answers XPath queries relative to it.
 * setDomNode must come first, because every query dereferences domNode. Node queries turn each
 * match into a wrapper chosen by reflection on its element name. Value queries return text, and
 * setValueByXPath writes either text or CDATA. Role and RoleSet children are read or appended
 * directly, while addRole and addRoleSet go through a RelationNodeTypeImpl that is bound to the
 * same element on first use.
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

public class SourceImpl implements Source,IDom4jNodeObject {
	private Node domNode;
	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node node) {
		domNode = node;
	}
	
	/**
	 * Created with the object but bound lazily by getRelationNodeType, addRole or addRoleSet. Once
	 * bound, it keeps that node even if setDomNode later changes domNode.
	 */
	RelationNodeTypeImpl relationNodeType = new RelationNodeTypeImpl();
	
	public RelationNodeType getRelationNodeType() {
		if (relationNodeType.getDomNode()==null) {
			relationNodeType.setDomNode(getDomNode());
		}
		return this.relationNodeType;
	}

	/**
	 * The template is only the placeholder, so after substitution the path is
	 * String.valueOf(nodeXPath), and a null argument becomes "null". An element named Role yields
	 * a new cnml.node.RoleImpl bound to it. No match, a null name, or any failure to load,
	 * instantiate or cast that class returns null.
	 */
	public Object getNodeByXPath(String nodeXPath) {
		
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(stepPath);
		if (node == null) {
			return null;
		}else {
			String name = null;
			name = node.getName();
			if (name == null) {
				return null;
			}else {
				IDom4jNodeObject object = null;
				try {
					Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
					object = (IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(node);
					return object;
				} catch (Exception e) {
					return null;
				}
			}
		}
		
	}

	/**
	 * Maps every match as getNodeByXPath does, but all or nothing: one unnamed node or one class
	 * that cannot be made turns the whole result into null, not a partial list. No matches give an
	 * empty list.
	 */
	@SuppressWarnings("unchecked")
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = null;
		nodeList = this.domNode.selectNodes(stepPath);
		if (nodeList == null) {
			return null;
		}else {
			List resultList = new ArrayList();
			for (int index = 0; index < nodeList.size(); index++) {
				Node oneNode = (Node)nodeList.get(index);
				IDom4jNodeObject object = null;
				try {
					String name = null;
					name = oneNode.getName();
					if (name==null) {
						return null;
					}else {
						Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
						object = (IDom4jNodeObject) clazz.newInstance();
						object.setDomNode(oneNode);
						resultList.add(object);
					}
				} catch (Exception e) {
					return null;
				}
			}
			return resultList;
		}

	}

	/**
	 * Uses buildLocalPath rather than the step variant and returns the first match's text, or null
	 * when nothing matches.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(localPath);
		if (node == null) {
			return null;
		}else {
			String value = node.getText();
			return value;
		}
	}

	/**
	 * A failure on any node drops the values gathered so far and returns null.
	 */
	@SuppressWarnings("unchecked")
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		List nodeList = null;
		nodeList = this.domNode.selectNodes(localPath);
		if (nodeList == null) {
			return null;
		}else {
			List resultList = new ArrayList();
			for (int index = 0; index < nodeList.size(); index++) {
				Node oneNode = (Node)nodeList.get(index);
				try {
					String value = null;
					value = oneNode.getText();
					resultList.add(value);
				} catch (Exception e) {
					return null;
				}
			}
			return resultList;
		}
	}
	public String getXPath() {
		return this.domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path matches nothing. For Abstract, Comment,
	 * DataContent and LogContent the element's whole content becomes one CDATA section, so such a
	 * match must be an Element or the cast fails. Every other node gets plain setText.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(localPath);
		if (node == null) {
			throw new NodeNotFoundException();
		}else {
			String name = null;
			name = node.getName().trim();
			if (name == null) {
				throw new NodeNotFoundException();
			}else {
				if (name.equals("Abstract") ||
					name.equals("Comment") ||
					name.equals("DataContent") ||
					name.equals("LogContent")) {
					
					List contents = new ArrayList();
					CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
					contents.add(contentNode);
					((Element)node).setContent(contents);
				}else {
					node.setText(text);
				}
			}

		}
		
	}

	/**
	 * Selects "." through the local-path builder and serializes that node with its subtree, or
	 * returns null if the selection is empty.
	 */
	public String asXML() {
		String xpath = ".";
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(localPath);
		if (node == null) {
			return null;
		}else {
			return node.asXML();
		}
	}



	/**
	 * name() compares the qualified name, so only an unprefixed Role child matches, and only the
	 * first one is wrapped.
	 */
	public Role getRole() {
		String xpath = "*[name()='Role']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node==null) {
			return null;
		}else {
			IDom4jNodeObject nodeObject = new RoleImpl();
			nodeObject.setDomNode(node);
			return (Role)nodeObject;
		}
	}

	/**
	 * Always appends another Role, so repeated calls create duplicates and getRole keeps returning
	 * the first. domNode must be an Element.
	 */
	public Role createRole() {
		Element element = (Element)this.domNode;
		Element role = element.addElement("Role");
		
		IDom4jNodeObject nodeObject = new RoleImpl();
		nodeObject.setDomNode(role);
		return (Role)nodeObject;
	}



	public RoleSet getRoleSet() {
		String xpath = "*[name()='RoleSet']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node==null) {
			return null;
		}else {
			IDom4jNodeObject nodeObject = new RoleSetImpl();
			nodeObject.setDomNode(node);
			return (RoleSet)nodeObject;
		}
	}

	public RoleSet createRoleSet() {
		Element element = (Element)this.domNode;
		Element roleSet = element.addElement("RoleSet");
		
		IDom4jNodeObject nodeObject = new RoleSetImpl();
		nodeObject.setDomNode(roleSet);
		return (RoleSet)nodeObject;
	}


	/**
	 * Binds relationNodeType here as well, because this may run before getRelationNodeType has
	 * ever been called.
	 */
	public Role addRole() {
		if (this.relationNodeType.getDomNode()==null) {
			this.relationNodeType.setDomNode(this.getDomNode());
		}
		return this.relationNodeType.addRole();
	}

	public RoleSet addRoleSet() {
		if (this.relationNodeType.getDomNode()==null) {
			this.relationNodeType.setDomNode(this.getDomNode());
		}
		return this.relationNodeType.addRoleSet();
	}

}
