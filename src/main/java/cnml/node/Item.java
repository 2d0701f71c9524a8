package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Common view of every item kind. getType returns one of the constants below to tell the kinds
 * apart.
 */
public interface Item {
    
    /**
     * Item kind codes, 0 to 10, are returned by getType. Each kind needs its own code, and a
     * stored or compared code changes meaning if a value is renumbered.
     */
    public final static int BASEITEMTYPE = 0;
    public final static int DESCRIPTIONITEMTYPE = 1;
    public final static int ENTITYITEMTYPE = 2;
    public final static int ADVERTISEMENTITEMTYPE = 3;
    public final static int NEWSITEMTYPE = 4;
    public final static int ABSTRACTITEMTYPE = 5;
    public final static int REFERENCEITEMTYPE = 6;
    public final static int MANAGEMENTITEMTYPE = 7;
    public final static int TOPICLISTITEMTYPE = 8;
    public final static int STATISTICITEMTYPE = 9;
    public final static int SIGNATUREITEMTYPE = 10;

//*** Process Method ***//

  /**
   * 通过子节点的XPath获得下级节点。
   * @param nodeXPath String 节点XPath
   * @return IDom4jNodeObject 子节点对象
   */
  Object getNodeByXPath(String nodeXPath);

 /**
   * 通过子节点的XPath获得符合条件的下级节点数组。
   * @param nodeXPath String 节点XPath
   * @return List 子节点对象动态数组
   */
  List getNodesByXPath(String nodeXPath);

  /**
   * 通过子节点的XPath获得节点值。
   * @param nodeXPath String 节点XPath
   * @return String 节点值
   */
  String getValueByXPath(String nodeXPath);

 /**
   * 通过子节点的XPath获得符合条件的节点值数组。
   * @param nodeXPath String 节点XPath
   * @return List 子节点值动态数组
   */
  List getValuesByXPath(String nodeXPath);

  /**
   * 获得本节点的XPath。
   * @return String 节点XPath
   */
  String getXPath();

  /**
   * 通过子节点的XPath设置节点值为指定值。
   * @param nodeXPath String 节点XPath
   * @param text String 要设置的节点值
   * @throws CNMLException
   */
  void setValueByXPath(String nodeXPath, String text) throws CNMLException;

  /**
   * 获得本节点的XML。
   * @return String 本节点的完整XML
   */
  String asXML();

  /**
   * ID属性
   */
  String getIdAttr();

  /**
   * Sets or replaces the id attribute.
   */
  void setIdAttr(String id);

  /**
   * ID资源属性
   */
  String getEidAttr();

  /**
   * Sets or replaces the eid attribute.
   */
  void setEidAttr(String eid);

//*** Relations Method ***//
  /**
  * 获得子节点:MetaInfo
  * @return MetaInfo 节点
  */
  MetaInfo getMetaInfo();

 /**
  * 创建子节点:MetaInfo
  * @return MetaInfo 节点
  */
  MetaInfo createMetaInfo();

  /**
  * 获得子节点:Operations
  * @return Operations 节点
  */
  Operations getOperations();

 /**
  * 创建子节点:Operations
  * @return Operations 节点
  */
  Operations createOperations();

  /**
  * 移除所有节点:Operations
  */
  void removeOperations();

  /**
  * 获得子节点:Contents
  * @return Contents 节点
  */
  Contents getContents();

 /**
  * 创建子节点:Contents
  * @return Contents 节点
  */
  Contents createContents();

  /**
  * 创建子节点:EntityItem.Contents
  * @return Contents 节点
  */
  Contents addContentsOfEntityItemContentsType();

  /**
  * 创建子节点:TopicListItem.Contents
  * @return Contents 节点
  */
  Contents addContentsOfTopicListItemContentsType();

  /**
  * 创建子节点:SignatureItem.Contents
  * @return Contents 节点
  */
  Contents addContentsOfSignatureContentsType();

  /**
  * 创建子节点:ReferenceItem.Contents
  * @return Contents 节点
  */
  Contents addContentsOfReferenceItemContentsType();

  /**
  * 移除所有节点:Contents
  */
  void removeContents();

  /**
  * 获得子节点:Relations
  * @return Relations 节点
  */
  Relations getRelations();

 /**
  * 创建子节点:Relations
  * @return Relations 节点
  */
  Relations createRelations();

  /**
  * 创建子节点:EntityContents.Relations
  * @return Relations 节点
  */
  Relations addRelationsOfEntityContentsRelationType();

  /**
  * 移除所有节点:Relations
  */
  void removeRelations();

  MetaInfo addMetaInfo();

  Operations addOperations();

  Contents addContents();

  Relations addRelations();

  /**
   * Besides this one, Contents has kind-specific creators above for the entity, topic list,
   * signature and reference kinds.
   */
  Contents addContentsOfContentsType();

    /**
     * Returns one of the item kind constants from BASEITEMTYPE to SIGNATUREITEMTYPE.
     */
    int getType();
}
