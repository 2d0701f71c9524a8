/*
 * Wraps one dom4j element for the DailySequence interface. XPath lookups are resolved relative to
 * it, and they either wrap matched elements in classes chosen by element name, return text, or
 * write text back. setValueByXPath stores the content of four fixed element names as CDATA. The
 * content setters replace every child of the element with a single CDATA node or a parsed XML
 * root. setDomNode must come first, since every method dereferences the stored node.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class DailySequenceImpl 
  implements DailySequence,cnml.apiengine.baseInterface.IDom4jNodeObject 
{
  // 声明
  private Node domNode;

  /** 
   * 获取Dom4j节点 
   */
  public Node getDomNode()
  {
    return domNode;
  }

  /** 
   * 设置Dom4j节点 
   */
  public void setDomNode(Node _domNode)  
  {
    domNode=_domNode;
  }

  /** 
   * 根据XPath查询Dom4jNode( 单个) 
   */
  public Object getNodeByXPath(String nodeXPath)
  {
    // 声明
    String xPath="${nodeXPath}";
    xPath=cnml.apiengine.baseUtil.StringUtil.replace(xPath,"${nodeXPath}",
      String.valueOf(nodeXPath));

    // 匹配子对象
    xPath=cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xPath);
    // The path goes through buildStepLocalPath before evaluation; only the first match is wrapped.
    Node sonNode=domNode.selectSingleNode(xPath);
    if (sonNode == null )
    {
      return null;
    }
    
    // 获取元素名称
    String eleName=null;
    eleName=sonNode.getName();
    if (eleName == null) 
    {
      return null;
    }
      
    IDom4jNodeObject sonObj=null;
    // The element name selects the class, so an element named DataContent becomes
    // cnml.node.DataContentImpl; any failure to load, instantiate or cast yields null.
    try
    {
      // 获取实现类
      Class implClass=Class.forName(new StringBuffer("cnml.node.")
                      .append(eleName)
                      .append("Impl")
                      .toString());
      // 生成对象
      sonObj=(IDom4jNodeObject) implClass.newInstance(); 
      sonObj.setDomNode(sonNode);
    }
    catch (Exception e)
    {
      return null;
    }
    
    return sonObj;
  }

  /** 
   * 根据XPath查询Dom4jNode列表( 多个) 
   */
  public java.util.List getNodesByXPath(String nodeXPath)
  {
    // 声明
    String xPath="${nodeXPath}";
    xPath=cnml.apiengine.baseUtil.StringUtil.replace(xPath,"${nodeXPath}",
      String.valueOf(nodeXPath));

    // 匹配子对象
    xPath=cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xPath);
    // No match gives an empty list; a single unnamed match or unloadable class discards the whole
    // list and returns null.
    List sonNodeList=domNode.selectNodes(xPath);
    if (sonNodeList == null )
    {
      return null;
    }
  
    // 生成接口对象表
    List wObjList=new ArrayList();
    for (int i=0; i<sonNodeList.size();i++)
    {
      // 获取元素
      Node sonNode=(Node)sonNodeList.get(i); 
    
      IDom4jNodeObject sonObj=null;
      try 
      {
        // 获取元素名称
        String eleName=null;
        eleName=sonNode.getName();
        if (eleName == null) 
        {
          return null;
        }

        // 获取实现类
        Class implClass=Class.forName(new StringBuffer("cnml.node.")
                        .append(eleName)
                        .append("Impl")
                        .toString());
        // 生成对象
        sonObj=(IDom4jNodeObject) implClass.newInstance(); 
        sonObj.setDomNode(sonNode);
      }
      catch (Exception e)
      {
        return null;
      }

      // 加入接口对象表
      wObjList.add(sonObj);
    }
    
    return wObjList;
  }

  /** 
   * 根据XPath查询文本内容( 单个) 
   */
  public String getValueByXPath(String nodeXPath)
  {
    // 声明
    String xPath="${nodeXPath}";
    xPath=cnml.apiengine.baseUtil.StringUtil.replace(xPath,"${nodeXPath}",
      String.valueOf(nodeXPath));

    // 匹配子对象
    xPath=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xPath);
    Node sonValueNode=null;
    sonValueNode=domNode.selectSingleNode(xPath);
    if (sonValueNode == null )
    {
      return null;
    }

    // 封装文本内容
    String sonValue=sonValueNode.getText();

    // 返回文本内容
    return sonValue;
  }

  /** 
   * 根据XPath查询文本内容列表( 多个) 
   */
  public java.util.List getValuesByXPath(String nodeXPath)
  {
    // 声明
    String xPath="${nodeXPath}";
    xPath=cnml.apiengine.baseUtil.StringUtil.replace(xPath,"${nodeXPath}",
      String.valueOf(nodeXPath));

    // 匹配子对象
    xPath=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xPath);
    // Collects the text of every match in document order; if getText throws for any node, the call
    // returns null.
    List sonNodeList=domNode.selectNodes(xPath);
    if (sonNodeList == null )
    {
      return null;
    }
  
    List wObjList=new ArrayList();
    for (int i=0; i<sonNodeList.size();i++)
    {
      // 获取元素
      Node sonNode=(Node)sonNodeList.get(i); 
      String sonValue=null; 
      try
      {
        // 封装文本内容
        sonValue=sonNode.getText(); 
      }
      catch (Exception e)
      {
        return null;
      }
      // 加入文本内容表
      wObjList.add(sonValue);
    }
    
    return wObjList;
  }

  /** 
   * 获取元素的XPath路径 
   */
  public String getXPath()
  {
    // dom4j's unique path adds positional indexes where siblings share a name, so it identifies
    // this exact node.
    return domNode.getUniquePath();
  }

  /** 
   * 根据XPath设置文本内容 
   */
  public void setValueByXPath(String nodeXPath, 
    String value)
    throws cnml.apiengine.baseException.CNMLException 
  {
    // 声明
    String xPath="${nodeXPath}";
    xPath=cnml.apiengine.baseUtil.StringUtil.replace(xPath,"${nodeXPath}",
      String.valueOf(nodeXPath));

    // 匹配子对象
    xPath=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xPath);
    Node sonValueNode=null;

    // 选择文本内容节点
    sonValueNode=domNode.selectSingleNode(xPath); 
    // Unlike the getters, a failed lookup throws NodeNotFoundException instead of returning null;
    // a matched node without a name, such as a text node, is rejected the same way.
    if (sonValueNode == null )
    {
      throw new cnml.apiengine.baseException.NodeNotFoundException();
    }

    // 获得节点名称
    String nodeName=null;
    nodeName=sonValueNode.getName();

    if (nodeName == null )
    {
      throw new cnml.apiengine.baseException.NodeNotFoundException();
    }
    // Trimming lets a name with surrounding spaces still match; the four names below are compared
    // case-sensitively.
    nodeName=nodeName.trim();

    // 以下元素的内容以CDATA节点保存
    if ((nodeName.equals("Abstract")) 
      || (nodeName.equals("Comment")) 
      || (nodeName.equals("DataContent")) 
      || (nodeName.equals("LogContent"))) 
    {
      // For these elements every existing child is replaced by one CDATA node holding the value,
      // so markup characters stay literal text; the cast assumes the match is an Element.
      List contentList=new ArrayList();
      
      // 建立CDATA文本节点
      org.dom4j.CDATA CDATANode=org.dom4j.DocumentHelper.createCDATA((value == null)?null:String.valueOf(value));
      contentList.add(CDATANode);

      ((Element) sonValueNode).setContent(contentList);
    }
    else
    {
      // 封装文本内容
      sonValueNode.setText(value);
    }
  }

  /** 
   * 获取元素的XML格式 
   */
  public String asXML() 
  {
    // 声明
    String xPath=".";
    Node rootNode=null;

    // 匹配根节点
    xPath=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xPath);
    rootNode=domNode.selectSingleNode(xPath);
    if (rootNode == null) 
    {
      return null;
    }    
    else     
    {
      String value=rootNode.asXML();

      // 返回元素XML
      return value;
    }
  }

  /** 
   * 获取文本信息 
   */
  public String getText() 
  {
    // 声明
    String xPath=".";
    Node contentNode=null;

    // 获得内容节点
    xPath=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xPath);
    contentNode=domNode.selectSingleNode(xPath);
    if (contentNode==null) 
    {
      return null;
    }

    // 封装文本内容
    String value=contentNode.getText();

    // 返回文本内容
    return value;
  }

  /**
   * 设置文本内容
   */
   public void setText(String text)
   {
     // 声明
     String xPath=".";
     // The path . is evaluated without XPathBuilder, so the text is written to the wrapped node
     // itself.
     Node contentNode=null;
      
     // 获取根节点    
     contentNode=domNode.selectSingleNode(xPath);
     
     // 设置文本内容
     if (contentNode != null) 
     {
       contentNode.setText((text == null)?null:String.valueOf(text));
     }
   }

  /** 
   * 判断是否包含CDATA节点 
   */
  public boolean hasCDATA() 
    throws cnml.apiengine.baseException.CNMLException 
  {
    // Looks only at direct children, not descendants, and stops at the first CDATA section; the
    // node must be an Element.
    Element currElement=(Element) domNode;
    List contentList=currElement.content();

    // 遍历子节点
    for (int i=0;i<contentList.size();i++)
    {
        Node contentNode=(Node) contentList.get(i);
        if (contentNode.getNodeType()==org.dom4j.Node.CDATA_SECTION_NODE)
        {
          return true;
        }
    }
    return false;
  }

  /** 
   * 获取不包含CDATA节点的XML 
   */
  public String getXML() 
  {
    // 声明
    String xPath=".";
    Node rootNode=null;

    // 匹配根节点
    xPath=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xPath);
    rootNode=domNode.selectSingleNode(xPath);
    if (rootNode == null) 
    {
      return null;
    }    
    else     
    {
      // The element's serialization, including its own tag, is handed to
      // StringUtil.removeOutsideTag.
      String value=rootNode.asXML();

      // 去除外层标签
      return cnml.apiengine.baseUtil.StringUtil.removeOutsideTag(value); 
    }
  }

  /** 
   * 过滤所有Tag标签及其内容——包含CDATA节点 
   */
  public String getXMLText()
  {
    // 声明
    String xPath=".";
    Node rootNode=null;

    // 匹配根节点
    xPath=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xPath);
    rootNode=domNode.selectSingleNode(xPath);
    if (rootNode == null) 
    {
      return null;
    }    
    else     
    {
      // The serialization, with its CDATA sections, is handed to StringUtil.filterAllTag.
      String value=rootNode.asXML();
      
      // 过滤所有标签
      return cnml.apiengine.baseUtil.StringUtil.filterAllTag(value);
    }
  }

  /**
   * 替换CDATA内容
   */
  public void setContentCDATA(String CDATAContent)
  {
    // All child content, both text and elements, is discarded and replaced by one CDATA node;
    // attributes are not part of dom4j content and are kept.
    Element currElement=(Element) domNode;
    
    // 建立新列表
    List contentList=new ArrayList();

    // 建立CDATA文本节点
    org.dom4j.CDATA CDATANode=org.dom4j.DocumentHelper.createCDATA((CDATAContent == null)?null:String.valueOf(CDATAContent));
    contentList.add(CDATANode);

    // 设置子节点
    currElement.setContent(contentList);
  }

  /** 
   * 插入HTMLDOM，替换已有函数中的内容 
   */
  public void setContentHTML(String DomXML) 
    throws cnml.apiengine.baseException.CNMLException 
  {
    Element currElement=(Element) domNode;

    // 建立新列表
    List contentList=new ArrayList();
    Document doc=null;
    try
    {
      // 解析XML字符串
      SAXReader reader=new SAXReader();
      // These three features turn off external general entities, external parameter entities and
      // external DTD loading, so the parser reads only the given string.
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // A null argument makes the StringReader constructor throw, and that, like any parse error,
      // is reported as CNMLException.
      doc=reader.read(new StringReader((DomXML == null)?null:String.valueOf(DomXML)));
    }
    catch (Exception e)
    {
      throw new cnml.apiengine.baseException.CNMLException("输入的字符串不是一个合法的XML");
    }

    // 获取根元素
    Node contentNode=doc.getRootElement();
    // The parsed root element becomes the only content, so the element's previous content is
    // replaced by that one subtree.
    contentList.add(contentNode);

    // 设置子节点
    currElement.setContent(contentList);
  }

  /** 
   * 获取mode属性值 
   *  计算模式: 最小值或最大值
   */
  public String getModeAttr() 
  {
    // 声明
    String xPath="@mode";
    Node attrNode=null;

    // 获得属性节点
    xPath=cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xPath);
    // Here the @mode path first passes through buildLocalPath; a missing attribute yields null.
    attrNode=domNode.selectSingleNode(xPath);
    if (attrNode==null) 
    {
      return null;
    }

    // 封装属性值
    String value=attrNode.getText();

    // 返回属性值
    return value;
  }

  /** 
   * 设置mode属性值 
   *  计算模式: 最小值或最大值
   */
  public void setModeAttr(String modeAttr)
  {
    // 加入属性值
    Element e=(Element) domNode;
    // Requires an Element; null removes the attribute, and any other string is stored without
    // checking it against the max and min constants.
    e.addAttribute("mode",(modeAttr == null)?null:String.valueOf(modeAttr)); 
  }

}
