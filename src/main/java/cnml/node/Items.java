/*
 * Declares the operations for an element holding Item children: generic XPath reads and writes,
 * serialization, zero-based indexed access, listing and removal, and add methods that create an
 * Item either plain or as one of six named item types.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Items {



	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String nodeXPath,String text) throws CNMLException;

	public String asXML();


	public Item getItem(int index);

	public List getItemList();

	public Item addItem();
	public Item addItemOfAdvertisementItemType();
	public Item addItemOfNewsItemType();
	public Item addItemOfReferenceItemType();
	public Item addItemOfTopicListItemType();
	public Item addItemOfStatisticItemType();
	public Item addItemOfSignatureItemType();

	public void removeItem(int index);

	public void removeAllItem();

}
