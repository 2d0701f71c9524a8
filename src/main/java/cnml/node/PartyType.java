/*
 * Marker interface joining the dom4j node-wrapper contract with ComplexMetaType.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

public interface PartyType extends IDom4jNodeObject, ComplexMetaType {
}
