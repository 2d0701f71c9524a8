package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Accessor for an ordering key element with attributes, one optional Selector and repeated Field
 * children.
 */
public interface OrderingKey {
	//direction值域定义,按照如下所定义
	//升序排序				
	//降序排序				
	String ENUM_ATTRIBUTE_DIRECTION_ASCENDING = "ascending";
	String ENUM_ATTRIBUTE_DIRECTION_DESCENDING = "descending";

	Object getNodeByXPath(String nodeXPath);
	
	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);

	List getValuesByXPath(String nodeXPath);

	String getXPath();


	/**
	 * Declared to throw CNMLException, so a target that cannot be found can fail instead of being
	 * skipped.
	 */
	void setValueByXPath(String nodeXPath, String text)throws CNMLException;

	String asXML();

	
	//@MaxOccurs		1
	String getIdAttr();

	//@MaxOccurs		1
	void setIdAttr(String idAttr);
	
	//@MaxOccurs		1
	String getEidAttr();

	//@MaxOccurs		1
	void setEidAttr(String eidAttr);
	
	//@MaxOccurs		1
	//@Doc				//@此条目的名字.
	String getNameAttr();

	//@MaxOccurs		1
	//@Doc				//@此条目的名字.
	void setNameAttr(String nameAttr);
	
	//@MaxOccurs		1
	String getDescriptionAttr();

	//@MaxOccurs		1
	void setDescriptionAttr(String descriptionAttr);
	
	//@MaxOccurs		1
	String getDirectionAttr();

	//@MaxOccurs		1
	void setDirectionAttr(String directionAttr);
	
	//@MaxOccurs		1
	//@IsMultiple		false
	//@Doc				请参见接口定义
	Selector getSelector();
	
	//@IsMultiple		false
	//@Doc				请参见接口定义
	Selector createSelector();
	
	
	//@IsMultiple		true
	//@Doc				请参见接口定义
	Field getField(int index);
	
	//@IsMultiple		true
	//@Doc				节点列表接口,如果有循环节点,则需要指定此循环类型节点的接口方法,建议使用list方式.
	List getFieldList();

	/**
	 * Adds one more Field child.
	 */
	Field addField();

	void removeField(int index);

	/**
	 * Detaches every Field child.
	 */
	void removeAllField();
	
}
