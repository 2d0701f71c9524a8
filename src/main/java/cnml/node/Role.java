/*
 * Declares a Role node wrapper: generic XPath reads and writes relative to the node, its XML form
 * and unique path, and get and set pairs for its idref, xpath and href attributes.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Role
{

    public Object getNodeByXPath( String nodeXPath );

    public List getNodesByXPath( String nodeXPath );

    public String getValueByXPath( String nodeXPath );

    public List getValuesByXPath( String nodeXPath );

    public String getXPath();

    public void setValueByXPath( String nodeXPath, String value ) throws CNMLException;

    public String asXML();

    public String getIdrefAttr();

    public void setIdrefAttr( String value );

    public String getXpathAttr();

    public void setXpathAttr( String value );

    public String getHrefAttr();

    public void setHrefAttr( String value );

}
