/*
 * Declares the operations of a SourceInfo node: generic XPath reads and writes relative to the
 * node, and a get, create and remove trio for each of five child elements.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface SourceInfo {
	public Object getNodeByXPath(String nodeXPath);
	@SuppressWarnings("unchecked")
	public List getNodesByXPath(String xpath);
	public String getValueByXPath(String nodeXPath);
	@SuppressWarnings("unchecked")
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	public void setValueByXPath(String nodeXPath,String value) throws CNMLException;
	public String asXML();
	/**
	 * In SourceInfoImpl, get returns null when the child is absent, and create adds a child
	 * without checking for an existing one.
	 */
	public OrginalItemId getOrginalItemId();
	public OrginalItemId createOrginalItemId();
	public void removeOrginalItemId();

	public ItemSource getItemSource();
	public ItemSource createItemSource();
	public void removeItemSource();

	public SourceType getSourceType();
	public SourceType createSourceType();
	public void removeSourceType();

	public SourceItemId getSourceItemId();
	public SourceItemId createSourceItemId();
	public void removeSourceItemId();

	public SendMode getSendMode();
	public SendMode createSendMode();
	public void removeSendMode();

}
