/*
 * Declares the contract for a wrapper around one Size element: XPath lookups, text reads and
 * writes and serialisation relative to that element, get and set pairs for four attributes, and
 * indexed lookup, addition and removal of Name and Description children. Each of the two child
 * kinds has a plain add, two typed add variants and an add that sets text in one step. The int
 * constants at the end are type codes for getType.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Size {

	public abstract Object getNodeByXPath(String nodeXPath);
	
	public abstract List getNodesByXPath(String nodeXPath);
	
	public abstract String getValueByXPath(String nodeXPath);
	
	public abstract List getValuesByXPath(String nodeXPath);
	
	public abstract String getXPath();
	
	/**
	 * This is the only method here that declares the checked CNMLException, so callers of text
	 * updates must handle it.
	 */
	public abstract void setValueByXPath(String nodeXPath, String text) throws CNMLException;
	
	public abstract String asXML();
	
	public abstract String getSchemeAttr();
	
	public abstract void setSchemeAttr(String schemeAttr);
	
	public abstract String getTopicRefAttr();
	
	public abstract void setTopicRefAttr(String topicRefAttr);
	
	public abstract String getIdAttr();
	
	public abstract void setIdAttr(String idAttr);
	
	public abstract String getEidAttr();
	
	public abstract void setEidAttr(String eidAttr);
	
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
	
	// define static var
	public static final int TOPICUSEMETATYPE = 0;
	public static final int TOPICUSETYPE = 1;
	public static final int BASETOPICTYPE = 2;
	
	public abstract int getType();	
	
}
