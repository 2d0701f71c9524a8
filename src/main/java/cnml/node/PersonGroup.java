package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Group node view. The three constants are the values getType can return, one for each schema type
 * the element may carry; the add*Of* methods choose which type a new child is created with.
 */
public interface  PersonGroup {
	
	/**
	 *应用类型
	 */
	public static final int PERSONGROUPTYPE	= 0;
	/**
	 *应用类型
	 */
	public static final int PARTYTYPE	= 1;
	/**
	 *应用类型
	 */
	public static final int COMPLEXMETATYPE	= 2;
	
	
	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点（未实现java对象对应）
	 * 
	 * 
	 * @param nodeXPath
	 *            要搜索的相对路径
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点（未实现java对象对应）
	 * 
	 * 
	 * @param nodeXPath
	 *            要搜索的相对路径
	 * @return Object数组
	 */
	public List  getNodesByXPath(String nodeXPath);

	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点值（未实现java对象对应）
	 * 
	 * 
	 * @param nodeXPath
	 *            要搜索的相对路径
	 */
	public String 	getValueByXPath(String nodeXPath);
	/**
	 * 获取该节点下 ${nodeXPath} 所对应的子节点值（未实现java对象对应）
	 * 
	 * 
	 * @param nodeXPath
	 *            要搜索的相对路径
	 * @return String数组
	 */
	public List  getValuesByXPath(String nodeXPath);

	/**
	 * 获取一个能满足返回当前节点的XPath值，如 /cnml/memberGroup/member[1]/name
	 * 
	 * @return XPath String
	 */
	public String 	getXPath();

	/**
	 * 设置XPath对应的节点值
	 * 
	 * @param nodeXPath：路径
	 * @param text：要替换的文本
	 * @exception CNMLException：不被允许的操作
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;
	
	
	/**
	 * 获取该节点的XML内容
	 * 
	 */
	public String asXML();
	
	
	/**
	 * 获取属性id
	 *
	 * @return String
	 */
	public String 	getIdAttr();
	/**
	 * 设置属性id
	 *
	 */
	public void 	setIdAttr(String id);
	
	/**
	 * 获取属性eid
	 *
	 * @return String
	 */
	public String 	getEidAttr();
	/**
	 * 设置属性eid
	 *
	 */
	public void 	setEidAttr(String eid);
	
	/**
	 * 获取属性kind
	 *
	 * @return String
	 */
	public String 	getKindAttr();
	/**
	 * 设置属性kind
	 *
	 */
	public void 	setKindAttr(String kind);

	
	/**
	 * 获取第一个父类对应的接口对象
	 * @param index 在nameList中的位置序号
	 * @return cnml.node.Name
	 */
	public Name getName(int index);

	/**
	 * 获取名称字符串，即元素name子元素text
	 * @param index 在TextList中的位置序号
	 * @return String
	 */
	public String getNameText(int index);

	/**
	 * 获取所有名称字符串,即元素name子元素text
	 * @return List
	 */
	public List getNameTextList();

	
	/**
	 * 获取所有名称,即元素name集合
	 * 
	 * @return nameList
	 */
	public List getNameList();

	/**
	 * 创建ComplexMetaType并添加到NameList中
	 * @return cnml.node.Name
	 */
	public Name addName();

	/**
	 * 创建NameComponentType并添加到NameList中
	 * @return cnml.node.Name
	 */
	public Name addNameOfNameComponentType();

	/**
	 * 创建LocalStringMetaType并添加到NameList中
	 * @return cnml.node.Name
	 */
	public Name addNameOfLocalStringMetaType();

	/**
	 * 创建LocalStringMetaType元素、text并添加到NameList中
	 * @return cnml.node.Name
	 */
	public Name addNameWithText(String text);


	/**
	 * 根据index从nameList中删除
	 * @param index
	 */
	public void removeName(int index);

	/**
	 * 删除所有nameList
	 */
	public void removeAllName();

	/**
	 * 获取第一个父类对应的接口对象
	 * @param index 在nameTopicList中的位置序号
	 * @return cnml.node.NameTopic
	 */
	public NameTopic getNameTopic(int index);

	/**
	 * 获取所有NameTopic,即元素nameTopic集合
	 * 
	 * @return nameTopicList
	 */
	public List getNameTopicList();

	/**
	 * 创建TopicMetaType并添加到NameTopicList中
	 * @return cnml.node.NameTopic
	 */
	public NameTopic addNameTopic();

	/**
	 * 创建TopicUseMetaType并添加到NameTopicList中
	 * @return cnml.node.NameTopic
	 */
	public NameTopic addNameTopicOfTopicUseMetaType();

	/**
	 * 根据index从nameTopicList中删除
	 * @param index
	 */
	public void removeNameTopic(int index);

	/**
	 * 删除所有nameTopicList
	 */
	public void removeAllNameTopic();

	/**
	 * 获取Member
	 * 
	 * @param index
	 *            ,元素member在list中的位置,第一个member的位置为0
	 */
	public Member getMember(int index);
	/**
	 * 获取所有Member,即元素member集合
	 * 
	 * @return memberList
	 */
	public List getMemberList();
	/**
	 * 创建Member并添加到List中
	 * 
	 * @return cnml.node.Member
	 */
	public Member addMember();
	
	/**
	 * 根据index移除Member
	 * 
	 * @param index
	 *            ,元素member在list中的位置,第一个member的位置为0
	 */
	public void removeMember(int index);
	/**
	 * 移除所有Member
	 * 
	 * 
	 */
	public void removeAllMember();

	
	/**
	 * 获取第一个父类对应的接口对象
	 * @param index 在memberRefList中的位置序号
	 * @return cnml.node.MemberRef
	 */
	public MemberRef getMemberRef(int index);

	/**
	 * 获取memberRef字符串，即元素memberRef的text
	 * @param index 在memberRefList中的位置序号
	 * @return String
	 */
	public String getMemberRefText(int index);

	/**
	 * 获取所有memberRef字符串，即元素memberRef的text
	 * @return List
	 */
	public List getMemberRefTextList();

	/**
	 * 获取所有memberRefList,即元素memberRef集合
	 * 
	 * @return memberRefList
	 */
	public List getMemberRefList();

	/**
	 * 创建ComplexMetaType并添加到memberRefList中
	 * @return cnml.node.MemberRef
	 */
	public MemberRef addMemberRef();

	/**
	 * 创建ComplexMetaType并添加到memberRefList中
	 * @return cnml.node.MemberRef
	 */
	public MemberRef addMemberRefWithText(String text);


	/**
	 * 根据index从memberRefList中删除
	 * @param index
	 */
	public void removeMemberRef(int index);

	/**
	 * 删除所有memberRefList
	 */
	public void removeAllMemberRef();


	/**
	 * 获取Jurisdiction
	 * 
	 * 
	 */
	public Jurisdiction getJurisdiction();
	/**
	 * 创建Jurisdiction并添加到JurisdictionList中
	 * 
	 * @return cnml.node.Jurisdiction
	 */
	public Jurisdiction createJurisdiction();

	/**
	 * 移除Jurisdiction
	 * 
	 */
	public void removeJurisdiction();
	
	/**
	 * 获取JurisdictionRef
	 * 
	 * 
	 */
	public JurisdictionRef getJurisdictionRef();
	
	/**
	 * 获取JurisdictionRef的Text
	 * 
	 * 
	 */
	public String getJurisdictionRefText();
	/**
	 * 创建JurisdictionRef
	 * 
	 * @return cnml.node.JurisdictionRef
	 */
	public JurisdictionRef createJurisdictionRef();

	/**
	 * 创建带有text的JurisdictionRef
	 * 
	 * @return cnml.node.JurisdictionRef
	 */
	public JurisdictionRef createJurisdictionRefWithText(String text);

	/**
	 * 设置JurisdictionRef的text
	 * 
	 * 
	 */
	public void setJurisdictionRefText(String text);
	/**
	 * 移除JurisdictionRef
	 * 
	 */
	public void removeJurisdictionRef();

	/**
	 * 获取Address
	 * 
	 * 
	 */
	public Address getAddress();
	/**
	 * 创建Address
	 * 
	 * @return cnml.node.Address
	 */
	public Address createAddress();

	/**
	 * 移除Address
	 * 
	 */
	public void removeAddress();
	
	/**
	 * 获取AddressRef
	 * 
	 * 
	 */
	public AddressRef getAddressRef();
	/**
	 * 获取AddressRef的Text
	 * 
	 * 
	 */
	public String getAddressRefText();
	/**
	 * 创建AddressRef
	 * 
	 * @return cnml.node.AddressRef
	 */
	public AddressRef createAddressRef();

	/**
	 * 创建带有text的AddressRef
	 * 
	 * @return cnml.node.AddressRef
	 */
	public AddressRef createAddressRefWithText(String text);

	/**
	 * 设置AddressRef的text
	 * 
	 * 
	 */
	public void setAddressRefText(String text);
	/**
	 * 移除AddressRef
	 * 
	 */
	public void removeAddressRef();

	/**
	 * 获取ElectronicAddress
	 * 
	 * 
	 */
	public ElectronicAddress getElectronicAddress();
	/**
	 * 创建ElectronicAddress
	 * 
	 * @return cnml.node.ElectronicAddress
	 */
	public ElectronicAddress createElectronicAddress();

	/**
	 * 移除ElectronicAddress
	 * 
	 */
	public void removeElectronicAddress();
	/**
	 * 获取第一个父类对应的接口对象 缓存，只有调用此方法后，对应的getJurisdiction()方法才可使用
	 * @return cnml.node.Jurisdiction
	 */
	public Jurisdiction  addJurisdictionOfPlaceType();

	/**
	 * 获取第一个javaType对应的接口对象 缓存，只有调用此方法后，对应的getJurisdiction()方法才可使用
	 * @return cnml.node.Jurisdiction
	 */
	public Jurisdiction addJurisdiction();

	/**
	 * 获取第一个父类对应的接口对象 缓存，只有调用此方法后，对应的getJurisdictionRef()方法才可使用
	 * @return cnml.node.JurisdictionRef
	 */
	public JurisdictionRef  addJurisdictionRefOfReferenceType();

	/**
	 * 获取第一个javaType对应的接口对象 缓存，只有调用此方法后，对应的getJurisdictionRef()方法才可使用
	 * @return cnml.node.JurisdictionRef
	 */
	public JurisdictionRef addJurisdictionRef();

	/**
	 * 获取第一个父类对应的接口对象 缓存，只有调用此方法后，对应的getAddress()方法才可使用
	 * @return cnml.node.Address
	 */
	public Address  addAddressOfPlaceType();

	/**
	 * 获取第一个javaType对应的接口对象 缓存，只有调用此方法后，对应的getAddress()方法才可使用
	 * @return cnml.node.Address
	 */
	public Address addAddress();

	/**
	 * 获取第一个父类对应的接口对象 缓存，只有调用此方法后，对应的getAddressRef()方法才可使用
	 * @return cnml.node.AddressRef
	 */
	public AddressRef  addAddressRefOfReferenceType();

	/**
	 * 获取第一个javaType对应的接口对象 缓存，只有调用此方法后，对应的getAddressRef()方法才可使用
	 * @return cnml.node.AddressRef
	 */
	public AddressRef addAddressRef();

	/**
	 * 获取第一个javaType对应的接口对象 缓存，只有调用此方法后，对应的getElectronicAddress()方法才可使用
	 * @return cnml.node.ElectronicAddress
	 */
	public ElectronicAddress addElectronicAddress();
	/**
	 * 获取应用类型
	 * 
	 * @return int (0-PersonGroupType,1-PartyType,2-ComplexMetaType)
	 */
	public int  getType();
	
	
}
