/*
 * Declares the rights metadata group contract over a wrapped dom4j node. It covers reading and
 * setting the id and eid attributes, XPath queries that return wrapped nodes or text, and
 * serialization. It also provides a get, remove and add trio for each of five child kinds.
 * RightsMetaGroupImpl hands out a view of this type over its own node and forwards its add methods
 * to it. The remove methods may throw CNMLException, while RightsMetaGroupImpl's same-named
 * getters report absence by returning null.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Extends BaseMetaGroupType, so a value of this type also serves where the base group view is
 * expected. It also extends IDom4jNodeObject, through whose setDomNode it is bound to the node it
 * reads and edits.
 */
public interface RightsMetaGroupType extends IDom4jNodeObject, BaseMetaGroupType
{

    /**
     * 获取属性@id
     */
    public String getIdAttr();

    /**
     * 设置属性@id
     * 
     * @param _id
     */
    public void setIdAttr(String _id);

    // ---------------------------------

    /**
     * 获取属性@eid
     */
    public String getEidAttr();

    /**
     * 设置属性@eid
     * 
     * @param _eid
     */
    public void setEidAttr(String _eid);

    // ---------------------------------

    /**
     * 根据NodeXPath，获取某个节点（多个时候只获取第一个）
     * 
     * @param nodeXPath
     * @return Node
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * 根据NodeXPath，获取一组节点
     * 
     * @param nodeXPath
     * @return List
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * 通过NodeXPath，获取节点的值
     * 
     * @param nodeXPath
     * @return 节点的值
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * 将节点转化为如下格式： <node>......</node>
     * 
     * @return 节点的XML形式
     */
    public String asXML();

    // ---------------------------------

    /**
     * 获取节点：多标记附注_A,RightsMeta
     */
    public MetaItemNotes getMetaItemNotes();

    /**
     * 删除节点：多标记附注_A,RightsMeta
     */
    public void removeMetaItemNotes() throws CNMLException;

    /**
     * 增加一个孩子节点 节点：多标记附注_A,RightsMeta
     */
    public MetaItemNotes addMetaItemNotes();

    // ---------------------------------

    /**
     * 获取节点：版权持有人名称_A,RightsMeta
     */
    public CopyrightHolder getCopyrightHolder();

    /**
     * 删除节点：版权持有人名称_A,RightsMeta
     */
    public void removeCopyrightHolder() throws CNMLException;

    /**
     * 增加一个孩子节点 节点：版权持有人名称_A,RightsMeta
     */
    public CopyrightHolder addCopyrightHolder();

    // ---------------------------------

    /**
     * 获取节点：版权级别_A,RightsMeta
     */
    public CopyrightLevel getCopyrightLevel();

    /**
     * 删除节点：版权级别_A,RightsMeta
     */
    public void removeCopyrightLevel() throws CNMLException;

    /**
     * 增加一个孩子节点 节点：版权级别_A,RightsMeta
     */
    public CopyrightLevel addCopyrightLevel();

    // ---------------------------------

    /**
     * 获取节点：版权声明_A,RightsMeta
     */
    public CopyrightDeclare getCopyrightDeclare();

    /**
     * 删除节点：版权声明_A,RightsMeta
     */
    public void removeCopyrightDeclare() throws CNMLException;

    /**
     * 增加一个孩子节点 节点：版权声明_A,RightsMeta
     */
    public CopyrightDeclare addCopyrightDeclare();

    // ---------------------------------

    /**
     * 获取节点：授权使用信息_A,RightsMeta
     */
    public AuthorizedUsageInfo getAuthorizedUsageInfo();

    /**
     * 删除节点：授权使用信息_A,RightsMeta
     */
    public void removeAuthorizedUsageInfo() throws CNMLException;

    /**
     * 增加一个孩子节点 节点：授权使用信息_A,RightsMeta
     */
    public AuthorizedUsageInfo addAuthorizedUsageInfo();

}
