/*
 * Implements Revisor over a dom4j node held in domNode, which must be set before the XPath and
 * attribute methods are used because they dereference it directly. The XPath helpers expand the
 * caller's path with XPathBuilder and query domNode. They then either wrap each matched element in
 * a class found by reflection from its element name, or return the node's text. Attribute getters
 * read through XPath, while setters write straight to the element. Child-group calls are forwarded
 * to the personGroupType, personType or organizationType helper. Each helper is bound lazily to
 * the same domNode, so all of them edit one shared element.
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

public class RevisorImpl implements Revisor, IDom4jNodeObject{

	/**
	 * The wrapped element, shared with every helper once that helper is bound.
	 */
	private Node domNode;
	public Node getDomNode() {
		return domNode;
	}
	/**
	 * Helpers that are already bound keep their earlier node. Only helpers whose node is still
	 * null pick up the new value.
	 */
	public void setDomNode(Node domNode) {
		this.domNode = domNode;
	}

	/**
	 * Four helper views over the same element, each starting unbound. Each is tied to domNode by
	 * the getter or delegating call that first needs it.
	 */
	PartyTypeImpl partyType = new PartyTypeImpl();
	PersonGroupTypeImpl personGroupType = new PersonGroupTypeImpl();
	PersonTypeImpl personType = new PersonTypeImpl();
	OrganizationTypeImpl organizationType = new OrganizationTypeImpl();


	/**
	 * Binds the helper to this node on first access and returns the same instance afterwards.
	 */
	public PartyType getPartyType(){
		if (partyType.getDomNode() == null){
			partyType.setDomNode(getDomNode());
		}
		return partyType;
	}
	public PersonGroupType getPersonGroupType(){
		if (personGroupType.getDomNode() == null){
			personGroupType.setDomNode(getDomNode());
		}
		return personGroupType;
	}
	public PersonType getPersonType(){
		if (personType.getDomNode() == null){
			personType.setDomNode(getDomNode());
		}
		return personType;
	}
	public OrganizationType getOrganizationType(){
		if (organizationType.getDomNode() == null){
			organizationType.setDomNode(getDomNode());
		}
		return organizationType;
	}



	/**
	 * 根据xpath获取Node对应的对象
	 * @param nodeXPath [in]需要取得对象的node的xpath表达式
	 * @return Object node对应的对象
	 */
	public Object getNodeByXPath(String nodeXPath){
		//节点的路径
		String xpath = "${nodeXPath}";

		//设置值
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		//XPath表达式生成
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);

		//被修改的节点
		Node node = null;

		//取得节点
		node = this.domNode.selectSingleNode(stepPath);
		// A path that matches nothing yields null rather than an exception.
		if (node == null) {
			return null;
		}

		//节点名称
		String nodeName = null;
		nodeName = node.getName();

		// A node without a name cannot be mapped to a class, so null is returned.
		if (nodeName == null) {
			return null;
		}

		IDom4jNodeObject object = null;

		try {
			// The wrapper class name comes from the element name. For example, an element named
			// Member loads cnml.node.MemberImpl, and that class needs a public no-argument
			// constructor.
			Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
			object = (IDom4jNodeObject)clazz.newInstance();
			// The new wrapper points at the matched node itself, so changes made through it edit
			// this same document.
			object.setDomNode(node);
			return object;

		} catch (Exception e) {
			// Every failure is reported as null rather than thrown. This includes a missing class,
			// an instantiation error, or a class that does not implement IDom4jNodeObject.
			return null;
		}
	}

	/**
	 * 根据xpath获取Node对应的对象列表
	 * @param nodeXPath [in]需要取得对象的node的xpath表达式
	 * @return List node对应的对象列表
	 */
	public List getNodesByXPath(String nodeXPath){
		//节点的路径
		String xpath = "${nodeXPath}";

		//设置值
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		//XPath表达式生成
		String stepPath = XPathBuilder.buildStepLocalPath(xpath);


		//取得节点
		List nodes = this.domNode.selectNodes(stepPath);
		if (nodes == null) {
			return null;
		}

		List resultList = new ArrayList();

		// Results keep the order returned by selectNodes, and a path with no match leaves the list
		// empty.
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node)nodes.get(i);

			IDom4jNodeObject object = null;

			try {
				//节点名称
				String nodeName = null;
				nodeName = oneNode.getName();

				// One unnamed node makes the whole call return null, dropping the wrappers built
				// so far.
				if (nodeName == null) {
					return null;
				}

				// Uses the same naming rule as getNodeByXPath, so every matched node needs an Impl
				// class in cnml.node.
				Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
				object = (IDom4jNodeObject)clazz.newInstance();
				object.setDomNode(oneNode);

				resultList.add(object);

			} catch (Exception e) {
				// A single node whose class cannot be loaded or cast fails the whole list, not
				// just that entry.
				return null;
			}

		}

		return resultList;
	}


	/**
	 * 根据xpath获取Node(CDATA、text、Attribute)的值
	 * @param nodeXPath [in]需要取得值的node的xpath表达式
	 * @return String node的值
	 */
	public String getValueByXPath(String nodeXPath){
		//节点的路径
		String xpath = "${nodeXPath}";

		//设置值
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		//XPath表达式生成
		String path = XPathBuilder.buildLocalPath(xpath);

		//被取得值的节点
		Node node = null;

		//取得节点
		node = this.domNode.selectSingleNode(path);
		// Null means the path matched nothing, which callers can tell apart from a node with empty
		// text.
		if (node == null) {
			return null;
		}

		// For an attribute this is its value, and for an element it is dom4j getText of that
		// element.
		String value = node.getText();
		return value;
	}

	/**
	 * 根据xpath获取Node(CDATA、text、Attribute)的值列表
	 * @param nodeXPath [in]需要取得值列表的node的xpath表达式
	 * @return List node(CDATA、text、Attribute)的值列表
	 */
	public List getValuesByXPath(String nodeXPath){

		//节点的路径
		String xpath = "${nodeXPath}";

		//设置值
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		//XPath表达式生成
		String path = XPathBuilder.buildLocalPath(xpath);

		//取得节点
		List nodes = this.domNode.selectNodes(path);
		if (nodes == null) {
			return null;
		}

		List resultList = new ArrayList();

		// Each matched node adds exactly one string, in document order as returned by selectNodes.
		for (int i = 0; i < nodes.size(); i++) {
			Node oneNode = (Node)nodes.get(i);

			try {
				String value = null;
				value = oneNode.getText();
				resultList.add(value);
			} catch (Exception e) {
				// Any exception while reading text discards the partial list and returns null.
				return null;
			}

		}

		return resultList;


	}


	/**
	 * 返回当前节点的xpath
	 * @return node的xpath路径
	 */
	public String getXPath(){
		// The dom4j unique path adds position indexes where siblings share a name, so it points
		// back to exactly this element from the document root.
		return this.domNode.getUniquePath();

	}

	/**
	 * 根据xpath设置Node的值
	 * @param nodeXPath [in]需要设置值的node的xpath表达式
	 * @param value [in]需要设置的值
	 * @throws CNMLException 处理时的异常信息
	 */
	public void setValueByXPath(String nodeXPath, String value) throws CNMLException{
		//节点的路径
		String xpath = "${nodeXPath}";

		//设置值
		xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

		//XPath表达式生成
		String path = XPathBuilder.buildLocalPath(xpath);

		//被修改的节点
		Node node = null;

		//取得节点
		node = this.domNode.selectSingleNode(path);
		// Unlike the getters, a missing node is an error here, and a NodeNotFoundException is
		// thrown.
		if (node == null) {
			throw new NodeNotFoundException();
		}

		//节点名称
		String nodeName = null;
		nodeName = node.getName();

		// An unnamed match, such as a text node, is treated the same as no match.
		if (nodeName == null) {
			throw new NodeNotFoundException();
		}
		nodeName = nodeName.trim();

		// These four element names store their content as CDATA. The element's whole content,
		// including any child nodes, is replaced by one CDATA section holding value. For example,
		// setting Abstract to a<b writes <![CDATA[a<b]]> with no escaping.
		if(nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent")) {
			List contents = new ArrayList();
			CDATA contentNode = DocumentHelper.createCDATA(value == null ? null : String.valueOf(value));
			contents.add(contentNode);
			((Element)node).setContent(contents);
		} else {
			// All other nodes go through dom4j setText, so an attribute gets a new value and an
			// element gets new text.
			node.setText(value);
		}
	}

	/**
	 * 以字符串的形式返回当前节点xml
	 * @return node所表示的XML字符串
	 */
	public String asXML(){
		//节点的路径
		String xpath = ".";

		//XPath表达式生成
		String path = XPathBuilder.buildLocalPath(xpath);

		//被取得值的节点
		Node node = null;

		//取得节点
		node = this.domNode.selectSingleNode(path);
		// Null only if the path built from "." selects nothing. Otherwise the result is the
		// selected node serialized together with its content.
		if (node == null) {
			return null;
		}

		return node.asXML();
	}

	/**
	 * 借助XPath查询功能取得id属性
	 * @return Id属性值
	 */
	public String getIdAttr(){
		//节点的路径
		String xpath = "@id";

		//XPath表达式生成
		String path = XPathBuilder.buildLocalPath(xpath);

		//被取得值的节点
		Node node = null;

		//取得节点
		node = this.domNode.selectSingleNode(path);
		// An absent id attribute gives null, not an empty string.
		if (node == null) {
			return null;
		}

		String value = node.getText();
		return value;
	}

	/**
	 * 设置id属性值
	 * @param id [in]节点ID
	 */
	public void setIdAttr(String id){
		// The cast requires domNode to be an Element. dom4j addAttribute overwrites an existing
		// id, and a null value removes the attribute.
		Element element = (Element)this.domNode;
		element.addAttribute("id", id == null ? null : String.valueOf(id));
	}

	/**
	 * 借助XPath查询功能取得eid属性
	 * @return eId属性值
	 */
	public String getEidAttr(){
		//节点的路径
		String xpath = "@eid";

		//XPath表达式生成
		String path = XPathBuilder.buildLocalPath(xpath);

		//被取得值的节点
		Node node = null;

		//取得节点
		node = this.domNode.selectSingleNode(path);
		// An absent eid attribute gives null.
		if (node == null) {
			return null;
		}

		String value = node.getText();
		return value;
	}

	/**
	 * 设置eid属性值
	 * @param eid eId属性值
	 */
	public void setEidAttr(String eid){
		// Same behavior as setIdAttr: overwrites an existing eid, or removes it when given null.
		Element element = (Element)this.domNode;
		element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
	}

	/**
	 * 借助XPath查询功能取得kind属性
	 * @return Kind属性值
	 */
	public String getKindAttr(){
		//节点的路径
		String xpath = "@kind";

		//XPath表达式生成
		String path = XPathBuilder.buildLocalPath(xpath);

		//被取得值的节点
		Node node = null;

		//取得节点
		node = this.domNode.selectSingleNode(path);
		// An absent kind attribute gives null.
		if (node == null) {
			return null;
		}

		String value = node.getText();
		return value;
	}

	/**
	 * 设置kind属性值
	 * @param kind Kind属性值
	 */
	public void setKindAttr(String kind){
		// Overwrites an existing kind, or removes it when given null.
		Element element = (Element)this.domNode;
		element.addAttribute("kind", kind == null ? null : String.valueOf(kind));
	}


	/**
	 * Name, name topic, member, jurisdiction, address and single electronic address calls all go
	 * through personGroupType, whatever getType reports. The index is passed to the helper
	 * unchecked.
	 */
	public List getNameList() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getNameList();
	}
	public Name getName(int index) {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getName(index);
	}
	public void removeName(int index) {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		this.personGroupType.removeName(index);
		return;
	}
	public Name addName() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addName();
	}

	public Name addNameOfNameComponentType() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addNameOfNameComponentType();
	}
	public Name addNameOfLocalStringMetaType() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addNameOfLocalStringMetaType();
	}

	public List getNameTopicList() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getNameTopicList();
	}
	public NameTopic getNameTopic(int index) {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getNameTopic(index);
	}
	public void removeNameTopic(int index) {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		this.personGroupType.removeNameTopic(index);
		return;
	}
	public NameTopic addNameTopic() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addNameTopic();
	}

	/**
	 * The topic-use variant is forwarded unchanged, so its structure is decided by
	 * personGroupType.
	 */
	public NameTopic addNameTopicOfTopicUseMetaType() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addNameTopicOfTopicUseMetaType();
	}

	public List getMemberList() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getMemberList();
	}
	public Member getMember(int index) {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getMember(index);
	}
	public void removeMember(int index) {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		this.personGroupType.removeMember(index);
		return;
	}
	public Member addMember() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addMember();
	}

	public List getMemberRefList() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getMemberRefList();
	}
	public MemberRef getMemberRef(int index) {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getMemberRef(index);
	}
	public void removeMemberRef(int index) {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		this.personGroupType.removeMemberRef(index);
		return;
	}
	public MemberRef addMemberRef() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addMemberRef();
	}

	/**
	 * Jurisdiction and address are single children, so no index is passed and the helper decides
	 * what an absent child gives.
	 */
	public Jurisdiction getJurisdiction() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getJurisdiction();
	}
	public Jurisdiction addJurisdictionOfPlaceType() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addJurisdictionOfPlaceType();
	}

	public Jurisdiction addJurisdiction() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addJurisdiction();

	}
	public JurisdictionRef getJurisdictionRef() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getJurisdictionRef();

	}
	public JurisdictionRef addJurisdictionRefOfReferenceType() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addJurisdictionRefOfReferenceType();
	}

	public JurisdictionRef addJurisdictionRef() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addJurisdictionRef();
	}

	public Address getAddress() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getAddress();
	}
	public Address addAddressOfPlaceType() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addAddressOfPlaceType();
	}

	public Address addAddress() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addAddress();
	}
	public AddressRef getAddressRef() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getAddressRef();
	}
	public AddressRef addAddressRefOfReferenceType() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addAddressRefOfReferenceType();
	}

	public AddressRef addAddressRef() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addAddressRef();

	}
	public ElectronicAddress getElectronicAddress() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.getElectronicAddress();
	}
	/**
	 * The CNMLException declared here can only come from the helper call, and it propagates
	 * unchanged.
	 */
	public void removeElectronicAddress() throws CNMLException {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		this.personGroupType.removeElectronicAddress();
		return;
	}
	public ElectronicAddress addElectronicAddress() {
		if (this.personGroupType.getDomNode() == null) {
			this.personGroupType.setDomNode(this.getDomNode());
		}
		return this.personGroupType.addElectronicAddress();
	}

	/**
	 * Affiliation and indexed electronic-address calls go through personType instead. As a result,
	 * getElectronicAddress() and getElectronicAddress(int) reach different helper objects bound to
	 * the same element.
	 */
	public List getAffiliationList() {
		if (this.personType.getDomNode() == null) {
			this.personType.setDomNode(this.getDomNode());
		}
		return this.personType.getAffiliationList();
	}
	public Affiliation getAffiliation(int index) {
		if (this.personType.getDomNode() == null) {
			this.personType.setDomNode(this.getDomNode());
		}
		return this.personType.getAffiliation(index);
	}
	public void removeAffiliation(int index) {
		if (this.personType.getDomNode() == null) {
			this.personType.setDomNode(this.getDomNode());
		}
		this.personType.removeAffiliation(index);
		return;
	}
	public Affiliation addAffiliation() {
		if (this.personType.getDomNode() == null) {
			this.personType.setDomNode(this.getDomNode());
		}
		return this.personType.addAffiliation();
	}

	public List getElectronicAddressList() {
		if (this.personType.getDomNode() == null) {
			this.personType.setDomNode(this.getDomNode());
		}
		return this.personType.getElectronicAddressList();
	}
	public ElectronicAddress getElectronicAddress(int index) {
		if (this.personType.getDomNode() == null) {
			this.personType.setDomNode(this.getDomNode());
		}
		return this.personType.getElectronicAddress(index);
	}
	/**
	 * Removal by index goes to personType, while the no-argument removeElectronicAddress goes to
	 * personGroupType.
	 */
	public void removeElectronicAddress(int index) {
		if (this.personType.getDomNode() == null) {
			this.personType.setDomNode(this.getDomNode());
		}
		this.personType.removeElectronicAddress(index);
		return;
	}

	/**
	 * Contact and contact reference calls go through organizationType.
	 */
	public List getContactList() {
		if (this.organizationType.getDomNode() == null) {
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.getContactList();
	}
	public Contact getContact(int index) {
		if (this.organizationType.getDomNode() == null) {
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.getContact(index);
	}
	public void removeContact(int index) {
		if (this.organizationType.getDomNode() == null) {
			this.organizationType.setDomNode(this.getDomNode());
		}
		this.organizationType.removeContact(index);
		return;
	}
	public Contact addContact() {
		if (this.organizationType.getDomNode() == null) {
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.addContact();
	}
	/**
	 * The three typed variants differ only in which organizationType method builds the new
	 * contact.
	 */
	public Contact addContactOfPersonGroupType() {
		if (this.organizationType.getDomNode() == null) {
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.addContactOfPersonGroupType();
	}
	public Contact addContactOfPersonType() {
		if (this.organizationType.getDomNode() == null) {
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.addContactOfPersonType();
	}
	public Contact addContactOfOrganizationType() {
		if (this.organizationType.getDomNode() == null) {
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.addContactOfOrganizationType();
	}

	public List getContactRefList() {
		if (this.organizationType.getDomNode() == null) {
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.getContactRefList();
	}
	public ContactRef getContactRef(int index) {
		if (this.organizationType.getDomNode() == null) {
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.getContactRef(index);
	}
	public void removeContactRef(int index) {
		if (this.organizationType.getDomNode() == null) {
			this.organizationType.setDomNode(this.getDomNode());
		}
		this.organizationType.removeContactRef(index);
		return;
	}

	public ContactRef addContactRef() {
		if (this.organizationType.getDomNode() == null) {
			this.organizationType.setDomNode(this.getDomNode());
		}
		return this.organizationType.addContactRef();
	}

	public int getType() {
		// Matches the attribute literally by the prefixed name xsi:type, so a type attribute
		// written with another prefix is not found and -1 is returned.
		String xpath = "@*[name()='xsi:type']";
		Node node = null;
		node = this.domNode.selectSingleNode(xpath);
		if (node == null) {
			return -1;
		}

		String typeName = node.getText();
		// Compares the whole value case-insensitively. For example, "persontype" gives PERSONTYPE
		// (2), while a prefixed value such as "ns:PersonType" matches no branch and falls through
		// to -1.
		if (typeName.equalsIgnoreCase("PartyType")) {
			return PARTYTYPE;
		} else if (typeName.equalsIgnoreCase("PersonGroupType")) {
			return PERSONGROUPTYPE;
		} else if (typeName.equalsIgnoreCase("PersonType")) {
			return PERSONTYPE;
		} else if (typeName.equalsIgnoreCase("OrganizationType")) {
			return ORGANIZATIONTYPE;
		}
		return -1;

	}



}
