package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * 数据元素
 * 
 */
public interface NonNegativeIntegerMetaType extends IDom4jNodeObject {

    /**
     * 得到文本元素id属性的业务值
     * 
     * @return
     */
    public String getIdAttr();

    /**
     * 为文本元素设置id属性的业务值
     * 
     * @param id
     */
    public void setIdAttr( String id );

    /**
     * 得到文本元素eid属性的业务值
     * 
     * @return
     */
    public String getEidAttr();

    /**
     * 为文本元素设置eid属性的业务值
     * 
     * @param eid
     */
    public void setEidAttr( String eid );

    /**
     * 通过XPath得到字元素节点
     * 
     * @param nodeXPath
     *            字元素节点相对于当前节点的局部XPath,例如"/*[name()='Release'][1]"
     */
    public Object getNodeByXPath( String nodeXPath );

    /**
     * 通过XPath得到字元素节点列表
     * 
     * @param nodeXPath
     *            字元素节点相对于当前节点的局部XPath,例如"/*[name()='Release']"
     */
    public List getNodesByXPath( String nodeXPath );

    /**
     * 通过xpath得到字符串类型的值
     * 
     * @param nodeXPath
     *            字元素节点相对于当前节点的局部XPath,例如"/*[name()='ReleaseDate']"
     */
    public String getValueByXPath( String nodeXPath );

    /**
     * 得到当前元素的XML形式
     */
    public String asXML();

    /**
     * 得到字元素的内容文本
     */
    public String getText();

    /**
     * 设置字元素的内容文本
     * 
     * @param text
     *            需要设置的业务值
     */
    public void setText( String text );
    
    /**
     * 用来测试字元素格式
     */
    public boolean validateType();
}
