/*
 * Wraps one dom4j element that stands for a relation, and reads and edits its children and
 * attributes through XPath queries run from that element. Every query starts at domNode, so
 * setDomNode must be called before the query methods. Matches come back in one of three forms: as
 * text, as serialised XML, or wrapped in a node class. Notes, Source and Target use fixed wrapper
 * classes, while arbitrary paths choose a class by reflection on the element name. Four type views
 * share this same element and are bound to it lazily. The add methods for Source and Target go
 * through the TopicRelationType view.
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

//<p>标题：Relation</p>

public class RelationImpl implements Relation, IDom4jNodeObject {

	/**
	 * The relation element that all queries run against; nearly every method dereferences it, so
	 * it must be set before use.
	 */
	private Node domNode;

	public Node getDomNode() {
		return domNode;
	}

	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	//子节点
	TopicRelationTypeImpl topicRelationType = new TopicRelationTypeImpl();
	//子节点
	RelationTypeImpl relationType = new RelationTypeImpl();
	//子节点
	ContentItemRelationTypeImpl contentItemRelationType = new ContentItemRelationTypeImpl();
	//子节点
	ItemRelationTypeImpl itemRelationType = new ItemRelationTypeImpl();

	/**
	 * Binds the view to this relation's own element, not to a child, and only on the first call
	 * while the view's node is still null; a later setDomNode on this object does not rebind a
	 * view that was already bound.
	 */
	public TopicRelationType getTopicRelationType() {

		//如果没有初始化domNode，则用relation节点的domNode初始化
		if (topicRelationType.getDomNode() == null)
			topicRelationType.setDomNode(getDomNode());

		return topicRelationType;
	}

	/**
	 * Same lazy, one-time binding as getTopicRelationType, to the same relation element.
	 */
	public RelationType getRelationType() {

		//如果没有初始化domNode，则用relation节点的domNode初始化
		if (relationType.getDomNode() == null)
			relationType.setDomNode(getDomNode());

		return relationType;
	}

	public ContentItemRelationType getContentItemRelationType() {

		//如果没有初始化domNode，则用relation节点的domNode初始化
		if (contentItemRelationType.getDomNode() == null)
			contentItemRelationType.setDomNode(getDomNode());

		return contentItemRelationType;
	}

	public ItemRelationType getItemRelationType() {

		//如果没有初始化domNode，则用relation节点的domNode初始化
		if (itemRelationType.getDomNode() == null)
			itemRelationType.setDomNode(getDomNode());

		return itemRelationType;
	}

	/**
	 * <p>方法说明：通过XPath 获取单个Node</p>
	 *.
	 * @param nodeXPath String
	 * @return Object
	 */
	public Object getNodeByXPath(String nodeXPath) {

		//定义XPath
		String xpath = "${nodeXPath}";

		//设置XPath参数
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// The caller's path is spliced into the template unchanged, and a null argument becomes
		// the literal text "null" through String.valueOf; node lookups here use the step form of
		// the path builder, while value lookups below use buildLocalPath.
		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		//获取该节点
		Node node = null;
		node	= domNode.selectSingleNode(localPath);
		if(node == null)
			return null;

		//获取node 的name
		String nodeName = null;
		nodeName = node.getName();
		if(nodeName == null)
			return null;

		//查找Node含有的类，并返回该子节点对象
		IDom4jNodeObject object = null;
		try{
			// The wrapper class comes from the element name, so an element named Source loads
			// cnml.node.SourceImpl; a missing class, a failed instantiation or a class that is not
			// an IDom4jNodeObject all reach the catch and give null.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;
		}
		catch(Exception e){
			return null;
		}
	}

	/**
	 * <p>方法说明：通过XPath 获取多个Node</p>
	 *.
	 * @param nodeXPath String
	 * @return List
	 */
	public List getNodesByXPath(String nodeXPath) {

		//定义XPath
		String xpath = "${nodeXPath}";

		//设置XPath参数
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);

		//获取Node
		List nodeList = null;
		nodeList	= domNode.selectNodes(localPath);
		if(nodeList == null)
			return null;

		//获取所有xpath匹配的Node的object 包含在resultList 里
		List resultList = new ArrayList();
		// Each match is wrapped as in getNodeByXPath; if any single node has no name or no
		// loadable wrapper, the whole call returns null rather than a partial list.
		for (int i = 0; i < nodeList.size(); i ++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject object = null;

			//获取node 的name
			try{
				String nodeName = null;
				nodeName = oneNode.getName();
				if(nodeName == null)
					return null;

				//查找Node含有的类，并返回该子节点对象
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}

	/**
	 * <p>方法说明：通过XPath 获取某Node或者某Attribute的值</p>
	 *.
	 * @param nodeXPath String
	 * @return String
	 */
	public String getValueByXPath(String nodeXPath) {

		//定义XPath
		String xpath = "${nodeXPath}";

		//设置XPath参数
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		// Returns getText of the first match, which is the attribute value for an attribute path;
		// null means nothing matched, not an empty value.
		String localPath = XPathBuilder.buildLocalPath(xpath);

		//获取Node
		Node node = null;
		node	= domNode.selectSingleNode(localPath);
		if(node == null)
			return null;

		//获取Node 在XML中的值
		String text = node.getText();
		return text;
	}

	/**
	 * <p>方法说明：查询当前节点下为xpath的所有节点或者属性的值</p>
	 *.
	 * @param nodeXPath String
	 * @return List
	 */
	public List getValuesByXPath(String nodeXPath) {

		//定义阶段的XPath
		String xpath = "${nodeXPath}";

		//设置XPath参数
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);

		//获取该阶段的节点
		List nodeList = null;
		nodeList	= domNode.selectNodes(localPath);
		if(nodeList == null)
			return null;

		//将XPath 定位到的节点的值转到字符串列表里，并且返回该列表
		List resultList = new ArrayList();
		// Produces one string per match, and a query that matches nothing gives an empty list
		// rather than null.
		for (int i = 0; i < nodeList.size(); i ++){
			Node oneNode = (Node)nodeList.get(i);
			try{
				String text = null;
				text = oneNode.getText();
				resultList.add(text);
			}catch(Exception e){
				return null;
			}
		}
		return resultList;
	}

	/**
	 * <p>方法说明：返回当前节点的XPath</p>
	 *.
	 * @return String
	 */
	public String getXPath() {
		// The absolute path dom4j computes from the wrapped node's position in its document.
		return domNode.getUniquePath();
	}

	/**
	 * <p>方法说明：通过xpath设置某节点的值或者属性的值。</p>
	 *.
	 * @param nodeXPath String
	 * @param text String
	 * @throws CNMLException
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException {


		//定义阶段的XPath
		String xpath = "${nodeXPath}";

		//设置XPath参数
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);

		//获取该阶段的节点
		Node node = domNode.selectSingleNode(localPath);
		// Unlike the getters, a missing target is reported by throwing instead of returning null.
		if(node == null)
			throw new NodeNotFoundException();

		//获取该Node的 name属性
		String nodeName = null;
		nodeName = node.getName();
		if(nodeName == null)
			throw new NodeNotFoundException();
		// The name is trimmed before the comparison below, which is otherwise exact and
		// case-sensitive.
		nodeName = nodeName.trim();

		//如果该XPath 值的节点名为Abstract、Comment、DataContent、LogContent，设置CDATA值
		if (nodeName.equals("Abstract") || nodeName.equals("Comment") ||	nodeName.equals("DataContent") ||	nodeName.equals("LogContent")) {

			// For these four element names the whole content is replaced by a single CDATA
			// section, which also drops any child elements; the cast requires the path to point at
			// an element in this case, while other names just get setText.
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		}
		else
			//否则将该节点的值设置为传入参数
			node.setText(text);
	}

	/**
	 * <p>方法说明：返回当前节点在XML中的值</p>
	 *.
	 * @return String
	 */
	public String asXML() {

		//定义XPath
		String xpath = ".";

		//设置XPath参数，获取节点
		String localPath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		// The path built from "." selects the wrapped node itself, so this serialises the relation
		// element together with its children.
		node = domNode.selectSingleNode(localPath);
		if(node == null)
			return null;

		//返回节点在XML文件中的值
		return node.asXML();
	}

	/**
	 * <p>方法说明：获取nameAttr属性</p>
	 *.
	 * @return String
	 */
	public String getNameAttr() {

		//定义XPath
		String xpath = "@name";

		//设置XPath参数
		String localPath = XPathBuilder.buildLocalPath(xpath);

		//获取节点
		Node node = null;
		// Reads the name attribute of the relation element; null when the attribute is absent.
		node	= domNode.selectSingleNode(localPath);
		if(node == null)
			return null;

		//获取节点的值
		String text = node.getText();
		return text;
	}

	/**
	 * <p>方法说明：设置nameAttr属性</p>
	 *.
	 * @param name String
	 */
	public void setNameAttr(String name) {


		//将domNode转换为Element对象
		Element element = (Element)domNode;
		// Sets the name attribute in place; the cast requires the wrapped node to be an element.
		element.addAttribute("name", name == null ? null : String.valueOf(name));
	}

	/**
	 * <p>方法说明：获取在当前节点下索引为index的Notes节点</p>
	 *.
	 * @param index int
	 * @return Notes
	 */
	public Notes getNotes(int index) {

		//定义XPath
		String xpath = "*[name()='Notes'][${index}+1]";

		//设置XPath参数
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		//获取节点
		Node node = null;
		// The index is zero-based because the template adds 1 for XPath's one-based positions:
		// index 2 becomes *[name()='Notes'][2+1] and picks the third Notes child. The path is
		// queried directly, without the path builder, and an index past the end gives null.
		node	= domNode.selectSingleNode(xpath);
		if(node == null)
			return null;

		//将该节点转换为NotesImpl 对象
		IDom4jNodeObject nodeObject = new NotesImpl();
		nodeObject.setDomNode(node);
		return (Notes)nodeObject;
	}

	/**
	 * <p>方法说明：查找并返回当前节点下所有的Notes节点</p>
	 *.
	 * @return List
	 */
	public List getNotesList() {

		//定义XPath
		String xpath = "*[name()='Notes']";

		//获取当前节点下所有的节点
		List nodeList	= domNode.selectNodes(xpath);

		//将该节点转为NotesImpl 对象
		List resultList = new ArrayList();
		// Wraps every direct Notes child in a NotesImpl; with no Notes children the list is empty.
		for (int i = 0; i < nodeList.size(); i ++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new NotesImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);
		}

		return resultList;
	}

	/**
	 * <p>方法说明：在当前节点下创建一个Notes节点</p>
	 *.
	 * @return Notes
	 */
	public Notes addNotes() {
		//将父节点的domNode 转换为Element
		Element parent = (Element)domNode;

		//增加Notes的子节点
		Element child = parent.addElement("Notes");

		//将子节点转化为NotesImpl 对象
		IDom4jNodeObject nodeObject = new NotesImpl();
		// Each call appends a new Notes element after the existing children, so it takes the
		// highest index seen by getNotes.
		nodeObject.setDomNode(child);

		return (Notes)nodeObject;
	}

	/**
	 * <p>方法说明：删除在当前节点下索引为index的Notes节点</p>
	 *.
	 * @param index int
	 */
	public void removeNotes(int index) {

		//定义XPath
		String xpath = "*[name()='Notes'][${index}+1]";

		//设置XPath参数
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

		//获取该节点
		Node node = domNode.selectSingleNode(xpath);
		// An out-of-range index is ignored silently; after a removal, the later Notes children
		// move down by one index.
		if (node != null)
			node.detach();
	}

	/**
	 * <p>方法说明：删除在当前节点下所有的Notes子节点</p>
	 *.
	 */
	public void removeAllNotes() {

		//定义XPath
		String xpath = "*[name()='Notes']";

		//获取当前节点下所有元素节点
		List nodeList	= domNode.selectNodes(xpath);

		//依次删除所有符合要求的节点
		for (int i = 0; i < nodeList.size(); i ++){
			// Every match is selected before the loop starts, so detaching one does not change the
			// list being walked.
			Node oneNode = (Node)nodeList.get(i);
			oneNode.detach();
		}
	}

	/**
	 * <p>方法说明：获取该节点下的Source子节点</p>
	 *.
	 * @return Source
	 */
	public Source getSource() {

		//定义XPath
		String xpath = "*[name()='Source']";

		//根据xPath 查找该节点
		Node node = null;
		// If several Source children exist, for example after repeated createSource calls, only
		// the first is returned.
		node	= domNode.selectSingleNode(xpath);
		if(node == null)
			return null;

		//将该节点转为SourceImpl 对象
		IDom4jNodeObject nodeObject = new SourceImpl();
		nodeObject.setDomNode(node);
		return (Source)nodeObject;
	}

	/**
	 * <p>方法说明：在当前节点下创建Source子节点</p>
	 *.
	 * @return Source
	 */
	public Source createSource() {
		//将父类domnode 转换为Element
		Element parent = (Element)domNode;

		//创建子Element,name为Source
		Element child = parent.addElement("Source");

		//转为SourceImpl对象
		IDom4jNodeObject nodeObject = new SourceImpl();
		// Appends a new Source element on every call without checking for an existing one.
		nodeObject.setDomNode(child);

		//返回Source对象
		return (Source)nodeObject;
	}

	/**
	 * <p>方法说明：根据xPath在当前节点的子节点中寻找并获取Target节点</p>
	 *.
	 * @return Target
	 */
	public Target getTarget() {

		//定义XPath
		String xpath = "*[name()='Target']";

		//根据xPath 查找该节点
		Node node = null;
		// Only the first Target child is returned if there are several.
		node	= domNode.selectSingleNode(xpath);
		if(node == null)
			return null;

		//将该节点转为TargetImpl 对象
		IDom4jNodeObject nodeObject = new TargetImpl();
		nodeObject.setDomNode(node);
		return (Target)nodeObject;
	}

	/**
	 * <p>方法说明：在当前节点下创建Target子节点</p>
	 *.
	 * @return Target
	 */
	public Target createTarget() {

		//将父类domnode 转换为Element
		Element parent = (Element)domNode;

		//创建子Element,name为Target
		Element child = parent.addElement("Target");

		//转为TargetImpl对象
		IDom4jNodeObject nodeObject = new TargetImpl();
		// Like createSource, this appends a new Target element on each call.
		nodeObject.setDomNode(child);

		//返回Target对象
		return (Target)nodeObject;
	}

	/**
	 * <p>方法说明：创建source节点</p>
	 *.
	 * @return Source
	 */
	public Source addSourceOfRelationNodeType() {

		//如果当前节点没有初始化domNode，则用父节点Relation的domNode初始化
		if (topicRelationType.getDomNode() == null)
			topicRelationType.setDomNode(getDomNode());

		// Creation is delegated to the TopicRelationType view, bound lazily to this same relation
		// element exactly as in getTopicRelationType.
		return topicRelationType.addSourceOfRelationNodeType();
	}

	/**
	 * <p>方法说明：创建source节点</p>
	 *.
	 * @return Source
	 */
	public Source addSource() {

		//如果当前节点没有初始化domNode，则用父节点Relation的domNode初始化
		if (topicRelationType.getDomNode() == null)
			topicRelationType.setDomNode(getDomNode());

		// Same delegation and lazy binding as addSourceOfRelationNodeType.
		return topicRelationType.addSource();
	}

	/**
	 * <p>方法说明：创建Target节点</p>
	 *.
	 * @return Target
	 */
	public Target addTargetOfRelationNodeType() {

		//如果当前节点没有初始化domNode，则用父节点Relation的domNode初始化
		if (topicRelationType.getDomNode() == null)
			topicRelationType.setDomNode(getDomNode());

		// Delegates Target creation to the TopicRelationType view bound to this element.
		return topicRelationType.addTargetOfRelationNodeType();
	}

	/**
	 * <p>方法说明：创建Target节点</p>
	 *.
	 * @return Target
	 */
	public Target addTarget() {

		//如果当前节点没有初始化domNode，则用父节点Relation的domNode初始化
		if (topicRelationType.getDomNode() == null)
			topicRelationType.setDomNode(getDomNode());

		// Same delegation as addTargetOfRelationNodeType.
		return topicRelationType.addTarget();
	}

	/**
	 * <p>方法说明：获取Relation的type类型，而非根据是否有某一子节点来确定。</p>
	 *.
	 * @return int
	 */
	public int getType() {

		//定义XPath
		String xpath = "@*[name()='xsi:type']";

		//根据xPath 查找该节点
		Node node = null;
		// Matches the attribute whose qualified name is literally xsi:type, so the document must
		// use the xsi prefix; a missing attribute gives -1.
		node	= domNode.selectSingleNode(xpath);
		if(node == null)
			return -1;


		String text = node.getText();

		// The comparison ignores case, so "topicrelationtype" also maps to TOPICRELATIONTYPE.
		// Whole strings are compared, so RelationType never matches TopicRelationType. Any other
		// text gives -1, the same as a missing attribute.
		if (text.equalsIgnoreCase("TopicRelationType"))
			return TOPICRELATIONTYPE;
		else
		if (text.equalsIgnoreCase("RelationType"))
			return RELATIONTYPE;
		else
		if (text.equalsIgnoreCase("ContentItemRelationType"))
			return CONTENTITEMRELATIONTYPE;
		else if (text.equalsIgnoreCase("ItemRelationType"))
			return ITEMRELATIONTYPE;
		else
			return -1;
	}
}
