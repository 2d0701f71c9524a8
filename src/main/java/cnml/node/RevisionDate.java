package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Contract for a RevisionDate element wrapper. All paths used by these methods are relative to the
 * wrapped element.
 */
public  interface RevisionDate {


    //辅助函数
    /**
     * @param nodeXPath XPath路径：相对于所属元素
     * @return 节点所对应的类的实例 
     * @comment 返回一个`节点`
     */
    public Object getNodeByXPath(String nodeXPath); 

    /**
     * @param nodeXPath XPath路径：相对于所属元素
     * @return 每个节点所对应的类的实例的集合
     * @comment 返回一个`节点列表`
     */
    public List getNodesByXPath(String nodeXPath); 
        


    /**
     * @param nodeXPath XPath路径：相对于所属元素
     * @comment 获取单个节点的文本内容
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * @param nodeXPath XPath路径：相对于所属元素
     * @comment 获取节点列表中每个节点的文本内容
     */
    public List getValuesByXPath(String nodeXPath);
        

    //内部技术函数
    /**
     * @comment 内部函数，获得节点的唯一XPath。
     */
    public String getXPath(); 


    /**
     * @param nodeXPath XPath字符串
     * @param value 设置的值
     * @comment 设置一个元素的文本节点(非CDATA部分的)，<Abstract>，<Comment>，<DataContent>和<LogContent>则以CDATA段写入
     */
    public void setValueByXPath(String nodeXPath, String value) throws CNMLException ;


    //内部实现函数
    /**
     * @comment 输出元素 的 xml 内容 （包含本身标签）
     */
    public String asXML();

    /**
     * @return 元素的文本的值
     * @comment 用于直接获得元素text的函数。
     */
    public String getText();

    /**
     * @param newText 要设置的新值 
     * @comment 用于直接设置元素的text的函数。
     */
    public void setText(String newText);

    /**
     * @comment 判断当前元素里面是否含有CDATA段 
     */
    public boolean hasCDATA() throws CNMLException;


    /**
     * @return 不含最外层头尾的XML内容
     * @comment 可能包含另外的元素内容
     */
    public String getXML();


    /**
     * @return 去掉所有XML标签后的文本
     * @comment 返回的字符串去掉所有的XML标签 
     */
    public String getXMLText();


    /**
     * @param content 任意的字符串
     * @comment 将参数字符串作为CDATA放置到元素内。 
     */
    public void setContentCDATA(String content); 


    /**
     * @param domXML 符合DOM的xml字符串
     * @comment 将一段合法的XML作为元素内容
     */
    public void setContentHTML(String domXML) throws CNMLException;
}
