package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Interface Topic.<br>
 */
public interface Topic {
    /**  Constant. */
    int TOPICTYPE = 0;
    /**  Constant. */
    int BASETOPICTYPE = 1;
    /**  Constant. */
    int TOPICUSETYPE = 2;
    /**  Constant. */
    int TOPICUSEMETATYPE = 3;

    /**
     * method getNodeByXPath <br>
     * @param nodeXPath typed `java.lang.String`
     * @return Object
     */
    Object getNodeByXPath(String nodeXPath);

    /**
     * method getNodesByXPath <br>
     * @param nodeXPath typed `java.lang.String`
     * @return List
     */
    List getNodesByXPath(String nodeXPath);

    /**
     * get a value from Descendant, like "Classifications/Classification/ClassificationContent"<br>
     * you get nodes by XPath expression, relative to this node.<br>
     * @param nodeXPath typed `java.lang.String`
     * @return String
     */
    String getValueByXPath(String nodeXPath);

    /**
     * method getValuesByXPath method get some values from all the nodes by XPath expression. <br>
     * @param nodeXPath typed `java.lang.String`
     * @return List
     */
    List getValuesByXPath(String nodeXPath);

    /**
     * get the object's xpath in a CNML  document, it is absolute path <br>
     * @return String
     */
    String getXPath();

    /**
     * method setValueByXPath <br>
     * @param nodeXPath typed `java.lang.String`
     * @param text typed `java.lang.String`
     * @throws CNMLException
     */
    void setValueByXPath(String nodeXPath,String text)
            throws CNMLException;

    /**
     * get the XML string of this node<br>
     * @return String
     */
    String asXML();

    /**
     * Get topicId attribute<br>
     *@return String
     */
    String getTopicIdAttr();

    /**
     * Set topicId attribute<br>
     * @param topicId typed `java.lang.String`
     */
    void setTopicIdAttr(String topicId);

    /**
     * Get deleteFlag attribute<br>
     *@return String
     */
    String getDeleteFlagAttr();

    /**
     * Set deleteFlag attribute<br>
     * @param deleteFlag typed `java.lang.String`
     */
    void setDeleteFlagAttr(String deleteFlag);

    /**
     * Get id attribute<br>
     *@return String
     */
    String getIdAttr();

    /**
     * Set id attribute<br>
     * @param id typed `java.lang.String`
     */
    void setIdAttr(String id);

    /**
     * Get eid attribute<br>
     *@return String
     */
    String getEidAttr();

    /**
     * Set eid attribute<br>
     * @param eid typed `java.lang.String`
     */
    void setEidAttr(String eid);

    /**
     * get Name child<br>
     * @param index typed `int`
     * @return Name
     */
    Name getName(int index);

    /**
     * get Name value<br>
     * @param index typed `int`
     * @return String
     */
    String getNameText(int index);

    /**
     * get Name text list<br>
     * @return List
     */
    List getNameTextList();

    /**
     * get Name list<br>
     * @return List
     */
    List getNameList();

    /**
     * add Name child with no xsi:type<br>
     *@return Name
     */
    Name addName();

    /**
     * add Name child with xsi:type="NameComponentType"<br>
     *@return Name
     */
    Name addNameOfNameComponentType();

    /**
     * add Name child with xsi:type="LocalStringMetaType"<br>
     *@return Name
     */
    Name addNameOfLocalStringMetaType();

    /**
     * add Name child with text<br>
     * @param text typed `java.lang.String`
     * @return Name
     */
    Name addNameWithText(String text);

    /**
     * remove Name child with index<br>
     * @param index typed `int`
     */
    void removeName(int index);

    /**
     * remove all Name children<br>
     */
    void removeAllName();

    /**
     * get Description child<br>
     * @param index typed `int`
     * @return Description
     */
    Description getDescription(int index);

    /**
     * get Description value<br>
     * @param index typed `int`
     * @return String
     */
    String getDescriptionText(int index);

    /**
     * get Description text list<br>
     * @return List
     */
    List getDescriptionTextList();

    /**
     * get Description list<br>
     * @return List
     */
    List getDescriptionList();

    /**
     * add Description child with no xsi:type<br>
     *@return Description
     */
    Description addDescription();

    /**
     * add Description child with xsi:type="NameComponentType"<br>
     *@return Description
     */
    Description addDescriptionOfNameComponentType();

    /**
     * add Description child with xsi:type="LocalStringMetaType"<br>
     *@return Description
     */
    Description addDescriptionOfLocalStringMetaType();

    /**
     * add Description child with text<br>
     * @param text typed `java.lang.String`
     * @return Description
     */
    Description addDescriptionWithText(String text);

    /**
     * remove Description child with index<br>
     * @param index typed `int`
     */
    void removeDescription(int index);

    /**
     * remove all Description children<br>
     */
    void removeAllDescription();

    /**
     * get Topic child<br>
     * @param index typed `int`
     * @return Topic
     */
    Topic getTopic(int index);

    /**
     * get Topic list<br>
     * @return List
     */
    List getTopicList();

    /**
     * add Topic child with no xsi:type<br>
     *@return Topic
     */
    Topic addTopic();

    /**
     * add Topic child with xsi:type="TopicType"<br>
     *@return Topic
     */
    Topic addTopicOfTopicType();

    /**
     * add Topic child with xsi:type="TopicUseType"<br>
     *@return Topic
     */
    Topic addTopicOfTopicUseType();

    /**
     * add Topic child with xsi:type="TopicUseMetaType"<br>
     *@return Topic
     */
    Topic addTopicOfTopicUseMetaType();

    /**
     * remove Topic child with index<br>
     * @param index typed `int`
     */
    void removeTopic(int index);

    /**
     * remove all Topic children<br>
     */
    void removeAllTopic();

    /**
     * return the node type. it has 4 types:TOPICTYPE,BASETOPICTYPE,TOPICUSETYPE,TOPICUSEMETATYPE,<br>
     * @return int
     */
    int getType();


    /**
     * Get scheme attribute<br>
     *@return String
     */
    String getSchemeAttr();

    /**
     * Set scheme attribute<br>
     * @param scheme typed `java.lang.String`
     */
    void setSchemeAttr(String scheme);

    /**
     * Get topicRef attribute<br>
     *@return String
     */
    String getTopicRefAttr();

    /**
     * Set topicRef attribute<br>
     * @param topicRef typed `java.lang.String`
     */
    void setTopicRefAttr(String topicRef);
}
