/*
 * Wraps one dom4j element that holds Telephone, Fax, Email and URL children. It gives list,
 * indexed get, remove and append access to each child kind, plus generic XPath lookups. Every
 * accessor reads or edits the wrapped node directly, so results reflect later changes to the tree,
 * and wrappers handed out share that tree. The generic lookups turn a matched element's name into
 * a cnml.node class name and build the wrapper by reflection, while the typed accessors construct
 * the matching Impl class directly. setDomNode must be called before any other method, since each
 * one dereferences domNode.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class ElectronicAddressTypeImpl implements ElectronicAddressType, IDom4jNodeObject {
  /**
   * The dom4j node being wrapped; it is null until setDomNode runs, and the add methods cast it to
   * Element.
   */
  private Node domNode;

  public Node getDomNode() {
    return domNode;
  }

  public void setDomNode(Node domNode) {
    this.domNode = domNode;
  }

  /**
   * Resolves one node under the wrapped element and wraps it in the class named after it; for
   * example, a match named Telephone becomes a cnml.node.TelephoneImpl bound to that node. Returns
   * null when nothing matches, when the node has no name, or when the class cannot be loaded,
   * instantiated or cast to IDom4jNodeObject.
   */
  public Object getNodeByXPath(String nodeXPath) {
    // The template holds only the placeholder, so the caller's string is what gets substituted;
    // String.valueOf turns a null argument into the text "null".
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String stepPath = XPathBuilder.buildStepLocalPath(xpath);
    Node aNode = domNode.selectSingleNode(stepPath);
    if (aNode == null) {
      return null;
    }
    String nodeName = null;
    nodeName = aNode.getName();
    if (nodeName == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = null;
    try {
      Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
      nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
      nodeObject.setDomNode(aNode);
    } catch(Exception e) {
      return null;
    }
    return nodeObject;
  }

  /**
   * Applies the same reflective wrapping as getNodeByXPath to every match, in document order. No
   * match yields an empty list, but a single node without a name or without a loadable Impl class
   * makes the whole call return null rather than a partial list.
   */
  public List getNodesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String stepPath = XPathBuilder.buildStepLocalPath(xpath);
    List aNodeList = domNode.selectNodes(stepPath);
    if (aNodeList == null) {
      return null;
    }
    List resultList = new ArrayList();
    for (int i = 0; i < aNodeList.size(); i++) {
      Node oneNode = (Node)aNodeList.get(i);
      IDom4jNodeObject nodeObject = null;
      try {
        String nodeName = null;
        nodeName = oneNode.getName();
        if (nodeName == null) {
          return null;
        }
        Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
        nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
        nodeObject.setDomNode(oneNode);
        resultList.add(nodeObject);
      } catch(Exception e) {
        return null;
      }
    }
    return resultList;
  }

  /**
   * Returns the text of the first node matched once XPathBuilder.buildLocalPath has rewritten the
   * path, or null when none matches.
   */
  public String getValueByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(localPath);
    if (aNode == null) {
      return null;
    }
    String text = aNode.getText();
    return text;
  }

  public String asXML() {
    String xpath = ".";
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(localPath);
    if (aNode == null) {
      return null;
    }
    return aNode.asXML();
  }

  /**
   * Collects every direct child whose qualified name is exactly Telephone; name() compares the
   * prefixed name, so a prefixed Telephone element is left out. Returns an empty list when there
   * are none.
   */
  public List getTelephoneList() {
    String xpath = "*[name()='Telephone']";
    List nodeList = domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node)nodeList.get(i);
      IDom4jNodeObject nodeObject = new TelephoneImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }

  public Telephone getTelephone(int index) {
    // The zero-based index becomes a one-based XPath position: index 0 yields [0+1], the first
    // Telephone child, while index -1 yields [0], which matches nothing, so the method returns
    // null.
    String xpath = "*[name()='Telephone'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if (aNode == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new TelephoneImpl();
    nodeObject.setDomNode(aNode);
    return (Telephone)nodeObject;
  }

  /**
   * Detaches the indexed Telephone child from the tree; an out-of-range index is ignored without
   * error.
   */
  public void removeTelephone(int index) {
    String xpath = "*[name()='Telephone'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    Node aNode = domNode.selectSingleNode(xpath);
    if (aNode != null) {
      aNode.detach();
    }
  }

  /**
   * Appends a new empty Telephone element after the existing children and returns a wrapper over
   * it; the cast throws ClassCastException if the wrapped node is not an Element.
   */
  public Telephone addTelephone() {
    Element parent = (Element)domNode;
    Element child = parent.addElement("Telephone");
    IDom4jNodeObject nodeObject = new TelephoneImpl();
    nodeObject.setDomNode(child);
    return (Telephone)nodeObject;
  }

  /**
   * The Fax accessors follow the Telephone pattern exactly, with the same zero-based index and the
   * same silent no-op on a missing child.
   */
  public List getFaxList() {
    String xpath = "*[name()='Fax']";
    List nodeList = domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node)nodeList.get(i);
      IDom4jNodeObject nodeObject = new FaxImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }

  public Fax getFax(int index) {
    String xpath = "*[name()='Fax'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if (aNode == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new FaxImpl();
    nodeObject.setDomNode(aNode);
    return (Fax)nodeObject;
  }

  public void removeFax(int index) {
    String xpath = "*[name()='Fax'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    Node aNode = domNode.selectSingleNode(xpath);
    if (aNode != null) {
      aNode.detach();
    }
  }

  public Fax addFax() {
    Element parent = (Element)domNode;
    Element child = parent.addElement("Fax");
    IDom4jNodeObject nodeObject = new FaxImpl();
    nodeObject.setDomNode(child);
    return (Fax)nodeObject;
  }

  /**
   * The Email accessors repeat the same list, get, remove and append scheme, wrapping matches in
   * EmailImpl.
   */
  public List getEmailList() {
    String xpath = "*[name()='Email']";
    List nodeList = domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node)nodeList.get(i);
      IDom4jNodeObject nodeObject = new EmailImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }

  public Email getEmail(int index) {
    String xpath = "*[name()='Email'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if (aNode == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new EmailImpl();
    nodeObject.setDomNode(aNode);
    return (Email)nodeObject;
  }

  public void removeEmail(int index) {
    String xpath = "*[name()='Email'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    Node aNode = domNode.selectSingleNode(xpath);
    if (aNode != null) {
      aNode.detach();
    }
  }

  public Email addEmail() {
    Element parent = (Element)domNode;
    Element child = parent.addElement("Email");
    IDom4jNodeObject nodeObject = new EmailImpl();
    nodeObject.setDomNode(child);
    return (Email)nodeObject;
  }

  /**
   * The URL accessors repeat the scheme once more, wrapping matches in URLImpl.
   */
  public List getURLList() {
    String xpath = "*[name()='URL']";
    List nodeList = domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node)nodeList.get(i);
      IDom4jNodeObject nodeObject = new URLImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }

  public URL getURL(int index) {
    String xpath = "*[name()='URL'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if (aNode == null) {
      return null;
    }
    IDom4jNodeObject nodeObject = new URLImpl();
    nodeObject.setDomNode(aNode);
    return (URL)nodeObject;
  }

  public void removeURL(int index) {
    String xpath = "*[name()='URL'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
    Node aNode = domNode.selectSingleNode(xpath);
    if (aNode != null) {
      aNode.detach();
    }
  }

  public URL addURL() {
    Element parent = (Element)domNode;
    Element child = parent.addElement("URL");
    IDom4jNodeObject nodeObject = new URLImpl();
    nodeObject.setDomNode(child);
    return (URL)nodeObject;
  }
}
