package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * A date-time node that is used only through its text; it has no child accessors.
 */
public interface XinhuaMLDateTime extends IDom4jNodeObject {


	/**
	 * 根据标准Xpath（即完整Xpath）返回子节点对象<br>
	 * 该标准Xpath指定的节点按节点名实例化为cnml.node包中对应的Dom4j交互类
	 * 
	 * @param nodeXPath
	 *            标准Xpath
	 * @return 如果节点存在且能找到对应的Dom4j交互类，返回该类的对象；否则返回null。
	 */
    public Object getNodeByXPath(String nodeXPath);

	/**
	 * 根据标准Xpath（即完整Xpath）返回子节点对象列表<br>
	 * 列表由各节点按节点名实例化得到的Dom4j交互类的对象组成
	 * 
	 * @param nodeXPath
	 *            标准Xpath
	 * @return 如果满足条件则返回由Dom4j交互类的对象组成的List；任一节点无法实例化时返回null。
	 */
    public List getNodesByXPath(String nodeXPath);

	/**
	 * 根据标准Xpath（即完整Xpath）返回相应的String类型的文本
	 * 
	 * @param nodeXPath
	 *            标准Xpath
	 * @return 文本节点存在则返回相应的String类型的文本，否则返回null
	 */
    public String getValueByXPath(String nodeXPath);

	/**
	 * 该方法只对对象节点有效
	 */
    public String asXML();


    /**
     * Gives the text of the node itself, or null if there is no node.
     */
    public String getText();

    /**
     * The new value replaces the node's text; it is not added to it.
     */
    public void setText(String text);

	/**
	 * 类型检验方法，检验该节点的文本是否符合该类的schema定义
	 * 符合则返回true，否则返回false
	 * 
     * @return boolean 类型检验的结果
	 */
    public boolean validateType();

}
