/*
 * Declares the contract for a wrapped video metadata group node. It covers string accessors for
 * the id and eid attributes, the generic XPath lookups, XML serialisation, and a get, remove and
 * add triple for each child element kind from MetaItemNotes to NatureSound. It extends
 * IDom4jNodeObject, which supplies setDomNode, and VideoCIMetaGroupType, so an implementation must
 * satisfy both. Only the remove methods declare CNMLException, so callers need to handle it only
 * when deleting children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * 接口类。
 */
public interface XinhuaVideoCIMetaGroupType extends IDom4jNodeObject,VideoCIMetaGroupType
{
	/**
	 * 属性读写，注意String类型与字符串的转换。
	 * 方法一组包括：取字符串值(getXXXAttr)、设置字符串(setXXXAttr)。
	 */
	 
			 public String  getIdAttr();
			 /**
			  * The attribute pairs take and return plain strings; getIdAttr and setIdAttr hold the
			  * id attribute, which is separate from the Id child element type handled by getId,
			  * removeId and addId below.
			  */
			 public void  setIdAttr(String ID);
				public String  getEidAttr();
			 public void  setEidAttr(String eid);
	/**
	 * 获取子结点值
	 */

	public Object getNodeByXPath(String nodeXPath);
	/**
	 * Returns wrappers for every match of the path, unlike getNodeByXPath, which returns a single
	 * object.
	 */
	public List getNodesByXPath(String nodeXPath);
	 public String  getValueByXPath(String nodeXPath);	 
	/**
	 * 取结点的XML文本
	 */
  public String  asXML(); 

  			/**
  			 * Each child kind below is declared as the same triple: a getter returning the child's
  			 * type, a remove method that may throw CNMLException, and an add method returning the
  			 * new child's type.
  			 */
  			public MetaItemNotes  getMetaItemNotes();
			public void removeMetaItemNotes() throws CNMLException;
			public MetaItemNotes  addMetaItemNotes();
			/**
			 * Id here is a child element type, returned as an object, unlike the string-valued
			 * getIdAttr pair above.
			 */
			public Id  getId();
			public void removeId() throws CNMLException;
			public Id  addId();
			public Format  getFormat();
			public void removeFormat() throws CNMLException;
			public Format  addFormat();
			public Rendition  getRendition();
			public void removeRendition() throws CNMLException;
			public Rendition  addRendition();
			public MediaType  getMediaType();
			public void removeMediaType() throws CNMLException;
			public MediaType  addMediaType();
			public WordCount  getWordCount();
			public void removeWordCount() throws CNMLException;
			public WordCount  addWordCount();
			public SizeInBytes  getSizeInBytes();
			public void removeSizeInBytes() throws CNMLException;
			public SizeInBytes  addSizeInBytes();
			public Encoding  getEncoding();
			public void removeEncoding() throws CNMLException;
			public Encoding  addEncoding();
			public MIMEType  getMIMEType();
			public void removeMIMEType() throws CNMLException;
			public MIMEType  addMIMEType();
			public Notation  getNotation();
			public void removeNotation() throws CNMLException;
			public Notation  addNotation();
			public MediaNumber  getMediaNumber();
			public void removeMediaNumber() throws CNMLException;
			public MediaNumber  addMediaNumber();
			public StartingPoint  getStartingPoint();
			public void removeStartingPoint() throws CNMLException;
			public StartingPoint  addStartingPoint();
			public Duration  getDuration();
			public void removeDuration() throws CNMLException;
			public Duration  addDuration();
			public Medium  getMedium();
			public void removeMedium() throws CNMLException;
			public Medium  addMedium();
			public BitRate  getBitRate();
			public void removeBitRate() throws CNMLException;
			public BitRate  addBitRate();
			public FrameWidth  getFrameWidth();
			public void removeFrameWidth() throws CNMLException;
			public FrameWidth  addFrameWidth();
			public FrameHeight  getFrameHeight();
			public void removeFrameHeight() throws CNMLException;
			public FrameHeight  addFrameHeight();
			public ColorType  getColorType();
			public void removeColorType() throws CNMLException;
			public ColorType  addColorType();
			public VideoAspectRatio  getVideoAspectRatio();
			public void removeVideoAspectRatio() throws CNMLException;
			public VideoAspectRatio  addVideoAspectRatio();
			public VideoQuality  getVideoQuality();
			public void removeVideoQuality() throws CNMLException;
			public VideoQuality  addVideoQuality();
			public VideoSamplingFormat  getVideoSamplingFormat();
			public void removeVideoSamplingFormat() throws CNMLException;
			public VideoSamplingFormat  addVideoSamplingFormat();
			public KeyFrameInfo  getKeyFrameInfo();
			public void removeKeyFrameInfo() throws CNMLException;
			public KeyFrameInfo  addKeyFrameInfo();
			public LogContent  getLogContent();
			public void removeLogContent() throws CNMLException;
			public LogContent  addLogContent();
			public LogTimePoint  getLogTimePoint();
			public void removeLogTimePoint() throws CNMLException;
			public LogTimePoint  addLogTimePoint();
			/**
			 * System here is a type in package cnml.node, and inside this package it shadows
			 * java.lang.System, so code in cnml.node must write java.lang.System to reach the
			 * standard class.
			 */
			public System  getSystem();
			public void removeSystem() throws CNMLException;
			public System  addSystem();
			public StandardRate  getStandardRate();
			public void removeStandardRate() throws CNMLException;
			public StandardRate  addStandardRate();
			public CameraMotion  getCameraMotion();
			public void removeCameraMotion() throws CNMLException;
			public CameraMotion  addCameraMotion();
			public SceneRange  getSceneRange();
			public void removeSceneRange() throws CNMLException;
			public SceneRange  addSceneRange();
			public CameraAngle  getCameraAngle();
			public void removeCameraAngle() throws CNMLException;
			public CameraAngle  addCameraAngle();
			public NatureSound  getNatureSound();
			public void removeNatureSound() throws CNMLException;
			public NatureSound  addNatureSound();
	
	
}
