/*
 * Wraps one dom4j node and gives typed read and write access to its scheme and topicRef
 * attributes, its Name and Description children and its xsi:type. Every method queries or edits
 * the node held in domNode, so setDomNode must be called before anything else. Child accessors
 * return new NameImpl or DescriptionImpl wrappers bound to the matching element, so edits made
 * through them change this same tree. Index arguments are zero-based and become one-based XPath
 * positions. The generic XPath helpers turn a matched element into a cnml.node wrapper by
 * reflection on its element name, and setValueByXPath writes text, using CDATA for a fixed set of
 * element names.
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
* 主題型態。
* <br>
* 索引：
* <li>保存方法：<a href="MainCode.html#setSchemeAttr(java.lang.String)">setSchemeAttr(String scheme)</a></li>
* <li>保存方法：<a href="MainCode.html#setTopicRefAttr(java.lang.String)">setTopicRefAttr(String topicRef)</a></li>
* <li>獲取方法：<a href="MainCode.html#getTopicUseType()">getTopicUseType()</a></li>
* <li>獲取方法：<a href="MainCode.html#getBaseTopicType()">getBaseTopicType()</a></li>
* <li>新增方法：<a href="MainCode.html#addName()">addName()</a>/<a href="MainCode.html#addNameOfNameComponentType()">addNameOfNameComponentType()</a>/<a href="MainCode.html#addNameOfLocalStringMetaType()">addNameOfLocalStringMetaType()</a>/<a href="MainCode.html#addNameWithText(java.lang.String)">addNameWithText(String text)</a></li>
* <li>刪除方法：<a href="MainCode.html#removeName(int)">removeName(int index)</a></li>
* <li>刪除方法：<a href="MainCode.html#removeAllName()">removeAllName()</a></li>
* <li>獲取方法：<a href="MainCode.html#getName(int)">getName(int index)</a></li>
* <li>獲取方法：<a href="MainCode.html#getNameList()">getNameList()</a></li>
* <li>獲取方法：<a href="MainCode.html#getNameText(int)">getNameText(int index)</a></li>
* <li>獲取方法：<a href="MainCode.html#getNameTextList()">getNameTextList()</a></li>
* <li>新增方法：<a href="MainCode.html#addDescription()">addDescription()</a>/<a href="MainCode.html#addDescriptionOfNameComponentType()">addDescriptionOfNameComponentType()</a>/<a href="MainCode.html#addDescriptionOfLocalStringMetaType()">addDescriptionOfLocalStringMetaType()</a>/<a href="MainCode.html#addDescriptionWithText(java.lang.String)">addDescriptionWithText(String text)</a></li>
* <li>刪除方法：<a href="MainCode.html#removeDescription(int)">removeDescription(int index)</a></li>
* <li>刪除方法：<a href="MainCode.html#removeAllDescription()">removeAllDescription()</a></li>
* <li>獲取方法：<a href="MainCode.html#getDescription(int)">getDescription(int index)</a></li>
* <li>獲取方法：<a href="MainCode.html#getDescriptionList()">getDescriptionList()</a></li>
* <li>獲取方法：<a href="MainCode.html#getDescriptionText(int)">getDescriptionText(int index)</a></li>
* <li>獲取方法：<a href="MainCode.html#getDescriptionTextList()">getDescriptionTextList()</a></li>
* <li>獲取方法：<a href="MainCode.html#getType()">getType()</a></li>
*/
public class MainCodeImpl implements MainCode,IDom4jNodeObject{
	/**
	 * The wrapped dom4j node that every method reads or edits; it stays null until setDomNode is
	 * called, and any query before then throws NullPointerException.
	 */
	private Node domNode;

	public Node getDomNode(){
		return domNode;
	}

	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}

	/**
	 * Views of the same node as TopicUseType and BaseTopicType. Each is bound to domNode only on
	 * the first call to its getter and keeps that node afterwards, even if setDomNode later points
	 * this object at another node.
	 */
	TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
	BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

	/**
	 * The null check makes the binding happen once, so every later call returns the same wrapper
	 * object rather than a new one.
	 */
	public TopicUseType getTopicUseType(){

		if(topicUseType.getDomNode()==null)
			topicUseType.setDomNode(getDomNode());

		return topicUseType;
	}
	public BaseTopicType getBaseTopicType(){

		if(baseTopicType.getDomNode()==null)
			baseTopicType.setDomNode(getDomNode());

		return baseTopicType;
	}

	/**
	 * Finds the first node matching the step path built from nodeXPath and wraps it in the class
	 * named cnml.node plus the element name plus Impl, created by reflection; a matched Name
	 * element, for example, gives a NameImpl bound to it. A null argument becomes the text "null"
	 * through String.valueOf. No match, a nameless node, a missing class, or a class that is not
	 * an IDom4jNodeObject all give null, because every exception is caught.
	 */
	public Object getNodeByXPath(String nodeXPath){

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
	 * Wraps each match the same way as getNodeByXPath. If one node has no name or no matching
	 * class, the whole call returns null, not a partial list.
	 */
	public List getNodesByXPath(String nodeXPath){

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
	 * Unlike the node lookups, this resolves the path through buildLocalPath and returns the raw
	 * text of the first match, or null when nothing matches.
	 */
	public String getValueByXPath(String nodeXPath){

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
	 * Collects the text of each match; no match gives an empty list.
	 */
	public List getValuesByXPath(String nodeXPath){

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(path);

		if (nodes == null)
			return null;

		List result = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node) nodes.get(i);
			try {

				String text = null;

				text = oneNode.getText();
				result.add(text);
			} catch (Exception e) {
				return null;
			}
		}

		return result;
	}

	/**
	 * Absolute path of the wrapped node within its document, as given by dom4j's unique path.
	 */
	public String getXPath(){

		return domNode.getUniquePath();
	}

	/**
	 * Writes text into the first node matching nodeXPath and throws NodeNotFoundException when
	 * nothing matches.
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException{

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null){
			throw new NodeNotFoundException();
		}
		String nodeName = null;

		nodeName = aNode.getName().trim();

		if (nodeName == null){
			throw new NodeNotFoundException();
		}
		// For Abstract, Comment, DataContent and LogContent elements, all existing content, child
		// elements included, is replaced by a single CDATA section holding text, so markup
		// characters are kept as written. The cast assumes the match is an element.
		if(nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")){
			List contents = new ArrayList();
			CDATA cdata = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(cdata);
			((Element)aNode).setContent(contents);
		}
		else{
			aNode.setText(text);
		}
	}

	/**
	 * Serialises the node selected by the "." path from buildLocalPath, or returns null when that
	 * path selects nothing.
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

	public String getSchemeAttr(){

		String xpath = "@scheme";

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null)
			return null;

		String value = aNode.getText();
		return value;
	}

	/**
	 * Sets or overwrites the scheme attribute; dom4j removes the attribute when the value is null.
	 */
	public void setSchemeAttr(String scheme){

		Element element = (Element) domNode;
		element.addAttribute("scheme", scheme==null?null:String.valueOf(scheme));

	}

	public String getTopicRefAttr(){

		String xpath = "@topicRef";

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null)
			return null;

		String value = aNode.getText();
		return value;
	}

	/**
	 * Same rule as setSchemeAttr: a null topicRef removes the attribute.
	 */
	public void setTopicRefAttr(String topicRef){

		Element element = (Element) domNode;
		element.addAttribute("topicRef", topicRef==null?null:String.valueOf(topicRef));

	}

	/**
	 * The index is zero-based. The template becomes a one-based XPath position, so index 0 gives
	 * *[name()='Name'][0+1], the first Name child, and a negative or too large index matches
	 * nothing and returns null. Matching on name() compares the qualified name, so a prefixed Name
	 * element is not found.
	 */
	public Name getName(int index){

		String xpath = "*[name()='Name'][${index}+1]";

		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null)
			return null;

		IDom4jNodeObject object = new NameImpl();

		object.setDomNode(aNode);
		return (Name) object;
	}

	/**
	 * Uses the same zero-based position as getName, but the path Name[index+1] goes through
	 * buildLocalPath first. Returns the text of the match, or null if there is none.
	 */
	public String getNameText(int index){

		String xpath = "Name[${index}+1]";

		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null)
			return null;

		String value = aNode.getText();
		return value;
	}

	/**
	 * Returns the text of every Name child in the same order getNameList uses, so list position i
	 * corresponds to getName(i).
	 */
	public List getNameTextList(){

		String xpath = "*[name()='Name']";

		List nodeList = domNode.selectNodes(xpath);

		List result = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String text = oneNode.getText();

			result.add(text);

		}

		return result;
	}

	/**
	 * Returns a new NameImpl for each Name child; a node with no Name children gives an empty
	 * list.
	 */
	public List getNameList(){

		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);

			IDom4jNodeObject object = new NameImpl();

			object.setDomNode(oneNode);
			result.add(object);

		}

		return result;
	}

	/**
	 * addElement appends, so the new Name is last, and its index for getName equals the number of
	 * Name children before the call.
	 */
	public Name addName(){

		Element parent = (Element) domNode;
		Element child = parent.addElement("Name");

		IDom4jNodeObject object = new NameImpl();

		object.setDomNode(child);
		return (Name) object;
	}

	public Name addNameOfNameComponentType(){

		Element parent = (Element) domNode;
		Element child = parent.addElement("Name");
		child.addAttribute("xsi:type", "NameComponentType");

		IDom4jNodeObject object = new NameImpl();

		object.setDomNode(child);
		return (Name) object;
	}

	public Name addNameOfLocalStringMetaType(){

		Element parent = (Element) domNode;
		Element child = parent.addElement("Name");
		child.addAttribute("xsi:type", "LocalStringMetaType");

		IDom4jNodeObject object = new NameImpl();

		object.setDomNode(child);
		return (Name) object;
	}

	public Name addNameWithText(String text){

		Element parent = (Element) domNode;
		Element child = parent.addElement("Name");

		// A null text adds nothing, which leaves an empty Name element.
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject object = new NameImpl();

		object.setDomNode(child);
		return (Name) object;
	}

	/**
	 * Detaches the Name at the zero-based index, after which later Name children shift down by
	 * one. An index with no match leaves the tree unchanged.
	 */
	public void removeName(int index){

		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));

		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * All matches are selected first and then detached one by one, and every other child stays in
	 * place.
	 */
	public void removeAllName(){

		String xpath = "*[name()='Name']";
		List nodes = domNode.selectNodes(xpath);

		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

	/**
	 * The Description accessors mirror the Name ones: zero-based indexes, new elements appended at
	 * the end, and null or no change when an index matches nothing.
	 */
	public Description getDescription(int index){

		String xpath = "*[name()='Description'][${index}+1]";

		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null)
			return null;

		IDom4jNodeObject object = new DescriptionImpl();

		object.setDomNode(aNode);
		return (Description) object;
	}

	public String getDescriptionText(int index){

		String xpath = "Description[${index}+1]";

		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));

		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;

		aNode = domNode.selectSingleNode(path);

		if (aNode == null)
			return null;

		String value = aNode.getText();
		return value;
	}

	public List getDescriptionTextList(){

		String xpath = "*[name()='Description']";

		List nodeList = domNode.selectNodes(xpath);

		List result = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String text = oneNode.getText();

			result.add(text);

		}

		return result;
	}

	public List getDescriptionList(){

		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List result = new ArrayList();

		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);

			IDom4jNodeObject object = new DescriptionImpl();

			object.setDomNode(oneNode);
			result.add(object);

		}

		return result;
	}

	public Description addDescription(){

		Element parent = (Element) domNode;
		Element child = parent.addElement("Description");

		IDom4jNodeObject object = new DescriptionImpl();

		object.setDomNode(child);
		return (Description) object;
	}

	public Description addDescriptionOfNameComponentType(){

		Element parent = (Element) domNode;
		Element child = parent.addElement("Description");
		child.addAttribute("xsi:type", "NameComponentType");

		IDom4jNodeObject object = new DescriptionImpl();

		object.setDomNode(child);
		return (Description) object;
	}

	public Description addDescriptionOfLocalStringMetaType(){

		Element parent = (Element) domNode;
		Element child = parent.addElement("Description");
		child.addAttribute("xsi:type", "LocalStringMetaType");

		IDom4jNodeObject object = new DescriptionImpl();

		object.setDomNode(child);
		return (Description) object;
	}

	/**
	 * A null text leaves the new Description element empty.
	 */
	public Description addDescriptionWithText(String text){

		Element parent = (Element) domNode;
		Element child = parent.addElement("Description");

		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject object = new DescriptionImpl();

		object.setDomNode(child);
		return (Description) object;
	}

	public void removeDescription(int index){

		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}",
				String.valueOf(index));

		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	public void removeAllDescription(){

		String xpath = "*[name()='Description']";
		List nodes = domNode.selectNodes(xpath);

		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.get(i);
			node.detach();
		}
	}

	/**
	 * Reads the xsi:type attribute by its qualified name and compares it ignoring case, so
	 * "basetopictype" gives BASETOPICTYPE. A missing attribute or any other value gives -1.
	 */
	public int getType(){

		String xpath = "@*[name()='xsi:type']";

		Node aNode = null;

		aNode = domNode.selectSingleNode(xpath);

		if (aNode == null)
			return -1 ;

		String value = aNode.getText();

		if (value.equalsIgnoreCase("TopicUseType"))
			return TOPICUSETYPE;
		if (value.equalsIgnoreCase("BaseTopicType"))
			return BASETOPICTYPE;

		return -1 ;
	}

}
