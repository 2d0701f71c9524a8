/*
 * Wraps a dom4j element for a video content item, giving typed access to its id, eid, href and
 * isEssential attributes and to its MetaInfo and DataContent children. Every method works on the
 * node stored by setDomNode, so that must be called first. Child getters and adders hand the found
 * or new element to a MetaInfoImpl or DataContentImpl wrapper, so edits through the wrapper change
 * the same document. The generic XPath lookups choose the wrapper class at run time from the
 * matched element's name.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class VideoCITypeImpl extends ContentItemTypeImpl implements VideoCIType, IDom4jNodeObject {

    /**
     * Every method reads this node, so while it is null any call throws NullPointerException; the
     * setters and add methods also throw ClassCastException unless it is an Element.
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * An absent attribute gives null while a present but empty one gives an empty string; the eid,
     * href and isEssential getters follow the same steps.
     */
    public String getIdAttr() {
        String xPath = "@id";
        Node node = null;
        node = this.domNode.selectSingleNode(xPath);
        if (node == null) return null;
        String value = node.getText();
        return value;
    }

    /**
     * In dom4j a null value removes the attribute, and a non-null one replaces any existing value
     * rather than adding a second id.
     */
    public void setIdAttr(String value) {
        Element eThis = (Element) this.domNode;
        eThis.addAttribute("id", value == null ? (String) null : String.valueOf(value));
    }

    public String getEidAttr() {
        String xPath = "@eid";
        Node node = null;
        node = this.domNode.selectSingleNode(xPath);
        if (node == null) return null;
        String value = node.getText();
        return value;
    }

    public void setEidAttr(String value) {
        Element eThis = (Element) this.domNode;
        eThis.addAttribute("eid", value == null ? (String) null : String.valueOf(value));
    }

    public String getHrefAttr() {
        String xPath = "@href";
        Node node = null;
        node = this.domNode.selectSingleNode(xPath);
        if (node == null) return null;
        String value = node.getText();
        return value;
    }

    public void setHrefAttr(String value) {
        Element eThis = (Element) this.domNode;
        eThis.addAttribute("href", value == null ? (String) null : String.valueOf(value));
    }

    public String getIsEssentialAttr() {
        String xPath = "@isEssential";
        Node node = null;
        node = this.domNode.selectSingleNode(xPath);
        if (node == null) return null;
        String value = node.getText();
        return value;
    }

    public void setIsEssentialAttr(String value) {
        Element eThis = (Element) this.domNode;
        eThis.addAttribute("isEssential", value == null ? (String) null : String.valueOf(value));
    }

    /**
     * Returns a wrapper for the first match only, or null when nothing matches, the match has no
     * name, or no wrapper can be built; a null argument is substituted as the literal text null.
     */
    public Object getNodeByXPath(String nodeXPath) {
        String xPath = "${nodeXPath}";
        xPath = StringUtil.replace(xPath, "${nodeXPath}", String.valueOf(nodeXPath));
        xPath = XPathBuilder.buildStepLocalPath(xPath);
        Node node = null;
        node = this.domNode.selectSingleNode(xPath);
        if (node == null) return null;
        String sNodeName = null;
        sNodeName = node.getName();
        if (sNodeName == null) return null;
        IDom4jNodeObject xObject = null;
        try {
            // wrapper class is resolved from the element name
            Class c = Class.forName("cnml.node." + sNodeName + "Impl");
            xObject = (IDom4jNodeObject) c.newInstance();
            xObject.setDomNode(node);
            return xObject;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps matches in document order with the same name-to-class rule as getNodeByXPath; one
     * unwrappable match makes the whole call return null, dropping wrappers already built, and no
     * match gives an empty list.
     */
    public List getNodesByXPath(String nodeXPath) {
        String xPath = "${nodeXPath}";
        xPath = StringUtil.replace(xPath, "${nodeXPath}", String.valueOf(nodeXPath));
        xPath = XPathBuilder.buildStepLocalPath(xPath);
        List nodeList = this.domNode.selectNodes(xPath);
        if (nodeList == null) return null;
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = (Node) nodeList.get(i);
            IDom4jNodeObject xObject = null;
            try {
                String sNodeName = null;
                sNodeName = node.getName();
                if (sNodeName == null) return null;
                Class c = Class.forName("cnml.node." + sNodeName + "Impl");
                xObject = (IDom4jNodeObject) c.newInstance();
                xObject.setDomNode(node);
                resultList.add(xObject);
            } catch (Exception e) {
                return null;
            }
        }
        return resultList;
    }

    /**
     * Uses buildLocalPath rather than the step variant used by the node lookups, and returns the
     * text of the first match or null.
     */
    public String getValueByXPath(String nodeXPath) {
        String xPath = "${nodeXPath}";
        xPath = StringUtil.replace(xPath, "${nodeXPath}", String.valueOf(nodeXPath));
        xPath = XPathBuilder.buildLocalPath(xPath);
        Node node = null;
        node = this.domNode.selectSingleNode(xPath);
        if (node == null) return null;
        String value = node.getText();
        return value;
    }

    /**
     * Serializes whatever node the rewritten "." path selects, or returns null when it selects
     * nothing.
     */
    public String asXML() {
        String xPath = ".";
        xPath = XPathBuilder.buildLocalPath(xPath);
        Node node = null;
        node = this.domNode.selectSingleNode(xPath);
        if (node == null) return null;
        return node.asXML();
    }

    /**
     * name() compares the qualified name, so a prefixed MetaInfo child is not found; only the
     * first matching child is wrapped.
     */
    public MetaInfo getMetaInfo() {
        String xPath = "*[name()='MetaInfo']";
        Node node = null;
        node = this.domNode.selectSingleNode(xPath);
        if (node == null) return null;
        IDom4jNodeObject xObject = new MetaInfoImpl();
        xObject.setDomNode(node);
        return (MetaInfo) xObject;
    }

    /**
     * Detaches only the first matching child and does nothing when there is none.
     */
    public void removeMetaInfo() throws CNMLException {
        String xPath = "*[name()='MetaInfo']";
        Node node = this.domNode.selectSingleNode(xPath);
        if (node != null) node.detach();
    }

    /**
     * Always appends a new child even when one exists, and getMetaInfo keeps returning the first
     * one.
     */
    public MetaInfo addMetaInfo() {
        Element eThis = (Element) this.domNode;
        Element e = eThis.addElement("MetaInfo");
        IDom4jNodeObject xObject = new MetaInfoImpl();
        xObject.setDomNode(e);
        return (MetaInfo) xObject;
    }

    public DataContent getDataContent() {
        String xPath = "*[name()='DataContent']";
        Node node = null;
        node = this.domNode.selectSingleNode(xPath);
        if (node == null) return null;
        IDom4jNodeObject xObject = new DataContentImpl();
        xObject.setDomNode(node);
        return (DataContent) xObject;
    }

    public void removeDataContent() throws CNMLException {
        String xPath = "*[name()='DataContent']";
        Node node = this.domNode.selectSingleNode(xPath);
        if (node != null) node.detach();
    }

    /**
     * Like addMetaInfo, repeated calls add further DataContent children, and removeDataContent
     * deletes them one per call.
     */
    public DataContent addDataContent() {
        Element eThis = (Element) this.domNode;
        Element e = eThis.addElement("DataContent");
        IDom4jNodeObject xObject = new DataContentImpl();
        xObject.setDomNode(e);
        return (DataContent) xObject;
    }


}
