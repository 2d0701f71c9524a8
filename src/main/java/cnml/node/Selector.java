package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Shared contract for navigating CNML nodes by relative XPath and reading or replacing their
 * content. Lookups report absence by returning null, while setValueByXPath throws.
 */
public interface Selector {
	/**
	 * @param nodeXPath
	 *            The relative path to the current node.
	 * @return Return the corresponding node by a given XPath parameter. return
	 *         null if can't find a node by the given xpath
	 */
	public Object getNodeByXPath(String nodeXPath);

	/**
	 * @param nodeXPath
	 *            The relative path to the current node.
	 * @return Return a list of nodes which are corresponding to the given XPath
	 *         parameter. return null if can't find a node by the given xpath
	 *         node mapped to generated node. e.g. cnml.node.Book;
	 */
	public List getNodesByXPath(String nodeXPath);

	/**
	 * @param nodeXPath
	 *            The relative path to the current node.
	 * @return Return the string value of the corresponding node in the case that
	 *         the corresponding node maybe contains some inline CNML nodes.
	 *         e.g. color="red" id="55"
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * @param nodeXPath
	 *            The relative path to the current node.
	 * @return Return a list of values which are corresponding to a certain node
	 *         In the case that the corresponding node maybe contains some
	 *         inline CNML nodes. e.g. color="red" id="55"
	 */
	public List getValuesByXPath(String nodeXPath);

	/**
	 * @return Return the XPath which can be used to get the current
	 *         corresponding node in the XML file.
	 */
	public String getXPath();

	/**
	 * @param nodeXPath
	 *            Can be null.The relative path to the current node.
	 * @param text
	 * @throws CNMLException
	 */
	public void setValueByXPath(String nodeXPath, String text)
			throws CNMLException;

	// the above methods can impl by inherit from SelectorImpl

	/**
	 * @return Return the whole corresponding XML text of this node. return null
	 *         if can't get it.
	 */
	public String asXML();

	/**
	 * Get simple text.
	 */
	public String getText();

	/**
	 * Replaces the current node's content with plain text, and does nothing when the node cannot
	 * be selected.
	 */
	public void setText(String text);

	/**
	 * True when a direct child of the node is a CDATA section.
	 */
	public boolean hasCDATA() throws CNMLException;

	/**
	 * Returns the node's XML without its own outer tag.
	 */
	public String getXML();

	/**
	 * Returns the node's XML with all tags stripped.
	 */
	public String getXMLText();

	/**
	 * Replaces all content of the node with one CDATA section.
	 */
	public void setContentCDATA(String content);

	/**
	 * Replaces all content with the root element parsed from domXML. Throws CNMLException when the
	 * string does not parse as XML.
	 */
	public void setContentHTML(String domXML) throws CNMLException;
}
