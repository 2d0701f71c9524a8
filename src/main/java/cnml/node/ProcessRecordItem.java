/*
 * Declares the view of a ProcessRecordItem element: the same generic XPath read, write and
 * serialize operations as ProcessRecordImpl, seven string attribute accessors, and accessors for
 * Processor, Operation, DateTime and Property content. ProcessRecordImpl casts a new
 * ProcessRecordItemImpl to this type, so that class must implement it and also IDom4jNodeObject.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface ProcessRecordItem {

    /**
     * In ProcessRecordImpl this signature wraps the first match by reflection and returns null
     * when nothing matches or wrapping fails, so callers must cast the Object and check for null.
     */
    public Object getNodeByXPath(String nodeXPath);
    
    public List getNodesByXPath(String nodeXPath);
    
    public String getValueByXPath(String nodeXPath);
    
    public List getValuesByXPath(String nodeXPath);

    public String getXPath();
    
    /**
     * In ProcessRecordImpl this signature throws NodeNotFoundException, a CNMLException, when the
     * path matches nothing.
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;
    public String asXML();
    
    
        /**
         * get attribute Did
         * @return Did
         * 
         */
        public String getDidAttr();
        /**
         * set attribute Did
         * 
         */
        public void setDidAttr(String did);
        
            
        /**
         * get attribute Eid
         * @return Eid
         * 
         */
        public String getEidAttr();
        /**
         * set attribute Eid
         * 
         */
        public void setEidAttr(String eid);
        
            
        /**
         * get attribute SpecifiedBy
         * @return SpecifiedBy
         * 
         */
        public String getSpecifiedByAttr();
        /**
         * set attribute SpecifiedBy
         * 
         */
        public void setSpecifiedByAttr(String specifiedBy);
        
            
        /**
         * get attribute Importance
         * @return Importance
         * 
         */
        public String getImportanceAttr();
        /**
         * set attribute Importance
         * 
         */
        public void setImportanceAttr(String importance);
        
            
        /**
         * get attribute Confidence
         * @return Confidence
         * 
         */
        public String getConfidenceAttr();
        /**
         * set attribute Confidence
         * 
         */
        public void setConfidenceAttr(String confidence);
        
            
        /**
         * get attribute HowPresent
         * @return HowPresent
         * 
         */
        public String getHowPresentAttr();
        /**
         * set attribute HowPresent
         * 
         */
        public void setHowPresentAttr(String howPresent);
        
            
        /**
         * get attribute DateTime
         * @return DateTime
         * 
         */
        public String getDateTimeAttr();
        /**
         * set attribute DateTime
         * 
         */
        public void setDateTimeAttr(String dateTime);
        
            
    public Processor getProcessor();
                
    public Processor createProcessor();
    

            
    public Operation getOperation();
                
    public Operation createOperation();
    
        public  Operation addOperationOfSortingType();
        
            
    public DateTime getDateTime();
    
    public String getDateTimeText(); 
                
    public DateTime createDateTime();
    
        public  DateTime createDateTimeWithText(String text);
        
        public void setDateTimeText(String text);
        
            
    /**
     * The raw List declares no element type, so callers must cast each entry themselves.
     */
    public List getPropertyList();
    
    /**
     * Properties are addressed by a name string; the declaration fixes neither the result for an
     * unknown name nor how duplicate names are handled.
     */
    public Property getProperty(String name);
    
    public String getPropertyValue(String name);
                
    public Property addProperty(String name,String value);
    
        public  Property addPropertyWithHowPresent(String name,String value,String howPresent);
        
        /**
         * Takes the same name key as getProperty and removeProperty, so all three refer to the
         * same property.
         */
        public void setPropertyValue(String name,String value);
        public void removeProperty(String name);

    
}
