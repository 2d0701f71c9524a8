/*
 * Wraps one dom4j element of a topic relation group and reads or edits it in place through XPath.
 * Every lookup and edit starts from the node given to setDomNode, so that call must come first.
 * Generic lookups turn matched elements into wrappers by loading a class named after each element.
 * The Relation methods build RelationImpl wrappers directly, and every change goes straight into
 * the shared dom4j tree.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class TopicRelationGroupTypeImpl extends RelationGroupTypeImpl implements TopicRelationGroupType, IDom4jNodeObject {
    /**
     * Every method except the two accessors dereferences this, so calling them before setDomNode
     * throws NullPointerException.
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Takes the first match of the step path built by XPathBuilder and instantiates
     * cnml.node.<elementName>Impl reflectively; a match named Relation becomes a
     * cnml.node.RelationImpl. Returns null when nothing matches or the element has no name. It
     * also returns null when the class cannot be loaded, instantiated or cast to IDom4jNodeObject.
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
     * Resolves each match in document order the same way as getNodeByXPath. A single match that
     * cannot be wrapped makes the whole call return null and discards the wrappers built so far.
     * No match yields an empty list.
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
     * Uses buildLocalPath rather than the step path used by the node lookups, and returns the
     * first match's getText. For an attribute that is its value; the result is null only when
     * nothing matches.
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
     * name() includes any prefix, so only children named exactly Relation are wrapped, in document
     * order. No such children gives an empty list, not null.
     */
    public List getRelationList() {
        String xpath = "*[name()='Relation']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        Node oneNode;
        IDom4jNodeObject object;
        for (int i = 0; i < nodeList.size(); i++) {
            oneNode = (Node) nodeList.get(i);
            object = new RelationImpl();
            object.setDomNode(oneNode);
            resultList.add(object);
        }
        return resultList;
    }

    /**
     * The index is zero-based: index 0 gives the predicate [0+1], which XPath evaluates to
     * position 1, the first Relation. An out-of-range index returns null; for example -1 gives
     * [-1+1], which is position 0 and matches nothing.
     */
    public Relation getRelation(int index) {
        String xpath = "*[name()='Relation'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
            return null;
        IDom4jNodeObject object = new RelationImpl();
        object.setDomNode(aNode);
        return (Relation) object;
    }

    /**
     * Uses the same zero-based predicate as getRelation; a missing index leaves the tree
     * unchanged. After removal the later Relations shift down one index.
     */
    public void removeRelation(int index) {
        String xpath = "*[name()='Relation'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = domNode.selectSingleNode(xpath);
        if (aNode != null)
            aNode.detach();
    }

    /**
     * Appends an empty Relation after the existing children. The cast throws ClassCastException if
     * domNode is not an Element.
     */
    public Relation addRelation() {
        Element element = (Element) domNode;
        Element newElement = element.addElement("Relation");
        IDom4jNodeObject object = new RelationImpl();
        object.setDomNode(newElement);
        return (Relation) object;
    }

    public String getIdAttr() {
        String xpath = "@id";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
            return null;
        String text = aNode.getText();
        return text;
    }

    /**
     * In dom4j, passing null removes the id attribute; any other value replaces the existing one.
     */
    public void setIdAttr(String id) {
        Element element = (Element) domNode;
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }

    public String getEidAttr() {
        String xpath = "@eid";
        Node aNode = null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null)
            return null;
        String text = aNode.getText();
        return text;
    }

    public void setEidAttr(String eid) {
        Element element = (Element) domNode;
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }
}
