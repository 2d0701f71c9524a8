/*
 * Declares the operations of a SingleRecipient node: the shared XPath lookup, value, path and
 * serialization methods, plus access to RecipientInfo children by number or as a list, adding and
 * removing them one at a time or all at once, and getting, creating, adding or removing its
 * ProductId.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

///single 节点基本接口
public interface SingleRecipient{


	/**
              * 根据XPath获取节点对象
              **/
    Object getNodeByXPath(String nodeXPath);

   	/**
                 * 根据XPath获取节点集合。
                 **/
   	List getNodesByXPath(String nodeXPath);

   	/**
                 * 根据XPath获取节点值。
                 *该方法只供在设置值和取得值都很简单的文本型节点时使用。
                 **/
   	String getValueByXPath(String nodeXPath);

    List getValuesByXPath(String nodeXPath);


    
    String getXPath();

   	void setValueByXPath(String nodeXpath, String value) throws CNMLException;

   	String asXML();
    
   	
   	RecipientInfo getRecipientInfo(int num);
   	
   	List getRecipientInfoList();
   	
   	RecipientInfo addRecipientInfo();
   	
   	void removeRecipientInfo(int num);
   	
   	void removeAllRecipientInfo();
   	
   	ProductId getProductId();
   	
   	ProductId createProductId();
   	
   	ProductId addProductIdOfTopicUseMetaType();
   	
   	void removeProductId();    	
    	
}
