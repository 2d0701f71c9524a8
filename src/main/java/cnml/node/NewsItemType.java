package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * 新闻内容的数据结构
 * 
 */
public interface NewsItemType extends IDom4jNodeObject,EntityItemType {
  
	
	
    /**
     * 通过XPath得到子元素节点
     * 
     * @param nodeXPath
     *            子元素节点的局部XPath,例如"/*[name()='TextMetaInfo'][1]"
     */
    public Object getNodeByXPath( String nodeXPath );

    /**
     * 通过XPath得到子元素节点列表
     * 
     * @param nodeXPath
     *            子元素节点的局部XPath,例如"/*[name()='TextMetaInfo']"
     */
    public List getNodesByXPath( String nodeXPath );

    /**
     * 通过xpath得到字符串类型的值
     * 
     * @param nodeXPath
     *            字元素节点相对于当前节点的局部XPath
     */
    public String getValueByXPath( String nodeXPath );

    /**
     * 得到当前元素的XML形式
     */
    public String asXML();

	/**
	 * XPath:*[name()='MetaInfo']
	 * 
	 * @return
	 */
	public MetaInfo getMetaInfo();
	
	/**
	 * XPath:*[name()='MetaInfo']
	 * 
	 * @return
	 */
	public MetaInfo addMetaInfo();
	/**
	 * XPath:*[name()='Operations']
	 * 
	 * @return
	 */
	public Operations getOperations();
	
	/**
	 * 删除Operations子元素
	 * 
	 * @throws CNMLException
	 */
	public void removeOperations() throws CNMLException;
	
	/**
	 * XPath:*[name()='Operations']
	 * 
	 * @return
	 */
	public Operations addOperations();
	/**
	 * XPath:*[name()='Contents']
	 * 
	 * @return
	 */
	public Contents getContents();
	
	/**
	 * 删除Contents子元素
	 * 
	 * @throws CNMLException
	 */
	public void removeContents() throws CNMLException;
	
	/**
	 * XPath:*[name()='Contents']
	 * 
	 * @return
	 */
	public Contents addContents();
	/**
	 * XPath:*[name()='Relations']
	 * 
	 * @return
	 */
	public Relations getRelations();
	
	/**
	 * 删除Relations子元素
	 * 
	 * @throws CNMLException
	 */
	public void removeRelations() throws CNMLException;
	
	/**
	 * XPath:*[name()='Relations']
	 * 
	 * @return
	 */
	public Relations addRelations();
}
