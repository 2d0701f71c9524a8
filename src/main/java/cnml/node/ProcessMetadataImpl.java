/*
 * Wraps a dom4j element holding process metadata and reads or changes it in place through XPath
 * queries evaluated against that element. The element must be supplied through setDomNode before
 * any other call, since every method dereferences domNode, and the setters and adders also cast it
 * to Element. Child nodes come back as new wrapper objects that are handed the matching dom4j
 * node. The index-based Property methods and addProcessStatus/addProcessRecord are not done here
 * but forwarded to a ProcessMetadataTypeImpl that is bound lazily to the same node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

public class ProcessMetadataImpl implements ProcessMetadata, IDom4jNodeObject 
{
  /**
   * The wrapped node; null until setDomNode is called.
   */
  private org.dom4j.Node domNode;
  public org.dom4j.Node getDomNode()
  {
    return this.domNode;
  }
  public void setDomNode(org.dom4j.Node node)
  {
    this.domNode = node;
  }  
  /**
   * Delegate for the index-based and add methods. It is bound to domNode on first use only: once
   * its node is non-null, a later setDomNode on this object does not rebind it.
   */
  ProcessMetadataTypeImpl processMetadataType = new ProcessMetadataTypeImpl();
  public ProcessMetadataType getProcessMetadataType()
  {
    if (processMetadataType.getDomNode()==null)
    {
      processMetadataType.setDomNode(this.getDomNode());
    }
    return processMetadataType;
  }
  /**
   * Resolves the path to a single node and wraps it in a class picked by reflection from the
   * node's name, so an element named Property becomes a new cnml.node.PropertyImpl. Returns null
   * when nothing matches, when the node has no name, or when that class is missing, cannot be
   * instantiated or is not an IDom4jNodeObject, since every exception is swallowed.
   */
  public Object getNodeByXPath(String nodeXPath)
  {
    // String.valueOf turns a null path into the text null before it reaches the template.
    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath)); 
    // Node lookups go through buildStepLocalPath, whereas the text lookups below use
    // buildLocalPath.
    String path = XPathBuilder.buildStepLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      return null;
    }
    String nodeName = null;
    nodeName = aNode.getName();
    if (nodeName == null)
    {
      return null;
    }
    IDom4jNodeObject object = null;
    try
    {
      Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
      object = (IDom4jNodeObject)clazz.newInstance();
      object.setDomNode(aNode);
    }
    catch (Exception e)
    {
      return null;
    }
    return object;
  }
  /**
   * Wraps each matched node the way getNodeByXPath does. The result is all or nothing: one unnamed
   * node or failed class lookup discards the wrappers built so far and returns null, while no
   * match gives an empty list.
   */
  public List getNodesByXPath(String nodeXPath)
  {  
    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath)); 
    String path = XPathBuilder.buildStepLocalPath(xpath);
    List nodeList =  domNode.selectNodes(path);
    if (nodeList == null)
    {
      return null;
    }
    List resultList = new ArrayList();
    for (int i = 0 ; i < nodeList.size() ; i ++)
    {
      Node oneNode = (Node) nodeList.get(i);
      IDom4jNodeObject object = null;
      try 
      {
        String nodeName = null;
        nodeName = oneNode.getName();
        if (nodeName != null)
        {
          Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
          object = (IDom4jNodeObject)clazz.newInstance();
          object.setDomNode(oneNode);
          resultList.add(object);
        }
        else
        {
          return null;
        }
      }
      catch (Exception e)
      {
        return null;
      }          
    }
    return resultList;  
  }
  /**
   * Returns the text of the first node the path matches, or null when none does; for an attribute
   * this is its value.
   */
  public String getValueByXPath(String nodeXPath) 
  {
    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath)); 
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      return null;
    }
    String text = aNode.getText();
    return text;
  }
  /**
   * Collects the text of every matched node; an empty list means no match.
   */
  public List getValuesByXPath(String nodeXPath)
  {
    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath)); 
    String path = XPathBuilder.buildLocalPath(xpath);
    List nodeList= domNode.selectNodes(path);
    if (nodeList == null)
    {
      return null;
    }
    List resultList = new ArrayList();
    for (int i = 0 ; i < nodeList.size() ; i ++)
    {
      Node oneNode = (Node) nodeList.get(i);
      try
      {
         String value = null;
         value = oneNode.getText();
         resultList.add(value);
      }
      catch (Exception e)
      {
        return null;
      }   
    }
    return resultList;
  }
  /**
   * dom4j's unique path from the document root, which adds positional indexes where siblings share
   * a name, so it tells this element apart from repeated ones.
   */
  public String getXPath()
  {
    return domNode.getUniquePath();
  }
  /**
   * Overwrites the text of the first node the path matches, or throws NodeNotFoundException when
   * there is none.
   */
  public void setValueByXPath(String nodeXPath,String text) throws CNMLException
  {
    String xpath = "${nodeXPath}";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${nodeXPath}", String.valueOf(nodeXPath)); 
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      throw new NodeNotFoundException();
    }
    String nodeName = null;
    nodeName = aNode.getName().trim();
    if (nodeName == null)
    {
      throw new NodeNotFoundException();
    } 
    // These four names get their whole content replaced by a single CDATA section, so markup
    // characters in the text are kept literally. Setting Comment to a<b, for example, stores
    // <![CDATA[a<b]]> instead of escaped text. Any other node gets plain setText. Because of the
    // cast, a match with one of these names must be an element, not an attribute.
    if (nodeName.equals("Abstract") || nodeName.equals("Comment") || nodeName.equals("DataContent") || nodeName.equals("LogContent"))
    {
      List contents = new ArrayList();
      CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
      contents.add(contentNode);
      ((Element)aNode).setContent(contents);
    }
    else
    {
      aNode.setText(text);
    }
  }
  /**
   * Serializes the first node selected by the path . after buildLocalPath, returning null if that
   * selects nothing.
   */
  public String asXML()
  {
    String xpath = ".";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      return null;
    }
    return aNode.asXML();
  }
  /**
   * Attribute getters select the attribute on this element and return its value, or null when the
   * element lacks it.
   */
  public java.lang.String getDidAttr() 
  {
    String xpath = "@Did";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      return null;
    }
    String text = aNode.getText();
    return text;
  }
  /**
   * Attribute setters add or replace the attribute on this element. In dom4j a null value removes
   * it instead, so setDidAttr(null) clears Did. The null check around String.valueOf keeps null
   * from turning into the text null.
   */
  public void setDidAttr(java.lang.String did) 
  {
    Element element = (Element)domNode;
    element.addAttribute("Did", did == null ? null : String.valueOf(did));
  }
  public java.lang.String getEidAttr() 
  {
    String xpath = "@Eid";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      return null;
    }
    String text = aNode.getText();
    return text;
  }
  public void setEidAttr(java.lang.String eid) 
  {
    Element element = (Element)domNode;
    element.addAttribute("Eid", eid == null ? null : String.valueOf(eid));
  }
  public java.lang.String getSpecifiedByAttr() 
  {
    String xpath = "@SpecifiedBy";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      return null;
    }
    String text = aNode.getText();
    return text;
  }
  public void setSpecifiedByAttr(java.lang.String specifiedBy) 
  {
    Element element = (Element)domNode;
    element.addAttribute("SpecifiedBy", specifiedBy == null ? null : String.valueOf(specifiedBy));
  }
  public java.lang.String getImportanceAttr() 
  {
    String xpath = "@Importance";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      return null;
    }
    String text = aNode.getText();
    return text;
  }
  public void setImportanceAttr(java.lang.String importance) 
  {
    Element element = (Element)domNode;
    element.addAttribute("Importance", importance == null ? null : String.valueOf(importance));
  }
  public java.lang.String getConfidenceAttr() 
  {
    String xpath = "@Confidence";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      return null;
    }
    String text = aNode.getText();
    return text;
  }
  public void setConfidenceAttr(java.lang.String confidence) 
  {
    Element element = (Element)domNode;
    element.addAttribute("Confidence", confidence == null ? null : String.valueOf(confidence));
  }
  public java.lang.String getHowPresentAttr() 
  {
    String xpath = "@HowPresent";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      return null;
    }
    String text = aNode.getText();
    return text;
  }
  public void setHowPresentAttr(java.lang.String howPresent) 
  {
    Element element = (Element)domNode;
    element.addAttribute("HowPresent", howPresent == null ? null : String.valueOf(howPresent));
  }
  public java.lang.String getDateTimeAttr() 
  {
    String xpath = "@DateTime";
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      return null;
    }
    String text = aNode.getText();
    return text;
  }
  public void setDateTimeAttr(java.lang.String dateTime) 
  {
    Element element = (Element)domNode;
    element.addAttribute("DateTime", dateTime == null ? null : String.valueOf(dateTime));
  }
  /**
   * Finds the first child element whose qualified name is ProcessStatus; this path is used as is,
   * without XPathBuilder. Returns null when there is none.
   */
  public ProcessStatus getProcessStatus()
  {
    String xpath = "*[name()='ProcessStatus']";
    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if (aNode == null)
    {
      return null;
    }
    IDom4jNodeObject nodeObject = new ProcessStatusImpl();
    nodeObject.setDomNode(aNode);
    return (ProcessStatus)nodeObject;
  }
  /**
   * Always appends a new ProcessStatus child, even when one exists, so two calls leave two
   * children and getProcessStatus then sees only the first.
   */
  public ProcessStatus createProcessStatus()
  {
    Element parent = (Element)domNode;
    Element child = parent.addElement("ProcessStatus");
    IDom4jNodeObject nodeObject = new ProcessStatusImpl();
    nodeObject.setDomNode(child);
    return (ProcessStatus)nodeObject;
  }
  /**
   * Detaches only the first ProcessStatus child, leaving any others; does nothing when there is
   * none.
   */
  public void removeProcessStatus()
  {
    String xpath = "*[name()='ProcessStatus']";
    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if (aNode != null)
    {
      aNode.detach();
    }
  }
  public ProcessRecord getProcessRecord()
  {
    String xpath = "*[name()='ProcessRecord']";
    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if (aNode == null)
    {
      return null;
    }
    IDom4jNodeObject nodeObject = new ProcessRecordImpl();
    nodeObject.setDomNode(aNode);
    return (ProcessRecord)nodeObject;
  }
  /**
   * Like createProcessStatus, appends unconditionally, so repeated calls create duplicate
   * ProcessRecord children.
   */
  public ProcessRecord createProcessRecord()
  {
    Element parent = (Element)domNode;
    Element child = parent.addElement("ProcessRecord");
    IDom4jNodeObject nodeObject = new ProcessRecordImpl();
    nodeObject.setDomNode(child);
    return (ProcessRecord)nodeObject;
  }
  /**
   * Detaches only the first ProcessRecord child.
   */
  public void removeProcessRecord()
  {
    String xpath = "*[name()='ProcessRecord']";
    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if (aNode != null)
    {
      aNode.detach();
    }
  }
  /**
   * Wraps each direct Property child in a new PropertyImpl; no Property children give an empty
   * list.
   */
  public List getPropertyList()
  {
    String xpath = "*[name()='Property']";
    List nodeList= domNode.selectNodes(xpath);
    List resultList = new ArrayList();
    for (int i = 0 ; i < nodeList.size() ; i ++) 
    {
      Node oneNode = (Node) nodeList.get(i);
      IDom4jNodeObject nodeObject = new PropertyImpl();
      nodeObject.setDomNode(oneNode);
      resultList.add(nodeObject);
    }
    return resultList;
  }
  /**
   * Looks up the first Property whose NormalName equals the argument, which is placed between
   * single quotes in the predicate. A null name becomes the text null, so getProperty(null)
   * matches a Property with NormalName="null".
   */
  public Property getProperty(java.lang.String normalName)
  {
    String xpath = "Property[@NormalName='${normalName}']";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${normalName}", String.valueOf(normalName)); 
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      return null;
    }
    IDom4jNodeObject nodeObject = new PropertyImpl();
    nodeObject.setDomNode(aNode);
    return (Property)nodeObject;
  }
  /**
   * Reads the Value attribute of the first Property with that NormalName. It returns null both
   * when no such Property exists and when the Property has no Value.
   */
  public java.lang.String getPropertyValue(java.lang.String normalName)
  {
    String xpath = "Property[@NormalName='${normalName}']/@Value";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${normalName}", String.valueOf(normalName)); 
    String path = XPathBuilder.buildLocalPath(xpath);
    Node aNode = null;
    aNode = domNode.selectSingleNode(path);
    if (aNode == null) 
    {
      return null;
    }
    String text = aNode.getText();
    return text;
  }
  /**
   * Appends a new Property without checking for one with the same NormalName, so duplicates can
   * arise and the lookups by name return the first. A null value leaves the Value attribute off,
   * since dom4j drops null-valued attributes.
   */
  public Property addProperty(java.lang.String normalName, java.lang.String value)
  {
    Element parent = (Element)domNode;
    Element child = parent.addElement("Property");
    child.addAttribute("NormalName", normalName == null ? null : String.valueOf(normalName));
    child.addAttribute("Value", value == null ? null : String.valueOf(value));
    IDom4jNodeObject nodeObject = new PropertyImpl();
    nodeObject.setDomNode(child);
    return (Property)nodeObject;
  }
  /**
   * Same as addProperty, with a third attribute, HowPresent, added the same way.
   */
  public Property addPropertyWithHowPresent(java.lang.String normalName, java.lang.String value, java.lang.String howPresent)
  {
    Element parent = (Element)domNode;
    Element child = parent.addElement("Property");
    child.addAttribute("NormalName", normalName == null ? null : String.valueOf(normalName));
    child.addAttribute("Value", value == null ? null : String.valueOf(value));
    child.addAttribute("HowPresent", howPresent == null ? null : String.valueOf(howPresent));
    IDom4jNodeObject nodeObject = new PropertyImpl();
    nodeObject.setDomNode(child);
    return (Property)nodeObject;
  }
  /**
   * Only changes an existing Value attribute on the first matching Property. It creates neither
   * the Property nor a missing Value, and does nothing when either is absent. Unlike
   * getPropertyValue, this path skips XPathBuilder.
   */
  public void setPropertyValue(java.lang.String normalName,java.lang.String value)
  {
    String xpath = "Property[@NormalName='${normalName}']/@Value";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${normalName}", String.valueOf(normalName)); 
    Node aNode = null;
    aNode = domNode.selectSingleNode(xpath);
    if (aNode != null)
    {
      aNode.setText(value == null ? null : String.valueOf(value));
    }
  }
  /**
   * Detaches every Property with that NormalName, not just the first, and does nothing when none
   * matches.
   */
  public void removeProperty(java.lang.String normalName)
  {
    String xpath = "Property[@NormalName='${normalName}']";
    xpath = cnml.apiengine.baseUtil.StringUtil.replace(xpath,"${normalName}", String.valueOf(normalName)); 
    List nodeList= domNode.selectNodes(xpath);
    for (int i = 0 ; i < nodeList.size() ; i ++)
    {     
      Node oneNode = (Node) nodeList.get(i);
      oneNode.detach();
    }
  }
  /**
   * Forwards to the delegate after binding it to this node on first use; the four methods below
   * follow the same pattern.
   */
  public ProcessStatus addProcessStatus() 
  {
    if (processMetadataType.getDomNode() == null)
    {
      processMetadataType.setDomNode(this.getDomNode());
    }
    return processMetadataType.addProcessStatus ();
  }
  public ProcessRecord addProcessRecord()
  {
    if (processMetadataType.getDomNode() == null)
    {
      processMetadataType.setDomNode(this.getDomNode());
    }
    return processMetadataType.addProcessRecord ();
  }
  public Property getProperty(int index)
  {
    if (processMetadataType.getDomNode() == null)
    {
      processMetadataType.setDomNode(this.getDomNode());
    }
    return processMetadataType.getProperty (index);
  }
  public void removeProperty(int index)
  {
    if (processMetadataType.getDomNode() == null)
    {
      processMetadataType.setDomNode(this.getDomNode());
    }
    processMetadataType.removeProperty (index);
  }
  public Property addProperty() 
  {
    if (processMetadataType.getDomNode() == null)
    {
      processMetadataType.setDomNode(this.getDomNode());
    }
    return processMetadataType.addProperty ();
  }
}
