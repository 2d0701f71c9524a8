package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Contract for a StandardRate leaf element. Its setValueByXPath documentation names no CDATA
 * special cases.
 */
public interface StandardRate {

  /**
   * 根据XPath查找结点
   *
   * 如果节点没有找到，则返回null
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param nodeXPath
   * @return 查找到的节点或者null
   */
  public Object getNodeByXPath (String nodeXPath);

  /**
   * 根据XPath查找结点
   *
   * 如果节点没有找到，则返回null
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param xpath
   * @return 查找到的节点或者null
   */
  public List getNodesByXPath (String xpath);

  /**
   * 根据xpath返回某个节点的值
   *
   * 结点值包括属性节点，文本节点，元素节点。如果XPath不合法，或者节点不存在，返回<code>null</code>
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param nodeXPath
   *            相对于本结点的某个子孙属性节点或者文本节点地XPath，格式X1/X2/.../Xn/a或者X1/X2/.../Xn/child::text()。
   * @return 查找到的结点值, 或者<code>null</code>
   */
  public String getValueByXPath (String nodeXPath);

  /**
   * 根据xpath返回某个节点的值
   *
   * 结点值包括属性节点，文本节点，元素节点。如果XPath不合法，或者节点不存在，返回<code>null</code>
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param nodeXPath
   *            相对于本结点的某个子孙属性节点或者文本节点地XPath，格式X1/X2/.../Xn/a或者X1/X2/.../Xn/child::text()。
   * @return 查找到的结点值List, 或者<code>null</code>
   */
  public List getValuesByXPath (String nodeXPath);

  /**
   * 获得本结点的唯一XPath
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return XPath字串
   */
  public String getXPath ();

  /**
   * 根据xpath设置某个节点的值
   *
   * 结点值包括属性节点，文本节点，元素节点。
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param nodeXPath
   *            相对于本结点的某个子孙属性节点或者文本节点地XPath，格式X1/X2/.../Xn/a或者X1/X2/.../Xn/child::text()。
   * @param value
   *            要设定的值
   * @exception CNMLException
   */
  public void setValueByXPath (String nodeXPath, String value) throws CNMLException;

  /**
   * 将本结点的XML信息输出
   *
   * 返回的XML信息经过了规范化，元素和属性的内容经过了转义等。
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 本结点以<code>StandardRate</code>为最外层标记的XML字串
   */
  public String asXML ();

  /**
   * 返回本元素的文本
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 元素的文本
   */
  public String getText ();

  /**
   * 设置本元素的文本
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param text
   *            元素的文本
   */
  public void setText (String text);

  /**
   * 判断本元素内容是否采用了CDATA段
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 是否使用了CDATA段
   * @exception CNMLException
   */
  public boolean hasCDATA () throws CNMLException;

  /**
   * 将本结点的XML信息输出
   *
   * 返回的XML信息经过了规范化，元素和属性的内容经过了转义等。
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 本结点中除<code>StandardRate</code>标记外的XML子串
   */
  public String getXML ();

  /**
   * 将本结点的文本用XML信息输出
   *
   * 本结点中的任何XML标记求均变更为<code>&lt;</code> 、<code>&gt;</code>等字符。
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 本结点除<code>StandardRate</code>标记外的文本化的XML子串
   */
  public String getXMLText ();

  /**
   * 设置本元素的内容为唯一的CDATA子结点
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param content
   *            内容
   */
  public void setContentCDATA (String content);

  /**
   * 设置本元素的内容为一段HTML文本
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param domXML
   *            XML文件
   * @exception CNMLException 输入的字符串不是一个合法的XML
   */
  public void setContentHTML (String domXML) throws CNMLException;

  /**
   * 返回id属性
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return id属性值
   */
  public String getIdAttr ();

  /**
   * 设置id属性
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param id
   *            要设置的id属性值
   */
  public void setIdAttr (String id);

  /**
   * 返回eid属性
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return eid属性值
   */
  public String getEidAttr ();

  /**
   * 设置eid属性
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param eid
   *            要设置的eid属性值
   */
  public void setEidAttr (String eid);

  /**
   * 对CNML基本类型的元数据特有方法
   *
   * 判断这个字符串是否符合CNML基本类型的要求
   *
   * baseMetaType
   *
   * @partOne
   *
   * @return 验证是否通过
   */
  public boolean validateType ();
}
