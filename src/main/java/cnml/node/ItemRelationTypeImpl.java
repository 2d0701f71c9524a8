/*
 * Wraps one dom4j node that stands for an item relation, and gives typed access to its name
 * attribute, its Notes, Source and Target children, and generic XPath lookups. Every method reads
 * or writes through domNode, so setDomNode must be called first; otherwise each call fails with a
 * NullPointerException. Lookups return new wrapper objects bound to the matched node, so edits
 * made through them change the same tree. Add methods cast domNode to Element and append a child,
 * while the generic XPath lookups pick the wrapper class by reflection from the matched node's
 * name.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class ItemRelationTypeImpl extends RelationTypeImpl implements ItemRelationType, IDom4jNodeObject {
    /**
     * The single backing node shared by all methods; it stays null until setDomNode assigns it.
     */
    private Node domNode = null;
    /**
     * @return Node
     */
    @Override
    public Node getDomNode() {
        return this.domNode;
    }
    /**
     * @param node
     *            Node
     */
    @Override
    public void setDomNode(Node node) {
        this.domNode = node;
    }
    public ItemRelationTypeImpl() {
    }
    /**
     * @return String
     */
    @Override
    public String getNameAttr() {
        String xpath = "@name";
        Node aNode = null;
        // The relative path selects the attribute on this node itself, so a missing attribute
        // gives null rather than an empty string.
        aNode = this.domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }
        String string = aNode.getText();
        return string;
    }
    /**
     * @param name
     *            String
     */
    @Override
    public void setNameAttr(String name) {
        Element element = (Element) domNode;
        // In dom4j, passing a null value to addAttribute removes the attribute, so
        // setNameAttr(null) clears it.
        element.addAttribute("name", name == null ? null : String.valueOf(name));
    }
    /**
     * @param nodeXPath
     *            String
     * @return Object
     */
    public Object getNodeByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        // The caller's path replaces the placeholder whole; String.valueOf turns a null argument
        // into the text "null" rather than failing here.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String string = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = this.domNode.selectSingleNode(string);
        if (aNode == null) {
            return null;
        }
        // the wrapper class is looked up by the node's name, e.g. Notes -> cnml.node.NotesImpl
        String nodeName = null;
        nodeName = aNode.getName();
        if (nodeName == null) {
            return null;
        }

        IDom4jNodeObject object = null;
        try {
            // The wrapper class is named from the node: a node named Source resolves to
            // cnml.node.SourceImpl. A missing class, a class without a public no-argument
            // constructor, or one that is not an IDom4jNodeObject (a ClassCastException) is
            // caught, and the method returns null.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(aNode);
            return object;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * @param nodeXPath
     *            String
     * @return List
     */
    @Override
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String string = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = domNode.selectNodes(string);
        // An empty match gives an empty list, not null.
        if (nodeList == null) {
            return null;
        }
        List resultList = new java.util.ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject object = null;
            try {
                String nodeName = null;
                nodeName = oneNode.getName();
                if (nodeName == null) {
                    // A single unnamed node makes the whole call return null instead of a partial
                    // list.
                    return null;
                }

                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            } catch (Exception e) {
                // Any reflection failure for one node also discards the nodes already wrapped and
                // returns null.
                return null;
            }
        }
        return resultList;
    }
    /**
     * @param nodeXPath
     *            String
     * @return String
     */
    @Override
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String string = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(string);
        if (aNode == null) {
            return null;
        }
        // Only the first match is used; for an element, getText returns its text content.
        String text = aNode.getText();
        return text;
    }
    /**
     * @return String
     */
    @Override
    public String asXML() {
        // "." is the node itself, so the result is this relation's own serialized XML.
        String xpath = ".";
        String string = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        aNode = domNode.selectSingleNode(string);
        if (aNode == null) {
            return null;
        }
        return aNode.asXML();
    }
    /**
     * @return List
     */
    @Override
    public List getNotesList() {
        // name() compares the qualified name, so only direct children named exactly Notes, with no
        // prefix, match.
        String xpath = "*[name()='Notes']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new java.util.ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nodeobject = new cnml.node.NotesImpl();
            nodeobject.setDomNode(oneNode);
            resultList.add(nodeobject);
        }
        return resultList;
    }
    /**
     * @param index
     *            int
     * @return Notes
     */
    @Override
    public Notes getNotes(int index) {
        // The index is zero-based while XPath positions start at 1: index 0 becomes "[0+1]" and
        // selects the first Notes child. A negative or too large index finds nothing and returns
        // null.
        String xpath = "*[name()='Notes'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }
        IDom4jNodeObject object = new cnml.node.NotesImpl();
        object.setDomNode(aNode);
        return (Notes) object;
    }
    /**
     * @param index
     *            int
     */
    @Override
    public void removeNotes(int index) {
        String xpath = "*[name()='Notes'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        // Uses the same zero-based indexing as getNotes; an index with no match does nothing.
        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }
    /**
     * @return Notes
     */
    @Override
    public Notes addNotes() {
        Element element = (Element) domNode;
        // The new Notes is appended after any existing children, so with n Notes already present,
        // getNotes(n) returns it.
        Element child = element.addElement("Notes");
        IDom4jNodeObject object = new cnml.node.NotesImpl();
        object.setDomNode(child);
        return (Notes) object;
    }
    /**
     * @return Source
     */
    @Override
    public Source getSource() {
        String xpath = "*[name()='Source']";
        Node aNode = null;
        // Only the first Source child is returned; addSource does not check for an existing one,
        // so calling it twice leaves two Source children and this still returns the first.
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }
        IDom4jNodeObject object = new cnml.node.SourceImpl();
        object.setDomNode(aNode);
        return (Source) object;
    }
    /**
     * @return Source
     */
    @Override
    public Source addSourceOfRelationNodeType() {
        Element element = (Element) domNode;
        Element child = element.addElement("Source");
        // Same as addSource, except that the new child carries an xsi:type attribute of
        // RelationNodeType.
        child.addAttribute("xsi:type", "RelationNodeType");
        IDom4jNodeObject object = new cnml.node.SourceImpl();
        object.setDomNode(child);
        return (Source) object;
    }
    /**
     * @return Source
     */
    @Override
    public Source addSource() {
        Element element = (Element) domNode;
        Element child = element.addElement("Source");
        IDom4jNodeObject object = new cnml.node.SourceImpl();
        object.setDomNode(child);
        return (Source) object;
    }
    /**
     * @return Target
     */
    @Override
    public Target getTarget() {
        String xpath = "*[name()='Target']";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) {
            return null;
        }
        IDom4jNodeObject object = new cnml.node.TargetImpl();
        object.setDomNode(aNode);
        return (Target) object;
    }
    /**
     * @return Target
     */
    @Override
    public Target addTargetOfRelationNodeType() {
        Element element = (Element) domNode;
        Element child = element.addElement("Target");
        // Mirrors addSourceOfRelationNodeType: a Target child tagged with xsi:type
        // RelationNodeType.
        child.addAttribute("xsi:type", "RelationNodeType");
        IDom4jNodeObject object = new cnml.node.TargetImpl();
        object.setDomNode(child);
        return (Target) object;
    }
    /**
     * @return Target
     */
    @Override
    public Target addTarget() {
        Element element = (Element) domNode;
        Element child = element.addElement("Target");
        IDom4jNodeObject object = new cnml.node.TargetImpl();
        object.setDomNode(child);
        return (Target) object;
    }
}
