/*
 * Declares the accessors for a Creator element: XPath lookups and writes, serialization, the id,
 * eid and kind attributes, and the child elements. Repeatable children get a list getter plus get,
 * remove and add by position, while Jurisdiction, Address and their Ref forms have only a getter
 * and add methods. Several add methods carry a suffix naming a type.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Creator{
    /**
     * Interface fields are implicitly static as well as final, so these are read as
     * Creator.PARTYTYPE and so on; the values run 0 to 3.
     */
    public final int  PARTYTYPE              =0;
    public final int  PERSONGROUPTYPE        =1;
    public final int  PERSONTYPE             =2;
    public final int  ORGANIZATIONTYPE       =3;
    public abstract Object getNodeByXPath(String nodeXPath);
    public abstract List  getNodesByXPath(String nodeXPath);
    public abstract String getValueByXPath(String nodeXPath);
    public abstract List  getValuesByXPath(String nodeXPath);
    public abstract String getXPath();
    public abstract void   setValueByXPath(String nodeXPath,String text)throws CNMLException;
    public abstract String asXML();
    public abstract String getIdAttr();
    public abstract void   setIdAttr(String id);
    public abstract String getEidAttr();
    public abstract void   setEidAttr(String eid);
    public abstract String getKindAttr();
    public abstract void   setKindAttr(String kind);
    public abstract List  getNameList();
    public abstract Name  getName(int pos);
    public abstract void  removeName(int pos);
    public abstract Name  addName();
    public abstract Name  addNameOfNameComponentType();
    public abstract Name  addNameOfLocalStringMetaType();
    public abstract List      getNameTopicList();
    public abstract NameTopic getNameTopic(int pos);
    public abstract void      removeNameTopic(int pos);
    public abstract NameTopic addNameTopic();
    public abstract NameTopic addNameTopicOfTopicUseMetaType();
    public abstract List      getMemberList();
    public abstract Member    getMember(int pos);
    public abstract void      removeMember(int pos);
    public abstract Member    addMember();
    public abstract List      getMemberRefList();
    public abstract MemberRef getMemberRef(int pos);
    public abstract void      removeMemberRef(int pos);
    public abstract MemberRef addMemberRef();
    public abstract Jurisdiction getJurisdiction();
    public abstract Jurisdiction addJurisdictionOfPlaceType();
    public abstract Jurisdiction addJurisdiction();
    public abstract JurisdictionRef getJurisdictionRef();
    public abstract JurisdictionRef addJurisdictionRefOfReferenceType();
    public abstract JurisdictionRef addJurisdictionRef();
    public abstract Address getAddress();
    public abstract Address addAddressOfPlaceType();
    public abstract Address addAddress();
    public abstract AddressRef getAddressRef();
    public abstract AddressRef addAddressRefOfReferenceType();
    public abstract AddressRef addAddressRef();
    public abstract ElectronicAddress getElectronicAddress();
    /**
     * This no-argument remove declares CNMLException, while the positional
     * removeElectronicAddress(int) below declares none.
     */
    public abstract void      removeElectronicAddress()throws CNMLException;
    public abstract ElectronicAddress addElectronicAddress();
    public abstract List      getAffiliationList();
    public abstract Affiliation getAffiliation(int pos);
    public abstract void      removeAffiliation(int pos);
    public abstract Affiliation addAffiliation();
    public abstract List      getElectronicAddressList();
    public abstract ElectronicAddress getElectronicAddress(int pos);
    public abstract void      removeElectronicAddress(int pos);
    public abstract List      getContactList();
    public abstract Contact   getContact(int pos);
    public abstract void      removeContact(int pos);
    public abstract Contact   addContact();
    /**
     * By name, these three variants correspond to the PERSONGROUPTYPE, PERSONTYPE and
     * ORGANIZATIONTYPE constants.
     */
    public abstract Contact   addContactOfPersonGroupType();
    public abstract Contact   addContactOfPersonType();
    public abstract Contact   addContactOfOrganizationType();
    public abstract List      getContactRefList();
    public abstract ContactRef getContactRef(int pos);
    public abstract void      removeContactRef(int pos);
    public abstract ContactRef addContactRef();
    /**
     * Returns a plain int; the four constants above give names to the values 0 to 3.
     */
    public abstract int       getType();
}
