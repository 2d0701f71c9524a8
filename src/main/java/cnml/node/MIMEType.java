/*
 * Declares the contract for a MIME-type node: the shared XPath query and update operations,
 * scheme, topicRef, id and eid attribute accessors, indexed access to the repeated Name and
 * Description children, and the type codes returned by getType.
 */
package cnml.node;

public interface MIMEType
{





  /**
   * The three codes are distinct, from 0 to 2, so callers can tell them apart from each other.
   */
  public final static int TOPICUSEMETATYPE = 0;

  public final static int TOPICUSETYPE = 1;

  public final static int BASETOPICTYPE = 2;



  public Object getNodeByXPath(String nodeXPath);

  public java.util.List getNodesByXPath(String nodeXPath);

  public String getValueByXPath(String nodeXPath);

  public java.util.List getValuesByXPath(String nodeXPath);

  public String getXPath();

  public void setValueByXPath(String nodeXPath, String text) throws
      cnml.apiengine.baseException.
      CNMLException;

  public String asXML();

  public String getSchemeAttr();

  public void setSchemeAttr(String scheme);

  public String getTopicRefAttr();

  public void setTopicRefAttr(String topicRef);

  public String getIdAttr();

  public void setIdAttr(String id);

  public String getEidAttr();

  public void setEidAttr(String eid);




/**
 * Name children are reached by position, and there are element, text and list forms for reading
 * them.
 */
public Name  getName(int index);

public String getNameText(int index);

public java.util.List getNameTextList();

public java.util.List getNameList();


/**
 * The add variants differ in which type of Name child they create.
 */
public Name  addName();
public Name  addNameOfNameComponentType();
public Name  addNameOfLocalStringMetaType();
public Name  addNameWithText(String text);

public void removeName(int index);

public void removeAllName();








/**
 * Description children follow the same indexed get, add and remove pattern as Name.
 */
public Description  getDescription(int index);

public String getDescriptionText(int index);

public java.util.List getDescriptionTextList();

public java.util.List getDescriptionList();


public Description  addDescription();
public Description  addDescriptionOfNameComponentType();
public Description  addDescriptionOfLocalStringMetaType();
public Description  addDescriptionWithText(String text);

public void removeDescription(int index);

public void removeAllDescription();






  /**
   * Returns one of the constants declared above.
   */
  public int getType();

}
