package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Accessor contract for a parallel-line element. The XPath arguments are relative to the wrapped
 * node.
 */
public interface ParallelLine {
    /**
     * 按照XPath定位元素，返回包装该DOM4J节点的对象
     * 
     * @param nodeXPath
     *            ${nodeXPath}
     * @return IDom4jNodeObject(...Impl)
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * 按照XPath定位元素，返回DOM4J中符合条件的节点的集合
     * 
     * @param nodeXPath
     *            ${nodeXPath}
     * @return List 返回指定元素的一组Object
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * 按照XPath定位元素，返回符合条件节点的文本内容
     * 
     * @param nodeXPath
     *            ${nodeXPath}
     * @return String 返回指定元素的文本内容
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * 按照XPath定位元素，返回符合条件节点的文本内容
     * 
     * @param nodeXPath
     *            ${nodeXPath}
     * @return List 返回指定元素的一组文本元素
     */
    public List getValuesByXPath(String nodeXPath);

    /**
     * 获取节点的唯一XPath
     * 
     * @return String 获得节点的唯一的XPath
     */
    public String getXPath();

    /**
     * 设置文本节点的内容
     * 
     * @param nodeXPath
     *            ${nodeXPath}
     * @param text
     *            设置X路径文本节点的内容
     * @throws CNMLException
     *             设置的文本节点不正确
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    /**
     * 导出DOM对象的完全XML表示
     * 
     * @return String DOM对象的完全XML表示
     */
    public String asXML();

    /**
     * 导出DOM对象的文本表示，对于复杂元素，返回文本内容而不返回标记
     * 
     * @return String DOM对象的文本表示
     */
    public String getText();

    /**
     * 设置DOM对象对应文本节点的内容
     * 
     * @param text
     *            设置DOM对象对应文本节点的内容
     */
    public void setText(String text);

    /**
     * 返回本对象是否有CDATA块
     * 
     * @return boolean 是否有CDATA块
     * @throws CNMLException
     * @see #getXML
     */
    public boolean hasCDATA() throws CNMLException;

    /**
     * 导出子节点的XML表示
     * 
     * @return String 子节点的XML表示
     * @see #getXMLText
     */
    public String getXML();

    /**
     * 导出子节点的文本表示，会自动过滤HTML标记
     * 
     * @return String 导出节点的文本表示
     * @see #getXML
     */
    public String getXMLText();

    /**
     * 设置节点内容为CDATA，并设置成指定内容
     * 
     * @param content
     *            设置节点内容为CDATA，并设置成指定内容
     */
    public void setContentCDATA(String content);

    /**
     * 设置节点内容HTML内容，并设置成指定内容
     * 
     * @param domXML
     *            设置节点内容HTML内容
     * @throws CNMLException
     *             内容不符合XML的语法规范
     */
    public void setContentHTML(String domXML) throws CNMLException;

    /**
     * Reads the xml:lang attribute of the wrapped element, or null when it is absent.
     */
    public String getLangAttr();

    public void setLangAttr(String lang);

    /**
     * Type check delegated to the underlying string meta type.
     */
    public boolean validateType();
}
