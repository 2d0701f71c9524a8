/*
 * Declares the operations of an audio channel node: generic XPath reads and writes, get/set pairs
 * for the scheme, topicRef, id and eid attributes, and indexed access to repeated Name and
 * Description children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface AudioChannel {
	/**
	 * Three distinct int codes, 0 to 2, declared alongside getType, which also returns an int.
	 */
	public final static int TOPICUSEMETATYPE = 0;
	public final static int TOPICUSETYPE = 1;
	public final static int BASETOPICTYPE = 2;

    public Object getNodeByXPath(String nodeXPath);
    
    public List getNodesByXPath(String nodeXPath);
    
	public String getValueByXPath(String nodeXPath);
	
	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	/**
	 * Only the XPath write declares CNMLException, so callers must catch it or rethrow it.
	 */
	public void setValueByXPath(String xpath, String value)
			throws CNMLException;

    public String asXML();
    public String getSchemeAttr();
    public void setSchemeAttr(String scheme);
    public String getTopicRefAttr();
    public void setTopicRefAttr(String topicRef);
    public String getIdAttr();
    public void setIdAttr(String id);
    public String getEidAttr();
    public void setEidAttr(String eid);
    /**
     * Name and Description each have an indexed getter, a text getter, list forms, several add
     * variants, and removal by index or of all entries.
     */
    public Name getName(int i);
    public String getNameText(int i);
    public List getNameTextList();
    public List getNameList();
    public Name addName();
    public Name addNameOfNameComponentType();
    public Name addNameOfLocalStringMetaType();
    public Name addNameWithText(String text);
    public void removeName(int i);
    public void removeAllName();
    public Description getDescription(int i);
    public String getDescriptionText(int i);
    public List getDescriptionTextList();
    public List getDescriptionList();
    public Description addDescription();
    public Description addDescriptionOfNameComponentType();
    public Description addDescriptionOfLocalStringMetaType();
    public Description addDescriptionWithText(String text);
    public void removeDescription(int i);
    public void removeAllDescription();
    
    public int getType();
}
