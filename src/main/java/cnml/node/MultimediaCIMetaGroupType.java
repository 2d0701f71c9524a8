/*
 * Declares the contract for a CNML multimedia meta group element backed by a dom4j node. It covers
 * string accessors for the id and eid attributes, XPath lookups relative to the element and XML
 * serialization. It also has a get, remove and add method for each optional child element. Getters
 * return a wrapper or null, add methods create a child and return its wrapper, and remove methods
 * may throw CNMLException.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface MultimediaCIMetaGroupType extends IDom4jNodeObject, CharacteristicMetaGroupType {
  
  public String getIdAttr();

  public void setIdAttr(String id);
  
  public String getEidAttr();

  public void setEidAttr(String eid);
  
  /**
   * Returns Object because the implementation picks the wrapper class at run time from the matched
   * node's name, so callers must cast the result.
   */
  public Object getNodeByXPath(String nodeXPath);
    
  public List getNodesByXPath(String nodeXPath);
  
  public String getValueByXPath(String nodeXPath);
  
  public String asXML();
  
  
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

  public MediaFlag getMediaFlag();

  public void removeMediaFlag() throws CNMLException;

  public MediaFlag addMediaFlag();

  

}
