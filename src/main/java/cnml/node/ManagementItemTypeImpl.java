/*
 * Wraps one dom4j element of a management item and gives subclasses protected access to its id and
 * eid attributes and to its MetaInfo, Operations, Contents and Relations children. Each call reads
 * or edits the element that setDomNode stored in this class's own field, so setDomNode must be
 * called first. Child getters wrap the first matching child, add methods append a fresh child and
 * return its wrapper, and remove methods detach only the first match. The generic XPath helpers
 * map element names to cnml.node classes by reflection, in the same way as MainCodeImpl.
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

/**
* 管理項型態。
* <br>
* 索引：
* <li>獲取方法：<a href="ManagementItemTypeImpl.html#getIdAttr()">getIdAttr()</a></li>
* <li>獲取方法：<a href="ManagementItemTypeImpl.html#getEidAttr()">getEidAttr()</a></li>
* <li>獲取方法：<a href="ManagementItemTypeImpl.html#getMetaInfo()">getMetaInfo()</a></li>
* <li>新增方法：<a href="ManagementItemTypeImpl.html#addMetaInfo()">addMetaInfo()</a></li>
* <li>獲取方法：<a href="ManagementItemTypeImpl.html#getOperations()">getOperations()</a></li>
* <li>刪除方法：<a href="ManagementItemTypeImpl.html#removeOperations()">removeOperations()</a></li>
* <li>新增方法：<a href="ManagementItemTypeImpl.html#addOperations()">addOperations()</a></li>
* <li>獲取方法：<a href="ManagementItemTypeImpl.html#getContents()">getContents()</a></li>
* <li>刪除方法：<a href="ManagementItemTypeImpl.html#removeContents()">removeContents()</a></li>
* <li>新增方法：<a href="ManagementItemTypeImpl.html#addContents()">addContents()</a></li>
* <li>獲取方法：<a href="ManagementItemTypeImpl.html#getRelations()">getRelations()</a></li>
* <li>刪除方法：<a href="ManagementItemTypeImpl.html#removeRelations()">removeRelations()</a></li>
* <li>新增方法：<a href="ManagementItemTypeImpl.html#addRelations()">addRelations()</a></li>
*/
public class ManagementItemTypeImpl extends BaseItemTypeImpl implements ManagementItemType,IDom4jNodeObject{
	/**
	 * The node every method here uses. Because the field is private to this class, the lookups
	 * below see only what this class's setDomNode stored.
	 */
	private Node domNode;

	public Node getDomNode(){
		return domNode;
	}

	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}

	protected String getIdAttr(){

		String xpath = "@id";

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null)
			return null;

		String value = aNode.getText();
		return value;
	}

	/**
	 * A null id removes the attribute, as dom4j's addAttribute does for null values.
	 */
	protected void setIdAttr(String id){

		Element element = (Element) domNode;
		element.addAttribute("id", id==null?null:String.valueOf(id));

	}

	protected String getEidAttr(){

		String xpath = "@eid";

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null)
			return null;

		String value = aNode.getText();
		return value;
	}

	/**
	 * eid follows the same rule, where null removes the attribute.
	 */
	protected void setEidAttr(String eid){

		Element element = (Element) domNode;
		element.addAttribute("eid", eid==null?null:String.valueOf(eid));

	}

	/**
	 * The name of the matched element picks the wrapper class: an Operations element gives
	 * cnml.node.OperationsImpl. Any failure, including a missing class, yields null.
	 */
	protected Object getNodeByXPath(String nodeXPath){

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null)
			return null;

		String nodeName = null;

		nodeName = aNode.getName();

		if (nodeName == null) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			Class clazz = Class.forName(new StringBuffer().append("cnml.node.")
					.append(nodeName).append("Impl").toString());

			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
		} catch (Exception e) {
			return null;
		}

		return object;
	}

	/**
	 * If a single match cannot be wrapped, the whole result is null rather than a shorter list.
	 */
	protected List getNodesByXPath(String nodeXPath){

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);

		List nodes = domNode.selectNodes(stepPath);

		if (nodes == null)
			return null;

		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try {

				String nodeName = null;

				nodeName = oneNode.getName();

				if (nodeName == null) {
					return null;
				}
				Class clazz = Class.forName(new StringBuffer().append(
						"cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				result.add(object);
			} catch (Exception e) {
				return null;
			}
		}

		return result;
	}

	/**
	 * Returns the text of the first node on the buildLocalPath path, or null if nothing matches.
	 */
	protected String getValueByXPath(String nodeXPath){

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null)
			return null;

		String value = aNode.getText();
		return value;
	}

	/**
	 * Serialises the node selected by the "." path from buildLocalPath, or returns null when that
	 * path selects nothing.
	 */
	protected String asXML(){

		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null)
			return null;

		return aNode.asXML();
	}

	/**
	 * Returns only the first MetaInfo child, or null if there is none.
	 */
	protected MetaInfo getMetaInfo(){

		String xpath = "*[name()='MetaInfo']";

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null)
			return null;

		IDom4jNodeObject object = new MetaInfoImpl();

		object.setDomNode(aNode);
		return (MetaInfo) object;
	}

	/**
	 * Always appends, so a call made when a MetaInfo already exists adds a second one, while
	 * getMetaInfo keeps returning the first.
	 */
	protected MetaInfo addMetaInfo(){

		Element parent = (Element) domNode;
		Element child = parent.addElement("MetaInfo");

		IDom4jNodeObject object = new MetaInfoImpl();

		object.setDomNode(child);
		return (MetaInfo) object;
	}

	protected Operations getOperations(){

		String xpath = "*[name()='Operations']";

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null)
			return null;

		IDom4jNodeObject object = new OperationsImpl();

		object.setDomNode(aNode);
		return (Operations) object;
	}

	/**
	 * Detaches only the first Operations child; if there is none, nothing changes.
	 */
	protected void removeOperations() throws CNMLException{

		String xpath = "*[name()='Operations']";

		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * Appends a new Operations child even when one already exists, so a later removeOperations
	 * removes the older one first.
	 */
	protected Operations addOperations(){

		Element parent = (Element) domNode;
		Element child = parent.addElement("Operations");

		IDom4jNodeObject object = new OperationsImpl();

		object.setDomNode(child);
		return (Operations) object;
	}

	protected Contents getContents(){

		String xpath = "*[name()='Contents']";

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null)
			return null;

		IDom4jNodeObject object = new ContentsImpl();

		object.setDomNode(aNode);
		return (Contents) object;
	}

	/**
	 * Detaches only the first Contents child, if there is one.
	 */
	protected void removeContents() throws CNMLException{

		String xpath = "*[name()='Contents']";

		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	protected Contents addContents(){

		Element parent = (Element) domNode;
		Element child = parent.addElement("Contents");

		IDom4jNodeObject object = new ContentsImpl();

		object.setDomNode(child);
		return (Contents) object;
	}

	/**
	 * Relations follow the same get, remove and add rules as Operations and Contents.
	 */
	protected Relations getRelations(){

		String xpath = "*[name()='Relations']";

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null)
			return null;

		IDom4jNodeObject object = new RelationsImpl();

		object.setDomNode(aNode);
		return (Relations) object;
	}

	protected void removeRelations() throws CNMLException{

		String xpath = "*[name()='Relations']";

		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	protected Relations addRelations(){

		Element parent = (Element) domNode;
		Element child = parent.addElement("Relations");

		IDom4jNodeObject object = new RelationsImpl();

		object.setDomNode(child);
		return (Relations) object;
	}

}
