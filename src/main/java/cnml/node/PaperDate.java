package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

 /**	
    * <p>Title: CNML</p>   
    * <p>Description: 字段</p>  
    */   

public interface PaperDate{

	/** 
	 * XML ID 属性
	 *  ID
	*/   
	String getIdAttr();
	/**
	 * Null removes the attribute.
	 */
	void setIdAttr(String id);

	/** 
	 * eid 属性   此属性被取消
	*/   
	String getEidAttr();
	void setEidAttr(String eid);

	/** 
	 * 获得子节点对应的DOM4J 实例
	 *  子节点对应的DOM4J 实例
	*/   
	Object getNodeByXPath(String nodeXPath);

	/** 
	 * 获得子节点对应的DOM4J 实例集合
	 *  子节点对应的DOM4J 实例集合
	*/   
	List getNodesByXPath(String nodeXPath);

	/** 
	 * 获得子节点的值
	 *  子节点的值
	*/   
	String getValueByXPath(String nodeXPath);
	/**
	 * Returns the text of every match in document order; empty when nothing matches.
	 */
	List getValuesByXPath(String nodeXPath);

	/** 
	 * 获得本节点在 XML中的位置
	 *  XPath表达式
	*/   
	String getXPath();

	/** 
	 * 设置子节点的值
	*/   
	void setValueByXPath(String nodeXPath, String valueAsString) throws CNMLException;

	/** 
	 * 输出该节点的原创XML
	 *  XML
	*/   
	String asXML();

	/** 
	 * 获得文本节点的值
	 *  子节点的值
		@remark   根据CNML规定，该节点以下可能是CDATA
	*/   
	String getText();

	/** 
	 * 设置文本节点的值
	 *  子节点的值
		@remark   根据CNML规定，该节点以下可能是CDATA
	*/   
	void setText(String text);

	/** 
	 * 检查是否有CDATA
	 *  如果是返回true，信息不返回
	*/   
	boolean hasCDATA() throws CNMLException;

	/** 
	 * 获得子节点对应的XML
	 *  XML
	*/   
	String getXML();

	/** 
	 * 获得取子节点对应的XML并过滤其中的标签的文字
	 *  只有文字
	*/   
	String getXMLText();

	/** 
	 * 设置节点内容对应XML
	*/   
	void setContentCDATA(String cData);

	/** 
	 * 设置节点内容对应XML
	 *  XML
	*/   
	void setContentHTML(String domXML) throws CNMLException;

	/** 
	 * 检测当前节点，返回正确的子节点类型
	 *    
	*/   
	boolean validateType();
	/**
	 * Returns one of the constants below, or -1 when the xsi:type attribute is absent or
	 * unrecognised.
	 */
	int getType();

	/**
	 * Codes returned by getType for the two xsi:type values.
	 */
	public static final int DATETIMEMETATYPE=0,TIMEPOINTTYPE=1;
}
