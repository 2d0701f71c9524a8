/*
 * Wraps one dom4j node and reads or edits the XML under it. The node must be set through
 * setDomNode before any other call, since every method uses it. The generic XPath methods either
 * turn matched elements into wrapper objects, picked by reflection from the element name, or
 * return their text. The setters write text, CDATA or attributes in place. AuthorizedUsage
 * children are handled by zero-based index and wrapped in AuthorizedUsageImpl. Every wrapper
 * shares the same tree, so a change made through one is visible through all of them.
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

public class AuthorizedUsageInfoImpl implements AuthorizedUsageInfo,IDom4jNodeObject
{
    /**
     * The wrapped node, edited in place. Returned child wrappers point into this same tree.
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
        // Putting the argument into a bare placeholder leaves the path unchanged, except that a
        // null argument becomes the text "null" through String.valueOf.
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
            // Reflection maps the element name to a wrapper class, so a Principal element becomes
            // cnml.node.PrincipalImpl. A missing class, a class without a public no-arg
            // constructor, or one that is not an IDom4jNodeObject ends in the catch and gives
            // null.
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
        // Matches are wrapped in document order. If any single node cannot be mapped, the whole
        // call returns null instead of a partial list.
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
        // The value methods build the path with buildLocalPath, while the node lookups above use
        // buildStepLocalPath.
        String xpathString = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(xpathString);
        if(node == null)
        {
            return null;
        }
        // Only the first match is read; for an attribute match getText gives the attribute value.
        String text = node.getText();
        return text;
    }

    public List getValuesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",String.valueOf(nodeXPath));
        String xpathString = XPathBuilder.buildLocalPath(xpath);
        // Gives the text of every match in document order; no match gives an empty list.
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
        // getUniquePath gives an absolute path from the document root, adding positions where
        // siblings share a name.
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
            // Unlike the getters, which return null, a missing target here is reported by throwing
            // NodeNotFoundException.
            throw new NodeNotFoundException();
        }
        String nodeName = null;
        nodeName = node.getName().trim();
        if(nodeName == null)
        {
            throw new NodeNotFoundException();
        }
        // For these four element names the whole content, child elements included, is replaced by
        // one CDATA section, so markup characters in the text are kept literally. The cast
        // requires the match to be an element.
        if((nodeName.equals("Abstract"))  || ( nodeName.equals("Comment"))  || ( nodeName.equals("DataContent"))  || ( nodeName.equals("LogContent")))
        {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element)node).setContent(contents);
        }
        else
        {
            // Every other match, including an attribute, takes the text directly.
            node.setText(text);
        }
    }

    public String asXML()
    {
        // The path "." resolves to the wrapped node itself, so the result is that node's own
        // markup together with its children.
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
        // Adds the id attribute or overwrites it; in dom4j a null value removes the attribute.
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

    public AuthorizedUsage getAuthorizedUsage(int index)
    {
        // The zero-based index is turned into XPath's one-based position, so index 2 gives
        // *[name()='AuthorizedUsage'][2+1], the third such child. An index of -1 or past the end
        // matches nothing and gives null. name() compares the prefixed name, so a prefixed element
        // is not matched.
        String xpath = "*[name()='AuthorizedUsage'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));                
        Node node = null;
        node = this.domNode.selectSingleNode(xpath);
        if(node == null)
        {
            return null;
        }
        // Here the wrapper class is fixed rather than chosen by reflection.
        IDom4jNodeObject nodeObject = new AuthorizedUsageImpl();
        nodeObject.setDomNode(node);
        return (AuthorizedUsage)nodeObject;
    }

    public List getAuthorizedUsageList()
    {
        String xpath = "*[name()='AuthorizedUsage']";
        // Looks only at direct children, in document order; no match gives an empty list.
        List nodeList = this.domNode.selectNodes(xpath);
        List result = new ArrayList();
        for(int i=0;i<nodeList.size();i++)
        {
            Node oneNode = (Node)nodeList.get(i);
            IDom4jNodeObject nodeObject = new AuthorizedUsageImpl();
            nodeObject.setDomNode(oneNode);
            result.add(nodeObject);
        }
        return result;
    }

    public AuthorizedUsage addAuthorizedUsage()
    {
        Element element = (Element)this.domNode;
        // The new child goes after all existing children, so its index equals the previous count
        // of AuthorizedUsage children.
        Element child = element.addElement("AuthorizedUsage");
        IDom4jNodeObject nodeObject = new AuthorizedUsageImpl();
        nodeObject.setDomNode(child);
        return (AuthorizedUsage)nodeObject;
    }

    public void removeAuthorizedUsage(int index)
    {
        // Uses the same zero-based index as getAuthorizedUsage; an index that matches nothing
        // leaves the tree unchanged.
        String xpath = "*[name()='AuthorizedUsage'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",String.valueOf(index));                
        Node node = this.domNode.selectSingleNode(xpath);
        if(node != null)
        {
            node.detach();
        }
    }

    public void removeAllAuthorizedUsage()
    {
        String xpath = "*[name()='AuthorizedUsage']";
        // All matches are collected before any is detached, so detaching one does not shift the
        // rest during the loop.
        List nodes = this.domNode.selectNodes(xpath);
        for(int i=0;i<nodes.size();i++)
        {
            Node node = (Node)nodes.get(i);
            node.detach();
        }
    }

}
