/*
 * Implements Locations as a thin wrapper over one dom4j node, set through setDomNode; every other
 * method reads that node, so it must be set first. Generic lookups turn the caller's XPath into a
 * path through XPathBuilder, then map each matched node to a wrapper by reflection, building the
 * class name cnml.node.<node name>Impl. Location children are instead wrapped directly in
 * LocationImpl. Writes go straight into the shared dom4j tree, so any other wrapper over the same
 * nodes sees them at once.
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

public class LocationsImpl implements Locations, IDom4jNodeObject {
    /**
     * The wrapped node. Methods that write attributes or children cast it to Element, so it must
     * be an element for those calls.
     */
    private Node domNode;

    public LocationsImpl() {
    }

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Returns a wrapper for the first match, or null when nothing matches, the node has no name,
     * or the reflected class cannot be loaded, instantiated or cast. A match named Location
     * becomes cnml.node.LocationImpl; an attribute match such as id looks for cnml.node.idImpl and
     * yields null if no such class loads.
     */
    public Object getNodeByXPath(String nodeXPath) {
        // The substitution only turns the argument into text, so a null argument becomes the
        // string null.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;
        String name = null;
        name = aNode.getName();
        if (name == null) return null;
        IDom4jNodeObject object = null;
        try {
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(aNode);
            return object;
        } catch (Exception e) {
            ;
        }
        return null;
    }

    /**
     * All-or-nothing: if any match lacks a name or cannot be mapped to a wrapper class, the whole
     * call returns null instead of a partial list. No matches yields an empty list.
     */
    public List getNodesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        List nodeList = domNode.selectNodes(path);
        if (nodeList == null) return null;
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject object = null;
            try {
                String name = null;
                name = oneNode.getName();
                if (name == null) return null;
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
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
     * Uses buildLocalPath rather than the step variant used for node lookups, and returns the text
     * of the first match, or null when nothing matches.
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = (Node) null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;
        String text = aNode.getText();
        return text;
    }

    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodeList = domNode.selectNodes(path);
        if (nodeList == null) return null;
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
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

    /**
     * dom4j's unique path is absolute and carries positional predicates, so it identifies this
     * exact node within its document.
     */
    public String getXPath() {
        return domNode.getUniquePath();
    }

    /**
     * Throws NodeNotFoundException when the path matches nothing. For elements named Abstract,
     * Comment, DataContent or LogContent, the whole content is replaced by one CDATA section
     * holding the text; any other match gets plain setText.
     */
    public void setValueByXPath(String nodeXPath, String text)
            throws CNMLException {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = domNode.selectSingleNode(path);
        if (aNode == null) {
            throw new NodeNotFoundException();
        }
        String name = null;
        name = aNode.getName().trim();
        if (name == null) {
            throw new NodeNotFoundException();
        }
        if (name.equals("Abstract") || name.equals("Comment") || name.equals(
                "DataContent") || name.equals("LogContent")) {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element) aNode).setContent(contents);
        } else {
            aNode.setText(text);
        }
    }

    public String asXML() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = (Node) null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;
        return aNode.asXML();
    }

    public String getIdAttr() {
        String xpath = "@id";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = (Node) null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;
        String text = aNode.getText();
        return text;
    }

    /**
     * Writes the attribute on the wrapped element; in dom4j a null value removes the attribute
     * instead of setting it.
     */
    public void setIdAttr(String id) {
        Element element = (Element) domNode;
        element.addAttribute("id", id == null ? null : String.valueOf(id));
    }

    public String getEidAttr() {
        String xpath = "@eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = (Node) null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;
        String text = aNode.getText();
        return text;
    }

    public void setEidAttr(String eid) {
        Element element = (Element) domNode;
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid));
    }

    /**
     * The zero-based index is spliced into a one-based XPath predicate. Index 0 gives [0+1] and
     * selects the first Location child; index -1 gives [-1+1], matches nothing and returns null.
     */
    public Location getLocation(int index) {
        String xpath = "*[name()='Location'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = (Node) null;
        aNode = domNode.selectSingleNode(xpath);
        if (aNode == null) return null;
        IDom4jNodeObject nodeObject = null;
        nodeObject = (IDom4jNodeObject) new cnml.node.LocationImpl();
        nodeObject.setDomNode(aNode);
        return (cnml.node.Location) nodeObject;
    }

    /**
     * Returns an empty list, not null, when there are no Location children; the order follows
     * document order.
     */
    public List getLocationList() {
        String xpath = "*[name()='Location']";
        List nodeList = domNode.selectNodes(xpath);
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject nodeObject = null;
            nodeObject = (IDom4jNodeObject) new cnml.node.LocationImpl();
            nodeObject.setDomNode(oneNode);
            resultList.add(nodeObject);
        }
        return resultList;
    }

    /**
     * Appends a new Location element after any existing children and returns a wrapper bound to
     * it, so later calls edit that element in place.
     */
    public Location addLocation() {
        Element element = (Element) domNode;
        Element added = element.addElement("Location");
        IDom4jNodeObject nodeObject = new cnml.node.LocationImpl();
        nodeObject.setDomNode(added);
        return (cnml.node.Location) nodeObject;
    }

    /**
     * Uses the same zero-based to one-based mapping as getLocation; an out-of-range index does
     * nothing.
     */
    public void removeLocation(int index) {
        String xpath = "*[name()='Location'][${index}+1]";
        xpath = StringUtil.replace(xpath, "${index}", String.valueOf(index));
        Node aNode = domNode.selectSingleNode(xpath);
        if (aNode != null) aNode.detach();
    }

    /**
     * Detaching inside the loop does not shift positions, because the loop walks the list returned
     * by selectNodes rather than the element's live content.
     */
    public void removeAllLocation() {
        String xpath = "*[name()='Location']";
        List nodeList = domNode.selectNodes(xpath);
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            oneNode.detach();
        }
    }
}
