package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 *cnml.node.XinhuaDescriptionMetaGroup的java对象接口
 */
public interface XinhuaDescriptionMetaGroupType extends IDom4jNodeObject,BaseMetaGroupType{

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
	
	/**取XML中元素名为DisplayOrder的第一个孩子节点
	 */
	
	DisplayOrder getDisplayOrder();
	
	/**删除XML中元素名为DisplayOrder的孩子节点
	 */
	
	void removeDisplayOrder() throws CNMLException;
	
	/**创建一个XML中元素名为DisplayOrder的孩子节点
	 */
	
	DisplayOrder addDisplayOrder();
	
	/**取XML中元素名为SubtitleForm的第一个孩子节点
	 */
	
	SubtitleForm getSubtitleForm();
	
	/**删除XML中元素名为SubtitleForm的孩子节点
	 */
	
	void removeSubtitleForm() throws CNMLException;
	
	/**创建一个XML中元素名为SubtitleForm的孩子节点
	 */
	
	SubtitleForm addSubtitleForm();
	
	/**取XML中元素名为Subtitles的第一个孩子节点
	 */
	
	Subtitles getSubtitles();
	
	/**删除XML中元素名为Subtitles的孩子节点
	 */
	
	void removeSubtitles() throws CNMLException;
	
	/**创建一个XML中元素名为Subtitles的孩子节点
	 */
	
	Subtitles addSubtitles();
	
	/**取XML中元素名为ProgramType的第一个孩子节点
	 */
	
	ProgramType getProgramType();
	
	/**删除XML中元素名为ProgramType的孩子节点
	 */
	
	void removeProgramType() throws CNMLException;
	
	/**创建一个XML中元素名为ProgramType的孩子节点
	 */
	
	ProgramType addProgramType();
	
	/**取XML中元素名为ProgramForm的第一个孩子节点
	 */
	
	ProgramForm getProgramForm();
	
	/**删除XML中元素名为ProgramForm的孩子节点
	 */
	
	void removeProgramForm() throws CNMLException;
	
	/**创建一个XML中元素名为ProgramForm的孩子节点
	 */
	
	ProgramForm addProgramForm();
	
	/**取XML中元素名为Coverage的所有孩子节点列表
	 */
	
	List getCoverageList();
	
	/**取XML中元素名为Coverage的第N个孩子节点
	 */
	
	Coverage getCoverage(int index);
	
	/**删除XML中元素名为Coverage的第N个孩子节点
	 */
	
	void removeCoverage(int index);
	
	/**创建一个XML中元素名为Coverage的孩子节点
	 */
	
	Coverage addCoverage();
	
	/**取XML中元素名为Characters的第一个孩子节点
	 */
	
	Characters getCharacters();
	
	/**删除XML中元素名为Characters的孩子节点
	 */
	
	void removeCharacters() throws CNMLException;
	
	/**创建一个XML中元素名为Characters的孩子节点
	 */
	
	Characters addCharacters();
	
	/**取XML中元素名为Features的第一个孩子节点
	 */
	
	Features getFeatures();
	
	/**删除XML中元素名为Features的孩子节点
	 */
	
	void removeFeatures() throws CNMLException;
	
	/**创建一个XML中元素名为Features的孩子节点
	 */
	
	Features addFeatures();
	
	/**取XML中元素名为ISRC的第一个孩子节点
	 */
	
	ISRC getISRC();
	
	/**删除XML中元素名为ISRC的孩子节点
	 */
	
	void removeISRC() throws CNMLException;
	
	/**创建一个XML中元素名为ISRC的孩子节点
	 */
	
	ISRC addISRC();
	
	/**取XML中元素名为AppendFlag的第一个孩子节点
	 */
	
	AppendFlag getAppendFlag();
	
	/**删除XML中元素名为AppendFlag的孩子节点
	 */
	
	void removeAppendFlag() throws CNMLException;
	
	/**创建一个XML中元素名为AppendFlag的孩子节点
	 */
	
	AppendFlag addAppendFlag();
    
}
