package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 *cnml.node.XinhuaAudioCIMetaGroup的java对象接口
 */
public interface XinhuaAudioCIMetaGroupType extends IDom4jNodeObject,AudioCIMetaGroupType{

	/**取xml中属性id的值 */
 	java.lang.String getIdAttr();
 	 
  	/**设置xml中属性id的值
 	  @param id 属性id的值.
   	*/
 	void setIdAttr(java.lang.String id);
 	
	/**取xml中Eid的值 */
 	java.lang.String getEidAttr();
 	 
 	/**设置xml中Eid的值
 	  @param eid Eid的值.
   	*/
 	void setEidAttr(java.lang.String eid);
 	

	/**用Xpath表达式访问子,孙节点,本方法返回单个节点,返回对象类型为IDom4jNodeObject
	 
	   @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */
	 
	Object getNodeByXPath(String nodeXPath);
	
	/**用Xpath表达式访问子,孙节点,本方法返回节点的集合,返回对象类型为IDom4jNodeObject
	 
	  @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */
	 
	List getNodesByXPath(String nodeXPath);
	
	/**用Xpath表达式访问domNode的子,孙节点,本方法返回单个节点,返回节点值
	 
	  @param nodeXPath String
	 	当前节点下的xpath表达式.如果要匹配到自身应传入"."
	 */

	String getValueByXPath(String nodeXPath);
	
	/**返回当前节点的xml文档.
	 */
	 	
	java.lang.String asXML();
	
	/**取XML中元素名为MetaItemNotes的第一个孩子节点
	 */
	
	MetaItemNotes getMetaItemNotes();
	
	/**删除XML中元素名为MetaItemNotes的孩子节点
	 */
	
	void removeMetaItemNotes() throws CNMLException;
	
	/**创建一个XML中元素名为MetaItemNotes的孩子节点
	 */
	
	MetaItemNotes addMetaItemNotes();
	
	/**取XML中元素名为Id的第一个孩子节点
	 */
	
	Id getId();
	
	/**删除XML中元素名为Id的孩子节点
	 */
	
	void removeId() throws CNMLException;
	
	/**创建一个XML中元素名为Id的孩子节点
	 */
	
	Id addId();
	
	/**取XML中元素名为Format的第一个孩子节点
	 */
	
	Format getFormat();
	
	/**删除XML中元素名为Format的孩子节点
	 */
	
	void removeFormat() throws CNMLException;
	
	/**创建一个XML中元素名为Format的孩子节点
	 */
	
	Format addFormat();
	
	/**取XML中元素名为Rendition的第一个孩子节点
	 */
	
	Rendition getRendition();
	
	/**删除XML中元素名为Rendition的孩子节点
	 */
	
	void removeRendition() throws CNMLException;
	
	/**创建一个XML中元素名为Rendition的孩子节点
	 */
	
	Rendition addRendition();
	
	/**取XML中元素名为MediaType的第一个孩子节点
	 */
	
	MediaType getMediaType();
	
	/**删除XML中元素名为MediaType的孩子节点
	 */
	
	void removeMediaType() throws CNMLException;
	
	/**创建一个XML中元素名为MediaType的孩子节点
	 */
	
	MediaType addMediaType();
	
	/**取XML中元素名为WordCount的第一个孩子节点
	 */
	
	WordCount getWordCount();
	
	/**删除XML中元素名为WordCount的孩子节点
	 */
	
	void removeWordCount() throws CNMLException;
	
	/**创建一个XML中元素名为WordCount的孩子节点
	 */
	
	WordCount addWordCount();
	
	/**取XML中元素名为SizeInBytes的第一个孩子节点
	 */
	
	SizeInBytes getSizeInBytes();
	
	/**删除XML中元素名为SizeInBytes的孩子节点
	 */
	
	void removeSizeInBytes() throws CNMLException;
	
	/**创建一个XML中元素名为SizeInBytes的孩子节点
	 */
	
	SizeInBytes addSizeInBytes();
	
	/**取XML中元素名为Encoding的第一个孩子节点
	 */
	
	Encoding getEncoding();
	
	/**删除XML中元素名为Encoding的孩子节点
	 */
	
	void removeEncoding() throws CNMLException;
	
	/**创建一个XML中元素名为Encoding的孩子节点
	 */
	
	Encoding addEncoding();
	
	/**取XML中元素名为MIMEType的第一个孩子节点
	 */
	
	MIMEType getMIMEType();
	
	/**删除XML中元素名为MIMEType的孩子节点
	 */
	
	void removeMIMEType() throws CNMLException;
	
	/**创建一个XML中元素名为MIMEType的孩子节点
	 */
	
	MIMEType addMIMEType();
	
	/**取XML中元素名为Notation的第一个孩子节点
	 */
	
	Notation getNotation();
	
	/**删除XML中元素名为Notation的孩子节点
	 */
	
	void removeNotation() throws CNMLException;
	
	/**创建一个XML中元素名为Notation的孩子节点
	 */
	
	Notation addNotation();
	
	/**取XML中元素名为MediaNumber的第一个孩子节点
	 */
	
	MediaNumber getMediaNumber();
	
	/**删除XML中元素名为MediaNumber的孩子节点
	 */
	
	void removeMediaNumber() throws CNMLException;
	
	/**创建一个XML中元素名为MediaNumber的孩子节点
	 */
	
	MediaNumber addMediaNumber();
	
	/**取XML中元素名为StartingPoint的第一个孩子节点
	 */
	
	StartingPoint getStartingPoint();
	
	/**删除XML中元素名为StartingPoint的孩子节点
	 */
	
	void removeStartingPoint() throws CNMLException;
	
	/**创建一个XML中元素名为StartingPoint的孩子节点
	 */
	
	StartingPoint addStartingPoint();
	
	/**取XML中元素名为Duration的第一个孩子节点
	 */
	
	Duration getDuration();
	
	/**删除XML中元素名为Duration的孩子节点
	 */
	
	void removeDuration() throws CNMLException;
	
	/**创建一个XML中元素名为Duration的孩子节点
	 */
	
	Duration addDuration();
	
	/**取XML中元素名为Medium的第一个孩子节点
	 */
	
	Medium getMedium();
	
	/**删除XML中元素名为Medium的孩子节点
	 */
	
	void removeMedium() throws CNMLException;
	
	/**创建一个XML中元素名为Medium的孩子节点
	 */
	
	Medium addMedium();
	
	/**取XML中元素名为AudioSamplingFrequency的第一个孩子节点
	 */
	
	AudioSamplingFrequency getAudioSamplingFrequency();
	
	/**删除XML中元素名为AudioSamplingFrequency的孩子节点
	 */
	
	void removeAudioSamplingFrequency() throws CNMLException;
	
	/**创建一个XML中元素名为AudioSamplingFrequency的孩子节点
	 */
	
	AudioSamplingFrequency addAudioSamplingFrequency();
	
	/**取XML中元素名为BitDepth的第一个孩子节点
	 */
	
	BitDepth getBitDepth();
	
	/**删除XML中元素名为BitDepth的孩子节点
	 */
	
	void removeBitDepth() throws CNMLException;
	
	/**创建一个XML中元素名为BitDepth的孩子节点
	 */
	
	BitDepth addBitDepth();
	
	/**取XML中元素名为DataRate的第一个孩子节点
	 */
	
	DataRate getDataRate();
	
	/**删除XML中元素名为DataRate的孩子节点
	 */
	
	void removeDataRate() throws CNMLException;
	
	/**创建一个XML中元素名为DataRate的孩子节点
	 */
	
	DataRate addDataRate();
	
	/**取XML中元素名为AudioQuality的第一个孩子节点
	 */
	
	AudioQuality getAudioQuality();
	
	/**删除XML中元素名为AudioQuality的孩子节点
	 */
	
	void removeAudioQuality() throws CNMLException;
	
	/**创建一个XML中元素名为AudioQuality的孩子节点
	 */
	
	AudioQuality addAudioQuality();
	
	/**取XML中元素名为AudioChannel的第一个孩子节点
	 */
	
	AudioChannel getAudioChannel();
	
	/**删除XML中元素名为AudioChannel的孩子节点
	 */
	
	void removeAudioChannel() throws CNMLException;
	
	/**创建一个XML中元素名为AudioChannel的孩子节点
	 */
	
	AudioChannel addAudioChannel();
	
	/**取XML中元素名为LogContent的第一个孩子节点
	 */
	
	LogContent getLogContent();
	
	/**删除XML中元素名为LogContent的孩子节点
	 */
	
	void removeLogContent() throws CNMLException;
	
	/**创建一个XML中元素名为LogContent的孩子节点
	 */
	
	LogContent addLogContent();
	
	/**取XML中元素名为LogTimePoint的第一个孩子节点
	 */
	
	LogTimePoint getLogTimePoint();
	
	/**删除XML中元素名为LogTimePoint的孩子节点
	 */
	
	void removeLogTimePoint() throws CNMLException;
	
	/**创建一个XML中元素名为LogTimePoint的孩子节点
	 */
	
	LogTimePoint addLogTimePoint();
	
	/**取XML中元素名为AudioChannelInfo的第一个孩子节点
	 */
	
	AudioChannelInfo getAudioChannelInfo();
	
	/**删除XML中元素名为AudioChannelInfo的孩子节点
	 */
	
	void removeAudioChannelInfo() throws CNMLException;
	
	/**创建一个XML中元素名为AudioChannelInfo的孩子节点
	 */
	
	AudioChannelInfo addAudioChannelInfo();
    
}
