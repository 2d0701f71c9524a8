/*
 * Declares the dom4j-backed view of an administration metadata group. It extends IDom4jNodeObject
 * and BaseMetaGroupType and lists, per child element, a get, an add and mostly a remove method,
 * plus id and eid attribute accessors and node-level XPath reads. Id and Status have no remove
 * method here, and every remove method declares CNMLException.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface AdministrationMetaGroupType extends IDom4jNodeObject,BaseMetaGroupType{

	public String getIdAttr();
	public void setIdAttr(String idAttr);
	public String getEidAttr();
	public void setEidAttr(String eidAttr);
	
    /**
     * Only the node and single-value XPath readers and asXML are redeclared here; any other XPath
     * methods an implementation needs come from the extended interfaces, if they declare them.
     */
    public Object getNodeByXPath(String nodeXPath);
    public List getNodesByXPath(String nodeXPath);
    public String getValueByXPath(String nodeXPath);
    public String asXML();

	public MetaItemNotes getMetaItemNotes();
	/**
	 * The throws clause lets implementations report a failed removal as a checked CNMLException,
	 * which callers must catch or declare.
	 */
	public void removeMetaItemNotes() throws CNMLException;
	public MetaItemNotes addMetaItemNotes();

	public Id getId();
	public Id addIdOf();
	public Id addId();
	public Id addIdOfStringMetaType();
	public Id addIdOfstring();

	public Status getStatus();
	public Status addStatusOf();
	public Status addStatus();
	public Status addStatusOfStringMetaType();

	public Provider getProvider();
	public void removeProvider() throws CNMLException;
	public Provider addProvider();

	public OriginalItemIds getOriginalItemIds();
	public void removeOriginalItemIds() throws CNMLException;
	public OriginalItemIds addOriginalItemIds();

	public FirstCreateTime getFirstCreateTime();
	public void removeFirstCreateTime() throws CNMLException;
	public FirstCreateTime addFirstCreateTime();

	public CurrentRevisionTime getCurrentRevisionTime();
	public void removeCurrentRevisionTime() throws CNMLException;
	public CurrentRevisionTime addCurrentRevisionTime();

	public ProcessPriority getProcessPriority();
	public void removeProcessPriority() throws CNMLException;
	public ProcessPriority addProcessPriority();

	public Urgency getUrgency();
	public void removeUrgency() throws CNMLException;
	public Urgency addUrgency();

	public Importance getImportance();
	public void removeImportance() throws CNMLException;
	public Importance addImportance();

	public ConfidentialLevel getConfidentialLevel();
	public void removeConfidentialLevel() throws CNMLException;
	public ConfidentialLevel addConfidentialLevel();

	public ValidTime getValidTime();
	public void removeValidTime() throws CNMLException;
	public ValidTime addValidTime();

	public InvalidTime getInvalidTime();
	public void removeInvalidTime() throws CNMLException;
	public InvalidTime addInvalidTime();

	public RevisionRecords getRevisionRecords();
	public void removeRevisionRecords() throws CNMLException;
	public RevisionRecords addRevisionRecords();

}
