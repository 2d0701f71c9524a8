/*
 * Wraps one dom4j node and offers XPath reads and writes relative to it. Node lookups build a new
 * wrapper for each match by reflection, using the matched node's name. Value lookups return plain
 * text. The setters rewrite text, CDATA, parsed XML content or the id and eid attributes in place
 * on the shared tree. The lookup and content methods dereference domNode directly, so setDomNode
 * must run first. The StringMetaTypeImpl helper is bound to that same node by whichever of
 * getStringMetaType or validateType runs first.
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

public class RenditionImpl implements Rendition, IDom4jNodeObject {

    /**
     * The wrapped node. Every path below is evaluated relative to it, and writes change this node
     * and its descendants in the dom4j tree itself, because only the reference is stored.
     */
    private Node domNode;

    public Node getDomNode() {
        return domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    /**
     * Bound to this wrapper's node on first use only. Once its node is set, a later setDomNode
     * call here does not rebind it, so it keeps working on the first node it received.
     */
    StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();

    public StringMetaType getStringMetaType() {




        if (stringMetaType.getDomNode() == null) {
            stringMetaType.setDomNode(this.getDomNode());
        }
        return stringMetaType;
    }

    //辅助函数
    /**
     * @param nodeXPath XPath路径：相对于所属元素
     * @return 节点所对应的类的实例
     * @comment 返回一个`节点`
     */
    public Object getNodeByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";
        // String.valueOf turns a null argument into the text "null" before substitution, so no
        // null reaches StringUtil.replace.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String path = XPathBuilder.buildStepLocalPath(xpath);

        // Only the first match in document order is wrapped; further matches are ignored.
        Node node = domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String name = null;
        name = node.getName();

        // Nodes that carry no name, such as text nodes, cannot map to a class, so they yield null
        // like a missing match.
        if (name == null) {
            return null;
        }

        IDom4jNodeObject object = null;

        try {
            // The wrapper class comes from the node name: an element named Rendition loads
            // cnml.node.RenditionImpl. That class must exist, have a no-argument constructor and
            // implement IDom4jNodeObject.
            StringBuffer sb = new StringBuffer("cnml.node.");
            sb.append(name).append("Impl");
            Class clazz = Class.forName(sb.toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(node);
            return object;
        } catch (Exception e) {
            // A missing class, a failed instantiation and a failed cast all collapse to null, so
            // callers cannot tell them apart from "no match".
            return null;
        }
    }

    /**
     * @param nodeXPath XPath路径：相对于所属元素
     * @return 每个节点所对应的类的实例的集合
     * @comment 返回一个`节点列表`
     */
    public List getNodesByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String localPath = XPathBuilder.buildStepLocalPath(xpath);

        // Matches are wrapped in document order. A path matching nothing gives an empty list,
        // because the loop body never runs.
        List nodes = domNode.selectNodes(localPath);
        if (nodes == null) {
            return null;
        }


        ArrayList resultList = new ArrayList();
        for (int i = 0; i < nodes.size(); ++i) {
            Node oneNode = (Node) nodes.get(i);
            IDom4jNodeObject object = null;
            try {
                String name = null;
                name = oneNode.getName();

                if (name == null) {
                    // A single nameless node discards the list built so far and returns null
                    // instead of a partial result.
                    return null;
                }
                StringBuffer sb = new StringBuffer("cnml.node.");
                sb.append(name).append("Impl");
                Class clazz = Class.forName(sb.toString());
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                resultList.add(object);
            } catch (Exception e) {
                // The same applies to any reflection failure on one node: the caller gets null,
                // not the wrappers built before it.
                return null;
            }
        }
        return resultList;
    }

    /**
     * @param nodeXPath XPath路径：相对于所属元素
     * @comment 获取单个节点的文本内容
     */
    public String getValueByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = null;

        node = domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }
        // For an element this is its text; for an attribute match such as @id it is the attribute
        // value. Null is returned only when nothing matches.
        String value = node.getText();
        return value;
    }

    /**
     * @param nodeXPath XPath路径：相对于所属元素
     * @comment 获取节点列表中每个节点的文本内容
     */
    public List getValuesByXPath(String nodeXPath) {
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));

        String localPath = XPathBuilder.buildLocalPath(xpath);

        List nodes = domNode.selectNodes(localPath);
        if (nodes == null) {
            return null;
        }

        ArrayList resultList = new ArrayList();
        for (int i = 0; i < nodes.size(); ++i) {
            Node oneNode = (Node) nodes.get(i);
            try {

                String value = null;
                value = oneNode.getText();
                // Texts are collected in match order, one entry per node; an empty match gives an
                // empty list.
                resultList.add(value);
            } catch (Exception e) {
                return null;
            }
        }

        return resultList;
    }

    //内部技术函数
    /**
     * @comment 内部函数，获得节点的唯一XPath。
     */
    public String getXPath() {
        // The path is computed from the node's position under the document root and includes
        // indexes where same-named siblings exist.
        return domNode.getUniquePath();
    }

    /**
     * @param nodeXPath XPath字符串
     * @param value 设置的值
     * @comment 设置一个元素的文本节点(非CDATA部分的)，<Abstract>，<Comment>，<DataContent>和<LogContent>则以CDATA段写入
     */
    public void setValueByXPath(String nodeXPath, String value) throws CNMLException {

        //得到指定 node
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);

        Node node = domNode.selectSingleNode(path);
        if (node == null) {
            // Unlike the getters, a missing target is an error here rather than a silent no-op.
            throw new NodeNotFoundException();
        }

        //写入值value
        String name = null;
        // The name is trimmed before the case-sensitive comparison below, so an element named
        // comment would take the plain-text branch.
        name = node.getName() == null ? null : node.getName().trim();

        if (name == null) {
            throw new NodeNotFoundException();
        }

        // For these four names, the element's whole content is replaced by one CDATA section,
        // including child elements and earlier text. For example, the value a<b is serialized as
        // <![CDATA[a<b]]>. The cast assumes the matched node is an element.
        if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") || name.equals("LogContent")) {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(value == null ? null : String.valueOf(value));
            contents.add(contentNode);
            ((Element) node).setContent(contents);
        } else {
            // All other names, including attribute matches, go through setText, so markup
            // characters in value are escaped when serialized instead of being kept raw.
            node.setText(value);
        }
    }

    /**
     * @comment 输出元素 的 xml 内容 （包含本身标签）
     */
    public String asXML() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        // The serialization includes the element's own start and end tags, plus its attributes and
        // all descendants.
        return node.asXML();
    }

    /**
     * @return 元素的文本的值
     * @comment 用于直接获得元素text的函数。
     */
    public String getText() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String value = node.getText();
        return value;
    }

    /**
     * @param newText 要设置的新值
     * @comment 用于直接设置元素的text的函数。
     */
    public void setText(String newText) {
        String xpath = ".";
        // The dot goes straight to selectSingleNode without XPathBuilder and selects domNode
        // itself; a null newText is passed through unchanged.
        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.setText(newText == null ? null : String.valueOf(newText));
        }
    }

    /**
     * @comment 判断当前元素里面是否含有CDATA段
     */
    public boolean hasCDATA() throws CNMLException {

        // Throws ClassCastException before any scan if the wrapped node is not an element.
        Element element = (Element) domNode;

        List contents = element.content();

        // Only direct children are examined, so a CDATA section inside a nested element is not
        // found. The first child with node type 4 ends the search with true.
        for (int i = 0; i < contents.size(); ++i) {
            Node node = (Node) contents.get(i);

            if (node.getNodeType() == 4) {
                return true;

            }
        }

        return false;
    }

    /**
     * @return 不含最外层头尾的XML内容
     * @comment 可能包含另外的元素内容
     */
    public String getXML() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        String xml = node.asXML();

        // The full serialization, tags included, is handed to StringUtil.removeOutsideTag, and its
        // output is the result.
        return StringUtil.removeOutsideTag(xml);
    }

    /**
     * @return 去掉所有XML标签后的文本
     * @comment 返回的字符串去掉所有的XML标签 
     */
    public String getXMLText() {

        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }

        String xml = node.asXML();

        // Unlike getText, the input here is the serialized element with all descendants, so the
        // text of nested elements reaches StringUtil.filterAllTag as well.
        return StringUtil.filterAllTag(xml);
    }

    /**
     * @param content 任意的字符串
     * @comment 将参数字符串作为CDATA放置到元素内。 
     */
    public void setContentCDATA(String content) {

        List contents = new ArrayList();

        // All existing content is replaced by this single CDATA section; a null content is passed
        // to createCDATA as null.
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
        contents.add(contentNode);
        ((Element) domNode).setContent(contents);
    }

    /**
     * @param domXML 符合DOM的xml字符串
     * @comment 将一段合法的XML作为元素内容
     */
    public void setContentHTML(String domXML) throws CNMLException {

        List contents = new ArrayList();

        Document doc = null;
        try {
            // 禁止解析外部实体和外部DTD
            SAXReader reader = new SAXReader();
            // These three features stop the parser from fetching external general and parameter
            // entities and external DTDs while it reads the caller's string.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null argument makes the StringReader constructor throw, and the catch turns that
            // into the same CNMLException as malformed XML.
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        } catch (Exception e) {
            // Every failure inside the try, whatever its cause, surfaces as this single message,
            // without the underlying exception attached.
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }

        // Only the parsed root element is kept, so comments or processing instructions outside it
        // are dropped. It then becomes the sole content of domNode.
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ((Element) domNode).setContent(contents);
    }

    /**
     * @return id属性值
     */
    public String getIdAttr() {
        String xpath = "@id";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        // @id selects the attribute node of domNode; its text is the attribute value, and null
        // means the attribute is absent.
        node = domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String value = node.getText();
        return value;
    }

    /**
     * @param id 要设置的值
     */
    public void setIdAttr(String id) {
        Element element = (Element) domNode;
        // addAttribute overwrites an existing id; in dom4j, passing a null value removes the
        // attribute instead.
        element.addAttribute("id", (id == null ? null : String.valueOf(id)));
    }

    /**
     * @return eid属性值
     */
    public String getEidAttr() {
        String xpath = "@eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;

        node = domNode.selectSingleNode(path);

        if (node == null) {
            return null;
        }

        String value = node.getText();
        return value;
    }

    /**
     * @param eid 要设置的值
     */
    public void setEidAttr(String eid) {
        Element element = (Element) domNode;
        // Same rules as setIdAttr, applied to the eid attribute.
        element.addAttribute("eid", (eid == null ? null : String.valueOf(eid)));
    }

    /**
     * @return boolean 返回类型匹配的结果
     * @comment 判断元素值是否符合StringMetaType的类型要求
     */
    public boolean validateType() {


        // Binds the helper to this node if getStringMetaType has not already done so, then leaves
        // the whole check to StringMetaTypeImpl.
        if (stringMetaType.getDomNode() == null) {
            stringMetaType.setDomNode(this.getDomNode());
        }
        return stringMetaType.validateType();



    }
}
