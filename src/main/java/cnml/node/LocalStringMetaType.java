package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * cnml:LocalStringMetaType 
 * 类型的CNML节点接口对象
 *
 */
public interface LocalStringMetaType extends IDom4jNodeObject, LocalStringType {

    /**
     * getLangAttr方法，直接获得xml:lang属性，语种。<br>
     * @return java.lang.String 语种 <br>
     */

    String getLangAttr();

    /**
     * setLangAttr设置xml:lang属性，语种。<br>
     *  * 除Gloss节点外，其他元素类型均具有属性xml:lang,属性值是DToken类型的字符串值。
     * 具体取值请参照ISO 639-1:2002、639-2:1052(en)和639-2:2001(zt)
     * 在空缺时，应与上级节点的xml:lang属性相同。lang属性支持可以建议采用扩展方式，以便于体现中文的简繁转换。
     * @param lang 语种
     * <br>
     */
    void setLangAttr(String lang);

    /**
     * getIdAttr方法，直接获得id属性，唯一的标识符号。<br>
     * <br>
     * @return <br>
     * java.lang.String 唯一的标识符号 <br>
     */

    String getIdAttr();

    /**
     * setIdAttr方法直接设置id属性，唯一的标识符号。<br>
     * <br>
     * @param id :唯一的标识符号 <br>
     */

    void setIdAttr(String id);

    /**
     * getEidAttr方法，直接获得eid属性，用于编境的标识符号。<br>
     * <br>
     * @return <br>
     * java.lang.String eid<br>
     */

    String getEidAttr();

    /**
     * setEidAttr方法直接设置eid属性，用于编境的标识符号。<br>
     * <br>
     * @param eid :用于编境的标识符号 <br>
     */

    void setEidAttr(String eid);

    /**
     * getNodeByXPath根据XPath获得子节点<br>
     * 
     * @param nodeXPath :节点XPath路径 <br>
     * @return <br>
     * 子节点接口 <br>
     */

    Object getNodeByXPath(String nodeXPath);

    /**
     * getNodesByXPath根据XPath获得子节点列表<br>
     * 
     * @param nodeXPath :节点XPath路径<br>
     * @return java.util.List 子节点接口列表<br>
     */

    List getNodesByXPath(String nodeXPath);

    /**
     * getValueByXPath根据XPath直接获得子节点文本（PCDATA型或CDATA型）<br>
     * 
     * @param nodeXPath :子节点XPath路径 <br>
     * @return java.lang.String 子节点文本 <br>
     */

    String getValueByXPath(String nodeXPath);


    /**
     * asXML直接获得本节点的xml文本。包含本元素的标记。
     * 例如<abc>...</abc>。<br>
     * 
     * @return java.lang.String 本节点的具有元素标记的xml文本 <br>
     */
    String asXML();

    /**
     * getText直接获得本节点的具有文本型内容（PCDATA型或CDATA型）<br>
     * 
     * @return <br>
     * java.lang.String 本节点的文本内容 <br>
     */

    String getText();
    
    /**
     * setText直接设置本节点的具有文本型内容（PCDATA型或CDATA型）<br>
     * 
     * @param text :本节点的文本内容 <br>
     */

    void setText(String text);

    /**
     * validateType校验本节点的类型<br>
     * @return bool : 如果true则通过了校验<br>
     */

    boolean validateType();
}
