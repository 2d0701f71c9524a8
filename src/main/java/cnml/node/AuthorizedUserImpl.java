/*
 * Wraps a dom4j node and manages its Principal children, along with the same generic XPath, text
 * and id/eid operations as the other node wrappers. setDomNode must be called first, because every
 * method works on that node. Generic lookups choose a wrapper class by reflection from each
 * matched element's name, while Principal access always uses PrincipalImpl. Principal children are
 * found by zero-based position. The typed add methods differ from addPrincipal only by an xsi:type
 * attribute, so typed and untyped principals share one index sequence.
 */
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

public class AuthorizedUserImpl implements AuthorizedUser,IDom4jNodeObject
{
    /**
     * The node all methods read and change in place. PrincipalImpl wrappers returned here share
     * its tree.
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

    public Object getNodeByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        // A null argument turns into the path text "null"; any other argument passes through
        // unchanged.
        xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
        String xpathString = XPathBuilder.buildStepLocalPath(xpath);        
        Node node = this.domNode.selectSingleNode(xpathString);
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
            // The class name is "cnml.node." plus the element name plus "Impl". Any failure to
            // load, build or cast that class ends in the catch and returns null.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(node);
            return object;
        }
        catch(Exception e)
        {
           return null;
        }
    }

    public List getNodesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
        String xpathString = XPathBuilder.buildStepLocalPath(xpath);        
        // Builds wrappers in document order. A nameless or unmappable node makes the method return
        // null, throwing away those already built.
        List nodes = this.domNode.selectNodes(xpathString);
        if(nodes == null)
        {
            return null;
        }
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
                    Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                    object = (IDom4jNodeObject)clazz.newInstance();
                    object.setDomNode(oneNode);
                    result.add(object);
                }
                else
                {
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
        xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
        // buildLocalPath is used here, not the buildStepLocalPath of the node lookups.
        String xpathString = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpathString);
        if(node == null)
        {
            return null;
        }
        // Reads the first match only; an attribute match yields its value.
        String text = node.getText();
        return text;
    }

    public List getValuesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
        String xpathString = XPathBuilder.buildLocalPath(xpath);
        // Collects the text of each match in document order; an empty list when nothing matches.
        List nodes = this.domNode.selectNodes(xpathString);
        if(nodes == null)
        {
            return null;
        }
        List result = new ArrayList();
        for(int i=0;i<nodes.size();i++)
        {
            Node oneNode = (Node)nodes.get(i);
            try
            {
                String text = null;
                text = oneNode.getText();
                result.add(text);
            }
            catch(Exception e)
            {
                return null;
            }
        }
        return result;
    }

    public String getXPath()
    {
        // An absolute path from the root, with position predicates where same-named siblings
        // exist.
        return this.domNode.getUniquePath();
    }

    public void setValueByXPath(String nodeXPath, String text)
                throws CNMLException
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
        String xpathString = XPathBuilder.buildLocalPath(xpath);
        Node node = this.domNode.selectSingleNode(xpathString);
        if(node == null)
        {
            // A missing target throws NodeNotFoundException, whereas the getters return null.
            throw new NodeNotFoundException();
        }
        String nodeName = null;
        nodeName = node.getName().trim();
        if(nodeName == null)
        {
            throw new NodeNotFoundException();
        }
        // These four names get all their content, child elements included, swapped for a single
        // CDATA section holding the text. The match must be an element for the cast.
        if((nodeName.equals("Abstract"))  || ( nodeName.equals("Comment"))  || ( nodeName.equals("DataContent"))  || ( nodeName.equals("LogContent")))
        {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element)node).setContent(contents);
        }
        else
        {
            // Attributes and all other elements have their text set directly.
            node.setText(text);
        }
    }

    public String asXML()
    {
        // "." selects the wrapped node itself, so its full markup is returned.
        String xpath = ".";
        String xpathString = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpathString);
        if(node == null)
        {
            return null;
        }
        return node.asXML();
    }

    public String getIdAttr()
    {
        String xpath = "@id";
        String xpathString = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpathString);
        if(node == null)
        {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setIdAttr(String id)
    {
        Element element = (Element)this.domNode;
        // A null value removes the attribute in dom4j; otherwise the value is set or replaced.
        element.addAttribute("id",id == null ? null : String.valueOf(id));
    }

    public String getEidAttr()
    {
        String xpath = "@eid";
        String xpathString = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpathString);
        if(node == null)
        {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setEidAttr(String eid)
    {
        Element element = (Element)this.domNode;
        element.addAttribute("eid",eid == null ? null : String.valueOf(eid));
    }

    public Principal getPrincipal(int index)
    {
        // The zero-based index becomes a one-based XPath position: index 0 gives [0+1], the first
        // Principal child. A negative or too-large index finds nothing and gives null. Typed
        // principals count here too, because they keep the name Principal.
        String xpath = "*[name()='Principal'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));                
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if(node == null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject = new PrincipalImpl();
        nodeObject.setDomNode(node);
        return (Principal)nodeObject;
    }

    public List getPrincipalList()
    {
        String xpath = "*[name()='Principal']";
        // Direct children only, in document order; an empty list when there are none.
        List nodeList = this.domNode.selectNodes(xpath);
        List result = new ArrayList();
        for(int i=0;i<nodeList.size();i++)
        {
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject nodeObject = new PrincipalImpl();
            nodeObject.setDomNode(oneNode);
            result.add(nodeObject);
        }
        return result;
    }

    public Principal addPrincipal()
    {
        Element element = (Element)this.domNode;
        // Appended as the last child, so its index is the previous Principal count.
        Element child = element.addElement("Principal");
        IDom4jNodeObject nodeObject = new PrincipalImpl();
        nodeObject.setDomNode(child);
        return (Principal)nodeObject;
    }

    public Principal addPrincipalOfPersonGroupType()
    {
        Element element = (Element)this.domNode;
        Element child = element.addElement("Principal");
        // The qualified name xsi:type is written as given. The element name stays Principal, so
        // getPrincipal and removePrincipal still reach it.
        child.addAttribute("xsi:type","PersonGroupType");
        IDom4jNodeObject nodeObject = new PrincipalImpl();
        nodeObject.setDomNode(child);
        return (Principal)nodeObject;
    }

    public Principal addPrincipalOfPersonType()
    {
        Element element = (Element)this.domNode;
        Element child = element.addElement("Principal");
        // Same as the group variant except for the type value.
        child.addAttribute("xsi:type","PersonType");
        IDom4jNodeObject nodeObject = new PrincipalImpl();
        nodeObject.setDomNode(child);
        return (Principal)nodeObject;
    }

    public Principal addPrincipalOfOrganizationType()
    {
        Element element = (Element)this.domNode;
        Element child = element.addElement("Principal");
        // Same as the group variant except for the type value.
        child.addAttribute("xsi:type","OrganizationType");
        IDom4jNodeObject nodeObject = new PrincipalImpl();
        nodeObject.setDomNode(child);
        return (Principal)nodeObject;
    }

    public void removePrincipal(int index)
    {
        // Uses the same zero-based position as getPrincipal; an unmatched index removes nothing.
        String xpath = "*[name()='Principal'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));                
        Node node = this.domNode.selectSingleNode(xpath);
        if(node != null)
        {
            node.detach();
        }
    }

    public void removeAllPrincipal()
    {
        String xpath = "*[name()='Principal']";
        // The matches are gathered before detaching, so removing one does not disturb the loop
        // over the others.
        List nodes = this.domNode.selectNodes(xpath);
        for(int i=0;i<nodes.size();i++)
        {
            Node node = (Node)nodes.get(i);
            node.detach();
        }
    }

}
