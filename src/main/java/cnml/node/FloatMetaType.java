package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Typed view of a float-valued node; implementations read and write through one bound dom4j node.
 */
public interface FloatMetaType  extends IDom4jNodeObject 
{
	/**
	 * 返回id属性(子节点)
	 */
	 String getIdAttr();
	
	/**
	 * 设置id属性(子节点)
	 */
	 void setIdAttr(String value);

	/**
	 * 返回eid属性(子节点)
	 */
	 String getEidAttr();
	
	/**
	 * 设置eid属性(子节点)
	 */
	 void setEidAttr(String value);

	/**
	 *  通过节点名称获取其下子节点
	 */
	 Object getNodeByXPath(String nodeXPath );
	
	/**
	 *  通过节点名获得该节点下的所有子节点的集合，包括自身
	 */
	 List getNodesByXPath(String nodeXPath);
	
	/**
	 *  通过节点名称获取其text
	 */
	 String getValueByXPath(String nodeXPath );

	/**
	 * 取得该节点及子节点所有信息 
	 * @return String 
	 */
	public String asXML();

	/**
	 * 获取该节点的内容
	 * @return String 
	 */
	public String getText();

	/**
	 * 设置该节点的内容
	 * @return void
	 */
	public void setText(String text);
	
	/**
	 * 校验文本内容
	 * @return boolean 返回true为校验成功。否则返回false
	 */
	public boolean validateType();
}
