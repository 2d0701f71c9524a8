/*
 * Declares the contract for a video content item node: the id, eid, href and isEssential
 * attributes, generic XPath lookups, and get, remove and add methods for its MetaInfo and
 * DataContent children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface VideoCIType extends IDom4jNodeObject,ContentItemType {
	
        
    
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
    
	public void removeMetaInfo() throws CNMLException ;
    
	public MetaInfo addMetaInfo();
    
    
    
	/**
	 * Removal is declared to throw CNMLException, so callers must handle it.
	 */
	public DataContent getDataContent();
    
	public void removeDataContent() throws CNMLException ;
    
	public DataContent addDataContent();
    
    

			
}
