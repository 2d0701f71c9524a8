package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Accessor contract for the Position element. The XPath methods work relative to the element's own
 * node, and the indexed Name and Description methods address repeated child elements.
 */
public interface Position {
    /**Attributes: scheme*/
    /**Attributes: topicRef*/
    /**Attributes: eid*/
    /**Attributes: id*/
    /**The element Name, cardinal is many*/
    /**The element Description, cardinal is many*/
    /**以下为附加功能*/
    public static final int TOPICUSEMETATYPE = 0;            //主题使用的涉及信息类型
    /**
     * Possible return values of getType. The three constants are distinct codes, so a new code
     * must not reuse 0, 1 or 2.
     */
    public static final int TOPICUSETYPE = 1;                //主题使用的主题视图类型
    public static final int BASETOPICTYPE = 2;               //主题类型
/*-----------------获取对应xpath的节点,或者节点列表,获取路径，或者获取对应节点的内容----------------------------*/
    Object getNodeByXPath(String nodeXPath);
    /**
     * Returns one wrapper object for each matched node, or null when any match cannot be wrapped.
     */
    List getNodesByXPath(String nodeXPath);
    String getValueByXPath(String nodeXPath);
    /**
     * Returns the text of each matched node, in document order.
     */
    List getValuesByXPath(String nodeXPath);
    String getXPath();
    //根据xpath节点，设置值,缺省字符串类型
    void setValueByXPath(String nodeXPath, String text)throws CNMLException;
    String asXML();
/*-----------------获取和设置系统提供的缺省的属性，如果不存在，可能添加----------------------------*/
/**********************scheme For ElementAttribute: scheme *************************/
    String getSchemeAttr();
    void setSchemeAttr(String scheme);
/**********************topicRef For ElementAttribute: topicRef *************************/
    String getTopicRefAttr();
    void setTopicRefAttr(String topicRef);
/**********************id For ElementAttribute: id *************************/
    String getIdAttr();
    void setIdAttr(String id);
/**********************eid For ElementAttribute: eid *************************/
    String getEidAttr();
    void setEidAttr(String eid);
/*-----------------提供对于NodeName的操作----------------------------*/
/**********************NodeName For Element: Name *************************/
    Name getName(int i);
    String getNameText(int i);
    List getNameTextList();
    List getNameList();
    Name addName();
    Name addNameOfNameComponentType();
    Name addNameOfLocalStringMetaType();
    Name addNameWithText(String text);
    /**
     * Removes the Name child at index i.
     */
    void removeName(int i);
    void removeAllName();
    /*-----------------提供对于NodeDescription的操作----------------------------*/
/**********************NodeDescription For Element: Description *************************/
    Description getDescription(int i);
    String getDescriptionText(int i);
    List getDescriptionTextList();
    List getDescriptionList();
    Description addDescription();
    Description addDescriptionOfNameComponentType();
    Description addDescriptionOfLocalStringMetaType();
    Description addDescriptionWithText(String text);
    void removeDescription(int i);
    void removeAllDescription();
    /**以下为附加功能*/
    int getType();
}
