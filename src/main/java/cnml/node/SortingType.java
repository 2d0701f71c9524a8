/*
 * Declares the sorting element wrapper: XPath-based reads and XML output, plus indexed access to
 * its OrderingKey children, which can be listed, fetched, removed or appended.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface SortingType extends IDom4jNodeObject, OperationType {
	
	//不同的节点检索方法
	Object getNodeByXPath(String nodeXPath);

	List getNodesByXPath(String nodeXPath);

	//查询节点文本值的检索方法
	String getValueByXPath(String nodeXPath);

	//获取自身节点及其内容的XML字符串的检索方法
	String asXML();

	//定义OrderingKey列表属性的查询检索方法
	List getOrderingKeyList();
	//定义获取OrderingKey具体对象的检索方法
	OrderingKey getOrderingKey(int index);
	//定义删除OrderingKey的检索方法
	void removeOrderingKey(int index);
	//定义增加OrderingKey的检索方法
	OrderingKey addOrderingKey();

}
