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
 * A DOM4J implementation for CNML Class Titles<br>
 * @see cnml.node.Titles
 */
public class TitlesImpl implements Titles, IDom4jNodeObject {

    /**  the contained DOM node. */
    private Node domNode = null;

    /**
     * constructor TitlesImpl <br>
     */
    public TitlesImpl() {
        super();
    }

    /**
     * get the content of the node (the node passed to setDomNode method) <br>
     * @return Node
     */
    public Node getDomNode() {
        return this.domNode;
    }

    /**
     * Set this object's associated node. <br>
     * Call this method after creating a NodeObject with the default constructor.
     * It is intended for use by the cnml engine; you can get NodeObjects by doc.getXXX() or getXXXByXPath() methods.
     * @param domNode the DOM node which is to be bound to this object
     */
    public void setDomNode(Node domNode) {
        this.domNode = domNode;
	}

     /**
      * method getNodeByXPath <br>
      * @param nodeXPath typed `java.lang.String`
      * @return Object
      */
    public Object getNodeByXPath(String nodeXPath) {
        // The argument is passed through a "${nodeXPath}" template; String.valueOf turns a null
        // argument into the text "null", so a null path is searched as an element named "null"
        // instead of throwing here.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // Only the first match is used; later matches of the same expression are ignored.
        Node node = this.domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String nodeName = null;
        nodeName = node.getName();
        if (nodeName == null) {
            return null;
        }
        IDom4jNodeObject nodeObject = null;
        try{
            // The implementation class is chosen from the matched node's local name: an element
            // "HeadLine" maps to cnml.node.HeadLineImpl. Any failure to load, instantiate or cast
            // that class is swallowed and the caller gets null, the same as when nothing matches.
            Class nodeClass = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
            nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
            nodeObject.setDomNode(node);
            return nodeObject;
        }catch(Exception e) {
            return null;
        }
    }

    /**
     * method getNodesByXPath <br>
     * @param nodeXPath typed `java.lang.String`
     * @return List
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = this.domNode.selectNodes(path);
        if (nodeList == null) {
            return null;
        }
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject nodeObject = null;
            try{
            // One bad node ends the whole call: a null name or a failed class lookup for any
            // element returns null, discarding the objects already built, so callers cannot tell
            // this apart from selectNodes returning null.
            String nodeName = null;
            nodeName = oneNode.getName();
            if (nodeName == null) {
                return null;
            }
            Class nodeClass = Class.forName(new StringBuffer().append("cnml.node.").append(nodeName).append("Impl").toString());
            nodeObject = (IDom4jNodeObject)nodeClass.newInstance();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
             }catch (Exception e){
                return null;
            }
        }
        return resultList;
    }

    /**
     * get a value from Descendant, like "Classifications/Classification/ClassificationContent"<br>
     * you get nodes by XPath expression, relative to this node.<br>
     * @param nodeXPath typed `java.lang.String`
     * @return String
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Value lookups use buildLocalPath, while node lookups above use buildStepLocalPath; the
        // two builders are kept distinct per method and are not interchangeable here.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        // getText returns the node's own text, so an element with only child elements yields an
        // empty string rather than null; null means no node matched.
        String value = node.getText();
        return value;
    }

    /**
     * method getValuesByXPath method get some values from all the nodes by XPath expression. <br>
     * @param nodeXPath typed `java.lang.String`
     * @return List
     */
    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodeList = this.domNode.selectNodes(path);
        if (nodeList == null) {
            return null;
        }
        List resultList = new ArrayList();
        for (int i = 0; i< nodeList.size(); i++) {
            Node oneNode = (Node)nodeList.get(i);
            // A failure reading any node's text returns null for the whole list, not a partial
            // list.
            try{
            String text = null;
            text = oneNode.getText();
            resultList.add(text);
             }catch (Exception e) {
                return null;
            }
        }
        return resultList;
    }

    /**
     * get the object's xpath in a CNML  document, it is absolute path <br>
     * @return String
     */
    public String getXPath() {
        return this.domNode.getUniquePath();
    }

    /**
     * method setValueByXPath <br>
     * @param nodeXPath typed `java.lang.String`
     * @param text typed `java.lang.String`
     * @throws CNMLException
     */
    public void setValueByXPath(String nodeXPath,String text) throws CNMLException {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = this.domNode.selectSingleNode(path);
        if (node == null) {
            // Unlike the getters, setting a value on a path that matches nothing throws instead of
            // silently returning.
            throw new NodeNotFoundException();
        }
        String nodeName = null;
        nodeName = node.getName();
        if (nodeName == null) {
            throw new NodeNotFoundException();
        }
        // The name is trimmed before comparison so the CDATA check matches exactly the four
        // element names below.
        nodeName = nodeName.trim();
        // these elements keep their text as CDATA
        if( nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent") ) {
            List contents = new ArrayList();
            // setContent replaces every existing child of the element, text and sub-elements
            // alike, with this single CDATA section. The cast to Element assumes the path selected
            // an element; an attribute with one of these names would fail the cast.
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element)node).setContent(contents);
        } else {
            // Plain elements get ordinary text, which is escaped on output instead of wrapped in
            // CDATA.
            node.setText(text);
        }
    }

    /**
     * get the XML string of this node<br>
     * @return String
     */
    public String asXML() {
       // "." selects this node itself, so this returns the XML of the bound node; null only if the
       // built path selects nothing.
       String xpath =".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
       return node.asXML();
    }

    /**
     * Get id attribute<br>
     *@return String
     */
    public String getIdAttr() {
        String xpath ="@id";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String value = node.getText();
        return value;
    }

    /**
     * Set id attribute<br>
     * @param id typed `java.lang.String`
     */
    public void setIdAttr(String id) {
        Element element = (Element)this.domNode;
        // The bound node is assumed to be an Element; binding any other node kind makes this cast
        // throw. A null id goes to addAttribute as null, which in dom4j removes the attribute
        // instead of setting it.
        element.addAttribute("id",  id == null ? null : String.valueOf(id));
    }

    /**
     * Get eid attribute<br>
     *@return String
     */
    public String getEidAttr() {
        String xpath ="@eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String value = node.getText();
        return value;
    }

    /**
     * Set eid attribute<br>
     * @param eid typed `java.lang.String`
     */
    public void setEidAttr(String eid) {
        Element element = (Element)this.domNode;
        element.addAttribute("eid",  eid == null ? null : String.valueOf(eid));
    }

     /**
     * get HeadLine child<br>
     * @param index typed `int`
     * @return HeadLine
     */
    public HeadLine getHeadLine(int index) {
        // The caller's index is zero-based and XPath positions are one-based, so "+1" is left
        // inside the predicate for XPath to evaluate: index 0 becomes "[0+1]" and selects the
        // first HeadLine. A negative index gives a position below 1 and matches nothing, so null
        // is returned.
        String xpath ="*[name()='HeadLine'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = null;
        // Child lookups match on name() without the local-path builder, so only children literally
        // named HeadLine, including any prefix, are found.
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        IDom4jNodeObject nodeObject = new HeadLineImpl();
        nodeObject.setDomNode(node);
        return (HeadLine)nodeObject;
    }

    /**
     * get HeadLine value<br>
     * @param index typed `int`
     * @return String
     */
    public String getHeadLineText(int index) {
        // Here the bare name goes through buildLocalPath instead of the name() test used by
        // getHeadLine, so the two methods can differ on prefixed or namespaced elements.
        String xpath ="HeadLine[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * get HeadLine text list<br>
     * @return List
     */
     public List getHeadLineTextList() {
        String xpath ="*[name()='HeadLine']";
        // Returns an empty list, never null, when there are no HeadLine children.
        List nodeList = this.domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node)nodeList.get(i);
            String text = oneNode.getText();
            resultList.add(text);
        }
        return resultList;
    }

    /**
     * get HeadLine list<br>
     * @return List
     */
     public List getHeadLineList() {
        String xpath ="*[name()='HeadLine']";
        List nodeList = this.domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject nodeObject;
            nodeObject = new HeadLineImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
     }

    /**
     * add HeadLine child with no xsi:type<br>
     *@return HeadLine
     */
    public HeadLine addHeadLine() {
      Element parent = (Element)this.domNode;
      // New children are appended after all existing content, so the added HeadLine gets the
      // highest index.
      Element  element =  parent.addElement("HeadLine");
      IDom4jNodeObject nodeObject = new HeadLineImpl();
      nodeObject.setDomNode(element);
      return (HeadLine) nodeObject;
    }

    /**
     * add HeadLine child with xsi:type="NameComponentType"<br>
     *@return HeadLine
     */
    public HeadLine addHeadLineOfNameComponentType() {
      Element parent = (Element)this.domNode;
      Element  element =  parent.addElement("HeadLine");
      // The attribute is written under the literal qualified name "xsi:type"; no namespace
      // declaration is added here, so the xsi prefix must already be declared in the document for
      // it to resolve.
      element.addAttribute("xsi:type","NameComponentType");
      IDom4jNodeObject nodeObject = new HeadLineImpl();
      nodeObject.setDomNode(element);
      return (HeadLine) nodeObject;
    }

    /**
     * add HeadLine child with xsi:type="LocalStringMetaType"<br>
     *@return HeadLine
     */
    public HeadLine addHeadLineOfLocalStringMetaType() {
      Element parent = (Element)this.domNode;
      Element  element =  parent.addElement("HeadLine");
      element.addAttribute("xsi:type","LocalStringMetaType");
      IDom4jNodeObject nodeObject = new HeadLineImpl();
      nodeObject.setDomNode(element);
      return (HeadLine) nodeObject;
    }

    /**
     * add HeadLine child with text<br>
     * @param text typed `java.lang.String`
     * @return HeadLine
     */
    public HeadLine addHeadLineWithText(String text) {
      Element parent = (Element)this.domNode;
      Element  element =  parent.addElement("HeadLine");
      // A null text adds no text, leaving an empty HeadLine element.
      if (text != null) element.addText(String.valueOf(text));
      IDom4jNodeObject nodeObject = new HeadLineImpl();
      nodeObject.setDomNode(element);
      return (HeadLine) nodeObject;
    }

    /**
     * remove HeadLine child with index<br>
     * @param index typed `int`
     */
    public void removeHeadLine(int index) {
      String xpath ="*[name()='HeadLine'][${index}+1]";
      xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
      Node node = null;
      node = this.domNode.selectSingleNode(xpath);
      // An index with no matching child is ignored silently, with no exception.
      if (node != null) {
        node.detach();
      }
     }

    /**
     * remove all HeadLine children<br>
     */
    public void removeAllHeadLine() {
      String xpath ="*[name()='HeadLine']";
      // All matches are collected before any detach, so removing nodes inside the loop does not
      // shift the list being iterated.
      List nodeList = this.domNode.selectNodes(xpath);
      for(int i = 0; i < nodeList.size(); i++){
       Node node = (Node)nodeList.get(i);
       node.detach();
     }
    }

     /**
     * get SubHeadLine child<br>
     * @param index typed `int`
     * @return SubHeadLine
     */
    public SubHeadLine getSubHeadLine(int index) {
        // Same zero-based to one-based mapping as getHeadLine: index 2 selects the third
        // SubHeadLine.
        String xpath ="*[name()='SubHeadLine'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        IDom4jNodeObject nodeObject = new SubHeadLineImpl();
        nodeObject.setDomNode(node);
        return (SubHeadLine)nodeObject;
    }

    /**
     * get SubHeadLine value<br>
     * @param index typed `int`
     * @return String
     */
    public String getSubHeadLineText(int index) {
        String xpath ="SubHeadLine[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * get SubHeadLine text list<br>
     * @return List
     */
     public List getSubHeadLineTextList() {
        String xpath ="*[name()='SubHeadLine']";
        List nodeList = this.domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node)nodeList.get(i);
            String text = oneNode.getText();
            resultList.add(text);
        }
        return resultList;
    }

    /**
     * get SubHeadLine list<br>
     * @return List
     */
     public List getSubHeadLineList() {
        String xpath ="*[name()='SubHeadLine']";
        List nodeList = this.domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject nodeObject;
            nodeObject = new SubHeadLineImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
     }

    /**
     * add SubHeadLine child with no xsi:type<br>
     *@return SubHeadLine
     */
    public SubHeadLine addSubHeadLine() {
      Element parent = (Element)this.domNode;
      Element  element =  parent.addElement("SubHeadLine");
      IDom4jNodeObject nodeObject = new SubHeadLineImpl();
      nodeObject.setDomNode(element);
      return (SubHeadLine) nodeObject;
    }

    /**
     * add SubHeadLine child with xsi:type="NameComponentType"<br>
     *@return SubHeadLine
     */
    public SubHeadLine addSubHeadLineOfNameComponentType() {
      Element parent = (Element)this.domNode;
      Element  element =  parent.addElement("SubHeadLine");
      element.addAttribute("xsi:type","NameComponentType");
      IDom4jNodeObject nodeObject = new SubHeadLineImpl();
      nodeObject.setDomNode(element);
      return (SubHeadLine) nodeObject;
    }

    /**
     * add SubHeadLine child with xsi:type="LocalStringMetaType"<br>
     *@return SubHeadLine
     */
    public SubHeadLine addSubHeadLineOfLocalStringMetaType() {
      Element parent = (Element)this.domNode;
      Element  element =  parent.addElement("SubHeadLine");
      element.addAttribute("xsi:type","LocalStringMetaType");
      IDom4jNodeObject nodeObject = new SubHeadLineImpl();
      nodeObject.setDomNode(element);
      return (SubHeadLine) nodeObject;
    }

    /**
     * add SubHeadLine child with text<br>
     * @param text typed `java.lang.String`
     * @return SubHeadLine
     */
    public SubHeadLine addSubHeadLineWithText(String text) {
      Element parent = (Element)this.domNode;
      Element  element =  parent.addElement("SubHeadLine");
      if (text != null) element.addText(String.valueOf(text));
      IDom4jNodeObject nodeObject = new SubHeadLineImpl();
      nodeObject.setDomNode(element);
      return (SubHeadLine) nodeObject;
    }

    /**
     * remove SubHeadLine child with index<br>
     * @param index typed `int`
     */
    public void removeSubHeadLine(int index) {
      String xpath ="*[name()='SubHeadLine'][${index}+1]";
      xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
      Node node = null;
      node = this.domNode.selectSingleNode(xpath);
      if (node != null) {
        node.detach();
      }
     }

    /**
     * remove all SubHeadLine children<br>
     */
    public void removeAllSubHeadLine() {
      String xpath ="*[name()='SubHeadLine']";
      List nodeList = this.domNode.selectNodes(xpath);
      for(int i = 0; i < nodeList.size(); i++){
       Node node = (Node)nodeList.get(i);
       node.detach();
     }
    }

      /**
     * get ExtendedTitles child<br>
     * @return ExtendedTitles
     */
    public ExtendedTitles getExtendedTitles() {
        // Only the first ExtendedTitles child is returned; any further ones are not reachable
        // through this method.
        String xpath ="*[name()='ExtendedTitles']";
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        IDom4jNodeObject nodeObject = new ExtendedTitlesImpl();
        nodeObject.setDomNode(node);
        return (ExtendedTitles)nodeObject;
    }

    /**
     * add ExtendedTitles child <br>
     *@return ExtendedTitles
     */
    public ExtendedTitles createExtendedTitles() {
      Element parent = (Element)this.domNode;
      // This always appends a new element, even when one already exists, so calling it twice
      // leaves two ExtendedTitles children.
      Element  element =  parent.addElement("ExtendedTitles");
      IDom4jNodeObject nodeObject = new ExtendedTitlesImpl();
      nodeObject.setDomNode(element);
      return (ExtendedTitles) nodeObject;
    }

     /**
     * remove ExtendedTitles child <br>
     */
    public void removeExtendedTitles() {
      String xpath ="*[name()='ExtendedTitles']";
      Node node = null;
      // Only the first ExtendedTitles child is detached; a second one, if present, remains.
      node = this.domNode.selectSingleNode(xpath);
      if (node != null) {
        node.detach();
      }
     }

}
