package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Navigation, value, XML and attribute operations for an AstronomicalBody node; every XPath
 * argument is relative to the current element.
 */
public interface AstronomicalBody
{ 
    // ===================================================================
    // 节点导航方法
    // ===================================================================
    /**
     * 根据XPath查询得到对应的节点对象
     *
     * @param nodeXPath  - xml词条路径
     * @return 返回对应的节点对象
     */ 
    public Object getNodeByXPath(String nodeXPath);
    
    /**
     * 根据XPath查询得到对应的节点对象集合
     *
     * @param nodeXPath  - xml词条路径
     * @return 返回对应的节点对象列表
     */ 
    public List getNodesByXPath(String nodeXPath); 

    // ===================================================================
    // 节点取值方法
    // ===================================================================
    /**
     * 根据给定词条的XPath,获取对应词条的值
     *
     * @param nodeXPath  - xml词条路径
     * @return 返回对应的词条值
     */ 
    public String getValueByXPath(String nodeXPath);
    
    /**
     * 根据XPath获取对应于该路径下所有节点中保存的值的列表
     *
     * @param nodeXPath  - xml词条路径
     * @return 返回对应的词条值列表
     */ 
    public List getValuesByXPath(String nodeXPath);
    
    /**
     * 获取当前对象的XPath
     *
     * @return 返回对应的XPath表达式
     */ 
    public String getXPath();

    /**
     * 设置相对于当前Element下的给定词条的值
     *
     * @param nodeXPath  - xml词条路径
     * @param text  - 要设置的词条值
     */ 
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;
    
    // ===================================================================
    // XML能力
    // ===================================================================
    
    /**
     * 得到当前对象的xml字面值
     * 
     * @return 当前对象的xml字面值
     * */
    public String asXML();
    
    /**
     * 得到当前对象的中文字面值
     * 
     * @return 当前对象的中文字面值
     * */
    public String getText();
    
    /**
     * 设置当前对象的中文字面值
     * 
     * @param text - 要设置的中文字面值
     * */
    public void setText(String text);
    
    /**
     * 是否包含CDATA
     * 
     * @return 如果包含CDATA数据返回true,否则返回false
     * */
    public boolean hasCDATA() throws CNMLException;
    
    /**
     * 得到当前对象的xml字面值输出(去掉结点本身的标签)
     * 
     * @return 返回去掉当前结点本身的标签的xml字面值
     * */
    public String getXML();
    
    /**
     * 得到当前对象的xml字面值输出(去掉所有的标签)
     * 
     * @return 返回去掉所有标签的xml字面值
     * */
    public String getXMLText();
    
    /**
     * 设置相对于当前Element下的内容
     *
     * @param text  - 要设置的文本内容
     */ 
    public void setContentCDATA(String text);
    
    /**
     * 设置相对于当前Element下的内容
     *
     * @param domXML  - 要设置的DOM对象(XML)
     */
    public void setContentHTML(String domXML) throws CNMLException;
    
    /**
     * 得到当前对象的id属性
     * 
     * @return 当前对象的id属性
     * */
    public String getIdAttr();
    
    /**
     * 设置当前对象的id属性
     * 
     * @param id - 要设置的值
     * */
    public void setIdAttr(String id);
    
    /**
     * 得到当前对象的eid属性
     * 
     * @return 当前对象的eid属性
     * */
    public String getEidAttr();
    
    /**
     * 设置当前对象的eid属性
     * 
     * @param eid - 要设置的值
     * */
    public void setEidAttr(String eid);
    
    
    // ===================================================================
    // 类型检验
    // ===================================================================
    /**
     * 校验当前对象的类型
     * */
    public boolean validateType();
}
