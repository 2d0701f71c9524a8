package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 *
 *<p>Description: 这个类用于反应CNML中的line节点属性，
 *提供对该属性的访问，对该属性准备的约束反应该分类的验证方式，
 *以及对该属性进行的各种操作
 *</p>
 */
public interface Line {

 /**此方法根据xpath表达式找到line下面的相关属性或者操作方法并将他们已对象的形式返回，
 根据实际情况返回下列对象，
 参考相关的表格如下：
表格的结构是父节点->子节点列表
子节点列表：
+-------------+----------------------+
| 节点名      | 类名                 |
+-------------+----------------------+
| String      | cnml.node.StringImpl |
+-------------+----------------------+

  *
  * 可以返回的属性列表：
  * String--◇String
  * 可以返回的操作方法：无
  *
  *
  */
 public Object getNodeByXPath(String nodeXPath);

 /**此方法根据xpath表达式找到line下面的相关属性或者操作方法并将他们已对象集合的形式返回，
返回符合条件的类似两种节点的集合。
  参考相关的表格如下：
表格的结构是父节点->子节点列表
子节点列表：
+-------------+----------------------+
| 节点名      | 类名                 |
+-------------+----------------------+
| String      | cnml.node.StringImpl |
+-------------+----------------------+

 *
 */
public List getNodesByXPath(String nodeXPath);

 /**根据xpath获取节点的值，返回的值是一个字符串*/
 public String getValueByXPath(String nodeXPath);

 /**根据xpath获取多个节点的值，返回的值是一个字符串集合*/
 public List getValuesByXPath(String nodeXPath);

 /**
  * 获取当前节点唯一的XPath
  */
 public String getXPath();

 /**根据xpath设置节点值,
  * 如果相应的节点不存在，抛出异常NodeNotFoundException
  * 参数xpath表示的是相对于当前节点的路径
  * @param nodeXPath
  * @param text
  */
 void setValueByXPath(String nodeXPath, String text) throws CNMLException;

 /**
  * 取得由该节点得到的xml字符串
  * @return String
  */
 String asXML();

 /**
  * 取得当前节点中的字符串内容
  * @return String
  */
 String getText();

 /**
  * 设置当前节点的字符串内容
  * @param text String
  */
 void setText(String text);

 /**
  * 判断当前节点中是否包含CDATA
  * @return boolean
  * @throws CNMLException
  */
 boolean hasCDATA() throws CNMLException;

 /**
  * 获取当前节点的XML里的内容，但是不包含CDATA
  * @return String
  */
 String getXML();

 /**
  * 获取当前节点的XML里的内容，但是其中的所有Tag都被过滤
  * @return String
  */
 String getXMLText();

 /**
  * 设置当前节点的内容为CDATA
  * @param content String
  */
 void setContentCDATA(String content);

 /**
  * 设置当前节点的xml内容为html
  * @param domXML String
  * @throws CNMLException
  */
 void setContentHTML(String domXML) throws CNMLException;
 /**
  * 返回line类的lang属性
  */
 public String getLangAttr();

 /**
  * 设置line类的lang属性
  */
 public void setLangAttr(String lang);

 /**
   * 验证当前节点
   */
  public boolean validateType();
}
