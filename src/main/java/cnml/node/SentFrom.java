/*
 * Declares the operations on a sent-from node: generic XPath reads and writes, the id, eid and
 * kind attributes, and access to its child elements. Repeated children follow one pattern of list,
 * get by index, remove by index and add. Single children have a getter plus add methods, some of
 * which are typed variants. Electronic addresses are offered both ways, as a single element and as
 * an indexed list.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface SentFrom {

		/**
		 * Four type codes numbered 0 to 3; getType returns an int in the same form.
		 */
		public static final int PARTYTYPE=0;
		public static final int PERSONGROUPTYPE=1;
		public static final int PERSONTYPE=2;
		public static final int ORGANIZATIONTYPE=3;

    /**
     * These methods match the XPath accessors that the cnml.node implementations provide, with
     * paths resolved relative to the wrapped node.
     */
    public Object getNodeByXPath(String nodeXPath);
    public List getNodesByXPath(String nodeXPath);
    public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
    public void setValueByXPath(String nodeXPath,String text)    	throws CNMLException;	

    public java.lang.String asXML();
    public java.lang.String getIdAttr();
    public void setIdAttr(java.lang.String text);
    public java.lang.String getEidAttr();
    public void setEidAttr(java.lang.String text);
    public java.lang.String getKindAttr();
    public void setKindAttr(java.lang.String text);

    /**
     * The Of...Type add methods add the same child as addName, chosen by a type variant named in
     * the method.
     */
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
	

    /**
     * These children are single-valued, so they have no index and no remove method.
     */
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

    public ElectronicAddress getElectronicAddress();
	/**
	 * Only this whole-element removal declares CNMLException; the indexed removeElectronicAddress
	 * does not.
	 */
	public void removeElectronicAddress()	throws CNMLException;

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
	/**
	 * A contact can be added untyped or as one of three variants whose names match the person
	 * group, person and organization constants.
	 */
	public Contact addContactOfPersonGroupType();
	public Contact addContactOfPersonType();
	public Contact addContactOfOrganizationType();
	

    public List getContactRefList();
    public ContactRef getContactRef(int index);
    public void removeContactRef(int index);
    public ContactRef addContactRef();

    /**
     * Returns an int; the interface itself does not tie this value to the four constants above.
     */
    public int getType();

}
