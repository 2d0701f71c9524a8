/*
 * Declares the operations a relation node offers and the fixed values tied to it. The string
 * constants are relation names in camel case, running from synonymOf to hasDubber. The int
 * constants are four type codes numbered 0 to 3. Its accessors follow the same shape as
 * RegionImpl's: generic XPath reads and writes, a name attribute, an indexed Notes list, and
 * Source and Target children that can be fetched, created or added.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Relation {
	/**
	 * Each value is the camel-case spelling of the constant's suffix, so any code matching on
	 * these strings must use exactly that case.
	 */
	public static final String ENUM_ATTRIBUTE_NAME_SYNONYMOF =
		"synonymOf";

	public static final String ENUM_ATTRIBUTE_NAME_RELATEDTO =
		"relatedTo";

	public static final String ENUM_ATTRIBUTE_NAME_HASATTACHMENT =
		"hasAttachment";

	public static final String ENUM_ATTRIBUTE_NAME_ATTACHMENTTO =
		"attachmentTo";

	public static final String ENUM_ATTRIBUTE_NAME_PARTOF =
		"partOf";

	public static final String ENUM_ATTRIBUTE_NAME_HASPART =
		"hasPart";

	public static final String ENUM_ATTRIBUTE_NAME_EQUIVALENTWITH =
		"equivalentWith";

	public static final String ENUM_ATTRIBUTE_NAME_REFERENCEDBY =
		"referencedBy";

	public static final String ENUM_ATTRIBUTE_NAME_REFERENCEOF =
		"referenceOf";

	public static final String ENUM_ATTRIBUTE_NAME_REPLACES =
		"replaces";

	public static final String ENUM_ATTRIBUTE_NAME_REPLACEDBY =
		"replacedBy";

	public static final String ENUM_ATTRIBUTE_NAME_REQUIREDBY =
		"requiredBy";

	public static final String ENUM_ATTRIBUTE_NAME_REQUIRES =
		"requires";

	public static final String ENUM_ATTRIBUTE_NAME_DERIVEDFROM =
		"derivedFrom";

	public static final String ENUM_ATTRIBUTE_NAME_HASDERIVATION =
		"hasDerivation";

	public static final String ENUM_ATTRIBUTE_NAME_TRANSLATIONOF =
		"translationOf";

	public static final String ENUM_ATTRIBUTE_NAME_HASTRANSLATION =
		"hasTranslation";

	public static final String ENUM_ATTRIBUTE_NAME_VERSIONOF =
		"versionOf";

	public static final String ENUM_ATTRIBUTE_NAME_HASVERSION =
		"hasVersion";

	public static final String ENUM_ATTRIBUTE_NAME_HASTHUMBNAIL =
		"hasThumbnail";

	public static final String ENUM_ATTRIBUTE_NAME_THUMBNAILOF =
		"thumbnailOf";

	public static final String ENUM_ATTRIBUTE_NAME_REPRESENTEDBY =
		"representedBy";

	public static final String ENUM_ATTRIBUTE_NAME_HASREPRESENTATION =
		"hasRepresentation";

	public static final String ENUM_ATTRIBUTE_NAME_EMBEDDEDIN =
		"embeddedIn";

	public static final String ENUM_ATTRIBUTE_NAME_HASEMBEDDING =
		"hasEmbedding";

	public static final String ENUM_ATTRIBUTE_NAME_HASKEYFRAME =
		"hasKeyFrame";

	public static final String ENUM_ATTRIBUTE_NAME_KEYFRAMEOF =
		"keyFrameOf";

	public static final String ENUM_ATTRIBUTE_NAME_DUBFOR =
		"dubFor";

	public static final String ENUM_ATTRIBUTE_NAME_HASDUBBER =
		"hasDubber";

	/**
	 * Four distinct type codes, from 0 to 3.
	 */
	public static final int TOPICRELATIONTYPE = 0;

	public static final int RELATIONTYPE = 1;

	public static final int CONTENTITEMRELATIONTYPE = 2;

	public static final int ITEMRELATIONTYPE = 3;

	Object getNodeByXPath(String nodeXPath);

	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);

	List getValuesByXPath(String nodeXPath);

	String getXPath();

	void setValueByXPath(String nodeXPath, String text)
		throws CNMLException;

	String asXML();

	String getNameAttr();

	void setNameAttr(String name);

	/**
	 * Notes are addressed by an index, while Source and Target below are each read as one object.
	 */
	Notes getNotes(int index);

	java.util.List getNotesList();

	Notes addNotes();

	void removeNotes(int index);

	void removeAllNotes();

	Source getSource();

	Source createSource();

	Target getTarget();

	Target createTarget();

	Source addSourceOfRelationNodeType();

	Source addSource();

	Target addTargetOfRelationNodeType();

	Target addTarget();

	int getType();
}
