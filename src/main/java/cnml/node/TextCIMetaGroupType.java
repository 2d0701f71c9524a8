package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Contract for a text meta group node that wraps one DOM element; each child item has a get, add
 * and remove method, and attributes id and eid are plain strings.
 */
public abstract interface TextCIMetaGroupType extends IDom4jNodeObject, CharacteristicMetaGroupType{

/******************************************************************
* 属性
 */
	public String getIdAttr();
	/**
	 * A null id is passed through to the implementation, which may remove the attribute.
	 */
	public void setIdAttr(String id);
	public String getEidAttr();
	/**
	 * Same null handling as setIdAttr applies to eid.
	 */
	public void setEidAttr(String eid);

/******************************************************************
* 通用函数
 */
	/**
	 * 通过XPath来查找一个元素节点。可以是相对当前节点的XPath（以句点开头），可以是从根节点开始的Xpath（以'/'开头），也可以是以当前节点为根节点的ByName的路径
	 * （Name1/Name2/../NameN），还可以是以ById开头的路径，例如：@xy3434dkksk8/sdfksdf/@jhj33k3ls/sdkfjsdf。<br/>
	 * 如果有多个符合的节点，只返回第一个，如果没有，返回null。<br/>
	 * @param nodeXPath 字符串类型
	 * @return Object类型，可以进行类型转换，转换为某个XML元数据节点对象
	 */
	public Object getNodeByXPath (String nodeXPath);
	/**
	 * 通过XPath来查找多个元素节点。可以是相对当前节点的XPath（以句点开头），可以是从根节点开始的Xpath（以'/'开头），也可以是以当前节点为根节点的ByName的路径
	 * （Name1/Name2/../NameN），还可以是以ById开头的路径，例如：@xy3434dkksk8/sdfksdf/@jhj33k3ls/sdkfjsdf。<br/>
	 * 如果有多个符合的节点，全部返回。<br/>
	 * @param nodeXPath 字符串类型
	 * @return List类型，每个对象元素可以进行类型转换，转换为某个XML元数据节点对象
	 */
	public List getNodesByXPath (String nodeXPath);
	/**
	 * 通过XPath来查找元素节点的内容。可以是相对当前节点的XPath（以句点开头），可以是从根节点开始的Xpath（以'/'开头），也可以是以当前节点为根节点的ByName的路径
	 * （Name1/Name2/../NameN），还可以是以ById开头的路径，例如：@xy3434dkksk8/sdfksdf/@jhj33k3ls/sdkfjsdf。<br/>
	 * 如果有多个符合的节点，只返回第一个，如果没有，返回null。<br/>
	 * @param nodeXPath 字符串类型
	 * @return String类型
	 */
	public String getValueByXPath (String nodeXPath);
	/**
	 * 本节点内容转换为XML文档。
	 * @return String类型
	 */
	public String asXML ();
/******************************************************************
* 元素部分
 */
	/**
	 * 文本评注元数据条目组。注意：这是可以删除、无序的
	 * @return 返回MetaItemNotes类型对象 
	 */
	public MetaItemNotes getMetaItemNotes ();
	/**
	 * 文本评注元数据条目组删除函数。注意：这是可以删除、无序的
	 * @return void 
	 */
	public void removeMetaItemNotes () throws CNMLException;
	/**
	 * 文本评注元数据条目组添加函数。注意：这是可以删除、无序的
	 * @return 返回MetaItemNotes类型对象 
	 */
	public MetaItemNotes addMetaItemNotes ();
	/**
	 * 标识符
	 * @return 返回Id类型对象 
	 */
	public Id getId ();
	/**
	 * 标识符删除函数
	 * @return void 
	 */
	public void removeId () throws CNMLException;
	/**
	 * 标识符添加函数
	 * @return 返回Id类型对象 
	 */
	public Id addId ();
	/**
	 * 格式
	 * @return 返回Format类型对象 
	 */
	public Format getFormat ();
	/**
	 * 格式删除函数
	 * @return void 
	 */
	public void removeFormat () throws CNMLException;
	/**
	 * 格式添加函数
	 * @return 返回Format类型对象 
	 */
	public Format addFormat ();
	/**
	 * 呈现信息
	 * @return 返回Rendition类型对象 
	 */
	public Rendition getRendition ();
	/**
	 * 呈现信息删除函数
	 * @return void 
	 */
	public void removeRendition () throws CNMLException;
	/**
	 * 呈现信息添加函数
	 * @return 返回Rendition类型对象 
	 */
	public Rendition addRendition ();
	/**
	 * 媒体类型标识符
	 * @return 返回MediaType类型对象 
	 */
	public MediaType getMediaType ();
	/**
	 * 媒体类型标识符删除函数
	 * @return void 
	 */
	public void removeMediaType () throws CNMLException;
	/**
	 * 媒体类型标识符添加函数
	 * @return 返回MediaType类型对象 
	 */
	public MediaType addMediaType ();
	/**
	 * 字数统计
	 * @return 返回WordCount类型对象 
	 */
	public WordCount getWordCount ();
	/**
	 * 字数统计删除函数
	 * @return void 
	 */
	public void removeWordCount () throws CNMLException;
	/**
	 * 字数统计添加函数
	 * @return 返回WordCount类型对象 
	 */
	public WordCount addWordCount ();
	/**
	 * 字节大小
	 * @return 返回SizeInBytes类型对象 
	 */
	public SizeInBytes getSizeInBytes ();
	/**
	 * 字节大小删除函数
	 * @return void 
	 */
	public void removeSizeInBytes () throws CNMLException;
	/**
	 * 字节大小添加函数
	 * @return 返回SizeInBytes类型对象 
	 */
	public SizeInBytes addSizeInBytes ();
	/**
	 * 编码方式
	 * @return 返回Encoding类型对象 
	 */
	public Encoding getEncoding ();
	/**
	 * 编码方式删除函数
	 * @return void 
	 */
	public void removeEncoding () throws CNMLException;
	/**
	 * 编码方式添加函数
	 * @return 返回Encoding类型对象 
	 */
	public Encoding addEncoding ();
	/**
	 * MIME类型
	 * @return 返回MIMEType类型对象 
	 */
	public MIMEType getMIMEType ();
	/**
	 * MIME类型删除函数
	 * @return void 
	 */
	public void removeMIMEType () throws CNMLException;
	/**
	 * MIME类型添加函数
	 * @return 返回MIMEType类型对象 
	 */
	public MIMEType addMIMEType ();
	/**
	 * 数据库方案
	 * @return 返回Notation类型对象 
	 */
	public Notation getNotation ();
	/**
	 * 数据库方案删除函数
	 * @return void 
	 */
	public void removeNotation () throws CNMLException;
	/**
	 * 数据库方案添加函数
	 * @return 返回Notation类型对象 
	 */
	public Notation addNotation ();
	/**
	 * 段落模式，用于正文内容
	 * @return 返回ParaMode类型对象 
	 */
	public ParaMode getParaMode ();
	/**
	 * 段落模式，用于正文内容删除函数
	 * @return void 
	 */
	public void removeParaMode () throws CNMLException;
	/**
	 * 段落模式，用于正文内容添加函数
	 * @return 返回ParaMode类型对象 
	 */
	public ParaMode addParaMode ();
	/**
	 * 一行最多文字数量
	 * @return 返回MaxWordsOfLine类型对象 
	 */
	public MaxWordsOfLine getMaxWordsOfLine ();
	/**
	 * 一行最多文字数量删除函数
	 * @return void 
	 */
	public void removeMaxWordsOfLine () throws CNMLException;
	/**
	 * 一行最多文字数量添加函数
	 * @return 返回MaxWordsOfLine类型对象 
	 */
	public MaxWordsOfLine addMaxWordsOfLine ();
	/**
	 * 行数量
	 * @return 返回LineCount类型对象 
	 */
	public LineCount getLineCount ();
	/**
	 * 行数量删除函数
	 * @return void 
	 */
	public void removeLineCount () throws CNMLException;
	/**
	 * 行数量添加函数
	 * @return 返回LineCount类型对象 
	 */
	public LineCount addLineCount ();
	/**
	 * 是否为CDATA
	 * @return 返回IsCDATA类型对象 
	 */
	public IsCDATA getIsCDATA ();
	/**
	 * 是否为CDATA删除函数
	 * @return void 
	 */
	public void removeIsCDATA () throws CNMLException;
	/**
	 * 是否为CDATA添加函数
	 * @return 返回IsCDATA类型对象 
	 */
	public IsCDATA addIsCDATA ();
	/**
	 * 是否为等宽文字
	 * @return 返回IsMonospaced类型对象 
	 */
	public IsMonospaced getIsMonospaced ();
	/**
	 * 是否为等宽文字删除函数
	 * @return void 
	 */
	public void removeIsMonospaced () throws CNMLException;
	/**
	 * 是否为等宽文字添加函数
	 * @return 返回IsMonospaced类型对象 
	 */
	public IsMonospaced addIsMonospaced ();
}
