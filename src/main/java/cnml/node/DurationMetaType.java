package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Interface Name: DurationMetaType
 * CNML 元素定义 DurationMetaType
 */
public interface DurationMetaType  extends IDom4jNodeObject,durationType{

    /**
     *  获得该节点的属性内容，id
     *  @return 返回属性 id（并没有name）
     */
    String getIdAttr();

    /**
     *  设置该节点的属性内容 id
     *  @param id 设置属性 id（并没有name）
     */
    void setIdAttr(String id);

    /**
     *  获得该节点的属性内容，eid
     *  @return 返回属性 eid（并没有name）
     */
    String getEidAttr();

    /**
     *  设置该节点的属性内容 eid
     *  @param eid 设置属性 eid（并没有name）
     */
    void setEidAttr(String eid);

    /**
     *  根据 xpath,找到本节点下面的一个节点,返回其关联类对象，主要用于BO对象
     *  @return 子节点对象
     */
    Object getNodeByXPath(String nodeXPath);

    /**
     *  根据 xpath,找到本节点下面的一些节点,返回其关联对象，主要用于BO对象
     *  @return 子节点对象，放在列表中
     */
    List getNodesByXPath(String nodeXPath);

    /**
     *  根据 xpath,找到本节点下面的内容,返回字符串
     *  @return 内容字符串
     */
    String getValueByXPath(String nodeXPath);

    /**
     *  返回本节点的XML内容
     *  @return 内容XML字符串
     */
    String asXML();
    
    /**
     *  设置本节点的文本内容
     *  注意，该方法用于处理简单对象，即该节点本生只有唯一值，不可重复
     */
    void setText(String text);
    
    /**
     *  返回本节点的文本内容
     *  @return 内容文本字符串
     */
    String getText();
    
    /**
     *  类型安全性校验
     *  校验本节点是否为其类型定义的正确元素，而非其父类型定义的元素
     *  例如本类型为A，而却是其下的B类型
     *  @return true 意味校验通过否则失败
     */

    boolean validateType();
}
