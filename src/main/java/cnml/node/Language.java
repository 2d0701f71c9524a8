package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Language 
{
    /**
     * The two constants are the possible return values of getType.
     */
    public final static int TOPICUSETYPE=0;
    public final static int BASETOPICTYPE=1;
    /**
     * 根据XPath的特例获得子节点对象
     */
    public Object getNodeByXPath(String nodeXPath);
    /**
     * 根据XPath的特例获得子节点对象列表
     */
    public List getNodesByXPath(String nodeXPath);
    /**
     * 根据XPath获得子节点内容
     *
     */
    public String getValueByXPath(String nodeXPath);
    /**
     * 根据XPath获得子节点内容列表
     *
     */
    public List getValuesByXPath(String nodeXPath);
    /**
     * 获得自己节点的XPath
     */
    public String getXPath();
    /**
     * 设置子节点值
     *
     */
    public void setValueByXPath(String nodeXPath,String text)
            throws CNMLException;
    /**
     * 获得当前节点的字符串表达形式
     */
    public String asXML();
    /**
     * 获得scheme属性的值
     */
    public String getSchemeAttr();
    /**
     * 设置scheme属性的值
     */
    public void setSchemeAttr(String scheme);
    /**
     * 获得topicRef属性的值
     */
    public String getTopicRefAttr();
    /**
     * 设置topicRef属性的值
     */
    public void setTopicRefAttr(String topicRef);
    /**
     * 获得 Name 的一个对象
     */
    public Name getName(int index);
    /**
     * 获得 Name 的文本内容
     */
    public String getNameText(int index);
    /**
     * 获得所有 Name 的文本内容列表
     */
    public List getNameTextList();
    /**
     * 获得所有 Name 的对象列表
     */
    public List getNameList();
    /**
     * 增加 Name 的对象。
     */
    public Name addName();
    /**
     * 增加嵌套的 NameComponent 的 Name
     */
    public Name addNameOfNameComponentType();
    /**
     * 增加嵌套的 LocalStringMeta 的 Name
     */
    public Name addNameOfLocalStringMetaType();
    /**
     * 增加一个带文本内容的 Name 的对象。
     */
    public Name addNameWithText(String text);
    /**
     * 删除一个 Name 对象
     */
    public void removeName(int index);
    /**
     * 删除全部的 Name 对象
     */
    public void removeAllName();
    /**
     * 获得 Description 的一个对象
     */
    public Description getDescription(int index);
    /**
     * 获得 Description 的文本内容
     */
    public String getDescriptionText(int index);
    /**
     * 获得所有 Description 的文本内容列表
     */
    public List getDescriptionTextList();
    /**
     * 获得所有 Description 的对象列表
     */
    public List getDescriptionList();
    /**
     * 增加 Description 的对象。
     */
    public Description addDescription();
    /**
     * 增加嵌套的 NameComponent 的 Description
     */
    public Description addDescriptionOfNameComponentType();
    /**
     * 增加嵌套的 LocalStringMeta 的 Description
     */
    public Description addDescriptionOfLocalStringMetaType();
    /**
     * 增加一个带文本内容的 Description 的对象。
     */
    public Description addDescriptionWithText(String text);
    /**
     * 删除一个 Description 对象
     */
    public void removeDescription(int index);
    /**
     * 删除全部的 Description 对象
     */
    public void removeAllDescription();
    /**
     * 获得此对象属于哪一种类型
     */
    public int getType();
}
