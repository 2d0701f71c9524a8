package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * PageCode接口。
 */
public interface PageCode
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
     * 根据节点路径取得节点里的值（对应NIL、ID型的节点）
     * @param nodeXPath 节点的路径，含节点名
     * @return String 找到的节点的值（String型）
     */
	public String getValueByXPath(
			String nodeXPath);
	
	/**
     * 根据节点路径取得多个节点里的值的集合（对应NIL、ID型的节点）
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
	throws cnml.apiengine.baseException.CNMLException;
	
	/**
     * 生成Node的XML内容。
     * 一般用于生成片段化的XML。
     * 如果不是NIL | ID型的节点，注意XML的标签问题
     * @return XML字符串
     */
    public String asXML();
    
    /**
     * 取得当前PageCode元素下的Text内容。
     * 只对不含子节点元素，没有CDATA的节点有效
     * @return PageCode元素下的Text内容
     */
    public String getText();
    
    /**
     * 设置当前PageCode元素下的Text内容。
     * 对所有节点都有效
     * @param text String 要设置的TEXT文字内容
     */
    public void setText(String text);

    /**
     * 判断该节点下的内容是否直接含有CDATA标识。
     * 仅含有CDATA标识的节点里不含任何子节点
     * @return boolean 是否含CDATA标识，是为true，否为false
     * @throws CNMLException 如果执行出现异常
     */
    public boolean hasCDATA() throws CNMLException;
    
	/**
     * 生成当前节点的XML内容，不含节点的标签。
     * 注意节点必须是单节点，如果是多节点的包含关系会不正确
     * @return XML字符串
     */
    public String getXML();
    
    /**
     * 生成当前节点的XML内容，不含节点以及所有子节点的标签。
     * 注意节点必须是单节点，如果是多节点的包含关系会不正确
     * @return XML字符串
     */
    public String getXMLText();
    
    /**
     * 将对象的内容设置为CDATA。
     */
    public void setContentCDATA(String content);
    
    /**
     * 对象的内容直接从输入的XML字符串中取得。
     */
    public void setContentHTML(String domXML) throws CNMLException;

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
     * 对对象的范畴进行合法性检查。
     * @return 是否合法<br>
     * 合法：true<br> 
     * 不合法：false;
     */
    public boolean validateType();
}
