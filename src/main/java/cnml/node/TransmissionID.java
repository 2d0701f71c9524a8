package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Same accessor set as the other cnml.node interfaces, plus the id and repeat attributes of this
 * element.
 */
public interface  TransmissionID
{
	/*
 		根据当前节点的XPath，查询一个节点的value对象
 		@param nodeXPath String 查询节点的XPath
 		@return Object 查询节点的对象实现
 	*/
	public Object getNodeByXPath(String nodeXPath);
	
	/*
 		根据当前节点的XPath，查询多个节点的value对象
 		@param nodeXPath String 查询节点的XPath
 		@return List 返回一个查询节点的多个对象实现
 	*/
	public List getNodesByXPath(String nodeXPath);
	
	/*
 		根据当前节点的XPath，查询一个节点的value值
 		@param nodeXPath String 查询节点的XPath
 		@return String 当前查询节点的值
 	*/
	public String getValueByXPath(String nodeXPath);
	
	/*
 		根据当前节点的XPath，查询多个节点的value值
 		@param nodeXPath String 查询节点的XPath
 		@return List 当前节点的多个查询值
 	*/
	public List getValuesByXPath(String nodeXPath);
	
	/*
 		获取当前节点的完整XPath，可以在当前的XML文档中唯一标识这个节点
 		@return String 当前结点的完整XPath
 	*/
	public String getXPath();
	
	/*
 		根据当前节点的XPath，设置一个节点的数据值
 		@param nodeXPath String 查询节点的XPath
 		@param value String 设置的节点值
 	*/
	public void setValueByXPath(String nodeXPath,String value) throws CNMLException ;
	
	public String asXML();
	
	public String getText();
	
	public void setText(String text);
	
	public boolean hasCDATA()throws CNMLException; 
	
	public String getXML();
	
	public String getXMLText();
	
	public void setContentCDATA(String content);
	
	public void setContentHTML(String domXML) throws CNMLException;
	
	


	

	/**
	 * Returns the id attribute text, or null when the attribute is absent.
	 */
	public String getIdAttr();

	public void setIdAttr(String text);

	/**
	 * The repeat count is handled as a string; nothing here parses or checks it as a number.
	 */
	public String getRepeatAttr();

	public void setRepeatAttr(String text);

}
