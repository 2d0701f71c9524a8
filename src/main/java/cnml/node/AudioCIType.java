/*
 * Declares the operations of a content-item wrapper over a dom4j node. It covers string accessors
 * for attributes, the XPath query and serialization methods, and get, remove and add trios for the
 * MetaInfo and DataContent children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface AudioCIType extends IDom4jNodeObject,ContentItemType
{        
    public String getIdAttr();
    
    public void setIdAttr(String id);
    
    public String getEidAttr();
    
    public void setEidAttr(String eid);
    
    /**
     * Besides id and eid, this type carries href and isEssential attributes, each read and written
     * as a plain string.
     */
    public String getHrefAttr();
    
    public void setHrefAttr(String href);
    
    public String getIsEssentialAttr();
    
    public void setIsEssentialAttr(String isEssential);
        
    /**
     * 使用XPath查询底层实现dom4j中的节点，整个XPath表达式全部由用户手工构造
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * 使用XPath查询底层实现dom4j中的节点列表，整个XPath表达式全部由用户手工构造
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * 使用XPath查询底层实现dom4j中的节点值，整个XPath表达式全部由用户手工构造
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * 将底层Element对象转换为XML输出
     */
    public String asXML();
    
    public MetaInfo getMetaInfo() ;

    public void removeMetaInfo() throws CNMLException;

    public MetaInfo addMetaInfo();
    
    public DataContent getDataContent() ;

    public void removeDataContent() throws CNMLException;

    public DataContent addDataContent();
    
}
