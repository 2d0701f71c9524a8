package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * <p>Title: ContentItemType</p>
 * <p>Description: ContentItemType Wrapper Class</p>
 */

public class ContentItemTypeImpl
    implements ContentItemType, IDom4jNodeObject
{

    /**
     * Wrapped dom4j node; every accessor below dereferences it, so setDomNode must be called with
     * a non-null node first.
     */
    private Node domNode;

    /**
     * Get the Dom4j Node object of JiBX object.
     *
     * @return Dom4j Node of JiBX object.
     */
    public Node getDomNode()
    {
        return domNode;
    }

    /**
     * Set the Dom4j Node object to JiBX object.
     *
     * @param domNode JiBX object's Dom4j Node.
     */
    public void setDomNode(Node domNode)
    {
        this.domNode = domNode;
    }

    /**
     * This method returns the value of {id} attribute.
     *
     * @return The value of {id} attribute
     */
    protected java.lang.String getIdAttr()
    {
        // Reads only the wrapped element's own id attribute; absent gives null.
        String xpath = "@id";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        String string = aNode.getText();
        return string;
    }

    /**
     * This method sets the value of the {id} attribute.
     *
     * @param id The {id} attribute field to be set.
     */
    protected void setIdAttr(java.lang.String id)
    {
        // Assumes the wrapped node is an Element; any other node type throws ClassCastException.
        Element element = (Element) domNode;
        // A null id is passed through as null rather than becoming the text "null" via
        // String.valueOf.
        element.addAttribute("id", id == null ?
                             null : String.valueOf(id));
    }

    /**
     * This method returns the value of {eid} attribute.
     *
     * @return The value of {eid} attribute
     */
    protected java.lang.String getEidAttr()
    {
        // Reads only the wrapped element's own eid attribute; absent gives null.
        String xpath = "@eid";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        String string = aNode.getText();
        return string;
    }

    /**
     * This method sets the value of the {eid} attribute.
     *
     * @param eid The {eid} attribute field to be set.
     */
    protected void setEidAttr(java.lang.String eid)
    {
        Element element = (Element) domNode;
        // A null eid is passed through unchanged rather than converted to "null".
        element.addAttribute("eid", eid == null ?
                             null : String.valueOf(eid));
    }

    /**
     * This method returns the value of {href} attribute.
     *
     * @return The value of {href} attribute
     */
    protected java.lang.String getHrefAttr()
    {
        String xpath = "@href";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        String string = aNode.getText();
        return string;
    }

    /**
     * This method sets the value of the {href} attribute.
     *
     * @param href The {href} attribute field to be set.
     */
    protected void setHrefAttr(java.lang.String href)
    {
        Element element = (Element) domNode;
        // A null href is passed through unchanged rather than converted to "null".
        element.addAttribute("href", href == null ?
                             null : String.valueOf(href));
    }

    /**
     * This method returns the value of {isEssential} attribute.
     *
     * @return The value of {isEssential} attribute
     */
    protected java.lang.String getIsEssentialAttr()
    {
        // The value is returned as raw attribute text, with no conversion to a boolean.
        String xpath = "@isEssential";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        String string = aNode.getText();
        return string;
    }

    /**
     * This method sets the value of the {isEssential} attribute.
     *
     * @param isEssential The {isEssential} attribute field to be set.
     */
    protected void setIsEssentialAttr(java.lang.String isEssential)
    {
        Element element = (Element) domNode;
        // A null value is passed through unchanged rather than converted to "null".
        element.addAttribute("isEssential", isEssential == null ?
                             null : String.valueOf(isEssential));
    }

    /**
     * This method returns only one dom4j Node.
     * If the node existed more than one, the unique is returned;
     * If the node not existed, null was returned.
     *
     * @param nodeXPath The XPath value of the node you want to get.
     * @return Only one dom4j Node. If the node existed more than one, the
     *     unique is returned; If the node not existed, null was returned.
     */
    protected java.lang.Object getNodeByXPath(java.lang.String nodeXPath)
    {
        // String.valueOf turns a null nodeXPath into the literal path "null" rather than throwing.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(path);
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
            // The wrapper class is found by local name, e.g. a MetaInfo element maps to
            // cnml.node.MetaInfoImpl; any failure here is reported as null.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject)clazz.newInstance();
            object.setDomNode(aNode);
            return object;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * This method returns dom4j Node list.
     * If the node existed count >= 0, the Node list is returned;
     * If the node not existed, emtpy list was returned but not null.
     *
     * @param nodeXPath The XPath value of the node you want to get.
     * @return Any dom4j Node list. If the node existed count >= 0, the
     *     Node list is returned; If the node not existed, emtpy list was
     *     returned but not null.
     */
    protected java.util.List getNodesByXPath(java.lang.String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = domNode.selectNodes(path);
        if (nodeList == null)
        {
            return null;
        }
        List resultList = new ArrayList();
        // One unnamed node or missing wrapper class makes the whole result null, discarding items
        // already converted.
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject object = null;
            try
            {
                String name = null;
                name = oneNode.getName();
                if (name == null)
                {
                    return null;
                }
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                object = (IDom4jNodeObject)clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            }
            catch (Exception e)
            {
                return null;
            }
        }
        return resultList;
    }

    /**
     * This method gets the first(or unique) value of the node specified by
     * the XPath path String nodeXPath.
     *
     * @param nodeXPath The XPath value of the node you want to get.
     * @return Only one String value of the node. When you call this froutine,
     *     only the make sure the node is unique in this node's scope. If more
     *     than one node is existed, return the first one.
     */
    protected java.lang.String getValueByXPath(java.lang.String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Uses buildLocalPath and returns the first match's text, not a wrapper object.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null)
        {
            return null;
        }
        String string = aNode.getText();
        return string;
    }

    /**
     * Return node's content if it is a xml element node.
     *
     * @return The xml content string if it is a xml element node,
     *     and null is returned if it is not a xml element node.
     */
    protected java.lang.String asXML()
    {
        String xpath = ".";
        // "." targets the wrapped node itself, so the output includes all of its descendants.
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
     * Get the first(or unique) element of MetaInfo.
     *
     * @return Only one element of MetaInfo. When you call this froutine,
     *     only the make sure the node is unique in this node's scope. If
     *     more than one node is existed, return the first one.
     */
    protected MetaInfo getMetaInfo()
    {
        // Matching on name() compares the qualified name, so a prefixed MetaInfo is not found;
        // only the first match is wrapped.
        String xpath = "*[name()='MetaInfo']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        IDom4jNodeObject object = new MetaInfoImpl();
        object.setDomNode(aNode);
        return (MetaInfo) object;
    }

    /**
     * Remove the first(or unique) element of MetaInfo.
     *
     * @exception CNMLException
     */
    protected void removeMetaInfo()
        throws CNMLException
    {
        // Detaches only the first MetaInfo child; doing nothing when there is none, despite the
        // declared exception.
        String xpath = "*[name()='MetaInfo']";
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.detach();
        }
    }

    /**
     * Add a child element of MetaInfo without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    protected MetaInfo addMetaInfo()
    {

        Element element = (Element) domNode;
        // Appends without checking for an existing MetaInfo, so calling it twice leaves two
        // children and getMetaInfo sees only the first.
        Element child = element.addElement("MetaInfo");
        IDom4jNodeObject object = new MetaInfoImpl();
        object.setDomNode(child);
        return (MetaInfo) object;
    }

    /**
     * Get the first(or unique) element of DataContent.
     *
     * @return Only one element of DataContent. When you call this froutine,
     *     only the make sure the node is unique in this node's scope. If
     *     more than one node is existed, return the first one.
     */
    protected DataContent getDataContent()
    {
        // Only the first DataContent child is wrapped; a prefixed name does not match.
        String xpath = "*[name()='DataContent']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        IDom4jNodeObject object = new DataContentImpl();
        object.setDomNode(aNode);
        return (DataContent) object;
    }

    /**
     * Remove the first(or unique) element of DataContent.
     *
     * @exception CNMLException
     */
    protected void removeDataContent()
        throws CNMLException
    {
        // Detaches only the first DataContent child and is silent when there is none.
        String xpath = "*[name()='DataContent']";
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.detach();
        }
    }

    /**
     * Add a child element of DataContent without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    protected DataContent addDataContent()
    {

        Element element = (Element) domNode;
        // Appends unconditionally; a second call creates another DataContent that getDataContent
        // will not return.
        Element child = element.addElement("DataContent");
        IDom4jNodeObject object = new DataContentImpl();
        object.setDomNode(child);
        return (DataContent) object;
    }
}
