package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Node accessors for a VersionId element; paths are resolved relative to the wrapped node.
 */
public interface VersionId {

	/**
	 * 
	 * @param 只返回首次匹配到的结果
	 *            ，如果要返回所有结果，请使用getNodesByXPath
	 * @return 如果nodeXPath指向的内容不存在，则返回null
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * 
	 * @param nodeXPath
	 * @return 返回指定XPATH指向的所有节点列表，list中存放的也是本文档下的对象
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * 
	 * @param nodeXPath
	 * @return 返回nodeXPath指向的节点的文本值 如果节点不存在，返回null
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * 
	 * @param nodeXPath
	 * @return 返回nodeXPath指向的所有节点的文本值列表
	 */
	public List getValuesByXPath(String nodeXPath);

	/**
	 * 
	 * @return 返回本节点的Xpath
	 */
	public String getXPath();

	/**
	 * 
	 * @param 将nodeXPath指向的节点设置为nodeValue指向的文本内容
	 */
	public void setValueByXPath(String nodeXPath, String nodeValue)
			throws CNMLException;

	/**
	 * 
	 * @return 将本节点的XML文本资源返回，包括本节点的标签
	 */
	public String asXML();

	/**
	 * 
	 * @return 返回本节点包括的CDATA的文本
	 */
	public String getText();

	/**
	 * 
	 * @param 将本节点的text值设置为text中的值 对XML的结构不做任何处理
	 */
	public void setText(String text);

	/**
	 * 
	 * @return 当前元素的内容中是否有CDATA,如果包括CDATA，返回true
	 */
	public boolean hasCDATA() throws CNMLException;

	/**
	 * 
	 * @return 将当前元素下的DOM结构本事转换成XML文档
	 */
	public String getXML();

	/**
	 * 
	 * @return 将当前元素下的DOM结构本事转换成文本，所有的标签都将转换为空
	 */
	public String getXMLText();

	/**
	 * 
	 * @param content
	 *            要添到节点中,原节点下的所有孩子都将被删除
	 */
	public void setContentCDATA(String content);

	/**
	 * 
	 * @param domXML
	 *            要添到节点中,原节点下的所有孩子都将被删除
	 */
	public void setContentHTML(String domXML) throws CNMLException;
}
