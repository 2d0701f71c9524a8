package cnml.node;

import java.util.List;

/**
 *  Support metadata for a keyframe.
 */
public interface KeyFrameMetaGroupType extends cnml.apiengine.baseInterface.IDom4jNodeObject,
  ImageCIMetaGroupType {

  /**
   * Returns the id attribute's text, or null when the element has no id.
   */
  public String getIdAttr();

  /**
   * The id attribute is separate from the Id child element handled by getId, addId and removeId.
   */
  public void setIdAttr(String idValue);

  /**
   * Returns the eid attribute's text, or null when the attribute is absent.
   */
  public String getEidAttr();

  /**
   * Writes the eid attribute on this keyframe's element itself, not on a child element.
   */
  public void setEidAttr(String eidValue);

  /**
   * The path is resolved relative to this element. The match is returned as a node object whose
   * class is chosen by the matched element's name, so callers must cast the result.
   */
  public Object getNodeByXPath(String nodeXPath);

  /**
   * Returns every match as a node object in document order. Callers must check the result for null
   * before iterating.
   */
  public List getNodesByXPath(String nodeXPath);

  /**
   * Returns the text of the first match only, or null when nothing matches. Later matches are
   * ignored.
   */
  public String getValueByXPath(String nodeXPath);

  /**
   * Serializes this element together with its children, including the metadata children created by
   * the add methods below.
   */
  public String asXML();

  /**
  * Get an element of type cnml.node.MetaItemNotes.
  */
  public MetaItemNotes getMetaItemNotes();

  /**
  * Remove an element of type cnml.node.MetaItemNotes.
  */
  public void removeMetaItemNotes()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.MetaItemNotes.
  */
  public MetaItemNotes addMetaItemNotes();

  /**
  * Get an element of type cnml.node.Id.
  */
  public Id getId();

  /**
  * Remove an element of type cnml.node.Id.
  */
  public void removeId()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.Id.
  */
  public Id addId();

  /**
  * Get an element of type cnml.node.Format.
  */
  public Format getFormat();

  /**
  * Remove an element of type cnml.node.Format.
  */
  public void removeFormat()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.Format.
  */
  public Format addFormat();

  /**
  * Get an element of type cnml.node.Rendition.
  */
  public Rendition getRendition();

  /**
  * Remove an element of type cnml.node.Rendition.
  */
  public void removeRendition()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.Rendition.
  */
  public Rendition addRendition();

  /**
  * Get an element of type cnml.node.MediaType.
  */
  public MediaType getMediaType();

  /**
  * Remove an element of type cnml.node.MediaType.
  */
  public void removeMediaType()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.MediaType.
  */
  public MediaType addMediaType();

  /**
  * Get an element of type cnml.node.WordCount.
  */
  public WordCount getWordCount();

  /**
  * Remove an element of type cnml.node.WordCount.
  */
  public void removeWordCount()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.WordCount.
  */
  public WordCount addWordCount();

  /**
  * Get an element of type cnml.node.SizeInBytes.
  */
  public SizeInBytes getSizeInBytes();

  /**
  * Remove an element of type cnml.node.SizeInBytes.
  */
  public void removeSizeInBytes()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.SizeInBytes.
  */
  public SizeInBytes addSizeInBytes();

  /**
  * Get an element of type cnml.node.Encoding.
  */
  public Encoding getEncoding();

  /**
  * Remove an element of type cnml.node.Encoding.
  */
  public void removeEncoding()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.Encoding.
  */
  public Encoding addEncoding();

  /**
  * Get an element of type cnml.node.MIMEType.
  */
  public MIMEType getMIMEType();

  /**
  * Remove an element of type cnml.node.MIMEType.
  */
  public void removeMIMEType()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.MIMEType.
  */
  public MIMEType addMIMEType();

  /**
  * Get an element of type cnml.node.Notation.
  */
  public Notation getNotation();

  /**
  * Remove an element of type cnml.node.Notation.
  */
  public void removeNotation()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.Notation.
  */
  public Notation addNotation();

  /**
  * Get an element of type cnml.node.ColorType.
  */
  public ColorType getColorType();

  /**
  * Remove an element of type cnml.node.ColorType.
  */
  public void removeColorType()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.ColorType.
  */
  public ColorType addColorType();

  /**
  * Get an element of type cnml.node.Orientation.
  */
  public Orientation getOrientation();

  /**
  * Remove an element of type cnml.node.Orientation.
  */
  public void removeOrientation()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.Orientation.
  */
  public Orientation addOrientation();

  /**
  * Get an element of type cnml.node.PixelWidth.
  */
  public PixelWidth getPixelWidth();

  /**
  * Remove an element of type cnml.node.PixelWidth.
  */
  public void removePixelWidth()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.PixelWidth.
  */
  public PixelWidth addPixelWidth();

  /**
  * Get an element of type cnml.node.PixelHeight.
  */
  public PixelHeight getPixelHeight();

  /**
  * Remove an element of type cnml.node.PixelHeight.
  */
  public void removePixelHeight()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.PixelHeight.
  */
  public PixelHeight addPixelHeight();

  /**
  * Get an element of type cnml.node.Resolution.
  */
  public Resolution getResolution();

  /**
  * Remove an element of type cnml.node.Resolution.
  */
  public void removeResolution()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.Resolution.
  */
  public Resolution addResolution();

  /**
  * Get an element of type cnml.node.FilmNumber.
  */
  public FilmNumber getFilmNumber();

  /**
  * Remove an element of type cnml.node.FilmNumber.
  */
  public void removeFilmNumber()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.FilmNumber.
  */
  public FilmNumber addFilmNumber();

  /**
  * Get an element of type cnml.node.TimeCode.
  */
  public TimeCode getTimeCode();

  /**
  * Remove an element of type cnml.node.TimeCode.
  */
  public void removeTimeCode()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.TimeCode.
  */
  public TimeCode addTimeCode();

  /**
  * Get an element of type cnml.node.FrameFilePath.
  */
  public FrameFilePath getFrameFilePath();

  /**
  * Remove an element of type cnml.node.FrameFilePath.
  */
  public void removeFrameFilePath()
  throws cnml.apiengine.baseException.CNMLException;

  /**
  * Create an element of type cnml.node.FrameFilePath.
  */
  public FrameFilePath addFrameFilePath();

}
