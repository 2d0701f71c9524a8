/*
 * Declares how a content-item element is wrapped: its id, eid, href and isEssential attributes are
 * read and set as strings, XPath lookups return wrappers or text, and MetaInfo and DataContent
 * children are fetched, removed or added.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface AppCIType
    extends IDom4jNodeObject, ContentItemType
{

       public String getIdAttr();

       public void setIdAttr(String id);

       public String getEidAttr();

       public void setEidAttr(String eid);

       public String getHrefAttr();

       public void setHrefAttr(String href);

       public String getIsEssentialAttr();

       public void setIsEssentialAttr(String isEssential);

       public Object getNodeByXPath(String nodeXPath);

       public List getNodesByXPath(String nodeXPath);

       public String getValueByXPath(String nodeXPath);

       public String asXML();

       public MetaInfo getMetaInfo();

       /**
        * Only the remove methods declare CNMLException, so callers must handle it there but not on
        * get or add.
        */
       public void removeMetaInfo()
              throws CNMLException;

       public MetaInfo addMetaInfo();

       public DataContent getDataContent();

       public void removeDataContent()
              throws CNMLException;

       public DataContent addDataContent();
}
