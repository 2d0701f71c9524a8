/*
 * Declares the operations of a video quality node: generic XPath reads and writes, serialization,
 * the scheme, topicRef, id and eid attributes, and repeatable Name and Description children
 * reached by index. getType reports which of three variants the node is.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface VideoQuality {

    public Object getNodeByXPath(String nodeXPath);

    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public List getValuesByXPath(String nodeXPath);

    public String getXPath();

    /**
     * The only operation here declared to throw CNMLException, so callers writing through a path
     * must handle it.
     */
    public void setValueByXPath(String nodeXPath, String value) throws CNMLException;

    public String asXML();

    public String getSchemeAttr();

    public void setSchemeAttr(String value);

    public String getTopicRefAttr();

    public void setTopicRefAttr(String value);

    public String getIdAttr();

    public void setIdAttr(String value);

    public String getEidAttr();

    public void setEidAttr(String value);

    public int TOPICUSEMETATYPE = 0;

    public int TOPICUSETYPE = 1;

    public int BASETOPICTYPE = 2;

    /**
     * Name and Description each get the same set: indexed read, text read, two list forms, four
     * add variants, and removal by index or of all.
     */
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

    // one of TOPICUSEMETATYPE, TOPICUSETYPE or BASETOPICTYPE
    public int getType();
}
