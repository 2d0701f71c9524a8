/*
 * Declares the operations on a Genres element. These are generic XPath lookup and editing, XML
 * serialisation, and id and eid attribute access, plus indexed retrieval, appending and removal of
 * its Genre children, in the same style as GenreImpl's Name and Description accessors.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Genres {

    public Object getNodeByXPath(String nodeXPath);

    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public List getValuesByXPath(String nodeXPath);

    public String getXPath();

	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    public String asXML();

    public String getIdAttr();

    public void setIdAttr(String id);

    public String getEidAttr();

    public void setEidAttr(String eid);

    /**
     * By analogy with GenreImpl's indexed getters, the index is presumably zero-based.
     */
    public Genre getGenre(int index);

    public List getGenreList();

    public Genre addGenre();

    public Genre addGenreOfTopicUseMetaType();

    public void removeGenre(int index);

    public void removeAllGenre();
}
