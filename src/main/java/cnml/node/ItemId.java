package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
  * 接口类型，接口中只定义方法。
  */

public interface ItemId {

//*** Process Method ***//

  /**
   * 通过子节点的XPath获得下级节点。
   * @param nodeXPath String 节点XPath
   * @return IDom4jNodeObject 子节点对象
   */
  Object getNodeByXPath(String nodeXPath);

 /**
   * 通过子节点的XPath获得符合条件的下级节点数组。
   * @param nodeXPath String 节点XPath
   * @return List 子节点对象动态数组
   */
  List getNodesByXPath(String nodeXPath);

  /**
   * 通过子节点的XPath获得节点值。
   * @param nodeXPath String 节点XPath
   * @return String 节点值
   */
  String getValueByXPath(String nodeXPath);

 /**
   * 通过子节点的XPath获得符合条件的节点值数组。
   * @param nodeXPath String 节点XPath
   * @return List 子节点值动态数组
   */
  List getValuesByXPath(String nodeXPath);

  /**
   * 获得本节点的XPath。
   * @return String 节点XPath
   */
  String getXPath();

  /**
   * 通过子节点的XPath设置节点值为指定值。
   * @param nodeXPath String 节点XPath
   * @param text String 要设置的节点值
   * @throws CNMLException
   */
  void setValueByXPath(String nodeXPath, String text) throws CNMLException;

  /**
   * 获得本节点的XML。
   * @return String 本节点的完整XML
   */
  String asXML();

  /**
   * 获得本节点的值。
   * @return String 本节点返回的值
   */
  String getText();

  /**
   * 设置本节点值。
   * @param text String 要设置的值
   */
  void setText(String text);

  /**
   * 判断本节点是否带有CDATA。
   * @return true:带有, false:不带
   * @throws CNMLException
   */
  boolean hasCDATA() throws CNMLException;

  /**
   * 获得本节点的XML，并且去除外部节点标记。
   * @return String 去除外部节点标记的XML
   */
  String getXML();

  /**
   * 获得本节点的所有文本，包含子节点的所有文本。
   * @return String 返回的全部文本
   */
  String getXMLText();

  /**
   * 设置CDATA内容。
   * @param content String CDATA内容
   */
  void setContentCDATA(String content);

  /**
   * 设置为HTML中的元素。
   * @param domXML String HTML中的元素
   * @throws CNMLException
   */
  void setContentHTML(String domXML) throws CNMLException;

}
