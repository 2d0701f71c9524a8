/*
 * Wraps one dom4j node of an Audience element and reads or edits it through XPath queries,
 * attributes and repeatable Name and Description children. Each accessor runs a query against
 * domNode, so setDomNode must be called before any other method here, or they fail with a
 * NullPointerException. Query results are either wrapped back into typed objects or returned as
 * text. Generic lookups pick the wrapper class by reflection from the matched element's name,
 * while the Name and Description accessors build NameImpl and DescriptionImpl directly. The
 * TopicUseType and BaseTopicType views share the same node as this object.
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

/**
 * Element <code>Audience</code>'s impl implementation.
 * 
 */
public class AudienceImpl implements Audience, IDom4jNodeObject {

  //-----------------------------------------------------------------------
  private Node domNode; // dom node

  /**
   * Get dom4j node object.
   * 
   * @return dom4j node object.
   */
  public Node getDomNode() {
    return this.domNode;
  }//end func getDomNode

  /**
   * Set dom4j node object.
   * 
   * @param domNode dom4j node object.
   */
  public void setDomNode(Node domNode) {
    // Every query and edit in this class goes through the node stored here; replacing it makes all
    // later calls, including new wrappers from the type views, act on the new node.
    this.domNode = domNode;
  }//end func setDomNode

  //-----------------------------------------------------------------------
  TopicUseTypeImpl topicUseType=new TopicUseTypeImpl();
  /**
   * Together with topicUseType above, these views are created empty and bound to this object's
   * node only on first access, so both views and this object edit one shared element.
   */
  BaseTopicTypeImpl baseTopicType=new BaseTopicTypeImpl();

  //-----------------------------------------------------------------------
  public TopicUseType getTopicUseType() {
    // The view is bound only while it has no node, so a later setDomNode on this object does not
    // rebind a view that was already fetched.
    if (this.topicUseType.getDomNode()==null) this.topicUseType.setDomNode(this.getDomNode());
    return this.topicUseType;
  }//end func
  //-----------------------------------------------------------------------
  public BaseTopicType getBaseTopicType() {
    if (this.baseTopicType.getDomNode()==null) this.baseTopicType.setDomNode(this.getDomNode());
    return this.baseTopicType;
  }//end func

  //-----------------------------------------------------------------------
  public Object getNodeByXPath(String nodeXPath) {

    // The template holds only the placeholder, so after substitution xpath is just the caller's
    // expression, or the text "null" when the argument is null, since String.valueOf turns a null
    // String into "null".
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildStepLocalPath(xpath);

    // Only the first match is used; later matches are ignored.
    Node node = this.domNode.selectSingleNode(path);
    if (node == null) return null;

    String nodeName = null;
    nodeName = node.getName();
    if (nodeName == null) return null;

    IDom4jNodeObject object = null;
    try {
      Class nodeClass;
      // The wrapper class is found by name: a matched element named Name loads cnml.node.NameImpl.
      // Nodes with no name, such as text nodes, stop earlier with null.
      nodeClass=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
      object = (IDom4jNodeObject)nodeClass.newInstance();
      object.setDomNode(node);
      return object;
    } catch(Exception e) {
      // Any failure to load, build or cast the wrapper (for example an element name with no
      // matching Impl class) is reported as null rather than thrown.
      return null;
    }//end try

  }//end func

  //-----------------------------------------------------------------------
  public List getNodesByXPath(String nodeXPath) {

    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildStepLocalPath(xpath);

    // Wrapping works as in getNodeByXPath, but all matches are wrapped in document order.
    List nodeList = this.domNode.selectNodes(path);
    if (nodeList == null) return null;

    List resultList = new ArrayList();
    for (int i = 0; i< nodeList.size(); i++) {
      Node oneNode = (Node)nodeList.get(i);

      IDom4jNodeObject object = null;
      try {
        String nodeName = null;
        nodeName = oneNode.getName();
        // One unnamed or unloadable node makes the whole call return null, not a partial list, so
        // a null result does not tell the caller which node failed.
        if (nodeName == null) return null;

        Class nodeClass;
        nodeClass=Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
        object = (IDom4jNodeObject)nodeClass.newInstance();
        object.setDomNode(oneNode);
        resultList.add(object);
      } catch(Exception e) {
        return null;
      }//end try
    }//end for

    return resultList;
  }//end func

  //-----------------------------------------------------------------------
  public String getValueByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    // Unlike the node lookups, values use buildLocalPath; the text of the first match is returned,
    // and null means nothing matched.
    String path = XPathBuilder.buildLocalPath(xpath);

    Node node = null;
    node = this.domNode.selectSingleNode(path);

    if (node == null) return null;
    String text = node.getText();
    return text;
  }//end func getValueByXPath

  //-----------------------------------------------------------------------
  public List getValuesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildLocalPath(xpath);

    List nodeList = this.domNode.selectNodes(path);
    // Each match contributes its text, so an attribute match yields its value and an element match
    // yields its text content; with no matches the result is an empty list.
    if (nodeList == null) return null;

    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node)nodeList.get(i);

      try {
        String text = null;
        text = oneNode.getText();
        resultList.add(text);
      } catch(Exception e) {
        return null;
      }//end try
    }//end for
    return resultList;
  }//end func getValuesByXPath

  //-----------------------------------------------------------------------
  public String getXPath() {
    // dom4j's unique path of this node, with positional predicates where needed to tell siblings
    // apart.
    return this.domNode.getUniquePath();
  }//end func

  //-----------------------------------------------------------------------
  public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String path = XPathBuilder.buildLocalPath(xpath);

    // Unlike the getters, a missing target is an error here: NodeNotFoundException is thrown
    // instead of returning silently.
    Node node = this.domNode.selectSingleNode(path);

    if (node == null) throw new NodeNotFoundException();

    String name = null;
    name = node.getName();

    if (name == null) throw new NodeNotFoundException();
    name = name.trim();

    // These four element names get their whole content replaced by one CDATA section, so any child
    // elements are dropped and markup characters in the text are kept literal; every other node
    // just gets setText.
    if (name.equals("Abstract") ||
       name.equals("Comment") ||
       name.equals("DataContent") ||
       name.equals("LogContent") ) {
      List contents = new ArrayList();
      // A null text still produces a CDATA node, holding null, rather than an empty element.
      CDATA cdata = DocumentHelper.createCDATA( (text == null) ? null : String.valueOf(text));
      contents.add(cdata);
      ((Element)node).setContent(contents);
    } else {
      node.setText(text);
    }//end if

  }//end func setValueByXPath

  //-----------------------------------------------------------------------
  public String asXML() {
    // Selecting "." through the builder normally yields this node itself, so the result is this
    // element serialized with its subtree.
    String xpath = ".";
    String path = XPathBuilder.buildLocalPath(xpath);

    Node node = null;
    node = this.domNode.selectSingleNode(path);

    if (node == null) return null;
    return node.asXML();
  }//end func


  //-----------------------------------------------------------------------
  public String getSchemeAttr() {
    // Returns null both when the attribute is absent and when no node is set up to match it.
    String xpath = "@scheme";
    String path = XPathBuilder.buildLocalPath(xpath);

    Node node = null;
    node = this.domNode.selectSingleNode(path);

    if (node == null) return null;
    String text = node.getText();
    return text;
  }//end func

  //-----------------------------------------------------------------------
  public void setSchemeAttr(String scheme) {
    Element element = (Element)this.domNode;
    // In dom4j, adding an attribute with a null value removes it, so setSchemeAttr(null) deletes
    // scheme instead of writing an empty value.
    element.addAttribute("scheme", (scheme == null) ? null : String.valueOf(scheme));
  }//end func

  //-----------------------------------------------------------------------
  public String getTopicRefAttr() {
    String xpath = "@topicRef";
    String path = XPathBuilder.buildLocalPath(xpath);

    Node node = null;
    node = this.domNode.selectSingleNode(path);

    if (node == null) return null;
    String text = node.getText();
    return text;
  }//end func

  //-----------------------------------------------------------------------
  public void setTopicRefAttr(String topicRef) {
    Element element = (Element)this.domNode;
    element.addAttribute("topicRef", (topicRef == null) ? null : String.valueOf(topicRef));
  }//end func

  //-----------------------------------------------------------------------
  public Name getName(final int index) {
    // Indexes are zero-based: index 0 becomes [0+1] and picks the first Name child, and index 2
    // picks the third. A negative index such as -1 becomes [0] and matches nothing, so null is
    // returned.
    String xpath = "*[name()='Name'][${index}+1]";
    xpath = StringUtil.replace(xpath,"${index}", String.valueOf(index));

    Node node = null;
    node = this.domNode.selectSingleNode(xpath);

    // An index past the last Name child also gives null rather than an exception.
    if (node == null) return null;
    IDom4jNodeObject nameObject = new NameImpl();
    nameObject.setDomNode(node);
    return (Name)nameObject;
  }//end func

  //-----------------------------------------------------------------------
  public String getNameText(final int index) {
    // Uses the same zero-based index as getName but a plain step path passed through
    // buildLocalPath, returning only the text of the chosen Name child.
    String xpath = "Name[${index}+1]";
    xpath = StringUtil.replace(xpath,"${index}", String.valueOf(index));
    String path = XPathBuilder.buildLocalPath(xpath);

    Node node = null;
    node = this.domNode.selectSingleNode(path);

    if (node == null) return null;
    String text = node.getText();
    return text;
  }//end func

  //-----------------------------------------------------------------------
  public List getNameTextList() {
    // Selects by name() with no predicate, so the list keeps document order and is empty, never
    // null, when there are no Name children.
    String xpath = "*[name()='Name']";
    List nodeList =  this.domNode.selectNodes(xpath);

    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node)nodeList.get(i);
      String text = oneNode.getText();
      resultList.add(text);
    }//end for

    return resultList;
  }//end func

  //-----------------------------------------------------------------------
  public List getNameList() {
    String xpath = "*[name()='Name']";
    List nodeList = this.domNode.selectNodes(xpath);

    List resultList = new ArrayList();
    for (int i = 0; i< nodeList.size(); i++) {
      Node oneNode = (Node)nodeList.get(i);

      // Each wrapper shares its node with the tree, so edits made through a returned Name change
      // this document directly.
      IDom4jNodeObject object = new NameImpl();
      object.setDomNode(oneNode);
      resultList.add(object);
    }//end for

    return resultList;
  }//end func

  //-----------------------------------------------------------------------
  public Name addName() {
    Element element = (Element)this.domNode;
    Element child = element.addElement("Name");
    IDom4jNodeObject nameObject = new NameImpl();
    nameObject.setDomNode(child);
    return (Name)nameObject;
  }//end func

  //-----------------------------------------------------------------------
  public Name addNameOfNameComponentType() {
    Element element = (Element)this.domNode;
    Element child = element.addElement("Name");
    // The attribute is stored under the literal qualified name xsi:type; the same form is what
    // getType reads back on this element.
    child.addAttribute("xsi:type", "NameComponentType");
    IDom4jNodeObject nameObject = new NameImpl();
    nameObject.setDomNode(child);
    return (Name)nameObject;
  }//end func

  //-----------------------------------------------------------------------
  public Name addNameOfLocalStringMetaType() {
    Element element = (Element)this.domNode;
    Element child = element.addElement("Name");
    child.addAttribute("xsi:type", "LocalStringMetaType");
    IDom4jNodeObject nameObject = new NameImpl();
    nameObject.setDomNode(child);
    return (Name)nameObject;
  }//end func

  //-----------------------------------------------------------------------
  public Name addNameWithText(String text) {
    Element element = (Element)this.domNode;
    Element child = element.addElement("Name");
    // With null text the new Name child is left empty instead of holding the word "null".
    if (text != null) child.addText( String.valueOf(text) );
    IDom4jNodeObject nameObject = new NameImpl();
    nameObject.setDomNode(child);
    return (Name)nameObject;
  }//end func

  //-----------------------------------------------------------------------
  public void removeName(final int index) {
    // Same zero-based rule as getName: index 0 removes the first Name child.
    String xpath = "*[name()='Name'][${index}+1]";
    xpath = StringUtil.replace(xpath,"${index}", String.valueOf(index));

    Node node = this.domNode.selectSingleNode(xpath);
    // An out-of-range index leaves the tree unchanged and raises no error.
    if (node != null) {
      node.detach();
    }//end if
  }//end func

  //-----------------------------------------------------------------------
  public void removeAllName() {
    String xpath = "*[name()='Name']";
    List nodes = this.domNode.selectNodes(xpath);

    // Every matched Name child is detached; no other children are touched.
    for(int i = 0; i < nodes.size(); i++) {
      Node node = (Node)nodes.get(i);
      node.detach();
    }//end for

  }//end func

  //-----------------------------------------------------------------------
  public Description getDescription(final int index) {
    // Mirrors getName for Description children, including zero-based indexing and null for
    // out-of-range or negative indexes.
    String xpath = "*[name()='Description'][${index}+1]";
    xpath = StringUtil.replace(xpath,"${index}", String.valueOf(index));

    Node node = null;
    node = this.domNode.selectSingleNode(xpath);

    if (node == null) return null;
    IDom4jNodeObject descriptionObject = new DescriptionImpl();
    descriptionObject.setDomNode(node);
    return (Description)descriptionObject;
  }//end func

  //-----------------------------------------------------------------------
  public String getDescriptionText(final int index) {
    // Zero-based like getDescription: index 1 returns the text of the second Description child.
    String xpath = "Description[${index}+1]";
    xpath = StringUtil.replace(xpath,"${index}", String.valueOf(index));
    String path = XPathBuilder.buildLocalPath(xpath);

    Node node = null;
    node = this.domNode.selectSingleNode(path);

    if (node == null) return null;
    String text = node.getText();
    return text;
  }//end func

  //-----------------------------------------------------------------------
  public List getDescriptionTextList() {
    String xpath = "*[name()='Description']";
    List nodeList =  this.domNode.selectNodes(xpath);

    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node)nodeList.get(i);
      String text = oneNode.getText();
      resultList.add(text);
    }//end for

    return resultList;
  }//end func

  //-----------------------------------------------------------------------
  public List getDescriptionList() {
    String xpath = "*[name()='Description']";
    List nodeList = this.domNode.selectNodes(xpath);

    List resultList = new ArrayList();
    for (int i = 0; i< nodeList.size(); i++) {
      Node oneNode = (Node)nodeList.get(i);

      IDom4jNodeObject object = new DescriptionImpl();
      object.setDomNode(oneNode);
      resultList.add(object);
    }//end for

    return resultList;
  }//end func

  //-----------------------------------------------------------------------
  public Description addDescription() {
    Element element = (Element)this.domNode;
    Element child = element.addElement("Description");
    IDom4jNodeObject descriptionObject = new DescriptionImpl();
    descriptionObject.setDomNode(child);
    return (Description)descriptionObject;
  }//end func

  //-----------------------------------------------------------------------
  public Description addDescriptionOfNameComponentType() {
    Element element = (Element)this.domNode;
    Element child = element.addElement("Description");
    // Creates the child Description element and tags it with an xsi:type attribute in one step.
    child.addAttribute("xsi:type", "NameComponentType");
    IDom4jNodeObject descriptionObject = new DescriptionImpl();
    descriptionObject.setDomNode(child);
    return (Description)descriptionObject;
  }//end func

  //-----------------------------------------------------------------------
  public Description addDescriptionOfLocalStringMetaType() {
    Element element = (Element)this.domNode;
    Element child = element.addElement("Description");
    child.addAttribute("xsi:type", "LocalStringMetaType");
    IDom4jNodeObject descriptionObject = new DescriptionImpl();
    descriptionObject.setDomNode(child);
    return (Description)descriptionObject;
  }//end func

  //-----------------------------------------------------------------------
  public Description addDescriptionWithText(String text) {
    Element element = (Element)this.domNode;
    Element child = element.addElement("Description");
    // As in addNameWithText, null text leaves the new Description element empty.
    if (text != null) child.addText( String.valueOf(text) );
    IDom4jNodeObject descriptionObject = new DescriptionImpl();
    descriptionObject.setDomNode(child);
    return (Description)descriptionObject;
  }//end func

  //-----------------------------------------------------------------------
  public void removeDescription(final int index) {
    // An index past the last Description child matches nothing and nothing is removed.
    String xpath = "*[name()='Description'][${index}+1]";
    xpath = StringUtil.replace(xpath,"${index}", String.valueOf(index));

    Node node = this.domNode.selectSingleNode(xpath);
    if (node != null) {
      node.detach();
    }//end if
  }//end func

  //-----------------------------------------------------------------------
  public void removeAllDescription() {
    // Removes Description children only; Name children and attributes stay in place.
    String xpath = "*[name()='Description']";
    List nodes = this.domNode.selectNodes(xpath);

    for(int i = 0; i < nodes.size(); i++) {
      Node node = (Node)nodes.get(i);
      node.detach();
    }//end for

  }//end func

  //-----------------------------------------------------------------------
  public int getType() {
    // Reads this element's own xsi:type attribute; -1 means the attribute is absent or its value
    // is not one of the two names checked below.
    String xpath = "@*[name()='xsi:type']";

    Node node = null;
    node = this.domNode.selectSingleNode(xpath);

    if (node == null) return -1;
    String typeValue = node.getText();

    // The comparison ignores case, so "topicusetype" also maps to TOPICUSETYPE.
    if (typeValue.equalsIgnoreCase("TopicUseType")) return TOPICUSETYPE;
    else if (typeValue.equalsIgnoreCase("BaseTopicType"))  return BASETOPICTYPE;
    else return -1;
  }//end func


}//end of class
