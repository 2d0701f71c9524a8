/*
 * Declares the contract for a video content item's characteristic meta group node, which extends
 * the general characteristic meta group type. It exposes the id and eid attributes, generic XPath
 * lookups and serialisation. For each of 22 child elements there is a getter, a remover that may
 * throw CNMLException, and an add method that returns a wrapper for the new child.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Implementations also carry the dom4j node plumbing from IDom4jNodeObject, so a node must be
 * bound before any of these calls are made.
 */
public interface VideoCIMetaGroupType extends IDom4jNodeObject,CharacteristicMetaGroupType {
	
        
    
	public String getIdAttr();
    
	public void setIdAttr(String id);
    
	public String getEidAttr();
    
	public void setEidAttr(String eid);
 
	/**
	 * These lookups take an XPath relative to the wrapped node. The node form returns an untyped
	 * wrapper, so callers cast it to the interface matching the element found.
	 */
	public Object getNodeByXPath(String nodeXPath);
    
	public List getNodesByXPath(String nodeXPath);
    
	public String getValueByXPath(String nodeXPath);
 
	public String asXML();
	

	
    
    
	/**
	 * Each child element uses the same three-method pattern. Its getter takes no index, and its
	 * add method returns a wrapper for the newly created element.
	 */
	public MetaItemNotes getMetaItemNotes();
    
	/**
	 * Removal is declared to throw CNMLException, so callers must handle the failure case rather
	 * than assume removal always succeeds.
	 */
	public void removeMetaItemNotes() throws CNMLException ;
    
	public MetaItemNotes addMetaItemNotes();
    
    
    
	public Id getId();
    
	public void removeId() throws CNMLException ;
    
	public Id addId();
    
    
    
	public Format getFormat();
    
	public void removeFormat() throws CNMLException ;
    
	public Format addFormat();
    
    
    
	public Rendition getRendition();
    
	public void removeRendition() throws CNMLException ;
    
	public Rendition addRendition();
    
    
    
	public MediaType getMediaType();
    
	public void removeMediaType() throws CNMLException ;
    
	public MediaType addMediaType();
    
    
    
	public WordCount getWordCount();
    
	public void removeWordCount() throws CNMLException ;
    
	public WordCount addWordCount();
    
    
    
	public SizeInBytes getSizeInBytes();
    
	public void removeSizeInBytes() throws CNMLException ;
    
	public SizeInBytes addSizeInBytes();
    
    
    
	public Encoding getEncoding();
    
	public void removeEncoding() throws CNMLException ;
    
	public Encoding addEncoding();
    
    
    
	public MIMEType getMIMEType();
    
	public void removeMIMEType() throws CNMLException ;
    
	public MIMEType addMIMEType();
    
    
    
	public Notation getNotation();
    
	public void removeNotation() throws CNMLException ;
    
	public Notation addNotation();
    
    
    
	public MediaNumber getMediaNumber();
    
	public void removeMediaNumber() throws CNMLException ;
    
	public MediaNumber addMediaNumber();
    
    
    
	public StartingPoint getStartingPoint();
    
	public void removeStartingPoint() throws CNMLException ;
    
	public StartingPoint addStartingPoint();
    
    
    
	public Duration getDuration();
    
	public void removeDuration() throws CNMLException ;
    
	public Duration addDuration();
    
    
    
	public Medium getMedium();
    
	public void removeMedium() throws CNMLException ;
    
	public Medium addMedium();
    
    
    
	public BitRate getBitRate();
    
	public void removeBitRate() throws CNMLException ;
    
	public BitRate addBitRate();
    
    
    
	public FrameWidth getFrameWidth();
    
	public void removeFrameWidth() throws CNMLException ;
    
	public FrameWidth addFrameWidth();
    
    
    
	public FrameHeight getFrameHeight();
    
	public void removeFrameHeight() throws CNMLException ;
    
	public FrameHeight addFrameHeight();
    
    
    
	public ColorType getColorType();
    
	public void removeColorType() throws CNMLException ;
    
	public ColorType addColorType();
    
    
    
	/**
	 * This child links the group to the video aspect ratio element, the wrapper type declared
	 * earlier in this package.
	 */
	public VideoAspectRatio getVideoAspectRatio();
    
	public void removeVideoAspectRatio() throws CNMLException ;
    
	public VideoAspectRatio addVideoAspectRatio();
    
    
    
	public VideoQuality getVideoQuality();
    
	public void removeVideoQuality() throws CNMLException ;
    
	public VideoQuality addVideoQuality();
    
    
    
	public VideoSamplingFormat getVideoSamplingFormat();
    
	public void removeVideoSamplingFormat() throws CNMLException ;
    
	public VideoSamplingFormat addVideoSamplingFormat();
    
    
    
	public KeyFrameInfo getKeyFrameInfo();
    
	public void removeKeyFrameInfo() throws CNMLException ;
    
	public KeyFrameInfo addKeyFrameInfo();
    
    

			
}
