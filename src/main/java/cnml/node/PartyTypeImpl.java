package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/*
 * XML type: PartyType
 * Defines metadata for an individual person or an organization.
 */
public class PartyTypeImpl extends ComplexMetaTypeImpl implements PartyType , IDom4jNodeObject
{
	/**
	 * property domNode
	 */
	private Node domNode;
	/**
	 * get property domNode
	 */
	public Node getDomNode() {
		// Null until setDomNode is called; every other method here dereferences it, so it must be
		// bound first.
		return domNode;
	}
	/**
	 * set property domNode
	 */
	public void setDomNode(Node domNode) {
		// Rebinding makes all later reads and writes act on the new node.
		this.domNode = domNode;
	}
	/**
	 * get property id of private element Root, return String value
	 */
	protected String getIdAttr() {
		// The path is relative to domNode, so this reads the id attribute of this element only,
		// not of any descendant.
		String xpath = "@id";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode == null){
			// A missing attribute gives null, never an empty string.
			return null;
		}
		String text = aNode.getText();
		return text;
	}
	/**
	 * set property id of private element Root
	 */
	protected void setIdAttr(String id) {
	   Element element = (Element)domNode;
	   // A null id is passed straight to dom4j, which removes the attribute instead of writing an
	   // empty one.
	   element.addAttribute("id",id==null?null:String.valueOf(id));
	}
	/**
	 * get property eid of private element Root, return String value
	 */
	protected String getEidAttr() {
		String xpath = "@eid";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode == null){
			return null;
		}
		String text = aNode.getText();
		return text;
	}
	/**
	 * set property eid of private element Root
	 */
	protected void setEidAttr(String eid) {
	   Element element = (Element)domNode;
	   // Same null rule as setIdAttr: a null eid removes the attribute.
	   element.addAttribute("eid",eid==null?null:String.valueOf(eid));
	}
	/**
	 * get property kind of private element Root, return String value
	 */
	protected String getKindAttr() {
		String xpath = "@kind";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if(aNode == null){
			return null;
		}
		String text = aNode.getText();
		return text;
	}
	/**
	 * set property kind of private element Root
	 */
	protected void setKindAttr(String kind) {
	   Element element = (Element)domNode;
	   // Same null rule as setIdAttr: a null kind removes the attribute.
	   element.addAttribute("kind",kind==null?null:String.valueOf(kind));
	}

	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点（未实现java对象对应）
	 *
	 *
	 * @param nodeXPath
	 *            要搜索的相对路径
	 */
	protected Object getNodeByXPath(String nodeXPath) {
		// The template holds only the placeholder, so the result is the argument itself; a null
		// argument becomes the literal text "null".
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		} else {
			String nodeName = null;
			nodeName = aNode.getName();
		    if(nodeName==null){
		    	return null;
		    }		
			IDom4jNodeObject object = null;
			try {
				// The element name picks the wrapper class, e.g. an element named Member maps to
				// cnml.node.MemberImpl. That class needs a public no-argument constructor and must
				// implement IDom4jNodeObject.
				Class cls = Class.forName("cnml.node." +nodeName +"Impl");
				object = (IDom4jNodeObject)cls.newInstance();
				object.setDomNode(aNode);
				return object;
			} catch (Exception e) {
				// Any lookup, instantiation or cast failure is swallowed and reported as null, the
				// same as no match.
				return null;
			}
		}

	}

	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点（未实现java对象对应）
	 *
	 *
	 * @param nodeXPath
	 *            要搜索的相对路径
	 * @return Object数组
	 */
	protected List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// No match gives an empty list, not null.
		List nodes = domNode.selectNodes(path);
		if (nodes == null) {
			return null;
		} else {
			List result = new ArrayList();
			for (int i = 0; i < nodes.size(); i++) {
				Node oneNode = (Node) nodes.get(i);
				IDom4jNodeObject object = null;
				try {
					String nodeName = null;
					nodeName = oneNode.getName();
					if(nodeName==null){
						// One unmappable node discards every wrapper built so far and returns null
						// for the whole call.
						return null;
					}
					Class cls = Class.forName("cnml.node." +nodeName +"Impl");
					object = (IDom4jNodeObject)cls.newInstance();
					object.setDomNode(oneNode);
					result.add(object);
				} catch (Exception e) {
					return null;
				}
			}
			return result;
		}

	}

	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点值（未实现java对象对应）
	 *
	 *
	 * @param nodeXPath
	 *            要搜索的相对路径
	 */
	protected String getValueByXPath(String nodeXPath) {
	    String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Unlike the node lookups, this uses buildLocalPath rather than buildStepLocalPath.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		String value = aNode.getText();
		return value;
	}

	/**
	 * 获取该节点的XML内容
	 *
	 */
	protected String asXML() {
	    // "." selects domNode itself, so this serializes this element with its own tag.
	    String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if(aNode == null){
			return null;
		}
		return aNode.asXML();
	}

}
