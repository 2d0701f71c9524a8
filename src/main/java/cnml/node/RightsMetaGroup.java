package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface RightsMetaGroup {

	/**
	 * These are the codes returned by getType, and interface fields are implicitly static and
	 * final.
	 */
	public  final int RIGHTSMETAGROUPTYPE = 0;
	public  final int BASEMETAGROUPTYPE = 1;


	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath, String value) throws CNMLException;
	public String asXML();
	public String getIdAttr();
	public void setIdAttr(String id);
	public String getEidAttr();
	public void setEidAttr(String eid);
	public MetaItemNotes getMetaItemNotes();
	public MetaItemNotes createMetaItemNotes();
	public void removeMetaItemNotes();
	public CopyrightHolder getCopyrightHolder();
	public CopyrightHolder createCopyrightHolder();
	public void removeCopyrightHolder();
	public CopyrightLevel getCopyrightLevel();
	public CopyrightLevel createCopyrightLevel();
	public void removeCopyrightLevel();
	public CopyrightDeclare getCopyrightDeclare();
	public String getCopyrightDeclareText();
	public CopyrightDeclare createCopyrightDeclare();
	public CopyrightDeclare createCopyrightDeclareWithText(String text);
	public void setCopyrightDeclareText(String text);
	/**
	 * The typed add forms mirror the name builders on Revisor, one per content type.
	 */
	public CopyrightDeclare addCopyrightDeclareOfNameComponentType();
	public CopyrightDeclare addCopyrightDeclareOfLocalStringMetaType();
	public void removeCopyrightDeclare();
	public AuthorizedUsageInfo getAuthorizedUsageInfo();
	public AuthorizedUsageInfo createAuthorizedUsageInfo();
	public void removeAuthorizedUsageInfo();
	/**
	 * Each child element also has an add form alongside its get, create and remove calls.
	 */
	public MetaItemNotes addMetaItemNotes();
	public CopyrightHolder addCopyrightHolder();
	public CopyrightLevel addCopyrightLevel();
	public CopyrightDeclare addCopyrightDeclare();
	public AuthorizedUsageInfo addAuthorizedUsageInfo();
	public int getType();

}
