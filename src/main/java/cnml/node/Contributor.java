/*
 * Declares the operations of a contributor node: generic XPath reads and writes, the id, eid and
 * kind attributes, and typed accessors for child elements. Repeating children such as names,
 * members, affiliations and contacts are reached by index through list, get, remove and add
 * methods. Jurisdiction, address and their Ref forms have a getter and add methods but no remove.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Contributor {

    /**
     * Four int codes, 0 to 3, named after party, person group, person and organization. getType is
     * the only member returning a plain int.
     */
    public static final int PARTYTYPE = 0;
    public static final int PERSONGROUPTYPE = 1;
    public static final int PERSONTYPE = 2;
    public static final int ORGANIZATIONTYPE = 3;

    public Object getNodeByXPath(String nodeXPath);

    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public List getValuesByXPath(String nodeXPath);

    public String getXPath();

    /**
     * One of two members declaring CNMLException; the other is removeElectronicAddress().
     */
    public void setValueByXPath(String nodeXPath, String value) throws CNMLException;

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

    /**
     * Besides the plain add, names, name topics, contacts, jurisdictions and addresses have add
     * variants whose suffix names a type, such as NameComponentType or PersonType.
     */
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
     * ElectronicAddress has both single-child methods here and indexed ones below. It has two
     * removeElectronicAddress overloads, and only the no-argument one declares CNMLException.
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
