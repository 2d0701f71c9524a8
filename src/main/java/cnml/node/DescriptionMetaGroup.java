/*
 * Declares the contract for a metadata group over a node. It covers generic XPath reads, one XPath
 * write, id and eid attribute accessors, and per-child accessors for notes, titles, language,
 * creators, dates, abstracts, subject codes, keywords, special topics, genres, contributors,
 * source info, locations, audience info and comments. Most single-valued children come with get,
 * create, add and remove, while Titles has no remove. Abstract, Comment and SourceInfo may repeat
 * and are reached by index or as lists, with indexed removal and a remove-all; Abstract and
 * Comment also offer their text directly. getType reports an int, and the interface names the
 * values 0 and 1.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 *  Description meta group interface
 */
public interface DescriptionMetaGroup {

	/**
	 * Named int values 0 and 1 declared on the interface; getType is its only method returning an
	 * int.
	 */
	public static final int DESCRIPTIONMETAGROUPTYPE = 0;
	public static final int BASEMETAGROUPTYPE = 1;

	/**
	 * Returns Object, so callers cast the result to the wrapper type they expect.
	 */
	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);
 
	/**
	 * The value variants return text as String, or a List, instead of wrapper objects.
	 */
	public String getValueByXPath(String nodeXPath);
	    
	public List getValuesByXPath(String nodeXPath);
	     
 	/**
 	 * Reports this group's own path and takes no argument, unlike the lookups around it.
 	 */
 	public String getXPath();
	     
	/**
	 * The only method in this interface declared to throw CNMLException.
	 */
	public void setValueByXPath(String nodeXPath,String content) throws CNMLException;

	public String asXML();
	
    //属性：id
	public String getIdAttr();
	/**
	 * The id and eid setters take plain strings, and the interface does not say how null is
	 * handled.
	 */
	public void setIdAttr(String value);
	//属性：eid
	public String getEidAttr();
	public void setEidAttr(String value);
	
	//按照节点名称在自节点进行查询，找到一个子节点MetaItemNotes
	public MetaItemNotes getMetaItemNotes();
	
	//建立一个子节点MetaItemNotes
	public MetaItemNotes createMetaItemNotes();
	
	//删除子节点MetaItemNotes
	public void removeMetaItemNotes();
	
	//按照节点名称在自节点进行查询，找到一个子节点Titles
	public Titles getTitles();
	
	//建立一个子节点Titles
	public Titles createTitles();
	
	//按照节点名称在自节点进行查询，找到一个子节点Language
	public Language getLanguage();

	//建立一个子节点Language
	public Language createLanguage();
	/**
	 * Like createLanguage, but the new Language carries xsi:type="TopicUseMetaType".
	 */
	public Language addLanguageOfTopicUseMetaType();
	
	//删除子节点Language
	public void removeLanguage();
	
	//按照节点名称在自节点进行查询，找到一个子节点Creators
	public Creators getCreators();
	
	//建立一个子节点Creators
	public Creators createCreators();
	
	//删除子节点Creators
	public void removeCreators();
	
	//按照节点名称在自节点进行查询，找到一个子节点DateTimes
	public DateTimes getDateTimes();
	
	//建立一个子节点DateTimes
	public DateTimes createDateTimes();
	
	//删除子节点DateTimes
	public void removeDateTimes();
	
	//按照节点名称在自节点进行查询，找到一个子节点Abstract
	public Abstract getAbstract(int index);
	
	//按照节点名称在自节点进行查询，找到一组子节点Abstract
	public List getAbstractList();

	//获得抽要文本
    public String getAbstractText(int index);
    
    //获得一组抽要文本
    public List getAbstractTextList();
    
	//添加一个子节点Abstract
	public Abstract addAbstract();
	
	//添加一个子节点Abstract
	public Abstract addAbstractOfNameComponentType();
	
	//添加一个子节点Abstract
	public Abstract addAbstractOfLocalStringMetaType();
	
	//添加一个带抽要文本的子节点Abstract
	public Abstract addAbstractWithText(String text);
	
	//删除子节点Abstract
	public void removeAbstract(int index);
	//删除全部子节点
	public void removeAllAbstract();
    
	//按照节点名称在自节点进行查询，找到一个子节点subjectCodes
	public SubjectCodes getSubjectCodes();
	
	//建立一个子节点subjectCodes
	public SubjectCodes createSubjectCodes();
	
	//删除子节点subjectCodes
	public void removeSubjectCodes();
	
	//按照节点名称在自节点进行查询，找到一个子节点keywords
	public Keywords getKeywords();
	
	//建立一个子节点keywords
	public Keywords createKeywords();
	
	//删除子节点keywords
	public void removeKeywords();
	
	//按照节点名称在自节点进行查询，找到一个子节点SpecialTopics
	public SpecialTopics getSpecialTopics();
	
	//建立一个子节点SpecialTopics
	public SpecialTopics createSpecialTopics();
	
	//删除子节点SpecialTopics
	public void removeSpecialTopics();
	
	//按照节点名称在自节点进行查询，找到一个子节点Genres
	public Genres getGenres();
	
	//建立一个子节点Genres
	public Genres createGenres();
	
	//删除子节点Genres
	public void removeGenres();
	
	//按照节点名称在自节点进行查询，找到一个子节点Contributors
	public Contributors getContributors();
	
	//建立一个子节点Contributors
	public Contributors createContributors();
	
	//删除子节点Contributors
	public void removeContributors();
	
	//按照节点名称在自节点进行查询，找到一组子节点SourceInfo
	public List getSourceInfoList();
	
	//按照节点名称在自节点进行查询，找到一个子节点SourceInfo
	public SourceInfo getSourceInfo(int index);
	
	//添加一个子节点SourceInfo
	public SourceInfo addSourceInfo();
	
	//删除子节点SourceInfo
	public void removeSourceInfo(int index);
	//删除全部子节点
	public void removeAllSourceInfo();
	
	//按照节点名称在自节点进行查询，找到一个子节点Locations
	public Locations getLocations();
	
	//建立一个子节点Locations
	public Locations createLocations();
	
	//删除子节点Locations
	public void removeLocations();
	
	//按照节点名称在自节点进行查询，找到一个子节点AudienceInfo
	public AudienceInfo getAudienceInfo();
	
	//建立一个子节点AudienceInfo
	public AudienceInfo createAudienceInfo();
	
	//删除子节点AudienceInfo
	public void removeAudienceInfo();
	
	//按照节点名称在自节点进行查询，找到一个子节点Comment
	public Comment getComment(int index);
	
	//按照节点名称在自节点进行查询，找到一组子节点Comment
	public List getCommentList();

    //获得注释文本
    public String getCommentText(int index);
    
    //获得一组注释文本
    public List getCommentTextList();
    
	//添加一个子节点Comment
	public Comment addComment();
	
	//添加一个子节点Comment
	public Comment addCommentOfNameComponentType();
	
	//添加一个子节点Comment
	public Comment addCommentOfLocalStringMetaType();
	
	//添加一个带注释文本的子节点Comment
	public Comment addCommentWithText(String text);
	
	//删除子节点Comment
	public void removeComment(int index);
	//删除全部子节点
	public void removeAllComment();


	/**
	 * Each of these twelve children also has a create-prefixed factory above, and the interface
	 * does not state how the two differ.
	 */
	public MetaItemNotes addMetaItemNotes();
	public Titles addTitles();
	public Language addLanguage();
	public Creators addCreators();
	public DateTimes addDateTimes();
	public SubjectCodes addSubjectCodes();
	public Keywords addKeywords();
	public SpecialTopics addSpecialTopics();
	public Genres addGenres();
	public Contributors addContributors();
	public Locations addLocations();
	public AudienceInfo addAudienceInfo();
	
	/**
	 * Returns an int; DESCRIPTIONMETAGROUPTYPE and BASEMETAGROUPTYPE are the values this interface
	 * names.
	 */
	public int getType();

}
