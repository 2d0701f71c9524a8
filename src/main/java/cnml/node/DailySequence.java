/*
 * Declares the operations of a wrapper around one node: XPath queries relative to it, reading and
 * writing its text, serializing it, replacing its child content with CDATA or parsed XML, and a
 * mode attribute.
 */
package cnml.node;

/**
 * The two string constants are the documented values of the mode attribute; the implementation's
 * setModeAttr stores any string without checking against them.
 */
public interface DailySequence 
{
  //属性声明
  // max 最大值
  public static final String ENUM_ATTRIBUTE_MODE_MAX = "max";
  // min 最小值
  public static final String ENUM_ATTRIBUTE_MODE_MIN = "min";

  /** 
   * 根据XPath查询Dom4jNode( 单个) 
   */
  public Object getNodeByXPath(String xPath);

  /** 
   * 根据XPath查询Dom4jNode列表( 多个) 
   */
  public java.util.List getNodesByXPath(String xPath);

  /** 
   * 根据XPath查询文本内容( 单个) 
   */
  public String getValueByXPath(String xPath);

  /** 
   * 根据XPath查询文本内容列表( 多个) 
   */
  public java.util.List getValuesByXPath(String xPath);

  /** 
   * 获取元素的XPath路径 
   */
  public String getXPath();

  /** 
   * 根据XPath设置文本内容 
   */
  public void setValueByXPath(String xPath, 
    String nodeValue)
    throws cnml.apiengine.baseException.CNMLException ;

  /** 
   * 获取元素的XML格式 
   */
  public String asXML();

  /** 
   * 获取文本信息 
   */
  public String getText();

  /**
   * 设置文本内容
   */
   public void setText(String text);

  /** 
   * 判断是否包含CDATA节点 
   */
  public boolean hasCDATA()
    throws cnml.apiengine.baseException.CNMLException ;

  /** 
   * 获取不包含CDATA节点的XML 
   */
  public String getXML();

  /** 
   * 过滤所有Tag标签及其内容——包含CDATA节点 
   */
  public String getXMLText();

  /**
   * 替换CDATA内容
   */
  public void setContentCDATA(String content);
  
  /** 
   * 插入HTMLDOM，替换已有函数中的内容 
   */
  public void setContentHTML(String DomXML)
    throws cnml.apiengine.baseException.CNMLException ;

  /** 
   * 获取mode属性值 
   *  计算模式: 最小值或最大值
   */
  public String getModeAttr();

  /** 
   * 设置mode属性值 
   *  计算模式: 最小值或最大值
   */
  public void setModeAttr(String modeAttr);
}
