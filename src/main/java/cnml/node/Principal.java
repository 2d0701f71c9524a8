/*
 * Declares the accessors a principal node offers: generic XPath reads and writes, getters and
 * setters for the id, eid and kind attributes, and typed access to child elements. Names, name
 * topics, members, member references, affiliations, electronic addresses, contacts and contact
 * references are read as lists and accessed by index through get, remove and add. Jurisdiction,
 * address and their references are single-valued, with get and add. Several add methods have
 * Of...Type variants naming the type to create, and getType returns an int code.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

public interface Principal {
    /**
     * Integer codes for kinds of principal; PERSONGROUPTYPE, PERSONTYPE and ORGANIZATIONTYPE share
     * their names with the addContactOf...Type variants.
     */
    public static final int PARTYTYPE = 0;

    public static final int PERSONGROUPTYPE = 1;

    public static final int PERSONTYPE = 2;

    public static final int ORGANIZATIONTYPE = 3;

    public Object getNodeByXPath(String nodeXPath);

    public java.util.List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public java.util.List getValuesByXPath(String nodeXPath);

    public String getXPath();

    /**
     * Only this write and the no-argument removeElectronicAddress declare CNMLException.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    public String asXML();

    public String getIdAttr();

    public void setIdAttr(String idAttr);

    public String getEidAttr();

    public void setEidAttr(String eidAttr);

    public String getKindAttr();

    public void setKindAttr(String kindAttr);

    public java.util.List getNameList();

    public Name getName(int i);

    public void removeName(int i);

    public Name addName();

    public Name addNameOfNameComponentType();

    public Name addNameOfLocalStringMetaType();

    public java.util.List getNameTopicList();

    public NameTopic getNameTopic(int i);

    public void removeNameTopic(int i);

    public NameTopic addNameTopic();

    public NameTopic addNameTopicOfTopicUseMetaType();

    public java.util.List getMemberList();

    public Member getMember(int i);

    public void removeMember(int i);

    public Member addMember();

    public java.util.List getMemberRefList();

    public MemberRef getMemberRef(int i);

    public void removeMemberRef(int i);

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
     * Electronic address is exposed both as a single element, with no-argument get and remove, and
     * as an indexed list.
     */
    public ElectronicAddress getElectronicAddress();

    public void removeElectronicAddress() throws CNMLException;

    public ElectronicAddress addElectronicAddress();

    public java.util.List getAffiliationList();

    public Affiliation getAffiliation(int i);

    public void removeAffiliation(int i);

    public Affiliation addAffiliation();

    public java.util.List getElectronicAddressList();

    public ElectronicAddress getElectronicAddress(int i);

    public void removeElectronicAddress(int i);

    public java.util.List getContactList();

    public Contact getContact(int i);

    public void removeContact(int i);

    public Contact addContact();

    public Contact addContactOfPersonGroupType();

    public Contact addContactOfPersonType();

    public Contact addContactOfOrganizationType();

    public java.util.List getContactRefList();

    public ContactRef getContactRef(int i);

    public void removeContactRef(int i);

    public ContactRef addContactRef();

    public int getType();
}
