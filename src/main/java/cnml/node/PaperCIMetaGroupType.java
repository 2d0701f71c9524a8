package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Metadata group for paper characteristics. Each optional child has a get, add and remove trio.
 * getters return null when the child is missing.
 */
public interface PaperCIMetaGroupType extends IDom4jNodeObject,CharacteristicMetaGroupType
{
	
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
    /**
	 * 通过xpath路径获得子女元素
	 * 
	 * @param nodeXPath $field路径的表达式
	 * @return 直接子女节点对应的子类对象实例,如果节点不合法,返回null
	 */
	Object getNodeByXPath(String nodeXPath) ;

	/**
	 * 通过xpath路径获得所有同名子女
	 * 
	 * @param nodeXPath $field路径的表达式
	 * @return 直接子女节点对应的子类对象实例 的数组列表(一个或几个元素),如果节点不合法,返回null
	 */
	List getNodesByXPath(String nodeXPath);
	
	/**
	 * 通过xpath路径获得子文本
	 * 
	 * @param nodeXPath $field路径的表达式
	 * @return 对应节点的文本值,如果节点不合法,返回null
	 */
	String getValueByXPath(String nodeXPath);
	
    /**
     * 返回节点对象的XML文本
     */
	String asXML();
    
	/**
	 * Returns the notes child node, or null when it is missing.
	 */
	MetaItemNotes getMetaItemNotes();
	
	/**
	 * 删除注释说明节点
	 */
	public  void removeMetaItemNotes()  throws CNMLException;
	/**
	 * 创建增加一个注释说明节点
	 */
	public MetaItemNotes addMetaItemNotes();
    
	/**
	 * 获取元数据ID标识
	 */
	Id getId();
	
	/**
	 * 删除元数据ID
	 */
	public void removeId()  throws CNMLException;
	
	/**
	 * 创建增加一个元数据ID
	 */
	public Id addId();
    
	/**
	 * Returns the Format child, or null when there is none. addFormat creates it and removeFormat
	 * deletes it.
	 */
	Format getFormat();
	
	/**
	 * 删除Format节点
	 */
	public  void removeFormat()  throws CNMLException;
	/**
	 * 创建增加一个Format节点
	 */
	public Format addFormat();  	
    
	Rendition getRendition();
	
	/**
	 * 删除Rendition节点
	 */
	public  void removeRendition()  throws CNMLException;
	/**
	 * 创建增加一个Rendition节点
	 */
	public Rendition addRendition(); 	
    
	MediaType getMediaType();
	
	/**
	 * 删除MediaType节点
	 */
	public  void removeMediaType()  throws CNMLException;
	/**
	 * 创建增加一个MediaType节点
	 */
	public MediaType addMediaType();   	
    
	WordCount getWordCount();
	
	/**
	 * 删除WordCount节点
	 */
	public  void removeWordCount()  throws CNMLException;
	/**
	 * 创建增加一个WordCount节点
	 */
	public WordCount addWordCount();   	
    
	SizeInBytes getSizeInBytes();
	
	/**
	 * 删除SizeInBytes节点
	 */
	public  void removeSizeInBytes()  throws CNMLException;
	/**
	 * 创建增加一个SizeInBytes节点
	 */
	public SizeInBytes addSizeInBytes();   	
    
	Encoding getEncoding();
	
	/**
	 * 删除Encoding节点
	 */
	public  void removeEncoding()  throws CNMLException;
	/**
	 * 创建增加一个Encoding节点
	 */
	public Encoding addEncoding();   		
    
	MIMEType getMIMEType();
	
	/**
	 * 删除MIMEType节点
	 */
	public  void removeMIMEType()  throws CNMLException;
	/**
	 * 创建增加一个MIMEType节点
	 */
	public MIMEType addMIMEType();  
    
	Notation getNotation();
	
	/**
	 * 删除标记注释节点
	 */
	public  void removeNotation() throws CNMLException;
	
	/**
	 * 创建增加一个标记注释节点
	 *
	 */
	public Notation addNotation();
    
	/**
	 * PaperType and Area are the children specific to paper. The others are shared with the
	 * general characteristic metadata group.
	 */
	PaperType getPaperType();
	
	/**
	 * 删除PaperType节点
	 */
	public  void removePaperType() throws CNMLException;
	
	/**
	 * 创建增加一个PaperType节点
	 */
	public PaperType addPaperType();
    
	Area getArea();
	
	/**
	 * 删除Area节点
	 */
	public  void removeArea() throws CNMLException;
	
	/**
	 * 创建增加一个Area节点
	 */
	public Area addArea();
}
