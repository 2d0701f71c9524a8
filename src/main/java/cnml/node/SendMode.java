package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Contract for a send-mode node. It combines the Selector-style path access with attribute
 * accessors and Name and Description lists, and getType reports which of the three layout
 * constants applies.
 */
public interface SendMode {
	/**
	 * The three type constants are distinct values 0, 1 and 2, and they are what getType returns.
	 */
	public final static int TOPICUSEMETATYPE = 0;

	public final static int TOPICUSETYPE = 1;

	public final static int BASETOPICTYPE = 2;

	/**
	 * @param nodeXPath
	 *            The relative path to the current node.
	 * @return Return the corresponding node by a given XPath parameter. return
	 *         null if can't find a node by the given xpath
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * @param nodeXPath
	 *            The relative path to the current node.
	 * @return Return a list of nodes which are corresponding to the given XPath
	 *         parameter. return null if can't find a node by the given xpath
	 *         node mapped to generated node. e.g. cnml.node.Book;
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * @param nodeXPath
	 *            The relative path to the current node.
	 * @return Return the string value of the corresponding node in the case that
	 *         the corresponding node maybe contains some inline CNML nodes.
	 *         e.g. color="red" id="55"
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * @param nodeXPath
	 *            The relative path to the current node.
	 * @return Return a list of values which are corresponding to a certain node
	 *         In the case that the corresponding node maybe contains some
	 *         inline CNML nodes. e.g. color="red" id="55"
	 */
	public List getValuesByXPath(String nodeXPath);

	/**
	 * @return Return the XPath which can be used to get the current
	 *         corresponding node in the XML file.
	 */
	public String getXPath();

	/**
	 * @param nodeXPath
	 *            Can be null.The relative path to the current node.
	 * @param text
	 * @throws CNMLException
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException;

	// the above methods can impl by inherit from SelectorImpl

	/**
	 * @return Return the whole corresponding XML text of this node. return null
	 *         if can't get it.
	 */
	public String asXML();

	/**
	 * @return Return the value of scheme attribute if it exists.
	 */
	public String getSchemeAttr();

	/**
	 * Sets the scheme attribute that getSchemeAttr reads back.
	 */
	public void setSchemeAttr(String scheme);

	/**
	 * Value of the topicRef attribute.
	 */
	public String getTopicRefAttr();

	/**
	 * Sets the topicRef attribute that getTopicRefAttr reads back.
	 */
	public void setTopicRefAttr(String topicRef);

	/**
	 * Value of the id attribute.
	 */
	public String getIdAttr();

	/**
	 * Sets the id attribute that getIdAttr reads back.
	 */
	public void setIdAttr(String id);

	/**
	 * @return the eid attribute value.
	 */
	public String getEidAttr();

	/**
	 * Sets the eid attribute that getEidAttr reads back.
	 */
	public void setEidAttr(String eid);

	/**
	 * The corresponding node of Name is NameWithID.
	 * 
	 * @param index
	 * @return the corresponding object by the given index of BaseTopic/Name
	 */
	public Name getName(int index);

	/**
	 * @param index
	 * @return the text value of a given index of BaseTopic/Name
	 */
	public String getNameText(int index);

	/**
	 * Text values of all Name entries, in document order by index.
	 */
	public List getNameTextList();

	/**
	 * @return Return a list of Name objects.
	 */
	public List getNameList();

	/**
	 * @return Return a Name object. Maybe there are some types of name nodes.
	 *         NameWithID NameComponentType LocalStringMetaType
	 */
	public Name addName();

	/**
	 * @return Return a Name object of NameComponentType.
	 */
	public Name addNameOfNameComponentType();

	/**
	 * @return Return a Name object of LocalStringMetaType.
	 */
	public Name addNameOfLocalStringMetaType();

	/**
	 * @param nameText
	 * @return Return a Name object with text. Note: the text should be
	 *         normalize.
	 */
	public Name addNameWithText(String nameText);

	/**
	 * Removes the Name at the given index, using the same indexing as getName.
	 */
	public void removeName(int index);

	/**
	 * Removes every Name entry.
	 */
	public void removeAllName();

	/**
	 * @param index
	 * @return Return the corresponding description object by a given index
	 */
	public Description getDescription(int index);

	/**
	 * @param index
	 * @return Return the text value of the corresponding of Description of
	 *         BaseTopic Maybe there are some types of description nodes.
	 *         NameWithID NameComponentType LocalStringMetaType
	 */
	public String getDescriptionText(int index);

	/**
	 * @return Return a list of descriptionWithIDs' text value.
	 */
	public List getDescriptionTextList();

	/**
	 * Description objects, in the same order that getDescription indexes.
	 */
	public List getDescriptionList();

	/**
	 * @return Return a description object.
	 */
	public Description addDescription();

	/**
	 * @return Return a description object.
	 */
	public Description addDescriptionOfNameComponentType();

	/**
	 * @return Return a description object of DescriptionType.
	 */
	public Description addDescriptionOfLocalStringMetaType();

	/**
	 * @param descriptionText
	 * @return Return a description object with text. Note: the text should be
	 *         normalize.
	 */
	public Description addDescriptionWithText(String descriptionText);

	/**
	 * Removes the Description at the given index.
	 */
	public void removeDescription(int index);

	/**
	 * Removes every Description entry.
	 */
	public void removeAllDescription();

	/**
	 * @return Values from TOPICUSEMETATYPE, TOPICUSETYPE and BASETOPICTYPE.
	 *         Indicating the Sendmode type.
	 */
	public int getType();
}
