/*
 * Wraps one dom4j node and offers reads, writes and serialization relative to it. Every method
 * reads the held domNode, so setDomNode must be called before anything else. Node queries map each
 * selected element's name to a class named cnml.node.<name>Impl, create it by reflection and hand
 * it the selected node, so the results share this same tree. Value queries return plain text
 * instead. Writers change the tree in place: they set text, put in a single CDATA section, or
 * replace the content with a parsed XML fragment.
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
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * Implements IDom4jNodeObject so that the reflective lookup in getNodeByXPath can create and bind
 * instances of this class in the same way as any other wrapper.
 */
public class FrameFilePathImpl implements cnml.node.FrameFilePath,IDom4jNodeObject{
  //节点对象实例
  private org.dom4j.Node domNode;
  
  public org.dom4j.Node getDomNode()
  {
    return domNode;
  }
  /**
   * Stores the given node as it is, with no copy; every later call, including getXPath, works
   * against the new node.
   */
  public void setDomNode(org.dom4j.Node _domNode)
  {
    this.domNode = _domNode;
  }  
  
    /**
     * Selects the first match under domNode and returns a new wrapper for it. It returns null when
     * nothing matches, when the node has no name, or when no wrapper class can be created for that
     * name.
     */
    public java.lang.Object getNodeByXPath(java.lang.String nodeXPath)
      
        {
                
                //路径格式化
                String xpath = "${nodeXPath}";
                // The template holds only the placeholder, which StringUtil.replace fills from
                // nodeXPath; String.valueOf turns a null path into the text "null" instead of
                // failing here.
                xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));                
                // Node lookups pass the path through buildStepLocalPath, while value, self and
                // attribute lookups use buildLocalPath; keep the same builder when adding a
                // similar method.
                String localPath = XPathBuilder.buildStepLocalPath(xpath);

                //从domNode根据xpath获取结点
                Node node = domNode.selectSingleNode(localPath);
                // selectSingleNode gives the first match in document order, and null here means no
                // match.
                if(node == null)
                {
                  return null;
                }
                
                //根据node的类型实例化一个对象
                String name = null;
                name = node.getName();
                // Nodes without a name, such as dom4j text nodes, report null and so get no
                // wrapper.
                if(name == null)
                {
                  return null;
                }
                
                //根据name获取类的结构并返回一个对象
                IDom4jNodeObject object = null;
                try
                {
                  // The class name is built from the element name as returned, so an element
                  // FrameHeight maps to cnml.node.FrameHeightImpl; letter case must match the
                  // class name exactly.
                  Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                  // newInstance needs an accessible no-argument constructor, and the cast fails
                  // for classes that are not IDom4jNodeObject; both failures end in the catch
                  // below.
                  object = (IDom4jNodeObject)clazz.newInstance();
                  // The new wrapper holds the selected node itself, so edits made through it
                  // change this same document.
                  object.setDomNode(node);
                  return object;
                }
                catch(Exception e)
                {
                  //不是已定义的类
                  return null;
                }                
                

        }
      
    /**
     * Works like getNodeByXPath but for every match, in document order. A single match with no
     * name or no wrapper class makes the whole call return null rather than a partial list.
     */
    public java.util.List getNodesByXPath(java.lang.String nodeXPath)
      
        {
            
                
                //路径格式化
                String xpath = "${nodeXPath}";
                xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));                
                String localPath = XPathBuilder.buildStepLocalPath(xpath);

                //从domNode根据xpath获取结点
                List nodeList = domNode.selectNodes(localPath);
                if(nodeList == null)
                {
                  return null;
                }
                // When the selection is empty the loop never runs, and the result is an empty
                // list.
                List resultList = new ArrayList();   //返回的对象集合

                //遍历结点集合
                for(int i = 0;i < nodeList.size();i++)
                {
                    Node oneNode = (Node)nodeList.get(i);
                    
                    //根据node的类型实例化一个对象
                    IDom4jNodeObject object = null;
                    try
                    {
                      String name = null;
                      name = oneNode.getName();
                      if(name == null)
                      {
                        return null;                          
                      }
                  
                      // Uses the same name-to-class mapping as getNodeByXPath; the class is looked
                      // up again for each node, with no caching.
                      Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                      object = (IDom4jNodeObject)clazz.newInstance();
                      object.setDomNode(oneNode);
                      resultList.add(object);
                    }
                    catch(Exception e)
                    {
                      //不是已定义的类的元素
                      return null;
                    }
                }

                return resultList;

        }
      
    /**
     * Returns the text of the first match, or null when nothing matches. An existing but empty
     * element gives an empty string, so callers can tell a missing node from an empty one.
     */
    public String getValueByXPath(String nodeXPath)
      
        {
                
                //路径格式化
                String xpath = "${nodeXPath}";
                xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));                
                String localPath = XPathBuilder.buildLocalPath(xpath);

                Node node = null;
                //从domNode根据xpath获取结点
                node= domNode.selectSingleNode(localPath);
                if(node == null)
                {
                  return null;
                }
                
                //获取值
                String text = node.getText();

                return text;

        }
      
    /**
     * Collects getText of each match in document order. Unlike getNodesByXPath it needs no wrapper
     * class, so attributes and other node kinds also give their text.
     */
    public java.util.List getValuesByXPath(String nodeXPath)
      
        {

                
                //路径格式化
                String xpath = "${nodeXPath}";
                xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));                
                String localPath = XPathBuilder.buildLocalPath(xpath);

                //从domNode根据xpath获取结点
                List nodeList = domNode.selectNodes(localPath);
                if(nodeList == null)
                {
                  return null;
                }
                
                List resultList = new ArrayList();   //返回的对象集合

                //遍历结点集合
                for(int i = 0;i < nodeList.size();i++)
                {

                    Node oneNode = (Node)nodeList.get(i);
                    
                    try
                    {
                      String value = null;
                      value = oneNode.getText(); 
                      resultList.add(value);
                      
                    }
                    catch(Exception e)
                    {
                      //获取值失败
                      return null;
                    }
                    
                }
                
                return resultList;

        }
      
    /**
     * Returns dom4j's unique path for the wrapped node, built from its place in the whole document
     * and not from any path given to this object.
     */
    public String getXPath()
      
        {
          
                return domNode.getUniquePath();

        }
      
    /**
     * Writes to the first match. Unlike the getters, it throws NodeNotFoundException when the path
     * selects nothing or selects a node without a name.
     */
    public void setValueByXPath(String nodeXPath,String text)
             throws CNMLException
      
        {
                
                //路径格式化
                String xpath = "${nodeXPath}";
                xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));                
                String localPath = XPathBuilder.buildLocalPath(xpath);

                Node node = null;
                node= domNode.selectSingleNode(localPath);
                if(node == null)
                {
                  throw new NodeNotFoundException();
                }
                String name = null;
                name = node.getName();
                if(name == null)
                {
                  throw new NodeNotFoundException();
                }
                // Trimming lets the four names below match exactly; the comparison is
                // case-sensitive.
                name = name.trim();
                // Elements named Abstract, Comment, DataContent or LogContent lose all their
                // children and get one CDATA section instead. Any other node just has its text
                // set, so an element given "300" ends up with the text 300.
                if (name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent"))
                {
                  List contents = new ArrayList();
                  // The conditional passes text through unchanged, null included.
                  CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));        
                  contents.add(contentNode);                  
								  ((Element)node).setContent(contents);  //设置Content
                }
                else
                {              
                  node.setText(text);
                }

        }
      
    /**
     * Serializes the wrapped node through a self path and returns null only if that selection
     * finds nothing.
     */
    public java.lang.String asXML()
      
        {

                
                String xpath = ".";
                String localPath = XPathBuilder.buildLocalPath(xpath);

                Node node = null;
                //从domNode根据xpath获取结点
                node= domNode.selectSingleNode(localPath);
                if(node == null)
                {
                  return null;
                }
                
                //获取值
                return node.asXML();

        }
      
    /**
     * Returns the text of the wrapped node through the same self selection; for an element, dom4j
     * returns only its direct text, not text inside child elements.
     */
    public java.lang.String getText()
      
        {

                
                String xpath = ".";
                String localPath = XPathBuilder.buildLocalPath(xpath);

                Node node = null;
                //从domNode根据xpath获取结点
                node= domNode.selectSingleNode(localPath);
                if(node == null)
                {
                  return null;
                }
                
                //获取值
                String text = node.getText();
                
                return text;
                

        }
      
    /**
     * Unlike the other self lookups, this passes "." to dom4j directly without XPathBuilder; if
     * nothing is selected, the call silently does nothing.
     */
    public void setText(java.lang.String text)
      
        {

                
                //自查询
                String xpath = ".";
                Node node = domNode.selectSingleNode(xpath);
                if(node != null)
                {
                 node.setText(text);
                }
                
                return;

        }
      
    /**
     * Scans only the direct content of the wrapped node, so a CDATA section inside a child element
     * is not found. domNode must be an Element because of the cast.
     */
    public boolean hasCDATA()
             throws CNMLException
      
        {

                
                Element element = (Element)domNode;
                List contents = element.content();  //取得结点
                
                //遍历content节点集合，判断是否有cdata类型的节点
                int i;
                Node child;
                for(i = 0;i < contents.size();i++)
                {
                  child = (Node)contents.get(i);
                  if(child.getNodeType() == Node.CDATA_SECTION_NODE)
                  {
                    return true;
                  }
                }
                
                return false;

        }
      
    /**
     * Serializes the node as asXML does and then runs StringUtil.removeOutsideTag on it;
     * getXMLText differs only in using StringUtil.filterAllTag.
     */
    public java.lang.String getXML()
      
        {

                
                String xpath = ".";
                String localPath = XPathBuilder.buildLocalPath(xpath);

                Node node = null;
                //从domNode根据xpath获取结点
                node= domNode.selectSingleNode(localPath);
                if(node == null)
                {
                  return null;
                }
                
                //获取值
                String xml = node.asXML();
                
                //去掉首尾非正常html标签
                xml = StringUtil.removeOutsideTag(xml);
                
                return xml;
                

        }
      
    public java.lang.String getXMLText()
      
        {

                
                String xpath = ".";
                String localPath = XPathBuilder.buildLocalPath(xpath);

                Node node = null;
                //从domNode根据xpath获取结点
                node= domNode.selectSingleNode(localPath);
                if(node == null)
                {
                  return null;
                }
                
                //获取值
                String xml = node.asXML();
                
                //去掉所有非正常html标签
                xml = StringUtil.filterAllTag(xml);
                
                return xml;

        }
      
    /**
     * Drops every existing child of the wrapped element, text and sub-elements alike, and leaves
     * exactly one CDATA section that holds content.
     */
    public void setContentCDATA(java.lang.String content)
      
        {

                
                List contents = new ArrayList();
                CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));        
                contents.add(contentNode);                  
								((Element)domNode).setContent(contents);  //设置Content
                
                return;

        }
      
    /**
     * Parses domXML as a standalone document and makes its root element the only content of the
     * wrapped element, replacing all earlier children; the string must therefore have a single
     * root element.
     */
    public void setContentHTML(java.lang.String domXML)
             throws CNMLException
      
        {

                
                List contents = new ArrayList();
                org.dom4j.Document doc = null;
                
                try 
                {
                  SAXReader reader = new SAXReader();
                  // External general entities, external parameter entities and external DTD
                  // loading are all switched off, so parsing reads only from the given string.
                  reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                  reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                  reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                  // A null argument makes the StringReader constructor throw, and the catch turns
                  // this into the same CNMLException as malformed XML.
                  doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
                }
                catch(Exception e)
                {
                  throw new CNMLException("输入的字符串不是一个合法的XML");
                }
                
                // Only the root element is kept; a prolog, or comments and processing instructions
                // outside the root, are not carried over.
                org.dom4j.Node contentNode = (org.dom4j.Node)doc.getRootElement();
                contents.add(contentNode);                  
								((Element)domNode).setContent(contents);  //设置Content
                
                return;

        }
      
}
