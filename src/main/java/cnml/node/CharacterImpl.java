/*
 * Wraps one dom4j node as a Character node: each method reads or writes that node, or nodes
 * reached from it by a relative XPath, through dom4j. Node lookups turn each matched DOM node into
 * a wrapper object by reflection on its element name, while value lookups return plain text. A
 * StringMetaTypeImpl is bound lazily to the same DOM node, so type checks work on the same
 * content. setDomNode must come before any other call, since nearly every method dereferences the
 * wrapped node.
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

/**
 * Character节点接口的实现
 **/
public class CharacterImpl implements Character, IDom4jNodeObject {

    /**
     * The wrapped DOM node that every accessor reads and writes; while it is null, most methods
     * throw NullPointerException.
     */
    private Node domNode;

    public Node getDomNode() {
        return this.domNode;
    }

    public void setDomNode(Node domNode) {
        this.domNode = domNode;
    }

    // StringMetaType节点，与当前节点共用同一个DOM节点
    StringMetaTypeImpl stringMetaType = new StringMetaTypeImpl();

    /**
     * 取StringMetaType节点
     * 
     * @return StringMetaType
     */
    public StringMetaType getStringMetaType() {
        // Binds the shared StringMetaType on first use, so it always sees the same DOM node as
        // this wrapper; a later setDomNode does not rebind it.
        if (stringMetaType.getDomNode() == null)
            stringMetaType.setDomNode(getDomNode());
        return stringMetaType;
    }

    /**
     * 取XPath指定的节点
     * @param nodeXPath xpath 路径
     * @return 节点对象
     */
    public Object getNodeByXPath(String nodeXPath) {
        // TODO:需要验证Xpath的有效性
        String xpath = "${nodeXPath}";
        // Puts the caller's path into the "${nodeXPath}" template; String.valueOf turns a null
        // path into the text "null".
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // The step form of the path is used for node lookups, while value lookups below use
        // buildLocalPath.
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // 取指定的节点
        Node aNode = domNode.selectSingleNode(path);
        // 没有指定的节点,返回空
        if (aNode == null)
            return null;
        // 取节点的名称
        String name = null;
        name = aNode.getName();
        // 节点的名称为空
        if (name == null)
            return null;
        IDom4jNodeObject object = null;
        try {
            // Maps the element name to a wrapper class in this package, e.g. a matched element
            // named "Character" gives cnml.node.CharacterImpl, which is then bound to the matched
            // node.
            Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).append("Impl").
                     toString());
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(aNode);
        } catch (Exception e) {
            // Any reflection failure gives null: no such class, no public no-argument constructor,
            // or a class that is not an IDom4jNodeObject.
            return null;
        }
        return object;
    }

    /**
     * 取XPath指定的所有节点
     * @param nodeXPath xpath 路径
     * @return 节点对象列表
     */
    public List getNodesByXPath(String nodeXPath) {
        // TODO:需要验证Xpath的有效性
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // 取指定的节点
        List nodeList = domNode.selectNodes(path);
        // 没有指定的节点,返回空
        if (nodeList == null)
            return null;
        // Wrappers are added in the order the nodes were selected; if no node matches, the loop
        // does not run and an empty list is returned.
        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            IDom4jNodeObject object = null;
            try {
                // 取节点的名称
                String name = null;
                name = oneNode.getName();
                // 节点的名称为空
                if (name == null)
                    return null;
                // Each node is wrapped the same way as in getNodeByXPath.
                Class clazz = Class.forName(new StringBuffer("cnml.node.").append(name).
                        append("Impl").toString());
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);

                resultList.add(object);
            } catch (Exception e) {
                // A single failing node, or one with a null name, makes the whole call return null
                // rather than a partial list.
                return null;
            }
        }
        return resultList;
    }

    /**
     * 取XPath指定的节点
     * @param nodeXPath String
     * @return String
     */
    public String getValueByXPath(String nodeXPath) {
        // TODO:需要验证Xpath的有效性
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // Only the text of the first matching node is returned; an element's text covers its
        // direct text children, so text inside child elements is left out.
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        // 取指定的节点
        aNode = domNode.selectSingleNode(path);

        // 没有指定的节点,返回空
        if (aNode == null)
            return null;

        String text = aNode.getText();
        return text;
    }

    /**
     * 取XPath指定的所有节点
     * @param nodeXPath String
     * @return List
     */
    public List getValuesByXPath(String nodeXPath) {
        // TODO:需要验证Xpath的有效性
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        String path = XPathBuilder.buildLocalPath(xpath);

        // 取指定的节点
        List nodeList = domNode.selectNodes(path);

        // 没有指定的节点,返回空
        if (nodeList == null)
            return null;

        List resultList = new ArrayList();
        for (int i = 0; i < nodeList.size(); i++) {
            Node oneNode = (Node) nodeList.get(i);
            try {
                // 取节点的值
                String text = null;
                text = oneNode.getText();

                resultList.add(text);
            } catch (Exception e) {
                // As in getNodesByXPath, one failure discards every value already collected.
                return null;
            }
        }
        return resultList;
    }

    /**
     * 取当前节点的XPATH
     * @return String
     */
    public String getXPath() {
        // dom4j builds this from the root down to the wrapped node, with position indexes where
        // siblings share a name.
        return domNode.getUniquePath();
    }

    /**
     * 设置xpath指定节点的值
     * @param nodeXPath String
     * @param text String
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException {
        // TODO:需要验证Xpath的有效性
        String xpath = "${nodeXPath}";
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath));
        // A missing target is an error here, unlike the getters, which return null.
        String path = XPathBuilder.buildLocalPath(xpath);

        // 取指定的节点
        Node aNode = domNode.selectSingleNode(path);

        // 没有指定的节点,抛出异常
        if (aNode == null)
            throw new NodeNotFoundException();
        // 取节点的名称
        String name = null;
        name = aNode.getName();
        // 节点的名称为空,抛出异常
        if (name == null)
            throw new NodeNotFoundException();
        // The name is trimmed before it is compared with the CDATA element names below.
        name = name.trim();

        // 设置CDATA节点
        if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") ||
                name.equals("LogContent")) {
            // For these four element names, all of the target's children are replaced by one CDATA
            // section, so markup characters in the text are kept as written instead of escaped.
            List contents = new ArrayList();
            CDATA contentNode = DocumentHelper.createCDATA(text);
            contents.add(contentNode);
            ( (Element) aNode).setContent(contents);
            return;
        }

        // Any other node just gets its text set through dom4j.
        aNode.setText(text);
    }

    /**
     * 将Element节点转成XML字符串
     * @return String
     */
    public String asXML() {
        // TODO:需要验证Xpath的有效性
        String xpath = ".";
        // "." selects the wrapped node itself, so the null branch is reached only if the built
        // path selects nothing.
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        // 取指定的节点
        aNode = domNode.selectSingleNode(path);

        // 没有指定的节点,返回空
        if (aNode == null)
            return null;

        return aNode.asXML();
    }


    /**
     * 取当前节点的文本值
     * @return String
     */
    public String getText() {
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        // 取指定的节点
        aNode = domNode.selectSingleNode(path);

        // 没有指定的节点,返回空
        if (aNode == null)
            return null;

        String text = aNode.getText();
        return text;
    }

    /**
     * 设置当前节点的文本值
     * @param text String
     */
    public void setText(String text) {
        // Unlike the other "." lookups, this path is used as is, not passed through XPathBuilder.
        String xpath = ".";

        // 取指定的节点
        Node aNode = domNode.selectSingleNode(xpath);
        if (aNode != null)
            aNode.setText(text);
    }

    /**
     * 判断Character节点中是否有CDATA节点
     * @return boolean
     */
    public boolean hasCDATA() throws CNMLException {
        // Assumes the wrapped node is an Element, else a ClassCastException is thrown.
        Element element = (Element) domNode;
        List contents = element.content();
        // Only direct children are checked; a CDATA section inside a child element does not count.
        for (int i = 0; i < contents.size(); i++) {
            Node node = (Node) contents.get(i);
            if (node.getNodeType() == Node.CDATA_SECTION_NODE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取当前节点(去掉头和尾)的XML字符串
     * @return String
     */
    public String getXML() {
        // TODO:需要验证Xpath的有效性
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        // 取指定的节点
        aNode = domNode.selectSingleNode(path);

        // 没有指定的节点,返回空
        if (aNode == null)
            return null;

        // Serialises the node with its own start and end tags; those outer tags are then stripped,
        // leaving only the inner markup.
        String xml = aNode.asXML();
        // 去掉头部和尾部的tag
        return StringUtil.removeOutsideTag(xml);
    }

    /**
     * 取CNML节点的内容，过滤其中所有以&lt;和&gt;括起来的标签
     * @return 内容，所有标签被过滤掉
     */
    public String getXMLText() {
        // TODO:需要验证Xpath的有效性
        String xpath = ".";
        String path = XPathBuilder.buildLocalPath(xpath);

        Node aNode = null;

        // 取指定的节点
        aNode = domNode.selectSingleNode(path);

        // 没有指定的节点,返回空
        if (aNode == null)
            return null;

        // The tag filtering runs on the serialised XML, so the text of nested elements is kept
        // while their tags are dropped.
        String xml = aNode.asXML();
        // 去掉所有的tag
        return StringUtil.filterAllTag(xml);
    }

    /**
     * 把文本加入到其Content字段中作为CDATA节点
     * @param content String
     */
    public void setContentCDATA(String content) {
        // Replaces every child of the wrapped element with one CDATA section holding the content.
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content);
        contents.add(contentNode);
        ( (Element) domNode).setContent(contents);
    }

    /**
     * 把XML字符串解析后的根元素作为当前节点的唯一内容<br>
     * 例子：<br>
     * String xmlString = "&lt;html&gt;信息网络&lt;/html&gt;";<br>
     * setContentHTML(xmlString);<br>
     * 结果当前节点下面会有一个新的html节点，其值为信息网络
     * @param domXML String
     * @throws CNMLException
     */
    public void setContentHTML(String domXML) throws CNMLException {
        List contents = new ArrayList();
        Document doc = null;
        try {
            // 不解析外部实体和外部DTD
            SAXReader reader = new SAXReader();
            // External general and parameter entities and external DTD loading are turned off
            // before parsing.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            doc = reader.read(new StringReader(domXML));
        } catch (Exception e) {
            // Any parse or reader failure becomes a CNMLException, and the node's content is left
            // unchanged.
            throw new CNMLException("输入的字符串不是一个合法的XML");
        }
        // Only the parsed root element is kept; it becomes the one child of the wrapped element,
        // replacing all earlier children.
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ( (Element) domNode).setContent(contents);
    }


    /**
     * 取ID属性的值
     * @return String
     */
    public String getIdAttr() {
        // TODO:需要验证Xpath的有效性
        String xpath = "@id";
        // Reads the id attribute of the wrapped node; null when the attribute is absent.
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        // 取指定的节点
        aNode = domNode.selectSingleNode(path);

        // 没有指定的节点,返回空
        if (aNode == null)
            return null;

        String text = aNode.getText();
        return text;
    }

    /**
     * 设置ID属性的值
     * @param id String
     */
    public void setIdAttr(String id) {
        Element element = (Element) domNode;
        // addAttribute overwrites an existing id value rather than adding a second attribute.
        element.addAttribute("id", id);
    }

    /**
     * 取EID属性的值
     * @return String
     */
    public String getEidAttr() {
        // TODO:需要验证Xpath的有效性
        String xpath = "@eid";
        String path = XPathBuilder.buildLocalPath(xpath);
        Node aNode = null;
        // 取指定的节点
        aNode = domNode.selectSingleNode(path);
        // 没有指定的节点,返回空
        if (aNode == null)
            return null;

        String text = aNode.getText();
        return text;
    }

    /**
     * 设置EID属性的值
     * @param eid String
     */
    public void setEidAttr(String eid) {
        Element element = (Element) domNode;
        // As with setIdAttr, an existing eid value is overwritten.
        element.addAttribute("eid", eid);
    }

    /**
     * 对节点的类型进行验证
     * @return boolean
     */
    public boolean validateType() {
        // Binds the shared StringMetaType the same way as getStringMetaType, so validation can run
        // before that getter is ever called.
        if (stringMetaType.getDomNode() == null)
            stringMetaType.setDomNode(getDomNode());
        return stringMetaType.validateType();
    }

}
