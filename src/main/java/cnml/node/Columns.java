/*
 * Declares a container of Column children with an optional Notes element, alongside the same XPath
 * lookup, value-setting and serialization methods that ColumnImpl implements for a single column.
 */
package cnml.node;

import java.util.List;

public interface Columns {
	public Object getNodeByXPath(String nodeXPath); //根据XPath获得下属节点

	//根据XPath获得下属节点列表
	public List getNodesByXPath(String nodeXPath);
	public java.lang.String getValueByXPath(String nodeXPath); //根据XPath获得下属绝对值节点的值

	//根据XPath获得下属绝对值节点的值（返回列表）
	public List getValuesByXPath(String nodeXPath);
	public String getXPath(); //获得XPath
	/**
	 * Implementations report a failed lookup by throwing CNMLException rather than returning a
	 * status.
	 */
	public void setValueByXPath(String nodeXPath, String text)
		throws cnml.apiengine.baseException.CNMLException; //根据XPath设置下属绝对值节点的值

	public java.lang.String asXML(); //获得XML内容

	//获得CNMLElement:Notes
	public cnml.node.Notes getNotes();

	//创建CNMLElement:Notes
	public cnml.node.Notes createNotes();
	public void removeNotes(); //删除CNMLElement:Notes节点

	//获得第index个CNMLElement:Column
	public cnml.node.Column getColumn(int index);

	//获得CNMLElement:Column列表
	public java.util.List getColumnList();

	//增加CNMLElement:Column
	public cnml.node.Column addColumn();
	public void removeColumn(int index); //删除第index个CNMLElement:Column
	public void removeAllColumn(); //删除所有CNMLElement:Column
	public cnml.node.Notes addNotes(); //新增节点
}
