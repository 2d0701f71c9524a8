/*
 * Marker type for topic wrappers; declares nothing beyond IDom4jNodeObject.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

public interface BaseTopicType
	extends	IDom4jNodeObject {
}
