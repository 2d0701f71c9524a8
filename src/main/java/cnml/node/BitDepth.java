package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Constants are the values getType returns, identifying which level an implementation represents:
 * 0 topic-use child, 1 topic type, 2 base topic.
 */
public interface BitDepth {
    public static final int TOPICUSEMETATYPE = 0 ;  //0权重，主题使用子级元素。取BaseTopicType的方法
    public static final int TOPICUSETYPE = 1 ;  //1权重 主题类型。取TopicType的方法
    public static final int BASETOPICTYPE = 2 ; //2权重 基础主题。取BaseTopic的方法
    /**取该层的角标为0的某个节点。
     * @param nodeXPath 儿子的XPATH
     * @return Object 基础主题实现类。先查对象名称，然后去掉impl后缀就是接口的名字。如 cnml.node.NameImpl。
     * 可以强转为cnml.node.NameImpl 也可以直接强转 cnml.node.Name
     */
    public abstract Object getNodeByXPath(String nodeXPath);

    /**取该层所有该名字的节点
     * @param nodeXPath 儿子的XPATH
     * @return List 节点列表，数据类似从getNodeByXPath返回的情况
     */
    public abstract List getNodesByXPath(String nodeXPath);
    /**取该层的角标为0的text值
     * @param nodeXPath 儿子的XPATH
     * @return String 只返回该层第一个文本节点的值
     */
    public abstract String getValueByXPath(String nodeXPath);    
    /**取该层所有该名字的节点，List里面全是text String
     * @param nodeXPath 儿子的XPATH
     * @return List String字符串列表，只返回文本String
     */
    public abstract List getValuesByXPath(String nodeXPath);

    /**返回本节点的相对路径
     * @return String 本节点的相对XPATH路径
     */
    public abstract String getXPath();    
    /**修改或设置取该层的角标为0的text值
     * @param nodeXPath 儿子的XPATH
     * @param value 新的TEXT值
     * @throws CNMLException
     */
    public abstract void setValueByXPath(String nodeXPath, String value) throws CNMLException ;

    /**自己的xml字符串模式
     * @return 返回节点的xml串
     */
    public abstract String asXML() ;
    /**
     * Returns the scheme attribute of this node.
     */
    public abstract String getSchemeAttr() ;
    /**修改或设置Attr。
     * @param value 设置新的attribute的值
     */
    public abstract void setSchemeAttr(String value) ;
    /**
     * @return 从本层topicRef Link节点取得topicUri属性。
     */
    public abstract String getTopicRefAttr() ;
    /**
     * @param value 为本层topicRef Link节点赋新的topicUri属性值。
     */
    public abstract void setTopicRefAttr(String value) ;
    /**
     * @return 从本层topicRef Link节点取得Id。
     */
    public abstract String getIdAttr() ;
    /**
     * @param value 为本层topicRef Link节点赋新的Id值。
     */
    public abstract void setIdAttr(String value) ;
    /**
     * @return 从本层topicRef Link节点取得eid。
     */
    public abstract String getEidAttr() ;
    /**
     * @param value 为本层topicRef Link节点赋新的eid值。
     */
    public abstract void setEidAttr(String value) ;

    /**
     * 取Name中角标为index的对象
     * @param index 
     * @return Name对象
     */
    public abstract Name getName(int index);
    /**
     * 取Name中角标为index的text
     * @param index 
     * @return 返回Name封装对象text的字符串形态
     */
    public abstract String getNameText(int index);
    /**
     * 取所有Name的text
     * @return 返回Name封装对象text的字符串List
     */
    public abstract List getNameTextList();    
    /**
     * 取所有Name
     * @return 返回Name对象的List
     */
    public abstract List getNameList();
    /**
     * 加一个Name对象
     * @return 新加的Name封装对象
     */
    public abstract Name addName();
    /**加一个NameComponentType
     * @return 新加名字类型 
     */
    public abstract Name addNameOfNameComponentType();
    /**加一个LocalStringMetaType
     * @return 新加名字类型
     */
    public abstract Name addNameOfLocalStringMetaType();
    /**加一个Name名字
     * @param text 设置名字的text值 
     * @return 新加的Name封装对象
     */
    public abstract Name addNameWithText(String text);
    /**
     * 删除Name中角标为index的
     * @param index 
     */
    public abstract void removeName(int index);
    /**删除本层的全部名字
     */
    public abstract void removeAllName();
    /**
     * 取Description中角标为index的
     * @param index 
     * @return 返回Description封装对象
     */
    public abstract Description getDescription(int index);
    /**
     * 取Description中角标为index的text
     * @param index 
     * @return 返回Description封装对象text的字符串形态
     */
    public abstract String getDescriptionText(int index);
    /**
     * 取所有Description的text
     * @return 返回Description封装对象的字符串形态的List
     */
    public abstract List getDescriptionTextList();
    /**
     * 取所有Description
     * @return 返回Description对象列表的List
     */
    public abstract List getDescriptionList();
    /**
     * 加一个Description对象
     * @return 新加的Description对象
     */
    public abstract Description addDescription();
    /**加一个NameComponentType
     * @return 新加描述类型
     */
    public abstract Description addDescriptionOfNameComponentType(); 
    /**加一个LocalStringMetaType
     * @return 新加描述类型
     */
    public abstract Description addDescriptionOfLocalStringMetaType();
    /**加一个Description对象
     * @param text 设置描述的text值
     * @return 新加的Description对象
     */
    public abstract Description addDescriptionWithText(String text);
    /**删除Description中角标为index的
     * @param index 
     */
    public abstract void removeDescription(int index);
    /**删除本层的全部描述
     */
    public abstract void removeAllDescription();
    
    /**
     * 返回权重值
     * @return 权重值
     */
    public abstract int getType();
    
}
