package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Access contract for the PageName element. Lookup methods report an unmatched path or an
 * unmappable node by returning null. setValueByXPath reports a missing target node by throwing
 * CNMLException.
 */
public interface PageName{
	
	/**
	 * 通过xpath路径获得子女元素
	 * 
	 * @param nodeXPath $field路径的表达式
	 * @return 直接子女节点对应的子类对象实例,如果节点不合法,返回null
	 */
	public Object  getNodeByXPath(String  nodeXPath);
	/**
	 * 通过xpath路径获得元素的所有同名子女
	 * 返回List 
	 * @param nodeXPath $field路径的表达式
	 * @return 直接子女节点对应的子类实例 的数组列表(一个或几个元素),如果节点不合法,返回null
	 */
	public List  getNodesByXPath(String  nodeXPath);
	
	/**
	 * 通过从当前元素到一个原子值元素(海量数据)的xpath路径,获得字符串值
	 * 
	 * @param  nodeXPath $field路径的表达式
	 * @return 直接或间接子女节点或者子孙节点的文本类型描述,如果节点不合法,返回null
	 */
	public String  getValueByXPath(String    nodeXPath);
	/**
	 * 通过从当前元素到多值原子值元素(海量数据)的xpath路径,获得多字符串值
	 * @param nodeXPath $field路径的表达式
	 * @return 直接或间接子女节点的group对应的文本类型字符串数组(一个或几个元素),如果路径对应的节点不合法,返回null
	 */
	public List  getValuesByXPath(String    nodeXPath);
	
	/**
     * 取得对象在整个文档中的XPath值,用于对象定位
     *  返回String
     */
	public String getXPath();
	
	/**
	 * 通过从当前元素到一个原子值元素(海量数据)的xpath路径
	 * ,设置原子元素属性或文本的值
	 *  @param nodeXPath $field路径的表达式
	 *  @param text 文本类型的值
	 */
	public void setValueByXPath(String nodeXPath,String    text) throws    CNMLException    ;
	
    //EDI节点对象本身访问方法
	/**
	 * 供节点本身导出XML的方法,
	 * 获取节点的XML字符串
	 * @return String
	 */
	public String asXML();	

	/**
	 * 返回对象本身的文本描述字符串
	 * 
	 * @return String
	 */
	public String getText();
	/**
	 * 设置节点本身的文本值,
	 * 这里不保证设置后的合法性.
	 */
	public void setText(String text);
	
	/**
	 * 判断当前元素是否包含CDATA段内容
	 * @return boolean
	 */
	public boolean hasCDATA()    throws    CNMLException    ;
	
	/**
	 * 得到本节点的XML字符串
	 * @return	去除本节点外层标记后其内容的XML字符串
	 */
	public String getXML();
	
	/**
	 * 得到去除本节点XML标记部分的字符串
	 * @return	去除XML标记部分的字符串
	 */    
	public String getXMLText();	
	
	/**
	 * 设置表内容为CDATA类型的字符串,并采用<![CDATA[]]>
	 * @param    content    表的内容字符串
	 * @return    无
	 */
    public void setContentCDATA(String content);
    
	/**
	 * 设置节点的内容
	 * @param	domXML	本节点内容的DOM对象XML
	 * @return	无
	 */
    public void setContentHTML(String domXML)    throws    CNMLException    ;
        
    //ediAttribute 聚合点
    
    
    /**
     * 返回节点对ID值的引用
     * 
	 * @return   返回String  该节点的ID值 
     */
    public String  getIdAttr();
    
    /**
     * 设置节点对ID值的引用
     * @param id String 要输入的ID
     */
                                                                        
    public void setIdAttr(String id);
    
    //ediAttribute 聚合点
    
    
    /**
     * 返回节点对EID值的引用
     * 
     * @return   返回String  该节点的EID值 
     */
    public String  getEidAttr();
    /**
     * 设置节点对EID值的引用
     * @param eid String 要输入的EID
     */
                                                                            
    public void setEidAttr(String eid);
    
    
    //EDI Validate POINT
	/**
	 * 根据模式元素的类型值,验证本节点内容是否合法,
	 *
	 * @return boolean 验证结果
	 */
	public boolean validateType();
}
