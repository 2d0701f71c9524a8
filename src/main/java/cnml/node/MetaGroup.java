/*
 * Declares what one metadata group node offers: integer kind codes 0 through 19, generic XPath
 * accessors that return a node as Object, node and value lists as raw List, and text as String, a
 * text setter that may throw CNMLException, asXML serialization, and typed accessors for each
 * metadata item a group can carry. Most single-valued items come as a get, remove and add trio.
 * The repeatable items Abstract, SourceInfo, Comment and Coverage instead use a raw List, an index
 * getter, an index remover and one or more add variants. getType returns a plain int alongside
 * those codes.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 *
 * <p>Title: 新华社通讯元数据基础类</p>
 * <p>Description: 针对新华社通讯元数据模型的设计所产生的基础类
 * 作为新华社通讯元数据基础类，它可以是各独立的元数据组作为其子元素，也可以作为基础子元素
 * 加上具体的属性，生成某一种具体的元数据对象，如PaperMeta对象。</p>
 */

public interface MetaGroup {

  /**
   * 本元数据组的类型：基础组类型
   */
  public static final int BASEMETAGROUPTYPE = 0;

  /**
   * 本元数据组的类型：管理属性组类型
   */
  public static final int ADMINISTRATIONMETAGROUPTYPE = 1;

  /**
   * 本元数据组的类型：新华社管理属性组类型
   */
  public static final int XINHUAADMINSTRATIVEMETAGROUPTYPE = 2;

  /**
   * 本元数据组的类型：描述属性组类型
   */
  public static final int DESCRIPTIONMETAGROUPTYPE = 3;

  /**
   * 本元数据组的类型：新华社描述属性组类型
   */
  public static final int XINHUADESCRIPTIONMETAGROUPTYPE = 4;

  /**
   * 本元数据组的类型：权益属性组类型
   */
  public static final int RIGHTSMETAGROUPTYPE = 5;

  /**
   * 本元数据组的类型：特征属性组基础类型
   */
  public static final int CHARACTERISTICMETAGROUPTYPE = 6;

  /**
   * 本元数据组的类型：文本特征属性组类型
   */
  public static final int TEXTCIMETAGROUPTYPE = 7;

  /**
   * 本元数据组的类型：图像特征属性组类型
   */
  public static final int IMAGECIMETAGROUPTYPE = 8;

  /**
   * 本元数据组的类型：关键帧特征属性组类型
   */
  public static final int KEYFRAMEMETAGROUPTYPE = 9;

  /**
   * 本元数据组的类型：图形特征属性组类型
   */
  public static final int GRAPHCIMETAGROUPTYPE = 10;

  /**
   * 本元数据组的类型：多媒体特征属性组类型
   */
  public static final int MULTIMEDIACIMETAGROUPTYPE = 11;

  /**
   * 本元数据组的类型：音频特征属性组类型
   */
  public static final int AUDIOCIMETAGROUPTYPE = 12;

  /**
   * 本元数据组的类型：新华社音频特征属性组类型
   */
  public static final int XINHUAAUDIOCIMETAGROUPTYPE = 13;

  /**
   * 本元数据组的类型：视频频特征属性组类型
   */
  public static final int VIDEOCIMETAGROUPTYPE = 14;

  /**
   * 本元数据组的类型：新华社视频音频特征属性组类型
   */
  public static final int XINHUAVIDEOCIMETAGROUPTYPE = 15;

  /**
   * 本元数据组的类型：应用程序特征属性组类型
   */
  public static final int APPCIMETAGROUPTYPE = 16;

  /**
   * 本元数据组的类型：文本稿件特征属性组类型
   */
  public static final int PAPERCIMETAGROUPTYPE = 17;

  /**
   * 本元数据组的类型：工艺属性组类型
   */
  public static final int PROCESSMETAGROUPTYPE = 18;

  /**
   * 本元数据组的类型：文本稿件元数据组类型
   */
  public static final int PAPERMETAGROUPTYPE = 19;

  /**
   * 供MetaInfo类兼容获取子元素的接口,作用在cnml.mainNode节点上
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
   * 根据常用的XPath表达式获取节点集合中所有第一个非空的详细信息:
   * @param xPath String
   * @return List
   */
  public List getValuesByXPath(String xPath);

  /**
   * 获取本元数据组的XPath
   * @return String
   */
  public String getXPath();

  /**
   * 设置稿件元数据项的属性值，如设置稿件林地数据组的标题值
   * @param value String
   * @throws CNMLException
   */
  public void setValueByXPath(String xPath, String value) throws CNMLException;

  /**
   * 将元数据内容转换为XML格式的字符串
   * @return String
   */
  public String asXML();

  /**
   * 获取本元数据组为内部维护的元数据项所提供的ID属性
   * @return String
   */
  public String getIdAttr();

  /**
   * 设置本元数据组为内部维护的元数据项所提供的ID属性
   * @param idAttr String
   */
  public void setIdAttr(String idAttr);

  /**
   * 获取本元数据组的外部ID描述属性
   * @return String
   */
  public String getEidAttr();

  /**
   * 设置本元数据组的外部ID描述属性
   * @param eidAttr String
   */
  public void setEidAttr(String eidAttr);

  /**
   * 获取与本元数据组相关的外部元数据描述
	 * 该元数据项只用于供内部系统进行稿件与稿件之间的关系表达，所以不允许无范围无数量限制的生成。
   * 但是相对于仅在解析数据时，某个数据项不存在返回值，该方法返回一个null值
	 * 所以必须判断其是否有相应的数据返回。
   * @return MetaItemNotes
   */
  public MetaItemNotes getMetaItemNotes();

  /**
   * 创建与本元數据项相关的外部元數据描述关联关系，返回新创建实例
	 * 如果已经存在，则返回存在实例,否则返回新创建的实例
   * @return MetaItemNotes
   */
  public MetaItemNotes createMetaItemNotes();

  /**
   * 彻底删除与本元數据项相关的外部元數据描述关联关系，抛空
   */
  public void removeMetaItemNotes();


  /**
   * 添加与本元數据项相关的外部元數据描述关联关系，返回新实例
   * @return MetaItemNotes
   */
  public MetaItemNotes addMetaItemNotes();

  /**
   * 探测获取ID元数据项
   * @return Id
   */
  public Id getId();

  /**
   * 添加一个默认的ID元数据项(本节点不允许多个该子元素)
   * @return Id
   */
  public Id addIdOf();

  /**
   * 添加稿件的ID号,一般是获取新华社在内部系统中加入的记录编号属性作为ID号，
   * 由外部用户干预添加
   * @return Id
   */
  public Id addId();

  /**
   * 添加带有元数据类型的稿件id,并强制转换成具体的Id类型
   * 一般是获取新华社在内部系统中加入的记录编号属性作为ID号，
   * 由外部用户干预添加
   * @return Id
   */
  public Id addIdOfStringMetaType();

  /**
   * 添加不带元数据类型的稿件id,并强制转换成具体的Id类型
   * 一般是获取新华社在内部系统中加入的记录编号属性作为ID号，
   * 由外部用户干预添加
   * @return Id
   */
  public Id addIdOfstring();

  /**
   * 探测获取状态元数据项
   * @return Status
   */
  public Status getStatus();

  /**
   * 添加一个默认的状态元数据项(本节点不允许多个该子元素)
   * @return Status
   */
  public Status addStatusOf();

  /**
   * 添加稿件档案在系统中的录排标识信息(页标，区，当前校对状态等)
   * 详见File_Status统计码表manager
   * @return Status
   */
  public Status addStatus();

  /**
   * 添加带有元数据类型的稿件档案在系统中的录排标识信息(页标，区，当前校对状态等)
   * 详见File_Status统计码表manager
   * @return Status
   */
  public Status addStatusOfStringMetaType();

  /**
   * 获取提供稿件档案的单位属性描述
   * @return Provider
   */
  public Provider getProvider();

  /**
   * 删除提供稿件档案的单位属性描述，抛空属性
   * @throws CNMLException
   */
  public void removeProvider() throws CNMLException;

  /**
   * 添加提供稿件档案的Stencode 属性,方便参考
   * 详见Stencode参考表manager
   * @return Provider
   */
  public Provider addProvider();

  /**
   * 获取原稿的相关标识元数据项
   * @return OriginalItemIds
   */
  public OriginalItemIds getOriginalItemIds();

  /**
   * 删除子元原稿的相关标识元数据项，抛空
   * @throws CNMLException
   */
  public void removeOriginalItemIds() throws CNMLException;

  /**
   * 添加原稿的相关标识元数据项属性
   * @return OriginalItemIds
   */
  public OriginalItemIds addOriginalItemIds();

  /**
   * 第一次创建时间,记录新华社为稿件建档时选择的日期属性
   * @return FirstCreateTime
   */
  public FirstCreateTime getFirstCreateTime();


  /**
   * 删除子元原稿的首次创建时间，抛空
   * @throws CNMLException
   */
  public void removeFirstCreateTime() throws CNMLException;

  /**
   * 添加稿件的首次创建时间属性<BR>
   * [字符型,18位]用来表示[年(4位)月(2位)日(2位)时(2位)分(2位)秒(2位)]的日期
   * @return FirstCreateTime
   */
  public FirstCreateTime addFirstCreateTime();

  /**
   * 当前修订时间
   * @return CurrentRevisionTime
   */
  public CurrentRevisionTime getCurrentRevisionTime();

  /**
   * 删除子元原稿的当前修订时间，抛空
   * @throws CNMLException
   */
  public void removeCurrentRevisionTime() throws CNMLException;

  /**
   * 添加当前修订时间各类状态的时间值<BR>PBWritetime　排版时间　VerificationWritetime 校对时间<BR>
   * [字符型,18位]用来表示[年(4位)月(2位)日(2位)时(2位)分(2位)秒(2位)]的日期
   * 主要用来标志相对于首次创建时间而言有所改动的时间值
   * @return CurrentRevisionTime
   */
  public CurrentRevisionTime addCurrentRevisionTime();

  /**
   * 处理优先级，记录稿件的处理优先级　101:超级减发　301:一般优稿　
   * @return ProcessPriority
   */
  public ProcessPriority getProcessPriority();

  /**
   * 删除处理优先级属性，抛空
   * @throws CNMLException
   */
  public void removeProcessPriority() throws CNMLException;


  /**
   * 添加稿件处理的优先级属性,方式超过最大优先级值
   * @return ProcessPriority
   */
  public ProcessPriority addProcessPriority();


  /**
   * 获取紧急程度
   * @return Urgency
   */
  public Urgency getUrgency();


  /**
   * 删除紧急程度，抛空
   * @throws CNMLException
   */
  public void removeUrgency() throws CNMLException;

  /**
   * 添加0－---最易接受

1--预约

2--不接受

3--专题

4--约稿

5--选用

6--报刊文摘

7--高额

8--网刊
   * @return Urgency
   */
  public Urgency addUrgency();

  /**
   * 获取重要程度
   * @return Importance
   */
  public Importance getImportance();

  /**
   * 删除重要程度，抛空
   * @throws CNMLException
   */
  public void removeImportance() throws CNMLException;


  /**
   * 添加重要程度属性
   * 100----一般稿
   * 200----大稿
   * @return Importance
   */
  public Importance addImportance();

  /**
   * 获取检索级别，指稿件档案可被检索的最高级别
   * @return ConfidentialLevel
   */
  public ConfidentialLevel getConfidentialLevel();

  /**
   * 去除检索级别，抛空
   * @throws CNMLException
   */
  public void removeConfidentialLevel() throws CNMLException;


  /**
   * 添加保密级别属性
   * 0级最低，9级最高
   * @return ConfidentialLevel
   */
  public ConfidentialLevel addConfidentialLevel();

  /**
   * 有效时间
   * @return ValidTime
   */
  public ValidTime getValidTime();

  /**
   * 去除有效时间
   * @throws CNMLException
   */
  public void removeValidTime() throws CNMLException;


  /**
   * 添加有效时间属性
   * [字符型,18位]用来表示[年(4位)月(2位)日(2位)时(2位)分(2位)秒(2位)]的日期
   * @return ValidTime
   */
  public ValidTime addValidTime();


  /**
   * 失效时间
   * @return InvalidTime
   */
  public InvalidTime getInvalidTime();

  /**
   * 去除失效时间
   * @throws CNMLException
   */
  public void removeInvalidTime() throws CNMLException;

  /**
   * 添加失效时间属性
   * [字符型,18位]用来表示[年(4位)月(2位)日(2位)时(2位)分(2位)秒(2位)]的日期
   * @return InvalidTime
   */
  public InvalidTime addInvalidTime();

  /**
   * 修改记录
   * @return RevisionRecords
   */
  public RevisionRecords getRevisionRecords();

  /**
   * 去除修改记录
   * @throws CNMLException
   */
  public void removeRevisionRecords() throws CNMLException;

  /**
   * 添加修改记录属性
   * 记录档案在流程过程中的每次改动
   * @return RevisionRecords
   */
  public RevisionRecords addRevisionRecords();

  /**
   * 是否直接发稿
   * @return IsDirectSend
   */
  public IsDirectSend getIsDirectSend();

  /**
   * 去除是否直接发稿
   * @throws CNMLException
   */
  public void removeIsDirectSend() throws CNMLException;

  /**
   * 添加是否直接发稿属性
   * T－－　直接发稿
F－－　非直接发稿
   * @return IsDirectSend
   */
  public IsDirectSend addIsDirectSend();

  /**
   * 稿件标题
   * @return Titles
   */
  public Titles getTitles();


  /**
   * 添加稿件的标题属性
   * @return Titles
   */
  public Titles addTitles();

  /**
   * 获取稿件语种
   * @return Language
   */
  public Language getLanguage();

  /**
   * 去除稿件语种
   * @throws CNMLException
   */
  public void removeLanguage() throws CNMLException;


  /**
   * 添加稿件语体信息属性
   * @return Language
   */
  public Language addLanguage();

  /**
   * From here to getType the single-valued items follow one shape: getX, removeX and addX. No
   * getter signature promises a non-null result, so test what it returns before using it.
   */
  public Creators getCreators();

  /**
   * Every remove from here to getType that takes no index is declared to throw the checked
   * CNMLException, so each caller must catch or declare it. The index-based removes for repeatable
   * items declare no checked exception.
   */
  public void removeCreators() throws CNMLException;


  /**
   * addCreators hands back a Creators object for the caller to fill. Nothing in the signature says
   * whether a second call reuses the existing item or adds another, so check getCreators first
   * when only one is wanted.
   */
  public Creators addCreators();

  /**
   * DateTimes is its own item, separate from FirstCreateTime, CurrentRevisionTime, ValidTime and
   * InvalidTime declared earlier, each of which keeps its own get, remove and add.
   */
  public DateTimes getDateTimes();

  public void removeDateTimes() throws CNMLException;


  public DateTimes addDateTimes();

  /**
   * Abstract is repeatable, so there is no single getter. It is read as a raw List whose elements
   * need a cast, plus positional access through getAbstract and removeAbstract.
   */
  public List getAbstractList();

  /**
   * The signature sets no range on index, so bound it by the size of getAbstractList() to request
   * only positions that exist.
   */
  public Abstract getAbstract(int index);

  /**
   * Removal works by position and declares no checked exception. An index read before a removal
   * may point to a different Abstract afterwards, so re-read the list after each removal.
   */
  public void removeAbstract(int index);


  /**
   * All three add methods return Abstract and differ only by name, not by a parameter. Adding
   * another variant means a new method here and an implementation in every class that implements
   * this interface.
   */
  public Abstract addAbstract();

  public Abstract addAbstractOfNameComponentType();

  public Abstract addAbstractOfLocalStringMetaType();

  /**
   * SubjectCodes, Keywords, SpecialTopics and Genres are single items reached without an index,
   * unlike the repeatable Abstract list above.
   */
  public SubjectCodes getSubjectCodes();

  public void removeSubjectCodes() throws CNMLException;


  public SubjectCodes addSubjectCodes();

  public Keywords getKeywords();

  public void removeKeywords() throws CNMLException;


  public Keywords addKeywords();

  public SpecialTopics getSpecialTopics();

  public void removeSpecialTopics() throws CNMLException;


  public SpecialTopics addSpecialTopics();

  public Genres getGenres();

  public void removeGenres() throws CNMLException;


  public Genres addGenres();

  /**
   * Contributors is a separate item from Creators, and each has its own remove, so clearing both
   * takes two calls.
   */
  public Contributors getContributors();

  public void removeContributors() throws CNMLException;


  public Contributors addContributors();

  /**
   * SourceInfo uses the same repeatable layout as Abstract: a raw List, positional get and remove
   * with no checked exception, and a single add.
   */
  public List getSourceInfoList();

  public SourceInfo getSourceInfo(int index);

  public void removeSourceInfo(int index);


  public SourceInfo addSourceInfo();

  public Locations getLocations();

  public void removeLocations() throws CNMLException;


  public Locations addLocations();

  public AudienceInfo getAudienceInfo();

  public void removeAudienceInfo() throws CNMLException;


  public AudienceInfo addAudienceInfo();

  /**
   * Comment repeats the Abstract layout in full, including the NameComponentType and
   * LocalStringMetaType add variants below.
   */
  public List getCommentList();

  public Comment getComment(int index);

  public void removeComment(int index);


  public Comment addComment();

  public Comment addCommentOfNameComponentType();

  public Comment addCommentOfLocalStringMetaType();

  public DisplayOrder getDisplayOrder();

  public void removeDisplayOrder() throws CNMLException;


  public DisplayOrder addDisplayOrder();

  /**
   * SubtitleForm and Subtitles below are two different item types, each with its own get, remove
   * and add.
   */
  public SubtitleForm getSubtitleForm();

  public void removeSubtitleForm() throws CNMLException;


  public SubtitleForm addSubtitleForm();

  public Subtitles getSubtitles();

  public void removeSubtitles() throws CNMLException;


  public Subtitles addSubtitles();

  public ProgramType getProgramType();

  public void removeProgramType() throws CNMLException;


  public ProgramType addProgramType();

  public ProgramForm getProgramForm();

  public void removeProgramForm() throws CNMLException;


  public ProgramForm addProgramForm();

  /**
   * Coverage is the last repeatable item. Unlike Abstract and Comment, it has a single add with no
   * named variants.
   */
  public List getCoverageList();

  public Coverage getCoverage(int index);

  public void removeCoverage(int index);


  public Coverage addCoverage();

  public Characters getCharacters();

  public void removeCharacters() throws CNMLException;


  public Characters addCharacters();

  public Features getFeatures();

  public void removeFeatures() throws CNMLException;


  public Features addFeatures();

  public ISRC getISRC();

  public void removeISRC() throws CNMLException;


  public ISRC addISRC();

  public AppendFlag getAppendFlag();

  public void removeAppendFlag() throws CNMLException;


  public AppendFlag addAppendFlag();

  public CopyrightHolder getCopyrightHolder();

  public void removeCopyrightHolder() throws CNMLException;


  public CopyrightHolder addCopyrightHolder();

  public CopyrightLevel getCopyrightLevel();

  public void removeCopyrightLevel() throws CNMLException;


  public CopyrightLevel addCopyrightLevel();

  public CopyrightDeclare getCopyrightDeclare();

  public void removeCopyrightDeclare() throws CNMLException;


  public CopyrightDeclare addCopyrightDeclare();

  public AuthorizedUsageInfo getAuthorizedUsageInfo();

  public void removeAuthorizedUsageInfo() throws CNMLException;


  public AuthorizedUsageInfo addAuthorizedUsageInfo();


  /**
   * removeId is the remove counterpart of getId and the addId variants declared near the top,
   * placed here apart from them.
   */
  public void removeId() throws CNMLException;


  /**
   * With only List and CNMLException imported, Format here can only resolve to a type in
   * cnml.node, not java.text.Format. The same goes for Duration, Position, Size and the other item
   * types below.
   */
  public Format getFormat();

  public void removeFormat() throws CNMLException;


  public Format addFormat();

  public Rendition getRendition();

  public void removeRendition() throws CNMLException;


  public Rendition addRendition();

  public MediaType getMediaType();

  public void removeMediaType() throws CNMLException;


  public MediaType addMediaType();

  /**
   * WordCount, SizeInBytes, LineCount and the other count-like items are returned as item objects,
   * not as int or long. This interface itself therefore does no numeric range or overflow
   * checking.
   */
  public WordCount getWordCount();

  public void removeWordCount() throws CNMLException;


  public WordCount addWordCount();

  public SizeInBytes getSizeInBytes();

  public void removeSizeInBytes() throws CNMLException;


  public SizeInBytes addSizeInBytes();

  public Encoding getEncoding();

  public void removeEncoding() throws CNMLException;


  public Encoding addEncoding();

  public MIMEType getMIMEType();

  public void removeMIMEType() throws CNMLException;


  public MIMEType addMIMEType();

  public Notation getNotation();

  public void removeNotation() throws CNMLException;


  public Notation addNotation();

  public ParaMode getParaMode();

  public void removeParaMode() throws CNMLException;


  public ParaMode addParaMode();

  public MaxWordsOfLine getMaxWordsOfLine();

  public void removeMaxWordsOfLine() throws CNMLException;


  public MaxWordsOfLine addMaxWordsOfLine();

  public LineCount getLineCount();

  public void removeLineCount() throws CNMLException;


  public LineCount addLineCount();

  /**
   * IsCDATA and IsMonospaced are flag-like items kept as their own types rather than booleans.
   * Whether such an item exists is a separate question from the value it holds.
   */
  public IsCDATA getIsCDATA();

  public void removeIsCDATA() throws CNMLException;


  public IsCDATA addIsCDATA();

  public IsMonospaced getIsMonospaced();

  public void removeIsMonospaced() throws CNMLException;


  public IsMonospaced addIsMonospaced();

  public ColorType getColorType();

  public void removeColorType() throws CNMLException;


  public ColorType addColorType();

  public Orientation getOrientation();

  public void removeOrientation() throws CNMLException;


  public Orientation addOrientation();

  /**
   * PixelWidth and PixelHeight are separate from FrameWidth and FrameHeight further down, and each
   * pair is read, removed and added on its own.
   */
  public PixelWidth getPixelWidth();

  public void removePixelWidth() throws CNMLException;


  public PixelWidth addPixelWidth();

  public PixelHeight getPixelHeight();

  public void removePixelHeight() throws CNMLException;


  public PixelHeight addPixelHeight();

  public Resolution getResolution();

  public void removeResolution() throws CNMLException;


  public Resolution addResolution();

  public FilmNumber getFilmNumber();

  public void removeFilmNumber() throws CNMLException;


  public FilmNumber addFilmNumber();

  public TimeCode getTimeCode();

  public void removeTimeCode() throws CNMLException;


  public TimeCode addTimeCode();

  public FrameFilePath getFrameFilePath();

  public void removeFrameFilePath() throws CNMLException;


  public FrameFilePath addFrameFilePath();

  public Ratio getRatio();

  public void removeRatio() throws CNMLException;


  public Ratio addRatio();

  public MediaFlag getMediaFlag();

  public void removeMediaFlag() throws CNMLException;


  public MediaFlag addMediaFlag();

  public MediaNumber getMediaNumber();

  public void removeMediaNumber() throws CNMLException;


  public MediaNumber addMediaNumber();

  public StartingPoint getStartingPoint();

  public void removeStartingPoint() throws CNMLException;


  public StartingPoint addStartingPoint();

  public Duration getDuration();

  public void removeDuration() throws CNMLException;


  public Duration addDuration();

  public Medium getMedium();

  public void removeMedium() throws CNMLException;


  public Medium addMedium();

  /**
   * The audio items from AudioSamplingFrequency to AudioChannelInfo sit in the same interface as
   * the text, image and paper items. Any group therefore exposes all of them, whatever its getType
   * value.
   */
  public AudioSamplingFrequency getAudioSamplingFrequency();

  public void removeAudioSamplingFrequency() throws CNMLException;


  public AudioSamplingFrequency addAudioSamplingFrequency();

  public BitDepth getBitDepth();

  public void removeBitDepth() throws CNMLException;


  public BitDepth addBitDepth();

  /**
   * DataRate and BitRate further down are separate item types, each with its own get, remove and
   * add.
   */
  public DataRate getDataRate();

  public void removeDataRate() throws CNMLException;


  public DataRate addDataRate();

  public AudioQuality getAudioQuality();

  public void removeAudioQuality() throws CNMLException;


  public AudioQuality addAudioQuality();

  public AudioChannel getAudioChannel();

  public void removeAudioChannel() throws CNMLException;


  public AudioChannel addAudioChannel();

  public LogContent getLogContent();

  public void removeLogContent() throws CNMLException;


  public LogContent addLogContent();

  public LogTimePoint getLogTimePoint();

  public void removeLogTimePoint() throws CNMLException;


  public LogTimePoint addLogTimePoint();

  public AudioChannelInfo getAudioChannelInfo();

  public void removeAudioChannelInfo() throws CNMLException;


  public AudioChannelInfo addAudioChannelInfo();

  public BitRate getBitRate();

  public void removeBitRate() throws CNMLException;


  public BitRate addBitRate();

  public FrameWidth getFrameWidth();

  public void removeFrameWidth() throws CNMLException;


  public FrameWidth addFrameWidth();

  public FrameHeight getFrameHeight();

  public void removeFrameHeight() throws CNMLException;


  public FrameHeight addFrameHeight();

  public VideoAspectRatio getVideoAspectRatio();

  public void removeVideoAspectRatio() throws CNMLException;


  public VideoAspectRatio addVideoAspectRatio();

  public VideoQuality getVideoQuality();

  public void removeVideoQuality() throws CNMLException;


  public VideoQuality addVideoQuality();

  public VideoSamplingFormat getVideoSamplingFormat();

  public void removeVideoSamplingFormat() throws CNMLException;


  public VideoSamplingFormat addVideoSamplingFormat();

  /**
   * KeyFrameInfo is an item accessor, distinct from the KEYFRAMEMETAGROUPTYPE code at the top,
   * which is declared as a group kind.
   */
  public KeyFrameInfo getKeyFrameInfo();

  public void removeKeyFrameInfo() throws CNMLException;


  public KeyFrameInfo addKeyFrameInfo();

  /**
   * System is the one return type here that shares a simple name with a java.lang class. A System
   * type declared in cnml.node would shadow java.lang.System throughout this package, so code here
   * that needs the standard class must write java.lang.System.
   */
  public System getSystem();

  public void removeSystem() throws CNMLException;


  public System addSystem();

  public StandardRate getStandardRate();

  public void removeStandardRate() throws CNMLException;


  public StandardRate addStandardRate();

  public CameraMotion getCameraMotion();

  public void removeCameraMotion() throws CNMLException;


  public CameraMotion addCameraMotion();

  public SceneRange getSceneRange();

  public void removeSceneRange() throws CNMLException;


  public SceneRange addSceneRange();

  public CameraAngle getCameraAngle();

  public void removeCameraAngle() throws CNMLException;


  public CameraAngle addCameraAngle();

  public NatureSound getNatureSound();

  public void removeNatureSound() throws CNMLException;


  public NatureSound addNatureSound();

  public CreateTool getCreateTool();

  public void removeCreateTool() throws CNMLException;


  public CreateTool addCreateTool();

  /**
   * PaperType and Area follow the usual layout. PaperType is a different item from the PaperName,
   * PaperDate and PaperNumber items further down.
   */
  public PaperType getPaperType();

  public void removePaperType() throws CNMLException;


  public PaperType addPaperType();

  public Area getArea();

  public void removeArea() throws CNMLException;


  public Area addArea();

  /**
   * ProcessMetadata has a getter and two add methods, addProcessMetadataOfProcessMetadataType and
   * addProcessMetadata, which differ only by name and both return ProcessMetadata.
   */
  public ProcessMetadata getProcessMetadata();

  public ProcessMetadata addProcessMetadataOfProcessMetadataType();

  public ProcessMetadata addProcessMetadata();

  public ArticleCount getArticleCount();

  public void removeArticleCount() throws CNMLException;


  public ArticleCount addArticleCount();

  /**
   * The page and paper items from here to PaperNumber each keep the single-valued layout: a get, a
   * remove that throws CNMLException, and an add.
   */
  public PageCode getPageCode();

  public void removePageCode() throws CNMLException;


  public PageCode addPageCode();

  public PageName getPageName();

  public void removePageName() throws CNMLException;


  public PageName addPageName();

  public Position getPosition();

  public void removePosition() throws CNMLException;


  public Position addPosition();

  public Size getSize();

  public void removeSize() throws CNMLException;


  public Size addSize();

  public PaperName getPaperName();

  public void removePaperName() throws CNMLException;


  public PaperName addPaperName();

  public PaperDate getPaperDate();

  public void removePaperDate() throws CNMLException;


  public PaperDate addPaperDate();

  public PaperNumber getPaperNumber();

  public void removePaperNumber() throws CNMLException;


  public PaperNumber addPaperNumber();

  /**
   * getType returns a plain int, so nothing in this signature limits it to the 0 to 19 codes
   * declared at the top. A caller that switches on it needs a default branch for other values.
   */
  public int getType();

}
