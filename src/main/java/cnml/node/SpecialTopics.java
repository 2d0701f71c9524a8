package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Contract for a container whose repeated children are all named SpecialTopic. Indexes in the list
 * methods count from 0.
 */
public interface SpecialTopics {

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
   * 结点值包括属性节点，文本节点，元素节点。Abstract、Comment、DataContent、LogContent元素的值设为CDATA段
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
   * @return 本结点以<code>SpecialTopics</code>为最外层标记的XML字串
   */
  public String asXML ();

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
   * 获得数组结点中指定位置的结点
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param index
   *            索引位置，从0起计数
   * @return 对应位置的结点
   */
  public cnml.node.SpecialTopic getSpecialTopic (int index);

  /**
   * 获得数组结点中指定位置的结点的文本内容
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param index
   *            索引位置，从0起计数
   * @return 对应位置的结点的文本内容
   */
  public String getSpecialTopicText (int index);

  /**
   * 获得本节点下所有的同名子节点的文本内容，存放在一个列表中
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 这些节点的文本内容的List
   */
  public List getSpecialTopicTextList ();

  /**
   * 获得本节点下所有的同名子节点，存放在一个列表中
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 这些节点的List
   */
  public List getSpecialTopicList ();

  /**
   * 添加一个新结点结点
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @return 新建的结点，<code>SpecialTopic</code>
   */
  public cnml.node.SpecialTopic addSpecialTopic ();

  /**
   * 添加一个新结点结点，并设定文本内容
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param text
   *            文本内容
   * @return 新建的结点，<code>SpecialTopic</code>
   */
  public cnml.node.SpecialTopic addSpecialTopicWithText (String text);

  /**
   * 删除指定位置的结点
   *
   * baseNodeContent
   *
   * @partOne
   *
   * @param index
   *            索引位置，从0起计数
   */
  public void removeSpecialTopic (int index);

  /**
   * 删除所有数组结点
   *
   * baseNodeContent
   *
   * @partOne
   *
   */
  public void removeAllSpecialTopic ();
}
