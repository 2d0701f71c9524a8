/*
 * Declares no members of its own and only inherits the node-wrapper contract.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

public interface BaseItemType
    extends IDom4jNodeObject
{

}
