/*
 * Declares the contract for a jurisdiction node: generic XPath reads and writes, four attribute
 * accessors, and per-child operations for names, name topics, astronomical bodies, countries,
 * regions, administrative units, a geographic position and a postal address. Repeated children are
 * reached by an int index through get, list, add and remove methods. Single children have get,
 * create, add and remove methods instead.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Jurisdiction {
    /**
     * Constants with the values 0 and 1; getType at the end of the interface also reports an int.
     */
    public final static int PLACETYPE = 0;
    public final static int COMPLEXMETATYPE = 1;
	
	public Object getNodeByXPath(String nodeXPath);
	
	public List getNodesByXPath(String nodeXPath);
	
	public String getValueByXPath(String nodeXPath);
	
	public List getValuesByXPath(String nodeXPath);
	
	public String getXPath();
	
	/**
	 * The only member declared to throw CNMLException; no other method here has checked
	 * exceptions.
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

	public Name getName (int index);

	/**
	 * Text variants exist only for names, astronomical bodies and administrative units, each
	 * paired with a text list and an add-with-text method.
	 */
	public String getNameText (int index);

	public List getNameTextList ( );

	public List getNameList ( );

	public Name addName ( );

	/**
	 * Typed adders name the schema type for the new child: names have two such variants, and name
	 * topics, countries and regions have one each.
	 */
	public Name addNameOfNameComponentType ( );

	public Name addNameOfLocalStringMetaType ( );

	public Name addNameWithText (String text);

	public void removeName (int index);

	public void removeAllName ( );

	public NameTopic getNameTopic (int index);

	public List getNameTopicList ( );

	public NameTopic addNameTopic ( );

	public NameTopic addNameTopicOfTopicUseMetaType ( );

	public void removeNameTopic (int index);

	public void removeAllNameTopic ( );

	/**
	 * GeographicPosition and PostalAddress appear once each, so they take no index; both have a
	 * create method here and an add method further down.
	 */
	public GeographicPosition getGeographicPosition ( );

	public GeographicPosition createGeographicPosition ( );

	public void removeGeographicPosition ( );

	public AstronomicalBody getAstronomicalBody (int index);

	public String getAstronomicalBodyText (int index);

	public List getAstronomicalBodyTextList ( );

	public List getAstronomicalBodyList ( );

	public AstronomicalBody addAstronomicalBody ( );

	public AstronomicalBody addAstronomicalBodyWithText (String text);

	public void removeAstronomicalBody (int index);

	public void removeAllAstronomicalBody ( );

	public Country getCountry (int index);

	public List getCountryList ( );

	public Country addCountry ( );

	public Country addCountryOfTopicUseMetaType ( );

	public void removeCountry (int index);

	public void removeAllCountry ( );

	public Region getRegion (int index);

	public List getRegionList ( );

	public Region addRegion ( );

	public Region addRegionOfTopicUseMetaType ( );

	public void removeRegion (int index);

	public void removeAllRegion ( );

	public AdministrativeUnit getAdministrativeUnit (int index);

	public String getAdministrativeUnitText (int index);

	public List getAdministrativeUnitTextList ( );

	public List getAdministrativeUnitList ( );

	public AdministrativeUnit addAdministrativeUnit ( );

	public AdministrativeUnit addAdministrativeUnitWithText (String text);

	public void removeAdministrativeUnit (int index);

	public void removeAllAdministrativeUnit ( );

	public PostalAddress getPostalAddress ( );

	public PostalAddress createPostalAddress ( );

	public void removePostalAddress ( );

	public GeographicPosition addGeographicPosition();

	public PostalAddress addPostalAddress();

	public int getType();
}
