/*
 * Declares the contract of a CNML node wrapper: generic XPath reads and writes, the scheme,
 * topicRef, id and eid attributes, indexed Name and Description children, and a type code.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * VideoSamplingFormat一般不建议修改,请编制子类进行重载。
 */
public interface VideoSamplingFormat
{
	/**
	 * Type codes that getType can report, one for each type name.
	 */
	public final static int TOPICUSEMETATYPE = 0;

	public final static int TOPICUSETYPE = 1;

	public final static int BASETOPICTYPE = 2;

  Object getNodeByXPath(String nodeXPath);

  List getNodesByXPath(String nodeXPath);

  String getValueByXPath(String nodeXPath);

  List getValuesByXPath(String nodeXPath);

  String getXPath();

  /**
   * Declared to throw CNMLException so an implementation can report a path that matches nothing.
   */
  void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	public abstract String asXML();

	public abstract String getSchemeAttr();

	public abstract void setSchemeAttr(String scheme);

	public abstract String getTopicRefAttr();

	public abstract void setTopicRefAttr(String topicRef);

	public abstract String getIdAttr();

	public abstract void setIdAttr(String id);

	public abstract String getEidAttr();

	public abstract void setEidAttr(String eid);

	/**
	 * The int index of the Name and Description accessors picks, by position, among the children
	 * that share that name.
	 */
	public abstract Name getName(int index);

	public abstract String getNameText(int index);

	public abstract List getNameTextList();

	public abstract List getNameList();

	public abstract Name addName();

	public abstract Name addNameOfNameComponentType();

	public abstract Name addNameOfLocalStringMetaType();

	public abstract Name addNameWithText(String text);

	public abstract void removeName(int index);

	public abstract void removeAllName();

	public abstract Description getDescription(int index);

	public abstract String getDescriptionText(int index);

	public abstract List getDescriptionTextList();

	public abstract List getDescriptionList();

	public abstract Description addDescription();

	public abstract Description addDescriptionOfNameComponentType();

	public abstract Description addDescriptionOfLocalStringMetaType();

	public abstract Description addDescriptionWithText(String text);

	public abstract void removeDescription(int index);

	public abstract void removeAllDescription();

	/**
	 * Returns one of the type codes above for the node's declared type.
	 */
	public abstract int getType();
}
