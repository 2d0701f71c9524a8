package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * 〈*Topic〉元素操作接口interface
 * 
 * @see :SourceType
 * 
 */

@SuppressWarnings({"unchecked","unused"})
public interface SpecialTopic {

	/**
	 * 根据节点的相对XPath获取RICE模型的对象
	 * @param nodeXPath
	 * @return 返回指定相对XPath的对象
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * 根据节点的相对XPath获取RICE模型的对象集合的列表
	 * @param nodeXPath
	 * @return 如果存在多个则返回类型为org.dom4j.Node的java.util.List对象，列表的基本元素为cnml.node.*Impl对象
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * 根据节点的相对XPath获取纯文本
	 * @param nodeXPath
	 * @return 返回类型为String的纯文本
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * 根据节点的相对XPath获取一个与该相对XPath相关的纯文本集合
	 * @param nodeXPath
	 * @return 返回类型为String的java.util.List对象
	 */
	public List getValuesByXPath(String nodeXPath);

	/**
	 * 返回本元素的绝对XPath路径
	 * @return 返回本元素的绝对XPath路径
	 */
	public String getXPath();

	/**
	 * 根据节点的相对XPath设置纯文本
	 * @param nodeXPath, text
	 */
	public void setValueByXPath(String nodeXPath, String text)
		throws CNMLException;

	/**
	 * @return 返回(带有对象内的所有XML内容)的XML文本
	 */
	public String asXML();

	// Text content of this element, for callers that do not need the XML structure.
	public String getText();

	public void setText(String text);

	// May throw CNMLException, so callers must handle a failed check separately from a false
	// result.
	public boolean hasCDATA() throws CNMLException;

	public String getXML();

	public String getXMLText();

	// Sets content as a CDATA section, whereas setText stores ordinary text.
	public void setContentCDATA(String content);

	// Unlike setContentCDATA, this may reject its input with CNMLException.
	public void setContentHTML(String content) throws CNMLException;

	/**
	 * 返回〈@id〉属性的文本内容
	 * @return 返回〈@id〉属性的文本内容
	 */
	public String getIdAttr();

	/**
	 * 设置〈@id〉属性的文本内容
	 * @param id
	 *            设置〈@id〉属性的文本内容
	 */
	public void setIdAttr(String id);

	/**
	 * 返回〈@eid〉属性的文本内容
	 * @return 返回〈@eid〉属性的文本内容
	 */
	public String getEidAttr();

	/**
	 * 设置〈@eid〉属性的文本内容
	 * @param eid
	 *            设置〈@eid〉属性的文本内容
	 */
	public void setEidAttr(String eid);

	/**
	 * 返回〈@kind〉属性的文本内容
	 * @return 返回〈@kind〉属性的文本内容
	 */
	public String getKindAttr();

	/**
	 * 设置〈@kind〉属性的文本内容
	 * @param kind
	 *            设置〈@kind〉属性的文本内容
	 */
	public void setKindAttr(String kind);

	/**
	 * 验证节点内的数据类型是否正确
	 */
	public boolean validateType();

}
