/*
 * Declares a topic relation element with a name attribute and Notes, Source and Target children,
 * plus generic XPath lookups and serialisation.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Associate two Topics.
 */
public interface TopicRelationType extends IDom4jNodeObject, RelationType {
    /**
     * These are two ready values for the name attribute, though setNameAttr accepts any string.
     */
    String ENUM_ATTRIBUTE_NAME_SYNONYMOF = "synonymOf";
    String ENUM_ATTRIBUTE_NAME_RELATEDTO = "relatedTo";

    String getNameAttr();

    void setNameAttr(String name);

    Object getNodeByXPath(String nodeXPath);

    List getNodesByXPath(String nodeXPath);

    String getValueByXPath(String nodeXPath);

    String asXML();

    List getNotesList();

    Notes getNotes(int index);

    void removeNotes(int index);

    Notes addNotes();

    /**
     * Each add method appends a new child, so getSource and getTarget return only the first one.
     */
    Source getSource();

    Source addSourceOfRelationNodeType();

    Source addSource();

    Target getTarget();

    Target addTargetOfRelationNodeType();

    Target addTarget();
}
