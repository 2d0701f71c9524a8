package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**  <p>
 * 节点说明：Contact group.
 * 详细请参考{@header <em><strong>Contact</strong></em>}节点说明
 * </p>
 */
public interface Contact {
   /**
    * {@link #getType() getType}方法类型选择值
    *      节点类型：{@code cnml.node.PartyType}
    */
    public final int PARTYTYPE = 0;
    /**
    * {@link #getType() getType}方法类型选择值
    *      节点类型：{@code cnml.node.PersonGroupType}
    */
    public final int PERSONGROUPTYPE = 1;
    /**
    * {@link #getType() getType}方法类型选择值
    *      节点类型：{@code cnml.node.PersonType}
    */
    public final int PERSONTYPE = 2;
    /**
    * {@link #getType() getType}方法类型选择值
    *      节点类型：{@code cnml.node.OrganizationType}
    */
    public final int ORGANIZATIONTYPE = 3;

   /**
    *   <p>精确地获得一个节点，该方法仅支持匹配一个唯一的节点，如果匹配到多个节点，则只返回其中的一个。</p>
    * @param nodeXPath 该参数用于限定要获取的节点。类似于XPATH，目标节点通过<em><strong>相对于当前节点的路径</strong></em>描述。
    *      相对路径中的节点名称通过唯一的英文名称来表示（如<em><strong>Doc</strong></em>）。
    *      在同一层次中，同名元素使用方括号配合可用的谓词（包括<em><strong>[position()]</strong></em>，
    *      <em><strong>[special()]</strong></em>和<em><strong>[kind()]</strong></em>）来进行区分。如，
    *      <em><strong>SeriesNo[special()='Equipment'][position()=1]</strong></em>。
    *      需要注意的是，<em><strong>position()</strong></em>的取值从0开始排序，如，
    *      <em><strong>SeriesNo[special()='Equipment'][position()=1]</strong></em>是从0开始。
    * @return 匹配到的节点通过{@link IDom4jNodeObject IDom4jNodeObject}类型的对象返回，如果该对象为空表示没有匹配到节点。
    */
    public Object getNodeByXPath(String nodeXPath);
   /**
    *   <p>精确地获得多个节点，该方法支持匹配多个同一路径上的节点。</p>
    * @param nodeXPath 该参数用于限制所获取的节点的范围。类似于XPATH，目标节点通过相对于当前节点的路径描述。
    *      相对路径中的节点名称通过唯一的英文名称来表示（如<em><strong>Doc</strong></em>）。
    *      在同一层次中，同名元素使用方括号配合可用的谓词（包括<em><strong>[position()]</strong></em>，
    *      <em><strong>[special()]</strong></em>和<em><strong>[kind()]</strong></em>）来进行区分。如，
    *      <em><strong>SeriesNo[special()='Equipment'][position()=1]</strong></em>。
    *      需要注意的是，<em><strong>position()</strong></em>的取值从0开始排序，如，
    *      <em><strong>SeriesNo[special()='Equipment'][position()=1]</strong></em>是从0开始。
    * @return 返回通过{@link java.util.List List}类型的对象引用，该对象所引用的列表中的元素链接到节点。如果该列表为空(<em><strong>size()==0</strong></em>)则没有匹配到节点。
    */
    public List getNodesByXPath(String nodeXPath);
   /**
    *   <p>该方法用于获取参数所指定的节点的值。</p>
    * @param nodeXPath 该参数用于限定要获取的节点的范围。类似于XPATH，目标节点通过<em><strong>相对于当前节点的路径</strong></em>描述。
    *      相对路径中的节点名称通过唯一的英文名称来表示（如<em><strong>Doc</strong></em>）。
    *      在同一层次中，同名元素使用方括号配合可用的谓词（包括<em><strong>[position()]</strong></em>，
    *      <em><strong>[special()]</strong></em>和<em><strong>[kind()]</strong></em>）来进行区分。如，
    *      <em><strong>StockPicture[kind()='MapReference'][position()=1]</strong></em>。
    *      需要注意的是，<em><strong>position()</strong></em>的取值从0开始排序，如，
    *      <em><strong>StockPicture[kind()='MapReference'][position()=1]</strong></em>是从0开始。
    * @return 该返回值中包含了与<em><strong>nodeXPath</strong></em>相匹配的任意一个节点的值。
    */
    public String getValueByXPath(String nodeXPath);
   /**
    *   <p>该方法用于获取参数所指定的节点的值。</p>
    * @param nodeXPath 该参数用于限定要获取的节点的范围。类似于XPATH，目标节点通过<em><strong>相对于当前节点的路径</strong></em>描述。
    *      相对路径中的节点名称通过唯一的英文名称来表示（如<em><strong>Doc</strong></em>）。
    *      在同一层次中，同名元素使用方括号配合可用的谓词（包括<em><strong>[position()]</strong></em>，
    *      <em><strong>[special()]</strong></em>和<em><strong>[kind()]</strong></em>）来进行区分。如，
    *      <em><strong>StockPicture[kind()='MapReference'][position()=1]</strong></em>。
    *      需要注意的是，<em><strong>position()</strong></em>的取值从0开始排序，如，
    *      <em><strong>StockPicture[kind()='MapReference'][position()=1]</strong></em>是从0开始。
    * @return 通过{@link java.util.List List}类型的对象引用，该对象所引用的列表中的元素包含了与参数<em><strong>nodeXPath</strong></em>相匹配的节点列表。
    */
    public List getValuesByXPath(String nodeXPath);
   /**
    *   该方法用于获取指定图元在CNML文档及其实例中的唯一标识。
    * @return 返回一个字符串类型的值，该值包含了当前节点的在CNML文档及其实例唯一标识。
    */
    public String getXPath();
   /**
    *   <p>该方法用于设置参数所指定的节点的值。</p>
    * @param nodeXPath 该参数用于限定要获取的节点。类似于XPATH，目标节点通过<em><strong>相对于当前节点的路径</strong></em>描述。
    *      相对路径中的节点名称通过唯一的英文名称来表示（如<em><strong>Doc</strong></em>）。
    *      在同一层次中，同名元素使用方括号配合可用的谓词（包括<em><strong>[position()]</strong></em>，
    *      <em><strong>[special()]</strong></em>和<em><strong>[kind()]</strong></em>）来进行区分。如，
    *      <em><strong>SeriesNo[special()='Equipment'][position()=1]</strong></em>。
    *      需要注意的是，<em><strong>position()</strong></em>的取值从0开始排序，如，
    *      <em><strong>SeriesNo[special()='Equipment'][position()=1]</strong></em>是从0开始。
    * @param text 该参数用于设置XPATH对应的节点的值，新值会替换原有的数据。
    */
    public void setValueByXPath(String nodeXPath,String text)throws CNMLException;
   /**
    *   该方法用于获取当前节点及其子节点的XML文本。
    * @return 返回一个字符串类型的值。该值为当前节点及其子节点的XML文本。
    */
    public String asXML();
    /**  <p>
     * 属性<em><strong>id</strong></em>的值。<br/>
     * 属性说明：Id of this node.<br/>
     * 详细请参考<em><strong>id</strong></em>属性说明
     * @return 指定节点属性的值
     * </p>
     */
    public String getIdAttr();

    /**  <p>
     * 设置属性<em><strong>id</strong></em>的值。<br/>
     * 属性说明：Id of this node.<br/>
     * 详细请参考<em><strong>id</strong></em>属性说明
     * @param id Id of this node
     * </p>
     */
    public void setIdAttr(String id);

    /**  <p>
     * 属性<em><strong>eid</strong></em>的值。<br/>
     * 属性说明：Temporary id in the scope.<br/>
     * 详细请参考<em><strong>eid</strong></em>属性说明
     * @return 指定节点属性的值
     * </p>
     */
    public String getEidAttr();

    /**  <p>
     * 设置属性<em><strong>eid</strong></em>的值。<br/>
     * 属性说明：Temporary id in the scope.<br/>
     * 详细请参考<em><strong>eid</strong></em>属性说明
     * @param eid Temporary id in the scope
     * </p>
     */
    public void setEidAttr(String eid);

    /**  <p>
     * 属性<em><strong>kind</strong></em>的值。<br/>
     * 属性说明：Value of classification.<br/>
     * 详细请参考<em><strong>kind</strong></em>属性说明
     * @return 指定节点属性的值
     * </p>
     */
    public String getKindAttr();

    /**  <p>
     * 设置属性<em><strong>kind</strong></em>的值。<br/>
     * 属性说明：Value of classification.<br/>
     * 详细请参考<em><strong>kind</strong></em>属性说明
     * @param kind Value of classification
     * </p>
     */
    public void setKindAttr(String kind);

    /**  <p>
     * 获取所有的子节点<em><strong>Name</strong></em>，节点的实例对象为{@link cnml.node.Name Name}列表。<br/>
     * 节点说明：Sequence of hierarchical names.<br/>
     * 详细请参考<em><strong>Name</strong></em>节点说明
     * @return 子节点<em><strong>Name</strong></em>的实例列表
     * @see java.util.List
     * </p>
     */
    public List getNameList();

    /**  <p>
     * 通过指定的序号获取子节点<em><strong>Name</strong></em>，节点的实例对象为{@link cnml.node.Name Name}，<br/>
     * 详细请参考<em><strong>Name</strong></em>节点说明
     * @param index 位置序号,从0开始
     * @return 相应的子节点<em><strong>Name</strong></em>的实例
     * </p>
     */
    public Name getName(int index);

    /**  <p>
     * 通过指定的序号删除子节点<em><strong>Name</strong></em>
     * @param index 位置序号,从0开始
     * </p>
     */
    public void removeName(int index);

    /**  <p>
     * 增加一个子节点<em><strong>Name</strong></em>，该标签属性<em><strong>xsi:type</strong></em>约束为<em><strong>{@link cnml.node.NameComponentType NameComponentType}</strong></em><br/>
     * 属性值是系统的默认值。<br/>
     * 对于所有的包含<em><strong>xsi:type</strong></em>属性，均会自动添加。<br/>
     * <em><strong>xsi:type</strong></em>属性值可通过<em><strong>{@link cnml.node.Name#setXsiTypeAttr(String) setXsiTypeAttr}</strong></em>方法重新设置。<br/>
     * 节点说明：Sequence of hierarchical names.<br/>
     * 详细请参考<em><strong>Name</strong></em>节点说明
     * @return 新创建的<em><strong>Name</strong></em>节点实例
     * </p>
     */
    public Name addName();

    /**  <p>
     * 增加一个子节点<em><strong>Name</strong></em>，该标签属性<em><strong>xsi:type</strong></em>约束为<em><strong>{@link cnml.node.NameComponentType NameComponentType}</strong></em><br/>
     * 与<em><strong>{@link #addName() addName}</strong></em>相同，只是固定节点标签的<em><strong>xsi:type</strong></em>属性。<br/>
     * 通过使用该方法，可避免节点的<em><strong>xsi:type</strong></em>属性值与系统默认的<em><strong>xsi:type</strong></em>属性值冲突导致的验证失败的问题。<br/>
     * <em><strong>xsi:type</strong></em>属性值可通过<em><strong>{@link cnml.node.Name#setXsiTypeAttr(String) setXsiTypeAttr}</strong></em>方法重新设置。<br/>
     * 节点说明：Sequence of hierarchical names.<br/>
     * 详细请参考<em><strong>Name</strong></em>节点说明
     * @return 增加的<em><strong>Name</strong></em>节点实例
     * @see #addName()
     * </p>
     */
    public Name addNameOfNameComponentType();

    /**  <p>
     * 与<em><strong>{@link #addName() addName}</strong></em>相同，只是固定节点标签的<em><strong>xsi:type</strong></em>属性。<br/>
     * 通过使用该方法，可避免节点的<em><strong>xsi:type</strong></em>属性值与系统默认的<em><strong>xsi:type</strong></em>属性值冲突导致的验证失败的问题。<br/>
     * <em><strong>xsi:type</strong></em>属性值可通过<em><strong>{@link cnml.node.Name#setXsiTypeAttr(String) setXsiTypeAttr}</strong></em>方法重新设置。<br/>
     * 节点说明：Sequence of hierarchical names.<br/>
     * 详细请参考<em><strong>Name</strong></em>节点说明
     * @return 增加的<em><strong>Name</strong></em>节点实例
     * @see #addName()
     * </p>
     */
    public Name addNameOfLocalStringMetaType();

    /**  <p>
     * 获取子节点<em><strong>NameTopic</strong></em>，包含<em><strong>{@link cnml.node.TopicUseType TopicUseType}</strong></em>类型<br/>
     * 该子节点可出现0或1次。<br/>
     * 节点说明：Reference to a global name topic.<br/>
     * 详细请参考<em><strong>NameTopic</strong></em>节点说明
     * @return 返回节点实例对象列表
     * @see java.util.List
     * @see NameTopic
     * </p>
     */
    public List getNameTopicList();

    /**  <p>
     * 获取子节点<em><strong>NameTopic</strong></em>，包含<em><strong>{@link cnml.node.TopicUseType TopicUseType}</strong></em>类型<br/>
     * 节点说明：Reference to a global name topic.<br/>
     * 详细请参考<em><strong>NameTopic</strong></em>节点说明
     * @param index 访问位置序号(默认是0)
     * @return 返回指定的节点实例
     * @see NameTopic
     * </p>
     */
    public NameTopic getNameTopic(int index);

    /**  <p>
     * 删除指定的子节点<em><strong>NameTopic</strong></em>，包含<em><strong>{@link cnml.node.TopicUseType TopicUseType}</strong></em>类型<br/>
     * 节点说明：Reference to a global name topic.<br/>
     * 详细请参考<em><strong>NameTopic</strong></em>节点说明
     * @param index 访问位置序号(默认是0)
     * </p>
     */
    public void removeNameTopic(int index);

    /**  <p>
     * 创建一个<em><strong>NameTopic</strong></em>元素节点，元素的类型为<em><strong>{@link #addNameTopicOfTopicUseMetaType() addNameTopicOfTopicUseMetaType}</strong></em><br/>
     * 节点说明：Reference to a global name topic.<br/>
     * 详细请参考<em><strong>NameTopic</strong></em>节点说明
     * @return 创建的对象实例
     * @see #addNameTopicOfTopicUseMetaType()
     * </p>
     */
    public NameTopic addNameTopic();

    /**  <p>
     * 创建一个<em><strong>NameTopic</strong></em>元素节点，节点的类型为<em><strong>{@link cnml.node.TopicUseMetaType TopicUseMetaType}</strong></em>类型<br/>
     * 节点说明：Reference to a global name topic.<br/>
     * 详细请参考<em><strong>NameTopic</strong></em>节点说明
     * @return 创建的对象实例
     * @see #addNameTopic()
     * </p>
     */
    public NameTopic addNameTopicOfTopicUseMetaType();

    /**  <p>
     * 获取子节点<em><strong>Member</strong></em>，包含<em><strong>{@link cnml.node.ContactType ContactType}</strong></em>类型<br/>
     * 该子节点可出现0次以上。<br/>
     * 节点说明：Contact group member.<br/>
     * 详细请参考<em><strong>Member</strong></em>节点说明
     * @return 返回节点实例对象列表
     * @see java.util.List
     * @see Member
     * </p>
     */
    public List getMemberList();

    /**  <p>
     * 获取子节点<em><strong>Member</strong></em>，包含<em><strong>{@link cnml.node.ContactType ContactType}</strong></em>类型<br/>
     * 节点说明：Contact group member.<br/>
     * 详细请参考<em><strong>Member</strong></em>节点说明
     * @param index 访问位置序号(默认是0)
     * @return 返回指定的节点实例
     * @see Member
     * </p>
     */
    public Member getMember(int index);

    /**  <p>
     * 删除指定的子节点<em><strong>Member</strong></em>，包含<em><strong>{@link cnml.node.ContactType ContactType}</strong></em>类型<br/>
     * 节点说明：Contact group member.<br/>
     * 详细请参考<em><strong>Member</strong></em>节点说明
     * @param index 访问位置序号(默认是0)
     * </p>
     */
    public void removeMember(int index);

    /**  <p>
     * 创建一个<em><strong>Member</strong></em>元素节点<br/>
     * 节点说明：Contact group member.<br/>
     * 详细请参考<em><strong>Member</strong></em>节点说明
     * @return 创建的对象实例
     * </p>
     */
    public Member addMember();

    /**  <p>
     * 获取子节点<em><strong>MemberRef</strong></em>，包含<em><strong>{@link cnml.node.ContactReferenceType ContactReferenceType}</strong></em>类型<br/>
     * 该子节点可出现0次以上。<br/>
     * 节点说明：Reference to contact group member.<br/>
     * 详细请参考<em><strong>MemberRef</strong></em>节点说明
     * @return 返回节点实例对象列表
     * @see java.util.List
     * @see MemberRef
     * </p>
     */
    public List getMemberRefList();

    /**  <p>
     * 获取子节点<em><strong>MemberRef</strong></em>，包含<em><strong>{@link cnml.node.ContactReferenceType ContactReferenceType}</strong></em>类型<br/>
     * 节点说明：Reference to contact group member.<br/>
     * 详细请参考<em><strong>MemberRef</strong></em>节点说明
     * @param index 访问位置序号(默认是0)
     * @return 返回指定的节点实例
     * @see MemberRef
     * </p>
     */
    public MemberRef getMemberRef(int index);

    /**  <p>
     * 删除指定的子节点<em><strong>MemberRef</strong></em>，包含<em><strong>{@link cnml.node.ContactReferenceType ContactReferenceType}</strong></em>类型<br/>
     * 节点说明：Reference to contact group member.<br/>
     * 详细请参考<em><strong>MemberRef</strong></em>节点说明
     * @param index 访问位置序号(默认是0)
     * </p>
     */
    public void removeMemberRef(int index);

    /**  <p>
     * 创建一个<em><strong>MemberRef</strong></em>元素节点<br/>
     * 节点说明：Reference to contact group member.<br/>
     * 详细请参考<em><strong>MemberRef</strong></em>节点说明
     * @return 创建的对象实例
     * </p>
     */
    public MemberRef addMemberRef();

    /**  <p>
     * 获取子节点<em><strong>Jurisdiction</strong></em>，包含<em><strong>{@link cnml.node.PlaceType PlaceType}</strong></em>类型<br/>
     * 该子节点可出现0或1次。<br/>
     * 节点说明：Jurisdiction with which contact is associated.<br/>
     * 详细请参考<em><strong>Jurisdiction</strong></em>节点说明
     * @return 返回节点实例
     * @see Jurisdiction
     * </p>
     */
    public Jurisdiction getJurisdiction();

    /**  <p>
     * 创建一个<em><strong>Jurisdiction</strong></em>元素节点，节点的类型为<em><strong>{@link cnml.node.PlaceType PlaceType}</strong></em>类型<br/>
     * 节点说明：Jurisdiction with which contact is associated.<br/>
     * 详细请参考<em><strong>Jurisdiction</strong></em>节点说明
     * @return 创建的对象实例
     * @see #addJurisdiction()
     * </p>
     */
    public Jurisdiction addJurisdictionOfPlaceType();

    /**  <p>
     * 创建一个<em><strong>Jurisdiction</strong></em>元素节点，元素的类型为<em><strong>{@link #addJurisdictionOfPlaceType() addJurisdictionOfPlaceType}</strong></em><br/>
     * 节点说明：Jurisdiction with which contact is associated.<br/>
     * 详细请参考<em><strong>Jurisdiction</strong></em>节点说明
     * @return 创建的对象实例
     * @see #addJurisdictionOfPlaceType()
     * </p>
     */
    public Jurisdiction addJurisdiction();

    /**  <p>
     * 获取子节点<em><strong>JurisdictionRef</strong></em>，包含<em><strong>{@link cnml.node.ReferenceType ReferenceType}</strong></em>类型<br/>
     * 该子节点可出现0或1次。<br/>
     * 节点说明：Reference to a jurisdiction with which contact is associated.<br/>
     * 详细请参考<em><strong>JurisdictionRef</strong></em>节点说明
     * @return 返回节点实例
     * @see JurisdictionRef
     * </p>
     */
    public JurisdictionRef getJurisdictionRef();

    /**  <p>
     * 创建一个<em><strong>JurisdictionRef</strong></em>元素节点，节点的类型为<em><strong>{@link cnml.node.ReferenceType ReferenceType}</strong></em>类型<br/>
     * 节点说明：Reference to a jurisdiction with which contact is associated.<br/>
     * 详细请参考<em><strong>JurisdictionRef</strong></em>节点说明
     * @return 创建的对象实例
     * @see #addJurisdictionRef()
     * </p>
     */
    public JurisdictionRef addJurisdictionRefOfReferenceType();

    /**  <p>
     * 创建一个<em><strong>JurisdictionRef</strong></em>元素节点，元素的类型为<em><strong>{@link #addJurisdictionRefOfReferenceType() addJurisdictionRefOfReferenceType}</strong></em><br/>
     * 节点说明：Reference to a jurisdiction with which contact is associated.<br/>
     * 详细请参考<em><strong>JurisdictionRef</strong></em>节点说明
     * @return 创建的对象实例
     * @see #addJurisdictionRefOfReferenceType()
     * </p>
     */
    public JurisdictionRef addJurisdictionRef();

    /**  <p>
     * 获取子节点<em><strong>Address</strong></em>，包含<em><strong>{@link cnml.node.PlaceType PlaceType}</strong></em>类型<br/>
     * 该子节点可出现0或1次。<br/>
     * 节点说明：Address.<br/>
     * 详细请参考<em><strong>Address</strong></em>节点说明
     * @return 返回节点实例
     * @see Address
     * </p>
     */
    public Address getAddress();

    /**  <p>
     * 创建一个<em><strong>Address</strong></em>元素节点，节点的类型为<em><strong>{@link cnml.node.PlaceType PlaceType}</strong></em>类型<br/>
     * 节点说明：Address.<br/>
     * 详细请参考<em><strong>Address</strong></em>节点说明
     * @return 创建的对象实例
     * @see #addAddress()
     * </p>
     */
    public Address addAddressOfPlaceType();

    /**  <p>
     * 创建一个<em><strong>Address</strong></em>元素节点，元素的类型为<em><strong>{@link #addAddressOfPlaceType() addAddressOfPlaceType}</strong></em><br/>
     * 节点说明：Address.<br/>
     * 详细请参考<em><strong>Address</strong></em>节点说明
     * @return 创建的对象实例
     * @see #addAddressOfPlaceType()
     * </p>
     */
    public Address addAddress();

    /**  <p>
     * 获取子节点<em><strong>AddressRef</strong></em>，包含<em><strong>{@link cnml.node.ReferenceType ReferenceType}</strong></em>类型<br/>
     * 该子节点可出现0或1次。<br/>
     * 节点说明：Reference to an address.<br/>
     * 详细请参考<em><strong>AddressRef</strong></em>节点说明
     * @return 返回节点实例
     * @see AddressRef
     * </p>
     */
    public AddressRef getAddressRef();

    /**  <p>
     * 创建一个<em><strong>AddressRef</strong></em>元素节点，节点的类型为<em><strong>{@link cnml.node.ReferenceType ReferenceType}</strong></em>类型<br/>
     * 节点说明：Reference to an address.<br/>
     * 详细请参考<em><strong>AddressRef</strong></em>节点说明
     * @return 创建的对象实例
     * @see #addAddressRef()
     * </p>
     */
    public AddressRef addAddressRefOfReferenceType();

    /**  <p>
     * 创建一个<em><strong>AddressRef</strong></em>元素节点，元素的类型为<em><strong>{@link #addAddressRefOfReferenceType() addAddressRefOfReferenceType}</strong></em><br/>
     * 节点说明：Reference to an address.<br/>
     * 详细请参考<em><strong>AddressRef</strong></em>节点说明
     * @return 创建的对象实例
     * @see #addAddressRefOfReferenceType()
     * </p>
     */
    public AddressRef addAddressRef();

    /**  <p>
     * 获取子节点<em><strong>ElectronicAddress</strong></em>，包含<em><strong>{@link cnml.node.ElectronicAddressType ElectronicAddressType}</strong></em>类型<br/>
     * 该子节点可出现0或1次。<br/>
     * 节点说明：Electronic address.<br/>
     * 详细请参考<em><strong>ElectronicAddress</strong></em>节点说明
     * @return 返回节点实例
     * @see ElectronicAddress
     * </p>
     */
    public ElectronicAddress getElectronicAddress();

    /**  <p>
     * 删除指定的子节点<em><strong>ElectronicAddress</strong></em>，包含<em><strong>{@link cnml.node.ElectronicAddressType ElectronicAddressType}</strong></em>类型<br/>
     * 节点说明：Electronic address.<br/>
     * 详细请参考<em><strong>ElectronicAddress</strong></em>节点说明
     * </p>
     */
    public void removeElectronicAddress()throws CNMLException;

    /**  <p>
     * 创建一个<em><strong>ElectronicAddress</strong></em>元素节点，元素的类型为<em><strong>{@cnml.node.ElectronicAddressType ElectronicAddressType}</strong></em><br/>
     * 节点说明：Electronic address.<br/>
     * 详细请参考<em><strong>ElectronicAddress</strong></em>节点说明
     * @return 创建的对象实例
     * </p>
     */
    public ElectronicAddress addElectronicAddress();

    /**  <p>
     * 获取所有的子节点<em><strong>Affiliation</strong></em>，节点的实例对象为{@link cnml.node.Affiliation Affiliation}列表。<br/>
     * 节点说明：Affiliation with this organization.<br/>
     * 详细请参考<em><strong>Affiliation</strong></em>节点说明
     * @return 子节点<em><strong>Affiliation</strong></em>的实例列表
     * @see java.util.List
     * </p>
     */
    public List getAffiliationList();

    /**  <p>
     * 通过指定的序号获取子节点<em><strong>Affiliation</strong></em>，节点的实例对象为{@link cnml.node.Affiliation Affiliation}，<br/>
     * 详细请参考<em><strong>Affiliation</strong></em>节点说明
     * @param index 位置序号,从0开始
     * @return 相应的子节点<em><strong>Affiliation</strong></em>的实例
     * </p>
     */
    public Affiliation getAffiliation(int index);

    /**  <p>
     * 通过指定的序号删除子节点<em><strong>Affiliation</strong></em>
     * @param index 位置序号,从0开始
     * </p>
     */
    public void removeAffiliation(int index);

    /**  <p>
     * 增加一个子节点<em><strong>Affiliation</strong></em>，该标签属性<em><strong>xsi:type</strong></em>约束为<em><strong>{@link cnml.node.AffiliationType AffiliationType}</strong></em><br/>
     * 属性值是系统的默认值。<br/>
     * 对于所有的包含<em><strong>xsi:type</strong></em>属性，均会自动添加。<br/>
     * <em><strong>xsi:type</strong></em>属性值可通过<em><strong>{@link cnml.node.Affiliation#setXsiTypeAttr(String) setXsiTypeAttr}</strong></em>方法重新设置。<br/>
     * 节点说明：Affiliation with this organization.<br/>
     * 详细请参考<em><strong>Affiliation</strong></em>节点说明
     * @return 新创建的<em><strong>Affiliation</strong></em>节点实例
     * </p>
     */
    public Affiliation addAffiliation();

    /**  <p>
     * 获取所有的子节点<em><strong>ElectronicAddress</strong></em>，节点的实例对象为{@link cnml.node.ElectronicAddress ElectronicAddress}列表。<br/>
     * 节点说明：Electronic address.<br/>
     * 详细请参考<em><strong>ElectronicAddress</strong></em>节点说明
     * @return 子节点<em><strong>ElectronicAddress</strong></em>的实例列表
     * @see java.util.List
     * </p>
     */
    public List getElectronicAddressList();

    /**  <p>
     * 通过指定的序号获取子节点<em><strong>ElectronicAddress</strong></em>，节点的实例对象为{@link cnml.node.ElectronicAddress ElectronicAddress}，<br/>
     * 详细请参考<em><strong>ElectronicAddress</strong></em>节点说明
     * @param index 位置序号,从0开始
     * @return 相应的子节点<em><strong>ElectronicAddress</strong></em>的实例
     * </p>
     */
    public ElectronicAddress getElectronicAddress(int index);

    /**  <p>
     * 通过指定的序号删除子节点<em><strong>ElectronicAddress</strong></em>
     * @param index 位置序号,从0开始
     * </p>
     */
    public void removeElectronicAddress(int index);

    /**  <p>
     * 获取所有的子节点<em><strong>Contact</strong></em>，节点的实例对象为{@link cnml.node.Contact Contact}列表。<br/>
     * 节点说明：Contact group.<br/>
     * 详细请参考<em><strong>Contact</strong></em>节点说明
     * @return 子节点<em><strong>Contact</strong></em>的实例列表
     * @see java.util.List
     * </p>
     */
    public List getContactList();

    /**  <p>
     * 通过指定的序号获取子节点<em><strong>Contact</strong></em>，节点的实例对象为{@link cnml.node.Contact Contact}，<br/>
     * 详细请参考<em><strong>Contact</strong></em>节点说明
     * @param index 位置序号,从0开始
     * @return 相应的子节点<em><strong>Contact</strong></em>的实例
     * </p>
     */
    public Contact getContact(int index);

    /**  <p>
     * 通过指定的序号删除子节点<em><strong>Contact</strong></em>
     * @param index 位置序号,从0开始
     * </p>
     */
    public void removeContact(int index);

    /**  <p>
     * 增加一个子节点<em><strong>Contact</strong></em>，该标签属性<em><strong>xsi:type</strong></em>约束为<em><strong>{@link cnml.node.ContactGroupType ContactGroupType}</strong></em><br/>
     * 属性值是系统的默认值。<br/>
     * 对于所有的包含<em><strong>xsi:type</strong></em>属性，均会自动添加。<br/>
     * <em><strong>xsi:type</strong></em>属性值可通过<em><strong>{@link cnml.node.Contact#setXsiTypeAttr(String) setXsiTypeAttr}</strong></em>方法重新设置。<br/>
     * 节点说明：Contact group.<br/>
     * 详细请参考<em><strong>Contact</strong></em>节点说明
     * @return 新创建的<em><strong>Contact</strong></em>节点实例
     * </p>
     */
    public Contact addContact();

    /**  <p>
     * 增加一个子节点<em><strong>Contact</strong></em>，该标签属性<em><strong>xsi:type</strong></em>约束为<em><strong>{@link cnml.node.PersonGroupType PersonGroupType}</strong></em><br/>
     * 与<em><strong>{@link #addContact() addContact}</strong></em>相同，只是固定节点标签的<em><strong>xsi:type</strong></em>属性。<br/>
     * 通过使用该方法，可避免节点的<em><strong>xsi:type</strong></em>属性值与系统默认的<em><strong>xsi:type</strong></em>属性值冲突导致的验证失败的问题。<br/>
     * <em><strong>xsi:type</strong></em>属性值可通过<em><strong>{@link cnml.node.Contact#setXsiTypeAttr(String) setXsiTypeAttr}</strong></em>方法重新设置。<br/>
     * 节点说明：Contact group.<br/>
     * 详细请参考<em><strong>Contact</strong></em>节点说明
     * @return 增加的<em><strong>Contact</strong></em>节点实例
     * @see #addContact()
     * </p>
     */
    public Contact addContactOfPersonGroupType();

    /**  <p>
     * 增加一个子节点<em><strong>Contact</strong></em>，该标签属性<em><strong>xsi:type</strong></em>约束为<em><strong>{@link cnml.node.PersonType PersonType}</strong></em><br/>
     * 与<em><strong>{@link #addContact() addContact}</strong></em>相同，只是固定节点标签的<em><strong>xsi:type</strong></em>属性。<br/>
     * 通过使用该方法，可避免节点的<em><strong>xsi:type</strong></em>属性值与系统默认的<em><strong>xsi:type</strong></em>属性值冲突导致的验证失败的问题。<br/>
     * <em><strong>xsi:type</strong></em>属性值可通过<em><strong>{@link cnml.node.Contact#setXsiTypeAttr(String) setXsiTypeAttr}</strong></em>方法重新设置。<br/>
     * 节点说明：Contact group.<br/>
     * 详细请参考<em><strong>Contact</strong></em>节点说明
     * @return 增加的<em><strong>Contact</strong></em>节点实例
     * @see #addContact()
     * </p>
     */
    public Contact addContactOfPersonType();

    /**  <p>
     * 增加一个子节点<em><strong>Contact</strong></em>，该标签属性<em><strong>xsi:type</strong></em>约束为<em><strong>{@link cnml.node.OrganizationType OrganizationType}</strong></em><br/>
     * 与<em><strong>{@link #addContact() addContact}</strong></em>相同，只是固定节点标签的<em><strong>xsi:type</strong></em>属性。<br/>
     * 通过使用该方法，可避免节点的<em><strong>xsi:type</strong></em>属性值与系统默认的<em><strong>xsi:type</strong></em>属性值冲突导致的验证失败的问题。<br/>
     * <em><strong>xsi:type</strong></em>属性值可通过<em><strong>{@link cnml.node.Contact#setXsiTypeAttr(String) setXsiTypeAttr}</strong></em>方法重新设置。<br/>
     * 节点说明：Contact group.<br/>
     * 详细请参考<em><strong>Contact</strong></em>节点说明
     * @return 增加的<em><strong>Contact</strong></em>节点实例
     * @see #addContact()
     * </p>
     */
    public Contact addContactOfOrganizationType();

    /**  <p>
     * 获取子节点<em><strong>ContactRef</strong></em>，包含<em><strong>{@link cnml.node.ContactReferenceType ContactReferenceType}</strong></em>类型<br/>
     * 该子节点可出现0次以上。<br/>
     * 节点说明：Reference to a global contact group.<br/>
     * 详细请参考<em><strong>ContactRef</strong></em>节点说明
     * @return 返回节点实例对象列表
     * @see java.util.List
     * @see ContactRef
     * </p>
     */
    public List getContactRefList();

    /**  <p>
     * 获取子节点<em><strong>ContactRef</strong></em>，包含<em><strong>{@link cnml.node.ContactReferenceType ContactReferenceType}</strong></em>类型<br/>
     * 节点说明：Reference to a global contact group.<br/>
     * 详细请参考<em><strong>ContactRef</strong></em>节点说明
     * @param index 访问位置序号(默认是0)
     * @return 返回指定的节点实例
     * @see ContactRef
     * </p>
     */
    public ContactRef getContactRef(int index);

    /**  <p>
     * 删除指定的子节点<em><strong>ContactRef</strong></em>，包含<em><strong>{@link cnml.node.ContactReferenceType ContactReferenceType}</strong></em>类型<br/>
     * 节点说明：Reference to a global contact group.<br/>
     * 详细请参考<em><strong>ContactRef</strong></em>节点说明
     * @param index 访问位置序号(默认是0)
     * </p>
     */
    public void removeContactRef(int index);

    /**  <p>
     * 创建一个<em><strong>ContactRef</strong></em>元素节点，元素的类型为<em><strong>{@link cnml.node.ContactReferenceType ContactReferenceType}</strong></em><br/>
     * 节点说明：Reference to a global contact group.<br/>
     * 详细请参考<em><strong>ContactRef</strong></em>节点说明
     * @return 创建的对象实例
     * </p>
     */
    public ContactRef addContactRef();

    /**  <p>
     * 属性<em><strong>xsi:type</strong></em>的值。<br/>
     * 该节点属于一个多态元素，type值对应的类型如下：<br/>
     * <ul>
     * <li><code>0: cnml.node.PartyType PARTYTYPE</code></li>
     * <li><code>1: cnml.node.PersonGroupType PERSONGROUPTYPE</code></li>
     * <li><code>2: cnml.node.PersonType PERSONTYPE</code></li>
     * <li><code>3: cnml.node.OrganizationType ORGANIZATIONTYPE</code></li>
     * </ul>
     * @return 返回多态节点的实际类型
     * </p>
     */
    public int getType();
}
