/*
 * Exposes one place element of a dom4j document as a typed object, reading and writing its
 * attributes and child elements through XPath queries run against the shared domNode field.
 * setDomNode must be called first, since every other method dereferences that field. Getters wrap
 * the matched child nodes in new *Impl objects that point at the same live nodes, so edits made
 * through a wrapper change the document. Repeated children are addressed by a zero-based index
 * turned into an XPath position, while GeographicPosition and PostalAddress are read and removed
 * as their first match. The generic XPath methods pick a wrapper class by reflection from the
 * matched element's name.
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

public class PlaceTypeImpl extends ComplexMetaTypeImpl
                           implements PlaceType,
                                      IDom4jNodeObject
{


  /**
   * Wrapped node for this place; null until setDomNode is called. The setters and add methods cast
   * it to Element, so only an element node supports them.
   */
  private Node domNode;

  public Node getDomNode()
  {
    return this.domNode;
  }

  public void setDomNode(Node node)
  {
    this.domNode = node;
  }

  //属性: id
  public String getIdAttr()
  {
    String xpath = "@id";
    Node node = null;

    // The "@id" step runs on the attribute axis of domNode, so an absent attribute yields null
    // rather than an empty string.
    node = domNode.selectSingleNode(xpath);
    if(node == null) return null;
    String string = node.getText();
    return string;
  }

  //属性: id （设置属性值）
  public void setIdAttr(String id)
  {
    Element element = (Element)domNode;
    // dom4j's addAttribute replaces an existing value of the same name, and a null value removes
    // the attribute, so setIdAttr(null) clears id.
    element.addAttribute("id", (id == null)?null:String.valueOf(id));
  }


  //属性: eid
  public String getEidAttr()
  {
    String xpath = "@eid";
    Node node = null;

    node = domNode.selectSingleNode(xpath);
    if(node == null) return null;
    String string = node.getText();
    return string;
  }

  //属性: eid （设置属性值）
  public void setEidAttr(String eid)
  {
    Element element = (Element)domNode;
    element.addAttribute("eid", (eid == null)?null:String.valueOf(eid));
  }


  //属性: lang
  public String getLangAttr()
  {
    // Matching on name() compares the qualified name, so this finds the attribute written as
    // xml:lang without resolving a namespace prefix.
    String xpath = "@*[name()='xml:lang']";
    Node node = null;

    node = domNode.selectSingleNode(xpath);
    if(node == null) return null;
    String string = node.getText();
    return string;
  }

  //属性: lang （设置属性值）
  public void setLangAttr(String lang)
  {
    // An existing xml:lang attribute gets its text updated in place; otherwise a new attribute is
    // added under the qualified name "xml:lang".
    Node node = domNode.selectSingleNode("@xml:lang");
    if(node == null)
    {
      Element element = (Element)domNode;
      element.addAttribute("xml:lang", (lang == null)?null:String.valueOf(lang));
    }
    else
    {
      node.setText((lang == null)?null:String.valueOf(lang));
    }
  }


  //属性: kind
  public String getKindAttr()
  {
    String xpath = "@kind";
    Node node = null;

    node = domNode.selectSingleNode(xpath);
    if(node == null) return null;
    String string = node.getText();
    return string;
  }

  //属性: kind （设置属性值）
  public void setKindAttr(String kind)
  {
    Element element = (Element)domNode;
    element.addAttribute("kind", (kind == null)?null:String.valueOf(kind));
  }


  //派生方法
  public Object getNodeByXPath(String nodeXPath)
  {
    String xpath = "${nodeXPath}";
    // The template holds nothing but the placeholder, so the result is nodeXPath itself, for
    // example "Country" stays "Country"; a null argument becomes the text "null".
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

    // XPathBuilder rewrites the caller's path before it is evaluated relative to domNode; only the
    // first match is used.
    String localPath = XPathBuilder.buildStepLocalPath(xpath);
    Node node = domNode.selectSingleNode(localPath);
    if(node == null) return null;
    String nodeName = null;
    nodeName = node.getName();
    if(nodeName == null) return null;
    IDom4jNodeObject object = null;
    try
    {
      // The wrapper class is derived from the element name, for example an element named Region
      // loads cnml.node.RegionImpl. A missing class, a class that is not an IDom4jNodeObject, or
      // one without a usable no-argument constructor is caught, and the method returns null.
      Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
      object = (IDom4jNodeObject) clazz.newInstance();
      object.setDomNode(node);
      return object;
    }
    catch(Exception e)
    {
      return null;
    }
  }
  //派生方法
  public List getNodesByXPath(String nodeXPath)
  {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

    String localPath = XPathBuilder.buildStepLocalPath(xpath);
    // When nothing matches, the loop does not run and an empty list is returned.
    List nodeList = domNode.selectNodes(localPath);
    if(nodeList == null) return null;
    List resultList = new ArrayList();
    for(int i=0; i<nodeList.size(); i++)
    {
      Node oneNode = (Node)nodeList.get(i);
      IDom4jNodeObject object = null;
      try
      {
        String nodeName = null;
        nodeName = oneNode.getName();
        // A single nameless node or unloadable class makes the whole call return null, discarding
        // wrappers already collected, so callers never get a partial list.
        if(nodeName == null) return null;
        Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
        object = (IDom4jNodeObject) clazz.newInstance();
        object.setDomNode(oneNode);
        resultList.add(object);
      }
      catch(Exception e)
      {
        return null;
      }
    }
    return resultList;
  }
  //派生方法
  public String getValueByXPath(String nodeXPath)
  {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

    // Unlike the node lookups, this uses buildLocalPath and returns the text of the first match,
    // such as an attribute value or an element's text content.
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = domNode.selectSingleNode(localPath);
    if(node == null) return null;
    String string = node.getText();
    return string;
  }
  public String asXML()
  {
    String xpath = ".";
    // "." selects the context node, so this serializes domNode itself, including its attributes
    // and all descendants.
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = domNode.selectSingleNode(localPath);
    if(node == null) return null;
    return node.asXML();
  }



  //获取节点: Name (List)
  public List getNameList()
  {
    // The name() test compares qualified names, so a child written with a prefix, such as p:Name,
    // is not matched. Each call builds new wrapper objects in document order.
    String xpath = "*[name()='Name']";
    List nodeList = domNode.selectNodes(xpath);

    List resultList = new ArrayList();
    for(int i=0; i<nodeList.size(); i++)
    {
      Node oneNode = (Node)nodeList.get(i);
      IDom4jNodeObject nodeObject = new NameImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }


  //获取节点: Name (根据索引获取其中的某一个)
  public Name getName(int index)
  {
    // The index is zero-based and shifted to XPath's one-based position: index 0 gives
    // "*[name()='Name'][0+1]", which is the first Name child, and index 2 gives the third. A
    // negative or too-large index matches nothing and returns null.
    String xpath = "*[name()='Name'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    Node node = null;
    node = domNode.selectSingleNode(xpath);
    if(node == null) return null;
    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(node);
    return (Name)nodeObject;
  }


  //删除节点: Name
  public void removeName(int index)
  {
    String xpath = "*[name()='Name'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    Node node = null;
    node = domNode.selectSingleNode(xpath);
    // Detaching shifts later Name children down by one, so after removeName(1), what was index 2
    // is now index 1. Deleting several should go from the highest index down. A missing index is
    // ignored.
    if(node != null)  node.detach();
  }



  //添加节点: Name
  public Name addName()
  {
    Element element = (Element)domNode;
    // addElement appends the child after all existing children, so the new Name takes index
    // getNameList().size() - 1. No check is made against any other child type.
    Element child = element.addElement("Name");
    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(child);
    return (Name)nodeObject;
  }

  //添加节点: Name
  //数据类型: NameComponentType
  public Name addNameOfNameComponentType()
  {
    Element element = (Element)domNode;
    Element child = element.addElement("Name");
    // The xsi:type attribute is written under its qualified name to mark the child's schema type.
    // The wrapper class stays NameImpl whatever the type.
    child.addAttribute("xsi:type","NameComponentType");
    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(child);
    return (Name)nodeObject;
  }

  //添加节点: Name
  //数据类型: LocalStringMetaType
  public Name addNameOfLocalStringMetaType()
  {
    Element element = (Element)domNode;
    Element child = element.addElement("Name");
    // Same as addName, except that the xsi:type hint names LocalStringMetaType.
    child.addAttribute("xsi:type","LocalStringMetaType");
    IDom4jNodeObject nodeObject = new NameImpl();
    nodeObject.setDomNode(child);
    return (Name)nodeObject;
  }




  //获取节点: NameTopic (List)
  public List getNameTopicList()
  {
    // Same lookup as getNameList, but for NameTopic children, each wrapped in a new NameTopicImpl.
    String xpath = "*[name()='NameTopic']";
    List nodeList = domNode.selectNodes(xpath);

    List resultList = new ArrayList();
    for(int i=0; i<nodeList.size(); i++)
    {
      Node oneNode = (Node)nodeList.get(i);
      IDom4jNodeObject nodeObject = new NameTopicImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }


  //获取节点: NameTopic (根据索引获取其中的某一个)
  public NameTopic getNameTopic(int index)
  {
    // Zero-based index: index 1 becomes position 2, the second NameTopic child.
    String xpath = "*[name()='NameTopic'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    Node node = null;
    node = domNode.selectSingleNode(xpath);
    if(node == null) return null;
    IDom4jNodeObject nodeObject = new NameTopicImpl();
    nodeObject.setDomNode(node);
    return (NameTopic)nodeObject;
  }


  //删除节点: NameTopic
  public void removeNameTopic(int index)
  {
    String xpath = "*[name()='NameTopic'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    Node node = null;
    node = domNode.selectSingleNode(xpath);
    // Later NameTopic children move down one index after a removal. An out-of-range index changes
    // nothing.
    if(node != null)  node.detach();
  }



  //添加节点: NameTopic
  public NameTopic addNameTopic()
  {
    Element element = (Element)domNode;
    Element child = element.addElement("NameTopic");
    IDom4jNodeObject nodeObject = new NameTopicImpl();
    nodeObject.setDomNode(child);
    return (NameTopic)nodeObject;
  }

  //添加节点: NameTopic
  //数据类型: TopicUseMetaType
  public NameTopic addNameTopicOfTopicUseMetaType()
  {
    Element element = (Element)domNode;
    Element child = element.addElement("NameTopic");
    // The child is appended with an xsi:type of TopicUseMetaType.
    child.addAttribute("xsi:type","TopicUseMetaType");
    IDom4jNodeObject nodeObject = new NameTopicImpl();
    nodeObject.setDomNode(child);
    return (NameTopic)nodeObject;
  }




  //获取节点: GeographicPosition, 唯一节点
  public GeographicPosition getGeographicPosition()
  {
    // Treated as a single child: if several GeographicPosition elements exist, only the first in
    // document order is returned.
    String xpath = "*[name()='GeographicPosition']";
    Node node = null;

    node = domNode.selectSingleNode(xpath);
    if(node == null) return null;
    IDom4jNodeObject nodeObject = new GeographicPositionImpl();
    nodeObject.setDomNode(node);
    return (GeographicPosition)nodeObject;
  }

  //删除节点: GeographicPosition
  public void removeGeographicPosition() throws CNMLException
  {
    //删除单个节点: 只需要单次删除
    String xpath = "*[name()='GeographicPosition']";
    Node node = domNode.selectSingleNode(xpath);
    // Only the first match is detached, so a second GeographicPosition, if present, becomes the
    // one returned by the getter.
    if(node != null) node.detach();
  }

  //添加节点: GeographicPosition
  public GeographicPosition addGeographicPosition()
  {
    Element element = (Element)domNode;
    // No check is made for an existing GeographicPosition. Calling this twice leaves two, and the
    // getter keeps returning the earlier one.
    Element child = element.addElement("GeographicPosition");
    IDom4jNodeObject nodeObject = new GeographicPositionImpl();
    nodeObject.setDomNode(child);
    return (GeographicPosition)nodeObject;
  }




  //获取节点: AstronomicalBody (List)
  public List getAstronomicalBodyList()
  {
    String xpath = "*[name()='AstronomicalBody']";
    List nodeList = domNode.selectNodes(xpath);

    List resultList = new ArrayList();
    for(int i=0; i<nodeList.size(); i++)
    {
      Node oneNode = (Node)nodeList.get(i);
      // Each AstronomicalBody child gets its own AstronomicalBodyImpl sharing the live node.
      IDom4jNodeObject nodeObject = new AstronomicalBodyImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }


  //获取节点: AstronomicalBody (根据索引获取其中的某一个)
  public AstronomicalBody getAstronomicalBody(int index)
  {
    // Index 0 selects the first AstronomicalBody child. An index past the last one yields null.
    String xpath = "*[name()='AstronomicalBody'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    Node node = null;
    node = domNode.selectSingleNode(xpath);
    if(node == null) return null;
    IDom4jNodeObject nodeObject = new AstronomicalBodyImpl();
    nodeObject.setDomNode(node);
    return (AstronomicalBody)nodeObject;
  }


  //删除节点: AstronomicalBody
  public void removeAstronomicalBody(int index)
  {
    String xpath = "*[name()='AstronomicalBody'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    Node node = null;
    node = domNode.selectSingleNode(xpath);
    // Detaching an AstronomicalBody renumbers the ones after it.
    if(node != null)  node.detach();
  }



  //添加节点: AstronomicalBody
  public AstronomicalBody addAstronomicalBody()
  {
    Element element = (Element)domNode;
    Element child = element.addElement("AstronomicalBody");
    IDom4jNodeObject nodeObject = new AstronomicalBodyImpl();
    nodeObject.setDomNode(child);
    return (AstronomicalBody)nodeObject;
  }




  //获取节点: Country (List)
  public List getCountryList()
  {
    String xpath = "*[name()='Country']";
    List nodeList = domNode.selectNodes(xpath);

    List resultList = new ArrayList();
    for(int i=0; i<nodeList.size(); i++)
    {
      Node oneNode = (Node)nodeList.get(i);
      // Same wrapping pattern, for Country children in document order.
      IDom4jNodeObject nodeObject = new CountryImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }


  //获取节点: Country (根据索引获取其中的某一个)
  public Country getCountry(int index)
  {
    // Index 0 becomes position 1. A negative index gives a position below 1, which matches
    // nothing, so null is returned.
    String xpath = "*[name()='Country'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    Node node = null;
    node = domNode.selectSingleNode(xpath);
    if(node == null) return null;
    IDom4jNodeObject nodeObject = new CountryImpl();
    nodeObject.setDomNode(node);
    return (Country)nodeObject;
  }


  //删除节点: Country
  public void removeCountry(int index)
  {
    String xpath = "*[name()='Country'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    Node node = null;
    node = domNode.selectSingleNode(xpath);
    // Later Country children move down one index after a removal.
    if(node != null)  node.detach();
  }



  //添加节点: Country
  public Country addCountry()
  {
    Element element = (Element)domNode;
    Element child = element.addElement("Country");
    IDom4jNodeObject nodeObject = new CountryImpl();
    nodeObject.setDomNode(child);
    return (Country)nodeObject;
  }

  //添加节点: Country
  //数据类型: TopicUseMetaType
  public Country addCountryOfTopicUseMetaType()
  {
    Element element = (Element)domNode;
    Element child = element.addElement("Country");
    // Tags the appended Country with xsi:type TopicUseMetaType. The wrapper is still CountryImpl.
    child.addAttribute("xsi:type","TopicUseMetaType");
    IDom4jNodeObject nodeObject = new CountryImpl();
    nodeObject.setDomNode(child);
    return (Country)nodeObject;
  }




  //获取节点: Region (List)
  public List getRegionList()
  {
    String xpath = "*[name()='Region']";
    List nodeList = domNode.selectNodes(xpath);

    List resultList = new ArrayList();
    for(int i=0; i<nodeList.size(); i++)
    {
      Node oneNode = (Node)nodeList.get(i);
      IDom4jNodeObject nodeObject = new RegionImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }


  //获取节点: Region (根据索引获取其中的某一个)
  public Region getRegion(int index)
  {
    // Index 0 becomes position 1. An index beyond the last Region returns null.
    String xpath = "*[name()='Region'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    Node node = null;
    node = domNode.selectSingleNode(xpath);
    if(node == null) return null;
    IDom4jNodeObject nodeObject = new RegionImpl();
    nodeObject.setDomNode(node);
    return (Region)nodeObject;
  }


  //删除节点: Region
  public void removeRegion(int index)
  {
    String xpath = "*[name()='Region'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    Node node = null;
    node = domNode.selectSingleNode(xpath);
    // Later Region children shift down one index. An absent index is ignored.
    if(node != null)  node.detach();
  }



  //添加节点: Region
  public Region addRegion()
  {
    Element element = (Element)domNode;
    Element child = element.addElement("Region");
    IDom4jNodeObject nodeObject = new RegionImpl();
    nodeObject.setDomNode(child);
    return (Region)nodeObject;
  }

  //添加节点: Region
  //数据类型: TopicUseMetaType
  public Region addRegionOfTopicUseMetaType()
  {
    Element element = (Element)domNode;
    Element child = element.addElement("Region");
    // Appends a Region carrying the xsi:type TopicUseMetaType.
    child.addAttribute("xsi:type","TopicUseMetaType");
    IDom4jNodeObject nodeObject = new RegionImpl();
    nodeObject.setDomNode(child);
    return (Region)nodeObject;
  }




  //获取节点: AdministrativeUnit (List)
  public List getAdministrativeUnitList()
  {
    String xpath = "*[name()='AdministrativeUnit']";
    List nodeList = domNode.selectNodes(xpath);

    List resultList = new ArrayList();
    for(int i=0; i<nodeList.size(); i++)
    {
      Node oneNode = (Node)nodeList.get(i);
      IDom4jNodeObject nodeObject = new AdministrativeUnitImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }


  //获取节点: AdministrativeUnit (根据索引获取其中的某一个)
  public AdministrativeUnit getAdministrativeUnit(int index)
  {
    // Index 0 becomes position 1. An absent index returns null.
    String xpath = "*[name()='AdministrativeUnit'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    Node node = null;
    node = domNode.selectSingleNode(xpath);
    if(node == null) return null;
    IDom4jNodeObject nodeObject = new AdministrativeUnitImpl();
    nodeObject.setDomNode(node);
    return (AdministrativeUnit)nodeObject;
  }


  //删除节点: AdministrativeUnit
  public void removeAdministrativeUnit(int index)
  {
    String xpath = "*[name()='AdministrativeUnit'][${index}+1]";
    xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));

    Node node = null;
    node = domNode.selectSingleNode(xpath);
    // Removal renumbers the AdministrativeUnit children that follow.
    if(node != null)  node.detach();
  }



  //添加节点: AdministrativeUnit
  public AdministrativeUnit addAdministrativeUnit()
  {
    // There is no typed variant for AdministrativeUnit; the child is appended without an xsi:type
    // attribute.
    Element element = (Element)domNode;
    Element child = element.addElement("AdministrativeUnit");
    IDom4jNodeObject nodeObject = new AdministrativeUnitImpl();
    nodeObject.setDomNode(child);
    return (AdministrativeUnit)nodeObject;
  }




  //获取节点: PostalAddress, 唯一节点
  public PostalAddress getPostalAddress()
  {
    String xpath = "*[name()='PostalAddress']";
    Node node = null;

    // Only the first PostalAddress child is wrapped; null means none exists.
    node = domNode.selectSingleNode(xpath);
    if(node == null) return null;
    IDom4jNodeObject nodeObject = new PostalAddressImpl();
    nodeObject.setDomNode(node);
    return (PostalAddress)nodeObject;
  }

  //删除节点: PostalAddress
  public void removePostalAddress() throws CNMLException
  {
    //删除单个节点: 只需要单次删除
    String xpath = "*[name()='PostalAddress']";
    Node node = domNode.selectSingleNode(xpath);
    // Detaches just the first PostalAddress; nothing happens when none is present.
    if(node != null) node.detach();
  }

  //添加节点: PostalAddress
  public PostalAddress addPostalAddress()
  {
    Element element = (Element)domNode;
    // Appends a new PostalAddress without checking for an existing one, so the getter still
    // returns the earlier element if there was one.
    Element child = element.addElement("PostalAddress");
    IDom4jNodeObject nodeObject = new PostalAddressImpl();
    nodeObject.setDomNode(child);
    return (PostalAddress)nodeObject;
  }





}
