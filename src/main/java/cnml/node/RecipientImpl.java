/*
 * Wraps one dom4j node holding a recipient element and serves the Recipient interface on it by
 * combining four delegate type objects that all work on that same node. The generic XPath helpers
 * resolve a relative path against the node. They either turn matches into cnml.node Impl objects,
 * chosen by reflection on the element name, or return their text. Name, member, jurisdiction,
 * address and single electronic-address calls go to the person-group delegate, affiliation and
 * indexed electronic-address calls to the person delegate, and contact calls to the organization
 * delegate. The party delegate is reached only through getPartyType. Each delegate is bound to
 * this node on its first use, so setDomNode must come before any delegated call.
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
 * Every XPath and attribute method dereferences domNode directly, so calling any of them before
 * setDomNode throws NullPointerException.
 */
public class RecipientImpl implements Recipient,IDom4jNodeObject{

	//dom4j节点对象
	private Node domNode;

	public Node getDomNode(){
		return this.domNode;
    }

	/**
	 * Only this object's node changes here: a delegate that was already bound keeps its old node,
	 * because delegates are bound only while their own node is still null.
	 */
	public void setDomNode(Node domNode){
        this.domNode=domNode;
    }

	//委托的类型对象
	PartyTypeImpl partyType;
	/**
	 * The delegates all point at the same element, so a change made through one is visible through
	 * the others and through the XPath helpers here.
	 */
	PersonGroupTypeImpl personGroupType;
	PersonTypeImpl personType;
	OrganizationTypeImpl organizationType;

	/**
	 * Delegates start unbound; the first accessor or delegated call gives each one this object's
	 * node.
	 */
	public RecipientImpl(){
		this.partyType=new PartyTypeImpl();
		this.personGroupType=new PersonGroupTypeImpl();
		this.personType=new PersonTypeImpl();
		this.organizationType=new OrganizationTypeImpl();
	}

	//类型对象访问方法
	public PartyType getPartyType(){
		// Binding happens only once; if domNode is still null at this point the delegate stays
		// unbound and is retried on the next call.
		if(this.partyType.getDomNode()==null){
			this.partyType.setDomNode(this.getDomNode());
		}
		return this.partyType;
	}

	public PersonGroupType getPersonGroupType(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType;
	}

	public PersonType getPersonType(){
		if(this.personType.getDomNode()==null){
			this.personType.setDomNode(this.getDomNode());
		}
		return this.personType;
	}

	public OrganizationType getOrganizationType(){
		if(this.organizationType.getDomNode()==null){
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType;
	}

	//dom4j节点基本方法
	public Object getNodeByXPath(String xpath){
		// The argument fills a template that holds nothing but the placeholder. String.valueOf
		// means a null argument is substituted as the text "null".
		String xpathOuter="${nodeXPath}";
		xpathOuter=StringUtil.replace(xpathOuter,"${nodeXPath}",String.valueOf(xpath));
		// Node lookups use the step form of the path builder, while the value and setter methods
		// use buildLocalPath.
		String path=XPathBuilder.buildStepLocalPath(xpathOuter);
		// Only the first match in document order is used; further matches are ignored.
		Node node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String nodeName=null;
		nodeName=node.getName();
		// Nodes without a name, such as text nodes, cannot be mapped to an Impl class, so they
		// give null.
		if(nodeName==null){
			return null;
		}
		IDom4jNodeObject nodeObj=null;
		try{
			//按节点名反射创建对应的Impl对象
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			nodeObj=(IDom4jNodeObject)clazz.newInstance();
			nodeObj.setDomNode(node);
		}catch(Exception e){
			return null;
		}
		return nodeObj;
	}

	/**
	 * The result is all or nothing: if any single match has no name or no instantiable Impl class,
	 * the whole call returns null rather than a partial list. No matches gives an empty list.
	 */
	public List getNodesByXPath(String xpath){
		String xpathOuter="${nodeXPath}";
		xpathOuter=StringUtil.replace(xpathOuter,"${nodeXPath}",String.valueOf(xpath));
		String path=XPathBuilder.buildStepLocalPath(xpathOuter);
		// Matches come back in document order, and the wrapped objects keep that order.
		List nodeList=domNode.selectNodes(path);
		if(nodeList==null){
			return null;
		}
		List list=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node node=(Node)nodeList.get(i);
			IDom4jNodeObject nodeObj=null;
			try{
			String nodeName=null;
			nodeName=node.getName();
			if(nodeName==null){
				return null;
			}
			Class clazz=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			nodeObj=(IDom4jNodeObject)clazz.newInstance();	
			nodeObj.setDomNode(node);
			list.add(nodeObj);
			}catch(Exception e){
				return null;
			}
		}
		return list;
	}

	/**
	 * The text of the first match is returned: an element's text content or an attribute's value.
	 * A missing node gives null, which callers can tell apart from an empty string.
	 */
	public String getValueByXPath(String xpath){
		String xpathOuter="${nodeXPath}";
		xpathOuter=StringUtil.replace(xpathOuter,"${nodeXPath}",String.valueOf(xpath));
		String path=XPathBuilder.buildLocalPath(xpathOuter);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		String data=node.getText();
		return data;
	}

	/**
	 * One string is added per match, in document order. No matches gives an empty list, not null.
	 */
	public List getValuesByXPath(String xpath){
		String xpathOuter="${nodeXPath}";
		xpathOuter=StringUtil.replace(xpathOuter,"${nodeXPath}",String.valueOf(xpath));
		String path=XPathBuilder.buildLocalPath(xpathOuter);
		List nodeList=domNode.selectNodes(path);
		if(nodeList==null){
			return null;
		}
		List list=new ArrayList();
		for(int i=0;i<nodeList.size();i++){
			Node node=(Node)nodeList.get(i);
			try{
			String node_text=null;
			node_text=node.getText();
			list.add(node_text);
			}catch(Exception e){
				return null;
			}
		}
		return list;
	}

	/**
	 * dom4j builds this path from the document root, with position predicates where siblings share
	 * a name, so it identifies this exact node.
	 */
	public String getXPath(){
		return domNode.getUniquePath();
	}

	/**
	 * If nothing matches, or the match has no name, NodeNotFoundException is thrown instead of a
	 * new node being created; the path must already exist.
	 */
	public void setValueByXPath(String xpath, String text) throws CNMLException{
		String xpathOuter="${nodeXPath}";
		xpathOuter=StringUtil.replace(xpathOuter,"${nodeXPath}",String.valueOf(xpath));
		String path=XPathBuilder.buildLocalPath(xpathOuter);
		Node node=domNode.selectSingleNode(path);
		if(node==null){
			throw new NodeNotFoundException();
		}
		String nodeName=null;
		// The name is trimmed before the comparison below, and that comparison is case-sensitive.
		nodeName=node.getName()==null?null:node.getName().trim();
		if(nodeName==null){
			throw new NodeNotFoundException();
		}
		//这几类节点的内容以CDATA形式写入
		if(nodeName.equals("Abstract") || nodeName.equals("Comment") ||nodeName.equals("DataContent") ||nodeName.equals("LogContent")){
			List newContents=new ArrayList();
			CDATA newContentNode=DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
			newContents.add(newContentNode);
			((Element)node).setContent(newContents);
		}else{
			// Every other match goes through setText, which for an attribute sets its value and
			// for an element replaces its text.
			node.setText(text);
		}
	}

	/**
	 * Serialises the wrapped node itself, including its own tag, attributes and children, not just
	 * its content.
	 */
	public String asXML(){
		String xpath=".";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node node=null;
		node=domNode.selectSingleNode(path);
		if(node==null){
			return null;
		}
		return node.asXML();
	}

	//属性访问方法
	public  String getIdAttr(){
		// A missing attribute gives null, not an empty string.
		String xpath="@id";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node attrNode=null;
		attrNode=domNode.selectSingleNode(path);
		if(attrNode==null){
			return null;
		}
		String data=attrNode.getText();
		return data;
	}

	public void setIdAttr(String idAttr){
		// In dom4j, passing a null value to addAttribute removes an existing id attribute instead
		// of writing an empty one.
		Element element=(Element)domNode;
		element.addAttribute("id",idAttr==null?null:String.valueOf(idAttr));
	}

	public  String getEidAttr(){
		String xpath="@eid";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node attrNode=null;
		attrNode=domNode.selectSingleNode(path);
		if(attrNode==null){
			return null;
		}
		String data=attrNode.getText();
		return data;
	}

	public void setEidAttr(String eidAttr){
		Element element=(Element)domNode;
		element.addAttribute("eid",eidAttr==null?null:String.valueOf(eidAttr));
	}

	public  String getKindAttr(){
		String xpath="@kind";
		String path=XPathBuilder.buildLocalPath(xpath);
		Node attrNode=null;
		attrNode=domNode.selectSingleNode(path);
		if(attrNode==null){
			return null;
		}
		String data=attrNode.getText();
		return data;
	}

	public void setKindAttr(String kindAttr){
		Element element=(Element)domNode;
		element.addAttribute("kind",kindAttr==null?null:String.valueOf(kindAttr));
	}


	//name接口的方法
	public List getNameList(){
		// Name calls always go to the person-group delegate, whatever xsi:type the node carries.
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getNameList();
	}

	public Name getName(int index){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getName(index);
	}

	public void removeName(int index){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		this.personGroupType.removeName(index);
	}

	public Name addName(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addName();
	}

	public Name addNameOfNameComponentType(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addNameOfNameComponentType();
	}

	public Name addNameOfLocalStringMetaType(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addNameOfLocalStringMetaType();
	}
	
	/**
	 * Name topics also go to the person-group delegate, which binds itself to this node the first
	 * time it is used.
	 */
	public List getNameTopicList(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getNameTopicList();
	}

	public NameTopic getNameTopic(int index){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getNameTopic(index);
	}

	public void removeNameTopic(int index){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		this.personGroupType.removeNameTopic(index);
	}

	public NameTopic addNameTopic(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addNameTopic();
	}

	public NameTopic addNameTopicOfTopicUseMetaType(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addNameTopicOfTopicUseMetaType();
	}

	//member接口
	public List getMemberList(){
		// Member and member-reference calls are served by the person-group delegate as well.
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getMemberList();
	}

	public Member getMember(int index){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getMember(index);
	}

	public void removeMember(int index){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		this.personGroupType.removeMember(index);
	}

	public Member addMember(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addMember();
	}

	//memberRef接口
	public List getMemberRefList(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getMemberRefList();
	}

	public MemberRef getMemberRef(int index){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getMemberRef(index);
	}

	public void removeMemberRef(int index){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		this.personGroupType.removeMemberRef(index);
	}

	public MemberRef addMemberRef(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addMemberRef();
	}

	//jurisdiction类接口
	public Jurisdiction getJurisdiction(){
		// Jurisdiction, address and the single electronic-address calls below are also routed to
		// the person-group delegate.
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getJurisdiction();
	}

	public Jurisdiction addJurisdictionOfPlaceType(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addJurisdictionOfPlaceType();
	}

	public Jurisdiction addJurisdiction(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addJurisdiction();
	}

	public JurisdictionRef getJurisdictionRef(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getJurisdictionRef();
	}

	public JurisdictionRef addJurisdictionRefOfReferenceType(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addJurisdictionRefOfReferenceType();
	}

	public JurisdictionRef addJurisdictionRef(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addJurisdictionRef();
	}

	//address类接口
	public Address getAddress(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getAddress();
	}

	public Address addAddressOfPlaceType(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addAddressOfPlaceType();
	}

	public Address addAddress(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addAddress();
	}

	public AddressRef getAddressRef(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getAddressRef();
	}

	public AddressRef addAddressRefOfReferenceType(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addAddressRefOfReferenceType();
	}

	public AddressRef addAddressRef(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addAddressRef();
	}

	//electronicAddress类接口
	public ElectronicAddress getElectronicAddress(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getElectronicAddress();
	}

	/**
	 * The delegate may throw CNMLException here, and it is passed through to the caller unchanged.
	 */
	public void removeElectronicAddress() throws CNMLException{
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		this.personGroupType.removeElectronicAddress();
	}

	public ElectronicAddress addElectronicAddress(){
		if(this.personGroupType.getDomNode()==null){
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addElectronicAddress();
	}

	//affiliation类接口
	public List getAffiliationList(){
		// Affiliation calls go to the person delegate instead, which is bound separately from the
		// person-group delegate on its own first use.
		if(this.personType.getDomNode()==null){
			this.personType.setDomNode(this.getDomNode());
		}
		return this.personType.getAffiliationList();
	}

	public Affiliation getAffiliation(int index){
		if(this.personType.getDomNode()==null){
			this.personType.setDomNode(this.getDomNode());
		}
		return this.personType.getAffiliation(index);
	}

	public void removeAffiliation(int index){
		if(this.personType.getDomNode()==null){
			this.personType.setDomNode(this.getDomNode());
		}
		this.personType.removeAffiliation(index);
	}

	public Affiliation addAffiliation(){
		if(this.personType.getDomNode()==null){
			this.personType.setDomNode(this.getDomNode());
		}
		return this.personType.addAffiliation();
	}

	//electronicAddress类接口
	public List getElectronicAddressList(){
		// The indexed electronic-address calls use the person delegate, while the no-argument
		// getElectronicAddress and removeElectronicAddress use the person-group delegate. Both
		// still work on the same node.
		if(this.personType.getDomNode()==null){
			this.personType.setDomNode(this.getDomNode());
		}
		return this.personType.getElectronicAddressList();
	}

	public ElectronicAddress getElectronicAddress(int index){
		if(this.personType.getDomNode()==null){
			this.personType.setDomNode(this.getDomNode());
		}
		return this.personType.getElectronicAddress(index);
	}

	public void removeElectronicAddress(int index){
		if(this.personType.getDomNode()==null){
			this.personType.setDomNode(this.getDomNode());
		}
		this.personType.removeElectronicAddress(index);
	}

	//contact类接口
	public List getContactList(){
		// Contact and contact-reference calls are handled by the organization delegate.
		if(this.organizationType.getDomNode()==null){
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.getContactList();
	}

	public Contact getContact(int index){
		if(this.organizationType.getDomNode()==null){
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.getContact(index);
	}

	public void removeContact(int index){
		if(this.organizationType.getDomNode()==null){
			this.organizationType.setDomNode(this.getDomNode());
		}
		this.organizationType.removeContact(index);
	}

	public Contact addContact(){
		if(this.organizationType.getDomNode()==null){
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.addContact();
	}

	/**
	 * Each typed add method chooses which contact variant the organization delegate creates.
	 */
	public Contact addContactOfPersonGroupType(){
		if(this.organizationType.getDomNode()==null){
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.addContactOfPersonGroupType();
	}

	public Contact addContactOfPersonType(){
		if(this.organizationType.getDomNode()==null){
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.addContactOfPersonType();
	}

	public Contact addContactOfOrganizationType(){
		if(this.organizationType.getDomNode()==null){
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.addContactOfOrganizationType();
	}

	//contactRef类接口
	public List getContactRefList(){
		if(this.organizationType.getDomNode()==null){
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.getContactRefList();
	}

	public ContactRef getContactRef(int index){
		if(this.organizationType.getDomNode()==null){
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.getContactRef(index);
	}

	public void removeContactRef(int index){
		if(this.organizationType.getDomNode()==null){
			this.organizationType.setDomNode(this.getDomNode());
		}
		this.organizationType.removeContactRef(index);
	}

	public ContactRef addContactRef(){
		if(this.organizationType.getDomNode()==null){
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.addContactRef();
	}

	//按xsi:type返回类型：0 PartyType，1 PersonGroupType，2 PersonType，3 OrganizationType，其他为-1
	public int getType(){
		// The attribute is matched by its qualified name exactly as written, so it is found only
		// when the prefix is literally xsi, whatever namespace URI is declared. This path is used
		// raw, without XPathBuilder.
		String xpath="@*[name()='xsi:type']";
		Node attrNode=null;
		attrNode=domNode.selectSingleNode(xpath);
		if(attrNode==null){
			return -1;
		}
		String data=attrNode.getText();
		// The comparison ignores case, so xsi:type="persontype" also gives PERSONTYPE. The value
		// does not limit which delegated methods can be called.
		if(data.equalsIgnoreCase("PartyType")){
			return PARTYTYPE;
		}else if(data.equalsIgnoreCase("PersonGroupType")){
			return PERSONGROUPTYPE;
		}else if(data.equalsIgnoreCase("PersonType")){
			return PERSONTYPE;
		}else if(data.equalsIgnoreCase("OrganizationType")){
			return ORGANIZATIONTYPE;
		}else{
			return -1;
		}
	}



}
