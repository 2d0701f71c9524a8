package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface VideoAspectRatio {

	/**
	 * 
	 * @param 只返回首次匹配到的结果
	 *            ，如果要返回所有结果，请使用getNodesByXPath
	 * @return 如果nodeXPath指向的内容不存在，则返回null
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * 
	 * @param nodeXPath
	 * @return 返回指定XPATH指向的所有节点列表，list中存放的也是本文档下的对象
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * 
	 * @param nodeXPath
	 * @return 返回nodeXPath指向的节点的文本值 如果节点不存在，返回null
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * 
	 * @param nodeXPath
	 * @return 返回nodeXPath指向的所有节点的文本值列表
	 */
	public List getValuesByXPath(String nodeXPath);

	/**
	 * 
	 * @return 返回本节点的Xpath
	 */
	public String getXPath();

	/**
	 * 
	 * @param 将nodeXPath指向的节点设置为nodeValue指向的文本内容
	 */
	public void setValueByXPath(String nodeXPath, String nodeValue)
			throws CNMLException;

	/**
	 * 
	 * @return 将本节点的XML文本资源返回，包括本节点的标签
	 */
	public String asXML();

	/**
	 * 
	 * @return 返回主题节点全局性唯一的Id
	 */
	public String getIdAttr();

	/**
	 * 
	 * @param 设置主题节点全局性唯一的Id
	 */
	public void setIdAttr(String value);

	/**
	 * 
	 * @return 返回本Topic唯一标识的引用资源(本地有效)
	 */
	public String getEidAttr();

	/**
	 * 
	 * @param 设置本Topic唯一标识的引用资源(本地有效)
	 */
	public void setEidAttr(String value);

	/**
	 * 
	 * @return 返回本Topic所属实体（User,Entity,System）
	 */
	public String getSchemeAttr();

	/**
	 * 
	 * @param 设置本Topic所属实体（User,Entity,System）
	 */
	public void setSchemeAttr(String value);

	/**
	 * 
	 * @return 如果主题节点有使用主题的使用声明，则本属性指向了一个指定的Xpointer
	 */
	public String getTopicRefAttr();

	/**
	 * 
	 * @param 设置主题的使用声明Xpointer
	 */
	public void setTopicRefAttr(String value);

	/**
	 * 
	 * @param 主题节点的Name构成
	 * @return 某个指定位置的name
	 */
	public Name getName(int index);

	/**
	 * 
	 * @param 主题节点的Name构成
	 * @return 某个指定位置的name的文本内容
	 */
	public String getNameText(int index);

	/**
	 * 此方法可以取到一个主题中的name用于搜索
	 * @return 主题name的String型数组
	 */
	public List getNameTextList();

	/**
	 * 
	 * @return 获得主题节点Name属性的集合
	 */
	public List getNameList();

	/**
	 * 
	 * @return 增加一个默认的name
	 */
	public Name addName();

	/**
	 * 
	 * @return 添加一个没有子节点的name
	 */
	public Name addNameOfNameComponentType();

	/**
	 * 
	 * @return 添加一个没有子节点的name
	 */
	public Name addNameOfLocalStringMetaType();

	/**
	 * 
	 * @param 添加一个带有文本值的name
	 */
	public Name addNameWithText(String text);

	/**
	 * 
	 * @param 删除一个指定位置的主题name
	 */
	public void removeName(int index);

	/**
	 * 移除所有的主题name
	 */
	public void removeAllName();

	/**
	 * 
	 * @param 返回一个指定位置的主题Description节点
	 */
	public Description getDescription(int index);

	/**
	 * 
	 * @param 获得一个指定位置的主题Description节点的文本值
	 */
	public String getDescriptionText(int index);

	/**
	 * 
	 * @return 主题description的String型数组
	 */
	public List getDescriptionTextList();

	/**
	 * 
	 * @return 获得主题节点Description属性的集合
	 */
	public List getDescriptionList();

	/**
	 * 
	 * @return 增加一个默认的description
	 */
	public Description addDescription();

	/**
	 * 
	 * @return 新建一个没有子节点的description
	 */
	public Description addDescriptionOfNameComponentType();

	/**
	 * 
	 * @return 新建一个没有子节点的description
	 */
	public Description addDescriptionOfLocalStringMetaType();

	/**
	 * 
	 * @return 新建一个节点值为text的description
	 */
	public Description addDescriptionWithText(String text);

	/**
	 * 
	 * @param 移除一个指定位置的description
	 */
	public void removeDescription(int index);

	/**
	 * 移除所有的description
	 */
	public void removeAllDescription();

	/**
	 * 
	 * @return 返回主题的类型（主题使用主题元数据，或者使用主题类型）
	 */
	public int getType();

	/**
	 * Possible getType results; which one a topic reports depends on the implementing class.
	 */
	public static final int TOPICUSEMETATYPE = 0;

	public static final int TOPICUSETYPE = 1;

	public static final int BASETOPICTYPE = 2;

}
