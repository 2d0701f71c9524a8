/*
 * Declares the operations of a group recipient: XPath reads and writes, its path and
 * serialization, the scheme and topicRef attribute accessors, and typed child-element access. Name
 * and Description are repeatable children, reached by index, as lists, or through several add
 * variants. ProductId and DailySequence are single children, each with get, create and remove
 * operations.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Each repeatable kind gives three views of the same children: an element wrapper by index, a list
 * of wrappers, and text values by index or as a list. Either kind can be removed by index or all
 * at once. Among the single children, DailySequence alone also has text getters and setters beside
 * its element accessors. Only setValueByXPath declares CNMLException.
 */
public interface GroupRecipient
{
    /**
     * 获得XPath的对象（如果存在）
     */
    public Object getNodeByXPath(String nodeXPath);
    /**
     * 获得XPath匹配的结果集（如果存在）
     */
    public List getNodesByXPath(String nodeXPath);
    /**
     * 获得XPath的文本值（如果存在）
     */
    public String getValueByXPath(String nodeXPath);
    /**
     * 获得XPath的文本值集合（如果存在）
     */
    public List getValuesByXPath(String nodeXPath);
	/**
	 * 获得XPath
     */
	public String getXPath();
    /**
     * 设置XPath的值（如果存在）
     */
    public void setValueByXPath(String nodeXPath,String value)  throws CNMLException;
    /**
     * 得到当前对象的XML文本
     */
	public String asXML();
	/**
	 * 获得scheme属性
	 */
	public String getSchemeAttr();
	/**
	 * 设置scheme属性
	 */
	public void setSchemeAttr(String scheme);
	/**
	 * 获得topicRef属性
	 */
	public String getTopicRefAttr();
	/**
	 * 设置topicRef属性
	 */
	public void setTopicRefAttr(String topicRef);
	/**
	 *获得索引位置的Name元素
	 */
	public cnml.node.Name getName(int index);	
	/**
	 *获得索引位置的Name元素的值
	 */
	public String getNameText(int index);
	/**
	 *获得Name元素的值
	 */
	public List getNameTextList();
	/**
	 *获得Name元素的列表
	 */
	public List getNameList();
	/**
	 *创建并且添加一个Name元素
	 */
	public cnml.node.Name addName();
	/**
	 *创建并且添加一个Name元素
	 */
	public cnml.node.Name addNameOfNameComponentType();
	/**
	 *创建并且添加一个Name元素
	 */
	public cnml.node.Name addNameOfLocalStringMetaType();
	/**
	 *创建并且添加一个Name元素
	 */
	public cnml.node.Name addNameWithText(String name);
	/**
	 *删除索引位置的内容
	 */
	public void removeName(int index);
	/**
	 *删除所有的节点
	 */
	public void removeAllName();

	/**
	 *获得索引位置的Description元素
	 */
	public cnml.node.Description getDescription(int index);	
	/**
	 *获得索引位置的Description元素的值
	 */
	public String getDescriptionText(int index);
	/**
	 *获得Description元素的值
	 */
	public List getDescriptionTextList();
	/**
	 *获得Description元素的列表
	 */
	public List getDescriptionList();
	/**
	 *创建并且添加一个Description元素
	 */
	public cnml.node.Description addDescription();
	/**
	 *创建并且添加一个Description元素
	 */
	public cnml.node.Description addDescriptionOfNameComponentType();
	/**
	 *创建并且添加一个Description元素
	 */
	public cnml.node.Description addDescriptionOfLocalStringMetaType();
	/**
	 *创建并且添加一个Description元素
	 */
	public cnml.node.Description addDescriptionWithText(String description);
	/**
	 *删除索引位置的内容
	 */
	public void removeDescription(int index);
	/**
	 *删除所有的节点
	 */
	public void removeAllDescription();

	/**
	 * 获得产品标识
	 */
	public cnml.node.ProductId getProductId();
	/**
	 * 创建产品标识
	 */
	public cnml.node.ProductId createProductId();
	/**
	 * 添加产品标识
	 */
	public cnml.node.ProductId addProductIdOfTopicUseMetaType();
	/**
	 * 删除产品标识
	 */
	public void removeProductId();

	/**
	 * 获得每天的序列号
	 */
	public cnml.node.DailySequence getDailySequence();
	/**
	 * 获得每天的序列号的值
	 */
	public String getDailySequenceText();
	/**
	 * 创建每天的序列号
	 */
	public cnml.node.DailySequence createDailySequence();
	/**
	 * 创建每天的序列号，并且设置文本值
	 */
	public cnml.node.DailySequence createDailySequenceWithText(String dailySequence);
	/**
	 * 设置每天的序列号的值
	 */
	public void setDailySequenceText(String text);
	/**
	 * 删除每天的序列号
	 */
	public void removeDailySequence();

}
