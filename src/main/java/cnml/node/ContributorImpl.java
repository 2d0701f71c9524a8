/*
 * Wraps one dom4j node that represents a contributor and exposes it through the Contributor
 * interface. Generic XPath helpers read, write and wrap nodes relative to that node, and each path
 * first goes through XPathBuilder. Small helpers read and write the id, eid and kind attributes.
 * Name, member, jurisdiction, address, affiliation and contact operations are forwarded to one of
 * four typed delegates, and each delegate is bound to this same node the first time it is used.
 * setDomNode must be called before the XPath and attribute methods, since they all dereference the
 * node directly.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

public class ContributorImpl implements Contributor, IDom4jNodeObject {
	/**
	 * The wrapped node stays null until setDomNode is called, and every XPath and attribute method
	 * dereferences it.
	 */
	private Node domNode = null;


	public Node getDomNode() {
		return domNode;
	}


	/**
	 * This only replaces this object's reference; the delegate getters below bind a delegate only
	 * while that delegate's own node is still null.
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}


	/**
	 * These are four views of the same node, one for each type a contributor can declare in
	 * xsi:type. Each starts unbound and receives this object's node lazily, either in its getter
	 * or in the forwarding methods.
	 */
	PartyTypeImpl partyType = new PartyTypeImpl();
	PersonGroupTypeImpl personGroupType = new PersonGroupTypeImpl();
	PersonTypeImpl personType = new PersonTypeImpl();
	OrganizationTypeImpl organizationType = new OrganizationTypeImpl();

	public PartyType getPartyType() {
		// If domNode is still null at this point, the delegate stays unbound and a later call
		// tries the binding again.
		if (partyType.getDomNode() == null)
			partyType.setDomNode(getDomNode());
		return partyType;
	}

	public PersonGroupType getPersonGroupType() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType;
	}

	public PersonType getPersonType() {
		if (personType.getDomNode() == null)
			personType.setDomNode(getDomNode());
		return personType;
	}

	public OrganizationType getOrganizationType() {
		if (organizationType.getDomNode() == null)
			organizationType.setDomNode(getDomNode());
		return organizationType;
	}


	public Object getNodeByXPath(String nodeXPath) {
		String xpath="${nodeXPath}";
		// The template is only the placeholder, so xpath ends up as the argument text;
		// String.valueOf turns a null argument into the text "null".
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Node lookups here and in getNodesByXPath use buildStepLocalPath, while the value, setter
		// and attribute methods use buildLocalPath.
		String path=XPathBuilder.buildStepLocalPath(xpath);
		// Only the first match is used, and a missing match returns null.
		Node node = domNode.selectSingleNode(path);
		if (node==null)
			return null;
		String name=null;
		name=node.getName();
		if (name==null)
			return null;
		IDom4jNodeObject object=null;
		// For example, a matched element named Name is loaded as cnml.node.NameImpl. Any failure
		// to find, instantiate or cast that class is caught and yields null instead of an
		// exception.
		try{
			// wrap the node in the cnml.node.<Name>Impl class matching its element name
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
			object=(IDom4jNodeObject) clazz.newInstance();
			object.setDomNode(node);
			return object;
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * Returns one wrapper per selected node, in selection order, and an empty selection gives an
	 * empty list. A single unnamed node or unloadable class makes the whole result null, and any
	 * wrappers already built are dropped.
	 */
	public List getNodesByXPath(String nodeXPath) {
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes==null)
			return null;
		List result=new ArrayList();
		for (int i=0;i<nodes.size();i++){
			Node oneNode=(Node)nodes.get(i);
			IDom4jNodeObject object=null;
			try{
				String name=null;
				name=oneNode.getName();
				if (name!=null){
					Class clazz=Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
					object=(IDom4jNodeObject) clazz.newInstance();
					object.setDomNode(oneNode);
					result.add(object);
				}else{
					return null;
				}
			}catch(Exception e){
				return null;
			}
		}
		return result;
	}

	/**
	 * Returns the text of the first match, or null when nothing matches. For an element this is
	 * its own text, and for an attribute it is the attribute value.
	 */
	public String getValueByXPath(String nodeXPath) {
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text = node.getText();
		return text;
	}

	/**
	 * Uses the same lookup as getValueByXPath but collects the text of every match in order; an
	 * empty selection yields an empty list.
	 */
	public List getValuesByXPath(String nodeXPath) {
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes==null)
			return null;
		List result=new ArrayList();
		for (int i=0;i<nodes.size();i++){
			Node oneNode=(Node)nodes.get(i);
			try{
				String text=null;
				text=oneNode.getText();
				result.add(text);
			}catch(Exception e){
				return null;
			}
		}
		return result;
	}

	public String getXPath() {
		// dom4j builds this path from the document root and adds positional indexes where siblings
		// share a name, for example /a/b[2]/c.
		return domNode.getUniquePath();
	}

	/**
	 * Throws NodeNotFoundException when the path matches nothing or the match has no name;
	 * otherwise it overwrites the matched node's content.
	 */
	public void setValueByXPath(String nodeXPath, String value)
			throws CNMLException {
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node = domNode.selectSingleNode(path);
		if (node==null)
			throw new NodeNotFoundException();
		String name=null;
		name=node.getName();
		if (name==null)	
			throw new NodeNotFoundException();
		// The name is trimmed before it is compared with the four CDATA element names below.
		name=name.trim();
		// free-text content elements are stored as CDATA
		if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")){
			// Replacing the whole content list discards any existing text or child nodes and
			// leaves a single CDATA section holding the value.
			List contents=new ArrayList();
			CDATA cdata = DocumentHelper.createCDATA(value==null?null:String.valueOf(value));
			contents.add(cdata);
			((Element)node).setContent(contents);
		}else{
			// All other nodes, including attributes, take the value through setText.
			node.setText(value);
		}

	}

	public String asXML() {
		// "." addresses this node itself, so the result is its own serialized XML including its
		// children, or null when the lookup finds nothing.
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		return node.asXML();		
	}

	/**
	 * Returns the id attribute's value, or null when the attribute is absent; getEidAttr and
	 * getKindAttr follow the same pattern.
	 */
	public String getIdAttr() {
		String xpath="@id";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text = node.getText();
		return text;
	}

	public void setIdAttr(String value) {
		// The setters cast the wrapped node to Element. dom4j's addAttribute replaces an existing
		// value and removes the attribute when the value is null.
		Element element=(Element) domNode;
		element.addAttribute("id",value==null?null:String.valueOf(value));
	}

	public String getEidAttr() {
		String xpath="@eid";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text = node.getText();
		return text;
	}

	public void setEidAttr(String value) {
		Element element=(Element) domNode;
		element.addAttribute("eid",value==null?null:String.valueOf(value));
	}

	public String getKindAttr() {
		String xpath="@kind";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node = domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String text = node.getText();
		return text;
	}

	public void setKindAttr(String value) {
		Element element=(Element) domNode;
		element.addAttribute("kind",value==null?null:String.valueOf(value));
	}

	/**
	 * Name, name topic, member, jurisdiction, address and single electronic-address calls are all
	 * forwarded to the person-group delegate.
	 */
	public List getNameList() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getNameList();
	}

	public Name getName(int index) {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getName(index);
	}

	public void removeName(int index) {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		personGroupType.removeName(index);
	}

	public Name addName() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addName();
	}

	public Name addNameOfNameComponentType() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addNameOfNameComponentType();
	}

	public Name addNameOfLocalStringMetaType() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addNameOfLocalStringMetaType();
	}

	public List getNameTopicList() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getNameTopicList();
	}

	public NameTopic getNameTopic(int index) {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getNameTopic(index);
	}

	public void removeNameTopic(int index) {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		personGroupType.removeNameTopic(index);
	}

	public NameTopic addNameTopic() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addNameTopic();
	}

	public NameTopic addNameTopicOfTopicUseMetaType() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addNameTopicOfTopicUseMetaType();
	}

	public List getMemberList() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getMemberList();
	}

	public Member getMember(int index) {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getMember(index);
	}

	public void removeMember(int index) {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		personGroupType.removeMember(index);
	}

	public Member addMember() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addMember();
	}

	public List getMemberRefList() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getMemberRefList();
	}

	public MemberRef getMemberRef(int index) {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getMemberRef(index);
	}

	public void removeMemberRef(int index) {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		personGroupType.removeMemberRef(index);
	}

	public MemberRef addMemberRef() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addMemberRef();
	}

	public Jurisdiction getJurisdiction() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getJurisdiction();
	}

	public Jurisdiction addJurisdictionOfPlaceType() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addJurisdictionOfPlaceType();
	}

	public Jurisdiction addJurisdiction() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addJurisdiction();
	}

	public JurisdictionRef getJurisdictionRef() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getJurisdictionRef();
	}

	public JurisdictionRef addJurisdictionRefOfReferenceType() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addJurisdictionRefOfReferenceType();
	}

	public JurisdictionRef addJurisdictionRef() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addJurisdictionRef();
	}

	public Address getAddress() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getAddress();
	}

	public Address addAddressOfPlaceType() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addAddressOfPlaceType();
	}

	public Address addAddress() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addAddress();
	}

	public AddressRef getAddressRef() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getAddressRef();
	}

	public AddressRef addAddressRefOfReferenceType() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addAddressRefOfReferenceType();
	}

	public AddressRef addAddressRef() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addAddressRef();
	}

	public ElectronicAddress getElectronicAddress() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.getElectronicAddress();
	}

	/**
	 * The no-argument remove goes to the person-group delegate, while the indexed remove further
	 * down goes to the person delegate; both act on the same node.
	 */
	public void removeElectronicAddress() throws CNMLException {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		personGroupType.removeElectronicAddress();
	}

	public ElectronicAddress addElectronicAddress() {
		if (personGroupType.getDomNode() == null)
			personGroupType.setDomNode(getDomNode());
		return personGroupType.addElectronicAddress();
	}

	/**
	 * Affiliation calls and indexed electronic-address calls are forwarded to the person delegate.
	 */
	public List getAffiliationList() {
		if (personType.getDomNode() == null)
			personType.setDomNode(getDomNode());
		return personType.getAffiliationList();
	}

	public Affiliation getAffiliation(int index) {
		if (personType.getDomNode() == null)
			personType.setDomNode(getDomNode());
		return personType.getAffiliation(index);
	}

	public void removeAffiliation(int index) {
		if (personType.getDomNode() == null)
			personType.setDomNode(getDomNode());
		personType.removeAffiliation(index);
	}

	public Affiliation addAffiliation() {
		if (personType.getDomNode() == null)
			personType.setDomNode(getDomNode());
		return personType.addAffiliation();
	}

	public List getElectronicAddressList() {
		if (personType.getDomNode() == null)
			personType.setDomNode(getDomNode());
		return personType.getElectronicAddressList();
	}

	public ElectronicAddress getElectronicAddress(int index) {
		if (personType.getDomNode() == null)
			personType.setDomNode(getDomNode());
		return personType.getElectronicAddress(index);
	}

	public void removeElectronicAddress(int index) {
		if (personType.getDomNode() == null)
			personType.setDomNode(getDomNode());
		personType.removeElectronicAddress(index);
	}

	/**
	 * Contact and contact-reference calls are forwarded to the organization delegate.
	 */
	public List getContactList() {
		if (organizationType.getDomNode() == null)
			organizationType.setDomNode(getDomNode());
		return organizationType.getContactList();
	}

	public Contact getContact(int index) {
		if (organizationType.getDomNode() == null)
			organizationType.setDomNode(getDomNode());
		return organizationType.getContact(index);
	}

	public void removeContact(int index) {
		if (organizationType.getDomNode() == null)
			organizationType.setDomNode(getDomNode());
		organizationType.removeContact(index);
	}

	public Contact addContact() {
		if (organizationType.getDomNode() == null)
			organizationType.setDomNode(getDomNode());
		return organizationType.addContact();
	}

	public Contact addContactOfPersonGroupType() {
		if (organizationType.getDomNode() == null)
			organizationType.setDomNode(getDomNode());
		return organizationType.addContactOfPersonGroupType();
	}

	public Contact addContactOfPersonType() {
		if (organizationType.getDomNode() == null)
			organizationType.setDomNode(getDomNode());
		return organizationType.addContactOfPersonType();
	}

	public Contact addContactOfOrganizationType() {
		if (organizationType.getDomNode() == null)
			organizationType.setDomNode(getDomNode());
		return organizationType.addContactOfOrganizationType();
	}

	public List getContactRefList() {
		if (organizationType.getDomNode() == null)
			organizationType.setDomNode(getDomNode());
		return organizationType.getContactRefList();
	}

	public ContactRef getContactRef(int index) {
		if (organizationType.getDomNode() == null)
			organizationType.setDomNode(getDomNode());
		return organizationType.getContactRef(index);
	}

	public void removeContactRef(int index) {
		if (organizationType.getDomNode() == null)
			organizationType.setDomNode(getDomNode());
		organizationType.removeContactRef(index);
	}

	public ContactRef addContactRef() {
		if (organizationType.getDomNode() == null)
			organizationType.setDomNode(getDomNode());
		return organizationType.addContactRef();
	}

	/**
	 * Maps the xsi:type attribute to a type code: 0 party, 1 person group,
	 * 2 person, 3 organization, -1 missing or unknown.
	 */
	public int getType() {
		// The attribute is matched by its qualified name, so only a literal xsi prefix is
		// recognized.
		String xpath="@*[name()='xsi:type']";
		Node node=null;
		node = domNode.selectSingleNode(xpath);
		if(node==null){
			return -1;
		}
		String text = node.getText();
		// The comparison ignores case, so a value of "persontype" still yields PERSONTYPE.
		if (text.equalsIgnoreCase("PartyType"))
			return PARTYTYPE;
		if (text.equalsIgnoreCase("PersonGroupType"))
			return PERSONGROUPTYPE;
		if (text.equalsIgnoreCase("PersonType"))
			return PERSONTYPE;
		if (text.equalsIgnoreCase("OrganizationType"))
			return ORGANIZATIONTYPE;
		// Any other value, including empty text, yields -1.
		return -1;
	}

}
