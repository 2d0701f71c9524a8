/*
 * Wraps one dom4j node as a key-frame object and answers queries by running XPath relative to that
 * node. The node set by setDomNode is the only state, and every other lookup or edit dereferences
 * it, so setDomNode must run first. Node lookups turn the caller's path into a step path and wrap
 * each match in the class cnml.node.<element name>Impl, made by reflection. Value lookups use a
 * local path and return text instead. Edits change the shared dom4j tree in place.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class KeyFrameInfoImpl implements KeyFrameInfo, cnml.apiengine.baseInterface.IDom4jNodeObject {

  /**
   * Null until setDomNode runs; calling any lookup or edit before then throws
   * NullPointerException.
   */
  private Node domNode;

  public Node getDomNode() {
    return domNode;
  }

  public void setDomNode(Node inputNode) {
    this.domNode = inputNode;
  }

  public Object getNodeByXPath(String nodeXPath) {

    // The caller's path is substituted into a template via String.valueOf, so a null argument
    // becomes the text "null" rather than failing here.
    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    // Node lookups use the step form of the path, while the value methods below use
    // buildLocalPath.
    String stepPath = cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xpath);
    Node node = domNode.selectSingleNode(stepPath);
    if(node == null) {
      return null;
    }
    else {
      String nodeName = null;
      nodeName = node.getName();
      // A matched node without a name, such as a text node, yields null instead of a wrapper.
      if(nodeName == null) {
        return null;
      }

      IDom4jNodeObject object = null;
      try {
        // An element named TimeCodes maps to cnml.node.TimeCodesImpl. A missing class, a failed
        // no-arg construction or a class that is not IDom4jNodeObject all end in null.
        Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
        object = (IDom4jNodeObject)(clazz.newInstance());
        object.setDomNode(node);
      }
      catch(Exception ex) {
        return null;
      }
      return object;
    }
  }

  public List getNodesByXPath(String nodeXPath) {

    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String stepPath = cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(xpath);
    List nodes = domNode.selectNodes(stepPath);
    if(nodes == null) {
      return null;
    }
    else {
      List result = new ArrayList();
      for(int i=0; i<nodes.size(); i++) {
        Node oneNode = (Node)(nodes.get(i));
        IDom4jNodeObject object = null;
        try {
          String nodeName = null;
          nodeName = oneNode.getName();
          if(nodeName == null) {
            // One unnamed node makes the whole call return null, discarding wrappers already
            // built.
            return null;
          }
          Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
          object = (IDom4jNodeObject)(clazz.newInstance());
          object.setDomNode(oneNode);
          result.add(object);
        }
        catch(Exception ex) {
          // Likewise, a single element with no matching Impl class loses the entire result, not
          // just that entry.
          return null;
        }
      }
      return result;
    }
  }

  public String getValueByXPath(String nodeXPath) {

    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = this.domNode.selectSingleNode(localPath);
    if(node == null) {
      return null;
    }
    else {
      // Only the first match is read; later matches are ignored.
      String text = node.getText();
      return text;
    }
  }

  public List getValuesByXPath(String nodeXPath) {

    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    List nodes = this.domNode.selectNodes(localPath);
    if(nodes == null) {
      return null;
    }
    else {
      List result = new ArrayList();
      for(int i=0; i<nodes.size(); i++) {
        Node oneNode = (Node)(nodes.get(i));
        try {
          String text = null;
          text = oneNode.getText();
          result.add(text);
        }
        catch(Exception ex) {
          // Any failure reading one node's text returns null instead of a partial list.
          return null;
        }
      }
      return result;
    }
  }

  public String getXPath() {
    // Absolute path from the document root to the wrapped node.
    return this.domNode.getUniquePath();
  }

  public void setValueByXPath(String nodeXPath, String text)
  throws cnml.apiengine.baseException.CNMLException {

    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
    String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    Node node = this.domNode.selectSingleNode(localPath);
    if(node == null) {
      throw new cnml.apiengine.baseException.NodeNotFoundException();
    }
    else {
      String nodeName = null;
      nodeName = node.getName().trim();

      if(nodeName == null) {
        throw new cnml.apiengine.baseException.NodeNotFoundException();
      }

      // text-bearing content elements are stored as CDATA
      if((nodeName.equals("Abstract")) || (nodeName.equals("Comment")) || (nodeName.equals("DataContent")) || (nodeName.equals("LogContent"))) {
        // setContent replaces every existing child of the element, including nested elements, with
        // a single CDATA section.
        java.util.List contents = new ArrayList();
        org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
        contents.add(contentNode);
        ((Element)node).setContent(contents);
      }
      else {
        // Other names, including attributes the path may select, take plain text.
        node.setText(text);
      }
    }
  }

  public String asXML() {

    // "." selects the wrapped node itself, so the whole element and its subtree are serialised.
    String xpath = ".";
    String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = this.domNode.selectSingleNode(localPath);
    if(node == null) {
      return null;
    }
    else {
      return node.asXML();
    }
  }

  public String getIdAttr() {

    // The attribute's text is returned; if there is no id attribute, the result is null.
    String xpath = "@id";
    String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = this.domNode.selectSingleNode(localPath);
    if(node == null) {
      return null;
    }
    else {
      String text = node.getText();
      return text;
    }
  }

  public void setIdAttr(String idValue) {
    Element element = (Element)domNode;
    // The cast requires the wrapped node to be an Element; dom4j removes the attribute when the
    // value is null.
    element.addAttribute("id", idValue == null ? null : String.valueOf(idValue));
  }

  public String getEidAttr() {

    String xpath = "@eid";
    String localPath = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = this.domNode.selectSingleNode(localPath);
    if(node == null) {
      return null;
    }
    else {
      String text = node.getText();
      return text;
    }
  }

  public void setEidAttr(String eidValue) {
    Element element = (Element)domNode;
    element.addAttribute("eid", eidValue == null ? null : String.valueOf(eidValue));
  }

  public TimeCodes getTimeCodes() {

    // Matches direct children whose qualified name is exactly TimeCodes and takes the first. The
    // match is wrapped directly in TimeCodesImpl without reflection.
    String xpath = "*[name()='TimeCodes']";
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if(node == null) {
      return null;
    }
    else {
      IDom4jNodeObject nodeObject = new TimeCodesImpl();
      nodeObject.setDomNode(node);
      return (TimeCodes)nodeObject;
    }
  }

  public TimeCodes createTimeCodes() {
    Element element = (Element)domNode;
    // A new child is appended on every call, so calling create twice leaves two TimeCodes
    // elements, and getTimeCodes returns only the first.
    Element child = element.addElement("TimeCodes");
    IDom4jNodeObject nodeObject = new TimeCodesImpl();
    nodeObject.setDomNode(child);
    return (TimeCodes)nodeObject;
  }

  public FrameFilePath getFrameFilePath() {

    // Same lookup as getTimeCodes, for the first FrameFilePath child.
    String xpath = "*[name()='FrameFilePath']";
    Node node = null;
    node = this.domNode.selectSingleNode(xpath);
    if(node == null) {
      return null;
    }
    else {
      IDom4jNodeObject nodeObject = new FrameFilePathImpl();
      nodeObject.setDomNode(node);
      return (FrameFilePath)nodeObject;
    }
  }

  public FrameFilePath createFrameFilePath() {
    Element element = (Element)domNode;
    // Also appends on every call, never reusing an existing FrameFilePath.
    Element child = element.addElement("FrameFilePath");
    IDom4jNodeObject nodeObject = new FrameFilePathImpl();
    nodeObject.setDomNode(child);
    return (FrameFilePath)nodeObject;
  }

}
