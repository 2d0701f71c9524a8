/*
 * Declares the view over a product element: its productID attribute, generic path queries and
 * serialization, and get, add and remove methods for single Notes, ProductName, Columns and
 * SendSequence children, where ProductName has only get and add.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface ProductType extends IDom4jNodeObject
{
	public String getProductIDAttr();

	public void setProductIDAttr(String productID);

	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public String asXML();

	public Notes getNotes();

	/**
	 * Only the remove methods declare CNMLException.
	 */
	public void removeNotes() throws CNMLException;

	public Notes addNotes();

	public ProductName getProductName();

	public ProductName addProductName();

	public Columns getColumns();

	public void removeColumns() throws CNMLException;

	public Columns addColumns();

	public SendSequence getSendSequence();

	public void removeSendSequence() throws CNMLException;

	public SendSequence addSendSequence();

}
