/*
 * Declares what a CNML Audience node offers: XPath-based navigation, reading and writing, XML
 * serialization, its scheme and topicRef attributes, indexed access to repeated Name and
 * Description children, and an int type code. Name and Description follow one pattern: get by
 * index, text by index, a text list, a node list, four add variants, removal by index and removal
 * of all. setValueByXPath is the only method here declared to throw CNMLException.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Unlike AstronomicalBody, this interface has no getText, setText, hasCDATA, content setters, id
 * or eid accessors, or validateType. An Audience is handled through its attributes and child lists
 * instead.
 */
public interface Audience
{ 
    // ===================================================================
    // 变量
    // ===================================================================
    public static final int TOPICUSETYPE = 0;
    /**
     * getType returns an int, and these two constants, 0 and 1, are the only int codes declared in
     * this interface.
     */
    public static final int BASETOPICTYPE = 1;
    
    // ===================================================================
    // 节点导航方法
    // ===================================================================
    /**
     * 根据XPath查询得到对应的节点对象
     *
     * @param nodeXPath  - xml词条路径
     * @return 返回对应的节点对象
     */ 
    public Object getNodeByXPath(String nodeXPath);
    
    /**
     * 根据XPath查询得到对应的节点对象集合
     *
     * @param nodeXPath  - xml词条路径
     * @return 返回对应的节点对象列表
     */ 
    public List getNodesByXPath(String nodeXPath); 

    // ===================================================================
    // 节点取值方法
    // ===================================================================
    /**
     * 根据给定词条的XPath,获取对应词条的值
     *
     * @param nodeXPath  - xml词条路径
     * @return 返回对应的词条值
     */ 
    public String getValueByXPath(String nodeXPath);
    
    /**
     * 根据XPath获取对应于该路径下所有节点中保存的值的列表
     *
     * @param nodeXPath  - xml词条路径
     * @return 返回对应的词条值列表
     */ 
    public List getValuesByXPath(String nodeXPath);
    
    /**
     * 获取当前对象的XPath
     *
     * @return 返回对应的XPath表达式
     */ 
    public String getXPath();

    /**
     * 设置相对于当前Element下的给定词条的值
     *
     * @param nodeXPath  - xml词条路径
     * @param text  - 要设置的词条值
     */ 
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;
    
    // ===================================================================
    // XML能力
    // ===================================================================
    
    /**
     * 得到当前对象的xml字面值
     * 
     * @return 当前对象的xml字面值
     * */
    public String asXML();
    
    
    /**
     * 得到当前Audience的scheme属性
     * 
     * @return 当前Audience的scheme属性
     * */
    public String getSchemeAttr();
    
    /**
     * 设置当前Audience的scheme属性
     * 
     * @param scheme - 要设置的值
     * */
    public void setSchemeAttr(String scheme);
    
    // 对应CNML中的Audience/@topicRef
    /**
     * 得到当前Audience的topicRef属性
     * 
     * @return 当前Audience的topicRef属性
     * */
    public String getTopicRefAttr();
    
    /**
     * 设置当前Audience的topicRef属性
     * 
     * @param topicRef - 要设置的值
     * */
    public void setTopicRefAttr(String topicRef);
    
    // ===================================================================
    // 操作Name
    // ===================================================================
    /**
     * 
     * @param index - Name的序号
     * */
    public Name getName(int index);
    
    /**
     * 根据列表位置得到Name的文本值
     * */
    public String getNameText(int index);
    
    /**
     * 得到Name的文本值列表
     * */
    public List getNameTextList();
    
    /**
     * 得到Name的列表
     * */
    public List getNameList();
    
    /**
     * 增加一个Name
     * */
    public Name addName(); 
    
    /**
     * 增加一个指定元模型的Name
     * */
    public Name addNameOfNameComponentType();
    
    /**
     * 增加一个指定元模型的Name
     * */
    public Name addNameOfLocalStringMetaType();
    
    /**
     * 增加一个指定值的Name
     * */
    public Name addNameWithText(String text);
    
    /**
     * 删除一个Name
     * */
    public void removeName(int index);
    
    /**
     * 删除所有Name
     * */
    public void removeAllName();
    // ===================================================================
    // 操作Description
    // ===================================================================
    /**
     * 
     * @param index - Description的序号
     * */
    public Description getDescription(int index);
    
    /**
     * 根据列表位置得到Description的文本值
     * */
    public String getDescriptionText(int index);
    
    /**
     * 得到Description的文本值列表
     * */
    public List getDescriptionTextList();
    
    /**
     * 得到Description的列表
     * */
    public List getDescriptionList();
    
    /**
     * 增加一个Description
     * */
    public Description addDescription(); 
    
    /**
     * 增加一个指定元模型的Description
     * */
    public Description addDescriptionOfNameComponentType();
    
    /**
     * 增加一个指定元模型的Description
     * */
    public Description addDescriptionOfLocalStringMetaType();
    
    /**
     * 增加一个指定值的Description
     * */
    public Description addDescriptionWithText(String text);
    
    /**
     * 删除一个Description
     * */
    public void removeDescription(int index);
    
    /**
     * 删除所有Description
     * */
    public void removeAllDescription();
    
    // ===================================================================
    // 得到当前对象的类型
    // ===================================================================
    /**
     * 得到当前对象的类型
     * @return 返回Audience的类型
     * */
    public int getType();
}
