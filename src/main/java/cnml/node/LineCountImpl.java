/*
 * Wraps one dom4j node that stands for a CNML LineCount element, with the same XPath-based reading
 * and writing as the other node wrappers in this package. Paths given by callers are relative to
 * the node set through setDomNode, so that call must come before any other. Lookups that return
 * elements build a wrapper for each match by reflection on the element name, while text lookups
 * return strings. Validation goes to a non-negative-integer meta-type helper that is given this
 * wrapper's node the first time it is needed.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 *
 *<p>Description: 这个类用于反应CNML中的LineCount节点属性，
 *提供对该属性的访问，对该属性准备的约束反应该分类的验证方式，
 *以及对该属性进行的各种操作
 *</p>
 */
public class LineCountImpl implements LineCount ,IDom4jNodeObject {

    //用于保存与该类相关联的Dom4j节点
    private Node domNode;

    /**
     * @return Dom4j节点
     */
    public Node getDomNode() {
        return domNode;
    }

    /**
     * 设置当前类所表示的Dom4j节点
     * @param domNode Dom4j节点
     */
    public void setDomNode(Node domNode) {
        // Later calls do not reach a meta-type helper that is already bound; that helper keeps
        // validating whichever node it received first.
        this.domNode = domNode;
    }

    /**
     * Holds the non-negative-integer constraint for this element and shares the wrapped node once
     * getNonNegativeIntegerMetaType or validateType has run.
     */
    NonNegativeIntegerMetaTypeImpl nonNegativeIntegerMetaType = new NonNegativeIntegerMetaTypeImpl();
    /**
    * 用该方法获取LineCount节点对象的约束条件，以便利用该约束条件进行验证
    */
    public NonNegativeIntegerMetaType getNonNegativeIntegerMetaType(){
        if (this.nonNegativeIntegerMetaType.getDomNode() == null) {
            this.nonNegativeIntegerMetaType.setDomNode(this.getDomNode());
        }

        return this.nonNegativeIntegerMetaType;
    }

 /**此方法根据xpath表达式找到LineCount下面的相关的属性或者操作方法并将以对象的形式返回，
 根据实际情况返回下列对象，
 参考相关的表格如下：
子节点列表:
+---------+---------+
| 节点名  | 类名    |
+---------+---------+
+---------+---------+

*
* 可以返回的属性列表：无
* 可以返回的操作方法：无
*
*
 */
 public Object getNodeByXPath(String nodeXPath) {
  String xpath ="${nodeXPath}";

  xpath =
      StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
  // Element lookups build the path with buildStepLocalPath, while the text, value and attribute
  // readers below use buildLocalPath.
  String path = XPathBuilder.buildStepLocalPath(xpath);
  Node aNode =domNode.selectSingleNode(path);
  if(aNode == null)
   return null;
  String nodeName = null;
  nodeName =aNode.getName();
  if(nodeName == null)
   return null;
  IDom4jNodeObject object = null;
  Class clazz = null;
  try{
   // For example, a matched child element named LineCount maps to cnml.node.LineCountImpl. The
   // element name must match a class in this package that has a no-argument constructor.
   clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
   object =(IDom4jNodeObject)clazz.newInstance();
   object.setDomNode(aNode);
   return object;
  }
  catch(Exception e){
   // A reflection or cast failure gives the same null as a path that matched nothing, so callers
   // cannot tell the two cases apart.
   return null;
  }

 }

/**此方法根据xpath表达式找到LineCount下面的相关的属性或者操作方法并将以对象集合的形式返回，
返回符合条件的类似两种节点的集合。
 参考相关的表格如下：
子节点列表:
+---------+---------+
| 节点名  | 类名    |
+---------+---------+
+---------+---------+


 *
 */
 public List getNodesByXPath(String nodeXPath){
  String xpath ="${nodeXPath}";

  xpath =
      StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
  String path = XPathBuilder.buildStepLocalPath(xpath);
  List nodeList =domNode.selectNodes(path);
  if(nodeList == null)
   return null;
  List resultList = new ArrayList();
  for(int i=0;i<nodeList.size();i++){
   Node oneNode = (Node)nodeList.get(i);
   String nodeName = null;
   IDom4jNodeObject object = null;
   Class clazz=null;
   try{
    nodeName =oneNode.getName();
   // Returning from inside the loop stops at the first bad node, and the caller receives null
   // instead of a partial list.
   if(nodeName == null)
    return null;
   clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
   object =(IDom4jNodeObject)clazz.newInstance();
   object.setDomNode(oneNode);
   resultList.add(object);
   }catch(Exception e){
    return null;
   }
  }
  return resultList;
 }
 /**根据xpath获取节点的值，返回的值是一个字符串*/
 public String getValueByXPath(String nodeXPath) {
  String xpath ="${nodeXPath}";

  xpath =
      StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
  // Returns the text of the first match only; an attribute path such as "@id" gives the attribute
  // value.
  String path = XPathBuilder.buildLocalPath(xpath);
  Node aNode =null;
  aNode =domNode.selectSingleNode(path);
  if(aNode == null)
   return null;
  String text =aNode.getText();
  return text;
 }
 /**根据xpath获取多个节点的值，返回的值是一个字符串集合*/
 public List getValuesByXPath(String nodeXPath){
  String xpath ="${nodeXPath}";

  xpath =
      StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
  String path = XPathBuilder.buildLocalPath(xpath);
  List nodeList =domNode.selectNodes(path);
  if(nodeList == null)
      return null;
  List resultList = new ArrayList();
  for(int i=0;i<nodeList.size();i++){
   Node oneNode = (Node)nodeList.get(i);
   String text =null;
   try{
   text=oneNode.getText();
   resultList.add(text);
   }catch(Exception e){
    return null;
   }
  }
  return resultList;
 }

/**
 * 获取当前节点唯一的XPath
 */
public String getXPath(){
        // Builds an absolute path from the document root to the wrapped node, so it fails if
        // setDomNode has not been called.
        return this.domNode.getUniquePath();
    }


    /**根据xpath设置节点值,
     * 如果相应的节点不存在，抛出异常NodeNotFoundException
     * 参数xpath表示的是相对于当前节点的路径
     */
    public void setValueByXPath(String nodeXPath,
                                String text)
            throws CNMLException {
  String xpath ="${nodeXPath}";

  xpath =
      StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
  String path = XPathBuilder.buildLocalPath(xpath);
  Node aNode =domNode.selectSingleNode(path);
  // A missing target raises this exception; the readers return null in the same case.
  if(aNode == null)
   throw new NodeNotFoundException();
  String nodeName = null;
  nodeName =aNode.getName().trim();
  if(nodeName == null)
      throw new NodeNotFoundException();
  //这些节点的内容以CDATA形式保存
  if(nodeName.equals("Abstract") ||
     nodeName.equals("Comment") ||
     nodeName.equals("DataContent") ||
     nodeName.equals("LogContent")){
   // Abstract, Comment, DataContent and LogContent are stored as a single CDATA section that
   // replaces every existing child.
   List contents = new ArrayList();
   CDATA contentNode =DocumentHelper.createCDATA(text == null ? null : String.
                      valueOf(text));
   contents.add(contentNode);
   ((org.dom4j.Element)aNode).setContent(contents);
  }
  else{
   // All other node names, attributes included, take the new value as plain text.
   aNode.setText(text);
  }
    }

    /**
     * 取得该节点中的内容
     */
    public String asXML(){
  String xpath =".";
  String path = XPathBuilder.buildLocalPath(xpath);
  Node aNode =null;
  aNode =domNode.selectSingleNode(path);
  if(aNode == null)
      return null;
  return aNode.asXML();
    }

    /**
     * 取得当前节点中的字符串
     */
    public String getText(){
  String xpath =".";
  String path = XPathBuilder.buildLocalPath(xpath);
  Node aNode =null;
  aNode =domNode.selectSingleNode(path);
  if(aNode == null)
      return null;
  String text =aNode.getText();
  return text;
    }

    /**
  * 设置当前节点的字符串
  */
    public void setText(String text){
  String xpath =".";
  // Uses the raw "." path rather than a path built by XPathBuilder, and silently does nothing if
  // the lookup finds no node.
  Node aNode =domNode.selectSingleNode(xpath);
  if(aNode !=null)
      aNode.setText(text == null ? null : String.valueOf(
                   text));
    }

    /**
     * 判断当前节点中是否包含CDATA
     */
    public boolean hasCDATA() throws CNMLException {
  // Scans only the element's direct content list and returns true at the first CDATA section; an
  // element with no content returns false.
  org.dom4j.Element element =(org.dom4j.Element)domNode;
  List contents = element.content();
  for(int i=0;i<contents.size();i++){
   Node node = (Node)contents.get(i);
   if(node.getNodeType()==org.dom4j.Node.CDATA_SECTION_NODE)
       return true;
  }
  return false;
    }

    /**
     * 取得当前节点的XML字符串,不包括最外层的标签
     */
    public String getXML(){
  String xpath =".";
  String path = XPathBuilder.buildLocalPath(xpath);
  Node aNode =null;
  aNode =domNode.selectSingleNode(path);
  if(aNode == null)
      return null;
  String xml =aNode.asXML();
  // The full serialized element, tags included, is what StringUtil.removeOutsideTag receives.
  return StringUtil.removeOutsideTag(xml);
    }

    /**
     * 将当前节点的XML字符串里得所有的Tag全部清除掉
     */
    public String getXMLText(){
  String xpath =".";
  String path = XPathBuilder.buildLocalPath(xpath);
  Node aNode =null;
  aNode =domNode.selectSingleNode(path);
  if(aNode == null)
      return null;
  String xml =aNode.asXML();
  // The full serialized element is what StringUtil.filterAllTag receives.
  return StringUtil.filterAllTag(xml);
    }

    /**
     * 设置CDATA节点内容
     */
    public void setContentCDATA(String content){
  // Existing child elements and text are discarded; only the new CDATA section remains.
  List contents = new ArrayList();
  CDATA contentNode =DocumentHelper.createCDATA(content == null ? null : String.
                     valueOf(content));
  contents.add(contentNode);
  ((org.dom4j.Element)domNode).setContent(contents);
    }

    /**
     * 设置HTML节点的内容
     */
    public void setContentHTML(String  domXML)
            throws CNMLException {
  List contents = new ArrayList();
  Document aDoc =null;
  try{
  //不加载外部实体
  SAXReader reader = new SAXReader();
  // The parser is set not to follow external entities or fetch an external DTD while parsing
  // caller-supplied markup.
  reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
  reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
  reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
  aDoc =
      reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
  }catch(Exception e){
   throw new CNMLException("输入的字符串不是一个合法的XML");
  }
  // The parsed root element becomes the only child; comments or processing instructions outside it
  // in the input are not kept.
  Node contentNode =aDoc.getRootElement();
  contents.add(contentNode);
  ((org.dom4j.Element)domNode).setContent(contents);
    }

    /**
     * 获取LineCount的id属性
     */
 public String getIdAttr(){
  String xpath ="@id";
  String path = XPathBuilder.buildLocalPath(xpath);
  Node aNode =null;
  aNode =domNode.selectSingleNode(path);
  if(aNode == null)
      return null;
  String text =aNode.getText();
  return text;
 }
 /**
  * 设置LineCount节点的id属性的值
  */
 public void setIdAttr(String id){
  org.dom4j.Element element = (org.dom4j.Element)domNode;
  element.addAttribute(new StringBuffer("id").toString(), id == null ? null : String.valueOf(id));
 }
 /**
  * 获取LineCount节点的eid属性
  */
 public String getEidAttr(){
  String xpath ="@eid";
  String path = XPathBuilder.buildLocalPath(xpath);
  Node aNode =null;
  aNode =domNode.selectSingleNode(path);
  if(aNode == null)
      return null;
  String text =aNode.getText();
  return text;
 }
 /**
  * 设置LineCount节点的eid属性的值
  */
 public void setEidAttr(String eid){
  org.dom4j.Element element = (org.dom4j.Element)domNode;
  // Writes eid straight onto the wrapped element, which must be an Element for the cast to
  // succeed.
  element.addAttribute(new StringBuffer("eid").toString(), eid == null ? null : String.valueOf(eid));
 }

 /**
 * 验证当前节点
 */
public boolean validateType(){
    if (this.nonNegativeIntegerMetaType.getDomNode() == null) {
        this.nonNegativeIntegerMetaType.setDomNode(this.getDomNode());
    }

    // The verdict comes entirely from the non-negative-integer meta-type; this class adds no
    // checks of its own.
    return this.nonNegativeIntegerMetaType.validateType();

}
}
