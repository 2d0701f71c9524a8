/*
 * Declares the typed view of a characteristic metadata group for audio: identifiers, generic XPath
 * queries and serialization, plus one accessor set for each child element. Most child elements,
 * from MetaItemNotes through AudioChannel, get a matching trio of methods: one returns it, one
 * adds it and one removes it.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Combines the node-wrapper contract with the characteristic group contract, so implementations
 * expose both the wrapped dom4j node and these typed children.
 */
public interface AudioCIMetaGroupType extends IDom4jNodeObject, CharacteristicMetaGroupType  {
	String getIdAttr();
	void setIdAttr(String _id);
	String getEidAttr();
	void setEidAttr(String _eid);
	/**
	 * These generic XPath methods return wrappers, lists or text from the node's subtree, so
	 * callers can reach elements that have no typed accessor here.
	 */
	Object getNodeByXPath(String nodeXPath);
	List getNodesByXPath(String nodeXPath);
	String getValueByXPath(String nodeXPath);
	String asXML();
	/**
	 * Each add method returns a wrapper for the newly added child element. Each remove method
	 * declares CNMLException, so callers must handle it.
	 */
	MetaItemNotes getMetaItemNotes();
	void removeMetaItemNotes() throws CNMLException;
	MetaItemNotes addMetaItemNotes();
	Id getId();
	void removeId() throws CNMLException;
	Id addId();
	Format getFormat();
	void removeFormat() throws CNMLException;
	Format addFormat();
	Rendition getRendition();
	void removeRendition() throws CNMLException;
	Rendition addRendition();
	MediaType getMediaType();
	void removeMediaType() throws CNMLException;
	MediaType addMediaType();
	WordCount getWordCount();
	void removeWordCount() throws CNMLException;
	WordCount addWordCount();
	SizeInBytes getSizeInBytes();
	void removeSizeInBytes() throws CNMLException;
	SizeInBytes addSizeInBytes();
	Encoding getEncoding();
	void removeEncoding() throws CNMLException;
	Encoding addEncoding();
	MIMEType getMIMEType();
	void removeMIMEType() throws CNMLException;
	MIMEType addMIMEType();
	Notation getNotation();
	void removeNotation() throws CNMLException;
	Notation addNotation();
	MediaNumber getMediaNumber();
	void removeMediaNumber() throws CNMLException;
	MediaNumber addMediaNumber();
	StartingPoint getStartingPoint();
	void removeStartingPoint() throws CNMLException;
	StartingPoint addStartingPoint();
	Duration getDuration();
	void removeDuration() throws CNMLException;
	Duration addDuration();
	Medium getMedium();
	void removeMedium() throws CNMLException;
	Medium addMedium();
	AudioSamplingFrequency getAudioSamplingFrequency();
	void removeAudioSamplingFrequency() throws CNMLException;
	AudioSamplingFrequency addAudioSamplingFrequency();
	BitDepth getBitDepth();
	void removeBitDepth() throws CNMLException;
	BitDepth addBitDepth();
	DataRate getDataRate();
	void removeDataRate() throws CNMLException;
	DataRate addDataRate();
	AudioQuality getAudioQuality();
	void removeAudioQuality() throws CNMLException;
	AudioQuality addAudioQuality();
	AudioChannel getAudioChannel();
	void removeAudioChannel() throws CNMLException;
	AudioChannel addAudioChannel();
}
