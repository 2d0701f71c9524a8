/*
 * Declares the MediaFlag node operations: relative XPath lookups of wrapped nodes and text,
 * writing by path, text, CDATA and parsed-markup content, id and eid attributes, and validateType.
 * MediaFlagImpl implements it over a dom4j Node.
 */
package cnml.node;

import java.util.List;

public interface MediaFlag {
	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public java.util.List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String nodeXPath, String text)
			throws cnml.apiengine.baseException.CNMLException;

	public String asXML();

	public String getText();

	public void setText(String text);

	public boolean hasCDATA()
			throws cnml.apiengine.baseException.CNMLException;

	public String getXML();

	public String getXMLText();

	public void setContentCDATA(String content);

	/**
	 * setContentHTML, setValueByXPath and hasCDATA alone carry the checked CNMLException, so
	 * callers handle it only for those three.
	 */
	public void setContentHTML(String domXML)
			throws cnml.apiengine.baseException.CNMLException;

	public String getIdAttr();

	public void setIdAttr(String id);

	public String getEidAttr();

	public void setEidAttr(String eid);

	public boolean validateType();

}
