package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * anyURI Meta Type
 */
public interface AnyURIMetaType extends IDom4jNodeObject
{
	/**
	 * 获取id
	 * 
	 * @return String 唯一id
	 */
	public String getIdAttr();

	/**
	 * 设置id
	 * 
	 * @param id
	 *            id
	 */
	public void setIdAttr(String id);

	/**
	 * 获取eid
	 * 
	 * @return String 唯一eid
	 */
	public String getEidAttr();

	/**
	 * 设置eid
	 * 
	 * @param eid
	 *            eid
	 */
	public void setEidAttr(String eid);

	/**
	 * 根据节点名（属性名）获取节点对应对象，该方法用于获取所有节点的子节点
	 * 
	 * @param nodeXPath
	 *            String 节点名称，如"childNode"
	 * @return Object 获取的节点对象
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * 根据节点名（属性名）获取节点对应对象，该方法用于获取所有节点的子节点
	 * 
	 * @param nodeXPath
	 *            String 节点名称，如"childNode"
	 * @return List 获取的附加标签对象列表
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * 获取指定子节点的值
	 * 
	 * @param nodeXPath
	 *            String 指定子节点名
	 * @return String 指定子节点的值
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * 获取当前节点的XML文本
	 * 
	 * @return String 当前节点的XML文本
	 */
	public String asXML();

	/**
	 * 获取当前节点的值
	 * 
	 * @return String 返回当前节点的值
	 */
	public String getText();

	/**
	 * 设置当前节点的值
	 * 
	 * @param text
	 *            待设置的值
	 */
	public void setText(String text);

	/**
	 * 验证给出的数据是否符合正则表达式的定义，只有全部符合才算通过
	 * 
	 * @return boolean 验证是否通过
	 */
	public boolean validateType();

}
