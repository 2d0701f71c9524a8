/*
 * Declares typed access to a wrapped dom4j node, extending IDom4jNodeObject so implementers carry
 * that node, with get, list, add and remove operations for Telephone, Fax, Email and URL children.
 * It omits the remove-all methods and the XPath setter found on ElectronicAddress.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface ElectronicAddressType extends IDom4jNodeObject{
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public String asXML();

	public List getTelephoneList();
	public Telephone getTelephone(int index);
	public void removeTelephone(int index);
	public Telephone addTelephone();

	public List getFaxList();
	public Fax getFax(int index);
	public void removeFax(int index);
	public Fax addFax();

	public List getEmailList();
	public Email getEmail(int index);
	public void removeEmail(int index);
	public Email addEmail();

	public List getURLList();
	public URL getURL(int index);
	public void removeURL(int index);
	public URL addURL();
}
