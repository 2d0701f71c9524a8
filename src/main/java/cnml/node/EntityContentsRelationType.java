/*
 * Declares an element holding Relation children, with generic XPath lookups, serialization, and
 * index-based get, add and remove of relations.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface EntityContentsRelationType extends IDom4jNodeObject,
        ContentsRelationGroupType
{
    public Object getNodeByXPath(String nodeXPath);

    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public String asXML();

    public List getRelationList();

    public Relation getRelation(int index);

    public void removeRelation(int index);

    public Relation addRelation();
}
