/*
 * Wraps one dom4j element for a time code and offers XPath lookups, text, CDATA and markup
 * editing, and id/eid attributes, all acting on the live tree in domNode. Node lookups build node
 * objects reflectively from the matched node's name, while value lookups return plain text. Two
 * typed views, DatetimeMetaTypeImpl and timePointTypeImpl, are created with the object and bound
 * to the same element the first time they are requested. getType reads xsi:type to tell which kind
 * the element is. setDomNode must run first, since the other methods dereference domNode.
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

public class TimeCodeImpl implements TimeCode , IDom4jNodeObject{

  private Node domNode;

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
   * Both views start unbound and take this object's node on first use; a later setDomNode on this
   * object does not rebind a view that is already bound.
   */
  DatetimeMetaTypeImpl datetimeMetaType = new DatetimeMetaTypeImpl();
  timePointTypeImpl    timePointType    = new timePointTypeImpl();

  public DatetimeMetaType getDatetimeMetaType()
  {
  	if(datetimeMetaType.getDomNode() == null)
  	{
  	  datetimeMetaType.setDomNode(this.getDomNode());
  	}
  	return datetimeMetaType;
  }

  public timePointType gettimePointType()
  {
  	if(timePointType.getDomNode() == null)
  	{
  	  timePointType.setDomNode(this.getDomNode());
  	}
  	return timePointType;
  }

  public TimeCodeImpl() {
  }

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
    try{
       clazz = Class.forName("cnml.node."+name+"Impl");
	   object = (IDom4jNodeObject)clazz.newInstance();
       object.setDomNode(aNode);
    }catch(Exception e){
       return null;
    }
    return object;
  }

  /**
   * A single node whose Impl class cannot be built discards the whole result and returns null.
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

  /**
   * Collects the text of every match in order, so two matching elements holding "a" and "b" give
   * ["a", "b"]; an exception while reading any of them returns null.
   */
  public List getValuesByXPath(String nodeXPath) {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String relativePath = XPathBuilder.buildLocalPath(xpath);
    List   nodeList    = null;
    nodeList = domNode.selectNodes(relativePath);
    if(nodeList == null)
       return null;
    List resultList = new ArrayList();
    for(int i =0;i<nodeList.size();i++)
    {
        Node oneNode = (Node)nodeList.get(i);
        try{
          String value = null;
          value = oneNode.getText();
          resultList.add(value);
        }catch(Exception e){
          return null;
        }

    }
    return resultList;
  }

  /**
   * dom4j's unique path starts at the document root and adds positions where siblings share a
   * name, such as /a/b[2].
   */
  public String getXPath() {
    return domNode.getUniquePath();
  }

  /**
   * Throws NodeNotFoundException when the path matches nothing; otherwise the trimmed name of the
   * first match decides how the value is written.
   */
  public void setValueByXPath(String nodeXPath,String text)
      throws CNMLException {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String relativePath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null)
       throw new NodeNotFoundException();
    String name = null;
    name = aNode.getName().trim();
    if(name == null)
       throw new NodeNotFoundException();
    // Abstract, Comment, DataContent and LogContent have all their content replaced by one CDATA
    // section, so text "a<b" is stored as <![CDATA[a<b]]> with the markup character kept as is;
    // any other node gets plain setText.
    if( (name.equals("Abstract")) || (name.equals("Comment")) || (name.equals("DataContent")) || (name.equals("LogContent")))
    {
       List contents = new ArrayList();
       CDATA  contentNode = DocumentHelper.createCDATA((text==null ? null : String.valueOf(text)));
       contents.add(contentNode);
       ((Element)aNode).setContent(contents);
    }
    else
    {
       aNode.setText(text);
    }
    return;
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

  public String getText() {
    String xpath = ".";
    String relativePath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null )
      return null;
    String value = aNode.getText();
	return value;
  }

  /**
   * Selects "." directly, without buildLocalPath, and does nothing when it resolves to no node.
   */
  public void setText(String text) {
    String xpath = ".";
    Node aNode = domNode.selectSingleNode(xpath);
    if(aNode != null )
    {
        aNode.setText((text==null ? null : String.valueOf(text)));
    }
    return;
  }

  /**
   * Only the element's direct content is checked, so CDATA inside a child element does not count,
   * and an element with no content returns false.
   */
  public boolean hasCDATA()
       throws CNMLException {
    Element element = (Element)domNode;
    List contents = element.content();
    for(int i=0;i<contents.size();i++){
    	Node node = (Node)contents.get(i);
    	if(node.getNodeType() == Node.CDATA_SECTION_NODE) //是CDATA
    	{
    	  return true;
    	}
    }
	return false;
  }

  /**
   * The node's full XML, own tags included, is built first, and StringUtil.removeOutsideTag works
   * on that string.
   */
  public String getXML() {
    String xpath = ".";
    String relativePath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null )
      return null;
    String xml = aNode.asXML();
    return StringUtil.removeOutsideTag(xml);
  }

  /**
   * Starts from the same serialized string as getXML but passes it through
   * StringUtil.filterAllTag.
   */
  public String getXMLText() {
    String xpath = ".";
    String relativePath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null )
      return null;
    String xml = aNode.asXML();
    return StringUtil.filterAllTag(xml);
  }

  /**
   * Every child node, elements and text alike, is replaced by one CDATA section; a null content
   * goes straight to createCDATA.
   */
  public void setContentCDATA(String content) {
    List contents = new ArrayList();
    CDATA  contentNode = DocumentHelper.createCDATA((content==null ? null : String.valueOf(content) ));
    contents.add(contentNode);
	((Element)domNode).setContent(contents);
    return;
  }

  public void setContentHTML(String domXML)
      throws CNMLException {
    List contents = new ArrayList();
    Document doc = null;
    try{
       // 禁止解析外部实体和外部DTD
       SAXReader reader = new SAXReader();
       reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
       reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
       reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
       // Any failure, including a null or malformed string, is caught and rethrown as
       // CNMLException, so callers deal with only one exception type.
       doc = reader.read(new StringReader((domXML==null ? null : String.valueOf(domXML))));
    }catch(Exception e)
    {
       throw new CNMLException("输入的字符串不是一个合法的XML");
    }
    // Only the parsed root element is kept, as the sole content of this node; for example,
    // "<p>a<b>x</b></p>" leaves this node holding just that p element.
    Node   contentNode = doc.getRootElement();
    contents.add(contentNode);
	((Element)domNode).setContent(contents);
    return;
  }

  /**
   * Here the attribute path goes through buildLocalPath; the result is null when id is absent.
   */
  public String getIdAttr() {
    String xpath = "@id";
    String relativePath = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null )
      return null;
    String value = aNode.getText();
	return value;
  }

  public void setIdAttr(String id) {
    Element element = (Element)domNode;
  	element.addAttribute("id",(id==null ? null : String.valueOf(id)));
    return ;
  }

  public String getEidAttr() {
    String xpath = "@eid";
    String relativePath = XPathBuilder.buildLocalPath(xpath);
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

  /**
   * Validation always goes through the DatetimeMetaType view, binding it first if needed, whatever
   * getType reports.
   */
  public boolean validateType()
  {
    if(datetimeMetaType.getDomNode() == null)
    {
      datetimeMetaType.setDomNode(this.getDomNode());
    }
    return datetimeMetaType.validateType();
  }

  /**
   * Finds the attribute whose qualified name is xsi:type and compares its value ignoring case:
   * "datetimemetatype" gives 0, "timePointType" gives 1, and a missing attribute or any other
   * value, a prefixed "x:timePointType" included, gives -1.
   */
  public int getType()
  {
    String xpath = "@*[name()='xsi:type']";
    String relativePath = xpath;
    Node aNode = null;
    aNode = domNode.selectSingleNode(relativePath);
    if(aNode == null )
      return -1;
    String value = aNode.getText();
	if(value.equalsIgnoreCase("DatetimeMetaType"))
	{
	    return TimeCode.DATETIMEMETATYPE;
	}
	if(value.equalsIgnoreCase("timePointType"))
	{
	    return TimeCode.TIMEPOINTTYPE;
	}
	return -1;
  }
}
