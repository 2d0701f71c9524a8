/*
 * Marker type for meta-group wrappers; declares nothing beyond IDom4jNodeObject.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

public interface BaseMetaGroupType
	extends	IDom4jNodeObject {
}
