package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Wrapper contract for a ProcessRecord element; paths given to the XPath methods are relative to
 * that element.
 */
public interface ProcessRecord {
/**
*通过XPATH取节点，不存在返回为null
*@param nodeXPath 节点的相对路径，相对为ProcessRecordImpl节点相对路径
*@return 返回指定路径下的节点
*/
public Object getNodeByXPath(String nodeXPath);

/**
*通过XPATH取节点集合，不存在返回为null
*@param nodeXPath 节点的相对路径
*@return 返回指定路径下的集合
*/
public List getNodesByXPath(String nodeXPath);

/**
*通过XPATH取节点值，不存在返回为null
*@param nodeXPath 节点的相对路径
*@return 返回指定路径下节点的值
*/
public String getValueByXPath(String nodeXPath);

/**
*通过XPATH取节点值集合，不存在返回为null
*@param nodeXPath 节点的相对路径
*@return 返回指定路径下节点值的集合
*/
public List getValuesByXPath(String nodeXPath);

/**
*返回ProcessRecordImpl节点的绝对路径
*@return 返回ProcessRecordImpl节点的绝对路径
*/
public String getXPath();

/**
 * 通过XPATH取一个节点，如果节点不存在不会创建节点，并且返回错误
 * 
 * @param nodeXPath
 *            指定XPATH以ProcessRecordImpl节点本身为相对节点
 * @param value
 *            节点的值，可以为null
 */
public void setValueByXPath(String nodeXPath, String value)throws CNMLException;

/**
*返回ProcessRecordImpl节点的xml文本
*@return 返回ProcessRecordImpl节点的xml文本
*/
public String asXML();

//其他的属性

public String getDidAttr();


/**
 * 设置ProcessRecordImpl节点的did属性
 * 
 * @param did
 *            属性的值
 */
public void setDidAttr(String did);

/**
 * Returns the eid attribute of the ProcessRecordImpl node, or null when it is absent.
 */
public String getEidAttr();


/**
 * 设置ProcessRecordImpl节点的eid属性
 * 
 * @param eid
 *            属性的值
 */
public void setEidAttr(String eid);

/**
 * Returns the specifiedBy attribute of the ProcessRecordImpl node, or null when it is absent.
 */
public String getSpecifiedByAttr();


/**
 * 设置ProcessRecordImpl节点的specifiedBy属性
 * 
 * @param specifiedBy
 *            属性的值
 */
public void setSpecifiedByAttr(String specifiedBy);

/**
 * Returns the importance attribute as raw text; no numeric parsing is done.
 */
public String getImportanceAttr();


/**
 * 设置ProcessRecordImpl节点的importance属性
 * 
 * @param importance
 *            属性的值
 */
public void setImportanceAttr(String importance);

/**
 * Returns the confidence attribute as raw text, or null when it is absent.
 */
public String getConfidenceAttr();


/**
 * 设置ProcessRecordImpl节点的confidence属性
 * 
 * @param confidence
 *            属性的值
 */
public void setConfidenceAttr(String confidence);

/**
 * Returns the howPresent attribute of the ProcessRecordImpl node, or null when it is absent.
 */
public String getHowPresentAttr();


/**
 * 设置ProcessRecordImpl节点的howPresent属性
 * 
 * @param howPresent
 *            属性的值
 */
public void setHowPresentAttr(String howPresent);

/**
 * Returns the dateTime attribute as stored text; no date parsing is done.
 */
public String getDateTimeAttr();


/**
 * 设置ProcessRecordImpl节点的dateTime属性
 * 
 * @param dateTime
 *            属性的值
 */
public void setDateTimeAttr(String dateTime);



//子节点

//取得ProcessRecordItemImpl的方法
public ProcessRecordItem getProcessRecordItem(int index);
//取得所有ProcessRecordItem对象
public List getProcessRecordItemList();
//新增一个ProcessRecordItemImpl对象
public ProcessRecordItem addProcessRecordItem();
//删除一个ProcessRecordItem节点
public void removeProcessRecordItem(int index);
//删除所有ProcessRecordItem节点
public void removeAllProcessRecordItem();

}
