/*
 * Wraps one dom4j node as a contents node and answers XPath queries relative to it. Each query
 * reads domNode, so setDomNode must be called first. Node queries create one wrapper per matched
 * element by reflection from its name and bind it to that element. Value and XML queries return
 * strings, with null standing for no match.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

public class ContentsTypeImpl implements ContentsType, IDom4jNodeObject {

    /**
     * Null until setDomNode runs; every query dereferences it.
     */
    private org.dom4j.Node domNode;

    public org.dom4j.Node getDomNode() {
        return domNode;
    }

    public void setDomNode(org.dom4j.Node domNode) {
        this.domNode = domNode;
    }

    /**
     * First match only; returns null when nothing matches, the node has no name, or reflection
     * fails. The wrapper class needs a public no-argument constructor.
     */
    public Object getNodeByXPath(String nodeXPath) {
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
     * An empty selection yields an empty list. Any unnamed node or failed wrapper returns null for
     * the whole call, not a partial list.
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

    /**
     * Path is built with buildLocalPath; returns the first match's text.
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Serializes whatever "." selects through buildLocalPath, or returns null.
     */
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

}
