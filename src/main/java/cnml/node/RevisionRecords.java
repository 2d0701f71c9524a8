package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Interface: RevisionRecords<p>
 * Description:
 * <br>
 * <br>
 * 修订记录
 * <br>
 */
public interface RevisionRecords 
{
	
	
	/**
	 * 根据xpath得到下层node,如果不能找到node,则返回null。
	 * @param nodeXPath 节点的xpath
	 * @return XXXImpl 子类的名字Impl 
	 */
	public Object getNodeByXPath(String nodeXPath);
	
	
	/**
	 * 根据xpath得到下层node,如果不能找到node，则返回null 
	 * @param nodeXPath 节点的xpath
	 * @return List 中的每一个node都是XXXImpl 子类的名字Impl
	 */
	public List getNodesByXPath(String nodeXPath); 
	 
	
	/**
	 * 根据xpath得到本节点的下层的直属子节点的值,该节点为叶节点。
	 *  如果不能找到node,则返回null。
	 * @param nodeXPath 节点的xpath
	 * @return String 节点的值
	 */
	public String getValueByXPath(String nodeXPath);
	
	
	/**
	 * 根据xpath得到本节点的下层的直属同类子节点的值,每个节点为叶节点。
	 * @param nodeXPath 节点的xpath
	 * @return List 中的每一个object都是String
	 */
	public List getValuesByXPath(String nodeXPath);

   
	/**
    *获得本节点的xpath 
    */
    public String getXPath();
    
  
    
    /**
	 * 设置本节点的下层的直属子节点的值,该节点为叶节点
	 * @param nodeXPath 节点的xpath
	 * @param text 节点的值
	 */
	public void setValueByXPath(String nodeXPath, String text)throws CNMLException;
	
	
	/**
	 * 输出为字符串
	 * @return String
	 */
    public String asXML();
	
    
    /**
     * 获得唯一标识
     */
    public String getIdAttr();
     /**
     * 修改唯一标识 
     */ 
   public void setIdAttr(String idAttr);
     /**
     * 获得版本控制电子标签
     */
    public String getEidAttr();
     /**
     * 修改版本控制电子标签
     */
    public void setEidAttr(String eidAttr);
   /**
    * Return the child RevisionRecord node
    * @return RevisionRecord
    */
    public RevisionRecord getRevisionRecord(int index);


   /**
    * Return all the same name's child RevisionRecord node
    * @return List
    */
    public List getRevisionRecordList();

   /**
    * Create And Return the child RevisionRecord node
    * @return RevisionRecord
    */
    public RevisionRecord addRevisionRecord();

   /**
    * Remove child RevisionRecord node
    * @return void
    */
    public void removeRevisionRecord(int index);

   /**
    * Remove All the same name's child RevisionRecord node
    * @return void
    */
    public void removeAllRevisionRecord();


}
