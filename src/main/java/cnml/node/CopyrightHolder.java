/*
 * Declares the API of a node wrapper whose children are Principal entries: generic XPath reading
 * and writing, serialisation, the id and eid attributes, and indexed access, listing, adding and
 * removal of Principal children.
 */
package cnml.node;

public interface CopyrightHolder {


	public java.lang.Object getNodeByXPath (java.lang.String nodeXPath );

	public java.util.List getNodesByXPath (java.lang.String nodeXPath );

	public java.lang.String getValueByXPath (java.lang.String nodeXPath );

	public java.util.List getValuesByXPath (java.lang.String nodeXPath );

	public java.lang.String getXPath () ;

	public void setValueByXPath (java.lang.String nodeXPath , java.lang.String text )  throws cnml.apiengine.baseException.CNMLException ;

	public java.lang.String asXML () ;

	public java.lang.String getIdAttr () ;

	public void setIdAttr (java.lang.String id );

	public java.lang.String getEidAttr () ;

	public void setEidAttr (java.lang.String eid );

	public cnml.node.Principal getPrincipal (int index ) ;

	public java.util.List getPrincipalList () ;

	public cnml.node.Principal addPrincipal () ;

	/**
	 * Besides plain addPrincipal, three add methods name a type: PersonGroupType, PersonType and
	 * OrganizationType.
	 */
	public cnml.node.Principal addPrincipalOfPersonGroupType () ;

	public cnml.node.Principal addPrincipalOfPersonType () ;

	public cnml.node.Principal addPrincipalOfOrganizationType () ;

	public void removePrincipal (int index );

	public void removeAllPrincipal () ;


}
