package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

/**
 * <p>Title: ContentItemType</p>
 * <p>Description: ContentItemType Wrapper Class</p>
 */

public interface ContentItemType extends IDom4jNodeObject
{
}
