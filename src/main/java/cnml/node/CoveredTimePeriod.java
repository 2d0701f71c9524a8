/*
 * Declares the operations of a CoveredTimePeriod node, which CoverageImpl hands out as
 * CoveredTimePeriodImpl objects from its getter and create methods.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface CoveredTimePeriod
{

    
    /*
     * 该函数用于获取xpath=nodeXPath的node
     */
    public Object getNodeByXPath(String nodeXPath);
    
    /*
     * 该函数用于获取xpath=nodeXPath的多个node
     */
    public List getNodesByXPath(String nodeXPath);
    
    /*
     * 该函数用于获取xpath=nodeXPath的节点的值
     */
    public String getValueByXPath(String nodeXPath);
    
    /*
     * 该函数用于获取xpath=nodeXPath的多个节点的值
     */
    public List getValuesByXPath(String nodeXPath);
    
    public String getXPath();
    
    /*
     * 该函数用于设置xpath=nodeXPath的节点的值
     */
    public void setValueByXPath(String nodeXPath, String text)throws CNMLException; 
    
    /*
     * 将本节点的DOM结构转化为XML
     */
    public String asXML();
    
    public String getText();

    public void setText(String text);

    /**
     * hasCDATA and setContentHTML declare CNMLException, which callers must handle.
     */
    public boolean hasCDATA() throws CNMLException;
    
    public String getXML();
     
    public String getXMLText();
    
    /*
     * 设置 CDATA 内容
     */
    public void setContentCDATA(String content);

    /*
     * 将编码过的 HTML 内容设置为本节点的内容
     */
    public void setContentHTML(String content)throws CNMLException;

    /**
     * The id and eid attribute accessors take and return plain strings.
     */
    public String getIdAttr();

    public void setIdAttr(String idAttr);

    public String getEidAttr();

    public void setEidAttr(String eidAttr);

    /**
     * The interface leaves the meaning of the boolean to implementations.
     */
    public boolean validateType();

    
}
