/*
 * Wraps one dom4j node as a contents relation group and answers XPath queries relative to it.
 * Every query reads the node held in domNode, so setDomNode must run before any other method. Node
 * queries turn each matched element into a new wrapper object, loaded by reflection from the
 * element's name and bound to that element. Value queries return text, and the attribute setters
 * write straight onto the element.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

public class ContentsRelationGroupTypeImpl extends RelationGroupTypeImpl implements ContentsRelationGroupType, IDom4jNodeObject {

    /**
     * The wrapped node. It is null until setDomNode is called, and every method dereferences it,
     * so any earlier call throws NullPointerException.
     */
    private org.dom4j.Node domNode;

    public org.dom4j.Node getDomNode() {
        return domNode;
    }

    public void setDomNode(org.dom4j.Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Returns a wrapper for the first match, or null in three cases: nothing matches, the match
     * has no name (as with a text node), or the wrapper class cannot be loaded, instantiated or
     * cast. Reflection exceptions are swallowed here.
     */
    public Object getNodeByXPath(String nodeXPath) {
        // The template is only the placeholder, so after the replace it holds the caller's
        // expression; node lookups then use buildStepLocalPath.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String nodeName = null;
        nodeName = node.getName();
        if (nodeName == null) {
            return null;
        }
        IDom4jNodeObject object = null;
        try {
            // the element name selects its wrapper class cnml.node.<name>Impl
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(node);
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps every match in document order, and an empty selection gives an empty list. A single
     * unnamed node or failed wrapper makes the whole call return null, discarding wrappers already
     * built.
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodes = null;
        nodes = domNode.selectNodes(path);
        if (nodes == null) {
            return null;
        }
        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node) (nodes.get(i));
            IDom4jNodeObject object = null;
            try {
                String name = null;
                name = oneNode.getName();
                if (name == null) {
                    return null;
                }
                // the element name selects its wrapper class cnml.node.<name>Impl
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                result.add(object);
                continue;
            } catch (Exception ex) {
                return null;
            }
        }
        return result;
    }

    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Uses buildLocalPath, unlike the step variant used for node lookups, and returns the text
        // of the first match only.
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public String asXML() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        return node.asXML();
    }

    /**
     * Queries the attribute directly without XPathBuilder; a missing id gives null.
     */
    public String getIdAttr() {
        String xpath = "@id";
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setIdAttr(String id) {
        org.dom4j.Element element;
        // domNode must be an Element or this cast throws ClassCastException. In dom4j a null value
        // removes the attribute instead of setting it.
        element = (org.dom4j.Element)domNode;
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }

    public String getEidAttr() {
        String xpath = "@eid";
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setEidAttr(String eid) {
        org.dom4j.Element element;
        element = (org.dom4j.Element)domNode;
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }

}
