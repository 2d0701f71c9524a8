package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 *  interface AudioSamplingFrequency
 */
public interface AudioSamplingFrequency {



	/**
	 * These codes are what getType returns for the xsi:type values TopicUseMetaType, TopicUseType
	 * and BaseTopicType. Any other value, or no attribute at all, is reported as -1, so code
	 * switching on them must handle -1 as well.
	 */
	public static final int TOPICUSEMETATYPE           =  0;
	public static final int TOPICUSETYPE         =  1;
	/**
	 * The three codes are consecutive from 0, so a value from getType can be used directly as an
	 * index into a three-element table, after ruling out -1.
	 */
	public static final int BASETOPICTYPE         =  2;

    /**
     * get node object by XPath, or null if it can't be resolved
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * get node list by XPath, or null if any node can't be resolved
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * get value of node by XPath
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * get values list of nodes by XPath
     */
    public List getValuesByXPath(String nodeXPath);

    /**
     * get the xpath of node
     */
    public String getXPath();

    /**
     * set value of node by XPath
     * err:CNMLException, if no node matches the XPath
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    /**
     *  get string of result(doc) of XPath
     */
     public String asXML();

     /**
     *  get value of scheme attribute
     */
    public String getSchemeAttr();

    /**
     * set value of scheme attribute
     */
    public void setSchemeAttr(String scheme);

     /**
     *  get value of topicRef attribute
     */
    public String getTopicRefAttr();

    /**
     * set value of topicRef attribute
     */
    public void setTopicRefAttr(String topicRef);

     /**
     *  get value of id attribute
     */
    public String getIdAttr();

    /**
     * set value of id attribute
     */
    public void setIdAttr(String id);

     /**
     *  get value of eid attribute
     */
    public String getEidAttr();

    /**
     * set value of eid attribute
     */
    public void setEidAttr(String eid);


	/**
	 *  get the Name node  of this
	 */
	 public Name getName(int index);

	/**
	 *  get text of Name node  of this
	 */
	 public String getNameText(int index);

	 /**
	  *  get list of the Name Text of this
	  */
	 public List getNameTextList();

	 /**
	  *  get list of the Name of this
	  */
	 public List getNameList();

	 /**
	  *  add the Name node  of this
	  */
	 public Name addName();

	/**
	 *  add the Name node with xsi:type attribute of NameComponentType
	 */
	 public Name addNameOfNameComponentType();


	 /**
	 *  add the Name node with xsi:type attribute of LocalStringMetaType
	 */
	 public Name addNameOfLocalStringMetaType();


	 /**
	 *  add the Name node with value text of this
	 */
	 public Name addNameWithText(String text);

	 /**
	 *  remove the Name of this 
	 */
	 public void removeName(int index);


	 /**
	 *  remove all Name of this 
	 */
	 public void removeAllName();


	/**
	 *  get the Description node  of this
	 */
	 public Description getDescription(int index);

	/**
	 *  get text of Description node  of this
	 */
	 public String getDescriptionText(int index);

	 /**
	  *  get list of the Description Text of this
	  */
	 public List getDescriptionTextList();

	 /**
	  *  get list of the Description of this
	  */
	 public List getDescriptionList();

	 /**
	  *  add the Description node  of this
	  */
	 public Description addDescription();

	/**
	 *  add the Description node with xsi:type attribute of NameComponentType
	 */
	 public Description addDescriptionOfNameComponentType();


	 /**
	 *  add the Description node with xsi:type attribute of LocalStringMetaType
	 */
	 public Description addDescriptionOfLocalStringMetaType();


	 /**
	 *  add the Description node with value text of this
	 */
	 public Description addDescriptionWithText(String text);

	 /**
	 *  remove the Description of this 
	 */
	 public void removeDescription(int index);


	 /**
	 *  remove all Description of this 
	 */
	 public void removeAllDescription();

    /**
     * return type of this
     */
    public int getType();


}
