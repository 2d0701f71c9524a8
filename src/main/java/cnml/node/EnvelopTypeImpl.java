/*
 * Wraps one dom4j node holding an envelope and gives typed access to its child elements, all
 * through the single domNode field, so setDomNode must be called first or every method fails with
 * a NullPointerException. The generic XPath methods rewrite the caller's path through
 * XPathBuilder, run it against that node, and wrap each hit by loading the class "cnml.node." +
 * node name + "Impl" through reflection. The per-child methods use a fixed name() test instead:
 * get wraps the first matching child, remove detaches it, and add appends a new element. Every
 * wrapper is a new object bound to a node of the same tree, so edits made through it change this
 * envelope's document.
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
 * implements interface EnvelopType
 */
public class EnvelopTypeImpl implements EnvelopType,IDom4jNodeObject{

	/**
	 * The only state of this object; no method checks it for null, and the add methods also need
	 * it to be an Element.
	 */
	private Node domNode=null;
	/**
	 * 对应Dom4j节点
	 */
	public Node getDomNode(){
		return domNode;
	}
	/**
	 * 对应Dom4j节点
	 */
	public void setDomNode(Node domNode){
		// Rebinding changes only this wrapper; child wrappers handed out earlier stay bound to the
		// nodes they were given.
		this.domNode=domNode;
	}

/*************************************** 通用的XPath技术接口 **************************************/	

	/**
	 * 取得节点
	 * @param nodeXPath 节点的XPath路径(绝对或相对)
	 * @return 找到的IDom4jNodeObject子类实例或null
	 */
	public Object getNodeByXPath(String nodeXPath){
		// XPath表达式
		String xpath = "${nodeXPath}";
		// Placeholder substitution: nodeXPath "Notes" yields "Notes", and a null argument becomes
		// the literal text "null" through String.valueOf rather than failing here.
		xpath = StringUtil.replace(xpath , "${nodeXPath}" , String.valueOf(nodeXPath));
		// 实际XPath
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// selectSingleNode keeps only the first match in document order; any later matches are
		// ignored.
		Node node = this.domNode.selectSingleNode(path);
		if(node == null){
			return null;
		}
		// 节点名称
		String name = null;
		// A node without a name cannot be mapped to a wrapper class, so it is reported as not
		// found.
		name = node.getName();
		if(name == null){
			return null;
		}
		IDom4jNodeObject object = null;
		try{
			// The class name comes from the element name, so an element "Notes" maps to
			// cnml.node.NotesImpl; a prefixed name such as "a:Notes" gives a class name that
			// cannot load. A missing class, a failed instantiation or a class that is not an
			// IDom4jNodeObject all fall into the catch and return null, just like "no match".
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch(Exception ex){
			return null;
		}
	}

	/**
	 * 取得多重节点列表
	 * @param nodeXPath 多重节点的XPath路径(绝对或相对)
	 * @return 找到的IDom4jNodeObject子类实例列表或null
	 */
	public List getNodesByXPath(String nodeXPath){
		// XPath表达式
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath , "${nodeXPath}" , String.valueOf(nodeXPath));
		// 实际XPath
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// Uses the same path rewriting as getNodeByXPath, but collects every match instead of the
		// first.
		List nodes = this.domNode.selectNodes(path);
		if(nodes == null){
			return null;
		}
		List resultList = new ArrayList();
		// Wraps the matches in document order; no matches gives an empty list, but one unnamed or
		// unmappable node makes the whole call return null and drops the wrappers already built.
		for(int i=0; i<nodes.size(); i++){
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = null;
			try{
				// 节点名称 
				String name = null;
				name = oneNode.getName();
				if(name == null){
					return null;
				}
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}catch(Exception ex){
				return null;
			}
		}
		return resultList;
	}

	/**
	 * 取得叶节点的值
	 * @param nodeXPath 本节点的XPath路径(绝对或相对)
	 */
	public String getValueByXPath(String nodeXPath){
		// XPath表达式
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath , "${nodeXPath}" , String.valueOf(nodeXPath));
		// 实际XPath
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = this.domNode.selectSingleNode(path);
		if(node == null){
			return null;
		}
		// Returns the text of the first match only; a missing node gives null, while a node with
		// no text content gives its empty text.
		String text = node.getText();
		return text;
	}
	
	/**
	 * 输出XML文本
	 * @return 输出的XML文本
	 */
	public String asXML(){
		// XPath表达式
		String xpath = ".";
		// 实际XPath
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		// The path starts from "." so the search is anchored at this node; the result is
		// serialized with its whole subtree.
		node = this.domNode.selectSingleNode(path);
		if(node == null){
			return null;
		}
		return node.asXML();
	}
	
/*************************************** 通用的结点操作接口 **************************************/	


/*************** 取得元素 *******************/	

	/**
	 * 获取子节点 "Notes",并返回NotesImpl对象.
	 * @return "Notes"对应的NotesImpl对象,若不存在此子节点对应的DOM Node,则返回null.
	 */
	public Notes getNotes(){
		// The relative path tests direct children only, and name() compares the qualified name, so
		// an element written "x:Notes" would not be found.
		String xpath = "*[name()='Notes']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}

		// A new wrapper is made on each call, so two calls return distinct objects over the same
		// child node.
		IDom4jNodeObject object = new NotesImpl();
		object.setDomNode(node);
		return (Notes) object;
	}

	/**
	 * 删除一个子节点 "Notes".
	 */
	public void removeNotes() throws CNMLException {
		String xpath = "*[name()='Notes']";
		Node node = null;

		// Only the first "Notes" child is looked up, so if several exist the rest stay in place.
		node = this.domNode.selectSingleNode(xpath);


		if(node != null){
			// Detaching removes the child and its subtree from the document; with no such child
			// the call does nothing, and no CNMLException is thrown on this path.
			node.detach();
		}
	}
	
	/**
	 * 添加一个子节点 "Notes"
	 * @return 新添加的子节点"Notes"对应的NotesImpl对象
	 */
	public Notes addNotes(){		
		// The cast throws ClassCastException if domNode is not an Element, for example an
		// attribute or text node.
		Element parent = (Element) domNode;
		// addElement always appends at the end without checking for an existing "Notes", so two
		// calls leave two children, and getNotes then returns the earlier one.
		Element element = parent.addElement("Notes");
		IDom4jNodeObject object = new NotesImpl();
		object.setDomNode(element);
		return (Notes) object;
	}	


	/**
	 * 获取子节点 "TransmissionID",并返回TransmissionIDImpl对象.
	 * @return "TransmissionID"对应的TransmissionIDImpl对象,若不存在此子节点对应的DOM Node,则返回null.
	 */
	public TransmissionID getTransmissionID(){
		String xpath = "*[name()='TransmissionID']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}

		IDom4jNodeObject object = new TransmissionIDImpl();
		object.setDomNode(node);
		return (TransmissionID) object;
	}

	/**
	 * 删除一个子节点 "TransmissionID".
	 */
	public void removeTransmissionID() throws CNMLException {
		// Same first-match lookup as removeNotes, applied to "TransmissionID".
		String xpath = "*[name()='TransmissionID']";
		Node node = null;

		node = this.domNode.selectSingleNode(xpath);


		if(node != null){
			node.detach();
		}
	}
	
	/**
	 * 添加一个子节点 "TransmissionID"
	 * @return 新添加的子节点"TransmissionID"对应的TransmissionIDImpl对象
	 */
	public TransmissionID addTransmissionID(){		
		Element parent = (Element) domNode;
		// Appended after any existing children, so the position of the new element among its
		// siblings depends on the order of add calls.
		Element element = parent.addElement("TransmissionID");
		IDom4jNodeObject object = new TransmissionIDImpl();
		object.setDomNode(element);
		return (TransmissionID) object;
	}	


	/**
	 * 获取子节点 "SystemId",并返回SystemIdImpl对象.
	 * @return "SystemId"对应的SystemIdImpl对象,若不存在此子节点对应的DOM Node,则返回null.
	 */
	public SystemId getSystemId(){
		String xpath = "*[name()='SystemId']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}

		IDom4jNodeObject object = new SystemIdImpl();
		object.setDomNode(node);
		return (SystemId) object;
	}

	/**
	 * 删除一个子节点 "SystemId".
	 */
	public void removeSystemId() throws CNMLException {
		String xpath = "*[name()='SystemId']";
		Node node = null;

		node = this.domNode.selectSingleNode(xpath);


		if(node != null){
			node.detach();
		}
	}
	
	/**
	 * 添加一个子节点 "SystemId"
	 * @return 新添加的子节点"SystemId"对应的SystemIdImpl对象
	 */
	public SystemId addSystemId(){		
		Element parent = (Element) domNode;
		Element element = parent.addElement("SystemId");
		IDom4jNodeObject object = new SystemIdImpl();
		object.setDomNode(element);
		return (SystemId) object;
	}	


	/**
	 * 获取子节点 "TransferTime",并返回TransferTimeImpl对象.
	 * @return "TransferTime"对应的TransferTimeImpl对象,若不存在此子节点对应的DOM Node,则返回null.
	 */
	public TransferTime getTransferTime(){
		String xpath = "*[name()='TransferTime']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}

		IDom4jNodeObject object = new TransferTimeImpl();
		object.setDomNode(node);
		return (TransferTime) object;
	}

	/**
	 * 添加一个子节点 "TransferTime",子节点类型为TimePointType
	 * @return 新添加的子节点"TransferTime"对应的TransferTimeImpl对象
	 */
	public TransferTime addTransferTimeOftimePointType(){		
		Element parent = (Element) domNode;
		Element element = parent.addElement("TransferTime");
		// The xsi:type attribute records which schema type this TransferTime carries; the typed
		// add variants differ only in this value, and addTransferTime below sets none.
		element.addAttribute("xsi:type","timePointType");
		IDom4jNodeObject object = new TransferTimeImpl();
		object.setDomNode(element);
		return (TransferTime) object;
	}	

	
	/**
	 * 添加一个子节点 "TransferTime"
	 * @return 新添加的子节点"TransferTime"对应的TransferTimeImpl对象
	 */
	public TransferTime addTransferTime(){		
		Element parent = (Element) domNode;
		// Creates an untyped TransferTime; a later call to a typed variant adds a second element
		// rather than retyping this one.
		Element element = parent.addElement("TransferTime");
		IDom4jNodeObject object = new TransferTimeImpl();
		object.setDomNode(element);
		return (TransferTime) object;
	}	

	/**
	 * 添加一个子节点 "TransferTime",子节点类型为DatetimeMetaType
	 * @return 新添加的子节点"TransferTime"对应的TransferTimeImpl对象
	 */
	public TransferTime addTransferTimeOfDatetimeMetaType(){		
		Element parent = (Element) domNode;
		Element element = parent.addElement("TransferTime");
		// Same pattern as the other typed variants, with the value "DatetimeMetaType".
		element.addAttribute("xsi:type","DatetimeMetaType");
		IDom4jNodeObject object = new TransferTimeImpl();
		object.setDomNode(element);
		return (TransferTime) object;
	}	

	/**
	 * 添加一个子节点 "TransferTime",子节点类型为DateTimeType
	 * @return 新添加的子节点"TransferTime"对应的TransferTimeImpl对象
	 */
	public TransferTime addTransferTimeOfDateTimeType(){		
		Element parent = (Element) domNode;
		Element element = parent.addElement("TransferTime");
		// Same pattern, with the value "DateTimeType"; only the attribute value tells the variants
		// apart after creation.
		element.addAttribute("xsi:type","DateTimeType");
		IDom4jNodeObject object = new TransferTimeImpl();
		object.setDomNode(element);
		return (TransferTime) object;
	}	


	/**
	 * 获取子节点 "ScheduleTime",并返回ScheduleTimeImpl对象.
	 * @return "ScheduleTime"对应的ScheduleTimeImpl对象,若不存在此子节点对应的DOM Node,则返回null.
	 */
	public ScheduleTime getScheduleTime(){
		String xpath = "*[name()='ScheduleTime']";
		Node node = null;
		// Only the first "ScheduleTime" child is wrapped, even if the document holds more than
		// one.
		node = this.domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}

		IDom4jNodeObject object = new ScheduleTimeImpl();
		object.setDomNode(node);
		return (ScheduleTime) object;
	}

	/**
	 * 删除一个子节点 "ScheduleTime".
	 */
	public void removeScheduleTime() throws CNMLException {
		String xpath = "*[name()='ScheduleTime']";
		Node node = null;

		node = this.domNode.selectSingleNode(xpath);


		if(node != null){
			node.detach();
		}
	}
	
	/**
	 * 添加一个子节点 "ScheduleTime"
	 * @return 新添加的子节点"ScheduleTime"对应的ScheduleTimeImpl对象
	 */
	public ScheduleTime addScheduleTime(){		
		Element parent = (Element) domNode;
		Element element = parent.addElement("ScheduleTime");
		IDom4jNodeObject object = new ScheduleTimeImpl();
		object.setDomNode(element);
		return (ScheduleTime) object;
	}	


	/**
	 * 获取子节点 "SentFrom",并返回SentFromImpl对象.
	 * @return "SentFrom"对应的SentFromImpl对象,若不存在此子节点对应的DOM Node,则返回null.
	 */
	public SentFrom getSentFrom(){
		String xpath = "*[name()='SentFrom']";
		Node node = null;
		// Lookup follows the same direct-child name() rule, so a "SentFrom" nested deeper is not
		// found.
		node = this.domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}

		IDom4jNodeObject object = new SentFromImpl();
		object.setDomNode(node);
		return (SentFrom) object;
	}

	/**
	 * 删除一个子节点 "SentFrom".
	 */
	public void removeSentFrom() throws CNMLException {
		String xpath = "*[name()='SentFrom']";
		Node node = null;

		node = this.domNode.selectSingleNode(xpath);


		if(node != null){
			node.detach();
		}
	}
	
	/**
	 * 添加一个子节点 "SentFrom"
	 * @return 新添加的子节点"SentFrom"对应的SentFromImpl对象
	 */
	public SentFrom addSentFrom(){		
		Element parent = (Element) domNode;
		Element element = parent.addElement("SentFrom");
		IDom4jNodeObject object = new SentFromImpl();
		object.setDomNode(element);
		return (SentFrom) object;
	}	


	/**
	 * 获取子节点 "SentTo",并返回SentToImpl对象.
	 * @return "SentTo"对应的SentToImpl对象,若不存在此子节点对应的DOM Node,则返回null.
	 */
	public SentTo getSentTo(){
		// Same first-child lookup for "SentTo"; a null result means no direct child has that
		// qualified name.
		String xpath = "*[name()='SentTo']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}

		IDom4jNodeObject object = new SentToImpl();
		object.setDomNode(node);
		return (SentTo) object;
	}

	/**
	 * 添加一个子节点 "SentTo"
	 * @return 新添加的子节点"SentTo"对应的SentToImpl对象
	 */
	public SentTo addSentTo(){		
		Element parent = (Element) domNode;
		// As with the other add methods, each call appends a fresh empty "SentTo" element.
		Element element = parent.addElement("SentTo");
		IDom4jNodeObject object = new SentToImpl();
		object.setDomNode(element);
		return (SentTo) object;
	}	


	/**
	 * 获取子节点 "Priority",并返回PriorityImpl对象.
	 * @return "Priority"对应的PriorityImpl对象,若不存在此子节点对应的DOM Node,则返回null.
	 */
	public Priority getPriority(){
		String xpath = "*[name()='Priority']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}

		IDom4jNodeObject object = new PriorityImpl();
		object.setDomNode(node);
		return (Priority) object;
	}

	/**
	 * 删除一个子节点 "Priority".
	 */
	public void removePriority() throws CNMLException {
		String xpath = "*[name()='Priority']";
		Node node = null;

		node = this.domNode.selectSingleNode(xpath);


		// For example, with children Priority, Priority, only the first is detached, and
		// getPriority then returns the one that remains.
		if(node != null){
			node.detach();
		}
	}
	
	/**
	 * 添加一个子节点 "Priority"
	 * @return 新添加的子节点"Priority"对应的PriorityImpl对象
	 */
	public Priority addPriority(){		
		Element parent = (Element) domNode;
		Element element = parent.addElement("Priority");
		IDom4jNodeObject object = new PriorityImpl();
		object.setDomNode(element);
		return (Priority) object;
	}	


	/**
	 * 获取子节点 "Services",并返回ServicesImpl对象.
	 * @return "Services"对应的ServicesImpl对象,若不存在此子节点对应的DOM Node,则返回null.
	 */
	public Services getServices(){
		String xpath = "*[name()='Services']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}

		// The returned ServicesImpl shares the child node, so changes made through it show up in
		// this envelope's asXML output.
		IDom4jNodeObject object = new ServicesImpl();
		object.setDomNode(node);
		return (Services) object;
	}

	/**
	 * 删除一个子节点 "Services".
	 */
	public void removeServices() throws CNMLException {
		String xpath = "*[name()='Services']";
		Node node = null;

		node = this.domNode.selectSingleNode(xpath);


		// Calling remove a second time detaches the next "Services" child, if one exists.
		if(node != null){
			node.detach();
		}
	}
	
	/**
	 * 添加一个子节点 "Services"
	 * @return 新添加的子节点"Services"对应的ServicesImpl对象
	 */
	public Services addServices(){		
		Element parent = (Element) domNode;
		Element element = parent.addElement("Services");
		IDom4jNodeObject object = new ServicesImpl();
		object.setDomNode(element);
		return (Services) object;
	}	


	/**
	 * 获取子节点 "Products",并返回ProductsImpl对象.
	 * @return "Products"对应的ProductsImpl对象,若不存在此子节点对应的DOM Node,则返回null.
	 */
	public Products getProducts(){
		String xpath = "*[name()='Products']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if(node == null){
			return null;
		}

		// The ProductsImpl wrapper is bound before it is returned, so callers can use it without
		// calling setDomNode.
		IDom4jNodeObject object = new ProductsImpl();
		object.setDomNode(node);
		return (Products) object;
	}

	/**
	 * 删除一个子节点 "Products".
	 */
	public void removeProducts() throws CNMLException {
		String xpath = "*[name()='Products']";
		Node node = null;

		node = this.domNode.selectSingleNode(xpath);


		if(node != null){
			node.detach();
		}
	}
	
	/**
	 * 添加一个子节点 "Products"
	 * @return 新添加的子节点"Products"对应的ProductsImpl对象
	 */
	public Products addProducts(){		
		Element parent = (Element) domNode;
		// The new empty "Products" element becomes the last child of this envelope.
		Element element = parent.addElement("Products");
		IDom4jNodeObject object = new ProductsImpl();
		object.setDomNode(element);
		return (Products) object;
	}	

}
