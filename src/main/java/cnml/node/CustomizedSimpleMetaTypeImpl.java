/*
 * Wraps one dom4j node for the CustomizedSimpleMetaType interface. The id, eid and name attributes
 * are read and written directly on that node. XPath queries are resolved relative to it, and each
 * matched element is wrapped in a new object whose class is chosen from the element name.
 * setDomNode must be called first, because every other method dereferences the stored node.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class CustomizedSimpleMetaTypeImpl 
  implements CustomizedSimpleMetaType,cnml.apiengine.baseInterface.IDom4jNodeObject 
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
   * 获取id属性值 
   *  文档ID号
   */
  public String getIdAttr() 
  {
    // 声明
    String xPath="@id";
    // The attribute is selected relative to the wrapped node: an absent attribute gives null,
    // while an attribute that is present but empty gives an empty string.
    Node attrNode=null;

    // 获得属性节点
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
   * 设置id属性值 
   */
  public void setIdAttr(String idAttr)
  {
    // 加入属性值
    Element e=(Element) domNode;
    // The cast throws ClassCastException unless the wrapped node is an Element; a null argument is
    // passed on as null, which dom4j's addAttribute treats as removing the attribute.
    e.addAttribute("id",(idAttr == null)?null:String.valueOf(idAttr)); 
  }

  /** 
   * 获取eid属性值 
   *  外部ID
   */
  public String getEidAttr() 
  {
    // 声明
    String xPath="@eid";
    Node attrNode=null;

    // 获得属性节点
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
   * 设置eid属性值 
   */
  public void setEidAttr(String eidAttr)
  {
    // 加入属性值
    Element e=(Element) domNode;
    // Same rules as setIdAttr: the node must be an Element, and null removes the attribute.
    e.addAttribute("eid",(eidAttr == null)?null:String.valueOf(eidAttr)); 
  }

  /** 
   * 获取name属性值 
   *  类型化元素名称
   */
  public String getNameAttr() 
  {
    // 声明
    String xPath="@name";
    Node attrNode=null;

    // 获得属性节点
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
   * 设置name属性值 
   */
  public void setNameAttr(String nameAttr)
  {
    // 加入属性值
    Element e=(Element) domNode;
    e.addAttribute("name",(nameAttr == null)?null:String.valueOf(nameAttr)); 
  }

  /** 
   * 根据XPath查询Dom4jNode( 单个) 
   */
  public Object getNodeByXPath(String nodeXPath)
  {
    // 声明
    String xPath="${nodeXPath}";
    // The argument is substituted into a placeholder template; String.valueOf turns a null
    // argument into the text null before substitution.
    xPath=cnml.apiengine.baseUtil.StringUtil.replace(xPath,"${nodeXPath}",
      String.valueOf(nodeXPath));

    // 匹配子对象
    xPath=cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xPath);
    // The path is rewritten by buildStepLocalPath and evaluated with the wrapped node as context;
    // only the first match is used.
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
    // Reflection maps the element name to a class, so an element named DailySequence becomes
    // cnml.node.DailySequenceImpl; a missing class, a failed instantiation or a failed cast to
    // IDom4jNodeObject all end in the catch and yield null.
    try
    {
      // 获取实现类
      Class implClass=Class.forName(new StringBuffer("cnml.node.")
                      .append(eleName)
                      .append("Impl")
                      .toString());
      // 生成对象
      sonObj=(IDom4jNodeObject) implClass.newInstance(); 
      // The wrapper shares the matched node, so later changes through it write into the same
      // document.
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
    // Each match is wrapped as in getNodeByXPath; no match gives an empty list, but one match with
    // a null name or an unloadable class makes the whole call return null instead of a partial
    // list.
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
    // Unlike the node lookups, this uses buildLocalPath and returns the matched node's text rather
    // than a wrapper.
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
     // The path . is evaluated directly, without XPathBuilder, so the text goes to the wrapped
     // node itself, whereas getText reads through buildLocalPath.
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
   * 验证数据正确性 
   *  true 通过验证
   *  false 验证不通过( 数据错误)
   */
  public boolean validateType() 
  {
    // 获取文本内容
    String content=this.getText();
    // Missing text fails; an empty pattern or empty text passes; otherwise Pattern.matches must
    // match the whole text, so with pattern [0-9]+ the text 12 passes and 12a fails.
    if (content == null) 
    {
      return false;
    }
    
    // 正则表达式
    String reg="";
    
    // 判断正则表达式是否存在
    if ((reg.equals("")) || (content.equals("")))
    {
      return true;
    }
    else
    {
      // 正则表达式比对
      return java.util.regex.Pattern.matches(reg,content);
    }
  }

}
