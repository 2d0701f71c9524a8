package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Contract for media-type nodes in the topic map. It covers XPath access, id, eid, scheme and
 * topicRef attributes, and the repeatable name and description children.
 */
public interface MediaType{
	//表示语义映射的元数据类型配置信息
	public static final int TOPICUSEMETATYPE=0;
	
	//表示语义映射的类型配置信息
	public static final int TOPICUSETYPE=1;
	
	//表示人类可读元数据文件的配置信息
	public static final int BASETOPICTYPE=2;
	
	
	/**
	 * 通过相对XPath查找节点，将节点转换为拓扑地图中表示媒体数据的类型对象, 
	 * @param nodeXPath 节点的相对XPath表达式
	 * @return  返回表示媒体数据类型的对象或者是一个空对象
	 */
	public Object getNodeByXPath(String nodeXPath);
	
	/**
	 * 通过相对XPath查找节点列表，将列表上的节点转换为拓扑地图中表示媒体数据的类型对象, 
	 * @param nodeXPath 节点的相对XPath表达式
	 * @return  返回表示媒体数据类型的对象
	 */
	public List  getNodesByXPath(String nodeXPath);
	
	
	/**
	 * 通过相对XPath查找节点，将节点的值转换为拓扑地图中表示媒体数据的类型对象 
	 * @param nodeXPath 节点的相对XPath表达式
	 * @return  返回表示媒体数据类型的对象或者是一个空对象
	 */
	public String getValueByXPath(String nodeXPath);
	
	
	/**
	 * 通过相对XPath查找节点列表，将列表上的节点的值转换为拓扑地图中表示媒体数据的类型对象 
	 * @param nodeXPath 节点的相对XPath表达式
	 * @return  返回表示媒体数据类型的对象列表
	 */
	public List getValuesByXPath(String nodeXPath);
	
	
	/**
	 * 取得节点的XPath表达式
	 */
	public String getXPath();
	
	/**
	 * 通过相对XPath, 将文本内容设置到对应的元素节点上 
	 * @param nodeXPath 节点的相对XPath表达式
	 * @param text 要设置的值
	 * @exception CNMLException
	 */
	public void setValueByXPath(String nodeXPath,String text)throws CNMLException;

	
	/**
	 * 获取整个节点的XML
	 */
	public String asXML();
				
	/**
	 * 提供对属性"scheme"的存取
	 */
	public String getSchemeAttr();

	/**
	 * 提供对属性"scheme"的存取
	 */
	public void setSchemeAttr(String scheme);
	
	/**
	 * 提供对属性"topicRef"的存取
	 */
	public String getTopicRefAttr();

	/**
	 * 提供对属性"topicRef"的存取
	 */
	public void setTopicRefAttr(String topicRef);
	
	
	/**
	 * 提供对属性"id"的存取
	 */
	public String getIdAttr();

	/**
	 * 提供对属性"id"的存取
	 */
	public void setIdAttr(String id);

	/**
	 * 提供对属性"eid"的存取
	 */
	public String getEidAttr();

	/**
	 * 提供对属性"eid"的存取
	 */
	public void setEidAttr(String eid);


	
	/**
	 * 获取Name元素对象 
	 * @param index 元素索引
	 * @see cnml.node.Name
	 */
	public cnml.node.Name getName(int index);

	/**
	 * 获取与索引所关联的媒体类型名称的纯文本字符串
	 */
	public String getNameText(int index);

	/**
	 * 获取媒体类型名称元素的纯文本字符串列表
	 */
	public List getNameTextList();
	
	/**
	 * 获取地图节点的"name"子元素列表
	 */
	public List getNameList();
	
	/**
	 * 添加Name元素对象 
	 * @see cnml.node.Name
	 */
	public cnml.node.Name addName();

	/**
	 * 添加Name元素对象 
	 * @see cnml.node.Name
	 */
	public cnml.node.Name addNameOfNameComponentType();

	/**
	 * 添加Name元素对象 
	 * @see cnml.node.Name
	 */
	public cnml.node.Name addNameOfLocalStringMetaType();

	
	/**
	 * 添加文本信息作为 topicName 下的子对象
	 */
	public cnml.node.Name addNameWithText(String text);


	/**
	 * 删除指定索引位置的Name元素对象 
	 */
	public void removeName(int index);

	/**
	 * 删除所有Name元素对象
	 */
	public void removeAllName();
	
	/**
	 * 获取Description元素对象 
	 * @param index 元素索引
	 * @see cnml.node.Description
	 */
	public cnml.node.Description getDescription(int index);

	/**
	 * 获取与索引所关联的媒体类型描述的纯文本字符串
	 */
	public String getDescriptionText(int index);

	/**
	 * 获取媒体类型描述元素的纯文本字符串列表
	 */
	public List getDescriptionTextList();
	/**
	 * 获取地图节点的"description"子元素列表
	 */
	public List getDescriptionList();
	/**
	 * 添加Description元素对象 
	 * @see cnml.node.Description
	 */
	public cnml.node.Description addDescription();

	/**
	 * 添加Description元素对象 
	 * @see cnml.node.Description
	 */
	public cnml.node.Description addDescriptionOfNameComponentType();

	/**
	 * 添加Description元素对象 
	 * @see cnml.node.Description
	 */
	public cnml.node.Description addDescriptionOfLocalStringMetaType();

	
	/**
	 * 添加文本信息作为 topicDescription 下的子对象
	 */
	public cnml.node.Description addDescriptionWithText(String text);


	/**
	 * 删除指定索引位置的Description元素对象 
	 */
	public void removeDescription(int index);

	/**
	 * 删除所有Description元素对象
	 */
	public void removeAllDescription();

	
	/**
	 * 类型判定
	 */
	public int getType();
	
}
