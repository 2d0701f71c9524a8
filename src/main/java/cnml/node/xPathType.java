package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * An XPath expression value; validateType checks the text against the XPath pattern.
 */
public interface xPathType extends IDom4jNodeObject
{
  public Object getNodeByXPath(String nodeXPath);

  public List getNodesByXPath(String nodeXPath);

  public String getValueByXPath(String nodeXPath);

  public String asXML();

  public String getText();

  public void setText(String text);

  /**
   * This checks the node's current text, so call it after setText to validate a new value.
   */
  public boolean validateType();
}
