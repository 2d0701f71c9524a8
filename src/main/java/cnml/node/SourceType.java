/*
 * Declares the contract for a source-type node wrapper: the XPath lookup, value and serialization
 * methods shared by other node wrappers, plus getters and setters for the scheme, topic-ref, id
 * and eid attributes, and indexed access to repeating Name and Description children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface SourceType {
    /**
     * Possible results of getType; which value an object reports is left to the implementing
     * class.
     */
    public final static int TOPICUSEMETATYPE = 0;
    public final static int TOPICUSETYPE = 1;
    public final static int BASETOPICTYPE = 2;

	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	public String asXML();

	public String getSchemeAttr();

	public void setSchemeAttr(String attr);

	public String getTopicRefAttr();

	public void setTopicRefAttr(String attr);

	public String getIdAttr();

	public void setIdAttr(String attr);

	public String getEidAttr();

	public void setEidAttr(String attr);

	/**
	 * Name and Description children are addressed by index, and the list getters return either the
	 * wrapper objects or only their texts.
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

	public int getType();

}
