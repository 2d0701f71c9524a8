package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Interface Name: Duration
 * CNML对应元素（包括底类型对象）
 */

public interface Duration  {

    //实现类属性
    //节点 DURATIONMETATYPE CLASS : DurationMetaType 类型名称
    public final int DURATIONMETATYPE = 0;
    //节点 DURATIONTYPE CLASS : durationType 类型名称
    public final int DURATIONTYPE = 1;

    /**
	 *  根据 xpath,找到本节点下面的一个节点,返回其关联类对象，主要用于BO对象
	 *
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
	 *  根据 xpath,找到本节点下面的一组内容,返回字符串对象
	 *  @return 内容字符串的列表
	 */
	List getValuesByXPath(String nodeXPath);


    /**
     *  返回本节点的UNIQUE PATH
     *  @return xpath路径
     */
    String getXPath();

    /**
     *  根据 xpath,找到本节点下面的内容,设置字符串
     *  注意，该方法用于处理简单对象，即该节点本生只有唯一值，不可重复
     *  例如
     *  TypeA.setValueByXPath("./Node1","hello")
     *  Node1内文被设置为"hello"
     *
     *  此处完成差异化处理，例如CDATA等特殊情況
     */
    void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    /**
     *  返回本节点的XML内容
     *  @return 内容XML字符串
     */
    String asXML();

    /**
     *  返回本节点的TEXT内容
     *  @return 内容TEXT字符串
     */
    String getText();

    /**
     *  设置本节点的文本内容
     *  注意，该方法用于处理简单对象，即该节点本生只有唯一值，不可重复
     */
    void setText(String text);

    /**
     *  判断该节点是否有CDATA节点
     */
    boolean hasCDATA() throws CNMLException;

    /**
     *  返回本节点的XML内容
     *  注意，这个方法去掉了最外层的一对元素标签
     *  @return 内容XML字符串（打开标签和关闭标签中的XML）
     */
    String getXML();

    /**
     *  返回本节点的TEXT内容
     *  注意，这个方法可以得到干净的文本
     *  所有的<...> 都将被过滤掉
     *  @return 过滤后的字符串
     */
    String getXMLText();

    /**
     *  设置本节点的CDATA内容
     *  注意，该方法用于处理简单对象，即该节点本生只有唯一值，不可重复
     *  设置本Element的内容为指定文本的CDATA节点
     */
    void setContentCDATA(String content);


    /**
     *  设置本节点的XML内容
     *  注意，该方法用于处理简单对象，即该节点本生只有唯一值，不可重复
     *  设置本Element的子节点为传入的XML
     */
    void setContentHTML(String domXML)throws CNMLException;

    /**
     *  获得该节点的属性内容，id
     *  @return 返回属性 id
     */
    String getIdAttr();

    /**
     *  设置该节点的属性内容 id
     *  @param id 设置属性 id
     */
    void setIdAttr(String id);

    /**
     *  获得该节点的属性内容，eid
     *  @return 返回属性 eid
     */
    String getEidAttr();

    /**
     *  设置该节点的属性内容 eid
     *  @param eid 设置属性 eid
     */
    void setEidAttr(String eid);

    /**
     *  类型安全性校验
     *  校验本节点是否为其类型定义的正确元素，而非其父类型定义的元素
     *  例如本类型为A，而却是其下的B类型
     *  @return true 意味校验通过否则失败
     */

    boolean validateType();


/**
         *  获得该对象的节点选择符,有以下类型  该节点应该从以下类型中选择一个<br />
         *  DURATIONMETATYPE  节点类型名称为DurationMetaType <br />
         *  DURATIONTYPE  节点类型名称为durationType <br />
         *  未知类型返回 -1
         */
        int getType();


}
