/*
 * Wraps one dom4j node and answers XPath queries relative to it, returning text, lists of text, or
 * new wrapper objects. Each query method puts the caller's path into a "${nodeXPath}" template,
 * turns it into a local path with XPathBuilder, and runs it against the held node. Found nodes
 * become objects by loading, through reflection, a class named "cnml.node." plus the element name
 * plus "Impl", then passing the node in with setDomNode. setDomNode must be called before any
 * other method, because each one reads the held node. Setters write plain text, or replace the
 * element's content with CDATA or with parsed XML.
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

/**一个Node的实现，每一种元素都有一个同样的此类接口
 * @see ItemId
 */
public class ItemIdImpl implements ItemId, IDom4jNodeObject{

	/**
	 * 节点对应的dom4j结点
	 */
	private Node domNode;
	/**
	 * IDom4jNodeObject接口获得dom4j
	 */
	public Node getDomNode()
	{
		return domNode;
	}

	/**
	 * IDom4jNodeObject接口设定dom4j
	 */
	public void setDomNode(Node domNode)
	{
		this.domNode=domNode;
	}

	/** NodeList中，ItemId类型。具体方法参照定义 
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
//		替换路径成相对路径
		String xpath="${nodeXPath}";
		// String.valueOf turns a null path into the text "null", so the template replace still
		// gets a string.
		xpath=StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);

//		取得Node并判断
		Node aNode=domNode.selectSingleNode( path); 
		if (aNode==null)
			return null;
		
//		生成Object并实例化
		String name=null;
		name=aNode.getName(); 
		// Nodes that carry no name cannot be mapped to a class, so the lookup gives up with null.
		if (name==null)
			return null;
		IDom4jNodeObject object=null;
		try{
			// For example, an element named Title loads cnml.node.TitleImpl. A missing class, a
			// failing no-argument constructor, or a class that is not an IDom4jNodeObject all land
			// in the catch and return null.
			Class clazz = Class.forName("cnml.node." + name + "Impl");
			object=(IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(aNode);
			return object;
		}
		catch(Exception e){
			return null;
		}
	}

	/** NodeList中，ItemId类型列表。具体方法参照定义 
	 */
	public java.util.List getNodesByXPath(String nodeXPath)
	{
//		替换路径成相对路径
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);


//		取得Node并判断
		java.util.List nodeList=domNode.selectNodes( path); 
		if (nodeList==null)
			return null;

//		每个Node生成一个实例并返回包含这个实例的的ArrayList
		List resultList=new ArrayList();
		// Each match is wrapped in the same way as getNodeByXPath does it, keeping document order.
		for (int i=0;i<nodeList.size();i++)
		{
			Node oneNode=(Node)nodeList.get(i); 			
			IDom4jNodeObject object=null;
			try{
				String name=null;
				name=oneNode.getName(); 
				if (name!=null)
				{
					Class clazz = Class.forName("cnml.node." + name + "Impl");
					object=(IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
					resultList.add(object);
				}else{
					// A single unnamed node, or a single failed instantiation, discards the whole
					// list and returns null, not a partial list.
					return null;
				}
			}
			catch(Exception e){
				return null;
			}
		}
		return resultList;
	}

	/** String类型。具体方法参照定义
	 */
	public String getValueByXPath(String nodeXPath)
	{
//		替换路径成相对路径
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);	

//		取得Node并判断
		Node aNode=null;
		aNode=domNode.selectSingleNode(path); 
		if (aNode==null)
			return null;
		
//		取得value并返回
		String text=aNode.getText(); 
		return text;
	}
	
	/** ArrayList中，String类型。具体方法参照定义
	 */
	public List getValuesByXPath(String nodeXPath)
	{
//		替换路径成相对路径
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		
//		取得ArrayList并判断
		java.util.List nodeList=domNode.selectNodes(path); 
		if (nodeList==null)
			return null;		

//		对每个node取值并返回
		List resultList = new java.util.ArrayList();
		for (int i=0;i<nodeList.size();i++)
		{
			// Text is taken in document order, so the result lines up index by index with the
			// matched nodes.
			Node oneNode=(Node)nodeList.get(i); 
			try{
				String text=null;
				text=oneNode.getText();
				resultList.add(text);
			}
			catch(Exception e){
				return null;
			}
		}
		return resultList;
	}
	
	/** String类型。具体方法参照定义
	 */
	public String getXPath()
	{
		// The path is absolute from the document root and is not built with XPathBuilder, unlike
		// the query methods.
		return domNode.getUniquePath();
	}

	/**  具体方法参照定义
	 */	
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException
	{
//		替换路径成相对路径
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		
//		取得Node并判断
		Node aNode=domNode.selectSingleNode(path);	 

		if (aNode==null)
			throw new NodeNotFoundException();

//		取得名字并判断
		String name=null;			
		name=aNode.getName(); 
		if (name==null)
			throw new NodeNotFoundException();
		// Trimming happens before the name checks below.
		name=name.trim();
		
//		这些元素的内容以CDATA形式写入
		if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent"))
        {
            // For these four element names, all existing children are replaced by one CDATA
            // section. The cast assumes the selected node is an element. Every other name goes
            // through setText instead.
            java.util.List contents = new java.util.ArrayList();
            CDATA contentNode = DocumentHelper
                    .createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element) aNode).setContent(contents);
        } else
            aNode.setText(text);
	}

	/** String类型。具体方法参照定义
	 */	
	public String asXML()
	{
//              替换路径成相对路径
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
	
//              取得Node并判断	
		Node aNode=null;

		// The path is built from ".", the node itself, so this serializes the held node including
		// its own tag.
		aNode=domNode.selectSingleNode(path);
		
		if (aNode==null)
			return null;		

		return aNode.asXML();
	}
	
	public String getText()
	{
//		替换路径成相对路径
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		
//		取得Node并判断	
		Node aNode=null;
		aNode=domNode.selectSingleNode(path);	
		if (aNode==null)
			return null;		

		String text = aNode.getText();
		return text;
	}

	public void setText(String text)
	{
		String xpath="."; 
		// Unlike getText, "." is used directly without XPathBuilder. A null text is passed through
		// as null.
		Node aNode=domNode.selectSingleNode(xpath);
		
		if (aNode!=null)
			aNode.setText(text == null ? null : String.valueOf(text));		 
	}

	/**判断本Node是否使用了CDATA标签
	 * @exception CNMLException 
	 */	
	public boolean hasCDATA() throws CNMLException
	{
		// The cast requires the held node to be an element. Only direct children are checked, so
		// CDATA nested deeper is not found.
		Element element=(Element)domNode;
		List contents=element.content();
		for(int i=0;i<contents.size();i++)
		{
			Node node=(Node)contents.get(i);
			if (node.getNodeType()==Node.CDATA_SECTION_NODE)
				return true;
		}
		return false;
	}

    public String getXML(){
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        aNode = domNode.selectSingleNode(path);

        
        if (aNode == null)
            return null;
        String xml = aNode.asXML();
        // getXML and getXMLText differ only in which StringUtil filter is applied to the same
        // serialized node.
        return StringUtil.removeOutsideTag(xml);
    }
    
    public String getXMLText(){
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        aNode = domNode.selectSingleNode(path);

        
        if (aNode == null)
            return null;
        String xml = aNode.asXML();
        return StringUtil.filterAllTag(xml);
    }    

    /**
     * All current children of the held element are dropped and replaced by a single CDATA section
     * holding the content.
     */
    public void setContentCDATA(String content){
        java.util.List contents = new java.util.ArrayList();
        CDATA contentNode = DocumentHelper
                .createCDATA(content == null ? null : String.valueOf(content));
        contents.add(contentNode);
        ((Element) domNode).setContent(contents);
    }
    
    public void setContentHTML(String domXML) throws CNMLException{
        java.util.List contents = new java.util.ArrayList();
        Document aDoc = null;
        try{
            SAXReader reader = new SAXReader();
            // These features turn off external entity resolution and external DTD loading while
            // the caller's string is parsed.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null input reaches StringReader as null and fails inside the try. Like any other
            // parse failure, it is reported as CNMLException.
            aDoc = reader
                    .read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        } catch (Exception e){
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // Only the parsed root element becomes content; it replaces every existing child of the
        // held element.
        Node contentNode = aDoc.getRootElement();

        contents.add(contentNode);
        ((Element) domNode).setContent(contents);
    }

}
