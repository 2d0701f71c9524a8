/*
 * Wraps one dom4j node of a CNML document as a VideoQuality. Every read and write goes through
 * domNode, which must be set with setDomNode before any other call. The generic XPath accessors
 * put the caller's expression into a template and pass it through XPathBuilder. They then either
 * return the matched text or wrap each matched element reflectively in its cnml.node Impl class.
 * Name and Description children are addressed by a zero-based index, converted to XPath's
 * one-based positions, and wrapped in NameImpl and DescriptionImpl objects over the same
 * underlying nodes. The three type views bind lazily to this node, and getType reports which type
 * the xsi:type attribute names.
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

/** VideoQuality 一般不建议修改,请编制子类进行重载。*/
public class VideoQualityImpl
    implements VideoQuality, IDom4jNodeObject
{
    /**
     * The wrapped node; the type views bind to this same node, so edits made through them change
     * this element.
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
     * Type views over the same node, bound by their getters on first use; once bound, a later
     * setDomNode on this object does not rebind them.
     */
    TopicUseMetaTypeImpl topicUseMetaType = new TopicUseMetaTypeImpl();

    TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();

    BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

    public TopicUseMetaType getTopicUseMetaType()
    {
        // Bind only while the view has no node; if this object's node is still unset, the view
        // stays unset and binding is tried again on the next call.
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
        // The template holds only the placeholder, so after the replace xpath equals the argument;
        // a null argument becomes the text "null" through String.valueOf.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(
            nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = domNode.selectSingleNode(path);
        if (node == null)
        {
            return null;
        }
        String nodeName = null;
        nodeName = node.getName();
        // A node without a name cannot be mapped to a wrapper class, so none is returned.
        if (nodeName == null)
        {
            return null;
        }
        IDom4jNodeObject object = null;
        try
        {
            // The class is found by element name, e.g. a matched Name element loads
            // cnml.node.NameImpl; an unknown name, a failed instantiation or a class that is not
            // an IDom4jNodeObject all end in the catch and return null.
            Class nodeClass = Class.forName(new StringBuffer("cnml.node.").append(
                nodeName).append("Impl").toString());
            object = (IDom4jNodeObject) nodeClass.newInstance();
            object.setDomNode(node);
        }
        catch (Exception e)
        {
            return null;
        }
        return object;
    }

    public List getNodesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(
            nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodes = domNode.selectNodes(path);
        if (nodes == null)
        {
            return null;
        }
        List result = new ArrayList();
        // One unmappable node makes the whole call return null rather than a partial list; no
        // matches give an empty list.
        for (int i = 0; i < nodes.size(); i++)
        {
            Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject object = null;
            try
            {
                String nodeName = null;
                nodeName = oneNode.getName();
                if (nodeName == null)
                {
                    return null;
                }
                Class nodeClass = Class.forName(new StringBuffer("cnml.node.").
                    append(nodeName).append("Impl").toString());
                object = (IDom4jNodeObject) nodeClass.newInstance();
                object.setDomNode(oneNode);
                result.add(object);
            }
            catch (Exception e)
            {
                return null;
            }
        }
        return result;
    }

    public String getValueByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(
            nodeXPath));
        // Text readers use buildLocalPath, while the node readers above use buildStepLocalPath.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
        {
            return null;
        }
        String value = node.getText();
        return value;
    }

    public List getValuesByXPath(String nodeXPath)
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(
            nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodes = domNode.selectNodes(path);
        if (nodes == null)
        {
            return null;
        }
        // Holds the text of each match in document order; it is empty when nothing matches.
        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++)
        {
            Node oneNode = (Node) nodes.get(i);
            try
            {
                String value = null;
                value = oneNode.getText();
                result.add(value);
            }
            catch (Exception e)
            {
                return null;
            }
        }
        return result;
    }

    public String getXPath()
    {
        // dom4j's unique path from the root, with position predicates where siblings share a name,
        // so it addresses exactly this node.
        return domNode.getUniquePath();
    }

    public void setValueByXPath(String nodeXPath, String text) throws
        CNMLException
    {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(
            nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        // No element is created for a missing path; the call throws NodeNotFoundException instead.
        Node node = domNode.selectSingleNode(path);
        if (node == null)
        {
            throw new NodeNotFoundException();
        }
        String nodeName = null;
        nodeName = node.getName().trim();
        if (nodeName == null)
        {
            throw new NodeNotFoundException();
        }
        // these elements keep their content as CDATA
        if (nodeName.equals("Abstract") ||
            nodeName.equals("Comment") ||
            nodeName.equals("DataContent") ||
            nodeName.equals("LogContent"))
        {
            // setContent replaces every child, so earlier text, CDATA or child elements are
            // dropped and one CDATA section remains; the cast requires the match to be an element.
            List contents = new ArrayList();
            CDATA cdata = DocumentHelper.createCDATA(text == null ? null :
                                                     String.valueOf(text));
            contents.add(cdata);
            ( (Element) node).setContent(contents);
        }
        else
        {
            // Any other match, an attribute included, gets plain text through setText.
            node.setText(text);
        }
    }

    public String asXML()
    {
        // The "." step refers to the wrapped node itself, serialized together with its children.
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
        String xpath = "@scheme";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
        {
            return null;
        }
        // Gives the attribute value, or null above when the attribute is absent.
        String value = node.getText();
        return value;
    }

    public void setSchemeAttr(String scheme)
    {
        Element element = (Element) domNode;
        // dom4j removes the attribute when the value is null, so passing null clears scheme
        // instead of writing an empty value; the cast requires the wrapped node to be an element.
        element.addAttribute("scheme", scheme == null ? null :
                             String.valueOf(scheme));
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
        String value = node.getText();
        return value;
    }

    public void setTopicRefAttr(String topicRef)
    {
        Element element = (Element) domNode;
        element.addAttribute("topicRef", topicRef == null ? null :
                             String.valueOf(topicRef));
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
        String value = node.getText();
        return value;
    }

    public void setIdAttr(String id)
    {
        Element element = (Element) domNode;
        element.addAttribute("id", id == null ? null : String.valueOf(id));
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
        String value = node.getText();
        return value;
    }

    public void setEidAttr(String eid)
    {
        Element element = (Element) domNode;
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }

    public Name getName(int index)
    {
        // The index is zero-based: for index 0 the predicate becomes [0+1], XPath's first
        // position; name() compares the qualified name, so a prefixed element does not match.
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null)
        {
            return null;
        }
        IDom4jNodeObject nameObject = new NameImpl();
        nameObject.setDomNode(node);
        return (Name) nameObject;
    }

    public String getNameText(int index)
    {
        // Same position arithmetic as getName, but the plain step is passed through buildLocalPath
        // before selection.
        String xpath = "Name[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
        {
            return null;
        }
        String value = node.getText();
        return value;
    }

    public List getNameTextList()
    {
        String xpath = "*[name()='Name']";
        // Collects the text of every Name child in document order; the list is empty when there
        // are none.
        List nodeList = domNode.selectNodes(xpath);
        List result = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            String text = oneNode.getText();
            result.add(text);
        }
        return result;
    }

    public List getNameList()
    {
        String xpath = "*[name()='Name']";
        List nodeList = domNode.selectNodes(xpath);
        List result = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nameObject = new NameImpl();
            nameObject.setDomNode(oneNode);
            result.add(nameObject);
        }
        return result;
    }

    public Name addName()
    {
        Element element = (Element) domNode;
        // addElement appends after all existing children, so the new Name takes the last index.
        Element child = element.addElement("Name");
        IDom4jNodeObject nameObject = new NameImpl();
        nameObject.setDomNode(child);
        return (Name) nameObject;
    }

    public Name addNameOfNameComponentType()
    {
        Element element = (Element) domNode;
        Element child = element.addElement("Name");
        // Only the xsi:type attribute sets this variant apart from addName.
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject nameObject = new NameImpl();
        nameObject.setDomNode(child);
        return (Name) nameObject;
    }

    public Name addNameOfLocalStringMetaType()
    {
        Element element = (Element) domNode;
        Element child = element.addElement("Name");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject nameObject = new NameImpl();
        nameObject.setDomNode(child);
        return (Name) nameObject;
    }

    public Name addNameWithText(String text)
    {
        Element element = (Element) domNode;
        Element child = element.addElement("Name");
        // A null text leaves the new element empty rather than holding the word null.
        if (text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject nameObject = new NameImpl();
        nameObject.setDomNode(child);
        return (Name) nameObject;
    }

    public void removeName(int index)
    {
        // An index past the end or below zero selects nothing and the call does nothing; for -1
        // the predicate is [-1+1], position 0, which never matches.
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
        // The matches are gathered into a list before the loop, so detaching inside it does not
        // shift the remaining entries.
        List nodes = domNode.selectNodes(xpath);
        for (int i = 0; i < nodes.size(); i++)
        {
            Node node = (Node) nodes.get(i);
            node.detach();
        }
    }

    public Description getDescription(int index)
    {
        // Mirrors the Name accessors for Description children, with the same zero-based index
        // rule.
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null)
        {
            return null;
        }
        IDom4jNodeObject descriptionObject = new DescriptionImpl();
        descriptionObject.setDomNode(node);
        return (Description) descriptionObject;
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
        String value = node.getText();
        return value;
    }

    public List getDescriptionTextList()
    {
        String xpath = "*[name()='Description']";
        List nodeList = domNode.selectNodes(xpath);
        List result = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            String text = oneNode.getText();
            result.add(text);
        }
        return result;
    }

    public List getDescriptionList()
    {
        String xpath = "*[name()='Description']";
        List nodeList = domNode.selectNodes(xpath);
        List result = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject descriptionObject = new DescriptionImpl();
            descriptionObject.setDomNode(oneNode);
            result.add(descriptionObject);
        }
        return result;
    }

    public Description addDescription()
    {
        Element element = (Element) domNode;
        Element child = element.addElement("Description");
        IDom4jNodeObject descriptionObject = new DescriptionImpl();
        descriptionObject.setDomNode(child);
        return (Description) descriptionObject;
    }

    public Description addDescriptionOfNameComponentType()
    {
        Element element = (Element) domNode;
        Element child = element.addElement("Description");
        // Uses the same xsi:type value as the Name variant of the same name.
        child.addAttribute("xsi:type", "NameComponentType");
        IDom4jNodeObject descriptionObject = new DescriptionImpl();
        descriptionObject.setDomNode(child);
        return (Description) descriptionObject;
    }

    public Description addDescriptionOfLocalStringMetaType()
    {
        Element element = (Element) domNode;
        Element child = element.addElement("Description");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        IDom4jNodeObject descriptionObject = new DescriptionImpl();
        descriptionObject.setDomNode(child);
        return (Description) descriptionObject;
    }

    public Description addDescriptionWithText(String text)
    {
        Element element = (Element) domNode;
        Element child = element.addElement("Description");
        if (text != null) child.addText(String.valueOf(text));
        IDom4jNodeObject descriptionObject = new DescriptionImpl();
        descriptionObject.setDomNode(child);
        return (Description) descriptionObject;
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

    public void removeAllDescription()
    {
        String xpath = "*[name()='Description']";
        List nodes = domNode.selectNodes(xpath);
        for (int i = 0; i < nodes.size(); i++)
        {
            Node node = (Node) nodes.get(i);
            node.detach();
        }
    }

    public int getType()
    {
        // Matches the attribute by its qualified name xsi:type; -1 means the attribute is absent
        // or names none of the three types.
        String xpath = "@*[name()='xsi:type']";
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null)
        {
            return -1;
        }
        String typeName = node.getText();
        // The comparison ignores case, so "topicusetype" also maps to TOPICUSETYPE.
        if (typeName.equalsIgnoreCase("TopicUseMetaType"))
        {
            return TOPICUSEMETATYPE;
        }
        if (typeName.equalsIgnoreCase("TopicUseType"))
        {
            return TOPICUSETYPE;
        }
        if (typeName.equalsIgnoreCase("BaseTopicType"))
        {
            return BASETOPICTYPE;
        }
        return -1;
    }
}
