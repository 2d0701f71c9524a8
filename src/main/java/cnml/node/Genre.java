/*
 * Declares what a genre node wrapper offers: generic XPath and XML access, the scheme and topicRef
 * attributes, and index-based get, add and remove of repeated Name and Description children. Each
 * child kind has a plain add, one add per schema type, and an add that takes text, plus list forms
 * for both the wrappers and their text.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Genre
{
	/**
	 * Codes for getType, one per type it can report.
	 */
	public static final int TOPICUSETYPE = 0;

	public static final int BASETOPICTYPE = 1;

	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String nodeXPath, String txt) throws CNMLException;

	public String asXML();

	public String getSchemeAttr();

	public void setSchemeAttr(String value);

	public String getTopicRefAttr();

	public void setTopicRefAttr(String value);

	public Name getName(int index);

	public String getNameText(int index);

	public List getNameTextList();

	public List getNameList();

	public Name addName();

	public Name addNameOfNameComponentType();

	public Name addNameOfLocalStringMetaType();

	public Name addNameWithText(String value);

	public void removeName(int index);

	public void removeAllName();

	public Description getDescription(int index);

	public String getDescriptionText(int index);

	public List getDescriptionTextList();

	public List getDescriptionList();

	public Description addDescription();

	public Description addDescriptionOfNameComponentType();

	public Description addDescriptionOfLocalStringMetaType();

	public Description addDescriptionWithText(String value);

	public void removeDescription(int index);

	public void removeAllDescription();

	public int getType();
}
