/*
 * Wraps one dom4j element that represents an organization and exposes its attributes and child
 * elements as typed objects. Each read evaluates an XPath relative to the wrapped node and wraps a
 * matching child in a new Impl object bound to that child, so edits through a returned object
 * change the same shared tree. Add methods append a new child element, some of them marked with an
 * xsi:type attribute, and remove methods detach an existing child. setDomNode must be called
 * before any other method, since they all dereference the stored node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Attribute setters and add methods cast the bound node to Element, so binding a non-element node
 * makes them throw ClassCastException while the getters still run.
 */
public class OrganizationTypeImpl
	extends PartyTypeImpl
	implements OrganizationType, IDom4jNodeObject{	

	/**
	 * The backing node shared by every method; it stays null until setDomNode is called, so any
	 * accessor called earlier throws NullPointerException.
	 */
	private Node domNode = null;

	public Node getDomNode(){
		return domNode;
	}

	/**
	 * Rebinding changes the node for all later calls, while wrappers handed out earlier stay bound
	 * to their own child nodes.
	 */
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}
	
	//------------------------------------
	// Attribute Section
	//------------------------------------
	public String getIdAttr(){
		// Selects the id attribute of the wrapped node itself; an absent attribute gives null
		// rather than an empty string.
		String xpath = "@id";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;
		String value = node.getText();
		return value;
	}
	public void setIdAttr(String id){
		Element element = (Element)domNode;
		// dom4j removes the attribute when the value is null, so passing null clears id instead of
		// writing an empty value.
		element.addAttribute("id", id==null?null:String.valueOf(id));		
	}
	public String getEidAttr(){
		String xpath = "@eid";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;
		String value = node.getText();
		return value;
	}
	public void setEidAttr(String eid){
		Element element = (Element)domNode;
		// The same null-clears rule as setIdAttr applies here and in setKindAttr.
		element.addAttribute("eid", eid==null?null:String.valueOf(eid));		
	}
	public String getKindAttr(){
		String xpath = "@kind";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;
		String value = node.getText();
		return value;
	}
	public void setKindAttr(String kind){
		Element element = (Element)domNode;
		element.addAttribute("kind", kind==null?null:String.valueOf(kind));		
	}
	
	//------------------------------------
	// Other
	//------------------------------------
	public Object getNodeByXPath(String nodeXPath){
		// The placeholder is filled with String.valueOf, so a null argument becomes the literal
		// path text null rather than failing at this step.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));		
		// Uses the step variant of the builder, unlike getValueByXPath and asXML, which use
		// buildLocalPath.
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		// Only the first match is used; any further matches are ignored.
		Node node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;
		String nodeName = null;		
		nodeName = node.getName();
		// A node without a name cannot be mapped to a wrapper class, so null is returned.
		if(nodeName == null)
			return null;
		IDom4jNodeObject object = null;		
		try{
			// The wrapper class comes from the element name: a Contact element maps to
			// cnml.node.ContactImpl, which must exist, have a public no-argument constructor and
			// implement IDom4jNodeObject.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);			
			return object;
		}
		catch(Exception e){
			return null;
		}
	}
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));		
		xpath = XPathBuilder.buildStepLocalPath(xpath);
		// Each matched node is mapped with the same name-to-class rule as getNodeByXPath, and no
		// matches give an empty list.
		List nodes = domNode.selectNodes(xpath);		
		if(nodes == null)
			return null;
		List resultList = new ArrayList();
		for(int i=0;i<nodes.size();i++){
			Node oneNode = (Node)nodes.get(i);
			IDom4jNodeObject object = null;		
			try{
				String nodeName = null;
				nodeName = oneNode.getName();
				// One unmappable node discards the whole result: null is returned, not the
				// wrappers built so far.
				if(nodeName == null)
					return null;
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
				resultList.add(object);
			}
			catch(Exception e){
				return null;
			}
		}
		return resultList;
	}
	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));		
		// The text of the first match is returned, or null when nothing matches.
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;			
		String value = node.getText();
		return value;
	}
	public String asXML(){
		// The path . names the wrapped node itself, so this serializes the whole organization
		// element with its children.
		String xpath = ".";
		xpath = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;			
		return node.asXML();
	}
	public List getNameList(){
		// name() compares the qualified name, so only children written exactly as Name match; a
		// prefixed name would not.
		String xpath = "*[name()='Name']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		// Wrappers follow document order, and an empty list, not null, comes back when no child
		// matches.
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new NameImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);			
		}
		return resultList;		
	}		
	public Name getName(int index){
		// index is zero-based while XPath positions start at 1: index 0 becomes [0+1], the first
		// Name child, and a negative index selects nothing, giving null.
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;			
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(node);
		return (Name)nodeObject;
	}		
	public void removeName(int index){
		String xpath = "*[name()='Name'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		// Detaching shifts later Name children down by one index; an out-of-range index changes
		// nothing.
		if(node != null)
			node.detach();		
	}	
	public Name addName(){
		Element parent = (Element)domNode;
		// The new child goes after the existing children, so its index equals the size getNameList
		// returned before the call.
		Element child = parent.addElement("Name");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;		
	}
	public Name addNameOfNameComponentType(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Name");
		// Only the xsi:type attribute sets these children apart; the same NameImpl wrapper is
		// returned as from addName.
		child.addAttribute("xsi:type", "NameComponentType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;		
	}
	public Name addNameOfLocalStringMetaType(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Name");
		child.addAttribute("xsi:type", "LocalStringMetaType");
		IDom4jNodeObject nodeObject = new NameImpl();
		nodeObject.setDomNode(child);
		return (Name)nodeObject;		
	}
	/**
	 * NameTopic children follow the same pattern as Name: document-order list, zero-based index
	 * shifted by one for XPath, and detach-based removal.
	 */
	public List getNameTopicList(){
		String xpath = "*[name()='NameTopic']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new NameTopicImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);			
		}
		return resultList;		
	}		
	public NameTopic getNameTopic(int index){
		String xpath = "*[name()='NameTopic'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;			
		IDom4jNodeObject nodeObject = new NameTopicImpl();
		nodeObject.setDomNode(node);
		return (NameTopic)nodeObject;
	}		
	public void removeNameTopic(int index){
		String xpath = "*[name()='NameTopic'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if(node != null)
			node.detach();		
	}	
	public NameTopic addNameTopic(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("NameTopic");
		IDom4jNodeObject nodeObject = new NameTopicImpl();
		nodeObject.setDomNode(child);
		return (NameTopic)nodeObject;		
	}
	public NameTopic addNameTopicOfTopicUseMetaType(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("NameTopic");
		child.addAttribute("xsi:type", "TopicUseMetaType");
		IDom4jNodeObject nodeObject = new NameTopicImpl();
		nodeObject.setDomNode(child);
		return (NameTopic)nodeObject;		
	}
	/**
	 * Contact children use the same list, index and remove pattern; the three typed add methods
	 * below differ only in the xsi:type value they write.
	 */
	public List getContactList(){
		String xpath = "*[name()='Contact']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new ContactImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);			
		}
		return resultList;		
	}		
	public Contact getContact(int index){
		String xpath = "*[name()='Contact'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;			
		IDom4jNodeObject nodeObject = new ContactImpl();
		nodeObject.setDomNode(node);
		return (Contact)nodeObject;
	}		
	public void removeContact(int index){
		String xpath = "*[name()='Contact'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if(node != null)
			node.detach();		
	}	
	public Contact addContact(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Contact");
		IDom4jNodeObject nodeObject = new ContactImpl();
		nodeObject.setDomNode(child);
		return (Contact)nodeObject;		
	}
	public Contact addContactOfPersonGroupType(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Contact");
		child.addAttribute("xsi:type", "PersonGroupType");
		IDom4jNodeObject nodeObject = new ContactImpl();
		nodeObject.setDomNode(child);
		return (Contact)nodeObject;		
	}
	public Contact addContactOfPersonType(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Contact");
		child.addAttribute("xsi:type", "PersonType");
		IDom4jNodeObject nodeObject = new ContactImpl();
		nodeObject.setDomNode(child);
		return (Contact)nodeObject;		
	}
	public Contact addContactOfOrganizationType(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Contact");
		child.addAttribute("xsi:type", "OrganizationType");
		IDom4jNodeObject nodeObject = new ContactImpl();
		nodeObject.setDomNode(child);
		return (Contact)nodeObject;		
	}
	/**
	 * ContactRef has no typed add variant, only a plain appended child.
	 */
	public List getContactRefList(){
		String xpath = "*[name()='ContactRef']";
		List nodeList = domNode.selectNodes(xpath);
		List resultList = new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node oneNode = (Node)nodeList.get(i);
			IDom4jNodeObject nodeObject = new ContactRefImpl();
			nodeObject.setDomNode(oneNode);
			resultList.add(nodeObject);			
		}
		return resultList;		
	}		
	public ContactRef getContactRef(int index){
		String xpath = "*[name()='ContactRef'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;			
		IDom4jNodeObject nodeObject = new ContactRefImpl();
		nodeObject.setDomNode(node);
		return (ContactRef)nodeObject;
	}		
	public void removeContactRef(int index){
		String xpath = "*[name()='ContactRef'][${index}+1]";
		xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
		Node node = domNode.selectSingleNode(xpath);
		if(node != null)
			node.detach();		
	}	
	public ContactRef addContactRef(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("ContactRef");
		IDom4jNodeObject nodeObject = new ContactRefImpl();
		nodeObject.setDomNode(child);
		return (ContactRef)nodeObject;		
	}
	/**
	 * Treated as a single child: only the first Jurisdiction is returned, and no remove method
	 * exists for it.
	 */
	public Jurisdiction getJurisdiction(){
		String xpath = "*[name()='Jurisdiction']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;			
		IDom4jNodeObject nodeObject = new JurisdictionImpl();
		nodeObject.setDomNode(node);
		return (Jurisdiction)nodeObject;
	}		
	public Jurisdiction addJurisdictionOfPlaceType(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Jurisdiction");
		child.addAttribute("xsi:type", "PlaceType");
		IDom4jNodeObject nodeObject = new JurisdictionImpl();
		nodeObject.setDomNode(child);
		return (Jurisdiction)nodeObject;		
	}
	/**
	 * Appends without checking, so calling this when a Jurisdiction already exists creates a
	 * second one that getJurisdiction will not return.
	 */
	public Jurisdiction addJurisdiction(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Jurisdiction");
		IDom4jNodeObject nodeObject = new JurisdictionImpl();
		nodeObject.setDomNode(child);
		return (Jurisdiction)nodeObject;		
	}
	/**
	 * JurisdictionRef, Address and AddressRef follow the same single-child pattern: get returns
	 * the first match or null, and each add appends another element.
	 */
	public JurisdictionRef getJurisdictionRef(){
		String xpath = "*[name()='JurisdictionRef']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;			
		IDom4jNodeObject nodeObject = new JurisdictionRefImpl();
		nodeObject.setDomNode(node);
		return (JurisdictionRef)nodeObject;
	}		
	public JurisdictionRef addJurisdictionRefOfReferenceType(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("JurisdictionRef");
		child.addAttribute("xsi:type", "ReferenceType");
		IDom4jNodeObject nodeObject = new JurisdictionRefImpl();
		nodeObject.setDomNode(child);
		return (JurisdictionRef)nodeObject;		
	}
	public JurisdictionRef addJurisdictionRef(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("JurisdictionRef");
		IDom4jNodeObject nodeObject = new JurisdictionRefImpl();
		nodeObject.setDomNode(child);
		return (JurisdictionRef)nodeObject;		
	}
	public Address getAddress(){
		String xpath = "*[name()='Address']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;			
		IDom4jNodeObject nodeObject = new AddressImpl();
		nodeObject.setDomNode(node);
		return (Address)nodeObject;
	}		
	public Address addAddressOfPlaceType(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Address");
		child.addAttribute("xsi:type", "PlaceType");
		IDom4jNodeObject nodeObject = new AddressImpl();
		nodeObject.setDomNode(child);
		return (Address)nodeObject;		
	}
	public Address addAddress(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("Address");
		IDom4jNodeObject nodeObject = new AddressImpl();
		nodeObject.setDomNode(child);
		return (Address)nodeObject;		
	}
	public AddressRef getAddressRef(){
		String xpath = "*[name()='AddressRef']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;			
		IDom4jNodeObject nodeObject = new AddressRefImpl();
		nodeObject.setDomNode(node);
		return (AddressRef)nodeObject;
	}		
	public AddressRef addAddressRefOfReferenceType(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("AddressRef");
		child.addAttribute("xsi:type", "ReferenceType");
		IDom4jNodeObject nodeObject = new AddressRefImpl();
		nodeObject.setDomNode(child);
		return (AddressRef)nodeObject;		
	}
	public AddressRef addAddressRef(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("AddressRef");
		IDom4jNodeObject nodeObject = new AddressRefImpl();
		nodeObject.setDomNode(child);
		return (AddressRef)nodeObject;		
	}
	public ElectronicAddress getElectronicAddress(){
		String xpath = "*[name()='ElectronicAddress']";
		Node node = null;
		node = domNode.selectSingleNode(xpath);
		if(node == null)
			return null;			
		IDom4jNodeObject nodeObject = new ElectronicAddressImpl();
		nodeObject.setDomNode(node);
		return (ElectronicAddress)nodeObject;
	}		
	/**
	 * Removes only the first ElectronicAddress child and returns quietly when none exists.
	 */
	public void removeElectronicAddress()
		throws CNMLException{
		String xpath = "*[name()='ElectronicAddress']";
		Node node = domNode.selectSingleNode(xpath);
		if(node == null)
			return;
		node.detach();
	}	
	/**
	 * Appends without checking, so two ElectronicAddress children can coexist, and
	 * removeElectronicAddress then detaches the earlier one first.
	 */
	public ElectronicAddress addElectronicAddress(){
		Element parent = (Element)domNode;
		Element child = parent.addElement("ElectronicAddress");
		IDom4jNodeObject nodeObject = new ElectronicAddressImpl();
		nodeObject.setDomNode(child);
		return (ElectronicAddress)nodeObject;		
	}



}
