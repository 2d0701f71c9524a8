package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * @generated
 */
public interface Recipient{

    int PARTYTYPE = 0;

    int PERSONGROUPTYPE = 1;

    int PERSONTYPE = 2;

    int ORGANIZATIONTYPE = 3;

    /**
     * 取本节点下的X-Path语句指定的节点,如果有多个同名节点,则只返回第一个
     * @param nodeXPath 路径描述语句
     * nodeXPath路径描述语句中可以带有Step步骤描述语句和@子节点等。 比如“Step[@id='elementName']/@child_id”
     * @return 返回找到的Node节点包装结果，返回的对象可以被转换为XSI中的NodeResult对象。
     */
    Object getNodeByXPath(String nodeXPath);

    /**
     * 取本节点下的X-Path语句指定的所有节点
     * @param nodeXPath 路径描述语句
     * nodeXPath路径描述语句中可以带有Step步骤描述语句和@子节点等。 比如“Step[@id='elementName']/@child_id”
     * @return 返回找到的Node节点包装结果，返回的对象List中包含的每个元素均可以被转换为XSI中的NodeResult对象。
     */
    List getNodesByXPath(String nodeXPath);

    /**
     * 取本节点下的X-Path语句指定的节点的值,如果有多个同名节点,则只返回第一个
     * @param nodeXPath 路径描述语句
     * nodeXPath路径描述语句中可以带有子节点和@子节点等属性描述语句。 比如“elementName/@child_id”
     * @return 返回找到节点的值
     */
    String getValueByXPath(String nodeXPath);

    /**
     * 取本节点下的X-Path语句指定的所有节点的值
     * @param nodeXPath 路径描述语句
     * nodeXPath路径描述语句中可以带有子节点和@子节点等属性描述语句。 比如“elementName/@child_id”
     * @return 返回找到节点的值列表
     */
    List getValuesByXPath(String nodeXPath);

    /**
     * 取本节点在DOM树中的唯一X-Path值
     * @return 返回找到的本节点在DOM树中的唯一X-Path值
     */
    String getXPath();

    /**
     * 取本节点下的X-Path语句指定的节点的值,并对其内容进行修改,如果有多个同名节点,则只处理第一个
     * @param nodeXPath 路径描述语句
     * @param text 待置入的值
     * @throws CNMLException 当输入的路径没有指向任何节点，或者不能放置参数中传人的值时，抛出异常。
     */
    void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    /**
     * 将本节点及其子节点转为XML格式的字符串
     * @return 返回找到的节点XML的字符串
     */
    String asXML();

    /**
     * 取本节点的id属性值
     */
    String getIdAttr();

    /**
     * 设置本节点的id属性值
     * @param _id 需设置的id属性值
     */
    void setIdAttr(String _id);

    /**
     * 取本节点的eid属性值
     */
    String getEidAttr();

    /**
     * 设置本节点的eid属性值
     * @param _eid 需设置的eid属性值
     */
    void setEidAttr(String _eid);

    /**
     * 类型属性
     * @generated
     */
    String getKindAttr();

    /**
     * 类型属性
     * @generated
     */
    void setKindAttr(String kind);

    /**
     * 姓名集合
     * @generated
     */
    List getNameList();

    /**
     * 从姓名序列中决定所要取的单个的姓名
     * @param index 选定姓名的顺序号（从0开始）
     * @generated
     */
    Name getName(int index);

    /**
     * 从姓名序列中删除单个的姓名
     * @param index 选定姓名的顺序号（从0开始）
     * @generated
     */
    void removeName(int index);

    /**
     * 姓名
     * @generated
     */
    Name addName();

    /**
     * 姓名 使用NameComponentType类型生成的对象
     * @generated
     */
    Name addNameOfNameComponentType();

    /**
     * 姓名 使用LocalStringMetaType类型生成的对象
     * @generated
     */
    Name addNameOfLocalStringMetaType();

    /**
     * 姓名联系的知识领域关键字
     * @generated
     */
    List getNameTopicList();

    /**
     * 从姓名联系的知识领域关键字集合中获取的单个的姓名联系的知识领域关键字
     * @param index 姓名联系的知识领域关键字的顺序号
     * @generated
     */
    NameTopic getNameTopic(int index);

    /**
     * 从姓名联系的知识领域关键字集合中删除单个的姓名联系的知识领域关键字
     * @param index 姓名联系的知识领域关键字的顺序号
     * @generated
     */
    void removeNameTopic(int index);

    /**
     * 姓名联系的知识领域关键字
     * @generated
     */
    NameTopic addNameTopic();

    /**
     * 姓名联系的知识领域关键字 使用TopicUseMetaType类型生成的对象
     * @generated
     */
    NameTopic addNameTopicOfTopicUseMetaType();

    /**
     * 组成员列表
     * @generated
     */
    List getMemberList();

    /**
     * 从组成员列表集合中获取的单个的组成员列表
     * @param index 组成员列表的顺序号
     * @generated
     */
    Member getMember(int index);

    /**
     * 从组成员列表集合中删除单个的组成员列表
     * @param index 组成员列表的顺序号
     * @generated
     */
    void removeMember(int index);

    /**
     * 组成员列表
     * @generated
     */
    Member addMember();

    /**
     * 组成员参照列表
     * @generated
     */
    List getMemberRefList();

    /**
     * 从组成员参照列表集合中获取的单个的组成员参照列表
     * @param index 组成员参照列表的顺序号
     * @generated
     */
    MemberRef getMemberRef(int index);

    /**
     * 从组成员参照列表集合中删除单个的组成员参照列表
     * @param index 组成员参照列表的顺序号
     * @generated
     */
    void removeMemberRef(int index);

    /**
     * 组成员参照列表
     * @generated
     */
    MemberRef addMemberRef();

    /**
     * 管辖范围
     * @generated
     */
    Jurisdiction getJurisdiction();

    /**
     * 管辖范围 使用PlaceType类型生成的对象
     * @generated
     */
    Jurisdiction addJurisdictionOfPlaceType();

    /**
     * 管辖范围
     * @generated
     */
    Jurisdiction addJurisdiction();

    /**
     * 管辖范围参照
     * @generated
     */
    JurisdictionRef getJurisdictionRef();

    /**
     * 管辖范围参照 使用ReferenceType类型生成的对象
     * @generated
     */
    JurisdictionRef addJurisdictionRefOfReferenceType();

    /**
     * 管辖范围参照
     * @generated
     */
    JurisdictionRef addJurisdictionRef();

    /**
     * 地址集合
     * @generated
     */
    Address getAddress();

    /**
     * 地址集合 使用PlaceType类型生成的对象
     * @generated
     */
    Address addAddressOfPlaceType();

    /**
     * 地址集合
     * @generated
     */
    Address addAddress();

    /**
     * 地址参照（直接定位至地址，无地址代办）
     * @generated
     */
    AddressRef getAddressRef();

    /**
     * 地址参照（直接定位至地址，无地址代办） 使用ReferenceType类型生成的对象
     * @generated
     */
    AddressRef addAddressRefOfReferenceType();

    /**
     * 地址参照（直接定位至地址，无地址代办）
     * @generated
     */
    AddressRef addAddressRef();

    ElectronicAddress getElectronicAddress();

    /**
     * 电子地址
     * @generated
     */
    void removeElectronicAddress() throws CNMLException;

    /**
     * 电子地址
     * @generated
     */
    ElectronicAddress addElectronicAddress();

    /**
     * 隶属关系集合
     * @generated
     */
    List getAffiliationList();

    /**
     * 从隶属关系集合集合中获取的单个的隶属关系集合
     * @param index 隶属关系集合的顺序号
     * @generated
     */
    Affiliation getAffiliation(int index);

    /**
     * 从隶属关系集合集合中删除单个的隶属关系集合
     * @param index 隶属关系集合的顺序号
     * @generated
     */
    void removeAffiliation(int index);

    /**
     * 隶属关系集合
     * @generated
     */
    Affiliation addAffiliation();

    /**
     * 电子地址列表
     * @generated
     */
    List getElectronicAddressList();

    /**
     * 从电子地址列表集合中获取的单个的电子地址列表
     * @param index 电子地址列表的顺序号
     * @generated
     */
    ElectronicAddress getElectronicAddress(int index);

    /**
     * 从电子地址列表集合中删除单个的电子地址列表
     * @param index 电子地址列表的顺序号
     * @generated
     */
    void removeElectronicAddress(int index);

    /**
     * 联系人集合
     * @generated
     */
    List getContactList();

    /**
     * 从联系人集合集合中获取的单个的联系人集合
     * @param index 联系人集合的顺序号
     * @generated
     */
    Contact getContact(int index);

    /**
     * 从联系人集合集合中删除单个的联系人集合
     * @param index 联系人集合的顺序号
     * @generated
     */
    void removeContact(int index);

    /**
     * 联系人集合
     * @generated
     */
    Contact addContact();

    /**
     * 联系人集合 使用PersonGroupType类型生成的对象
     * @generated
     */
    Contact addContactOfPersonGroupType();

    /**
     * 联系人集合 使用PersonType类型生成的对象
     * @generated
     */
    Contact addContactOfPersonType();

    /**
     * 联系人集合 使用OrganizationType类型生成的对象
     * @generated
     */
    Contact addContactOfOrganizationType();

    /**
     * 联系人参照集合
     * @generated
     */
    List getContactRefList();

    /**
     * 从联系人参照集合集合中获取的单个的联系人参照集合
     * @param index 联系人参照集合的顺序号
     * @generated
     */
    ContactRef getContactRef(int index);

    /**
     * 从联系人参照集合集合中删除单个的联系人参照集合
     * @param index 联系人参照集合的顺序号
     * @generated
     */
    void removeContactRef(int index);

    /**
     * 联系人参照集合
     * @generated
     */
    ContactRef addContactRef();

    /**
     * 查看对象类型枚举值
     * @return 对象类型枚举值
     * @generated
     */
    int getType();
}
