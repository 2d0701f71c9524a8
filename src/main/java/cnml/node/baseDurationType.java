/*
 * Declares a wrapped node holding a duration string, with generic XPath lookups, serialisation,
 * text read and write, and validateType for checking the text.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * 接口类。
 */
public interface baseDurationType extends IDom4jNodeObject
{
	/**
	 * 获取子结点值
	 */

	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	 public String  getValueByXPath(String nodeXPath);	 
	/**
	 * 取结点的XML文本
	 */
  public String  asXML(); 
	
	
		public String getText();
		public void setText(String value);
				public boolean  validateType();
	
}
