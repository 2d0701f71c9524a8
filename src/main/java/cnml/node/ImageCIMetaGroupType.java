/*
 * Declares the accessors for an image metadata group element: its id and eid attributes, generic
 * XPath lookups and serialisation, and a get, remove and add method for each child element such as
 * Format, MIMEType, PixelWidth, PixelHeight and Resolution. It extends IDom4jNodeObject, so an
 * implementation is bound to a dom4j node that these methods read and change.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface ImageCIMetaGroupType extends IDom4jNodeObject,CharacteristicMetaGroupType {
	

	/**
	 * The id and eid attributes are read and written as plain strings.
	 */
	public abstract String getIdAttr();
	public abstract void setIdAttr(String idAttr);
	public abstract String getEidAttr();
	public abstract void setEidAttr(String eidAttr);

	 
     /**
      * Generic lookups take an XPath relative to the bound node; getNodeByXPath and
      * getNodesByXPath return node wrapper objects, while getValueByXPath returns text.
      */
     public abstract  Object getNodeByXPath(String nodeXPath);
     public abstract  List getNodesByXPath(String nodeXPath);
     public abstract  String getValueByXPath(String nodeXPath);
     public abstract  String  asXML();
     
	/**
	 * Each child element has a triple of methods: get to read it, remove to delete it, and add to
	 * create it and return a wrapper for the new child.
	 */
	public abstract MetaItemNotes getMetaItemNotes();
	/**
	 * Every remove method declares CNMLException, while the get and add methods declare no checked
	 * exception.
	 */
	public abstract void removeMetaItemNotes() throws CNMLException;
	public abstract MetaItemNotes addMetaItemNotes();
	public abstract Id getId();
	public abstract void removeId() throws CNMLException;
	public abstract Id addId();
	public abstract Format getFormat();
	public abstract void removeFormat() throws CNMLException;
	public abstract Format addFormat();
	public abstract Rendition getRendition();
	public abstract void removeRendition() throws CNMLException;
	public abstract Rendition addRendition();
	public abstract MediaType getMediaType();
	public abstract void removeMediaType() throws CNMLException;
	public abstract MediaType addMediaType();
	public abstract WordCount getWordCount();
	public abstract void removeWordCount() throws CNMLException;
	public abstract WordCount addWordCount();
	public abstract SizeInBytes getSizeInBytes();
	public abstract void removeSizeInBytes() throws CNMLException;
	public abstract SizeInBytes addSizeInBytes();
	public abstract Encoding getEncoding();
	public abstract void removeEncoding() throws CNMLException;
	public abstract Encoding addEncoding();
	public abstract MIMEType getMIMEType();
	public abstract void removeMIMEType() throws CNMLException;
	public abstract MIMEType addMIMEType();
	public abstract Notation getNotation();
	public abstract void removeNotation() throws CNMLException;
	public abstract Notation addNotation();
	public abstract ColorType getColorType();
	public abstract void removeColorType() throws CNMLException;
	public abstract ColorType addColorType();
	public abstract Orientation getOrientation();
	public abstract void removeOrientation() throws CNMLException;
	public abstract Orientation addOrientation();
	public abstract PixelWidth getPixelWidth();
	public abstract void removePixelWidth() throws CNMLException;
	public abstract PixelWidth addPixelWidth();
	public abstract PixelHeight getPixelHeight();
	public abstract void removePixelHeight() throws CNMLException;
	public abstract PixelHeight addPixelHeight();
	public abstract Resolution getResolution();
	public abstract void removeResolution() throws CNMLException;
	public abstract Resolution addResolution();
	/**
	 * FilmNumber is the last child element in the group and follows the same get, remove and add
	 * pattern.
	 */
	public abstract FilmNumber getFilmNumber();
	public abstract void removeFilmNumber() throws CNMLException;
	public abstract FilmNumber addFilmNumber();
}
