package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Interface for a SendSequence node. It offers the same XPath access as SendMode plus text, CDATA
 * and HTML content handling and a mode attribute.
 */
public interface SendSequence {

    /**
     * These constants are the two intended values for setModeAttr and getModeAttr. setModeAttr
     * accepts any string and is not limited to these values.
     */
    public static final String ENUM_ATTRIBUTE_MODE_MAX = "max";

    public static final String ENUM_ATTRIBUTE_MODE_MIN = "min";

    /**
     * method getNodeByXPath
     * 在SendSequence下面查找任意节点，返回节点对应的Java对象
     * 
     * @param nodeXPath 要查找的节点的相对XPath，可以是多层次XPath 
     * @return 节点对应的Java对象Object，如果未找到返回null
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * method getNodesByXPath
     * 在SendSequence下面查找任意节点列表，返回节点对应的Java对象列表
     * 
     * @param nodeXPath 要查找的节点列表的相对XPath，可以是多层次XPath 
     * @return List 节点对应的Java对象Object列表，如果仅找到一个，则返回List中只有一个对象
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * method getValueByXPath
     * 在SendSequence下面查找任意节点的文本值
     * 
     * @param nodeXPath 要查找的节点的相对XPath，可以是多层次XPath 
     * @return String 节点对应的文本值，如果未找到则返回null
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * method getValuesByXPath
     * 在SendSequence下面查找任意节点列表的文本值列表
     * 
     * @param nodeXPath 要查找的节点的相对XPath，可以是多层次XPath 
     * @return List 节点列表对应的文本值列表，如果仅找到一个，则返回List中只有一个文本值
     */
    public List getValuesByXPath(String nodeXPath);

    /**
     * method getXPath
     * 返回节点在文档中的XPath
     * 
     * @return java.lang.String
     */
    public String getXPath();

    /**
     * method setValueByXPath
     * 在SendSequence下面查找任意节点文本值变为新的文本值
     * 
     * @param nodeXPath 要查找的节点的相对XPath，可以是多层次XPath 
     * @param text 新的文本值 
     * @throws CNMLException
     */
    public void setValueByXPath(String nodeXPath, String text)
        throws CNMLException;

    /**
     * method asXML
     * 返回对象表示的XML(Dom4j元素生成)
     * 
     * @return java.lang.String
     */
    public String asXML();

    /**
     * method getText
     * 获取SendSequence的Text内容
     * 
     * @return java.lang.String
     */
    public String getText();

    /**
     * method setText
     * 设置SendSequence的Text内容
     * 
     * @param text
     */
    public void setText(String text);

    /**
     * method hasCDATA
     * 判断元素是否有CDATA节点对象
     * 如果有，返回true
     * 
     * @return boolean
     * @throws CNMLException
     */
    public boolean hasCDATA()
        throws CNMLException;

    /**
     * method getXML
     * 获取SendSequence的XML内容
     * 
     * @return java.lang.String
     */
    public String getXML();

    /**
     * method getXMLText
     * 获取SendSequence的XMLText内容
     * 
     * @return java.lang.String
     */
    public String getXMLText();

    /**
     * method setContentCDATA
     * 以CDATA形式设置SendSequence的Content内容
     * 
     * @param content 内容
     */
    public void setContentCDATA(String content);

    /**
     * method setContentHTML
     * 以HTML形式设置SendSequence的Content内容
     * 
     * @param content
     * @throws CNMLException
     */
    public void setContentHTML(String content)
        throws CNMLException;

    /**
     * method getModeAttr
     * 获取SendSequence的mode属性
     * 
     * @return java.lang.String
     */
    public String getModeAttr();

    /**
     * method setModeAttr
     * 设置SendSequence的mode属性
     * 
     * @param mode
     */
    public void setModeAttr(String mode);

}
