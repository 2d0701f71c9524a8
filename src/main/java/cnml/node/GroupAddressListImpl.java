/*
 * Wraps one dom4j node of a group address list and gives XPath-driven reads and writes plus
 * accessors for its text, CDATA and embedded XML. All state is the domNode field, which setDomNode
 * must set before any other call; methods that cast it require an Element. Lookups resolve paths
 * relative to that node through XPathBuilder and wrap matched nodes by class name. Setters replace
 * content in place on the live node.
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

public class GroupAddressListImpl implements GroupAddressList, IDom4jNodeObject {

    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * 获得XPath的对象（如果存在）
     */
    public Object getNodeByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";;
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = domNode.selectSingleNode(path);
        if(node == null) return null;
        //建立包装对象
        String name = null;
        name = node.getName();
        if(name == null) return null;
        IDom4jNodeObject object = null;
        try{
            // The class name is built from the node name, so a Name element becomes
            // cnml.node.NameImpl; any load, instantiation or cast failure falls through to the
            // null return.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(node);
            return object;
        }
        catch(Exception e)
        {
        }
        return null;
    }

    /**
     * 获得XPath匹配的结果集（如果存在）
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";;
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodes = domNode.selectNodes(path);
        if(nodes == null) return null;
        List resultList = new ArrayList();
        // Wrapping is all or nothing: a null name or any exception for one node returns null for
        // the whole call, while no matches gives an empty list.
        for(int i=0;i<nodes.size();i++)
        {
            Node oneNode = (Node)nodes.get(i);
            //建立包装对象
            IDom4jNodeObject object = null;
            try{
                String name = null;
                name = oneNode.getName();
                if(name == null) return null;
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            }
            catch(Exception e)
            {
                return null;
            }

        }
        return resultList;
    }

    /**
     * 获得XPath的文本值（如果存在）
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";;
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);      	
        if(node == null) return null;			
        String text = node.getText();
        return text ;
    }

    /**
     * 获得XPath的文本值集合（如果存在）
     */
    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";;
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodes = domNode.selectNodes(path);
        if(nodes == null) return null;
        List resultList = new ArrayList();
        // Collects the text of every match in document order; an empty match list gives an empty
        // list, but an exception reading any node returns null.
        for(int i=0;i<nodes.size();i++)
        {
            Node oneNode = (Node)nodes.get(i);
            String text = null;
            try{
                text = oneNode.getText();
            }
            catch(Exception e)
            {
                return null;
            }
            resultList.add(text);
        }
        return resultList;
    }

	/**
	 * 获得XPath
     */
	public String getXPath()
	{
        // dom4j computes this path from the document root, not relative to the wrapped node.
        String xPath = domNode.getUniquePath();
		return xPath;
	}

	/**
     * 设置XPath的值（如果存在）
     */
    public void setValueByXPath(String nodeXPath,String value) throws CNMLException {
        String xpath = "${nodeXPath}";;
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        // A missing target raises NodeNotFoundException instead of being ignored.
        Node node = domNode.selectSingleNode(path);
        if(node == null)
            throw new NodeNotFoundException();
        String name = null;
        name = node.getName().trim();
        if(name == null)
            throw new NodeNotFoundException();
        // For these four element names the value becomes one CDATA section replacing all existing
        // children, so a value such as "a<b" is kept as written; any other node, including an
        // attribute, just has its text set.
        if(name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent"))
        {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(value == null ? null : String.valueOf(value));
            contents.add(contentNode);
            ((Element)node).setContent(contents);
        }
        else
        	node.setText(value);
	}


	/**
     * 得到当前对象的XML文本
     */
	public String asXML()
	{
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);      	
        if(node == null) return null;			
        return node .asXML();
	}

	/**
	 * 获得文本值
	 */
	public String getText()
	{
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);      	
        if(node == null) return null;			
        String text = node.getText();
        return text ;
        
	}

	/**
	 * 设置文本值
	 */
	public void setText(String text)
	{
        String xpath = ".";
        // Selects "." directly without XPathBuilder, so it always targets the wrapped node itself.
        Node node = domNode.selectSingleNode(xpath);
        if(node != null)
        {
            node.setText(text == null ? null : String.valueOf(text));
        }
	}

	/**
	 * 判断是否使用了CDATA标签
	 */
	public boolean hasCDATA() throws CNMLException 
	{
		Element element = (Element)domNode;
		List contents = element.content();
		// Only direct children are examined, so a CDATA section inside a child element does not
		// count; it returns true at the first child whose node type is 4, and false for an element
		// with no content.
		for(int i=0;i<contents.size();i++)
		{
			Node node = (Node)contents.get(i);
			if(node.getNodeType() == 4)
					return true;
		}
		return false;
	}

	/**
	 * 获得元素的所有的内容
	 */
	public String getXML() 
	{
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);      	
        if(node == null) return null;			
        String xml =node .asXML();
        // The full serialization of the wrapped node is handed to StringUtil.removeOutsideTag;
        // getXMLText below does the same with StringUtil.filterAllTag.
        return StringUtil.removeOutsideTag(xml);
	}

	/**
	 * 获得元素的所有过滤的内容
	 */
	public String getXMLText()
	{
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);      	
        if(node == null) return null;			
        String xml =node .asXML();
        return StringUtil.filterAllTag(xml);
	}

	/**
	 * 设置内容
	 */
	public void setContentCDATA(String content)
	{
        // Every existing child (text, elements, CDATA) is replaced by one CDATA section;
        // attributes are kept because they are not part of the element's content list.
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
		
	}

	/**
	 * 设置内容
	 */
	public void setContentHTML(String domXML)  throws CNMLException
	{
    	List contents = new ArrayList();
    	Document doc = null;
    	try{
    		SAXReader reader = new SAXReader();
    		// External general and parameter entities and external DTD loading are turned off, so
    		// parsing reads only the given string.
    		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    		// A null argument reaches the StringReader constructor as null; the exception that
    		// follows, like any parse error, is turned into a CNMLException.
    		doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
    	}
    	catch(Exception e)
    	{
    		throw new CNMLException("输入的字符串不是一个合法的XML");
    	}
    	// Only the parsed root element becomes the new content, replacing all existing children,
    	// so the input must be a single well-formed element.
    	Node contentNode = doc.getRootElement();
    	contents.add(contentNode);
    	((Element)domNode).setContent(contents);
        
	}

}
