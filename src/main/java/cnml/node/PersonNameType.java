package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

/**
 * Typed access to a person-name node. Each name part (NameTitle, FullName, GivenName, FamilyName,
 * Numeration) can repeat and is reached by its position among children of that kind.
 */
public interface PersonNameType extends IDom4jNodeObject {

	//Get value of the 'DateFrom' attribute of current node.
	public String getDateFromAttr() ;
	/**
	 * The attribute setters write the attribute on the current node.
	 */
	public void setDateFromAttr(String dateFrom) ;
	
	//Get value of the 'DateTo' attribute of current node.
	public String getDateToAttr() ;
	public void setDateToAttr(String dateTo) ;
	
	//Get value of the 'Kind' attribute of current node.
	public String getKindAttr() ;
	public void setKindAttr(String kind) ;
	
	//Get value of the 'Lang' attribute of current node.
	public String getLangAttr() ;
	public void setLangAttr(String lang) ;
	
	//Returns the first node meet the conditions specified by the xpath
	public Object getNodeByXPath(String nodeXPath) ;
	
	//Returns the all of the node meet the conditions specified by the xpath
	public List getNodesByXPath(String nodeXPath) ;
	
	//Returns the first node value meet the conditions specified by the xpath
	public String getValueByXPath(String nodeXPath) ;
	
	//Returns current node as xml string
	public String asXML() ;
	/**
	 * This lists the NameTitle children in document order. The index used by getNameTitle and
	 * removeNameTitle refers to a position in this list.
	 */
	public List getNameTitleList() ;
	public NameTitle getNameTitle(int index) ;
	public void removeNameTitle(int index) ;
	
	public NameTitle addNameTitle() ;
	/**
	 * The OfNameComponentType and OfLocalStringMetaType variants add the same NameTitle child in
	 * the shape of that named type.
	 */
	public NameTitle addNameTitleOfNameComponentType() ;
	public NameTitle addNameTitleOfLocalStringMetaType() ;
	public List getFullNameList() ;
	public FullName getFullName(int index) ;
	/**
	 * The index counts only FullName children, not all children of the node.
	 */
	public void removeFullName(int index) ;
	
	public FullName addFullName() ;
	public FullName addFullNameOfNameComponentType() ;
	public FullName addFullNameOfLocalStringMetaType() ;
	public List getGivenNameList() ;
	/**
	 * The index counts only GivenName children.
	 */
	public GivenName getGivenName(int index) ;
	public void removeGivenName(int index) ;
	
	public GivenName addGivenName() ;
	public GivenName addGivenNameOfNameComponentType() ;
	public GivenName addGivenNameOfLocalStringMetaType() ;
	public List getFamilyNameList() ;
	/**
	 * The index counts only FamilyName children.
	 */
	public FamilyName getFamilyName(int index) ;
	public void removeFamilyName(int index) ;
	
	public FamilyName addFamilyName() ;
	public FamilyName addFamilyNameOfNameComponentType() ;
	public FamilyName addFamilyNameOfLocalStringMetaType() ;
	public List getNumerationList() ;
	public Numeration getNumeration(int index) ;
	public void removeNumeration(int index) ;
	
	/**
	 * Numeration has a single add method, unlike the other name parts, which also offer typed
	 * variants.
	 */
	public Numeration addNumeration() ;
	
}
