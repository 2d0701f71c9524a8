/*
 * Wraps one dom4j node for a ParallelLine element and resolves XPath expressions relative to it:
 * it returns wrapper objects for matches, their text or serialized XML, and edits text, CDATA
 * content or content parsed from an XML string. The node must be supplied through setDomNode
 * before any other call, because each method reads it. Wrappers for matched nodes are created by
 * reflection from the node name plus an Impl suffix. The xml:lang attribute is read and written
 * directly here, while type validation is handed to a LocalStringTypeImpl bound to the same node
 * on first use.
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

public class ParallelLineImpl
    implements ParallelLine, IDom4jNodeObject {

    /**
     * Node shared by every method; a lookup made before setDomNode has nothing to search from.
     */
    private Node domNode;

    public Node getDomNode() {

        return domNode;
    }

    public void setDomNode(Node domNode) {

        this.domNode = domNode;
    }
    /**
     * Delegate used by getLocalStringType and validateType. It gets this wrapper's node only while
     * its own is null, so after the first binding it keeps that node even if setDomNode changes
     * later.
     */
    LocalStringTypeImpl localStringType = new LocalStringTypeImpl();

    public LocalStringType getLocalStringType() {
        if (localStringType.getDomNode() == null)
            localStringType.setDomNode(this.getDomNode());
        return localStringType;
    }

    public Object getNodeByXPath(String nodeXPath) {

        // Once the placeholder is replaced, the template becomes the argument itself;
        // String.valueOf turns a null argument into the text "null".
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = null;
        path = XPathBuilder.buildStepLocalPath(xpath);
        Node node;
        node = domNode.selectSingleNode(path);
        if (node == null)
            return null;
        String name = null;
        name = node.getName();
        if (name == null)
            return null;
        IDom4jNodeObject object = null;
        try {
            // 按节点名加 Impl 后缀查找本包中的实现类
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
            object = (IDom4jNodeObject) (clazz.newInstance());
            object.setDomNode(node);
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The result is all-or-nothing: one nameless match, or one whose Impl class cannot be loaded,
     * created or cast, turns the whole result into null; an empty match set gives an empty list.
     */
    public List getNodesByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = null;
        path = XPathBuilder.buildStepLocalPath(xpath);
        List nodes;
        nodes = domNode.selectNodes(path);
        if (nodes == null)
            return null;
        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) (nodes.get(i));
            IDom4jNodeObject object = null;
            try {
                String name = null;
                name = oneNode.getName();
                if (name != null) {
                    Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").toString());
                    object = (IDom4jNodeObject) (clazz.newInstance());
                    object.setDomNode(oneNode);
                    result.add(object);
                } else
                    return null;
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    /**
     * Only the first match counts; null signals no match, while a match without text gives an
     * empty string.
     */
    public String getValueByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = null;
        path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
            return null;
        String text = null;
        text = node.getText();
        return text;
    }

    /**
     * Texts are gathered in document order; an exception on any node discards the list and returns
     * null.
     */
    public List getValuesByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = null;
        path = XPathBuilder.buildLocalPath(xpath);
        List nodes;
        nodes = domNode.selectNodes(path);
        if (nodes == null)
            return null;
        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) (nodes.get(i));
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

        return this.domNode.getUniquePath();
    }

    /**
     * Throws NodeNotFoundException if nothing matches or the match is nameless. A match whose
     * trimmed name is Abstract, Comment, DataContent or LogContent has all its content replaced by
     * a single CDATA section; any other match gets plain setText.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {

        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = null;
        path = XPathBuilder.buildLocalPath(xpath);
        Node node;
        node = domNode.selectSingleNode(path);
        if (node == null)
            throw new NodeNotFoundException();
        String name = null;
        name = node.getName();
        if (name == null)
            throw new NodeNotFoundException();
        name = name.trim();
        if ((name.equals("Abstract")) || (name.equals("Comment")) || (name.equals("DataContent"))
            || (name.equals("LogContent"))) {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(contentNode);
            ((Element) node).setContent(contents);
        } else
            node.setText(text);
    }

    public String asXML() {

        String xpath = ".";
        String path = null;
        path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
            return null;
        return node.asXML();
    }

    public String getText() {

        String xpath = ".";
        String path = null;
        path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
            return null;
        String text = null;
        text = node.getText();
        return text;
    }

    /**
     * Selects "." directly instead of using XPathBuilder, and leaves the node unchanged if nothing
     * is selected.
     */
    public void setText(String text) {

        String xpath = ".";
        Node node;
        node = domNode.selectSingleNode(xpath);
        if (node != null)
            node.setText(text == null ? null : String.valueOf(text));
    }

    /**
     * Requires an Element and scans only its immediate content, so a CDATA section nested in a
     * child element is not found.
     */
    public boolean hasCDATA() throws CNMLException {

        Element element = (Element) this.domNode;
        List contents = element.content();
        for (int i = 0; i < contents.size(); i++) {
            Node child = (Node) contents.get(i);
            if (child.getNodeType() == Node.CDATA_SECTION_NODE)
                return true;
        }
        return false;
    }

    public String getXML() {

        String xpath = ".";
        String path = null;
        path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
            return null;
        String xml = null;
        xml = node.asXML();
        return StringUtil.removeOutsideTag(xml);
    }

    public String getXMLText() {

        String xpath = ".";
        String path = null;
        path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
            return null;
        String xml = null;
        xml = node.asXML();
        return StringUtil.filterAllTag(xml);
    }

    /**
     * Swaps the whole content list for one CDATA section, leaving attributes untouched.
     */
    public void setContentCDATA(String content) {

        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
        contents.add(contentNode);
        ((Element) this.domNode).setContent(contents);
    }

    /**
     * Makes the parsed root element the sole content of this element. Null input, malformed XML,
     * or a parser that rejects one of the entity and DTD features all end in the same
     * CNMLException.
     */
    public void setContentHTML(String domXML) throws CNMLException {

        List contents = new ArrayList();
        Document doc = null;
        try {
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        } catch (Exception e) {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ((Element) this.domNode).setContent(contents);
    }

    /**
     * Matches the attribute by its qualified name xml:lang through a name() test, with the
     * expression passed through XPathBuilder; returns null when the element has no such attribute.
     */
    public String getLangAttr() {
        String xpath = "@*[name()='xml:lang']";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null)
            return null;
        String text = null;
        text = node.getText();
        return text;
    }

    public void setLangAttr(String lang) {
        Node node = null;
        node = domNode.selectSingleNode("@xml:lang");
        if (node == null) {
            Element element = (Element) this.domNode;
            element.addAttribute("xml:lang", lang == null ? null : String.valueOf(lang));
        } else {
            node.setText(lang == null ? null : String.valueOf(lang));
        }
    }

    public boolean validateType() {
        if (localStringType.getDomNode() == null)
            localStringType.setDomNode(this.getDomNode());
        return localStringType.validateType();
    }
}
