/*
 * Declares the advertisement item view of a CNML node: generic XPath lookups and serialization,
 * plus access to a MetaInfo child and get, add and remove operations for Operations, Contents and
 * Relations children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface AdvertisementItemType extends EntityItemType, IDom4jNodeObject {

	public abstract Object getNodeByXPath(String nodeXPath);

	public abstract List getNodesByXPath(String nodeXPath);

	public abstract String getValueByXPath(String nodeXPath);

	public abstract String asXML();

	public abstract MetaInfo getMetaInfo();

	public abstract MetaInfo addMetaInfo();

	public abstract Operations getOperations();

	/**
	 * Removal methods may throw CNMLException; the getters and adders declare no checked
	 * exception.
	 */
	public abstract void removeOperations() throws CNMLException;

	public abstract Operations addOperations();

	public abstract Contents getContents();

	public abstract void removeContents() throws CNMLException;

	public abstract Contents addContents();

	public abstract Relations getRelations();

	public abstract void removeRelations() throws CNMLException;

	public abstract Relations addRelations();

}
