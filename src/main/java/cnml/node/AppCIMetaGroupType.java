package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Application CI Metadata Group Type的接口类
 */
public interface AppCIMetaGroupType extends IDom4jNodeObject,
		CharacteristicMetaGroupType
{
	/**
	 * 获取唯一id
	 * 
	 * @return 返回id
	 */
	public String getIdAttr();

	/**
	 * 设置id
	 * 
	 * @param id
	 *            cnml对象id
	 */
	public void setIdAttr(String id);

	/**
	 * 获取唯一eid
	 * 
	 * @return 返回eid
	 */
	public String getEidAttr();

	/**
	 * 设置eid
	 * 
	 * @param eid
	 *            cnml对象id
	 */
	public void setEidAttr(String eid);

	/**
	 * 根据节点名（属性名）获取节点对应对象
	 * 
	 * @param nodeXPath
	 *            String 节点名称，如"childNode"
	 * @return Object 获取的节点对象
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * 根据节点名（属性名）获取节点对应对象
	 * 
	 * @param nodeXPath
	 *            String 节点名称，如"childNode"
	 * @return List 获取的附加标签对象列表
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * 获取指定子节点的值
	 * 
	 * @param nodeXPath
	 *            String 指定子节点名
	 * @return String 指定子节点的值
	 */

	public String getValueByXPath(String nodeXPath);

	/**
	 * 获取当前节点的XML文本
	 * 
	 * @return String 当前节点的XML文本
	 */
	public String asXML();

	/**
	 * 获取Meta Item Notes子节点
	 * 
	 * @return MetaItemNotes 获取的MetaItemNotes子节点
	 */
	public MetaItemNotes getMetaItemNotes();

	/**
	 * 删除Meta Item Notes子节点
	 */
	public void removeMetaItemNotes() throws CNMLException;

	/**
	 * 添加Meta Item Notes子节点
	 * 
	 * @return MetaItemNotes 新建的MetaItemNotes子节点
	 */
	public MetaItemNotes addMetaItemNotes();

	/**
	 * 获取Id子对象
	 * 
	 * @return Id 获取的Id子对象
	 */
	public Id getId();

	/**
	 * 删除Id子节点
	 */
	public void removeId() throws CNMLException;

	/**
	 * 添加Id子节点
	 * 
	 * @return Id 新建的Id子节点
	 */
	public Id addId();

	/**
	 * 获取Format子对象
	 * 
	 * @return Format 获取的Format子对象
	 */
	public Format getFormat();

	/**
	 * 删除Format子节点
	 */
	public void removeFormat() throws CNMLException;

	/**
	 * 添加Format子节点
	 * 
	 * @return Format 新建的Format子节点
	 */
	public Format addFormat();

	/**
	 * 获取Rendition子对象
	 * 
	 * @return Rendition 获取的Rendition子对象
	 */
	public Rendition getRendition();

	/**
	 * 删除Rendition子节点
	 */
	public void removeRendition() throws CNMLException;

	/**
	 * 添加Rendition子节点
	 * 
	 * @return Rendition 新建的Rendition子节点
	 */
	public Rendition addRendition();

	/**
	 * 获取Media Type子对象
	 * 
	 * @return MediaType 获取的Media Type子对象
	 */
	public MediaType getMediaType();

	/**
	 * 删除Media Type子节点
	 */
	public void removeMediaType() throws CNMLException;

	/**
	 * 添加Media Type子节点
	 * 
	 * @return MediaType 新建的Media Type子节点
	 */
	public MediaType addMediaType();

	/**
	 * 获取Word Count子对象
	 * 
	 * @return WordCount 获取的Word Count子对象
	 */
	public WordCount getWordCount();

	/**
	 * 删除Word Count子节点
	 */
	public void removeWordCount() throws CNMLException;

	/**
	 * 添加Word Count子节点
	 * 
	 * @return WordCount 新建的Word Count子节点
	 */
	public WordCount addWordCount();

	/**
	 * 获取Size In Bytes子对象
	 * 
	 * @return SizeInBytes 获取的Size In Bytes子对象
	 */
	public SizeInBytes getSizeInBytes();

	/**
	 * 删除Size In Bytes子节点
	 */
	public void removeSizeInBytes() throws CNMLException;

	/**
	 * 添加Size In Bytes子节点
	 * 
	 * @return SizeInBytes 新建的Size In Bytes子节点
	 */
	public SizeInBytes addSizeInBytes();

	/**
	 * 获取Encoding子对象
	 * 
	 * @return Encoding 获取的Encoding对象
	 */
	public Encoding getEncoding();

	/**
	 * 删除Encoding子节点
	 */
	public void removeEncoding() throws CNMLException;

	/**
	 * 添加Encoding子节点
	 * 
	 * @return Encoding 新建的Encoding对象
	 */
	public Encoding addEncoding();

	/**
	 * 获取MIMEType子对象
	 * 
	 * @return MIMEType 获取的MIMEType子对象
	 */
	public MIMEType getMIMEType();

	/**
	 * 删除MIMEType子节点
	 */
	public void removeMIMEType() throws CNMLException;

	/**
	 * 添加MIMEType子节点
	 * 
	 * @return MIMEType 新建的MIMEType子节点
	 */
	public MIMEType addMIMEType();

	/**
	 * 获取Notation子对象
	 * 
	 * @return Notation 获取的Notation子对象
	 */
	public Notation getNotation();

	/**
	 * 删除Notation子节点
	 */
	public void removeNotation() throws CNMLException;

	/**
	 * 添加Notation子节点
	 * 
	 * @return Notation 新建的Notation子节点
	 */
	public Notation addNotation();

	/**
	 * 获取Create Tool子对象
	 * 
	 * @return CreateTool 获取的Create Tool子对象
	 */
	public CreateTool getCreateTool();

	/**
	 * 删除Create Tool子节点
	 */
	public void removeCreateTool() throws CNMLException;

	/**
	 * 添加Create Tool子节点
	 * 
	 * @return CreateTool 新建的Create Tool子节点
	 */
	public CreateTool addCreateTool();

}
