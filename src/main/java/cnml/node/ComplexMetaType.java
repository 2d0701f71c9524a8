/*
 * Marker type that adds no members beyond IDom4jNodeObject's own methods.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

public interface ComplexMetaType extends IDom4jNodeObject {}
