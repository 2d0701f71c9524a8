/*
 * Declares the SubjectCodes element API: generic XPath reads and writes, the id and eid
 * attributes, and an indexed, addable and removable collection of SubjectCode children.
 * SubjectCodesImpl implements it over a dom4j node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface SubjectCodes {

	public abstract Object getNodeByXPath(String nodeXPath);

	public abstract List getNodesByXPath(String nodeXPath);

	public abstract String getValueByXPath(String nodeXPath);

	public abstract List getValuesByXPath(String nodeXPath);

	public abstract String getXPath();

	public abstract void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	public abstract String asXML();

	public abstract String getIdAttr();

	public abstract void setIdAttr(String id);

	public abstract String getEidAttr();

	public abstract void setEidAttr(String eid);

	/**
	 * In SubjectCodesImpl the index is zero-based, and an out-of-range index gives null.
	 */
	public abstract SubjectCode getSubjectCode(int index);

	public abstract List getSubjectCodeList();

	public abstract SubjectCode addSubjectCode();

	public abstract void removeSubjectCode(int index);

	public abstract void removeAllSubjectCode();
}
