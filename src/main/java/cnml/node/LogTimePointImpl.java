/*
 * Wraps one dom4j node and gives XPath-based reads and writes relative to it, id/eid attribute
 * access, and a type code read from its xsi:type attribute. Each path query first puts the
 * caller's path into a placeholder template and passes it through XPathBuilder, then evaluates it
 * against domNode, so setDomNode must be called before the other methods. The two typed views,
 * datetimeMetaType and timePointType, are created with the object and bound to this same node the
 * first time they are asked for, so they share its DOM. Node-returning lookups wrap each match
 * reflectively in the class named "cnml.node." plus the element name plus "Impl".
 */
package cnml.node;

public class LogTimePointImpl
implements
LogTimePoint
,
cnml.apiengine.baseInterface.IDom4jNodeObject
{
  /**
   * The node that all relative paths are evaluated against and that the content setters replace.
   * It is null until setDomNode runs, and most methods dereference it directly.
   */
  private org.dom4j.Node domNode;



  public org.dom4j.Node getDomNode()
  {
    return domNode;
  }


  public void setDomNode(org.dom4j.Node domNode)
  {
    this.domNode = domNode;
  }




/**
 * A view over the same node, bound on the first call of getDatetimeMetaType or validateType. Once
 * bound it keeps that node, even if setDomNode later gives this object a different one.
 */
DatetimeMetaTypeImpl datetimeMetaType = new DatetimeMetaTypeImpl();
public DatetimeMetaType getDatetimeMetaType()
{
   if(datetimeMetaType.getDomNode() == null)
   {
     datetimeMetaType.setDomNode(getDomNode());
   }
   return  datetimeMetaType;
}




/**
 * Bound on the first gettimePointType call in the same way, so later setDomNode calls do not
 * rebind it.
 */
timePointTypeImpl timePointType = new timePointTypeImpl();
public timePointType gettimePointType()
{
   if(timePointType.getDomNode() == null)
   {
     timePointType.setDomNode(getDomNode());
   }
   return  timePointType;
}




  /*
     * 根据XPath获得DOM节点，返回XML节点。
     *
     */
  public Object getNodeByXPath(String nodeXPath)
  {
    // The template has only the placeholder, so after substitution the path is just nodeXPath.
    // String.valueOf turns a null argument into the text null before substitution.
    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}",
        String.valueOf(nodeXPath));

    // The node lookups build their path with buildStepLocalPath, while the value lookups and
    // setValueByXPath use buildLocalPath.
    String path = cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(
        xpath);
    org.dom4j.Node node = domNode.selectSingleNode(path);
    if (node == null)
    {
      return null;
    }

    String name = null;
    name = node.getName();
    if (name == null)
    {
      return null;
    }

    cnml.apiengine.baseInterface.IDom4jNodeObject object = null;

    try
    {
      // The element name picks the wrapper class: an element named Name gives cnml.node.NameImpl.
      // Any failure returns null. This covers a missing class, no usable no-arg constructor, or a
      // class that does not implement IDom4jNodeObject.
      Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name)
          .append("Impl").toString());

      object = (cnml.apiengine.baseInterface.IDom4jNodeObject) clazz.newInstance();
      object.setDomNode(node);

      return object;
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /*
     * 根据XPath获得DOM节点列表，返回XML节点列表。
     *
     */
  public java.util.List getNodesByXPath(String nodeXPath)
  {
    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}",
        String.valueOf(nodeXPath));

    String path = cnml.apiengine.baseUtil.XPathBuilder.buildStepLocalPath(
        xpath);

    // An empty match gives an empty result list, not null.
    java.util.List nodes = domNode.selectNodes(path);
    if (nodes == null)
    {
      return null;
    }

    java.util.List result = new java.util.ArrayList();
    // All or nothing: if one node has no name or cannot be wrapped, the whole call returns null
    // instead of a partial list.
    for (int i = 0; i < nodes.size(); i++)
    {
      org.dom4j.Node oneNode = (org.dom4j.Node) nodes.get(i);

      cnml.apiengine.baseInterface.IDom4jNodeObject object = null;
      try
      {
        String name = null;
        name = oneNode.getName();
        if (name == null)
        {
          return null;
        }
        Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name)
            .append("Impl").toString());

        object = (cnml.apiengine.baseInterface.IDom4jNodeObject) clazz.newInstance();
        object.setDomNode(oneNode);

        result.add(object);

      }
      catch (Exception ex)
      {
        return null;
      }
    }

    return result;
  }

  /*
     * 根据XPath获得DOM节点的值，值为字符串，字符串不包括XML标签的开始元素、结尾元素和属性
     *
     */
  public String getValueByXPath(String nodeXPath)
  {
    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}",
        String.valueOf(nodeXPath));

    String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    org.dom4j.Node node = null;

    node = domNode.selectSingleNode(path);

    if (node == null)
    {
      return null;
    }

    // Only the text is returned, so a match on an attribute gives its value and a match on an
    // element gives its text content.
    return node.getText();
  }

  /*
     * 根据XPath获得DOM节点的值列表，值为字符串列表，字符串不包括XML标签的开始元素、结尾元素和属性
     *
     */
  public java.util.List getValuesByXPath(String nodeXPath)
  {
    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}",
        String.valueOf(nodeXPath));

    String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    java.util.List nodes = domNode.selectNodes(path);
    if (nodes == null)
    {
      return null;
    }

    java.util.List result = new java.util.ArrayList();

    for (int i = 0; i < nodes.size(); i++)
    {
      org.dom4j.Node oneNode = (org.dom4j.Node) nodes.get(i);
      // A failure on any single node discards the values already collected and returns null.
      try
      {
        String text = null;

        text = oneNode.getText();
        result.add(text);
      }
      catch (Exception ex)
      {
        return null;
      }

    }

    return result;
  }

  /*
      * 获得DOM节点的XPath
      *
      *
      */
  public String getXPath()
  {
    // The path is absolute from the document root, not relative to any caller-supplied path.
    return domNode.getUniquePath();
  }

  /*
   * 设置为一个DOM节点值，值为字符串，字符串不包括XML标签的开始元素、结尾元素和属性
   *
   */
  public void setValueByXPath(String nodeXPath, String text) throws
      cnml.apiengine.baseException.CNMLException
  {
    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath, "${nodeXPath}",
        String.valueOf(nodeXPath));

    String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    org.dom4j.Node node = domNode.selectSingleNode(path);
    if (node == null)
    {
      // Writing never creates a node, so the path must already match something.
      throw new cnml.apiengine.baseException.NodeNotFoundException();
    }

    String name = node.getName();
    if (name == null)
    {
      throw new cnml.apiengine.baseException.NodeNotFoundException();
    }
    // The name is trimmed before the comparison below, so the four names match exactly and
    // case-sensitively.
    name = name.trim();

    // These four element names get all their children replaced by one CDATA section, so markup
    // characters are stored literally. Given text a<b, Comment becomes
    // <Comment><![CDATA[a<b]]></Comment>. Any other node gets plain setText, which dom4j escapes
    // when it writes the node out.
    if (name.equals("Abstract") || name.equals("Comment") ||
        name.equals("DataContent") || name.equals("LogContent"))
    {
      java.util.List contents = new java.util.ArrayList();
      org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(text == null ?
          null : String.valueOf(text));
      contents.add(contentNode);
      ( (org.dom4j.Element) node).setContent(contents);
    }
    else
    {
      node.setText(text);

    }

  }

  /*
     * 得到节点自身的XML（含该节点标签）
     *
     */
  public String asXML()
  {
    // The path "." selects domNode itself, so the result is the node's own serialization including
    // its tag.
    String xpath = ".";
    String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    org.dom4j.Node node = null;
    node = domNode.selectSingleNode(path);

    if (node == null)
    {
      return null;
    }
    return node.asXML();
  }



  /*
   * 得到一个DOM节点的文本
   *
   */
  public String getText()
  {
    String xpath = ".";
    String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    org.dom4j.Node node = null;
    node = domNode.selectSingleNode(path);

    if (node == null)
    {
      return null;
    }
    return node.getText();
  }

  /*
   * 设置为一个DOM节点值，值为文本，文本不包括XML标签的开始元素、结尾元素和属性
   *
   */

  public void setText(String text)
  {
    String xpath = ".";
    // Unlike getText, the path "." is used directly here without XPathBuilder. When nothing is
    // selected, the call quietly does nothing.
    org.dom4j.Node node = domNode.selectSingleNode(xpath);
    if (node != null)
    {
      node.setText(text == null ? null : String.valueOf(text));
    }

  }

  /*
   * 判定是否包含CDATA，如果包含，返回真，否则返回假。
   */
  public boolean hasCDATA() throws cnml.apiengine.baseException.CNMLException
  {
    // The node must be an element. Only its direct children are checked, so CDATA deeper down is
    // not reported.
    org.dom4j.Element element = (org.dom4j.Element) domNode;
    java.util.List contents = element.content();
    for (int i = 0; i < contents.size(); i++)
    {
      org.dom4j.Node node = (org.dom4j.Node) contents.get(i);
      if (node.getNodeType() == org.dom4j.Node.CDATA_SECTION_NODE)
      {
        return true;
      }
    }
    return false;
  }

  /*
     * 得到一个节点的XML（不含该节点标签）
     *
     */

  public String getXML()
  {
    String xpath = ".";
    String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    org.dom4j.Node node = null;
    node = domNode.selectSingleNode(path);
    if (node == null)
    {
      return null;
    }

    // The node is serialized first, so the tag-stripping helper works on asXML output, not on the
    // DOM.
    String xml = node.asXML();
    return cnml.apiengine.baseUtil.StringUtil.removeOutsideTag(xml);
  }

  /*
    * 得到一个节点的Text（不含XML标签）
   *
   */
  public String getXMLText()
  {
    String xpath = ".";
    String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
    org.dom4j.Node node = null;
    node = domNode.selectSingleNode(path);
    if (node == null)
    {
      return null;
    }

    String xml = node.asXML();
    // The text is taken from the serialized markup by filtering tags, not from dom4j getText, so
    // nested elements' text is included.
    return cnml.apiengine.baseUtil.StringUtil.filterAllTag(xml);
  }

  /*
   * 生成包含字符串的内容
   *
   */
  public void setContentCDATA(String content)
  {
    // This replaces every existing child, whether text or elements, with a single CDATA section.
    java.util.List contents = new java.util.ArrayList();
    org.dom4j.CDATA contentNode = org.dom4j.DocumentHelper.createCDATA(content ==
        null ? null : String.valueOf(content));
    contents.add(contentNode);
    ( (org.dom4j.Element) domNode).setContent(contents);
  }

  /*
     * 以解析所得XML的根元素作为节点内容
     *
     */
  public void setContentHTML(String domXML) throws
      cnml.apiengine.baseException.CNMLException
  {
    java.util.List contents = new java.util.ArrayList();
    org.dom4j.Document doc = null;
    try
    {
      org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
      // These three features stop the parser from resolving external general or parameter entities
      // and from loading an external DTD while reading the input.
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // A null input makes the StringReader constructor throw. That is caught below, so null is
      // reported as invalid XML like any parse error.
      doc = reader.read(new java.io.StringReader(domXML == null ? null :
                                                 String.valueOf(domXML)));
    }
    catch (Exception ex)
    {
      throw new cnml.apiengine.baseException.CNMLException("输入的字符串不是一个合法的XML");
    }
    // The parsed root element becomes the only child, and all previous content is dropped.
    org.dom4j.Node contentNode = doc.getRootElement();
    contents.add(contentNode);
    ( (org.dom4j.Element) domNode).setContent(contents);
  }


 public String getIdAttr()
 {
   String xpath = "@id";
   String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
   org.dom4j.Node node = null;
   node = domNode.selectSingleNode(path);

   if(node == null)
   {
      return null;
   }
   // Returns null when the id attribute is absent.
   return node.getText();
 }

 public void setIdAttr(String id)
 {
   org.dom4j.Element element = (org.dom4j.Element)domNode;
   // In dom4j, addAttribute with a null value removes the attribute, so passing null clears the
   // id.
   element.addAttribute("id", id == null ? null : String.valueOf(id));
 }


 public String getEidAttr()
 {
   String xpath = "@eid";
   String path = cnml.apiengine.baseUtil.XPathBuilder.buildLocalPath(xpath);
   org.dom4j.Node node = null;
   node = domNode.selectSingleNode(path);

   if(node == null)
   {
      return null;
   }
   return node.getText();
 }

 public void setEidAttr(String eid)
 {
   org.dom4j.Element element = (org.dom4j.Element)domNode;
   // As with setIdAttr, passing null removes the eid attribute.
   element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
 }

//---------------JavaBean End Part---------------------------


public boolean validateType()
{
   // Only the datetime view is checked; timePointType plays no part in validation.
   if(datetimeMetaType.getDomNode() == null)
   {
     datetimeMetaType.setDomNode(getDomNode());
   }
   return  datetimeMetaType.validateType();

}

public int getType()
{

   // The attribute is matched by its literal qualified name xsi:type, so the same namespace under
   // another prefix is not found.
   String xpath = "@*[name()='xsi:type']";
   org.dom4j.Node node = null;
   node = domNode.selectSingleNode(xpath);

   if(node == null)
   {
      return -1;
   }

   String text = node.getText();

   // The value is compared ignoring case: xsi:type="datetimemetatype" gives DATETIMEMETATYPE. A
   // missing attribute or any other value gives -1.
   if(text.equalsIgnoreCase("DatetimeMetaType"))
   {
     return DATETIMEMETATYPE;
   }


   if(text.equalsIgnoreCase("timePointType"))
   {
     return TIMEPOINTTYPE;
   }



   return -1;

}
}
