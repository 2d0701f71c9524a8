/*
 * Declares the operations on a postal address node: generic XPath reads and writes relative to the
 * node, a lang attribute, a repeatable list of AddressLine children addressed by index, and one
 * PostingIdentifier child.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

public interface PostalAddress {


	public java.lang.Object getNodeByXPath(String nodeXPath);


	public java.util.List getNodesByXPath(String nodeXPath);


	public java.lang.String getValueByXPath(String nodeXPath);


	public java.util.List getValuesByXPath(String nodeXPath);


	public java.lang.String getXPath();


	public void setValueByXPath(String nodeXPath, java.lang.String text)
																throws CNMLException;


	public java.lang.String asXML();




	public java.lang.String getLangAttr();

	public void setLangAttr(java.lang.String lang);




	public AddressLine getAddressLine(int index);

	public java.lang.String getAddressLineText(int index);

	public java.util.List getAddressLineTextList();

	public java.util.List getAddressLineList();

	public AddressLine addAddressLine();


	public AddressLine addAddressLineOfNameComponentType();


	public AddressLine addAddressLineOfLocalStringMetaType();


	public AddressLine addAddressLineWithText(java.lang.String text);

	public void removeAddressLine(int index);

	public void removeAllAddressLine();



	/**
	 * These PostingIdentifier methods treat it as a single child, so none takes an index, whereas
	 * the AddressLine group is read and removed by position.
	 */
	public PostingIdentifier getPostingIdentifier();

	public java.lang.String getPostingIdentifierText();


	public PostingIdentifier createPostingIdentifier();


	public PostingIdentifier createPostingIdentifierWithText(String text);

	public void setPostingIdentifierText(java.lang.String text);


	public PostingIdentifier addPostingIdentifierOfNameComponentType();


	public PostingIdentifier addPostingIdentifierOfLocalStringMetaType();

	public void removePostingIdentifier();


}
