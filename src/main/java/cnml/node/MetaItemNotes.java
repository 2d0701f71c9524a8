package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/** * 本接口为 MetaItemNotesImpl提供公共操作 */
public interface MetaItemNotes { 

	//////////////////////////////////////////////////
	// 接口声明部分
	//////////////////////////////////////////////////

	/** * 函数 getNodeByXPath(nodeXPath) * 功能： * -- 搜索指定XPath的select single节点 */
	public Object getNodeByXPath(String nodeXPath);

	/** * 函数 getNodesByXPath(nodeXPath) * 功能： * -- 搜索指定XPath的所有select节点 */
	public List getNodesByXPath(String nodeXPath);

	/** * 函数 getValueByXPath(nodeXPath) * 功能： * -- 返回指定节点的数据值 */
	public String getValueByXPath(String nodeXPath);

	/** * 函数 getValuesByXPath(nodeXPath) * 功能： * -- 返回指定XPath的所有select节点数据 */
	public List getValuesByXPath(String nodeXPath);

    /** * 函数 getXPath() * 功能： * -- 返回当前节点的XPath */
	public String getXPath();

	/** * 函数 setValueByXPath(nodeXPath, value) * 功能： * -- 设置指定XPath节点的值 */
	public void setValueByXPath(String nodeXPath, String value)throws CNMLException;

	/** * 函数 asXML() * 功能： * -- 返回子树XML－Text */
	public String asXML();

	/** * 函数 getMetaDescription(index) * 功能： * -- 返回第index个MetaDescription */
	public MetaDescription getMetaDescription(int index);

	/** * 函数 getMetaDescriptionText(index) * 功能： * -- 返回第index个MetaDescription的文本值 */
	public String getMetaDescriptionText(int index);

	/** * 函数 getMetaDescriptionTextList() * 功能： * -- 返回当前节点下所有MetaDescription的文本值列表 */
	public List getMetaDescriptionTextList();

	/** * 函数 getMetaDescriptionList() * 功能： * -- 返回当前节点下所有MetaDescription列表 */
	public List getMetaDescriptionList();

	/** * 函数 addMetaDescription() * 功能： * -- 追加MetaDescription */
	public MetaDescription addMetaDescription();

	/** * 函数 addMetaDescriptionWithText(String text) * 功能： * -- 追加带文本的MetaDescription */
	public MetaDescription addMetaDescriptionWithText(String text);

	/** * 函数 removeMetaDescription(index) * 功能： * -- 删除第index个MetaDescription */
	public void removeMetaDescription(int index);

	/** * 函数 removeAllMetaDescription() * 功能： * -- 删除所有MetaDescription */
	public void removeAllMetaDescription();


}
