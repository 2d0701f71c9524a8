/*
 * Declares the operations on a License element: the same generic XPath read, write and serialize
 * calls as the other node types, plus typed access to its approver, approval date, expiration
 * date, license number and license names. Single children have get, create and set-text methods.
 * The repeatable NameOfLicense child has indexed get, list, add and remove methods instead.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface License {
  
      public Object getNodeByXPath(String nodeXPath);
  
  public List getNodesByXPath(String nodeXPath);
  
   public String getValueByXPath(String nodeXPath);
  
  public List getValuesByXPath(String nodeXPath);
  
    public String getXPath();
  
    public void setValueByXPath(String nodeXPath,String text) throws CNMLException;
  
  public String asXML();

  public LicenseApprover getLicenseApprover();

  public String getLicenseApproverText();

  public LicenseApprover createLicenseApprover();

  public LicenseApprover createLicenseApproverWithText(String text);

  public void setLicenseApproverText(String text);

  public LicenseApprovedDate getLicenseApprovedDate();

  public String getLicenseApprovedDateText();

  public LicenseApprovedDate createLicenseApprovedDate();

  public LicenseApprovedDate createLicenseApprovedDateWithText(String text);

  public void setLicenseApprovedDateText(String text);

  /**
   * These variants add the date child with a specific xsi:type instead of the plain create form.
   */
  public LicenseApprovedDate addLicenseApprovedDateOfDatetimeMetaType();

  public LicenseApprovedDate addLicenseApprovedDateOfDateTimeType();

  public ExpirationDateOfLicense getExpirationDateOfLicense();

  public String getExpirationDateOfLicenseText();

  public ExpirationDateOfLicense createExpirationDateOfLicense();

  public ExpirationDateOfLicense createExpirationDateOfLicenseWithText(String text);

  public void setExpirationDateOfLicenseText(String text);

  public ExpirationDateOfLicense addExpirationDateOfLicenseOfDatetimeMetaType();

  public ExpirationDateOfLicense addExpirationDateOfLicenseOfDateTimeType();

  /**
   * The index selects among several NameOfLicense children, unlike the single-valued children
   * above.
   */
  public NameOfLicense getNameOfLicense(int index);

  public String getNameOfLicenseText(int index);
  
  public List getNameOfLicenseTextList();

  public List getNameOfLicenseList();

  public NameOfLicense addNameOfLicense();

  public NameOfLicense addNameOfLicenseWithText(String text);

  public void removeNameOfLicense(int index);

  public void removeAllNameOfLicense();

  public LicenseNumber getLicenseNumber();

  public String getLicenseNumberText();

  public LicenseNumber createLicenseNumber();

  public LicenseNumber createLicenseNumberWithText(String text);

  public void setLicenseNumberText(String text);
}
