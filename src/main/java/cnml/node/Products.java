/*
 * Declares the view over a products container: generic path queries and updates, serialization,
 * and indexed access to Product children with listing, adding and removal.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Products
{
	public Object getNodeByXPath(String nodeXPath);

	public List getNodesByXPath(String nodeXPath);

	public String getValueByXPath(String nodeXPath);

	public List getValuesByXPath(String nodeXPath);

	public String getXPath();

	public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	public String asXML();

	public Product getProduct(int index);

	public List getProductList();

	public Product addProduct();

	public void removeProduct(int index);

	public void removeAllProduct();

}
