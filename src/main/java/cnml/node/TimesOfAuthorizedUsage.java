package cnml.node;

import java.util.List;

/**
 * Contract for the TimesOfAuthorizedUsage node: generic XPath access, the id and eid attributes,
 * and a type check on its own value.
 */
public abstract interface TimesOfAuthorizedUsage{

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
	 * 获取当前节点的自身值
	 * @return
	 */
	public abstract String getText();

	/**
	 * 设置当前节点的自身值
	 * @param text
	 *        要设置的当前节点的文本
	 */
	public abstract void setText(String text);
	
	/**
	 * 判断当前节点的子节点中是否存在CDATA字段
	 * @return
	 */	
	public abstract boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException;

	/**
	 * 获取以XML格式表现的当前节点的子节点
	 * @return
	 */	
	public abstract String getXML();

	/**
	 * 获取不含标签的当前节点的文本
	 * @return
	 */	
	public abstract String getXMLText();
	
	/**
	 * 设置当前节点所对应的数据模型DOM的值，不受其他约束
	 * @return
	 */
	public abstract void setContentCDATA(String content);

	/**
	 * 设置当前节点所对应的数据模型DOM的值，该值必须为按照数据模型要求的HTML格式值，否则抛出异常
	 * @return
	 */
	public abstract void setContentHTML(String domXML) throws cnml.apiengine.baseException.CNMLException;
	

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
	 * 校验当前节点的值是否符合其类型
	 * @return
	 */
	public abstract boolean validateType();
}
