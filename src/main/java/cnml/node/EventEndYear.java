package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * 定义节点“EventEnd/Year”的接口
 */
public interface EventEndYear {

	// 枚举元素-DATETIMETYPE
	public static final int DATETIMETYPE = 0;
	// 枚举元素-TIMEPOINTTYPE
	public static final int TIMEPOINTTYPE = 1;

/*************************************** 通用的XPath技术接口 **************************************/	

	/**
	 * 取得节点
	 * @param nodeXPath 节点的XPath路径(绝对或相对)
	 * @return 找到的IDom4jNodeObject子类实例或null
	 */
	public Object getNodeByXPath(String nodeXPath);
	
	/**
	 * 取得多重节点列表
	 * @param nodeXPath 多重节点的XPath路径(绝对或相对)
	 * @return 找到的IDom4jNodeObject子类实例列表或null
	 */
	public List getNodesByXPath(String nodeXPath);
	
	/**
	 * 取得叶节点的值
	 * @param nodeXPath 本节点的XPath路径(绝对或相对)
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * 取得叶节点的值列表
	 * @param nodeXPath 叶节点的XPath路径(绝对或相对)
	 */
	public List getValuesByXPath(String nodeXPath);

	/**
	 * 取得本节点的XPath表达式(绝对路径)
	 * @return 本节点的XPath表达式
	 */
	public String getXPath();

	/**
	 * 修改节点值
	 * @param nodeXPath 本节点的XPath表达式(绝对或相对路径)
	 * @param value 本节点新值
	 * @throws CNMLException 本节点不是叶节点抛异常
	 */
	public void setValueByXPath(String nodeXPath,String value) throws CNMLException;

	/**
	 * 输出XML文本
	 * @return 输出的XML文本
	 */
	public String asXML();


/*************************************** 通用的结点操作接口 **************************************/	

/*************** 取得属性和本节点的值 *******************/	
	/**
	 * 取得自己本身Text（叶节点有效）
	 * @return 节点值
	 */
	public String getText();

	/**
	 * 设置自己本身Text（叶节点有效）
	 * @param text 待设置的节点值
	 */
	public void setText(String text);
	/**
	 * 判断本节点的CDATA是否存在
	 * 调用该接口一定要先判断数据结构中该节点是否支持HTML 和 CDATA
	 * @throws CNMLException 数据结构中不支持HTML(CDATA)时抛出异常
	 */
	public boolean hasCDATA() throws CNMLException;

	/**
	 * 检索本节点的HTML(XML类型)
	 * @return 结果
	 */
	public String getXML();

	/**
	 * 检索本节点的HTML(文本型)
	 * @return 结果
	 */
	public String getXMLText();

	/**
	 * 设置本节点CDATA的值
	 * 调用该接口一定要先判断数据结构中该节点是否支持HTML 和 CDATA
	 * @param cdata CDATA 的值
	 */
	public void setContentCDATA(String cdata);

	/**
	 * 设置本节点的HTML内容
	 * 调用该接口一定要先判断数据结构中该节点是否支持HTML 和 CDATA
	 * @param xml HTML内容
	 */
	public void setContentHTML(String xml) throws CNMLException;

	/**
	 * 取得属性id的值
	 * @return 属性id的值或null
	 */
	public String getIdAttr();

	/**
	 * 设置属性id的值
	 * @param idAttr 属性id的值
	 */
	public void setIdAttr(String idAttr);

	/**
	 * 取得属性eid的值
	 * @return 属性eid的值或null
	 */
	public String getEidAttr();

	/**
	 * 设置属性eid的值
	 * @param eidAttr 属性eid的值
	 */
	public void setEidAttr(String eidAttr);

	/**
	 * 取得属性kind的值
	 * @return 属性kind的值或null
	 */
	public String getKindAttr();

	/**
	 * 设置属性kind的值
	 * @param kindAttr 属性kind的值
	 */
	public void setKindAttr(String kindAttr);

/*************** XML Schema type类型(xsi:type)跨步访问接口 *******************/

	/**
	 * 验证类型(xsi:type)是否合法.
	 * 如果类型合法，返回true;如果类型非法,返回false
	 */
	public boolean validateType();

	/**
	 * 获取指定XML Schema类型的全局下标值(xsi:type),该下标值对应的枚举定义为类的静态常量.
	 * @return 指定XML Schema类型的唯一全局下标值
	 */
	public int getType();

}
