/*
 * Declares a RoleSet node wrapper: the same generic XPath, path and XML methods as Role, a name
 * attribute, and index-based access to its Role children, including add, remove by index and
 * remove-all.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface RoleSet
{

    public Object getNodeByXPath( String nodeXPath );

    public List getNodesByXPath( String nodeXPath );

    public String getValueByXPath( String nodeXPath );

    public List getValuesByXPath( String nodeXPath );

    public String getXPath();

    public void setValueByXPath( String nodeXPath, String value ) throws CNMLException;

    public String asXML();

    public String getNameAttr();

    public void setNameAttr( String value );

    public Role getRole( int index );

    public List getRoleList();

    public Role addRole();

    public void removeRole( int index );

    public void removeAllRole();

}
