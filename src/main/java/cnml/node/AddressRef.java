/*
 * Declares a reference node's operations: XPath helpers, text, CDATA and XML content access, and
 * three reference attributes, idref, xpath and href, each read and written as text.
 */
package cnml.node;

/**
 * Unlike AddressLine, it declares no lang accessors and no validateType; hasCDATA, setValueByXPath
 * and setContentHTML are the only methods declared to throw CNMLException.
 */
public interface AddressRef{



/**
 * 通过xpath获得元素.
 */
	public Object getNodeByXPath(String nodeXPath);

/**
 * 获得某xpath对应的元素列表.
 */
	public java.util.List getNodesByXPath(String nodeXPath);

/**
 * 通过xpath获得值.
 */
	public String getValueByXPath(String nodeXPath);

/**
 * 获得某xpath对应的值列表.
 */
	public java.util.List getValuesByXPath(String nodeXPath);

/**
 * 获得元素的xpath.
 */
	public String getXPath();

/**
 * 通过xpath设置节点内容.
 */
	public void setValueByXPath(String nodeXPath,String text) throws cnml.apiengine.baseException.CNMLException;

/**
 * 获得当前元素的文本.
 */
	public String asXML();

/**
 * 返回不带标签的纯文本形式.
 */
	public String getText();

/**
 * 设置元素当前的内容.
 */
	public void setText(String text);

/**
 * 判断内容是否是CDATA格式.
 */
	public boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException;

/**
 * 获得被CDATA封装的字符串.
 */
	public String getXML();

/**
 * 返回带标签的文本.
 */
	public String getXMLText();

/**
 * 修改内容为CDATA包括的内容.
 */
	public void setContentCDATA(String content);

/**
 * 修改内容为HTML格式.
 */
	public void setContentHTML(String domXML) throws cnml.apiengine.baseException.CNMLException;

/**
 * 获得属性idref的值.
 */
	public String getIdrefAttr();

/**
 * 设置属性idref的值.
 */
	public void setIdrefAttr(String idref);

/**
 * 获得属性xpath的值.
 */
	public String getXpathAttr();

/**
 * 设置属性xpath的值.
 */
	public void setXpathAttr(String xpath);

/**
 * 获得属性href的值.
 */
	public String getHrefAttr();

/**
 * 设置属性href的值.
 */
	public void setHrefAttr(String href);

}
