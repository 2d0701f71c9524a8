/*
 * Wraps a dom4j element as a CNML LocalStringType for reading and writing its xml:lang attribute,
 * its text and its children reached by XPath. setDomNode must bind an element before any other
 * method is used, since they all query that stored node. Child lookups turn matched nodes into
 * wrapper objects by loading "cnml.node." + node name + "Impl" reflectively and binding the
 * matched node to each. LineImpl keeps one instance of this class as a helper bound to its own
 * node and relies on its validateType.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;
import cnml.apiengine.baseUtil.StringUtil;
import cnml.apiengine.baseUtil.XPathBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * cnml:LocalStringType类型节点接口对象实现
 *
 */
public class LocalStringTypeImpl implements LocalStringType, IDom4jNodeObject {

    /**
     * 当前的dom4j节点
     */
    private Node domNode;

    /**
     * getDomNode获得dom4j节点<br>
     * 
     * @return dom4j节点 <br>
     */

    public Node getDomNode() {
        // Null until setDomNode is called.
        return domNode;
    }

    /**
     * setDomNode设置dom4j节点<br>
     * 
     * @param domNode :dom4j节点 <br>
     */

    public void setDomNode(Node domNode) {
        // The node is stored as given; setLangAttr casts it to Element when the attribute must be
        // added.
        this.domNode = domNode;
    }

    /**
     * getLangAttr方法，直接获得xml:lang属性，语种。<br>
     * 
     * @return java.lang.String 语种 <br>
     */

    public String getLangAttr() {
        String xpath = "@*[name()='xml:lang']"; //$NON-NLS-1$
        Node node = null;
        // The qualified-name test matches an attribute written as xml:lang, and the query runs
        // without XPathBuilder.
        node = this.domNode.selectSingleNode(xpath);
        // Null means this element has no xml:lang of its own; ancestors are not consulted.
        if (node == null)
            return null;
        String value = node.getText();
        return value;
    }

    /**
     * setLangAttr设置xml:lang属性，语种。<br>
     *  * 除Gloss节点外，其他元素类型均具有属性xml:lang,属性值是DToken类型的字符串值。
     * 具体取值请参照ISO 639-1:2002、639-2:1052(en)和639-2:2001(zt)
     * 在空缺时，应与上级节点的xml:lang属性相同。lang属性支持可以建议采用扩展方式，以便于体现中文的简繁转换。
     * @param lang : 语种
     * <br>
     */

    public void setLangAttr(String lang) {
        // An existing attribute is updated in place, which avoids adding a second one.
        Node node = this.domNode.selectSingleNode("@xml:lang"); //$NON-NLS-1$
        if (node == null) {
            Element element = (Element) this.domNode;
            // Only reached when the attribute is missing, so this cast requires an Element.
            element.addAttribute("xml:lang", lang == null ? null : String.valueOf(lang)); //$NON-NLS-1$
        } else
            node.setText(lang == null ? null : String.valueOf(lang));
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
        // The placeholder template leaves exactly the argument text; a null argument becomes the
        // string "null".
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // 试图取得子节点
        Node node = this.domNode.selectSingleNode(path);
        // No match returns null to the caller.
        if (node == null)
            return (Object) null;
        // 取得子节点的类型
        String nodeName = null;
        nodeName = node.getName();
        if (nodeName == null)
            return (Object) null;


        IDom4jNodeObject object = null;
        Class clazz;
        try {
            // The wrapper class comes from the matched node's name, used verbatim: Line gives
            // cnml.node.LineImpl.
            clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString()); //$NON-NLS-1$ //$NON-NLS-2$
            object = (IDom4jNodeObject) clazz.newInstance();
            // The wrapper is bound to the matched child, not to this node.
            object.setDomNode(node);
        } catch (Exception e) {
            // Every reflection or cast failure becomes null, the same result as "no match".
            return (Object) null;
        }
        return object;
    }

    /**
     * getNodesByXPath根据XPath获得子节点列表<br>
     * 
     * @param nodeXPath :节点XPath路径<br>
     * @return java.util.List 子节点接口列表<br>
     */

    public List getNodesByXPath(String nodeXPath) {
        // nodeXPath转换成可以返回为拼装用xpath的结构
        String xpath = "${nodeXPath}"; //$NON-NLS-1$
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // 试图取得子节点
        List nodes = this.domNode.selectNodes(path);
        if (nodes == null)
            return null;

        // The result follows the order of the dom4j matches.
        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);
            // 取得子节点的类型
            IDom4jNodeObject object = null;
            Class clazz;
            try {
                String nodeName = null;
                nodeName = oneNode.getName();
                // One unnamed match causes null for the whole call.
                if (nodeName == null)
                    return null;
                clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString()); //$NON-NLS-1$ //$NON-NLS-2$
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                result.add(object);
            } catch (Exception e) {
                // Any failure discards the wrappers built so far and returns null.
                return null;
            }
        }
        // An XPath matching nothing gives an empty list.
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
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildLocalPath(xpath);
        // 试图取得子节点
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        // Null signals no match; an empty string means the node exists with no text.
        if (node == null)
            return null;
        // 取得本节点的文本
        String text = node.getText();
        return text;
    }


    /**
     * asXML直接获得本节点的xml文本。包含本元素的标记。
     * 例如<abc>...</abc>。<br>
     * 
     * @return java.lang.String 本节点的具有元素标记的xml文本 <br>
     */
    public String asXML() {
        String xpath = "."; //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        // "." after localization is expected to select this element itself.
        node = this.domNode.selectSingleNode(path);
        if (node == null)
            return null;
        // The serialized text includes this element's start and end tags.
        return node.asXML();
    }

    /**
     * getText直接获得本节点的具有文本型内容（PCDATA型或CDATA型）<br>
     * 
     * @return <br>
     * java.lang.String 本节点的文本内容 <br>
     */

    public String getText() {
        String xpath = "."; //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        // Same self lookup as asXML, returning only the text.
        node = this.domNode.selectSingleNode(path);
        if (node == null)
            return null;
        // 取得本节点的文本
        String text = node.getText();
        return text;
    }

    /**
     * setText直接设置本节点的具有文本型内容（PCDATA型或CDATA型）<br>
     * 
     * @param text :本节点的文本内容 <br>
     */

    public void setText(String text) {
        String xpath = "."; //$NON-NLS-1$
        // 试图取得本节点
        Node node = this.domNode.selectSingleNode(xpath);
        // 设置本节点的文本
        if (node != null)
            node.setText(text == null ? null : String.valueOf(text));
    }

    /**
     * validateType校验本节点的类型<br>
     * @return bool : 如果true则通过了校验<br>
     */

    public boolean validateType() {
        // Reads the node's text through getText, so validation fails when the self lookup finds
        // nothing.
        String text = this.getText();
        if (text == null)
            return false;
        String pattern = ""; //$NON-NLS-1$
        // The pattern literal assigned above makes this test hold for all input, so any non-null
        // text returns true.
        if (pattern.equals("") || text.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
            return true;
        // Pattern.matches tests the entire text against the pattern.
        return Pattern.matches(pattern, text);
    }

}
