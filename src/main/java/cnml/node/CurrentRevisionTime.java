/*
 * Declares the operations on a revision-time element: XPath lookup and update, text and raw
 * content access, id and eid attributes, and a check of the element's xsi:type. getType reports
 * which of the two type constants below matches the type attribute, or -1 when none does.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * In CurrentRevisionTimeImpl, setContentCDATA and setContentHTML replace all child content of the
 * element. getXML and getXMLText return its serialized form after passing it through StringUtil
 * helpers.
 */
public interface CurrentRevisionTime
{

	/* 
	 * name:getNodeByXPath<br/>
	 * description:通过xpath查找出对象<br/>
	 */
	public Object getNodeByXPath(String nodeXPath);

	/* 
	 * name:getNodesByXPath<br/>
	 * description:取得多个对象<br/>
	 */
	public List getNodesByXPath(String nodeXPath);

	/* 
	 * name:getValueByXPath<br/>
	 * description:通过xpath查找出值<br/>
	 * comment:返回string数据类型的值
	 */
	public String getValueByXPath(String nodeXPath);

	/* 
	 * name:getValuesByXPath<br/>
	 * description:取得多个值<br/>
	 * comment:返回string数据类型的值
	 */
	public List getValuesByXPath(String nodeXPath);
	
	/* 
	 * name:getXPath<br/>
	 * description:取得对象的xpath<br/>
	 */
	public String getXPath();

	/* 
	 * name:setValueByXPath<br/>
	 * description:设置值<br/>
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	/* 
	 * name:asXML<br/>
	 * description:取得本节点的XML<br/>
	 * comment:返回string数据类型的XML
	 */
	public String asXML();

	/**
	 * Returned by getType when xsi:type equals DatetimeMetaType, compared without regard to case
	 * in CurrentRevisionTimeImpl.
	 */
	public static final int DATETIMEMETATYPE = 0;

	/**
	 * Returned by getType for xsi:type timePointType, also case-insensitive. Both constants differ
	 * from the -1 used for a missing or unknown type.
	 */
	public static final int TIMEPOINTTYPE = 1;

	/* 
	 * name:getText<br/>
	 * description:返回本节点的TEXT值<br/>
	 */
	public String getText();
	
	/* 
	 * name:setText<br/>
	 * description:设置本节点的TEXT值<br/>
	 */
	public void setText(String text);

	/* 
	 * name:hasCDATA<br/>
	 * description:判断节点下有没有CDATA<br/>
	 */
	public boolean hasCDATA() throws CNMLException;

	/* 
	 * name:getXML<br/>
	 * description:取得XML<br/>
	 * comment:返回string数据类型的XML
	 */
	public String getXML();

	/* 
	 * name:getXMLText<br/>
	 * description:取得Text<br/>
	 * comment:返回string数据类型的text
	 */
	public String getXMLText();

	/* 
	 * name:setContentCDATA<br/>
	 * description:添加CDATA<br/>
	 */
	public void setContentCDATA(String content);

	/*name:setContentHTML<br/>
	 * description:添加XML或字符串<br/>
	 */
	public void setContentHTML(String domXML) throws CNMLException;

	/* 
	 * name:getIdAttr<br/>
	 * description:取得id属性<br/>
	 * comment:返回string数据类型的属性值
	 */
	public String getIdAttr();

	/* 
	 * name:setIdAttr<br/>
	 * description:设置id属性<br/>
	 */
	public void setIdAttr(String id);

	/* 
	 * name:getEidAttr<br/>
	 * description:取得eid属性<br/>
	 * comment:返回string数据类型的属性值
	 */
	public String getEidAttr();
	
	/* 
	 * name:setEidAttr<br/>
	 * description:设置eid属性<br/>
	 */
	public void setEidAttr(String eid);
	
	/**
	 * validateType验证xsi:type的值
	 */
	public boolean validateType();

    /** getType会返回<code>CurrentRevisionTime.DATETIMEMETATYPE, CurrentRevisionTime.TIMEPOINTTYPE</code>，无法识别时返回-1*/  
	public int getType(); 
}
