/*
 * Declares the operations on an audio quality node: the shared XPath helpers, accessors for four
 * attributes, indexed access to repeated Name and Description children, and an int type code.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface AudioQuality{
/**
 * Three named int codes, 0 to 2, of the same type as the result of getType.
 */
public static final int TOPICUSEMETATYPE = 0;
public static final int TOPICUSETYPE = 1;
public static final int BASETOPICTYPE = 2;
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
	public String asXML();
	public String getSchemeAttr();
	public void setSchemeAttr(String schemeAttr);
	public String getTopicRefAttr();
	public void setTopicRefAttr(String topicRefAttr);
	public String getIdAttr();
	public void setIdAttr(String idAttr);
	public String getEidAttr();
	public void setEidAttr(String eidAttr);
	/**
	 * Name children are addressed by index and can be added empty, with a chosen type, or with
	 * text set at creation.
	 */
	public Name getName(int index);
	public String getNameText(int index);
	public List getNameTextList();
	public List getNameList();
	public Name addName();
	public Name addNameOfNameComponentType();
	public Name addNameOfLocalStringMetaType();
	public Name addNameWithText(String text);
	public void removeName(int index);
	public void removeAllName();
	/**
	 * Description children mirror the Name methods one for one.
	 */
	public Description getDescription(int index);
	public String getDescriptionText(int index);
	public List getDescriptionTextList();
	public List getDescriptionList();
	public Description addDescription();
	public Description addDescriptionOfNameComponentType();
	public Description addDescriptionOfLocalStringMetaType();
	public Description addDescriptionWithText(String text);
	public void removeDescription(int index);
	public void removeAllDescription();
	public int getType();
}
