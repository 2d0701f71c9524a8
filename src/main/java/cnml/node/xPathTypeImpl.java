package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Node;

/**
 * <para>
 *  XPathType methods extended class
 * </para>
 */
@SuppressWarnings(value = { "unchecked", "unused" }) //默认取消告警 
public class xPathTypeImpl implements xPathType,IDom4jNodeObject
{
  // All lookups run relative to this node, so setDomNode must be called before any other method.
  private Node domNode;

  public Node getDomNode()
  {
    return this.domNode;
  }

  public void setDomNode(Node node)
  {
    this.domNode = node;
  }
    

  /**
   * <para>
   * Get the node object at the specified XPath, instantiated as the
   * cnml.node class named after the node with an "Impl" suffix.
   * </para>
   *
   * @param nodeXPath:  XPath to specify a node. 
   * @return Object, or null if no node matches or it cannot be instantiated
   */
  public Object getNodeByXPath(String nodeXPath) 
  {
    String xpath = "${nodeXPath}";
    // String.valueOf turns a null argument into the literal text "null", so a null path is still
    // passed on as an XPath.
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildStepLocalPath(xpath);
    Node node = domNode.selectSingleNode(localPath);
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
      // The wrapper class is chosen by reflection from the node's local name, e.g. node "headline"
      // loads cnml.node.headlineImpl; any name with no such class yields null.
      Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
      // The class must have a public no-argument constructor and implement IDom4jNodeObject, or
      // the cast fails and null is returned.
      object = (IDom4jNodeObject)clazz.newInstance();
      object.setDomNode(node);
    }
    catch(Exception e)
    {
      return null;
    }
    
    return object;
    
  }  

  /**
   * <para>
   * Get a list of node objects by the specified XPath.
   * </para>
   *
   * @param nodeXPath:  XPath to specify a node set. 
   * @return List, or null if any node cannot be instantiated
   */
  public List getNodesByXPath(String nodeXPath) 
  {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildStepLocalPath(xpath);
    List nodes = domNode.selectNodes(localPath);
    if(nodes == null)
    {
      return null;
    }
    // An XPath that matches nothing returns an empty list, not null.
    List result = new ArrayList();
    for(int i=0;i<nodes.size();i++)
    {
      Node oneNode = (Node)nodes.get(i);

      IDom4jNodeObject object = null;
      try
      {
        String name = null;
        name = oneNode.getName();
        if(name != null)
        {
          // Each node is wrapped with the same naming rule as getNodeByXPath, so one unmapped node
          // name discards the whole list.
          Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
          object = (IDom4jNodeObject)clazz.newInstance();
          object.setDomNode(oneNode);
          result.add(object);

        }
        else
        {
          // A nameless node, such as a text node, makes the whole call return null rather than
          // being skipped.
          return null;
        }
      }
      catch(Exception e)
      {
        return null;
      }
        
    }
    return result;
  }  
    
  public String getValueByXPath(String nodeXPath)
  {
    String xpath = "${nodeXPath}";
    xpath = StringUtil.replace(xpath,"${nodeXPath}",String.valueOf(nodeXPath));
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = domNode.selectSingleNode(localPath);
    if(node == null)
    {
      return null;
    }
    String text = node.getText();
    return text;
    
  }  
    
  /**
   * <para>
   * Get current node's xml-string.
   * </para>
   *
   * @return String
   */
  public String asXML() 
  {
    String xpath = ".";
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = domNode.selectSingleNode(localPath);
    if(node == null)
    {
      return null;
    }
    return node.asXML();
    
  }  
    
  /**
   * <para>
   * Get current node's text value.
   * </para>
   *
   * @return String
   */
  public String getText() 
  {
    String xpath = ".";
    String localPath = XPathBuilder.buildLocalPath(xpath);
    Node node = null;
    node = domNode.selectSingleNode(localPath);
    if(node == null)
    {
      return null;
    }
    String text = node.getText();
    return text;
    
  }  
    
  /**
   * <para>
   * Set the value for current node.
   * </para>
   *
   * @param text:  The text value you want to set to current node.
   */
  public void setText(String text) 
  {
    String xpath = ".";
    // Here "." is used directly without buildLocalPath, unlike getText, so it always selects
    // domNode itself.
    Node node = domNode.selectSingleNode(xpath);
    if(node != null)
    {
      // A null text is passed to dom4j unchanged.
      node.setText(text==null?null:String.valueOf(text));
    }
  }  
    
  /**
   * <para>
   * Validate the text value of current doc node according to the xPathType restriction (pattern).
   * </para>
   *
   * @return boolean
   */
  public boolean validateType()
  {
    String text = this.getText();
    if(text ==null)
    {
      return false;
    }
    // XML Schema's \i and \c are written as Java classes: [\p{L}_:] for a name-start character and
    // [\p{L}\d_:.\-] for a name character.
    String pattern = "/?((((child::)?(([\\p{L}_:][\\p{L}\\d_:.\\-]*:)?([\\p{L}_:][\\p{L}\\d_:.\\-]*)(\\[\\d+\\])?))|\\.|(\\.\\.))/)*((((child::)?(([\\p{L}_:][\\p{L}\\d_:.\\-]*:)?([\\p{L}_:][\\p{L}\\d_:.\\-]*)(\\[\\d+\\])?))|\\.)|((attribute::|@)(([\\p{L}_:][\\p{L}\\d_:.\\-]*:)?([\\p{L}_:][\\p{L}\\d_:.\\-]*|\\*))))";
    // An empty text counts as valid; null text was already rejected as invalid above.
    if(pattern.equals("") || text.equals(""))
    {
      return true;
    }
    return Pattern.matches(pattern, text);
  }

}
