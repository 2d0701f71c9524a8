/*
 * Declares what a feature-type wrapper over a dom4j node offers: reading and writing the kind
 * attribute, generic XPath lookups for nodes, node lists, values and serialized XML, and a getter
 * plus add variants for the Id, Line, ParallelLine, Number, Total and Comment children. It also
 * declares remove methods for four of those children. FeatureImpl hands its add calls to a
 * FeatureTypeImpl bound to its own node.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

	public interface FeatureType extends IDom4jNodeObject {
	 
     public  String getKindAttr(); 
	 public  void setKindAttr( String kind);
	 
     public Object getNodeByXPath(String nodeXPath);

     public List   getNodesByXPath(String nodeXPath);
	 
     public String getValueByXPath(String nodeXPath); 
     
     public String asXML(); 

     
        public Id getId(); 
	        
       public Id addIdOf();   
        
     
        public Id addId();   
        
     
        public Id addIdOfStringMetaType();   
        
     
        public Id addIdOfstring();   
        
            
  
        public Line getLine(); 
	        
   public Line addLineOfLocalStringType();   
        
     
        public Line addLine();   
        
     
        public Line addLineOfNameComponentType();   
        
     
        public Line addLineOfLocalStringMetaType();   
        
     
        public Line addLineOfstring();   
        
            
  
        public ParallelLine getParallelLine(); 
	        
    
	/**
	 * Remove methods are declared to throw CNMLException, so callers going through this interface
	 * must handle it, even though FeatureImpl's methods of the same name declare none.
	 */
	public void removeParallelLine() throws CNMLException;

        
     
        public ParallelLine addParallelLine();   
        
            
  
        public Number getNumber(); 
	        
    
	public void removeNumber() throws CNMLException;

        
     
        public Number addNumber();   
        
            
  
        public Total getTotal(); 
	        
    
	public void removeTotal() throws CNMLException;

        
     
        public Total addTotal();   
        
            
  
        public Comment getComment(); 
	        
    
	public void removeComment() throws CNMLException;

        
     
        public Comment addComment();   
        
            

}
