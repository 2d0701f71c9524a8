/*
 * Wraps one dom4j element so that a text content item can be read and edited in place. Attribute
 * getters return the attribute's text, or null when it is absent, and setters write straight onto
 * the element. XPath lookups resolve a path against the wrapped node and turn each hit into a node
 * object by loading the class named after that node. MetaInfo and DataContent children have get,
 * remove and add methods that wrap the matched element in MetaInfoImpl or DataContentImpl.
 * setDomNode must come first, since every other method uses domNode.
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

public class TextCITypeImpl extends ContentItemTypeImpl implements TextCIType , IDom4jNodeObject{

  /**
  * 得到Dom的node对象
  */
  public Node getDomNode() {
    return domNode;
  }

  /**
  * 设置Dom的node对象
  */
  public void setDomNode(Node domNode) {
    this.domNode = domNode;
  }

  /**
   * Null until setDomNode is called; the setters and add methods cast it to Element, so it must be
   * an element for them to work.
   */
  private Node domNode;

  public TextCITypeImpl() {
  }

  public String getIdAttr() {
    String xpath = "@id";
    String relativePath = xpath;
    Node aNode = null;
    aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null )
      return null;
    String value = aNode.getText();
	return value;
  }

  /**
   * dom4j's addAttribute replaces an existing value and removes the attribute when the value is
   * null, so setIdAttr(null) clears id.
   */
  public void setIdAttr(String id) {
    Element element = (Element)domNode;
  	element.addAttribute("id",(id==null ? null : String.valueOf(id)));
    return ;
  }

  public String getEidAttr() {
    String xpath = "@eid";
    String relativePath = xpath;
    Node aNode = null;
    aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null )
      return null;
    String value = aNode.getText();
	return value;
  }

  public void setEidAttr(String eid) {
    Element element = (Element)domNode;
  	element.addAttribute("eid",(eid==null ? null : String.valueOf(eid)));
    return ;
  }

  public String getHrefAttr() {
    String xpath = "@href";
    String relativePath = xpath;
    Node aNode = null;
    aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null )
      return null;
    String value = aNode.getText();
	return value;
  }

  public void setHrefAttr(String href) {
    Element element = (Element)domNode;
  	element.addAttribute("href",(href==null ? null : String.valueOf(href)));
    return ;
  }

  public String getIsEssentialAttr() {
    String xpath = "@isEssential";
    String relativePath = xpath;
    Node aNode = null;
    aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null )
      return null;
    String value = aNode.getText();
	return value;
  }

  public void setIsEssentialAttr(String isEssential) {
    Element element = (Element)domNode;
  	element.addAttribute("isEssential",(isEssential==null ? null : String.valueOf(isEssential)));
    return ;
  }

  /**
   * Only the first match is wrapped. The result is null when nothing matches, when the match has
   * no name, or when its class cannot be loaded, built or cast to IDom4jNodeObject.
   */
  public Object getNodeByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String relativePath = XPathBuilder.buildStepLocalPath(xpath);
    Node aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null)
       return null;
    String name = null;
    name = aNode.getName();
    if(name == null )
       return null;
    IDom4jNodeObject object = null;
    Class clazz;
    // Example: a match on a MetaInfo element loads cnml.node.MetaInfoImpl and binds it to that
    // element, while a name with no matching Impl class ends in the catch block and yields null.
    try{
       // 按节点名反射创建对应的实现类
       clazz = Class.forName("cnml.node."+name+"Impl");
       object = (IDom4jNodeObject)clazz.newInstance();
       object.setDomNode(aNode);
    }catch(Exception e){
       return null;
    }
    return object;
  }

  /**
   * Wraps the matches in order, but a single node whose class cannot be built makes the whole call
   * return null instead of a partial list.
   */
  public List getNodesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String relativePath = XPathBuilder.buildStepLocalPath(xpath);
    List   nodeList    = null;
    nodeList = domNode.selectNodes(relativePath);
    if(nodeList == null)
       return null;
    List resultList = new ArrayList();
    for(int i =0;i<nodeList.size();i++)
    {
        Node oneNode = (Node)nodeList.get(i);
        IDom4jNodeObject object = null;
        Class clazz;
        try{
          String name = null;
          name = oneNode.getName();
          if(name == null)
             return null;
          clazz = Class.forName("cnml.node."+name+"Impl");
          object = (IDom4jNodeObject)clazz.newInstance();
          object.setDomNode(oneNode);
          resultList.add(object);
        }catch(Exception e){
          return null;
        }

    }
    return resultList;
  }

  /**
   * Unlike the node lookups, this builds its path with buildLocalPath and returns only the text of
   * the first match.
   */
  public String getValueByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String relativePath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null )
      return null;
    String value = aNode.getText();
    return value;
  }

  public String asXML() {
    String xpath = ".";
    String relativePath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null )
      return null;
    return aNode.asXML();
  }

  public MetaInfo getMetaInfo() {
    // name() compares the qualified name, so a MetaInfo child written with a namespace prefix is
    // not found; only the first matching child is wrapped.
    String xpath = "*[name()='MetaInfo']";
    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if(aNode == null )
      return null;
    IDom4jNodeObject nodeObject = new MetaInfoImpl();
    nodeObject.setDomNode(aNode);
    return (MetaInfo)nodeObject;
  }

  /**
   * Detaches only the first MetaInfo child and does nothing when there is none.
   */
  public void removeMetaInfo()
      throws CNMLException {
    String xpath = "*[name()='MetaInfo']";
    Node aNode = domNode.selectSingleNode(xpath);
    if(aNode != null )
    {
      aNode.detach();
    }
    return;
  }

  /**
   * Always appends a new element, even when one exists; after two calls, getMetaInfo still returns
   * the first.
   */
  public MetaInfo addMetaInfo() {
    Element element = (Element)domNode;
    Element child = element.addElement("MetaInfo");
    IDom4jNodeObject nodeObject = new MetaInfoImpl();
    nodeObject.setDomNode(child);
    return (MetaInfo)nodeObject;
  }

  public DataContent getDataContent() {
    String xpath = "*[name()='DataContent']";
    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if(aNode == null )
      return null;
    IDom4jNodeObject nodeObject = new DataContentImpl();
    nodeObject.setDomNode(aNode);
    return (DataContent)nodeObject;
  }

  public void removeDataContent()
      throws CNMLException {
    String xpath = "*[name()='DataContent']";
    Node aNode = domNode.selectSingleNode(xpath);
    if(aNode != null )
    {
      aNode.detach();
    }
    return;
  }

  public DataContent addDataContent() {
    Element element = (Element)domNode;
    Element child = element.addElement("DataContent");
    IDom4jNodeObject nodeObject = new DataContentImpl();
    nodeObject.setDomNode(child);
    return (DataContent)nodeObject;
  }

}
