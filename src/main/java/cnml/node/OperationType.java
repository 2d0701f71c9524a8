package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

/**
 * 图操作类型的DOM对象.
 */
public interface OperationType extends IDom4jNodeObject
{
}
