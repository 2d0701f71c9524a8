/*
 * Declares the operations on a Service node: generic XPath reads and writes, the Scheme and
 * TopicRef attributes, and indexed access to Name and Description children with several ways to
 * add them. The type constants let a caller use getType to tell which of two kinds of node an
 * implementation stands for. Name and Description each have matching getters for a single child,
 * its text, a list of texts and a list of wrapper objects.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * Service
 */
public interface Service{
	
	/**
	 * Value that getType reports for a TopicUse node.
	 */
	public final static int TOPICUSETYPE = 0;
	
	/**
	 * The other value that getType can report; the two constants differ, so a caller can compare
	 * the result with either one.
	 */
	public final static int BASETOPICTYPE = 1;

	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String nodeXPath,String text)
		throws CNMLException;

	public String asXML();

	public String getSchemeAttr();

	public void setSchemeAttr(String schemeAttr);

	public String getTopicRefAttr();

	public void setTopicRefAttr(String topicRefAttr);

	public cnml.node.Name getName(int index);

	/**
	 * Returns text directly, as opposed to getName, which returns a wrapper for the child.
	 */
	public String getNameText(int index);

	public List getNameTextList();

	public List getNameList();

	public cnml.node.Name addName();

	public cnml.node.Name addNameOfNameComponentType();

	public cnml.node.Name addNameOfLocalStringMetaType();

	/**
	 * Unlike addName, this variant takes the text for the new child at creation.
	 */
	public cnml.node.Name addNameWithText(String text);

	public void removeName(int index);

	public void removeAllName();


	public cnml.node.Description getDescription(int index);

	/**
	 * Returns text directly, as opposed to getDescription, which returns a wrapper for the child.
	 */
	public String getDescriptionText(int index);

	public List getDescriptionTextList();

	public List getDescriptionList();

	public cnml.node.Description addDescription();

	public cnml.node.Description addDescriptionOfNameComponentType();

	public cnml.node.Description addDescriptionOfLocalStringMetaType();

	public cnml.node.Description addDescriptionWithText(String text);

	public void removeDescription(int index);

	public void removeAllDescription();

	/**
	 * 返回如果是TopicUse则Type为Service.TOPICUSETYPE
	 */
	public int getType();

}
