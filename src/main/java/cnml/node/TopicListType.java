/*
 * Declares what a topic-list wrapper offers over its dom4j node: generic XPath lookups and
 * serialization, an indexed Import collection, single Topics and Relations children, and the uri,
 * domain, id and eid attributes. TopicListTypeImpl reads Import indexes as zero-based.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface TopicListType extends IDom4jNodeObject,BaseTopicListType {

Object getNodeByXPath(String nodeXPath);

List getNodesByXPath(String nodeXPath);

String getValueByXPath(String nodeXPath);

String asXML();

List getImportList();
	Import getImport(int index);
	void removeImport(int index);
	Import addImport();

Topics getTopics();
	Topics addTopics();

public void removeRelations() throws CNMLException;
	Relations getRelations();
	Relations addRelations();




String getUriAttr();

void setUriAttr(String uri);




String getDomainAttr();

void setDomainAttr(String domain);




String getIdAttr();

void setIdAttr(String id);




String getEidAttr();

void setEidAttr(String eid);


	
}
