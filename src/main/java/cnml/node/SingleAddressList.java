/*
 * Declares the operations of a SingleAddressList node: XPath lookups that return wrapper objects,
 * lists or text, writes by XPath, serialization, text access, a CDATA check, and content
 * replacement with either one CDATA section or parsed markup, each discarding the previous
 * content.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface SingleAddressList{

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


           	/**
           	 * SingleAddressListImpl throws NodeNotFoundException when the path selects no node.
           	 */
           	void setValueByXPath(String nodeXpath, String value) throws CNMLException;


            String asXML();


			String getText();
	
			void setText(String text);

			boolean hasCDATA() throws CNMLException;

           	String getXML();



           	String getXMLText();




			/**
			 * 以一个字符串作为内容。
			 * 注意：原来的内容全部被字符串代替。
			 * */
			void setContentCDATA(String content);

			/**
			 * 以一个HTML字符串作为内容，而不以CDATA的形式放置，这样处理，会使得被本节点包含的HTML直接参与了当前DOM树。
			 * 但是，原来的内容全部被字符串代替。
			 * @throws CNMLException */
			void setContentHTML(String domXML) throws CNMLException;
}
