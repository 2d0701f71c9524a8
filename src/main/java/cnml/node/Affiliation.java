/*
 * Declares the affiliation view of a CNML node: generic XPath reads, writes and serialization,
 * plus get and create methods for an inline Organization or PersonGroup and for reference elements
 * to them, whose text can be read, set or supplied at creation. Only setValueByXPath declares
 * CNMLException.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Affiliation {
	
	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String nodeXPath, String content)
			throws CNMLException;

	public String asXML();

	public Organization getOrganization();

	public Organization createOrganization();

	public OrganizationRef getOrganizationRef();

	public String getOrganizationRefText();

	public OrganizationRef createOrganizationRef();

	/**
	 * The argument is taken as the id text of the new reference element.
	 */
	public OrganizationRef createOrganizationRefWithText(String organizationRef);

	public void setOrganizationRefText(String organizationRef);

	public PersonGroup getPersonGroup();

	public PersonGroup createPersonGroup();

	public PersonGroupRef getPersonGroupRef();

	public String getPersonGroupRefText();

	public PersonGroupRef createPersonGroupRef();

	public PersonGroupRef createPersonGroupRefWithText(String personGroupRef);

	public void setPersonGroupRefText(String personGroupRef);
}
