/*
 * Declares the contract for a notation node in an XML document. Implementations read and write the
 * node through XPath helpers and through scheme, topicRef, id and eid attributes. They manage
 * repeated Name and Description children by zero-based index. getType reports which of the three
 * listed kinds the node declares.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

// BEGIN DEFINITION

public interface Notation
{
	/**
	 * The three values below are the only kinds getType can report; in NotationImpl, any other or
	 * absent kind gives -1.
	 */
	final int TOPICUSEMETATYPE = 0;

	final int TOPICUSETYPE = 1;

	final int BASETOPICTYPE = 2;

	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String xpath, String value) throws CNMLException;

	public String asXML();

	public String getSchemeAttr();

	public void setSchemeAttr(String value);

	public String getTopicRefAttr();

	public void setTopicRefAttr(String value);

	public String getIdAttr();

	public void setIdAttr(String value);

	public String getEidAttr();

	public void setEidAttr(String value);

	public Name getName(int index);

	public String getNameText(int index);

	public List getNameTextList();

	public List getNameList();

	public Name addName();

	public Name addNameOfNameComponentType();

	public Name addNameOfLocalStringMetaType();

	public Name addNameWithText(String nameText);

	public void removeName(int index);

	public void removeAllName();

	public Description getDescription(int index);

	public String getDescriptionText(int index);

	public List getDescriptionTextList();

	public List getDescriptionList();

	public Description addDescription();

	public Description addDescriptionOfNameComponentType();

	public Description addDescriptionOfLocalStringMetaType();

	public Description addDescriptionWithText(String descriptionText);

	public void removeDescription(int index);

	public void removeAllDescription();

	/**
	 * Returns one of the constants above.
	 */
	public int getType();
}
// END DEFINITION
