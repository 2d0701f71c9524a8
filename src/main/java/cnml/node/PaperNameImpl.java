/*
 * Wraps one dom4j element holding a paper name, reading and writing its text, attributes and
 * content, and resolving XPath paths relative to it. setDomNode must run before any other call,
 * since every method dereferences the stored node. Content can be replaced by plain text, by a
 * single CDATA section, or by the root element of a parsed XML string; parsing turns off external
 * entities and external DTD loading. Type checking is delegated to a StringMetaTypeImpl bound
 * lazily to the same node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

import java.io.StringReader;

public class PaperNameImpl implements PaperName,IDom4jNodeObject{

  /**
   * The wrapped node; the content, CDATA and attribute setters cast it to Element.
   */
  private Node domNode;

  public Node getDomNode() {
    return this.domNode;
  }

  public void setDomNode(Node aDomNode) {
    domNode=aDomNode;
  }

  /**
   * Created along with the wrapper but bound to domNode only on first use; because binding happens
   * only while its node is null, a later setDomNode does not rebind it.
   */
  StringMetaTypeImpl stringMetaType=new StringMetaTypeImpl();
  public StringMetaType getStringMetaType(){
    if(stringMetaType.getDomNode()==null){
      stringMetaType.setDomNode(getDomNode());
    }
    return stringMetaType;
  }

  /**
   * 根据节点XPATH得到一个节点。
   **/
  public Object getNodeByXPath(String nodeXPath) {
    Object ret = null;
    String xpath="${nodeXPath}";
    xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String stepLocalPath=XPathBuilder.buildStepLocalPath( xpath );
    Node aNode= null;
    aNode = domNode.selectSingleNode( stepLocalPath );
    if( aNode == null ){ return  null; }
      String nodeName=null;
      nodeName=aNode.getName();
      if(nodeName==null){return null;}
      IDom4jNodeObject nodeObject=null;
      try {
       // Same reflective lookup as in the group wrapper: the element name plus Impl, inside
       // cnml.node.
       Class aClass = Class.forName("cnml.node."+nodeName+"Impl");
       nodeObject=(IDom4jNodeObject)(aClass.newInstance());
       nodeObject.setDomNode(aNode);
      }catch (Exception e){
            return null;  //在所有方法内部都是抛弃了一般异常
      }
       ret=nodeObject;
       return ret;
  }

  /**
   * 根据节点XPATH得到多个节点。
   **/
  public List getNodesByXPath( String nodeXPath) {
    List ret = null;
    String xpath="${nodeXPath}";
    xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String stepLocalPath=XPathBuilder.buildStepLocalPath( xpath );
    List nodes= null;
    nodes = domNode.selectNodes( stepLocalPath );
    if( nodes == null ){ return  null; }
    List tmpList=new ArrayList();
    for (int i=0;i<nodes.size();i++){
      Node aNode=(Node)nodes.get(i);
      IDom4jNodeObject nodeObject=null;
      try{
        String nodeName=null;
        nodeName=aNode.getName();
        // One unwrappable match discards the whole list and returns null.
        if(nodeName==null){return null;}
        Class aClass = Class.forName("cnml.node."+nodeName+"Impl");
        nodeObject=(IDom4jNodeObject)(aClass.newInstance());
        nodeObject.setDomNode(aNode);
        tmpList.add(nodeObject);
      }catch (Exception e){
            return null;  //在所有方法内部都是抛弃了一般异常
      }
    }
    ret=tmpList;
    return ret;
  }

  /**
   * 根据节点XPATH得到一节点值。
   **/
  public String getValueByXPath(String nodeXPath) {
    String xpath="${nodeXPath}";
    xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String stepLocalPath=XPathBuilder.buildLocalPath( xpath );
    Node  aNode=null;
    aNode=domNode.selectSingleNode( stepLocalPath );
    if(aNode==null){
      return null;
    }
    String string=aNode.getText();

    return  string;
  }
  /**
   * Collects the text of every match in document order; an empty list when nothing matches.
   */
  public List getValuesByXPath(String nodeXPath) {
    List ret = null;
    String xpath="${nodeXPath}";
    xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String stepLocalPath=XPathBuilder.buildLocalPath( xpath );
    List nodes= null;

    nodes = domNode.selectNodes( stepLocalPath );
    if( nodes == null ){ return  null; }
    List tmpList=new ArrayList();
    for (int i=0;i<nodes.size();i++){
      Node aNode=(Node)nodes.get(i);
      try{
        String string=null;
        string=aNode.getText();    
        tmpList.add(string);
      }catch (Exception e){
            return null;  //在所有方法内部都是抛弃了一般异常
      }
    }    
    ret=tmpList;
    return ret;
  }

  /**
   * 得到当前对象的XPATH
   **/
  public String getXPath() {
    // dom4j builds an absolute path from the document root, adding a position index where siblings
    // share a name, such as /a/b[2].
    return domNode.getUniquePath();
  }

  /**
   * 根据节点XPATH设置节点值
   **/  
  public void setValueByXPath( String nodeXPath,String text) throws CNMLException{
    String xpath="${nodeXPath}";
    xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String stepLocalPath=XPathBuilder.buildLocalPath( xpath );
    Node aNode = null;
    aNode = domNode.selectSingleNode( stepLocalPath );
    // Unlike the getters, a missing target is reported by exception.
    if( aNode == null ){ throw new NodeNotFoundException(); }
      String nodeName=null;
      nodeName=aNode.getName().trim();
      if(nodeName==null){
        throw new NodeNotFoundException();
      }        
      // These four element names get their value as one CDATA section that replaces all child
      // content, so it is serialized as CDATA rather than escaped text; attributes are untouched.
      if(
          nodeName.equals("Abstract")
          ||nodeName.equals("Comment")
          ||nodeName.equals("DataContent")
          ||nodeName.equals("LogContent")        
      ){
          List list=new ArrayList();
          CDATA cdata=DocumentHelper.
          createCDATA(text==null?null:String.valueOf(text));
          list.add(cdata);
          Element element=(Element)aNode;
          element.setContent(list);
      } else{
          // Any other name, attributes included, gets a plain setText.
          aNode.setText(text);
      }
  }



  /**返回节点本身的XML形态的字符串,但包含CDATA标志<![CDATA[]]>**/
  public String asXML(){
    String xpath=".";
      String stepLocalPath=XPathBuilder.buildLocalPath(xpath);
      Node aNode = null;
      aNode = domNode.selectSingleNode( stepLocalPath );
      if( aNode == null ){ return null; }
        return aNode.asXML();
  }
  public String getText(){
    String xpath=".";
      String stepLocalPath=XPathBuilder.buildLocalPath(xpath);
      Node aNode = null;      
      aNode = domNode.selectSingleNode( stepLocalPath );
      if( aNode == null ){ return null; }
        // Returns direct text and CDATA only, not the text of child elements.
        String ret = aNode.getText();
        return ret;
  }
  public void setText(String text){
    String xpath=".";
      Node aNode = null;      
      // Uses . directly rather than through buildLocalPath as the getters do; it selects domNode
      // itself.
      aNode = domNode.selectSingleNode( xpath );
      if( aNode != null ){
      aNode.setText(text==null?null:String.valueOf(text));
      }
  }
  public boolean hasCDATA() throws CNMLException{
        Element element=(Element)domNode;
        List list=element.content();
        for(int i=0;i<list.size();i++){
          Node node=(Node)list.get(i);
          // Type 4 is Node.CDATA_SECTION_NODE; only direct children are scanned, so CDATA inside a
          // nested element is not counted.
          if(node.getNodeType()==4){
            return true;
          }
        }
        return false;
  }
  public String getXML(){
    String xpath=".";
      String stepLocalPath=XPathBuilder.buildLocalPath(xpath);
      Node aNode = null;
      aNode = domNode.selectSingleNode( stepLocalPath );
      if( aNode == null ){ return null; }
        String tmpString=aNode.asXML();
        // The serialized node still carries its own start and end tags when handed to
        // StringUtil.removeOutsideTag.
        tmpString=StringUtil.removeOutsideTag(tmpString);
        return  tmpString;
  }
  public String getXMLText(){
    String xpath=".";
      String stepLocalPath=XPathBuilder.buildLocalPath(xpath);
      Node aNode = null;
      aNode = domNode.selectSingleNode( stepLocalPath );
      if( aNode == null ){ return null; }
        String tmpString=aNode.asXML();
        tmpString= StringUtil.filterAllTag(tmpString);
        return  tmpString;
  }
  /**
   * Replaces every child node with one CDATA section while attributes stay; a null argument is
   * passed on as null.
   */
  public void setContentCDATA(String content){
          List list=new ArrayList();
          CDATA cdata=DocumentHelper.
          createCDATA(content==null?null:String.valueOf(content));
          list.add(cdata);
          Element element=(Element)domNode;
          element.setContent(list);
  }
  public void setContentHTML(String domXML) throws CNMLException{
          List list=new ArrayList();
          Document aDoc=null;
          try{
            // A null string makes the StringReader constructor throw, which, like any parse error,
            // surfaces as CNMLException.
            aDoc=parseXMLText(domXML==null?null:String.valueOf(domXML));
          }catch(Exception e){
            throw new CNMLException("输入的字符串不是一个合法的XML");
          }
          // Only the parsed root element becomes the content; comments or processing instructions
          // outside it are dropped, and all previous children are replaced.
          Node aNode=aDoc.getRootElement();
          list.add(aNode);
          Element element=(Element)domNode;
          element.setContent(list);
  }
  private static Document parseXMLText(String text) throws Exception{
    SAXReader reader=new SAXReader();
    // These three features stop the parser from resolving external entities or fetching an
    // external DTD; a parser that rejects a feature name throws, which the caller reports as
    // invalid XML.
    reader.setFeature("http://xml.org/sax/features/external-general-entities",false);
    reader.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
    reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
    return reader.read(new StringReader(text));
  }
  public String getIdAttr(){
    String xpath="@id";
      String stepLocalPath=XPathBuilder.buildLocalPath( xpath );
      Node  aNode=null;
      aNode=domNode.selectSingleNode( stepLocalPath );
      if(aNode==null){
        return null;
      }
      String  ret=aNode.getText();
      return  ret;

  }
  public void setIdAttr(String id){
    Element element=(Element)domNode;
    // A null id removes the attribute.
    element.addAttribute("id",id==null?null:String.valueOf(id));
  }
  public String getEidAttr(){
    String xpath="@eid";
      String stepLocalPath=XPathBuilder.buildLocalPath( xpath );
      Node  aNode=null;
      aNode=domNode.selectSingleNode( stepLocalPath );
      if(aNode==null){return null;}
      String  ret=aNode.getText();
      return  ret;

  }
  public void setEidAttr(String eid){
    Element element=(Element)domNode;
    element.addAttribute("eid",eid==null?null:String.valueOf(eid));
  }
  /**
   * Binds the delegate the same way getStringMetaType does, then returns its verdict.
   */
  public boolean validateType(){
    if(stringMetaType.getDomNode()==null){
      stringMetaType.setDomNode(getDomNode());
    }
    return stringMetaType.validateType();
  }
}
