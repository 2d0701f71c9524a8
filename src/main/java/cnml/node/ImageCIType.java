package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * This is the typed view of an image content item. Implementations read and write a backing dom4j
 * node through these methods.
 */
public interface ImageCIType
	extends
		IDom4jNodeObject,
		ContentItemType {

	public String getIdAttr();

	public void setIdAttr(String id);

	public String getEidAttr();

	public void setEidAttr(String eid);

	public String getHrefAttr();

	public void setHrefAttr(String href);

	public String getIsEssentialAttr();

	public void setIsEssentialAttr(String isEssential);

	/**
	 * Returns a wrapper object for the node at the given path, or null when no node matches.
	 */
	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	/**
	 * Returns the text of the node at the given path, or null when no node matches.
	 */
	public String getValueByXPath(String nodeXPath);

	public String asXML();

	public MetaInfo getMetaInfo();

	/**
	 * Removes the MetaInfo child if present. When there is none, nothing changes.
	 */
	public void removeMetaInfo() throws CNMLException;

	/** to add a single child node 'MetaInfo' to current domain object */

	public MetaInfo addMetaInfo();

	public DataContent getDataContent();

	public void removeDataContent() throws CNMLException;

	/** to add a single child node 'DataContent' to current domain object */

	public DataContent addDataContent();

}
