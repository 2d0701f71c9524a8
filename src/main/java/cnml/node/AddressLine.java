/*
 * Declares a text-bearing address line node, with XPath helpers, plain, CDATA and parsed-XML
 * content access, the lang attribute and a type check.
 */
package cnml.node;

/**
 * hasCDATA, setValueByXPath and setContentHTML are the only methods declared to throw
 * CNMLException; the rest need no checked-exception handling.
 */
public interface AddressLine{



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
 * 返回去掉外层标签的XML内容.
 */
	public String getXML();

/**
 * 返回去掉所有标签的文本.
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
 * 获得属性lang的值.
 */
	public String getLangAttr();

/**
 * 设置属性lang的值.
 */
	public void setLangAttr(String lang);

/**
 * 校验本身类型，内部方法.
 */
	public boolean validateType();

}
