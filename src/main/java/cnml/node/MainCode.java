package cnml.node;

import cnml.apiengine.baseException.CNMLException;

/**
 * 开放操作接口<br>
 * <br>
 * 开放操作接口代表xsd schema中顶层元素类型(MIME type)调用父类所有的元素或操作,
 * 暂不开放操作.如: Version, RelationGraph等
 */
public interface MainCode
{
    // 各节点的类型
    public static final int TOPICUSETYPE = 0;

    /**
     * MainCodeImpl.getType returns these constants. MIMETypeImpl numbers the same two types 1 and
     * 2, against MIMEType's own constants.
     */
    public static final int BASETOPICTYPE = 1;

    /**
     * 获取MIMETYPE的子节点的 节点
     * 
     * @param nodeXPath 要操作的元素,如"DataContent"
     * @return 节点对象
     */
    public java.lang.Object getNodeByXPath(java.lang.String nodeXPath);

    /**
     * 获取MIMETYPE的子节点列表
     * 
     * @param nodeXPath 要操作的元素列表,如"Topic"
     * @return 节点对象列表
     */
    public java.util.List getNodesByXPath(java.lang.String nodeXPath);

    /**
     * 获取MIMETYPE的XPath对应内容
     * 
     * @param nodeXPath 要获取的内容
     * @return 内容值
     */
    public java.lang.String getValueByXPath(java.lang.String nodeXPath);

    /**
     * 获取MIMETYPE的XPath列表的内容值
     * 
     * @param nodeXPath 要操作的元素列表,用XPath表示，如,Topic,
     *        Fragment/TextContent
     * @return 元素值列表
     */
    public java.util.List getValuesByXPath(java.lang.String nodeXPath);

    /**
     * 获取MIMETYPE的子节点XPath <br>
     * <br>
     * 获取子节点的XPath
     * 
     * @return 节点的XPath值
     */
    public java.lang.String getXPath();

    /**
     * 设置MIMETYPEImpl的XPath对应值
     * 
     * @param nodeXPath 需要设置内容的元素,可用XPath表示,如 Fragment/TextContent
     * @param text 需设置的内容
     * @exception CNMLException CNML异常
     */
    public void setValueByXPath(java.lang.String nodeXPath,
            java.lang.String text) throws CNMLException;

    /**
     * 获取MIMETYPE的XML
     * 
     * @return MIMETYPE的XML形式
     */
    public java.lang.String asXML();

    /**
     * 获取MIMETYPE的属性“scheme”<br>
     * <br>
     * 详见CNML Schema
     * 
     * @return MIMETYPE的属性“scheme”的内容
     */
    public java.lang.String getSchemeAttr();

    /**
     * 设置MIMETYPE的属性“scheme”的内容<br>
     * <br>
     * 详见CNML Schema
     * 
     * @param value 需设置的值
     */
    public void setSchemeAttr(java.lang.String value);

    /**
     * 获取MIMETYPE的属性"topicRef" <br>
     * <br>
     * 详见CNML Schema
     * 
     * @return MIMETYPE的属性"topicRef"的内容
     */
    public java.lang.String getTopicRefAttr();

    /**
     * 设置MIMETYPE的属性"topicRef"的内容 <br>
     * <br>
     * 详见CNML.xsd
     * 
     * @param value 需设置的值
     */
    public void setTopicRefAttr(java.lang.String value);

    /**
     * 获取MIMETYPE子节点的特定'Name' <br>
     * <br>
     * Name元素的第index项.详见CNML.xsd
     * 
     * @param index 第index个 Name
     * @return 第index个Name
     */
    public cnml.node.Name getName(int index);

    /**
     * 获取MIMETYPE子节点的特定'Name'的内容值 <br>
     * <br>
     * Name元素的第index项.详见CNML.xsd
     * 
     * @param index 第index个 Name
     * @return 第index个Name的内容值
     */
    public java.lang.String getNameText(int index);

    /**
     * 获取MIMETYPE的'Name'值列表
     * 
     * @return Name值列表
     */
    public java.util.List getNameTextList();

    /**
     * 获取MIMETYPE的'Name' 列表
     * 
     * @return Name 列表
     */
    public java.util.List getNameList();

    /**
     * 增加MIMETYPE的'Name'子节点 <br>
     * <br>
     * 详见CNML.xsd
     * 
     * @return 新增的Name
     */
    public cnml.node.Name addName();

    /**
     * 增加的xsi:type="NameComponentType"的'Name'子节点
     */
    public cnml.node.Name addNameOfNameComponentType();

    /**
     * 增加的xsi:type="LocalStringMetaType"的'Name'子节点
     */
    public cnml.node.Name addNameOfLocalStringMetaType();

    /**
     * 增加Name子节点,并设置相关值
     * 
     * @param value 设置的值
     */
    public cnml.node.Name addNameWithText(java.lang.String value);

    /**
     * 删除MIMETYPE的Name的第index项
     * 
     * @param index 第index个Name
     */
    public void removeName(int index);

    /**
     * 删除MIMETYPE的所有"Name"
     */
    public void removeAllName();

    /**
     * 将MIMETYPE的子节点为Description的第index项返回
     * 
     * @return 返回值
     */
    public cnml.node.Description getDescription(int index);

    /**
     * 将MIMETYPE的子节点为Description的第index项的内容值返回 详见CNML Schema
     * 
     * @return 返回值
     */
    public java.lang.String getDescriptionText(int index);

    /**
     * 将MIMETYPE的子节点为"Description"的内容值列表返回
     * 
     * @return MIMETYPE的子节点为"Description"的内容值列表
     */
    public java.util.List getDescriptionTextList();

    /**
     * 将MIMETYPE的子节点为"Description"的列表返回
     * 
     * @return MIMETYPE的子节点为"Description"的列表
     */
    public java.util.List getDescriptionList();

    /**
     * 增加的MIMETYPE的子节点为"Description"的元素
     * 
     * @return 新增的Description
     */
    public cnml.node.Description addDescription();

    /**
     * 增加的MIMETYPE的属性为xsi:type="NameComponentType" 的"Description"
     * 
     * @return 新增的Description
     */
    public cnml.node.Description addDescriptionOfNameComponentType();

    /**
     * 增加的MIMETYPE的属性为xsi:type="LocalStringMetaType" 的"Description"
     * 
     * @return 新增的Description
     */
    public cnml.node.Description addDescriptionOfLocalStringMetaType();

    /**
     * 增加MIMETYPE的子节点的"Description"并设置值
     * 
     * @param value
     *            设置的值
     */
    public cnml.node.Description addDescriptionWithText(java.lang.String value);

    /**
     * 删除MIMETYPE的子节点的"Description"的第index项
     * 
     * @param index 第index项
     */
    public void removeDescription(int index);

    /**
     * 删除MIMETYPE的子节点”Description" 详见CNML Schema
     */
    public void removeAllDescription();

    /**
     * 返回xsi:type对应的类型值,未知时为-1
     */
    public int getType();
}
