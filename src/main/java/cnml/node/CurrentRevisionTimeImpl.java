/*
 * Wraps one dom4j element holding a revision time and reads or rewrites it. XPath lookups turn
 * child nodes into wrapper objects or strings, and setters change text, attributes or the whole
 * content. getType maps the xsi:type attribute to one of the interface's constants. All work goes
 * through the domNode field, which setDomNode must fill before other calls. Two typed helper views
 * are created with each instance and bound to the same element when first requested, so edits
 * through them and through this object touch the same XML.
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

public class CurrentRevisionTimeImpl implements CurrentRevisionTime,IDom4jNodeObject
{
	/**
	 * The wrapped element. hasCDATA, the content setters and the attribute setters cast it to
	 * Element.
	 */
	private Node domNode = null;

	public Node getDomNode()
	{
		return domNode;
	}
	
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}
	
	/**
	 * Created with this object but bound to domNode only later, by getDatetimeMetaType or
	 * validateType.
	 */
	DatetimeMetaTypeImpl datetimeMetaType = new DatetimeMetaTypeImpl();
	timePointTypeImpl timePointType = new timePointTypeImpl();
	
	/* 
	 * name:getDatetimeMetaType<br/>
	 * description:取得DatetimeMetaType类型的对象<br/>
	 */
	public DatetimeMetaType getDatetimeMetaType(){
		// Binds only while the helper has no node. Once bound, it keeps that element even if
		// setDomNode later points this wrapper elsewhere, so set the node before first use.
		if(datetimeMetaType.getDomNode()==null)
		datetimeMetaType.setDomNode(getDomNode());
		return datetimeMetaType;
	}
	
	/* 
	 * name:gettimePointType<br/>
	 * description:取得timePointType类型的对象<br/>
	 */
	public timePointType gettimePointType(){
		// Same lazy binding as getDatetimeMetaType, for the time-point view.
		if(timePointType.getDomNode()==null)
			timePointType.setDomNode(getDomNode());
		return timePointType;
	}

	/* 
	 * name:getNodeByXPath<br/>
	 * description:通过xpath查找出对象<br/>
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		//替换路径中的变量
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//使用本地路径
		String path = XPathBuilder.buildStepLocalPath(xpath);
		Node aNode = null;
		//通过路径找到节点元素
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		{
			return null;
		}
		String nodeName = null;
		//取得节点元素名
		nodeName = aNode.getName();
		if (nodeName == null)
			return null;
		IDom4jNodeObject object = null;
		//通过名字找到对应的节点元素处理类，并且生成对象
		try
		{
			// Maps the element name to a class by convention; for example, an element named
			// Creator maps to cnml.node.CreatorImpl. Any reflection or cast failure returns null,
			// which looks the same as no match.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
		} catch (Exception e)
		{
			return null;
		}
		return object;
	}
	
	/* 
	 * name:getNodesByXPath<br/>
	 * description:取得多个对象<br/>
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		//替换路径中的变量
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//使用本地路径
		String path = XPathBuilder.buildStepLocalPath(xpath);
		List nodes = null;
		//通过路径找到节点元素
		nodes = domNode.selectNodes(path);
		if (nodes == null)
		{
			return null;
		}
		// All or nothing: a null name or an unbuildable wrapper for any one node returns null for
		// the whole call. No matches give an empty list.
		List resultList = new ArrayList();
		//循环处理每一个节点元素，生成对象，并且将对象放在返回结果中
		for (int i = 0; i < nodes.size(); i++)
		{
			Node oneNode = (Node) nodes.get(i);
			IDom4jNodeObject object = null;
			try
			{
				String nodeName = null;
				//得到节点元素名	
				nodeName = oneNode.getName();
				if (nodeName == null)
					return null;
				//通过元素名得到对应的节点元素处理类
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject) clazz.newInstance();
				//动态生成处理类对象
				object.setDomNode(oneNode);
				resultList.add(object);
			} catch (Exception e)
			{
				return null;
			}
		}
		return resultList;
	}
	
	/* 
	 * name:getValueByXPath<br/>
	 * description:通过xpath查找出值<br/>
	 * comment:返回string数据类型的值
	 */
	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		//替换路径中的变量
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//使用本地路径
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode = null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		{
			return null;
		}
		String value;
		//得到指定节点的值
		value = aNode.getText();
		return value;
	}
	
	/* 
	 * name:getValuesByXPath<br/>
	 * description:取得多个值<br/>
	 * comment:返回string数据类型的值
	 */
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		//替换路径中的变量
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//使用本地路径
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes;
		//通过路径找到节点元素
		nodes = domNode.selectNodes(path);
		if (nodes == null)
		{
			return null;
		}
		List resultList = new ArrayList();
		//处理每一个节点元素得到对应的值，并且将它们放在返回列表中
		for (int i = 0; i < nodes.size(); i++)
		{
			Node oneNode = (Node) nodes.get(i);
			String text = null;
			try
			{
				//得到节点元素的值
				text = oneNode.getText();
				resultList.add(text);
			} catch (Exception e)
			{
				return null;
			}
		}
		return resultList;
	}
	
	/* 
	 * name:getXPath<br/>
	 * description:取得对象的xpath<br/>
	 */
	public String getXPath()
	{
		// The path is computed from the node's place in its document each time.
		return domNode.getUniquePath();
	}

	/* 
	 * name:setValueByXPath<br/>
	 * description:设置值<br/>
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException
	{
		String xpath = "${nodeXPath}";
		//替换路径中的变量
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		//使用本地路径
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode ;
		//通过路径获得节点元素
		aNode = domNode.selectSingleNode(path);	
		// A missing target is reported by exception, whereas the getters return null.
		if (aNode == null)
		{
			//异常，该节点元素找不到
			throw new NodeNotFoundException();
		}
		String nodeName = null;
		nodeName = aNode.getName();
		if (nodeName == null)
			//异常，该节点元素找不到
			throw new NodeNotFoundException();		
		nodeName = nodeName.trim();
		//这些节点元素的内容为CDATA,需要特殊处理
		if (nodeName.equals("Abstract") || nodeName.equals("Comment")|| nodeName.equals("DataContent")|| nodeName.equals("LogContent"))
		{
			// For Abstract, Comment, DataContent and LogContent, the old content is discarded and
			// replaced by one CDATA section. For example, "x & y" is stored as <![CDATA[x & y]]>
			// with the ampersand unescaped.
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
			contents.add(contentNode);
			((Element)aNode).setContent(contents);
		}else
		{	
		//正常属性的设置
		aNode.setText(text);}
	}

	/* 
	 * name:asXML<br/>
	 * description:取得本节点的XML<br/>
	 * comment:返回string数据类型的XML
	 */
	public String asXML()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		{
			return null;
		}
		//取得本节点元素的XML
		return aNode.asXML();
	}
	
	public String getText()
	{
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		{
			return null;
		}
		String value;
		value = aNode.getText();
		return value;
	}
	
	public void setText(String text)
	{
		// Unlike getText, this selects "." without XPathBuilder, which dom4j resolves to the node
		// itself, so the text is set on this element directly.
		String xpath = ".";
		Node aNode=null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode != null){
			aNode.setText(text==null?null:String.valueOf(text));	
		}
	}
	
	
	public boolean hasCDATA() throws CNMLException
	{
	    // Looks only at direct children of this element. The first CDATA section found returns
	    // true, and an element with no content returns false.
	    Element element = (Element) domNode;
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
	
	public String getXML(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		{
			return null;
		}
		String xml=aNode.asXML();
		// The serialized string includes this element's own start and end tags, and
		// StringUtil.removeOutsideTag receives it whole.
		return StringUtil.removeOutsideTag(xml);
	}
	
	public String getXMLText(){
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		{
			return null;
		}
		String xml=aNode.asXML();
		// Same as getXML, but the serialized string goes to StringUtil.filterAllTag instead.
		return StringUtil.filterAllTag(xml);
	}
	
	public void setContentCDATA(String content){
		//用一个CDATA替换本节点的全部内容
		List contents = new ArrayList();
		// All existing child content is dropped in favor of one CDATA node holding the content
		// verbatim.
		CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	public void setContentHTML(String domXML) throws CNMLException
	{
		//用解析后的XML根元素替换本节点的全部内容
		List contents = new ArrayList();
		Document aDoc = null;
		try
		{
			// External general and parameter entities and external DTD loading are turned off, so
			// parsing reads nothing beyond the string itself.
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A null domXML makes the StringReader constructor throw. The catch turns that into
			// the same CNMLException as malformed XML, and failures of setFeature end there too.
			aDoc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
		}catch(Exception e){
			throw new CNMLException("输入的字符串不是一个合法的XML");
		}
		// Only the root element is kept. For example, "<!-- note --><p>a</p>" leaves <p>a</p> as
		// this element's sole child, and the comment is dropped.
		Node contentNode = aDoc.getRootElement();
		contents.add(contentNode);
		((Element) domNode).setContent(contents);
	}

	public String getIdAttr()
	{
		// Null when no id attribute exists.
		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		{
			return null;
		}
		String value;
		value = aNode.getText();
		return value;
	}

	public void setIdAttr(String id)
	{
		Element element = (Element) domNode;
		// dom4j's addAttribute removes the attribute when the value is null, so setIdAttr(null)
		// clears id.
		element.addAttribute("id",id == null ? null : String.valueOf(id));
	}
	
	public String getEidAttr()
	{
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node aNode=null;
		aNode = domNode.selectSingleNode(path);
		if (aNode == null)
		{
			return null;
		}
		String value;
		value = aNode.getText();
		return value;
	}

	public void setEidAttr(String eid)
	{
		Element element = (Element) domNode;
		// As in setIdAttr, a null eid removes the attribute.
		element.addAttribute("eid",eid == null ? null : String.valueOf(eid));
	}
	
	
	/**
	 * validateType验证xsi:type的值
	 */
	public boolean validateType(){	
		// Binds the datetime helper the same way getDatetimeMetaType does, then delegates the
		// check to it.
		if(datetimeMetaType.getDomNode()==null)
		datetimeMetaType.setDomNode(getDomNode());
		return datetimeMetaType.validateType();
	}
	
	/**
	 * getType根据本节点的xsi:type属性返回
	 * 对应的常量，无法识别时返回-1
	 */

	public int getType(){
		// name() matches the attribute's qualified name, so the attribute must be written with the
		// xsi prefix. For example, xsi:type="TIMEPOINTTYPE" still gives TIMEPOINTTYPE (1) through
		// equalsIgnoreCase, and a missing attribute gives -1.
		String xpath = "@*[name()='xsi:type']";
		Node aNode=null;
		aNode = domNode.selectSingleNode(xpath);
		if (aNode == null)
		{
			return -1;
		}
		String value;
		value = aNode.getText();
		
		if(value.equalsIgnoreCase("DatetimeMetaType"))
			return DATETIMEMETATYPE;
		else if (value.equalsIgnoreCase("timePointType"))
			return TIMEPOINTTYPE;

		else return -1;
	}
	
	
}
