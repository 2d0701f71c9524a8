package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Accessor contract for a 'PaperCI' element: attribute getters and setters, XPath lookups relative
 * to the element, and get/remove/add methods for the 'MetaInfo' and 'DataContent' children. An
 * implementation has to be named PaperCIImpl in cnml.node and have a no-argument constructor,
 * since getNodeByXPath in this package finds wrapper classes by the element name plus "Impl".
 */
public interface	PaperCIType	extends	IDom4jNodeObject , ContentItemType {


	/**
	 * Get attribute 'id' of element 'PaperCI'.
	 * @return String
	 */
	public String getIdAttr();

	/**
	 * Set attribute 'id' of element 'PaperCI'.
	 * @param id
	 */
	public void setIdAttr(String id);

	/**
	 * Get attribute 'eid' of element 'PaperCI'.
	 * @return String
	 */
	public String getEidAttr();

	/**
	 * Set attribute 'eid' of element 'PaperCI'.
	 * @param eid
	 */
	public void setEidAttr(String eid);

	/**
	 * Get attribute 'href' of element 'PaperCI'.
	 * @return String
	 */
	public String getHrefAttr();

	/**
	 * Set attribute 'href' of element 'PaperCI'.
	 * @param href
	 */
	public void setHrefAttr(String href);

	/**
	 * Get attribute 'isEssential' of element 'PaperCI'.
	 * @return String
	 */
	public String getIsEssentialAttr();

	/**
	 * Set attribute 'isEssential' of element 'PaperCI'.
	 * @param isEssential
	 */
	public void setIsEssentialAttr(String isEssential);

	/**
	 * Get XML Object with given xpath from element 'PaperCI' and its sub-elements.
	 * @param	String nodeXPath
	 * @return 	an cnml object
	 */
	public Object getNodeByXPath(String nodeXPath) ;

	/**
	 * Get XML Object list with given xpath from element 'PaperCI' and its sub-elements.
	 * @param	String nodeXPath
	 * @return 	List
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * Get leaf value with given xpath from element 'PaperCI' and its sub-elements.
	 * @param	String nodeXPath
	 * @return 	String
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * Dump this Node out as xml
	 * @return	String
	 */
	public String	asXML();

	/**
	 * Get element named as 'MetaInfo'.
	 * @return MetaInfo
	 */
	public MetaInfo getMetaInfo();

	/**
	 * Remove element named as 'MetaInfo'.
	 */
	public void removeMetaInfo() throws CNMLException;

	/**
	 * add element named as 'MetaInfo'.
	 * @return MetaInfo
	 */
	public MetaInfo addMetaInfo();

	/**
	 * Get element named as 'DataContent'.
	 * @return DataContent
	 */
	public DataContent getDataContent();

	/**
	 * Remove element named as 'DataContent'.
	 */
	public void removeDataContent() throws CNMLException;

	/**
	 * add element named as 'DataContent'.
	 * @return DataContent
	 */
	public DataContent addDataContent();

}
