/*
 * Declares the operations on a group of contributors: the same XPath, XML and id/eid accessors as
 * a single contributor, plus indexed access, typed creation and removal of Contributor entries.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Contributors {

	Object getNodeByXPath(String nodeXPath);
	List getNodesByXPath(String nodeXPath);
	String getValueByXPath(String nodeXPath);
	List getValuesByXPath(String nodeXPath);
	String getXPath();
	void setValueByXPath(String nodeXPath,String value) throws CNMLException;
	String asXML();
	String getIdAttr();
	void setIdAttr(String value);
	String getEidAttr();
	void setEidAttr(String value);
	Contributor getContributor(int index);
	List getContributorList();
	Contributor addContributor();
	Contributor addContributorOfPersonGroupType();
	Contributor addContributorOfPersonType();
	Contributor addContributorOfOrganizationType();
	void removeContributor(int index);
	void removeAllContributor();
	
}
