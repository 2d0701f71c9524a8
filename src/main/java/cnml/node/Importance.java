package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Wrapper for an Importance element carrying scheme, topicRef, id and eid attributes, plus lists
 * of Name and Description children.
 */
public interface Importance{


	// ---------------- Type. ---------------------
	/**
     * int类型, 表示标准话题使用元类型(包含标准话题和标准话题元类型).
     */
	public final static int TOPICUSEMETATYPE = 0;
	/**
     * int类型, 表示标准话题使用类型(标准话题).
     */
	public final static int TOPICUSETYPE = 1;
	/**
     * int类型, 表示标准话题类型(标准话题和标准话题基础类型).
     */
	public final static int BASETOPICTYPE = 2;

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
	

	// ---------------- Attribute scheme operation. ---------------------
	/**
	 * 获得属性值:Importance
	 */
	public String getSchemeAttr();
	
	/**
	 * 设置属性值:Importance
	 * @param scheme 属性值
	 */
	public void setSchemeAttr( String scheme );
	
	// ---------------- Attribute topicRef operation. ---------------------
	/**
	 * 获得属性值:Importance
	 */
	public String getTopicRefAttr();
	
	/**
	 * 设置属性值:Importance
	 * @param topicRef 属性值
	 */
	public void setTopicRefAttr( String topicRef );
	
	// ---------------- Attribute id operation. ---------------------
	/**
	 * 获得属性值:Importance
	 */
	public String getIdAttr();
	
	/**
	 * 设置属性值:Importance
	 * @param id 属性值
	 */
	public void setIdAttr( String id );
	
	// ---------------- Attribute eid operation. ---------------------
	/**
	 * 获得属性值:Importance
	 */
	public String getEidAttr();
	
	/**
	 * 设置属性值:Importance
	 * @param eid 属性值
	 */
	public void setEidAttr( String eid );
	
	// ---------------- Text node operation. ---------------------

	/**
	 * 根据索引号取得一份拷贝.
	 * @param index 需要拷贝的位置
	 * @return name的一份拷贝
	 */
	public Name getName(int index);
	
	
	/**
	 * 根据索引号取得字符串文本值.
	 * @param index int型节点索引值
	 * @return String类型文本值
	 */
	public String getNameText(int index);	
	
	
	/**
	 * 获得所有节点的文本值列表.
	 * @return List, String型文本值列表
	 */
	public List getNameTextList();	
	
	/**
	 * 获得所有节点的拷贝列表.
	 * @return List, name的拷贝列表
	 */
	public List getNameList();	


	/**
	 * 添加name.
	 */
	public Name addName();


	/**
	 * 添加空name.
	 */
	public Name addNameOfNameComponentType();


	/**
	 * 添加空name.
	 */
	public Name addNameOfLocalStringMetaType();


	/**
	 * 添加一个带字符串文本值的节点name.
	 * @param text 该name下的字符串值
	 */
	public Name addNameWithText(String text);


	/**
	 * 根据索引号删除节点name
	 * @param index 要删除的节点索引号
	 */
	public void removeName( int index )  ;
	
	
	/**
	 * 移走全部name。
	 */
	public void removeAllName() ;


	
	// ---------------- Text node operation. ---------------------

	/**
	 * 根据索引号取得一份拷贝.
	 * @param index 需要拷贝的位置
	 * @return description的一份拷贝
	 */
	public Description getDescription(int index);
	
	
	/**
	 * 根据索引号取得字符串文本值.
	 * @param index int型节点索引值
	 * @return String类型文本值
	 */
	public String getDescriptionText(int index);	
	
	
	/**
	 * 获得所有节点的文本值列表.
	 * @return List, String型文本值列表
	 */
	public List getDescriptionTextList();	
	
	/**
	 * 获得所有节点的拷贝列表.
	 * @return List, description的拷贝列表
	 */
	public List getDescriptionList();	


	/**
	 * 添加description.
	 */
	public Description addDescription();


	/**
	 * 添加空description.
	 */
	public Description addDescriptionOfNameComponentType();


	/**
	 * 添加空description.
	 */
	public Description addDescriptionOfLocalStringMetaType();


	/**
	 * 添加一个带字符串文本值的节点description.
	 * @param text 该description下的字符串值
	 */
	public Description addDescriptionWithText(String text);


	/**
	 * 根据索引号删除节点description
	 * @param index 要删除的节点索引号
	 */
	public void removeDescription( int index )  ;
	
	
	/**
	 * 移走全部description。
	 */
	public void removeAllDescription() ;


	
	// ---------------- Type value operation. ---------------------

	/**
	 * 获得 Type 值, 取值范围在本接口的定义中, 有以下几个:
	 * <BR>
     * TOPICUSEMETATYPE: int类型, 表示标准话题使用元类型(包含标准话题和标准话题元类型);
     * TOPICUSETYPE: int类型, 表示标准话题使用类型(标准话题);
     * BASETOPICTYPE: int类型, 表示标准话题类型(标准话题和标准话题基础类型).
	 * @return Type属性值.
	 */
	public int getType();

	
}
