package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Operations on a Feature node: the generic XPath accessors, the kind attribute, and a group of
 * methods for each child Id, Line, ParallelLine, Number, Total and Comment. Each group has get,
 * getText, create, createWithText and setText. Only ParallelLine, Number, Total and Comment also
 * have a remove method. The add methods are per-type variants for adding that child.
 */
public interface Feature {

  /**
   * 根据当前节点的XPath路径，获取子节点类对象.
   * 
   * @param nodeXPath 子节点的相对XPath路径.
   * @return 子节点类对象. 如果该子节点不存在,则返回null.
   */
  public Object getNodeByXPath(String nodeXPath);
  
  /**
   * Returns one wrapper object per matching child, in document order. In FaxImpl the result is
   * null, not a partial list, when any matched node cannot be wrapped.
   */
  public List getNodesByXPath(String nodeXPath);

  /**
   * Returns the text of the first matching child, or null if no child matches.
   */
  public String getValueByXPath(String nodeXPath);
  
  /**
   * Returns the text of every matching child, in document order. In FaxImpl, no match gives an
   * empty list.
   */
  public List getValuesByXPath(String nodeXPath);
  
  /**
   * 返回当前节点的XPath路径.
   * 
   * @return 当前节点的XPath路径.
   */
  public String getXPath();  

  /**
   * 设置子节点的数值.
   * 
   * @param nodeXPath 子节点的XPath路径.
   * @param text 子节点数值.
   * @throws NodeNotFoundException;
   */
  public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

  
  /**
   * 获得当前节点的XML.
   * 
   * @return XML构成的字符串.
   */
  public String asXML();  
    
  /**
   * 获取 kind 属性的值
   * 
   * @return 属性值.
   */
  public String getKindAttr();
  
  /**
   * 设置 kind 属性的值
   * 
   * @param kind 属性值.
   */
  public void setKindAttr(String kind);
	
  
  // *** Id 子节点操作 ********************************************************
  
  /**
   * 返回子节点 Id 对象.
   * 
   * @return 子节点(如果存在)或者null.
   * @return 子节点为可选项，不一定存在.
   */
  Id getId();
  
  /**
   * 返回子节点 Id 的值.
   * 
   * @return 子节点(如果存在)的值,或者null(如果不存在).
   * @return 子节点为可选项，不一定存在.
   */
  String getIdText();  
  
  /**
   * 创建子节点 Id 对象.
   * 
   * @return 子节点.
   */
  Id createId();

  /**
   * 创建子节点 Id 并且设置其数值.
   * 
   * @param text 设置的文本
   * @return 子节点.
   */
  Id createIdWithText(String text);
  
  /**
   * 设置子节点 Id 的数值.
   * 
   * @param text 字符串数值
   */
  void setIdText(String text);


  // *** Line 子节点序列操作 ********************************************************
  
  /**
   * 返回子节点 Line 对象.
   * 
   * @return 子节点(如果存在,否则返回null).
   * @return 子节点为可选项，不一定存在.
   */
  Line getLine();
  
  /**
   * 返回子节点 Line 的值.
   * 
   * @return 子节点(如果存在)的值,或者null(如果不存在).
   * @return 子节点为可选项，不一定存在.
   */
  String getLineText();  
  
  /**
   * 创建子节点 Line 对象.
   * 
   * @return 子节点.
   */
  Line createLine();

  /**
   * 创建子节点 Line 并且设置其数值.
   * 
   * @param text 设置的文本
   * @return 子节点.
   */
  Line createLineWithText(String text);
  
  /**
   * 设置子节点 Line 的数值.
   * 
   * @param text 字符串数值
   */
  void setLineText(String text);

  // *** Line 子节点综合操作 ********************************************************
  
  /**
   * 加入到子节点Line的 节点序列详细类型 节点.
   * 
   * @return 加入的子节点.
   */
  Line addLineOfNameComponentType();
  
  /**
   * 加入到子节点Line的 节点序列详细类型 节点.
   * 
   * @return 加入的子节点.
   */
  Line addLineOfLocalStringMetaType();

  // *** ParallelLine 子节点集合操作 ********************************************************
  /**
   * 返回子节点 ParallelLine 对象.
   * 
   * @return 子节点(如果存在,否则返回null).
   * @return 子节点为可选项，不一定存在.
   */
  ParallelLine getParallelLine();
  
  /**
   * 返回子节点 ParallelLine 的值.
   * 
   * @return 子节点(如果存在)的值,或者null(如果不存在).
   * @return 子节点为可选项，不一定存在.
   */
  String getParallelLineText();  
  
  /**
   * 创建子节点 ParallelLine 对象.
   * 
   * @return 子节点.
   */
  ParallelLine createParallelLine();

  /**
   * 创建子节点 ParallelLine 并且设置其数值.
   * 
   * @param text 设置的文本
   * @return 子节点.
   */
  ParallelLine createParallelLineWithText(String text);
  
  /**
   * 设置子节点 ParallelLine 的数值.
   * 
   * @param text 字符串数值
   */
  void setParallelLineText(String text);

  /**
   * 加入到子节点ParallelLine的 节点集合详细类型 节点.
   * 
   * @return 加入的子节点.
   */
  ParallelLine addParallelLineOfNameComponentType();
    
  /**
   * 加入到子节点ParallelLine的 节点集合详细类型 节点.
   * 
   * @return 加入的子节点.
   */
  ParallelLine addParallelLineOfLocalStringMetaType();

  /**
   * 删除子节点 ParallelLine 对象.
   */
  void removeParallelLine();

  // *** Number 子节点操作 ********************************************************
  
  /**
   * 返回子节点 Number 对象.
   * 
   * @return 子节点(如果存在,否则返回null).
   * @return 子节点为可选项，不一定存在.
   */
  Number getNumber();
  
  /**
   * 返回子节点 Number 的值.
   * 
   * @return 子节点(如果存在)的值,或者null(如果不存在).
   * @return 子节点为可选项，不一定存在.
   */
  String getNumberText();  
  
  /**
   * 创建子节点 Number 对象.
   * 
   * @return 子节点.
   */
  Number createNumber();

  /**
   * 创建子节点 Number 并且设置其数值.
   * 
   * @param text 设置的文本
   * @return 子节点.
   */
  Number createNumberWithText(String text);
  
  /**
   * 设置子节点 Number 的数值.
   * 
   * @param text 字符串数值
   */
  void setNumberText(String text);

  /**
   * 删除子节点 Number 对象.
   */
  void removeNumber();

  // *** Total 子节点操作 ********************************************************
  
  /**
   * 返回子节点 Total 对象.
   * 
   * @return 子节点(如果存在,否则返回null).
   * @return 子节点为可选项，不一定存在.
   */
  Total getTotal();
  
  /**
   * 返回子节点 Total 的值.
   * 
   * @return 子节点(如果存在)的值,或者null(如果不存在).
   * @return 子节点为可选项，不一定存在.
   */
  String getTotalText();  
  
  /**
   * 创建子节点 Total 对象.
   * 
   * @return 子节点.
   */
  Total createTotal();

  /**
   * 创建子节点 Total 并且设置其数值.
   * 
   * @param text 设置的文本
   * @return 子节点.
   */
  Total createTotalWithText(String text);
  
  /**
   * 设置子节点 Total 的数值.
   * 
   * @param text 字符串数值
   */
  void setTotalText(String text);

  /**
   * 删除子节点 Total 对象.
   */
  void removeTotal();

  // *** Comment 子节点操作 ********************************************************
  
  /**
   * 返回子节点 Comment 对象.
   * 
   * @return 子节点(如果存在,否则返回null).
   * @return 子节点为可选项，不一定存在.
   */
  Comment getComment();
  
  /**
   * 返回子节点 Comment 的值.
   * 
   * @return 子节点(如果存在)的值,或者null(如果不存在).
   * @return 子节点为可选项，不一定存在.
   */
  String getCommentText();  
  
  /**
   * 创建子节点 Comment 对象.
   * 
   * @return 子节点.
   */
  Comment createComment();

  /**
   * 创建子节点 Comment 并且设置其数值.
   * 
   * @param text 设置的文本
   * @return 子节点.
   */
  Comment createCommentWithText(String text);
  
  /**
   * 设置子节点 Comment 的数值.
   * 
   * @param text 字符串数值
   */
  void setCommentText(String text);
    
  /**
   * 删除子节点 Comment 对象.
   */
  void removeComment();
  
  /**
   * 加入到子节点Comment的 名称构件详细类型 节点.
   * 
   * @return 加入的子节点.
   */
  Comment addCommentOfNameComponentType();
  
  /**
   * 加入到子节点Comment的 本地化字符串元数据简单类型 节点.
   * 
   * @return 加入的子节点.
   */
  Comment addCommentOfLocalStringMetaType();
  
  // **************************************************************************
			
  /**
   * 加入到子节点Id的 不是简单的字符串类型 节点.
   * 
   * @return 加入的子节点.
   */
  Id addIdOf(); 
		
  /**
   * 加入到子节点Id的 字符串 节点.
   * 
   * @return 加入的子节点.
   */
  Id addId(); 
		
  /**
   * 加入到子节点Id的 本地化字符串元数据简单类型 节点.
   * 
   * @return 加入的子节点.
   */
  Id addIdOfStringMetaType(); 
		
  /**
   * 加入到子节点Id的 文件路径类型 节点.
   * 
   * @return 加入的子节点.
   */
  Id addIdOfstring(); 
		
  /**
   * 加入到子节点Line的 本地化字符串类型 节点.
   * 
   * @return 加入的子节点.
   */
  Line addLineOfLocalStringType(); 
		
  /**
   * 加入到子节点Line的 不是简单的字符串类型 节点.
   * 
   * @return 加入的子节点.
   */
  Line addLine(); 
		
  /**
   * 加入到子节点Line的 文件路径类型 节点.
   * 
   * @return 加入的子节点.
   */
  Line addLineOfstring(); 
		
  /**
   * 加入到子节点ParallelLine的 子节点.
   * 
   * @return 加入的子节点.
   */
  ParallelLine addParallelLine(); 
		
  /**
   * 加入到子节点Number的 子节点.
   * 
   * @return 加入的子节点.
   */
  Number addNumber(); 
		
  /**
   * 加入到子节点Total的 子节点.
   * 
   * @return 加入的子节点.
   */
  Total addTotal(); 
		
  /**
   * 加入到子节点Comment的 子节点.
   * 
   * @return 加入的子节点.
   */
  Comment addComment(); 

} // end of interface
