/*
 * Declares a node wrapper that is also a ComplexMetaType, with id, eid, lang and kind attribute
 * accessors and typed access to its child elements. Repeating children follow one pattern: a list
 * getter, an indexed getter, an indexed remover and an add method. Name, NameTopic, Country and
 * Region also have add variants named after a meta type. GeographicPosition and PostalAddress take
 * no index, and their removers declare CNMLException.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface PlaceType extends IDom4jNodeObject, ComplexMetaType {

	String getIdAttr();

	void setIdAttr(String id);

	String getEidAttr();

	void setEidAttr(String eid);

	String getLangAttr();

	void setLangAttr(String lang);
	
	String getKindAttr();

	void setKindAttr(String kind);

	/**
	 * Only the read-side XPath lookups are declared here; getValuesByXPath and setValueByXPath are
	 * not.
	 */
	Object getNodeByXPath(String nodeXPath);

	// List of Object
	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);

	String asXML();

	List getNameList();

	Name getName(int index);

	void removeName(int index);

	Name addName();
	
	Name addNameOfNameComponentType();
	
	Name addNameOfLocalStringMetaType();

	List getNameTopicList();

	NameTopic getNameTopic(int index);

	void removeNameTopic(int index);

	NameTopic addNameTopic();
	
	NameTopic addNameTopicOfTopicUseMetaType();

	GeographicPosition getGeographicPosition();

	void removeGeographicPosition() throws CNMLException;

	GeographicPosition addGeographicPosition();

	List getAstronomicalBodyList();

	AstronomicalBody getAstronomicalBody(int index);

	void removeAstronomicalBody(int index);

	AstronomicalBody addAstronomicalBody();

	List getCountryList();

	Country getCountry(int index);

	void removeCountry(int index);

	Country addCountry();

	Country addCountryOfTopicUseMetaType();

	List getRegionList();

	Region getRegion(int index);

	void removeRegion(int index);

	Region addRegion();
	
	Region addRegionOfTopicUseMetaType();

	List getAdministrativeUnitList();

	AdministrativeUnit getAdministrativeUnit(int index);

	void removeAdministrativeUnit(int index);

	AdministrativeUnit addAdministrativeUnit();

	PostalAddress getPostalAddress();

	void removePostalAddress() throws CNMLException;

	PostalAddress addPostalAddress();
}
