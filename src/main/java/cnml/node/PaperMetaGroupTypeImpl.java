/*
 * Exposes a dom4j element that holds a paper's meta group as a typed object: its id and eid
 * attributes, XPath lookups relative to it, and one get/remove/add trio per named child element.
 * Every method reads or edits the single node stored by setDomNode, so that call must come first;
 * until then each other method fails with a NullPointerException. Child wrappers returned by the
 * trios and by getNodeByXPath/getNodesByXPath hold the same underlying nodes, so edits through
 * them change this tree directly. The generic lookups choose a wrapper class at run time from the
 * matched element's name.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class PaperMetaGroupTypeImpl extends BaseMetaGroupTypeImpl
implements PaperMetaGroupType,IDom4jNodeObject{

  /**
   * The wrapped node, null until setDomNode runs. The attribute setters and the add methods cast
   * it to Element, so it must be an element node or those calls throw ClassCastException.
   */
  private Node domNode;

  public Node getDomNode() {
    return this.domNode;
  }

  /**
   * Replaces the reference without any check; wrappers already handed out keep pointing at the
   * nodes they were built on.
   */
  public void setDomNode(Node aDomNode) {
    domNode=aDomNode;
  }

  /**
   * Selects the id attribute relative to domNode and returns null when it is absent, otherwise its
   * text, which may be an empty string.
   */
  public String getIdAttr(){
    String xpath="@id";
    Node  aNode=null;

    aNode=domNode.selectSingleNode( xpath );
    if(aNode==null){
      return null;
    }
    String  string=aNode.getText();
    return  string;

  }
  public void setIdAttr(String id){
    Element element=(Element)domNode;
    // dom4j removes the attribute when the value is null, so setIdAttr(null) clears id rather than
    // writing any text.
    element.addAttribute("id",id==null?null:String.valueOf(id));
  }
  public String getEidAttr(){
    String xpath="@eid";
    Node  aNode=null;

    aNode=domNode.selectSingleNode( xpath );
    if(aNode==null){return null;}
    String  string=aNode.getText();
    return  string;

  }
  public void setEidAttr(String eid){
    Element element=(Element)domNode;
    // As with setIdAttr, a null eid removes the attribute.
    element.addAttribute("eid",eid==null?null:String.valueOf(eid));
  }

  /**
   * 根据节点XPATH得到一个节点。
   **/
  public Object getNodeByXPath(String nodeXPath) {
    Object ret = null;
    // The argument is pasted into a template; String.valueOf turns a null argument into the
    // literal path text null instead of failing here.
    String xpath="${nodeXPath}";
    xpath=StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String stepLocalPath=XPathBuilder.buildStepLocalPath( xpath );
    Node nodes= null;
    nodes = domNode.selectSingleNode( stepLocalPath );
    if( nodes == null ){ return  null; }
      String nodeName=null;
      nodeName=nodes.getName();
      // Nodes without a name, such as text nodes, get no wrapper.
      if(nodeName==null){return null;}
      IDom4jNodeObject nodeObject=null;
      try {
       // The wrapper class comes from the element name: an element named PageCode yields
       // cnml.node.PageCodeImpl. That class needs a public no-argument constructor and must
       // implement IDom4jNodeObject, or the call ends in the catch below.
       Class aClass = Class.forName("cnml.node."+nodeName+"Impl");
       nodeObject=(IDom4jNodeObject)(aClass.newInstance());
       nodeObject.setDomNode(nodes);
      }catch (Exception e){
            // Every failure, from a missing class to a failed cast, becomes null, so callers
            // cannot tell it apart from no match.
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
    // Matches come back in document order; no match gives an empty list, not null.
    nodes = domNode.selectNodes( stepLocalPath );
    if( nodes == null ){ return  null; }
    List tmpList=new ArrayList();
    for (int i=0;i<nodes.size();i++){
      Node aNode=(Node)nodes.get(i);
      IDom4jNodeObject nodeObject=null;
      try{
        String nodeName=null;
        nodeName=aNode.getName();
        // One unnamed node or one node without a wrapper class makes the whole call return null,
        // dropping the wrappers already built for earlier matches.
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
    // Uses buildLocalPath, not the step path used by the node lookups, and returns only the first
    // match's text.
    String localPath=XPathBuilder.buildLocalPath( xpath );
    Node  aNode=null;    
    aNode=domNode.selectSingleNode( localPath );
    if(aNode==null){
      return null;
    }
    // For an element, dom4j getText joins its direct text and CDATA children without recursing
    // into child elements.
    String string=aNode.getText();
    return  string;
  }

  /**返回节点本身的XML形态的字符串,但包含CDATA标志<![CDATA[]]>**/
  public String asXML(){
    String xpath=".";
      String localPath=XPathBuilder.buildLocalPath(xpath);
      Node nodes = null;
      // The node itself is resolved through the local-path builder before serializing; CDATA
      // sections keep their markers in the output.
      nodes = domNode.selectSingleNode( localPath );
      if( nodes == null ){ return null; }
        return nodes.asXML();
  }
  /**
   * name() compares the qualified name, so a prefixed child such as p:MetaItemNotes does not
   * match. Only the first matching child is wrapped, and each call builds a new wrapper over that
   * same node.
   */
  public MetaItemNotes getMetaItemNotes(){
    //路径查找

    String xpath="*[name()='MetaItemNotes']";
    Node nodeMember=null;


    nodeMember=domNode.selectSingleNode( xpath );
    if(nodeMember==null){
      return null;
    }else{
      IDom4jNodeObject nodeObject=null;
      nodeObject=new MetaItemNotesImpl();
      nodeObject.setDomNode(nodeMember);
      return (MetaItemNotes)nodeObject;
    }
  }
  /**
   * Detaches only the first matching child; further duplicates stay, and nothing happens when none
   * exists.
   */
  public void removeMetaItemNotes() throws CNMLException {
    //路径查找
    String xpath="*[name()='MetaItemNotes']";
    Node nodeMember=null;
    nodeMember = domNode.selectSingleNode( xpath );
    if(nodeMember!=null){
      nodeMember.detach();
    }
  }


  /**
   * Always appends a new empty child, even when one exists; after two calls, get and remove both
   * act on the earlier one.
   */
  public MetaItemNotes addMetaItemNotes() {
    Element element=(Element)domNode;
    Element newElement=element.addElement("MetaItemNotes");
    //创建一个子节点对象
    IDom4jNodeObject nodeObject=null;
    nodeObject=new MetaItemNotesImpl();
    nodeObject.setDomNode(newElement);
    return (MetaItemNotes)nodeObject;
  }

  /**
   * Same first-match lookup as getMetaItemNotes, for the ArticleCount child.
   */
  public ArticleCount getArticleCount(){
    //路径查找

    String xpath="*[name()='ArticleCount']";
    Node nodeMember=null;


    nodeMember=domNode.selectSingleNode( xpath );
    if(nodeMember==null){
      return null;
    }else{
      IDom4jNodeObject nodeObject=null;
      nodeObject=new ArticleCountImpl();
      nodeObject.setDomNode(nodeMember);
      return (ArticleCount)nodeObject;
    }
  }
  public void removeArticleCount() throws CNMLException {
    //路径查找
    String xpath="*[name()='ArticleCount']";
    Node nodeMember=null;
    nodeMember = domNode.selectSingleNode( xpath );
    if(nodeMember!=null){
      nodeMember.detach();
    }
  }


  /**
   * Appends even when an ArticleCount already exists, as addMetaItemNotes does.
   */
  public ArticleCount addArticleCount() {
    Element element=(Element)domNode;
    Element newElement=element.addElement("ArticleCount");
    //创建一个子节点对象
    IDom4jNodeObject nodeObject=null;
    nodeObject=new ArticleCountImpl();
    nodeObject.setDomNode(newElement);
    return (ArticleCount)nodeObject;
  }

  /**
   * Same first-match lookup for the PageCode child; a fresh wrapper is built per call.
   */
  public PageCode getPageCode(){
    //路径查找

    String xpath="*[name()='PageCode']";
    Node nodeMember=null;


    nodeMember=domNode.selectSingleNode( xpath );
    if(nodeMember==null){
      return null;
    }else{
      IDom4jNodeObject nodeObject=null;
      nodeObject=new PageCodeImpl();
      nodeObject.setDomNode(nodeMember);
      return (PageCode)nodeObject;
    }
  }
  public void removePageCode() throws CNMLException {
    //路径查找
    String xpath="*[name()='PageCode']";
    Node nodeMember=null;
    nodeMember = domNode.selectSingleNode( xpath );
    if(nodeMember!=null){
      nodeMember.detach();
    }
  }


  public PageCode addPageCode() {
    Element element=(Element)domNode;
    Element newElement=element.addElement("PageCode");
    //创建一个子节点对象
    IDom4jNodeObject nodeObject=null;
    nodeObject=new PageCodeImpl();
    nodeObject.setDomNode(newElement);
    return (PageCode)nodeObject;
  }

  /**
   * Same first-match lookup for PageName.
   */
  public PageName getPageName(){
    //路径查找

    String xpath="*[name()='PageName']";
    Node nodeMember=null;


    nodeMember=domNode.selectSingleNode( xpath );
    if(nodeMember==null){
      return null;
    }else{
      IDom4jNodeObject nodeObject=null;
      nodeObject=new PageNameImpl();
      nodeObject.setDomNode(nodeMember);
      return (PageName)nodeObject;
    }
  }
  public void removePageName() throws CNMLException {
    //路径查找
    String xpath="*[name()='PageName']";
    Node nodeMember=null;
    nodeMember = domNode.selectSingleNode( xpath );
    if(nodeMember!=null){
      nodeMember.detach();
    }
  }


  public PageName addPageName() {
    Element element=(Element)domNode;
    Element newElement=element.addElement("PageName");
    //创建一个子节点对象
    IDom4jNodeObject nodeObject=null;
    nodeObject=new PageNameImpl();
    nodeObject.setDomNode(newElement);
    return (PageName)nodeObject;
  }

  /**
   * Same first-match lookup for Position.
   */
  public Position getPosition(){
    //路径查找

    String xpath="*[name()='Position']";
    Node nodeMember=null;


    nodeMember=domNode.selectSingleNode( xpath );
    if(nodeMember==null){
      return null;
    }else{
      IDom4jNodeObject nodeObject=null;
      nodeObject=new PositionImpl();
      nodeObject.setDomNode(nodeMember);
      return (Position)nodeObject;
    }
  }
  public void removePosition() throws CNMLException {
    //路径查找
    String xpath="*[name()='Position']";
    Node nodeMember=null;
    nodeMember = domNode.selectSingleNode( xpath );
    if(nodeMember!=null){
      nodeMember.detach();
    }
  }


  public Position addPosition() {
    Element element=(Element)domNode;
    Element newElement=element.addElement("Position");
    //创建一个子节点对象
    IDom4jNodeObject nodeObject=null;
    nodeObject=new PositionImpl();
    nodeObject.setDomNode(newElement);
    return (Position)nodeObject;
  }

  /**
   * Same first-match lookup for Size.
   */
  public Size getSize(){
    //路径查找

    String xpath="*[name()='Size']";
    Node nodeMember=null;


    nodeMember=domNode.selectSingleNode( xpath );
    if(nodeMember==null){
      return null;
    }else{
      IDom4jNodeObject nodeObject=null;
      nodeObject=new SizeImpl();
      nodeObject.setDomNode(nodeMember);
      return (Size)nodeObject;
    }
  }
  public void removeSize() throws CNMLException {
    //路径查找
    String xpath="*[name()='Size']";
    Node nodeMember=null;
    nodeMember = domNode.selectSingleNode( xpath );
    if(nodeMember!=null){
      nodeMember.detach();
    }
  }


  public Size addSize() {
    Element element=(Element)domNode;
    Element newElement=element.addElement("Size");
    //创建一个子节点对象
    IDom4jNodeObject nodeObject=null;
    nodeObject=new SizeImpl();
    nodeObject.setDomNode(newElement);
    return (Size)nodeObject;
  }

  /**
   * Same first-match lookup for PaperName; the result is a PaperNameImpl sharing this tree's node.
   */
  public PaperName getPaperName(){
    //路径查找

    String xpath="*[name()='PaperName']";
    Node nodeMember=null;


    nodeMember=domNode.selectSingleNode( xpath );
    if(nodeMember==null){
      return null;
    }else{
      IDom4jNodeObject nodeObject=null;
      nodeObject=new PaperNameImpl();
      nodeObject.setDomNode(nodeMember);
      return (PaperName)nodeObject;
    }
  }
  public void removePaperName() throws CNMLException {
    //路径查找
    String xpath="*[name()='PaperName']";
    Node nodeMember=null;
    nodeMember = domNode.selectSingleNode( xpath );
    if(nodeMember!=null){
      nodeMember.detach();
    }
  }


  public PaperName addPaperName() {
    Element element=(Element)domNode;
    Element newElement=element.addElement("PaperName");
    //创建一个子节点对象
    IDom4jNodeObject nodeObject=null;
    nodeObject=new PaperNameImpl();
    nodeObject.setDomNode(newElement);
    return (PaperName)nodeObject;
  }

  /**
   * Same first-match lookup for PaperDate.
   */
  public PaperDate getPaperDate(){
    //路径查找

    String xpath="*[name()='PaperDate']";
    Node nodeMember=null;


    nodeMember=domNode.selectSingleNode( xpath );
    if(nodeMember==null){
      return null;
    }else{
      IDom4jNodeObject nodeObject=null;
      nodeObject=new PaperDateImpl();
      nodeObject.setDomNode(nodeMember);
      return (PaperDate)nodeObject;
    }
  }
  public void removePaperDate() throws CNMLException {
    //路径查找
    String xpath="*[name()='PaperDate']";
    Node nodeMember=null;
    nodeMember = domNode.selectSingleNode( xpath );
    if(nodeMember!=null){
      nodeMember.detach();
    }
  }


  public PaperDate addPaperDate() {
    Element element=(Element)domNode;
    Element newElement=element.addElement("PaperDate");
    //创建一个子节点对象
    IDom4jNodeObject nodeObject=null;
    nodeObject=new PaperDateImpl();
    nodeObject.setDomNode(newElement);
    return (PaperDate)nodeObject;
  }

  /**
   * Same first-match lookup for PaperNumber.
   */
  public PaperNumber getPaperNumber(){
    //路径查找

    String xpath="*[name()='PaperNumber']";
    Node nodeMember=null;


    nodeMember=domNode.selectSingleNode( xpath );
    if(nodeMember==null){
      return null;
    }else{
      IDom4jNodeObject nodeObject=null;
      nodeObject=new PaperNumberImpl();
      nodeObject.setDomNode(nodeMember);
      return (PaperNumber)nodeObject;
    }
  }
  public void removePaperNumber() throws CNMLException {
    //路径查找
    String xpath="*[name()='PaperNumber']";
    Node nodeMember=null;
    nodeMember = domNode.selectSingleNode( xpath );
    if(nodeMember!=null){
      nodeMember.detach();
    }
  }


  /**
   * Like the other add methods, this creates an empty element; the caller fills it through the
   * returned wrapper.
   */
  public PaperNumber addPaperNumber() {
    Element element=(Element)domNode;
    Element newElement=element.addElement("PaperNumber");
    //创建一个子节点对象
    IDom4jNodeObject nodeObject=null;
    nodeObject=new PaperNumberImpl();
    nodeObject.setDomNode(newElement);
    return (PaperNumber)nodeObject;
  }
}
