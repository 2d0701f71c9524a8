package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * An XPath-driven view of one DOM node. Paths are taken relative to the current node. The node
 * lookups return wrapper objects for the matched elements, and the value lookups return their
 * text.
 */
public interface FrameFilePath {

	/**
	 * 按XPath获取指定的节点
	 * 
	 * @param nodeXPath
	 *            节点的XPath信息
	 * @return 当前节点
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * 根据XPath获取当前node下的指定名称的node集合
	 * 
	 * @param nodeXPath
	 *            节点的XPath信息
	 * @return nodeList 当前node下的指定名称的node集合
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * 根据XPath获取当前node相对应的值。
	 * 
	 * @param nodeXPath
	 *            节点的XPath信息
	 * @return 当前对应的值
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * 获取当前node下指定名称的所有节点对应的值的列表。
	 * 
	 * @param nodeXPath
	 *            节点的XPath信息
	 * @return 获取当前node下指定名称的所有节点对应的值的列表
	 */
	public List getValuesByXPath(String nodeXPath);

	/**
	 * 获取当前node在DomNode中的完整XPath
	 * 
	 * @return 当前node在DomNode中的完整XPath
	 */
	public String getXPath();

	/**
	 * 设置当前node相对应的值。
	 * 
	 * @param nodeXPath
	 *            节点的XPath信息
	 * @param text
	 *            要设置的值
	 */
	public void setValueByXPath(String nodeXPath, String text)
		throws CNMLException;

	/**
	 * 以XML的形式输出当前在DOM树中的节点
	 * 
	 * @return 当前在DOM树中的节点短XML
	 */

	public String asXML();

	/**
	 * 获取当前节点的值
	 * 
	 * @return 当前节点的值
	 */
	public String getText();

	/**
	 * 设置当前节点的值
	 * 
	 * @param text
	 *            当前节点的值
	 */
	public void setText(String text);

	/**
	 * 检查当前节点的在DOM树中的类型是否为CDATA
	 * 
	 * @return 当前节点的在DOM树中的类型是否为CDATA
	 */
	public boolean hasCDATA() throws CNMLException;

	/**
	 * 获取当前节点的名字及属性值的XML文
	 * 
	 * @return 当前节点的名字及属性值的XML文
	 */
	public String getXML();

	/**
	 * 获取当前节点的字符串
	 * 
	 * @return 当前节点的字符串
	 */
	public String getXMLText();

	/**
	 * 将字符串设置成CDATA格式
	 * 
	 * @param text
	 *            要进行处理的文字
	 */
	public void setContentCDATA(String text);

	/**
	 * 将字符串设置成HTML格式
	 * 
	 * @param str
	 *            要进行处理的文字
	 */
	public void setContentHTML(String str) throws CNMLException;
}
