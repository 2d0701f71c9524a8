/*
 * Holds one dom4j node of a CNML document and reads and writes the XML around it through paths
 * relative to that node. setDomNode must bind the node first; the other methods then select from
 * or change it, building paths with XPathBuilder and post-processing output with StringUtil. The
 * two node-lookup methods wrap each element found in a new object whose class is loaded by the
 * element's name, so callers move through the tree as typed wrappers. Type validation goes to a
 * StringMetaTypeImpl bound to the same node.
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
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * setDomNode is a precondition for the lookup, text, XML and attribute methods, which all
 * dereference domNode and throw NullPointerException without it.
 */
public class AuthorizedGeographicAreaImpl implements AuthorizedGeographicArea, IDom4jNodeObject {
    //在DOM树上的节点
    private org.dom4j.Node domNode;

    public org.dom4j.Node getDomNode() {
        return domNode;
    }

    public void setDomNode(org.dom4j.Node domNode) {
        // Replacing the node here leaves stringMetaType on its first node, since the delegate is
        // only bound while its own node is null.
        this.domNode = domNode;
    }

    /**
     * 父节点StringMetaType
     */
    StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();

    /**
     * StringMetaType节点
     *
     * @return
     */
    public StringMetaType getStringMetaType() {
        // Lazy binding happens once: the delegate takes this object's node at the first call and
        // is not updated by later setDomNode calls.
        if (stringMetaType.getDomNode() == null) {
            stringMetaType.setDomNode(this.getDomNode());
        }
        return stringMetaType;
    }

    /**
     * 获取节点函数,参数是相对于当前节点的XPATH
     *
     * @param nodeXPath
     * @return
     */
    public Object getNodeByXPath(String nodeXPath) {

        // The argument is placed into a single-placeholder template, and String.valueOf makes a
        // null argument the literal text "null".
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        //生成XPath Step节点定位语句
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // Only the first match counts; no match returns null.
        Node node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        //取节点名称
        String nodeName = null;
        nodeName = node.getName();
        if (nodeName == null) {
            return null;
        }
        Object object = null;
        try {
            // The wrapper class is derived from the element name, so an element named
            // AuthorizedText loads cnml.node.AuthorizedTextImpl. That class needs a public
            // no-argument constructor and must implement IDom4jNodeObject.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").
                    toString());
            object = clazz.newInstance();
            ((cnml.apiengine.baseInterface.IDom4jNodeObject) object).setDomNode(node);
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取节点函数列表,参数是相对于当前节点的XPATH
     *
     * @param nodeXPath
     * @return
     */
    public List getNodesByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        //生成XPath Step节点定位语句
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // An empty match list from dom4j leads to an empty result list, not null.
        List nodeList = domNode.selectNodes(path);
        if (nodeList == null) {
            return null;
        }
        List resultList = new ArrayList();
        // A single unnamed match, or a single match with no loadable wrapper class, makes the
        // whole call return null, discarding the wrappers already built.
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            Object object = null;
            try {
                //取节点名称
                String nodeName = null;
                nodeName = oneNode.getName();
                if (nodeName == null) {
                    return null;
                }
                Class clazz = Class.forName(new StringBuffer("cnml.node.").
                        append(nodeName).append("Impl").toString());
                object = clazz.newInstance();
                ((cnml.apiengine.baseInterface.IDom4jNodeObject) object).setDomNode(oneNode);
                resultList.add(object);
            } catch (Exception e) {
                return null;
            }
        }
        return resultList;
    }


    /**
     * 获取数值函数,参数是相对于当前节点的XPATH
     *
     * @param nodeXPath
     * @return
     */
    public String getValueByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        //生成节点定位语句
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        // The text of the first match is returned, an attribute's value if the path ends on one.
        // No match gives null.
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * 获取数值函数列表,参数是相对于当前节点的XPATH
     *
     * @param nodeXPath
     * @return
     */
    public List getValuesByXPath(String nodeXPath) {

        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        //生成节点定位语句
        String path = XPathBuilder.buildLocalPath(xpath);
        List nodeList = domNode.selectNodes(path);
        if (nodeList == null) {
            return null;
        }
        List resultList = new ArrayList();
        // Texts are collected in match order. For example, matches reading x and y give [x, y].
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
     * 取节点唯一的XPATH
     *
     * @return
     */
    public String getXPath() {
        // Returns an absolute path from the document root, not one relative to this node.
        return domNode.getUniquePath();
    }

    /**
     * 设置数值函数,参数是相对于当前节点的XPATH
     *
     * @param nodeXPath
     * @param value
     */
    public void setValueByXPath(String nodeXPath, String value)
            throws CNMLException {

        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        //生成节点定位语句
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = domNode.selectSingleNode(path);
        if (node == null) {
            // A missing target throws NodeNotFoundException here, where the getters would return
            // null.
            throw new NodeNotFoundException();
        }
        //取节点名称
        String nodeName = null;
        nodeName = node.getName().trim();
        if (nodeName == null) {
            throw new NodeNotFoundException();
        }
        // For these four element names the content is swapped for one CDATA section holding value,
        // which keeps markup characters literal and requires the match to be an Element. All other
        // names use setText.
        if (nodeName.equals("Abstract") || nodeName.equals("Comment") ||
                nodeName.equals("DataContent") ||
                nodeName.equals("LogContent")) {
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(value == null ? null : String.valueOf(value));
            contents.add(contentNode);
            ((Element) node).setContent(contents);
        } else {
            node.setText(value);
        }
    }

    /**
     * 输出DOM树指定节点下所有节点的XML树文本
     *
     * @return
     */
    public String asXML() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        // "." built through buildLocalPath selects this node itself, so null comes back only if
        // that selection is empty.
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        return node.asXML();
    }

    /**
     * 获取节点TEXT
     *
     * @return
     */
    public String getText() {

        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        // Returns the selected node's text rather than its serialized markup.
        String text = node.getText();
        return text;
    }

    /**
     * 对应于Node或Attr的setText方法
     *
     * @param text
     */
    public void setText(String text) {

        String xpath = ".";
        // "." is passed to selectSingleNode without going through XPathBuilder, and an empty
        // selection is simply ignored.
        Node node = domNode.selectSingleNode(xpath);
        if (node != null) {
            node.setText(text == null ? null : String.valueOf(text));
        }
    }

    /**
     * 判断当前节点是否包含CDATA节点
     *
     * @return
     */
    public boolean hasCDATA() throws CNMLException {
        // The cast requires an Element. Only direct children are checked, not CDATA nested in
        // descendants.
        Element element = (Element) domNode;
        List contents = element.content();
        for (int i = 0; i < contents.size(); i++) {
            Node contentNode = (Node) contents.get(i);
            // Returns true at the first CDATA child; an element with no content returns false.
            if (contentNode.getNodeType() == Node.CDATA_SECTION_NODE) {
                return true;
            }
        }
        return false;
    }


    /**
     * 输出当前DOM树节点所表示文本信息,外围的当前节点标记会被去掉
     *
     * @return
     */
    public String getXML() {

        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        // The serialized form still carries this node's own tags, which removeOutsideTag is then
        // given to strip.
        String xml = node.asXML();
        return StringUtil.removeOutsideTag(xml);
    }

    /**
     * 输出当前DOM树节点所表示文本信息,外围的当前节点标记会被去掉,并且所有标记均会被过滤掉
     *
     * @return
     */
    public String getXMLText() {

        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        // filterAllTag receives the whole serialized markup, outer tag included.
        String xml = node.asXML();
        return StringUtil.filterAllTag(xml);
    }


    /**
     * 将字符串直接设置为CDATA节点
     *
     * @param content
     */
    public void setContentCDATA(String content) {
        List contents = new ArrayList();
        // This one CDATA node replaces all previous content of the element.
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
        contents.add(contentNode);
        ((Element) domNode).setContent(contents);
        return;
    }

    /**
     * 把字符串作为XML文本解析，将解析结果设置为当前节点的的子节点
     *
     * @param domXML
     */
    public void setContentHTML(String domXML) throws CNMLException {
        List contents = new ArrayList();
        org.dom4j.Document doc = null;
        try {
            //不加载外部实体和外部DTD
            SAXReader reader = new SAXReader();
            // External general entities, external parameter entities and external DTD loading are
            // disabled before anything is read.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A null domXML makes the StringReader constructor throw, and that failure is caught
            // below like malformed XML.
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        } catch (Exception e) {
            // Every setup or parse failure turns into a CNMLException, and the element keeps its
            // old content because nothing has been replaced yet.
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // The parsed root element alone becomes the element's content, replacing all that was
        // there.
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ((Element) domNode).setContent(contents);
        return;
    }

    /**
     * 获取ID属性
     *
     * @return
     */
    public String getIdAttr() {

        String xpath = "@id";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        // Reads @id relative to this node; an absent attribute gives null.
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * 设置ID属性
     *
     * @param id
     */
    public void setIdAttr(String id) {
        Element element = (Element) domNode;
        // Overwrites any existing id, and a null value makes dom4j remove the attribute.
        element.addAttribute("id", (id == null ? null : String.valueOf(id)));
    }

    /**
     * 获取EID属性
     *
     * @return
     */
    public String getEidAttr() {

        String xpath = "@eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        // Same lookup pattern as getIdAttr, for eid.
        node = domNode.selectSingleNode(path);
        if (node == null) {
            return null;
        }
        String text = node.getText();
        return text;
    }

    /**
     * 设置EID属性
     *
     * @param eid
     */
    public void setEidAttr(String eid) {
        Element element = (Element) domNode;
        // Overwrites any existing eid, and a null value removes it.
        element.addAttribute("eid", (eid == null ? null : String.valueOf(eid)));
    }

    /**
     * 判断节点STRINGMETATYPE类型定义的正确性
     *
     * @return
     */
    public boolean validateType() {
        // Binds the delegate on first use, as getStringMetaType does, then returns its check on
        // the shared node.
        if (stringMetaType.getDomNode() == null) {
            stringMetaType.setDomNode(getDomNode());
        }
        return stringMetaType.validateType();
    }
}
