/*
 * Wraps one dom4j node so callers can read and change it through XPath strings and attribute
 * accessors. The node is set through setDomNode, and the queries, getters and setters work
 * relative to it, so it must be set before any of them is called. Child elements that are selected
 * come back as new wrapper objects whose class is found by reflection from the element name, and
 * each wraps a node of the same dom4j tree. Text written to four named elements is stored as one
 * CDATA section, and setContentHTML parses a string with external entities and DTD loading
 * switched off before it replaces the element's content.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseException.NodeNotFoundException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.io.SAXReader;

public class PersonGroupRefImpl implements PersonGroupRef, IDom4jNodeObject {
    
    private org.dom4j.Node domNode;
    
    public org.dom4j.Node getDomNode() {
        if(this.domNode != null) {
            return this.domNode;
        }
        return null;
    }
    
    public void setDomNode(org.dom4j.Node domNode) {
        this.domNode = domNode;
    }
    
    
    /**
     * Fills lazily: the first call to getReferenceType that finds it without a node copies in the
     * current node, and after that the same instance comes back even if setDomNode is later given
     * another node.
     */
    ReferenceTypeImpl referenceType = new ReferenceTypeImpl();
    
    public ReferenceType getReferenceType(){
        if(referenceType.getDomNode() == null){
                referenceType.setDomNode(this.getDomNode());
        }
        return referenceType;
    }    

    public Object getNodeByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        // The placeholder is replaced by String.valueOf(nodeXPath), so a null argument becomes the
        // literal text "null" and not an empty path.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Element queries go through buildStepLocalPath, while the text and value methods use
        // buildLocalPath.
        String path = XPathBuilder.buildStepLocalPath(xpath);
        org.dom4j.Node node = domNode.selectSingleNode(path);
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
            // The class name is cnml.node, then the element name, then Impl, so an element named
            // PersonGroupRef maps to cnml.node.PersonGroupRefImpl. A missing class, a failed
            // instantiation, or a class that is not an IDom4jNodeObject all give null.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(
                    nodeName).append("Impl").toString());
            obj = (IDom4jNodeObject) clazz.newInstance();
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
        List nodes = domNode.selectNodes(path);
        if (nodes == null) {
            return null;
        }
        List result = new ArrayList();
        // All or nothing: if one selected node cannot be wrapped, the whole call returns null and
        // no partial list. A selection that matches nothing gives an empty list.
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node) nodes.get(i);
            IDom4jNodeObject obj = null;
            try {
                String name = null;
                name = oneNode.getName();
                if (name == null) {
                    return null;
                }
                Class clazz = Class.forName(new StringBuffer("cnml.node.")
                        .append(name).append("Impl").toString());
                obj = (IDom4jNodeObject) clazz.newInstance();
                obj.setDomNode(oneNode);
                result.add(obj);
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        // For an attribute path this is the attribute value, and for an element it is the
        // element's text.
        String text = node.getText();
        return text;
    }

    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodes = domNode.selectNodes(path);
        if (nodes == null) {
            return null;
        }
        List result = new ArrayList();
        // Texts are collected in the order dom4j returns the nodes, so list positions line up with
        // the selection.
        for (int i = 0; i < nodes.size(); i++) {
            org.dom4j.Node oneNode = (org.dom4j.Node) nodes.get(i);
            try {
                String text = null;
                text = oneNode.getText();
                result.add(text);
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    public String getXPath() {
        // A path from the document root to this node that can be used later to find the same node
        // again.
        return domNode.getUniquePath();
    }

    public void setValueByXPath(String nodeXPath, String text)
            throws CNMLException {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = domNode.selectSingleNode(path);
        if (node == null) {
            // Unlike the getters, which return null, a path that matches nothing here is an error.
            throw new NodeNotFoundException();
        }

        String nodeName = null;
        nodeName = node.getName().trim();
        if (nodeName == null) {
            throw new NodeNotFoundException();
        }

        // For these four names, all existing content, child elements included, is replaced by a
        // single CDATA section. Any other node gets plain setText.
        if (nodeName.equals("Abstract") || nodeName.equals("Comment")
                || nodeName.equals("DataContent")
                || nodeName.equals("LogContent")) {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null
                    : String.valueOf(text));
            contents.add(contentNode);
            ((org.dom4j.Element) node).setContent(contents);
        } else {
            node.setText(text);
        }
    }

    public String asXML() {
        // "." selects the wrapped node itself, so the result includes its own start and end tags.
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        return node.asXML();
    }

    public String getText() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    public void setText(String text) {
        String xpath = ".";
        // The "." path is used as it stands here, with no pass through XPathBuilder.
        org.dom4j.Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.setText(text == null ? null : String.valueOf(text));
        }
    }


    public boolean hasCDATA() throws CNMLException {
        // Looks only at direct children, so a CDATA section nested inside a child element does not
        // count.
        org.dom4j.Element element = (org.dom4j.Element) domNode;
        List contents = element.content();
        for (int i = 0; i < contents.size(); i++) {
            org.dom4j.Node child = (org.dom4j.Node) contents.get(i);
            if (child.getNodeType() == org.dom4j.Node.CDATA_SECTION_NODE) {
                return true;
            }
        }
        return false;
    }


    public String getXML() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String xml = node.asXML();
        // Same serialization as asXML, then passed through StringUtil.removeOutsideTag.
        return StringUtil.removeOutsideTag(xml);
    }

    public String getXMLText() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String xml = node.asXML();
        // Same serialization as asXML, then passed through StringUtil.filterAllTag.
        return StringUtil.filterAllTag(xml);
    }

    public void setContentCDATA(String content) {
        // Everything the element held before, text and children alike, is dropped in favour of one
        // CDATA node.
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null
                : String.valueOf(content));
        contents.add(contentNode);
        ((org.dom4j.Element) domNode).setContent(contents);
    }

    public void setContentHTML(String domXML) throws CNMLException {
        List contents = new ArrayList();
        Document doc = null;
        try {
            SAXReader reader = new SAXReader();
            // These standard SAX features stop the parser from resolving external entities or
            // fetching an external DTD while it reads the input.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null argument gives StringReader a null, which throws. That exception is caught
            // below and reported as the same CNMLException as malformed XML.
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        } catch (Exception e) {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // The parsed root element becomes the only content of this element, replacing whatever it
        // held before.
        org.dom4j.Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ((org.dom4j.Element) domNode).setContent(contents);

    }
    
    
    public String getIdrefAttr() {
        // The attribute getters read one attribute of this node and return null when it is absent.
        String xpath = "@idref";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }
    
    public void setIdrefAttr(String idref) {
        org.dom4j.Element element = (org.dom4j.Element) domNode;
        // dom4j's addAttribute overwrites an existing idref and removes the attribute when the
        // value is null.
        element.addAttribute("idref",idref==null?null:String.valueOf(idref));
    }

    
    public String getXpathAttr() {
        String xpath = "@xpath";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }
    
    public void setXpathAttr(String xpath) {
        org.dom4j.Element element = (org.dom4j.Element) domNode;
        // Same overwrite and null-removal rule as setIdrefAttr, applied to the xpath attribute.
        element.addAttribute("xpath",xpath==null?null:String.valueOf(xpath));
    }

    
    public String getHrefAttr() {
        String xpath = "@href";
        String path = XPathBuilder.buildLocalPath(xpath);
        org.dom4j.Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }
    
    public void setHrefAttr(String href) {
        org.dom4j.Element element = (org.dom4j.Element) domNode;
        // Same overwrite and null-removal rule as setIdrefAttr, applied to the href attribute.
        element.addAttribute("href",href==null?null:String.valueOf(href));
    }

    
}
