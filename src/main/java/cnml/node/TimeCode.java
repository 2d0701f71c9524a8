package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * A time code element is typed by its xsi:type attribute; the two constants are the values getType
 * returns for the two known types.
 */
public interface TimeCode {

  /**
   * 相对路径查找XPath，要加@*[name()= 'xsi:type']
   * 如果是类型DatetimeMetaType xpath='@*[name()="xsi:type" and .="DatetimeMetaType"]'
   * 如果是timePointType xpath='@*[name()="xsi:type" and .="timePointType"]'
   */  
  public int DATETIMEMETATYPE = 0;

  /**
   * 相对路径查找XPath，要加@*[name()= 'xsi:type']
   * 如果是类型DatetimeMetaType xpath='@*[name()="xsi:type" and .="DatetimeMetaType"]'
   * 如果是timePointType xpath='@*[name()="xsi:type" and .="timePointType"]'
   */  
  public int TIMEPOINTTYPE = 1;

  /**
   * 从某个节点开始查找到里面某个指定的唯一的子节点
   */
  public Object getNodeByXPath(String nodeXPath);

  /**
   * 从某个节点开始查找到里面某个指定的子节点列表
   */
  public List getNodesByXPath(String nodeXPath);

  /**
   * 从某个节点开始查找到里面某个指定的唯一的子节点的值
   */
  public String getValueByXPath(String nodeXPath);

  /**
   * 从某个节点开始查找到里面某个指定的子节点列表的值
   */
  public List getValuesByXPath(String nodeXPath);

  /**
   * 得到某个节点相对与文档的XPath路径
   */
  public String getXPath();

  /**
   * 从某个节点开始查找到里面某个指定的唯一的子节点，并找到该子节点后对该子节点的值重新赋值
   */
  public void setValueByXPath(String nodeXPath,String text)
      throws CNMLException;

  /**
   * 得到某个节点为根节点的xml数据片段
   */
  public String asXML();

  /**
   * 得到某个节点的纯text数据，如果是CData中的内容，就是字符串
   */
  public String getText();

  /**
   * 设置某个节点的纯text值，如果是CData中的内容，就是字符串
   */
  public void setText(String text);

  /**
   * 判断某段xml中是否存在CData段
   */
  public boolean hasCDATA()
       throws CNMLException ;

  /**
   * 得到某个节点为根节点的xml数据片段，不带自己的外部标签，例如去掉selfnode首尾的<name>和</name>
   */
  public String getXML();

  /**
   * 得到某个节点为根节点的xml数据片段的纯text的值，选择的节点除去自己标签外，都是文本，包括CDATA内容
   */
  public String getXMLText();

  /**
   * 设置某个节点下的数据为CDATA
   */
  public void setContentCDATA(String content);

  /**
   * 设置符合xml规范的HTML,把HTML的xml resultHtml置入某个节点， [注意:此html必须符合严格的XML规范,否则置入的内容可能产生问题]
   */
  public void setContentHTML(String domXML)
      throws CNMLException ;

  /**
   * 得到某个节点的id属性
   */
  public String getIdAttr();

  /**
   * 设置某个节点的id属性
   */
  public void setIdAttr(String id);

  /**
   * 得到某个节点的eid属性
   */
  public String getEidAttr();

  /**
   * 设置某个节点的eid属性
   */
  public void setEidAttr(String eid);

  /**
   * 验证对象内容的合法性
   */
  public boolean validateType();

  /**
   * 获得获取的对象类型 本接口中 DATETIMEMETATYPE 为 DatetimeMetaTypeImpl TIMEPOINTTYPE 为 timePointTypeImpl
   */
  public int getType();

}
