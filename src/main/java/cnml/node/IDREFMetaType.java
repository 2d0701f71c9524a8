package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Wrapper contract for an element that carries id and eid attributes along with text content.
 */
public interface IDREFMetaType extends IDom4jNodeObject{
	/** DOM Get Attr */
	public String getIdAttr();
	/** DOM Set Attr */
	public void setIdAttr(String id);
	/** DOM Get Attr */
	public String getEidAttr();
	/** DOM Set Attr */
	public void setEidAttr(String eid);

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
	 * Returns the text of the first node matched, or null when nothing matches.
	 */
	public String getValueByXPath(String nodeXPath);
	/**
	 * DOM Get asXML
	 */
	public String asXML();
	public String getText();
	public void setText(String text);
	/**
	 * True only when text exists and passes the type's pattern check.
	 */
	public boolean validateType();
}
