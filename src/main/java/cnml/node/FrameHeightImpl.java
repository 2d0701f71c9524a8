/*
 * Wraps one dom4j node and offers path-based reads, writes and serializers, together with access
 * to the id and eid attributes and a type check. The check is handed to a
 * NonNegativeIntegerMetaTypeImpl field, which is bound to this object's node the first time it is
 * fetched or validateType runs. setDomNode must come first because every method reads domNode. It
 * should also run before the helper is first used, since the helper keeps the first node it
 * receives.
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
 * Implements IDom4jNodeObject, so reflective lookups can create it and bind its node through
 * setDomNode.
 */
public class FrameHeightImpl implements cnml.node.FrameHeight,IDom4jNodeObject{
  //节点对象实例
  private org.dom4j.Node domNode;
  
  public org.dom4j.Node getDomNode()
  {
    return domNode;
  }
  /**
   * Does not rebind the non-negative integer helper; that happens only while the helper's own node
   * is still null.
   */
  public void setDomNode(org.dom4j.Node _domNode)
  {
    this.domNode = _domNode;
  }  
  
  //NonNegativeIntegerMetaType实例
  NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType = new NonNegativeIntegerMetaTypeImpl();
  /**
   * Binds the helper only when it has no node yet. Once bound, it keeps that node even if
   * setDomNode later points this object elsewhere. Every call returns the same helper instance.
   */
  public NonNegativeIntegerMetaType getNonNegativeIntegerMetaType()
  {
    if(nonNegativeIntegerMetaType.getDomNode() == null)
    {
      nonNegativeIntegerMetaType.setDomNode(getDomNode());      
    }
    return nonNegativeIntegerMetaType;
  }
  
    /**
     * Returns a wrapper for the first match, or null when nothing matches, the node has no name,
     * or the class cnml.node.<name>Impl cannot be created and cast.
     */
    public java.lang.Object getNodeByXPath(java.lang.String nodeXPath)
      
        {
                
                //路径格式化
                String xpath = "${nodeXPath}";
                // String.valueOf turns a null argument into the path text "null" before it reaches
                // XPathBuilder.
                xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));                
                String localPath = XPathBuilder.buildStepLocalPath(xpath);

                //从domNode根据xpath获取结点
                Node node = domNode.selectSingleNode(localPath);
                if(node == null)
                {
                  return null;
                }
                
                //根据node的类型实例化一个对象
                String name = null;
                name = node.getName();
                if(name == null)
                {
                  return null;
                }
                
                //根据name获取类的结构并返回一个对象
                IDom4jNodeObject object = null;
                try
                {
                  // The element name picks the class, so a child element DataContent would map to
                  // cnml.node.DataContentImpl.
                  Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                  // Any failure here, such as a missing class, no usable constructor or a failed
                  // cast, leads to the catch and a null result.
                  object = (IDom4jNodeObject)clazz.newInstance();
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
     * Returns one wrapper per match in document order. If even one match cannot be wrapped, the
     * whole result is null, not a shorter list.
     */
    public java.util.List getNodesByXPath(java.lang.String nodeXPath)
      
        {
            
                
                //路径格式化
                String xpath = "${nodeXPath}";
                xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));                
                String localPath = XPathBuilder.buildStepLocalPath(xpath);

                //从domNode根据xpath获取结点
                List nodeList = domNode.selectNodes(localPath);
                // An empty selection returns an empty list, not null.
                if(nodeList == null)
                {
                  return null;
                }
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
     * Returns the first match's text, or null when nothing matches; an empty but existing element
     * gives an empty string.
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
     * Gathers the text of every match in document order and needs no wrapper class, so attributes
     * also contribute their values.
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
      
    public String getXPath()
      
        {
          
                // The unique path depends on where the node sits in the whole document and changes
                // if the node moves.
                return domNode.getUniquePath();

        }
      
    /**
     * Throws NodeNotFoundException instead of returning quietly when the path selects nothing or
     * selects an unnamed node.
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
                name = name.trim();
                // Only these four exact names, after trimming, get their content replaced by a
                // single CDATA section; all other nodes get plain text.
                if (name.equals("Abstract")||name.equals("Comment")||name.equals("DataContent")||name.equals("LogContent"))
                {
                  List contents = new ArrayList();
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
     * Self serialization of the wrapped node, including its own tag and attributes.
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
     * Sets text through a raw "." selection, bypassing XPathBuilder; if nothing is selected,
     * nothing changes.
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
     * Checks only direct children for a CDATA section and requires domNode to be an Element;
     * nested CDATA sections inside child elements do not count.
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
     * Applies StringUtil.removeOutsideTag to the serialized node, while getXMLText applies
     * StringUtil.filterAllTag to the same text.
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
     * Replaces every child of the wrapped element with one CDATA section holding content.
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
     * Parses the string with external entities and external DTD loading switched off. A null or
     * malformed string raises CNMLException, and otherwise the parsed root element becomes the
     * sole content.
     */
    public void setContentHTML(java.lang.String domXML)
             throws CNMLException
      
        {

                
                List contents = new ArrayList();
                org.dom4j.Document doc = null;
                
                try 
                {
                  SAXReader reader = new SAXReader();
                  reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                  reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                  reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                  doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
                }
                catch(Exception e)
                {
                  throw new CNMLException("输入的字符串不是一个合法的XML");
                }
                
                org.dom4j.Node contentNode = (org.dom4j.Node)doc.getRootElement();
                contents.add(contentNode);                  
								((Element)domNode).setContent(contents);  //设置Content
                
                return;

        }
      
  
    /**
     * Reads the id attribute through an attribute path; it returns null when the attribute is
     * absent and an empty string when it is present but empty.
     */
    public java.lang.String getIdAttr()
      
        {

              String attrValue = null;
              
                
                String xpath = "@id";
                String localPath = XPathBuilder.buildLocalPath(xpath);

                Node node = null;
                //从domNode根据xpath获取结点
                node= domNode.selectSingleNode(localPath);
                if(node == null)
                {
                  return null;
                }
                
                //获取字符串型属性值
                attrValue = node.getText();             
                
                return attrValue;

        }
      
    /**
     * Adds or overwrites the id attribute on the wrapped node, which must be an Element. dom4j
     * removes the attribute when the value is null, so getIdAttr then returns null.
     */
    public void setIdAttr(java.lang.String id)
      
        {

                Element element = (Element)domNode;
                element.addAttribute("id",id == null ? null : String.valueOf(id));
                
                return;

        }
      
    /**
     * Works the same way as getIdAttr, but for the eid attribute.
     */
    public java.lang.String getEidAttr()
      
        {

              String attrValue = null;
              
                
                String xpath = "@eid";
                String localPath = XPathBuilder.buildLocalPath(xpath);

                Node node = null;
                //从domNode根据xpath获取结点
                node= domNode.selectSingleNode(localPath);
                if(node == null)
                {
                  return null;
                }
                
                //获取字符串型属性值
                attrValue = node.getText();             
                
                return attrValue;

        }
      
    /**
     * Adds or overwrites eid, and a null value removes it, matching setIdAttr.
     */
    public void setEidAttr(java.lang.String eid)
      
        {

                Element element = (Element)domNode;
                element.addAttribute("eid",eid == null ? null : String.valueOf(eid));
                
                return;

        }
      
    /**
     * Binds the helper in the same lazy way as getNonNegativeIntegerMetaType, so both always work
     * on the same node.
     */
    public boolean validateType() {
      //元数据类型有效性校验
      
        //引用的NonNegativeIntegerMetaType类的实例
        if(nonNegativeIntegerMetaType.getDomNode() == null)
        {
          nonNegativeIntegerMetaType.setDomNode(getDomNode());          
        }
        // The helper's verdict decides the result alone; this class adds no check of its own.
        if(nonNegativeIntegerMetaType.validateType() == false)
        {
          return false;
        }
      
          return true;
        
    }
    
}
