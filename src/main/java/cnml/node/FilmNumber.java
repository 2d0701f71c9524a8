package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Accessor contract for a FilmNumber element. Every path argument is resolved relative to the node
 * the implementing object wraps.
 */
public interface FilmNumber{
	
	
	
	/**
	 * 根据节点名的xpath查询相应的节点对象 [注意] 节点对象的xpath应该相对于调用该方法的对象的
	 * 其返回节点应该是object对象，应该由调用者进行强类型转换 如果为空则返回空值，否则使用类型转换时会出现异常
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * 根据节点名的xpath查询相应的节点对象列表 [注意]
	 * 节点对象的xpath应该相对于调用该方法的对象的，节点名称xpath最后一定是一个节点名，而不能是字符串或者数字
	 * 如果为空则返回空值，否则使用类型转换时会出现异常
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * 根据节点名的xpath查询相应的节点值 [注意] 节点对象的xpath应该相对于调用该方法的对象的
	 * 节点名称xpath最后一定是一个字符串或者数字 如果为空则返回空值，否则使用类型转换时会出现异常 [功能] 返回 字符串
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * 根据节点名的xpath查询相应的节点值列表 [注意] 节点对象的xpath应该相对于调用该方法的对象的
	 * 节点名称xpath最后一定是一个字符串或者数字 如果为空则返回空值，否则使用类型转换时会出现异常 [功能] 返回 字符串列表
	 */
	public List getValuesByXPath(String nodeXPath);

	/**
	 * 返回节点值对应的节点在文档树种的XPath
	 * 
	 * @return 对应的字符串
	 */
	public String getXPath();

	/**
	 * 根据xpath查到对应的节点文本值，并设置节点的文本值
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	/**
	 * 将节点文本以字符串XML的方式输出
	 * 
	 * @return XML文本
	 */
	public String asXML();

	/**
	 * 输出节点的文本，不会格式化
	 * 
	 * @return 文本
	 */
	public String getText();

	/**
	 * 设置节点的文本
	 */
	public void setText(String text);

	/**
	 * 判断Field节点的Content是否有CDATA的标识
	 * @return 如果有CDATA标识，则返回真;否则返回假
	 */
	public boolean hasCDATA() throws CNMLException;


	/**
	 * 以XML标识返回单个节点的内容(不包括标签本身 ,如果是空节点，则返回空字符串)
	 * 
	 * @return XML文本
	 */
	public String getXML();

	/**
	 * 以XML文本方式返回整个节点内容 (不包括标签本身 ,如果是空节点，则返回空字符串)
	 * 
	 * @return XML文本
	 */
	public String getXMLText();

	/**
	 * 将指定的字符串作为CDATA段写入元素内部
	 */
	public void setContentCDATA(String content);

	/**
	 * 将指定的字符串作为HTML写入元素内部
	 * 
	 * @param domXML
	 *            ：指定的字符串
	 */
	public void setContentHTML(String domXML) throws CNMLException;
	
	/**
	 * 获取标签 Id 属性值，Id 属于xs:ID 类型，在XML文件中没有重复值
	 */
	public String getIdAttr();

	/**
	 * 设置标签的 Id 属性
	 */
	public void setIdAttr(String id);

	/**
	 * 获取标签 eid 属性值，若没有则返回null
	 */
	public String getEidAttr();

	/**
	 * 设置标签的 eid 属性
	 */
	public void setEidAttr(String eid);
	
	/**
	 * 通过本地节点的xpath 验证类型是否符合schema的要求
	 */
	public boolean validateType();
	
}
