/*
 * Wraps one dom4j relation element that holds Notes, Source and Target children, and reads and
 * edits the tree in place. Every method except the two domNode accessors starts from the node
 * given to setDomNode, so that call must come first. Generic XPath lookups build wrappers by
 * reflection from element names, while Notes, Source and Target get NotesImpl, SourceImpl and
 * TargetImpl directly. Source and Target are read as the first matching child; Notes form a
 * zero-based indexed list.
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
 * Associate two Topics.
 */
public class TopicRelationTypeImpl extends RelationTypeImpl implements TopicRelationType, IDom4jNodeObject {
    /**
     * The methods below dereference this without a check, so it must be set before they are used.
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    public String getNameAttr() {
        String xpath = "@name";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
            return null;
        String text = aNode.getText();
        return text;
    }

    /**
     * In dom4j, passing null removes the name attribute instead of storing a value.
     */
    public void setNameAttr(String name) {
        Element element = (Element) domNode;
        element.addAttribute("name", name == null ? null : String.valueOf(name));
    }

    /**
     * Wraps the first match as an instance of cnml.node.<elementName>Impl. It returns null if
     * nothing matches or the class cannot be loaded, instantiated or cast.
     */
    public Object getNodeByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(localPath);
        if (aNode == null)
            return null;
        String nodeName = null;
        nodeName = aNode.getName();
        if (nodeName == null)
            return null;
        Class clazz;
        IDom4jNodeObject object = null;
        try {
            clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(aNode);
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any one unwrappable match makes the whole result null rather than a partial list, and no
     * match gives an empty list.
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = domNode.selectNodes(localPath);
        if (nodeList == null)
            return null;
        List resultList = new ArrayList();
        Class clazz;
        Node oneNode;
        for (int i = 0; i < nodeList.size(); i++) {
            oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject object = null;
            try {
                String nodeName = null;
                nodeName = oneNode.getName();
                if (nodeName == null)
                    return null;
                clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            } catch (Exception e) {
                return null;
            }
        }
        return resultList;
    }

    /**
     * Returns the text of the first match from buildLocalPath, or null when nothing matches.
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null)
            return null;
        String text = aNode.getText();
        return text;
    }

    public String asXML() {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(localPath);
        if (aNode == null)
            return null;
        return aNode.asXML();
    }

    /**
     * Only children whose full name(), prefix included, is exactly Notes are wrapped, in document
     * order.
     */
    public List getNotesList() {
        String xpath = "*[name()='Notes']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        Node oneNode;
        IDom4jNodeObject object;
        for (int i = 0; i < nodeList.size(); i++) {
            oneNode = (Node) nodeList.get(i);
            object = new NotesImpl();
            object.setDomNode(oneNode);
            resultList.add(object);
        }
        return resultList;
    }

    public Notes getNotes(int index) {
        // The predicate is zero-based: index 2 becomes [2+1], the third Notes child. A negative or
        // too large index returns null.
        String xpath = "*[name()='Notes'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
            return null;
        IDom4jNodeObject object = new NotesImpl();
        object.setDomNode(aNode);
        return (Notes) object;
    }

    /**
     * A missing index leaves the tree unchanged; otherwise later Notes move down one index.
     */
    public void removeNotes(int index) {
        String xpath = "*[name()='Notes'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = domNode.selectSingleNode(xpath);
        if (aNode != null)
            aNode.detach();
    }

    /**
     * The cast requires domNode to be an Element; the new Notes goes after the existing children.
     */
    public Notes addNotes() {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Notes");
        IDom4jNodeObject object = new NotesImpl();
        object.setDomNode(newElement);
        return (Notes) object;
    }

    /**
     * Only the first Source child is wrapped, so further Source children added by addSource stay
     * invisible here.
     */
    public Source getSource() {
        String xpath = "*[name()='Source']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
            return null;
        IDom4jNodeObject object = new SourceImpl();
        object.setDomNode(aNode);
        return (Source) object;
    }

    /**
     * Same as addSource, but the new element also gets the attribute xsi:type with the value
     * RelationNodeType. Nothing checks whether a Source already exists.
     */
    public Source addSourceOfRelationNodeType() {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Source");
        newElement.addAttribute("xsi:type", "RelationNodeType");
        IDom4jNodeObject object = new SourceImpl();
        object.setDomNode(newElement);
        return (Source) object;
    }

    public Source addSource() {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Source");
        IDom4jNodeObject object = new SourceImpl();
        object.setDomNode(newElement);
        return (Source) object;
    }

    /**
     * Mirrors getSource: the first Target child or null.
     */
    public Target getTarget() {
        String xpath = "*[name()='Target']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
            return null;
        IDom4jNodeObject object = new TargetImpl();
        object.setDomNode(aNode);
        return (Target) object;
    }

    /**
     * Adds the same xsi:type marker that addSourceOfRelationNodeType puts on a Source.
     */
    public Target addTargetOfRelationNodeType() {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Target");
        newElement.addAttribute("xsi:type", "RelationNodeType");
        IDom4jNodeObject object = new TargetImpl();
        object.setDomNode(newElement);
        return (Target) object;
    }

    public Target addTarget() {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Target");
        IDom4jNodeObject object = new TargetImpl();
        object.setDomNode(newElement);
        return (Target) object;
    }
}
