/*
 * Joins IDom4jNodeObject and DescriptionItemType into one type, adding no members.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

public interface AbstractItemType extends IDom4jNodeObject,
		DescriptionItemType {
}
