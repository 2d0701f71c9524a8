/*
 * Declares the operations of a node that holds Principal children. These are XPath lookups and
 * text edits relative to the node, id and eid attribute access, and indexed get, add and remove of
 * Principal children. Three add variants preset the principal's kind.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface AuthorizedUser
{

    public abstract Object getNodeByXPath(String nodeXPath);

    public abstract List getNodesByXPath(String nodeXPath);

    public abstract String getValueByXPath(String nodeXPath);

    public abstract List getValuesByXPath(String nodeXPath);

    public abstract String getXPath();

    public abstract void setValueByXPath(String nodeXPath, String text)
                throws CNMLException;

    public abstract String asXML();

    public abstract String getIdAttr();

    public abstract void setIdAttr(String id);

    public abstract String getEidAttr();

    public abstract void setEidAttr(String eid);

    /**
     * The index is zero-based; the result is null when no such child exists.
     */
    public abstract Principal getPrincipal(int index);

    public abstract List getPrincipalList();

    public abstract Principal addPrincipal();

    public abstract Principal addPrincipalOfPersonGroupType();

    public abstract Principal addPrincipalOfPersonType();

    public abstract Principal addPrincipalOfOrganizationType();

    public abstract void removePrincipal(int index);

    public abstract void removeAllPrincipal();

}
