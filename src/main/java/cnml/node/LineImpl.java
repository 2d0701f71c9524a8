/*
 * Wraps one dom4j node as a CNML Line object and reads or edits its XML through XPath lookups,
 * text and attribute access, and content replacement. setDomNode must bind a node first, because
 * the lookup, text and content methods all read from that node. Node lookups turn each matched
 * dom4j node into a wrapper by loading the class "cnml.node." + node name + "Impl" reflectively
 * and binding the node to it. The lazily created LocalStringTypeImpl helper shares the same node,
 * and validateType is passed on to it. Any lookup or reflection failure comes back as null, except
 * setValueByXPath and setContentHTML, which throw CNMLException subtypes.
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
 * Line 节点接口对象实现
 *
 */
public class LineImpl implements Line, IDom4jNodeObject {

    /**
     * 当前的dom4j节点
     */
    private Node domNode;

    /**
     * getDomNode获得dom4j节点<br>
     * 
     * 
     * @return <br>
     * dom4j节点 <br>
     */

    public Node getDomNode() {
        // Null until setDomNode has been called; the wrappers built by getNodeByXPath receive
        // their node through setDomNode in the same way.
        return domNode;
    }

    /**
     * setDomNode设置dom4j节点<br>
     * 
     * @param domNode :dom4j节点 <br>
     */

    public void setDomNode(Node domNode) {
        // The node is not checked here. hasCDATA, setContentCDATA, setContentHTML, the CDATA
        // branch of setValueByXPath and the add branch of setLangAttr all cast it to Element.
        this.domNode = domNode;
    }

    /** cnml:LocalStringType类型的接口对象 */
    LocalStringTypeImpl localStringType = new LocalStringTypeImpl();

    /**
     * getLocalStringType 获得cnml:LocalStringType类型节点接口<br>
     * 
     * 
     * @return <br>
     * cnml:LocalStringType类型节点接口 <br>
     */

    public LocalStringType getLocalStringType() {
        // Binding happens only while the helper holds no node, so a later setDomNode on this
        // object does not rebind a helper that is already bound.
        if (localStringType.getDomNode() == null)
            localStringType.setDomNode(this.getDomNode());
        // The same helper instance is returned on every call, so changes made through it act on
        // this Line's node.
        return localStringType;
    }

    /**
     * getNodeByXPath根据XPath获得子节点<br>
     * 
     * @param nodeXPath :节点XPath路径 <br>
     * @return <br>
     * 子节点接口 <br>
     */

    public Object getNodeByXPath(String nodeXPath) {
        // nodeXPath转换成可以返回为拼装用xpath的结构
        String xpath = "${nodeXPath}"; //$NON-NLS-1$
        // The template is the placeholder alone, so the result is just String.valueOf(nodeXPath):
        // "Title" stays "Title", and a null argument becomes the text "null".
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // 试图取得子节点
        Node node = this.domNode.selectSingleNode(path);
        // No match gives null rather than an exception, so callers must check the result.
        if (node == null)
            return (Object) null;
        // 取得子节点的类型
        String nodeName = null;
        nodeName = node.getName();
        // A selected node without a name cannot be mapped to a wrapper class.
        if (nodeName == null)
            return (Object) null;


        IDom4jNodeObject object = null;
        Class clazz;
        try {
            // The node name is used verbatim: a matched element named Title loads
            // cnml.node.TitleImpl, so the name's case must match the class name.
            clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString()); //$NON-NLS-1$ //$NON-NLS-2$
            // The class needs an accessible no-argument constructor and must implement
            // IDom4jNodeObject, or the cast fails and is caught below.
            object = (IDom4jNodeObject) clazz.newInstance();
            // The wrapper is bound to the matched node, not to this Line's node, so later calls on
            // it are relative to that child.
            object.setDomNode(node);
        } catch (Exception e) {
            // A missing class, a failed instantiation and a failed cast all end here as null,
            // which callers cannot tell apart from "no match".
            return (Object) null;
        }
        // Typed as Object; the caller casts to the concrete interface chosen by the node's name.
        return object;
    }

    /**
     * getNodesByXPath根据XPath获得子节点列表<br>
     * 
     * @param nodeXPath :节点XPath路径 <br>
     * @return java.util.List 子节点接口列表<br>
     */

    public List getNodesByXPath(String nodeXPath) {
        // nodeXPath转换成可以返回为拼装用xpath的结构
        String xpath = "${nodeXPath}"; //$NON-NLS-1$
        // Same substitution as in getNodeByXPath: the resulting XPath equals the argument text.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // 试图取得子节点
        List nodes = this.domNode.selectNodes(path);
        // Null here ends the call before any wrapping is done.
        if (nodes == null)
            return null;

        // Wrappers are added in the order selectNodes returns the matches, and each may have a
        // different class when the path matches mixed element names.
        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);
            // 取得子节点的类型
            IDom4jNodeObject object = null;
            Class clazz;
            try {
                String nodeName = null;
                nodeName = oneNode.getName();
                // One unnamed node discards the whole result, not just that entry.
                if (nodeName == null)
                    return null;
                // Example: matches named Line and Title give a LineImpl and a TitleImpl in the
                // same list.
                clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString()); //$NON-NLS-1$ //$NON-NLS-2$
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                result.add(object);
            } catch (Exception e) {
                // Any single failure drops wrappers already built and returns null for the whole
                // call.
                return null;
            }
        }
        // An XPath with no matches gives an empty list, not null.
        return result;
    }

    /**
     * getValueByXPath根据XPath直接获得子节点文本（PCDATA型或CDATA型）<br>
     * 
     * @param nodeXPath :子节点XPath路径 <br>
     * @return java.lang.String 子节点文本 <br>
     */

    public String getValueByXPath(String nodeXPath) {
        // nodeXPath转换成可以返回为拼装用xpath的结构
        String xpath = "${nodeXPath}"; //$NON-NLS-1$
        // Unlike the two node lookups, value lookups pass the path through buildLocalPath rather
        // than buildStepLocalPath.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildLocalPath(xpath);
        // 试图取得子节点
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        // Null means no node matched; a node that exists but has no text yields an empty string
        // instead.
        if (node == null)
            return null;
        // 取得本节点的文本
        String text = node.getText();
        // For an attribute match this is its value; for an element it is the element's own text,
        // CDATA included.
        return text;
    }

    /**
     * getValuesByXPath根据XPath直接获得子节点文本列表（PCDATA型或CDATA型）<br>
     * 
     * @param nodeXPath :子节点XPath路径 <br>
     * @return java.util.List 子节点文本 <br>
     */

    public List getValuesByXPath(String nodeXPath) {
        // nodeXPath转换成可以返回为拼装用xpath的结构
        String xpath = "${nodeXPath}"; //$NON-NLS-1$
        // The substituted XPath equals the argument, as in getValueByXPath.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildLocalPath(xpath);
        // 试图取得子节点
        List nodes = this.domNode.selectNodes(path);
        if (nodes == null)
            return null;
        // 取得全部子节点的文本列表
        List result = new ArrayList();
        // Texts keep the match order, so index i of the result belongs to the i-th matched node.
        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);
            try {
                String text = null;
                text = oneNode.getText();
                result.add(text);
            } catch (Exception e) {
                // A failure while reading any text drops the partial list and returns null.
                return null;
            }
        }
        // No matches gives an empty list.
        return result;
    }

    /**
     * getXPath返回本节点的XPath。<br>
     * 
     * @return java.lang.String 
     * 节点的XPath路径。
     * 使用本节点的这个返回值调用本接口的各个基于XPath的方法，将直接从文档根节点开始以绝对路径的方式定位子节点。
     * 通过本节点调用基于XPath的各个方法，则将通过以本节点的这个返回值为基准的以相对路径的方式定位子节点。
     * <br>
     */

    public String getXPath() {
        // dom4j builds an absolute path from the document root, adding position predicates where
        // siblings share a name, such as /Root/Line[2].
        return this.domNode.getUniquePath();
    }

    /**
     * setValueByXPath根据XPath直接设置子节点文本（PCDATA型或CDATA型）<br>
     * 
     * @param nodeXPath :子节点XPath路径 <br>
     * @param text :要设置的子节点文本 
     * <br>
     * @throws CNMLException 
     * <br>
     */

    public void setValueByXPath(String nodeXPath, String text)
            throws CNMLException {
        // nodeXPath转换成可以返回为拼装用xpath的结构
        String xpath = "${nodeXPath}"; //$NON-NLS-1$
        // As in the other lookups, the XPath equals the argument text after substitution.
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildLocalPath(xpath);
        // 试图取得子节点
        Node node = this.domNode.selectSingleNode(path);
        // Setting a value on a path that matches nothing is an error here, unlike the getters,
        // which return null.
        if (node == null)
            throw new NodeNotFoundException();
        // 取得子节点文本（PCDATA或CDATA类型）
        String name = null;
        name = node.getName();
        if (name == null)
            throw new NodeNotFoundException();
        // The name is trimmed before the comparison below, so only an exact match after trimming
        // picks the CDATA branch.
        name = name.trim();
        // Nodes with these four names get their text stored as CDATA, so markup-like text such as
        // "a<b" is written out inside a CDATA section rather than escaped.
        if (name.equals("Abstract") || name.equals("Comment") || name.equals("DataContent") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                || name.equals("LogContent")) { //$NON-NLS-1$
            // 设置CDATA型文本
            List contents = new ArrayList();
            // setContent replaces every child of the element, including child elements, with this
            // one CDATA node.
            CDATA content = DocumentHelper.createCDATA(text == null ? null : String.valueOf(text));
            contents.add(content);
            ((Element) node).setContent(contents);
        } else {
            // Every other name keeps its text as ordinary character data through dom4j setText.
            node.setText(text);
        }
    }

    /**
     * asXML直接获得本节点的xml文本。包含本元素的标记。
     * 例如<abc>...</abc>。<br>
     * 
     * @return java.lang.String 本节点的具有元素标记的xml文本 <br>
     */
    public String asXML() {
        // "." selects the context node, so the lookup returns this Line's own node when it
        // matches.
        String xpath = "."; //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null)
            return null;
        // The serialized form includes the element's own start and end tags.
        return node.asXML();
    }

    /**
     * getText直接获得本节点的具有文本型内容（PCDATA型或CDATA型）<br>
     * 
     * @return <br>
     * java.lang.String 本节点的文本内容 <br>
     */

    public String getText() {
        // Same self lookup as asXML; only the element's text is returned, with no tags.
        String xpath = "."; //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null)
            return null;
        // 取得本节点的文本
        String text = node.getText();
        return text;
    }

    /**
     * setText直接设置本节点的具有文本型内容（PCDATA型）<br>
     * 
     * @param text :本节点的文本内容 <br>
     */

    public void setText(String text) {
        // Unlike getText, this path is used without XPathBuilder, and "." selects this node
        // itself.
        String xpath = "."; //$NON-NLS-1$
        // 试图取得本节点
        Node node = this.domNode.selectSingleNode(xpath);
        // 设置本节点的文本
        if (node != null)
            node.setText(text == null ? null : String.valueOf(text));
    }

    /**
     * hasCDATA确定本节点下是否有CDATA内容<br>
     * 
     * @return <br>
     * 如果bool有CDATA内容<br>
     * @throws CNMLException <br>
     */

    public boolean hasCDATA() throws CNMLException {
        // The bound node must be an Element, or this cast throws ClassCastException.
        Element element = (Element) this.domNode;
        List contents = element.content();
        for (int i = 0; i < contents.size(); i++) {
            Node child = (Node) contents.get(i);
            // Only the element's direct content list is scanned, so a node with type code 4 nested
            // inside a child element is not counted.
            if (child.getNodeType() == 4) {
                return true;
            }
        }
        // An element with no content, or with only other node types, gives false.
        return false;
    }

    /**
     * getXML直接获得本节点的XML内容<br>
     * 
     * @return <br>
     * java.lang.String 本节点的XML内容（不包括节点本身标签）<br>
     */

    public String getXML() {
        // Same self lookup as asXML; the difference is in how the result is post-processed.
        String xpath = "."; //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null)
            return null;
        // 取得本节点的XML字符串
        String xml = node.asXML();
        // The full serialized element, tags included, is handed to StringUtil.removeOutsideTag,
        // and its result is returned.
        return StringUtil.removeOutsideTag(xml);
    }

    /**
     * getXMLText直接获得本节点的XML文本内容（滤除HTML标签）<br>
     * 
     * @return <br>
     * java.lang.String 本节点的文本内容 （不包括节点本身标签）<br>
     */

    public String getXMLText() {
        String xpath = "."; //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null)
            return null;
        // 取得本节点的XML字符串，滤除标签后返回。
        String xml = node.asXML();
        // The serialized element goes through StringUtil.filterAllTag, and that result is
        // returned.
        return StringUtil.filterAllTag(xml);
    }

    /**
     * setContentCDATA直接设置节点的CDATA属性<br>
     * 
     * @param content 要设置的节点的CDATA属性内容 <br>
     */

    public void setContentCDATA(String content) {
        // The new list holds a single CDATA node and becomes the element's entire content, so
        // existing text and child elements are removed.
        List contents = new ArrayList();
        CDATA contentNode = DocumentHelper.createCDATA(content == null ? null : String.valueOf(content));
        contents.add(contentNode);
        ((Element) this.domNode).setContent(contents);
    }

    /**
     * setContentHTML直接设置节点的HTML属性<br>
     * 
     * @param domXML :要设置的HTML内容 <br>
     * @throws CNMLException <br>
     */

    public void setContentHTML(String domXML) throws CNMLException {
        List contents = new ArrayList();
        Document doc = null;
        try {
            // 禁止解析外部实体
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
            // A null argument reaches new StringReader(null), which throws; the catch below turns
            // that, and any parse error, into CNMLException.
            doc = reader.read(new StringReader(domXML == null ? null : String.valueOf(domXML)));
        } catch (Exception e) {
            throw new CNMLException("输入的字符串不是一个合法的XML"); //$NON-NLS-1$
        }
        // Only the parsed root element is kept; it replaces all of this element's existing
        // content.
        Node contentNode = doc.getRootElement();
        contents.add(contentNode);
        ((Element) this.domNode).setContent(contents);
    }

    /**
     * getLangAttr方法，直接获得xml:lang属性，语种。<br>
     *  
     * @return java.lang.String 语种 <br>
     */

    public String getLangAttr() {
        // Matches an attribute by its qualified name, so any attribute written as xml:lang is
        // found.
        String xpath = "@*[name()='xml:lang']"; //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        // Null means the attribute is absent; it is not inherited from ancestor elements here.
        if (node == null)
            return null;
        // 取得子节点文本（PCDATA或CDATA类型）
        String text = node.getText();
        return text;
    }

    /**
     * setLangAttr设置xml:lang属性，语种。<br>
     *  * 除Gloss节点外，其他元素类型均具有属性xml:lang,属性值是DToken类型的字符串值。
     * 具体取值请参照ISO 639-1:2002、639-2:1052(en)和639-2:2001(zt)
     * 在空缺时，应与上级节点的xml:lang属性相同。lang属性支持可以建议采用扩展方式，以便于体现中文的简繁转换。
     * 
     * @param lang :语种
     * <br>
     */

    public void setLangAttr(String lang) {
        // Looks the attribute up first so that an existing value is overwritten rather than a
        // second attribute being added.
        Node node = this.domNode.selectSingleNode("@xml:lang"); //$NON-NLS-1$
        if (node == null) {
            Element element = (Element) this.domNode;
            // Only reached when no xml:lang attribute exists, and this cast requires the bound
            // node to be an Element.
            element.addAttribute("xml:lang", lang == null ? null : String.valueOf(lang)); //$NON-NLS-1$
        } else
            node.setText(lang == null ? null : String.valueOf(lang));
    }

    /**
     * validateType校验本节点的类型<br>
     * @return bool : 如果true则通过了校验<br>
     */

    public boolean validateType() {
        // Lazily binds the helper in the same way as getLocalStringType, so validation checks this
        // Line's own text.
        if (localStringType.getDomNode() == null)
            localStringType.setDomNode(this.getDomNode());
        // The helper decides the result; see LocalStringTypeImpl.validateType.
        return localStringType.validateType();
    }
}
