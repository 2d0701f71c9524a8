/*
 * Declares a typed view of a description metadata group that is also a dom4j-backed node object
 * and a BaseMetaGroupType. It offers generic XPath reads, id and eid accessors, get and add for
 * each child, and remove for all but Titles. Removing a single-valued child is declared to throw
 * CNMLException, while the indexed removals for Abstract, SourceInfo and Comment are not. Unlike
 * DescriptionMetaGroup, it has only add-prefixed factories and lacks setValueByXPath, the
 * remove-all methods and the text helpers. Code written against one of these interfaces therefore
 * cannot rely on the other's extra members.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Description Meta Group type
 */

public interface DescriptionMetaGroupType extends IDom4jNodeObject,BaseMetaGroupType{

	/**
	 * These signatures match DescriptionMetaGroup's, so a class implementing both interfaces
	 * satisfies each with a single method.
	 */
	public String getIdAttr();
	public void setIdAttr(String id);
	
	/**
	 * Same pattern for the eid attribute; the interface says nothing about null or absent values.
	 */
	public String getEidAttr();
	public void setEidAttr(String eid);
	
    //按照XPath找到一个节点
	public Object getNodeByXPath(String nodeXPath);
    //按照XPath找到一组节点
	public List getNodesByXPath(String nodeXPath);
    //按照XPath取得一个节点值,需要XPath指向最后一个节点
	public String getValueByXPath(String nodeXPath);
    //获得当前节点的XML内容
	public String asXML();
	
	
	//按照节点名称在自节点进行查询，找到一个子节点MetaItemNotes
	public MetaItemNotes getMetaItemNotes();
	//删除子节点MetaItemNotes
	public void removeMetaItemNotes()  throws CNMLException;
	//添加子节点MetaItemNotes
	public MetaItemNotes addMetaItemNotes();
	
	
	//按照节点名称在自节点进行查询，找到一个子节点Titles
	public Titles getTitles();
	//添加子节点Titles
	public Titles addTitles();
	
	
	//按照节点名称在自节点进行查询，找到一个子节点Language
	public Language getLanguage();
	//删除子节点Language
	public void removeLanguage()  throws CNMLException;
	//添加子节点Language
	public Language addLanguage();
	
	//按照节点名称在自节点进行查询，找到一个子节点Creators
	public Creators getCreators();
	//删除子节点Creators
	public void removeCreators()  throws CNMLException;
	//添加子节点Creators
	public Creators addCreators();
	
	//按照节点名称在自节点进行查询，找到一个子节点DateTimes
	public DateTimes getDateTimes();
	//删除子节点DateTimes
	public void removeDateTimes()  throws CNMLException;
	//添加子节点DateTimes
	public DateTimes addDateTimes();
	
	//按照节点名称在自节点进行查询，找到一组子节点Abstract
	public List getAbstractList();
	//按照节点名称在自节点进行查询，找到一个子节点Abstract
	public Abstract getAbstract(int index);
	//删除子节点Abstract
	public void removeAbstract(int index);
	//添加子节点Abstract
	public Abstract addAbstract();
	//添加子节点Abstract
	public Abstract addAbstractOfNameComponentType();
	//添加子节点Abstract
	public Abstract addAbstractOfLocalStringMetaType();

	
	//按照节点名称在自节点进行查询，找到一个子节点SubjectCodes
	public SubjectCodes getSubjectCodes();
	//删除子节点SubjectCodes
	public void removeSubjectCodes()  throws CNMLException;
	//添加子节点SubjectCodes
	public SubjectCodes addSubjectCodes();
	
	
	//按照节点名称在自节点进行查询，找到一个子节点Keywords
	public Keywords getKeywords();
	//删除子节点Keywords
	public void removeKeywords()  throws CNMLException;
	//添加子节点Keywords
	public Keywords addKeywords();
	
	
	//按照节点名称在自节点进行查询，找到一个子节点SpecialTopics
	public SpecialTopics getSpecialTopics();
	//删除子节点SpecialTopics
	public void removeSpecialTopics()  throws CNMLException;
	//添加子节点SpecialTopics
	public SpecialTopics addSpecialTopics();
	
	//按照节点名称在自节点进行查询，找到一个子节点Genres
	public Genres getGenres();
	//删除子节点Genres
	public void removeGenres()  throws CNMLException;
	//添加子节点Genres
	public Genres addGenres();
	
	
	//按照节点名称在自节点进行查询，找到一个子节点Contributors
	public Contributors getContributors();
	//删除子节点Contributors
	public void removeContributors()  throws CNMLException;
	//添加子节点Contributors
	public Contributors addContributors();
	
	//按照节点名称在自节点进行查询，找到一组子节点SourceInfo
	public List getSourceInfoList();
	//按照节点名称在自节点进行查询，找到一个子节点SourceInfo
	public SourceInfo getSourceInfo(int index);
	//删除子节点SourceInfo
	public void removeSourceInfo(int index);
	//添加子节点SourceInfo
	public SourceInfo addSourceInfo();
	
	
	//按照节点名称在自节点进行查询，找到一个子节点Locations
	public Locations getLocations();
	//删除子节点Locations
	public void removeLocations()  throws CNMLException;
	//添加子节点Locations
	public Locations addLocations();
	
	
	//按照节点名称在自节点进行查询，找到一个子节点AudienceInfo
	public AudienceInfo getAudienceInfo();
	//删除子节点AudienceInfo
	public void removeAudienceInfo()  throws CNMLException;
	//添加子节点AudienceInfo
	public AudienceInfo addAudienceInfo();
	
	//按照节点名称在自节点进行查询，找到一组子节点Comment
	public List getCommentList();
	//按照节点名称在自节点进行查询，找到一个子节点Comment
	public Comment getComment(int index);
	//删除子节点Comment
	public void removeComment(int index);
	//添加子节点Comment
	public Comment addComment();
	//添加子节点Comment
	public Comment addCommentOfNameComponentType();
	//添加子节点Comment
	public Comment addCommentOfLocalStringMetaType();
}
