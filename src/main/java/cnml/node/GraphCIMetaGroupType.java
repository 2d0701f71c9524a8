/*
 * Declares the contract for a graph metadata group element wrapped around a dom4j node: id and eid
 * attribute accessors, XPath lookups and serialization, and for each optional child element a
 * matching get, remove and add method. Implementations are expected to be bound to their node
 * through IDom4jNodeObject before these calls are made.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface GraphCIMetaGroupType extends IDom4jNodeObject , CharacteristicMetaGroupType{
	public String getIdAttr();
	public void setIdAttr(String id);
	public String getEidAttr();
	public void setEidAttr(String eid);
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public String asXML();
	/**
	 * Each child type from here on has the same three methods, and only the remove method of each
	 * trio declares CNMLException.
	 */
	public MetaItemNotes getMetaItemNotes();
	public void removeMetaItemNotes() throws CNMLException;
	public MetaItemNotes addMetaItemNotes();
	public Id getId();
	public void removeId() throws CNMLException;
	public Id addId();
	public Format getFormat();
	public void removeFormat() throws CNMLException;
	public Format addFormat();
	public Rendition getRendition();
	public void removeRendition() throws CNMLException;
	public Rendition addRendition();
	public MediaType getMediaType();
	public void removeMediaType() throws CNMLException;
	public MediaType addMediaType();
	public WordCount getWordCount();
	public void removeWordCount() throws CNMLException;
	public WordCount addWordCount();
	public SizeInBytes getSizeInBytes();
	public void removeSizeInBytes() throws CNMLException;
	public SizeInBytes addSizeInBytes();
	public Encoding getEncoding();
	public void removeEncoding() throws CNMLException;
	public Encoding addEncoding();
	public MIMEType getMIMEType();
	public void removeMIMEType() throws CNMLException;
	public MIMEType addMIMEType();
	public Notation getNotation();
	public void removeNotation() throws CNMLException;
	public Notation addNotation();
	public ColorType getColorType();
	public void removeColorType() throws CNMLException;
	public ColorType addColorType();
	public Orientation getOrientation();
	public void removeOrientation() throws CNMLException;
	public Orientation addOrientation();
	public Ratio getRatio();
	public void removeRatio() throws CNMLException;
	public Ratio addRatio();
}
