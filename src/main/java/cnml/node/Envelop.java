package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Java content interface for Envelop complex type.
 */
public interface Envelop
{

    
    
    

    /**
     * 相对路径定位
     * 
     * @param nodeXPath
     *            String 节点路径表达式
     * @return Object 节点对象，包括NodeObject或String，是否是NodeObject通过返回值的Class来判断
     */
    Object 
        getNodeByXPath(String nodeXPath);


    /**
     * 相对路径定位
     * 
     * @param nodeXPath
     *            String 节点路径表达式
     * @return List[Object] 多个节点对象，每个节点对象包括NodeObject或String，是否是NodeObject通过返回值的Class来判断。
     *         若无节点对象，则List大小为0。
     */
    List 
        getNodesByXPath(String nodeXPath);


    /**
     * 相对路径定位
     * 
     * @param nodeXPath
     *            String 节点路径表达式
     * @return String 文本属性，若有多个属性，则只取第一个属性的值。
     */
    String 
        getValueByXPath(String nodeXPath);
        
    
    /**
     * 相对路径定位
     * 
     * @param nodeXPath
     *            String 节点路径表达式
     * @return List 节点值链表
     */
    List 
        getValuesByXPath(String nodeXPath);
    
    
    /**
     * 返回这个节点的XPath值
     * 
     * @return string XPath
     */
    String
    	getXPath();




    /**
     * 相对路径定位，用于赋值
     * 
     * @param nodeXPath
     *            String 节点路径表达式
     * @param value
     *            String 要设置的值
     */
    void 
        setValueByXPath(String nodeXPath, String value)
        throws CNMLException ;


    /**
     * 如果该节点存在，将该节点对应的xml子树打印出来。
     * 
     * @return String 此nodeObject的xML格式字符块，若此node不在xml文件中，则返回null
     */
    String 
        asXML();


	/**
	 * 返回这个"Envelop.Notes"节点
	 * 
	 * @return 这个"Envelop.Notes"节点
	 */
	Notes 
	  getNotes();


	/**
	 * 创建这个"Envelop.Notes"节点
	 * 
	 * @return 这个"Envelop.Notes"节点
	 */
	Notes 
	  createNotes();


	/**
	 * 删除这个"Envelop.Notes"节点
	 *
	 */
	void 
	  removeNotes();


	/**
	 * 返回这个"Envelop.TransmissionID"节点
	 * 
	 * @return 这个"Envelop.TransmissionID"节点
	 */
	TransmissionID 
	  getTransmissionID();


	/**
	 * 返回这个"Envelop.TransmissionID"节点的值属性
	 * 
	 * @return 这个"Envelop.TransmissionID"节点的值属性
	 */
	String 
	  getTransmissionIDText();


	/**
	 * 创建这个"Envelop.TransmissionID"节点
	 * 
	 * @return 这个"Envelop.TransmissionID"节点
	 */
	TransmissionID 
	  createTransmissionID();


	/**
	 * 创建这个"Envelop.TransmissionID"节点
	 * 
     * @param  text  String类型的"Envelop.TransmissionID"节点的值属性
	 * @return 这个"Envelop.TransmissionID"节点
	 */
	TransmissionID 
	  createTransmissionIDWithText(String text);


	/**
	 * 设置这个"Envelop.TransmissionID"节点的值属性
	 * 
     * @param  text  String类型的"Envelop.TransmissionID"节点的值属性
	 */
	void 
	  setTransmissionIDText(String text);


	/**
	 * 删除这个"Envelop.TransmissionID"节点
	 *
	 */
	void 
	  removeTransmissionID();


	/**
	 * 返回这个"Envelop.SystemId"节点
	 * 
	 * @return 这个"Envelop.SystemId"节点
	 */
	SystemId 
	  getSystemId();


	/**
	 * 创建这个"Envelop.SystemId"节点
	 * 
	 * @return 这个"Envelop.SystemId"节点
	 */
	SystemId 
	  createSystemId();


	/**
	 * 删除这个"Envelop.SystemId"节点
	 *
	 */
	void 
	  removeSystemId();


	/**
	 * 返回这个"Envelop.TransferTime"节点
	 * 
	 * @return 这个"Envelop.TransferTime"节点
	 */
	TransferTime 
	  getTransferTime();


	/**
	 * 创建这个"Envelop.TransferTime"节点
	 * 
	 * @return 这个"Envelop.TransferTime"节点
	 */
	TransferTime 
	  createTransferTime();


	/**
	 * 创建这个"Envelop.TransferTime"节点
	 * 
	 * @return 这个"Envelop.TransferTime"节点
	 */
	TransferTime 
	  addTransferTimeOfDatetimeMetaType();


	/**
	 * 创建这个"Envelop.TransferTime"节点
	 * 
	 * @return 这个"Envelop.TransferTime"节点
	 */
	TransferTime 
	  addTransferTimeOfDateTimeType();


	/**
	 * 返回这个"Envelop.ScheduleTime"节点
	 * 
	 * @return 这个"Envelop.ScheduleTime"节点
	 */
	ScheduleTime 
	  getScheduleTime();


	/**
	 * 创建这个"Envelop.ScheduleTime"节点
	 * 
	 * @return 这个"Envelop.ScheduleTime"节点
	 */
	ScheduleTime 
	  createScheduleTime();


	/**
	 * 创建这个"Envelop.ScheduleTime"节点
	 * 
	 * @return 这个"Envelop.ScheduleTime"节点
	 */
	ScheduleTime 
	  addScheduleTimeOfDatetimeMetaType();


	/**
	 * 创建这个"Envelop.ScheduleTime"节点
	 * 
	 * @return 这个"Envelop.ScheduleTime"节点
	 */
	ScheduleTime 
	  addScheduleTimeOfDateTimeType();


	/**
	 * 删除这个"Envelop.ScheduleTime"节点
	 *
	 */
	void 
	  removeScheduleTime();


	/**
	 * 返回这个"Envelop.SentFrom"节点
	 * 
	 * @return 这个"Envelop.SentFrom"节点
	 */
	SentFrom 
	  getSentFrom();


	/**
	 * 创建这个"Envelop.SentFrom"节点
	 * 
	 * @return 这个"Envelop.SentFrom"节点
	 */
	SentFrom 
	  createSentFrom();


	/**
	 * 创建这个"Envelop.SentFrom"节点
	 * 
	 * @return 这个"Envelop.SentFrom"节点
	 */
	SentFrom 
	  addSentFromOfPersonGroupType();


	/**
	 * 创建这个"Envelop.SentFrom"节点
	 * 
	 * @return 这个"Envelop.SentFrom"节点
	 */
	SentFrom 
	  addSentFromOfPersonType();


	/**
	 * 创建这个"Envelop.SentFrom"节点
	 * 
	 * @return 这个"Envelop.SentFrom"节点
	 */
	SentFrom 
	  addSentFromOfOrganizationType();


	/**
	 * 删除这个"Envelop.SentFrom"节点
	 *
	 */
	void 
	  removeSentFrom();


	/**
	 * 返回这个"Envelop.SentTo"节点
	 * 
	 * @return 这个"Envelop.SentTo"节点
	 */
	SentTo 
	  getSentTo();


	/**
	 * 创建这个"Envelop.SentTo"节点
	 * 
	 * @return 这个"Envelop.SentTo"节点
	 */
	SentTo 
	  createSentTo();


	/**
	 * 返回这个"Envelop.Priority"节点
	 * 
	 * @return 这个"Envelop.Priority"节点
	 */
	Priority 
	  getPriority();


	/**
	 * 创建这个"Envelop.Priority"节点
	 * 
	 * @return 这个"Envelop.Priority"节点
	 */
	Priority 
	  createPriority();


	/**
	 * 创建这个"Envelop.Priority"节点
	 * 
	 * @return 这个"Envelop.Priority"节点
	 */
	Priority 
	  addPriorityOfTopicUseMetaType();


	/**
	 * 删除这个"Envelop.Priority"节点
	 *
	 */
	void 
	  removePriority();


	/**
	 * 返回这个"Envelop.Services"节点
	 * 
	 * @return 这个"Envelop.Services"节点
	 */
	Services 
	  getServices();


	/**
	 * 创建这个"Envelop.Services"节点
	 * 
	 * @return 这个"Envelop.Services"节点
	 */
	Services 
	  createServices();


	/**
	 * 删除这个"Envelop.Services"节点
	 *
	 */
	void 
	  removeServices();


	/**
	 * 返回这个"Envelop.Products"节点
	 * 
	 * @return 这个"Envelop.Products"节点
	 */
	Products 
	  getProducts();


	/**
	 * 创建这个"Envelop.Products"节点
	 * 
	 * @return 这个"Envelop.Products"节点
	 */
	Products 
	  createProducts();


	/**
	 * 删除这个"Envelop.Products"节点
	 *
	 */
	void 
	  removeProducts();




	/**
	 * 创建这个"Envelop.Notes"节点
	 * 
	 * @return 这个"Envelop.Notes"节点
	 */
	Notes 
	  addNotes();

    


	/**
	 * 创建这个"Envelop.TransmissionID"节点
	 * 
	 * @return 这个"Envelop.TransmissionID"节点
	 */
	TransmissionID 
	  addTransmissionID();

    


	/**
	 * 创建这个"Envelop.SystemId"节点
	 * 
	 * @return 这个"Envelop.SystemId"节点
	 */
	SystemId 
	  addSystemId();

    


	/**
	 * 创建这个"Envelop.TransferTime"节点
	 * 
	 * @return 这个"Envelop.TransferTime"节点
	 */
	TransferTime 
	  addTransferTimeOftimePointType();

    


	/**
	 * 创建这个"Envelop.TransferTime"节点
	 * 
	 * @return 这个"Envelop.TransferTime"节点
	 */
	TransferTime 
	  addTransferTime();

    


	/**
	 * 创建这个"Envelop.ScheduleTime"节点
	 * 
	 * @return 这个"Envelop.ScheduleTime"节点
	 */
	ScheduleTime 
	  addScheduleTime();

    


	/**
	 * 创建这个"Envelop.SentFrom"节点
	 * 
	 * @return 这个"Envelop.SentFrom"节点
	 */
	SentFrom 
	  addSentFrom();

    


	/**
	 * 创建这个"Envelop.SentTo"节点
	 * 
	 * @return 这个"Envelop.SentTo"节点
	 */
	SentTo 
	  addSentTo();

    


	/**
	 * 创建这个"Envelop.Priority"节点
	 * 
	 * @return 这个"Envelop.Priority"节点
	 */
	Priority 
	  addPriority();

    


	/**
	 * 创建这个"Envelop.Services"节点
	 * 
	 * @return 这个"Envelop.Services"节点
	 */
	Services 
	  addServices();

    


	/**
	 * 创建这个"Envelop.Products"节点
	 * 
	 * @return 这个"Envelop.Products"节点
	 */
	Products 
	  addProducts();

    

}
