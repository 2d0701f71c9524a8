/*
 * Declares the contract for a person wrapper: id, eid and kind attributes, the generic XPath
 * lookups and serialization, and grouped accessors for Name, NameTopic, Affiliation, Address,
 * AddressRef and ElectronicAddress children. It extends both IDom4jNodeObject and PartyType, so an
 * implementation is usable wherever either is expected.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * <p>
 * Description: PersonType Class
 * </p>
 * 
 */

public interface PersonType extends IDom4jNodeObject,PartyType
{

    public String getIdAttr();

    public void setIdAttr(String id);

    public String getEidAttr();

    public void setEidAttr(String eid);

    public String getKindAttr();

    public void setKindAttr(String kind);    

    public Object getNodeByXPath(String nodeXPath);
    
    public List getNodesByXPath(String nodeXPath);
    
    public String getValueByXPath(String nodeXPath);
    
    public String asXML();
    
    /**
     * Name, NameTopic, Affiliation and ElectronicAddress each follow the same grouping: a list
     * getter, an indexed getter, an indexed remove and one or more add forms.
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
        
    public List getAffiliationList();
    
    public Affiliation getAffiliation(int index);
    
    public void removeAffiliation(int index);
    
    public Affiliation addAffiliation();
    
    /**
     * Address and AddressRef are declared single-valued, with no index, list or remove method,
     * only a getter and two add forms each.
     */
    public Address getAddress();
    
    public Address addAddressOfPlaceType();
        
    public Address addAddress();
    
    public AddressRef getAddressRef();
    
    public AddressRef addAddressRefOfReferenceType();
        
    public AddressRef addAddressRef();
    
    public List getElectronicAddressList();
    
    public ElectronicAddress getElectronicAddress(int index);
    
    public void removeElectronicAddress(int index);
    
    public ElectronicAddress addElectronicAddress();

}
