/*
 * Wraps one dom4j node for a numeration element and reads or edits the tree relative to it. Every
 * method dereferences domNode, so setDomNode must be called first. Path-based lookups turn matched
 * elements into wrapper objects found by reflection from the element name, and each wrapper shares
 * the matched node. The value methods return the text of matched nodes, and setValueByXPath writes
 * it back. The remaining methods serialize the wrapped node, or replace its whole content with a
 * CDATA section or a parsed XML element.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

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
 * 序号类型的DOM对象.
 */
public class NumerationImpl implements Numeration,IDom4jNodeObject
{
	/**
	 * 对应的DOM节点对象.
	 */
	private org.dom4j.Node domNode;
	
	/**
	 * 返回对应的DOM节点对象.
	 * @return 返回对应的DOM节点对象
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
	 * 根据相对路径获得一个对象节点.
	 * @param nodeXPath 相对路径
	 * @return 对象节点
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		// The path is placed into a fixed template through StringUtil.replace. String.valueOf
		// takes the Object overload here, so a null path becomes the text "null" rather than
		// failing at this step.
		String xpath="${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		// Node lookups use the step form of the local path, while the value methods below use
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
			// The wrapper class is chosen by element name, so a match named OrderingKey is wrapped
			// as cnml.node.OrderingKeyImpl. If the class is missing, lacks a public no-argument
			// constructor or is not an IDom4jNodeObject, the catch returns null.
			Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			nodeObject = (IDom4jNodeObject) nodeClass.newInstance();
			// The wrapper holds the same dom4j node, not a copy, so edits made through it change
			// this tree.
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

		// The call succeeds for all nodes or fails for all. One unnamed match, or one name without
		// a matching Impl class, makes the whole call return null and discards the wrappers
		// already built.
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

		// When several nodes match, selectSingleNode keeps only the first in document order, and
		// that node alone supplies the text.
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
		// dom4j builds this path from the document root, so it is absolute rather than relative to
		// any caller's node.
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
		// A path that matches nothing is an error here, whereas the getters return null in that
		// case.
		if(aNode==null) throw new NodeNotFoundException();

		String nodeName = null;
		nodeName = aNode.getName().trim();
		
		if(nodeName==null) throw new NodeNotFoundException();
		
		// For these four element names, all existing content is replaced by a single CDATA section
		// holding text. Every other match is updated with setText.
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
	 * 返回序号类型对应的xml文本.
	 * @return 序号类型对应的xml文本
	 */
	public String asXML()
	{
		// asXML, getText, getXML and getXMLText all select "." to reach the wrapped node itself,
		// and each returns null if that selection finds nothing.
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
	
		String xml=aNode.asXML();
		return xml;
	}

	/**
	 * 返回当前节点对应的文本.
	 * @return 当前节点对应的文本
	 */
	public String getText()
	{
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String text=aNode.getText();
		return text;
	}
	
	/**
	 * 设置当前节点对应的文本.
	 * @param text 当前节点对应的文本
	 */
	public void setText(String text)
	{
		String xpath=".";
		Node aNode=domNode.selectSingleNode(xpath);
		// This selects "." directly without XPathBuilder, and does nothing if no node is found.
		if(aNode!=null) aNode.setText(text == null ? null : String.valueOf(text));
	}
	
	/**
	 * 检查当前节点的内容是否是CDATA.
	 * @return True - 是CDATA，False - 不是CDATA
	 * @throws CNMLException CNML异常
	 */
	public boolean hasCDATA() throws CNMLException
	{
		// The cast requires the wrapped node to be an element. Only direct children are scanned,
		// and the first CDATA child returns true, so an element with no content gives false.
		Element element = (Element)domNode;
		List contents = element.content();
		Node node;
		for(int i=0 ; i<contents.size() ; i++)
		{
			node = (Node)contents.get(i);
			if(node.getNodeType()==Node.CDATA_SECTION_NODE) return true;
		}
		return false;
	}
	
	/**
	 * 返回序号类型的XML.
	 * @return 序号类型的XML
	 */
	public String getXML()
	{
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String xml=aNode.asXML();
		// The serialization is the same as asXML's, but it is passed through
		// StringUtil.removeOutsideTag before being returned.
		return StringUtil.removeOutsideTag(xml);
	}
	
	/**
	 * 返回文字内容序号类型的XML.
	 * @return 文字内容序号类型的XML
	 */
	public String getXMLText()
	{
		String xpath=".";
		String localPath=XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode=domNode.selectSingleNode(localPath);
		if(aNode==null) return null;
		String xml=aNode.asXML();
		// The same serialization is passed through StringUtil.filterAllTag instead.
		return StringUtil.filterAllTag(xml);
	}
	
	/**
	 * 设置当前节点的CDATA内容.
	 * @param content CDATA内容
	 */
	public void setContentCDATA(String content)
	{
		// All existing children and text are replaced by this one CDATA section.
		List contents = new ArrayList();
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}

	/**
	 * 设置当前节点的CDATA内容，其中内容是其他XML形式的字符串.
	 * @param domXML 其它xml形式的字符串
	 * @throws CNMLException CNML异常
	 */
	public void setContentHTML(String domXML) throws CNMLException
	{
		
		List contents = new ArrayList();
		Document doc = null;
		try
		{
			SAXReader reader = new SAXReader();
			// External general entities, external parameter entities and external DTD loading are
			// turned off before reading, so the parse works from the given string alone.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		}
		catch(Exception e){throw new CNMLException("输入的字符串不是一个合法的XML");}
		// The parsed root element becomes the only content of the wrapped element and replaces
		// everything that was there. It is added as an element node, not as a CDATA section.
		Node contentNode = doc.getRootElement();
		contents.add(contentNode);
		((Element)domNode).setContent(contents);
	}
}
