/*
 * Wraps a dom4j element as a CNML LocalStringMetaType and reads or writes its xml:lang, id and eid
 * attributes, its text, and its children reached by XPath. It overrides every LocalStringType
 * method and holds its own node field, so all behaviour here uses that field instead of the
 * superclass's. setDomNode must be called before the attribute, text or XPath methods, since they
 * all read from the stored node. Child lookups wrap each match in the class "cnml.node." + node
 * name + "Impl", created reflectively and bound to the matched node.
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
 * cnml:LocalStringMetaType类型节点接口对象实现
 *
 */
public class LocalStringMetaTypeImpl extends LocalStringTypeImpl
        implements LocalStringMetaType, IDom4jNodeObject {

    /**
     * 当前的dom4j节点
     */
    private Node domNode;
 
    /**
     * Returns this class's own field, which shadows the superclass's field of the same name.
     */
    public Node getDomNode() {
        return domNode;
    }

    /**
     * setDomNode设置dom4j节点<br>
     * 
     * @param domNode :dom4j节点 <br>
     */

    public void setDomNode(Node domNode) {
        // Only this class's field is set; the private field in LocalStringTypeImpl stays
        // unassigned through this object.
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
        // The attribute is found without XPathBuilder, matched by its qualified name.
        node = this.domNode.selectSingleNode(xpath);
        // Null means the attribute is absent on this element; no lookup is made on ancestors.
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
     * 
     * @param lang :语种
     * <br>
     */

    public void setLangAttr(String lang) {
        // Checks for an existing attribute so its value is overwritten in place rather than a
        // duplicate being added.
        Node node = this.domNode.selectSingleNode("@xml:lang"); //$NON-NLS-1$
        if (node == null) {
            Element element = (Element) this.domNode;
            // Reached only when the attribute is missing; the cast requires the bound node to be
            // an Element.
            element.addAttribute("xml:lang", lang == null ? null : String.valueOf(lang)); //$NON-NLS-1$
        } else
            node.setText(lang == null ? null : String.valueOf(lang));
    }

    /**
     * getIdAttr方法，直接获得id属性，唯一的标识符号。<br>
     * 
     * @return <br>
     * java.lang.String 唯一的标识符号 <br>
     */

    public String getIdAttr() {
        String xpath = "@id"; //$NON-NLS-1$
        Node node = null;
        // "@id" is evaluated directly against this element, with no XPathBuilder step.
        node = this.domNode.selectSingleNode(xpath);
        // Null means no id attribute; an empty attribute returns an empty string.
        if (node == null)
            return null;
        String value = node.getText();
        return value;
    }

    /**
     * setIdAttr方法直接设置id属性，唯一的标识符号。<br>
     * 
     * @param id :唯一的标识符号 <br>
     */

    public void setIdAttr(String id) {
        Element element = (Element) this.domNode;
        // dom4j addAttribute replaces any existing id attribute, so unlike setLangAttr no lookup
        // is needed first.
        element.addAttribute("id", id == null ? null : String.valueOf(id)); //$NON-NLS-1$
    }

    /**
     * getEidAttr方法，直接获得eid属性，用于编境的标识符号。<br>
     * 
     * @return <br>
     * java.lang.String eid<br>
     */

    public String getEidAttr() {
        String xpath = "@eid"; //$NON-NLS-1$
        Node node = null;
        // Read exactly like getIdAttr, but for the eid attribute.
        node = this.domNode.selectSingleNode(xpath);
        if (node == null)
            return null;
        String value = node.getText();
        return value;
    }

    /**
     * setEidAttr方法直接设置eid属性，用于编境的标识符号。<br>
     * 
     * @param eid :用于编境的标识符号 <br>
     */

    public void setEidAttr(String eid) {
        Element element = (Element) this.domNode;
        // Same replace-or-add behaviour as setIdAttr, on the eid attribute.
        element.addAttribute("eid", eid == null ? null : String.valueOf(eid)); //$NON-NLS-1$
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
        // Substituting into a template that is only the placeholder leaves the argument itself,
        // and a null argument becomes "null".
        xpath = StringUtil.replace(xpath, "${nodeXPath}", String.valueOf(nodeXPath)); //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildStepLocalPath(xpath);
        // 试图取得子节点
        Node node = this.domNode.selectSingleNode(path);
        // No matching node gives null, not an exception.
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
            // The matched node's name chooses the wrapper: an element named Gloss would load
            // cnml.node.GlossImpl.
            clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString()); //$NON-NLS-1$ //$NON-NLS-2$
            object = (IDom4jNodeObject) clazz.newInstance();
            object.setDomNode(node);
        } catch (Exception e) {
            // A missing class, a failed instantiation or a failed cast to IDom4jNodeObject all
            // yield null.
            return (Object) null;
        }
        // The returned wrapper is bound to the child node, so calls on it run relative to that
        // child.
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

        // Wrappers keep the order of the dom4j matches.
        List result = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            Node oneNode = (Node) nodes.get(i);
            // 取得子节点的类型
            IDom4jNodeObject object = null;
            Class clazz;
            try {
                String nodeName = null;
                nodeName = oneNode.getName();
                // A single unnamed match makes the whole call return null.
                if (nodeName == null)
                    return null;
                clazz = Class.forName(new StringBuffer("cnml.node.").append(nodeName).append("Impl").toString()); //$NON-NLS-1$ //$NON-NLS-2$
                object = (IDom4jNodeObject) clazz.newInstance();
                object.setDomNode(oneNode);
                result.add(object);
            } catch (Exception e) {
                // A failure on any one match discards wrappers already collected.
                return null;
            }
        }
        // No matches gives an empty list.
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
        // Null means nothing matched, which is different from a matched node with empty text.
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
        // "." selects the context node, so the result is this element serialized with its own
        // tags.
        String xpath = "."; //$NON-NLS-1$
        // 返回XPath本地化
        String path = XPathBuilder.buildLocalPath(xpath);
        Node node = null;
        node = this.domNode.selectSingleNode(path);
        if (node == null)
            return null;
        return node.asXML();
    }

    /**
     * getText直接获得本节点的具有文本型内容（PCDATA型或CDATA型）<br>
     * 
     * @return <br>
     * java.lang.String 本节点的文本内容 <br>
     */

    public String getText() {
        // Same self lookup as asXML, but only the element's own text is returned.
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
     * setText直接设置本节点的具有文本型内容（PCDATA型或CDATA型）<br>
     * 
     * @param text :本节点的文本内容 <br>
     */

    public void setText(String text) {
        // "." is used here without XPathBuilder and selects this element itself.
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
        // Null text means the self lookup matched nothing, and validation fails.
        String text = this.getText();
        if (text == null)
            return false;
        String pattern = ""; //$NON-NLS-1$
        // With the pattern assigned just above, this condition holds for every text, so any
        // non-null text returns true and the regex match below is not reached.
        if (pattern.equals("") || text.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
            return true;
        // Pattern.matches requires the whole text to match, not just a part of it.
        return Pattern.matches(pattern, text);
    }
}
