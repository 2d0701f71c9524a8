/*
 * Wraps one dom4j node as a CNML URL element and gives read and write access to it and its
 * descendants through XPath strings. Each XPath method fills a "${nodeXPath}" template, lets
 * XPathBuilder turn the result into a path, and evaluates that path against the wrapped node, so
 * every call depends on setDomNode having been given a node first. Matches come back as text, as
 * lists of text, or as new wrapper objects chosen by element name through reflection. Writes
 * either set plain text or replace an element's children with a CDATA section or a parsed XML
 * tree. The read methods report failures as null, while setValueByXPath and setContentHTML throw
 * CNMLException.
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
 * Given a node named URL, the reflective lookup in getNodeByXPath builds cnml.node.URLImpl, so
 * other wrappers of this kind can produce an instance of this class.
 */
public class URLImpl implements URL, IDom4jNodeObject{
   
    /**
     * The wrapped node is null until setDomNode is called, and every other method dereferences it,
     * so using the object earlier throws NullPointerException.
     */
    private Node domNode;

   public Node getDomNode()
   {
      return domNode;
      
   }
   public void setDomNode(Node domNode)
   {
      this.domNode = domNode;
      
   }
    
   public  Object getNodeByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        // String.valueOf turns a null argument into the text null, so a null path becomes that
        // literal text rather than failing here.
        xpath =StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Node lookups build their path with buildStepLocalPath, whereas the value and
        // serialisation methods below use buildLocalPath.
        String pathString = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode=domNode.selectSingleNode(pathString);
        if(aNode==null)
        {
           return null;
        }
        String nodeName =null;
        // A match such as a text node has no name in dom4j, so no wrapper class can be derived for
        // it and null is returned.
        nodeName=aNode.getName();
        if(nodeName==null)
        {
          return null;
        }
        IDom4jNodeObject object=null;
        try{
           // wrap the node in the cnml.node.<NodeName>Impl class
           Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString() );
           // A node named Title leads to cnml.node.TitleImpl; a missing class, one without an
           // accessible no-argument constructor, or one not implementing IDom4jNodeObject all end
           // in the catch, so the caller sees null just as for no match.
           object = (IDom4jNodeObject)clazz.newInstance();
           object.setDomNode(aNode);
        }
        catch(Exception e)
        {
          return null;
        }
        return object;
    }
   
    public List  getNodesByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath =StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String pathString = XPathBuilder.buildStepLocalPath(xpath);
        List aNodeList=domNode.selectNodes(pathString);
        if(aNodeList==null)
        {
          return null;
        }
        List resultList = new ArrayList();
        // An empty match gives an empty list, and wrappers are added in the order selectNodes
        // returned the matches.
        for(int i=0;i<aNodeList.size();i++)
        {
           Node oneNode = (Node)aNodeList.get(i);
           IDom4jNodeObject object =null;
           try{
              String nodeName=null;
              nodeName=oneNode.getName();
              if(nodeName==null)
              {
                 // A single unnamed or unwrappable match discards the whole result, so the method
                 // returns null instead of a partial list.
                 return null;
              }
              Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
              object = (IDom4jNodeObject)clazz.newInstance();
              object.setDomNode(oneNode);
            }
            catch(Exception e)
            {
              return null;
            }
           resultList.add(object);
        }
        return resultList;
    }
    
    public String getValueByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}";
        xpath =StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String pathString = XPathBuilder.buildLocalPath(xpath);
        Node aNode=null;
        aNode=domNode.selectSingleNode(pathString);
        if(aNode==null)
        {
          return null;
        }
        String text=aNode.getText();
        return text;
    }
    
    public List   getValuesByXPath(String nodeXPath)
    {
        String xpath="${nodeXPath}" ;
        xpath =StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String pathString = XPathBuilder.buildLocalPath(xpath);
       // Nodes of any kind are accepted here because only getText is read, and an exception from
       // any one of them discards the whole list.
       List aNodeList=domNode.selectNodes(pathString);
       if(aNodeList==null)
       {
          return null;
       }
        List resultList = new ArrayList();
        for(int i=0;i<aNodeList.size();i++)
       {
           Node oneNode = (Node)aNodeList.get(i);
           try
           {
              String text=null;
              text=oneNode.getText();
              resultList.add(text);
           }
           catch(Exception e)
           {
              return null;
           }
        }
        return resultList;
    }
    
    public String getXPath()
    {
        // getUniquePath gives the wrapped node's absolute path within its document, so it does not
        // depend on how the node was found.
        return domNode.getUniquePath();
    }
    
    public void setValueByXPath(String nodeXPath,String text) throws CNMLException
    {
        String xpath="${nodeXPath}" ;
        xpath =StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String pathString = XPathBuilder.buildLocalPath(xpath);
        Node aNode=domNode.selectSingleNode(pathString);
               
        // selectSingleNode yields null rather than an exception for a non-matching xpath
           if(aNode==null)
           {
             throw new NodeNotFoundException();
           }
           String nodeName =null;
           nodeName=aNode.getName();
           if(nodeName==null)
           {
              throw new NodeNotFoundException();
           }
           nodeName=nodeName.trim();
           
           // These four element names, compared after trim and case-sensitively, are stored as
           // CDATA so markup characters stay literal; setting a Comment to a<b replaces all its
           // children with one CDATA section holding a<b.
           if(nodeName.equals("Abstract")||
               nodeName.equals("Comment")||
               nodeName.equals("DataContent")||
               nodeName.equals("LogContent"))
           {
              List contents = new ArrayList();
              CDATA contentNode =DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
              contents.add(contentNode);
              ((Element)aNode).setContent(contents);
           }
           else
           {
              // Every other match, including attributes, receives plain text through setText.
              aNode.setText(text);
           }
          
        }
    
    public String asXML()
    {
      // The path . addresses the wrapped node itself, so asXML, getText, getXML and getXMLText all
      // act on this node and return null only when that lookup finds nothing.
      String xpath=".";
      String pathString = XPathBuilder.buildLocalPath(xpath);
      Node aNode=null;
      aNode = domNode.selectSingleNode(pathString);
      if(aNode==null)
      {
        return null;
      }
      return aNode.asXML();
    }
    
    public String getText()
    {
       String xpath=".";
       String pathString = XPathBuilder.buildLocalPath(xpath);
       Node aNode=null;
       aNode=domNode.selectSingleNode(pathString);
       if(aNode==null)
       {
         return null;
       }
       String text=aNode.getText();
       return text;
    }
    
    public void setText(String _text)
    {
      String xpath=".";
      
      // Unlike the other self lookups, this one evaluates . directly without XPathBuilder, and a
      // null argument stays null instead of becoming the text null.
      Node aNode=domNode.selectSingleNode(xpath);
      if(aNode!=null)
      {
         aNode.setText(_text == null ? null : String.valueOf(_text));
      }
    }
    
    
    
  

 	public boolean  hasCDATA()  throws CNMLException
 	{
      // The cast requires the wrapped node to be an Element, and only its direct children are
      // inspected, so CDATA nested inside a child element does not count.
      Element ele = (Element)domNode;
      List list = ele.content();
      for(int i=0;i<list.size();i++){
         Object o = list.get(i);
         if(((Node)o).getNodeType()==Node.CDATA_SECTION_NODE){
            return true;
         }
      }
      return false;
 	}
    
    
 	public String getXML()
   {
     String xpath=".";
     String pathString = XPathBuilder.buildLocalPath(xpath);
     Node aNode=null;
     aNode=domNode.selectSingleNode(pathString);
     if(aNode==null)
     {
       return null;
     }
     String xml=aNode.asXML();
  // removeOutsideTag receives the node's full serialisation, including its own start and end tags.
  return StringUtil.removeOutsideTag(xml);
   }
     
    public String getXMLText()
    {
    	String xpath=".";
    	String pathString = XPathBuilder.buildLocalPath(xpath);
    	Node aNode=null;
    	aNode=domNode.selectSingleNode(pathString);
    	if(aNode==null){
    		return null;
    	}
    	String xml=aNode.asXML();
        // The only difference from getXML is that the serialisation goes to filterAllTag instead
        // of removeOutsideTag.
        return StringUtil.filterAllTag(xml);
    }
    
    public void setContentCDATA(String content){
        List contents = new ArrayList();
        // All existing children of the wrapped element are replaced by this one CDATA section, and
        // a null content reaches createCDATA as null.
        CDATA contentNode =DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }
    
    public void setContentHTML(String domXML) throws CNMLException{
        List contents = new ArrayList();
        Document doc = null;
        try {
            // parse without resolving external entities or DTDs
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null argument reaches the StringReader constructor, which throws
            // NullPointerException; that and any parse error become the CNMLException below.
            doc =reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));  
        }
        catch(Exception e) {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // The parsed root element becomes the wrapped element's only child and replaces whatever
        // it held, so content outside the root is dropped.
        Node contentNode= doc.getRootElement();
        contents.add(contentNode);
        ((Element)domNode).setContent(contents);
    }
}
