package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * <p>Title: ContentItemRelationType</p>
 * <p>Description: ContentItemRelationType Wrapper Class</p>
 */

public class ContentItemRelationTypeImpl
    extends RelationTypeImpl
    implements ContentItemRelationType, IDom4jNodeObject
{

    /**
     * Wrapped dom4j node; every accessor below dereferences it, so setDomNode must be called with
     * a non-null node before any other method.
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
     * This method returns the value of the "name" attribute.
     *
     * @return The value of "name" attribute
     */
    public java.lang.String getNameAttr()
    {
        // Relative attribute path, so only the wrapped element's own name attribute is read; a
        // missing attribute yields null, not an empty string.
        String xpath = "@name";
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
     * This method sets the value of the "name" attribute.
     *
     * @param name The "name" attribute field to be set.
     */
    public void setNameAttr(java.lang.String name)
    {
        // The cast assumes the wrapped node is an Element; a wrapped attribute or text node would
        // throw ClassCastException here.
        Element element = (Element) domNode;
        // A null name is passed through as null rather than the text "null", which String.valueOf
        // would otherwise produce.
        element.addAttribute("name", name == null ?
                             null : String.valueOf(name));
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
    public java.lang.Object getNodeByXPath(java.lang.String nodeXPath)
    {
        // The placeholder is replaced with String.valueOf, so a null nodeXPath becomes the literal
        // path "null" instead of failing.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // Only the first match in document order is wrapped, even when the path selects several
        // nodes.
        Node aNode = domNode.selectSingleNode(path);
        if (aNode == null)
        {
            return null;
        }
        String nodeName = null;
        nodeName = aNode.getName();
        // Text and other unnamed nodes have no wrapper class, so they are reported as absent.
        if (nodeName == null)
        {
            return null;
        }
        IDom4jNodeObject object = null;
        try
        {
            // The wrapper class is found by the node's local name, e.g. a Notes element maps to
            // cnml.node.NotesImpl; a name with no such class lands in the catch and returns null.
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
    public java.util.List getNodesByXPath(java.lang.String nodeXPath)
    {
        // Placeholder substitution as in getNodeByXPath; a null argument becomes the literal path
        // "null".
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = domNode.selectNodes(path);
        if (nodeList == null)
        {
            return null;
        }
        List resultList = new ArrayList();
        // Conversion is all or nothing: one unnamed node or one name without a wrapper class makes
        // the whole call return null, not a partial list.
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
     * the XPath value nodeXPath.
     *
     * @param nodeXPath The XPath value of the node you want to get.
     * @return Only one String value of the node. When you call this froutine,
     *     only the make sure the node is unique in this node's scope. If more
     *     than one node is existed, return the first one.
     */
    public java.lang.String getValueByXPath(java.lang.String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Unlike the node lookups this uses buildLocalPath, and returns the raw text of the first
        // match rather than a wrapper object.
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
    public java.lang.String asXML()
    {
        String xpath = ".";
        // "." selects the wrapped node itself, so this serializes the whole element including its
        // children.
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
     * Get all element List of Notes.
     *
     * @return All Notes elements, if None is found, return empty List.
     */
    public java.util.List getNotesList()
    {
        // Matching on name() compares the qualified name, so a Notes element written with a
        // namespace prefix is not picked up.
        String xpath = "*[name()='Notes']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        // Each match is wrapped directly as NotesImpl; an empty list comes back when there are no
        // Notes children.
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject object = new NotesImpl();
            object.setDomNode(oneNode);
            resultList.add(object);
        }
        return resultList;
    }

    /**
     * Get one element of Notes with index.
     * the first child's index is 0, sencond is 1...
     *
     * @param index Any int value between 0 and list length.
     */
    public Notes getNotes(int index)
    {
        // XPath positions start at 1, so the zero-based index is shifted: index 0 becomes
        // "*[name()='Notes'][0+1]", the first Notes child. A negative or too large index yields
        // null.
        String xpath = "*[name()='Notes'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        IDom4jNodeObject object = new NotesImpl();
        object.setDomNode(aNode);
        return (Notes) object;
    }

    /**
     * Remove one element of Notes with index.
     * the first child's index is 0, sencond is 1...
     *
     * @param index Any int value between 0 and list length.
     */
    public void removeNotes(int index)
    {
        // Same zero-based to one-based shift as getNotes; an index with no matching child leaves
        // the tree unchanged.
        String xpath = "*[name()='Notes'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.detach();
        }
    }

    /**
     * Add a child element of Notes without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public Notes addNotes()
    {

        Element element = (Element) domNode;
        // Always appends a new element at the end of the children, so repeated calls create
        // duplicate Notes.
        Element child = element.addElement("Notes");
        IDom4jNodeObject object = new NotesImpl();
        object.setDomNode(child);
        return (Notes) object;
    }

    /**
     * Get the first(or unique) element of Source.
     *
     * @return Only one element of Source. When you call this froutine,
     *     only the make sure the node is unique in this node's scope. If
     *     more than one node is existed, return the first one.
     */
    public Source getSource()
    {
        // Returns only the first Source child; further Source children are ignored.
        String xpath = "*[name()='Source']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        IDom4jNodeObject object = new SourceImpl();
        object.setDomNode(aNode);
        return (Source) object;
    }

    /**
     * Add a child element of Source without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public Source addSourceOfRelationNodeType()
    {

        Element element = (Element) domNode;
        Element child = element.addElement("Source");
        // The type is set as a literal prefixed attribute name; the xsi prefix must be declared on
        // an ancestor for the output to resolve it.
        child.addAttribute("xsi:type", "RelationNodeType");
        IDom4jNodeObject object = new SourceImpl();
        object.setDomNode(child);
        return (Source) object;
    }

    /**
     * Add a child element of Source without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public Source addSource()
    {

        Element element = (Element) domNode;
        // Plain variant without an xsi:type attribute; calling either add method again adds a
        // second Source rather than replacing the first.
        Element child = element.addElement("Source");
        IDom4jNodeObject object = new SourceImpl();
        object.setDomNode(child);
        return (Source) object;
    }

    /**
     * Get the first(or unique) element of Target.
     *
     * @return Only one element of Target. When you call this froutine,
     *     only the make sure the node is unique in this node's scope. If
     *     more than one node is existed, return the first one.
     */
    public Target getTarget()
    {
        // Returns only the first Target child; further Target children are ignored.
        String xpath = "*[name()='Target']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
        {
            return null;
        }
        IDom4jNodeObject object = new TargetImpl();
        object.setDomNode(aNode);
        return (Target) object;
    }

    /**
     * Add a child element of Target without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public Target addTargetOfRelationNodeType()
    {

        Element element = (Element) domNode;
        Element child = element.addElement("Target");
        // Same literal xsi:type attribute as addSourceOfRelationNodeType, relying on an xsi prefix
        // declared further up.
        child.addAttribute("xsi:type", "RelationNodeType");
        IDom4jNodeObject object = new TargetImpl();
        object.setDomNode(child);
        return (Target) object;
    }

    /**
     * Add a child element of Target without any attributes and content nodes.
     *
     * @return The element that was added.
     */
    public Target addTarget()
    {

        Element element = (Element) domNode;
        // Plain variant without xsi:type; repeated calls add further Target children.
        Element child = element.addElement("Target");
        IDom4jNodeObject object = new TargetImpl();
        object.setDomNode(child);
        return (Target) object;
    }
}
