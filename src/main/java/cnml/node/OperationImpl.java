/*
 * Wraps one dom4j element for an operation and gives path-based access, attribute reading and
 * writing, and ordering-key handling on it. setDomNode must be called before any other method,
 * because each one dereferences domNode. The path lookup and value methods work the same way as in
 * the numeration wrapper: matched elements are turned into Impl wrappers found by reflection from
 * their names. Ordering-key calls are delegated to a SortingTypeImpl view that is bound lazily to
 * the same node. getType classifies the element by its xsi:type attribute.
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
 * 图操作类型的DOM对象.
 */
public class OperationImpl implements Operation,IDom4jNodeObject
{
	/**
	 * 对应的DOM节点对象.
	 */
	private org.dom4j.Node domNode;
	
	/**
	 * 返回对应的DOM节点对象.
	 * @return 对应的DOM节点对象
	 */
	public org.dom4j.Node getDomNode() {
		return domNode;
	}

	/**
	 * 设置对应的DOM节点对象.
	 * @param domNode 对应的DOM节点对象
	 */
	public void setDomNode(org.dom4j.Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * This is a view of the same element as an OperationTypeImpl. The first getOperationType call
	 * binds it to this object's node, and after that it keeps that node even if setDomNode later
	 * gives this object a different one.
	 */
	OperationTypeImpl operationType = new OperationTypeImpl();
	/**
	 * 取出操作类型对应的DOM对象.
	 * @return 操作类型对应的DOM对象
	 */
	public OperationType getOperationType()
	{
		if(operationType.getDomNode()==null) operationType.setDomNode(getDomNode());
		return operationType;
	}
	
	/**
	 * The sorting view is bound in the same lazy way. getSortingType and all four OrderingKey
	 * methods share this single instance, so all of them see the node it was first bound to.
	 */
	SortingTypeImpl sortingType = new SortingTypeImpl();
	/**
	 * 取出排序类型对应的DOM对象.
	 * @return 排序类型对应的DOM对象
	 */
	public SortingType getSortingType()
	{
		if(sortingType.getDomNode()==null) sortingType.setDomNode(getDomNode());
		return sortingType;
	}

	/**
	 * 根据相对路径获得一个对象节点.
	 * @param nodeXPath 相对路径
	 * @return 对象节点
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		// String.valueOf picks the Object overload for the path, so a null path is substituted as
		// the text "null".
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// Node lookups use buildStepLocalPath, while the value and setter methods use
		// buildLocalPath; both are evaluated relative to domNode.
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		
		Node aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		
		String nodeName = null;
		nodeName = aNode.getName();
		
		if(nodeName==null) return null;
		
		IDom4jNodeObject nodeObject = null;
		try
		{
			// The class name is built as cnml.node plus element name plus Impl; for example, a
			// match named Operation becomes cnml.node.OperationImpl. Any reflection or cast
			// failure is caught and returns null.
			Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			nodeObject = (IDom4jNodeObject) nodeClass.newInstance();
			nodeObject.setDomNode(aNode);
			return nodeObject;
		}
		catch(Exception e) { return null; }
	}

	/**
	 * 根据相对路径获得一组节点对象，类型相同.
	 * @param nodeXPath 相对路径
	 * @return 一组节点，类型相同
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildStepLocalPath(xpath);
		
		List nodeList=domNode.selectNodes(localPath);
		if(nodeList==null) return null;
		
		List resultList = new ArrayList();

		// One unnamed match, or one name without a matching Impl class, makes the whole method
		// return null, and the wrappers already built are discarded.
		for(int i=0 ; i<nodeList.size() ; i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			IDom4jNodeObject nodeObject = null;
			
			try
			{
				String oneNodeName = null;
				oneNodeName = oneNode.getName();
				if(oneNodeName==null) return null;
			
				Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(oneNodeName).append("Impl").toString());
				nodeObject = (IDom4jNodeObject) nodeClass.newInstance();
				nodeObject.setDomNode(oneNode);
			
				resultList.add(nodeObject);
			}
			catch(Exception e) { return null; }
		}
		return resultList;
	}
	
	/**
	 * 根据相对路径获得唯一一个叶子元素的值.
	 * @param nodeXPath 相对路径
	 * @return 叶子节点的值
	 */
	public String getValueByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// Only the first match in document order is read, and a missing match gives null rather
		// than an exception.
		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		
		String text = aNode.getText();
		return text;
	}
	
	/**
	 * 根据相对路径获得一组叶子元素的值，类型相同.
	 * @param nodeXPath 相对路径
	 * @return 一组叶子节点的值
	 */
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		List nodeList=domNode.selectNodes(localPath);
		if(nodeList==null) return null;
		
		List resultList = new ArrayList();

		for(int i=0 ; i<nodeList.size() ; i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			
			try
			{
				String value = null;
				value = oneNode.getText();
				resultList.add(value);
			}
			catch(Exception e) { return null; }
		}
		return resultList;
	}
	
	/**
	 * 返回到当前节点的唯一路径.
	 * @return 到当前节点的唯一路径
	 */
	public String getXPath()
	{
		// dom4j builds this path from the document root, not relative to any caller-supplied node.
		return domNode.getUniquePath();
	}
	
	/**
	 * 根据相对路径为一个叶子元素赋上一个新的值.
	 * @param nodeXPath 相对路径
	 * @param text 新的值
	 * @throws CNMLException CNML异常
	 */
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException
	{
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		String localPath = XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = domNode.selectSingleNode(localPath);
		// Unlike the getters, which return null, this method throws NodeNotFoundException when the
		// path matches nothing.
		if(aNode==null) throw new NodeNotFoundException();

		String nodeName = null;
		nodeName = aNode.getName().trim();
		
		if(nodeName==null) throw new NodeNotFoundException();
		
		// Abstract, Comment, DataContent and LogContent have their entire content replaced by one
		// CDATA section. Every other match is updated through setText.
		if(nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent"))
		{
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);
		}
		else aNode.setText(text);
	}
	
	/**
	 * 返回操作类型对应的xml文本.
	 * @return 操作类型对应的xml文本
	 */
	public String asXML()
	{
		// Selecting "." returns the wrapped node itself. The full XML of that node, including its
		// own tag, is returned.
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
	
		String xml=aNode.asXML();
		return xml;
	}

	/**
	 * 读取节点的Did属性.
	 * @return 节点的Did属性
	 */
	public String getDidAttr()
	{
		// Each attribute getter has this shape: it selects the named attribute relative to the
		// node and returns its value, or null when the attribute is absent. For example, an
		// element carrying Did="7" gives "7".
		String xpath="@Did";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String text=aNode.getText();
		return text;
	}
	
	/**
	 * 设置节点的Did属性.
	 * @param did 节点的Did属性
	 */
	public void setDidAttr(String did)
	{
		// Each attribute setter casts the wrapped node to Element, so it must wrap an element.
		// dom4j's addAttribute replaces any existing value under the same name, and a null value
		// removes the attribute.
		Element element = (Element)domNode;
		element.addAttribute("Did", did == null ? null : String.valueOf(did));
	}
	
	/**
	 * 读取节点的Eid属性.
	 * @return 节点的Eid属性
	 */
	public String getEidAttr()
	{
		String xpath="@Eid";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String text=aNode.getText();
		return text;
	}
	
	/**
	 * 设置节点的Eid属性.
	 * @param eid 节点的Eid属性
	 */
	public void setEidAttr(String eid)
	{
		Element element = (Element)domNode;
		element.addAttribute("Eid", eid == null ? null : String.valueOf(eid));
	}
	
	/**
	 * 读取节点的NormalName属性.
	 * @return 节点的NormalName属性
	 */
	public String getNormalNameAttr()
	{
		String xpath="@NormalName";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String text=aNode.getText();
		return text;
	}
	
	/**
	 * 设置节点的NormalName属性.
	 * @param normalName 节点的NormalName属性
	 */
	public void setNormalNameAttr(String normalName)
	{
		Element element = (Element)domNode;
		element.addAttribute("NormalName", normalName == null ? null : String.valueOf(normalName));
	}
	
	/**
	 * 读取节点的Glossary属性.
	 * @return 节点的Glossary属性
	 */
	public String getGlossaryAttr()
	{
		String xpath="@Glossary";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String text=aNode.getText();
		return text;
	}
	
	/**
	 * 设置节点的Glossary属性.
	 * @param glossary 节点的Glossary属性
	 */
	public void setGlossaryAttr(String glossary)
	{
		Element element = (Element)domNode;
		element.addAttribute("Glossary", glossary == null ? null : String.valueOf(glossary));
	}
	
	/**
	 * 读取节点的Scheme属性.
	 * @return 节点的Scheme属性
	 */
	public String getSchemeAttr()
	{
		String xpath="@Scheme";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String text=aNode.getText();
		return text;
	}
	
	/**
	 * 设置节点的Scheme属性.
	 * @param scheme 节点的Scheme属性
	 */
	public void setSchemeAttr(String scheme)
	{
		Element element = (Element)domNode;
		element.addAttribute("Scheme", scheme == null ? null : String.valueOf(scheme));
	}
	
	/**
	 * 读取节点的SpecifiedBy属性.
	 * @return 节点的SpecifiedBy属性
	 */
	public String getSpecifiedByAttr()
	{
		String xpath="@SpecifiedBy";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String text=aNode.getText();
		return text;
	}
	
	/**
	 * 设置节点的SpecifiedBy属性.
	 * @param specifiedBy 节点的SpecifiedBy属性
	 */
	public void setSpecifiedByAttr(String specifiedBy)
	{
		Element element = (Element)domNode;
		element.addAttribute("SpecifiedBy", specifiedBy == null ? null : String.valueOf(specifiedBy));
	}
	
	/**
	 * 读取节点的Importance属性.
	 * @return 节点的Importance属性
	 */
	public String getImportanceAttr()
	{
		String xpath="@Importance";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String text=aNode.getText();
		return text;
	}
	
	/**
	 * 设置节点的Importance属性.
	 * @param importance 节点的Importance属性
	 */
	public void setImportanceAttr(String importance)
	{
		Element element = (Element)domNode;
		element.addAttribute("Importance", importance == null ? null : String.valueOf(importance));
	}
	
	/**
	 * 读取节点的Confidence属性.
	 * @return 节点的Confidence属性
	 */
	public String getConfidenceAttr()
	{
		String xpath="@Confidence";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String text=aNode.getText();
		return text;
	}
	
	/**
	 * 设置节点的Confidence属性.
	 * @param confidence 节点的Confidence属性
	 */
	public void setConfidenceAttr(String confidence)
	{
		Element element = (Element)domNode;
		element.addAttribute("Confidence", confidence == null ? null : String.valueOf(confidence));
	}
	
	/**
	 * 读取节点的HowPresent属性.
	 * @return 节点的HowPresent属性
	 */
	public String getHowPresentAttr()
	{
		String xpath="@HowPresent";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String text=aNode.getText();
		return text;
	}
	
	/**
	 * 设置节点的HowPresent属性.
	 * @param howPresent 节点的HowPresent属性
	 */
	public void setHowPresentAttr(String howPresent)
	{
		Element element = (Element)domNode;
		element.addAttribute("HowPresent", howPresent == null ? null : String.valueOf(howPresent));
	}
	
	/**
	 * 读取节点的DateTime属性.
	 * @return 节点的DateTime属性
	 */
	public String getDateTimeAttr()
	{
		String xpath="@DateTime";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String text=aNode.getText();
		return text;
	}
	
	/**
	 * 设置节点的DateTime属性.
	 * @param dateTime 节点的DateTime属性
	 */
	public void setDateTimeAttr(String dateTime)
	{
		Element element = (Element)domNode;
		element.addAttribute("DateTime",dateTime == null ? null : String.valueOf(dateTime));
	}
	
	/**
	 * 取出元素中的OrderingKey序列.
	 * @return 元素中的OrderingKey序列
	 */
	public List getOrderingKeyList()
	{
		// Ordering keys are read and changed through the sorting view. This binds the view to this
		// node if no earlier call has done so, then delegates; the same check comes before each
		// OrderingKey method below.
		if(sortingType.getDomNode()==null) sortingType.setDomNode(getDomNode());
		return sortingType.getOrderingKeyList();
	}
	
	/**
	 * 取出元素中的OrderingKey节点.
	 * @param index 节点编号
	 * @return OrderingKey节点
	 */
	public OrderingKey getOrderingKey(int index)
	{
		if(sortingType.getDomNode()==null) sortingType.setDomNode(getDomNode());
		// How the index is interpreted, and what happens when it is out of range, is decided by
		// SortingTypeImpl; no bounds check is made here.
		return sortingType.getOrderingKey(index);
	}
	
	/**
	 * 删除元素中的OrderingKey节点.
	 * @param index 节点编号
	 */
	public void removeOrderingKey(int index)
	{
		if(sortingType.getDomNode()==null) sortingType.setDomNode(getDomNode());
		sortingType.removeOrderingKey(index);
	}
	
	/**
	 * 在元素中增加一个OrderingKey节点.
	 * @return 新增的OrderingKey节点
	 */
	public OrderingKey addOrderingKey()
	{
		if(sortingType.getDomNode()==null) sortingType.setDomNode(getDomNode());
		// The new key is created by the sorting view on whatever node that view was bound to.
		return sortingType.addOrderingKey();
	}
	
	/**
	 * 返回类型，0表示是操作类型，1表示是序号类型.
	 * @return 类型编号，未知时为-1
	 */
	public int getType()
	{
		// The predicate matches the qualified attribute name, so the attribute is found only when
		// it is written with the xsi prefix.
		String xpath="@*[name()='xsi:type']";

		Node aNode=null;
		aNode=domNode.selectSingleNode(xpath);
		// An element without that attribute is reported as unknown (-1) rather than as either
		// type.
		if(aNode == null) return -1;

		String typeName = aNode.getText();
		// The comparison ignores case: xsi:type="sortingtype" gives 1 (SORTINGTYPE),
		// "OperationType" gives 0 (OPERATIONTYPE), and any other value gives -1.
		if(typeName.equalsIgnoreCase("OperationType")) return OPERATIONTYPE;
		if(typeName.equalsIgnoreCase("SortingType")) return SORTINGTYPE;
		else return -1;
	}
}
