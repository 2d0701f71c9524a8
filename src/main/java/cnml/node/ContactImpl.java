/*
 * Wraps one dom4j node as a contact record and answers XPath lookups, text reads and writes, and
 * id/eid/kind attribute access directly against that node. Every lookup turns its XPath argument
 * into a path with XPathBuilder and evaluates it relative to domNode, so setDomNode must run
 * before any other method. Name, topic, member, jurisdiction, address and single
 * electronic-address operations go to a PersonGroupType facet, affiliation and indexed
 * electronic-address operations to a PersonType facet, and contact operations to an
 * OrganizationType facet; each facet shares this same node once bound. getType reads the xsi:type
 * attribute to tell which of the four variants the node claims to be.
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

public class ContactImpl implements Contact, IDom4jNodeObject
{
	/**
	 * The wrapped node is the context for every XPath evaluation and the target of every attribute
	 * write, and it is null until setDomNode runs.
	 */
	private Node domNode;
	public Node getDomNode(){
		return this.domNode;
	}
	public void setDomNode(Node domNode){
		this.domNode=domNode;
	}
	
	/**
	 * Facet views over the same node. Each is bound lazily, on its first use, to whatever domNode
	 * holds at that moment, and a later setDomNode call does not rebind a facet that was already
	 * bound.
	 */
	PartyTypeImpl partyType=new PartyTypeImpl();
	PersonGroupTypeImpl personGroupType=new PersonGroupTypeImpl();
	PersonTypeImpl personType=new PersonTypeImpl();
	OrganizationTypeImpl organizationType=new OrganizationTypeImpl();
	
	/**
	 * Binds the facet only when it has no node yet, so repeated calls return the same object tied
	 * to the node present at the first call. partyType is bound only here, unlike the other three
	 * facets, which the delegating methods below also bind.
	 */
	public PartyType getPartyType(){
		if (this.partyType.getDomNode()==null)
			this.partyType.setDomNode(this.getDomNode());
		return this.partyType;
	}
	public PersonGroupType getPersonGroupType(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType;
	}
	public PersonType getPersonType(){
		if (this.personType.getDomNode()==null)
			this.personType.setDomNode(this.getDomNode());
		return this.personType;
	}
	public OrganizationType getOrganizationType(){
		if (this.organizationType.getDomNode()==null)
			this.organizationType.setDomNode(this.getDomNode());
		return this.organizationType;
	}

	public Object getNodeByXPath(String nodeXPath){
		// Substituting the argument into a one-token template yields the argument itself as text,
		// and a null argument becomes the string "null". For example, "Name" stays "Name" before
		// XPathBuilder turns it into the path that is evaluated from domNode.
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,
			"${nodeXPath}",
			String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		// Only the first match in document order is used, and no match gives null.
		Node node=this.domNode.selectSingleNode(path);
		if (node==null)
			return null;
		
		String nodeName=null;
		nodeName=node.getName();
		if (nodeName==null)
			return null;
				
		IDom4jNodeObject object=null;
		try
		{
			// The element name picks the wrapper class by convention: a node named Name becomes an
			// instance of cnml.node.NameImpl, created through its no-arg constructor and bound to
			// the matched node. Any failure, such as no class of that name or a class that is not
			// an IDom4jNodeObject, is swallowed and yields null.
			Class clazz=Class.forName(new StringBuffer("cnml.node.")
				.append(nodeName)
				.append("Impl").toString());
			object=(IDom4jNodeObject)clazz.newInstance();
			object.setDomNode(node);
		    return object;
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Builds the path the same way as getNodeByXPath but wraps every match, keeping document
	 * order. If any single match has no name or no wrapper class, the whole call returns null
	 * rather than a partial list, and with no matches it returns an empty list.
	 */
	public List getNodesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,
			"${nodeXPath}",
			String.valueOf(nodeXPath));
		String path=XPathBuilder.buildStepLocalPath(xpath);
		List nodes=this.domNode.selectNodes(path);
		if (nodes==null)
			return null;
			
		List result=new ArrayList();
		for(int i=0;i<nodes.size();i++){
			Node oneNode=(Node)nodes.get(i);
			IDom4jNodeObject object=null;
			try
			{
				String nodeName=null;
				nodeName=oneNode.getName();
				if (nodeName==null)
					return null;
				Class clazz=Class.forName(new StringBuffer("cnml.node.")
					.append(nodeName)
					.append("Impl").toString());
				object=(IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);
			    result.add(object);
			}
			catch(Exception e)
			{
				return null;
			}		
		}
		return result;
	}

	public String getValueByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,
			"${nodeXPath}",
			String.valueOf(nodeXPath));
		// Values use XPathBuilder.buildLocalPath rather than the step variant used for node
		// lookups. getText on the first match returns its text, which for an attribute path such
		// as "@id" is the attribute value.
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=this.domNode.selectSingleNode(path);		
		if (node==null)	
			return null;
		String text=node.getText();
		return text;
	}

	/**
	 * Collects the text of every match in document order, so no match gives an empty list.
	 */
	public List getValuesByXPath(String nodeXPath){
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,
			"${nodeXPath}",
			String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		List nodes=this.domNode.selectNodes(path);
		if (nodes==null)
			return null;
			
		List result=new ArrayList();
		for(int i=0;i<nodes.size();i++){
			Node oneNode=(Node)nodes.get(i);
			try
			{
				String text=null;
				text=oneNode.getText();
				result.add(text);
			}
			catch(Exception e)
			{
				return null;
			}		
		}
		return result;	
	}

	public String getXPath(){
			// dom4j's unique path adds position predicates where siblings share a name, so the
			// result points back at exactly this node.
			return this.domNode.getUniquePath();
	}

	/**
	 * Changes the first matching node in place and throws NodeNotFoundException when nothing
	 * matches, leaving the tree unchanged.
	 */
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
		String xpath="${nodeXPath}";
		xpath=StringUtil.replace(xpath,
			"${nodeXPath}",
			String.valueOf(nodeXPath));
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=this.domNode.selectSingleNode(path);
		if (node==null)
			throw new NodeNotFoundException();
			
		String nodeName=null;
		nodeName=node.getName().trim();
		if (nodeName==null)
			throw new NodeNotFoundException();
		// Abstract, Comment, DataContent and LogContent hold free text, so their whole content is
		// replaced by one CDATA section, and the cast assumes the match is an element. Every other
		// node, an attribute included, takes the text through setText.
		if (nodeName.equals("Abstract")
			||nodeName.equals("Comment")
			||nodeName.equals("DataContent")
			||nodeName.equals("LogContent")){
			List contents=new ArrayList();
			CDATA contentNode=DocumentHelper.createCDATA( 
				text==null?null:String.valueOf(text));
			contents.add(contentNode);
			((Element)node).setContent(contents);
			}
		else
		node.setText(text);
	}

	public String asXML(){
		// Evaluates "." from domNode, so the serialized XML covers this node and all its
		// descendants, and it is null when the path selects nothing.
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=this.domNode.selectSingleNode(path);		
		if (node==null)
			return null;	
		return node.asXML();
	}

	/**
	 * Returns the id attribute's value, or null when the node has no such attribute.
	 */
	public String getIdAttr(){
		String xpath="@id";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=this.domNode.selectSingleNode(path);		
		if (node==null)	
			return null;
		String text=node.getText();
		return text;
	}

	/**
	 * Assumes the wrapped node is an element. dom4j's addAttribute replaces an existing id value,
	 * and passing null removes the attribute.
	 */
	public void setIdAttr(String id){
		Element element=(Element)this.domNode;
		element.addAttribute("id",id==null?null:String.valueOf(id));
	}

	/**
	 * Same lookup as getIdAttr applied to the eid attribute, returning null when it is absent.
	 */
	public String getEidAttr(){
		String xpath="@eid";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=this.domNode.selectSingleNode(path);		
		if (node==null)	
			return null;
		String text=node.getText();
		return text;
	}

	/**
	 * Same element assumption and replace-or-remove behaviour as setIdAttr, for eid.
	 */
	public void setEidAttr(String eid){
		Element element=(Element)this.domNode;
		element.addAttribute("eid",eid==null?null:String.valueOf(eid));
	}

	public String getKindAttr(){
		String xpath="@kind";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=this.domNode.selectSingleNode(path);		
		if (node==null)	
			return null;
		String text=node.getText();
		return text;
	}

	/**
	 * Same element assumption and replace-or-remove behaviour as setIdAttr, for kind.
	 */
	public void setKindAttr(String kind){
		Element element=(Element)this.domNode;
		element.addAttribute("kind",kind==null?null:String.valueOf(kind));
	}

	/**
	 * From here each name, topic, member, jurisdiction, address and single electronic-address
	 * method binds the PersonGroupType facet on first use and forwards to it unchanged, so
	 * results, index rules and exceptions are those of PersonGroupTypeImpl.
	 */
	public List getNameList(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getNameList();
	}

	public Name getName(int index){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getName(index);
	}

	public void removeName(int index){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		this.personGroupType.removeName(index);
	}

	public Name addName(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addName();
	}

	public Name addNameOfNameComponentType(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addNameOfNameComponentType();
	}

	public Name addNameOfLocalStringMetaType(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addNameOfLocalStringMetaType();
	}

	public List getNameTopicList(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getNameTopicList();
	}

	public NameTopic getNameTopic(int index){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getNameTopic(index);
	}

	public void removeNameTopic(int index){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		this.personGroupType.removeNameTopic(index);
	}

	public NameTopic addNameTopic(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addNameTopic();
	}

	public NameTopic addNameTopicOfTopicUseMetaType(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addNameTopicOfTopicUseMetaType();
	}

	public List getMemberList(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getMemberList();
	}

	public Member getMember(int index){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getMember(index);
	}

	public void removeMember(int index){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		this.personGroupType.removeMember(index);
	}

	public Member addMember(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addMember();
	}

	public List getMemberRefList(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getMemberRefList();
	}

	public MemberRef getMemberRef(int index){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getMemberRef(index);
	}

	public void removeMemberRef(int index){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		this.personGroupType.removeMemberRef(index);
	}

	public MemberRef addMemberRef(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addMemberRef();
	}

	public Jurisdiction getJurisdiction(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getJurisdiction();
	}

	public Jurisdiction addJurisdictionOfPlaceType(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addJurisdictionOfPlaceType();
	}

	public Jurisdiction addJurisdiction(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addJurisdiction();
	}

	public JurisdictionRef getJurisdictionRef(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getJurisdictionRef();
	}

	public JurisdictionRef addJurisdictionRefOfReferenceType(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addJurisdictionRefOfReferenceType();
	}

	public JurisdictionRef addJurisdictionRef(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addJurisdictionRef();
	}

	public Address getAddress(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getAddress();
	}

	public Address addAddressOfPlaceType(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addAddressOfPlaceType();
	}

	public Address addAddress(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addAddress();
	}

	public AddressRef getAddressRef(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getAddressRef();
	}

	public AddressRef addAddressRefOfReferenceType(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addAddressRefOfReferenceType();
	}

	public AddressRef addAddressRef(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addAddressRef();
	}

	public ElectronicAddress getElectronicAddress(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.getElectronicAddress();
	}

	public void removeElectronicAddress() throws CNMLException{
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		this.personGroupType.removeElectronicAddress();
	}

	public ElectronicAddress addElectronicAddress(){
		if (this.personGroupType.getDomNode()==null)
			this.personGroupType.setDomNode(this.getDomNode());
		return this.personGroupType.addElectronicAddress();
	}

	/**
	 * Affiliation and indexed electronic-address methods forward to the PersonType facet instead.
	 * getElectronicAddress() without an index still goes to PersonGroupType, while
	 * getElectronicAddress(int) goes here.
	 */
	public List getAffiliationList(){
		if (this.personType.getDomNode()==null)
			this.personType.setDomNode(this.getDomNode());
		return this.personType.getAffiliationList();
	}

	public Affiliation getAffiliation(int index){
		if (this.personType.getDomNode()==null)
			this.personType.setDomNode(this.getDomNode());
		return this.personType.getAffiliation(index);
	}

	public void removeAffiliation(int index){
		if (this.personType.getDomNode()==null)
			this.personType.setDomNode(this.getDomNode());
		this.personType.removeAffiliation(index);
	}

	public Affiliation addAffiliation(){
		if (this.personType.getDomNode()==null)
			this.personType.setDomNode(this.getDomNode());
		return this.personType.addAffiliation();
	}

	public List getElectronicAddressList(){
		if (this.personType.getDomNode()==null)
			this.personType.setDomNode(this.getDomNode());
		return this.personType.getElectronicAddressList();
	}

	public ElectronicAddress getElectronicAddress(int index){
		if (this.personType.getDomNode()==null)
			this.personType.setDomNode(this.getDomNode());
		return this.personType.getElectronicAddress(index);
	}

	public void removeElectronicAddress(int index){
		if (this.personType.getDomNode()==null)
			this.personType.setDomNode(this.getDomNode());
		this.personType.removeElectronicAddress(index);
	}

	/**
	 * Contact and contact-reference methods forward to the OrganizationType facet, bound the same
	 * lazy way, and the returned Contact objects come from OrganizationTypeImpl.
	 */
	public List getContactList(){
		if (this.organizationType.getDomNode()==null)
			this.organizationType.setDomNode(this.getDomNode());
		return this.organizationType.getContactList();
	}

	public Contact getContact(int index){
		if (this.organizationType.getDomNode()==null)
			this.organizationType.setDomNode(this.getDomNode());
		return this.organizationType.getContact(index);
	}

	public void removeContact(int index){
		if (this.organizationType.getDomNode()==null)
			this.organizationType.setDomNode(this.getDomNode());
		this.organizationType.removeContact(index);
	}

	public Contact addContact(){
		if (this.organizationType.getDomNode()==null)
			this.organizationType.setDomNode(this.getDomNode());
		return this.organizationType.addContact();
	}

	public Contact addContactOfPersonGroupType(){
		if (this.organizationType.getDomNode()==null)
			this.organizationType.setDomNode(this.getDomNode());
		return this.organizationType.addContactOfPersonGroupType();
	}

	public Contact addContactOfPersonType(){
		if (this.organizationType.getDomNode()==null)
			this.organizationType.setDomNode(this.getDomNode());
		return this.organizationType.addContactOfPersonType();
	}

	public Contact addContactOfOrganizationType(){
		if (this.organizationType.getDomNode()==null)
			this.organizationType.setDomNode(this.getDomNode());
		return this.organizationType.addContactOfOrganizationType();
	}

	public List getContactRefList(){
		if (this.organizationType.getDomNode()==null)
			this.organizationType.setDomNode(this.getDomNode());
		return this.organizationType.getContactRefList();
	}

	public ContactRef getContactRef(int index){
		if (this.organizationType.getDomNode()==null)
			this.organizationType.setDomNode(this.getDomNode());
		return this.organizationType.getContactRef(index);
	}

	public void removeContactRef(int index){
		if (this.organizationType.getDomNode()==null)
			this.organizationType.setDomNode(this.getDomNode());
		this.organizationType.removeContactRef(index);
	}

	public ContactRef addContactRef(){
		if (this.organizationType.getDomNode()==null)
			this.organizationType.setDomNode(this.getDomNode());
		return this.organizationType.addContactRef();
	}
  // 0: PartyType, 1: PersonGroupType, 2: PersonType, 3: OrganizationType, -1: unknown
  public int getType(){
    // The attribute is matched by its qualified name, so it is found only when written with the
    // xsi prefix, and the element's own name does not affect the result.
    String xpath="@*[name()='xsi:type']";
    Node node=null;
    node=this.domNode.selectSingleNode(xpath);
    // A node without xsi:type is reported as unknown rather than defaulting to any variant.
    if (node==null)
      return -1;
    String value=node.getText();
    // The comparison ignores case but needs the whole value to match, so "persontype" gives the
    // person constant while a prefixed value such as "ns:PersonType" falls through to -1.
    if (value.equalsIgnoreCase("PartyType"))
      return PARTYTYPE;
    if (value.equalsIgnoreCase("PersonGroupType"))
      return PERSONGROUPTYPE;
    if (value.equalsIgnoreCase("PersonType"))
      return PERSONTYPE;
    if (value.equalsIgnoreCase("OrganizationType"))
      return ORGANIZATIONTYPE;
    return -1;
   }
}
