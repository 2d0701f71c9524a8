/*
 * Wraps one dom4j node as a Language element and reads and edits its XML through XPath. The
 * generic XPath methods pass a caller's path through XPathBuilder and then either return node text
 * or build a wrapper object, found by reflection from the matched node's name. The typed methods
 * do the same for the Name and Description children, the scheme and topicRef attributes and the
 * xsi:type attribute. Most methods dereference domNode, so setDomNode must be given a non-null
 * node first, and the add and attribute-set methods cast that node to Element.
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
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

public class LanguageImpl implements Language, IDom4jNodeObject {
  /*
   * The DOM node wrapped by this object
   */
  private Node domNode ;
  
  /**
   * Returns the node set by setDomNode, or null if none has been set yet.
   */
  public Node getDomNode(){
    return domNode ;
  }
  
  public void setDomNode(Node nodeObj){
    domNode = nodeObj ;
  }
  /*
   * Implements a childelement get method.  
   */
  TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
  /**
   * The wrapper is bound lazily to this same node, not to a child, and only while its node is
   * null, so after the first call a later setDomNode on this object does not rebind it.
   */
  public TopicUseType getTopicUseType(){
    if(topicUseType.getDomNode() == null){
      topicUseType.setDomNode(this.getDomNode()) ;
    }
    return topicUseType;
  }
  
  /*
   * Implements a childelement get method.  
   */
  BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();
  /**
   * Bound the same way as getTopicUseType: on the first call, to this object's own node, and never
   * rebound afterwards.
   */
  public BaseTopicType getBaseTopicType(){
    if(baseTopicType.getDomNode() == null){
      baseTopicType.setDomNode(this.getDomNode()) ;
    }
    return baseTopicType;
  }
  
   /*
   * nodeXPath is an xpath name 
   */
  public Object getNodeByXPath(String nodeXPath){
    // The caller's path is substituted into the ${nodeXPath} template, then passed through
    // XPathBuilder.buildStepLocalPath before it is selected against this node.
    String xpath = "${nodeXPath}" ;
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildStepLocalPath(xpath) ;
    Node node = domNode.selectSingleNode(path);
    if(node == null){
      return null ;
    }
    String name = null;
    name = node.getName() ;
    if(name == null){
      return null ;
    }
    IDom4jNodeObject object = null;
    try {
      // The wrapper class is chosen from the matched node's name, for example a node named Name
      // gives cnml.node.NameImpl. A missing class, a failed instantiation or a class that is not
      // an IDom4jNodeObject all end in the catch and return null.
      Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
      object = (IDom4jNodeObject)clazz.newInstance();
      object.setDomNode(node) ;
    }
    catch (Exception e) {
      return null ;
    }
    return object ;
  }
  
  /**
   * Resolves the path as getNodeByXPath does but wraps every match, and returns an empty list when
   * nothing matches.
   */
  public List getNodesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}" ;
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildStepLocalPath(xpath) ;
    List nodes = domNode.selectNodes(path);
    if(nodes == null){
      return null ;
    }
    List result = new ArrayList();
    for(int i=0 ; i<nodes.size() ; i++){
      Node oneNode =(Node)nodes.get(i) ;
      IDom4jNodeObject object = null;
      try {
        String name = null;
        name = oneNode.getName() ;
        // A single unnamed or unwrappable node makes the whole call return null, not a partial
        // list.
        if(name == null){
          return null ;
        }
        Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
        object = (IDom4jNodeObject)clazz.newInstance();
        object.setDomNode(oneNode) ;
        result.add(object);
      }
      catch (Exception e) {
        return null ;
      }
    }
    return result ;
  }
  
   public String getValueByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}" ;
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    // Uses buildLocalPath rather than the step variant used by the node-returning methods.
    String path = XPathBuilder.buildLocalPath(xpath) ;
    Node node = null;
    node = domNode.selectSingleNode(path);
    if(node == null){
      return null ;
    }
    String text = node.getText() ;
    return text ;
  }
  
  /**
   * Returns the text of every node matched by the local path, in document order, or an empty list
   * when there is no match.
   */
  public List getValuesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}" ;
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildLocalPath(xpath) ;
    List nodes = domNode.selectNodes(path);
    if(nodes == null){
      return null ;
    }
    List result = new ArrayList();
    for(int i=0 ; i<nodes.size() ; i++){
      Node oneNode =(Node)nodes.get(i) ;
      try {
        String text = null;
        text = oneNode.getText() ;
        result.add(text);
      }
      catch (Exception e) {
        return null ;
      }
    }
    return result ;
  }
  
        /*
   * Return current node's xpath id.  
   */
  public String getXPath() {
    // dom4j builds an absolute path from the document root down to this node, with positions added
    // where siblings share a name.
    return domNode.getUniquePath();
  }
  
    /**
     * Throws NodeNotFoundException when the path matches nothing, instead of creating the node.
     */
    public void setValueByXPath(String nodeXPath,String text) throws CNMLException{
    String xpath = "${nodeXPath}" ;
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildLocalPath(xpath) ;
    Node node  = domNode.selectSingleNode(path);
    if(node == null){
      throw new NodeNotFoundException();
    }
    String name = null;
    name = node.getName().trim() ;
    if(name == null) {
      throw new NodeNotFoundException();
    }
    // For these four element names, the whole content of the element is replaced by one CDATA
    // section holding the text. Any other node gets plain text through setText.
    if(name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent") ){
      List contents = new ArrayList();
      CDATA contentNode=DocumentHelper.createCDATA(text == null?null:String.valueOf(text));
      contents.add(contentNode);
      ((Element)node).setContent(contents);
    }
    else{
      node.setText(text);
    }
  }
  
  public String asXML(){
    String xpath = "." ;
    // The "." path is expected to select this node itself, so the result is this node serialized
    // to XML, or null if nothing is selected.
    String path = XPathBuilder.buildLocalPath(xpath) ;
    Node node = null;
    node = domNode.selectSingleNode(path);
    if(node == null){
      return null ;
    }
    return node.asXML() ;
  }
      
  /*
   * Implements a scheme attribute get method. 
   */
  public String getSchemeAttr(){
    String xpath = "@scheme" ;
    String path = XPathBuilder.buildLocalPath(xpath) ;
    Node node = null;
    // Returns the attribute's value, or null when the element has no scheme attribute.
    node = domNode.selectSingleNode(path);
    if(node == null){
      return null ;
    }
    String text = node.getText() ;
    return text;
  }
  
  /*
   * Implements a scheme attribute set method. 
   */
  public void setSchemeAttr(String scheme){
    Element element = (Element)domNode ;
    // In dom4j, addAttribute with a null value removes the attribute, so passing null clears
    // scheme.
    element.addAttribute("scheme",scheme == null?null:String.valueOf(scheme));
  }
  
      /*
   * Implements a topicRef attribute get method. 
   */
  public String getTopicRefAttr(){
    String xpath = "@topicRef" ;
    String path = XPathBuilder.buildLocalPath(xpath) ;
    Node node = null;
    node = domNode.selectSingleNode(path);
    if(node == null){
      return null ;
    }
    String text = node.getText() ;
    return text;
  }
  
  /*
   * Implements a topicRef attribute set method. 
   */
  public void setTopicRefAttr(String topicRef){
    Element element = (Element)domNode ;
    // As with setSchemeAttr, passing null removes topicRef rather than storing an empty value.
    element.addAttribute("topicRef",topicRef == null?null:String.valueOf(topicRef));
  }
  
  /*
   * Implements a childelement get method. 
   */
  public Name getName(int index){
    // The index is zero-based. Index 0 gives "[0+1]", the first Name child, and index 2 gives
    // "[2+1]", the third. A negative index such as -1 gives "[0]", which matches nothing, so the
    // method returns null.
    String xpath = "*[name()='Name'][${index}+1]" ;
    xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
    Node node = null ;
    node = domNode.selectSingleNode(xpath) ;
    if(node == null){
      return null ;
    }
    IDom4jNodeObject nodeObject = new NameImpl() ;
    nodeObject.setDomNode(node) ;
    return (Name)nodeObject ;
  }
  
  public String getNameText(int index) {
    // Same zero-based index as getName, but the path goes through XPathBuilder.buildLocalPath
    // before it is selected.
    String xpath = "Name[${index}+1]" ;
    xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
    String path = XPathBuilder.buildLocalPath(xpath) ; 
    Node node = null;
    node = domNode.selectSingleNode(path);
    if(node == null) {
      return null ;
    }
    String text = node.getText() ;
    return text ;
  } 
  
  /**
   * Collects the text of each direct Name child in document order; the list is empty when there
   * are none.
   */
  public List getNameTextList(){
    String xpath = "*[name()='Name']" ; 
    List nodeList = domNode.selectNodes(xpath);
    List result = new ArrayList();
    for(int i=0 ; i<nodeList.size() ; i++){
      Node oneNode =(Node)nodeList.get(i);
      String text = oneNode.getText();
      result.add(text);
    }
    return result;
  }
  
        /*
   * Implements a childelements get method. 
   */
  public List getNameList(){
    String xpath = "*[name()='Name']" ;
    List nodeList = domNode.selectNodes(xpath) ;
    List result = new ArrayList() ;
    for(int i =0 ; i<nodeList.size() ; i++){
      Node oneNode =(Node)nodeList.get(i) ;
      IDom4jNodeObject nodeObject = new NameImpl() ;
      nodeObject.setDomNode(oneNode) ;
      result.add(nodeObject);
    }
    return result ;
  }
  
  /*
   * Implements a childelement add method. 
   */
  public Name addName(){
    Element parent = (Element)domNode ;
    // The new Name element is appended after any existing children, so it takes the last index in
    // getName and getNameList.
    Element child = parent.addElement("Name") ;
    IDom4jNodeObject nodeObject = new NameImpl() ;
    nodeObject.setDomNode(child);
    return (Name)nodeObject ;
  }  
  
        /*
   * Implements a childelement add method. 
   */
  public Name addNameOfNameComponentType(){
    Element parent = (Element)domNode ;
   Element child = parent.addElement("Name") ;
    // Marks the new Name child with an xsi:type attribute so that readers of the XML treat it as
    // NameComponentType.
    child.addAttribute("xsi:type","NameComponentType") ;
    IDom4jNodeObject nodeObject = new NameImpl() ;
    nodeObject.setDomNode(child);
    return (Name)nodeObject ;
  }
  
    public Name addNameOfLocalStringMetaType(){
    Element parent = (Element)domNode ;
    Element child = parent.addElement("Name") ;
    child.addAttribute("xsi:type","LocalStringMetaType") ;
    IDom4jNodeObject nodeObject = new NameImpl() ;
    nodeObject.setDomNode(child);
    return (Name)nodeObject ;
  }  
  
  public Name addNameWithText(String text){
    Element parent = (Element)domNode ;
    Element child = parent.addElement("Name") ;
    // With null text the Name child is still added, but left empty.
    if(text != null) child.addText(String.valueOf(text));
    IDom4jNodeObject nodeObject = new NameImpl() ;
    nodeObject.setDomNode(child);
    return (Name)nodeObject ;
  } 
  
  /*
   * Implements a childelement remove by index method. 
   */
  public void removeName(int index){
    String xpath = "*[name()='Name'][${index}+1]" ;
    xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
    Node node = domNode.selectSingleNode(xpath) ;
    // An index with no matching child, whether out of range or negative, is silently ignored.
    if(node != null){
      node.detach();
    }
  }
  
  /*
   * Implements a childelement remove all method. 
   */
  public void removeAllName(){
    String xpath = "*[name()='Name']" ;
    // The matching children are selected once before the loop, and each one is detached from this
    // element in turn.
    List nodes = domNode.selectNodes(xpath) ;
    for(int i=0 ; i<nodes.size() ; i++){
      Node node =(Node)nodes.get(i) ;
      node.detach();
    }
  }
  
  /*
   * Implements a childelement get method. 
   */
  public Description getDescription(int index){
    // Zero-based, built the same way as getName: index 1 yields "[1+1]", the second Description
    // child.
    String xpath = "*[name()='Description'][${index}+1]" ;
    xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
    Node node = null ;
    node = domNode.selectSingleNode(xpath) ;
    if(node == null){
      return null ;
    }
    IDom4jNodeObject nodeObject = new DescriptionImpl() ;
    nodeObject.setDomNode(node) ;
    return (Description)nodeObject ;
  }
  
  public String getDescriptionText(int index) {
    String xpath = "Description[${index}+1]" ;
    xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
    String path = XPathBuilder.buildLocalPath(xpath) ; 
    Node node = null;
    node = domNode.selectSingleNode(path);
    if(node == null) {
      return null ;
    }
    String text = node.getText() ;
    return text ;
  } 
  
  public List getDescriptionTextList(){
    String xpath = "*[name()='Description']" ; 
    List nodeList = domNode.selectNodes(xpath);
    List result = new ArrayList();
    for(int i=0 ; i<nodeList.size() ; i++){
      Node oneNode =(Node)nodeList.get(i);
      String text = oneNode.getText();
      result.add(text);
    }
    return result;
  }
  
        /*
   * Implements a childelements get method. 
   */
  public List getDescriptionList(){
    String xpath = "*[name()='Description']" ;
    List nodeList = domNode.selectNodes(xpath) ;
    List result = new ArrayList() ;
    for(int i =0 ; i<nodeList.size() ; i++){
      Node oneNode =(Node)nodeList.get(i) ;
      IDom4jNodeObject nodeObject = new DescriptionImpl() ;
      nodeObject.setDomNode(oneNode) ;
      result.add(nodeObject);
    }
    return result ;
  }
  
  /*
   * Implements a childelement add method. 
   */
  public Description addDescription(){
    Element parent = (Element)domNode ;
    Element child = parent.addElement("Description") ;
    IDom4jNodeObject nodeObject = new DescriptionImpl() ;
    nodeObject.setDomNode(child);
    return (Description)nodeObject ;
  }  
  
        /*
   * Implements a childelement add method. 
   */
  public Description addDescriptionOfNameComponentType(){
    Element parent = (Element)domNode ;
   Element child = parent.addElement("Description") ;
    // Description children can carry the same xsi:type values as Name children, set through the
    // same attribute.
    child.addAttribute("xsi:type","NameComponentType") ;
    IDom4jNodeObject nodeObject = new DescriptionImpl() ;
    nodeObject.setDomNode(child);
    return (Description)nodeObject ;
  }
  
    public Description addDescriptionOfLocalStringMetaType(){
    Element parent = (Element)domNode ;
    Element child = parent.addElement("Description") ;
    child.addAttribute("xsi:type","LocalStringMetaType") ;
    IDom4jNodeObject nodeObject = new DescriptionImpl() ;
    nodeObject.setDomNode(child);
    return (Description)nodeObject ;
  }  
  
  public Description addDescriptionWithText(String text){
    Element parent = (Element)domNode ;
    Element child = parent.addElement("Description") ;
    if(text != null) child.addText(String.valueOf(text));
    IDom4jNodeObject nodeObject = new DescriptionImpl() ;
    nodeObject.setDomNode(child);
    return (Description)nodeObject ;
  } 
  
  /*
   * Implements a childelement remove by index method. 
   */
  public void removeDescription(int index){
    String xpath = "*[name()='Description'][${index}+1]" ;
    xpath = StringUtil.replace(xpath,"${index}",String.valueOf(index));
    Node node = domNode.selectSingleNode(xpath) ;
    if(node != null){
      node.detach();
    }
  }
  
  /*
   * Implements a childelement remove all method. 
   */
  public void removeAllDescription(){
    // Works like removeAllName, but for Description children.
    String xpath = "*[name()='Description']" ;
    List nodes = domNode.selectNodes(xpath) ;
    for(int i=0 ; i<nodes.size() ; i++){
      Node node =(Node)nodes.get(i) ;
      node.detach();
    }
  }
  
  public int getType() {
    // Reads the xsi:type attribute. The comparison below ignores case, so "topicusetype" maps to
    // TOPICUSETYPE. A missing attribute or any other value gives -1.
    String xpath = "@*[name()='xsi:type']" ;
    Node node = null ;
    node = domNode.selectSingleNode(xpath) ;
    if(node == null){
      return -1 ;
    }
    String text = node.getText();
    if(text.equalsIgnoreCase("TopicUseType")){
      return TOPICUSETYPE ;
    }else if(text.equalsIgnoreCase("BaseTopicType")){
      return BASETOPICTYPE ;
    }
    return -1 ;
  }
  
}
