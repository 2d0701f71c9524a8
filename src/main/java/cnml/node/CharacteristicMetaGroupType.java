package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

/**
 * 属性节点
 */
public interface CharacteristicMetaGroupType
    extends IDom4jNodeObject, BaseMetaGroupType {

}
