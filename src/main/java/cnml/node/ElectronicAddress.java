/*
 * Declares the operations on an electronic address element: generic XPath reads and writes,
 * serialization, and indexed get, list, add and remove operations for its Telephone, Fax, Email
 * and URL children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface ElectronicAddress{
	public Object getNodeByXPath(String nodeXPath);
	public List getNodesByXPath(String nodeXPath);
	public String getValueByXPath(String nodeXPath);
	public List getValuesByXPath(String nodeXPath);
	public String getXPath();
	/**
	 * Declared to throw CNMLException, which the shown implementation raises when the path matches
	 * nothing.
	 */
	public void setValueByXPath(String nodeXPath,String text)throws CNMLException;
	public String asXML();
	public Telephone getTelephone(int index);
	public List getTelephoneList();
	public Telephone addTelephone();
	public void removeTelephone(int index);
	public void removeAllTelephone();
	public Fax getFax(int index);
	public List getFaxList();
	public Fax addFax();
	public void removeFax(int index);
	public void removeAllFax();
	public Email getEmail(int index);
	public List getEmailList();
	public Email addEmail();
	public void removeEmail(int index);
	public void removeAllEmail();
	public URL getURL(int index);
	public List getURLList();
	public URL addURL();
	public void removeURL(int index);
	public void removeAllURL();
}
