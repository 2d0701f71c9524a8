package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Camera angle node
 */
public interface CameraAngle
{
  /**
   * getType() returns one of these two codes. The fields are implicitly public static final, as in
   * any interface.
   */
  public static int TOPICUSETYPE=0;
  /**
   * The code given when the node is of the base topic type.
   */
  public static int BASETOPICTYPE=1;

  /**
   *@param nodeXPath
   * query the nodeXPath to the node；
   * node returnedimplementary object of the node；
   * return nullnot exist
   */
  public Object getNodeByXPath(String nodeXPath);

  /**
   *@param nodeXPath
   * query the nodeXPath to the nodes；
   * node return one implementary object list；
   * return nullnot exist
   */
  public List getNodesByXPath(String nodeXPath);

  /**
   *@param nodeXPath
   *Xpath of node specified；
   * contentreturn；
   * return nullcannot exist
   */
  public String getValueByXPath(String nodeXPath);

  /**
   *@param nodeXPath
   *Xpath of node specified；
   * list return；
   * return nullspecified Xpath not exist
   */
  public List getValuesByXPath(String nodeXPath);

  /**
   *get XPath
   */
  public String getXPath();

  /**
   *@param nodeXPath
   *Xpath of node specified；
   *@param text
   *content of seting；
   *not findbe abnormal
   */
  public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

  /**
   * node return such as string："<xxx>content</xxx>" ties；
   * 
   * if the node is element returns the whole xml tree；
   * 
   * if the node is terminal，return xml string，such as ：<xxx>content</xxx>
   *@return 
   * return null cannot be break up
   */
  public String asXML();

  /**
   * get Scheme attributionvalue
   */
  public String  getSchemeAttr();

  /**
   * set Scheme attribution
   */
  public void setSchemeAttr(String scheme);

  /**
   * get TopicRef attributionvalue
   */
  public String  getTopicRefAttr();

  /**
   * set TopicRef attribution
   */
  public void setTopicRefAttr(String topicRef);

  /**
   * find a  Name in a specified place
   * @param i
   * specified place
   */
  public Name getName(int i);

  /**
   * find content of a  Name in a specified place
   *@param i
   * specified place
   */
  public String getNameText(int i);

  /**
   * get content of all Name。
   */
  public List getNameTextList();

  /**
   * get all Pointer of Name
   */
  public List getNameList();

  /**
   * add Name
   *@return
   *Pointer of Name be added
   */
  public Name addName();

  /**
   * add NameOfNameComponentTypechild and return the object
   */
  public Name addNameOfNameComponentType();

  /**
   * add NameOfLocalStringMetaTypechild and return the object
   */
  public Name addNameOfLocalStringMetaType();

  /**
   * add Nameand set content
   *@return
   *Pointer of Name be added
   */
  public Name addNameWithText(String text);

  /**
   * delete a  Name
   *@param index
   * specified place
   */
  public void removeName(int index);

  /**
   * delete all Name
   */
  public void removeAllName();

  /**
   * find a  Description in a specified place
   * @param i
   * specified place
   */
  public Description getDescription(int i);

  /**
   * find content of a  Description in a specified place
   *@param i
   * specified place
   */
  public String getDescriptionText(int i);

  /**
   * get content of all Description。
   */
  public List getDescriptionTextList();

  /**
   * get all Pointer of Description
   */
  public List getDescriptionList();

  /**
   * add Description
   *@return
   *Pointer of Description be added
   */
  public Description addDescription();

  /**
   * add DescriptionOfNameComponentTypechild and return the object
   */
  public Description addDescriptionOfNameComponentType();

  /**
   * add DescriptionOfLocalStringMetaTypechild and return the object
   */
  public Description addDescriptionOfLocalStringMetaType();

  /**
   * add Descriptionand set content
   *@return
   *Pointer of Description be added
   */
  public Description addDescriptionWithText(String text);

  /**
   * delete a  Description
   *@param index
   * specified place
   */
  public void removeDescription(int index);

  /**
   * delete all Description
   */
  public void removeAllDescription();

  /**
   * nodes existed the type can be determined
   */
  public int getType();
}
