/*
 * Declares the operations shared by CNML content items: XPath-relative reads and writes, the id,
 * eid, href and isEssential attributes, creating, reading and removing MetaInfo and DataContent
 * children, and integer codes for item kinds.
 */
package cnml.node;

import java.util.List;

public interface ContentItem
{
	/**
	 * Kind codes count up from the base value 0, so TEXTCITYPE is 1 and PAPERCITYPE is 8.
	 */
	static final int CONTENTITEMTYPE = 0;
	static final int TEXTCITYPE = CONTENTITEMTYPE + 1;
	static final int IMAGECITYPE = CONTENTITEMTYPE + 2;
	static final int GRAPHCITYPE = CONTENTITEMTYPE + 3;
	static final int AUDIOCITYPE = CONTENTITEMTYPE + 4;
	static final int VIDEOCITYPE = CONTENTITEMTYPE + 5;
	static final int MULTIMEDIACITYPE = CONTENTITEMTYPE + 6;
	static final int APPCITYPE = CONTENTITEMTYPE + 7;
	static final int PAPERCITYPE = CONTENTITEMTYPE + 8;

	Object getNodeByXPath(String nodeXPath);

	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);

	List getValuesByXPath(String nodeXPath);

	String getXPath();

	void setValueByXPath(String nodeXPath,String text) throws cnml.apiengine.baseException.CNMLException;

	String asXML();

	String getIdAttr();

	void setIdAttr(String id);

	String getEidAttr();

	void setEidAttr(String eid);

	String getHrefAttr();

	void setHrefAttr(String href);

	String getIsEssentialAttr();

	void setIsEssentialAttr(String isEssential);

	MetaInfo getMetaInfo();

	MetaInfo createMetaInfo();

	void removeMetaInfo();

	DataContent getDataContent();

	String getDataContentText();

	DataContent createDataContent();

	DataContent createDataContentWithText(String text);

	void setDataContentText(String text);

	void removeDataContent();

	MetaInfo addMetaInfo();

	DataContent addDataContent();

	/**
	 * Returns an int kind code, and the constants above are the values declared for it.
	 */
	int getType();

}
