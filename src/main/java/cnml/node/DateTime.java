package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * 
 * 日期时间
 *
 */
public interface DateTime
{
	/** 
	 * 默认的日期时间表示法
	 * 例：2003-05-26、2003-05-26-16:16:35
	 */
	public static final int XINHUAMLDATETIME = 0;
	/**
	 * 基于ISO 8601标准和世界各国运用日常的一些日期时间表示的表示法。
	 * 例：2003年23周、2003第22周
	 */
	public static final int DATETIMEMETATYPE = 1;
	/**
	 * 特定事件时间点表示法
	 */
	public static final int TIMEPOINTTYPE = 2;

	/**根据某一XPATH，返回节点
	 * @param nodeXPath
	 * @return    所得节点
	 * */
	Object getNodeByXPath(String nodeXPath);
	/**根据某一XPATH，返回节点列表
	 * @param nodeXPath
	 * @return    所得节点
	 * */
	List getNodesByXPath(String nodeXPath);
	/**根据某一XPATH，返回值
	 * @param nodeXPath
	 * @return    所得值
	 * */
	String getValueByXPath(String nodeXPath);

	/**根据某一XPATH，返回值列表
	 * @param nodeXPath
	 * @return    所得值列表
	 * */
	List getValuesByXPath(String nodeXPath);

	/**返回本节点的一个完整的XPath表达式
	 * @return    返回本节点的一个完整的XPath表达式
	 * */
	String getXPath();

	/**修改某一XPATH的节点的值
	 * @param nodeXPath        xpath表达式
	 * @param text            节点值
	 * @exception cnml.apiengine.baseException.CNMLException    操作节点不成功时        
	 * */
	void setValueByXPath(String nodeXPath,String text) throws CNMLException;

	/**返回DOM
	 * @return    返回本节点为起点的DOM树
	 * */
	String asXML();

	/**返回本元素节点的文本值。
	 * @return    返回本元素节点的文本值
	 * */
	String getText();

	/**将参数作为本元素节点的文本值。
	 * @param text    需要修改的文本值
	 * */
	void setText(String text);

	/**如果包含CDATA返回真,否则返回假
	 * @return    如果包含CDATA返回真,否则返回假
	 * */
	boolean hasCDATA() throws CNMLException;

	/**返回本元素节点下的内容(如果有CDATA子节点，包括CDATA节点)。
	 * @return    返回本元素节点的文本值
	 * */
	String getXML();

	/**返回不带结构标记的文本内容，即本元素节点下的内容(此方法在本处要滤掉结构标记后返回)。
	 * @return    返回本元素节点的文本值
	 * */
	String getXMLText();

	/**将本节点文本内容设置为CDATA。
	 * @param content
	 * */
	void setContentCDATA(String content);

	/**添加一个文档片断到本节点。
	 * @param domXML    文档片断的DOMXML值
	 * @exception cnml.apiengine.baseException.CNMLException    节点操作时产生的异常
	 * */
	void setContentHTML(String domXML) throws CNMLException;

	/**<p>DID: 主键</p>
	 * <p>得到DidAttr.</p>
	 *
	 * @return DidAttr
	 */
	String getDidAttr();

	/**<p>DID: 主键</p>
	 * <p>设置DidAttr.</p>
	 * @param didAttr DidAttr
	 */
	void setDidAttr(String didAttr);

	/**<p>EID: 外键</p>
	 * <p>得到EidAttr.</p>
	 *
	 * @return EidAttr
	 */
	String getEidAttr();

	/**<p>EID: 外键</p>
	 * <p>设置EidAttr.</p>
	 * @param eidAttr EidAttr
	 */
	void setEidAttr(String eidAttr);

	/**<p>Properties: 属性集合</p>
	 * <p>得到NormalNameAttr.</p>
	 *
	 * @return NormalNameAttr
	 */
	String getNormalNameAttr();

	/**<p>Properties: 属性集合</p>
	 * <p>设置NormalNameAttr.</p>
	 * @param normalNameAttr NormalNameAttr
	 */
	void setNormalNameAttr(String normalNameAttr);

	/**<p>对"规范名称"的补充说明。</p>
	 * <p>得到GlossaryAttr.</p>
	 *
	 * @return GlossaryAttr
	 */
	String getGlossaryAttr();

	/**<p>对"规范名称"的补充说明。</p>
	 * <p>设置GlossaryAttr.</p>
	 * @param glossaryAttr GlossaryAttr
	 */
	void setGlossaryAttr(String glossaryAttr);

	/**<p>限定定义(describe)或理解(understand)方案。</p>
	 * <p>得到SchemeAttr.</p>
	 *
	 * @return SchemeAttr
	 */
	String getSchemeAttr();

	/**<p>限定定义(describe)或理解(understand)方案。</p>
	 * <p>设置SchemeAttr.</p>
	 * @param schemeAttr SchemeAttr
	 */
	void setSchemeAttr(String schemeAttr);

	/**<p>说明"规范名称"由谁确定。</p>
	 * <p>得到SpecifiedByAttr.</p>
	 *
	 * @return SpecifiedByAttr
	 */
	String getSpecifiedByAttr();

	/**<p>说明"规范名称"由谁确定。</p>
	 * <p>设置SpecifiedByAttr.</p>
	 * @param specifiedByAttr SpecifiedByAttr
	 */
	void setSpecifiedByAttr(String specifiedByAttr);

	/**<p>提供了指示此元素的相对重要性的方法。</p>
	 * <p>得到ImportanceAttr.</p>
	 *
	 * @return ImportanceAttr
	 */
	String getImportanceAttr();

	/**<p>提供了指示此元素的相对重要性的方法。</p>
	 * <p>设置ImportanceAttr.</p>
	 * @param importanceAttr ImportanceAttr
	 */
	void setImportanceAttr(String importanceAttr);

	/**<p>提供了指示此元素是否可疑信息的方法, 如易出错即不确定性。</p>
	 * <p>得到ConfidenceAttr.</p>
	 *
	 * @return ConfidenceAttr
	 */
	String getConfidenceAttr();

	/**<p>提供了指示此元素是否可疑信息的方法, 如易出错即不确定性。</p>
	 * <p>设置ConfidenceAttr.</p>
	 * @param confidenceAttr ConfidenceAttr
	 */
	void setConfidenceAttr(String confidenceAttr);

	/**<p>标记"规范名称"的存在方式，用于描绘现实与虚拟新闻的"规范名称"。</p>
	 * <p>得到HowPresentAttr.</p>
	 *
	 * @return HowPresentAttr
	 */
	String getHowPresentAttr();

	/**<p>标记"规范名称"的存在方式，用于描绘现实与虚拟新闻的"规范名称"。</p>
	 * <p>设置HowPresentAttr.</p>
	 * @param howPresentAttr HowPresentAttr
	 */
	void setHowPresentAttr(String howPresentAttr);
	/**<p>连接链接引用指向的日期时间资源。</p>
	 * <p>得到DateTimeAttr.</p>
	 *
	 * @return DateTimeAttr
	 */
	String getDateTimeAttr();

	/**<p>连接链接引用指向的日期时间资源。</p>
	 * <p>设置DateTimeAttr.</p>
	 * @param dateTimeAttr DateTimeAttr
	 */
	void setDateTimeAttr(String dateTimeAttr);
	/**<p>ID为目标标记表达唯一识别号。</p>
	 * <p>得到IdAttr.</p>
	 *
	 * @return IdAttr
	 */
	String getIdAttr();

	/**<p>ID为目标标记表达唯一识别号。</p>
	 * <p>设置IdAttr.</p>
	 * @param idAttr IdAttr
	 */
	void setIdAttr(String idAttr);
	/**<p>用于精确定义机件</p>
	 * <p>得到KindAttr.</p>
	 *
	 * @return KindAttr
	 */
	String getKindAttr();

	/**<p>用于精确定义机件</p>
	 * <p>设置KindAttr.</p>
	 * @param kindAttr KindAttr
	 */
	void setKindAttr(String kindAttr);
	/**验证日期时间类型是否正确
	 * @return    返回验证结果
	 * */
		boolean validateType();
		/**返回日期时间类型
		 * @return    返回日期时间类型
		 * */
		int getType();


}
