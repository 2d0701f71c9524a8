/*
 * Declares the operations of an item source node: generic XPath reads and a write, serialization,
 * and accessors for the scheme, topicRef, id and eid attributes. Name and Description children are
 * handled as indexed lists, with plain, typed and with-text add variants plus single and bulk
 * removal. Members of an interface are implicitly public and abstract, so those modifiers here
 * change nothing.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface ItemSource {
    public abstract Object getNodeByXPath(String nodeXPath);

    public abstract List getNodesByXPath(String nodeXPath);

    public abstract String getValueByXPath(String nodeXPath);

    public abstract List getValuesByXPath(String nodeXPath);

    public abstract String getXPath();

    /**
     * Declared to throw the checked CNMLException, so callers must catch it or declare it.
     */
    public abstract void setValueByXPath(String nodeXPath, String value) throws CNMLException;

    public abstract String asXML();

    public abstract String getSchemeAttr();

    public abstract void setSchemeAttr(String scheme);

    public abstract String getTopicRefAttr();

    public abstract void setTopicRefAttr(String topicRef);

    public abstract String getIdAttr();

    public abstract void setIdAttr(String id);

    public abstract String getEidAttr();

    public abstract void setEidAttr(String eid);

    public abstract Name getName(int index);

    public abstract String getNameText(int index);

    public abstract List getNameTextList();

    public abstract List getNameList();

    public abstract Name addName();

    public abstract Name addNameOfNameComponentType();

    public abstract Name addNameOfLocalStringMetaType();

    /**
     * Among the add variants, only this one takes the new element's text as an argument.
     */
    public abstract Name addNameWithText(String text);

    public abstract void removeName(int index);

    public abstract void removeAllName();

    public abstract Description getDescription(int index);

    public abstract String getDescriptionText(int index);

    public abstract List getDescriptionTextList();

    public abstract List getDescriptionList();

    public abstract Description addDescription();

    public abstract Description addDescriptionOfNameComponentType();

    public abstract Description addDescriptionOfLocalStringMetaType();

    public abstract Description addDescriptionWithText(String text);

    public abstract void removeDescription(int index);

    public abstract void removeAllDescription();

    public abstract int getType();

    /**
     * Three distinct int codes, 0 to 2, declared alongside getType, which returns an int.
     */
    public static final int TOPICUSEMETATYPE = 0;
    public static final int TOPICUSETYPE = 1;
    public static final int BASETOPICTYPE = 2;

}
