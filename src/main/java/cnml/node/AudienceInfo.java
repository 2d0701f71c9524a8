package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * The interface of type <code>AudienceType</code>.
 * 
 */

public interface AudienceInfo {

  /**
   * Get dom node by xpath.
   *
   * @param nodeXPath node xpath to get answer node.
   * @return answer.
   */
  Object getNodeByXPath(String nodeXPath);

  /**
   * Get dom node list by xpath.
   *
   * @param nodeXPath node xpath to get answer node.
   * @return answer.list.
   */
  List getNodesByXPath(String nodeXPath);

  /**
   * Get value by xpath.
   *
   * @param nodeXPath node xpath to get answer node.
   * @return answer.
   */
  String getValueByXPath(String nodeXPath);

  /**
   * Get value list by xpath.
   *
   * @param nodeXPath node xpath to get answer node.
   * @return answer.list.
   */
  List getValuesByXPath(String nodeXPath);

  /**
   * Get xpath.
   *
   * @return xpath
   */
  String getXPath();

  /**
   * Set value by xpath.
   *
   * @param nodeXPath node xpath to get answer node.
   * @param text text value to set.
   * @exception CNMLException if can not set value.
   */
  void setValueByXPath(String nodeXPath, String text) throws CNMLException;

  /**
   * Get as xml string text.
   *
   * @return xml string text.
   */
  String asXML();

  /**
   * Get attribute @id value.
   *
   * @return @id attribute value.
   */
  String getIdAttr();

  /**
   * Set attribute @id value.
   *
   * @param id attribute value.
   */
  void setIdAttr(String id);

  /**
   * Get attribute @eid value.
   *
   * @return @eid attribute value.
   */
  String getEidAttr();

  /**
   * Set attribute @eid value.
   *
   * @param eid attribute value.
   */
  void setEidAttr(String eid);

  /**
   * Get element <code>Audience</code> at index.
   *
   * @param index index value.
   * @return element <code>Audience</code>.
   */
  Audience getAudience(final int index);

  /**
   * Get element <code>Audience</code>.
   *
   * @return element.list of <code>Audience</code>.
   */
  List getAudienceList();

  /**
   * Add (appended) element <code>Audience</code>.
   *
   * @return element <code>Audience</code>.
   */
  Audience addAudience();

  /**
   * Add (appended) element <code>Audience</code> of type <code>TopicUseMetaType</code>.
   *
   * @return element <code>Audience</code>.
   */
  Audience addAudienceOfTopicUseMetaType();

  /**
   * Remove one element <code>Audience</code> at index.
   *
   * @param index index value.
   */
  void removeAudience(final int index);

  /**
   * Remove all element <code>Audience</code>.
   * 
   */
  void removeAllAudience();


}//end of interface
