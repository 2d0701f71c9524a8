/*
 * Declares the Encoding node contract. It covers generic XPath access and four string attributes
 * (scheme, topicRef, id and eid), each with a getter and a setter. It also covers repeatable Name
 * and Description children, which can be read by position, read as text, listed, appended in
 * several forms, and removed one at a time or all at once. getType returns an int declared
 * alongside three int constants.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Encoding {
  /**
   * Three int constants with the values 0, 1 and 2, the only codes this interface declares.
   */
  public static final int TOPICUSEMETATYPE = 0;
  public static final int TOPICUSETYPE = 1;
  public static final int BASETOPICTYPE = 2;

  public abstract Object getNodeByXPath(String nodeXPath);

  public abstract List getNodesByXPath(String nodeXPath);

  public abstract String getValueByXPath(String nodeXPath);

  public abstract List getValuesByXPath(String nodeXPath);

  public abstract String getXPath();

  public abstract void setValueByXPath(String nodeXPath, String text) throws CNMLException;

  public abstract String asXML();

  public abstract String getSchemeAttr();

  public abstract void setSchemeAttr(String scheme);

  public abstract String getTopicRefAttr();

  public abstract void setTopicRefAttr(String topicRef);

  public abstract String getIdAttr();

  public abstract void setIdAttr(String id);

  public abstract String getEidAttr();

  public abstract void setEidAttr(String eid);

  public abstract Name getName(int position);

  public abstract String getNameText(int position);

  public abstract List getNameTextList();

  public abstract List getNameList();

  public abstract Name addName();

  /**
   * A Name can be appended plain, as a NameComponentType or LocalStringMetaType variant, or from a
   * text argument; Description offers the same four forms.
   */
  public abstract Name addNameOfNameComponentType();

  public abstract Name addNameOfLocalStringMetaType();

  public abstract Name addNameWithText(String text);

  public abstract void removeName(int position);

  public abstract void removeAllName();

  public abstract Description getDescription(int position);

  public abstract String getDescriptionText(int position);

  public abstract List getDescriptionTextList();

  public abstract List getDescriptionList();

  public abstract Description addDescription();

  public abstract Description addDescriptionOfNameComponentType();

  public abstract Description addDescriptionOfLocalStringMetaType();

  public abstract Description addDescriptionWithText(String text);

  public abstract void removeDescription(int position);

  public abstract void removeAllDescription();

  public abstract int getType();
}
