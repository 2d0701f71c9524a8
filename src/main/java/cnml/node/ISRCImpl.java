/*
 * Wraps one dom4j node as a typed node object. XPath queries run relative to that node, and each
 * match comes back either as text or as a wrapper object, built by reflectively loading the class
 * "cnml.node." plus the element name plus "Impl". Setters rewrite the node's text, its attributes
 * or its whole child content, and switch to CDATA for a fixed set of element names. setDomNode
 * must be called before any query, since every method reads domNode directly, and the
 * StringMetaType helper is bound to that same node.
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
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class ISRCImpl implements ISRC,IDom4jNodeObject {

  /**
   * The wrapped node, null until setDomNode is called; every accessor dereferences it without a
   * null check.
   */
  private Node domNode;

  public Node getDomNode() {
    return domNode;
  }

  public void setDomNode(Node domNode) {
    this.domNode = domNode;
  }
  /**
   * Bound lazily to this node on first use in getStringMetaType or validateType; once bound it
   * keeps that node even if setDomNode later installs another.
   */
  StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();

  public StringMetaType getStringMetaType() {
    if (stringMetaType.getDomNode() == null) {
      stringMetaType.setDomNode(getDomNode());
    }
        return stringMetaType;
  }

  public Object getNodeByXPath(String nodeXPath) {
    // The caller's path fills a placeholder in a template; String.valueOf turns a null path into
    // the text "null" rather than failing here.
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String stepPath = XPathBuilder.buildStepLocalPath(xpath);
        Node node = domNode.selectSingleNode(stepPath);
    if (node == null) {
      return null;
    }
    String nodeName = null;
    nodeName = node.getName();
    if (nodeName == null) {
      return null;
    }
    IDom4jNodeObject object = null;
    try {
        // For an element named Title this loads cnml.node.TitleImpl; a missing class, a failed
        // instantiation or a class that is not an IDom4jNodeObject all land in the catch and yield
        // null.
        Class clazz = Class.forName(new StringBuffer("cnml.node.").
            append(nodeName).
            append("Impl").toString());
        object = (IDom4jNodeObject)clazz.newInstance();
      object.setDomNode(node);
    } catch (Exception e) {
      return null;
    }
    return object;
  }

  public List getNodesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String stepPath = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = domNode.selectNodes(stepPath);
    if (nodeList == null) {
      return null;
    }
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node)nodeList.get(i);
      IDom4jNodeObject object = null;
      try {
        String name = null;
        name = oneNode.getName();
        // One unnamed match or one unloadable wrapper class throws away the whole result and
        // returns null, not a partial list; an empty match yields an empty list.
        if (name == null) {
          return null;
        }
        Class clazz = Class.forName(new StringBuffer("cnml.node.").
                                    append(name).
                                    append("Impl").toString());
        object = (IDom4jNodeObject)clazz.newInstance();
        object.setDomNode(oneNode);
        resultList.add(object);
      } catch (Exception e) {
        return null;
      }
    }
    return resultList;
  }

  public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Value lookups build their path with buildLocalPath, while the node lookups above use
        // buildStepLocalPath.
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node == null) {
          return null;
        }
    String text = node.getText();
    return text;
  }

  public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        // Each matched node contributes its getText string; an empty match gives an empty list.
        List nodeList = domNode.selectNodes(localPath);
    if (nodeList == null) {
      return null;
    }
    List resultList = new ArrayList();
    for (int i = 0; i < nodeList.size(); i++) {
      Node oneNode = (Node)nodeList.get(i);
      try {
        String text = null;
        text = oneNode.getText();
        resultList.add(text);
      } catch (Exception e) {
        return null;
    }
    }
    return resultList;
  }

  public String getXPath() {
    // Computed by dom4j from the node's current position, so it changes if the node is moved.
    return domNode.getUniquePath();
  }

  public void setValueByXPath(String nodeXPath, String text) throws
      CNMLException {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = domNode.selectSingleNode(localPath);
     // A missing target raises NodeNotFoundException; the node is never created.
     if (node == null) {
       throw new NodeNotFoundException();
     }
     String nodeName = null;
     nodeName = node.getName().trim();
     if (nodeName == null) {
       throw new NodeNotFoundException();
     }
     // These four element names get their entire content replaced by a single CDATA section
     // holding the text, so markup characters are written raw when serialized; this branch casts
     // to Element, so the path must select an element. Every other name, attributes included, just
     // gets setText.
     if (nodeName.equals("Abstract")||nodeName.equals("Comment")||nodeName.equals("DataContent")||nodeName.equals("LogContent")) {
    List contents = new ArrayList();
    CDATA contentNode = DocumentHelper.createCDATA(text==null?null:String.valueOf(text));
    contents.add(contentNode);
    ((Element) node).setContent(contents);
     }else {
       node.setText(text);
     }
  }

  public String asXML() {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node == null) {
          return null;
        }
    return node.asXML();
  }

  public String getText() {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node == null) {
          return null;
        }
    String text = node.getText();
    return text;
  }

  public void setText(String text) {
        String xpath = ".";
        // Unlike the getters, "." is used here without passing through XPathBuilder, and nothing
        // happens if it selects no node.
        Node node = domNode.selectSingleNode(xpath);
    if (node != null) {
      node.setText(text==null?null:String.valueOf(text));
    }
  }

  public boolean hasCDATA() throws CNMLException {
    // Requires the wrapped node to be an Element; only direct children are inspected, so CDATA
    // nested deeper is not reported.
    Element element = (Element) domNode;
    List contents = element.content();
    for (int i = 0; i < contents.size(); i++) {
      Node child = (Node) contents.get(i);
      if (child.getNodeType() == Node.CDATA_SECTION_NODE) {
        return true;
      }
    }
    return false;
  }

  public String getXML() {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node == null) {
          return null;
        }
     String xml = node.asXML();
     return StringUtil.removeOutsideTag(xml);
  }

  public String getXMLText() {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node == null) {
          return null;
        }
     String xml = node.asXML();
     // getXML and getXMLText both start from this node's asXML output and differ only in the
     // StringUtil filter applied to it.
     return StringUtil.filterAllTag(xml);
  }

  public void setContentCDATA(String content) {
    // Discards every existing child, text and elements alike, leaving one CDATA section that holds
    // content.
    List contents = new ArrayList();
    CDATA contentNode = DocumentHelper.createCDATA(content==null?null:String.valueOf(content));
    contents.add(contentNode);
    ((Element) domNode).setContent(contents);
  }

  public void setContentHTML(String domXML) throws CNMLException {
    List contents = new ArrayList();
   Document doc = null;
   try {
     SAXReader reader = new SAXReader();
     // External general entities, external parameter entities and external DTD loading are
     // switched off before parsing, so the input is read without fetching outside resources.
     reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
     reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
     reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
     doc = reader.read(new StringReader(domXML==null?null:String.valueOf(domXML)));
   } catch (Exception e) {
     // Any parse or setup failure is reported as a CNMLException with a fixed message; a null
     // input also ends here, because the StringReader constructor rejects it.
     throw new CNMLException("输入的字符串不是一个合法的XML");
   }
   // Only the parsed root element is kept, and it replaces all existing content of this node.
   Node contentNode = doc.getRootElement();
    contents.add(contentNode);
    ((Element) domNode).setContent(contents);
  }

  public String getIdAttr() {
        // Resolves the id attribute relative to the wrapped node and returns null when it is
        // absent.
        String xpath = "@id";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node == null) {
          return null;
        }
    String text = node.getText();
    return text;
  }

  public void setIdAttr(String id) {
    Element element = (Element) domNode;
    // Requires an Element; addAttribute overwrites an existing attribute of the same name instead
    // of adding a second one.
    element.addAttribute("id", id==null?null:String.valueOf(id));
  }

  public String getEidAttr() {
        String xpath = "@eid";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node == null) {
          return null;
        }
    String text = node.getText();
    return text;
  }

  public void setEidAttr(String eid) {
    Element element = (Element) domNode;
    element.addAttribute("eid", eid==null?null:String.valueOf(eid));
  }

  public boolean validateType()
    {
      // Uses the same lazy binding as getStringMetaType, so validation runs against whichever node
      // was bound first.
      if (stringMetaType.getDomNode() == null) {
        stringMetaType.setDomNode(getDomNode());
      }
      return stringMetaType.validateType();
    }

}
