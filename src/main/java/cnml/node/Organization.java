/*
 * Declares the operations for one organization entry held as XML: generic XPath reads and writes,
 * serialization, string attributes, and typed access to child elements. Repeating children such as
 * Name, NameTopic, Contact and ContactRef are got by int index, listed, added and removed. Single
 * children such as Jurisdiction, Address and ElectronicAddress are got, created and removed.
 * Properties are keyed by a typeRef string instead of an index. Several children also have add
 * variants named for a particular type, and variants that take or return text.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Organization{
	
	/**
	 * Three distinct int codes, 0 to 2, declared beside getType, which returns an int.
	 */
	public static final int ORGANIZATIONTYPE=0;
	public static final int PARTYTYPE=1;
	public static final int COMPLEXMETATYPE=2;

	/**
	 * These first seven methods have the same signatures as in OrderingKeyImpl and
	 * OrganizationRef: node, list and text access by path, the node's own path, a text setter that
	 * may throw CNMLException, and XML serialization.
	 */
	public Object getNodeByXPath(String nodeXPath);
	
	public List getNodesByXPath(String nodeXPath);
	
	public String getValueByXPath(String nodeXPath);
	
	public List getValuesByXPath(String nodeXPath);
	
	public String getXPath();
	
	public void setValueByXPath(String nodeXPath,String value) throws CNMLException;
	
	public String asXML();
	
	public String getDidAttr();
	
	public void setDidAttr(String did);
	
	public String getEidAttr();
	
	public void setEidAttr(String eid);
	
	public String getNormalNameAttr();
	
	public void setNormalNameAttr(String normalName);
	
	public String getGlossaryAttr();
	
	public void setGlossaryAttr(String glossary);
	
	public String getSchemeAttr();
	
	public void setSchemeAttr(String scheme);
	
	public String getIdAttr();
	
	public void setIdAttr(String id);
	
	public String getKindAttr();
	
	public void setKindAttr(String kind);
	
	public List getPropertyList();
	
	/**
	 * Properties are looked up by their typeRef string; addPropertyWithHowPresent takes one more
	 * string than addProperty.
	 */
	public Property getProperty(String typeRef);
	
	public String getPropertyValue(String typeRef);
	
	public Property addProperty(String typeRef, String content);
	
	public Property addPropertyWithHowPresent(String typeRef, String content,
			String howPresent);
	
	public void setPropertyValue(String typeRef, String content);
	
	public void removeProperty(String typeRef);
	
	/**
	 * Name entries are addressed by int index and are offered both as node objects and as text,
	 * with one getter and one list method for each.
	 */
	public Name getName(int index);
	
	public String getNameText(int index);
	
	public List getNameTextList();
	
	public List getNameList();
	
	public Name addName();
	
	public Name addNameOfNameComponentType();
	
	public Name addNameOfLocalStringMetaType();
	
	public Name addNameWithText(String content);
	
	public void removeName(int index);
	
	public void removeAllName();
	
	public NameTopic getNameTopic(int index);

	public List getNameTopicList();
	
	public NameTopic addNameTopic();
	
	public NameTopic addNameTopicOfTopicUseMetaType();
	
	public void removeNameTopic(int index);
	
	public void removeAllNameTopic();
	
	public Contact getContact(int index);
	
	public List getContactList();
	
	public Contact addContact();
	
	public Contact addContactOfPersonGroupType();
	
	public Contact addContactOfPersonType();
	
	public Contact addContactOfOrganizationType();
	
	public void removeContact(int index);
	
	public void removeAllContact();
	
	public ContactRef getContactRef(int index);
	
	public String getContactRefText(int index);
	
	public List getContactRefTextList();
	
	public List getContactRefList();
	
	public ContactRef addContactRef();
	
	public ContactRef addContactRefWithText(String content);
	
	public void removeContactRef(int index);
	
	public void removeAllContactRef();
	
	/**
	 * The single children from here on use get, create and remove methods; separate add methods
	 * for the same child types are declared further down.
	 */
	public Jurisdiction getJurisdiction();
	
	public Jurisdiction createJurisdiction();
	
	public void removeJurisdiction();
	
	public JurisdictionRef getJurisdictionRef();
	
	public String getJurisdictionRefText();
	
	public JurisdictionRef createJurisdictionRef();
	
	public JurisdictionRef createJurisdictionRefWithText(String content);
	
	public void setJurisdictionRefText(String content);
	
	public void removeJurisdictionRef();
	
	public Address getAddress();
	
	public Address createAddress();
	
	public void removeAddress();
	
	public AddressRef getAddressRef();
	
	public String getAddressRefText();
	
	public AddressRef createAddressRef();
	
	public AddressRef createAddressRefWithText(String content);
	
	public void setAddressRefText(String content);
	
	public void removeAddressRef();

	public ElectronicAddress getElectronicAddress();
	
	public ElectronicAddress createElectronicAddress();
	
	public void removeElectronicAddress();
	
	public Jurisdiction addJurisdictionOfPlaceType();
	
	public Jurisdiction addJurisdiction();
	
	public JurisdictionRef addJurisdictionRefOfReferenceType();
	
	public JurisdictionRef addJurisdictionRef();
	
	public Address addAddressOfPlaceType();
	
	public Address addAddress();
	
	public AddressRef addAddressRefOfReferenceType();
	
	public AddressRef addAddressRef();

	public ElectronicAddress addElectronicAddress();
	
	public  int getType();
}
