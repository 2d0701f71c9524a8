/*
 * Declares the contract for one Location node wrapper: generic XPath lookups, whole-node
 * serialization, four string attributes (id, eid, lang, kind) and typed accessors for its child
 * parts. Children that may repeat (names, name topics, astronomical bodies, countries, regions,
 * administrative units) are reached by index or as a list, and are added or removed one at a time
 * or all together. The geographic position and postal address take no index and have get, create
 * and remove methods as well as add methods. getType returns an int, and the interface declares
 * two int constants, 0 and 1, beside it.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Location {
    /**
     * PLACETYPE and COMPLEXMETATYPE are distinct int values, 0 and 1; getType at the end of the
     * interface also returns an int.
     */
    public static final int PLACETYPE = 0;
    public static final int COMPLEXMETATYPE = 1;

    public Object getNodeByXPath(String nodeXPath);

    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public List getValuesByXPath(String nodeXPath);

    public String getXPath();

    /**
     * This is the only method in this interface that declares a checked exception, CNMLException.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    public String asXML();

    public String getIdAttr();

    public void setIdAttr(String id);

    public String getEidAttr();

    public void setEidAttr(String eid);

    public String getLangAttr();

    public void setLangAttr(String lang);

    public String getKindAttr();

    public void setKindAttr(String kind);

    /**
     * Indexed getters such as this one take an int position into the matching child list. The Text
     * getters and TextList methods return strings instead of node objects.
     */
    public Name getName(int index);

    public String getNameText(int index);

    public List getNameTextList();

    public List getNameList();

    public Name addName();

    public Name addNameOfNameComponentType();

    public Name addNameOfLocalStringMetaType();

    public Name addNameWithText(String text);

    public void removeName(int index);

    public void removeAllName();

    public NameTopic getNameTopic(int index);

    public List getNameTopicList();

    public NameTopic addNameTopic();

    public NameTopic addNameTopicOfTopicUseMetaType();

    public void removeNameTopic(int index);

    public void removeAllNameTopic();

    /**
     * Unlike the repeated children above, the geographic position takes no index parameter: get,
     * create and remove each act on a single child.
     */
    public GeographicPosition getGeographicPosition();

    public GeographicPosition createGeographicPosition();

    public void removeGeographicPosition();

    public AstronomicalBody getAstronomicalBody(int index);

    public String getAstronomicalBodyText(int index);

    public List getAstronomicalBodyTextList();

    public List getAstronomicalBodyList();

    public AstronomicalBody addAstronomicalBody();

    public AstronomicalBody addAstronomicalBodyWithText(String text);

    public void removeAstronomicalBody(int index);

    public void removeAllAstronomicalBody();

    public Country getCountry(int index);

    public List getCountryList();

    public Country addCountry();

    public Country addCountryOfTopicUseMetaType();

    public void removeCountry(int index);

    public void removeAllCountry();

    public Region getRegion(int index);

    public List getRegionList();

    public Region addRegion();

    public Region addRegionOfTopicUseMetaType();

    public void removeRegion(int index);

    public void removeAllRegion();

    public AdministrativeUnit getAdministrativeUnit(int index);

    public String getAdministrativeUnitText(int index);

    public List getAdministrativeUnitTextList();

    public List getAdministrativeUnitList();

    public AdministrativeUnit addAdministrativeUnit();

    public AdministrativeUnit addAdministrativeUnitWithText(String text);

    public void removeAdministrativeUnit(int index);

    public void removeAllAdministrativeUnit();

    public PostalAddress getPostalAddress();

    public PostalAddress createPostalAddress();

    public void removePostalAddress();

    public GeographicPosition addGeographicPosition();

    public PostalAddress addPostalAddress();

    public int getType();
}
