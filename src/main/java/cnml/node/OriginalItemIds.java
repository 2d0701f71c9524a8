package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * OriginalItemIds节点集合接口。
 */
public interface OriginalItemIds
{
	/**
	 * 根据路径取得节点对象
	 * @param nodeXPath 节点的路径，含节点名
	 * @return Object 一个单节点对象
	 */
	public Object getNodeByXPath(
			String nodeXPath);
	
	/**
	 * 根据路径取得多个节点对象的集合
	 * @param nodeXPath 节点的路径，含节点名
	 * @return List 多节点对象的集合（java.util.List）
	 */
	public List getNodesByXPath(
			String nodeXPath);
	
	/**
     * 根据节点路径取得节点里的值（对应NIL、E型的节点）
     * @param nodeXPath 节点的路径，含节点名
     * @return String 找到的节点的值（String型）
     */
	public String getValueByXPath(
			String nodeXPath);
	
	/**
     * 根据节点路径取得多个节点里的值的集合（对应NIL、E型的节点）
     * @param nodeXPath 节点的路径，含节点名
     * @return List 找到的多个节点的值（String型）的集合（java.util.List）
     */
	public List getValuesByXPath(
			String nodeXPath);
	
	/**
     * 取得当前节点的路径。
     * @return 当前节点的路径。
     */
    public String getXPath();
    
	/**
     * 设置某个路径所对应的节点的值
     * 1）如果是na类型的（Abstract、Comment、DataContent、LogContent），写入CDATA。
     * 2）其它的直接写入TEXT型
     * @param nodeXPath 节点的路径，含节点名
     * @param text 要设置的值
     * @throws CNMLException 如果找不到节点
     */
	public void setValueByXPath(
			String nodeXPath, 
			String text)
	throws CNMLException;
	
	/**
     * 生成Node的XML内容。
     * 一般用于生成片段化的XML。
     * 如果不是NIL | ID型的节点，注意XML的标签问题
     * @return XML字符串
     */
    public String asXML();
    
	/**
     * 取得 ID属性。
     * @return ID
     */
	public String getIdAttr();
		
	/**
	 * 添加 ID 属性。
	 * @param id 要添加的id
	 */
	public void setIdAttr(String id);
	
	/**
     * 取得 EID属性。
     * @return EID
     */
	public String getEidAttr();
		
	/**
	 * 添加 EID 属性。
	 * @param eid 要添加的eid
	 */
	public void setEidAttr(String eid);
	
	/**
     * 获取指定序号的OriginalItemId节点对象。
     * @param index 序号，从0开始。
     * @return OriginalItemId对象
     */
    public OriginalItemId getOriginalItemId(int index);

    /**
     * 获取OriginalItemId节点的列表。
     * @return 节点集合对象List
     */
    public List getOriginalItemIdList();

    /**
     * 增加一个OriginalItemId节点对象。
     * @return OriginalItemId 已添加的新节点对象
     */
    public OriginalItemId addOriginalItemId();

    /**
     * 删除一个指定序号的OriginalItemId节点。
     * @param index 序号，从0开始
     */
    public void removeOriginalItemId(int index);

    /**
     * 删除全部的OriginalItemId节点。
     */
    public void removeAllOriginalItemId();
}
