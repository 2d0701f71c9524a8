/*
 * Reads and edits one dom4j element, here an OriginalItemId element, through paths evaluated
 * relative to that element. Each path method substitutes the caller's path into a template, passes
 * it through XPathBuilder, and selects from the held node, so setDomNode must be called before any
 * other method. Node lookups wrap each match by reflectively loading cnml.node.<element name>Impl
 * and handing it the matched node, while value lookups return plain text. The writers change text,
 * CDATA or the whole content of elements in place, so every change shows in the document that owns
 * the node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * OriginalItemId节点对象实现类。
 */
public class OriginalItemIdImpl
	implements
		OriginalItemId,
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
        // so edits made through this wrapper land in the caller's document.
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
		// String.valueOf turns a null path into the text "null".
		String xpath = "${nodeXPath}";
		xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", 
				String.valueOf(nodeXPath));
		// Node lookups use buildStepLocalPath, while the value getters and setValueByXPath use
		// buildLocalPath.
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xpath);
		
		// No match gives null rather than an exception.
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
			// The wrapper class comes from the element name, e.g. an element named PageCode loads
			// cnml.node.PageCodeImpl; that class must be in this package and have an accessible
			// no-argument constructor.
			Class clazz = Class.forName(new StringBuffer().append("cnml.node.")
				.append(name).append("Impl").toString());
			
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			
		    return object;
		}
		catch(Exception e)
		{
			// Any reflective failure, such as no class for the name or a class that is not an
			// IDom4jNodeObject, is reported as null, the same as no match.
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
		
		// Matches come back in document order, and the wrappers are added in that same order.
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
		
		// A missing node gives null, while an element with no text gives an empty string, so
		// callers can tell the two apart.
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
		
		// Each matched node contributes its text in document order, one entry per match.
		for (int i = 0; i < nodeList.size(); i++)
		{
			Node oneNode = (Node) nodeList.get(i);
			
			String text = null;
			
			try
			{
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
        // name, e.g. /Root/OriginalItemIds/OriginalItemId[2].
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
		
		// These four element names get their whole content replaced by one CDATA section, dropping
		// any child elements; every other node gets setText instead.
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
    	// "." selects the held node itself, so the result is its full serialization including its
    	// own start and end tags.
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
     * 取得当前元素下的Text内容。
     * 只对不含子节点元素，没有CDATA的节点有效
     * @return 当前元素下的Text内容
     */
    public String getText()
    {
    	String xpath = ".";
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = this.domNode.selectSingleNode(localPath);
		
		if (aNode == null)
		{
			return null;
		}
		
		String text = aNode.getText();
		
		return text;
    }
    
    /**
     * 设置当前元素下的Text内容。
     * 对所有节点都有效
     * @param text String 要设置的TEXT文字内容
     */
    public void setText(String text)
    {
    	String xpath = ".";
		
		// Here "." is used directly without XPathBuilder; if nothing is selected the call does
		// nothing.
		Node aNode = this.domNode.selectSingleNode(xpath);
		
		if (aNode != null)
		{
			aNode.setText((text == null) ? null : String.valueOf(text));
		}
    }
	
    /**
     * 判断该节点下的内容是否直接含有CDATA标识。
     * 仅含有CDATA标识的节点里不含任何子节点
     * @return boolean 是否含CDATA标识，是为true，否为false
     * @throws CNMLException 如果执行出现异常
     */
    public boolean hasCDATA() throws CNMLException
    {	
    	Element element = (Element) this.domNode;
		
		// Only direct content is scanned, so a CDATA section inside a child element does not
		// count; the cast requires the held node to be an element.
		List contents = element.content();
		
		for (int i = 0; i < contents.size(); i++)
		{
			Node node = (Node) contents.get(i);
			if (node.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				return true;
			}
		}
		return false;
    }
    
	/**
     * 生成当前节点的XML内容，不含节点的标签。
     * 注意节点必须是单节点，如果是多节点的包含关系会不正确
     * @return XML字符串
     */
    public String getXML()
    {
    	String xpath = ".";
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = this.domNode.selectSingleNode(localPath);
		
		if (aNode == null)
		{
			return null;
		}
		
		// The node is serialized with its own tags first, and the next step strips the outer tag
		// from that string.
		String xml = aNode.asXML();
		
		xml = cnml.apiengine.baseUtil.StringUtil.removeOutsideTag(xml);
		
		return xml;
    }
    
    /**
     * 生成当前节点的XML内容，不含节点以及所有子节点的标签。
     * 注意节点必须是单节点，如果是多节点的包含关系会不正确
     * @return XML字符串
     */
    public String getXMLText()
    {
    	String xpath = ".";
		String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
		
		Node aNode = null;
		
		aNode = this.domNode.selectSingleNode(localPath);
		
		if (aNode == null)
		{
			return null;
		}
		
		String xml = aNode.asXML();
		
		xml = cnml.apiengine.baseUtil.StringUtil.filterAllTag(xml);
		
		return xml;
    }
    
    /**
     * 将对象的内容设置为CDATA。
     */
    public void setContentCDATA(String content)
    {
    	// The new list holds only the CDATA section, so setContent discards all existing text and
    	// child nodes of the held element.
    	List contents = new ArrayList();
    	
    	CDATA contentNode = DocumentHelper.createCDATA(
    			(content == null) ? null : String.valueOf(content));
    	
    	contents.add(contentNode);
    	
    	((Element)this.domNode).setContent(contents);    	
    }
    
    /**
     * 对象的内容直接从输入的XML字符串中取得。
     */
    public void setContentHTML(String domXML) throws CNMLException
    {
    	List contents = new ArrayList();
    	
    	Document doc = null;

    	try
    	{
    		SAXReader reader = new SAXReader();
    		// These features stop the parser from resolving external entities or loading an
    		// external DTD, so only the given string is read.
    		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    		// A null input reaches new StringReader, which throws, and the catch turns that, like
    		// any parse error, into a CNMLException.
    		doc = reader.read(new StringReader((domXML == null) ? null : String.valueOf(domXML)));
    	}
    	catch (Exception e)
    	{
    		throw new CNMLException("输入的字符串不是一个合法的XML");
    	}
    	// The parsed root element becomes the only content of the held element, replacing
    	// everything it had before.
    	Node contentNode = doc.getRootElement();
    	
    	contents.add(contentNode);
    	
    	((Element)this.domNode).setContent(contents);    	
    }
    
}
