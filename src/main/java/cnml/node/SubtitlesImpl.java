/*
 * Wraps one dom4j node holding a group of Subtitle child elements and exposes it through the
 * Subtitles interface. The generic XPath methods build a relative path from the caller's
 * expression and then either read text, write text, or wrap matched nodes in a class chosen
 * reflectively from each element's name. The Subtitle methods select, append and detach child
 * elements named Subtitle and wrap them in SubtitleImpl. All methods share the single domNode
 * field, so setDomNode must be called before anything else.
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
import org.dom4j.Node;

public class SubtitlesImpl implements Subtitles, IDom4jNodeObject {

    /**
     * Backing node that every method reads or changes; a wrapper is only usable after setDomNode
     * gives it one, since no method checks it for null.
     */
    private org.dom4j.Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Returns the first match wrapped in a cnml.node wrapper, or null when nothing matches, the
     * match has no name, or the wrapper cannot be built. For example, a matched element named
     * Subtitle yields a new SubtitleImpl bound to that node.
     */
    public Object getNodeByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        org.dom4j.Node node = domNode.selectSingleNode(localPath);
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
            // The wrapper class is resolved from the element name
            Class clazz = Class.forName(new StringBuffer(
                    "cnml.node.").append(nodeName).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(node);
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same reflective wrapping as getNodeByXPath, applied to every match in document order; no
     * matches give an empty list.
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = domNode.selectNodes(localPath);
        if (nodeList == null) {
            return null;
        }
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
            IDom4jNodeObject object = null;
            try {
                String nodeName = null;
                nodeName = oneNode.getName();
                // A single unnamed match discards the whole result and returns null, not a partial
                // list.
                if (nodeName == null) {
                    return null;
                }

                Class clazz = Class.forName(new StringBuffer(
                        "cnml.node.").append(nodeName).append("Impl").toString());
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            } catch (Exception e) {
                return null;
            }
        }
        return resultList;
    }

    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                String.valueOf(nodeXPath));
        // Value lookups build their path with buildLocalPath, while the wrapper lookups above use
        // buildStepLocalPath.
        String localPath = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * Collects the text of every match in document order; one failure returns null for the whole
     * list.
     */
    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        List nodeList = domNode.selectNodes(localPath);
        if (nodeList == null) {
            return null;
        }
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
            try {
                String text = null;
                text = oneNode.getText();
                resultList.add(text);
            } catch (Exception e) {
                return null;
            }
        }
        return resultList;
    }

    public String getXPath() {
        // Absolute path from the document root to this node, as built by dom4j.
        return domNode.getUniquePath();
    }

    /**
     * Writes text into the first match and throws NodeNotFoundException when nothing matches.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}",
                String.valueOf(nodeXPath));
        String localPath = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = domNode.selectSingleNode(localPath);
        if (node == null) {
            throw new NodeNotFoundException();
        }
        String nodeName = null;
        nodeName = node.getName().trim();
        if (nodeName == null) {
            throw new NodeNotFoundException();
        }
        // These elements store their text as CDATA
        if (nodeName.equals("Abstract") ||
                nodeName.equals("Comment") ||
                nodeName.equals("DataContent") ||
                nodeName.equals("LogContent")) {
            // setContent replaces all existing children of the element with this single CDATA
            // section.
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((org.dom4j.Element) node).setContent(contents);
        } else {
            // Elements with any other name get their text through dom4j's plain setText.
            node.setText(text);
        }
    }

    /**
     * Serializes the node selected by the path built from ".", or returns null if that selection
     * finds nothing.
     */
    public String asXML() {
        String xpath = ".";
        String localPath = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(localPath);
        if (node == null) {
            return null;
        }
        return node.asXML();
    }

    public Subtitle getSubtitle(int index) {
        // The index is zero-based while XPath positions start at 1, so index 0 becomes [0+1] and
        // picks the first Subtitle child; a negative or too large index returns null.
        String xpath = "*[name()='Subtitle'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",
                String.valueOf(index));
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(xpath);
        if (node == null) {
            return null;
        }
        IDom4jNodeObject object = new SubtitleImpl();
        object.setDomNode(node);
        return (Subtitle) object;
    }

    public List getSubtitleList() {
        String xpath = "*[name()='Subtitle']";
        // Each call builds fresh SubtitleImpl wrappers, so two calls give different wrapper
        // objects for the same elements.
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node) nodeList.get(i);
            IDom4jNodeObject object = new SubtitleImpl();
            object.setDomNode(oneNode);
            resultList.add(object);
        }
        return resultList;
    }

    public Subtitle addSubtitle() {
        // The backing node must be an element; the new Subtitle is appended after the existing
        // children and returned already bound.
        org.dom4j.Element element = (org.dom4j.Element) domNode;
        org.dom4j.Element subtitle = element.addElement("Subtitle");
        IDom4jNodeObject object = new SubtitleImpl();
        object.setDomNode(subtitle);
        return (Subtitle) object;
    }

    public void removeSubtitle(int index) {
        String xpath = "*[name()='Subtitle'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}",
                String.valueOf(index));
        org.dom4j.Node node = domNode.selectSingleNode(xpath);
        // An index with no matching child is ignored silently.
        if (node != null) {
            node.detach();
        }
    }

    public void removeAllSubtitle() {
        String xpath = "*[name()='Subtitle']";
        List nodes = domNode.selectNodes(xpath);
        // All matching children are selected first and then detached one by one, so removing them
        // does not change the list being walked.
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node node = (org.dom4j.Node) nodes.get(i);
            node.detach();
        }
    }

}
