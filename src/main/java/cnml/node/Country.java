/*
 * Declares the operations on a country-list element: generic XPath lookup and update, the scheme
 * and topicRef attributes, and indexed access, creation and removal of repeated Name and
 * Description children. Indexes are 0-based, and getType reports which of the two contexts below
 * the list is used in.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Country {
   /**
    * getType returns this value or BASETOPICTYPE to tell callers which context holds the list.
    */
   public final static int TOPICUSETYPE=0;//国家列表在TopicUseType中使用
   public final static int BASETOPICTYPE=1;//国家列表在BaseTopicType中使用
    
   /**
    * These generic accessors take an XPath expression that is evaluated against this element. The
    * node getters return wrapper objects, and the value getters return text.
    */
   public Object getNodeByXPath(String nodeXPath);
   public List getNodesByXPath(String nodeXPath);
   public String getValueByXPath(String nodeXPath);
   public List getValuesByXPath(String nodeXPath);
   public String getXPath();
   /**
    * Of the methods declared here, this is the only one that may throw the checked CNMLException.
    */
   public void setValueByXPath(String nodeXPath,String text) throws CNMLException;

   /**
    * Returns the element serialized as XML text.
    */
   public String asXML();

   /** 属性：scheme */
   public String getSchemeAttr( );

   /** 属性：scheme */
   public void setSchemeAttr( String scheme );

   /** 属性：topicRef */
   public String getTopicRefAttr( );

   /** 属性：topicRef */
   public void setTopicRefAttr( String topicRef );

   /** 元素：Name */
   /** 获取第index个元素(0基)Name */
   public Name getName( int index );

   /** 获取第index个元素(0基)的内容 */
   public String getNameText( int index );
   /** 获取所有元素Name的内容列表 */
   public List getNameTextList( );
   /** 获取所有元素Name */
   public List getNameList( );

   /** 添加元素Name ,返回被添加的元素*/
   public Name addName( );

   /** 添加xsi:type=
            NameComponentType元素Name ,返回被添加的元素*/
   public Name addNameOfNameComponentType( );

   /** 添加xsi:type=
            LocalStringMetaType元素Name ,返回被添加的元素*/
   public Name addNameOfLocalStringMetaType( );

   /** 添加元素Name */
   public Name addNameWithText( String text );
   /** 移除第index个元素(0基)Name */
   public void removeName( int index );
   /** 移除所有元素Name */
   public void removeAllName();

   /** 元素：Description */
   /** 获取第index个元素(0基)Description */
   public Description getDescription( int index );

   /** 获取第index个元素(0基)的内容 */
   public String getDescriptionText( int index );
   /** 获取所有元素Description的内容列表 */
   public List getDescriptionTextList( );
   /** 获取所有元素Description */
   public List getDescriptionList( );

   /** 添加元素Description ,返回被添加的元素*/
   public Description addDescription( );

   /** 添加xsi:type=
            NameComponentType元素Description ,返回被添加的元素*/
   public Description addDescriptionOfNameComponentType( );

   /** 添加xsi:type=
            LocalStringMetaType元素Description ,返回被添加的元素*/
   public Description addDescriptionOfLocalStringMetaType( );

   /** 添加元素Description */
   public Description addDescriptionWithText( String text );
   /** 移除第index个元素(0基)Description */
   public void removeDescription( int index );
   /** 移除所有元素Description */
   public void removeAllDescription();
   /** 国家列表在哪些节点中使用*/
   public int getType(); 
}
