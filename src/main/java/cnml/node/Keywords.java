package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Container of Keyword children with id and eid attributes. Index arguments are zero-based.
 */
public interface Keywords 
{
    /**
     * 根据XPath的特例获得子节点对象
     */
    public Object getNodeByXPath(String nodeXPath);
    /**
     * 根据XPath的特例获得子节点对象列表
     */
    public List getNodesByXPath(String nodeXPath);
    /**
     * 根据XPath获得子节点内容
     *
     */
    public String getValueByXPath(String nodeXPath);
    /**
     * 根据XPath获得子节点内容列表
     *
     */
    public List getValuesByXPath(String nodeXPath);
    /**
     * 获得自己节点的XPath
     */
    public String getXPath();
    /**
     * 设置子节点值
     *
     */
    public void setValueByXPath(String nodeXPath,String text)
            throws CNMLException;
    /**
     * 获得当前节点的字符串表达形式
     */
    public String asXML();
    /**
     * 获得id属性的值
     */
    public String getIdAttr();
    /**
     * 设置id属性的值
     */
    public void setIdAttr(String id);
    /**
     * 获得eid属性的值
     */
    public String getEidAttr();
    /**
     * 设置eid属性的值
     */
    public void setEidAttr(String eid);
    /**
     * 获得>= 0 个 Keyword 的一个对象
     */
    public Keyword getKeyword(int index);
    /**
     * 获得>= 0 个 Keyword 的文本内容
     */
    public String getKeywordText(int index);
    /**
     * 获得所有的 Keyword 的文本内容列表
     */
    public List getKeywordTextList();
    /**
     * 获得所有 Keyword 的对象列表
     */
    public List getKeywordList();
    /**
     * 增加 Keyword 的对象。
     */
    public Keyword addKeyword();
    /**
     * 增加一个带文本内容的 Keyword 的对象。
     */
    public Keyword addKeywordWithText(String text);
    /**
     * 删除 >= 0 个 Keyword 对象
     */
    public void removeKeyword(int index);
    /**
     * 删除全部的 Keyword 对象
     */
    public void removeAllKeyword();
}
