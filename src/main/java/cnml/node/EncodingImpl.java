/*
 * Wraps one dom4j element as an Encoding and reads and edits it through XPath queries relative to
 * that element. Generic lookups turn matched elements into wrapper objects by loading
 * cnml.node.<name>Impl through reflection. The Name and Description accessors instead build
 * NameImpl and DescriptionImpl directly and take zero-based indexes. Every edit writes into the
 * wrapped tree itself, so any wrapper over the same element sees the change. setDomNode must run
 * before the query and edit methods, since each of them dereferences the stored node. The element
 * also backs three typed views, and getType reads xsi:type to say which of them applies.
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

public class EncodingImpl implements Encoding, IDom4jNodeObject
{
    /**
     * The wrapped element. It is null until setDomNode is called, and every XPath query and edit
     * below runs against it.
     */
    private Node domNode;

    public Node getDomNode()
    {
        return domNode;
    }

    public void setDomNode(Node domNode)
    {
        this.domNode = domNode;
    }

    /**
     * These three views cover the same element under its possible xsi:type values. Each starts
     * unbound and is given this wrapper's node the first time its getter runs.
     */
    TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();

    TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();

    BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

    public TopicUseMetaType getTopicUseMetaType()
    {
        // The view is bound only while it has no node. A later setDomNode on this wrapper
        // therefore does not reach a view that is already bound.
        if (topicUseMetaType.getDomNode() == null)
        {
            topicUseMetaType.setDomNode(getDomNode());
        }
        return topicUseMetaType;
    }

    public TopicUseType getTopicUseType()
    {
        if (topicUseType.getDomNode() == null)
        {
            topicUseType.setDomNode(getDomNode());
        }
        return topicUseType;
    }

    public BaseTopicType getBaseTopicType()
    {
        if (baseTopicType.getDomNode() == null)
        {
            baseTopicType.setDomNode(getDomNode());
        }
        return baseTopicType;
    }

    public Object getNodeByXPath(String nodeXPath)
    {
        // The argument is put into a one-placeholder template through StringUtil.replace.
        // String.valueOf turns a null argument into the text "null" rather than failing.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                String.valueOf(nodeXPath));
        // XPathBuilder rewrites the expanded expression before the query runs. Only the first
        // match is used.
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
            // The wrapper class is found by the element's name: an element named Relation loads
            // cnml.node.RelationImpl. Any failure ends in the catch and returns null, such as a
            // missing class, no usable no-arg constructor, or a class that is not an
            // IDom4jNodeObject.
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
     * This uses the same reflection lookup as getNodeByXPath for each match, but all or nothing.
     * If one match has no name or no loadable wrapper, the whole call returns null instead of a
     * partial list. No matches give an empty list.
     */
    public List getNodesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                String.valueOf(nodeXPath));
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
     * Returns the text of the first match, or null when nothing matches. Unlike the node lookups,
     * it builds the path with buildLocalPath rather than buildStepLocalPath.
     */
    public String getValueByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                String.valueOf(nodeXPath));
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
     * Collects the text of every match in the order dom4j returns them. No matches give an empty
     * list.
     */
    public List getValuesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodeList = domNode.selectNodes(path);
        if (nodeList == null)
        {
            return null;
        }
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            try
            {
                String text = null;
                text = oneNode.getText();
                resultList.add(text);
            }
            catch (Exception e)
            {
                return null;
            }
        }
        return resultList;
    }

    /**
     * Returns dom4j's unique path for the wrapped node, with position predicates where siblings
     * share a name.
     */
    public String getXPath()
    {
        return domNode.getUniquePath();
    }

    /**
     * Only the first match is written. A missing node raises NodeNotFoundException before anything
     * is changed.
     */
    public void setValueByXPath(String nodeXPath, String text)
            throws CNMLException
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = domNode.selectSingleNode(path);
        if (node == null)
        {
            throw new NodeNotFoundException();
        }
        String name = null;
        name = node.getName().trim();
        if (name == null)
        {
            throw new NodeNotFoundException();
        }

        // These four element names get their whole content replaced by a single CDATA section
        // holding the text. Every other node simply has its text set.
        if (name.equals("Abstract") || name.equals("Comment")
                || name.equals("DataContent") || name.equals("LogContent"))
        {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null
                    : String.valueOf(text));
            contents.add(contentNode);
            ((Element) node).setContent(contents);
        }
        else
        {
            node.setText(text);
        }
    }

    public String asXML()
    {
        // Serializes the node chosen by the built path for "." relative to the wrapped node.
        // Returns null if that query finds nothing.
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

    public String getSchemeAttr()
    {
        // Reads the scheme attribute of the wrapped element, or null when the attribute is absent.
        String xpath = "@scheme";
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

    public void setSchemeAttr(String _scheme)
    {
        // The wrapped node must be an Element. dom4j's addAttribute replaces any existing value,
        // and a null value removes the attribute instead of storing it.
        Element element = (Element) domNode;
        element
                .addAttribute("scheme", _scheme == null ? null : String
                        .valueOf(_scheme));
    }

    public String getTopicRefAttr()
    {
        String xpath = "@topicRef";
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
     * Follows the same rule as setSchemeAttr: a null argument removes topicRef.
     */
    public void setTopicRefAttr(String _topicRef)
    {
        Element element = (Element) domNode;
        element.addAttribute("topicRef", _topicRef == null ? null : String
                .valueOf(_topicRef));
    }

    public String getIdAttr()
    {
        String xpath = "@id";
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
     * Follows the same rule for id: the wrapped node must be an Element, and null removes the
     * attribute.
     */
    public void setIdAttr(String _id)
    {
        Element element = (Element) domNode;
        element
                .addAttribute("id", _id == null ? null : String.valueOf(_id));
    }

    public String getEidAttr()
    {
        String xpath = "@eid";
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
     * Follows the same rule for eid.
     */
    public void setEidAttr(String _eid)
    {
        Element element = (Element) domNode;
        element
                .addAttribute("eid", _eid == null ? null : String.valueOf(_eid));
    }

    /**
     * The index is zero-based and turned into an XPath position: index 2 becomes
     * *[name()='Name'][2+1], the third Name child. A negative or too-large index matches nothing
     * and returns null. name() compares the full prefixed name, so a prefixed Name child is not
     * found.
     */
    public Name getName(int index)
    {
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(node);
        return (Name) nodeObject;
    }

    public String getNameText(int index)
    {
        // Unlike getName, this path goes through XPathBuilder.buildLocalPath instead of a name()
        // test. The same zero-based index rule applies.
        String xpath = "Name[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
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
     * Returns the text of every Name child in document order, or an empty list when there are
     * none.
     */
    public List getNameTextList()
    {
        String xpath = "*[name()='Name']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            String text = oneNode.getText();
            resultList.add(text);
        }
        return resultList;
    }

    /**
     * Wraps each Name child directly in NameImpl, without the reflection that getNodesByXPath
     * uses.
     */
    public List getNameList()
    {
        String xpath = "*[name()='Name']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = new NameImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
    }

    /**
     * Appends a new empty Name as the last child of the wrapped element and returns a wrapper over
     * it.
     */
    public Name addName()
    {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Name");
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(newElement);
        return (Name) nodeObject;
    }

    public Name addNameOfNameComponentType()
    {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Name");
        // Marks the new Name with the literal attribute xsi:type set to NameComponentType;
        // otherwise it matches addName.
        newElement.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(newElement);
        return (Name) nodeObject;
    }

    public Name addNameOfLocalStringMetaType()
    {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Name");
        newElement.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(newElement);
        return (Name) nodeObject;
    }

    public Name addNameWithText(String text)
    {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Name");
        // A null text leaves the new element empty instead of adding the text "null".
        if (text != null) newElement.addText(String.valueOf(text));
        IDom4jNodeObject nodeObject = new NameImpl();
        nodeObject.setDomNode(newElement);
        return (Name) nodeObject;
    }

    /**
     * An out-of-range index matches nothing and leaves the element unchanged.
     */
    public void removeName(int index)
    {
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.detach();
        }
    }

    public void removeAllName()
    {
        String xpath = "*[name()='Name']";
        // All matches are collected before any is detached, so removing one does not shift the
        // rest during the loop.
        List nodeList = domNode.selectNodes(xpath);
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node node = (Node) nodeList.get(i);
            node.detach();
        }
    }

    /**
     * Uses the same zero-based lookup as getName, for Description children; index 0 selects the
     * first one.
     */
    public Description getDescription(int index)
    {
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null)
        {
            return null;
        }
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(node);
        return (Description) nodeObject;
    }

    public String getDescriptionText(int index)
    {
        String xpath = "Description[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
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

    public List getDescriptionTextList()
    {
        String xpath = "*[name()='Description']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            String text = oneNode.getText();
            resultList.add(text);
        }
        return resultList;
    }

    public List getDescriptionList()
    {
        String xpath = "*[name()='Description']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = new DescriptionImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
    }

    public Description addDescription()
    {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Description");
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(newElement);
        return (Description) nodeObject;
    }

    public Description addDescriptionOfNameComponentType()
    {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Description");
        newElement.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(newElement);
        return (Description) nodeObject;
    }

    public Description addDescriptionOfLocalStringMetaType()
    {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Description");
        newElement.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(newElement);
        return (Description) nodeObject;
    }

    /**
     * Works like addNameWithText: a null text leaves the new Description empty.
     */
    public Description addDescriptionWithText(String text)
    {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Description");
        if (text != null) newElement.addText(String.valueOf(text));
        IDom4jNodeObject nodeObject = new DescriptionImpl();
        nodeObject.setDomNode(newElement);
        return (Description) nodeObject;
    }

    public void removeDescription(int index)
    {
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = domNode.selectSingleNode(xpath);
        if (node != null)
        {
            node.detach();
        }
    }

    /**
     * Snapshots the matches first, as removeAllName does, then detaches each one.
     */
    public void removeAllDescription()
    {
        String xpath = "*[name()='Description']";
        List nodeList = domNode.selectNodes(xpath);
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node node = (Node) nodeList.get(i);
            node.detach();
        }
    }

    /**
     * Reads xsi:type by its qualified name and compares it without regard to case, so
     * "topicusetype" also maps to TOPICUSETYPE. A missing or unrecognised value returns -1.
     */
    public int getType()
    {
        String xpath = "@*[name()='xsi:type']";
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null)
        {
            return -1;
        }
        String text = node.getText();
        if (text.equalsIgnoreCase("TopicUseMetaType"))
        {
            return TOPICUSEMETATYPE;
        }
        else if (text.equalsIgnoreCase("TopicUseType"))
        {
            return TOPICUSETYPE;
        }
        else if (text.equalsIgnoreCase("BaseTopicType"))
        {
            return BASETOPICTYPE;
        }
        else
        {
            return -1;
        }
    }
}
