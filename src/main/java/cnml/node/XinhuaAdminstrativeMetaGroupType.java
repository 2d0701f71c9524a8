package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 *cnml.node.XinhuaAdminstrativeMetaGroup的java对象接口
 */
public interface XinhuaAdminstrativeMetaGroupType extends IDom4jNodeObject,BaseMetaGroupType{

	/**取xml中属性id的值 */
 	java.lang.String getIdAttr();
 	 
  	/**设置xml中属性id的值
 	  @param id 属性id的值.
   	*/
 	void setIdAttr(java.lang.String id);
 	
	/**取xml中Eid的值 */
 	java.lang.String getEidAttr();
 	 
 	/**设置xml中Eid的值
 	  @param eid Eid的值.
   	*/
 	void setEidAttr(java.lang.String eid);
 	

	/**用Xpath表达式访问子,孙节点,本方法返回单个节点,返回对象类型为IDom4jNodeObject
	 
	   @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */
	 
	Object getNodeByXPath(String nodeXPath);
	
	/**用Xpath表达式访问子,孙节点,本方法返回节点的集合,返回对象类型为IDom4jNodeObject
	 
	  @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */
	 
	List getNodesByXPath(String nodeXPath);
	
	/**用Xpath表达式访问domNode的子,孙节点,本方法返回单个节点,返回节点值
	 
	  @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */

	String getValueByXPath(String nodeXPath);
	
	/**返回当前节点的xml文档.
	 */
	 	
	java.lang.String asXML();
	
	/**取XML中元素名为MetaItemNotes的第一个孩子节点
	 */
	
	MetaItemNotes getMetaItemNotes();
	
	/**删除XML中元素名为MetaItemNotes的孩子节点
	 */
	
	void removeMetaItemNotes() throws CNMLException;
	
	/**创建一个XML中元素名为MetaItemNotes的孩子节点
	 */
	
	MetaItemNotes addMetaItemNotes();
	
	/**取XML中元素名为IsDirectSend的第一个孩子节点
	 */
	
	IsDirectSend getIsDirectSend();
	
	/**删除XML中元素名为IsDirectSend的孩子节点
	 */
	
	void removeIsDirectSend() throws CNMLException;
	
	/**创建一个XML中元素名为IsDirectSend的孩子节点
	 */
	
	IsDirectSend addIsDirectSend();
    
}
