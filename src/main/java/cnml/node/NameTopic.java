/*
 * Declares a topic wrapper with the shared XPath lookup and edit methods, scheme and topicRef
 * attributes, indexed access to Name and Description entries, and a type code.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public  interface NameTopic{

	/**
	 * Type codes for getType, one per recognised type.
	 */
	public static final int TOPICUSETYPE = 0;
	public static final int BASETOPICTYPE = 1;

	public Object getNodeByXPath(String nodeXPath);
	public  List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public  List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath, String text)throws CNMLException;
	public String asXML();

	public String getSchemeAttr();
	public void setSchemeAttr(String scheme);
	public String getTopicRefAttr();
	public void setTopicRefAttr(String topicRef);

	/**
	 * Name and Description each get the same group: get by index, text by index, text and object
	 * lists, plain, typed and text-seeded adds, and removal by index or of all.
	 */
	public Name getName(int index);
	public String getNameText(int index);
	public List getNameTextList();
	public List getNameList();
	public Name addName();
	public Name addNameOfNameComponentType();
	public Name addNameOfLocalStringMetaType();
	public Name addNameWithText(String text);
	public void removeName(int index);
	public void removeAllName();

	public Description getDescription(int index);
	public String getDescriptionText(int index);
	public List getDescriptionTextList();
	public List getDescriptionList();
	public Description addDescription();
	public Description addDescriptionOfNameComponentType();
	public Description addDescriptionOfLocalStringMetaType();
	public Description addDescriptionWithText(String text);
	public void removeDescription(int index);
	public void removeAllDescription();

	public int getType() ;

}
