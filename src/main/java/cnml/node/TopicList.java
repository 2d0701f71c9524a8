package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 *表示一个列表包含的信息，以树的形式组织
 *
 */
public interface TopicList {
	/**
	 * These are the values getType is expected to return for the two list kinds.
	 */
	public static final int TOPICLISTTYPE = 0;
	public static final int BASETOPICLISTTYPE = 1;

	/**
	 *根据XPath查找节点，可能返回的是IDom4jNodeObject接口的任何一个派生接口
	 *@return 当前节点的XPath所指向的节点
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 *根据XPath获取所有节点
	 *@return 一个节点的List
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 *根据XPath获取节点的字符串
	 *@return 一个节点字符串
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * 根据XPath获取所有节点的字符串
	 * @return 一个节点字符串数组的List
	 */
	public List getValuesByXPath(String nodeXPath);

	/**
	 *获取当前节点的唯一XPath
	 *@return 返回当前节点的唯一XPath
	 */
	public String getXPath();

	/**
	 *根据XPath设置节点的字符串
	 *@param nodeXPath 指定查询的XPath
	 *@param text 设置的字符串
	 *@exception CNMLException xpath不能查询到符合条件的节点
	 */
	public void setValueByXPath(String nodeXPath,
			String text) throws CNMLException;

	/**
	 *返回当前节点的字符串
	 */
	public String asXML();

	//attr

	/**
	 *获取属性uri
	 */
	public String getUriAttr();

	/**
	 *设置属性uri
	 */
	public void setUriAttr(String uri);

	/**
	 *获取属性domain
	 */
	public String getDomainAttr();

	/**
	 *设置属性domain
	 */
	public void setDomainAttr(String domain);

	/**
	 *获取属性id
	 */
	public String getIdAttr();

	/**
	 *设置属性id
	 */
	public void setIdAttr(String id);

	/**
	 *获取属性eid
	 */
	public String getEidAttr();

	/**
	 *设置属性eid
	 */
	public void setEidAttr(String eid);

	/**
	 * Indexes passed to the indexed methods are zero-based, following the convention used by the
	 * node classes.
	 */
	public Import getImport(int index);
	public List getImportList();
	public Import addImport();
	public void removeImport(int index);
	public void removeAllImport();

	public Topics getTopics();
	public Topics createTopics();

	/**
	 * The create, add and get forms for Topics and Relations all operate on the child element of
	 * that name.
	 */
	public Relations getRelations();
	public Relations createRelations();
	public Relations addRelationsOfEntityContentsRelationType();
	public void removeRelations();

	public Topics addTopics();
	public Relations addRelations();

	/**
	 *@return 返回本节点的实际类型
	 */
	public int getType();
}
