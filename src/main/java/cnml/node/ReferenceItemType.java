/*
 * Declares access to a reference item held in a dom4j node: generic XPath lookups and
 * serialization, getting and adding MetaInfo, getting, adding and removing Operations and
 * Contents, and reading and writing the Id and Eid attributes.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface ReferenceItemType extends IDom4jNodeObject, AbstractItemType {

	Object getNodeByXPath(String nodeXPath);

	List getNodesByXPath(String nodeXPath);

	String getValueByXPath(String nodeXPath);

	String asXML();

	MetaInfo getMetaInfo();

	MetaInfo addMetaInfo();

	Operations getOperations();

	void removeOperations() throws CNMLException;

	Operations addOperations();

	Contents getContents();

	void removeContents() throws CNMLException;

	Contents addContents();

	String getIdAttr();

	void setIdAttr(String value);

	String getEidAttr();

	void setEidAttr(String value);
}
