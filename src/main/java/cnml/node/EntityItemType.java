package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

/**
 * Java content interface for EntityItem_type complex type.
 */
public interface EntityItemType
     extends IDom4jNodeObject,DescriptionItemType
{


}
