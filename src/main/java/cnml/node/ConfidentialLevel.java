/*
 * Declares access to a node through XPath reads and writes and through getters and setters for its
 * attributes. It also exposes indexed lists of Name and Description children, which can be read as
 * objects or as text, removed one at a time or all at once, and added in several variants.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface ConfidentialLevel {
	/**
	 * These three constants are distinct int codes, 0, 1 and 2, and getType also returns an int.
	 */
	public final static int TOPICUSEMETATYPE = 0 ;
	public final static int TOPICUSETYPE = 1 ;
	public final static int BASETOPICTYPE = 2 ;

	public Object getNodeByXPath(String nodeXPath);
	
	public List getNodesByXPath(String nodeXPath);
	
	public String getValueByXPath(String nodeXPath);
	
	public List getValuesByXPath(String nodeXPath);
	
	public String getXPath();

	/**
	 * This is the only declared method that may throw CNMLException.
	 */
	public void setValueByXPath(String nodeXPath,String text)throws CNMLException;
	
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
	 * Names and descriptions are addressed by an int index, and the remove and get methods for
	 * each take that same index.
	 */
	public void removeName(int idx);
	
	public void removeAllName();

	public void removeDescription(int idx);
	
	public void removeAllDescription();

	public Name getName(int idx);
	
	public String getNameText(int idx);
	
	public List getNameList();

	public List getNameTextList();


	public Name addName();

	public Name addNameOfNameComponentType();

	public Name addNameOfLocalStringMetaType();

	public Name addNameWithText(String text);

	public Description getDescription(int idx);
	
	public String getDescriptionText(int idx);
	
	public List getDescriptionList();

	public List getDescriptionTextList();

	public Description addDescription();

	public Description addDescriptionOfNameComponentType();

	public Description addDescriptionOfLocalStringMetaType();

	public Description addDescriptionWithText(String text);

	public int getType();
}
