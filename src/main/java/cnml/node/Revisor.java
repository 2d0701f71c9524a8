/*
 * Declares the operations of a node that wraps one XML element. These cover generic XPath reads
 * and writes, XML output, and access to the id, eid and kind attributes. They also cover indexed
 * get, add and remove calls for child groups such as names, members, addresses, affiliations and
 * contacts. The four int constants are the codes getType returns for the element's declared type,
 * so callers can check the type before using calls that only fit one type.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Revisor {

	/**
	 * Interface fields are implicitly static and final. The values 0 to 3 are the type codes, and
	 * the implementation shown returns -1 when none applies.
	 */
	public  final int PARTYTYPE = 0;
	public  final int PERSONGROUPTYPE = 1;
	public  final int PERSONTYPE = 2;
	public  final int ORGANIZATIONTYPE = 3;


	/**
	 * The path is taken relative to the wrapped element, and the result is a typed node object
	 * rather than a raw XML node.
	 */
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	/**
	 * Reads plain text from an attribute, text, CDATA or element node, where getNodeByXPath would
	 * return a wrapper object instead.
	 */
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath, String value) throws CNMLException;
	public String asXML();
	public String getIdAttr();
	public void setIdAttr(String id);
	public String getEidAttr();
	public void setEidAttr(String eid);
	public String getKindAttr();
	public void setKindAttr(String kind);
	/**
	 * The list, get, add and remove groups work on repeated children, and the int argument is a
	 * position in that list.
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
	 * Jurisdiction, address and their reference forms are single children, so they have only get
	 * and add calls and no index.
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
	 * Unlike the indexed overload below, this removal of the single electronic address declares
	 * CNMLException.
	 */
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
	/**
	 * Returns one of the four constants above, chosen from the element's type attribute.
	 */
	public int getType();

}
