package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Full accessor set for this element: XPath reads and writes, CDATA and HTML content, and id and
 * eid attributes.
 */
public interface ISRC{

	/**
	 * DOM Get
	 * @param nodeXPath xpath节点路径
	 */
	public Object getNodeByXPath(String nodeXPath);
	/**
	 * DOM Get as List
	 * @param nodeXPath xpath节点路径,参考dom4j中selectNodes的用法
	 */
	public List getNodesByXPath(String nodeXPath);
	/**
	 * Returns the text of the first match, or null when nothing matches.
	 */
	public String getValueByXPath(String nodeXPath);
	/**
	 * DOM Get as List
	 * @param nodeXPath xpath节点路径
	 */
	public List getValuesByXPath(String nodeXPath);
	/**
	 * Absolute path of this node from the document root.
	 */
	public String getXPath();
	/**
	 * Throws when the path matches nothing instead of creating the node.
	 */
	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;
	public String asXML();
	public String getText();
	public void setText(String text);
	//目前对象对应的节点是否有CDATA数据
	public boolean hasCDATA()  throws CNMLException;
  //取得完整的XML字符串
	public String getXML();
	//获得没有TAG的字符串内容
	public String getXMLText();
  //设置为CDATA内容
    public void setContentCDATA(String content);
  //设置为HTML
	public void setContentHTML(String domXML) throws CNMLException;
	/** DOM Get Attr */
		public String getIdAttr();
	/** DOM Set Attr */
		public void setIdAttr(String id);
	/** DOM Get Attr */
		public String getEidAttr();
	/** DOM Set Attr */
		public void setEidAttr(String eid);
	/**
	 * True only when text exists and passes the type's check.
	 */
	public boolean validateType();
}
