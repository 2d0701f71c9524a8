package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * CharacteristicMetaGroup的接口：属性节点，与各种媒体相关的一组特性信息
 */
public interface CharacteristicMetaGroup {
    //CharacteristicMetaGroup(基本)
    static final int CHARACTERISTICMETAGROUPTYPE = 0;

    //TextCIMetaGroup
    static final int TEXTCIMETAGROUPTYPE = 1;

    //ImageCIMetaGroup
    static final int IMAGECIMETAGROUPTYPE = 2;

    //KeyFrameCIMetaGroup
    static final int KEYFRAMEMETAGROUPTYPE = 3;

    //GraphCIMetaGroup
    static final int GRAPHCIMETAGROUPTYPE = 4;

    //MultimediaCIMetaGroup
    static final int MULTIMEDIACIMETAGROUPTYPE = 5;

    //AudioCIMetaGroup
    static final int AUDIOCIMETAGROUPTYPE = 6;

    //XinhuaAudioCIMetaGroup
    static final int XINHUAAUDIOCIMETAGROUPTYPE = 7;

    //VideoCIMetaGroup
    static final int VIDEOCIMETAGROUPTYPE = 8;

    //XinhuaVideoCIMetaGroup
    static final int XINHUAVIDEOCIMETAGROUPTYPE = 9;

    //AppCIMetaGroup
    static final int APPCIMETAGROUPTYPE = 10;

    //PaperCIMetaGroup
    static final int PAPERCIMETAGROUPTYPE = 11;


    /**
     * 取XPath指定的节点
     * @param nodeXPath xpath 路径
     * @return 节点对象
     */
    Object getNodeByXPath(String nodeXPath);

    /**
     * 取XPath指定的所有节点
     * @param nodeXPath xpath 路径
     * @return 节点对象列表
     */
    List getNodesByXPath(String nodeXPath);

    /**
     *取指定path的值
     * @param nodeXPath String
     * @return String
     */
    String getValueByXPath(String nodeXPath);

    /**
     *取指定path的值,如 Format 有多个
     * @param nodeXPath String
     * @return List
     */
    List getValuesByXPath(String nodeXPath);

    /**
     * 取当前节点的XPath
     * @return String
     */
    String getXPath();

    /**
     *设置指定path的值
     * @param nodeXPath String
     * @param text String
     * @throws CNMLException
     */
    void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    /**
     *取当前节点的XML，包含其所有子节点
     * @return String
     */
    String asXML();

    /**
     *取ID属性
     * @return String
     */
    String getIdAttr();

    /**
     *设置ID属性
     * @param id String
     */
    void setIdAttr(String id);

    /**
     *取EID属性
     * @return String
     */
    String getEidAttr();

    /**
     *设置EID属性
     * @param eid String
     */
    void setEidAttr(String eid);

    /**
     * 取媒体说明信息
     * @return 媒体说明信息
     */
    MetaItemNotes getMetaItemNotes();

    /**
     * 建立一个媒体说明信息
     * @return 生成的媒体说明信息
     */
    MetaItemNotes createMetaItemNotes();

    /**
     *删除媒体说明信息
     */
    void removeMetaItemNotes();

    /**
     * 取唯一标识号内容
     * @return 唯一标识号内容
     */
    Id getId();

    /**
     * 取唯一标识号的文本
     * @return 唯一标识号的文本
     */
    String getIdText();

    /**
     * 建立一个唯一标识号内容
     * @return 生成的唯一标识号内容
     */
    Id createId();

    /**
     * 建立一个唯一标识号内容, 文本为text
     *
     * @param text 标识号文本
     * @return 生成的唯一标识号内容
     */
    Id createIdWithText(String text);

    /**
     * 设置唯一标识号节点的值, 如果没有节点就创建一个, 有多个则修改第一个.
     * @param text String
     */
    void setIdText(String text);

    /**
     *删除唯一标识号内容
     */
    void removeId();

    /**
     * 取媒体存储格式信息
     * @return 媒体存储格式
     */
    Format getFormat();

    /**
     * 建立一个存储格式
     * @return 建立的存储格式
     */
    Format createFormat();

    /**
     * 删除媒体存储格式
     */
    void removeFormat();

    /**
     * 取呈现形式
     * @return 媒体呈现形式
     */
    Rendition getRendition();

    /**
     * 取媒体呈现形式的文本
     * @return String
     */
    String getRenditionText();

    /**
     * 建立一个媒体呈现形式
     * @return 生成的媒体呈现形式
     */
    Rendition createRendition();

    /**
     * 建立一个媒体呈现形式, 文本为text
     * @param text String
     * @return Rendition
     */
    Rendition createRenditionWithText(String text);

    /**
     * 设置媒体呈现形式的文本
     * @param text String
     */
    void setRenditionText(String text);

    /**
     * 删除媒体呈现形式
     */
    void removeRendition();

    /**
     * 取媒体的介质
     * @return 媒体介质
     */
    MediaType getMediaType();

    /**
     * 建立一个媒体介质
     * @return 生成的媒体介质
     */
    MediaType createMediaType();

    /**
     * 删除媒体的介质
     */
    void removeMediaType();

    /**
     * 取媒体中字数
     * @return 媒体中字数
     */
    WordCount getWordCount();

    /**
     * 取媒体中字数的文本
     * @return String
     */
    String getWordCountText();

    /**
     * 建立一个媒体中字数
     * @return 生成的媒体中字数
     */
    WordCount createWordCount();

    /**
     * 建立一个媒体中字数, 文本为text
     * @param text String
     * @return WordCount
     */
    WordCount createWordCountWithText(String text);

    /**
     * 设置媒体中字数的文本
     * @param text String
     */
    void setWordCountText(String text);

    /**
     *删除媒体中字数
     */
    void removeWordCount();

    /**
     * 取媒体大小
     * @return 媒体大小
     */
    SizeInBytes getSizeInBytes();

    /**
     * 取媒体大小的文本
     * @return String
     */
    String getSizeInBytesText();

    /**
     * 建立一个媒体大小
     * @return 生成的媒体大小
     */
    SizeInBytes createSizeInBytes();

    /**
     * 建立一个媒体大小, 文本为text
     * @param text String
     * @return SizeInBytes
     */
    SizeInBytes createSizeInBytesWithText(String text);

    /**
     * 设置媒体大小的文本
     * @param text String
     */
    void setSizeInBytesText(String text);

    /**
     *删除媒体大小
     */
    void removeSizeInBytes();

    /**
     * 取编码格式
     * @return 编码格式信息
     */
    Encoding getEncoding();

    /**
     * 创建一个编码格式
     * @return 生成的编码格式
     */
    Encoding createEncoding();

    /**
     * 删除编码格式信息
     */
    void removeEncoding();

    /**
     * 取媒体文件的MIME类型名称
     * @return MIME类型信息
     */
    MIMEType getMIMEType();

    /**
     * 创建一个MIME类型名称
     * @return 生成MIME类型名称的信息
     */
    MIMEType createMIMEType();

    /**
     * 删除MIME类型名称
     */
    void removeMIMEType();

    /**
     * 取标记语言名称信息
     * @return 标记语言名称
     */
    Notation getNotation();

    /**
     * 创建一个标记语言名称
     * @return 标记语言信息
     */
    Notation createNotation();

    /**
     * 删除标记语言名称
     */
    void removeNotation();

    /**
     *加一个媒体说明信息
     * @return 媒体说明信息
     */
    MetaItemNotes addMetaItemNotes();

    /**
     * 加一个唯一标识号内容
     * @return 唯一标识号内容
     */
    Id addId();

    /**
     * 加一个存储格式信息
     * @return 存储格式
     */
    Format addFormat();

    /**
     * 加一个媒体呈现形式
     * @return 媒体呈现形式
     */
    Rendition addRendition();

    /**
     * 加一个媒体的介质
     * @return 媒体介质
     */
    MediaType addMediaType();

    /**
     * 加一个媒体中字数
     * @return 媒体中字数
     */
    WordCount addWordCount();

    /**
     * 加一个媒体大小
     * @return 媒体大小
     */
    SizeInBytes addSizeInBytes();

    /**
     * 加一个编码格式
     * @return 编码格式
     */
    Encoding addEncoding();

    /**
     * 加一个媒体文件的MIME类型名称
     * @return MIME类型名称
     */
    MIMEType addMIMEType();

    /**
     * 加一个媒体文件的标记语言名称
     * @return 标记语言名称
     */
    Notation addNotation();

    /**
     * 取段落方向
     * @return 段落方向
     */
    ParaMode getParaMode();

    /**
     * 删除段落方向
     */
    void removeParaMode() throws CNMLException;

    /**
     * 增加段落方向
     * @return 段落方向
     */
    ParaMode addParaMode();

    /**
     * 取行最多字数
     * @return 取行最多字数
     */
    MaxWordsOfLine getMaxWordsOfLine();

    /**
     * 删除行最多字数
     */
    void removeMaxWordsOfLine() throws CNMLException;

    /**
     * 增加行最多字数
     * @return 行最多字数
     */
    MaxWordsOfLine addMaxWordsOfLine();

    /**
     * 取行数
     * @return 行数
     */
    LineCount getLineCount();

    /**
     * 删除行数
     */
    void removeLineCount() throws CNMLException;

    /**
     * 增加行数
     * @return 行数
     */
    LineCount addLineCount();

    /**
     * 取是否CDATA格式
     * @return 是否CDATA格式
     */
    IsCDATA getIsCDATA();

    /**
     * 删除是否CDATA格式
     */
    void removeIsCDATA() throws CNMLException;

    /**
     * 增加是否CDATA格式
     * @return 是否CDATA格式
     */
    IsCDATA addIsCDATA();

    /**
     * 取是否等宽排版
     * @return 是否等宽排版
     */
    IsMonospaced getIsMonospaced();

    /**
     * 删除是否等宽排版
     */
    void removeIsMonospaced() throws CNMLException;

    /**
     * 增加是否等宽排版
     * @return 是否等宽排版
     */
    IsMonospaced addIsMonospaced();

    /**
     * 取色彩类型
     * @return 色彩类型
     */
    ColorType getColorType();

    /**
     * 删除色彩类型
     */
    void removeColorType() throws CNMLException;

    /**
     * 增加色彩类型
     * @return 色彩类型
     */
    ColorType addColorType();

    /**
     * 取版式方向
     * @return 版式方向
     */
    Orientation getOrientation();

    /**
     * 删除版式方向
     */
    void removeOrientation() throws CNMLException;

    /**
     * 增加版式方向
     * @return 版式方向
     */
    Orientation addOrientation();

    /**
     * 取像素宽度
     * @return 像素宽度
     */
    PixelWidth getPixelWidth();

    /**
     * 删除像素宽度
     */
    void removePixelWidth() throws CNMLException;

    /**
     * 增加像素宽度
     * @return 像素宽度
     */
    PixelWidth addPixelWidth();

    /**
     * 取像素高度
     * @return 像素高度
     */
    PixelHeight getPixelHeight();

    /**
     * 删除像素高度
     */
    void removePixelHeight() throws CNMLException;

    /**
     * 增加像素高度
     * @return 像素高度
     */
    PixelHeight addPixelHeight();

    /**
     * 取分辨率信息
     * @return 分辨率信息
     */
    Resolution getResolution();

    /**
     * 删除分辨率信息
     */
    void removeResolution() throws CNMLException;

    /**
     * 增加分辨率信息
     * @return 分辨率信息
     */
    Resolution addResolution();

    /**
     * 取胶片路径
     * @return 胶片路径
     */
    FilmNumber getFilmNumber();

    /**
     * 删除胶片路径
     */
    void removeFilmNumber() throws CNMLException;

    /**
     * 增加胶片路径
     * @return 胶片路径
     */
    FilmNumber addFilmNumber();

    /**
     * 获取时间码
     * @return 时间码
     */
    TimeCode getTimeCode();

    /**
     * 删除时间码
     */
    void removeTimeCode() throws CNMLException;

    /**
     * 增加时间码
     * @return 时间码
     */
    TimeCode addTimeCode();

    /**
     * 取帧文件的路径
     * @return 帧文件的路径
     */
    FrameFilePath getFrameFilePath();

    /**
     * 删除帧文件的路径
     */
    void removeFrameFilePath() throws CNMLException;

    /**
     * 增加帧文件的路径
     * @return 帧文件的路径
     */
    FrameFilePath addFrameFilePath();

    /**
     * 取宽高比例
     * @return 宽高比例
     */
    Ratio getRatio();

    /**
     * 删除宽高比例
     */
    void removeRatio() throws CNMLException;

    /**
     * 增加宽高比例
     * @return 宽高比例
     */
    Ratio addRatio();

    /**
     * 取该媒体对象重点标记号
     * @return 重点标记号
     */
    MediaFlag getMediaFlag();

    /**
     * 删除该媒体对象重点标记号
     */
    void removeMediaFlag() throws CNMLException;

    /**
     * 增加该媒体对象重点标记号
     * @return 重点标记号
     */
    MediaFlag addMediaFlag();

    /**
     * 取媒体编码
     * @return 媒体编码
     */
    MediaNumber getMediaNumber();

    /**
     * 删除媒体编码
     *
     */
    void removeMediaNumber() throws CNMLException;

    /**
     * 增加媒体编码
     * @return 媒体编码
     */
    MediaNumber addMediaNumber();

    /**
     * 取起点编码
     * @return 起点编码
     */
    StartingPoint getStartingPoint();

    /**
     * 删除起点编码
     */
    void removeStartingPoint() throws CNMLException;

    /**
     * 增加起点编码
     * @return 起点编码
     */
    StartingPoint addStartingPoint();

    /**
     * 取时长
     * @return 时长
     */
    Duration getDuration();

    /**
     * 删除时长
     */
    void removeDuration() throws CNMLException;

    /**
     * 增加时长
     * @return 时长
     */
    Duration addDuration();

    /**
     * 取介质信息
     * @return 介质信息
     */
    Medium getMedium();

    /**
     * 删除介质信息
     */
    void removeMedium() throws CNMLException;

    /**
     * 增加介质信息
     * @return 介质信息
     */
    Medium addMedium();

    /**
     * 取采样频率
     * @return 采样频率
     */
    AudioSamplingFrequency getAudioSamplingFrequency();

    /**
     * 删除采样频率
     */
    void removeAudioSamplingFrequency() throws CNMLException;

    /**
     * 增加采样频率
     * @return 采样频率
     */
    AudioSamplingFrequency addAudioSamplingFrequency();

    /**
     * 取位深
     * @return 位深
     */
    BitDepth getBitDepth();

    /**
     * 删除位深
     */
    void removeBitDepth() throws CNMLException;

    /**
     * 增加位深
     * @return 位深
     */
    BitDepth addBitDepth();

    /**
     * 取数据速率
     * @return 数据速率
     */
    DataRate getDataRate();

    /**
     * 删除数据速率
     */
    void removeDataRate() throws CNMLException;

    /**
     * 增加数据速率
     * @return 数据速率
     */
    DataRate addDataRate();

    /**
     * 取音质
     * @return 音质
     */
    AudioQuality getAudioQuality();

    /**
     * 删除音质
     */
    void removeAudioQuality() throws CNMLException;

    /**
     * 增加音质
     * @return 音质
     */
    AudioQuality addAudioQuality();

    /**
     * 取通道数
     * @return 通道数
     */
    AudioChannel getAudioChannel();

    /**
     * 删除通道数
     */
    void removeAudioChannel() throws CNMLException;

    /**
     * 增加通道数
     * @return 通道数
     */
    AudioChannel addAudioChannel();

    /**
     * 取日志内容
     * @return 日志内容
     */
    LogContent getLogContent();

    /**
     * 删除日志内容
     */
    void removeLogContent() throws CNMLException;

    /**
     * 增加日志内容
     * @return 日志内容
     */
    LogContent addLogContent();

    /**
     * 取日志时间点
     * @return 日志时间点
     */
    LogTimePoint getLogTimePoint();

    /**
     * 删除日志时间点
     */
    void removeLogTimePoint() throws CNMLException;

    /**
     * 增加日志时间点
     * @return 日志时间点
     */
    LogTimePoint addLogTimePoint();

    /**
     * 取音频频道的信息
     * @return 音频频道信息
     */
    AudioChannelInfo getAudioChannelInfo();

    /**
     * 删除音频频道信息
     */
    void removeAudioChannelInfo() throws CNMLException;

    /**
     * 增加音频频道信息
     * @return 音频频道信息
     */
    AudioChannelInfo addAudioChannelInfo();

    /**
     * 取比特率
     * @return 比特率
     */
    BitRate getBitRate();

    /**
     * 删除比特率
     */
    void removeBitRate() throws CNMLException;

    /**
     * 增加比特率
     * @return 比特率
     */
    BitRate addBitRate();

    /**
     * 取帧宽度
     * @return 帧宽度
     */
    FrameWidth getFrameWidth();

    /**
     * 删除帧宽度
     */
    void removeFrameWidth() throws CNMLException;

    /**
     * 增加帧宽度
     * @return 帧宽度
     */
    FrameWidth addFrameWidth();

    /**
     * 取帧高度
     * @return 帧高度
     */
    FrameHeight getFrameHeight();

    /**
     * 删除帧高度
     */
    void removeFrameHeight() throws CNMLException;

    /**
     * 增加帧高度
     * @return 帧高度
     */
    FrameHeight addFrameHeight();

    /**
     * 取视频的宽高比
     * @return 视频的宽高比
     */
    VideoAspectRatio getVideoAspectRatio();

    /**
     * 删除视频的宽高比
     */
    void removeVideoAspectRatio() throws CNMLException;

    /**
     * 增加视频的宽高比
     * @return 视频的宽高比
     */
    VideoAspectRatio addVideoAspectRatio();

    /**
     * 取视频质量
     * @return 视频质量
     */
    VideoQuality getVideoQuality();

    /**
     * 删除视频质量
     */
    void removeVideoQuality() throws CNMLException;

    /**
     * 增加视频质量
     * @return 视频质量
     */
    VideoQuality addVideoQuality();

    /**
     * 取取样格式
     * @return 取样格式
     */
    VideoSamplingFormat getVideoSamplingFormat();

    /**
     * 删除取样格式
     */
    void removeVideoSamplingFormat() throws CNMLException;

    /**
     * 增加取样格式
     * @return 取样格式
     */
    VideoSamplingFormat addVideoSamplingFormat();

    /**
     * 取关键帧信息
     * @return 关键帧信息
     */
    KeyFrameInfo getKeyFrameInfo();

    /**
     * 删除关键帧信息
     */
    void removeKeyFrameInfo() throws CNMLException;

    /**
     * 增加关键帧信息
     * @return 取关键帧信息
     */
    KeyFrameInfo addKeyFrameInfo();

    /**
     * 取系统
     * @return 系统
     */
    System getSystem();

    /**
     * 删除系统
     */
    void removeSystem() throws CNMLException;

    /**
     * 增加系统
     * @return 系统
     */
    System addSystem();

    /**
     * 取标准制式
     * @return 标准制式
     */
    StandardRate getStandardRate();

    /**
     * 删除标准制式
     */
    void removeStandardRate() throws CNMLException;

    /**
     * 增加标准制式
     * @return 标准制式
     */
    StandardRate addStandardRate();

    /**
     * 取镜头运动特征值
     * @return 镜头运动特征值
     */
    CameraMotion getCameraMotion();

    /**
     * 删除镜头运动特征值
     */
    void removeCameraMotion() throws CNMLException;

    /**
     * 增加镜头运动特征值
     * @return 镜头运动特征值
     */
    CameraMotion addCameraMotion();

    /**
     * 取景别特征值
     * @return 景别特征值
     */
    SceneRange getSceneRange();

    /**
     * 删除景别特征值
     */
    void removeSceneRange() throws CNMLException;

    /**
     * 增加景别特征值
     * @return 景别特征值
     */
    SceneRange addSceneRange();

    /**
     * 取镜头角度特征值
     * @return 镜头角度特征值
     */
    CameraAngle getCameraAngle();

    /**
     * 删除镜头角度特征值
     */
    void removeCameraAngle() throws CNMLException;

    /**
     * 增加镜头角度特征值
     * @return 镜头角度特征值
     */
    CameraAngle addCameraAngle();

    /**
     * 取自然声特征值
     * @return 自然声特征值
     */
    NatureSound getNatureSound();

    /**
     * 删除自然声特征值
     */
    void removeNatureSound() throws CNMLException;

    /**
     * 增加自然声特征值
     * @return 自然声特征值
     */
    NatureSound addNatureSound();

    /**
     * 取制作工具型号
     * @return 制作工具型号
     */
    CreateTool getCreateTool();

    /**
     * 删除制作工具型号
     */
    void removeCreateTool() throws CNMLException;

    /**
     * 增加制作工具型号
     * @return 制作工具型号
     */
    CreateTool addCreateTool();

    /**
     * 取整理类型
     * @return 整理类型
     */
    PaperType getPaperType();

    /**
     * 删除整理类型
     */
    void removePaperType() throws CNMLException;

    /**
     * 增加整理类型
     * @return 整理类型
     */
    PaperType addPaperType();

    /**
     * 取版面数量
     * @return 版面数量
     */
    Area getArea();

    /**
     * 删除版面数量
     */
    void removeArea() throws CNMLException;

    /**
     * 增加版面数量
     * @return 版面数量
     */
    Area addArea();

    /**
     * 取节点的类型
     * @return 节点的类型
     */
    public int getType();
}
