/*
 * Declares the operations of a person-group node wrapper: id, eid and kind attribute accessors,
 * the generic XPath reads it shares with other nodes, and typed access to its children. Repeating
 * children such as Name, NameTopic, Member and MemberRef are handled through list, get and remove
 * by ordinal plus one or more add methods, while single children such as Jurisdiction and Address
 * have a getter and add methods.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface PersonGroupType extends IDom4jNodeObject, PartyType {

  public String getIdAttr();

  public void setIdAttr(String idAttr);

  public String getEidAttr();

  public void setEidAttr(String eidAttr);

  public String getKindAttr();

  public void setKindAttr(String kindAttr);


  public Object getNodeByXPath(String nodeXPath);

  public List getNodesByXPath(String nodeXPath);

  public String getValueByXPath(String nodeXPath);

  public String asXML();

  public List getNameList();

  /**
   * The ordinal's base and allowed range are left to implementations, so check them before relying
   * on index zero.
   */
  public Name getName(int ordinal);

  public void removeName(int ordinal);

    public Name addName();

    public Name addNameOfNameComponentType();

    public Name addNameOfLocalStringMetaType();


  public List getNameTopicList();

  public NameTopic getNameTopic(int ordinal);

  public void removeNameTopic(int ordinal);

    public NameTopic addNameTopic();

    public NameTopic addNameTopicOfTopicUseMetaType();



  public List getMemberList();

  public Member getMember(int ordinal);

  public void removeMember(int ordinal);

    public Member addMember();


  public List getMemberRefList();

  public MemberRef getMemberRef(int ordinal);

  public void removeMemberRef(int ordinal);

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


  public ElectronicAddress getElectronicAddress();

  /**
   * The only removal method declared to throw CNMLException.
   */
  public void removeElectronicAddress()
      throws CNMLException;

    public ElectronicAddress addElectronicAddress();



}
