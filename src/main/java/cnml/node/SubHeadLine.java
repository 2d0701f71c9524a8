package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Text-node view of a SubHeadLine element: XPath lookups relative to it, CDATA or HTML content
 * replacement, and the xml:lang attribute.
 */
public interface SubHeadLine {

  /**
   * 根据xpath表达式获取一个节点对象，该方法只适合用来获取单一节点对象，
   * xpath表达式作用的上下文环境限制在该节点对象的子树内。
   * @param nodeXPath：xpath表达式
   * @return: 如果找到符合xpath表达式的节点对象，就构建成相应的Impl对象实例，否则返回null
   */
  public Object getNodeByXPath(String nodeXPath);

  /**
   * 根据xpath表达式获取节点对象列表，该方法适合用来获取多个节点的对象，
   * xpath表达式作用的上下文环境限制在该节点对象的子树内。
   * @param nodeXPath：xpath表达式
   * @return: 找到的节点构造成的相应Impl对象实例列表，某个节点无法构造时返回null
   */
  public List getNodesByXPath(String nodeXPath);

  /**
   * 根据xpath表达式获取一个节点的文本内容。
   * @param nodeXPath：xpath表达式
   * @return: 成功则返回节点的值，如果该节点不存在，则返回null
   */
  public String getValueByXPath(String nodeXPath);

  /**
   * 根据xpath表达式获取节点文本内容的列表，该方法适合用来获取多个节点的值。
   * @param nodeXPath：xpath表达式
   */
  public List getValuesByXPath(String nodeXPath);

  /**
   * 获取本节点xml文档的绝对路径（XPath）
   */
  public String getXPath();

  /**
   * 根据xpath表达式设置一个节点的文本内容，如果表达式的节点不存在，则抛出NodeNotFoundException异常。
   * @param nodeXPath：xpath表达式
   * @param text：需要设置的值
   * @throws CNMLException：xpath节点不存在或设置对象的时候出错
   */
  public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

  /**
   * 本节点（包括子节点）对应的dom4j内存字符串,并且不过虑掉无效的空格、制表符和换行符
   */
  public String asXML();

  /**
   * 返回SubHeadLine本元素的字符串数据。
   */
  public String getText();

  /**
   * 设置SubHeadLine本元素的字符串数据。
   */
  public void setText(String text);

  /**
   * 判断该节点内容是否为CDATA
   * @return boolean
   * @throws CNMLException
   */
  public boolean hasCDATA() throws CNMLException;

  /**
   * 取得该节点内容的XML代码
   * @return String
   */
  public String getXML();

  /**
   * 取得该节点内容的XML代码（去除所有标签后的字符串）
   * @return String
   */
  public String getXMLText();

  /**
   * 设置CDATA内容
   * @param content
   */
  public void setContentCDATA(String content);

  /**
   * 设置HTML片段
   * @param domXML: HTML文档片段
   */
  public void setContentHTML(String domXML) throws CNMLException;

  /**
   * 获取Xml语言。
   */
  public String getLangAttr();

  /**
   * 设置Xml语言。
   */
  public void setLangAttr(String lang);

  /**
   * <p>验证节点是否有效
   */
  public boolean validateType();

}
