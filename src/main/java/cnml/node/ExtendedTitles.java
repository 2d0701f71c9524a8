package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

//---------------------------------------------------
//内容模型：SOA_CNMLDiscovery
//一级命名空间：cnml
//二级命名空间：node
//三级命名空间：
//XPath：$cnml.node$
//---------------------------------------------------



public interface  ExtendedTitles
{

//发布API
	
    //---------------------------------------------------------
    //方法：Object getNodeByXPath(String nodeXPath);
    //功能：根据一个全局xpath，返回一个相应的节点
    //参数：String nodeXPath,传入的xpath路径
    //返回：对应的API节点实现类对象
    //异常：无   
    //---------------------------------------------------------
    public Object getNodeByXPath(String nodeXPath);


    //---------------------------------------------------------
    //方法：List getNodesByXPath(String nodeXPath);
    //功能：根据一个全局xpath，返回一组相应的节点
    //参数：String nodeXPath,传入的xpath路径
    //返回：一个包含多个API节点实现类对象的List
    //异常：无   
    //---------------------------------------------------------
	public List getNodesByXPath(String nodeXPath);

	//-------------------------------------------------------------------
	//方法：String getValueByXPath();
	//功能：根据一个全局xpath，返回节点的字符串
	//参数：String nodeXPath,传入的xpath路径
	//返回：String,相应节点的字符串内容
	//异常：无
	//-------------------------------------------------------------------
	public String getValueByXPath(String nodeXPath);

	//-------------------------------------------------------------------
	//方法：List getValuesByXPath();
	//功能：根据一个全局xpath，返回多个值的调用
	//参数：String nodeXPath,传入的xpath路径
	//返回：List<String>,包含多个值字符串的list
	//异常：无
	//-------------------------------------------------------------------

	public List getValuesByXPath(String nodeXPath);
		
		
    //-----------------------------------------------------------------
    //方法：String getXPath();
    //功能：返回节点在文档节点串中的路径.不能用于被替代，是工具方法
    //参数：无
    //返回：节点在文档节点串中的路径
    //异常：无
    //-------------------------------------------------------------------
    public String getXPath();

	//-------------------------------------------------------------------
	//方法：SetValueByXPath();
	//功能：根据一个全局xpath，设置一个值
	//参数：String nodeXPath，目标节点在文档中的地址
	//参数：String text,设置的内容值
	//返回：无
	//异常：找不到节点时抛出异常
	//-------------------------------------------------------------------

	public void setValueByXPath(String nodeXPath,String text) throws CNMLException;

	//-------------------------------------------------------------------
	//结构节点部分，按类型编写独有的方法
	//-------------------------------------------------------------------

 	//-------------------------------------------------------------------
	//方法：void asXML()
	//功能：返回节点的OuterXML，带有节点自身的标签，即当前节点对象的直接XML内容
	//参数：无
	//返回：节点的OuterXML
	//异常：节点路径转换异常
	//-------------------------------------------------------------------
	public String asXML();


//-------------------------------------------------------------------
//方法：getExtendedTitle
//功能：按下标取得一个extendedTitle节点
//参数：int index，指定第几个extendedTitle节点
//返回：ExtendedTitle 指定下标的节点
//-------------------------------------------------------------------

	public ExtendedTitle getExtendedTitle(int index);
	
//-------------------------------------------------------------------
//方法：getExtendedTitleText
//功能：按下标取得一个extendedTitle节点的文本
//参数：int index，指定第几个extendedTitle节点
//返回：String 指定下标节点的文本
//-------------------------------------------------------------------

	public String getExtendedTitleText(int index);

	
//-------------------------------------------------------------------
//方法：getExtendedTitleTextList
//功能：取得所有extendedTitle节点的文本
//参数：无
//返回：List 各个extendedTitle节点的文本
//-------------------------------------------------------------------

	public List getExtendedTitleTextList();






//-------------------------------------------------------------------
//方法：getExtendedTitleList
//功能：取得所有extendedTitle节点
//参数：无
//返回：List 各个extendedTitle节点
//-------------------------------------------------------------------

	public List getExtendedTitleList();

	//-------------------------------------------------------------------
	//方法：addExtendedTitle
	//功能：添加一个extendedtitle的节点
	//参数：无
	//返回：ExtendedTitle 添加后的节点
	//-------------------------------------------------------------------
	
	public ExtendedTitle addExtendedTitle();

	//-------------------------------------------------------------------
	//方法：addExtendedTitleOfNameComponentType
	//功能：添加一个NameComponentType的extendedtitle的节点 并实现类型转换
	//参数：无
	//返回：ExtendedTitle ExtendedTitle的节点 
	//-------------------------------------------------------------------
	public ExtendedTitle addExtendedTitleOfNameComponentType();

	//-------------------------------------------------------------------
	//方法：addExtendedTitleOfLocalStringMetaType
	//功能：添加一个localstringmetatype的extendedtitle的节点 并实现类型转换
	//参数：无
	//返回：ExtendedTitle ExtendedTitle的节点 
	//-------------------------------------------------------------------
	public ExtendedTitle addExtendedTitleOfLocalStringMetaType();

	//-------------------------------------------------------------------
	//方法：addExtendedTitleWithText
	//功能：添加一个extendedtitle的节点并赋值
	//参数：String 源节点的输入值
	//返回：ExtendedTitle ExtendedTitle的节点 
	//-------------------------------------------------------------------
	public ExtendedTitle addExtendedTitleWithText(String text);

	//-------------------------------------------------------------------
	//方法：removeExtendedTitle
	//功能：删除一个extendedtitle的节点
	//参数：int index 要删除节点的下标
	//返回：void 
	//-------------------------------------------------------------------
	public void removeExtendedTitle(int index);
	
	//-------------------------------------------------------------------
	//方法：removeAllExtendedTitle
	//功能：删除全部extendedtitle的节点
	//参数：无
	//返回：void 
	//-------------------------------------------------------------------	
	public void removeAllExtendedTitle();
}
