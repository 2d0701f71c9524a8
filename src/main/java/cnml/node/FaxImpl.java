/*
 * Wraps a dom4j node so callers can read and change it through relative XPath strings. Each lookup
 * turns the given path into a local path with XPathBuilder and runs it against domNode. It then
 * either returns text or wraps each found node in a new cnml.node object picked by the node's
 * element name. setDomNode must be called first, since every other method except getDomNode reads
 * domNode. Setters change the shared dom4j tree in place, so wrappers bound to the same nodes see
 * the edits at once.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class FaxImpl implements Fax,IDom4jNodeObject {

  /**
   * The wrapped node is null until setDomNode is called, and the reference is stored as given, so
   * every setter edits the caller's tree.
   */
  private org.dom4j.Node domNode;

  public org.dom4j.Node getDomNode(){
       return domNode;
  }

  public void setDomNode( org.dom4j.Node domNode){
       this.domNode = domNode;
  }

  /**
   * 根据当前节点的XPath路径，获取子节点对象.
   * 
   * @param nodeXPath 子节点的相对XPath路径.
   * @return 子节点对象. 如果该子节点不存在,则返回null.
   */
  public Object getNodeByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        // The path template is only the placeholder, so after this step the xpath equals
        // nodeXPath. String.valueOf turns a null path into the text "null", so a null argument is
        // looked up as that path and does not throw.
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        // Node lookups use the step form of the local path, while the value lookups and
        // setValueByXPath use buildLocalPath.
        String localPath = XPathBuilder.buildStepLocalPath(xpath);

        // Only the first match is used; later nodes matching the same path are ignored.
        Node aNode = domNode.selectSingleNode(localPath);
        if (aNode == null) return null; 

        String nodeName = null;
        nodeName = aNode.getName();

        if (nodeName == null) return null;
        IDom4jNodeObject nodeObject = null;

        try {
            // 按节点名反射创建对应的 cnml.node.<节点名>Impl 对象
            Class clazz = Class.forName( new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString() );
            
            nodeObject = (IDom4jNodeObject)clazz.newInstance();
            nodeObject.setDomNode(aNode);

            return nodeObject;
        }
        catch (Exception e) {
            return null;
        }
  
  }  
   
  /**
   * 根据当前节点的XPath路径，获取子节点对象集合.
   * 
   * @param nodeXPath 子节点的相对XPath路径.
   * @return 子节点对象集合. 如果该子节点不存在,则返回null.
   */
  public java.util.List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);

        List aNodeList = domNode.selectNodes(localPath);
        if (aNodeList == null) return null; 
        
        java.util.List resultList = new java.util.ArrayList(); 

        // Wrappers keep the order returned by selectNodes, and a path with no matches leaves the
        // loop idle so an empty list is returned.
        for (int i = 0 ; i<aNodeList.size() ; ++i) {
            Node oneNode = (Node)aNodeList.get(i);
            IDom4jNodeObject object = null;
    
            try {
                String nodeName = null;
                nodeName = oneNode.getName();

                // One unnamed node, or one name without a matching Impl class, makes the whole
                // call return null rather than a list with that entry skipped.
                if (nodeName == null) return null;
                Class clazz = Class.forName( new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString() );
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            }
            catch (Exception e) {
                return null;
            }
        }
        return resultList;
  }  

  
  
  /**
   * 根据当前节点的XPath路径，获取子节点的数值.
   * 
   * @param nodeXPath 子节点的相对XPath路径.
   * @return 子节点数值. 如果该子节点不存在,则返回null.
   */
  public String getValueByXPath(String nodeXPath)   {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath); 
        if (aNode == null) return null;

        // For an element, getText gives only the text directly inside it, not the text of its
        // child elements.
        String text = aNode.getText();
        
        return text;
  }
  
  /**
   * 根据当前节点的XPath路径，获取子节点的数值列表.
   * 
   * @param nodeXPath 子节点的相对XPath路径.
   * @return 子节点数值列表. 如果该子节点不存在,则返回null.
   */
  public java.util.List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);

        List aNodeList = domNode.selectNodes(localPath); 
        if (aNodeList == null) return null; 
        
        java.util.List resultList = new java.util.ArrayList(); 
        for (int i = 0 ; i<aNodeList.size() ; ++i) {
            Node oneNode = (Node)aNodeList.get(i);
            try {
                String text = null;
                // Values keep the order of the matched nodes, one string per node, with each
                // node's direct text only.
                text = oneNode.getText();
                resultList.add(text);
            }
            catch (Exception e) {
                return null;
            }
        }
        return resultList;

  }  
  
  
  /**
   * 返回当前节点的XPath路径.
   * 
   * @return 当前节点的XPath路径.
   */
  public String getXPath() {
      // dom4j's unique path adds position predicates where siblings share a name, so it can
      // address this node again.
      return domNode.getUniquePath();
  }  

  /**
   * 设置子节点的数值.
   * 
   * @param nodeXPath 子节点的XPath路径.
   * @param text 子节点数值.
   * @throws NodeNotFoundException 如果节点不存在.
   */
  public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildLocalPath(xpath);

    Node aNode = domNode.selectSingleNode(localPath); 
    // Unlike the getters, a missing target throws here instead of returning null.
    if (aNode == null) throw new NodeNotFoundException();

    String nodeName = null;
    nodeName = aNode.getName().trim();

    if (nodeName == null) throw new NodeNotFoundException();

    // 这些节点的内容以CDATA形式保存
    if ( (nodeName.equals("Abstract")) ||
         (nodeName.equals("Comment")) ||    
         (nodeName.equals("DataContent")) ||
         (nodeName.equals("LogContent")) ) {
   
        List contents = new java.util.ArrayList();
        
        CDATA contentNode = DocumentHelper.createCDATA((text == null) ? null : String.valueOf(text));            
        contents.add(contentNode);
        
        ((Element)aNode).setContent(contents);
    }        
    else {
        aNode.setText(text);
    }    

    
  }


  // *************************************************************************

  /**
   * 获取当前节点的XML文本,包括自己.
   * 
   * @return 当前节点的XML文本.
   */
  public String asXML() {
        // "." selects domNode itself, so this returns the node's own XML with its outer tag, or
        // null only if that lookup misses.
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath); 
        if (aNode == null) return null;


        return aNode.asXML();
  }  

  /**
   * 获取当前节点的文本.
   * 
   * @return 当前节点的文本.
   */
  public String getText() {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath); 
        if (aNode == null) return null;


        String text = aNode.getText();
        return text;
  }  

  /**
   * 设置当前节点的文本
   * 
   * @param text 字符串.
   */
  public void setText(String text) {

        // This path goes straight to selectSingleNode without buildLocalPath, yet "." still
        // selects domNode itself.
        String xpath = ".";
        Node aNode = domNode.selectSingleNode(xpath); 
        if (aNode == null) return;

        aNode.setText( (text == null) ? null : String.valueOf(text) );
  }

  
  // CDATA操作 ****************************************************************

  /**
   * 当前节点是否有CDATA节点.
   * 
   * @return true表示当前节点是否有CDATA节点,false则表示没有.
   */
  public boolean hasCDATA() throws CNMLException {

    // Only direct children are checked, so CDATA nested deeper gives false; domNode must be an
    // Element or the cast throws ClassCastException.
    Element element = (Element)domNode;
    List contents = element.content();
    for (int i=0;i<contents.size();i++) {
        Node node = (Node) contents.get(i);
        if (node.getNodeType() == Node.CDATA_SECTION_NODE ) return true;
    }
    
    return false;
  }

  /**
   * 获取当前节点的XML文本,不包括自己.
   * 
   * @return 当前节点的XML文本.
   */
  public String getXML() {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath); 
        if (aNode == null) return null;


        String xml = aNode.asXML();
        return StringUtil.removeOutsideTag(xml);
  }

  /**
   * 获取当前节点的XML文本,包含子孙节点.
   * 
   * @return 当前节点的XML文本.
   */
  public String getXMLText() {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath); 
        if (aNode == null) return null;


        String xml = aNode.asXML();
        return StringUtil.filterAllTag(xml);
  }

  /**
   * 设置CDATA内容.
   * 
   * @param content 字符串.
   */
  public void setContentCDATA(String content) {
        // All existing children of domNode are replaced by this single CDATA section, so any child
        // elements are lost; domNode must be an Element.
        List contents = new java.util.ArrayList();
        
        CDATA contentNode = DocumentHelper.createCDATA((content == null) ? null : String.valueOf(content));            
        contents.add(contentNode);
        
        ((Element)domNode).setContent(contents);

  }

  
  /**
   * 设置Content节点数据为HTML.
   * 
   * @param domXML XML字符串.
   * @throws CNMLException 如果输入的字符串不是合法的XML.
   */
  public void setContentHTML(String domXML) throws CNMLException {
        List contents = new java.util.ArrayList();
        Document doc = null;
        
        try {
            SAXReader reader = new SAXReader();
            // These three features stop the parser from loading external general entities,
            // external parameter entities and an external DTD while reading the string.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null argument reaches new StringReader(null), whose NullPointerException is caught
            // below and reported as invalid XML.
            doc = reader.read(new StringReader((domXML == null) ? null : String.valueOf(domXML) ));    
        }
        catch (Exception e) {
            // Every parse failure gives this same message, and the original exception is not
            // attached.
            throw new CNMLException("输入的字符串不是一个合法的XML");    
        }
        
        // The parsed root element becomes the only child of domNode, and text or elements held
        // before are removed. The input must be one well-formed element such as "<p>a</p>"; a
        // fragment with several roots such as "<p/><p/>" fails to parse.
        Node contentNode = doc.getRootElement();       
        contents.add(contentNode);

        ((Element)domNode).setContent(contents);
  }

} // end of class
