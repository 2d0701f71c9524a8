package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Node wrapper for a Column element holding repeated Name and Description children plus scheme,
 * topicRef and howPresent attributes.
 */
public interface Column{

	/**
	 * get the DOM-node by XPATH
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @return The DOM-node, may be null.
	 */
	public Object getNodeByXPath(String nodeXPath);
	

	/**
	 * get the DOM-nodes list by XPATH
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @return The DOM-nodes List, may be null.
	 */
	public List getNodesByXPath(String nodeXPath);

	
	/**
	 * get the string value of the node by XPath
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @return The Node-String-Value, may be null.
	 */
	public String getValueByXPath(String nodeXPath);

	/**
	 * get the string value of the node set by XPath
	 * @param nodeXPath The XPath of this element in the XML document.
	 * @return The Node-String-Value-List, may be null.
	 */
	public List getValuesByXPath(String nodeXPath);
	
	
	public String getXPath();
	
	
	public void setValueByXPath(String nodeXPath,String value) 	throws CNMLException;
	
	
	public String asXML();

	public String getSchemeAttr();
	
	public void setSchemeAttr(String scheme);
	
	public String getTopicRefAttr();
	
	public void setTopicRefAttr(String topicRef);
	
	public String getHowPresentAttr();
	
	public void setHowPresentAttr(String howPresent);
	
	
	/**
	 * The index selects among the Name children in document order; behaviour for an out-of-range
	 * index depends on the implementation.
	 */
	public Name getName(int index);
	
	public String getNameText(int index);
	
	public List getNameTextList();

	public List getNameList();

	
	/**
	 * Each add variant appends a new Name child; the suffixed ones create it with the named
	 * content type, and addNameWithText also sets its text.
	 */
	public Name addName();
	public Name addNameOfNameComponentType();
	public Name addNameOfLocalStringMetaType();
	public Name addNameWithText(String text);

	
	public void removeName(int index);
	/**
	 * Removes every Name child; removeName removes only the one at the given index, shifting later
	 * indexes down.
	 */
	public void removeAllName();
	
	public Description getDescription(int index);
	
	public String getDescriptionText(int index);
	
	public List getDescriptionTextList();

	public List getDescriptionList();

	
	/**
	 * Same pattern as the Name methods, applied to Description children.
	 */
	public Description addDescription();
	public Description addDescriptionOfNameComponentType();
	public Description addDescriptionOfLocalStringMetaType();
	public Description addDescriptionWithText(String text);

	
	public void removeDescription(int index);
	public void removeAllDescription();
	
}
