/*
 * Declares XPath node and value lookup plus XML serialization for a contents node wrapped around
 * dom4j.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface ContentsType extends IDom4jNodeObject {

    public Object getNodeByXPath(String nodeXPath);

    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public String asXML();

}
