package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

/**
 * ProcessStatus cnml node.
 */
public interface ProcessStatus {

    /**
     * Get one cnml node defined by ProcessStatus as root by nodeXPath 
     * @param nodeXPath path of node model as root
     * @return Object
     */
    public Object getNodeByXPath(String nodeXPath);

    /**
     * Get cnml nodes defined by ProcessStatus as root by nodeXPath 
     * @param nodeXPath path of node model as root
     * @return List
     */
    public List getNodesByXPath(String nodeXPath);

    /**
     * Get value of attribute or node content by nodeXPath
     * @param nodeXPath can select attribute or node contain text
     * @return String
     */
    public String getValueByXPath(String nodeXPath);

    /**
     * Get values of attributes or nodes content by nodeXPath
     * @param nodeXPath can select attributes or nodes contain text
     * @return List
     */
    public List getValuesByXPath(String nodeXPath);

    /**
     * getXPath
     * @return String
     */
    public String getXPath();

    /**
     * Set value of attribute or node content by nodeXPath
     * @param nodeXPath can select attribute or node contain text
     * @param text value to set to attribute or node content
     */
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;

    /**
     * asXML
     * @return String
     */
    public String asXML();

    /**
     * Get attribute Did 
     * @return String
     */
    public String getDidAttr();

    /**
     * Set attribute Did 
     * @param Did 
     */
    public void setDidAttr(String Did);

    /**
     * Get attribute Eid 
     * @return String
     */
    public String getEidAttr();

    /**
     * Set attribute Eid 
     * @param Eid 
     */
    public void setEidAttr(String Eid);

    /**
     * Get attribute NormalName 
     * @return String
     */
    public String getNormalNameAttr();

    /**
     * Set attribute NormalName 
     * @param NormalName 
     */
    public void setNormalNameAttr(String NormalName);

    /**
     * Get attribute Glossary 
     * @return String
     */
    public String getGlossaryAttr();

    /**
     * Set attribute Glossary 
     * @param Glossary 
     */
    public void setGlossaryAttr(String Glossary);

    /**
     * Get attribute Scheme 
     * @return String
     */
    public String getSchemeAttr();

    /**
     * Set attribute Scheme 
     * @param Scheme 
     */
    public void setSchemeAttr(String Scheme);

    /**
     * Get attribute SpecifiedBy 
     * @return String
     */
    public String getSpecifiedByAttr();

    /**
     * Set attribute SpecifiedBy 
     * @param SpecifiedBy 
     */
    public void setSpecifiedByAttr(String SpecifiedBy);

    /**
     * Get attribute Importance 
     * @return String
     */
    public String getImportanceAttr();

    /**
     * Set attribute Importance 
     * @param Importance 
     */
    public void setImportanceAttr(String Importance);

    /**
     * Get attribute Confidence 
     * @return String
     */
    public String getConfidenceAttr();

    /**
     * Set attribute Confidence 
     * @param Confidence 
     */
    public void setConfidenceAttr(String Confidence);

    /**
     * Get attribute HowPresent 
     * @return String
     */
    public String getHowPresentAttr();

    /**
     * Set attribute HowPresent 
     * @param HowPresent 
     */
    public void setHowPresentAttr(String HowPresent);

    /**
     * Get attribute DateTime 
     * @return String
     */
    public String getDateTimeAttr();

    /**
     * Set attribute DateTime 
     * @param DateTime 
     */
    public void setDateTimeAttr(String DateTime);

} // end of ProcessStatus
