/*
 * Wraps one dom4j element as a SceneRange and reads or edits its children and attributes through
 * XPath queries run against that element. The generic XPath accessors pass the caller's relative
 * path through XPathBuilder, and wrap each matched node by loading a class named
 * cnml.node.<name>Impl by reflection. The Name and Description accessors take zero-based indexes
 * and turn them into XPath's one-based positions. The add methods append a new child element and
 * return a wrapper over it. The two type views share this object's node, and setDomNode must be
 * called before the query and edit methods, since they all dereference domNode.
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

public class SceneRangeImpl implements SceneRange, IDom4jNodeObject {

	/**
	 * The wrapped dom4j node: all queries run relative to it and all edits change it in place, so
	 * wrappers built over the same node see each other's changes.
	 */
	private Node domNode;

	/**
	 * getDomNode 获得XML节点的Dom4j对象
	 */
	public Node getDomNode() {
		return domNode;
	}

	/**
	 * setDomNode 设置XML节点的Dom4j对象
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * A view of the same element as a TopicUseType, created empty and bound to the node on first
	 * access through getTopicUseType.
	 */
	TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();

	BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

	/**
	 * getTopicUseType 返回子节点topicUseType
	 */
	public TopicUseType getTopicUseType() {
		// Binds lazily: if the view has no node yet, it gets this object's current node. Once
		// bound it is never rebound, so calling setDomNode on this object later leaves the view on
		// the old node.
		if (topicUseType.getDomNode() == null) {
			topicUseType.setDomNode(getDomNode());
		}
		return topicUseType;
	}

	/**
	 * getBaseTopicType 返回子节点baseTopicType
	 */
	public BaseTopicType getBaseTopicType() {
		// The same lazy binding as getTopicUseType: only the first call, made while the view's
		// node is null, decides which element the BaseTopicType view wraps.
		if (baseTopicType.getDomNode() == null) {
			baseTopicType.setDomNode(getDomNode());
		}
		return baseTopicType;
	}

	/**
	 * getNodeByXPath 根据相对于子节点的XPath获得子节点
	 */
	public Object getNodeByXPath(String nodeXPath) {
		// The template is just the placeholder, so the result is nodeXPath itself. String.valueOf
		// turns a null argument into the text null before the substitution.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		// Uses buildStepLocalPath, while the value methods below use buildLocalPath.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		// No match yields null rather than an exception. A node without a name, such as a text
		// node, also yields null.
		if (node == null) {
			return null;
		}

		String name = null;
		name = node.getName();
		if (name == null) {
			return null;
		}
		IDom4jNodeObject object = null;
		try {
			// The element name picks the wrapper class. For example, a matched Description element
			// is wrapped in cnml.node.DescriptionImpl. Any failure (no such class, no usable
			// no-arg constructor, or a class that does not implement IDom4jNodeObject) is caught
			// and reported as null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.")
					.append(name).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
		} catch (Exception e) {
			return null;
		}
		return object;
	}

	/**
	 * getNodesByXPath 根据相对于子节点的XPath返回对象列表
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// Each matched node is wrapped in the same way as in getNodeByXPath. A single node that
		// has no name or cannot be wrapped makes the whole call return null, which discards the
		// wrappers already built.
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				if (name == null) {
					return null;
				}
				Class clazz = Class.forName(new StringBuffer(
						"cnml.node.").append(name).append("Impl")
						.toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
			} catch (Exception e) {
				return null;
			}
			resultList.add(object);
		}
		return resultList;
	}

	/**
	 * getValueByXPath 根据相对于子节点的XPath获得子节点的值
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		// For an element this is its text content; for an attribute path such as @scheme it is the
		// attribute value.
		String text = node.getText();
		return text;
	}

	/**
	 * getValuesByXPath 根据相对于子节点的XPath返回子节点的值列表
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String value = null;
			try {
				// One node whose text cannot be read makes the method drop the partial list and
				// return null.
				value = oneNode.getText();
			} catch (Exception e) {
				return null;
			}
			resultList.add(value);
		}
		return resultList;
	}

	/**
	 * getXPath 返回当前节点的XPath
	 */
	public String getXPath() {
		// The path comes from dom4j and is absolute from the document root, with positional
		// predicates where siblings share a name.
		return domNode.getUniquePath();
	}

	/**
	 * setValueByXPath 根据相对于子节点的XPath设置子节点的值
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException {

		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
				.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node == null) {
			// Unlike the getters, which return null, a missing target is an error here.
			throw new NodeNotFoundException();
		}
		String name = null;
		name = node.getName().trim();
		if (name == null) {
			throw new NodeNotFoundException();
		}
		// 所选节点名为Abstract、Comment、DataContent或LogContent时，text作为CDATA节点处理
		if (name.equals("Abstract") || name.equals("Comment")
				|| name.equals("DataContent") || name.equals("LogContent")) {
			// The element's content is replaced as a whole by one CDATA section, so any existing
			// child elements and text are removed. For example, the text a<b is stored unescaped
			// inside CDATA. The cast requires the match to be an element.
			List contents = new ArrayList();
			CDATA cdata = DocumentHelper.createCDATA(text == null ? null
					: String.valueOf(text));
			contents.add(cdata);
			((Element) node).setContent(contents);
		} else { // 否则作为文本节点处理
			// For the other names the value is stored as plain text, which dom4j escapes when the
			// document is serialized.
			node.setText(text);
		}
	}

	/**
	 * asXML 返回该节点的xml文档片段。
	 */
	public String asXML() {
		// The path . names the node itself, so the fragment includes this element's own tag,
		// attributes and children.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		return node.asXML();
	}

	/**
	 * getSchemeAttr 返回属性scheme
	 */
	public String getSchemeAttr() {
		String xpath = "@scheme";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * setSchemeAttr 设置属性scheme
	 */
	public void setSchemeAttr(String scheme) {
		Element element = (Element) domNode;
		// dom4j removes the attribute when the value passed is null, so a null argument clears
		// scheme instead of storing an empty value.
		element.addAttribute("scheme", scheme == null ? null : String
				.valueOf(scheme));
	}

	/**
	 * getTopicRefAttr 返回属性topicRef
	 */
	public String getTopicRefAttr() {
		String xpath = "@topicRef";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * setTopicRefAttr 设置属性topicRef
	 */
	public void setTopicRefAttr(String topicRef) {
		Element element = (Element) domNode;
		// As with setSchemeAttr, passing null removes the topicRef attribute.
		element.addAttribute("topicRef", topicRef == null ? null : String
				.valueOf(topicRef));
	}

	/**
	 * getName 返回子节点Name
	 */
	public Name getName(int index) {
		// The index is zero-based: 0 becomes [0+1], the first Name child. A negative index gives
		// [0] or less and an index past the end finds nothing, so both return null.
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(node);
		return (Name) object;

	}

	/**
	 * getNameText 返回子节点Name的值
	 */
	public String getNameText(int index) {
		// Matches the step Name through buildLocalPath, whereas getName matches on name()='Name'
		// without the builder.
		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * getNameTextList 返回名为Name子节点的值列表
	 */
	public List getNameTextList() {
		List resultList = new ArrayList();
		String xpath = "*[name()='Name']";
		// Returns an empty list, never null, when there are no Name children.
		List nodeList = domNode.selectNodes(xpath);
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String value = oneNode.getText();
			resultList.add(value);
		}
		return resultList;
	}

	/**
	 * getNameList 返回名为Name子节点的列表
	 */
	public List getNameList() {
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = new NameImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
		}
		return resultList;

	}

	/**
	 * addName 添加名为Name的子节点
	 */
	public Name addName() {
		Element parent = (Element) domNode;
		// dom4j appends the new child after the existing content, so it gets the last index among
		// the Name children.
		Element child = parent.addElement("Name");
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(child);
		return (Name) object;
	}

	/**
	 * addNameOfNameComponentType
	 * 添加类型为NameComponentType并且名为Name的子节点
	 */
	public Name addNameOfNameComponentType() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Name");
		// The child's type is recorded in an attribute literally named xsi:type, which is the name
		// getType reads back.
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(child);
		return (Name) object;
	}

	/**
	 * addNameOfLocalStringMetaType
	 * 添加类型为LocalStringMetaType并且名为Name的子节点
	 */
	public Name addNameOfLocalStringMetaType() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Name");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(child);
		return (Name) object;
	}

	/**
	 * addNameWithText 添加值为text的名为Name的子节点
	 */
	public Name addNameWithText(String text) {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Name");
		// A null text leaves the new element empty rather than adding the text null.
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject object = new NameImpl();
		object.setDomNode(child);
		return (Name) object;
	}

	/**
	 * removeName 删除序号为index的名为Name的子节点
	 */
	public void removeName(int index) {
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// Only the child at that position is removed, and later Name siblings shift down by one.
		// For example, after removeName(0) the former index 1 becomes index 0.
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * removeAllName 删除所有的名为Name的子节点
	 */
	public void removeAllName() {
		String xpath = "*[name()='Name']";
		List list = domNode.selectNodes(xpath);
		// selectNodes returns its own result list, so detaching nodes during the loop does not
		// shift the entries still to be visited.
		for (int i = 0; i < list.size(); i++) {
			Node node = (Node) list.get(i);
			node.detach();
		}
	}

	/**
	 * getDescription 返回子节点Description
	 */
	public Description getDescription(int index) {
		// The index is zero-based in the same way as getName: index 2 selects the third
		// Description child, and an out-of-range index returns null.
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);

		if (node == null) {
			return null;
		}
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(node);
		return (Description) object;

	}

	/**
	 * getDescriptionText 返回子节点Description的值
	 */
	public String getDescriptionText(int index) {
		String xpath = "Description[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) {
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * getDescriptionTextList 返回名为Description子节点的值列表
	 */
	public List getDescriptionTextList() {
		// The texts are in document order, and the list is empty when there are no Description
		// children.
		List resultList = new ArrayList();
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String value = oneNode.getText();
			resultList.add(value);
		}
		return resultList;
	}

	/**
	 * getDescriptionList 返回名为Description子节点的列表
	 */
	public List getDescriptionList() {
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject object = new DescriptionImpl();
			object.setDomNode(oneNode);
			resultList.add(object);
		}
		return resultList;

	}

	/**
	 * addDescription 添加名为Description的子节点
	 */
	public Description addDescription() {
		Element parent = (Element) domNode;
		// The new child is appended as the last child, so its index equals the number of
		// Description children that existed before the call.
		Element child = parent.addElement("Description");
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(child);
		return (Description) object;
	}

	/**
	 * addDescriptionOfNameComponentType
	 * 添加类型为NameComponentType并且名为Description的子节点
	 */
	public Description addDescriptionOfNameComponentType() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Description");
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(child);
		return (Description) object;
	}

	/**
	 * addDescriptionOfLocalStringMetaType
	 * 添加类型为LocalStringMetaType并且名为Description的子节点
	 */
	public Description addDescriptionOfLocalStringMetaType() {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Description");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(child);
		return (Description) object;
	}

	/**
	 * addDescriptionWithText 添加值为text的名为Description的子节点
	 */
	public Description addDescriptionWithText(String text) {
		Element parent = (Element) domNode;
		Element child = parent.addElement("Description");
		// A null text leaves the new Description element empty.
		if (text != null) child.addText(String.valueOf(text));
		IDom4jNodeObject object = new DescriptionImpl();
		object.setDomNode(child);
		return (Description) object;
	}

	/**
	 * removeDescription 删除序号为index的名为Description的子节点
	 */
	public void removeDescription(int index) {
		// Removing a child shifts the later Description children down by one index, so removing
		// several by index must go from the highest index down.
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if (node != null) {
			node.detach();
		}
	}

	/**
	 * removeAllDescription 删除所有的名为Description的子节点
	 */
	public void removeAllDescription() {
		String xpath = "*[name()='Description']";
		List list = domNode.selectNodes(xpath);
		for (int i = 0; i < list.size(); i++) {
			Node node = (Node) list.get(i);
			node.detach();
		}
	}

	/**
	 * getType 根据xsi:type属性返回类型：TopicUseType为0，BaseTopicType为1，否则为-1
	 */
	public int getType() {
		// The attribute is matched by its literal qualified name xsi:type. The comparison ignores
		// case, so topicusetype also counts. A missing attribute or any other value gives -1.
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node == null) {
			return -1;
		}
		String text = node.getText();
		if (text.equalsIgnoreCase("TopicUseType")) {
			return TOPICUSETYPE;
		}
		if (text.equalsIgnoreCase("BaseTopicType")) {
			return BASETOPICTYPE;
		}
		return -1;
	}
}
