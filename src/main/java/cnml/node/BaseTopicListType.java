/*
 * Marker type for topic-list wrappers; declares nothing beyond IDom4jNodeObject.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

public interface BaseTopicListType
	extends	IDom4jNodeObject {
}
