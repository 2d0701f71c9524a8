package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Node-access contract for the AuthorizedText element. It adds a lang attribute and a type code to
 * the common XPath and attribute accessors.
 */
public interface AuthorizedText {

    /**
     * 获取节点函数,参数是相对于当前节点的XPATH
     *
     * @param nodeXPath
     * @return
     */
    public abstract Object getNodeByXPath(String nodeXPath);

    /**
     * 获取节点函数列表,参数是相对于当前节点的XPATH
     *
     * @param nodeXPath
     * @return
     */
    public abstract List getNodesByXPath(String nodeXPath);

    /**
     * 获取数值函数,参数是相对于当前节点的XPATH
     *
     * @param nodeXPath
     * @return
     */
    public abstract String getValueByXPath(String nodeXPath);

    /**
     * 获取数值函数列表,参数是相对于当前节点的XPATH
     *
     * @param nodeXPath
     * @return
     */
    public abstract List getValuesByXPath(String nodeXPath);

    /**
     * 取节点唯一的XPATH
     *
     * @return
     */
    public abstract String getXPath();

    /**
     * 设置数值函数,参数是相对于当前节点的XPATH
     *
     * @param nodeXpath
     * @param content
     */
    public abstract void setValueByXPath(String nodeXpath, String content)
            throws CNMLException;

    /**
     * 输出DOM树指定节点下所有节点的XML树文本
     *
     * @return
     */
    public abstract String asXML();

    /**
     * 获取节点TEXT
     *
     * @return
     */
    public abstract String getText();

    /**
     * 对应于Node或Attr的setText方法
     */
    public abstract void setText(String text);

    /**
     * 判断当前节点是否包含CDATA节点
     *
     * @return
     */
    public abstract boolean hasCDATA() throws CNMLException;

    /**
     * 输出当前DOM树节点所表示文本信息,外围的当前节点标记会被去掉
     *
     * @return
     */
    public abstract String getXML();

    /**
     * 输出当前DOM树节点所表示文本信息,外围的当前节点标记会被去掉,并且所有标记均会被过滤掉
     *
     * @return
     */
    public abstract String getXMLText();

    /**
     * 将字符串直接设置为CDATA节点
     *
     * @param content
     */
    public abstract void setContentCDATA(String content);

    /**
     * 把字符串作为XML文本解析，将解析结果设置为当前节点的的子节点
     *
     * @param domXML
     */
    public abstract void setContentHTML(String domXML)
            throws CNMLException;

    /**
     * 获取LANG属性
     *
     * @return
     */
    public abstract String getLangAttr();

    /**
     * 设置LANG属性
     *
     * @param value
     */
    public abstract void setLangAttr(String value);

    /**
     * 获取ID属性
     *
     * @return
     */
    public abstract String getIdAttr();

    /**
     * 设置ID属性
     *
     * @param value
     */
    public abstract void setIdAttr(String value);

    /**
     * 获取EID属性
     *
     * @return
     */
    public abstract String getEidAttr();

    /**
     * 设置EID属性
     *
     * @param value
     */
    public abstract void setEidAttr(String value);

    /**
     * 判断节点STRINGMETATYPE类型定义的正确性
     *
     * @return
     */
    public abstract boolean validateType();

    /**
     * 类型常量
     */

    public static final int LOCALSTRINGMETATYPE = 0;

    /**
     * getType returns one of these two codes, 0 or 1, to tell which of the two types the current
     * node implements.
     */
    public static final int LOCALSTRINGTYPE = 1;

    /**
     * 获取当前节点所实现的类型
     *
     * @return
     */
    public abstract int getType();
}
