/*
 * Declares the operations on a process metadata group element. These cover reading and writing its
 * id and eid attributes, generic XPath lookups and serialisation, and getting and adding its
 * MetaItemNotes and ProcessMetadata children. Removal is offered only for MetaItemNotes.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface ProcessMetaGroupType extends IDom4jNodeObject,
		BaseMetaGroupType {

	public java.lang.String getIdAttr();

	public void setIdAttr(java.lang.String idName);

	public java.lang.String getEidAttr();

	public void setEidAttr(java.lang.String eidName);

	public java.lang.Object getNodeByXPath(java.lang.String nodeXPath);

	public List getNodesByXPath(java.lang.String nodeXPath);

	public java.lang.String getValueByXPath(java.lang.String nodeXPath);

	public java.lang.String asXML();

	public MetaItemNotes getMetaItemNotes();

	public void removeMetaItemNotes() throws CNMLException;

	public MetaItemNotes addMetaItemNotes();

	public ProcessMetadata getProcessMetadata();

	public ProcessMetadata addProcessMetadataOfProcessMetadataType();

	public ProcessMetadata addProcessMetadata();

}
