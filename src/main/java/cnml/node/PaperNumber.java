package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * <p>被论文号段引用的
 *   <br/>论文编号
 *   <br/>无符号整型数（传输序列号）
 *   <br/>被论文号段引用的，包含论文编号开始、论文编号结束
 *   <br/>引用非负整数型
 * </p>
 */

public interface PaperNumber {
	/**
	 * 通过一个XPath来获得当前对象的子节点
	 * @param nodeXPath 指定的结点XPath
	 * @return Object 目标对象实例
	 */
	public Object getNodeByXPath(String nodeXPath);
	/**
	 * 通过一个XPath来获得当前对象的子节点集
	 * @param nodeXPath 指定的结点XPath
	 * @return List 目标对象集。List中装的都是对象（同一类型），而不是对象的XPathContextNode
	 */
	public List getNodesByXPath(String nodeXPath);
	/**
	 * 通过一个XPath来获得当前对象的子节点值
	 * @param nodeXPath 指定的结点XPath
	 * @return String 节点值
	 */
	public String getValueByXPath(String nodeXPath);
	/**
	 * 通过一个XPath来获得当前对象的子节点值集
	 * @param nodeXPath 指定的结点XPath
	 * @return List 目标节点值集
	 */
	public List getValuesByXPath(String nodeXPath);
	/**
	 * 获得当前XPathContextNode对象的XPath字符串
	 * @return String 当前节点对象的XPath字符串
	 */
	public String getXPath();
	/**
	 * 设置当前对象的子节点值，通过一个XPath和指定的值来指定子对象的值
	 * @param nodeXPath 指定的结点XPath
	 * @param value 指定的对象值
	 * @return void 
	 */
	public void setValueByXPath(String nodeXPath,String value) throws CNMLException;
	
	/**
	 * 对当前节点获得一个XML串
	 * @return String 节点的XML串
	 */
	public String asXML();
	
	/**
	 * 获得此节点的文本内容
	 * 
	 * @return String 节点的文本内容
	 */
	public String getText();
	
	/**
	 * 设置此节点的文本内容
	 * 
	 * @param String value
	 * @return void
	 */
	public void setText(String value);
	/**
	 * 当前节点是否含有CDATA
	 * @return boolean true:含有;false:不含有
	 */
	public boolean hasCDATA() throws CNMLException;
	/**
	 * 获得此节点的XML串
	 * @return String 节点的XML串
	 */
	public String getXML();
	/**
	 * 获得此节点的内容的文本内容
	 * @return String 节点的文本内容
	 */
	public String getXMLText();
	/**
	 * 设置此节点的CDATA的内容
	 * 
	 * @param String domXML
	 * @return void
	 */
	public void setContentCDATA(String value);
	/**
	 * 设置此节点的HTML内容，如:<br/>
	 * 	ClassA classA<br/>
	 * 	classA.setContentHTML(%}lt;html&%gt;aaaaaaaaaa&%lt;/html&%gt;)<br/>
	 * 	则最终classA为:<br/>
	 * 	&%lt;a&%gt;&%lt;html&%gt;aaaaaaaaa&%lt;/html&%lt;/a&%gt;
	 * 
	 * @param String domXML
	 * @return void
	 */
	public void setContentHTML(String value) throws CNMLException;
	/**
	 * 获得此节点的XML属性:ID的值
	 * @return String 属性ID值
	 */
	public String getIdAttr();
	/**
	 * 
	 * 设置此节点的XML属性:ID的值
	 *  
	 * @param String value
	 * @return void
	 */
	public void setIdAttr(String value);
	/**
	 * 获得此节点的XML属性:EID的值
	 * @return String 属性EID值
	 */
	public String getEidAttr();
	/**
	 * 
	 * 设置此节点的XML属性:EID的值
	 *  
	 * @param String value
	 * @return void
	 */
	public void setEidAttr(String value);

	/**
	 * 校验此节点的类型
	 * @return boolean 校验结果
	 */
	boolean validateType();	
}
