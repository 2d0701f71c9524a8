/*
 * Declares the operations for a scene range element: XPath reading and writing relative to the
 * wrapped node, scheme and topicRef attribute access, and indexed access, creation and removal of
 * its Name and Description children. The two int constants, 0 and 1, are the RangeType values
 * defined here, and getType reports the type as an int.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * 场景范围
 */
public interface SceneRange {

	//{{{RangeType所有可能值的定义
	/***
	 * 使用主题
	 */
	static final int TOPICUSETYPE = 0;
	/***
	 * 基本概念主题
	 */
	static final int BASETOPICTYPE = 1;
	//}}}

	//{{{XPath导航方法
	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	//}}}

	//{{{XPath操作方法
	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);
	
	public String getXPath();
	
	/**
	 * Unlike the other XPath methods, writing is declared to throw CNMLException, so a path that
	 * matches nothing may be reported as an error.
	 */
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
	//}}}

	//{{{分级查询的辅助方法
	/**
	 * 返回Xml格式的节点的xml文本内容
	 */
	public String asXML();
	//}}}

	//{{{单个属性代理方法
	public String getSchemeAttr();

	public void setSchemeAttr(String scheme);
	public String getTopicRefAttr();

	public void setTopicRefAttr(String topicRef);
	//}}}	

	//{{{具体功能方法
	//{{{复合子元素影子对象的获取
	
	//{{{Name影子对象创建
	public Name getName(int index);
	
	public String getNameText(int index);		
	public List getNameTextList();
	
	//}}}
	
	public List getNameList();	
	
	//{{{名称的影子对象创建
	
	public Name addName();
	/**
	 * These two creation variants sit beside plain addName and differ only in the kind of Name
	 * they are declared to create.
	 */
	public Name addNameOfNameComponentType();
	
	public Name addNameOfLocalStringMetaType();
	//}}}
	
		
	//}}}
	
	//{{{依赖元素的影子对象创建
	//{{{Name影子对象创建
	
	public Name addNameWithText(String text);
	//}}}
	
	//}}}
	
	//{{{移除操作
	public void removeName(int index);
	public void removeAllName();
	
	
	
	//}}}
	
	//{{{复合子元素影子对象的获取
	
	//{{{Description影子对象创建
	public Description getDescription(int index);
	
	public String getDescriptionText(int index);		
	public List getDescriptionTextList();
	
	//}}}
	
	public List getDescriptionList();	
	
	//{{{描述的影子对象创建
	
	public Description addDescription();
	public Description addDescriptionOfNameComponentType();
	
	public Description addDescriptionOfLocalStringMetaType();
	//}}}
	
		
	//}}}
	
	//{{{依赖元素的影子对象创建
	//{{{Description影子对象创建
	
	public Description addDescriptionWithText(String text);
	//}}}
	
	//}}}
	
	//{{{移除操作
	public void removeDescription(int index);
	/**
	 * removeDescription takes out a single child at an index, while removeAllDescription clears
	 * every Description child.
	 */
	public void removeAllDescription();
	//}}}

	public int getType();

}
