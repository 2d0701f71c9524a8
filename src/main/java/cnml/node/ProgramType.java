/*
 * Declares the same operations as ProgramForm for a ProgramType element: generic XPath queries and
 * updates, text access and content set as CDATA or parsed XML, the id and eid attributes, and type
 * validation.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

//CNML标签           属性	            说明	      子标签                                            类型
//ProgramType	E:string:eid:请用0-9A-Za-z_、-作为该属性的组成字符（首位不能是0-9）,全局唯一。它的主要用于在不同表单间关联（四大Links）时使用,不建议用此属性定位表单对象	Text	简单类型
//I:string:id:请用0-9A-Za-z_、-作为该属性的组成字符（首位不能是0-9）,同一标绘库(或子库)中唯一。它的主要用于在表单内对象间关联（绘图层,表格标签）时使用,不建议用此属性定位表单对象	
public interface ProgramType 
{
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	/**
	 * Among the XPath methods only this setter declares CNMLException, so callers must catch or
	 * rethrow it.
	 */
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
	public String asXML();
	
	public String getText();
	
	public void setText(String text);
	
	public boolean hasCDATA() throws CNMLException;
	
	public String getXML();
	
	public String getXMLText();
	
	public void setContentCDATA(String content);
	
	/**
	 * Declares CNMLException, which callers must handle around every content replacement.
	 */
	public void setContentHTML(String domXML) throws CNMLException;
	
	public String getIdAttr();
	
	public void setIdAttr(String id);

	public String getEidAttr();

	public void setEidAttr(String eid);
	
	public boolean validateType();
	
}
