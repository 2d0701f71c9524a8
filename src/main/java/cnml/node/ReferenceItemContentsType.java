/*
 * Declares the operations on a contents element that lists ItemRef children: generic XPath lookups
 * and serialization, plus listing, indexed access, removal and typed additions of ItemRef entries.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface ReferenceItemContentsType extends IDom4jNodeObject, ContentsType {

	Object getNodeByXPath(String nodeXPath);

	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);

	String asXML();

	List getItemRefList();

	ItemRef getItemRef(int index);

	void removeItemRef(int index);

	ItemRef addItemRef();

	ItemRef addItemRefOfNameComponentType();

	ItemRef addItemRefOfLocalStringMetaType();
}
