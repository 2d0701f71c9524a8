package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Accessor contract for a member reference element: its text and CDATA content, the idref, xpath
 * and href attributes, and generic XPath reads and writes relative to its node.
 */
public interface MemberRef {


    /**
     * @return 本参与实体节点的文档字符串。
     */
    public String asXML();

    /**
     * @return 本参与实体节点以头尾标签围绕的内容数据。
     */
    public String getText();

    /**
     * @param text 本参与实体节点以头尾标签围绕的内容数据。
     */
    public void setText(String text);

    /**
     * @throws cnml.apiengine.baseException.CNMLException
     * @return 如果参与实体以附加数据（CDATA）内容
     */
    public boolean hasCDATA() throws CNMLException;

    /**
     * @return 本参与实体节点的文档字符串。
     */
    public String getXML();

    /**
     * @return 本参与实体节点以头尾标签围绕的内容数据。
     */
    public String getXMLText();

    /**
     * @param content 对于存储内容是转换到附加数据（CDATA）内容。
     */
    public void setContentCDATA(String content);

    /**
     * @throws cnml.apiengine.baseException.CNMLException
     * @param content 本参与实体内容按HTML转化为XML文本。
     */
    public void setContentHTML(String content) throws CNMLException;

    /**
     * @return 人类/机器可读，此属性用以对参与实体的引用。
     */
    public String getIdrefAttr();

    /**
     * @param idref 人类/机器可读，此属性用以对参与实体的引用。
     */
    public void setIdrefAttr(String idref);

    /**
     * @return 人类可读（部分），机器可读（完全），此参与实体在内容文档中所参照的XML元素的XPath。
     */
    public String getXpathAttr();

    /**
     * @param xpath 人类可读（部分），机器可读（完全），此参与实体在内容文档中所参照的XML元素的XPath。
     */
    public void setXpathAttr(String xpath);

    /**
     * @return 机器可读，此链接属性指向对参与实体的链接。
     */
    public String getHrefAttr();

    /**
     * @param href 机器可读，此链接属性指向对参与实体的链接。
     */
    public void setHrefAttr(String href);

    /**
     * @param nodeXPath the node of this node path.
     * @return The Node ... object
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * @param nodeXPath the node of this node path.
     * @return The Node ... object list
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * @param nodeXPath the node of this node path.
     * @return the value of this node locate by the node path
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * @param nodeXPath the node of this node path.
     * @return The value list of nodes selected by the node path.
     */
    public List getValuesByXPath(String nodeXPath);

    /**
     * @return the node path of this node in the dom4j document.
     */
    public String getXPath();

    /**
     * @param nodeXPath the node of this node path.
     * @param text the value to replace.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

}
