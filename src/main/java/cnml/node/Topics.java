package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Topics节点。
 * 元素说明：<br/>概述：主题节点集。<br/>
 */
public interface  Topics  {

    /**
     * 通过XPath(绝对路径)获取Node节点
     *
     * @param nodeXPath String
     * @return Object
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * 通过XPath(绝对路径)获取Node节点List
     *
     * @param nodeXPath String
     * @return List 此为IDom4jNodeObject类型 list
     * @see IDom4jNodeObject
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * 通过XPath(绝对路径)获取字符串值
     *
     * @param nodeXPath String
     * @return String
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * 通过XPath(绝对路径)获取返回结果。
     *
     * @param nodeXPath String
     * @return List 采用自动类型转换
     */
    public List getValuesByXPath(String nodeXPath);

    /**
     * 获取当前节点的xpath路径(不包含namespace）
     *
     * @return String
     */
    public String getXPath();

    /**
     * 通过XPath(绝对路径)设置字符串值，若节点不存在自动创建该节点。
     *
     * @param nodeXPath String
     * @param value String
     * @throws CNMLException
     */
    public void setValueByXPath(String nodeXPath, String value) throws CNMLException;

    /**
     * 返回节点的String值
     *
     * @return String
     */
    public String asXML();

    /**
     * 获取Topics（Topics）下的指定Topic子节点。
     *
     * @param index 序列位置号，从0开始
     * @return Topic
     * @see Topic
     */
    public Topic getTopic(int index);
    
    /**
     * 获取Topics（Topics）下的Topic子节点集合。
     *
     * @return List 此为Topic类型list
     * @see Topic
     */
    public List getTopicList();
    
    /**
     * 增加Topics（Topics）下的零个或多个Topic子节点。
     *
     * @return Topic
     * @see Topic
     */
    public Topic addTopic();

    /**
     * 增加Topics（Topics）下的零个或多个Topic子节点。
     *
     * @return Topic
     * @see Topic
     */
    public Topic addTopicOfTopicType();

    /**
     * 增加Topics（Topics）下的零个或多个Topic子节点。
     *
     * @return Topic
     * @see Topic
     */
    public Topic addTopicOfTopicUseType();

    /**
     * 增加Topics（Topics）下的零个或多个Topic子节点。
     *
     * @return Topic
     * @see Topic
     */
    public Topic addTopicOfTopicUseMetaType();

    /**
     * 删除Topics（Topics）下的指定Topic子节点。
     *
     * @param index 序列位置号，从0开始。
     */
    public void removeTopic(int index);
    
    /**
     * 删除Topics（Topics）下的所有Topic子节点。
     */
    public void removeAllTopic();

}
