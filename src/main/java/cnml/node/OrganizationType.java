/*
 * Sets out the contract for an organization party element: id, EID and kind attribute accessors,
 * the generic XPath lookups, and typed access to each kind of child. Repeating children are
 * reached by index and list, with add and remove, while single children have a getter and add
 * methods. Where an add method has an OfXType form, the name gives the type of the child it
 * creates.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface OrganizationType extends IDom4jNodeObject , PartyType {

	// ----------------------------
	// id 属性
	// ---------------------------
	public String getIdAttr();
	public void setIdAttr(String newAttr);

	// ----------------------------
	// EID 属性
	// ---------------------------	
	public String getEidAttr();
	public void setEidAttr(String newAttr);

	// ----------------------------
	// kind 属性
	// ---------------------------
	public java.lang.String getKindAttr();
	public void setKindAttr(java.lang.String newAttr); 

	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);

	public String asXML();

	/**
	 * Name, NameTopic, Contact and ContactRef may repeat, so they have list, indexed get, indexed
	 * remove and add.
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
	 * Jurisdiction, JurisdictionRef, Address, AddressRef and ElectronicAddress are single
	 * children; of these, only ElectronicAddress declares a remove method, and that method may
	 * throw CNMLException.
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
	public void removeElectronicAddress() throws CNMLException;
	public ElectronicAddress addElectronicAddress();

}
