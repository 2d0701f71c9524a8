/*
 * Contract for a node object with generic XPath access, scheme, topic-ref, id and eid attribute
 * accessors, and indexed Name and Description children. It declares the same members and constant
 * values as System, so code can treat either through the same calls.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface SystemId {

    /**
     * Implicitly public static final int constants with the values 0, 1 and 2.
     */
    public int TOPICUSEMETATYPE = 0;
    public int TOPICUSETYPE = 1;
    public int BASETOPICTYPE = 2;

    public Object getNodeByXPath(String nodeXPath);

    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public List getValuesByXPath(String nodeXPath);

    public String getXPath();

    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    public String asXML();

    public String getSchemeAttr();

    public void setSchemeAttr(String schemeAttr);

    public String getTopicRefAttr();

    public void setTopicRefAttr(String topicRefAttr);

    public String getIdAttr();

    public void setIdAttr(String idAttr);

    public String getEidAttr();

    public void setEidAttr(String eidAttr);

    /**
     * The Name and Description method groups mirror each other: positional get, text, list,
     * several add variants, and removal by position or all.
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
