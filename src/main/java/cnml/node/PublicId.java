package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * <p>该接口提供了节点引用功能。</p>
 * 
 */
public interface PublicId{

	/**
	 * 通过XPath获取所需要的XML节点(单个节点)。
	 * @param nodeXPath 节点XPath路径中节点名需要声明。
	 * @return 返回任何CNML实体。
	 */
	public Object getNodeByXPath(String nodeXPath);
	
	/**
	 * 通过XPath获取所需要的XML节点(节点集)。
	 * @param nodeXPath 节点XPath路径中节点名需要声明。
	 * @return 返回任何CNML实体。
	 */
	public List getNodesByXPath(String nodeXPath);
	
	/**
	 * 通过XPath获取所需要的XML节点文本内容(单个节点)。
	 * @param nodeXPath 节点XPath路径中节点名不需要声明。 
	 * @return 返回文本内容。
	 */
	public String getValueByXPath(String nodeXPath);
	
	/**
	 * 通过XPath获取所需要的XML节点文本内容(节点集)。
	 * @param nodeXPath 节点XPath路径中节点名不需要声明。
	 * @return 返回List(String)。
	 */
	public List getValuesByXPath(String nodeXPath);
	
	/**
	 * 获取节点XPath。
	 * @return XPath路径中节点名需要声明。
	 */
	public String getXPath();
	
	/**
	 * 通过XPath设置所需要的XML节点内容。
	 * @param nodeXPath 节点XPath路径中节点名需要声明。
	 * @param text 文本信息。
	 */
	 public void setValueByXPath(String nodeXPath, String text)throws CNMLException;
	 
	/**
	 * 获取当前节点的xml文本。
	 * @return 节点的xml文本信息。
	 */	 
	 public String asXML();
	
	/**
	 * 获取节点文本内容。
	 * @return 文本内容。
	 */
	 public String getText();

	/**
	 * 设置节点文本内容。
	 * @param value 文本内容。
	 */
	public void setText(String value);

	/**
	 * 判断内容是否包含CDATA节点。
	 * @return true| false 
	 */
	public boolean hasCDATA()throws CNMLException;

	/**
	 * 获取文本内容的XML格式。
	 * @return 文本内容的XML格式。
	 */
	public String getXML();

	/**
	 * 获取文本内容的XML格式,只获取内容，忽略标签。
	 * @return 文本内容的XML格式。
	 */
	public String getXMLText();

	/**
	 * 设置节点内容，并且设为CDATA标签
	 * @param value 内容。
	 */
	public void setContentCDATA(String value);
	
	/**
	 * 设置HTML格式内容。
	 * @param value 内容。
	 */
	public void setContentHTML(String value)throws CNMLException;

}
