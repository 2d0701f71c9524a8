/*
 * Wraps one dom4j node as a Service element and reads or edits its subtree through XPath queries
 * run relative to that node. Every query and edit works on the shared domNode field, so setDomNode
 * has to be called before them. The generic lookups turn matched elements back into wrapper
 * objects by loading a class named after each element. The Name and Description accessors build
 * NameImpl and DescriptionImpl directly around child elements. getType reports which xsi:type the
 * element carries, and the TopicUseType and BaseTopicType views share the same node.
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

public class ServiceImpl implements Service, IDom4jNodeObject {

	/**
	 * The wrapped node: every query and edit in this class is relative to it, and the methods that
	 * add children or attributes cast it to Element.
	 */
	private Node domNode;
	
	public Node getDomNode() {
		return domNode;
	}
	
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Views over the same node, created eagerly but bound lazily by their getters; once bound they
	 * keep that node even if setDomNode later replaces this object's node.
	 */
	TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
	BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

	public TopicUseType getTopicUseType() {
		if (topicUseType.getDomNode() == null) topicUseType.setDomNode(getDomNode());
		return topicUseType;
	}

	public BaseTopicType getBaseTopicType() {
		if (baseTopicType.getDomNode() == null) baseTopicType.setDomNode(getDomNode());
		return baseTopicType;
	}
		
	public Object getNodeByXPath(String nodeXPath) {
		/**
		 * 根据nodeXPath, 得到相应的节点对象.
		 * 1, 增加单独节点的操作.
		 * 2, 返回object, 需要作类型转换, 因为可以定义多个不同类型对象.
		 */
		String xpath = "${nodeXPath}";
		// The template holds only the placeholder, so after substitution xpath is the argument
		// itself; String.valueOf turns a null argument into the text null.
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node == null) return null;

		String name = null;
		name = node.getName();
		// Nodes without a name, such as text nodes, cannot be mapped to a wrapper class and give
		// null.
		if (name == null) return null;

		IDom4jNodeObject nodeObject = null;
		try {
  		// Maps the element name to a wrapper class by convention, e.g. an element named Name loads
  		// cnml.node.NameImpl; a missing class, a failed instantiation or a class that is not an
  		// IDom4jNodeObject all land in the catch and yield null.
  		Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
	  	nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
	  	nodeObject.setDomNode(node);
	  	return nodeObject;
	  } catch (Exception e) {
			return null;
		}
	}

	public List getNodesByXPath(String nodeXPath) {
		/**
		 * 根据nodeXPath, 得到相应的节点对象.
		 * 1, 增加符合条件的节点清单
		 * 2, 由于返回的List可以含不同节点类型对象, 每个对象需要作类型转换.
		 */
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null) return null;

		List resultList = new ArrayList();
		// One nameless node or one node whose class cannot be resolved makes the whole call return
		// null, not a shorter list.
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = null;
			try {			
				String name = null;
				name = oneNode.getName();
				if (name == null) return null;
				Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
				nodeObject.setDomNode(oneNode);
				resultList.add(nodeObject);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	public String getValueByXPath(String nodeXPath) {
		/**
		 * 根据nodeXPath来求取相应节点的字串值
		 */
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Only the first match is read; further matches are ignored, and no match gives null.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;

		String text = node.getText();
		return text;
	}

	public List getValuesByXPath(String nodeXPath) {
		/**
		 * 根据nodeXPath, 求取相应节点list的值
		 */
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodeList = domNode.selectNodes(path);
		if (nodeList == null) return null;
		
		List resultList = new ArrayList();
		// Collects the text of every match; no match gives an empty list.
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			try {			
				String text = null;
				text = oneNode.getText();
				resultList.add(text);
			} catch (Exception e) {
				return null;
			}
		}
		return resultList;
	}

	/**
	 * getUniquePath builds an absolute path from the document root that identifies this node among
	 * its siblings.
	 */
	public String getXPath() {
		/**
		 * 得到当前节点的绝对路径
		 */
		return domNode.getUniquePath();
	}

	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
		/**
		 * 根据nodeXPath的相对XPath, 来给相应元素节点, 通过setText方法赋值.
		 */
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		// Absence is reported by exception here, unlike the getters, which return null.
		Node node = domNode.selectSingleNode(path);
		//要求字串类型, 所以只是对于元素类型节点. 对局部论域是无效的.
		if (node == null) throw new NodeNotFoundException();

		String name = null;
		name = node.getName().trim();
		if (name == null) throw new NodeNotFoundException();

		// These four element names store their text as a single CDATA section that replaces all
		// existing content of the element, so e.g. a<b is kept unescaped; every other name goes
		// through setText.
		if (name.equals("Abstract") || name.equals("Comment") ||
		    name.equals("DataContent") ||	name.equals("LogContent")) {
			//对于CDATA元素的特别处理.
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null: String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
			
		} else {
			node.setText(text);
		}
	}

	public String asXML() {
		/**
		 * 得到当前节点的XML字串值, 包括相应的子节点.
		 */
		String xpath = ".";
		// Selects the node itself through the local-path builder and serialises it with all its
		// descendants; null if that selection finds nothing.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;

		return node.asXML();
	}

	public String getSchemeAttr() {
		/**
		 * 获取节点的scheme属性. 注意, 属性不是树节点, 其方法与其他类型节点是不同的.
		 */
		String xpath = "@scheme";
		// The attribute is read as an attribute node whose text is the attribute value; an absent
		// attribute gives null.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;

		String text = node.getText();
		return text;
	}

	public void setSchemeAttr(String scheme) {
		/**
		 * 设置节点的scheme属性. 注意, 属性不是树节点, 其方法与其他类型节点是不同的.
		 */
		Element element = (Element)domNode;
		// In dom4j, addAttribute with a null value removes the attribute, so setSchemeAttr(null)
		// clears scheme; otherwise it is created or overwritten.
		element.addAttribute("scheme", scheme == null ? null: String.valueOf(scheme));
	}

	public String getTopicRefAttr() {
		/**
		 * 获取节点的topicRef属性. 注意, 属性不是树节点, 其方法与其他类型节点是不同的.
		 */
		String xpath = "@topicRef";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;

		String text = node.getText();
		return text;
	}

	public void setTopicRefAttr(String topicRef) {
		/**
		 * 设置节点的topicRef属性. 注意, 属性不是树节点, 其方法与其他类型节点是不同的.
		 */
		Element element = (Element)domNode;
		// Same rule as setSchemeAttr: null removes topicRef, any other value creates or overwrites
		// it.
		element.addAttribute("topicRef", topicRef == null ? null: String.valueOf(topicRef));
	}


	public Name getName(int index) {
		/**
		 * 取得domNode的第index个Name子节点对象. index从0开始.
		 */
		String xpath = "*[name()='Name'][${index}+1]";
		// The predicate adds one to the index, e.g. index 0 gives *[name()='Name'][0+1], the first
		// Name child; index -1 gives position 0, which matches nothing, so null is returned.
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		// This query runs without XPathBuilder and matches on the qualified name, whereas
		// getNameText sends Name[...] through buildLocalPath.
		node = domNode.selectSingleNode(xpath);
		if (node == null) return null;
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(node);
		return (Name)nodeObject;
	}

	public String getNameText(int index) {
		/**
		 * 取得domNode的第index个相应子节点的字串值. index从0开始.
		 */
		String xpath = "Name[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		// Index 2 becomes Name[2+1], the third Name child; an index past the last child returns
		// null.
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;
		String text = node.getText();
		return text;
	}

	public List getNameTextList() {
		/**
		 * 获取该节点所有的Name子节点的字串值.
		 */
		String xpath = "*[name()='Name']";
		// selectNodes yields an empty list when there are no Name children, so the result is then
		// empty, not null.
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}

	public List getNameList() {
		/**
		 * 获取该节点所有的Name子节点
		 */
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new NameImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}

	public Name addName() {
		/**
		 * 为当前节点增加一个Name子元素.
		 */
		Element element = (Element)domNode;
		// addElement appends, so the new Name becomes the last one and getName(count-1) returns
		// it.
		Element added = element.addElement("Name");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(added);
		return (Name)nodeObject;
	}

	public Name addNameOfNameComponentType() {
		/**
		 * 为当前节点增加一个Name子元素, xsi:type属性为NameComponentType.
		 */
		Element element = (Element)domNode;
		Element added = element.addElement("Name");
		// Written under the qualified name xsi:type, the same name getType matches on.
		added.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(added);
		return (Name)nodeObject;
	}

	public Name addNameOfLocalStringMetaType() {
		/**
		 * 为当前节点增加一个Name子元素, xsi:type属性为LocalStringMetaType.
		 */
		Element element = (Element)domNode;
		Element added = element.addElement("Name");
		added.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(added);
		return (Name)nodeObject;
	}

	public Name addNameWithText(String text) {
		/**
		 * 为当前节点增加一个类型为Name, 内容为text的子元素.
		 * 注意这个方法中, text为默认的匿名文本
		 */
		Element element = (Element)domNode;
		Element added = element.addElement("Name");
		// A null text leaves the new element empty instead of adding text.
		if (text != null) added.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(added);
		return (Name)nodeObject;
	}

	public void removeName(int index) {
		/**
		 * 移除第index个Name子元素.
		 */
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		// An index with no matching child leaves the tree unchanged.
		if (node != null) node.detach();
	}

	public void removeAllName() {
		/**
		 * 移除所有Name子元素.
		 */
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		// Detaches each selected Name child and leaves all other children in place.
		for (int i=0; i<nodeList.size(); i++) {
			Node node = (Node)nodeList.get(i);
			node.detach();
		}
	}


	public Description getDescription(int index) {
		/**
		 * 取得domNode的第index个Description子节点对象. index从0开始.
		 */
		String xpath = "*[name()='Description'][${index}+1]";
		// Same indexing as getName: index n selects the (n+1)th Description child, and an
		// out-of-range index returns null.
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) return null;
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(node);
		return (Description)nodeObject;
	}

	public String getDescriptionText(int index) {
		/**
		 * 取得domNode的第index个相应子节点的字串值. index从0开始.
		 */
		String xpath = "Description[${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(path);
		if (node == null) return null;
		String text = node.getText();
		return text;
	}

	public List getDescriptionTextList() {
		/**
		 * 获取该节点所有的Description子节点的字串值.
		 */
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			String text = oneNode.getText();
			resultList.add(text);
		}
		return resultList;
	}

	public List getDescriptionList() {
		/**
		 * 获取该节点所有的Description子节点
		 */
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for (int i=0; i<nodeList.size(); i++) {
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new DescriptionImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}
		return resultList;
	}

	public Description addDescription() {
		/**
		 * 为当前节点增加一个Description子元素.
		 */
		Element element = (Element)domNode;
		// Appended after the existing children, like addName.
		Element added = element.addElement("Description");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(added);
		return (Description)nodeObject;
	}

	public Description addDescriptionOfNameComponentType() {
		/**
		 * 为当前节点增加一个Description子元素, xsi:type属性为NameComponentType.
		 */
		Element element = (Element)domNode;
		Element added = element.addElement("Description");
		added.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(added);
		return (Description)nodeObject;
	}

	public Description addDescriptionOfLocalStringMetaType() {
		/**
		 * 为当前节点增加一个Description子元素, xsi:type属性为LocalStringMetaType.
		 */
		Element element = (Element)domNode;
		Element added = element.addElement("Description");
		added.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(added);
		return (Description)nodeObject;
	}

	public Description addDescriptionWithText(String text) {
		/**
		 * 为当前节点增加一个类型为Description, 内容为text的子元素.
		 * 注意这个方法中, text为默认的匿名文本
		 */
		Element element = (Element)domNode;
		Element added = element.addElement("Description");
		// A null text leaves the new Description empty.
		if (text != null) added.addText(String.valueOf(text));
		IDom4jNodeObject nodeObject = new DescriptionImpl();
		nodeObject.setDomNode(added);
		return (Description)nodeObject;
	}

	public void removeDescription(int index) {
		/**
		 * 移除第index个Description子元素.
		 */
		String xpath = "*[name()='Description'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		// An index with no matching child leaves the tree unchanged.
		if (node != null) node.detach();
	}

	public void removeAllDescription() {
		/**
		 * 移除所有Description子元素.
		 */
		String xpath = "*[name()='Description']";
		List nodeList = domNode.selectNodes(xpath);
		for (int i=0; i<nodeList.size(); i++) {
			Node node = (Node)nodeList.get(i);
			node.detach();
		}
	}

  public int getType() {
  	/**
  	 * 根据xsi:type的属性值, 得到Service的类型: TopicUseType为0, BaseTopicType为1, 其他为-1.
  	 */
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if (node == null) return -1;

		String text = node.getText();
		if (text.equalsIgnoreCase("TopicUseType"))
			return TOPICUSETYPE;
		else if (text.equalsIgnoreCase("BaseTopicType"))
			return BASETOPICTYPE;
		else return -1;
	}

}
