package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Person node view: generic XPath access, the did, eid, normalName, glossary and scheme
 * attributes, and named extension properties.
 */
public interface  Person {
	
	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点（未实现java对象对应）
	 * 
	 * 
	 * @param nodeXPath
	 *            要搜索的相对路径
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点（未实现java对象对应）
	 * 
	 * 
	 * @param nodeXPath
	 *            要搜索的相对路径
	 * @return Object数组
	 */
	public List  getNodesByXPath(String nodeXPath);

	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点值（未实现java对象对应）
	 * 
	 * 
	 * @param nodeXPath
	 *            要搜索的相对路径
	 */
	public String 	getValueByXPath(String nodeXPath);
	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点值（未实现java对象对应）
	 * 
	 * 
	 * @param nodeXPath
	 *            要搜索的相对路径
	 * @return String数组
	 */
	public List  getValuesByXPath(String nodeXPath);

	/**
	 * 获取一个能满足返回当前节点的XPath值，如 /cnml/memberGroup/member[1]/name
	 * 
	 * @return XPath String
	 */
	public String 	getXPath();

	/**
	 * 设置XPath对应的节点值
	 * 
	 * @param nodeXPath：路径
	 * @param text：要替换的文本
	 * @exception CNMLException：不被允许的操作
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;
	
	
	/**
	 * 获取该节点的XML内容
	 * 
	 */
	public String asXML();
	
	
	/**
	 * 获取属性did
	 *
	 * @return String
	 */
	public String 	getDidAttr();
	/**
	 * 设置属性did
	 *
	 */
	public void 	setDidAttr(String did);
	
	/**
	 * 获取属性eid
	 *
	 * @return String
	 */
	public String 	getEidAttr();
	/**
	 * 设置属性eid
	 *
	 */
	public void 	setEidAttr(String eid);
	
	/**
	 * 获取属性normalName
	 *
	 * @return String
	 */
	public String 	getNormalNameAttr();
	/**
	 * 设置属性normalName
	 *
	 */
	public void 	setNormalNameAttr(String normalName);
	
	/**
	 * 获取属性glossary
	 *
	 * @return String
	 */
	public String 	getGlossaryAttr();
	/**
	 * 设置属性glossary
	 *
	 */
	public void 	setGlossaryAttr(String glossary);
	
	/**
	 * 获取属性scheme
	 *
	 * @return String
	 */
	public String 	getSchemeAttr();
	/**
	 * 设置属性scheme
	 *
	 */
	public void 	setSchemeAttr(String scheme);
	
	
	
	/**
	 * 获取扩展属性property
	 * 
	 * @return 扩展属性Property列表（List）
	 */
	public List getPropertyList();
	
	/**
	 * 获取扩展属性property
	 * 
	 * @param name 扩展属性名称
	 * @return 扩展属性Property
	 */
	public Property getProperty(String name);
	
	/**
	 * 根据名称获取扩展属性property的值
	 * 
	 * @param name 扩展属性名称
	 * @return 扩展属性Property的值
	 */
	public String getPropertyValue(String name);

	/**
	 * 添加扩展属性property
	 * 
	 * @return 添加后的扩展属性Property
	 */
	public Property addProperty(String name,String value);

	/**
	 * 添加扩展属性property
	 * 
	 * @return 添加后的扩展属性Property
	 */
	public Property addPropertyWithHowPresent(String name,String howPresent,String value);

	/**
	 * 设置扩展属性property的值
	 * 
	 * @param name 扩展属性名称
	 * @param value 扩展属性值
	 */
	public void setPropertyValue(String name,String value);
	
	/**
	 * 根据名称移除扩展属性property
	 * 
	 * @param name 扩展属性名称
	 */
	public void removeProperty(String name);
}
