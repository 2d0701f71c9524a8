/*
 * Wraps one dom4j node as a CNML party entry and reads or edits it through XPath. It reaches the
 * same node through four facet objects: the party, person group, person and organization types.
 * Each facet is created empty and gets this wrapper's node the first time it is used. Most member
 * methods only bind the matching facet and pass the call on. The generic helpers build a local
 * path with XPathBuilder and then do one of three things: wrap the matched nodes as
 * cnml.node.<name>Impl objects by reflection, read their text, or write it. setDomNode must be
 * called before any other method.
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

/**
 * Serves both the Provider API and the IDom4jNodeObject contract, so the reflective lookup in
 * getNodeByXPath can create and bind instances of this class too.
 */
public class ProviderImpl implements Provider, IDom4jNodeObject {

	/**
	 * The node that every XPath query is evaluated against. The attribute setters cast it to
	 * Element, so those setters need an element node here.
	 */
	private Node domNode;
	
	public Node getDomNode(){
		return this.domNode;
	}
	
	/**
	 * Only replaces this wrapper's node. A facet that already holds a node keeps the old one,
	 * because the lazy binding below runs only while the facet's node is null.
	 */
	public void setDomNode(Node domNode){
		this.domNode = domNode;
	}
		 
	/**
	 * The facets start with no node. If their getters or delegates run before setDomNode, they are
	 * bound to null and the null check binds them again on the next call.
	 */
	PartyTypeImpl partyType = new PartyTypeImpl();
	PersonGroupTypeImpl personGroupType = new PersonGroupTypeImpl();
	PersonTypeImpl personType = new PersonTypeImpl();
	OrganizationTypeImpl organizationType = new OrganizationTypeImpl();
	 

	 /**
	  * Returns the same facet instance every time, bound to this wrapper's node on first access.
	  */
	 public PartyType getPartyType(){
		 if(this.partyType.getDomNode() == null){
			 partyType.setDomNode(this.getDomNode());
		 }
		 return this.partyType;
	 }		
	 
	 public PersonGroupType getPersonGroupType(){
		 if(this.personGroupType.getDomNode() == null){			 
			 personGroupType.setDomNode(this.getDomNode());
		 }
		 return this.personGroupType;
	 }		
	 
	 public PersonType getPersonType(){
		 if(this.personType.getDomNode() == null){

				 personType.setDomNode(this.getDomNode());

		 }
		 return this.personType;
	 }		
	 
	public OrganizationType getOrganizationType(){
		if(this.organizationType.getDomNode() == null){
				organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType;
	}		

	/*基本功能实现方法*/
	public Object getNodeByXPath(String nodeXPath){
		// Substitutes the argument into a template that is just the placeholder, so the result
		// equals the argument. A null argument becomes the text "null" through String.valueOf.
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Builds the path with buildStepLocalPath, while the value methods use buildLocalPath, so
		// the two families can resolve the same input differently.
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// selectSingleNode gives the first match in document order, or null when nothing matches.
		Node node =  this.domNode.selectSingleNode(path);
		if(node == null){
			return null;
		}
		String nodeName = null;
		nodeName = node.getName();
		if(nodeName == null){
			return null;
		}
		else{
			IDom4jNodeObject object = null;
			try{
				// Derives the wrapper class from the node name. An element named Name maps to
				// cnml.node.NameImpl. A missing class, a class that does not implement
				// IDom4jNodeObject, or one without an accessible no-argument constructor throws
				// inside the try, and the method returns null.
				Class cls = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				 object = (IDom4jNodeObject)cls.newInstance();
				 object.setDomNode(node);
				return object;
			}catch(Exception e){
				return null;
			}
		}
	}
	/**
	 * Works like getNodeByXPath but for every match, and keeps the wrappers in document order.
	 */
	public List getNodesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildStepLocalPath(xpath);
		// An XPath that matches nothing gives an empty list, so the loop is skipped and an empty
		// result is returned.
		List nodes = this.domNode.selectNodes(path);
		if (nodes == null) {
			return null;
		}
		List result = new ArrayList();
		
		for (int i=0; i <nodes.size(); i++ ) {
			Node oneNode = (Node)nodes.get(i);
			
			IDom4jNodeObject object = null;
			try {
				String name = null;
				name = oneNode.getName();
				// One match without a name, or one match whose wrapper class cannot be created,
				// ends the whole call with null. Matches wrapped before it are discarded.
				if(name != null ){
					Class cls = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
					object = (IDom4jNodeObject)cls.newInstance();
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
	 * Returns the text of the first match: the text content of an element or the value of an
	 * attribute. It returns null only when nothing matches.
	 */
	public String getValueByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		
		node = domNode.selectSingleNode(path);
		if(node == null){
			return null;
		}	
		String value = node.getText();
		return value;
	}
	public List getValuesByXPath(String nodeXPath){
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		// Uses buildLocalPath, so a path given here may resolve differently from the same path
		// passed to getNodesByXPath.
		String path = XPathBuilder.buildLocalPath(xpath);
		List nodes = domNode.selectNodes(path);
		if (nodes == null) {
			return null;
		}
		List result = new ArrayList();
		
		// Collects getText of each match in document order. A match with empty text adds an empty
		// string, not null.
		for (int i=0; i <nodes.size(); i++ ) {
			Node oneNode = (Node)nodes.get(i);
			
			try {
				String text = null;
				text = oneNode.getText();
				 result.add(text);
			}catch(Exception e){
				return null;
			}
		}
		return result;
	}
	/**
	 * dom4j builds an absolute path from the document root and adds position predicates where
	 * siblings share a name.
	 */
	public String getXPath(){
		return domNode.getUniquePath();
	}
	/**
	 * Writes to the first node matched by the local path. A miss throws NodeNotFoundException and
	 * changes nothing.
	 */
	public void setValueByXPath(String nodeXPath, String text)throws CNMLException{
		String xpath = "${nodeXPath}";
		xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = this.domNode.selectSingleNode(path);
		if(node == null)throw new NodeNotFoundException();
		String nodeName = null;
		nodeName = node.getName();
		if(nodeName == null)throw new NodeNotFoundException();
		// The name is trimmed before it is compared with the four names whose content is stored as
		// CDATA.
		nodeName = nodeName.trim();
		if (nodeName.equals("Abstract") || nodeName.equals("Comment")
			|| nodeName.equals("DataContent")
			|| nodeName.equals("LogContent")) {
			List contents = new ArrayList();
			// The old content of these elements is replaced by a single CDATA section holding the
			// text. A null text passes through unchanged.
			CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			contents.add(contentNode);
			((Element) node).setContent(contents);
		}else{
			// For any other node, setText replaces the element's content or the attribute's value
			// with plain text.
			node.setText(text);
		}
	}
	public String asXML(){
		
		// The path "." selects the current node, so asXML serializes the wrapped node itself if
		// the built path resolves to it.
		String xpath = ".";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		
		node = this.domNode.selectSingleNode(path);
		if(node == null){
			return null;
		} 
		return node.asXML();
	}
	/**
	 * Reads the id attribute through the local path. A missing attribute returns null; an
	 * attribute present but empty returns "".
	 */
	public String getIdAttr(){
		String xpath = "@id";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;

		node = this.domNode.selectSingleNode(path);
		if(node == null){
			return null;
		}
		String value = node.getText();
		return value;
	}
	public void setIdAttr(String id){
		// Throws ClassCastException when the wrapped node is not an element. dom4j's addAttribute
		// with a null value removes the attribute instead of storing it.
		Element element = (Element)this.domNode; 
		element.addAttribute("id",id==null?null:String.valueOf(id));
	}
	/**
	 * Same lookup as getIdAttr, applied to the eid attribute.
	 */
	public String getEidAttr(){
		String xpath = "@eid";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		
		node = this.domNode.selectSingleNode(path);
		if(node == null){
			return null;
		}
		String value = node.getText();
		return value;
	}
	public void setEidAttr(String eid){
		// The same Element cast and null-removal rule as setIdAttr apply here.
		Element element = (Element)this.domNode; 
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
	}
	/**
	 * Same lookup as getIdAttr, applied to the kind attribute.
	 */
	public String getKindAttr(){
		String xpath = "@kind";
		String path = XPathBuilder.buildLocalPath(xpath);
		Node node = null;
		
		node = this.domNode.selectSingleNode(path);
		if(node == null){
			return null;
		}
		String value = node.getText();
		return value;
	}
	public void setKindAttr(String kind){
		// The same Element cast and null-removal rule as setIdAttr apply here.
		Element element = (Element)this.domNode; 
		element.addAttribute("kind",kind==null?null:String.valueOf(kind));
	}
	 
	 /**
	  * Name, name topic, member, jurisdiction, address and the indexless electronic address calls
	  * all go to the person group facet. They bind it on demand, so they do not depend on
	  * getPersonGroupType having been called.
	  */
	 public List getNameList(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}		
		return personGroupType.getNameList();
	}
	 
	 /**
	  * Index handling for i, including out-of-range values, is left to the person group facet.
	  */
	 public Name getName(int i){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}		 return personGroupType.getName(i);
	}
	 
	 public void removeName(int i){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		personGroupType.removeName(i);
	}
	 
	 /**
	  * The addName variants only choose which facet method creates the child. The new entry is
	  * built by the facet on the shared node.
	  */
	 public Name addName(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addName();
	}
	 
	 public Name addNameOfNameComponentType(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addNameOfNameComponentType();
	}
	 
	 public Name addNameOfLocalStringMetaType(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addNameOfLocalStringMetaType();
	}
	 
	 public List getNameTopicList(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.getNameTopicList();
	}
	 
	 public NameTopic getNameTopic(int i){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.getNameTopic(i);
	}
	 
	 public void removeNameTopic(int i){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		personGroupType.removeNameTopic(i);
	}
	 
	 public NameTopic addNameTopic(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addNameTopic();
	}
	 
	 public NameTopic addNameTopicOfTopicUseMetaType(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addNameTopicOfTopicUseMetaType();
	}
	 
	 /**
	  * Member and member-reference operations act on the same node as every other facet, because
	  * all facets are bound to this wrapper's node.
	  */
	 public List getMemberList(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.getMemberList();
	}
	 
	 public Member getMember(int i){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.getMember(i);
	}
	 
	 public void removeMember(int i){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		personGroupType.removeMember(i);
	}
	 
	 public Member addMember(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addMember();
	}
	 
	 public List getMemberRefList(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.getMemberRefList();
	}
	 
	 public MemberRef getMemberRef(int i){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.getMemberRef(i);
	}
	 
	 public void removeMemberRef(int i){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		personGroupType.removeMemberRef(i);
	}
	 
	 public MemberRef addMemberRef(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addMemberRef();
	}
	 
	 /**
	  * Jurisdiction, jurisdiction reference, address and address reference calls follow the same
	  * bind-then-delegate pattern as the name calls.
	  */
	 public Jurisdiction getJurisdiction(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.getJurisdiction();
	}
	 
	 public Jurisdiction addJurisdictionOfPlaceType(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addJurisdictionOfPlaceType();
	}
	 
	 public Jurisdiction addJurisdiction(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addJurisdiction();
	}
	 
	 public JurisdictionRef getJurisdictionRef(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.getJurisdictionRef();
	}
	 
	 public JurisdictionRef addJurisdictionRefOfReferenceType(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addJurisdictionRefOfReferenceType();
	}
	 
	 public JurisdictionRef addJurisdictionRef(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addJurisdictionRef();
	}
	 
	 public Address getAddress(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.getAddress();
	}
	 
	 public Address addAddressOfPlaceType(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addAddressOfPlaceType();
	}
	 
	 public Address addAddress(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addAddress();
	}
	 
	 public AddressRef getAddressRef(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.getAddressRef();
	}
	 
	 public AddressRef addAddressRefOfReferenceType(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addAddressRefOfReferenceType();
	 }
	 
	 public AddressRef addAddressRef(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addAddressRef();
	}
	 
	 public ElectronicAddress getElectronicAddress(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.getElectronicAddress();
	}
	 
	 /**
	  * Any CNMLException raised by the person group facet is passed on to the caller unchanged.
	  */
	 public void removeElectronicAddress() throws CNMLException{
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		personGroupType.removeElectronicAddress();
	}
	 
	 public ElectronicAddress addElectronicAddress(){
		if(this.personGroupType.getDomNode() == null){			 
			personGroupType.setDomNode(this.getDomNode());
		}
		return personGroupType.addElectronicAddress();
	}
	 
	 /**
	  * Affiliation and electronic address list calls go to the person facet.
	  * getElectronicAddress(int) therefore uses the person facet, while getElectronicAddress()
	  * uses the person group facet, though both read the same node.
	  */
	 public List getAffiliationList(){
		if(this.personType.getDomNode() == null){			 
			personType.setDomNode(this.getDomNode());
		}
		return personType.getAffiliationList();
	}
	 
	 public Affiliation getAffiliation(int i){
		if(this.personType.getDomNode() == null){			 
			personType.setDomNode(this.getDomNode());
		}
		return personType.getAffiliation(i);
	}
	 
	 public void removeAffiliation(int i){
		if(this.personType.getDomNode() == null){			 
			personType.setDomNode(this.getDomNode());
		}
		personType.removeAffiliation(i);
	}
	 
	 public Affiliation addAffiliation(){
		if(this.personType.getDomNode() == null){			 
			personType.setDomNode(this.getDomNode());
		}
		return personType.addAffiliation();
	}
	 
	 public List getElectronicAddressList(){
		if(this.personType.getDomNode() == null){			 
			personType.setDomNode(this.getDomNode());
		}
		return personType.getElectronicAddressList();
	}
	 
	 public ElectronicAddress getElectronicAddress(int i){
		if(this.personType.getDomNode() == null){			 
			personType.setDomNode(this.getDomNode());
		}
		return personType.getElectronicAddress(i);
	}
	 
	 /**
	  * The indexed removal goes to the person facet, while removeElectronicAddress() without an
	  * index goes to the person group facet.
	  */
	 public void removeElectronicAddress(int i){
		if(this.personType.getDomNode() == null){			 
			personType.setDomNode(this.getDomNode());
		}
		personType.removeElectronicAddress(i);
	}
	 
	 /**
	  * Contact and contact reference calls are served by the organization facet, which is bound on
	  * first use like the others.
	  */
	 public List getContactList(){
		if(this.organizationType.getDomNode() == null){			 
			organizationType.setDomNode(this.getDomNode());
		}
		return organizationType.getContactList();
	}
	 
	 public Contact getContact(int i){
		if(this.organizationType.getDomNode() == null){			 
			organizationType.setDomNode(this.getDomNode());
		}
		return organizationType.getContact(i);
	}
	 
	 public void removeContact(int i){
		if(this.organizationType.getDomNode() == null){			 
			organizationType.setDomNode(this.getDomNode());
		}
		organizationType.removeContact(i);
	}
	 
	 public Contact addContact(){
		if(this.organizationType.getDomNode() == null){			 
			organizationType.setDomNode(this.getDomNode());
		}
		return organizationType.addContact();
	}
	 
	 /**
	  * Each addContactOf variant only names the kind of contact that the organization facet
	  * creates.
	  */
	 public Contact addContactOfPersonGroupType(){
		if(this.organizationType.getDomNode() == null){			 
			organizationType.setDomNode(this.getDomNode());
		}
		return organizationType.addContactOfPersonGroupType();
	}
	 
	 public Contact addContactOfPersonType(){
		if(this.organizationType.getDomNode() == null){			 
			organizationType.setDomNode(this.getDomNode());
		}
		return organizationType.addContactOfPersonType();
	}
	 
	 public Contact addContactOfOrganizationType(){
		if(this.organizationType.getDomNode() == null){			 
			organizationType.setDomNode(this.getDomNode());
		}
		return organizationType.addContactOfOrganizationType();
	}
	 
	 public List getContactRefList(){
		if(this.organizationType.getDomNode() == null){			 
			organizationType.setDomNode(this.getDomNode());
		}
		return organizationType.getContactRefList();
	}
	 
	 public ContactRef getContactRef(int i){
		if(this.organizationType.getDomNode() == null){			 
			organizationType.setDomNode(this.getDomNode());
		}
		return organizationType.getContactRef(i);
	}
	 
	 public void removeContactRef(int i){
		if(this.organizationType.getDomNode() == null){			 
			organizationType.setDomNode(this.getDomNode());
		}
		organizationType.removeContactRef(i);
	}
	 
	 public ContactRef addContactRef(){
		if(this.organizationType.getDomNode() == null){			 
			organizationType.setDomNode(this.getDomNode());
		}
		return organizationType.addContactRef();
	}
	
	/**
	 * Classifies the node by its xsi:type attribute. The XPath is used directly, without
	 * XPathBuilder, and name() matches the qualified name, so the prefix must be exactly xsi.
	 */
	public int getType(){
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		
		node = this.domNode.selectSingleNode(xpath);
		if(node == null){
			// A node without the attribute is reported as -1.
			return -1;
		}
		else{
			String typeName = node.getText();
			// Matching ignores case, so "persongrouptype" maps to PERSONGROUPTYPE. A value outside
			// the four known names falls through to -1.
			if(typeName.equalsIgnoreCase("PartyType")){
				return PARTYTYPE;
			}
			else if(typeName.equalsIgnoreCase("PersonGroupType")){
				return PERSONGROUPTYPE;
			}
			else if(typeName.equalsIgnoreCase("PersonType")){
				return PERSONTYPE;
			}
			else if(typeName.equalsIgnoreCase("OrganizationType")){
				return ORGANIZATIONTYPE;
			}
			else{
				return -1;
			}
		}
	}
}
