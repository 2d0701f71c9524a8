/*
 * Declares the contract for a periodical or newspaper metadata group node. It covers id and eid
 * attribute accessors, XPath-based child lookup and XML output. It also declares a get, remove and
 * add trio for each of nine child elements. Because it extends IDom4jNodeObject and
 * BaseMetaGroupType, implementers also take on those interfaces' members.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

 /**	
    * <p>Title: CNML</p>   
    * <p>Description: 期刊/报纸的元数据组</p>   
    */   

public interface PaperMetaGroupType extends IDom4jNodeObject,BaseMetaGroupType{

	/** 
	 * XML ID 属性
	 *  ID
	*/   
	String getIdAttr();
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
	 * 输出该节点的原创XML
	 *  XML
	*/   
	String asXML();

	/** 
	 * 
	 *  关键词 
		相当于传统书目条目的附注项。(0-1)
	*/   
	MetaItemNotes getMetaItemNotes();
	/**
	 * In each trio, only the remove method declares CNMLException; the getters and adders declare
	 * no checked exception.
	 */
	void removeMetaItemNotes() throws CNMLException;
	MetaItemNotes addMetaItemNotes();

	/** 
	 * 
	 *  如果该元素的属性值类型或其内部某个元素类型是引用数据类型，而该引用数据表包含很多字段内容时，ArticleCount指其包含的总行数。
	*/   
	ArticleCount getArticleCount();
	void removeArticleCount() throws CNMLException;
	ArticleCount addArticleCount();

	/** 
	 * 
	 *  该元素表示期刊或报纸的条码编码。
	*/   
	PageCode getPageCode();
	void removePageCode() throws CNMLException;
	PageCode addPageCode();

	/** 
	 * 
	 *  报纸或期刊名称。可有多个。
	*/   
	PageName getPageName();
	void removePageName() throws CNMLException;
	PageName addPageName();

	/** 
	 * 
	 *  表示当前文章在期刊或报纸中的位置。
	*/   
	Position getPosition();
	void removePosition() throws CNMLException;
	Position addPosition();

	/** 
	 * 
	 *  版面的尺寸（宽度与高度）。
		报纸版面的宽度可以是一个大报幅，即8个断报分布或更多。
	*/   
	Size getSize();
	void removeSize() throws CNMLException;
	Size addSize();

	/** 
	 * 
	 *  报纸或期刊的名称。
	*/   
	PaperName getPaperName();
	void removePaperName() throws CNMLException;
	PaperName addPaperName();

	/** 
	 * 
	 *  表示报纸或期刊的出版时、年、月。
		期刊出版时、年、月或期／卷的起止时间。
	*/   
	PaperDate getPaperDate();
	void removePaperDate() throws CNMLException;
	/**
	 * The returned PaperDate interface defines the codes DATETIMEMETATYPE = 0 and TIMEPOINTTYPE =
	 * 1, which are the values its getType reports for the two date variants.
	 */
	PaperDate addPaperDate();

	/** 
	 * 
	 *  如果是期刊，则ItemNo表示期刊的期号（或全宗号），如果是报纸，则ItemNo表示此张报纸的编号。该项元数据可有多个。
		此项元数据可有多个，另参加UFN（默认识别号）。
	*/   
	PaperNumber getPaperNumber();
	void removePaperNumber() throws CNMLException;
	PaperNumber addPaperNumber();

}
