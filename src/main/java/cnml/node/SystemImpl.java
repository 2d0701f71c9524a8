/*
 * Wraps one dom4j node and exposes it through XPath reads and writes, attribute getters and
 * setters, child Name and Description management, and three typed views of the same node. Every
 * query and mutation runs relative to the wrapped node, so setDomNode must be called before the
 * other methods. getNodeByXPath and getNodesByXPath turn found nodes into wrapper objects by
 * reflection, and getType maps the node's xsi:type attribute to inherited int constants. The typed
 * views are created with the object but only bound to the node when their getter is first called.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.List;

public class SystemImpl implements  System , IDom4jNodeObject{

/**
* Default constructor
* 
*/
public SystemImpl() {}

 /**
  * The wrapped node. Many methods here dereference it or cast it to Element without a null check,
  * so it must be set before they are called.
  */
 private org.dom4j.Node domNode;

public org.dom4j.Node getDomNode() {
  return domNode;
}
public void setDomNode(org.dom4j.Node domNode) {
  this.domNode = domNode;
}

 /**
  * These three view objects are created eagerly but stay unbound until their getter is first
  * called. They then share this object's node rather than holding copies of it.
  */
 TopicUseMetaTypeImpl  topicUseMetaType = new TopicUseMetaTypeImpl();
 TopicUseTypeImpl  topicUseType = new TopicUseTypeImpl();
 BaseTopicTypeImpl  baseTopicType = new BaseTopicTypeImpl();
    /**
    * Function :get the TopicUseMetaType view of this node, bound to the node on first use.
    * 
    * @return the TopicUseMetaType object
    */
public TopicUseMetaType getTopicUseMetaType   (){
  // Binding happens only while the view still has no node. If a getter runs before setDomNode, the
  // view stays unbound and binds on a later call. Once bound, a later setDomNode on this object
  // does not re-point a view that was already handed out.
  if(topicUseMetaType.getDomNode() == null ) {
    topicUseMetaType.setDomNode(getDomNode());
  }
  return topicUseMetaType;
}
    /**
    * Function :get the TopicUseType view of this node, bound to the node on first use.
    * 
    * @return the TopicUseType object
    */
public TopicUseType getTopicUseType   (){
  if(topicUseType.getDomNode() == null ) {
    topicUseType.setDomNode(getDomNode());
  }
  return topicUseType;
}
    /**
    * Function :get the BaseTopicType view of this node, bound to the node on first use.
    * 
    * @return the BaseTopicType object
    */
public BaseTopicType getBaseTopicType   (){
  if(baseTopicType.getDomNode() == null ) {
    baseTopicType.setDomNode(getDomNode());
  }
  return baseTopicType;
}
 public Object getNodeByXPath(String nodeXPath)  
 {
  // Substitutes the caller's path into the placeholder. String.valueOf turns a null argument into
  // the literal text "null" rather than failing here.
  String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}",
         String.valueOf( nodeXPath) );

  //XPath of the node to be located   
  String path = XPathBuilder.buildStepLocalPath(xpath);

  // selectSingleNode yields the first match in document order, or null when nothing matches.
  org.dom4j.Node node = domNode.selectSingleNode(path);
  if (node == null) {
    return null;
  }
  
  String nodeName = null;
      nodeName = node.getName();
  
  if (nodeName == null ) {
      return null;
    }
  
  IDom4jNodeObject object = null;
  try {
    // The wrapper class is derived from the node's name: a node named Name gives
    // cnml.node.NameImpl. A node whose name has no such class in this package therefore cannot be
    // wrapped.
    Class clazz = Class.forName(new StringBuffer("cnml.node.").
       append(nodeName).append("Impl").toString());
    object = (IDom4jNodeObject) clazz.newInstance();
    object.setDomNode(node);
  }
  catch (Exception e) {
    return null;
  }
  return  object;
    }
 public List  getNodesByXPath(String nodeXPath)  
 {
  String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}",
         String.valueOf( nodeXPath) );

  //XPath of the nodes to be located   
  String path = XPathBuilder.buildStepLocalPath(xpath);

  // Uses the same step-local path building as getNodeByXPath, but collects every match instead of
  // only the first.
  java.util.List nodes = domNode.selectNodes(path);
  if (nodes== null  ) {
    return null;
  }

  java.util.List results = new java.util.ArrayList();  
  // A single node with no name, or with no wrappable class, makes the whole call return null.
  // Objects already built for earlier matches are discarded rather than returned as a partial
  // list.
  for (int i = 0; i < nodes.size(); i++) {
    org.dom4j.Node oneNode = (org.dom4j.Node)nodes.get(i);

  IDom4jNodeObject object = null;
  try {
  String nodeName = null;
        nodeName = oneNode.getName();
        
        if (nodeName != null ) {
    
    Class clazz = Class.forName(new StringBuffer("cnml.node.").
       append(nodeName).append("Impl").toString());
    object = (IDom4jNodeObject) clazz.newInstance();
    object.setDomNode(oneNode);
    results.add(object);
      }
        else {
      return null;
      
    }
  }
  catch (Exception e) {
    return null;
  }
  
  }
  return results;
    }
 public String getValueByXPath(String nodeXPath)   
 {
  String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}",
         String.valueOf( nodeXPath) );

  //XPath of the node to be located    
  String path = XPathBuilder.buildLocalPath(xpath);

  org.dom4j.Node node = null;
  node = domNode.selectSingleNode(path);
  if (node == null) {
    return null;
  }
  String value = null;
    // For an element, getText returns its text content; for an attribute, it returns the attribute
    // value. A match with no text gives an empty string, not null.
    value = node.getText();
  
  return  value;
  }
 public java.util.List  getValuesByXPath(String nodeXPath)  
 {
  String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}",
         String.valueOf( nodeXPath) );

  //XPath of the nodes to be located    
  String path = XPathBuilder.buildLocalPath(xpath);

  java.util.List nodes = domNode.selectNodes(path);
  if (nodes== null  ) {
    return null;
  }

  java.util.List results = new java.util.ArrayList(); 
  for (int i = 0; i < nodes.size(); i++) {
    org.dom4j.Node oneNode = (org.dom4j.Node)nodes.get(i);

  // Any exception while reading one match makes the whole call return null instead of a partial
  // list.
  try {
  String value = null;
        value = oneNode.getText();
    results.add(value);
  }
  catch (Exception e) {
    return null;
  }
  
  } 
  return results;
    }
      public String getXPath() { 
   // dom4j builds this path from the document root and adds position predicates where siblings
   // share a name, so it can identify this exact node again.
   return domNode.getUniquePath();
 }

 public void setValueByXPath(String nodeXPath, String value) 
         throws CNMLException
 {
    String xpath = "${nodeXPath}";
  xpath = StringUtil.replace(xpath, "${nodeXPath}",
      String.valueOf( nodeXPath) );

  //XPath of the node to be set   
  String path = XPathBuilder.buildLocalPath(xpath);

  org.dom4j.Node node = domNode.selectSingleNode(path);
  if (node == null) {
    // Unlike the read methods, which return null, a missing target is reported by throwing.
    throw new NodeNotFoundException();
  }
  
  String nodeName = null;
      nodeName = node.getName().trim();
  
  if (nodeName == null ) {
      throw new NodeNotFoundException();
    }
  //these elements hold their text as CDATA
  if (nodeName.equals("Abstract") || nodeName.equals("Comment") || 
      nodeName.equals("DataContent") || nodeName.equals("LogContent") ) {
    java.util.List contents = new java.util.ArrayList();
    org.dom4j.CDATA contentNode= 
  org.dom4j.DocumentHelper.createCDATA(value == null ? null : String.valueOf(value));
    contents.add(contentNode);
    ( (org.dom4j.Element)node).setContent(contents);
  } else {
      // Every other name goes through setText, which escapes markup when serialised rather than
      // wrapping it in CDATA.
      node.setText(value);
    }
  
  }

 public String asXML() {
  // "." selects the context node itself, so the result is normally this node's own serialised XML.
  String xpath = ".";   
  //XPath of the node itself   
  String path = XPathBuilder.buildLocalPath(xpath);
  org.dom4j.Node node = null;
  node = domNode.selectSingleNode(path);
  if (node == null) {
    return null;
  }
  String value = null;
    value = node.asXML();
  return  value;
 }
  public String getSchemeAttr()
 {
  // Returns null when the attribute is absent, and an empty string when it is present but empty.
  String xpath = "@scheme";   
  //XPath of the attribute to be located    
  String path = XPathBuilder.buildLocalPath(xpath);

  org.dom4j.Node node = null;
  node = domNode.selectSingleNode(path);
  if (node == null) {
    return null;
  }
  String value = null;
    value = node.getText();
  
  return  value;
 }

 public void setSchemeAttr(String value)
 {
  org.dom4j.Element element = (org.dom4j.Element) domNode;
      // In dom4j, passing null to addAttribute removes the attribute, so setSchemeAttr(null)
      // clears scheme. A non-null value replaces any existing one.
      element.addAttribute("scheme",
        value== null ? null : String.valueOf(value) );
  
 }

  public String getTopicRefAttr()
 {
  String xpath = "@topicRef";   
  //XPath of the attribute to be located   
  String path = XPathBuilder.buildLocalPath(xpath);
  org.dom4j.Node node = null;
  node = domNode.selectSingleNode(path);
  if (node == null) {
    return null;
  }
  String value = null;
    value = node.getText();
  
  return  value;
 }

 public void setTopicRefAttr(String value)
 {
  org.dom4j.Element element = (org.dom4j.Element) domNode;
      // Same contract as setSchemeAttr: a null value removes topicRef.
      element.addAttribute("topicRef",
        value== null ? null : String.valueOf(value) );
  
 }

  public String getIdAttr()
 {
  String xpath = "@id";   
  //XPath of the attribute to be located   
  String path = XPathBuilder.buildLocalPath(xpath);

  org.dom4j.Node node = null;
  node = domNode.selectSingleNode(path);
  if (node == null) {
    return null;
  }
  String value = null;
    value = node.getText();
  
  return  value;
 }

 public void setIdAttr(String value)
 {
  org.dom4j.Element element = (org.dom4j.Element) domNode;
      // A null value removes id, and any other value overwrites it.
      element.addAttribute("id",
        value== null ? null : String.valueOf(value) );
  
 }

  public String getEidAttr()
 {
  String xpath = "@eid";   
  //XPath of the attribute to be located   
  String path = XPathBuilder.buildLocalPath(xpath);

  org.dom4j.Node node = null;
  node = domNode.selectSingleNode(path);
  if (node == null) {
    return null;
  }
  String value = null;
    value = node.getText();
  
  return  value;
 }

 public void setEidAttr(String value)
 {
  org.dom4j.Element element = (org.dom4j.Element) domNode;
      // A null value removes eid.
      element.addAttribute("eid",
        value== null ? null : String.valueOf(value) );
  
 }

    public cnml.node.Name getName(int index)
 {
  // The index is zero-based because XPath positions start at 1. For example, index 0 becomes
  // [0+1], the first Name child. Index -1 becomes [-1+1], which is position 0, matches nothing,
  // and so returns null.
  String xpath = "*[name()='Name'][${index}+1]";
     xpath = StringUtil.replace(xpath, "${index}",
           String.valueOf( index) );
  org.dom4j.Node node = null;
  // The expression is queried as is, without XPathBuilder. The name() test compares the qualified
  // name, so only children named exactly Name match.
  node = domNode.selectSingleNode(xpath);
  if (node == null) {
    return null;
  }
  
  IDom4jNodeObject nodeObject = new NameImpl();
  nodeObject.setDomNode(node);
  return (cnml.node.Name )nodeObject;
 }

 public String getNameText(int index)
 {
  // Unlike getName, this path goes through buildLocalPath before being queried. The same
  // zero-based index rule applies.
  String xpath = "Name[${index}+1]";
     xpath = StringUtil.replace(xpath, "${index}",
           String.valueOf( index) );
  //XPath of the node to be located    
  String path = XPathBuilder.buildLocalPath(xpath);
  org.dom4j.Node node = null;
  node = domNode.selectSingleNode(path);
  if (node == null) {
    return null;
  }
  
  String value = null;
    value = node.getText();
  
  return value;
 }

 public java.util.List getNameTextList()
 {
  String xpath = "*[name()='Name']";
  // Returns an empty list when the node has no Name children. Texts appear in document order, so
  // list position matches the index used by getName.
  java.util.List nodeList = domNode.selectNodes(xpath);
  
  java.util.List resultList = new java.util.ArrayList();
  for (int i = 0; i < nodeList.size(); i++) {
    org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
    
    
    
    String value= oneNode.getText();
    resultList.add(value);
    
  }
  return resultList;
 }

 public java.util.List getNameList()
 {
  String xpath = "*[name()='Name']";
  java.util.List nodeList = domNode.selectNodes(xpath);
  
  java.util.List resultList = new java.util.ArrayList();
  for (int i = 0; i < nodeList.size(); i++) {
    org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
    
    IDom4jNodeObject nodeObject = new NameImpl();
   nodeObject.setDomNode(oneNode);
   resultList.add(nodeObject);
    
  }
  return resultList;
 }

 public cnml.node.Name addName()
 {
  org.dom4j.Element element = (org.dom4j.Element) domNode;
  // addElement appends after existing children, so the new Name becomes the last one. With two
  // Names already present, it is reached afterwards as getName(2).
  org.dom4j.Element child = element.addElement("Name");
  IDom4jNodeObject nodeObject = new NameImpl();
  nodeObject.setDomNode(child);
  return (cnml.node.Name) nodeObject;
 }

 public cnml.node.Name addNameOfNameComponentType()
 {
  org.dom4j.Element element = (org.dom4j.Element) domNode;
  org.dom4j.Element child = element.addElement("Name");
  // Tags the new child with an xsi:type attribute. The wrapper returned is the same NameImpl as
  // for an untyped Name.
  child.addAttribute("xsi:type","NameComponentType");
  IDom4jNodeObject nodeObject = new NameImpl();
  nodeObject.setDomNode(child);
  return (cnml.node.Name) nodeObject;
 }

 public cnml.node.Name addNameOfLocalStringMetaType()
 {
  org.dom4j.Element element = (org.dom4j.Element) domNode;
  org.dom4j.Element child = element.addElement("Name");
  child.addAttribute("xsi:type","LocalStringMetaType");
  IDom4jNodeObject nodeObject = new NameImpl();
  nodeObject.setDomNode(child);
  return (cnml.node.Name) nodeObject;
 }

 public cnml.node.Name addNameWithText(String text)
 {
  org.dom4j.Element element = (org.dom4j.Element) domNode;
  org.dom4j.Element child = element.addElement("Name");
  // A null text leaves the new element empty instead of adding the word "null".
  if (text != null) child.addText(String.valueOf(text));
  IDom4jNodeObject nodeObject = new NameImpl();
  nodeObject.setDomNode(child);
  return (cnml.node.Name) nodeObject;
 }

 public void removeName(int index)
 {
  // Uses the same zero-based index as getName. An index with no matching child is silently
  // ignored.
  String xpath = "*[name()='Name'][${index}+1]";
     xpath = StringUtil.replace(xpath, "${index}",
           String.valueOf( index) );
  org.dom4j.Node node = domNode.selectSingleNode(xpath);
  if (node != null) {
    node.detach();
  }
 }

 public void removeAllName()
 {
  String xpath = "*[name()='Name']";
  java.util.List nodes = domNode.selectNodes(xpath);
  // The matches are selected into a list before any are detached, so removing nodes from the tree
  // does not skip entries in this loop.
  for (int i = 0; i < nodes.size(); i++) {
    org.dom4j.Node node = (org.dom4j.Node)nodes.get(i);
    node.detach();
  }
 }

    public cnml.node.Description getDescription(int index)
 {
  // Same zero-based indexing as getName, applied to Description children. Out-of-range indices
  // return null.
  String xpath = "*[name()='Description'][${index}+1]";
     xpath = StringUtil.replace(xpath, "${index}",
           String.valueOf( index) );
  org.dom4j.Node node = null;
  node = domNode.selectSingleNode(xpath);
  if (node == null) {
    return null;
  }
  
  IDom4jNodeObject nodeObject = new DescriptionImpl();
  nodeObject.setDomNode(node);
  return (cnml.node.Description )nodeObject;
 }

 public String getDescriptionText(int index)
 {
  // Goes through buildLocalPath, as getNameText does, while getDescription queries its raw
  // expression.
  String xpath = "Description[${index}+1]";
     xpath = StringUtil.replace(xpath, "${index}",
           String.valueOf( index) );
  //XPath of the node to be located    
  String path = XPathBuilder.buildLocalPath(xpath);
  org.dom4j.Node node = null;
  node = domNode.selectSingleNode(path);
  if (node == null) {
    return null;
  }
  
  String value = null;
    value = node.getText();
  
  return value;
 }

 public java.util.List getDescriptionTextList()
 {
  // Empty list when there are no Description children. Texts are in document order.
  String xpath = "*[name()='Description']";
  java.util.List nodeList = domNode.selectNodes(xpath);
  
  java.util.List resultList = new java.util.ArrayList();
  for (int i = 0; i < nodeList.size(); i++) {
    org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
    
    
    
    String value= oneNode.getText();
    resultList.add(value);
    
  }
  return resultList;
 }

 public java.util.List getDescriptionList()
 {
  // Each wrapper shares its Description element, so changes made through a wrapper modify this
  // node's tree.
  String xpath = "*[name()='Description']";
  java.util.List nodeList = domNode.selectNodes(xpath);
  
  java.util.List resultList = new java.util.ArrayList();
  for (int i = 0; i < nodeList.size(); i++) {
    org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
    
    IDom4jNodeObject nodeObject = new DescriptionImpl();
   nodeObject.setDomNode(oneNode);
   resultList.add(nodeObject);
    
  }
  return resultList;
 }

 public cnml.node.Description addDescription()
 {
  org.dom4j.Element element = (org.dom4j.Element) domNode;
  // Appended as the last Description, so its index equals the number of Descriptions present
  // before the call.
  org.dom4j.Element child = element.addElement("Description");
  IDom4jNodeObject nodeObject = new DescriptionImpl();
  nodeObject.setDomNode(child);
  return (cnml.node.Description) nodeObject;
 }

 public cnml.node.Description addDescriptionOfNameComponentType()
 {
  org.dom4j.Element element = (org.dom4j.Element) domNode;
  org.dom4j.Element child = element.addElement("Description");
  // Only the xsi:type attribute differs from addDescription.
  child.addAttribute("xsi:type","NameComponentType");
  IDom4jNodeObject nodeObject = new DescriptionImpl();
  nodeObject.setDomNode(child);
  return (cnml.node.Description) nodeObject;
 }

 public cnml.node.Description addDescriptionOfLocalStringMetaType()
 {
  org.dom4j.Element element = (org.dom4j.Element) domNode;
  org.dom4j.Element child = element.addElement("Description");
  child.addAttribute("xsi:type","LocalStringMetaType");
  IDom4jNodeObject nodeObject = new DescriptionImpl();
  nodeObject.setDomNode(child);
  return (cnml.node.Description) nodeObject;
 }

 public cnml.node.Description addDescriptionWithText(String text)
 {
  org.dom4j.Element element = (org.dom4j.Element) domNode;
  org.dom4j.Element child = element.addElement("Description");
  // A null text leaves the element empty.
  if (text != null) child.addText(String.valueOf(text));
  IDom4jNodeObject nodeObject = new DescriptionImpl();
  nodeObject.setDomNode(child);
  return (cnml.node.Description) nodeObject;
 }

 public void removeDescription(int index)
 {
  // Removes the Description at a zero-based index. Nothing happens when no child exists at that
  // position.
  String xpath = "*[name()='Description'][${index}+1]";
     xpath = StringUtil.replace(xpath, "${index}",
           String.valueOf( index) );
  org.dom4j.Node node = domNode.selectSingleNode(xpath);
  if (node != null) {
    node.detach();
  }
 }

 public void removeAllDescription()
 {
  // Selects every Description first, then detaches each one, leaving this node with none.
  String xpath = "*[name()='Description']";
  java.util.List nodes = domNode.selectNodes(xpath);
  for (int i = 0; i < nodes.size(); i++) {
    org.dom4j.Node node = (org.dom4j.Node)nodes.get(i);
    node.detach();
  }
 }

    public int getType() {
    // Reads the xsi:type attribute by its qualified name.
    String xpath = "@*[name()='xsi:type']";
    org.dom4j.Node node = null;
    node = domNode.selectSingleNode(xpath);
    if (node == null) {
      return -1;
    } else {
      String text = node.getText();
      // Matching ignores case, so "basetopictype" still gives BASETOPICTYPE. A missing attribute,
      // or any other value, gives -1.
      if (text.equalsIgnoreCase("TopicUseMetaType")) {
        return TOPICUSEMETATYPE;
      } else if (text.equalsIgnoreCase("TopicUseType") ){
        return TOPICUSETYPE;
      } else if (text.equalsIgnoreCase("BaseTopicType") ){
        return BASETOPICTYPE;
      } else {
        return -1;
      }
    }  
  }

    }
