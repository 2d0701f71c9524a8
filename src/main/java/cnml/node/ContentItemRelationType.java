package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * <p>Title: ContentItemRelationType</p>
 * <p>Description: ContentItemRelationType Wrapper Class</p>
 */

public interface ContentItemRelationType extends IDom4jNodeObject, RelationType
{

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_HASATTACHMENT = "hasAttachment";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_ATTACHMENTTO = "attachmentTo";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_RELATEDTO = "relatedTo";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_PARTOF = "partOf";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_HASPART = "hasPart";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_EQUIVALENTWITH = "equivalentWith";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_REFERENCEDBY = "referencedBy";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_REFERENCEOF = "referenceOf";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_REPLACES = "replaces";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_REPLACEDBY = "replacedBy";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_REQUIREDBY = "requiredBy";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_REQUIRES = "requires";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_DERIVEDFROM = "derivedFrom";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_HASDERIVATION = "hasDerivation";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_TRANSLATIONOF = "translationOf";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_HASTRANSLATION = "hasTranslation";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_VERSIONOF = "versionOf";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_HASVERSION = "hasVersion";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_HASTHUMBNAIL = "hasThumbnail";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_THUMBNAILOF = "thumbnailOf";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_REPRESENTEDBY = "representedBy";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_HASREPRESENTATION = "hasRepresentation";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_EMBEDDEDIN = "embeddedIn";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_HASEMBEDDING = "hasEmbedding";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_HASKEYFRAME = "hasKeyFrame";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_KEYFRAMEOF = "keyFrameOf";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_DUBFOR = "dubFor";

    /**
     * Define the constant of name attribute's enumeration value.
     */
    public final static java.lang.String ENUM_ATTRIBUTE_NAME_HASDUBBER = "hasDubber";

    /**
     * This method returns the value of the "name" attribute.
     *
     * @return The value of "name" attribute
     */
    public abstract java.lang.String getNameAttr();

    /**
     * This method sets the value of the "name" attribute.
     *
     * @param name The "name" attribute field to be set.
     */
    public abstract void setNameAttr(java.lang.String name);

    /**
     * This method returns only one dom4j Node.
     * If the node existed more than one, the unique is returned;
     * If the node not existed, null was returned.
     *
     * @param nodeXPath The XPath value of the node you want to get.
     * @return Only one dom4j Node. If the node existed more than one, the
     *     unique is returned; If the node not existed, null was returned.
     */
    public abstract java.lang.Object getNodeByXPath(java.lang.String nodeXPath);

    /**
     * This method returns dom4j Node list.
     * If the node existed count >= 0, the Node list is returned;
     * If the node not existed, emtpy list was returned but not null.
     *
     * @param nodeXPath The XPath value of the node you want to get.
     * @return Any dom4j Node list. If the node existed count >= 0, the
     *     Node list is returned; If the node not existed, emtpy list was
     *     returned but not null.
     */
    public abstract java.util.List getNodesByXPath(java.lang.String nodeXPath);

    /**
     * This method gets the first(or unique) value of the node specified by
     * the XPath value nodeXPath.
     *
     * @param nodeXPath The XPath value of the node you want to get.
     * @return Only one String value of the node. When you call this froutine,
     *     only the make sure the node is unique in this node's scope. If more
     *     than one node is existed, return the first one.
     */
    public abstract java.lang.String getValueByXPath(java.lang.String nodeXPath);

    /**
     * Return node's content if it is a xml element node.
     *
     * @return The xml content string if it is a xml element node,
     *     and null is returned if it is not a xml element node.
     */
    public abstract java.lang.String asXML();

    /**
     * Get all element List of Notes.
     *
     * @return All Notes elements, if None is found, return empty List.
     */
    public abstract java.util.List getNotesList();

    /**
     * Get one element of Notes with index.
     * the first child's index is 0, sencond is 1...
     *
     * @param index Any int value between 0 and list length.
     */
    public abstract Notes getNotes(int index);

    /**
     * Remove one element of Notes with index.
     * the first child's index is 0, sencond is 1...
     *
     * @param index Any int value between 0 and list length.
     */
    public abstract void removeNotes(int index);

    /**
     * Add a child element of Notes without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract Notes addNotes();

    /**
     * Get the first(or unique) element of Source.
     *
     * @return Only one element of Source. When you call this froutine,
     *     only the make sure the node is unique in this node's scope. If
     *     more than one node is existed, return the first one.
     */
    public abstract Source getSource();

    /**
     * Add a child element of Source without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract Source addSourceOfRelationNodeType();

    /**
     * Add a child element of Source without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract Source addSource();

    /**
     * Get the first(or unique) element of Target.
     *
     * @return Only one element of Target. When you call this froutine,
     *     only the make sure the node is unique in this node's scope. If
     *     more than one node is existed, return the first one.
     */
    public abstract Target getTarget();

    /**
     * Add a child element of Target without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract Target addTargetOfRelationNodeType();

    /**
     * Add a child element of Target without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public abstract Target addTarget();
}
