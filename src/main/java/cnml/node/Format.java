/*
 * Declares the contract for a node wrapper that can be queried and updated by XPath and that
 * exposes scheme, topicRef, id and eid attributes. It also manages repeatable name and description
 * children by position. Each child kind has lookups by index, whole lists of nodes or texts,
 * several add variants, and removal by index or all at once. getType reports which of the three
 * declared codes applies. setValueByXPath is the only method declared to throw CNMLException.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Lookups come in two forms: some return wrapper objects for matched nodes, others return raw
 * text.
 */
public interface Format
{
  /**
   * The codes 0 to 2 tell apart the type choices getType can report. Compare its result with these
   * constants rather than with literal numbers.
   */
  public static final int TOPICUSEMETATYPE = 0;
  
  public static final int TOPICUSETYPE = 1;
  
  public static final int BASETOPICTYPE = 2;
  
  /**
   *  通过节点名称获取其下子节点
   */
  public abstract Object getNodeByXPath(String nodeXPath);
  
  /**
   *  通过节点名获得该节点下的所有子节点的集合，包括自身
   */
  public abstract List getNodesByXPath(String nodeXPath);
  
  /**
   *  通过节点名称获取其text
   */
  public abstract String getValueByXPath(String nodeXPath);
  
  /**
   *  通过节点名称获取所有匹配节点的text集合
   */
  public abstract List getValuesByXPath(String nodeXPath);
  
  /**
   *  得到该节点的xpath路径
   */
  public abstract String getXPath();
  
  /**
   *  通过节点名称设置其text
   */
  public abstract void setValueByXPath(String nodeXPath, String text)
    throws CNMLException;
  
  /**
   * 取得该节点及子节点所有信息 
   * @return String 
   */
  public abstract String asXML();
  
  /**
   * 返回scheme属性(子节点)
   */
  public abstract String getSchemeAttr();
  
  /**
   * 设置scheme属性(子节点)
   */
  public abstract void setSchemeAttr(String scheme);
  
  /**
   * 返回topicRef属性(子节点)
   */
  public abstract String getTopicRefAttr();
  
  /**
   * 设置topicRef属性(子节点)
   */
  public abstract void setTopicRefAttr(String topicRef);
  
  /**
   * 返回id属性(子节点)
   */
  public abstract String getIdAttr();
  
  /**
   * 设置id属性(子节点)
   */
  public abstract void setIdAttr(String id);
  
  /**
   * 返回eid属性(子节点)
   */
  public abstract String getEidAttr();
  
  /**
   * 设置eid属性(子节点)
   */
  public abstract void setEidAttr(String eid);
  
  /**
   * 返回子节点name集合中指定位置的name
   */
  public abstract Name getName(int index);
  
  /**
   * 返回子节点name集合中指定位置的name的text
   */
  public abstract String getNameText(int index);
  
  /**
   * 返回所有子节点name的text
   */
  public abstract List getNameTextList();
  
  /**
   * 返回所有子节点name
   */
  public abstract List getNameList();
  
  /**
   * 添加子节点name以后，缺省不会带任何属性，只会生成默认标签和相应text值。
   */
  public abstract Name addName();
  
  /**
   * 添加子节点name以后，缺省不会带任何属性，只会生成默认标签和相应text值。
   */
  public abstract Name addNameOfNameComponentType();
  
  /**
   * 添加子节点name以后，缺省不会带任何属性，只会生成默认标签和相应text值。
   */
  public abstract Name addNameOfLocalStringMetaType();
  
  /**
   * 添加子节点name以后，缺省不会带任何属性，只会生成默认标签和相应text值。
   */
  public abstract Name addNameWithText(String value);
  
  /**
   * 移除所有子节点name集合中指定的name
   * @param index 
   * @return void
   */
  public abstract void removeName(int index);
  
  /**
   * 删除子节点name集合中所有节点
   */
  public abstract void removeAllName();
  
  /**
   * 返回子节点description集合中指定位置的description
   */
  public abstract Description getDescription(int index);
  
  /**
   * 返回子节点description集合中指定位置的description的text
   */
  public abstract String getDescriptionText(int index);
  
  /**
   * 返回所有子节点description的text把其放入集合
   */
  public abstract List getDescriptionTextList();
  
  /**
   * 返回所有子节点description
   */
  public abstract List getDescriptionList();
  
  /**
   * 添加子节点description以后，缺省不会带任何属性，只会生成默认标签和相应text值。
   */
  public abstract Description addDescription();
  
  /**
   * 添加子节点Description以后，缺省不会带任何属性，只会生成默认标签和相应text值。
   */
  public abstract Description addDescriptionOfNameComponentType();
  
  /**
   * 添加子节点Description以后，缺省不会带任何属性，只会生成默认标签和相应text值。
   */
  public abstract Description addDescriptionOfLocalStringMetaType();
  
  /**
   * 添加子节点description以后，缺省不会带任何属性，只会生成默认标签和相应text值。
   */
  public abstract Description addDescriptionWithText(String value);
  
  /**
   * 移除所有子节点description集合中指定的description
   * @param index 
   * @return void
   */
  public abstract void removeDescription(int index);
  
  /**
   * 删除子节点description集合中所有节点
   */
  public abstract void removeAllDescription();
  
  /**
   * 当前处理的类型
   * @return 处理的类型
   */
  public abstract int getType();
}
