/*
 * Declares operations on a single element: XPath reads that return wrappers, one value or a list
 * of values, an XPath write, text access, CDATA and HTML content setters, XML output, id and eid
 * attributes, and a validateType check. setValueByXPath, hasCDATA and setContentHTML declare
 * CNMLException.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface AppendFlag
{

       public Object getNodeByXPath(String nodeXPath);

       public List getNodesByXPath(String nodeXPath);

       public String getValueByXPath(String nodeXPath);

       public List getValuesByXPath(String nodeXPath);

       public String getXPath();

       public void setValueByXPath(String nodeXPath, String value)
              throws CNMLException;

       public String asXML();

       public String getText();

       public void setText(String text);

       public boolean hasCDATA()
              throws CNMLException;

       public String getXML();

       public String getXMLText();

       public void setContentCDATA(String content);

       public void setContentHTML(String content)
              throws CNMLException;

       public String getIdAttr();

       public void setIdAttr(String id);

       public String getEidAttr();

       public void setEidAttr(String eid);

       public boolean validateType();
}
