package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Member节点的接口文件<br>
 * Title: Topic Navigation Map Document Object Model (CNML-DTD)<br>
 * Description: Topic Navigation Map Document Object Model (CNML-DTD)核心模型<br>
 */
public interface Member {

  /**
   * 节点构造类型。例如：Member节点中，存在节点构造类型：<br>
   * Person、Party、ComplexMetaType<br>
   */
  public static final int PERSONTYPE = 0;

  /**
   * 节点构造类型。例如：Member节点中，存在节点构造类型：<br>
   * Person、Party、ComplexMetaType<br>
   */
  public static final int PARTYTYPE = 1;
  /**
   * 节点构造类型。例如：Member节点中，存在节点构造类型：<br>
   * Person、Party、ComplexMetaType<br>
   */
  public static final int COMPLEXMETATYPE = 2;

  /**
   * 定位（DFS）nodeXPath可返回第一个DOM节点对象 ，通过dom4j Node对象反射出新建具体类的节点对象<br>
   * 定位（DFS）nodeXPath可返回第一个DOM节点对象通过类名名反射出新建具体类的节点对象。<br>
   *
   * @param nodeXPath XPath表达式，查询条件。在Document Root根节点基础上进行定位。
   * @return IDom4jObject 查找到的第一个DOM子节点对 象，如果未找到，则返回null
   */
  public Object getNodeByXPath(String nodeXPath);

  /**
   * 定位（DFS）nodeXPath表达式所确定的所有节点对 象，通过dom4j
   * Node对象反射出新建具体类的节点对象<br>
   * 定位（DFS）nodeXPath表达式所确定的所有节点对
   * 象，通过类名反射出新建具体类的节点对象。<br>
   *
   * @param nodeXPath XPath表达式，查询条件。在Document Root根节点基础上进行定位。
   * @return List 查找到的所有子DOM节点对象，
   * 如果未找到子DOM节点，则返回一个空List，其Size为0
   */
  public List getNodesByXPath(String nodeXPath);

  /**
   * 定位（DFS）nodeXPath可返回第一个DOM节点对象文本 值<br>
   * 定位（DFS）nodeXPath可返回第一个DOM节点对象文本
   * 值<br>
   *
   * @param nodeXPath XPath表达式，查询条件。在Document Root根节点基础上进行定位。
   * @return String 查找到的第一个DOM子节点对象文本 值，如果未找到，则返回null
   */
  public String getValueByXPath(String nodeXPath);

  /**
   * 定位（DFS）nodeXPath表达式所确定的所有节点对 象的文本值<br>
   * 定位（DFS）nodeXPath表达式所确定的所有节点对
   * 象的文本值<br>
   *
   * @param nodeXPath XPath表达式，查询条件。在Document Root根节点基础上进行定位。
   * @return List 查找到的所有子DOM节点对象文本值，如果未找到子DOM节点，则返回一个空List，其Size为0
   */
  public List getValuesByXPath(String nodeXPath);

  /**
   * 返回自己的XPath地址<br>
   * 返回自己的XPath路径字符串<br>
   *
   * @return String 自己的XPath路径字符串
   */
  public String getXPath();

  /**
   * 定位（DFS）nodeXPath可得到第一个DOM节点对象，并写入新的文本值<br>
   * 定位（DFS）nodeXPath可得到第一个DOM节点对象，并写入新的文本值。<br>
   * 如果所要写入的是文本值类型则在text值中写入字符串<br>
   * 如果所要写入的是null值，并覆盖原有值，则在text值中写入null<br>
   *
   * @param nodeXPath XPath表达式，查询条件。在Document Root根节点基础上进行定位。
   * @param text      对节点进行内部文本值的写入
   * @throws CNMLException NodeNotFoundException 在根据 nodeXPath进行定位时不能查找到DOM节点
   * @see cnml.apiengine.baseException.NodeNotFoundException
   */
  public void setValueByXPath(String nodeXPath, String text) throws
      CNMLException;

  /**
   * 返回当前dom节点的XML文本值<br>
   * 使用Dom4j的API实现返回当前dom节点的XML文本值<br>
   *
   * @return String 当前dom节点的XML文本值
   */
  public String asXML();

  /**
   * 返回当前节点的属性"id"的值<br>
   * 返回当前节点的属性"id"的值<br>
   *
   * @return String 当前节点的属性"id"的值
   */
  public String getIdAttr();

  /**
   * 为当前节点设置属性"id"的值<br>
   * 为当前节点设置属性"id"的值<br>
   *
   * @param id 属性值，如果写入null，则可覆盖己有属性，提供类似删除操作的实现。
   */
  public void setIdAttr(String id);

  /**
   * 返回当前节点的属性"eid"的值<br>
   * 返回当前节点的属性"eid"的值<br>
   *
   * @return String 当前节点的属性"eid"的值
   */
  public String getEidAttr();

  /**
   * 为当前节点设置属性"eid"的值<br>
   * 为当前节点设置属性"eid"的值<br>
   *
   * @param eid 属性值，如果写入null，则可覆盖己有属性，提供类似删除操作的实现。
   */
  public void setEidAttr(String eid);

  /**
   * 返回当前节点的属性"kind"的值<br>
   * 返回当前节点的属性"kind"的值<br>
   *
   * @return String 当前节点的属性"kind"的值
   */
  public String getKindAttr();

  /**
   * 为当前节点设置属性"kind"的值<br>
   * 为当前节点设置属性"kind"的值<br>
   *
   * @param kind 属性值，如果写入null，则可覆盖己有属性，提供类似删除操作的实现。
   */
  public void setKindAttr(String kind);

  /**
   * 返回当前节点包含的Name孩子中的，第i个 Name对象<br>
   * 返回当前节点包含的Name孩子中的，第i个 Name对象<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   * @return Name 如果index不在所对应的范围内，则返 回null
   */
  public Name getName(int index);

  /**
   * 返回当前节点包含的Name孩子中的，第i个Name对象中的 内部文本值<br>
   * 返回当前节点包含的Name孩子中的，第i个Name对象中的
   * 内部文本值<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   * @return String 如果index不在所对应的范围内，则返 回null
   */
  public String getNameText(int index);

  /**
   * 返回当前节点包含的所有Name孩子的内部文本值List<br>
   * 返回当前节点包含的所有Name孩子的内部文本值List，返回值必定不为null<br>
   *
   * @return List 如果返回的List为空，则Size为0
   */
  public List getNameTextList();

  /**
   * 返回当前节点包含的所有Name孩子的节点List<br>
   * 返回当前节点包含的所有Name孩子的节点List，如果未找到子节点，则返回一个空List0<br>
   *
   * @return List 如果返回的List为空，则Size为0
   */
  public List getNameList();

  /**
   * 创建新的Name节点作为最下方的成员节点<br>
   * 创建新的Name节点作为最下方的成员节点<br>
   *
   * @return 返回成功加入的节点
   */
  public Name addName();

  /**
   * 创建新的Name节点作为最下方的成员节点，同时设置属性值xsi:type = "NameComponentType"<br>
   * 创建新的Name节点作为最下方的成员节点，" 同时设置属性值xsi:type = "NameComponentType"<br>
   *
   * @return 返回成功加入的节点
   */
  public Name addNameOfNameComponentType();

  /**
   * 创建新的Name节点作为最下方的成员节点，同时设置属性值xsi:type = "LocalStringMetaType"<br>
   * 创建新的Name节点作为最下方的成员节点，" 同时设置属性值xsi:type = "LocalStringMetaType"<br>
   *
   * @return 返回成功加入的节点
   */
  public Name addNameOfLocalStringMetaType();

  /**
   * 创建新的Name节点作为最下方的成员节点，同时设置文本<br>
   * 创建新的Name节点作为最下方的成员节点，" 如果所要写入的是文本值类型则在text值中写入字符串<br>
   *
   * @param text 对节点进行内部文本值的写入
   * @return 返回成功加入的节点
   */
  public Name addNameWithText(String text);

  /**
   * 删除当前节点包含的Name孩子中的，第i个Name对象<br>
   * 如果在实现了如果删除不成功，则会直接失败，而不是抛出异常<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   */
  public void removeName(int index);

  /**
   * 删除当前节点包含的所有Name孩子如果在实现了如果删除不成功 会直接失败，而不是抛出异常<br>
   * 删除当前节点包含的所有Name孩子如果在实现了如果删除不成功<br>
   * 会直接失败，而不是抛出异常<br>
   */
  public void removeAllName();

  /**
   * 返回当前节点包含的NameTopic孩子中的，第i
   * 个NameTopic对象<br>
   * 返回当前节点包含的NameTopic孩子中的，第i
   * 个NameTopic对象，该NameTopic对象会自动进行类型反射<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   * @return NameTopic 如果index不在所对应的范围内，则返
   * 回null
   */
  public NameTopic getNameTopic(int index);

  /**
   * 返回当前节点包含的所有NameTopic孩子的节点List<br>
   * 返回当前节点包含的所有NameTopic孩子的节点List，如果未找到子节点，则返回一个空List0<br>
   *
   * @return List 如果返回的List为空，则Size为0
   */
  public List getNameTopicList();

  /**
   * 创建新的NameTopic节点作为最下方的成员节点<br>
   * 创建新的NameTopic节点作为最下方的成员节点<br>
   *
   * @return 返回成功加入的节点
   */
  public NameTopic addNameTopic();

  /**
   * 创建新的NameTopic节点作为最下方的成员节点，同时设置属性值xsi:type = "TopicUseMetaType"<br>
   * 创建新的NameTopic节点作为最下方的成员节点，"<br>
   * 同时设置属性值xsi:type = "TopicUseMetaType"<br>
   *
   * @return 返回成功加入的节点
   */
  public NameTopic addNameTopicOfTopicUseMetaType();

  /**
   * 删除当前节点包含的NameTopic孩子中的，第
   * i个NameTopic对象<br>
   * 如果在实现了如果删除不成功，则会直接失败，而不是抛出异常<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   */
  public void removeNameTopic(int index);

  /**
   * 删除当前节点包含的所有NameTopic孩子如果在实
   * 现了如果删除不成功，<br>
   * 会直接失败，而不是抛出异常<br>
   */
  public void removeAllNameTopic();

  /**
   * 返回Affiliation（隶属）节点<br>
   * 返回当前节点包含的Affiliation孩子中的，第
   * i个Affiliation对象<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   * @return Affiliation（隶属）节点，可能为null
   */
  public Affiliation getAffiliation(int index);

  /**
   * 返回当前节点包含的所有Affiliation（隶属）孩子的节点List<br>
   *
   * @return List 所有Affiliation（隶属）节点
   */
  public List getAffiliationList();

  /**
   * 返回Affiliation（隶属）节点<br>
   * 返回Affiliation（隶属）节点<br>
   *
   * @return Affiliation（隶属）节点，可能为null
   */
  public Affiliation addAffiliation();

  /**
   * 删除当前节点包含的Affiliation孩子中的，第i个Affiliation对象<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   */
  public void removeAffiliation(int index);

  /**
   * 删除当前节点包含的所有Affiliation孩子<br>
   */
  public void removeAllAffiliation();

  /**
   * 返回Address（地址名词集）节点<br>
   * 定位（DFS）nodeXPath可返回第一个DOM节点对
   * 象，通过dom4j Node对象反射出新建具体类的节点对象<br>
   *
   * @return Address（地址名词集）节点，可能为null，该Address对象会自动进行类型反射
   */
  public Address getAddress();

  /**
   * 返回Address（地址名词集）节点<br>
   * 返回Address（地址名词集）节点<br>
   *
   * @return Address节点，可能为null
   */
  public Address createAddress();

  /**
   * 返回createAddress（地址名词集）节点<br>
   * 返回createAddress（地址名词集）节点<br>
   *
   */
  public void removeAddress();

  /**
   * 返回AddressRef（地址引用）节点<br>
   * 定位（DFS）nodeXPath可返回第一个DOM节点对
   * 象，通过dom4j Node对象反射出新建具体类的节点对象<br>
   *
   * @return AddressRef（地址引用）节点，可能为null，该AddressRef对象会自动进行类型反射
   */
  public AddressRef getAddressRef();

  /**
   * 返回AddressRef（地址引用）节点<br>
   * 定位（DFS）nodeXPath可返回第一个DOM节点对
   * 象文本值<br>
   *
   * @return String 查找到的第一个DOM子节点对象文本
   * 值，如果未找到，则返回null
   */
  public String getAddressRefText();

  /**
   * 返回createAddressRef（地址引用）节点<br>
   * 返回createAddressRef（地址引用）节点<br>
   *
   * @return AddressRef节点，可能为null
   */
  public AddressRef createAddressRef();

  /**
   * 返回createAddressRef（地址引用）节点<br>
   * 返回createAddressRef（地址引用）节点<br>
   *
   * @return AddressRef节点，可能为null
   */
  public AddressRef createAddressRefWithText(String text);

  /**
   * 定位（DFS）nodeXPath可返回第一个DOM节点对象文
   * 本值<br>
   * 定位（DFS）nodeXPath可返回第一个DOM节点对象文
   * 本值<br>
   */
  public void setAddressRefText(String text);

  /**
   * 返回removeAddressRef（地址引用）节点<br>
   * 返回removeAddressRef（地址引用）节点<br>
   *
   */
  public void removeAddressRef();

  /**
   * 返回当前节点包含的ElectronicAddress孩子中
   * 的，第i个ElectronicAddress对象<br>
   *
   * @param index 相关子节点在兄弟节点中的索引，从0开始
   * @return ElectronicAddress（电子地址集）节点，可能为null
   */
  public ElectronicAddress getElectronicAddress(int index);

  /**
   * 返回ElectronicAddress（电子地址集）节点<br>
   * 返回当前节点包含的所有ElectronicAddress孩子的
   * 节点List<br>
   *
   * @return ElectronicAddress（电子地址集）节点，可能为null
   */
  public List getElectronicAddressList();

  /**
   * 返回ElectronicAddress（电子地址集）节点<br>
   * 返回ElectronicAddress（电子地址集）节点<br>
   *
   * @return ElectronicAddress（电子地址集）节点，可能为null
   */
  public ElectronicAddress addElectronicAddress();

  /**
   * 返回removeElectronicAddress（电子地址集）节点<br>
   * 返回removeElectronicAddress（电子地址集）节点<br>
   *
   */
  public void removeElectronicAddress(int index);

  /**
   * 返回removeElectronicAddresses（电子地址集）
   * 节点<br>
   * 返回removeElectronicAddresses（电子地址集）
   * 节点<br>
   *
   */
  public void removeAllElectronicAddress();

  /**
   * 返回addAddressOfPlaceType（地址名词集）节点<br>
   * 定位（DFS）nodeXPath可返回第一个DOM节点对
   * 象，通过dom4j Node对象反射出新建具体类的节点对象<br>
   *
   * @return Address（地址名词集）节点，可能为null
   */
  public Address addAddressOfPlaceType();

  /**
   * 返回addAddress（地址名词集）节点<br>
   * 返回addAddress（地址名词集）节点<br>
   *
   * @return Address节点，可能为null
   */
  public Address addAddress();

  /**
   * 返回addAddressRefOfReferenceType（地址引用）
   * 节点<br>
   * 定位（DFS）nodeXPath可返回第一个DOM节点对
   * 象，通过dom4j Node对象反射出新建具体类的节点对象<br>
   *
   * @return AddressRef（地址引用）节点，可能为null
   */
  public AddressRef addAddressRefOfReferenceType();

  /**
   * 返回addAddressRef（地址引用）节点<br>
   * 返回addAddressRef（地址引用）节点<br>
   *
   * @return AddressRef节点，可能为null
   */
  public AddressRef addAddressRef();

  /**
   * 返回Member节点的实现类型<br>
   * 返回Member节点的实现类型，例如：<br>
   * (1)未知类型<br>
   * (2)值为Member.PERSONTYPE 所代表的PERSON类型<br>
   * (3)值为Member.PARTYTYPE 所代表的PARTY类型<br>
   * (4)值为Member.COMPLEXMETATYPE 所代表的COMPLEXMETATYPE类型<br>
   *
   * @return int 返回Member节点的实现类型，例如：(1)未知类型(2)值为Member.PERSONTYPE 所代表的PERSON类型(3)值为
   * Member.PARTYTYPE 所代表的PARTY类型(4)值为 Member.COMPLEXMETATYPE 所代表的COMPLEXMETATYPE
   * 类型
   */
  public int getType();

}
