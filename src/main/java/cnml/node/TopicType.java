/*
 * Declares a topic element with four string attributes (topicId, deleteFlag, id, eid), generic
 * XPath lookup and serialisation. It also declares indexed lists of Name, Description and Topic
 * children that can be read, removed by index or appended. For each child kind, several add
 * methods return the same type, so callers choose the variant by method name.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Representation of Topic.
 */
public interface TopicType extends IDom4jNodeObject, BaseTopicType {
    String getTopicIdAttr();

    void setTopicIdAttr(String topicId);

    String getDeleteFlagAttr();

    void setDeleteFlagAttr(String deleteFlag);

    String getIdAttr();

    void setIdAttr(String id);

    String getEidAttr();

    void setEidAttr(String eid);

    Object getNodeByXPath(String nodeXPath);

    List getNodesByXPath(String nodeXPath);

    String getValueByXPath(String nodeXPath);

    String asXML();

    List getNameList();

    /**
     * The return type is Name for the plain add and both typed add variants.
     */
    Name getName(int index);

    void removeName(int index);

    Name addName();

    Name addNameOfNameComponentType();

    Name addNameOfLocalStringMetaType();

    List getDescriptionList();

    Description getDescription(int index);

    void removeDescription(int index);

    Description addDescription();

    Description addDescriptionOfNameComponentType();

    Description addDescriptionOfLocalStringMetaType();

    List getTopicList();

    Topic getTopic(int index);

    void removeTopic(int index);

    Topic addTopic();

    Topic addTopicOfTopicType();

    Topic addTopicOfTopicUseType();

    Topic addTopicOfTopicUseMetaType();
}
