package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Reference to a contact held in idref, xpath or href attributes, with text content that may be
 * plain, CDATA or converted HTML.
 */
public interface ContactRef
{
	/**
	* 通过XPath表达式获得cnml子集合，
	* 如果有多个节点满足条件，只返回第一个匹配的节点，
	* 如果没有满足条件的，返回null
	*@param nodeXPath XPath表达式
	*@return 符合XPath的节点
	*/	
	public Object getNodeByXPath(String nodeXPath);
	
	/**
	* 通过XPath表达式获得cnml子集合，
	* 可以获得多个节点组成的节点集合，如果没有满足条件的，返回null。
	*@param nodeXPath XPath表达式
	*@return List cnml节点集合，List中元素的类是cnml.node类
	*/	
	public List getNodesByXPath(String nodeXPath);
	
	/**
	* 通过XPath表达式获得节点的值，
	* 如果有多个节点满足条件，只返回第一个匹配的节点，如果没有满足条件的，返回null
	*@param nodeXPath XPath表达式
	*@return 符合XPath的节点的值
	*/	
	public String getValueByXPath(String nodeXPath);
	
	/**
	* 通过XPath表达式获得值的集合，集合中元素的类型是String。
	* 可以获得多个节点组成的节点集合，如果没有满足条件的，返回null。
	*@param nodeXPath XPath表达式
	*@return 符合XPath的节点的值集合
	*/	
	public List getValuesByXPath(String nodeXPath);
	
	/**
	* 返回本节点的XPath表达式
	*@return 本节点的XPath表达式
	*/	
	public String getXPath();
	
	/**
	* 通过XPath表达式设置节点，如果节点没有找到，抛出异常，文件不写入
	*@param nodeXPath XPath表达式
	*@param text 设置节点的值
	*/	
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
	
	/**
	 * 获得该节点全部内容。
	 * 改XML片段代表本节点与子节点。
	 * @return String xml片段
	 */
	public String asXML();
	
public String getText();
	
public void setText(String content);
	
/**
 * Reports whether the content is stored as CDATA. It may throw CNMLException.
 */
public boolean hasCDATA() throws CNMLException;
	
public String getXML();
	
public String getXMLText();
	
/**
 * Stores the content as a CDATA section instead of escaped text.
 */
public void setContentCDATA(String content);
	
/**
 * Takes a CNML HTML-styled string and may throw CNMLException when it cannot be converted.
 */
public void setContentHTML(String domXML) throws CNMLException;
	
public String getIdrefAttr();
		
public void setIdrefAttr(String idref);

public String getXpathAttr();
		
public void setXpathAttr(String xpath);

public String getHrefAttr();
		
public void setHrefAttr(String href);
}
