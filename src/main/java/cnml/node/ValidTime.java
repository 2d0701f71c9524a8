/*
 * Declares the operations of a ValidTime node wrapper: generic XPath reads and writes, plain,
 * CDATA and HTML content, id and eid attributes, and a type code.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * 采用 JAVA 实现 可用时间（ValidTime）节点。
 */

public interface ValidTime
{
	/**
	 * Type codes distinguishing the two forms this node can take.
	 */
	public final int DATETIMEMETATYPE	= 0;
	public final int TIMEPOINTTYPE		= 1;

	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String nodeXPath, String content) throws CNMLException;

	public String asXML();

	public String getText();

	public void setText(String text);

	public boolean hasCDATA() throws CNMLException;

	public String getXML();

	public String getXMLText();

	public void setContentCDATA(String text);

	public void setContentHTML(String text) throws CNMLException;

	public String getIdAttr();

	public void setIdAttr(String id);

	public String getEidAttr();

	public void setEidAttr(String eid);

	public boolean validateType();

	/**
	 * Returns one of the codes above for the node's current form.
	 */
	public int getType();

}
