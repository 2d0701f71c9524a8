/*
 * Declares the operations of a group address list wrapper: XPath reads and writes relative to the
 * node, its path and serialization, and whole-content access to its text, CDATA and embedded XML.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * GroupAddressListImpl implements this over a dom4j node; only hasCDATA, setValueByXPath and
 * setContentHTML declare CNMLException.
 */
public interface GroupAddressList
{
    /**
     * 获得XPath的对象（如果存在）
     */
    public Object getNodeByXPath(String nodeXPath);
    /**
     * 获得XPath匹配的结果集（如果存在）
     */
    public List getNodesByXPath(String nodeXPath);
    /**
     * 获得XPath的文本值（如果存在）
     */
    public String getValueByXPath(String nodeXPath);
    /**
     * 获得XPath的文本值集合（如果存在）
     */
    public List getValuesByXPath(String nodeXPath);
	/**
	 * 获得XPath
     */
	public String getXPath();
    /**
     * 设置XPath的值（如果存在）
     */
    public void setValueByXPath(String nodeXPath,String value)  throws CNMLException;
    /**
     * 得到当前对象的XML文本
     */
	public String asXML();
	/**
	 * 获得文本值
	 */
	public String getText();
	/**
	 * 设置文本值
	 */
	public void setText(String text);
	/**
	 * 判断是否使用了CDATA标签
	 */
	public boolean hasCDATA() throws CNMLException;
	/**
	 * 获得元素的所有的内容
	 */
	public String getXML();
	/**
	 * 获得元素的所有过滤的内容
	 */
	public String getXMLText();
	/**
	 * 设置内容
	 */
	public void setContentCDATA(String content);
	/**
	 * 设置内容
	 */
	public void setContentHTML(String domXML)  throws CNMLException;

}
