/*
 * Marker interface that adds nothing to the dom4j node binding it extends.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

public interface RelationGroupType extends IDom4jNodeObject {
}
