/*
 * Declares the contract for an element wrapper that offers XPath lookups and text writes in its
 * own subtree, a kind attribute, one MainCode child and any number of Qualifier children.
 * Qualifier children are reached by position as well as in one list, and can be removed one at a
 * time or all together.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * setValueByXPath is the only member declared to throw CNMLException. Each child kind has two
 * creators, a plain one and one suffixed OfTopicUseMetaType.
 */
public interface SubjectCode {

    /**
     * 根据xpath表达式获取一个节点对象，该方法只适合用来获取单一节点对象，
     * xpath表达式作用的上下文环境限制在该节点对象的子树内。
     * @param nodeXPath：xpath表达式
     * @return: 如果找到符合xpath表达式的节点对象，就构建成相应的Impl对象实例，否则返回null
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * 根据xpath表达式获取节点对象列表，该方法适合用来获取多个节点的对象，
     * xpath表达式作用的上下文环境限制在该节点对象的子树内。
     * @param nodeXPath：xpath表达式
     * @return: 找到的节点构造成的相应Impl对象实例列表
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * 根据xpath表达式获取一个节点的文本内容。
     * @param nodeXPath：xpath表达式
     * @return: 成功则返回节点的值，如果该节点不存在，则返回null
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * 根据xpath表达式获取节点文本内容的列表，该方法适合用来获取多个节点的值。
     * @param nodeXPath：xpath表达式
     */
    public List getValuesByXPath(String nodeXPath);

    /**
     * 获取本节点xml文档的绝对路径（XPath）
     */
    public String getXPath();

    /**
     * 根据xpath表达式设置一个节点的文本内容，如果表达式的节点不存在，则抛出NodeNotFoundException异常。
     * @param nodeXPath：xpath表达式
     * @param text：需要设置的值
     * @throws CNMLException：xpath节点不存在或设置对象的时候出错
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    /**
     * 本节点（包括子节点）对应的XML字符串
     */
    public String asXML();

    /**
     * 获得属性kind的值。
     */
    public String getKindAttr();

    /**
     * 设置属性kind的值。
     */
    public void setKindAttr(String kind);

    /**
     * 返回对应子节点MainCode的对象。
     */
    public MainCode getMainCode();

    /**
     * 创建子节点MainCode的对象。
     */
    public MainCode createMainCode();

    /**
     * 创建子节点MainCode的对象。
     */
    public MainCode addMainCodeOfTopicUseMetaType();

    /**
     * 返回第index个对应的QualifierImpl节点。
     */
    public Qualifier getQualifier(int index);

    /**
     * 返回对应所有子节点Qualifier的对象列表。
     */
    public List getQualifierList();

    /**
     * 不指定位置，新添节点一个QualifierImpl对象。
     */
    public Qualifier addQualifier();

    /**
     * 不指定位置，新添TopicUseMetaType节点一个QualifierImpl对象。
     */
    public Qualifier addQualifierOfTopicUseMetaType();

    /**
     * 删除第index个对应的QualifierImpl节点。
     */
    public void removeQualifier(int index);

    /**
     * 删除对应所有子节点Qualifier的对象列表。
     */
    public void removeAllQualifier();

}
