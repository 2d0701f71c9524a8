/*
 * Declares the operations on a property node of the CNML model: paired getters and setters for its
 * string attributes, access to nested child properties by name, and XPath-based lookup and update
 * relative to the node. Attribute values are exchanged only as strings, and the list results are
 * raw, untyped Lists.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Property {		
		
		  public String asXML();
		  
		  /**
		   * Each attribute is reached through a getter and setter pair taking and returning plain
		   * strings.
		   */
		  public String getDidAttr();
	      public void setDidAttr(String did);

		  public String getEidAttr();
	      public void setEidAttr(String eid);

	      public String getNormalNameAttr();
	      public void setNormalNameAttr(String normalName);

	      public String getGlossaryAttr();
	      public void setGlossaryAttr(String glossary);

	      public String getSchemeAttr();
	      public void setSchemeAttr(String scheme);

	      public String getSpecifiedByAttr();
	      public void setSpecifiedByAttr(String specifiedBy);	      
	     
	      public String getImportanceAttr();
	      public void setImportanceAttr(String importance);
			      
	      public String getConfidenceAttr();
	      public void setConfidenceAttr(String confidence);
			      
	      public String getHowPresentAttr();
	      public void setHowPresentAttr(String howPresent);
	      
	      public String getDateTimeAttr();
	      public void setDateTimeAttr(String dateTime);

	      public String getValueAttr();
	      public void setValueAttr(String value);
			      
	      public String getValueRefAttr();
	      public void setValueRefAttr(String valueRef);

	      public String getAllowedValuesAttr();
	      public void setAllowedValuesAttr(String allowedValues);    
    
	      public String getAllowedSchemesAttr();
	      public void setAllowedSchemesAttr(String allowedSchemes);    
      
	      public String getAliasAttr();
	      public void setAliasAttr(String alias);
	      
	      public String getTypeAttr();
	      public void setTypeAttr(String type);
	      
	      public String getRuleAttr();
	      public void setRuleAttr(String rule);
	      	      
	      /**
	       * Child properties are addressed by name. Both add methods return a Property, so callers
	       * can keep setting attributes on the result.
	       */
	      public List getPropertyList();
		  public Property getProperty(String name);
		  public String getPropertyValue(String name);
		  public Property addProperty(String name,String value);
		  public Property addPropertyWithHowPresent(String name,String value,String howPresent);
		  public void setPropertyValue(String name,String value);
		  public void removeProperty(String name);
			
		  /**
		   * getNodeByXPath returns Object, so callers must cast its result. setValueByXPath is the
		   * only operation here that declares CNMLException.
		   */
		  public Object getNodeByXPath(String nodeXPath);
		  public List getNodesByXPath(String nodeXPath);
		  public String getValueByXPath(String nodeXPath);
		  public List getValuesByXPath(String nodeXPath);		
	      public String getXPath();
	      public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
	
}
