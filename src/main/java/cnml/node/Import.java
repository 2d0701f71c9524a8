package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Wrapper for an Import element with href and idref attributes; the XPath methods resolve relative
 * to this node.
 */
public interface Import{



	// ---------------- XPath operation. ---------------------

	/**
	 * 获取单个节点.
	 * @param nodeXPath 需要在本节点下定位的XPath表达式.
	 * @return 表示XML节点的对象.
	 */
	public Object getNodeByXPath( String nodeXPath );
	
	
	/**
	 * 获取节点列表.
	 * @param nodeXPath 需要在本节点下定位的XPath表达式.
	 * @return List中存放的是表示XML节点的对象的集合, 元素类型是 <A HREF="../../cnml/apiengine/baseInterface/IDom4jNodeObject.html">IDom4jNodeObject</A>.
	 */
	public List getNodesByXPath( String nodeXPath );
	
	
	/**
	 * 获取节点上的字符值.
	 * @param nodeXPath 需要在本节点下定位的XPath表达式.
	 * @return 定位节点上的字符值.
	 */
	public String getValueByXPath( String nodeXPath );

	
	/**
	 * 获取定位节点列表上的字符值.
	 * @param nodeXPath 需要在本节点下定位的XPath表达式.
	 * @return 定位节点上的字符值列表, List元素类型为String.
	 */
	public List getValuesByXPath( String nodeXPath );	

	
	/**
	 * 获取本节点XPath地址.
	 * @return 本节点的XPath地址.
	 */
	public String getXPath();	


	/**
	 * 在本节点下定义位置设置节点上的字符值.
	 * @param nodeXPath 需要在本节点下定位的XPath表达式.
	 * @param text 需要设置到所定位节点上的字符串值
	 * @throws CNMLException 未找到指定节点时抛出异常.
	 */
	public void setValueByXPath( String nodeXPath, String text ) throws CNMLException;


	
	// ---------------- As XML operation. ---------------------

	/**
	 * 获取本节点及其子节点的内容的XML字符串.
	 * @return 本节点及其子节点的内容的XML字符串.
	 */
	public String asXML();
	

	// ---------------- Attribute href operation. ---------------------
	/**
	 * 获得属性值:Import
	 */
	public String getHrefAttr();
	
	/**
	 * 设置属性值:Import
	 * @param href 属性值
	 */
	public void setHrefAttr( String href );
	
	// ---------------- Attribute idref operation. ---------------------
	/**
	 * 获得属性值:Import
	 */
	public String getIdrefAttr();
	
	/**
	 * 设置属性值:Import
	 * @param idref 属性值
	 */
	public void setIdrefAttr( String idref );
	
	
}
