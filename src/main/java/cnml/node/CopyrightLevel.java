package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * 
 * <Copyright Level>: can only be one of the followings:
 * 1.Topic Use Meta Type <Topic Use Meta Type>
 * 2.Topic Use Type <Topic Use Type>
 * 3.Base Topic Type <Base Topic Type>
 * 
 */
public interface CopyrightLevel {
         /**
          * Type codes returned by getType; only these three values are defined, 0 to 2, matching
          * the three kinds listed above.
          */
         public static final int TOPICUSEMETATYPE =0;

         
         public static final int TOPICUSETYPE =1;

         
         
         public static final int BASETOPICTYPE =2;

     //
     // 操作
     //
     /**
      * XPath是用于对 XML 文档的节点进行定位的语法。
      * 使用XPath语法可以快速定位或访问对象模型。
      * @param nodeXPath 路径
      * @return the object node
      */
     Object getNodeByXPath(String nodeXPath);

     /**
      * 根据XPath语法得到节点列表
      * @param nodeXPath 路径
      * @return the list of object node
      * @see #getNodeByXPath(String nodeXPath)
      */
     List getNodesByXPath(String nodeXPath);

     /**
      *  XPath是用于对 XML 文档的节点进行定位的语法。
      * 使用XPath语法可以快速获取数据，以字符串形式返回。
      * @param nodeXPath 路径
      * @return text string
      */
     String getValueByXPath(String nodeXPath);

     /**
      * get text list
      * @param nodeXPath 路径
      * @return text list
      * @see #getValueByXPath(String nodeXPath)
      * @see #getNodesByXPath(String nodeXPath)
      */
     List getValuesByXPath(String nodeXPath);

     /**
      * 获得当前节点的XPath
      * 
      * @return String will get XPath
      */
     String getXPath();

     /**
      * 设置XPath节点后的XML文档节点的文本
      * 
      * @param nodeXPath
      *            the path of XML Object (only one node)
      * @param text
      *            the value of XML Node
      * @throws CNMLException if the node is not found.
      */
     void setValueByXPath(String nodeXPath, String text) throws CNMLException;

     /**
      * 以XML形式打印节点内容
      * @return String value :print message with XML
      */
     String asXML();

     //
     // 属性处理
     //

     /**
      * get scheme attribute
      * @return String value of scheme
      */
     String getSchemeAttr();

     /**
      * set scheme attribute
      * @param scheme the value of the scheme attribute
      */
     void setSchemeAttr(String scheme);

     /**
      * get TopicRef Attribute
      * @return topicRef string
      */
     String getTopicRefAttr();

     /**
      * set TopicRef Attribute
      * @param topicRef attribute
      */
     void setTopicRefAttr(String topicRef);

     /**
      * get id Attribute
      * @return id of id attribute
      */
     String getIdAttr();

     /**
      * set id Attribute
      * @param id attribute the value of id
      */
     void setIdAttr(String id);

     /**
      * get eid Attribute for Element
      * @return eid attribute value
      */
     String getEidAttr();

     /**
      * set eid Attribute
      * @param eid the value of eid
      */
     void setEidAttr(String eid);

     //
     // 子孙节点
     //
     /**
      * 1.必需 Identifiable 0.N 名称
      * @param index The index in list
      * @return The element of name at the index
      */
     Name getName(int index);
     
     /**
      * Text of the Name at the zero-based index, the same position getName(index) uses.
      */
     String getNameText(int index);

     /**
      * get the list of Name text
      */
     List getNameTextList();

     /**
      * get the list of Name
      */
     List getNameList();
     
     /**
      * 添加一个<Name>
      */
     Name addName();
     
     /**
      * 添加特定的元件为一个<Name>
      */
     Name addNameOfNameComponentType();
     
     /**
      * 添加特定的元件为一个<Name>
      */
     Name addNameOfLocalStringMetaType();
     
     /**
      * 添加特定的元件为一个<Name>
      */
     Name addNameWithText(String text);

     
     /**
      * remove a <Name> in <Copyright Level>
      * @param index the value of node index
      */
     void removeName(int index);
     
     /**
      * Removes every Name; Name is marked required, so the element must get a new one before it is
      * valid again.
      */
     void removeAllName();
     
     /**
      * 描述
      * @param index The index in list
      * @return The element of description at the index
      */
     Description getDescription(int index);

     /**
      * 描述
      * @param index The index in list
      * @return The text of the Description at the index.
      */
     String getDescriptionText(int index);

     /**
      * get the list of Description text
      */
     List getDescriptionTextList();

     /**
      * get the list of Description
      */
     List getDescriptionList();

     /**
      * 增加<Description> 结点
      */
     Description addDescription();
     
     /**
      * Like addDescription, but the new element is tagged with the NameComponentType variant.
      */
     Description addDescriptionOfNameComponentType();
     
     /**
      * Like addDescription, but the new element is tagged with the LocalStringMetaType variant.
      */
     Description addDescriptionOfLocalStringMetaType();
     
     /**
      * Appends a Description and sets its text in one step.
      */
     Description addDescriptionWithText(String text);
     
     /**
      * remove a <Description> at the index
      */
     void removeDescription(int index);
     
     /**
      * remove all description under <Copyright Level>
      * 
      */
     void removeAllDescription();

     
     /**
      * 版权 层次的类型
      * @return an int value representing type of element
      */
     int getType();
}
