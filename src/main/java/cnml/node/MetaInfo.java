package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 *
 * <p>Title: 新华社通讯稿件元数据基础类</p>
 * <p>Description: 通过对dom4j的xpath，sax，dom基础方法的封装，用以通常读写新华社稿件元数据的方法
 * 在新华社通讯元数据的交换过程中，由于元数据内嵌元素比较多，对整个元数据结构的继承和维护就显得
 * 尤为重要，而采用repeatable子元素的设计方法减少了子元素的维护工作量，使编程和调用都
 * 相对容易些。因而对元数据进行封装分解继而封装，去掉本不会使用的过程，减少外部调用程序编写人员的维护量。
 *
 * 因而在本设计时，按照新华社元数据的实际结构方式，通过MetaInfo-->MetaGroup各子类-->MetaGroup的子类元素-->
 * MetaGroup子类元素的下一层类型元素的层次结构，按照层次封装起来，对于各类元素的扩展部分通过统一的getNodeByXpath和
 * getValueByXPath两个方法进行XPath节点获取和相关属性值的提取。</p>
 */
public interface MetaInfo {

  /**
   * 供MetaInfo类兼容获取子元素的接口,作用在metaInfo节点上
   * @param xPath String：传入的XPath格式的字符串
   * @return Object：该节点的类型为Node类型，可强制转换到dom4j任何类型上，如Element
   */
  public Object getNodeByXPath(String xPath);

  /**
   * 获取多个节点信息，如repeatable等
   * @param xPath String
   * @return List：根据传入的XPath返回节点，可返回多个。
   */
  public List getNodesByXPath(String xPath);

  /**
   * 与getNodeByXPath配合使用，获取某个节点集中第一个非空的子节点
   * 如<subtitleForm><localString>副标题1</localString><localString></localString></subtitleForm>
   * 通过/subtitleForm/localString[@lang='zh-ch']/text()获取第一个节点<localString>层的副标题1
   * @param xPath String
   * @return String：根据传入的XPath返回节点中的子节点信息.
   */
  public String getValueByXPath(String xPath);

  /**
   * 根据XPath表达式获取节点集合中的所有值
   * @param xPath String
   * @return List
   */
  public List getValuesByXPath(String xPath);

  /**
   * 返回本对象的xpath
   * @return String
   */
  public String getXPath();

  /**
   * 根据外部定义的XPath设置相应节点的节点文本
   * 不可以设置属性值
   * @param xPath String
   * @param value String
   */
  public void setValueByXPath(String xPath,String value) throws CNMLException;

  /**
   * 返回该方法的XML文本字符串
   * @return String
   */
  public String asXML();

  /**
   * 获取指定位置的元数据组
   * @param index int
   * @return MetaGroup
   */
  public MetaGroup getMetaGroup(int index);

  /**
   * 获取所有元数据组
   * @return List
   */
  public List getMetaGroupList();

  /**
   * 添加一个默认的元数据类型的元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroup();

  /**
   * 管理属性
   * 添加一个默认的AdministrationMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfAdministrationMetaGroupType();

  /**
   * 新华社管理属性
   * 添加一个默认的XinhuaAdminstrativeMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfXinhuaAdminstrativeMetaGroupType();

  /**
   * 描述属性
   * 添加一个默认的DescriptionMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfDescriptionMetaGroupType();

  /**
   * 新华社描述属性
   * 添加一个默认的XinhuaDescriptionMetaGroup元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfXinhuaDescriptionMetaGroupType();

  /**
   * 权益属性
   * 添加一个默认的RightsMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfRightsMetaGroupType();

  /**
   * 文本特征属性
   * 添加一个默认的TextCIMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfTextCIMetaGroupType();

  /**
   * 图像特征属性
   * 添加一个默认的ImageCIMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfImageCIMetaGroupType();

  /**
   * 关键帧特征属性
   * 添加一个默认的KeyFrameMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfKeyFrameMetaGroupType();

  /**
   * 图形特征属性
   * 添加一个默认的GraphCIMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfGraphCIMetaGroupType();

  /**
   * 多媒体特征属性
   * 添加一个默认的MultimediaCIMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfMultimediaCIMetaGroupType();

  /**
   * 音频特征属性
   * 添加一个默认的AudioCIMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfAudioCIMetaGroupType();

  /**
   * 新华社音频特征属性
   * 添加一个默认的XinhuaAudioCIMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfXinhuaAudioCIMetaGroupType();

  /**
   * 视频特征属性
   * 添加一个默认的VideoCIMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfVideoCIMetaGroupType();

  /**
   * 新华社视频特征属性
   * 添加一个默认的XinhuaVideoCIMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfXinhuaVideoCIMetaGroupType();

  /**
   * 应用程序特征属性
   * 添加一个默认的AppCIMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfAppCIMetaGroupType();

  /**
   * 文本稿件特征属性
   * 添加一个默认的PaperCIMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfPaperCIMetaGroupType();

  /**
   * 工艺属性
   * 添加一个默认的ProcessMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfProcessMetaGroupType();

  /**
   * 稿件元数据
   * 添加一个默认的PaperMetaGroupType元素
   * @return MetaGroup
   */
  public MetaGroup addMetaGroupOfPaperMetaGroupType();

  /**
   * 移去此列表中指定位置的元素 (可选操作)。 将所有后续元素向左移动（将其索引减 1）。
   * @param index int
   */
  public void removeMetaGroup(int index);

  /**
   * 清除所有元数据组信息
   */
  public void removeAllMetaGroup();

  /**
   * 获取元数管理属性
   * @return AdministrationMetaGroup
   */
  public AdministrationMetaGroup getAdministrationMetaGroup();

  /**
   * 添加一个默认的元数管理属性,如果已经存在，则返回已存在属性
   * @return AdministrationMetaGroup
   */
  public AdministrationMetaGroup createAdministrationMetaGroup();

  /**
   * 获取元数描述属性
   * @return DescriptionMetaGroup
   */
  public DescriptionMetaGroup getDescriptionMetaGroup();

  /**
   * 添加一个默认的元数描述属性。如果已经存在，则返回已存在属性
   * @return DescriptionMetaGroup
   */
  public DescriptionMetaGroup createDescriptionMetaGroup();

  /**
   * 删除一个默认的元数描述属性
   */
  public void removeDescriptionMetaGroup();

 /**
  * 获取元数权益属性
  * @return RightsMetaGroup
  */
 public RightsMetaGroup getRightsMetaGroup();

 /**
  * 添加一个默认的元数权益属性。如果已经存在，则返回已存在属性
  * @return RightsMetaGroup
  */
 public RightsMetaGroup createRightsMetaGroup();

 /**
  * 删除一个默认的元数权益属性
  */
 public void removeRightsMetaGroup();

 /**
  * 获取元数特征属性
  * @return CharacteristicMetaGroup
  */
public CharacteristicMetaGroup getCharacteristicMetaGroup();

/**
 * 添加一个默认的元数特征属性。如果已经存在，则返回已存在属性
 * @return CharacteristicMetaGroup
 */
public CharacteristicMetaGroup createCharacteristicMetaGroup();


 /**
  * 添加一个默认的文本特征属性组
  * @return CharacteristicMetaGroup
  */
 public CharacteristicMetaGroup addCharacteristicMetaGroupOfTextCIMetaGroupType();

 /**
  * 添加一个默认的图像特征属性组
  * @return CharacteristicMetaGroup
  */
 public CharacteristicMetaGroup addCharacteristicMetaGroupOfImageCIMetaGroupType();

 /**
  * 添加一个默认的关键帧特征属性组
  * @return CharacteristicMetaGroup
  */
 public CharacteristicMetaGroup addCharacteristicMetaGroupOfKeyFrameMetaGroupType();

 /**
  * 添加一个默认的图形图表特征属性组
  * @return CharacteristicMetaGroup
  */
 public CharacteristicMetaGroup addCharacteristicMetaGroupOfGraphCIMetaGroupType();

 /**
  * 添加一个默认的多媒体特征属性组
  * @return CharacteristicMetaGroup
  */
 public CharacteristicMetaGroup addCharacteristicMetaGroupOfMultimediaCIMetaGroupType();

 /**
  * 添加一个默认的音频特征属性组
  * @return CharacteristicMetaGroup
  */
 public CharacteristicMetaGroup addCharacteristicMetaGroupOfAudioCIMetaGroupType();

 /**
  * 添加一个默认的新华社音频特征属性组
  * @return CharacteristicMetaGroup
  */
 public CharacteristicMetaGroup addCharacteristicMetaGroupOfXinhuaAudioCIMetaGroupType();

 /**
  * 添加一个默认的视频属性组
  * @return CharacteristicMetaGroup
  */
 public CharacteristicMetaGroup addCharacteristicMetaGroupOfVideoCIMetaGroupType();

 /**
  * 添加一个默认的新华社视频属性组
  * @return CharacteristicMetaGroup
  */
 public CharacteristicMetaGroup addCharacteristicMetaGroupOfXinhuaVideoCIMetaGroupType();

 /**
  * 添加一个默认的应用软件特征属性组
  * @return CharacteristicMetaGroup
  */
 public CharacteristicMetaGroup addCharacteristicMetaGroupOfAppCIMetaGroupType();

 /**
  * 添加一个默认的稿件特征属性组
  * @return CharacteristicMetaGroup
  */
 public CharacteristicMetaGroup addCharacteristicMetaGroupOfPaperCIMetaGroupType();

 /**
  * 删除一个默认的元数特征属性
  */
 public void removeCharacteristicMetaGroup();

}
