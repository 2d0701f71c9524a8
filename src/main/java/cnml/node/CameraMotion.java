/*
 * Declares what a camera-motion node offers over its XML element: lookup and editing by XPath, the
 * scheme and topicRef attributes, indexed access to Name and Description children, and an int code
 * for the element's declared type.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface CameraMotion {
    /**
     * Codes that getType can report. They are plain ints compared by value, not an enumeration.
     */
    public static final int TOPICUSETYPE = 0;
    public static final int BASETOPICTYPE = 1;
    public Object getNodeByXPath(String nodeXPath);

    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public List getValuesByXPath(String nodeXPath);

    public String getXPath();

    /**
     * This is the only member declared to throw CNMLException, so callers must handle a failed
     * write while the getters need no such handling.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    public String asXML();

    public String getSchemeAttr();

    public void setSchemeAttr(String scheme);

    public String getTopicRefAttr();

    public void setTopicRefAttr(String topicRef);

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
