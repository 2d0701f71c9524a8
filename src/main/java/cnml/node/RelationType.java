package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

/**
 * <p>
 * 标题：RelationType</p>
 * <p>
 * 说明：
 * <br>本接口为RelationType节点的标准操作接口</p>
 *.
 */
public interface RelationType extends IDom4jNodeObject{

	}
