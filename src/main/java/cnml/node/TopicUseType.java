package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * 主题使用型节点。
 */
public interface  TopicUseType extends IDom4jNodeObject, BaseTopicType{

    /**
     * 获取Scheme属性
     *
     * @return String
     */
    public String getSchemeAttr();

    /**
     * 设置Scheme属性
     *
     * @param scheme String
     */
    public void setSchemeAttr(String scheme);

    /**
     * 获取TopicRef属性
     *
     * @return String
     */
    public String getTopicRefAttr();

    /**
     * 设置TopicRef属性
     *
     * @param topicRef String
     */
    public void setTopicRefAttr(String topicRef);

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
     * 返回节点的String值
     *
     * @return String
     */
    public String asXML();

    /**
     * 获取主题（Topic）下的Name子节点集合。
     *
     * @return List 此为Name类型list
     * @see Name
     */
    public List getNameList();
    
    /**
     * 获取主题（Topic）下的指定Name子节点。
     *
     * @param index 序列位置号，从0开始
     * @return Name
     * @see Name
     */
    public Name getName(int index);
    
    /**
     * 删除主题（Topic）下的指定Name子节点。
     *
     * @param index 序列位置号，从0开始。
     */
    public void removeName(int index);
    
    /**
     * 增加主题（Topic）下的Name子节点。
     *
     * @return Name
     * @see Name
     */
    public Name addName();

    /**
     * 增加主题（Topic）下的Name子节点。
     *
     * @return Name
     * @see Name
     */
    public Name addNameOfNameComponentType();

    /**
     * 增加主题（Topic）下的Name子节点。
     *
     * @return Name
     * @see Name
     */
    public Name addNameOfLocalStringMetaType();

    /**
     * 获取主题（Topic）下的Description子节点集合。
     *
     * @return List 此为Description类型list
     * @see Description
     */
    public List getDescriptionList();
    
    /**
     * 获取主题（Topic）下的指定Description子节点。
     *
     * @param index 序列位置号，从0开始
     * @return Description
     * @see Description
     */
    public Description getDescription(int index);
    
    /**
     * 删除主题（Topic）下的指定Description子节点。
     *
     * @param index 序列位置号，从0开始。
     */
    public void removeDescription(int index);
    
    /**
     * 增加主题（Topic）下的零个或多个Description子节点。
     *
     * @return Description
     * @see Description
     */
    public Description addDescription();

    /**
     * 增加主题（Topic）下的零个或多个Description子节点。
     *
     * @return Description
     * @see Description
     */
    public Description addDescriptionOfNameComponentType();

    /**
     * 增加主题（Topic）下的零个或多个Description子节点。
     *
     * @return Description
     * @see Description
     */
    public Description addDescriptionOfLocalStringMetaType();

}
