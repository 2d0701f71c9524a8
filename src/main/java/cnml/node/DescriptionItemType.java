package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

/**
 * Description item type
 */

public interface DescriptionItemType extends  IDom4jNodeObject,BaseItemType{

}
