package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * 节点对象（接口）
 */
public interface TopicUseMetaType extends IDom4jNodeObject,TopicUseType {

    /**
     * 取得属性Scheme值
     */
    public String getSchemeAttr();

    /**
     * 设置属性Scheme值
     */
    public void setSchemeAttr(String scheme);

    /**
     * 取得属性TopicRef值
     */
    public String getTopicRefAttr();

    /**
     * 设置属性TopicRef值
     */
    public void setTopicRefAttr(String topicRef);

    /**
     * 取得属性Id值
     */
    public String getIdAttr();

    /**
     * 设置属性Id值
     */
    public void setIdAttr(String id);

    /**
     * 取得属性Eid值
     */
    public String getEidAttr();

    /**
     * 设置属性Eid值
     */
    public void setEidAttr(String eid);

    /**
     * 根据XPATH取得节点(XPATH可以为相对路径)
     */
    public Object getNodeByXPath(String nodeXPath) ;

    /**
     * 根据XPATH取得节点列表(XPATH可以为相对路径)
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * 根据XPATH取得节点值(XPATH可以为相对路径)，如取得属性值
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * 取得以此节点为根的xml
     */
    public String asXML();

    /**
     * 取得所有Name集合
     */
    public List getNameList();

    /**
     * 取得第index个Name（从0开始）
     */
    public Name getName(int index);

    /**
     * 删除第index个Name（从0开始）
     */
    public void removeName(int index);

    /**
     * 添加Name
     */
    public Name addName();

    /**
     * 扩展 添加Name，属性xsi:type = NameComponentType
     */
    public Name addNameOfNameComponentType();

    /**
     * 扩展 添加Name，属性xsi:type = LocalStringMetaType
     */
    public Name addNameOfLocalStringMetaType();

    /**
     * 取得所有Description集合
     */
    public List getDescriptionList();

    /**
     * 取得第index个Description（从0开始）
     */
    public Description getDescription(int index);

    /**
     * 删除第index个Description（从0开始）
     */
    public void removeDescription(int index);

    /**
     * 添加Description
     */
    public Description addDescription();

    /**
     * 扩展 添加Description，属性xsi:type = NameComponentType
     */
    public Description addDescriptionOfNameComponentType();

    /**
     * 扩展 添加Description，属性xsi:type = LocalStringMetaType
     */
    public Description addDescriptionOfLocalStringMetaType();
}
