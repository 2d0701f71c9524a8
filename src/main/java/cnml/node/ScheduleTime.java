/*
 * Declares what a ScheduleTime node offers: the same XPath-relative lookups and edits as the other
 * node wrappers, serialization, and access to the node's own content as plain text, CDATA or HTML.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface ScheduleTime{

	/**
	 * getNodeByXPath 根据相对于子节点的XPath获得子节点
	 */
	Object getNodeByXPath(String nodeXPath);

	/**
	 * getNodesByXPath 根据相对于子节点的XPath返回对象列表
	 */
	List getNodesByXPath(String nodeXPath);

	/**
	 * getValueByXPath 根据相对于子节点的XPath获得子节点的值
	 */
	String getValueByXPath(String nodeXPath);

	/**
	 * getValuesByXPath 根据相对于子节点的XPath返回子节点的值列表
	 */
	List getValuesByXPath(String nodeXPath);

	/**
	 * getXPath 返回当前节点的XPath
	 */
	String getXPath();

	/**
	 * setValueByXPath 根据相对于子节点的XPath设置子节点的值
	 * 
	 * @throws CNMLException
	 */
	void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	/**
	 * 返回该节点的xml文档片段。
	 */
	String asXML();

	String getText();

	void setText(String text);

	/**
	 * Unlike the other readers, this check is declared to throw CNMLException, so callers must
	 * handle it.
	 */
	boolean hasCDATA() throws CNMLException;

	String getXML();

	String getXMLText();

	/**
	 * 设置该节点的CDATA文本
	 */
	void setContentCDATA(String cdataText);

	/**
	 * 设置该节点的HTML文本
	 * 
	 * @throws CNMLException
	 */
	void setContentHTML(String html) throws CNMLException;

}
