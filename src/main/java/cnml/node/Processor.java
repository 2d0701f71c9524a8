/*
 * Declares the operations of a Processor node: XPath reads and writes relative to the node,
 * serialisation, get/set pairs for its attributes, and index-based access to its Organization and
 * Person children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Processor {
	public Object getNodeByXPath(final String nodeXPath);
	public List getNodesByXPath(final String nodeXPath);
	public String getValueByXPath(final String nodeXPath);
	public List getValuesByXPath(final String nodeXPath);
	public String getXPath();
	/**
	 * May throw CNMLException; callers must handle it.
	 */
	public void setValueByXPath(final String nodeXPath,
			final String value) throws CNMLException;
	public String asXML();

	//属性处理Attribute Manager
	public String getDidAttr();
	public void setDidAttr(String Did);
	public String getEidAttr();
	public void setEidAttr(String Eid);
	public String getSpecifiedByAttr();
	public void setSpecifiedByAttr(String SpecifiedBy);
	public String getImportanceAttr();
	public void setImportanceAttr(String Importance);
	public String getConfidenceAttr();
	public void setConfidenceAttr(String Confidence);
	public String getHowPresentAttr();
	public void setHowPresentAttr(String HowPresent);
	public String getDateTimeAttr();
	public void setDateTimeAttr(String DateTime);

	//子节点处理Son Node Manager
	//Organization
	public Organization getOrganization(int index);
	public List getOrganizationList();
	/**
	 * Returns the newly added child, so the caller can fill it in.
	 */
	public Organization addOrganization();
	/**
	 * Takes a position in the same order as getOrganizationList.
	 */
	public void removeOrganization(int index);
	public void removeAllOrganization();
	//Person
	public Person getPerson(int index);
	public List getPersonList();
	/**
	 * Person children are handled the same way as Organization children.
	 */
	public Person addPerson();
	public void removePerson(int index);
	public void removeAllPerson();
}
