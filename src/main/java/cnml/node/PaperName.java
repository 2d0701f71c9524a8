/*
 * Declares the operations a paper-name node offers: relative XPath lookups and writes, text and
 * serialized XML access, content replacement by CDATA or parsed XML, id and eid attributes, and a
 * type check. PaperNameImpl implements it over a single dom4j node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Lookups here report failure by returning null, while setValueByXPath, hasCDATA and
 * setContentHTML are declared to throw CNMLException.
 */
public interface PaperName{
    /**
     * 根据节点XPATH得到一个节点。
     **/
    public Object getNodeByXPath( String nodeXPath );

    /**
     * 根据节点XPATH得到多个节点。
     **/
    public List getNodesByXPath( String nodeXPath );

    /**
     * 根据节点XPATH得到一个子节点第一个
     **/
    public String getValueByXPath( String nodeXPath );

    /**
     * 根据节点XPATH得到多个子节点。
     **/
    public List getValuesByXPath( String nodeXPath );

    /**
     * 得到当前对象的XPATH
     **/
    public String getXPath();

    /**
     * 根据节点XPATH设置节点值
     **/
    public void setValueByXPath( String nodeXPath,String text) throws CNMLException;

    /*返回节点本身的XML形态的字符串,但包含CDATA标志<![CDATA[]]>*/
    public String asXML();
    /*
 得到节点的文本。  */
    public String getText();
    /*
设置节点的文本   */
    public void setText(String content);
    /*
是否是带CDATA的  */
    public boolean hasCDATA() throws CNMLException;
    /* 返回外层标签去掉后的XML 即:原XML形态的字符串,*/
    public String getXML();
    /*
返回节点的XML里不包含CDATA标志的 。    */
    public String getXMLText();
    /*
设置内容为CDATA    */
    public void setContentCDATA(String lobBuff);
    /*
解析XML并设置为节点内容    */
    public void setContentHTML(String domXML) throws CNMLException;
    /*
得到id属性   */
    public String getIdAttr();
    /*
设置id属性     */
    public void setIdAttr(String id);
    /*
得到eid属性   */
    public String getEidAttr();
    /*
设置eid属性     */
    public void setEidAttr(String eid);
    /*
校验类型正确性     */
    public boolean validateType();
}
