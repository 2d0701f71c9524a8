/*
 * Declares the operations of a provider node wrapper: the same XPath lookup, update and
 * serialization methods as the other node types, accessors for the Id, Eid and Kind attributes,
 * and one group of methods for each kind of child. Repeatable children have a list getter,
 * index-based get and remove, and one or more add methods, some named after a type. Jurisdiction,
 * JurisdictionRef, Address and AddressRef have get and add methods but no remove.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Provider {
	/**
	 * getType returns an int, and these four constants, numbered 0 to 3, are the type codes
	 * declared next to it.
	 */
	public final static int PARTYTYPE = 0;
	public final static int PERSONGROUPTYPE = 1;
	public final static int PERSONTYPE = 2;
	public final static int ORGANIZATIONTYPE = 3;
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;
	public String asXML();
	public String getIdAttr();
	public void setIdAttr(String id);
	public String getEidAttr();
	public void setEidAttr(String eid);
	public String getKindAttr();
	public void setKindAttr(String kind);
	public List getNameList();
	public Name getName(int index);
	public void removeName(int index);
	public Name addName();
	public Name addNameOfNameComponentType();
	public Name addNameOfLocalStringMetaType();
	public List getNameTopicList();
	public NameTopic getNameTopic(int index);
	public void removeNameTopic(int index);
	public NameTopic addNameTopic();
	public NameTopic addNameTopicOfTopicUseMetaType();
	public List getMemberList();
	public Member getMember(int index);
	public void removeMember(int index);
	public Member addMember();
	public List getMemberRefList();
	public MemberRef getMemberRef(int index);
	public void removeMemberRef(int index);
	public MemberRef addMemberRef();
	public Jurisdiction getJurisdiction();
	public Jurisdiction addJurisdictionOfPlaceType();
	public Jurisdiction addJurisdiction();
	public JurisdictionRef getJurisdictionRef();
	public JurisdictionRef addJurisdictionRefOfReferenceType();
	public JurisdictionRef addJurisdictionRef();
	public Address getAddress();
	public Address addAddressOfPlaceType();
	public Address addAddress();
	public AddressRef getAddressRef();
	public AddressRef addAddressRefOfReferenceType();
	public AddressRef addAddressRef();
	/**
	 * ElectronicAddress is reachable both as a single child, with its own removal that can throw
	 * CNMLException, and through the list and index methods further down.
	 */
	public ElectronicAddress getElectronicAddress();
	public void removeElectronicAddress() throws CNMLException;
	public ElectronicAddress addElectronicAddress();
	public List getAffiliationList();
	public Affiliation getAffiliation(int index);
	public void removeAffiliation(int index);
	public Affiliation addAffiliation();
	public List getElectronicAddressList();
	public ElectronicAddress getElectronicAddress(int index);
	public void removeElectronicAddress(int index);
	public List getContactList();
	public Contact getContact(int index);
	public void removeContact(int index);
	public Contact addContact();
	public Contact addContactOfPersonGroupType();
	public Contact addContactOfPersonType();
	public Contact addContactOfOrganizationType();
	public List getContactRefList();
	public ContactRef getContactRef(int index);
	public void removeContactRef(int index);
	public ContactRef addContactRef();
	public int getType();

}
