package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Node view whose xsi:type may be either of two string types; getType returns the constants below,
 * or -1 when it is neither.
 */
public interface  PatternOfAuthorizedUsage {
	
	/**
	 *应用类型
	 */
	public static final int LOCALSTRINGMETATYPE	= 0;
	/**
	 *应用类型
	 */
	public static final int LOCALSTRINGTYPE	= 1;
	
	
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
	 * 获得节点的文本内容
	 * 
	 * @return 文本
	 */
	public String getText();
	/**
	 * 设置节点的文本内容
	 * 
	 * @param text 该节点的文本内容
	 */
	public void setText(String text);
	
	/**
	 * 判断节点是否存在CDATA标签
	 * 
	 * @return 是否存在CDATA
	 * @exception CNMLException 如果校验时出现系统错误
	 */
	public boolean hasCDATA() throws CNMLException;
	
	/**
	 * 获得不包含外围标签名的该节点的内部XML字符串
	 * 
	 * @return XML字符串
	 */
	public String getXML();
	
	/**
	 * 获得XML内容，去除所有标签仅保留内容
	 * 
	 * @return XML字符串
	 */
	public String getXMLText();
	
	/**
	 * 设置节点的CDATA内容
	 * 
	 * @param content 节点的CDATA内容
	 */
	public void setContentCDATA(String content);
	
	/**
	 * 设置基于CNA标准的HTML内容节点（该节点应添加CDATA包装）
	 * 
	 * @param domXML 该节点的内容
	 * @exception CNMLException 如果domXML不是合法的XML字符串
	 */
	public void setContentHTML(String domXML) throws CNMLException;
	
	
	/**
	 * 获取属性lang
	 *
	 * @return String
	 */
	public String getLangAttr();

	/**
	 * 设置属性lang
	 *
	 */
	public void setLangAttr(String lang);
	
	/**
	 * 获取属性id
	 *
	 * @return String
	 */
	public String getIdAttr();

	/**
	 * 设置属性id
	 *
	 */
	public void setIdAttr(String id);
	
	/**
	 * 获取属性eid
	 *
	 * @return String
	 */
	public String getEidAttr();

	/**
	 * 设置属性eid
	 *
	 */
	public void setEidAttr(String eid);

	/**
	 * 校验属性xsi:type是否与它的元素节点名称对应
	 * 
	 * @return 是否有效
	 */
	public boolean validateType();

	/**
	 * 获取属性type
	 * 
	 * @return int (0-LocalStringMetaType,1-LocalStringType,-1 未知类型)
	 */
	public int getType();
	
	
}
