package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

/**
* 管理項型態。
*/
public interface ManagementItemType extends IDom4jNodeObject, BaseItemType{
}
