package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * A class inherit from this interface must define the basic operations of a CNML Document
 * Every class inherit from this interface could reference the CNML file and relative class though his dom4j node.
 * 
 */
 public interface Target { 

	/**
    * Function : select one node according to x-path.
    *
    * @param  nodeXPath
    * @return object instantiated according to the type of node found.Null if none found.Convert the return
    * to one of the class type.
    */
   Object getNodeByXPath(String nodeXPath);
    
	 /**
    * Function : select node list according to x-path.
    *
    * @param  nodeXPath
    * @return list of objects instantiated according to the type of node found.
    * Convert the return objects in the list to one of the class type.
    */
   java.util.List getNodesByXPath(String nodeXPath);
    
	 /**
    * Function : select one value according to x-path.
    *
    * @param  nodeXPath
    * @return value
    */
   String getValueByXPath(String nodeXPath);
    
	 /**
    * Function : select values list according to x-path.
    *
    * @param  nodeXPath
    * @return list of values
    */
   java.util.List getValuesByXPath(String nodeXPath);
    
   /**
    * Function : set one value according to x-path.
    *
    * @param  nodeXPath
    * @param  value the new text
    */
   void setValueByXPath(String nodeXPath, String value) 
           throws CNMLException;	

	 /**
    * Function : read self x-path.
    *
    * @return x-path
    */
   String getXPath(); 

	 /**
    * Function : read node XML.
    * @return Return an XML string of the Node
    */
   String asXML();

	  /**
    * Function:Get the Role object
    * 
    * @return the Role object
    */
   cnml.node.Role getRole();

   /**
    * Function:Create the Role object
    * 
    * @return the Role object
    */
   cnml.node.Role createRole();

    /**
    * Function:Get the RoleSet object
    * 
    * @return the RoleSet object
    */
   cnml.node.RoleSet getRoleSet();

   /**
    * Function:Create the RoleSet object
    * 
    * @return the RoleSet object
    */
   cnml.node.RoleSet createRoleSet();

   /**
    * Function :Add an empty child node Role.
    * 
    * @return New Role
    */
   public Role addRole();

   /**
    * Function :Add an empty child node RoleSet.
    * 
    * @return New RoleSet
    */
   public RoleSet addRoleSet();

}
