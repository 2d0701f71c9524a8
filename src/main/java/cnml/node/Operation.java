package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * 图操作类型的DOM对象.
 */
public interface Operation
{
	/**
	 * 对象的操作类型接口.
	 */
	public final static int OPERATIONTYPE = 0;
	/**
	 * 对象的序号类型接口.
	 */
	public final static int SORTINGTYPE = 1;

	/**
	 * 根据相对路径获得一个对象节点.
	 * @param nodeXPath 相对路径
	 * @return 对象节点
	 */
	public abstract Object getNodeByXPath(String nodeXPath); 
	/**
	 * 根据相对路径获得一组节点对象，类型相同.
	 * @param nodeXPath 相对路径
	 * @return 一组节点，类型相同
	 */
	public abstract List getNodesByXPath(String nodeXPath);
	/**
	 * 根据相对路径获得唯一一个叶子元素的值.
	 * @param nodeXPath 相对路径
	 * @return 叶子节点的值
	 */
	public abstract String getValueByXPath(String nodeXPath);
	/**
	 * 根据相对路径获得一组叶子元素的值，类型相同.
	 * @param nodeXPath 相对路径
	 * @return 一组叶子节点的值
	 */
	public abstract List getValuesByXPath(String nodeXPath);
	/**
	 * 返回到当前节点的唯一路径.
	 * @return 到当前节点的唯一路径
	 */
	public abstract String getXPath();
	/**
	 * 根据相对路径为一个叶子元素赋上一个新的值.
	 * @param nodeXPath 相对路径
	 * @param text 新的值
	 * @throws CNMLException CNML异常
	 */
	public abstract void setValueByXPath(String nodeXPath,String text) throws CNMLException;

	/**
	 * 返回类型对应的xml形式.
	 * @return 类型对应的xml形式
	 */
	public abstract String asXML();
	
	/**
	 * 取出该节点对应的Did属性.
	 * @return 该节点对应的Did属性
	 */
	public abstract String getDidAttr();
	/**
	 * 为该节点设置Did属性.
	 * @param did 该节点对应的Did属性
	 */
	public abstract void setDidAttr(String did);
	
	/**
	 * 取出该节点对应的Eid属性.
	 * @return 该节点对应的Eid属性
	 */
	public abstract String getEidAttr();
	/**
	 * 为该节点设置Eid属性.
	 * @param eid 该节点对应的Eid属性
	 */
	public abstract void setEidAttr(String eid);
	
	/**
	 * 取出该节点对应的NormalName属性.
	 * @return 该节点对应的NormalName属性
	 */
	public abstract String getNormalNameAttr();
	/**
	 * 为该节点设置NormalName属性.
	 * @param normalName 该节点对应的NormalName属性
	 */
	public abstract void setNormalNameAttr(String normalName);
	
	/**
	 * 取出该节点对应的Glossary属性.
	 * @return 该节点对应的Glossary属性
	 */
	public abstract String getGlossaryAttr();
	/**
	 * 为该节点设置Glossary属性.
	 * @param glossary 该节点对应的Glossary属性
	 */
	public abstract void setGlossaryAttr(String glossary);
	
	/**
	 * 取出该节点对应的Scheme属性.
	 * @return 该节点对应的Scheme属性
	 */
	public abstract String getSchemeAttr();
	/**
	 * 为该节点设置Scheme属性.
	 * @param scheme 该节点对应的Scheme属性
	 */
	public abstract void setSchemeAttr(String scheme);
	
	/**
	 * 取出该节点对应的SpecifiedBy属性.
	 * @return 该节点对应的SpecifiedBy属性
	 */
	public abstract String getSpecifiedByAttr();
	/**
	 * 为该节点设置SpecifiedBy属性.
	 * @param specifiedBy 该节点对应的SpecifiedBy属性
	 */
	public abstract void setSpecifiedByAttr(String specifiedBy);
	
	/**
	 * 取出该节点对应的Importance属性.
	 * @return 该节点对应的Importance属性
	 */
	public abstract String getImportanceAttr();
	/**
	 * 为该节点设置Importance属性.
	 * @param importance 该节点对应的Importance属性
	 */
	public abstract void setImportanceAttr(String importance);
	
	/**
	 * 取出该节点对应的Confidence属性.
	 * @return 该节点对应的Confidence属性
	 */
	public abstract String getConfidenceAttr();
	/**
	 * 为该节点设置Confidence属性.
	 * @param confidence 该节点对应的Confidence属性
	 */
	public abstract void setConfidenceAttr(String confidence);
	
	/**
	 * 取出该节点对应的HowPresent属性.
	 * @return 该节点对应的HowPresent属性
	 */
	public abstract String getHowPresentAttr();
	/**
	 * 为该节点设置HowPresent属性.
	 * @param howPresent 该节点对应的HowPresent属性
	 */
	public abstract void setHowPresentAttr(String howPresent);
	
	/**
	 * 取出该节点对应的DateTime属性.
	 * @return 该节点对应的DateTime属性
	 */
	public abstract String getDateTimeAttr();
	/**
	 * 为该节点设置DateTime属性.
	 * @param dateTime 该节点对应的DateTime属性
	 */
	public abstract void setDateTimeAttr(String dateTime);
	
	/**
	 * 取出元素中的OrderingKey序列.
	 * @return 元素中的OrderingKey序列
	 */
	public abstract List getOrderingKeyList();
	/**
	 * 取出元素中的OrderingKey节点.
	 * @param index 节点编号
	 * @return OrderingKey节点
	 */
	public abstract OrderingKey getOrderingKey(int index);
	/**
	 * 删除元素中的OrderingKey节点.
	 * @param index 节点编号
	 */
	public abstract void removeOrderingKey(int index);
	/**
	 * 在元素中增加一个OrderingKey节点.
	 * @return 新增的OrderingKey节点
	 */
	public abstract OrderingKey addOrderingKey();
	
	/**
	 * 返回类型，0表示是操作类型，1表示是序号类型.
	 * @return 类型，0表示是操作类型，1表示是序号类型，未知时为-1
	 */
	public abstract int getType();
}
