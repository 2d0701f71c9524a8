/*
 * Manages an element whose children are OriginalItemId elements, and offers the same path-based
 * reads and writes as the single-item wrapper. Path methods substitute the caller's path, pass it
 * through XPathBuilder and select from the held node; the list methods instead use the fixed path
 * *[name()='OriginalItemId'], which matches direct children by name, and wrap each match in a new
 * OriginalItemIdImpl bound to that child. Index-based methods count from 0 and turn the index into
 * a 1-based position predicate. Each wrapper holds the live child node, so adding, removing or
 * setting attributes edits the owning document directly, and setDomNode must come first.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

/**
 * OriginalItemIds节点集合实现类。
 */
public class OriginalItemIdsImpl
	implements
		OriginalItemIds,
		cnml.apiengine.baseInterface.IDom4jNodeObject
{

	/**
     * dom4j Node 接口
     */
    private Node domNode = null;

    /**
     * 取得dom4j Node 接口
     * @return	Node 接口
     */
    public Node getDomNode() {
        return domNode;
    }

    /**
     * 设置dom4j Node 接口
     * @param node	Node 接口
     */
    public void setDomNode(Node node) {
        // Every other method reads this node, so it must be set first; only the reference is kept,
        // so edits land in the caller's document.
        this.domNode = node;
    }

	/**
	 * 根据路径取得节点对象
	 * @param nodeXPath 节点的路径，含节点名
	 * @return Object 一个单节点对象
	 */
	public Object getNodeByXPath(
			String nodeXPath)
	{
		// The template is only the placeholder, so after substitution xpath is the caller's path;
		// a null path becomes the text "null".
		String xpath = "${nodeXPath}";
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", 
				String.valueOf(nodeXPath));
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xpath);
		
		Node aNode = this.domNode.selectSingleNode(localPath);
		if(aNode==null)
		{
			return null;
		}
		
		String name = null;
		name = aNode.getName();
		if (name == null)
		{
			return null;
		}
		
		IDom4jNodeObject object = null;
		
		try
		{
			// The wrapper class comes from the element name, e.g. an OriginalItemId child loads
			// cnml.node.OriginalItemIdImpl; the class needs an accessible no-argument constructor.
			Class clazz = Class.forName(new StringBuffer().append("cnml.node.")
				.append(name).append("Impl").toString());
			
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			
		    return object;
		}
		catch(Exception e)
		{
			// A missing class or a class that is not an IDom4jNodeObject is reported as null, the
			// same as no match.
			return null;
		}
	}
	
	/**
	 * 根据路径取得多个节点对象的集合
	 * @param nodeXPath 节点的路径，含节点名
	 * @return List 多节点对象的集合（java.util.List）
	 */
	public List getNodesByXPath(
			String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xpath);
		
		List nodeList = this.domNode.selectNodes(localPath);
		
		if (nodeList == null)
		{
			return nodeList;
		}
		
		List resultList = new ArrayList();
		
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			
			IDom4jNodeObject object = null;
			
			try
			{
				String name = null;
				name = oneNode.getName();
				
				if (name == null)
				{
					return null;
				}
				
				Class clazz = Class.forName(new StringBuffer().append("cnml.node.")
						.append(name).append("Impl").toString());
					
				object = (IDom4jNodeObject) clazz.newInstance();
				object.setDomNode(oneNode);
				
				resultList.add(object);
			}
			catch(Exception e)
			{
				// One node that cannot be wrapped makes the whole call return null rather than a
				// partial list; no matches give an empty list.
				return null;
			}
		}
		
		return resultList;
	}
	
	/**
     * 根据节点路径取得节点里的值（对应NIL、ID型的节点）
     * @param nodeXPath 节点的路径，含节点名
     * @return String 找到的节点的值（String型）
     */
	public String getValueByXPath(
			String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = this.domNode.selectSingleNode(localPath);
		
		if (aNode == null)
		{
			return null;
		}
		
		// A missing node gives null, while an element without text gives an empty string.
		String text = aNode.getText();
		
		return text;
	}
	
	/**
     * 根据节点路径取得多个节点里的值的集合（对应NIL、ID型的节点）
     * @param nodeXPath 节点的路径，含节点名
     * @return List 找到的多个节点的值（String型）的集合（java.util.List）
     */
	public List getValuesByXPath(
			String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
		
		List nodeList = this.domNode.selectNodes(localPath);
		
		if (nodeList == null)
		{
			return null;
		}
		
		List resultList = new ArrayList();
		
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			
			String text = null;
			
			try
			{
				// Each matched node contributes its text in document order.
				text = oneNode.getText();
				resultList.add(text);
			}
			catch(Exception e)
			{
				return null;
			}
		}
		
		return resultList;
	}
	
	/**
     * 取得当前节点的路径。
     * @return 当前节点的路径。
     */
    public String getXPath()
    {
        // getUniquePath gives an absolute path with position predicates where siblings share a
        // name.
        return this.domNode.getUniquePath();
    }
    
	/**
     * 设置某个路径所对应的节点的值
     * 1）如果是na类型的（Abstract、Comment、DataContent、LogContent），写入CDATA。
     * 2）其它的直接写入TEXT型
     * @param nodeXPath 节点的路径，含节点名
     * @param text 要设置的值
     * @throws CNMLException 如果找不到节点
     */
	public void setValueByXPath(
			String nodeXPath, 
			String text)
	throws CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}",
				String.valueOf(nodeXPath));
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = this.domNode.selectSingleNode(localPath);
		if (aNode == null)
		{
			// Unlike the getters, which return null, a missing target is an error here.
			throw new cnml.apiengine.baseException.NodeNotFoundException();
		}
		
		String name = null;
		name = aNode.getName().trim();
		
		if (name == null)
		{
			throw new cnml.apiengine.baseException.NodeNotFoundException();
		}
		
		// These four names get their whole content replaced by a single CDATA section, dropping
		// child elements; all other nodes get setText.
		if (name.equals("Abstract")
			|| name.equals("Comment")
			|| name.equals("DataContent")
			|| name.equals("LogContent"))
		{
			List contents = new ArrayList();
			
			CDATA contentNode = DocumentHelper.createCDATA(
				(text == null) ? null : String.valueOf(text));
			
			contents.add(contentNode);
			
			((Element) aNode).setContent(contents);
		}
		else 
		{
			aNode.setText(text);
		}
	}
	
	/**
     * 生成Node的XML内容。
     * 一般用于生成片段化的XML。
     * 如果不是NIL | ID型的节点，注意XML的标签问题
     * @return XML字符串
     */
    public String asXML()
    {
    	// "." selects the held node itself, so the result includes its own tags and all
    	// OriginalItemId children.
    	String xpath = ".";
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = this.domNode.selectSingleNode(localPath);
		
		if (aNode == null)
		{
			return null;
		}
		
		String xml = aNode.asXML();
		
		return xml;
    }
    
    /**
     * 取得 ID属性。
     * @return ID
     */
	public String getIdAttr()
	{
		// The attribute is selected as a node, so a missing id attribute gives null and a present
		// one gives its value.
		String xpath = "@id";
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = this.domNode.selectSingleNode(localPath);
		
		if (aNode == null)
		{
			return null;
		}
		
		String name = aNode.getText();
		
		return name;
	}
		
	/**
	 * 添加 ID 属性。
	 * @param id 要添加的id
	 */
	public void setIdAttr(String id)
	{
		Element element = (Element)this.domNode;
		// addAttribute sets the id attribute on the held element, replacing any earlier value; the
		// cast requires the held node to be an element.
		element.addAttribute("id", (id == null) ? null : String.valueOf(id));
	}
	
	/**
     * 取得 EID属性。
     * @return EID
     */
	public String getEidAttr()
	{
		// Same lookup as getIdAttr, applied to the eid attribute.
		String xpath = "@eid";
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = this.domNode.selectSingleNode(localPath);
		
		if (aNode == null)
		{
			return null;
		}
		
		String name = aNode.getText();
		
		return name;
	}
		
	/**
	 * 添加 EID 属性。
	 * @param eid 要添加的eid
	 */
	public void setEidAttr(String eid)
	{
		Element element = (Element)this.domNode;
		// Sets the eid attribute on the held element, replacing any earlier value.
		element.addAttribute("eid", (eid == null) ? null : String.valueOf(eid));
	}
	
	/**
     * 获取指定序号的OriginalItemId节点对象。
     * @param index 序号，从0开始。
     * @return OriginalItemId对象
     */
    public OriginalItemId getOriginalItemId(int index)
    {
    	// With index 2 the path becomes *[name()='OriginalItemId'][2+1], the third such child;
    	// index -1 gives position 0, which matches nothing, so the result is null, as it is for an
    	// index past the end.
    	String xpath = "*[name()='OriginalItemId'][${index}+1]";
    	
    	xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${index}", 
    			String.valueOf(index));
    	
    	Node aNode = null;
    	
		aNode = this.domNode.selectSingleNode(xpath);
		
		if (aNode == null)
		{
			return null;
		}
    	
    	// Each call builds a new wrapper, so two calls for the same index give distinct objects
    	// over the same element.
    	IDom4jNodeObject nodeObject = new OriginalItemIdImpl();
    	nodeObject.setDomNode(aNode);
    	
    	return (OriginalItemId)nodeObject;
    }

    /**
     * 获取OriginalItemId节点的列表。
     * @return 节点集合对象List
     */
    public List getOriginalItemIdList()
    {
    	// Only direct children named OriginalItemId match, in document order; other children are
    	// skipped, and no matches give an empty list.
    	String xpath = "*[name()='OriginalItemId']";
    	
    	List nodeList = this.domNode.selectNodes(xpath);
    	
    	List resultList = new ArrayList();
    	
    	for (int i = 0; i < nodeList.size(); i++)
		{
    		Node oneNode = (Node) nodeList.get(i);
			
			IDom4jNodeObject nodeObject = new OriginalItemIdImpl();
			
			nodeObject.setDomNode(oneNode);
			
			resultList.add(nodeObject);
		}
    	
    	return resultList;
    }

    /**
     * 增加一个OriginalItemId节点对象。
     * @return OriginalItemId 已添加的新节点对象
     */
    public OriginalItemId addOriginalItemId()
    {
    	Element element = (Element)this.domNode;
    	// addElement appends the child last, so its index equals the count before the call; it
    	// starts with no text or attributes.
    	Element child = element.addElement("OriginalItemId");
    	
    	IDom4jNodeObject nodeObject = new OriginalItemIdImpl();
    	
		nodeObject.setDomNode(child);
		
    	return (OriginalItemId)nodeObject;
    }

    /**
     * 删除一个指定序号的OriginalItemId节点。
     * @param index 序号，从0开始
     */
    public void removeOriginalItemId(int index)
    {
    	// Same 0-based index rule as getOriginalItemId; after a removal the later children shift
    	// down by one.
    	String xpath = "*[name()='OriginalItemId'][${index}+1]";
    	xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${index}", 
    			String.valueOf(index));
    	
    	Node node = this.domNode.selectSingleNode(xpath);
    	if (node != null)
    	{
    		// A negative or too large index finds no node, and the call then does nothing.
    		node.detach();
    	}
    }

    /**
     * 删除全部的OriginalItemId节点。
     */
    public void removeAllOriginalItemId()
    {
    	String xpath = "*[name()='OriginalItemId']";
    	
    	// All matches are selected once before the loop, so detaching one does not change which
    	// nodes the loop visits.
    	List nodeList = this.domNode.selectNodes(xpath);
    	
    	for (int i = 0; i < nodeList.size(); i++)
		{
    		Node node = (Node) nodeList.get(i);
    		node.detach();
		}
    }
    
}
