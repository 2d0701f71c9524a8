/*
 * Wraps one dom4j node and gives XPath-driven access to the nodes around it: lookups return other
 * node wrappers built by reflection, plain texts, or serialized XML, and setters write text, CDATA
 * or parsed XML back into the tree. Every operation reads and writes through the single stored
 * node, so setDomNode must run before anything else. Lookup paths are turned into local, relative
 * paths by XPathBuilder and evaluated against that node. Missing nodes usually give null, while
 * setValueByXPath and setContentHTML report failure with a CNMLException.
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

public class SourceItemIdImpl implements SourceItemId, IDom4jNodeObject 
{
	/**
	 * The wrapped node; it starts as null, so calling any lookup before setDomNode throws
	 * NullPointerException.
	 */
	private Node domNode = null;	
	
	/**
	 * 取得自身的Node
	 */
	public Node getDomNode()
	{
		return domNode;
	}	

    /**
     * 设置自身的Node
     * @param node:Dom4j的Node对象
     */
    public void setDomNode(Node node)
    {
	   domNode = node;
    }  

	/**
	 * 某一层的任意节点:
	 * 根据XPath木板,可以是Name/Description/...
	 * 该节点只能是单个节点
	 * @param nodeXPath:XPath路径
	 * @return Object: => XXXImpl
	 */
	public Object getNodeByXPath(String nodeXPath)
	{
		// String.valueOf turns a null argument into the text null before it replaces the
		// placeholder, so a null path is looked up rather than rejected.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath ,"${nodeXPath}", String.valueOf(nodeXPath));
		// Single-node and node-list lookups use buildStepLocalPath, while the value getters and
		// setter use buildLocalPath.
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
        Node node = domNode.selectSingleNode(localPath);
        if (node == null)
        {
           return null; 
        }
        //find node ok and out CNML Object
        String nodeName = null;
        nodeName = node.getName();
	    if (nodeName == null)
	    {
	       return null; 	
	    }
	    //定位出XXXImpl的Java对象,并且赋于返回
	    IDom4jNodeObject object = null;
        try
        {
           // Maps the element name to a wrapper class in this package; for example, an element
           // named Name loads cnml.node.NameImpl, and any failure to load, instantiate or cast it
           // yields null instead of an exception.
           Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString()) ;
           object = (IDom4jNodeObject)clazz.newInstance();       
           object.setDomNode(node);
           return object;
        }
        catch (Exception ex)
        {
           return null;
        }	    
	}	
	
	/**
	 * 某一层的任意节点集合:
	 * 根据XPath木板,可以是Name/Description/...
	 * 该节点只能是多个节点的集合
	 * @param nodeXPath:XPath路径
	 * @return List: => XXXImpl的list
	 */
	public List getNodesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath ,"${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildStepLocalPath(xpath);
        List nodes = domNode.selectNodes(localPath);
        if (nodes == null)
        {
           return null; 
        }
        List<IDom4jNodeObject> resultList = new ArrayList<IDom4jNodeObject>();
        // Wraps matches in selection order; one node with no name or no matching Impl class makes
        // the whole call return null, dropping the wrappers built so far.
        for (int i=0;i<nodes.size();i++)
        {
           Node oneNode = (Node)nodes.get(i);
           IDom4jNodeObject object = null;
           try
           {
               String name = null;
               name = oneNode.getName();
        	   if (name == null)
        	   {
        		  return null;   
        	   }
        	   Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString()) ;
               object = (IDom4jNodeObject)clazz.newInstance(); 
               object.setDomNode(oneNode);
               resultList.add(object);
            } 
            catch (Exception e)
            {
               return null;
            }
        }
        return resultList;
	}	
	

	/**
	 * 某一层的任意节点的值:
	 * 根据XPath木板,可以是Name/Description/...
	 * 该节点只能是单个节点
	 * @param nodeXPath:XPath路径
	 * @return String: => 节点的Text值
	 */
	public String getValueByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath ,"${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        // Returns the first match's text, so null means either no match or a node whose text is
        // null.
        node = domNode.selectSingleNode(localPath);

        if (node == null)
        {
           return null; 
        }
        String text = null;
	    text = node.getText();

	    return text;	
	}
	
	/**
	 * 某一层的任意节点集合:
	 * 根据XPath木板,可以是Name/Description/...
	 * 该节点只能是多个节点的集合
	 * @param nodeXPath:XPath路径
	 * @return List: => String的list
	 */
	public List getValuesByXPath(String nodeXPath)
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath ,"${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
        List nodes = domNode.selectNodes(localPath);
        if (nodes == null)
        {
           return null; 
        }
        List<String> resultList = new ArrayList<String>();
        // Texts are collected in selection order; an exception from getText returns null for the
        // whole list.
        for (int i=0;i<nodes.size();i++)
        {
           Node oneNode = (Node)nodes.get(i);
           String text = null;
           try
           {
              text = oneNode.getText();
           }
           catch (Exception ex)
           {
              return null;
           }
           resultList.add(text);
        }
        return resultList;
	}	
	
    /**
	 * 返回该Object在DOM树种的唯一xpath
	 * @return String: XPath字符串
	 */
	public String getXPath()
	{
		// Absolute path from the document root, which can be used to find this node again.
		return domNode.getUniquePath();
	}	

	/**
	 * 某一层的任意节点的值的设置:
	 * 根据XPath木板,可以是Name/Description/...
	 * 该节点只能是单个节点
	 * @param nodeXPath:XPath路径
	 * @param text:节点的Text值
	 */
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException
	{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath ,"${nodeXPath}", String.valueOf(nodeXPath));
		String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);

        if (node == null)
        {
           // Unlike the getters, a path that matches nothing is an error here.
           throw new NodeNotFoundException();  
        }
        String nodeName = null;
        nodeName = node.getName().trim();
	    if (nodeName == null)
	    {
	        throw new NodeNotFoundException();  
	    }
	    
	    // These four element names take their value as one CDATA section that replaces all
	    // existing children, text and child elements alike, and the cast assumes the match is an
	    // Element; any other node gets plain text through setText.
	    if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent"))//CDATA方式设值
	    {
	    	List<CDATA> contents = new ArrayList<CDATA>();
	    	CDATA contentNode = DocumentHelper.createCDATA(text == null?null:String.valueOf(text));
	    	contents.add(contentNode);
	    	((Element)node).setContent(contents);
	    }
	    else
	    {
	      node.setText(text);
	    }
	}	
	
	/**
	 * 取得当前节点的xml内容
     * @return String
	 */
	public String asXML()
    {
	   String xpath = ".";
	   String localPath = XPathBuilder.buildLocalPath(xpath);
	   Node node = null;
	   // The path . selects domNode itself, and the result is that node serialized together with
	   // its own tags.
	   node = domNode.selectSingleNode(localPath);
	   
	   if (node == null)
	   {
	      return null;
	   }
	   return node.asXML();
    }		
	
	/**
	 * 取得当前节点的text内容
     * @return String
	 */
	public String getText()
    {
	   String xpath = ".";
	   String localPath = XPathBuilder.buildLocalPath(xpath);
	   Node node = null;
	   node = domNode.selectSingleNode(localPath);
	   
	   if (node == null)
	   {
	      return null;
	   }
	   String text = null;
       text = node.getText();
       return text;
    }

    /**
	 * 设置当前节点的text内容
	 * @param text:String
     */
	public void setText(String text)
    {
	  String xpath = ".";

	  // Selects the node itself with . directly, without XPathBuilder; a null text is passed on
	  // unchanged.
	  Node node = domNode.selectSingleNode(xpath);

		  if (node != null)
		  {
		     node.setText(text == null?null:String.valueOf(text)) ;
		  }    
    }

    /**
	 * 判断当前节点是否包括CDATA的值
	 * @return boolean
	 */
    public boolean hasCDATA() throws CNMLException
    {
	    //get CNML's interface Element
	    Element element = (Element)domNode;
	    //取得所有子节点列表
	    List contents = element.content();
	    // Checks only direct children, so CDATA nested inside a child element gives false; domNode
	    // must be an Element, or the cast throws ClassCastException.
	    for (int i = 0;i<contents.size();i++)
	    {
		   Node child = (Node)contents.get(i);
		   if (child.getNodeType() == Node.CDATA_SECTION_NODE)
		   {
		     return true;  
		   }
	    }
	    return false;
    }
    
	/**
	 * 取得当前对象的xml字符串(去除外层标签)
	 * @return String
	 */
    public String getXML()
    {
	   String xpath = ".";
	   String localPath = XPathBuilder.buildLocalPath(xpath);
	   Node node = null;
	   node = domNode.selectSingleNode(localPath);
	   
	   if (node == null)
	   {
	      return null;
	   }
	   String xml = node.asXML();
       // Serializes the node and then passes the string to StringUtil.removeOutsideTag.
       return StringUtil.removeOutsideTag(xml);
    }
    
    /**
	 * 取得当前对象的XMLText的值(去除了所有标签部分)
	 * @return String
	 */
    public String getXMLText()
    {
       String xpath = ".";
       String localPath = XPathBuilder.buildLocalPath(xpath);
       Node node = null;
       node = domNode.selectSingleNode(localPath);
   
       if (node == null)
       {
          return null;
       }
       String xml = node.asXML();
       // Serializes the node and then passes the string to StringUtil.filterAllTag.
       return StringUtil.filterAllTag(xml);
    }
    
	/**
	 * Replaces every child of domNode with one CDATA section, with no element-name check of the
	 * kind setValueByXPath applies.
	 */
	public void setContentCDATA(String content)
    {
	      List<CDATA> contents = new ArrayList<CDATA>();
	      CDATA contentNode = DocumentHelper.createCDATA(content == null?null:String.valueOf(content));
	      contents.add(contentNode);
	      ((Element)domNode).setContent(contents);
    }
	public void setContentHTML(String domXML) throws CNMLException
    
    {
          List<Node> contents = new ArrayList<Node>();
          
          Document doc = null;
          try
          {
        	 //解析时不加载外部实体
        	 SAXReader reader = new SAXReader();
        	 // These SAX features stop the parser from resolving external general and parameter
        	 // entities and from loading an external DTD while reading domXML.
        	 reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	 reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	 reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        	 doc = reader.read(new StringReader(domXML == null?null:String.valueOf(domXML)));  
          }
          catch (Exception ex)
          {
        	  // Any parse failure is rethrown as CNMLException without its cause, including empty
        	  // input and null, where the StringReader constructor throws inside the try.
        	  throw new CNMLException("输入的字符串不是一个合法的XML");
          }
          // Only the parsed root element becomes the sole new content of domNode, so comments or
          // processing instructions outside it are not kept.
          Node contentNode = doc.getRootElement();
          contents.add(contentNode);
          ((Element)domNode).setContent(contents);
    }
}
