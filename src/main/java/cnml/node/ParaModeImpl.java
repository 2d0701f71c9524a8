/*
 * Wraps one dom4j node for a ParaMode element and answers XPath lookups relative to that node: it
 * returns wrapper objects, text values or serialized XML, and edits the node's text, its CDATA
 * content or content parsed from an XML string. setDomNode must be called before any other method,
 * because each of them reads the stored node. Found nodes are wrapped by building a class name
 * from the node name and instantiating it by reflection. Id and eid attributes and type validation
 * are handed to a StringMetaTypeImpl, which is bound to the same node the first time it is needed.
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

public class ParaModeImpl
    implements ParaMode, IDom4jNodeObject {

    /**
     * The wrapped node; apart from its getter and setter, every method reads it, so it has to be
     * set before any lookup or edit.
     */
    private Node domNode;

    public Node getDomNode() {

        return domNode;
    }

    public void setDomNode(Node domNode) {

        this.domNode = domNode;
    }
    /**
     * Delegate for id, eid and type validation, created with no node. Each delegating method binds
     * it to this wrapper's node only while its own node is still null, so it keeps the first node
     * it received even if setDomNode is called again later.
     */
    StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();

    public StringMetaType getStringMetaType() {
        if (stringMetaType.getDomNode() == null)
            stringMetaType.setDomNode(this.getDomNode());
        return stringMetaType;
    }

    public Object getNodeByXPath(String nodeXPath) {

        // Substitutes the argument into a template whose only content is the placeholder, so the
        // result is the argument itself as a string; a null argument becomes the text "null"
        // through String.valueOf.
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = null;
        // Uses XPathBuilder's step-local form here, while the value methods below use
        // buildLocalPath.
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
        // For example, a matched element named Title is wrapped as a new cnml.node.TitleImpl
        // holding that node. A missing class, a failed no-argument construction, or a class that
        // is not an IDom4jNodeObject all reach the catch and give null.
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
     * Wraps each match the way getNodeByXPath does, but the result is all-or-nothing: if one node
     * has no name or its Impl class cannot be loaded, created or cast, the whole call returns null
     * instead of a partial list. No matches gives an empty list.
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
     * Returns the text of the first match only; null means nothing matched, which differs from the
     * empty string returned for a matching node that has no text.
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
     * Collects each match's text in document order; no matches gives an empty list, and an
     * exception while reading any one node returns null for the whole call.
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
     * Throws NodeNotFoundException when nothing matches or the match has no name. If the match is
     * named Abstract, Comment, DataContent or LogContent (compared after trimming), all of its
     * content is replaced by one CDATA section holding text; any other match has its text set
     * directly. For example, "a<b" written to a Comment element is stored as a CDATA section, but
     * on another element it goes through setText.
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

    /**
     * Serializes the node together with its own tag; it returns null only when the self path
     * selects nothing.
     */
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
     * Selects "." directly without going through XPathBuilder, unlike getText, and does nothing
     * when the selection is empty.
     */
    public void setText(String text) {

        String xpath = ".";
        Node node;
        node = domNode.selectSingleNode(xpath);
        if (node != null)
            node.setText(text == null ? null : String.valueOf(text));
    }

    /**
     * Checks only the direct content of the wrapped node, which must be an Element; deeper
     * descendants are not examined, and an element with no content returns false.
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

    /**
     * Produces the same serialization as asXML and then passes it to StringUtil.removeOutsideTag;
     * getXMLText passes the same string to StringUtil.filterAllTag instead.
     */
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
     * Replaces the element's entire content list (text, child elements and comments) with one
     * CDATA section; attributes are not part of that list in dom4j, so they remain.
     */
    public void setContentCDATA(String content) {

        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
        contents.add(contentNode);
        ((Element) this.domNode).setContent(contents);
    }

    /**
     * Parses domXML as a separate document and makes its root element the only content of this
     * element, dropping what was there before. A null argument fails inside the try because
     * StringReader rejects null, and it is reported with the same exception as malformed XML.
     */
    public void setContentHTML(String domXML) throws CNMLException {

        List contents = new ArrayList();
        Document doc = null;
        try {
            SAXReader reader = new SAXReader();
            // These features turn off external general entities, external parameter entities and
            // external DTD loading. If the parser does not support one of them, that exception is
            // also turned into the CNMLException below.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        } catch (Exception e) {
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // Only the root element is kept, so any comments or processing instructions around it in
        // the input are lost.
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ((Element) this.domNode).setContent(contents);
    }

    public String getIdAttr() {
        if (stringMetaType.getDomNode() == null)
            stringMetaType.setDomNode(this.getDomNode());
        return stringMetaType.getIdAttr();
    }

    public void setIdAttr(String id) {
        if (stringMetaType.getDomNode() == null)
            stringMetaType.setDomNode(this.getDomNode());
        stringMetaType.setIdAttr(id);
    }

    public String getEidAttr() {
        if (stringMetaType.getDomNode() == null)
            stringMetaType.setDomNode(this.getDomNode());
        return stringMetaType.getEidAttr();
    }

    public void setEidAttr(String eid) {
        if (stringMetaType.getDomNode() == null)
            stringMetaType.setDomNode(this.getDomNode());
        stringMetaType.setEidAttr(eid);
    }

    public boolean validateType() {
        if (stringMetaType.getDomNode() == null)
            stringMetaType.setDomNode(this.getDomNode());
        return stringMetaType.validateType();
    }
}
