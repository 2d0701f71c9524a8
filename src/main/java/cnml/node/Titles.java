package cnml.node;

import java.util.List;

/**
 * Contract for the Titles node. It manages repeated HeadLine and SubHeadLine children, each
 * indexed from 0, plus an optional ExtendedTitles child.
 */
public abstract interface Titles{

	/**
	 * 通过自定义的Xpath获取模型中的单个节点
	 * @param nodeXPath
	 *        要获取的节点相对于当前节点的XPath路径
	 * @return
	 *        如果获取到某一模型类节点的方法，该节点返回该模型类的对象，
	 *        否则返回null
	 */
	public abstract Object getNodeByXPath(String nodeXPath);
	
	/**
	 * 通过自定义的Xpath获取模型中的多个节点
	 * @param nodeXPath
	 *        要获取的节点相对于当前节点的XPath路径
	 * @return
	 *        如果获取到的节点均为模型类节点，返回这些模型类对象的列表，
	 *        否则返回null
	 */
	public abstract List getNodesByXPath(String nodeXPath);
	
	/**
	 * 通过自定义的Xpath获取模型中的单个节点的值
	 * @param nodeXPath
	 *        要获取的节点相对于当前节点的XPath路径
	 * @return
	 *        该节点的文本值，未找到节点时返回null
	 */
	public abstract String getValueByXPath(String nodeXPath);
	
	/**
	 * 通过自定义的Xpath获取模型中的多个节点的值
	 * @param nodeXPath
	 *        要获取的节点相对于当前节点的XPath路径
	 * @return
	 *        各节点文本值的列表
	 */
	public abstract List getValuesByXPath(String nodeXPath);
	
	/**
	 * 获取当前节点的XPath路径
	 * @return
	 */
	public abstract String getXPath();
	
	/**
	 * 设置当前节点相对XPath的值
	 * @param nodeXPath
	 *        要设定值的节点相对于当前节点的XPath路径
	 * @param text
	 *        要设定的值
	 * @return
	 */
	public abstract void setValueByXPath(String nodeXPath, String text) throws cnml.apiengine.baseException.CNMLException;
	
	/**
	 * 获取当前节点的XML文本
	 * @return
	 */
	public abstract String asXML();
	

	/**
	 * 获取属性字段id
	 * @return
	 */
	public abstract String getIdAttr();
	
	/**
	 * 设置属性字段id
	 * @param id
	 */
	public abstract void setIdAttr(String id);

	/**
	 * 获取属性字段eid
	 * @return
	 */
	public abstract String getEidAttr();
	
	/**
	 * 设置属性字段eid
	 * @param eid
	 */
	public abstract void setEidAttr(String eid);
	

	/**
	 *  获得单个节点
	 *  @param index,对节点的索引，从0开始
	 *  @return HeadLine 获得的单个节点的引用
	 */
	public abstract HeadLine getHeadLine(int index);
	
	/**
	 * 获取HeadLine字段的值
	 * @param index: 索引
	 */
	public abstract String getHeadLineText(int index);
	
    /**
	 * 获取HeadLine内容List
	 */
	public abstract List getHeadLineTextList();	 
	
	/**
	 *  获得节点列表
	 *  @return HeadLineList 获的节点列表
	 */
	public abstract List getHeadLineList();
	
	/**
	 *  增加单个节点
	 *  @return HeadLine 获的单个节点的引用
	 */
	public abstract HeadLine addHeadLine();

	/**
	 *  增加单个节点
	 *  @return HeadLine 获的单个节点的引用
	 */
	public abstract HeadLine addHeadLineOfNameComponentType();

	/**
	 *  增加单个节点
	 *  @return HeadLine 获的单个节点的引用
	 */
	public abstract HeadLine addHeadLineOfLocalStringMetaType();

	/**
	 *  增加节点值
	 *  @param text 要增加节点的值
	 *  @return HeadLine 增加的节点的引用
	 */
	public abstract HeadLine addHeadLineWithText(String text);
	
	/**
	 *  撤销单个节点
	 *  @param index,对节点的索引，从0开始
	 */
	public abstract void removeHeadLine(int index);
	
	/**
	 *  撤销所有节点
	 */
	public abstract void removeAllHeadLine();
	
	/**
	 *  获得单个节点
	 *  @param index,对节点的索引，从0开始
	 *  @return SubHeadLine 获得的单个节点的引用
	 */
	public abstract SubHeadLine getSubHeadLine(int index);
	
	/**
	 * 获取SubHeadLine字段的值
	 * @param index: 索引
	 */
	public abstract String getSubHeadLineText(int index);
	
    /**
	 * 获取SubHeadLine内容List
	 */
	public abstract List getSubHeadLineTextList();	 
	
	/**
	 *  获得节点列表
	 *  @return SubHeadLineList 获的节点列表
	 */
	public abstract List getSubHeadLineList();
	
	/**
	 *  增加单个节点
	 *  @return SubHeadLine 获的单个节点的引用
	 */
	public abstract SubHeadLine addSubHeadLine();

	/**
	 *  增加单个节点
	 *  @return SubHeadLine 获的单个节点的引用
	 */
	public abstract SubHeadLine addSubHeadLineOfNameComponentType();

	/**
	 *  增加单个节点
	 *  @return SubHeadLine 获的单个节点的引用
	 */
	public abstract SubHeadLine addSubHeadLineOfLocalStringMetaType();

	/**
	 *  增加节点值
	 *  @param text 要增加节点的值
	 *  @return SubHeadLine 增加的节点的引用
	 */
	public abstract SubHeadLine addSubHeadLineWithText(String text);
	
	/**
	 *  撤销单个节点
	 *  @param index,对节点的索引，从0开始
	 */
	public abstract void removeSubHeadLine(int index);
	
	/**
	 *  撤销所有节点
	 */
	public abstract void removeAllSubHeadLine();
	
	
	/**
	 *  返回对子节点的一个引用
	 *  @return 对子节点的一个引用
	 */	
	public abstract ExtendedTitles getExtendedTitles();

	/**
	 *  创建子节点
	 *  @return ExtendedTitles 子节点的引用
	 */
	public abstract ExtendedTitles createExtendedTitles();
	
	/**
	 *  撤销子节点
	 */
	public abstract void removeExtendedTitles();
	
}
