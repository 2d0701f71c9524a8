package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Wrapper view of a PostingIdentifier element; its path methods treat paths relative to that
 * element.
 */
public interface PostingIdentifier {
  /**
   * 根据xpath取得节点
   *
   * @param nodeXPath 相对于当前元素的XPath，为null时为当前节点
   *
   * @return 返回单个节点
   */
  public Object getNodeByXPath(String nodeXPath);

  /**
   * 根据xpath取得节点
   *
   * @param nodeXPath 相对于当前元素的XPath，为null时为当前节点
   *
   * @return 返回多个节点
   */
  public List getNodesByXPath(String nodeXPath);

  /**
   * 根据xpath取得属性的值或元素的文本
   *
   * @param nodeXPath 相对于当前元素的XPath，为null时为当前节点
   *
   * @return 单个属性或元素的值
   */
  public String getValueByXPath(String nodeXPath);

  /**
   * 根据xpath取得属性的值或元素的文本
   *
   * @param nodeXPath 相对于当前元素的XPath，为null时为当前节点
   *
   * @return 多个属性或元素的值
   */
  public List getValuesByXPath(String nodeXPath);

  /**
   * 获取当前节点的xpath
   *
   * @return
   */
  public String getXPath();

  /**
   * 根据xpath设置属性的值或元素的文本
   *
   * @param nodeXPath 相对于当前元素的XPath，为null时为当前节点
   * @param text 要设置的内容
   *
   * @throws CNMLException
   */
  public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

  /**
   * 返回当前节点的XML形式字符串
   *
   * @return
   */
  public String asXML();

  /**
   * 获取元素的字符串值
   *
   * @return 元素的字符串值
   */
  public String getText();

  /**
   * 设置元素的字符串值
   *
   * @param text 元素的字符串值
   *
   */
  public void setText(String text);

  /**
   * 是否包含CDATA内容,是返回true，不是返回false，出错返回CNMLException.
   *
   * @return 是否包含CDATA节点
   */
  public boolean hasCDATA() throws CNMLException;

  /**
   * 获取包括xml显示的字符串
   *
   * @return 返回包含字符串CDATA，XML和HTML段落
   *
   */
  public String getXML();

  /**
   * 获取包括xml显示的字符串
   *
   * @return 返回包含字符串CDATA，XML和HTML段落
   *
   */
  public String getXMLText();

  /**
   * 设置元素的字符串值,并使该字符串用CDATA节点保存
   *
   * @param text 元素的字符串值
   *
   */
  public void setContentCDATA(String text);

  /**
   * 设置元素的HTML内容
   *
   * @param text 元素的字符串值
   *
   * @throws CNMLException
   */
  public void setContentHTML(String text) throws CNMLException;

  /**
   * 获取属性lang的值
   *
   * @return lang的值
   */
  public String getLangAttr();

  /**
   * 设置属性lang的值
   *
   * @param lang 属性lang的值
   */
  public void setLangAttr(String lang);

  /**
   * 判断类型属性值是否有效，是就返回true，否则返回false.
   *
   * @return true或false
   */
  public boolean validateType();
}
