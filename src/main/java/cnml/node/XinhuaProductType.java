/*
 * Declares the typed interface for a product element, combining the generic dom4j node accessors
 * with ProductType. Besides the productID and isSpecial attributes, it offers get, add and remove
 * for each optional child, but only get and add for ProductName, which occurs exactly once.
 * Implementing classes receive their node through setDomNode from IDom4jNodeObject.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Extends both IDom4jNodeObject and ProductType, so an instance can be passed wherever either one
 * is required.
 */
public interface XinhuaProductType extends IDom4jNodeObject, ProductType {


    /**
     * Attribute values are exchanged as plain strings; no format is declared here.
     */
    public String getProductIDAttr();

    public void setProductIDAttr(String productID);

    /**
     * Like productID, this attribute is read and written as a plain string.
     */
    public String getIsSpecialAttr();

    public void setIsSpecialAttr(String isSpecial);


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
	 * @return 如果满足条件则返回由Dom4j交互类的对象组成的List，否则返回null。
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
     * 得到<Notes>（0::1）
     */
    public Notes getNotes();

	
	/**
	* 删除<Notes>（0::1）
   	*/
    public void removeNotes() throws CNMLException;

    
	/**
	 * 增加<Notes>（0::1）
	 * <br>这里创建一个Notes并返回
	 */
    public Notes addNotes();

    /**
     * 得到<ProductName>（1::1）
     */
    public ProductName getProductName();

    
	/**
	 * 增加<ProductName>（1::1）
	 * <br>这里创建一个ProductName并返回
	 */
    public ProductName addProductName();

    /**
     * 得到<Columns>（0::1）
     */
    public Columns getColumns();

	
	/**
	* 删除<Columns>（0::1）
   	*/
    public void removeColumns() throws CNMLException;

    
	/**
	 * 增加<Columns>（0::1）
	 * <br>这里创建一个Columns并返回
	 */
    public Columns addColumns();

    /**
     * 得到<SendSequence>（0::1）
     */
    public SendSequence getSendSequence();

	
	/**
	* 删除<SendSequence>（0::1）
   	*/
    public void removeSendSequence() throws CNMLException;

    
	/**
	 * 增加<SendSequence>（0::1）
	 * <br>这里创建一个SendSequence并返回
	 */
    public SendSequence addSendSequence();

    /**
     * 得到<SingleAddressList>（0::1）
     */
    public SingleAddressList getSingleAddressList();

	
	/**
	* 删除<SingleAddressList>（0::1）
   	*/
    public void removeSingleAddressList() throws CNMLException;

    
	/**
	 * 增加<SingleAddressList>（0::1）
	 * <br>这里创建一个SingleAddressList并返回
	 */
    public SingleAddressList addSingleAddressList();

    /**
     * 得到<GroupAddressList>（0::1）
     */
    public GroupAddressList getGroupAddressList();

	
	/**
	* 删除<GroupAddressList>（0::1）
   	*/
    public void removeGroupAddressList() throws CNMLException;

    
	/**
	 * 增加<GroupAddressList>（0::1）
	 * <br>这里创建一个GroupAddressList并返回
	 */
    public GroupAddressList addGroupAddressList();

}
