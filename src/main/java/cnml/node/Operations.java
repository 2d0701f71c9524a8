/*
 * Contract for a wrapper around an element that holds repeated Operation children: generic path
 * queries and edits on that element, plus indexed access, listing, appending and removal of those
 * children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Operations  {

	Object getNodeByXPath(String nodeXPath);
	
	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);

	List getValuesByXPath(String nodeXPath);

	String getXPath();


	void setValueByXPath(String nodeXPath, String text)throws CNMLException;

	String asXML();

	
	//@IsMultiple		true
	//@Doc				请参见接口定义
	Operation getOperation(int index);
	
	//@IsMultiple		true
	//@Doc				节点列表接口,如果有循环节点,则需要指定此循环类型节点的接口方法,建议使用list方式.
	List getOperationList();


	Operation addOperation();

	Operation addOperationOfSortingType();

	void removeOperation(int index);

	void removeAllOperation();
	
}
