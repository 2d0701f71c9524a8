/*
 * Contract for a typed view of an element with repeated Operation children: generic path reads,
 * serialization, and listing, indexed lookup, removal and appending of Operation children.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface OperationsType extends IDom4jNodeObject {
	Object getNodeByXPath(String nodeXPath);
	
	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);
	
	String asXML();
	
	//@IsMultiple		true
	//@Doc				节点列表接口,如果有循环节点,则需要指定此循环类型节点的接口方法,建议使用list方式.
	List getOperationList();
	
	//@IsMultiple		true
	//@Doc				请参见接口定义
	Operation getOperation(int index);
		
	void removeOperation(int index);
	
	Operation addOperation();

	Operation addOperationOfSortingType();
	
}
