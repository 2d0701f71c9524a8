/*
 * Wraps one dom4j node of a CNML format element, and reads and edits it through XPath queries
 * evaluated relative to that node. The node is given with setDomNode, which should come before the
 * querying, editing and typed-view methods, since they all query or cast domNode. The three typed
 * views share that same node once first requested. The generic XPath methods map each found
 * element to a cnml.node wrapper class chosen by its element name. The Name and Description
 * methods read, append and detach child elements of those names, and getType reports which typed
 * view the node's xsi:type attribute selects.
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

public class FormatImpl implements Format, IDom4jNodeObject {

	/**
	 * The wrapped node; every query below is relative to it, and the attribute and child setters
	 * cast it to Element, so on a non-element node they throw ClassCastException.
	 */
	private Node domNode;

	public Node getDomNode() {
		return this.domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Type为“TopicUseMetaType”的行例应用时对象
	 */
	TopicUseMetaTypeImpl	topicUseMetaType	= new TopicUseMetaTypeImpl();

	/**
	 * Type为“TopicUseType”的行例应用时对象
	 */
	TopicUseTypeImpl		topicUseType		= new TopicUseTypeImpl();

	/**
	 * Type为“BaseTopicType”的行例应用时对象
	 */
	BaseTopicTypeImpl		baseTopicType		= new BaseTopicTypeImpl();

	/**
	 * 当Type为TopicUseMetaType时实例化这个类
	 * 
	 * @return TopicUseMetaType
	 */
	public TopicUseMetaType getTopicUseMetaType() {
		// Binding happens only on the first call while the view has no node; if setDomNode later
		// points this object at another node, the view keeps the old one.
		if (topicUseMetaType.getDomNode() == null) {
			topicUseMetaType.setDomNode(this.getDomNode());
		}
		return topicUseMetaType;
	}

	/**
	 * 当Type为TopicUseType时实例化这个类
	 * 
	 * @return TopicUseType
	 */
	public TopicUseType getTopicUseType() {
		// Same one-time lazy binding as getTopicUseMetaType, so the view stays tied to the node
		// present at its first request.
		if (topicUseType.getDomNode() == null) {
			topicUseType.setDomNode(this.getDomNode());
		}
		return topicUseType;
	}

	/**
	 * 当Type为BaseTopicType时实例化这个类
	 * 
	 * @return BaseTopicType
	 */
	public BaseTopicType getBaseTopicType() {
		// Same one-time lazy binding; this getter does not check getType, so it returns the view
		// whatever xsi:type says.
		if (baseTopicType.getDomNode() == null) {
			baseTopicType.setDomNode(this.getDomNode());
		}
		return baseTopicType;
	}

	public Object getNodeByXPath(String nodeXPath) {
		// The template is the placeholder alone, so after substitution xpath carries the argument
		// text; String.valueOf turns a null argument into the text null.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
			.valueOf(nodeXPath));

		// Node lookups go through buildStepLocalPath, while the value methods below use
		// buildLocalPath on the same input.
		String path = XPathBuilder.buildStepLocalPath(xpath);

		// Only the first match is wrapped; no match yields null.
		Node aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}

		String nodeName = null;

		nodeName = aNode.getName();
		if (nodeName == null) {
			return null;
		}

		IDom4jNodeObject object = null;
		try {
			// The wrapper class is found by element name, e.g. an element named Name loads
			// cnml.node.NameImpl; a missing class, failed instantiation or a class not
			// implementing IDom4jNodeObject all land in the catch and return null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
				nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		}
		catch (Exception e) {
			return null;
		}

	}

	public List getNodesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
			.valueOf(nodeXPath));

		String path = XPathBuilder.buildStepLocalPath(xpath);

		// dom4j returns an empty list when nothing matches, so the result is then an empty list
		// rather than null.
		List aNodeList = domNode.selectNodes(path);
		if (aNodeList == null) {
			return null;
		}

		List resultList = new ArrayList();
		for (int i = 0; i < aNodeList.size(); i++) {

			Node oneNode = (Node) aNodeList.get(i);
			IDom4jNodeObject object = null;

			try {

				String nodeName = null;
				nodeName = oneNode.getName();
				// One element whose name is null, or which has no loadable Impl class, makes the
				// whole call return null and drops the objects already collected, so callers get
				// either every match wrapped or null.
				if (nodeName == null) {
					return null;
				}

				Class clazz = Class.forName(new StringBuffer("cnml.node.")
					.append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);

			}
			catch (Exception e) {
				return null;
			}

		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
			.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;

		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}

		// On an element match this is its text content; on an attribute match it is the attribute
		// value.
		String text = aNode.getText();

		return text;
	}

	public List getValuesByXPath(String nodeXPath) {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
			.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);

		List aNodeList = domNode.selectNodes(path);
		if (aNodeList == null) {
			return null;
		}

		List resultList = new ArrayList();
		for (int i = 0; i < aNodeList.size(); i++) {
			Node oneNode = (Node) aNodeList.get(i);

			try {

				String text = null;
				// One entry is added per matched node, in the order dom4j returned them, including
				// empty strings for empty elements.
				text = oneNode.getText();
				resultList.add(text);
			}
			catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public String getXPath() {
		// dom4j's unique path is absolute from the document root and carries position predicates
		// where siblings share a name, unlike the relative paths the other methods accept.
		return this.domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String text)
		throws CNMLException {
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String
			.valueOf(nodeXPath));

		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = domNode.selectSingleNode(path);
		// Unlike the getters, a missing target is reported with NodeNotFoundException rather than
		// a null return.
		if (aNode == null) {
			throw new NodeNotFoundException();
		}

		String nodeName = null;

		nodeName = aNode.getName();
		if (nodeName == null) {
			throw new NodeNotFoundException();
		}
		nodeName = nodeName.trim();

		// These four names, compared after trimming, store their content as one CDATA section:
		// setContent replaces all existing children, including text, elements and earlier CDATA,
		// so markup characters in text are kept literally; any other node gets plain text through
		// setText.
		if (nodeName.equals("Abstract") || nodeName.equals("Comment")
			|| nodeName.equals("DataContent")
			|| nodeName.equals("LogContent")) {

			List contents = new ArrayList();
			// A null text still produces a CDATA node, created with a null value.
			CDATA contentNode = DocumentHelper.createCDATA(text == null
				? null
				: String.valueOf(text));
			contents.add(contentNode);
			((Element) aNode).setContent(contents);
		}
		else {
			aNode.setText(text);
		}

	}

	/**
	 * 以XML的形式输出当前在DOM树中的节点
	 * 
	 * @return 当前在DOM树中的节点短XML
	 */

	public String asXML() {
		String xpath = ".";

		// The path "." is passed through buildLocalPath, so the node selected should be the
		// wrapped node itself; its serialized XML, children included, is returned.
		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}
		return aNode.asXML();
	}

	/**
	 * 返回属性scheme的值
	 * 
	 * @return 属性scheme的值
	 */
	public String getSchemeAttr() {
		String xpath = "@scheme";

		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		// Returns null when the attribute is absent, so an absent scheme differs from an empty
		// one, which returns an empty string.
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();

		return text;
	}

	/**
	 * 设置属性scheme的值
	 * 
	 * @param scheme
	 *            属性scheme的值
	 */
	public void setSchemeAttr(String scheme) {
		Element element = (Element) this.domNode;
		// dom4j's addAttribute overwrites an existing value, and a null value removes the
		// attribute, so passing null clears scheme.
		element.addAttribute("scheme", scheme == null
			? null
			: String.valueOf(scheme));

	}

	/**
	 * 返回属性topicRef的值
	 * 
	 * @return 属性topicRef的值
	 */
	public String getTopicRefAttr() {
		String xpath = "@topicRef";

		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();

		return text;
	}

	/**
	 * 设置属性topicRef的值
	 * 
	 * @param topicRef
	 *            属性topicRef的值
	 */
	public void setTopicRefAttr(String topicRef) {
		Element element = (Element) this.domNode;
		// Same overwrite-or-remove behaviour as setSchemeAttr, applied to topicRef.
		element.addAttribute("topicRef", topicRef == null
			? null
			: String.valueOf(topicRef));

	}

	/**
	 * 返回属性id的值
	 * 
	 * @return 属性id的值
	 */
	public String getIdAttr() {
		String xpath = "@id";

		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();

		return text;
	}

	/**
	 * 设置属性id的值
	 * 
	 * @param id
	 *            属性id的值
	 */
	public void setIdAttr(String id) {
		Element element = (Element) this.domNode;
		// Same overwrite-or-remove behaviour; a null id removes the attribute.
		element
			.addAttribute("id", id == null ? null : String.valueOf(id));

	}

	/**
	 * 返回属性eid的值
	 * 
	 * @return 属性eid的值
	 */
	public String getEidAttr() {
		String xpath = "@eid";

		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();

		return text;
	}

	/**
	 * 设置属性eid的值
	 * 
	 * @param eid
	 *            属性eid的值
	 */
	public void setEidAttr(String eid) {
		Element element = (Element) this.domNode;
		// Same overwrite-or-remove behaviour, applied to eid.
		element.addAttribute("eid", eid == null ? null
			: String.valueOf(eid));

	}

	/**
	 * 当Type为Name时实例化这个类
	 * 
	 * @param index
	 *            参数序列号（开始从零）
	 * @return Name
	 */
	public Name getName(int index) {
		// XPath positions start at 1, so the zero-based index is shifted: index 2 gives
		// *[name()='Name'][2+1], the third Name child; a negative index matches nothing and
		// returns null.
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = null;
		// This query skips XPathBuilder, unlike getNameText, and name() compares the qualified
		// name, so a prefixed element such as x:Name is not matched.
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = (IDom4jNodeObject) new NameImpl();
		nodeObject.setDomNode(aNode);
		return (Name) nodeObject;
	}

	/**
	 * 获取元素Name的值
	 * 
	 * @param index
	 *            参数序列号（开始从零）
	 * @return Name的值
	 */
	public String getNameText(int index) {
		// Written as a Name step and passed through buildLocalPath, so it can match differently
		// from the name() test in getName; index 0 still selects the first match.
		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();

		return text;
	}

	/**
	 * 获取元素Name的值列表
	 * 
	 * @return Name的值列表
	 */
	public List getNameTextList() {

		String xpath = "*[name()='Name']";

		// With no Name children the list is empty; entries follow the order of the selection.
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String text = oneNode.getText();

			resultList.add(text);
		}
		return resultList;
	}

	public List getNameList() {

		String xpath = "*[name()='Name']";

		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			// Each match gets a new NameImpl, so wrappers from separate calls are distinct objects
			// sharing the same nodes.
			IDom4jNodeObject nodeObject = (IDom4jNodeObject) new NameImpl();
			nodeObject.setDomNode(oneNode);

			resultList.add(nodeObject);
		}
		return resultList;
	}

	/**
	 * 设置新的Type为Name的参数
	 * 
	 * @return Name
	 */
	public Name addName() {
		Element element = (Element) this.domNode;
		// addElement appends, so the new Name becomes the last one and its index equals the
		// previous count; e.g. with two Names it is index 2.
		Element child = element.addElement("Name");

		IDom4jNodeObject nodeObject = (IDom4jNodeObject) new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 * 设置新的Type为Name的参数（其中属性xsi：type的值为NameComponentType）
	 * 
	 * @return NameImpl
	 */
	public Name addNameOfNameComponentType() {
		Element element = (Element) this.domNode;
		Element child = element.addElement("Name");
		// Written under the literal qualified name xsi:type, the same form getType matches with
		// name()='xsi:type'.
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = (IDom4jNodeObject) new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 * 设置新的Type为Name的参数（其中属性xsi：type的值为LocalStringMetaType）
	 * 
	 * @return NameImpl
	 */
	public Name addNameOfLocalStringMetaType() {
		Element element = (Element) this.domNode;
		Element child = element.addElement("Name");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = (IDom4jNodeObject) new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 * 设置新的Type为Name的参数并给出值
	 * 
	 * @param text
	 *            参数的值
	 * @return Name
	 */

	public Name addNameWithText(String text) {
		Element element = (Element) this.domNode;
		Element child = element.addElement("Name");
		// A null text leaves the new element empty instead of adding text.
		if (text != null) child
			.addText(String.valueOf(text));

		IDom4jNodeObject nodeObject = (IDom4jNodeObject) new NameImpl();
		nodeObject.setDomNode(child);
		return (Name) nodeObject;
	}

	/**
	 * 删除Type为Name的参数
	 * 
	 * @param index
	 *            参数序列号（开始从零）
	 */
	public void removeName(int index) {
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		// An index past the last Name child, or a negative one, selects nothing and the call does
		// nothing; otherwise detach removes the element from its parent.
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return;
		}
		else {
			aNode.detach();
		}
	}

	/**
	 * 删除指定父级下的所有Type的值为Name的参数
	 */
	public void removeAllName() {

		String xpath = "*[name()='Name']";

		// Every matched Name child is detached; with none, nothing happens.
		List nodeList = domNode.selectNodes(xpath);
		for (int i = 0; i < nodeList.size(); i++) {
			Node aNode = (Node) nodeList.get(i);
			aNode.detach();
		}
	}

	/**
	 * 当Type为Description时实例化这个类
	 * 
	 * @param index
	 *            参数序列号（开始从零）
	 * @return Description
	 */
	public Description getDescription(int index) {
		// Same one-based shift as getName: index 0 selects *[name()='Description'][1].
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return null;
		}
		IDom4jNodeObject nodeObject = (IDom4jNodeObject) new DescriptionImpl();
		nodeObject.setDomNode(aNode);
		return (Description) nodeObject;
	}

	/**
	 * 获取元素Description的值
	 * 
	 * @param index
	 *            参数序列号（开始从零）
	 * @return Description的值
	 */
	public String getDescriptionText(int index) {
		String xpath = "Description[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		// Routed through buildLocalPath like getNameText, so its match can differ from
		// getDescription's name() test.
		String path = XPathBuilder.buildLocalPath(xpath);

		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null) {
			return null;
		}

		String text = aNode.getText();

		return text;
	}

	/**
	 * 获取元素Description的值列表
	 * 
	 * @return Description的值列表
	 */
	public List getDescriptionTextList() {

		String xpath = "*[name()='Description']";

		// With no Description children the list is empty.
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			String text = oneNode.getText();

			resultList.add(text);
		}
		return resultList;
	}

	public List getDescriptionList() {

		String xpath = "*[name()='Description']";

		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			Node oneNode = (Node) nodeList.get(i);
			// A fresh DescriptionImpl per match, bound to that match's node.
			IDom4jNodeObject nodeObject = (IDom4jNodeObject) new DescriptionImpl();
			nodeObject.setDomNode(oneNode);

			resultList.add(nodeObject);
		}
		return resultList;
	}

	/**
	 * 设置新的Type为Description的参数
	 * 
	 * @return Description
	 */
	public Description addDescription() {
		Element element = (Element) this.domNode;
		// Appended last, so its index equals the previous Description count.
		Element child = element.addElement("Description");

		IDom4jNodeObject nodeObject = (IDom4jNodeObject) new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	/**
	 * 设置新的Type为Description的参数（其中属性xsi：type的值为NameComponentType）
	 * 
	 * @return DescriptionImpl
	 */
	public Description addDescriptionOfNameComponentType() {
		Element element = (Element) this.domNode;
		Element child = element.addElement("Description");
		// Same qualified attribute name as addNameOfNameComponentType, readable through getType on
		// the new child's wrapper.
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = (IDom4jNodeObject) new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	/**
	 * 设置新的Type为Description的参数（其中属性xsi：type的值为LocalStringMetaType）
	 * 
	 * @return DescriptionImpl
	 */
	public Description addDescriptionOfLocalStringMetaType() {
		Element element = (Element) this.domNode;
		Element child = element.addElement("Description");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = (IDom4jNodeObject) new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	/**
	 * 设置新的Type为Description的参数并给出值
	 * 
	 * @param text
	 *            参数的值
	 * @return Description
	 */

	public Description addDescriptionWithText(String text) {
		Element element = (Element) this.domNode;
		Element child = element.addElement("Description");
		// A null text leaves the new Description empty.
		if (text != null) child.addText(String.valueOf(text));

		IDom4jNodeObject nodeObject = (IDom4jNodeObject) new DescriptionImpl();
		nodeObject.setDomNode(child);
		return (Description) nodeObject;
	}

	/**
	 * 删除Type为Description的参数
	 * 
	 * @param index
	 *            参数序列号（开始从零）
	 */
	public void removeDescription(int index) {
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		// An out-of-range or negative index makes the removal a no-op.
		Node aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return;
		}
		else {
			aNode.detach();
		}
	}

	/**
	 * 删除指定父级下的所有Type的值为Description的参数
	 */
	public void removeAllDescription() {

		String xpath = "*[name()='Description']";

		// Each matched Description child is detached; none matched means no change.
		List nodeList = domNode.selectNodes(xpath);
		for (int i = 0; i < nodeList.size(); i++) {
			Node aNode = (Node) nodeList.get(i);
			aNode.detach();
		}
	}

	/**
	 * 用于判断需要实例化哪个对象（通过指定的Type属性的值）
	 * 
	 * @return 实例化类型代码
	 */
	public int getType() {
		// The attribute is matched by its qualified name xsi:type, so the same attribute written
		// under another prefix is not found and the result is -1.
		String xpath = "@*[name()='xsi:type']";
		Node aNode = null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null) {
			return -1;
		}
		String text = aNode.getText();
		// The comparison ignores case, e.g. basetopictype still yields BASETOPICTYPE; an absent
		// attribute or any other value yields -1, and the typed-view getters above do not consult
		// this result.
		if (text.equalsIgnoreCase("TopicUseMetaType"))
			return TOPICUSEMETATYPE;
		if (text.equalsIgnoreCase("TopicUseType"))
			return TOPICUSETYPE;
		if (text.equalsIgnoreCase("BaseTopicType"))
			return BASETOPICTYPE;
		return -1;
	}
}
