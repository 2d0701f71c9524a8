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
 * Root node
 */
@SuppressWarnings({"unchecked","deprecation"})
public class CNMLImpl implements CNML, IDom4jNodeObject
{
  private Node domNode;

  /**
   * get Node
   */
  public Node getDomNode()
  {
    return domNode;
  }

  /**
   * set Node
   */
  public void setDomNode(Node domNode)
  {
    this.domNode = domNode;
  }

  /**
   *@param nodeXPath
   * XPath to the node that you are looking for；
   */
  public Object getNodeByXPath(String nodeXPath)
  {
    String xPath="${nodeXPath}";

    // String.valueOf turns a null argument into the text "null", so a null path is searched for
    // literally rather than rejected.
    xPath = StringUtil.replace(xPath, "${nodeXPath}", String.valueOf(nodeXPath));

    // The step-local form of the path is used here, while the value getters and setters below use
    // buildLocalPath, so the same argument may select differently in the node lookups.
    String path=XPathBuilder.buildStepLocalPath(xPath);
    Node node = domNode.selectSingleNode(path);

    if(node == null)
    {
      return null;
    }

    String nodeName = null;

      nodeName = node.getName();
    if(nodeName == null)
    {
      return null;
    }

    IDom4jNodeObject object = null;

    try
    {
      // the wrapper class is looked up by the element name
      Class clazz=Class.forName(new StringBuffer("cnml.node.")
      .append(nodeName).append("Impl").toString());

      // The element's local name picks the wrapper class, so an element "Envelop" becomes
      // cnml.node.EnvelopImpl. Any failure to load or build that class, or a node kind whose
      // wrapper does not implement IDom4jNodeObject, makes the whole lookup return null instead of
      // throwing.
      object=(IDom4jNodeObject)clazz.newInstance();
      object.setDomNode(node);
    }
    catch(Exception ex)
    {
      return null;
    }

        return object;
  }

  /**
   *@param nodeXPath
   * XPath to the node that you are looking for；
   */
  public List getNodesByXPath(String nodeXPath)
  {
    String xPath="${nodeXPath}";

    xPath = StringUtil.replace(xPath, "${nodeXPath}", String.valueOf(nodeXPath));

    String path=XPathBuilder.buildStepLocalPath(xPath);

    List nodes = domNode.selectNodes(path);
    if(nodes == null)
    {
      return null;
    }

        List result = new ArrayList();

        for(int i=0; i<nodes.size(); i++)
    {
      Node oneNode = (Node)nodes.get(i);

      IDom4jNodeObject object = null;

      try
      {
        String name = null;

                name = oneNode.getName();
        if(name != null)
        {
          Class clazz=Class.forName(new StringBuffer("cnml.node.")
          .append(name).append("Impl").toString());

          // One node that has no name or no matching Impl class discards the whole list and
          // returns null, not the wrappers built so far.
          object=(IDom4jNodeObject)clazz.newInstance();
          object.setDomNode(oneNode);

          result.add(object);
        }
        else
        {
          return null;
        }
      }
      catch(Exception ex)
      {
        return null;
      }
    }

        return result;
  }

  /**
   *@param nodeXPath
   * path of the node corresponding to PCDATA looked for；
   */
  public String getValueByXPath(String nodeXPath)
  {
    String xPath="${nodeXPath}";

    xPath = StringUtil.replace(xPath, "${nodeXPath}", String.valueOf(nodeXPath));

    String path=XPathBuilder.buildLocalPath(xPath);

        Node node = null;

        node = domNode.selectSingleNode(path);
    if(node == null)
    {
      return null;
    }

        String text = null;

        text = node.getText();

        return text;
  }

  /**
   *@param nodeXPath
   * XPath path of the node corresponding to PCDATA looked for；
   */
  public List getValuesByXPath(String nodeXPath)
  {
    String xPath="${nodeXPath}";

    xPath = StringUtil.replace(xPath, "${nodeXPath}", String.valueOf(nodeXPath));

    String path=XPathBuilder.buildLocalPath(xPath);

    List nodes = domNode.selectNodes(path);
    if(nodes == null)
    {
      return null;
    }

        List result = new ArrayList();

        for(int i=0; i<nodes.size(); i++)
    {
      Node oneNode = (Node)nodes.get(i);

      try
      {
        String text = null;

                text = oneNode.getText();

                result.add(text);
      }
      catch(Exception ex)
      {
        return null;
      }
    }
        return result;
  }

  /**
   * look for XPath of this node
   */
  public String getXPath()
  {
        // The path comes from dom4j and is absolute from the document root, not relative to this
        // node.
        return domNode.getUniquePath();
  }

  /**
   *@param nodeXPath
   * XPath to the node that you are going to set；
   *@param text
   * value you are going to set；
   */
  public void setValueByXPath(String nodeXPath, String text) throws CNMLException
  {
    String xPath="${nodeXPath}";

    xPath = StringUtil.replace(xPath, "${nodeXPath}", String.valueOf(nodeXPath));

    String path=XPathBuilder.buildLocalPath(xPath);

    Node node = domNode.selectSingleNode(path);
    if(node == null)
    {
      throw new NodeNotFoundException();
    }

        String nodeName = null;

                // getName() is trimmed before the null test, so a node with no name would throw
                // NullPointerException here and never reach NodeNotFoundException.
                nodeName = node.getName().trim();
    if(nodeName == null)
    {
      throw new NodeNotFoundException();
    }

        // these elements hold their text as CDATA
        if(nodeName.equals("Abstract") ||
       nodeName.equals("Comment") ||
       nodeName.equals("DataContent") ||
       nodeName.equals("LogContent"))
    {
      List contents = new ArrayList();

      // These four elements get their whole content replaced by a single CDATA section, so any
      // child elements or mixed text already under them are dropped. Other nodes go through
      // setText.
      CDATA contentNode = DocumentHelper.createCDATA( text == null ? null : String.valueOf(text));
      contents.add(contentNode);

      ((Element)node).setContent(contents);
    }
    else
    {
      node.setText(text);
    }
  }

  /**
   * Output this node in XML format。 If a node is an element, the outputted XML includes the entire XML tree of this node.
   */
  public String asXML()
  {
    String xPath=".";

    String path=XPathBuilder.buildLocalPath(xPath);

        Node node = null;

        // "." selects this node itself, so the result is normally the XML of the whole subtree
        // under it.
        node = domNode.selectSingleNode(path);
    if(node == null)
    {
      return null;
    }

        return node.asXML();
  }

  /**
   * get schemaVersion attribute value
   */
  public String  getSchemaVersionAttr()
  {
    String xPath="@schemaVersion";

    String path=XPathBuilder.buildLocalPath(xPath);

        Node node = null;

        node = domNode.selectSingleNode(path);
    if(node == null)
    {
      return null;
    }

        String text = null;

        text = node.getText();

        return text;
  }

  /**
   * set schemaVersion attribute
   */
  public void setSchemaVersionAttr(String schemaVersion)
  {
    // The attribute setters assume this wrapper always holds an Element. In dom4j, a null value
    // passed to addAttribute removes the attribute rather than writing an empty one.
    Element element = (Element)domNode;

        element.addAttribute("schemaVersion", schemaVersion == null ? null : String.valueOf(schemaVersion));
  }

  /**
   * get template attribute value
   */
  public String  getTemplateAttr()
  {
    String xPath="@template";

    String path=XPathBuilder.buildLocalPath(xPath);

        Node node = null;

        node = domNode.selectSingleNode(path);
    if(node == null)
    {
      return null;
    }

        String text = null;

        text = node.getText();

        return text;
  }

  /**
   * set template attribute
   */
  public void setTemplateAttr(String template)
  {
    Element element = (Element)domNode;

        element.addAttribute("template", template == null ? null : String.valueOf(template));
  }

  /**
   * get templateVersion attribute value
   */
  public String  getTemplateVersionAttr()
  {
    String xPath="@templateVersion";

    String path=XPathBuilder.buildLocalPath(xPath);

        Node node = null;

        node = domNode.selectSingleNode(path);
    if(node == null)
    {
      return null;
    }

        String text = null;

        text = node.getText();

        return text;
  }

  /**
   * set templateVersion attribute
   */
  public void setTemplateVersionAttr(String templateVersion)
  {
    Element element = (Element)domNode;

        element.addAttribute("templateVersion", templateVersion == null ? null : String.valueOf(templateVersion));
  }

  /**
   * existed，the object be returned；
   * not existed, return null。
   */
  public Envelop getEnvelop()
  {
    // The name() test compares the qualified name, so a prefixed element such as "x:Envelop" does
    // not match.
    String xPath="*[name()='Envelop']";

    Node node = null;

    // Only the first matching child is returned, even if several Envelop children exist.
    node = domNode.selectSingleNode(xPath);
    if(node == null)
    {
      return null;
    }

        IDom4jNodeObject nodeObject = new EnvelopImpl();

        nodeObject.setDomNode(node);

        return (Envelop)nodeObject;
  }

  /**
   * create Envelop child and return the object
   */
  public Envelop createEnvelop()
  {
    // An existing Envelop child is reused; a new one is appended only when none exists.
    Envelop existing = getEnvelop();
    if(existing != null)
    {
      return existing;
    }

    Element element = (Element)domNode;

    Element child = element.addElement("Envelop");

        IDom4jNodeObject nodeObject = new EnvelopImpl();

        nodeObject.setDomNode(child);

        return (Envelop)nodeObject;
  }

  /**
   * Detach Envelop from the DOM tree
   */
  public void removeEnvelop()
  {
    String xPath="*[name()='Envelop']";

    Node node = domNode.selectSingleNode(xPath);

    if(node != null)
    {
      // Only the first matching child is detached. Any further duplicates stay in the tree.
      node.detach();
    }
  }

  /**
   * existed，the object be returned；
   * not existed, return null。
   */
  public Items getItems()
  {
    String xPath="*[name()='Items']";

    Node node = null;

    node = domNode.selectSingleNode(xPath);
    if(node == null)
    {
      return null;
    }

        IDom4jNodeObject nodeObject = new ItemsImpl();

        nodeObject.setDomNode(node);

        return (Items)nodeObject;
  }

  /**
   * create Items child and return the object
   */
  public Items createItems()
  {
    Items existing = getItems();
    if(existing != null)
    {
      return existing;
    }

    Element element = (Element)domNode;

    Element child = element.addElement("Items");

        IDom4jNodeObject nodeObject = new ItemsImpl();

        nodeObject.setDomNode(child);

        return (Items)nodeObject;
  }

  /**
   * existed，the object be returned；
   * not existed, return null。
   */
  public Relations getRelations()
  {
    String xPath="*[name()='Relations']";

    Node node = null;

    node = domNode.selectSingleNode(xPath);
    if(node == null)
    {
      return null;
    }

        IDom4jNodeObject nodeObject = new RelationsImpl();

        nodeObject.setDomNode(node);

        return (Relations)nodeObject;
  }

  /**
   * create Relations child and return the object
   */
  public Relations createRelations()
  {
    Relations existing = getRelations();
    if(existing != null)
    {
      return existing;
    }

    Element element = (Element)domNode;

    Element child = element.addElement("Relations");

        IDom4jNodeObject nodeObject = new RelationsImpl();

        nodeObject.setDomNode(child);

        return (Relations)nodeObject;
  }

  /**
   * create Relations child of type EntityContentsRelationType and return the object
   */
  public Relations addRelationsOfEntityContentsRelationType(){
	    Element element = (Element)domNode;

	    Element child = element.addElement("Relations");
	    
	    // The type is written as a literal "xsi:type" attribute name. The xsi prefix must be
	    // declared somewhere above for the output to be namespace-valid.
	    child.addAttribute("xsi:type", "EntityContentsRelationType");
	    
	        IDom4jNodeObject nodeObject = new RelationsImpl();

	        nodeObject.setDomNode(child);

	        return (Relations)nodeObject;
	  }

  /**
   * Detach Relations from the DOM tree
   */
  public void removeRelations()
  {
    String xPath="*[name()='Relations']";

    Node node = domNode.selectSingleNode(xPath);

    if(node != null)
    {
      // Only the first Relations child is removed, including one added with a type attribute.
      node.detach();
    }
  }

}
