package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * The recipient side of a message, with indexed access to single and group recipient children.
 * Indexes start at 0, and add methods return the new child.
 */
public interface SentTo{
    /**
     * 根据相对xpath路径 得到下面的一个节点对象
     * @param nodeXPath 请使用"./asset"这种格式
     * @return 节点
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * 根据相对xpath路径 得到下面的一个或更多节点对象
     * @param nodeXPath 请使用"./asset"这种格式
     * @return 节点list
     */
    public List getNodesByXPath(String nodeXPath) ;

    /**
     * 根据相对xpath路径 得到下面的一个节点的值
     * @param nodeXPath 请使用"./asset"这种格式 不能位于@属性中
     * @return 结点的值
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * 根据相对xpath路径 得到下面的一个或更多节点的值 不能位于@属性中
     * @param nodeXPath 请使用"./asset"这种格式
     * @return 结点的值的list
     */
    public List getValuesByXPath(String nodeXPath);

    /**
     * 得到本节点的xpath路径
     * @return xpath路径
     */
    public String getXPath();

    /**
     * 根据相对xpath路径 设置下面的一个节点的值
     * @param nodeXPath 请使用"./asset"这种格式
     * @param text 要设置的值 不能位于@属性中
     * @throw CNMLException
     */
    public void setValueByXPath(String nodeXPath,String text) throws CNMLException;

    /**
     * 导出本节点及其子节点XML字符串
     * @return xml字符串
     */
    public String asXML();

    /**
     * 执行如果层中只有一个单个属性 则得到这个属性的值
     * @param index 第几个 从0开始
     * @return 单个属性值
     */
     public SingleRecipient getSingleRecipient(int index);


    /**
     * 如果有多个属性 则得到所有属性List
     * @return 属性的List
     */
    public List getSingleRecipientList();


    /**
     * 按顺序排列 得到最后一个属性的值
     * @return 属性值对象
     */
    public SingleRecipient addSingleRecipient();


    /**
     * 如果层中只有一个单个属性 删除这个属性
     * @param index 第几个 从0开始
     */
     public void removeSingleRecipient(int index);


    /**
     * 如果删除当前层中所有单个属性
     */
    public void removeAllSingleRecipient();


    /**
     * 执行如果层中只有一个单个属性 则得到这个属性的值
     * @param index 第几个 从0开始
     * @return 单个属性值
     */
     public GroupRecipient getGroupRecipient(int index);


    /**
     * 如果有多个属性 则得到所有属性List
     * @return 属性的List
     */
    public List getGroupRecipientList();


    /**
     * 按顺序排列 得到最后一个属性的值
     * @return 属性值对象
     */
    public GroupRecipient addGroupRecipient();


    /**
     * 如果层中只有一个单个属性 删除这个属性
     * @param index 第几个 从0开始
     */
     public void removeGroupRecipient(int index);


    /**
     * 如果删除当前层中所有单个属性
     */
    public void removeAllGroupRecipient();

}
