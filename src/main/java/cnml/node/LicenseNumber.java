package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Node wrapper contract. Every get returns null when the target is missing; setValueByXPath throws
 * instead.
 */
public interface LicenseNumber {
	/**
	 * getNodeByXPath() 获取XPath指定节点对象
	 * 
	 * @param xpath
	 *            XPath
	 * @return 返回XPath指定节点对象
	 */
	public Object getNodeByXPath(String xpath);

	/**
	 * getNodesByXPath() 获取XPath指定所有节点对象
	 * 
	 * @param xpath
	 *            XPath
	 * @return 返回XPath指定所有节点对象列表
	 */
	public List getNodesByXPath(String xpath);

	/**
	 * getValueByXPath() 获取XPath指定节点值
	 * 
	 * @param xpath
	 *            XPath
	 * @return 返回XPath指定节点值
	 */
	public String getValueByXPath(String xpath);

	/**
	 * getValuesByXPath() 获取XPath指定的所有节点值
	 * 
	 * @param xpath
	 *            XPath
	 * @return 返回XPath指定的所有节点值
	 */
	public List getValuesByXPath(String xpath);

	/**
	 * getXPath() 获取当前节点XPath
	 * 
	 * @return 返回当前节点XPath
	 */
	public String getXPath();

	/**
	 * setValueByXPath() 设置XPath指定的节点值
	 * 
	 * @param xpath
	 *            XPath
	 * @param value
	 *            节点值
	 * @throws CNMLException
	 *             cnml exception
	 */
	public void setValueByXPath(String xpath, String value) throws CNMLException;

	/**
	 * asXML() 获取当前节点XML
	 * 
	 * @return 返回当前节点XML
	 */
	public String asXML();

	/**
	 * getText() 获取节点文本值
	 * 
	 * @return 文本值
	 */
	public String getText();

	/**
	 * setText() 设置节点文本值
	 * 
	 * @param text
	 *            值
	 */
	public void setText(String text);

	/**
	 * hasCDATA() 是否含CDATA节点
	 * 
	 * @return true 存在CDATA时返回true，不存在返回false
	 * @throws CNMLException
	 *             cnml exception
	 */
	public boolean hasCDATA() throws CNMLException;

	/**
	 * getXML() 读取节点xml
	 * 
	 * @return xml
	 */
	public String getXML();

	/**
	 * getXMLText() 读取节点xml字符串
	 * 
	 * @return xml字符串
	 */
	public String getXMLText();

	/**
	 * param content:内容 setContentCDATA() 设置节点文本值，内容以CDATA输出
	 */
	public void setContentCDATA(String content);

	/**
	 * param content:内容 
	 * setContentHTML() 设置节点HTML内容
	 */
	public void setContentHTML(String content) throws CNMLException;

	/**
	 * getIdAttr() 获取id属性值
	 * 
	 * @return id属性值
	 */
	public String getIdAttr();

	/**
	 * param  idAttr:ID属性值 
	 * setIdAttr() 设置id属性值
	 */
	public void setIdAttr(String idAttr);

	/**
	 * getEidAttr() 获取Eid属性值
	 * 
	 * @return Eid属性值
	 */
	public String getEidAttr();

	/**
	 * param  eidAttr:属性值 
	 * setEidAttr() 设置Eid属性值
	 */
	public void setEidAttr(String eidAttr);

	/**
	 * validateType() 校验类型是否正确
	 * 
	 * @return true：正确；false:错误
	 */
	public boolean validateType();
}
