/*
 * Implements LogContent over a single dom4j node set through setDomNode; every method reads it,
 * and the content-writing methods require it to be an Element. The generic XPath methods behave as
 * in the other node wrappers, mapping matches to cnml.node.<name>Impl classes by reflection. The
 * remaining methods read the node's text, serialize it and post-process that string, or replace
 * its entire content with either one CDATA section or the root element of a parsed XML string.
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
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class LogContentImpl implements LogContent, IDom4jNodeObject {
    private Node domNode;

    public LogContentImpl() {
    }

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Returns null on no match, on a nameless node, or on any reflection failure, because the
     * exception is swallowed.
     */
    public Object getNodeByXPath(String nodeXPath) {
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
     * One failing match makes the whole result null instead of a shorter list.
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

    public String getXPath() {
        return domNode.getUniquePath();
    }

    /**
     * LogContent is among the names routed to CDATA, so a path matching a LogContent element wraps
     * the text in CDATA, while other matches receive plain text. A path with no match throws
     * NodeNotFoundException.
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

    /**
     * Selects this node through the path built from "." and returns its dom4j getText, or null if
     * that path matches nothing.
     */
    public String getText() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = (Node) null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;
        String text = aNode.getText();
        return text;
    }

    /**
     * Unlike getText, the "." path is used as given, without XPathBuilder, and a null text is
     * passed through unchanged.
     */
    public void setText(String text) {
        String xpath = ".";
        Node aNode = domNode.selectSingleNode(xpath);
        if (aNode != null) {
            aNode.setText(text == null ? null : String.valueOf(text));
        }
    }

    /**
     * Looks only at the element's direct children and returns true as soon as one is a CDATA
     * section. CDATA nested inside child elements is not counted, and an empty element gives
     * false.
     */
    public boolean hasCDATA() throws CNMLException {
        Element element = (Element) domNode;
        List contents = element.content();
        for (int i = 0; i < contents.size(); i++) {
            Node node = (Node) contents.get(i);
            if (node.getNodeType() == Node.CDATA_SECTION_NODE) { return true; }
        }
        return false;
    }

    /**
     * Serializes the node including its own start and end tags, then hands that string to
     * StringUtil.removeOutsideTag; asXML returns the same serialization unchanged.
     */
    public String getXML() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = (Node) null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;
        String xml = aNode.asXML();
        return StringUtil.removeOutsideTag(xml);
    }

    /**
     * Uses the same serialization as getXML, but passes it to StringUtil.filterAllTag instead.
     */
    public String getXMLText() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = (Node) null;
        aNode = domNode.selectSingleNode(path);
        if (aNode == null) return null;
        String xml = aNode.asXML();
        return StringUtil.filterAllTag(xml);
    }

    /**
     * Discards every existing child, text or element, and leaves exactly one CDATA section holding
     * the content.
     */
    public void setContentCDATA(String content) {
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
        contents.add(contentNode);
        ((Element) domNode).setContent(contents);
    }

    /**
     * Parses domXML as a complete XML document, so it needs exactly one root element. That root
     * becomes the element's only content, and anything outside it, such as a prolog or top-level
     * comment, is dropped. Parse failures are rethrown as CNMLException with a message saying the
     * input is not legal XML.
     */
    public void setContentHTML(String domXML) throws CNMLException {
        List contents = new ArrayList();
        Document doc = null;
        try {
            SAXReader reader = new SAXReader();
            // These three features stop the parser from fetching external general entities,
            // external parameter entities and external DTDs, so the result depends only on the
            // given string.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        } catch (Exception e) {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ((Element) domNode).setContent(contents);
    }
}
