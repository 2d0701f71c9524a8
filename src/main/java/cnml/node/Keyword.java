package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Interface Keyword.
 */
public interface Keyword {
	/**
	 * Gets the node by XPath.
	 * 
	 * @param nodeXPath
	 *            the node XPath
	 * 
	 * @return the node by XPath
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * Gets the nodes by XPath.
	 * 
	 * @param nodeXPath
	 *            the node XPath
	 * 
	 * @return the nodes by XPath
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * Gets the value by XPath.
	 * 
	 * @param nodeXPath
	 *            the node XPath
	 * 
	 * @return the value by XPath
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * Gets the values by XPath.
	 * 
	 * @param nodeXPath
	 *            the node XPath
	 * 
	 * @return the values by XPath
	 */
	public List getValuesByXPath(String nodeXPath);

	/**
	 * Gets the XPath.
	 * 
	 * @return the XPath
	 */
	public String getXPath();

	/**
	 * Sets the value by XPath.
	 * 
	 * @param nodeXPath
	 *            the node XPath
	 * @param value
	 *            the value
	 */
	public void setValueByXPath(String nodeXPath, String value) throws CNMLException;

	/**
	 * As XML.
	 * 
	 * @return the string
	 */
	public String asXML();

	/**
	 * Gets the text.
	 * 
	 * @return the text
	 */
	public String getText();

	/**
	 * Sets the text.
	 * 
	 * @param textStr
	 *            the text string
	 */
	public void setText(String textStr);

	/**
	 * Checks for cdata.
	 * 
	 * @return true, if successful
	 */
	public boolean hasCDATA() throws CNMLException;

	/**
	 * Gets the XML.
	 * 
	 * @return the XML
	 */
	public String getXML();

	/**
	 * Gets the XML text.
	 * 
	 * @return the XML text
	 */
	public String getXMLText();

	/**
	 * Sets the content CDATA.
	 * 
	 * @param cdataStr
	 *            the cdata string
	 */
	public void setContentCDATA(String cdataStr);

	/**
	 * Sets the content html.
	 * 
	 * @param htmlStr
	 *            the html string
	 */
	public void setContentHTML(String htmlStr) throws CNMLException;

	/**
	 * Gets the lang.
	 * 
	 * @return the lang
	 */
	public String getLangAttr();

	/**
	 * Sets the lang.
	 * 
	 * @param langStr
	 *            the lang string
	 */
	public void setLangAttr(String langStr);

	/**
	 * Gets the kind.
	 * 
	 * @return the kind
	 */
	public String getKindAttr();

	/**
	 * Sets the kind.
	 * 
	 * @param kindStr
	 *            the kind string
	 */
	public void setKindAttr(String kindStr);
}
