/*
 * Wraps one dom4j element of a CNML document as a camera-angle node and reads or edits it through
 * XPath queries run against that element. Generic accessors turn matched nodes into text, or into
 * wrapper objects picked by element name. Typed accessors read, add and remove Name and
 * Description children and the scheme and topicRef attributes. Every method works on the single
 * domNode field, so setDomNode must be called before the others, and the two type views lazily
 * share that same node. All edits go straight into the underlying dom4j tree.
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

public class CameraAngleImpl implements CameraAngle, IDom4jNodeObject {
    /**
     * The element this wrapper reads and writes. Every query below uses it as the context node, so
     * most methods throw a NullPointerException while it is unset.
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Views of the same element under its two possible schema types. Each view is bound to domNode
     * by its first getter call made after domNode is set. It keeps that node afterwards, even if
     * setDomNode later points this object elsewhere.
     */
    TopicUseTypeImpl topicUseType = new TopicUseTypeImpl();
    BaseTopicTypeImpl baseTopicType = new BaseTopicTypeImpl();

    public TopicUseType getTopicUseType() {
        // While domNode is still null the view stays unbound, and the check is repeated on the
        // next call.
        if (topicUseType.getDomNode() == null) {
            topicUseType.setDomNode(getDomNode());
        }
        return topicUseType;
    }

    public BaseTopicType getBaseTopicType() {
        if (baseTopicType.getDomNode() == null) {
            baseTopicType.setDomNode(getDomNode());
        }
        return baseTopicType;
    }

    public Object getNodeByXPath(String nodeXPath) {
        // The template is nothing but the placeholder, so after substitution the path is the
        // caller's own expression. String.valueOf turns a null argument into the text null rather
        // than passing null on.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String nodeName = null;
        nodeName = node.getName();
        if (nodeName == null) {
            return null;
        }
        IDom4jNodeObject obj = null;
        try {
            // The wrapper class is found by name, so an element named Name yields
            // cnml.node.NameImpl. Each of these ends in the catch and returns null, the same
            // result as no match: a missing class, a class without a public no-argument
            // constructor, or one that is not an IDom4jNodeObject.
            Class implClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            obj = (IDom4jNodeObject) implClass.newInstance();
            obj.setDomNode(node);
            return obj;
        } catch (Exception e) {
            return null;
        }
    }

    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = domNode.selectNodes(path);
        if (nodeList == null) {
            return null;
        }
        java.util.List resultList = new java.util.ArrayList();
        // One node with no name or no matching wrapper class makes the whole call return null, and
        // wrappers already built are discarded. A path that matches nothing gives an empty list
        // instead.
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject obj = null;
            try {
                String nodeName = null;
                nodeName = oneNode.getName();
                if (nodeName != null) {
                    Class implClass = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
                    obj = (IDom4jNodeObject) implClass.newInstance();
                    obj.setDomNode(oneNode);
                    resultList.add(obj);
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        }
        return resultList;
    }

    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Unlike the node getters, value lookups pass the expression through buildLocalPath rather
        // than buildStepLocalPath.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        // Only the first match is read. For an element, getText returns its own text without
        // descending into child elements.
        String text = node.getText();
        return text;
    }

    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodeList = domNode.selectNodes(path);
        if (nodeList == null) {
            return null;
        }
        java.util.List resultList = new java.util.ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            String text = null;
            try {
                text = oneNode.getText();
                resultList.add(text);
            } catch (Exception e) {
                return null;
            }
        }
        return resultList;
    }

    public String getXPath() {
        // getUniquePath gives an absolute path from the document root, with positional predicates
        // where siblings share a name. It therefore pins down this exact element even among
        // same-named siblings.
        return domNode.getUniquePath();
    }

    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = domNode.selectSingleNode(path);
        if (node == null) {
            // Unlike the getters, a missing target raises NodeNotFoundException instead of
            // returning null, so nothing is created for a path that does not yet exist.
            throw new NodeNotFoundException();
        }
        String nodeName = null;
        nodeName = node.getName().trim();
        if (nodeName == null) {
            throw new NodeNotFoundException();
        }
        // For these four element names, the whole content is replaced by one CDATA section, which
        // keeps markup characters verbatim instead of escaping them and drops any child elements.
        // For example, setting Comment to a<b leaves <Comment><![CDATA[a<b]]></Comment>.
        if (nodeName.equals("Abstract") || nodeName.equals("Comment") ||
                nodeName.equals("DataContent") || nodeName.equals("LogContent")) {
            java.util.List contents = new java.util.ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element) node).setContent(contents);
        } else {
            // Every other node takes the value through dom4j's setText, which replaces its text.
            node.setText(text);
        }
    }

    public String asXML() {
        // The dot stands for the wrapped element itself, so the result is that element serialized
        // with its attributes and descendants.
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        return node.asXML();
    }

    public String getSchemeAttr() {
        String xpath = "@scheme";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        // An absent scheme attribute yields null, while a present but empty one yields an empty
        // string.
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setSchemeAttr(String scheme) {
        Element element = (Element) domNode;
        // In dom4j, a null value removes any existing scheme attribute rather than writing an
        // empty one.
        element.addAttribute("scheme", scheme == null ? null : String.valueOf(scheme));
    }

    public String getTopicRefAttr() {
        String xpath = "@topicRef";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setTopicRefAttr(String topicRef) {
        Element element = (Element) domNode;
        // As with scheme, passing null removes the topicRef attribute.
        element.addAttribute("topicRef", topicRef == null ? null : String.valueOf(topicRef));
    }

    public Name getName(int index) {
        // The index is zero-based: index 0 becomes the predicate [0+1], the first Name child. A
        // negative index gives a position below 1 and matches nothing, as does an index past the
        // last child, and both return null. name() compares the qualified name, so a prefixed
        // element such as x:Name is not counted.
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        NameImpl obj = new NameImpl();
        obj.setDomNode(node);
        return obj;
    }

    public String getNameText(int index) {
        String xpath = "Name[${index}+1]";
        // This uses the same zero-based index, but the path goes through buildLocalPath before
        // selection, while getName runs its expression directly.
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public java.util.List getNameTextList() {
        String xpath = "*[name()='Name']";
        java.util.List nodeList = domNode.selectNodes(xpath);
        // With no Name children the result is an empty list, never null. It holds each child's own
        // text in document order.
        java.util.List resultList = new java.util.ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            String text = oneNode.getText();
            resultList.add(text);
        }
        return resultList;
    }

    public java.util.List getNameList() {
        String xpath = "*[name()='Name']";
        java.util.List nodeList = domNode.selectNodes(xpath);
        java.util.List resultList = new java.util.ArrayList();
        // Each wrapper is bound to the live child element, so edits made through it change this
        // document.
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            NameImpl obj = new NameImpl();
            obj.setDomNode(oneNode);
            resultList.add(obj);
        }
        return resultList;
    }

    public Name addName() {
        Element parent = (Element) domNode;
        // addElement appends, so the new Name becomes the last one and is reached by the highest
        // index in getName.
        Element child = parent.addElement("Name");
        NameImpl obj = new NameImpl();
        obj.setDomNode(child);
        return obj;
    }

    public Name addNameOfNameComponentType() {
        Element parent = (Element) domNode;
        Element child = parent.addElement("Name");
        // This variant differs from addName only by an xsi:type attribute naming the schema type.
        // The element is otherwise empty.
        child.addAttribute("xsi:type", "NameComponentType");
        NameImpl obj = new NameImpl();
        obj.setDomNode(child);
        return obj;
    }

    public Name addNameOfLocalStringMetaType() {
        Element parent = (Element) domNode;
        Element child = parent.addElement("Name");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        NameImpl obj = new NameImpl();
        obj.setDomNode(child);
        return obj;
    }

    public Name addNameWithText(String text) {
        Element parent = (Element) domNode;
        Element child = parent.addElement("Name");
        // A null text adds no text node.
        if (text != null) child.addText(String.valueOf(text));
        NameImpl obj = new NameImpl();
        obj.setDomNode(child);
        return obj;
    }

    public void removeName(int index) {
        String xpath = "*[name()='Name'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        // An index that matches no child is silently ignored.
        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }

    public void removeAllName() {
        String xpath = "*[name()='Name']";
        java.util.List nodeList = domNode.selectNodes(xpath);
        // Each match in the query result is detached in document order, leaving no Name child
        // behind.
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = (Node) nodeList.get(i);
            node.detach();
        }
    }

    public Description getDescription(int index) {
        // Indexing works as in getName: zero-based, and out of range or negative gives null.
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        DescriptionImpl obj = new DescriptionImpl();
        obj.setDomNode(node);
        return obj;
    }

    public String getDescriptionText(int index) {
        String xpath = "Description[${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public java.util.List getDescriptionTextList() {
        String xpath = "*[name()='Description']";
        java.util.List nodeList = domNode.selectNodes(xpath);
        java.util.List resultList = new java.util.ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            String text = oneNode.getText();
            resultList.add(text);
        }
        return resultList;
    }

    public java.util.List getDescriptionList() {
        String xpath = "*[name()='Description']";
        java.util.List nodeList = domNode.selectNodes(xpath);
        java.util.List resultList = new java.util.ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            DescriptionImpl obj = new DescriptionImpl();
            obj.setDomNode(oneNode);
            resultList.add(obj);
        }
        return resultList;
    }

    public Description addDescription() {
        Element parent = (Element) domNode;
        Element child = parent.addElement("Description");
        DescriptionImpl obj = new DescriptionImpl();
        obj.setDomNode(child);
        return obj;
    }

    public Description addDescriptionOfNameComponentType() {
        Element parent = (Element) domNode;
        Element child = parent.addElement("Description");
        child.addAttribute("xsi:type", "NameComponentType");
        DescriptionImpl obj = new DescriptionImpl();
        obj.setDomNode(child);
        return obj;
    }

    public Description addDescriptionOfLocalStringMetaType() {
        Element parent = (Element) domNode;
        Element child = parent.addElement("Description");
        child.addAttribute("xsi:type", "LocalStringMetaType");
        DescriptionImpl obj = new DescriptionImpl();
        obj.setDomNode(child);
        return obj;
    }

    public Description addDescriptionWithText(String text) {
        Element parent = (Element) domNode;
        Element child = parent.addElement("Description");
        // A null text leaves the new Description element empty, as in addNameWithText.
        if (text != null) child.addText(String.valueOf(text));
        DescriptionImpl obj = new DescriptionImpl();
        obj.setDomNode(child);
        return obj;
    }

    public void removeDescription(int index) {
        String xpath = "*[name()='Description'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.detach();
        }
    }

    public void removeAllDescription() {
        String xpath = "*[name()='Description']";
        java.util.List nodeList = domNode.selectNodes(xpath);
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = (Node) nodeList.get(i);
            node.detach();
        }
    }

    public int getType() {
        // This reads the element's own xsi:type attribute, compared without regard to case, so
        // topicusetype still maps to TOPICUSETYPE. A missing attribute or any other value gives
        // -1. That includes NameComponentType and LocalStringMetaType, which the add methods set
        // on children, not on this element.
        String xpath = "@*[name()='xsi:type']";
        Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return -1;
        }
        String typeName = node.getText();
        if (typeName.equalsIgnoreCase("TopicUseType")) {
            return TOPICUSETYPE;
        }
        if (typeName.equalsIgnoreCase("BaseTopicType")) {
            return BASETOPICTYPE;
        }
        return -1;
    }
}
