/*
 * Wraps a dom4j element that holds Relation children and queries it with XPath relative to that
 * element. Generic lookups build a wrapper for any matched element by loading cnml.node.<name>Impl
 * through reflection. The Relation accessors build RelationImpl directly and use zero-based
 * indexes. setDomNode has to run before any query, because every method here dereferences the
 * stored node.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Keeps its own domNode field and also hands the node to ContentsRelationGroupTypeImpl, so the
 * inherited id and eid accessors work on the same element.
 */
public class EntityContentsRelationTypeImpl extends
        ContentsRelationGroupTypeImpl implements EntityContentsRelationType,
        IDom4jNodeObject
{

    /**
     * This field is separate from the superclass's copy, and the methods declared in this class
     * read only this one.
     */
    private Node domNode;

    public Node getDomNode()
    {
        return domNode;
    }

    public void setDomNode(Node domNode)
    {
        this.domNode = domNode;
        // The local field is set first, then the superclass gets the same node, so both copies
        // always point at one element.
        super.setDomNode(domNode);
    }

    /**
     * The first match's element name picks cnml.node.<name>Impl. Any failure to load, build or
     * cast the wrapper yields null rather than an exception.
     */
    public Object getNodeByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = domNode.selectSingleNode(path);
        if (node == null)
        {
            return null;
        }
        String name = null;
        name = node.getName();
        if (name == null)
        {
            return null;
        }
        IDom4jNodeObject object = null;

        try
        {
            Class cls = Class.forName(new StringBuffer("cnml.node.")
                    .append(name).append("Impl").toString());
            object = (IDom4jNodeObject) cls.newInstance();
            object.setDomNode(node);
            return object;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * All or nothing: a single match that cannot be wrapped turns the whole result into null. No
     * matches give an empty list.
     */
    public List getNodesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = domNode.selectNodes(path);
        if (nodeList == null)
        {
            return null;
        }
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject object = null;
            try
            {
                String name = null;
                name = oneNode.getName();
                if (name != null)
                {
                    Class cls = Class.forName(new StringBuffer("cnml.node.")
                            .append(name).append("Impl").toString());

                    object = (IDom4jNodeObject) cls.newInstance();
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
     * Returns the text of the first match, or null when the built path finds nothing.
     */
    public String getValueByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String
                .valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
        {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Serializes the node selected by the built path for ".", or returns null when the query finds
     * nothing.
     */
    public String asXML()
    {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
        {
            return null;
        }
        return node.asXML();
    }

    /**
     * Returns the Relation children in document order, each wrapped in a new RelationImpl. No
     * children give an empty list.
     */
    public List getRelationList()
    {
        String xpath = "*[name()='Relation']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = new RelationImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
    }

    /**
     * The index is zero-based: index 0 becomes *[name()='Relation'][0+1], the first Relation
     * child. An out-of-range index returns null.
     */
    public Relation getRelation(int index)
    {
        String xpath = "*[name()='Relation'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject = new RelationImpl();
        nodeObject.setDomNode(node);
        return (Relation) nodeObject;
    }

    /**
     * Detaches the indexed Relation if it exists. A missing index changes nothing.
     */
    public void removeRelation(int index)
    {
        String xpath = "*[name()='Relation'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.detach();
        }
    }

    /**
     * Appends the new Relation after all existing children and returns its wrapper. The wrapped
     * node must be an Element.
     */
    public Relation addRelation()
    {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Relation");
        IDom4jNodeObject nodeObject = new RelationImpl();
        nodeObject.setDomNode(newElement);
        return (Relation) nodeObject;
    }
}
