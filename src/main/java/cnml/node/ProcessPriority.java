/*
 * Declares the operations on a process-priority node: XPath lookup, reading and writing, XML
 * serialization, the Scheme, TopicRef, Id and Eid attributes, and indexed or list access to Name
 * and Description children. Three named int constants, 0 to 2, sit alongside getType.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface ProcessPriority
{
    /**
     * These are plain int codes, so the type system does not restrict getType to these three
     * values.
     */
    public static final int TOPICUSEMETATYPE = 0;
    public static final int TOPICUSETYPE = 1;
    public static final int BASETOPICTYPE = 2;
    public Object getNodeByXPath(String nodeXPath);
    public List getNodesByXPath(String nodeXPath);
    public String getValueByXPath(String nodeXPath);
    public List getValuesByXPath(String nodeXPath);
    public String getXPath();
    /**
     * This is the only method here declared to throw the checked CNMLException, so callers must
     * catch or declare it.
     */
    public void setValueByXPath(String nodeXPath,String value) throws CNMLException;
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
     * Name and Description each have paired index-based and list-based accessors. The lists are
     * raw and carry no element type.
     */
    public Name getName(int index);
    public String getNameText(int index);
    public List getNameTextList();
    public java.util.List getNameList();
    public Name addName();
    public Name addNameOfNameComponentType();
    public Name addNameOfLocalStringMetaType();
    public Name addNameWithText(String text);
    public void removeName(int index);
    public void removeAllName();
    public Description getDescription(int index);
    public String getDescriptionText(int index);
    public List getDescriptionTextList();
    public java.util.List getDescriptionList();
    public Description addDescription();
    public Description addDescriptionOfNameComponentType();
    public Description addDescriptionOfLocalStringMetaType();
    public Description addDescriptionWithText(String text);
    public void removeDescription(int index);
    public void removeAllDescription();
    public int getType();
}
