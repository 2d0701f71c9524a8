/*
 * Presents one dom4j element as a person-group record: its id, eid and kind attributes, plus its
 * Name, NameTopic, Member, MemberRef, Jurisdiction, JurisdictionRef, Address, AddressRef and
 * ElectronicAddress child elements. Every method reads or edits the tree in place through domNode,
 * so setDomNode must be called before anything else. Getters wrap each matched child in a new Impl
 * wrapper bound to that node. Add methods append a new child element and wrap it, and remove
 * methods detach the matched child. The generic XPath helpers choose the wrapper class at runtime
 * from the matched node's name.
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

/**
 * Keeps its own domNode field, which every method here reads. Wrappers are built with a
 * no-argument constructor and then bound with setDomNode, the same pattern this class uses for its
 * children.
 */
public class PersonGroupTypeImpl  extends PartyTypeImpl implements PersonGroupType,IDom4jNodeObject  {

  /**
   * Stays null until setDomNode is called, and any accessor called before then throws
   * NullPointerException. Setters and add methods cast it to Element, so it must hold an element
   * for those to work.
   */
  private org.dom4j.Node domNode = null;

  public Node getDomNode() {
    return domNode;
  }

  /**
   * No check is made on the node passed in; a non-element node only fails later, with
   * ClassCastException in the setters and add methods.
   */
  public void setDomNode(Node node) {
    this.domNode = node;
  }


  /* 	- attribute ------------------------------------------------ */

  public String getIdAttr() {
    // "@id" selects the attribute node on the wrapped element, and getText on it yields the
    // attribute value. A missing attribute gives null, not an empty string.
    String xpath = "@id";
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    } else {
      String value = node.getText();
      return value;
    }
  }


  public void setIdAttr( String id ) {
    Element element = (Element) this.domNode;
    String value = null;
    value = String.valueOf(id);
    // String.valueOf(null) would give the text "null", so the ternary passes a real null instead;
    // dom4j's addAttribute removes the attribute when the value is null. setIdAttr(null) therefore
    // deletes id rather than writing "null".
    element.addAttribute("id", id == null ? null : value);
  }


  /* 	- attribute ------------------------------------------------ */

  public String getEidAttr() {
    // Same lookup as getIdAttr, on the eid attribute.
    String xpath = "@eid";
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    } else {
      String value = node.getText();
      return value;
    }
  }


  public void setEidAttr( String eid ) {
    Element element = (Element) this.domNode;
    String value = null;
    value = String.valueOf(eid);
    // A null eid removes the attribute, for the same reason as in setIdAttr.
    element.addAttribute("eid", eid == null ? null : value);
  }


  /* 	- attribute ------------------------------------------------ */

  public String getKindAttr() {
    String xpath = "@kind";
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    } else {
      String value = node.getText();
      return value;
    }
  }


  public void setKindAttr( String kind ) {
    Element element = (Element) this.domNode;
    String value = null;
    value = String.valueOf(kind);
    // A null kind removes the attribute; any other value overwrites the existing one.
    element.addAttribute("kind", kind == null ? null : value);
  }


  /* 	- get xpath node ------------------------------------------------ */

  public Object getNodeByXPath(String nodeXPath) {
    // The template is replaced wholesale, so xpath ends up equal to nodeXPath. A null argument
    // becomes the literal path "null".
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    // The path goes through XPathBuilder.buildStepLocalPath before it is evaluated against
    // domNode, so the caller's expression is not run exactly as given.
    String path = XPathBuilder.buildStepLocalPath(xpath);
    Node node = this.domNode.selectSingleNode(path);
    if (node == null) {
      return null;
    }
    //get node name
    String nodeName = null;
    // Nodes without a name (for example text nodes) return null here, because no wrapper class can
    // be derived for them.
    nodeName = node.getName();
    if (nodeName == null) {
      return null;
    }
    IDom4jNodeObject object = null;
    try {
      //get impl class
      Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
      object = (IDom4jNodeObject) clazz.newInstance();
      //set node to obj
      object.setDomNode(node);
      return object;
    }
    catch(Exception e) {
    }
    return null;
  }


  /* 	- get xpath nodes ------------------------------------------------ */

  public java.util.List getNodesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    // This uses the same path rewriting as getNodeByXPath, but every match is returned instead of
    // only the first.
    String path = XPathBuilder.buildStepLocalPath(xpath);
    List nodes = this.domNode.selectNodes(path);
    if (nodes == null) {
      return null;
    }
    List resultList = new ArrayList();
    for (int i = 0; i < nodes.size(); i ++) {
      //get i node
      Node oneNode = (Node) nodes.get(i);
      IDom4jNodeObject object = null;
      try {
        String name = null;
        name = oneNode.getName();
        // One unnamed node aborts the whole call with null rather than being skipped. A path that
        // matches one element and one text node yields null, not a one-item list.
        if (name == null) {
          return null;
        }
        // Each node gets its own wrapper class, so one result list can mix wrapper types when the
        // path matches children with different names.
        Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
        object = (IDom4jNodeObject) clazz.newInstance();
        object.setDomNode(oneNode);
        resultList.add(object);
      }
      catch(Exception e) {
        // A failure to build any single wrapper discards the wrappers already collected and
        // returns null.
        return null;
      }
    }
    return resultList;
  }


  /* 	- get xpath node text ------------------------------------------------ */

  public String getValueByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    // Unlike the node helpers, this uses buildLocalPath and returns plain text. For an element,
    // getText yields its text content; for an attribute, its value.
    String path = XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = this.domNode.selectSingleNode(path);
    if (node == null) {
      return null;
    }
    String value = null;
    value = node.getText();
    return value;
  }


  /* 	- get xpath as xml ------------------------------------------------ */

  public String asXML() {
    String xpath = ".";
    // "." selects the wrapped node itself, so this serialises this whole element, children
    // included, as an XML string.
    String path = XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = this.domNode.selectSingleNode(path);
    if (node == null) {
      return null;
    }
    return node.asXML();
  }


  /* 	- child node list ------------------------------------------------ */

  public java.util.List getNameList() {
    // The name() test compares the full qualified name on the child axis only. Prefixed or deeper
    // Name elements are not listed. The list is empty, never null, when there are no matches.
    String xpath = "*[name()='Name']";
    //get node
    List nodeList = this.domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i ++) {
      //get one node
      Node oneNode = (Node) nodeList.get(i);
      // Every match is wrapped as NameImpl whatever its xsi:type, so the add variants below give
      // the same wrapper type.
      IDom4jNodeObject nodeObject = new NameImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }


  /* 	- get child node by index ------------------------------------------------ */

  public Name getName(int index) {
    // The index is zero-based and converted in XPath. For index 0 the path becomes
    // *[name()='Name'][0+1], which selects the first Name child. Negative or out-of-range indices
    // match nothing and return null.
    String xpath = "*[name()='Name'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(node);
    return (Name) nodeObject;
  }


  /* 	- remove child node by index ------------------------------------------------ */

  public void removeName(int index) {
    // Uses the same zero-based position as getName. After a removal, later Name children move down
    // one place, so removing index 0 twice removes the first two.
    String xpath = "*[name()='Name'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    //get node
    Node node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return ;
    }
    //detach
    node.detach();
  }


  /* 	- add child node ------------------------------------------------ */

  public Name addName() {
    Element element = (Element) this.domNode;
    // addElement appends after all existing children, so the new Name gets the highest index no
    // matter where other children sit.
    Element child = element.addElement("Name");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(child);
    return (Name) nodeObject;
  }


  /* 	- add child node ------------------------------------------------ */

  public Name addNameOfNameComponentType() {
    Element element = (Element) this.domNode;
    Element child = element.addElement("Name");
    // This differs from addName only by writing the xsi:type attribute. The returned NameImpl is
    // the same, so the type shows only in the XML.
    child.addAttribute("xsi:type","NameComponentType");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(child);
    return (Name) nodeObject;
  }


  /* 	- add child node ------------------------------------------------ */

  public Name addNameOfLocalStringMetaType() {
    Element element = (Element) this.domNode;
    Element child = element.addElement("Name");
    // Same as addNameOfNameComponentType, with LocalStringMetaType as the xsi:type value.
    child.addAttribute("xsi:type","LocalStringMetaType");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(child);
    return (Name) nodeObject;
  }


  /* 	- child node list ------------------------------------------------ */

  public java.util.List getNameTopicList() {
    // Lists direct NameTopic children in document order, wrapped as NameTopicImpl. Names are
    // matched the same way as in getNameList.
    String xpath = "*[name()='NameTopic']";
    //get node
    List nodeList = this.domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i ++) {
      //get one node
      Node oneNode = (Node) nodeList.get(i);
      IDom4jNodeObject nodeObject = new NameTopicImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }


  /* 	- get child node by index ------------------------------------------------ */

  public NameTopic getNameTopic(int index) {
    // Uses the zero-based index converted by +1 in the XPath, as in getName. Out of range gives
    // null.
    String xpath = "*[name()='NameTopic'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new NameTopicImpl();
    nodeObject.setDomNode(node);
    return (NameTopic) nodeObject;
  }


  /* 	- remove child node by index ------------------------------------------------ */

  public void removeNameTopic(int index) {
    // Detaches the NameTopic at that zero-based position and does nothing when there is none.
    // Later NameTopic indices shift down by one.
    String xpath = "*[name()='NameTopic'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    //get node
    Node node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return ;
    }
    //detach
    node.detach();
  }


  /* 	- add child node ------------------------------------------------ */

  public NameTopic addNameTopic() {
    Element element = (Element) this.domNode;
    // The new NameTopic is appended last, with no check on how many already exist.
    Element child = element.addElement("NameTopic");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new NameTopicImpl();
    nodeObject.setDomNode(child);
    return (NameTopic) nodeObject;
  }


  /* 	- add child node ------------------------------------------------ */

  public NameTopic addNameTopicOfTopicUseMetaType() {
    Element element = (Element) this.domNode;
    Element child = element.addElement("NameTopic");
    // Only the xsi:type attribute tells this child apart from one made by addNameTopic.
    child.addAttribute("xsi:type","TopicUseMetaType");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new NameTopicImpl();
    nodeObject.setDomNode(child);
    return (NameTopic) nodeObject;
  }


  /* 	- child node list ------------------------------------------------ */

  public java.util.List getMemberList() {
    // Lists every direct Member child in order. The list is empty when there are none, so callers
    // can iterate without a null check.
    String xpath = "*[name()='Member']";
    //get node
    List nodeList = this.domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i ++) {
      //get one node
      Node oneNode = (Node) nodeList.get(i);
      IDom4jNodeObject nodeObject = new MemberImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }


  /* 	- get child node by index ------------------------------------------------ */

  public Member getMember(int index) {
    // For index 2 the path is *[name()='Member'][2+1], which selects the third Member child.
    String xpath = "*[name()='Member'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new MemberImpl();
    nodeObject.setDomNode(node);
    return (Member) nodeObject;
  }


  /* 	- remove child node by index ------------------------------------------------ */

  public void removeMember(int index) {
    // A missing index is silently ignored rather than raising an error.
    String xpath = "*[name()='Member'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    //get node
    Node node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return ;
    }
    //detach
    node.detach();
  }


  /* 	- add child node ------------------------------------------------ */

  public Member addMember() {
    Element element = (Element) this.domNode;
    // Appends at the end, so the new member's index equals the earlier getMemberList().size().
    Element child = element.addElement("Member");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new MemberImpl();
    nodeObject.setDomNode(child);
    return (Member) nodeObject;
  }


  /* 	- child node list ------------------------------------------------ */

  public java.util.List getMemberRefList() {
    // Lists direct MemberRef children, matched by qualified name like the other lists.
    String xpath = "*[name()='MemberRef']";
    //get node
    List nodeList = this.domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i ++) {
      //get one node
      Node oneNode = (Node) nodeList.get(i);
      IDom4jNodeObject nodeObject = new MemberRefImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }


  /* 	- get child node by index ------------------------------------------------ */

  public MemberRef getMemberRef(int index) {
    // Zero-based lookup with the same +1 conversion. Null means no MemberRef at that position.
    String xpath = "*[name()='MemberRef'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new MemberRefImpl();
    nodeObject.setDomNode(node);
    return (MemberRef) nodeObject;
  }


  /* 	- remove child node by index ------------------------------------------------ */

  public void removeMemberRef(int index) {
    // Detaching shifts the positions of any later MemberRef children.
    String xpath = "*[name()='MemberRef'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    //get node
    Node node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return ;
    }
    //detach
    node.detach();
  }


  /* 	- add child node ------------------------------------------------ */

  public MemberRef addMemberRef() {
    Element element = (Element) this.domNode;
    // The new MemberRef is appended last and returned already bound, ready for its own setters.
    Element child = element.addElement("MemberRef");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new MemberRefImpl();
    nodeObject.setDomNode(child);
    return (MemberRef) nodeObject;
  }


  /* 	- get first child node ------------------------------------------------ */

  public Jurisdiction getJurisdiction() {
    // selectSingleNode returns the first match in document order, so any further Jurisdiction
    // children are invisible here.
    String xpath = "*[name()='Jurisdiction']";
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new JurisdictionImpl();
    nodeObject.setDomNode(node);
    return (Jurisdiction) nodeObject;
  }


  /* 	- add child node ------------------------------------------------ */

  public Jurisdiction addJurisdictionOfPlaceType() {
    Element element = (Element) this.domNode;
    // Neither add method checks for an existing Jurisdiction. Calling one twice leaves two
    // children, and getJurisdiction keeps returning the first.
    Element child = element.addElement("Jurisdiction");
    child.addAttribute("xsi:type","PlaceType");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new JurisdictionImpl();
    nodeObject.setDomNode(child);
    return (Jurisdiction) nodeObject;
  }


  /* 	- add child node ------------------------------------------------ */

  public Jurisdiction addJurisdiction() {
    Element element = (Element) this.domNode;
    Element child = element.addElement("Jurisdiction");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new JurisdictionImpl();
    nodeObject.setDomNode(child);
    return (Jurisdiction) nodeObject;
  }


  /* 	- get first child node ------------------------------------------------ */

  public JurisdictionRef getJurisdictionRef() {
    // Returns only the first JurisdictionRef child, or null when there is none.
    String xpath = "*[name()='JurisdictionRef']";
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new JurisdictionRefImpl();
    nodeObject.setDomNode(node);
    return (JurisdictionRef) nodeObject;
  }


  /* 	- add child node ------------------------------------------------ */

  public JurisdictionRef addJurisdictionRefOfReferenceType() {
    Element element = (Element) this.domNode;
    // Appends without checking for an existing JurisdictionRef, as with Jurisdiction.
    Element child = element.addElement("JurisdictionRef");
    child.addAttribute("xsi:type","ReferenceType");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new JurisdictionRefImpl();
    nodeObject.setDomNode(child);
    return (JurisdictionRef) nodeObject;
  }


  /* 	- add child node ------------------------------------------------ */

  public JurisdictionRef addJurisdictionRef() {
    Element element = (Element) this.domNode;
    Element child = element.addElement("JurisdictionRef");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new JurisdictionRefImpl();
    nodeObject.setDomNode(child);
    return (JurisdictionRef) nodeObject;
  }


  /* 	- get first child node ------------------------------------------------ */

  public Address getAddress() {
    // Reads only the first Address child. There is no remove method for it here, unlike
    // ElectronicAddress.
    String xpath = "*[name()='Address']";
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new AddressImpl();
    nodeObject.setDomNode(node);
    return (Address) nodeObject;
  }


  /* 	- add child node ------------------------------------------------ */

  public Address addAddressOfPlaceType() {
    Element element = (Element) this.domNode;
    // Like addJurisdictionOfPlaceType, this adds another Address even if one exists, and
    // getAddress keeps returning the earlier one.
    Element child = element.addElement("Address");
    child.addAttribute("xsi:type","PlaceType");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new AddressImpl();
    nodeObject.setDomNode(child);
    return (Address) nodeObject;
  }


  /* 	- add child node ------------------------------------------------ */

  public Address addAddress() {
    Element element = (Element) this.domNode;
    Element child = element.addElement("Address");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new AddressImpl();
    nodeObject.setDomNode(child);
    return (Address) nodeObject;
  }


  /* 	- get first child node ------------------------------------------------ */

  public AddressRef getAddressRef() {
    // Only the first AddressRef child is wrapped; later ones are ignored.
    String xpath = "*[name()='AddressRef']";
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new AddressRefImpl();
    nodeObject.setDomNode(node);
    return (AddressRef) nodeObject;
  }


  /* 	- add child node ------------------------------------------------ */

  public AddressRef addAddressRefOfReferenceType() {
    Element element = (Element) this.domNode;
    // Appended last, so it is reachable through getAddressRef only when no earlier AddressRef
    // exists.
    Element child = element.addElement("AddressRef");
    child.addAttribute("xsi:type","ReferenceType");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new AddressRefImpl();
    nodeObject.setDomNode(child);
    return (AddressRef) nodeObject;
  }


  /* 	- add child node ------------------------------------------------ */

  public AddressRef addAddressRef() {
    Element element = (Element) this.domNode;
    Element child = element.addElement("AddressRef");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new AddressRefImpl();
    nodeObject.setDomNode(child);
    return (AddressRef) nodeObject;
  }


  /* 	- get first child node ------------------------------------------------ */

  public ElectronicAddress getElectronicAddress() {
    // Returns the first ElectronicAddress child, or null when there is none.
    String xpath = "*[name()='ElectronicAddress']";
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new ElectronicAddressImpl();
    nodeObject.setDomNode(node);
    return (ElectronicAddress) nodeObject;
  }


  /* 	- remove child node ------------------------------------------------ */

  public void removeElectronicAddress() throws CNMLException {
    // Only the first ElectronicAddress is detached. Any further ones stay, and the next
    // getElectronicAddress returns the following one.
    String xpath = "*[name()='ElectronicAddress']";
    //get node
    Node node = this.domNode.selectSingleNode(xpath);
    if (node == null) {
      return ;
    }
    //detach
    node.detach();
  }


  /* 	- add child node ------------------------------------------------ */

  public ElectronicAddress addElectronicAddress() {
    Element element = (Element) this.domNode;
    // No existing ElectronicAddress is replaced. Call removeElectronicAddress first to keep a
    // single one.
    Element child = element.addElement("ElectronicAddress");
    //add node impl
    //cast obj
    IDom4jNodeObject nodeObject = new ElectronicAddressImpl();
    nodeObject.setDomNode(child);
    return (ElectronicAddress) nodeObject;
  }




}
